/*
 * Builds and holds a vertical list of MenuItem rows and passes drawing and touch lookups on to
 * them. The layout fields are set through fluent setters and must be in place before
 * populateFromList or addRow, which read them to build each row. Rows step down from topY by
 * rowHeight plus 2. layoutAll later packs only the visible rows into consecutive slots.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.actor3.FontFileNames;
import com.lorvolin.actor3.FontType;
import com.lorvolin.atlas.IconRegistry;
import com.lorvolin.atlas.MenuAtlas;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.TouchState;
import com.lorvolin.model.Alignment;

public class MenuPanel {
    FontAssetManager style;
    String title;
    int fontSize;
    int width,rowHeight;


    int topY;
    FontType listener;
    float spacing;
    Color highlightColor;
    /**
     * Rows in insertion order; drawing, hit tests and searches all walk the list from index 0.
     */
    Array<MenuItem> items=new Array<MenuItem>();
    boolean useHighlight=false;

    public int getCount(){
        return items.size;
    }
    /**
     * touched is overwritten on each hit, so when visible rows overlap, the last match in the list
     * wins; the method returns null if no row is hit.
     */
    public MenuItem findItemAt(float x,float y,TouchState touch){
        int touched=-1;
        for (int i=0;i<items.size;++i)
        {
            MenuItem m=items.get(i);
            if (m.isVisible()&& m.hitTest(x, y, touch.GetValue()))
                touched=i;

        }
        if (touched>-1) return items.get(touched);
        return null;
    }


    public MenuPanel setSpacing(float spacing) {
        this.spacing = spacing;
        return  this;
    }


    public MenuPanel setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return  this;
    }


    public MenuPanel setHighlightColor(Color color) {
        // Copies the colour, so later changes to the caller's Color object do not reach the rows.
        this.highlightColor = new Color(color);
        return this;
    }

    /**
     * Appends one row per ScoreRecord after any rows already present. The label is puzzle plus the
     * date in brackets, the index is rank and the text is comment. Icons are looked up by the
     * lower-cased date, and the bar is filled from time and hints.
     */
    public MenuPanel populateFromList(CrosswordList list) {
        // The first row's centre sits half a row and one unit below topY, and each later row is
        // rowHeight+2 lower. Example: topY 800 and rowHeight 60 give 769, 707 and 645.
        float y=topY-1-rowHeight/2.0f;

        for (int i=0;i<list.size();++i)
        {
            ScoreRecord r=list.get(i);

            MenuItem item=new MenuItem();


                    item.setSprite(MenuAtlas.menuLine);
            item.setStyle(style).setName(FontFileNames.fileName(title,fontSize));
            item.setTexture(MenuAtlas.lineBack3);
            // Ratio of the real screen height to the height in GameConfig; the pixel constants
            // below are multiplied by it.
            float scale=(float)Gdx.graphics.getHeight()/ GameConfig.screenHeight;
            // rows cycle through five colours unless a fixed highlight colour is used
            if (useHighlight)
                 item.setBounds(highlightColor);
            else{

                // Example: row 7 gives 7%5 = 2 and gets limeColor.
                switch (i%5)
                {
                    case 0:
                        item.setBounds(GameConfig.peachColor);
                        break;
                    case 1:
                        item.setBounds(GameConfig.butterColor);
                        break;
                    case 2:
                        item.setBounds(GameConfig.limeColor);
                        break;
                    case 3:
                        item.setBounds(GameConfig.mintColor);
                        break;
                    case 4:
                        item.setBounds(GameConfig.greyColor);
                        break;

                }
            }
            // setFont builds the button from the style, name and texture set above, so it has to
            // come after them.
            item.setFont(listener);
            item.setIndex(r.rank);
            item.setOffset(width/2, y);
            if (r.date!=null&&!r.date.isEmpty())
                {
                item.setOrigin(0,rowHeight/5);

                // A row whose date has no entry in the registry keeps the raised label offset but
                // gets no icons.
                if (IconRegistry.regionsByTag.containsKey(r.date.toLowerCase()))
                    item.layoutRow(IconRegistry.regionsByTag.get(r.date.toLowerCase()),-rowHeight/5+5,width,100,10*scale, (int)(80*scale), Alignment.Right, 0.5f);
            }
            else
                item.setOrigin(0,0);
            item.setButtonSize(width,rowHeight);

            item.setSize(width, 2);
            item.setPosition(width/2.0f,y-rowHeight/2.0f-1);
            if (i==0)
            item.setIcon(MenuAtlas.menuLine).setIconSize(width,2).setIconPosition(width/2.0f,rowHeight/2.0f+y+1);
                // Runs for every row; only the icon chain on the line above depends on i==0.
                item.setText(r.comment);
            item.setOrigin(-width/2,rowHeight/4-5);
            item.setStyle(Alignment.Left);
            String label=r.puzzle;
            if (r.date!=null&&!r.date.isEmpty())
            {
                label+="("+r.date+")";
            }
            item.setLabel(label);

            // Bar width; at scale 1 it is 12, and setScale below then gets 20+12+10 = 42.
            float gw=12*scale;

            item.addGlow(-width/2+20*scale,0).setGlowSize(gw,60*scale);
            // Gives progress as a percentage: time 3 and hints 4 give 75. With hints 0 the progress
            // is 0.
            item.setProgress(r.hints==0?0f:((float)r.time/r.hints)*100.0f);
            item.setScale(20*scale+gw+10);
            item.setColor(0,0,0);
            y-=rowHeight+2;

            items.add(item);
        }
        return this;

    }


    public MenuPanel setStyle(FontAssetManager style) {
        this.style=style;
        return  this;
    }


    public MenuPanel setListener(FontType listener) {
        this.listener = listener;
        return  this;
    }


    /**
     * When set, rows take highlightColor from setHighlightColor instead of the five-colour cycle.
     */
    public MenuPanel setHighlight(boolean use) {
        this.useHighlight = use;
        return  this;
    }


    public void draw(u g) {
        for (int i=0;i<items.size;++i)
        {
            MenuItem m=items.get(i);
            m.draw(g);
        }
    }


    /**
     * Puts the row at the slot given by order rather than at the end of the list, so two rows with
     * the same order overlap. Example: topY 800, rowHeight 60 and order 2 put the centre at
     * 800-30-124 = 646. addTopBar adds a 2-unit line at y-rowHeight/2-1, and addBottomBar adds one
     * at y+rowHeight/2+1.
     */
    public MenuPanel addRow(String text, int index, int order, boolean addTopBar, boolean addBottomBar) {
        float y=topY-rowHeight/2.0f-(rowHeight+2)*(order);
        MenuItem item=new MenuItem();
        item.setStyle(style).setName(FontFileNames.fileName(title, fontSize));
        int rem=order%2;
        item.setTexture(MenuAtlas.lineBack3);
        item.setFont(listener);
        item.setButtonSize(width,rowHeight);
        item.setIndex(index);
        if (addTopBar)
        {
        item.setSprite(MenuAtlas.menuLine);
        item.setSize(width,2);
        item.setPosition(width/2.0f,y-rowHeight/2.0f-1);
        }
        if (addBottomBar)
            item.setIcon(MenuAtlas.menuLine).setIconSize(width,2).setIconPosition(width/2.0f,rowHeight/2.0f+y+1);
        item.setLabel(text);
        // setScale receives spacing, which setWidth resets to width/2 unless setSpacing is called
        // after it.
        item.setOffset(width/2, y).setScale(spacing).setColor(0,0,0);
        item.setOrder(order);
        // With highlight on, both the texture colour and the button's main sprite take
        // highlightColor.
        if (useHighlight){
            item.setBounds(highlightColor);
            item.setClip(highlightColor);
        }
        items.add(item);
        return  this;
    }


    public MenuPanel setTitle(String title) {
        this.title = title;
        return this;
    }


    /**
     * Skips hidden rows and renumbers the visible ones 0, 1, 2 and so on, so the gaps left by
     * hidden rows close. Every row gets the top line moved, and only the first gets the bottom
     * line.
     */
    public void layoutAll() {
        Array<MenuItem> actual=new Array<MenuItem>();
        for (int i=0;i<items.size;++i)
        {
            if (items.get(i).isVisible())
                actual.add(items.get(i));

        }
        for (int i=0;i<actual.size;++i)
            layoutItem(actual.get(i), i,  true, i==0);

    }

    public void drawOverlay(u g) {
        for (int i=0;i<items.size;++i)
        {
            MenuItem m=items.get(i);
            m.drawOverlay(g);
        }
    }


    public MenuPanel setTopY(int topY) {
        this.topY=topY;return this;
    }


    public MenuPanel setRowHeight(int rowHeight) {
        this.rowHeight=rowHeight;
        return this;

    }
     /**
      * Matches getIndex, which populateFromList fills with each record's rank; the first match is
      * returned.
      */
     public MenuItem findItemById(int id){
         for (int i=0;i<items.size;++i)
         {
             if (items.get(i).getIndex()==id) return items.get(i);

         }
    return null;
    }
    public MenuPanel setWidth(int width){
        // Resets spacing to half the width, so setSpacing must be called afterwards to keep a
        // different value.
        this.width=width; spacing=this.width/2.0f;
        return this;
    }
    /**
     * Only resizes and moves the existing line sprite and icon and does not create them, so they
     * must already exist. initialize reapplies the texture to the button after setTexture.
     */
    public void layoutItem(MenuItem item, int row, boolean addTopBar, boolean addBottomBar) {
        float y=topY-rowHeight/2.0f-(rowHeight+2)*row;
        item.setButtonSize(width, rowHeight);
        int rem=row%2;
        item.setTexture(MenuAtlas.lineBack3);
        item.initialize();
        item.setOffset(width / 2, y).setScale(spacing);
        if (addTopBar) {
            item.setSize(width, 2);
            item.setPosition(width / 2.0f, y - rowHeight / 2.0f - 1);
        }
       if (addBottomBar){
            item.setIconSize(width,2).setIconPosition(width/2.0f,y+rowHeight/2.0f+1);
       }

    }
}
