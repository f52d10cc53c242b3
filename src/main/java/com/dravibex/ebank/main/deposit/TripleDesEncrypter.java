/*
 * Encrypts UTF-8 text with Triple DES in ECB mode with PKCS5 padding and returns the ciphertext as
 * Base64 through Base64Encoder. Every checked crypto and encoding exception is passed up to the
 * caller.
 */
package com.dravibex.ebank.main.deposit;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class TripleDesEncrypter
  {
    public static String encryptWithKey(String text, String key)
      throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
      Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
      // Key bytes are the key string's chars, cut or zero-padded to 24 bytes
      byte[] keyBytes = new byte[24];
      // Only the low 8 bits of each char are kept, so characters above code 255 lose their high
      // byte.
      for (int i = 0;(i < key.length()) && (i < keyBytes.length); i++)
        keyBytes[i] = (byte)key.charAt(i);
      cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
      byte[] plain = text.getBytes("UTF-8");
      // PKCS5 always adds padding: 5 bytes of text give 8 bytes of ciphertext and 12 Base64
      // characters, while exactly 8 bytes give 16 bytes and 24 characters.
      byte[] encrypted = cipher.doFinal(plain);
      return Base64Encoder.encode(encrypted);
    }
  }
