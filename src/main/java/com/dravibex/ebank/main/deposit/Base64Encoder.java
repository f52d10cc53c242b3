/*
 * Encodes a byte array as standard Base64 text with '=' padding. The 64-character alphabet and its
 * reverse table are built once in the static initializer.
 */
package com.dravibex.ebank.main.deposit;

public final class Base64Encoder {
	private static final char[] ALPHABET;
	/**
	 * Maps each alphabet character's code to its position, so 'A' maps to 0 and '/' to 63. Every
	 * other slot of the 128 stays 0.
	 */
	private static int[] REVERSE_INDEX;

	static {
		ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
		REVERSE_INDEX = new int[128];
		for (int i = 0; i < ALPHABET.length; i++) {
			REVERSE_INDEX[ALPHABET[i]] = i;
		}
	}

	public static String encode(byte[] data) {
		int length = data.length;
		// Every three input bytes, a partial last group included, become four characters. For
		// example, 4 bytes give 4*((4+2)/3) = 8 characters.
		int outLength = 4 * ((length + 2) / 3);
		char[] out = new char[outLength];
		int inPos = 0;
		int outPos = 0;

		while (inPos < length) {
			int next = inPos + 1;
			int b0 = data[inPos];
			int afterB1;
			int b1;
			// Past the end of the input, missing bytes read as 0, so a short last group still
			// fills all four output slots.
			if (next < length) {
				afterB1 = next + 1;
				b1 = 0xFF & data[next];
			} else {
				afterB1 = next;
				b1 = 0;
			}
			int afterB2;
			int b2;
			if (afterB1 < length) {
				afterB2 = afterB1 + 1;
				b2 = 0xFF & data[afterB1];
			} else {
				afterB2 = afterB1;
				b2 = 0;
			}
			int pos1 = outPos + 1;
			out[outPos] = ALPHABET[(0x3F & b0 >> 2)];
			int pos2 = pos1 + 1;
			out[pos1] = ALPHABET[(0x3F & (b0 << 4 | b1 >> 4))];
			int pos3 = pos2 + 1;
			out[pos2] = ALPHABET[(0x3F & (b1 << 2 | b2 >> 6))];
			outPos = pos3 + 1;
			out[pos3] = ALPHABET[(0x3F & b2)];
			inPos = afterB2;
		}

		// The loop always writes full four-character groups. Case 1 falls through into case 2, so
		// one trailing byte ends in "==" and two trailing bytes end in a single "=". Empty input
		// gives an empty string.
		switch (length % 3) {
		case 0:
		default:
			break;
		case 1:
			outPos--;
			out[outPos] = '=';
		case 2:
			outPos--;
			out[outPos] = '=';
		}

		return new String(out);
	}
}
