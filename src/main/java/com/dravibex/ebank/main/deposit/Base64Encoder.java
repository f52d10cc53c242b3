package com.dravibex.ebank.main.deposit;

public final class Base64Encoder {
	private static final char[] ALPHABET;
	private static int[] REVERSE_INDEX;

	static {
		ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
		REVERSE_INDEX = new int[128];
		for (int i = 0; i < ALPHABET.length; i++) {
			REVERSE_INDEX[ALPHABET[i]] = i;
		}
	}

	public static String encode(byte[] paramArrayOfByte) {
		int i = paramArrayOfByte.length;
		int j = 4 * ((i + 2) / 3);
		char[] arrayOfChar = new char[j];
		int k = 0;
		int m = 0;

		while (k < i) {
			int n = k + 1;
			int i1 = paramArrayOfByte[k];
			int i2;
			int i3;
			if (n < i) {
				i2 = n + 1;
				i3 = 0xFF & paramArrayOfByte[n];
			} else {
				i2 = n;
				i3 = 0;
			}
			int i4;
			int i5;
			if (i2 < i) {
				i4 = i2 + 1;
				i5 = 0xFF & paramArrayOfByte[i2];
			} else {
				i4 = i2;
				i5 = 0;
			}
			int i6 = m + 1;
			arrayOfChar[m] = ALPHABET[(0x3F & i1 >> 2)];
			int i7 = i6 + 1;
			arrayOfChar[i6] = ALPHABET[(0x3F & (i1 << 4 | i3 >> 4))];
			int i8 = i7 + 1;
			arrayOfChar[i7] = ALPHABET[(0x3F & (i3 << 2 | i5 >> 6))];
			m = i8 + 1;
			arrayOfChar[i8] = ALPHABET[(0x3F & i5)];
			k = i4;
		}

		switch (i % 3) {
		case 0:
		default:
			break;
		case 1:
			m--;
			arrayOfChar[m] = '=';
		case 2:
			m--;
			arrayOfChar[m] = '=';
		}

		return new String(arrayOfChar);
	}
}
