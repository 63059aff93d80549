/*
 * Reads and writes little-endian shorts, ints and longs, booleans, and fixed-length GB2312 strings
 * at given offsets inside a byte array. Each insert method returns the offset just past the field
 * it wrote, so a caller can chain writes through one buffer. Most get methods catch out-of-range
 * access and return 0, false or "" instead. readInt, getShortArrayFromPack and the insert methods
 * let exceptions propagate.
 */
package com.bf.sgs.utils;

import java.io.UnsupportedEncodingException;

public class ByteTools {
	static public short getShortFromPack(byte[] body, int start) {
		try {

			// The byte at start is the low byte: bytes {0x34, 0x12} give 0x1234, which is 4660.
			int ret = (body[start + 1] & 0xff) << 8 | body[start] & 0xff;
			return (short) ret;
		} catch (Exception e) {
			return 0;
		}
	}

	static public boolean getBoolFromPack(byte[] body, int start) {
		boolean ret = false;
		try {
			// Any nonzero byte reads as true; an index past the end reads as false.
			if (body[start] != 0)
				ret = true;
		} catch (Exception e) {
		}
		return ret;
	}

	static public String getStringFromPack(byte[] body, int len, int start) {

		byte[] tArray;

		try {
			tArray = new byte[len];
			// A negative len, or a range running past body, returns "".
			System.arraycopy(body, start, tArray, 0, len);
		} catch (Exception e) {
			return "";
		}
		String ret = null;
		try {
			ret = new String(tArray, "gb2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			ret = new String(tArray);
			int position = ret.indexOf("\0");
			if (position != -1) {
				return ret.substring(0, position);
			} else {
				return ret;
			}
		}
		// A zero-padded field is cut at its first NUL; trim applies only when there is no NUL.
		int position = ret.indexOf("\0");

		if (position != -1) {
			return ret.substring(0, position);
		} else {
			return ret.trim();
		}
	}

	static public int getIntFromPack(byte[] body, int start) {
		try {
			byte[] t = new byte[4];
			System.arraycopy(body, start, t, 0, 4);
			return bytesToInt(t);
		} catch (Exception e) {
			return 0;
		}
	}

	static public long getLongFromPack(byte[] body, int start) {
		try {
			byte[] t = new byte[8];
			System.arraycopy(body, start, t, 0, 8);
			return bytesToLong(t);
		} catch (Exception e) {
			return 0;
		}
	}

	static public int insertByteArray(byte[] srcByte, byte[] body, int start) {

		System.arraycopy(srcByte, 0, body, start, srcByte.length);
		return start + srcByte.length;
	}

	static public int readInt(byte[] bytes, int off) {
		// Uses the same byte order as bytesToInt but has no guard, so a bad offset throws.
		int ret = (bytes[off + 3] & 0xff) << 24 | (bytes[off + 2] & 0xff) << 16
				| (bytes[off + 1] & 0xff) << 8 | bytes[off] & 0xff;
		return ret;
	}

	static public int insertIntToPack(int val, byte[] body, int offset) {
		byte[] t = intToBytes(val);
		System.arraycopy(t, 0, body, offset, 4);
		return offset + 4;
	}

	static public int insertLongToPack(long val, byte[] body, int offset) {
		byte[] t = longToBytes(val);
		System.arraycopy(t, 0, body, offset, 8);
		return offset + 8;
	}

	/**
	 * len counts shorts, so 2 * len bytes are read; ret must hold at least len entries.
	 */
	static public short[] getShortArrayFromPack(short[] ret, byte[] body, int start, byte len) {
		byte[] t = new byte[2];
		for (int i = 0; i < len; i++) {
			System.arraycopy(body, start + (i * 2), t, 0, 2);
			ret[i] = bytesToShort(t);
		}
		return ret;
	}

	static public int insertShortArray(short[] ret, byte[] body, int start) {
		for (int i = 0; i < ret.length; i++) {
			byte[] shortByte = shortToBytes(ret[i]);
			System.arraycopy(shortByte, 0, body, start + i * 2, 2);
		}
		return start + ret.length * 2;
	}

	static public int insertStringToPack(String str, int len, byte[] body,
			int offset) {
		// A null string or non-positive len writes nothing, yet still moves the offset by len.
		if (len <= 0 || null == str) {
			return offset + len;
		}
		// a string shorter than the fixed field length is copied whole, up to len encoded bytes
		if (str.length() < len) {
			if (str.length() > 0) {
				byte[] arr;
				try {
					arr = str.getBytes("GB2312");
					System.arraycopy(arr, 0, body, offset, Math.min(arr.length, len));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					arr = str.getBytes();
					System.arraycopy(arr, 0, body, offset, str.length());
				}
			}
		} else {
			try {
				byte[] arr = str.getBytes("GB2312");
				// Each character encodes to at least one byte here, so arr holds at least len
				// bytes and longer text is cut to len.
				System.arraycopy(arr, 0, body, offset, len);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				byte[] arr = str.getBytes();
				System.arraycopy(arr, 0, body, offset, len);
			}
		}
		// The offset always advances by exactly len, and unwritten tail bytes keep whatever body
		// held.
		return offset + len;
	}

	static public int insertShortToPack(short val, byte[] body, int offset) {
		byte[] t = shortToBytes(val);
		System.arraycopy(t, 0, body, offset, 2);
		return offset + 2;
	}

	public static int bytesToInt(byte[] bb) {
		int retValue = 0;
		for (int i = 3; i >= 0; i--) {
			// Walks from the highest index down, so bytes {0x78, 0x56, 0x34, 0x12} give
			// 0x12345678.
			retValue = (retValue << 8) | (bb[i] & 0xff);
		}
		return retValue;
	}

	public static byte[] intToBytes(int n) {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			// The unsigned shift puts the low byte first: 0x12345678 becomes {0x78, 0x56, 0x34,
			// 0x12}.
			b[i] = (byte) (n >>> (i * 8));
		}
		return b;
	}

	public static short bytesToShort(byte[] bb) {
		short retValue = 0;
		for (int i = 1; i >= 0; i--) {
			// The casts keep the value in short range, so {0xFF, 0xFF} gives -1.
			retValue = (short) (retValue << 8);
			retValue = (short) (retValue | (bb[i] & 0xff));
		}
		return retValue;
	}

	public static long bytesToLong(byte[] bb) {
		long retValue = 0;
		for (int i = 7; i >= 0; i--) {
			retValue = (retValue << 8) | (bb[i] & 0xff);
		}
		return retValue;
	}

	public static byte[] longToBytes(long n) {
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++) {
			b[i] = (byte) (n >>> (i * 8));
		}
		return b;
	}

	public static byte[] shortToBytes(short n) {
		byte[] b = new byte[2];
		for (short i = 0; i < 2; i++) {
			b[i] = (byte) (n >>> (i * 8));
		}
		return b;
	}
}
