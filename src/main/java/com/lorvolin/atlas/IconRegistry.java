/*
 * Loads one texture atlas of category icons and exposes its regions as static Sprite arrays, one
 * per category, plus a map from lowercase category tags to those arrays and a flat list of
 * regions. load opens the atlas first and only then runs the create steps, because createSet and
 * every Sprite constructor read the static atlas field. Most sets come from createSet, which
 * builds regions named by index and scales them by a factor drawn from Gdx.b.e() and
 * GameConfig.screenHeight; the geography-based sets are built by hand from one shared width table.
 * The loaded flag lets load and dispose run their bodies once per cycle, so dispose followed by
 * load rebuilds every array and the map.
 */
package com.lorvolin.atlas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;
import com.lorvolin.constants.GameConfig;

import java.util.HashMap;
import java.util.Map;

public class IconRegistry {

	/**
	 * Read by createSet and by each Sprite built here, so it must be assigned before any create
	 * step runs; load does this by opening it first.
	 */
	static TextureAtlas atlas;

	/**
	 * Set by load and cleared by dispose; while true, further load calls do nothing, and while
	 * false, dispose does nothing.
	 */
	static boolean loaded;

	public static Attributes[] greek;
	public static Attributes[] roman;
	public static Attributes[] animal;
	public static Attributes[] art;
	public static Attributes[] artist;
	public static Attributes[] astronomy;
	public static Attributes[] author;
	public static Attributes[] autoParts;
	public static Attributes[] spareK;
	public static Attributes[] bays;
	public static Attributes[] capitals;
	public static Attributes[] carriages;
	public static Attributes[] cartoonCharacters;
	public static Attributes[] cats;
	public static Attributes[] cheese;
	public static Attributes[] christmas;
	public static Attributes[] cloth;
	public static Attributes[] colours;
	public static Attributes[] computerTerms;
	public static Attributes[] constellations;
	public static Attributes[] countries;
	public static Attributes[] currency;
	public static Attributes[] dance;
	public static Attributes[] desert;
	public static Attributes[] desserts;
	public static Attributes[] dogs;
	public static Attributes[] drinks;
	public static Attributes[] egypt;
	public static Attributes[] fish;
	public static Attributes[] flowers;
	public static Attributes[] spareG;
	public static Attributes[] spareH;
	public static Attributes[] food;
	public static Attributes[] fuel;
	public static Attributes[] gems;
	public static Attributes[] geography;
	public static Attributes[] hats;
	public static Attributes[] herbs;
	public static Attributes[] horse;
	public static Attributes[] insects;
	public static Attributes[] islands;
	public static Attributes[] lakes;
	public static Attributes[] musicInstruments;
	public static Attributes[] musicTerms;
	public static Attributes[] mythicalCreatures;
	public static Attributes[] greekGods;
	public static Attributes[] spareW;
	public static Attributes[] palindromes;
	public static Attributes[] rivers;
	public static Attributes[] shapes;
	public static Attributes[] shipParts;
	public static Attributes[] shoes;
	public static Attributes[] snakes;
	public static Attributes[] sports;
	public static Attributes[] straits;
	public static Attributes[] tools;
	public static Attributes[] measurements;
	public static Attributes[] vehicles;
	public static Attributes[] volcanoes;

	/**
	 * Every key is lowercase, whether written that way or passed through toLowerCase, so a caller
	 * must lowercase a tag before lookup. Several keys can hold the same array object: "greek
	 * mythology" and "ancient greeks" both give greek.
	 */
	public static HashMap<String, Attributes[]> regionsByTag;
	/**
	 * Filled at the end of createIcons from the values of regionsByTag, so a set reaches this list
	 * only through a tag that maps to it.
	 */
	public static Array<Attributes> allRegions;

	public static Color tintA;
	public static Color tintB;
	public static Color tintC;
	public static Color tintD;
	public static Color tintE;

