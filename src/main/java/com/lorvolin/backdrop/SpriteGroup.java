/*
 * Drives the single foreground layer of a stage: a small array of ReelStrip objects on one scroll
 * camera, configured per StageType by setupSprites. loadFromDefinition or load fills the array and
 * then configures it. update, draw, setColor, setVisible and rewind then touch only the first
 * activeCount strips, which setupSprites sets for the chosen type. release and restart each rerun
 * setupSprites before resetting or repopulating those strips.
 */
package com.lorvolin.backdrop;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.actor.ReelStrip;
import com.lorvolin.atlas.CaveAssets;
import com.lorvolin.atlas.NightCityBackground;
import com.lorvolin.atlas.SnowBackground;
import com.lorvolin.atlas.YellowMountainBackground;
import com.lorvolin.core.ScrollCamera;

//Keep track of animation for parallax background
public class SpriteGroup
{
    static final int SPRITE_COUNT = 3;

    ReelStrip[] sprites;

    ScrollCamera texture;

    /**
     * The number of leading strips setupSprites configured for the current type: 1 for NIGHT_CITY
     * and COLD, 2 for GREEN_CAVE, 3 for YELLOW_MOUNT. It is zero before any setup.
     */
    int activeCount;


    StageType type;


    public SpriteGroup(ScrollCamera foregroundTex)
    {

        texture = foregroundTex;

    }



    /**
     * Every case writes indices up to activeCount-1, so the array needs at least that many slots;
     * the COLD table entry gives one foreground strip, matching its activeCount of 1. Unlike
     * LayeredBackdrop.setupSprites, it never calls populate, leaving that to restart.
     */
    void setupSprites()
    {

        switch (type)
        {

            case NIGHT_CITY :
            {
                sprites[0].attach(texture, StageConstants.CENTER_X, 40.0f);
                sprites[0].addItem(NightCityBackground.foregroundMist, 0.0f, 0.0f);
                sprites[0].setVisible(true);
                activeCount = 1;

            } break;


            case GREEN_CAVE:
            {
                sprites[0].attach(texture, StageConstants.CENTER_X, 1000.0f);
                sprites[0].addItem(CaveAssets.stalagDownFlipped, 0.0f, 0.0f);
                sprites[0].setAnchorTop(true);
                sprites[0].setVisible(true);

                sprites[1].attach(texture, StageConstants.CENTER_X, 50.0f);
                sprites[1].addItem(CaveAssets.stalagDown, 0.0f, 0.0f);
                sprites[1].setAnchorBottom(true);
                sprites[1].setVisible(true);
                activeCount = 2;

            } break;

            case YELLOW_MOUNT :
            {
                // Index 2 is configured first here, but all three indices are within activeCount,
                // so the loops still reach it.
                sprites[2].attach(texture, StageConstants.CENTER_X, 45.0f);
                sprites[2].addItem(YellowMountainBackground.foregroundStone, 0.0f, 0.0f);
                sprites[2].setVisible(true);

                sprites[0].attach(texture, StageConstants.CENTER_X, 25.0f);
                sprites[0].addItem(YellowMountainBackground.foregroundStoneBack, 0.0f, 0.0f);
                sprites[0].setVisible(true);

                sprites[1].attach(texture, StageConstants.CENTER_X, 25.0f);
                sprites[1].addItem(YellowMountainBackground.flowerOne, 0.0f, 0.0f);
                sprites[1].addItem(YellowMountainBackground.flowerTwo, 0.0f, 0.0f);
                sprites[1].setGapRange(200.0f, 300.0f, 0.0f, 0.0f);
                sprites[1].setVisible(true);
                activeCount = 3;
            } break;



            case COLD :
            {
                sprites[0].attach(texture, StageConstants.CENTER_X, 40.0f);
                sprites[0].addItem(SnowBackground.foreground, 0.0f, 0.0f);
                sprites[0].setVisible(true);
                activeCount = 1;

            } break;

        }



    }



    public void update(float delta)
    {
        for (int i=0; i < activeCount; i++)
        {
            sprites[i].update(delta);
        }

    }


    public void setColor(float r, float g, float b, float a)
    {

        for (int i=0; i < activeCount; i++)
        {
            sprites[i].setColor(r, g, b, a);
        }

    }


    public void draw(u batch)
    {


        for (int i=0; i < activeCount; i++)
        {
            sprites[i].draw(batch);
        }

    }


    /**
     * Writes three slots without allocating the array, so sprites must already hold three or more
     * entries, for example from an earlier loadFromDefinition. Each new strip gets capacity 10.
     */
    public void load(StageType type)
    {
        int size = 10;

        this.type = type;
        sprites[0] = new ReelStrip(size);
        sprites[1] = new ReelStrip(size);
        sprites[2] = new ReelStrip(size);
        setupSprites();
    }


    public void setVisible(boolean value)
    {

        for (int i=0; i < activeCount; i++)
        {
            sprites[i].setVisible(value);
        }
    }

    public void rewind()
    {

        for (int i=0; i < activeCount; i++)
        {
            sprites[i].rewind();
        }
    }

    public void loadFromDefinition(StageType type)
    {

        this.type = type;
        LayerCounts layout =  StageConstants.LEVEL_TABLE[type.GetValue()];


        // Creates one strip per quaternary entry, each sized by that entry's capacity.
        sprites = new ReelStrip[layout.getQuaternaryCount()];
         for (int i=0; i < sprites.length; i++)
         {
             sprites[i] =  new ReelStrip(layout.getQuaternary(i));
         }

         setupSprites();
    }

    /**
     * Rerunning setupSprites restores activeCount for the current type before the reset loop uses
     * it.
     */
    public void release()
    {
        setupSprites();

        for (int i=0; i < activeCount; i++)
        {
            sprites[i].reset();
        }


    }

    public void restart()
    {
        setupSprites();

        for (int i=0; i < activeCount; i++)
        {
            sprites[i].populate();
        }


    }
}
