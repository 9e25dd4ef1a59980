// Stand-in for libGDX's ShaderProgram, written from its callers. It keeps the shader sources and reports them
// compiled; locations are those of the uniforms and attributes the sources declare; binding and uniform values
// reach no GPU.
package com.badlogic.gdx.graphics.glutils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.utils.x;

public class ShaderProgram {
	private static final Pattern UNIFORM = Pattern.compile("\\buniform\\s+(?:\\w+\\s+)*?\\w+\\s+(\\w+)");
	private static final Pattern ATTRIBUTE = Pattern.compile("\\b(?:attribute|in)\\s+(?:\\w+\\s+)*?\\w+\\s+(\\w+)");

	private final String vertexShaderSource;
	private final String fragmentShaderSource;
	private final List<String> uniforms = new ArrayList<String>();
	private final List<String> attributes = new ArrayList<String>();

	public ShaderProgram(String vertexShader, String fragmentShader) {
		if (vertexShader == null) {
			throw new IllegalArgumentException("vertex shader must not be null");
		}
		if (fragmentShader == null) {
			throw new IllegalArgumentException("fragment shader must not be null");
		}
		this.vertexShaderSource = vertexShader;
		this.fragmentShaderSource = fragmentShader;
		collect(UNIFORM, vertexShader, uniforms);
		collect(UNIFORM, fragmentShader, uniforms);
		collect(ATTRIBUTE, vertexShader, attributes);
	}

	public ShaderProgram(FileHandle vertexShader, FileHandle fragmentShader) {
		this(readString(vertexShader), readString(fragmentShader));
	}

	private static void collect(Pattern pattern, String source, List<String> names) {
		Matcher m = pattern.matcher(source);
		while (m.find()) {
			if (!names.contains(m.group(1))) {
				names.add(m.group(1));
			}
		}
	}

	private static String readString(FileHandle file) {
		try (InputStream in = file.read()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new x("Error reading file: " + file.path(), e);
		}
	}

	/** isCompiled() */
	public boolean c() {
		return true;
	}

	/** getLog() */
	public String b() {
		return "";
	}

	/** begin() */
	public void d() {
	}

	/** end() */
	public void f() {
	}

	/** dispose() */
	public void h() {
	}

	/** getUniformLocation(name); -1 when the sources declare no such uniform */
	public int i(String name) {
		return uniforms.indexOf(name);
	}

	/** getAttributeLocation(name); -1 when the vertex source declares no such attribute */
	public int e(String name) {
		return attributes.indexOf(name);
	}

	/** setUniformMatrix(location, matrix) */
	public void a(int location, Matrix4 matrix) {
	}

	/** setUniformMatrix(name, matrix) */
	public void a(String name, Matrix4 matrix) {
	}

	/** setUniformi(name, value) */
	public void a(String name, int value) {
	}

	/** setUniformf(name, value) */
	public void a(String name, float value) {
	}

	/** setUniformf(name, value1, value2) */
	public void a(String name, float value1, float value2) {
	}

	/** setUniformf(name, value1, value2, value3) */
	public void a(String name, float value1, float value2, float value3) {
	}

	/** setUniformf(name, value1, value2, value3, value4) */
	public void a(String name, float value1, float value2, float value3, float value4) {
	}

	/** setUniformf(name, vector) */
	public void a(String name, ae values) {
	}

	/** setUniformf(name, color) */
	public void a(String name, b_2 values) {
	}
}