	/**
	 * The atlas is opened and loaded set before the create steps, which read the atlas; later
	 * calls skip everything until dispose clears loaded.
	 */
	public static void load() {
		if (!loaded) {
			String filename = "icons/" + "iconpack";
			atlas = new TextureAtlas(Gdx.e.b(filename), Gdx.e.b("icons/"));
			loaded = true;

			createUnused();
			createIcons();
			createEffects();
			createLayouts();
		}
	}

	/**
	 * Passes each element of from to to.a in index order; an empty from leaves to untouched, and a
	 * null from throws NullPointerException.
	 */
	public static void addAll(Array<Attributes> to, Attributes from[]) {
		for (int i = 0; i < from.length; i++)
			to.a(from[i]);
	}

	// region names follow "<name>-<index>-48", index starting at 1
	private static Attributes[] createSet(String name, int num, int[] widths, int height, float scaleResize) {
		// widths must hold at least num entries, or the loop throws
		// ArrayIndexOutOfBoundsException. The int casts truncate each scaled size: at scaleResize
		// 1.425, i = 0 with width 65 asks for "greek-1-48" sized (int) 92.625 = 92 by (int) 68.4 =
		// 68.
		final Attributes regions[] = new Attributes[num];
		for (int i = 0; i < regions.length; i++)
			regions[i] = new Sprite(atlas, name + "-" + (i + 1) + "-48", (int) (widths[i] * scaleResize),
					(int) (height * scaleResize), true);

		return regions;
	}

	/**
	 * A second call is a no-op because loaded is already false; the static arrays and map keep
	 * their Sprite references until the next load replaces them.
	 */
	public static void dispose() {
		if (loaded) {
			loaded = false;
			atlas.h();
		}
	}

	private static void createUnused() {
	}

	private static void createEffects() {
	}

