/*
 * Reads a theme XML file, data/cross-theme.xml by default, into three maps keyed by theme name
 * plus ".xml". The maps hold each theme's word text, index text and position text. load must run
 * before the lookups, which return null for an unknown filename. parseTheme converts one file's
 * stored text into integers and word placements. It fills the two shared Arrays that getIndexList
 * and getPlacements return.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;

public class ThemeLoader {
	protected HashMap<String, String> themeWords, themePositions, themeIndexes;
	protected Array<Integer> indexList;
	protected Array<WordPlacement> placements;
	protected String themePath;
	protected XmlReader xmlReader;

	public ThemeLoader() {
		xmlReader = new XmlReader();
		themeWords = new HashMap<String, String>();
		themeIndexes = new HashMap<String, String>();
		themePositions = new HashMap<String, String>();
		indexList = new Array<Integer>();
		placements = new Array<WordPlacement>();
		setThemePath("data/cross-theme.xml");
	}

	public ThemeLoader load() {
		FileHandle file = Gdx.files.b(themePath);

		XmlReader.Element root = xmlReader.a(file);
		for (int i = 0; i < root.c(); i++) {
			XmlReader.Element themeElement = root.a(i);
			// Keys get ".xml" appended so lookups use file names; a theme named "animals" is
			// stored under "animals.xml".
			String themeName = themeElement.a("name") + ".xml";
			String words = themeElement.e("theme_words").d();
			String indexOut = themeElement.e("index").d();
			String positions = themeElement.e("positions").d();
			themeWords.put(themeName, words);
			themeIndexes.put(themeName, indexOut);
			themePositions.put(themeName, positions);
		}

		return this;
	}

	public ThemeLoader setThemePath(String path) {
		this.themePath = path;
		return this;
	}

	public Array<Integer> getIndexList() {
		return this.indexList;
	}

	public String getThemeWords(String filename) {
		if (this.themeWords.containsKey(filename)) {
			return this.themeWords.get(filename);
		}
		return null;
	}

	public Array<WordPlacement> getPlacements() {
		return this.placements;
	}

	public String getIndexText(String filename) {
		if (this.themeIndexes.containsKey(filename)) {
			return this.themeIndexes.get(filename);
		}
		return null;
	}

	public String getPositionText(String filename) {
		if (this.themePositions.containsKey(filename)) {
			return this.themePositions.get(filename);
		}
		return null;
	}

	public Array<Integer> parseTheme(String filename) {
		String indexOut = this.getIndexText(filename);
		// An unknown filename adds nothing to either array and returns the current index list.
		if (indexOut != null) {
			this.indexList.f();
			String indexText[] = indexOut.split(",");
			for (int j = 0; j < indexText.length; j++) {
				// The index text is comma-separated, so "4,9,12" adds 4, 9 and 12. Non-numeric
				// text throws NumberFormatException.
				this.indexList.a(Integer.valueOf(indexText[j]));
			}
			this.placements.f();
			String positions = getPositionText(filename);
			// positions come as triples: x, y, orientation
			String wordPositions[] = positions.split(",");
			// The loop steps by three. "3,5,column,0,2,row" gives (3,5,DOWN) and (0,2,ACROSS). A
			// count not divisible by three throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < wordPositions.length; i += 3) {
				int px = Integer.valueOf(wordPositions[i]);
				int py = Integer.valueOf(wordPositions[i + 1]);
				String orientText = wordPositions[i + 2];
				Direction dir = Direction.ACROSS;
				// Only the exact text "column" gives DOWN; anything else, including "row", leaves
				// ACROSS.
				if (orientText.equals("column")) {
					dir = Direction.DOWN;
				}
				this.placements.a(new WordPlacement(px, py, dir));
			}
		}
		return this.indexList;
	}
}
