// Stand-in for libGDX's AssetManager (real and obfuscated members; a.e is the same under its obfuscated name), written from its callers.
package com.badlogic.gdx.assets;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.a.a.a.d;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.x;

/**
 * Queues assets and loads one per update() through the loader registered for its type (the one whose suffix the
 * name ends with, else the one without suffix); a type without a loader is made by its public constructor taking
 * a FileHandle of the internal file.
 */
public class AssetManager {
	/**
	 * Starts with no loaders, unlike libGDX, whose constructor registers loaders for its built-in
	 * asset types.
	 */
	private final Map<Class<?>, Map<String, AssetLoader<?, ?>>> loaders = new HashMap<Class<?>, Map<String, AssetLoader<?, ?>>>();
	private final Deque<Task> queue = new ArrayDeque<Task>();
	private final Map<String, Object> assets = new HashMap<String, Object>();
	private final d resolver = new d();

	private static class Task {
		final String fileName;
		final Class<?> type;
		final AssetLoaderParameters<?> parameter;

		Task(String fileName, Class<?> type, AssetLoaderParameters<?> parameter) {
			this.fileName = fileName;
			this.type = type;
			this.parameter = parameter;
		}
	}

	public AssetManager() {
	}

	public synchronized <T, P extends AssetLoaderParameters<T>> void setLoader(Class<T> type, AssetLoader<T, P> loader) {
		setLoader(type, "", loader);
	}

	public synchronized <T, P extends AssetLoaderParameters<T>> void setLoader(Class<T> type, String suffix, AssetLoader<T, P> loader) {
		Map<String, AssetLoader<?, ?>> bySuffix = loaders.get(type);
		if (bySuffix == null) {
			bySuffix = new HashMap<String, AssetLoader<?, ?>>();
			loaders.put(type, bySuffix);
		}
		bySuffix.put(suffix == null ? "" : suffix, loader);
	}

	/** setLoader(type, loader) */
	public <T, P extends AssetLoaderParameters<T>> void a(Class<T> type, AssetLoader<T, P> loader) {
		setLoader(type, loader);
	}

	/** setLoader(type, suffix, loader) */
	public <T, P extends AssetLoaderParameters<T>> void a(Class<T> type, String suffix, AssetLoader<T, P> loader) {
		setLoader(type, suffix, loader);
	}

	/**
	 * A repeated name, queued or loaded, is silently ignored here. libGDX instead counts a
	 * reference, and throws if the type differs.
	 */
	public synchronized <T> void load(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
		if (assets.containsKey(fileName)) {
			return;
		}
		for (Task task : queue) {
			if (task.fileName.equals(fileName)) {
				return;
			}
		}
		queue.addLast(new Task(fileName, type, parameter));
	}

	/** load(fileName, type, parameter) */
	public <T> void a(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
		load(fileName, type, parameter);
	}

	/** load(fileName, type) */
	public <T> void d(String fileName, Class<T> type) {
		load(fileName, type, null);
	}

	/** Loads the next queued asset; true once nothing is left in the queue. */
	public synchronized boolean update() {
		// Each call loads one whole asset synchronously on the caller's thread, while libGDX
		// splits loading into steps partly run on an executor.
		Task task = queue.pollFirst();
		if (task != null) {
			assets.put(task.fileName, make(task));
		}
		return queue.isEmpty();
	}

	/** update() */
	public boolean b() {
		return update();
	}

	/** finishLoading() */
	public void d() {
		while (!update()) {
		}
	}

	public synchronized boolean isFinished() {
		return queue.isEmpty();
	}

	/** isLoaded(fileName) */
	public synchronized boolean d(String fileName) {
		return assets.containsKey(fileName);
	}

	public synchronized <T> T get(String fileName, Class<T> type) {
		Object asset = assets.get(fileName);
		if (asset == null) {
			throw new x("Asset not loaded: " + fileName);
		}
		return type.cast(asset);
	}

	/** get(fileName, type) */
	public <T> T a(String fileName, Class<T> type) {
		return get(fileName, type);
	}

	public synchronized void dispose() {
		// Only forgets the assets, whereas libGDX also disposes each loaded Disposable asset.
		queue.clear();
		assets.clear();
	}

	/** dispose() */
	public void h() {
		dispose();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Object make(Task task) {
		AssetLoader loader = loaderFor(task.type, task.fileName);
		try {
			if (loader != null) {
				return loader.load(this, task.fileName, loader.resolve(task.fileName), task.parameter);
			}
			// With no registered loader this stub builds the type through a public one-argument
			// constructor taking the file handle, while libGDX throws for a type without a loader.
			FileHandle file = resolver.resolve(task.fileName);
			for (Constructor<?> constructor : task.type.getConstructors()) {
				Class<?>[] types = constructor.getParameterTypes();
				if (types.length == 1 && types[0].isInstance(file)) {
					return constructor.newInstance(file);
				}
			}
		} catch (InvocationTargetException e) {
			throw new x("Couldn't load asset: " + task.fileName, e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new x("Couldn't load asset: " + task.fileName, e);
		}
		throw new x("No loader for type: " + task.type.getName());
	}

	private AssetLoader<?, ?> loaderFor(Class<?> type, String fileName) {
		Map<String, AssetLoader<?, ?>> bySuffix = loaders.get(type);
		if (bySuffix == null) {
			return null;
		}
		AssetLoader<?, ?> found = null;
		String foundSuffix = null;
		for (Map.Entry<String, AssetLoader<?, ?>> entry : bySuffix.entrySet()) {
			String suffix = entry.getKey();
			if (fileName.endsWith(suffix) && (foundSuffix == null || suffix.length() > foundSuffix.length())) {
				found = entry.getValue();
				foundSuffix = suffix;
			}
		}
		return found;
	}
}
