// Stand-in for libGDX's Json (also under the obfuscated name af, which extends it), written from its callers.
// The work is handed on to Gson: lenient reading takes libGDX's "minimal" JSON (unquoted names and values),
// public and other non-static, non-transient fields map by name, and Array/b_2 fields read and write as lists
// of their element type. Bad input throws bk (SerializationException).
package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class Json {
	final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayFactory()).create();

	public Json() {
	}

	public <T> T fromJson(Class<T> type, String json) {
		try {
			JsonReader reader = new JsonReader(new StringReader(json));
			reader.setStrictness(Strictness.LENIENT);
			return gson.fromJson(reader, type);
		} catch (RuntimeException e) {
			throw new bk("Error reading JSON into " + type.getName(), e);
		}
	}

	/** Reads and writes Array (and b_2) as a JSON list of its element type. */
	private static final class ArrayFactory implements TypeAdapterFactory {
		@Override
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
			final Class<? super T> raw = typeToken.getRawType();
			if (!Array.class.isAssignableFrom(raw))
				return null;
			Type elementType = Object.class;
			Type type = typeToken.getType();
			if (type instanceof ParameterizedType)
				elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
			final TypeAdapter element = gson.getAdapter(TypeToken.get(elementType));
			return (TypeAdapter<T>) new TypeAdapter<Array>() {
				@Override
				public void write(JsonWriter out, Array array) throws IOException {
					if (array == null) {
						out.nullValue();
						return;
					}
					out.beginArray();
					for (int i = 0; i < array.size; i++)
						element.write(out, array.a(i));
					out.endArray();
				}

				@Override
				public Array read(JsonReader in) throws IOException {
					if (in.peek() == JsonToken.NULL) {
						in.nextNull();
						return null;
					}
					Array array;
					try {
						array = (Array) raw.getDeclaredConstructor().newInstance();
					} catch (ReflectiveOperationException e) {
						throw new bk("Can't create " + raw.getName(), e);
					}
					in.beginArray();
					while (in.hasNext())
						array.a(element.read(in));
					in.endArray();
					return array;
				}
			};
		}
	}
}
