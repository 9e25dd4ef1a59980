/*
 * Plays the first puzzle of the Easy list on a 480x800 Robolectric screen by sending taps and key
 * presses through LauncherDriver, then reads the game's objects by reflection to check the grid,
 * the clue bar, the keypad, the hint menu, saving and the list's summary. Before each test, setUp
 * clears static state, launches the app, taps the Easy row and opens that list's first puzzle,
 * which fills game, grid and puzzle. The helpers turn cell indexes and key labels into screen
 * points, and they rebuild the expected letters from the word list.
 */
package com.lorvolin.crossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Color;
import com.lorvolin.crossword.android.AndroidLauncher;
import com.lorvolin.crossword.billing.LauncherDriver;
import com.lorvolin.screens.StartScreen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Jobs 3 to 6 and a harmless mistake: a puzzle of the Easy list opened, played, helped and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PuzzleTest {
    /** The grid fills the top 576 px; the keypad's three rows of 40 px start at 680. */
    static final float GRID_HEIGHT = 576;
    static final float KEYPAD_TOP = 680;
    /**
     * The hint menu's rows are tapped at x 240, the middle of the 480-wide screen, and are spaced
     * 70 px apart in Android's y-down touch coordinates.
     */
    static final float HINT_X = 240;
    static final float CORRECTION_Y = 200;
    static final float SHOW_LETTER_Y = 270;
    static final float SHOW_WORD_Y = 340;
    static final float SHOW_SOLUTION_Y = 410;
    static final float CLEAR_SOLUTION_Y = 480;
    /**
     * This one row holds two buttons: a tap at x 340 closes the menu and a tap at x 140 quits the
     * puzzle.
     */
    static final float QUIT_BACK_Y = 585;

    /**
     * These fields are set by setUp and again by each call to openFirstPuzzle, so they always
     * refer to the puzzle screen opened last.
     */
    AndroidLauncher launcher;
    GameScreen game;
    CrosswordPuzzle grid;
    /**
     * This is the first list item's text, which also names the save file that saved() builds.
     */
    String puzzle;

    @Before
    public void setUp() throws Exception {
        // Static preferences and scroll memory survive between Robolectric tests, so they are
        // cleared before the launch.
        LauncherDriver.reset();
        launcher = LauncherDriver.launch().get();
        LauncherDriver.tap(launcher, LauncherDriver.ROW_X, LauncherDriver.EASY_Y);
        openFirstPuzzle();
    }

    void openFirstPuzzle() throws Exception {
        // The list is read from the start screen's firstMenu field, so the Easy row must already
        // have been tapped.
        CrosswordMenu easy = (CrosswordMenu) LauncherDriver.field(LauncherDriver.screen(launcher), "firstMenu");
        puzzle = easy.mainPanel.items.get(0).getText();
        LauncherDriver.tap(launcher, LauncherDriver.ROW_X, MainMenuTest.rowY(easy, 0));
        // The 300 ms idle lets the screen change finish before gameLogic is read from the new
        // screen.
        LauncherDriver.idle(300);
        game = (GameScreen) LauncherDriver.field(LauncherDriver.screen(launcher), "gameLogic");
        grid = game.sceneRenderer.grid;
    }

    void tapCell(int index) {
        int n = grid.getGridSize();
        // The index is split into column index % n and row index / n, and the tap lands at the
        // middle of that cell. For n = 13 and index 14, the tap goes to x = 480/13*1.5 ≈ 55.4 and
        // y = 576/13*1.5 ≈ 66.5.
        LauncherDriver.tap(launcher, 480f / n * (index % n + .5f), GRID_HEIGHT / n * (index / n + .5f));
    }

    void tapKey(String text) {
        int i = Arrays.asList(KeypadLayout.TEXTS).indexOf(text);
        // Keypad columns are 48 px wide and its rows are 40 px high, below KEYPAD_TOP; a key in
        // row 0 is tapped at y = 680 + 0.5*40 = 700.
        LauncherDriver.tap(launcher, (KeypadLayout.columnStart[i] + KeypadLayout.columnSpan[i] / 2) * 48,
                KEYPAD_TOP + (KeypadLayout.rowStart[i] + .5f) * 40);
    }

    Word firstWord(Direction direction) {
        WordList words = game.sceneRenderer.wordList;
        for (int i = 0; i < words.size(); i++) {
            Word word = words.getWord(i);
            // This returns the first word in the list order that has the given direction and does
            // not start at the cell already selected.
            if (word.direction == direction && word.getStartX() * grid.getGridSize() + word.getStartY() != grid.getSelectedIndex()) {
                return word;
            }
        }
        throw new AssertionError("no " + direction + " word");
    }

    int start(Word word) {
        // startX counts rows and startY counts columns here: with n = 13, a word at startX 2 and
        // startY 3 starts at cell 29.
        return word.getStartX() * grid.getGridSize() + word.getStartY();
    }

    String text(int index) {
        return grid.getCell(index).getText();
    }

    File saved() {
        return new File(launcher.getFilesDir(), "bin/" + puzzle + ".json");
    }

    @Test
    public void tappingAPuzzleOpensItsGridClueAndKeypad() throws Exception {
        // A 13-cell side gives 169 cells; tapping the start of an across word shows its clue
        // followed by the length in brackets.
        assertTrue(LauncherDriver.screen(launcher) instanceof com.lorvolin.screens.GameScreen);
        assertEquals(13, grid.getGridSize());
        assertEquals(13 * 13, grid.getCellCount());
        Word across = firstWord(Direction.ACROSS);
        tapCell(start(across));
        assertEquals(across.getClue() + " (" + across.getLength() + ")", grid.headerCell.getText());
        assertEquals(29, game.sceneRenderer.hud.buttons.length);
    }

    @Test
    public void theClueBarArrowsStepToThePreviousAndNextWord() throws Exception {
        Word across = firstWord(Direction.ACROSS);
        tapCell(start(across));
        String clue = grid.headerCell.getText();
        // grid.barY is measured upward from the bottom of the screen, so it is subtracted from the
        // 800 px height to get the touch y of the bar's middle.
        float barY = 800 - (grid.barY - grid.barHeight / 2);
        // beside the previous arrow, in the bar
        LauncherDriver.tap(launcher, 60, barY);
        assertEquals(clue, grid.headerCell.getText());
        // The arrows sit 17 px in from each edge: the right one moves to the next clue and the
        // left one moves back to the original clue.
        LauncherDriver.tap(launcher, 480 - 17, barY);
        String next = grid.headerCell.getText();
        assertFalse(clue.equals(next));
        LauncherDriver.tap(launcher, 17, barY);
        assertEquals(clue, grid.headerCell.getText());
    }

    @Test
    public void tapsSelectAndToggleKeypadTypesAndErases() throws Exception {
        Word down = firstWord(Direction.DOWN);
        int cell = start(down);

        tapCell(cell);
        assertEquals(cell, grid.getSelectedIndex());
        // The first tap selects the cell across, and a second tap on the same cell switches it to
        // down.
        assertEquals(Direction.ACROSS, grid.getDirection());
        tapCell(cell);
        assertEquals(Direction.DOWN, grid.getDirection());
        assertEquals(down.getClue() + " (" + down.getLength() + ")", grid.headerCell.getText());

        tapKey("Q");
        assertEquals("Q", text(cell));
        // Typing moves the cursor along the word; for a down word it moves one row, which is
        // gridSize cells.
        assertEquals(cell + grid.getGridSize(), grid.getSelectedIndex());
        // erase clears the cell under the cursor and steps back: twice clears the typed letter
        tapKey("*");
        tapKey("*");
        assertEquals("", text(cell));
    }

    static boolean red(Cell cell) throws Exception {
        Color color = (Color) LauncherDriver.field(LauncherDriver.field(cell.actor, "primaryLabel"), "color");
        // The cell is taken as red when its label color has J equal to 1 and K equal to 0.
        return color.J == 1f && color.K == 0f;
    }

    /** The puzzle's letters as its words give them (null for a black cell). */
    String[] solution() {
        int n = grid.getGridSize();
        String[] letters = new String[n * n];
        WordList words = game.sceneRenderer.wordList;
        for (int i = 0; i < words.size(); i++) {
            Word word = words.getWord(i);
            for (int j = 0; j < word.getAnswer().length(); j++) {
                // An across word's letters are one cell apart and a down word's letters are n
                // cells apart, so a down word starting at 5 in a 13-grid fills cells 5, 18 and 31.
                // Cells that no word reaches stay null.
                letters[start(word) + j * (word.direction == Direction.ACROSS ? 1 : n)] = word.getAnswer().substring(j, j + 1);
            }
        }
        return letters;
    }

    /** An across word at the start of a row whose row above ends in a letter cell. */
    Word acrossWordAfterALetterCell() {
        WordList words = game.sceneRenderer.wordList;
        for (int i = 0; i < words.size(); i++) {
            Word word = words.getWord(i);
            if (word.direction == Direction.ACROSS && word.getStartX() > 0 && word.getStartY() == 0
                    && grid.getCell(start(word) - 1).isSelected()) {
                return word;
            }
        }
        throw new AssertionError("no across word after a letter cell");
    }

    @Test
    public void hintMenuChecksRevealsClearsAndQuits() throws Exception {
        String[] solution = solution();
        Word across = acrossWordAfterALetterCell();
        int cell = start(across);
        tapCell(cell);
        // The typed letter always differs from the answer, so the correction check has something
        // to mark red.
        String wrong = "Q".equals(solution[cell]) ? "Z" : "Q";
        tapKey(wrong);

        LauncherDriver.key(launcher, KeyEvent.KEYCODE_M);
        assertTrue(game.hud.isVisible());
        LauncherDriver.tap(launcher, HINT_X, CORRECTION_Y);
        // The correction toggle is saved to the cross_rc preferences, and the cell turns red or
        // back again each time it is tapped.
        assertEquals("true", LauncherDriver.savedPreference(launcher, "check_step"));
        assertTrue(red(grid.getCell(cell)));
        LauncherDriver.tap(launcher, HINT_X, CORRECTION_Y);
        assertEquals("false", LauncherDriver.savedPreference(launcher, "check_step"));
        assertFalse(red(grid.getCell(cell)));

        LauncherDriver.tap(launcher, HINT_X, SHOW_LETTER_Y);
        assertFalse(game.hud.isVisible());
        // After the typed letter the cursor sits on cell + 1, so revealing a letter fills that
        // cell and leaves the wrong letter in cell.
        assertEquals(solution[cell + 1], text(cell + 1));
        assertEquals(wrong, text(cell));

        tapCell(cell);
        LauncherDriver.key(launcher, KeyEvent.KEYCODE_M);
        LauncherDriver.tap(launcher, HINT_X, SHOW_WORD_Y);
        assertFalse(game.hud.isVisible());
        for (int i = cell; i < cell + across.getAnswer().length(); i++) {
            assertEquals(solution[i], text(i));
        }
        // Revealing the word fills only its own cells, so the row above keeps its empty last cell.
        assertEquals("the row above keeps its end", "", text(cell - 1));

        LauncherDriver.key(launcher, KeyEvent.KEYCODE_M);
        LauncherDriver.tap(launcher, HINT_X, SHOW_SOLUTION_Y);
        for (int i = 0; i < grid.getCellCount(); i++) {
            // In the revealed solution, black cells, which are null in solution(), show an empty
            // string.
            assertEquals(solution[i] == null ? "" : solution[i], text(i));
        }
        LauncherDriver.tap(launcher, HINT_X, CLEAR_SOLUTION_Y);
        for (int i = 0; i < grid.getCellCount(); i++) {
            assertEquals("", text(i));
        }
        LauncherDriver.tap(launcher, 340, QUIT_BACK_Y);
        assertFalse(game.hud.isVisible());

        LauncherDriver.key(launcher, KeyEvent.KEYCODE_M);
        LauncherDriver.tap(launcher, 140, QUIT_BACK_Y);
        LauncherDriver.idle(100);
        assertTrue(LauncherDriver.screen(launcher) instanceof StartScreen);
        // Quitting writes the puzzle's save file under bin/ and returns to the start screen.
        assertTrue(saved().isFile());
    }

    JSONObject summaryOf(String name) throws Exception {
        // The summary file is a JSON object with an items array; each item's comment field holds a
        // puzzle's name.
        JSONArray items = new JSONObject(new String(Files.readAllBytes(
                new File(launcher.getFilesDir(), "bin/crossword_summary_13_33.json").toPath()), StandardCharsets.UTF_8))
                .getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            if (name.equals(items.getJSONObject(i).getString("comment"))) {
                return items.getJSONObject(i);
            }
        }
        throw new AssertionError("no summary of " + name + " in " + items);
    }

    @Test
    public void progressIsSavedListedAndRestored() throws Exception {
        int letters = 0;
        for (int i = 0; i < grid.getCellCount(); i++) {
            // Cells that report isSelected() are counted as letter cells; the summary's hints
            // value must equal this count.
            letters += grid.getCell(i).isSelected() ? 1 : 0;
        }
        int cell = start(firstWord(Direction.ACROSS));
        tapCell(cell);
        tapKey("Q");
        // The S key saves. The letters array in the saved file is indexed by cell, and each entry
        // repeats its own index.
        LauncherDriver.key(launcher, KeyEvent.KEYCODE_S);
        JSONArray written = new JSONObject(new String(Files.readAllBytes(saved().toPath()), StandardCharsets.UTF_8))
                .getJSONArray("letters");
        assertEquals("Q", written.getJSONObject(cell).getString("letter"));
        assertEquals(cell, written.getJSONObject(cell).getInt("index"));

        // The cursor has moved on to cell + 1, so Z lands there and is saved when the back key
        // leaves the puzzle.
        tapKey("Z");
        LauncherDriver.key(launcher, KeyEvent.KEYCODE_BACK);
        LauncherDriver.idle(300);
        StartScreen menu = (StartScreen) LauncherDriver.screen(launcher);
        CrosswordMenu list = (CrosswordMenu) LauncherDriver.field(menu, "firstMenu");
        assertTrue(list.isActive());
        JSONObject summary = summaryOf(puzzle);
        assertEquals(2, summary.getInt("time"));
        assertEquals(letters, summary.getInt("hints"));
        SegmentedBar bar = list.mainPanel.items.get(0).glow;
        // With two letters typed, the fill level is 200 / letters; for 100 letter cells that is
        // 2.0.
        assertEquals(200f / letters, bar.fillLevel, 0.01f);
        assertEquals(0.5f, bar.segments[0].getTint().K, 0f);
        assertEquals(1f, bar.segments[1].getTint().J, 0f);

        // Reopening the same puzzle restores both typed letters from its save file.
        openFirstPuzzle();
        assertEquals("Q", text(cell));
        assertEquals("Z", text(cell + 1));
    }

    @Test
    public void aKeyThatIsNoLetterAndATapOnABlackCellChangeNothing() throws Exception {
        int black = 0;
        // Starting at cell 0, the loop skips every cell that reports isSelected(), so black ends
        // on the first cell that does not.
        while (grid.getCell(black).isSelected()) {
            black++;
        }
        int selected = grid.getSelectedIndex();
        String[] before = new String[grid.getCellCount()];
        for (int i = 0; i < before.length; i++) {
            before[i] = text(i);
        }

        LauncherDriver.key(launcher, KeyEvent.KEYCODE_1);
        tapCell(black);

        assertTrue(LauncherDriver.screen(launcher) instanceof com.lorvolin.screens.GameScreen);
        assertEquals(selected, grid.getSelectedIndex());
        assertEquals(Direction.ACROSS, grid.getDirection());
        for (int i = 0; i < before.length; i++) {
            assertEquals(before[i], text(i));
        }
        assertFalse(game.hud.isVisible());
        // Neither the non-letter key nor the tap on a black cell writes a save file.
        assertFalse(saved().exists());
    }
}
