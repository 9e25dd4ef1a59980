/*
 * Lays out a square crossword board from a comma-separated list of 0/1 cell flags, then animates
 * the letters of "CROSSWORD" into nine chosen cells. Set size, cell size, offset, font manager,
 * font name, font size and the word list before calling parse. parse fills values and cells and
 * then runs layoutCells. layoutCells counts the flagged cells in nine word segments, picks one
 * random cell per segment, shuffles those picks, and gives each a letter with a staggered keyframe
 * animation. update and draw then act on every cell through the grid's own camera.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.actor3.FontFileNames;
import com.lorvolin.atlas.MenuAtlas;
import com.lorvolin.core.KeyframeTrack;
import com.lorvolin.core.ViewportUtil;

import java.util.Random;

public class CrosswordGrid {
    /**
     * One Cell per list entry, in the same order as values.
     */
    Cell[] cells;
    FontAssetManager fontManager;
    int size;
    String wordList;
    float cellWidth;
    float cellHeight;
    int offsetY;
    int offsetX;
    int fontSize;
    String fontName;
    /**
     * Flat row-major board where index i is row i / size and column i % size; 1 marks a letter
     * cell and 0 a block cell.
     */
    int[] values;
    /**
     * Letter counts of the nine word segments, filled by the first pass of layoutCells.
     */
    int[] segmentCounts;
    com.badlogic.gdx.graphics.l camera;

    public CrosswordGrid() {
        // Creates a camera from the two Gdx.b values, moves it to half of each, and updates it.
        camera = ViewportUtil.createCamera(Gdx.b.d(),
                Gdx.b.e());
        camera.a.a(Gdx.b.d() / 2,
                Gdx.b.e() / 2, 0);
        camera.a();
    }

    public CrosswordGrid parse() {
        // layoutCells reads cells at every board index flagged 0 or 1, and unfilled values stay 0.
        // So the list must hold exactly size*size entries.
        values = new int[size * size];
        String[] parts = wordList.split(",");
        cells = new Cell[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Entries are trimmed, so "1, 0" parses; a non-numeric entry throws
            // NumberFormatException.
            int num = Integer.valueOf(parts[i].trim());
            values[i] = num;
            cells[i] = new Cell();
        }
        layoutCells();
        return this;
    }

    public CrosswordGrid setCellSize(float wd, float ht, boolean flag) {
        cellWidth = wd; //The width of the grid view
        cellHeight = ht; //The height of the grid view
        return this;
    }

    //Number of rows or columns of the n x n grid
    public CrosswordGrid setSize(int value) {
        size = value;
        return this;
    }

    public CrosswordGrid setOffset(int sy, int sx) {
        offsetY = sy;
        offsetX = sx;
        return this;
    }

    public CrosswordGrid setFontManager(FontAssetManager manager) {
        fontManager = manager;
        return this;
    }

    public CrosswordGrid setWordList(String value) {
        wordList = value;
        return this;
    }

    public void update(float delta) {
        for (int m = 0; m < cells.length; m++) {
            cells[m].setWidth(delta);
        }
    }

    public void draw(com.badlogic.gdx.graphics.g2d.u batch) {
        batch.a(camera.f);
        for (int m = 0; m < cells.length; m++) {
            cells[m].draw(batch);
        }
    }

    /**
     * In-place Fisher–Yates shuffle. Each position, from the end backward, swaps with a random
     * position at or before it, so every ordering is equally likely.
     */
    void shuffle(int[] items) {
        Random r = new Random();
        for (int i = items.length-1;i>0;i--) {
            int j = r.nextInt(i+1);
            int temp = items[j];
            items[j] = items[i];
            items[i] = temp;
        }
    }

    public CrosswordGrid setFontSize(int value) {
        fontSize = value;
        return this;
    }

    public CrosswordGrid setFontName(String value) {
        fontName = value;
        return this;
    }

    void layoutCells() {
        // Size of one cell; e.g. a board 450 wide with size 15 gives 30 per column.
        float spanx = (cellWidth / size); //no of columns
        float spany = (cellHeight / size); //no of rows
        float uy = offsetY;
        float ux = offsetX;
        //One chosen cell index per word
        int[] indexes = new int[9];
        segmentCounts = new int[9];
        //The index position separating the arrangment
        //of letters of different words
        int indexValue = 41;
        //The index position where the word search starts
        int startValue = 30;
        //Chosen letter position in the current word and the letter counter
        int start, count;
        int word = 0;
        //Count the number of letters of each word
        for (int i = startValue; i < values.length; i++) {
            if (values[i] == 1) {
                if (i > 150 && i < indexValue) {
                    segmentCounts[word]++;
                } else if (i > startValue && i < indexValue) {
                    segmentCounts[word]++;
                } else if (i >= indexValue && ((i<74)||(i>150))) {
                    // Below 74 the boundary steps by 11 (41, 52, 63, 74). Past 150 it jumps to 150
                    // plus a fifth of the cells beyond 150, then steps by that fifth; e.g. 225
                    // cells give 165, 180, 195.
                    if (i > startValue && i < 74) {
                        indexValue += 11;
                    } else if (i > 150) {
                        if (indexValue < 150) {
                            indexValue = ((values.length - 150) / 5) + 150;
                        } else {
                            indexValue += ((values.length - 150) / 5);
                        }
                    }
                    word++;
                }
                // Stops once nine words are found, which keeps word inside segmentCounts.
                if (word > segmentCounts.length - 1) break;
            }
        }
        // The second pass repeats the same boundary walk, so its state is reset to the first
        // pass's starting values.
        indexValue = 41;
        int h = 0;
        // start is the position, within the current word, of the cell to pick, drawn from 0 to the
        // word's letter count minus one; e.g. a 5-letter word picks 0 to 4.
        start = MathUtils.random(0,segmentCounts[h]-1);
        count = 0;
        word = 0;

        for (int i = 0; i < values.length; i++) {
            //Move to the next row
            if ((i > 0) && (i % size) == 0) {
                uy -= spany;
                ux = offsetX;
            }
            if (values[i] == 1) {
                if (word < segmentCounts.length) {
                    if (i > 150 && i < indexValue) {
                        // The start-th counted cell of the word becomes its chosen index.
                        if (count == start) {
                            indexes[word] = i;
                        }
                        count++;
                    } else if (i > startValue && i < indexValue) {
                        if (count == start) {
                            indexes[word] = i;
                        }
                        count++;
                    } else if (i >= indexValue && ((i<74)||(i>150))) {
                        if (i > startValue && i < 74) {
                            indexValue += 11;
                        } else if (i > 150) {
                            if (indexValue < 150) {
                                indexValue = ((values.length - 150) / 5) + 150;
                            } else {
                                indexValue += ((values.length - 150) / 5);
                            }
                        }
                        // Crossing a boundary moves on to the next word and draws a fresh pick for
                        // it.
                        word++;
                        if (word < segmentCounts.length) {
                            start = MathUtils.random(0, segmentCounts[word] - 1);
                        }
                        count = 0;
                    }
                }
                // Letter cells start with empty text and scale 0; a letter is assigned to the
                // chosen ones after the loop.
                cells[i].setStyle(fontManager)
                        .setName(FontFileNames.fileName(fontName, fontSize))
                        .setTexture(MenuAtlas.emptyCell);
                //Letter cell
                cells[i].build().setBackground(MenuAtlas.blockCell)
                        .setOrigin(spanx / 2 + ux, uy - (spany / 2))
                        .setPosition(spanx, spany)
                        .setColor(0, 0, 0).setHeight(ux)
                        .setSelected(true).setText("")
                        .setScale(0)
                        .setGridCell(i / size, i % size);
            } else if (values[i] == 0) {
                cells[i].setStyle(fontManager)
                        .setName(FontFileNames.fileName(fontName, fontSize))
                        .setTexture(MenuAtlas.blockCell);
                //Block cell
                cells[i].build().setOrigin(spanx / 2 + ux, uy - (spany / 2))
                        .setPosition(spanx, spany).setText("").setEnabled(true)
                        .setSelected(false)
                        .setColor(0, 0, 0)
                        .setGridCell(i / size, i % size);
            }
            // Moves one column right; the row check above resets ux.
            ux += spanx;
        }
        word = 0;
        // Shuffling mixes which word's chosen cell receives which letter.
        shuffle(indexes);
        for (word = 0; word < indexes.length; word++) {
            int index = indexes[word];
            // Letters start in turn: dx runs from 2 for word 0 up to 18 for word 8. The last
            // keyframe uses 20 - dx, so those two third arguments sum to 20 for every letter.
            float dx = (word + 1) * 2;
            cells[index].setText(""+"CROSSWORD".charAt(word))
                    .setScale(0);
            KeyframeTrack anim = cells[index].getStyle();
            anim.addKeyframe(0.0f, 0.0f, dx);
            anim.addKeyframe(0.0f, 1.0f, 2.0f);
            anim.addKeyframe(1.0f, 0.0f, 2.0f);
            anim.addKeyframe(0.0f, 0.0f, (indexes.length + 1)*2 - dx);
            anim.start();
        }
    }

    public void drawCells(com.badlogic.gdx.graphics.g2d.u batch) {
        for (int m = 0; m < cells.length; m++) {
            cells[m].drawOverlay(batch);
        }
    }
}
