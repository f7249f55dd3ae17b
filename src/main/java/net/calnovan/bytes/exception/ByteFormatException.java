package net.calnovan.bytes.exception;

/**
 * Thrown when bytes can't be read in the expected format; wraps the underlying cause.
 */
public class ByteFormatException extends Exception {
	public ByteFormatException(Throwable cause) {
		super(cause);
	}
}
