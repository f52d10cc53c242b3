/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, using a key derived
 * from a passphrase and a fixed IV. The constructor stores the key, cipher and IV in static
 * fields, so every instance and both static methods share them, and the most recently constructed
 * key is the one in effect. An instance must be created before encrypt or decrypt is called,
 * because those fields start as null. Both methods log cipher failures and return null instead of
 * throwing.
 */
package com.pelleren.vtcid.lib.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static final Logger LOGGER                  = Logger.getLogger(AesCipher.class.getName());
    private static String TRANSFORMATION 				= "AES/CBC/PKCS5PADDING";
    private static String ALGORITHM 					= "AES";
    private static String DIGEST_ALGORITHM 				= "MD5";
    private static byte[] IV_BYTES 						= "pmud()&&^^%%$$**".getBytes();
    /**
     * One Cipher object serves every call and is re-initialised at the start of each one.
     */
    private static Cipher cipher 						= null;
    private static SecretKey secretKey 					= null;
    private static IvParameterSpec ivSpec 				= null;
 
    public AesCipher(String key) {
        try {
            MessageDigest digest 						= MessageDigest.getInstance(DIGEST_ALGORITHM);
            // MD5 yields 16 bytes, so the key is AES-128 whatever the passphrase length; the
            // passphrase is turned into bytes with the platform default charset.
            secretKey 									= new SecretKeySpec(digest.digest(key.getBytes()), ALGORITHM);
            cipher 										= Cipher.getInstance(TRANSFORMATION);
            ivSpec 										= new IvParameterSpec(IV_BYTES);
        } catch (NoSuchAlgorithmException ex) {
            LOGGER.log(Level.SEVERE, "No such algorithm " + ALGORITHM);
        } catch (NoSuchPaddingException ex) {
        	LOGGER.log(Level.SEVERE, "No such padding PKCS5");
        }
    }
    
    public static byte[] encrypt(byte[] data) {
        byte[] encrypted 		= null;
        try {
            // Re-initialising on every call resets the cipher to the shared IV, so each message is
            // encrypted on its own.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            encrypted 			= cipher.doFinal(data);
        } catch (InvalidKeyException ex) {
        	LOGGER.log(Level.SEVERE, "Invalid key  (invalid encoding, wrong length, uninitialized, etc).");
        } catch (InvalidAlgorithmParameterException ex) {
        	LOGGER.log(Level.SEVERE, "Invalid or inappropriate algorithm parameters for " + ALGORITHM);
        } catch (IllegalBlockSizeException ex) {
        	LOGGER.log(Level.SEVERE, "The length of data provided to a block cipher is incorrect");
        } catch (BadPaddingException ex) {
        	LOGGER.log(Level.SEVERE, "The input data but the data is not padded properly.");
        }
        return encrypted;
    }
    
    public static String decrypt(byte[] data) {
    	String string 			= null;
        byte[] decrypted 		= null;
        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            decrypted 			= cipher.doFinal(data);
            // The bytes become text with the platform default charset, so the plaintext must have
            // been encoded with that same charset before encryption.
            string 				= new String(decrypted);
        } catch (InvalidKeyException ex) {
        	LOGGER.log(Level.SEVERE, "Invalid key  (invalid encoding, wrong length, uninitialized, etc).");
        } catch (InvalidAlgorithmParameterException ex) {
        	LOGGER.log(Level.SEVERE, "Invalid or inappropriate algorithm parameters for " + ALGORITHM);
        } catch (IllegalBlockSizeException ex) {
        	LOGGER.log(Level.SEVERE, "The length of data provided to a block cipher is incorrect");;
        } catch (BadPaddingException ex) {
        	LOGGER.log(Level.SEVERE, "The input data but the data is not padded properly.");
        }
        // Null when decryption fails, for example when the data was encrypted under a different
        // key and the padding check rejects it.
        return string;
    }
}
