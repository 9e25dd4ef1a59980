/*
 * Runs the three parallax layers behind a stage (back, mid and front), each an array of ReelStrip
 * objects bound to its own scroll camera. load reads the per-stage capacities from
 * StageConstants.LEVEL_TABLE, builds the strips and hands them to setupSprites, which loads that
 * stage's assets and attaches images to specific strip indices. After that, update, setColor,
 * setVisible, rewind, resetStrips and isDone fan out over every strip in every layer, and the draw
 * methods render each layer with its own camera. playAmbience disposes the assets that
 * setupSprites loaded for the current type.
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
public class LayeredBackdrop
{
    static final int DEFAULT_BACK_COUNT = 2;
    static final int DEFAULT_MID_COUNT = 2;
    static final int DEFAULT_FRONT_COUNT = 3;

    ReelStrip[] backSprites;
    ReelStrip[] midSprites;
    ReelStrip[] frontSprites;

    /**
     * These counts are copied from the layout in load and used as loop bounds everywhere. They
     * start at zero, so before load every loop is empty and only the draw methods' batch.a calls
     * run.
     */
    int backCount;
    int midCount;
    int frontCount;

    StageType type;

    LayerCounts layout;

     ScrollCamera skyTexture;
     ScrollCamera midTexture;
     ScrollCamera frontTexture;

    /**
     * Only stores the cameras; no strips exist until load runs.
     */
    public LayeredBackdrop(ScrollCamera back, ScrollCamera mid, ScrollCamera front)
    {

        skyTexture = back;
        midTexture = mid;
        frontTexture = front;

    }



    /**
     * Each stage type releases its assets here. A null type does nothing.
     */
    public void playAmbience()
    {
        if (type != null)
        {
            // Each case disposes the same asset class whose load() setupSprites calls for that
            // type.
            switch (type)
            {
                case NIGHT_CITY:
                {
                    NightCityBackground.dispose();
                } break;

                case YELLOW_MOUNT:
                {
                    YellowMountainBackground.dispose();
                } break;

                case COLD:
                {
                    SnowBackground.dispose();
                } break;

               case GREEN_CAVE:
                {
                    CaveAssets.dispose();
                } break;

            }
        }

    }


    public void update(float delta)
    {

        for (int i=0; i < backCount; i++)
        {
            backSprites[i].update(delta);
        }

        for (int i=0; i < midCount; i++)
        {
            midSprites[i].update(delta);
        }

        for (int i=0; i < frontCount; i++)
        {
            frontSprites[i].update(delta);
        }
    }


    public void setColor(float r, float g, float b, float a)
    {

        for (int i=0; i < backCount; i++)
        {
            backSprites[i].setColor(r, g, b, a);
        }

        for (int i=0; i < midCount; i++)
        {
            midSprites[i].setColor(r, g, b, a);
        }

        for (int i=0; i < frontCount; i++)
        {
            frontSprites[i].setColor(r, g, b, a);
        }
    }


    /**
     * Hands the back camera's getProjection() to batch.a before drawing, so this layer is drawn
     * with the back camera; drawMid and drawFront do the same with their own cameras.
     */
    public void drawBack(u batch)
    {

        batch.a(skyTexture.getProjection());
        for (int i=0; i < backCount; i++)
        {
            backSprites[i].draw(batch);
        }


    }



    public void load(StageType type)
    {

        this.type = type;
        // The lookup uses GetValue(), so the type must be non-null and must have a table entry.
        // This local layout, not the field, is the one read below.
        LayerCounts layout =  StageConstants.LEVEL_TABLE[this.type.GetValue()];


        backCount = layout.getPrimaryCount();
        midCount = layout.getSecondaryCount();
        frontCount = layout.getTertiaryCount();



        // Each array is sized to the count just read, so loop bounds and array lengths agree after
        // load. For example, COLD gives 1 back strip of capacity 4, 2 mid strips of 4 and 1 front
        // strip of 30.
        backSprites = new ReelStrip[backCount];
        for (int i=0; i < backSprites.length; i++)
        {
            backSprites[i] =  new ReelStrip(layout.getPrimary(i));
        }

         midSprites = new ReelStrip[midCount];
        for (int i=0; i < midSprites.length; i++)
        {
            midSprites[i] =  new ReelStrip(layout.getSecondary(i));
        }

        frontSprites = new ReelStrip[frontCount];
        for (int i=0; i < frontSprites.length; i++)
        {
            frontSprites[i] =  new ReelStrip(layout.getTertiary(i));
        }

        // Passing true lets setupSprites populate each strip right after configuring it.
        setupSprites(true);
    }

    /**
     * Replaces strips in place with new capacities, without resizing the arrays or changing the
     * counts. Every back strip gets cap1, mid strips 0 and 1 get cap2, front strip 0 gets cap3,
     * and front strips 1 and 2 get cap4. The arrays must already exist from load, the mid array
     * needs at least two slots and the front array at least three, or these assignments throw.
     */
    public void reset(StageType type, int cap1, int cap2, int cap3, int cap4, boolean forward)
    {

        for (int i = 0; i < backSprites.length; i++)
        {
            backSprites[i] = new ReelStrip(cap1);
        }


        midSprites[0] = new ReelStrip(cap2);
        midSprites[1] = new ReelStrip(cap2);


        frontSprites[0] = new ReelStrip(cap3);
        frontSprites[1] = new ReelStrip(cap4);
        frontSprites[2] = new ReelStrip(cap4);

        // type is set only after the strips are rebuilt, and setupSprites switches on it.
        this.type = type;

        setupSprites(forward);

    }

    /**
     * Loads the type's assets, then binds each used strip to its layer camera at x CENTER_X (500)
     * with a per-strip vertical offset and adds its images. Each case writes fixed indices, so the
     * layout must provide them: NIGHT_CITY uses back 0, mid 0 and front 0 to 2; YELLOW_MOUNT uses
     * back 0 and mid 0; GREEN_CAVE uses back 0; COLD uses back 0, mid 0 and 1, and front 0. Strips
     * beyond those stay unconfigured but are still updated and drawn by the loops. When forward is
     * false, nothing is populated here.
     */
    void setupSprites(boolean forward)
    {

        switch (type)
        {

            case NIGHT_CITY :
            {
                NightCityBackground.load();
                backSprites[0].attach(skyTexture, StageConstants.CENTER_X, -100.0f);
                backSprites[0].add(NightCityBackground.cityBackground);
                if (forward) backSprites[0].populate();

                midSprites[0].attach(midTexture, StageConstants.CENTER_X, 100.0f);
                midSprites[0].add(NightCityBackground.citySkyline);
                if (forward) midSprites[0].populate();

                frontSprites[0].attach(frontTexture, StageConstants.CENTER_X, 0.0f);
                frontSprites[0].add(NightCityBackground.bridgeWater);
                if (forward) frontSprites[0].populate();

                frontSprites[1].attach(frontTexture, StageConstants.CENTER_X, 0.0f);
                frontSprites[1].add(NightCityBackground.bridgeBetweenFlipped);
                frontSprites[1].add(NightCityBackground.bridgePillar);
                frontSprites[1].add(NightCityBackground.bridgeBetween);
                frontSprites[1].setOrdered(true);
                if (forward) frontSprites[1].populate();

                frontSprites[2].attach(frontTexture, StageConstants.CENTER_X, 160.0f);
                frontSprites[2].add(NightCityBackground.bridgeTopFlipped);
                frontSprites[2].add(NightCityBackground.bridgeTop);
                frontSprites[2].setOrdered(true);
                if (forward) frontSprites[2].populate();

            } break;

            case YELLOW_MOUNT :
            {
                YellowMountainBackground.load();
                backSprites[0].attach(skyTexture, StageConstants.CENTER_X, -100.0f);
                backSprites[0].add(YellowMountainBackground.background);
                if (forward) backSprites[0].populate();

                midSprites[0].attach(midTexture, StageConstants.CENTER_X, -50.0f);
                midSprites[0].add(YellowMountainBackground.backMountain);
                if (forward) midSprites[0].populate();



            } break;


           case GREEN_CAVE :
           {
               CaveAssets.load();
               backSprites[0].attach(skyTexture, StageConstants.CENTER_X, -100.0f);
               backSprites[0].add(CaveAssets.background);
               if (forward) backSprites[0].populate();

           } break;




            case COLD :
            {
                SnowBackground.load();
                backSprites[0].attach(skyTexture, StageConstants.CENTER_X, -100.0f);
                backSprites[0].add(SnowBackground.coldBackground);
                if (forward) backSprites[0].populate();

                midSprites[0].attach(midTexture, StageConstants.CENTER_X, 100.0f);
                midSprites[0].add(SnowBackground.coldMountain);
                if (forward) midSprites[0].populate();


                midSprites[1].attach(midTexture, StageConstants.CENTER_X, 30.0f);
                midSprites[1].add(SnowBackground.coldField);
                if (forward) midSprites[1].populate();


                frontSprites[0].attach(frontTexture, StageConstants.CENTER_X, 50.0f);
                // This is the only strip here filled through addItem and setGapRange rather than
                // add. It takes six items, with coldTree1 and coldTree3 added twice each.
                frontSprites[0].addItem(SnowBackground.igloo, 0.0f, 5.0f);
                frontSprites[0].addItem(SnowBackground.coldTree1, 0.0f, 15.0f);
                frontSprites[0].addItem(SnowBackground.coldTree2, 25.0f, 30.0f);
                frontSprites[0].addItem(SnowBackground.coldTree3, 15.0f, 25.0f);
                frontSprites[0].addItem(SnowBackground.coldTree1, 0.0f, 15.0f);
                frontSprites[0].addItem(SnowBackground.coldTree3, 15.0f, 25.0f);
                frontSprites[0].setGapRange(100.0f, 150.0f, 0.0f, 0.0f);
                frontSprites[0].setOrdered(false);
                if (forward) frontSprites[0].populate();

            } break;

        }



    }

    public void resetStrips()
    {

        for (int i=0; i < backCount; i++)
        {
            backSprites[i].reset();
        }

        for (int i=0; i < midCount; i++)
        {
            midSprites[i].reset();
        }

        for (int i=0; i < frontCount; i++)
        {
            frontSprites[i].reset();
        }

    }


    public void drawMid(u batch)
    {
        batch.a(midTexture.getProjection());
        for (int i=0; i < midCount; i++)
        {
            midSprites[i].draw(batch);
        }
    }

    public void setVisible(boolean value)
    {

        for (int i=0; i < backCount; i++)
        {
            backSprites[i].setVisible(value);
        }

        for (int i=0; i < midCount; i++)
        {
            midSprites[i].setVisible(value);
        }

        for (int i=0; i < frontCount; i++)
        {
            frontSprites[i].setVisible(value);
        }
    }

    public void drawFront(u batch)
    {
        batch.a(frontTexture.getProjection());
        for (int i=0; i < frontCount; i++)
        {
            frontSprites[i].draw(batch);
        }

    }



   /**
    * Returns true only when every strip in all three layers reports done. With all counts at zero,
    * as before load, it returns true.
    */
   public boolean isDone()
   {

       for (int i=0; i < backCount; i++)
       {
           if (!backSprites[i].isDone()) return false;
       }

       for (int i=0; i < midCount; i++)
       {
           if (!midSprites[i].isDone()) return false;
       }

       for (int i=0; i < frontCount; i++)
       {
           if (!frontSprites[i].isDone()) return false;
       }

       return true;
    }


   public void rewind()
   {

       for (int i=0; i < backCount; i++)
       {
           backSprites[i].rewind();
       }

       for (int i=0; i < midCount; i++)
       {
           midSprites[i].rewind();
       }

       for (int i=0; i < frontCount; i++)
       {
           frontSprites[i].rewind();
       }
   }

    /**
     * Draws back, then mid, then front, so nearer layers paint over farther ones.
     */
    public void draw(u batch)
    {

        drawBack(batch);
        drawMid(batch);
        drawFront(batch);
    }

    /**
     * setupSprites(false) reconfigures the strips without populating them. Then every strip in
     * every layer is populated once, including ones that no case configured.
     */
    public void restart()
    {
        setupSprites(false);
        for (int i=0; i < backCount; i++)
        {
            backSprites[i].populate();
        }

        for (int i=0; i < midCount; i++)
        {
            midSprites[i].populate();
        }

        for (int i=0; i < frontCount; i++)
        {
            frontSprites[i].populate();
        }
    }
}
