// Stand-in for libGDX's FreeTypeFontGeneratorLoader, written from its callers.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class FreeTypeFontGeneratorLoader
		extends AssetLoader<FreeTypeFontGenerator, AssetLoaderParameters<FreeTypeFontGenerator>> {
	public FreeTypeFontGeneratorLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public FreeTypeFontGenerator load(AssetManager manager, String fileName, FileHandle file,
			AssetLoaderParameters<FreeTypeFontGenerator> parameter) {
		// The file is kept as given, while libGDX's loader opens the sibling file without a ".gen"
		// extension when there is one.
		return new FreeTypeFontGenerator(file);
	}
}
