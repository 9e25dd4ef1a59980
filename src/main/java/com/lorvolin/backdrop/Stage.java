/*
 * Bundles one stage's layered backdrop, its foreground sprite group and an optional particle
 * effect, all built for one StageType over four scroll cameras. The constructor loads both sprite
 * sets at once. handle rewinds them, handleNode attaches the effect to a holder and restarts them,
 * and resize points every camera at a game state. Update and draw calls are split per layer so the
 * caller chooses the order; draw covers only the three backdrop layers, and drawForeground is
 * separate.
 */
package com.lorvolin.backdrop;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.api.Element;
import com.lorvolin.api.Handle;
import com.lorvolin.api.Handler2;
import com.lorvolin.atlas.CaveAssets;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.effects.RisingFountain;
import com.lorvolin.effects.SparkFountain;
import com.lorvolin.effects.TintedFountain;

public class Stage implements Handler2
{
     LayeredBackdrop backdrop;
     SpriteGroup foreground;





     StageType type;
     Element gameState;

    public Stage(ScrollCamera back, ScrollCamera mid, ScrollCamera front, ScrollCamera foreground, StageType type)
    {

        skyLayer = back;
        midLayer = mid;
        frontLayer = front;
        groundLayer = foreground;

        backdrop = new LayeredBackdrop(skyLayer, midLayer, frontLayer);
        // Both loads read StageConstants.LEVEL_TABLE for the type passed in. this.type is set only
        // afterward, and it is what createEffect switches on.
        backdrop.load(type);
        this.foreground = new SpriteGroup(groundLayer);
        this.foreground.loadFromDefinition(type);

        this.type = type;

    }

    Handle particles;

    /**
     * particles stays null until this runs, and every use of it checks for null first. All four
     * effects take their image from CaveAssets and draw on the ground camera.
     */
    void createEffect()
    {

        switch (type)
        {

            case NIGHT_CITY:
            {
                particles = new TintedFountain(groundLayer, CaveAssets.rain);
            } break;

            case YELLOW_MOUNT:
            {
                particles = new SparkFountain(groundLayer, CaveAssets.petal);
            } break;

            case COLD:
            {
                particles = new RisingFountain(groundLayer, CaveAssets.snow);
            } break;


            case GREEN_CAVE:
            {

                particles = new SparkFountain(groundLayer, CaveAssets.dust);
            } break;

        }

    }

    void initEffect(Element holder)
    {
        if (particles != null)
        {
            particles.attachNode(holder);
        }
    }

    @Override
    public void handle() {
        backdrop.rewind();
        foreground.rewind();
    }


    public void resize(Element gameState)
    {

       this.gameState = gameState;
      skyLayer.setTarget(gameState);
      midLayer.setTarget(gameState);
      frontLayer.setTarget(gameState);
      groundLayer.setTarget(gameState);

        if (particles != null)
        {
            particles.detachNode(gameState);
        }
    }

    @Override
    public void handleNode(Element holder)
    {

        initEffect(holder);
        backdrop.restart();
        foreground.restart();

    }

    /**
     * Draws the backdrop layers back to front, so nearer layers paint over farther ones. Call
     * drawForeground after this to draw the sprite group.
     */
    public void draw(u batch)
    {
        drawBackdrop(batch);
        drawMidground(batch);
        drawFrontground(batch);
    }

    public void updateForeground(float delta)
    {
        foreground.update(delta);
    }

    public void drawBackdrop(u batch)
    {
        backdrop.drawBack(batch);
    }




    public void updateBackdrop(float delta)
    {
        backdrop.update(delta);
    }





    public void updateEffect(float delta)
    {
        if (particles != null){particles.update(delta);}
    }


    public void drawMidground(u batch)
    {
        backdrop.drawMid(batch);
    }


    public void updateAll(float delta)
    {
        updateBackdrop(delta);
        updateForeground(delta);
        updateEffect(delta);
    }

    public void drawFrontground(u batch)
    {
        backdrop.drawFront(batch);
    }

    public void drawForeground(u batch)
    {
        foreground.draw(batch);
    }

    ScrollCamera skyLayer;
    ScrollCamera midLayer;
    ScrollCamera frontLayer;
    ScrollCamera groundLayer;
}
