/*
 * Builds an on-screen keypad of 29 Widget buttons and drives it, routing taps into a Timeline. The
 * buttons sit on a 10 by 3 unit grid taken from the KeypadLayout span tables. Call the fluent
 * setters first, then build, then set a timeline, then call init. init registers trigger 101 on
 * the timeline and creates the map that onKeyValue reads. onTouch highlights the nearest hit
 * button, and on touch end it sends that button's CellSlot to the node registered for 101.
 * onKeyRemoved with 101 sends true to the same node.
 */
package com.lorvolin.crossword;

import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.actor3.FontFileNames;
import com.lorvolin.actor3.Widget;
import com.lorvolin.api.Finder;
import com.lorvolin.atlas.GameAssets;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.TouchState;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TimelineListener;
import com.lorvolin.timeline.TriggerType;

import java.util.HashMap;
import java.util.Map;

public class ButtonPad implements TimelineListener {
    /**
     * Filled by build; every slot is later cast to Widget, so only Widget instances may be stored
     * here.
     */
    Finder[] buttons;
    /**
     * Grid divisors used by build: width / columns and height / rows give the size of one unit
     * cell.
     */
    int columns = 10;
    int rows = 3;
    int originY;
    int originX;
    float width;
    float height;
    FontAssetManager fontManager;
    String text;
    int variant;
    KeypadLayout layout;
    Timeline timeline;
    /**
     * Maps a trigger id (101 here) to a node position in the timeline. init creates it and
     * onKeyIndexed fills it.
     */
    Map<Integer, Integer> triggerIds;

    public ButtonPad() {
        layout = new KeypadLayout();
    }

    public ButtonPad build() {
        // Example: a 500 by 150 view gives unit cells of 50 by 50.
        float w = (width / columns); //10 columns
        float h = (height / rows); //3 rows
        buttons = new Finder[29];
        int sy = originY;
        int sx = originX;
        for (int i = 0; i < buttons.length; i++) {
            // Wraps i into the layout's slot range; the wrapped index is used for the text and
            // user-data lookups.
            int index = i % layout.size();

            //Create a new grid button
            buttons[i] = new Widget(i, GameAssets.keypadCell,
                    fontManager,
                    FontFileNames.fileName(text, variant));

            //Change particular button to character button
            if (layout.slotAt(i).kind == CellKind.CHARACTER) {
                ((Widget) buttons[i]).setText(layout.slotAt(index).text);
            } else if ("~".equals(layout.slotAt(i).text)) {
                //Menu button
                ((Widget) buttons[i]).setTexture(GameAssets.menuToggle);
            } else if ("/".equals(layout.slotAt(i).text)) {
                //Action button
                ((Widget) buttons[i]).setTexture(GameAssets.acrossToggle);
                ((Widget) buttons[i]).setHoverTexture(GameAssets.downToggle);
            } else if ("*".equals(layout.slotAt(i).text)) {
                //Backspace button
                ((Widget) buttons[i]).setTexture(GameAssets.backspace);
            }

            //Attach the layout slot to the button
            ((Widget) buttons[i]).setUserData(layout.slotAt(index));
            ((Widget) buttons[i]).setHoverTexture(GameAssets.selectCell);
            ((Widget) buttons[i]).setCoords(0, 0, 0);
            buttons[i].setEnabled(true);
            //Set any touch events the button listens for
            buttons[i].setSlot2(TouchState.TOUCH_START.GetValue());
            buttons[i].setSlot2(TouchState.TOUCH_END.GetValue());
            //Calculate the row span and column span of the button
            float span1 = ((int) (KeypadLayout.columnSpan[i] * w));
            int sx1 = ((int) (KeypadLayout.columnStart[i] * w));
            float span2 = ((int) (KeypadLayout.rowSpan[i] * h));
            int sy1 = ((int) (KeypadLayout.rowStart[i] * h));
            //Set the button position and dimensions
            buttons[i].setBounds(span1 / 2 + (sx1 + sx),
                    (sy - sy1) - (span2 / 2));
            ((Widget) buttons[i]).setSize(span1, span2);
            ((Widget) buttons[i]).setSecondaryScale(sx1 + sx);
            //Set up button colors
            ((Widget) buttons[i]).setColor(GameConfig.gridLineAlt);
            ((Widget) buttons[i]).setCoordsFromColor(GameConfig.brownAccentAlt);
        }
        return this;
    }