	private static void createIcons() {

		// Fresh collections on each run, so a reload after dispose keeps no entries from the
		// previous atlas.
		regionsByTag = new HashMap<String, Attributes[]>();
		allRegions = new Array<Attributes>();
		// The float cast keeps the fraction of the ratio between Gdx.b.e() and
		// GameConfig.screenHeight; integer division would round it down to a whole number.
		float scaleResize = (float) Gdx.b.e() / GameConfig.screenHeight;
		// Every icon is sized at 0.95 of that ratio: a ratio of 1.0 turns a 48 pixel width into
		// (int) 45.6 = 45.
		float relativeScale = .95f * scaleResize;

		// Each put stores the same array reference, so a set reached through several tags exists
		// once and all its tags see the same Sprites.
		greek = createSet("greek", 4, new int[] { 65, 36, 54, 51 }, 48, relativeScale);
		regionsByTag.put("greek mythology", greek);
		regionsByTag.put("ancient greeks", greek);

		roman = createSet("roman", 4, new int[] { 47, 57, 48, 44 }, 48, relativeScale);
		regionsByTag.put("roman mythology", roman);

		animal = createSet("animal", 4, new int[] { 51, 45, 82, 52 }, 48, relativeScale);
		regionsByTag.put("animals", animal);

		art = createSet("art", 4, new int[] { 13, 9, 64, 41 }, 48, relativeScale);
		regionsByTag.put("art terms", art);
		regionsByTag.put("art", art);
		regionsByTag.put("artists", art);

		artist = createSet("artist", 1, new int[] { 54 }, 48, relativeScale);
		regionsByTag.put("artist", artist);

		astronomy = createSet("astronomy", 4, new int[] { 19, 55, 45, 73 }, 48, relativeScale);
		regionsByTag.put("astronomy", astronomy);

		author = createSet("author", 4, new int[] { 124, 50, 14, 12 }, 48, relativeScale);
		regionsByTag.put("author", author);
		regionsByTag.put("authors", author);

		autoParts = createSet("autopart", 4, new int[] { 38, 48, 48, 76 }, 48, relativeScale);
		regionsByTag.put("auto parts", autoParts);

		// geography icons are single regions, geography-N uses width N-1
		int[] geographyWidths = { 48, 90, 94, 65, 54, 68, 87, 49, 53, 54 };
		// One truncated height shared by every geography sprite below; at relativeScale 0.95 it is
		// (int) 45.6 = 45.
		int geographyHeight = (int) (48 * relativeScale);

		bays = new Attributes[1];
		// "geography-2-48" takes geographyWidths[1] = 90, giving (int) 85.5 = 85 at relativeScale
		// 0.95.
		bays[0] = new Sprite(atlas, "geography-2-48", (int) (geographyWidths[1] * relativeScale), geographyHeight, true);
		regionsByTag.put("bay", bays);
		regionsByTag.put("bays", bays);

		islands = new Attributes[1];
		islands[0] = new Sprite(atlas, "geography-8-48", (int) (geographyWidths[7] * relativeScale), geographyHeight, true);
		// The mixed-case tag is lowercased here so this key matches the all-lowercase form of the
		// literal keys above.
		regionsByTag.put("Islands".toLowerCase(), islands);

		lakes = new Attributes[1];
		lakes[0] = new Sprite(atlas, "geography-5-48", (int) (geographyWidths[4] * relativeScale), geographyHeight, true);
		regionsByTag.put("Lake".toLowerCase(), lakes);
		regionsByTag.put("Lakes".toLowerCase(), lakes);

		volcanoes = new Attributes[1];
		volcanoes[0] = new Sprite(atlas, "geography-1-48", (int) (geographyWidths[0] * relativeScale), geographyHeight, true);
		regionsByTag.put("Volcanoes".toLowerCase(), volcanoes);

		rivers = new Attributes[1];
		rivers[0] = new Sprite(atlas, "geography-9-48", (int) (geographyWidths[8] * relativeScale), geographyHeight, true);
		regionsByTag.put("River".toLowerCase(), rivers);
		regionsByTag.put("Rivers".toLowerCase(), rivers);

		desert = new Attributes[1];
		desert[0] = new Sprite(atlas, "geography-10-48", (int) (geographyWidths[9] * relativeScale), geographyHeight, true);
		regionsByTag.put("Desert".toLowerCase(), desert);
		regionsByTag.put("Deserts".toLowerCase(), desert);

		straits = new Attributes[1];
		straits[0] = new Sprite(atlas, "geography-3-48", (int) (geographyWidths[2] * relativeScale), geographyHeight, true);
		regionsByTag.put("Strait".toLowerCase(), straits);
		regionsByTag.put("Straits".toLowerCase(), straits);

		geography = new Attributes[4];
		geography[0] = new Sprite(atlas, "geography-4-48", (int) (geographyWidths[3] * relativeScale), geographyHeight, true);
		geography[1] = new Sprite(atlas, "geography-6-48", (int) (geographyWidths[5] * relativeScale), geographyHeight, true);
		geography[2] = new Sprite(atlas, "geography-7-48", (int) (geographyWidths[6] * relativeScale), geographyHeight, true);
		// Same region name and width as volcanoes[0], but built as a separate Sprite object rather
		// than sharing that one.
		geography[3] = new Sprite(atlas, "geography-1-48", (int) (geographyWidths[0] * relativeScale), geographyHeight, true);
		regionsByTag.put("Geography".toLowerCase(), geography);

		carriages = createSet("carriage", 4, new int[] { 19, 73, 87, 56 }, 48, relativeScale);
		regionsByTag.put("carriages", carriages);

		cartoonCharacters = createSet("cartoon", 4, new int[] { 33, 47, 32, 42 }, 48, relativeScale);
		regionsByTag.put("Cartoon Characters".toLowerCase(), cartoonCharacters);

		cats = createSet("cat", 4, new int[] { 56, 49, 61, 63 }, 48, relativeScale);
		regionsByTag.put("Cats".toLowerCase(), cats);

		cheese = createSet("cheese", 4, new int[] { 55, 66, 62, 56 }, 48, relativeScale);
		regionsByTag.put("Cheese".toLowerCase(), cheese);

		christmas = createSet("christmas", 4, new int[] { 72, 42, 48, 59 }, 48, relativeScale);
		regionsByTag.put("Christmas".toLowerCase(), christmas);

		capitals = createSet("city", 4, new int[] { 36, 54, 22, 100 }, 48, relativeScale);
		regionsByTag.put("Capital".toLowerCase(), capitals);
		regionsByTag.put("Capitals".toLowerCase(), capitals);

		cloth = createSet("cloth", 4, new int[] { 42, 50, 43, 51 }, 48, relativeScale);
		regionsByTag.put("Cloth".toLowerCase(), cloth);

		colours = createSet("color", 4, new int[] { 48, 48, 48, 48 }, 48, relativeScale);
		regionsByTag.put("Colour".toLowerCase(), colours);
		regionsByTag.put("Colours".toLowerCase(), colours);

		constellations = createSet("constellation", 4, new int[] { 48, 60, 48, 43 }, 48, relativeScale);
		regionsByTag.put("Constellations".toLowerCase(), constellations);

		computerTerms = createSet("computer", 4, new int[] { 43, 42, 62, 70 }, 48, relativeScale);
		regionsByTag.put("Computer Terms".toLowerCase(), computerTerms);

		countries = createSet("country", 4, new int[] { 48, 47, 50, 47 }, 48, relativeScale);
		regionsByTag.put("Countries".toLowerCase(), countries);

		currency = createSet("currency", 4, new int[] { 26, 36, 36, 31 }, 48, relativeScale);
		regionsByTag.put("Currency".toLowerCase(), currency);

		dance = createSet("dance", 4, new int[] { 60, 41, 67, 40 }, 48, relativeScale);
		regionsByTag.put("Dance".toLowerCase(), dance);
		regionsByTag.put("Dances".toLowerCase(), dance);

		desserts = createSet("desserts", 4, new int[] { 93, 25, 62, 59 }, 48, relativeScale);
		regionsByTag.put("Desserts And Sweets".toLowerCase(), desserts);

		dogs = createSet("dog", 4, new int[] { 34, 40, 42, 44 }, 48, relativeScale);
		regionsByTag.put("Dogs".toLowerCase(), dogs);

		drinks = createSet("drink", 4, new int[] { 45, 34, 43, 48 }, 48, relativeScale);
		regionsByTag.put("Drinks".toLowerCase(), drinks);

		egypt = createSet("egypt-myth", 4, new int[] { 30, 42, 43, 43 }, 48, relativeScale);
		regionsByTag.put("Egyptian Mythology".toLowerCase(), egypt);

		fish = createSet("fish", 4, new int[] { 97, 59, 80, 69 }, 48, relativeScale);
		regionsByTag.put("Fish".toLowerCase(), fish);

		flowers = createSet("flower", 4, new int[] { 34, 36, 26, 40 }, 48, relativeScale);
		regionsByTag.put("Flowers".toLowerCase(), flowers);

		food = createSet("food", 4, new int[] { 79, 62, 48, 41 }, 48, relativeScale);
		regionsByTag.put("Food".toLowerCase(), food);

		fuel = createSet("fuel", 4, new int[] { 29, 31, 43, 55 }, 48, relativeScale);
		regionsByTag.put("Fuel".toLowerCase(), fuel);
		regionsByTag.put("Fuels".toLowerCase(), fuel);

		gems = createSet("gem", 4, new int[] { 53, 29, 55, 39 }, 48, relativeScale);
		regionsByTag.put("Gems and Stones".toLowerCase(), gems);

		greekGods = createSet("greek-god", 4, new int[] { 30, 45, 42, 52 }, 48, relativeScale);
		regionsByTag.put("Mythical Greek Gods".toLowerCase(), greekGods);

		hats = createSet("hat", 4, new int[] { 58, 41, 106, 75 }, 48, relativeScale);
		regionsByTag.put("Headwear".toLowerCase(), hats);
		regionsByTag.put("Hats".toLowerCase(), hats);

		herbs = createSet("herb", 4, new int[] { 45, 40, 36, 47 }, 48, relativeScale);
		regionsByTag.put("Herbs And Plants".toLowerCase(), herbs);

		// Set sizes vary: horse has 2 regions, snakes 3, artist and palindromes 1, and each widths
		// array is sized to match its count.
		horse = createSet("horse", 2, new int[] { 64, 48 }, 48, relativeScale);
		regionsByTag.put("Horse".toLowerCase(), horse);

		insects = createSet("insect", 4, new int[] { 35, 43, 63, 64 }, 48, relativeScale);
		regionsByTag.put("Insects".toLowerCase(), insects);

		measurements = createSet("measurement", 4, new int[] { 57, 32, 32, 12 }, 48, relativeScale);
		regionsByTag.put("Units".toLowerCase(), measurements);
		regionsByTag.put("Units & Measurements".toLowerCase(), measurements);

		musicInstruments = createSet("music-instrument", 4, new int[] { 50, 49, 61, 38 }, 48, relativeScale);
		regionsByTag.put("Music Instruments".toLowerCase(), musicInstruments);

		musicTerms = createSet("music-term", 4, new int[] { 15, 41, 27, 18 }, 48, relativeScale);
		regionsByTag.put("Music Terms".toLowerCase(), musicTerms);
		regionsByTag.put("Music".toLowerCase(), musicTerms);

		mythicalCreatures = createSet("mythical-creature", 4, new int[] { 48, 57, 69, 86 }, 48, relativeScale);
		regionsByTag.put("Mythical Creatures".toLowerCase(), mythicalCreatures);
		regionsByTag.put("Folklore Monsters".toLowerCase(), mythicalCreatures);
		regionsByTag.put("Mythological Creatures".toLowerCase(), mythicalCreatures);

		palindromes = createSet("palindrome", 1, new int[] { 99 }, 48, relativeScale);
		regionsByTag.put("Palindromes".toLowerCase(), palindromes);

		shapes = createSet("shape", 4, new int[] { 48, 50, 56, 50 }, 48, relativeScale);
		regionsByTag.put("Shape".toLowerCase(), shapes);
		regionsByTag.put("Shapes".toLowerCase(), shapes);

		shipParts = createSet("ship", 4, new int[] { 48, 52, 86, 77 }, 48, relativeScale);
		regionsByTag.put("Ship".toLowerCase(), shipParts);
		regionsByTag.put("Ship Parts".toLowerCase(), shipParts);

		shoes = createSet("shoe", 4, new int[] { 79, 62, 84, 82 }, 48, relativeScale);
		regionsByTag.put("Shoe".toLowerCase(), shoes);

		snakes = createSet("snake", 3, new int[] { 105, 58, 73 }, 48, relativeScale);
		regionsByTag.put("Snakes".toLowerCase(), snakes);

		sports = createSet("sport", 4, new int[] { 48, 42, 34, 45 }, 48, relativeScale);
		regionsByTag.put("Sports".toLowerCase(), sports);

		tools = createSet("tool", 4, new int[] { 39, 39, 36, 38 }, 48, relativeScale);
		regionsByTag.put("Tools".toLowerCase(), tools);
		regionsByTag.put("Auto Tools".toLowerCase(), tools);

		vehicles = createSet("vehicle", 4, new int[] { 60, 92, 43, 61 }, 48, relativeScale);
		regionsByTag.put("Vehicles And Transportation".toLowerCase(), vehicles);

		// collect every distinct region once, sets shared by several tags included
		for (Map.Entry<String, Attributes[]> i : regionsByTag.entrySet()) {
			// The check on allRegions.a(list[j], true) runs before each add, so a set reached
			// through several tags meets it once per tag; HashMap iteration order, not the order
			// of the puts above, decides the order regions reach allRegions.
			Attributes[] list = i.getValue();
			for (int j = 0; j < list.length; ++j)
				if (!allRegions.a(list[j], true)) {
					allRegions.a(list[j]);
				}
		}
	}

	private static void createLayouts() {
	}
}
