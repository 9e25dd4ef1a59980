// Stand-in for libGDX's FreeTypeFontGeneratorLoader (obfuscated name b), written from its callers.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class b extends AssetLoader<a, AssetLoaderParameters<a>> {
	public b(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public a load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<a> parameter) {
		// The file is kept as given, while libGDX's loader opens the sibling file without a ".gen"
		// extension.
		return new a(file);
	}
}
