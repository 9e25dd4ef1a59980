/*
 * Draws a vertical bar of five stacked segment sprites with a marker sprite on top, tinting
 * segments green or white to show a fill level where 100 fills all five. setBounds must run first,
 * because it creates the sprites every other method uses. resize then scales the segments and
 * stacks them around a centre of (0, 0). updatePositions moves every segment and the marker to the
 * origin plus the offset.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.actor.EntitySprite;
import com.lorvolin.atlas.MenuAtlas;

public class SegmentedBar
{
    static final int UNIT_SIZE = 16;
    static final int SEGMENT_COUNT = 5;
    static final int THRESHOLD_STEP = 4;

    static final int ACTIVE_SEGMENT = 1;
    /**
     * Indexes that applyFillLevel paints black and leaves out of the fill count.
     */
    static final int[] HIGHLIGHT_SEGMENTS =
    { 6, 9, 11, 14 };

    public EntitySprite marker;

    /**
     * Sets the same point on every segment and the marker, replacing the stacked positions from
     * resize.
     */
    public SegmentedBar updatePositions()
    {
        for (int i = 0; i < segments.length; i++)
        {
            segments[i].setPosition(originX + offsetX, originY + offsetY);
        }

        marker.setPosition(originX + offsetX, originY + offsetY);

        return this;
    }

    /**
     * The n-th counted segment turns green when l >= n * 100 / SEGMENT_COUNT (20 per segment), and the
     * first one turns green for any positive l. For l = 45, segments one and two are green and the
     * rest white; 100 fills all five. Segment 0 is at the top, so green fills from the top down.
     */
    public SegmentedBar applyFillLevel(float l)
    {
        this.fillLevel = l;

        int thresholdCheckNum = 0;

        for (int i = 0; i < segments.length; i++)
        {
            if (containsIndex(i, HIGHLIGHT_SEGMENTS) == true)
            {
                segments[i].setTint(new Color(0.0f, 0.0f, 0.0f, 1.0f));
            }
            else
            {
                // Counts only segments outside HIGHLIGHT_SEGMENTS, so thresholds follow this count
                // rather than the array index.
                thresholdCheckNum++;

                if (l > 0 && thresholdCheckNum == ACTIVE_SEGMENT)//is set at bare minimum to activate segment 1 regardless how small score is
                {
                    
                    segments[i].setTint(new Color(0.0f, 0.5f, 0.0f, 1.0f));
                }
                else if (l >= thresholdCheckNum * 100 / SEGMENT_COUNT)
                {
                    segments[i].setTint(new Color(0.0f, 0.5f, 0.0f, 1.0f));
                }
                else
                {
                    segments[i].setTint(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                }
            }
        }

        return this;
    }

    public EntitySprite[] segments = new EntitySprite[SEGMENT_COUNT];

    float originX;
    float originY;
    float offsetX;
    float offsetY;
    float fillLevel;

    /**
     * Gives every segment the full width w and one fifth of h, stacked from the top down. counter
     * % 1 is always 0, so each segment after the first starts a new row. For h = 100, the centres
     * are at y = 40, 20, 0, -20 and -40, all at x = 0.
     */
    public SegmentedBar resize(float w, float h)
    {
        float segWidth = w / 1;
        float segHeight = h / (float) SEGMENT_COUNT;

        // Uniform marker scale: w divided by the marker sprite's getMinimum() value.
        float matX = w / MenuAtlas.crossIconGrid2.getMinimum();
        marker.setScale(matX);

        float scaleX = segWidth / MenuAtlas.crossIconBack.getMinimum();
        float scaleY = segHeight / MenuAtlas.crossIconBack.getMaximum();

        float startX = -(w / 2) + (segWidth / 2);
        float startY = h / 2 - segHeight / 2;

        float x = startX;
        float y = startY;

        for (int counter = 0; counter < segments.length; counter++)
        {
            segments[counter].setScale(scaleX, scaleY);

            if (counter > 0 && counter % 1 == 0)
            {
                y -= segHeight;
                x = startX;
            }

            segments[counter].setPosition(x, y);

            x += segWidth;
        }

        return this;
    }

    /**
     * Stores the origin and offset and creates fresh sprites for all five segments and the marker
     * at origin plus offset; calling it again replaces them.
     */
    public SegmentedBar setBounds(float x, float y, float offX, float offY)
    {
        this.originX = x;
        this.originY = y;
        this.offsetX = offX;
        this.offsetY = offY;

        for (int n = 0; n < segments.length; n++)
        {
            segments[n] = new EntitySprite(MenuAtlas.crossIconBack, new Vector2(originX
                    + offX, originY + offY));
        }

        this.marker = new EntitySprite(MenuAtlas.crossIconGrid2, new Vector2(originX
                + offX, originY + offY));

        return this;
    }

    public void draw(u sb)
    {
        for (int n = 0; n < segments.length; n++)
        {
            segments[n].draw(sb);
        }

        marker.draw(sb);
    }

    /**
     * Linear search; an empty set returns false.
     */
    public boolean containsIndex(int targetIndex, int[] fullSet)
    {
        for (int k = 0; k < fullSet.length; k++)
        {
            if (targetIndex == fullSet[k])
            {
                return true;
            }
        }

        return false;
    }

}
