/*
 * Stream helpers: copy pumps an InputStream into an OutputStream in fixed-size chunks.
 * toByteArray2 and toByteArray3 collect a stream into bytes, using the size hint as initial
 * capacity, and readString decodes a stream into a String. None of these close the streams they
 * are given; closeQuietly does that separately.
 */
package com.lorvolin.core;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;

public class IoUtils {

	private static class ExposedByteArrayStream extends ByteArrayOutputStream {

		ExposedByteArrayStream(int size) {
			super(size);
		}

		/**
		 * When the stream filled its buffer exactly, the internal array is returned without a
		 * copy; for example, a size hint of 100 with 100 bytes read returns buf itself.
		 */
		@Override
		public synchronized byte[] toByteArray() {
			if (count == buf.length) {
				return buf;
			}
			return super.toByteArray();
		}
	}

	public static final byte[] EMPTY_BYTES = new byte[0];
	public static final int BUFFER_SIZE = 8192;

	/**
	 * A null argument is ignored, and any Exception thrown by close is swallowed.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Exception ignored) {
		}
	}

	public static void copy(InputStream input, OutputStream output)
			throws IOException {
		copy(input, output, BUFFER_SIZE);
	}

	public static void copy(InputStream input, OutputStream output, int bufferSize)
			throws IOException {
		byte[] buffer = new byte[bufferSize];
		for (int count; (count = input.read(buffer)) != -1;) {
			output.write(buffer, 0, count);
		}
	}

	public static byte[] toByteArray3(InputStream in) throws IOException {
		return toByteArray2(in, in.available());
	}

	public static byte[] toByteArray2(InputStream in, int size)
			throws IOException {
		// A negative size becomes 0; the hint only sets the starting capacity, so a low
		// available() still reads the whole stream.
		ExposedByteArrayStream buffer = new ExposedByteArrayStream(
				Math.max(0, size));
		copy(in, buffer);
		return buffer.toByteArray();
	}


	public static String readString(InputStream is) throws IOException {
		return readString(is, is.available());
	}


	public static String readString(InputStream is, int size) throws IOException {
		// An InputStreamReader built without a charset decodes with the platform default charset.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringWriter writer = new StringWriter(Math.max(0, size));
		char[] buffer = new char[8192];
		for (int count; (count = reader.read(buffer)) != -1;) {
			writer.write(buffer, 0, count);
		}
		return writer.toString();
	}

	
	
	
}
