/*
 * Encodes bytes to Base64 text with '=' padding. It reads the input in groups of three bytes and
 * writes four characters for each group.
 */
package com.pelleren.vtcid.lib.util;

public final class Base64Encoder {
	private static final char[] ALPHABET;
	private static int[] DECODE_TABLE;
	
	static {
		ALPHABET 	  = new char[]{65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77,
				78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100,
				101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114,
				115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55,
				56, 57, 43, 47};
		DECODE_TABLE  = new int[128];
		int index 	  = 0;
		
		while(index < ALPHABET.length) {
			// DECODE_TABLE maps each alphabet character back to its index.
			DECODE_TABLE[ALPHABET[index]] = index;
			++index;
		}
	}
	
	public static String encode(byte[] data) {
		int i		 = 0;
		int n		 = data.length;
		// Four characters are reserved for each started group of three bytes: 4 input bytes give
		// (2+4)/3 = 2 groups, which is 8 characters.
		char[] chars = new char[(2 + n) / 3 << 2];
		
		int idx1	 = 0;
		int idx2	 = 0;
		int tmp1	 = 0;
		int tmp2	 = 0;
		
		while(i < n) {
			idx2 = i + 1;
			tmp1 = data[i];
			
			if(idx2 < n) {
				tmp2 = data[idx2];
				++idx2;
			} else {
				tmp2 = 0;
			}
			
			if(idx2 < n) {
				i = idx2 + 1;
				// idx2 is reused here to hold the group's third byte, or 0 when the group is
				// short.
				idx2 = data[idx2];
			} else {
				i = idx2;
				idx2 = 0;
			}
			
			int idx3 = idx1 + 1;
			// Masking with '?' keeps the low six bits, which also drops the sign bits that a
			// negative byte carries.
			chars[idx1] = ALPHABET[tmp1 >> 2 & '?'];
			idx1 = idx3 + 1;
			chars[idx3] = ALPHABET[(tmp1 << 4 | (tmp2 & 0xFF) >> 4) & '?'];
			idx3 = idx1 + 1;
			chars[idx1] = ALPHABET[(tmp2 << 2 | (idx2 & 0xFF) >> 6) & '?'];
			idx1 = idx3 + 1;
			chars[idx3] = ALPHABET[idx2 & '?'];
		}
		
		// The cases fall through on purpose. With one leftover byte (4 bytes in) the last two
		// characters become '=', and with two leftover bytes only the last one does.
		switch(n % 3) {
			case 1:
				--idx1;
				chars[idx1] = '=';
			case 2:
				--idx1;
				chars[idx1] = '=';
			default:
				break;
		}
		
		return new String(chars);
	}
}
