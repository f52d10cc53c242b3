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
    public static String encryptWithKey(String paramString1, String paramString2)
      throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
      Cipher localCipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
      // Key bytes are the key string's chars, cut or zero-padded to 24 bytes
      byte[] arrayOfByte = new byte[24];
      for (int i = 0;(i < paramString2.length()) && (i < arrayOfByte.length); i++)
        arrayOfByte[i] = (byte)paramString2.charAt(i);
      localCipher.init(1, new SecretKeySpec(arrayOfByte, "DESede"));
      byte[] arrayOfByte1 = paramString1.getBytes("UTF-8");
      byte[] arrayOfByte2 = localCipher.doFinal(arrayOfByte1);
      return Base64Encoder.encode(arrayOfByte2);
    }
  }
