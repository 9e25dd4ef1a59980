/*
 * Fills a rectangle with a grid of sprite tiles: the first column uses a start attribute, the last
 * column an end attribute, and the columns in between a middle attribute. The middle attribute
 * also sets the actor's size, scale, tint and flags. The constructor stores the attributes and
 * dimensions, then setup resets defaults and, for a positive width, buildTiles fills the tiles
 * list column by column. Each tile comes from the optional pool or is made new, and gets the
 * shared position plus its own offset. Later calls for position, activity, flip, filter, rotation
 * and interaction apply to every tile, and onSizeChanged clears the list and rebuilds it.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.h_2;
import com.lorvolin.api.Attributes;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.pool.TextureObjectPool;

import java.util.ArrayList;
import java.util.List;

public class TexturedStrip extends BaseActor {

    boolean built;
    protected List<EntitySprite> tiles;

    protected boolean enabledFlag;
    protected boolean lockedFlag;
    protected float spanX;
    protected float spanY;


    com.badlogic.gdx.math.aa bounds;


    protected Attributes midAttr;
    protected Attributes startAttr;
    protected Attributes endAttr;
    protected int tileSize;
    protected int height;
    protected int width;
    /**
     * Tiles per column from the last build; setAttribute uses it to skip the two edge columns.
     */
    int rowCount;

    /**
     * May be null; tiles are then always created new.
     */
    TextureObjectPool pool;

    public TexturedStrip(Attributes rm, Attributes start, Attributes end, com.badlogic.gdx.math.ad pos, int tileSize, int w, int h, TextureObjectPool pool){
        initialize();
        this.midAttr = rm;
        this.startAttr = start;
        this.endAttr = end;
        this.tileSize = tileSize;
        this.height = h;
        this.width = w;
        this.pool = pool;
        setup(pos);
    }

    @Override
    public float getDepth() {
        return 0.0f;
    }

    public int getChildCount(){
        return tiles.size();
    }

    @Override
    public BaseActor copy(){
        // The duplicate is a TiledPanel built from the middle attribute alone, so it has no
        // separate start or end columns; it uses the same pool as this strip.
        TiledPanel dupe = new TiledPanel(this.midAttr, new com.badlogic.gdx.math.ad(this.position), tileSize, width, height, pool);
        dupe.setActive(this.isVisible());
        dupe.setScale(this.getScaleX());
        dupe.setOrigin(this.getPosition());
        dupe.setRotation(this.getAngle());
        return dupe;
    }


    @Override
    public void resetAll(){
        super.resetAll();
        tiles.clear();
    }

    @Override
    public void setRotation(float rotation){
        this.rotation = rotation;
        for(EntitySprite m : tiles){
            m.setRotation(this.rotation);
            // Converts degrees to radians (π/180) and adds the tile's own heading, then recomputes
            // the tile's offset from its radius at that angle, which turns the grid about the
            // strip position.
            float radians = 0.017453292F * this.rotation;
            radians += m.getHeading();
            m.setOffset(m.getRadius() * com.badlogic.gdx.math.s.b(radians), m.getRadius() * com.badlogic.gdx.math.s.a(radians));
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.u spriteBatch){
        if(visible) {
            for (EntitySprite m : tiles) {
                m.draw(spriteBatch, size, origin);
            }
        }
    }

    public void setFilter(com.badlogic.gdx.graphics.p.a min, com.badlogic.gdx.graphics.p.a mag){
        for(EntitySprite m: tiles){
            m.setFilter(min, mag);
        }
    }

    @Override
    public void setPosition(com.badlogic.gdx.math.Vector2 pos){
        super.setPosition(pos);
        setPosition(pos.d, pos.e);
    }

    @Override
    public void setAttribute(Attributes rm){
        this.midAttr = rm;
        // Tiles are stored column by column, rows within each. The tiles of the start column and
        // of the end column are skipped here.
        for(int i = rowCount; i< tiles.size()-rowCount; i++){
            // Only the middle tiles change; startAttr and endAttr stay on the edges.
            tiles.get(i).setAttribute(rm);
        }
    }
    public void setAttributeAndSize(Attributes res, int w, int h){
        setAttribute(res);
        onSizeChanged(w,h);
    }

    @Override
    public boolean contains(float x, float y){
        boolean result = false;
        for(EntitySprite s: tiles){
            result = s.contains(x, y);
            if(result){
                break;
            }
        }
        return result;
    }

    @Override
    public boolean contains(com.badlogic.gdx.graphics.l viewArea){
        float rightMargin = position.d - viewArea.a.a + viewArea.j / 2f + width/2f;
        if(!GameConfig.sfxEnabled){
            return false;
        }
        return !(rightMargin > NEGATIVE_BASE_OFFSET);
    }
    @Override
    public Attributes getModel(){
        return null;
    }

    @Override
    public void onSizeChanged(int w, int h){
        // Pivot setup is redone first when pivotEnabled is set. The list is then emptied and
        // buildTiles refills it for the new width and height.
        super.onSizeChanged(w,h);
        this.width = w;
        this.height = h;
        if(pivotEnabled){
            enablePivot();
        }
        tiles.clear();
        buildTiles();
    }

    public void setFirstAttribute(Attributes start){
        startAttr = start;
        // Changes tile 0 only, which is the first row of the start column.
        tiles.get(0).setAttribute(startAttr);
    }
    @Override
    public void setActive(boolean active){
        super.setActive(active);
        for(EntitySprite s: tiles){
            s.setActive(active);
        }
    }

    @Override
    public void setFlip(boolean disabled, boolean dull){
        for(EntitySprite s: tiles) {
            s.setFlip(disabled,dull);
        }
    }

    @Override
    public boolean isOutside(com.badlogic.gdx.graphics.l viewSpace) {
        float value = position.d - viewSpace.a.a - viewSpace.j / 2f - width/2f;
        // True once the computed distance reaches 50 or more.
        return !(value < 50);
    }

    @Override
    public void setPosition(float x, float y){
        super.setPosition(x,y);
        for(EntitySprite s: tiles){
            s.setPosition(x, y);
        }
    }

    @Override
    public float getWidth(){
        return width;
    }

    @Override
    public Attributes getAttribute(){
        return midAttr;
    }

    public void setLastAttribute(Attributes texture){
        this.endAttr = texture;
        // Changes only the final tile, which is the last row of the end column.
        tiles.get(tiles.size() - 1).setAttribute(endAttr);
    }
    @Override
    public void setHeight(float size){
        // Adds size to the current rotation, turning the strip by that many degrees.
        this.setRotation(this.rotation + size);
    }

    @Override
    public float getHeight(){
        return height;
    }

    public Attributes getBaseAttribute(){
        return midAttr;
    }

    @Override
    public boolean hitTest(float screenX, float screenY, int pointer){
        // Stops at the first tile that reports a hit.
        boolean value = false;
        for(EntitySprite s: tiles){
            value = s.hitTest(screenX, screenY, pointer);
            if(value){
                break;
            }
        }
        return value;
    }
    public void onRelease() {

    }

    public void onTick(float rate) {

    }

    public float getRotation() {
        return this.rotation;
    }

    public void setFrozen(boolean disabled){
        // The flag goes to the actor and to every tile, and no shown code inverts it.
        super.setInteractive(disabled);
        for(EntitySprite s: tiles){
            s.setInteractive(disabled);
        }
    }


    void buildTiles(){
        // Example: width 100, start and end 10 wide, middle 20 wide, height 40 and middle maximum
        // 20 give 6 columns and 2 rows.
        float bothEdgeLengths = startAttr.getMinimum() + endAttr.getMinimum();
        // Counts the middle columns that fit between the two edges, then adds one column for each
        // edge.
        int xCount = GeometryUtil.roundHalfAway((width - bothEdgeLengths ) /  this.midAttr.getMinimum()) + 2;
        int yCount = GeometryUtil.roundHalfAway(height /  this.midAttr.getMaximum());
        rowCount = yCount;


        float startX = this.position.d - width/2;
        float startY = this.position.e - height/2;
        float centerLength = width - bothEdgeLengths;
        // Splits the middle span evenly: 80 / 4 = 20 in the example.
        int xIncrement = (int)((centerLength ) / (xCount - 2));

        // Both operands are int, so a yCount of 0 (height under half the attribute maximum) throws
        // ArithmeticException.
        int yIncrement = height / yCount;

        float currY = startY + yIncrement/2f;

        int axis = (int)startAttr.getMinimum();

        // Uses the start width truncated to int, so the first column's centre sits half that width
        // inside the left edge: offset -45 in the example.
        float startHalf = axis / 2f;
        float currX = startX + startHalf;

        for(int x = 0; x < xCount; x++){
            for(int y = 0; y < yCount; y++){
                // the first column uses the start attribute, the last column the end attribute
                Attributes curr = this.midAttr;
                if(x == 0){
                    curr = this.startAttr;
                }
                else if(x == xCount - 1){
                    curr = endAttr;
                }
                EntitySprite sprite;
                if(this.pool != null){
                    // A pooled sprite arrives in an unknown state; the calls below reset its
                    // attribute, position, activity and offset.
                    sprite = (EntitySprite) this.pool.acquire();
                }
                else{
                    sprite = new EntitySprite(curr, new com.badlogic.gdx.math.ad(this.position));
                }
                // Only a pool can yield null here, so the pool is non-null whenever its size is
                // logged.
                if(sprite == null){
                    h_2.a.a_("ERROR !!! TextureExtendedObject: CreateTextures", "pool size=" + this.pool.totalCount());
                    sprite = new EntitySprite(curr, new com.badlogic.gdx.math.ad(this.position));
                }
                this.tiles.add(sprite);
                sprite.setAttribute(curr);
                sprite.setPosition(position);
                sprite.setActive(true);
                // Offsets are relative to the strip position, so setPosition can move the whole
                // grid without touching them.
                sprite.setOffset(currX - this.position.d, currY - this.position.e);
                sprite.reset();
                currY += yIncrement;
            }

            // From the start column, the step of 10 + 5 moves to the first middle column at -30.
            // Middle columns then step by 20, and after the last middle column a step of 10 + 5
            // lands on the end column at 45.
            if(x == 0) {
                currX += xIncrement / 2f + startHalf;
            }
            else if(x == xCount - 2){
                currX += xIncrement / 2f + (int) endAttr.getMinimum() / 2f;
            }
            else{
                currX += xIncrement;
            }
            // Returns to the first row's centre for the next column: -10 in the example, then 10.
            currY = this.position.e - height/2 + yIncrement/2f;
        }
    }

    void setup(com.badlogic.gdx.math.ad pos){
        super.resetDefaults();
        this.tiles = new ArrayList<>();
        this.position = pos;
        // The size, scale, tint and flags all come from the middle attribute, not from the edge
        // attributes.
        this.size = new com.badlogic.gdx.math.ad(this.midAttr.getScale(),this.midAttr.getOffset());

        this.scale = new com.badlogic.gdx.math.ad(midAttr.getWeight(), this.midAttr.getWeight());
        tint.a(this.midAttr.getColor());
        this.enabledFlag = this.midAttr.isEnabled();
        this.lockedFlag = this.midAttr.isLocked();
        this.setFilter(com.badlogic.gdx.graphics.p.a.Linear, com.badlogic.gdx.graphics.p.a.Linear);

        bounds = new com.badlogic.gdx.math.aa(NEGATIVE_BASE_OFFSET, -50f, (50 - NEGATIVE_BASE_OFFSET), PADDED_OFFSET + 50);
        this.setFlip(this.enabledFlag, this.lockedFlag);
        built = true;
        // A strip with zero or negative width keeps an empty tile list until onSizeChanged gives
        // it a size.
        if(width > 0) {
            buildTiles();
        }
    }
}
