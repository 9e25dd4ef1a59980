/*
 * Converts objects to and from Java serialization bytes for the socket messages. While reading,
 * deserialize accepts only classes in this package, String, Enum, Number and the boxed primitives,
 * plus arrays of those or of primitives; any other class name stops reading with
 * InvalidClassException. fill sets every byte of a buffer.
 */
package com.lorvolin.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Serializer {

	/**
	 * The package name with its trailing dot, here "com.lorvolin.net.", so any class name in this
	 * package passes the check.
	 */
	private static final String PACKAGE_PREFIX = Serializer.class.getName().substring(0,
			Serializer.class.getName().lastIndexOf('.') + 1);

	private static final Set<String> ALLOWED_CLASSES = new HashSet<String>(Arrays.asList(
			"java.lang.Enum", "java.lang.String", "java.lang.Number", "java.lang.Boolean",
			"java.lang.Byte", "java.lang.Character", "java.lang.Short", "java.lang.Integer",
			"java.lang.Long", "java.lang.Float", "java.lang.Double"));

	/**
	 * After the leading '[' are stripped, "[[I" is a single letter and passes as a primitive
	 * array. "[Lcom.lorvolin.net.PlayerState;" is cut down to the element class name, which is
	 * then checked like a plain name.
	 */
	private static boolean isAllowedClass(String name) {
		String type = name;
		boolean array = false;
		while (type.startsWith("[")) {
			type = type.substring(1);
			array = true;
		}
		if (array) {
			if (type.length() == 1) {
				return true;
			}
			if (type.startsWith("L") && type.endsWith(";")) {
				type = type.substring(1, type.length() - 1);
			}
		}
		return type.startsWith(PACKAGE_PREFIX) || ALLOWED_CLASSES.contains(type);
	}

	public static byte[] serialize(Object obj) throws IOException {
		ObjectOutputStream out = null;
		ByteArrayOutputStream bos = null;

		try {
			bos = new ByteArrayOutputStream();
			out = new ObjectOutputStream(bos);

			out.writeObject(obj);
			out.flush();
			return bos.toByteArray();

		} finally {
			if (null != out)
				out.close();
			if (null != bos)
				bos.close();
		}

	}

	public static Object deserialize(byte[] bytes) throws IOException, ClassNotFoundException {

		ObjectInputStream in = null;
		ByteArrayInputStream bis = null;

		try {

			bis = new ByteArrayInputStream(bytes);
			in = new ObjectInputStream(bis) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Every class descriptor in the stream passes through here, so a name that is
					// not allowed fails before that class is loaded.
					if (!isAllowedClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in stream");
					}
					return super.resolveClass(desc);
				}
			};
			Object obj = in.readObject();
			return obj;

		} finally {
			if (null != bis) {
				bis.close();
			}
			if (null != in) {
				in.close();
			}
		}

	}

	/**
	 * Each pass doubles the filled prefix. For length 5: byte 0 is set, then 1 byte is copied to
	 * index 1, 2 bytes to index 2, and 1 byte to index 4. An empty buffer is left as it is.
	 */
	public static void fill(byte[] buffer, byte value) {
		int len = buffer.length;
		if (len > 0) {
			buffer[0] = value;
		}

		for (int i = 1; i < len; i += i) {
			System.arraycopy(buffer, 0, buffer, i, ((len - i) < i) ? (len - i) : i);
		}
	}

}
