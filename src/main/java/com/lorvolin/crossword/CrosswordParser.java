/*
 * Parses crossword data XML entries and dispatches on each entry's type string. A grid entry
 * stores the size and fill text. A griditems entry builds Word objects and attaches them to the
 * grid. A crosswords entry builds ScoreRecord objects and hands them to the sink. setGrid and
 * setSink must be called before the matching entries are parsed, because those loops call into
 * them directly.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

public class CrosswordParser extends ResourceLoader {
	public static final String DATA_PREFIX = "data/";
	String gridFill;
	int size;
	Configurable grid;
	Chainable sink;

	@Override
	public ResourceLoader setPath(String path) {
		// Callers pass names relative to the prefix, so "level1.xml" becomes "data/level1.xml".
		return super.setPath(DATA_PREFIX + path);
	}

	public CrosswordParser setSink(Chainable sink) {
		this.sink = sink;
		return this;
	}

	public CrosswordParser setGrid(Configurable grid) {
		this.grid = grid;
		return this;
	}

	@Override
	public void parseEntry(XmlReader.Element root) {
		if (root.c() > 0) {
			String type = root.a("name");
			// The three type checks are independent ifs, and a type that matches none of them is
			// ignored.
			if (type.equals("grid")) {
				parseGrid(root);
			}
			if (type.equals("griditems")) {
				parseGridItems(root);
			}
			if (type.equals("crosswords")) {
				parseCrosswords(root);
			}

		}
	}

	public int getSize() {
		return this.size;
	}

	public void parseGrid(XmlReader.Element root) {
		// Integer.valueOf throws NumberFormatException when the size text is not a plain integer.
		this.size = Integer.valueOf(root.e("size").d());
		this.gridFill = root.e("gridfill").d();
		// Tabs and line breaks from the XML layout are stripped so the fill becomes one continuous
		// string; spaces are kept.
		this.gridFill = this.gridFill.replaceAll("[\\t\\n\\r]", "");
	}

	public String getGridFill() {
		return this.gridFill;
	}

	public void parseGridItems(XmlReader.Element root) {
		Array<XmlReader.Element> items = root.i("griditem");
		for (int j = 0; j < items.size; j++) {
			XmlReader.Element item = items.a(j);
			String position = item.e("position").d();
			String directionText1 = item.e("direction").d();
			String hintText1 = item.e("hint").d();
			String wordText1 = item.e("answer").d();
			String hintLengthText = item.e("length").d();
			// Position text has the form "x,y", so "3,7" gives startX 3 and startY 7. Text without
			// a comma throws ArrayIndexOutOfBoundsException at positionText[1].
			String[] positionText = position.split(",");
			Word w = new Word();
			w.setAnswer(wordText1);
			// The length text goes to setHint, while the hint text goes to setClue below.
			w.setHint(hintLengthText);
			// The direction is upper-cased first, so "down" maps to DOWN. A value with no matching
			// constant throws IllegalArgumentException.
			w.setDirection(Direction.valueOf(directionText1.toUpperCase()));
			w.setClue(hintText1);
			w.setStartX(Integer.valueOf(positionText[0]));
			w.setStartY(Integer.valueOf(positionText[1]));
			grid.attach(w);
		}

	}

	public void parseCrosswords(XmlReader.Element root) {
		Array<XmlReader.Element> items = root.i("crossworditem");
		for (int j = 0; j < items.size; j++) {

			XmlReader.Element item = items.a(j);
			// Element-to-field mapping: index goes to rank, serial to score, title to puzzle,
			// category to date, filename to comment, and name to player.
			int rank = Integer.valueOf(item.e("index").d());
			int score = Integer.valueOf(item.e("serial").d());
			String puzzle = item.e("title").d();
			String date = item.e("category").d();
			String comment = item.e("filename").d();
			String player = item.e("name").d();
			ScoreRecord record = new ScoreRecord();
			record.score = score;
			record.rank = rank;
			record.date = date;
			record.player = player;
			record.puzzle = puzzle;
			record.comment = comment;
			// Every record starts with 10 hints and zero time, whatever the XML holds.
			record.hints = 10;
			record.time = 0;
			// The sink must already be set, because a null sink throws NullPointerException here.
			sink.with(record);
		}
	}
}
