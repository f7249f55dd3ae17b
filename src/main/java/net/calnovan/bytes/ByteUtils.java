/*
 * Static helpers that convert between Java values and little-endian bytes, meaning the lowest byte
 * comes first. No method checks bounds, so a short array or bad offset fails with
 * ArrayIndexOutOfBoundsException.
 */
package net.calnovan.bytes;

import java.io.DataInput;
import java.io.IOException;

import net.calnovan.bytes.exception.ByteFormatException;

public class ByteUtils {
	/**
	 * buf must hold at least four bytes. An IOException, including end of input, is rethrown as
	 * ByteFormatException. For example, the bytes 01 02 03 04 give 0x04030201.
	 */
	public static int readIntLE(DataInput di, byte[] buf) throws ByteFormatException {
		try {
			di.readFully(buf, 0, 4);
			int i = (buf[0] & 0xff) | ((buf[1] & 0xff) << 8);
			int j = (buf[2] & 0xff) | ((buf[3] & 0xff) << 8);
			return i | (j << 16);
		} catch (IOException ex) {
			throw new ByteFormatException(ex);
		}
	}
	
	public static long readLongLE(byte[] b, int offset) {
		// The value is built from the top byte (offset+7) down, shifting 8 bits each step, so
		// b[offset] ends up lowest.
		long l = b[offset + 7] & 0xff;
		l = (l << 8) | b[offset + 6] & 0xff;
		l = (l << 8) | b[offset + 5] & 0xff;
		l = (l << 8) | b[offset + 4] & 0xff;
		l = (l << 8) | b[offset + 3] & 0xff;
		l = (l << 8) | b[offset + 2] & 0xff;
		l = (l << 8) | b[offset + 1] & 0xff;
		l = (l << 8) | b[offset] & 0xff;
		return l;
	}
	
	/**
	 * value goes low byte first into b[0..3] and b[4..15] are zeroed, so b needs at least 16
	 * entries. For example, 0x12345678 gives 78 56 34 12.
	 */
	public static void writeIntLE(byte[] b, int value, int length) {
		int p = value;
		b[0] = (byte) p;
		p >>= 8;
		b[1] = (byte) p;
		p >>= 8;
		b[2] = (byte) p;
		p >>= 8;
		b[3] = (byte) p;
		b[4] = 0;b[5] = 0;b[6] = 0;b[7] = 0;
		b[8] = 0;b[9] = 0;b[10]= 0;b[11]= 0;
		b[12]= 0;b[13]= 0;b[14]= 0;b[15]= 0;        
	}
	
	public static byte[] toByteArray(char[] cbuf) {
		if (cbuf == null)
			throw new NullPointerException();
		byte[] buf = new byte[cbuf.length];
		for (int i = 0; i < cbuf.length; ++i)
			buf[i] = (byte)cbuf[i];
		return buf;
	}
	
	/**
	 * The result stays in 0..65535; for example, FF 7F gives 0x7FFF.
	 */
	public static int readUnsignedShortLE(byte[] b, int offset) {
		int l = b[offset] & 0xff;
		l = ((b[offset + 1] & 0xff) << 8) | l;
		return l;
	}
	
	 /**
	  * Same byte order as readUnsignedShortLE, but the short keeps the sign, so FF FF gives -1.
	  */
	 public static final short readShortLE(byte[] b, int offset) {
	      short i = 0;
	      i = (short)(i | (b[(offset + 1)] & 0xFF)); i = (short)(i << 8);
	      i = (short)(i | (b[offset] & 0xFF));
	      return i;
	   }
	
	/**
	 * The masks stop negative bytes from sign-extending into the higher bits.
	 */
	public static int readIntLE(byte[] b, int offset) {
		int j = (b[offset] & 0xff) | ((b[offset + 1] & 0xff) << 8);
		int k = (b[offset + 2] & 0xff) | ((b[offset + 3] & 0xff) << 8);
		return j | (k << 16);
	}
}
