/*
 * Hosts one crossword: creates the parser, grid, word list, answer checker, theme loader and
 * button pad, wires them to a shared timeline, and routes touches, keys and timeline state changes
 * to them. Keys become trigger codes fired through onKeyRemoved and onKeyValue, and the timeline
 * calls onStateChanged, which dispatches by node priority to grid and checker actions. loadPuzzle
 * parses the file, builds the grid, restores saved letters, then fills and checks answers, in that
 * order, because checkAll reads what fillAnswers builds. showSummary saves the current letters and
 * updates the matching score record.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.bk;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.actor3.RenderLayer;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.NodeState;
import com.lorvolin.timeline.StateListener;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TimelineListener;
import com.lorvolin.timeline.TriggerType;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.JsonAssetLoader;
import com.lorvolin.core.TouchState;

import java.util.HashMap;
import java.util.Map;

public class CrosswordScreen extends BaseScene implements TimelineListener, StateListener {
  public static final String GAME_TYPE = "cross";
  public static final String XML_EXTENSION = ".xml";
  CrosswordParser puzzle;
  CrosswordPuzzle grid;
  WordList wordList;
  AnswerChecker checker;
  JsonAssetLoader store;
  /**
   * Screen bands from createLayout: row is the grid height, column the bar height and depth the
   * button pad height.
   */
  Point3 layout;
  ThemeLoader title;
  ButtonPad hud;
  /**
   * Trigger code to value, filled by onKeyIndexed and read by onKeyValue.
   */
  Map<Integer, Integer> triggerIds;
  String puzzleName;
  FontAssetManager fontManager;
  float scale;

  public CrosswordScreen(Timeline timeline, RenderLayer props, FontAssetManager fontManager) {
    super(timeline, props);
    this.fontManager = fontManager;
    // The float cast keeps the fraction, so a 1080-pixel screen with a 720 design height gives 1.5
    // and 24-point fonts become 36.
    scale = (float) Gdx.graphics.getHeight() / GameConfig.screenHeight;
    initComponents();
  }

  /**
   * Index 3 with size type 2 gives cross_x15_3.xml; an unknown size type gives cross__3.xml.
   */
  public String fileName(int index, int sizeType) {
    return GAME_TYPE + "_" + getSizeCode(sizeType) + "_" + String.valueOf(index) + XML_EXTENSION;
  }

  @Override
  public void update(float delta) {
    // 44 is the P key
    if (comboTracker.isReleased(44)) {
      // Flips the flag once for each release of key 44; the tracker then advances by delta.
      toggled = !toggled;
    }

    comboTracker.update(delta);
    if (toggled) {

    }
  }

  @Override
  public void onTouch(float x, float y, TouchState event) {
    // Each touch goes to the grid first, then to the button pad.
    grid.handleTouch(x, y, event);
    hud.onTouch(x, y, event);
  }

  @Override
  public void onKey(int x) {
    // Key codes S, M, A, W, C and H map to their actions
    int code = -1;
    if (x == 47) {
      code = 71;
    } else if (x == 41) {
      code = 201;
    } else if (x == 29) {
      code = 203;
    } else if (x == 51) {
      code = 205;
    } else if (x == 31) {
      code = 204;
    } else if (x == 36) {
      code = 206;
    } else {
      // Keys outside the table are ignored.
      return;
    }

    // Every mapped code is in onKeyRemoved's list, so each one starts its trigger with true.
    onKeyRemoved(code);
  }

  /**
   * Same trigger setup as in AnswerChecker: attach first, then register code at the last node
   * position.
   */
  protected void sendTrigger(int code, Object value) {
    Node node = timeline.attach(this, code, TriggerType.STATE_TRIGGER);
    node.setValue(value);
    node.setRepeat(true);
    timeline.register(code, timeline.size() - 1);
  }

  /**
   * Needs initComponents to have run; parsing fills wordList before the grid is sized from it, and
   * saved letters are restored only after buildGrid, so they land on cells that exist.
   */
  public void loadPuzzle(int id, String fileName) {
    puzzleName = fileName;
    puzzle.setPath(fileName);
    puzzle.setGrid(wordList);
    puzzle.load();
    title.load();
    title.parseTheme(fileName);

    // The grid takes the full width and the row band; the bar's y is column plus depth.
    int w = Gdx.graphics.getWidth();
    int h = layout.row;
    int screenHeight = Gdx.graphics.getHeight();
    int barHeight = layout.column;
    int barY = layout.column + layout.depth;
    grid
      .setGridSize(puzzle.getSize())
      .setGridLayout(puzzle.getGridFill())
      .setDimensions(w, h, false)
      .setOrigin(screenHeight, 0)
      .setBarHeight((float) barHeight)
      .setBarY((float) barY)
      .buildGrid();

    // Saved letters are read as a LetterList first; if that read throws bk, the read is retried as
    // a LetterTable and converted with copyFrom.
    store.load(fileName);
    try {
      Object saved = store.read(LetterList.class);
      if (saved != null) {
        grid.setAssignments((LetterList) saved);
      }
    } catch (ClassNotFoundException exc) {
      exc.printStackTrace();
    } catch (bk exc) {
      exc.printStackTrace();
      // Fall back to the LetterTable format
      try {
        Object saved = store.read(LetterTable.class);
        if (saved != null) {
          LetterTable table = ((LetterTable) saved);
          LetterList letters = new LetterList();
          letters.copyFrom(table);
          grid.setAssignments(letters);
        }
      } catch (ClassNotFoundException | bk c) {
        c.printStackTrace();
      }
    }

    // Answers must be filled before checkAll compares cells against them.
    checker.fillAnswers();
    checker.checkAll();

    // h is reused as the button pad height and offset.
    h = layout.depth;
    int fontSize = (int)(24.0F * scale);
    hud
      .setSize((float) Gdx.graphics.getWidth(), (float) h)
      .setOffset(h, 0)
      .setFontManager(fontManager)
      .setText("robotoconbold")
      .setVariant(fontSize)
      .build();
  }

  @Override
  public void draw(com.badlogic.gdx.graphics.g2d.u spriteBatch) {
    grid.draw(spriteBatch);
    hud.draw(spriteBatch);
  }

  @Override
  public void setTimeline(Timeline timeline) {

  }

  @Override
  public void onStateChanged(Node node, NodeState state) {
    // Dispatches on node priority; 101 expects a CellSlot value and 103 a Word, otherwise the
    // casts throw.
    switch (node.getPriority()) {
      case 101:
        CellSlot actor = (CellSlot) node.getValue();
        grid.handleKey(actor);
        break;
      case 71:
        showSummary();
        break;
      case 72:
        checker.selectWordAtCursor();
        break;
      case 103:
        grid.setClue((Word) node.getValue());
        break;
      case 104:
        checker.checkAll();
        break;
      case 202:
        // Flips check-step, then rechecks or clears marks to match the new setting, and starts
        // trigger 207 with the value 202.
        boolean on = GamePrefs.getInstance().isCheckStep();
        GamePrefs.getInstance().setCheckStep(!on);
        if (GamePrefs.getInstance().isCheckStep()) {
          checker.checkAll();
        } else {
          checker.refreshCells();
        }
        onKeyValue(207, 202);
        break;
      case 203:
        checker.revealAnswers();
        break;
      case 204:
        checker.revealCell();
        // The layer is hidden after a single-cell or single-word reveal.
        layer.setVisible(false);
        break;
      case 205:
        checker.revealWord();
        layer.setVisible(false);
        break;
      case 206:
        checker.clearAnswers();
        break;
      default:
        break;
    }
  }

  /**
   * Order matters: triggers exist before any key event, the layout is computed before the grid,
   * title is created before the grid and checker receive it, and checker.setTimeline comes last,
   * after its word list, grid and theme loader are set.
   */
  public void initComponents() {
    puzzle = new CrosswordParser();
    hud = new ButtonPad();
    wordList = new WordList();
    checker = new AnswerChecker();
    store = new JsonAssetLoader();
    triggerIds = new HashMap<>();
    title = new ThemeLoader();
    resetTriggers();

    layout = createLayout();
    int fontSize = (int)(24.0F * scale);
    int clueFontSize = (int)(20.0F * scale);
    grid = new CrosswordPuzzle()
            .setSkin(fontManager)
            .setFontSize(fontSize)
            .setFontName("robotoconbold")
            .setHeaderFontSize(clueFontSize)
            .setHeaderFontName("robotoconbold")
            .withStateManager(timeline)
            .setClues(title)
            .reset();

    hud.setTimeline(timeline);
    hud.init();
    checker
            .setWordList(wordList)
            .setGrid(grid)
            .setSolved(title)
            .setTimeline(timeline);

    // One subscription for each priority handled in onStateChanged, ten in all.
    timeline.subscribe(this, 101);
    timeline.subscribe(this, 71);
    timeline.subscribe(this, 103);
    timeline.subscribe(this, 72);
    timeline.subscribe(this, 104);
    timeline.subscribe(this, 202);
    timeline.subscribe(this, 203);
    timeline.subscribe(this, 204);
    timeline.subscribe(this, 205);
    timeline.subscribe(this, 206);
  }

  @Override
  public void onKeyIndexed(int index, int code) {
    triggerIds.put(index, code);
  }

  @Override
  public void onKeyValue(int index, Object value) {
    // Throws if index has no entry, since the null unboxes to int.
    int code = triggerIds.get(index);
    Node node = timeline.nodeAt(code);
    node.startWith(value);
  }

  public void renderOverlay(com.badlogic.gdx.graphics.g2d.u spriteBatch) {
    spriteBatch.g();
    grid.drawOverlay(spriteBatch);
    hud.drawOverlay(spriteBatch);
  }

  /**
   * Splits the screen height into 72%, 13% and 15% bands; a 1000-pixel height gives 720, 130 and
   * 150.
   */
  Point3 createLayout() {
    Point3 p = new Point3();
    float screenHeight = Gdx.graphics.getHeight();
    p.row = (int) (0.72F * screenHeight);
    p.column = (int) (screenHeight * 0.13F);
    p.depth = (int) (0.15F * screenHeight);

    return p;
  }

  public String getSizeCode(int sizeType) {
    // 1 gives x13, 2 gives x15, and anything else gives the empty string.
    String code = "";
    if (sizeType == 1)
    {
      code = "x13";
    }
    else if (sizeType == 2)
    {
      code = "x15";
    }

    return code;
  }

  public void showSummary() {
    // Saves the grid letters under the puzzle name before switching the store to the summary file.
    store.load(puzzleName);
    store.write(grid.buildAssignments());
    String size = "";
    // indexOf > 0 needs the code to sit past position 0, which holds for names from fileName
    // because they begin with cross_; with no match the name becomes crossword_summary__33.
    if (puzzleName.indexOf("x13") > 0)
    {
      size = "13";
    }
    else if (puzzleName.indexOf("x15") > 0)
    {
      size = "15";
    }
    String summaryName = "crossword_summary_" + size + "_33";
    store.load(summaryName);
    try {
      Object saved = store.read(CrosswordList.class);
      if (saved != null) {
        CrosswordList scores = (CrosswordList) saved;
        for (int u = 0; u < scores.size(); u++)
        {
          // Every record whose comment equals the puzzle name is updated, and the whole list is
          // written back afterward.
          if (scores.get(u).comment.equals(puzzleName))
          {
            ScoreRecord score = scores.get(u);
            if (score != null)
            {
              score.time = countAnswered();
              score.hints = countCompleted();
            }
          }
        }
        store.write(scores);
      }
    } catch (ClassNotFoundException | bk c) {
      c.printStackTrace();
    }
  }

  @Override
  public void onKeyRemoved(int index) {
    // Listed codes start their node with true; other codes do nothing.
    switch (index) {
      case 71:
      case 102:
      case 201:
      case 203:
      case 204:
      case 205:
      case 206:
        onKeyValue(index, true);
        break;
      default:
    }
  }

  /**
   * Counts selected cells whose text is neither null nor empty.
   */
  public int countAnswered() {
    int count = 0;
    for (int u = 0; u < grid.getCellCount(); u++)
    {
      if (grid.getCell(u).isSelected() && grid.getCell(u).getText() != null &&
          !grid.getCell(u).getText().equals(""))
      {
        count++;
      }
    }
    return count;
  }

  /**
   * Counts every selected cell, filled or not.
   */
  public int countCompleted() {
    int count = 0;
    for (int u = 0; u < grid.getCellCount(); u++)
    {
      if (grid.getCell(u).isSelected())
      {
        count++;
      }
    }
    return count;
  }

  public void resetTriggers() {
    // Registers eight repeating triggers, each starting false, in a fresh map.
    triggerIds = new HashMap<>();
    sendTrigger(71, false);
    sendTrigger(102, false);
    sendTrigger(201, false);
    sendTrigger(203, false);
    sendTrigger(204, false);
    sendTrigger(205, false);
    sendTrigger(206, false);
    sendTrigger(207, false);
  }
}