    public ButtonPad setSize(float wd, float ht) {
        width = wd; //The width of the grid view
        height = ht; //The height of the grid view
        return this;
    }

    public ButtonPad setVariant(int value) {
        variant = value; //Font style variant
        return this;
    }

    public ButtonPad setOffset(int sy, int sx) {
        originY = sy;
        originX = sx;
        return this;
    }

    public ButtonPad setFontManager(FontAssetManager manager) {
        fontManager = manager;
        return this;
    }

    public ButtonPad setText(String value) {
        text = value;
        return this;
    }

    public void onTouch(float x, float y, TouchState state) {
        // When several buttons are hit, the one with the smallest hit distance wins.
        int index = -1; float z = Float.MAX_VALUE;
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].hitTest(x, y, state.GetValue())) {
                if (z > buttons[i].getRange()) {
                    z = buttons[i].getRange();
                    index = i;
                }
            }
        }
        // If no button was hit, index stays -1 and the touch is ignored.
        if (index > -1) {
            Widget test = (Widget) buttons[index];
            // Every highlight is cleared first, so only the touched button ends up toggled by
            // pressKey.
            resetStates();
            pressKey(index);
            if (state == TouchState.TOUCH_END) {
                //Send the attached value of the tapped button
                onKeyValue(101, test.getUserData());
                // The highlight is cleared again after a release, so a tapped key does not stay
                // lit.
                resetStates();
            }
        }
    }

    /**
     * Attaches a repeating state-trigger node for this listener that carries value. It then
     * registers the id against size() - 1, the last position in the timeline.
     */
    protected void fireEvent(int index, Object value) {
        Node node = timeline.attach(this,
                index,
                TriggerType.STATE_TRIGGER);
        node.setValue(value);
        node.setRepeat(true);
        timeline.register(index,
                timeline.size() - 1);
    }

    public void draw(com.badlogic.gdx.graphics.g2d.u batch) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].draw(batch);
        }
    }

    @Override
    public void setTimeline(Timeline tl) {
        timeline = tl;
    }

    /**
     * Clears the alternate look on every button; onTouch calls this before each press and after
     * each release.
     */
    public ButtonPad resetStates() {
        for (int i = 0; i < buttons.length; i++) {
            ((Widget) buttons[i]).clearAlternate();
        }
        return this;
    }

    public ButtonPad pressKey(int index) {
        // Wraps indexes that are out of range, e.g. 30 with 29 buttons presses button 1.
        int m = index % buttons.length;
        ((Widget) buttons[m]).toggleAlternate();
        return this;
    }

    @Override
    public void onKeyIndexed(int index, int value) {
        triggerIds.put(index, value);
    }

    @Override
    public void onKeyValue(int index, Object value) {
        // The id must already map to a node position, because unboxing a missing entry throws
        // NullPointerException.
        index = triggerIds.get(index);
        timeline.nodeAt(index).startWith(value);
    }

    public void drawOverlay(com.badlogic.gdx.graphics.g2d.u batch) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].drawOverlay(batch);
        }
    }

    /**
     * Must run after a timeline is set and before any touch end. It creates triggerIds and
     * registers trigger 101 with the initial value false.
     */
    public void init() {
        triggerIds = new HashMap<Integer, Integer>();
        fireEvent(101, false);
    }

    @Override
    public void onKeyRemoved(int value) {
        // Only id 101 is handled; removing it starts that node with true, and other ids are
        // ignored.
        switch (value) {
            case 101:
                onKeyValue(value, true);
                break;
        }
    }
}
