/*
 * Shows a scrolling list of crossword score records above a fixed Back row and maps touches to the
 * row under them. load fills the list: it blocks until the font is loaded, parses the puzzle file
 * named from puzzleId with this object as the parser's sink, then loadSummaries either reads a
 * saved CrosswordList or derives each record's time and hints from its saved letters and writes
 * the list. setViewport must run before update, draw or handleTouch, since it creates both cameras
 * and the FlingScroller. update builds both panels once and scrolls; draw uses camera for the list
 * and uiCamera for the Back row.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.bk;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.actor3.FontType;
import com.lorvolin.actor3.TextManager;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.JsonAssetLoader;
import com.lorvolin.core.TouchState;
import com.lorvolin.core.ViewportUtil;

public class CrosswordMenu implements Chainable {
    public final static String CROSSWORDS_DIR = "crosswords";
    public final static String XML_EXTENSION = ".xml";
    static final String SUMMARY_PREFIX = "crossword_summary";
    /**
     * Scaled by uiScale for both the loaded font and the panel text, e.g. 20 at uiScale 1.5 gives
     * 30 pixels.
     */
    public static final int TITLE_FONT_SIZE = 20;
    public static final int HEADER_FONT_SIZE = 18;
    public static final String FALLBACK_FONT_NAME = "lucida-df-2";
    public static final String FONT_NAME = "robotoconbold";
    public static final int BUTTON_FONT_SIZE = 32;
    CrosswordList puzzles;
    TextManager textManager;
    FontAssetManager fontManager;
    /**
     * viewHeight is the height given to setViewport and sets the list's scroll bounds in
     * buildPanels; baseCameraY is the camera y read in setViewport before centerCamera moves it,
     * and handleTouch measures scrolling against it.
     */
    float viewHeight, baseCameraY;
    CrosswordParser parser = new CrosswordParser();
    JsonAssetLoader loader = new JsonAssetLoader();
    l camera, uiCamera;
    MenuPanel mainPanel, backPanel;
    FlingScroller scroller;
    ShaderProgram renderer;
    int rowHeight;
    int menuHeight;
    /**
     * ready turns true on the first update and keeps draw from drawing before then; built makes
     * buildPanels run its body only once; active is only stored and returned.
     */
    boolean ready = false;
    boolean built = false;
    boolean active = false;
    Chainable chainTarget;
    float uiScale;
    ae tmpVector;
    /**
     * Must be set before load, since getPuzzlePath and loadSummaries both read it and
     * loadSummaries calls equals on it.
     */
    String puzzleId;

    public CrosswordMenu() {
        mainPanel = new MenuPanel();
        backPanel = new MenuPanel();
        // Ratio of Gdx.graphics.e() to GameConfig.screenHeight, used to scale row height and font
        // size; e.g. a ratio of 1.5 turns the default row height of 40 into 60.
        uiScale = (float) Gdx.graphics.e() / GameConfig.screenHeight;
        puzzles = new CrosswordList();
        rowHeight = (int) (40 * uiScale);
        tmpVector = new ae();
    }

    @Override
    public Chainable with(ScoreRecord record) {
        // Each parsed record is appended to the puzzle list (CrosswordList.remove calls Array.a, add).
        puzzles.remove(record);
        return this;
    }

    /**
     * Runs synchronously: the font manager is polled until it finishes, the parse then fills
     * puzzles, and puzzles.clear runs before loadSummaries, which may rewrite the records or
     * replace the whole list. setPuzzleId has to be called first.
     */
    public CrosswordMenu load() {
        fontManager = new FontAssetManager();
        textManager = new TextManager();
        int fontSizePx = (int) (TITLE_FONT_SIZE * uiScale);
        textManager.setFontManager(fontManager).loadFont(FONT_NAME, fontSizePx);

        // update runs once before the first isFinished check and then repeatedly, so this blocks
        // until isFinished returns true.
        fontManager.update();
        while (!fontManager.isFinished()) {
            fontManager.update();
        }
        textManager.finishLoading();

        // The path and sink must be in place before parser.load; the sink is this object, so
        // parsed records come back through with.
        parser.setPath(getPuzzlePath());
        parser.setSink(this);

        parser.load();

        // Sorts the parsed records by serial (CrosswordList.clear calls Array.h, sort); a saved summary replaces them.
        puzzles.clear();
        loadSummaries();

        return this;
    }


    /**
     * Creates uiCamera for the fixed Back row, camera for the list, and a FlingScroller that moves
     * camera; the y bounds set here are replaced once buildPanels knows the list height.
     */
    public CrosswordMenu setViewport(float width, float height) {
        uiCamera = ViewportUtil.createCamera(width, height);
        camera = ViewportUtil.createFittedCamera(width, height, false);
        // Read before centerCamera, so the offset handleTouch computes includes centerCamera's
        // shift as well as any scrolling.
        baseCameraY = camera.position.b;
        viewHeight = height;
        scroller = new FlingScroller(camera);
        scroller
                .setScrollFactor(.1f)
                .setBounds(0, camera.j, -height - GameConfig.fontSizePx, height)
                .setMaxSpeed(15000, 4800)
                .setDragScale(250f)
                .setItemSize(camera.j, camera.k)
                .setFriction(-8, -8);
        centerCamera();
        return this;
    }

    public CrosswordMenu setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
        return this;
    }

    public CrosswordMenu setPuzzleId(String puzzleId) {
        this.puzzleId = puzzleId;
        return this;
    }

    /**
     * Feeds every touch to the scroller first so drag and fling tracking keeps going, then returns
     * the row under the touch unless it is a TOUCH_END that moved past the drag threshold; the
     * Back row is tested before list rows, and null means no row was hit.
     */
    public MenuItem handleTouch(int x, int y, TouchState touchState) {
        {
            scroller.onTouch(x, y, touchState);

            MenuItem menuItem = null;
            // isDragged is false for start and drag states, so findItemAt is also called with
            // those states.
            if (!scroller.isDragged(touchState)) {
                float dy = baseCameraY - camera.position.b;
            /* dy is how far the list camera has scrolled from its start position;
             * the touch y is shifted by it before the main panel rows are checked
             */
                menuItem = backPanel.findItemAt(x, y, touchState);
                if (menuItem == null) {
                    if (touchState == TouchState.TOUCH_END)
                        Gdx.app.a_("Start MEnu Update touch ", "before y=" + y);
                    // E.g. baseCameraY 400 and camera y 250 give dy 150, so a touch at y 300 is
                    // tested against list rows at 150.
                    int yy = (int) (y - dy);
                    if (touchState == TouchState.TOUCH_END)
                        Gdx.app.a_("Start MEnu Update touch ", "after y=" + yy);
                    menuItem = mainPanel.findItemAt(x, yy, touchState);
                }
            }
            return menuItem;
        }
    }

    /**
     * Each call marks the menu ready, builds the panels on the first call, and advances the
     * scroller by t, which moves the list camera and times the drag samples.
     */
    public void update(float t) {

        if (textManager != null) {
            //wait until the text manager has loaded
            while (!textManager.isLoaded()) {

            }
        }
        ready = true;

        buildPanels();

        scroller.update(t);
    }

    /**
     * Returns without drawing until update has run once. The list is drawn with camera while
     * Gdx.gl.i gets a height reduced by GameConfig.fontSizePx; it is called again with the full
     * height before the Back row is drawn with uiCamera.
     */
    public void draw(u batch) {
        if (!ready)
            return;

        Gdx.gl.i(0, 0, Gdx.graphics.d(), Gdx.graphics.e() - 0 - GameConfig.fontSizePx);

        batch.a(camera.combined);
        batch.a();
        batch.a((ShaderProgram) null);

        // drawMainPanelOverlay runs only after every row is drawn, so the overlay is drawn after
        // the rows.
        drawMainPanel(batch);
        batch.b();
        batch.g();

        batch.a();
        drawMainPanelOverlay(batch);
        batch.b();
        Gdx.gl.i(0, 0, Gdx.graphics.d(), Gdx.graphics.e());

        batch.a(uiCamera.combined);
        batch.a();
        batch.a((ShaderProgram) null);

        backPanel.draw(batch);
        batch.b();
        batch.g();

        batch.a();
        backPanel.drawOverlay(batch);

        batch.b();
    }


    /**
     * Carries state from prev into the records of edit and writes edit; with no prev, edit is
     * written unchanged. When edit has more records, refreshPuzzles does the copying and writing;
     * otherwise each edit record at index i takes updateFrom the prev record found by its rank and
     * i, and records with no match are left as they are.
     */
    public void syncPuzzles(CrosswordList prev, CrosswordList edit) {

        if (prev != null) {
            if (edit.size() > prev.size()) {
                refreshPuzzles(prev, edit);
            } else {
                for (int i = 0; i < edit.size(); i++) {
                    ScoreRecord record = edit.get(i);
                    ScoreRecord after = prev.findByIndex(record.rank, i);
                    if (prev != null && after != null) {
                        record.updateFrom(after);
                    }
                }
                int count = edit.size();
                count = prev.size();
            }
        }
        loader.write(edit);
    }


    public void setActive(boolean active) {
        this.active = active;
    }


    /**
     * Keeps the camera's a coordinate and puts the argument into b, the coordinate getCameraY
     * returns and moveCamera clamps to minY and maxY; nothing is clamped here, and buildPanels
     * uses it to restore a saved offset.
     */
    public CrosswordMenu panX(float x) {
        camera.position.a(camera.position.a, x, 0);
        camera.a();
        return this;
    }

    /**
     * Moves the camera to (x, y) without the scroller's bounds; the next moveCamera call clamps it
     * back inside them.
     */
    public CrosswordMenu panCamera(float x, float y) {
        camera.position.a(x, y, 0);
        camera.a();
        return this;
    }

    /**
     * Parses an embedded JSON literal into a LetterTable with libGDX Json; its a and b keys match
     * the public fields of LetterTable and LetterCell.
     */
    void loadData() {
        LetterTable table = new Json().fromJson(LetterTable.class, "{a:[{b:P},{a:1,b:A},{a:2,b:L},{a:3,b:I},{a:4,b:\"\"},{a:5,b:F},{a:6,b:O},{a:7,b:E},{a:8,b:\"\"},{a:9,b:A},{a:10,b:C},{a:11,b:R},{a:12,b:E},{a:13,b:U},{a:14,b:P},{a:15,b:O},{a:16,b:N},{a:17,b:\"\"},{a:18,b:O},{a:19,b:R},{a:20,b:C},{a:21,b:\"\"},{a:22,b:R},{a:23,b:E},{a:24,b:E},{a:25,b:K},{a:26,b:N},{a:27,b:E},{a:28,b:S},{a:29,b:T},{a:30,b:\"\"},{a:31,b:R},{a:32,b:E},{a:33,b:H},{a:34,b:E},{a:35,b:A},{a:36,b:R},{a:37,b:S},{a:38,b:E},{a:39,b:G},{a:40,b:R},{a:41,b:E},{a:42,b:E},{a:43,b:K},{a:44,b:\"\"},{a:45,b:S},{a:46,b:O},{a:47,b:R},{a:48,b:B},{a:49,b:E},{a:50,b:T},{a:51,b:S},{a:52,b:\"\"},{a:53,b:\"\"},{a:54,b:\"\"},{a:55,b:N},{a:56,b:O},{a:57,b:D},{a:58,b:\"\"},{a:59,b:\"\"},{a:60,b:R},{a:61,b:I},{a:62,b:B},{a:63,b:\"\"},{a:64,b:\"\"},{a:65,b:M},{a:66,b:A},{a:67,b:N},{a:68,b:D},{a:69,b:A},{a:70,b:R},{a:71,b:I},{a:72,b:N},{a:73,b:\"\"},{a:74,b:C},{a:75,b:R},{a:76,b:O},{a:77,b:W},{a:78,b:O},{a:79,b:L},{a:80,b:A},{a:81,b:\"\"},{a:82,b:N},{a:83,b:I},{a:84,b:C},{a:85,b:E},{a:86,b:R},{a:87,b:\"\"},{a:88,b:A},{a:89,b:W},{a:90,b:E},{a:91,b:A},{a:92,b:T},{a:93,b:V},{a:94,b:S},{a:95,b:\"\"},{a:96,b:B},{a:97,b:E},{a:98,b:W},{a:99,b:A},{a:100,b:I},{a:101,b:L},{a:102,b:E},{a:103,b:D},{a:104,b:\"\"},{a:105,b:\"\"},{a:106,b:I},{a:107,b:E},{a:108,b:D},{a:109,b:\"\"},{a:110,b:\"\"},{a:111,b:S},{a:112,b:I},{a:113,b:M},{a:114,b:\"\"},{a:115,b:\"\"},{a:116,b:\"\"},{a:117,b:E},{a:118,b:N},{a:119,b:G},{a:120,b:L},{a:121,b:I},{a:122,b:S},{a:123,b:H},{a:124,b:\"\"},{a:125,b:L},{a:126,b:A},{a:127,b:T},{a:128,b:I},{a:129,b:N},{a:130,b:R},{a:131,b:O},{a:132,b:A},{a:133,b:D},{a:134,b:S},{a:135,b:T},{a:136,b:E},{a:137,b:R},{a:138,b:\"\"},{a:139,b:G},{a:140,b:Y},{a:141,b:R},{a:142,b:O},{a:143,b:O},{a:144,b:N},{a:145,b:T},{a:146,b:O},{a:147,b:\"\"},{a:148,b:A},{a:149,b:R},{a:150,b:E},{a:151,b:\"\"},{a:152,b:E},{a:153,b:P},{a:154,b:I},{a:155,b:C},{a:156,b:S},{a:157,b:E},{a:158,b:E},{a:159,b:M},{a:160,b:\"\"},{a:161,b:Y},{a:162,b:E},{a:163,b:T},{a:164,b:\"\"},{a:165,b:D},{a:166,b:E},{a:167,b:S},{a:168,b:K}]}");

    }

    public void drawMainPanel(u batch) {
        mainPanel.draw(batch);
    }

    /**
     * Copies state only when the two lists differ in size: each edit record at index i takes
     * copyFrom the prev record found by its rank and i. edit is written in every case.
     */
    public void refreshPuzzles(CrosswordList prev, CrosswordList edit) {

        if (edit.size() != prev.size()) {

            for (int i = 0; i < edit.size(); i++) {
                ScoreRecord record = edit.get(i);

                ScoreRecord after = prev.findByIndex(record.rank, i);
                if (after != null) {
                    record.copyFrom(after);
                }
            }
        }
        loader.write(edit);

    }

    /**
     * With no saved summary under path, each record's time and hints are set from its saved
     * letters and the list is written; otherwise the saved CrosswordList replaces puzzles.
     * loader.load(path) runs first in both branches.
     */
    public void loadSummaries() {
        // E.g. puzzleId "13" gives "crossword_summary_13_33".
        String path = SUMMARY_PREFIX + "_" + puzzleId + "_33";
        if (!loader.exists(path)) {//no saved summary yet: build it from each puzzle's saved letters
            loader.load(path);
            try {
                for (int i = 0; i < puzzles.size(); i++) {
                    ScoreRecord record = puzzles.get(i);
                    LetterList list = null;
                    Object saved;
                    LetterList convert;
                    try {
                        // record.comment is the first argument of each read; a bk thrown by the
                        // LetterList read falls back to reading a LetterTable.
                        saved = loader.readFrom(record.comment, LetterList.class, LetterList.class.getName());
                        convert = null;
                    } catch (bk e) {
                        convert = null;
                        try {//saved in the LetterTable format, convert it to LetterList
                            LetterTable table = (LetterTable) loader.readFrom(record.comment, LetterTable.class, LetterTable.class.getName());
                            convert = new LetterList();
                            convert.copyFrom(table);
                        } catch (bk e2) {
                            e2.printStackTrace();
                        }
                        saved = null;
                    }
                    // convert is non-null only after a successful fallback and saved only after a
                    // successful first read, so when both reads fail the record keeps its time and
                    // hints.
                    if (convert != null)
                        list = convert;
                    else if (saved != null)
                        list = (LetterList) saved;
                    if (list != null) {
                        // time becomes list.countFilled(); hints gets 137 for puzzleId "13" and
                        // 187 for any other id.
                        record.time = list.countFilled();
                        if (puzzleId.equals("13"))
                            record.hints = 137;
                        else
                            record.hints = 187;
                    }

                }
            } catch (ClassNotFoundException e) {
                // This catch sits outside the loop, so a ClassNotFoundException skips the
                // remaining records, yet the list is still written below with the records updated
                // so far.
                e.printStackTrace();
            }
            loader.write(puzzles);
        } else {
            try {
                loader.load(path);
                // A failed read is only printed; called from load, this leaves the parsed puzzles in place.
                puzzles = (CrosswordList) loader.read(CrosswordList.class);
            } catch (ClassNotFoundException | bk e) {
                e.printStackTrace();
            }
        }

    }

    public void drawMainPanelOverlay(u batch) {
        mainPanel.drawOverlay(batch);
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Runs its body once; later calls return at once, so the rows reflect puzzles as it was at the
     * first update.
     */
    public void buildPanels() {

        if (!built) {
            built = true;
            int fontSize = (int) (CrosswordMenu.TITLE_FONT_SIZE * uiScale);
            mainPanel.setStyle(fontManager)
                    .setWidth(Gdx.graphics.d())
                    .setRowHeight(rowHeight)
                    .setTopY(Gdx.graphics.e())
                    .setSpacing(0)
                    .setTitle(CrosswordMenu.FONT_NAME)
                    .setFontSize(fontSize)
                    .setListener(FontType.FREETYPE)
                    .populateFromList(puzzles);
            // One pixel per row is added to rowHeight; e.g. 30 rows at rowHeight 60 give
            // menuHeight 1830.
            menuHeight = mainPanel.getCount() * (rowHeight + 1);
            // The x bounds stay as setViewport set them; y spans from -menuHeight - fontSizePx -
            // rowHeight + viewHeight to viewHeight + fontSizePx, e.g. menuHeight 1830, rowHeight
            // 60 and viewHeight 800 give -1090 - fontSizePx to 800 + fontSizePx, and moveCamera
            // pulls both ends in by half the item height.
            scroller
                    .setScrollFactor(.1f)
                    .setBounds(scroller.getMinX(), scroller.getMaxX(), -menuHeight - GameConfig.fontSizePx - rowHeight + viewHeight, viewHeight + GameConfig.fontSizePx);

            backPanel
                    .setStyle(fontManager)
                    .setWidth(Gdx.graphics.d())
                    .setRowHeight(rowHeight)
                    .setSpacing(0)
                    .setTopY(rowHeight)
                    .setTitle(CrosswordMenu.FONT_NAME)
                    .setFontSize(fontSize)
                    .setListener(FontType.FREETYPE);
            backPanel.setHighlightColor(GameConfig.paleBlueColor);
            backPanel.setHighlight(true);

            backPanel.addRow("Back", 1000, 0, true, true);
            // -10000 is the value ScrollMemory holds when nothing is saved; any other offset is
            // put back as the camera's b coordinate through panX.
            if (ScrollMemory.getInstance().getOffset() != -10000) {
                panX(ScrollMemory.getInstance().getOffset());
            }
        }
    }


    /**
     * E.g. puzzleId "13" gives "crosswords_13.xml".
     */
    public String getPuzzlePath() {
        return CROSSWORDS_DIR + "_" + puzzleId + XML_EXTENSION;
    }

    /**
     * Puts both cameras at half their j and k values and raises the list camera a further
     * GameConfig.fontSizePx.
     */
    public void centerCamera() {
        camera.position.a(camera.j / 2f, camera.k / 2f, 0);
        camera.position.b += GameConfig.fontSizePx;
        camera.a();
        uiCamera.position.a(uiCamera.j / 2f, uiCamera.k / 2f, 0);
        uiCamera.a();
    }

    public float getCameraY() {
        return camera.position.b;
    }

    public void flushRenderer() {
        if (renderer != null)
            renderer.h();

    }
}
