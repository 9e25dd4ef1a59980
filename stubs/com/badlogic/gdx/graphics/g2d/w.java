// Stand-in for libGDX's TextureAtlas (obfuscated name w), written from its callers. It reads the atlas text file
// (page names and sizes, region names and bounds, in the older indented or the newer "bounds:" layout) and answers
// regions by name; a page's image is read only when the file gives no size. TextureAtlas extends it.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.utils.x;

public class w {
	private final List<String> names = new ArrayList<String>();
	private final List<TextureRegion> regions = new ArrayList<TextureRegion>();

	/** Reads the pack file; page images are found in imagesDir. */
	public w(FileHandle packFile, FileHandle imagesDir) {
		load(packFile, imagesDir.path());
	}

	/** Reads the pack file; page images are found beside it. */
	public w(FileHandle packFile) {
		String path = packFile.path();
		int slash = path.lastIndexOf('/');
		load(packFile, slash < 0 ? "" : path.substring(0, slash));
	}

	/** findRegion(name): the first region of that name, or null */
	public TextureRegion a(String name) {
		int index = names.indexOf(name);
		return index < 0 ? null : regions.get(index);
	}

	/** dispose() */
	public void h() {
	}

	private void load(FileHandle packFile, String imagesDir) {
		List<String> lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(), StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null;) {
				lines.add(line);
			}
		} catch (IOException e) {
			throw new x("Error reading texture atlas file: " + packFile.path(), e);
		}

		String pageName = null;
		int[] pageSize = null;
		p page = null;
		String regionName = null;
		int[] xy = null, size = null, bounds = null;
		boolean rotate = false;
		for (int n = 0; n <= lines.size(); n++) {
			String line = n < lines.size() ? lines.get(n).trim() : "";
			int colon = line.indexOf(':');
			boolean entry = colon > 0 && !line.isEmpty();
			if (regionName != null && (line.isEmpty() || !entry)) {
				// the region's block has ended
				if (page == null) {
					page = pageTexture(imagesDir, pageName, pageSize);
				}
				addRegion(page, regionName, xy, size, bounds, rotate);
				regionName = null;
			}
			if (line.isEmpty()) {
				pageName = null;
				page = null;
				continue;
			}
			if (!entry) {
				if (pageName == null) {
					pageName = line;
					pageSize = null;
				} else {
					regionName = line;
					xy = size = bounds = null;
					rotate = false;
				}
				continue;
			}
			String key = line.substring(0, colon).trim();
			String value = line.substring(colon + 1).trim();
			if (regionName == null) {
				if (key.equals("size") && pageName != null) {
					pageSize = ints(value);
				}
			} else if (key.equals("xy")) {
				xy = ints(value);
			} else if (key.equals("size")) {
				size = ints(value);
			} else if (key.equals("bounds")) {
				bounds = ints(value);
			} else if (key.equals("rotate")) {
				rotate = value.equals("true") || value.equals("90");
			}
		}
	}

	private void addRegion(p page, String name, int[] xy, int[] size, int[] bounds, boolean rotate) {
		int left, top, width, height;
		if (bounds != null) {
			left = bounds[0];
			top = bounds[1];
			width = bounds[2];
			height = bounds[3];
		} else {
			left = xy == null ? 0 : xy[0];
			top = xy == null ? 0 : xy[1];
			width = size == null ? 0 : size[0];
			height = size == null ? 0 : size[1];
		}
		// a rotated region lies on the page with width and height swapped
		names.add(name);
		regions.add(new TextureRegion(page, left, top, rotate ? height : width, rotate ? width : height));
	}

	private static p pageTexture(String imagesDir, String pageName, int[] pageSize) {
		if (pageSize != null) {
			return new p(pageSize[0], pageSize[1]);
		}
		String dir = imagesDir.isEmpty() || imagesDir.endsWith("/") ? imagesDir : imagesDir + "/";
		return new p(Gdx.files.internal(dir + pageName));
	}

	private static int[] ints(String value) {
		String[] parts = value.split(",");
		int[] result = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			result[i] = Integer.parseInt(parts[i].trim());
		}
		return result;
	}
}
