/*
 * Fills a rectangle with a grid of identical sprite tiles whose offsets are centred on the panel
 * position. The constructor stores the attribute, size and optional pool, then setup resets
 * defaults, copies size, scale, tint and flags from the attribute, and builds the tiles when the
 * width is positive. The tiles list is the state that every later call shares: position, velocity,
 * activity, flip, filter, rotation, update, drawing and hit tests all loop over it.
 * setAttributeAndSize empties the list and builds it again.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.h_2;
import com.lorvolin.api.Attributes;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.pool.TextureObjectPool;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of EntitySprite tiles that fills a width × height area,
 * all sharing the same base Attributes.
 */
public class TiledPanel extends BaseActor {

    /** True once setup() has run. */
    boolean built;

    /** List of EntitySprite instances forming the grid panel. */
    protected List<EntitySprite> tiles;

    /** Initial value of attribute.isEnabled(). */
    protected boolean enabledFlag;

    /** Initial value of attribute.isLocked(). */
    protected boolean lockedFlag;

    protected float spanX;

    protected float spanY;


    /** Bounds rectangle, initialized in setup(). */
    com.badlogic.gdx.math.aa bounds;

    /** Base attributes shared by all tiles. */
    protected Attributes attribute;

    /**
     * Only carried into copies; buildTiles works out tile spacing from width, height and the
     * attribute sizes instead.
     */
    protected int tileSize;


    /** Total width of grid area. */
    protected int width;

    /** Total height of grid area. */
    protected int height;

    /** Optional pool for reusing EntitySprite instances.
     * If null, new sprites are instantiated directly. */
    TextureObjectPool pool;

    public TiledPanel(Attributes rm, com.badlogic.gdx.math.ad pos, int inTileSize, int w, int h){
        this(rm, pos, inTileSize, w, h, null);
    }

    public TiledPanel(Attributes rm, com.badlogic.gdx.math.ad pos, int inTileSize, int w, int h, TextureObjectPool pool){
        initialize();
        this.attribute = rm;
        this.tileSize = inTileSize;
        this.height = h;
        this.width = w;
        this.pool = pool;
        setup(pos);
    }

    @Override
    public float getDepth() {
        return 0.0f;
    }

    /**
     * Returns the number of EntitySprite children currently in this panel.
     */
    public int getChildCount(){
        return tiles.size();
    }

    @Override
    public BaseActor copy(){
        // The copy gets the same attribute and pool, a new position vector with the same
        // coordinates, and this panel's visibility, scale, position as origin, and angle.
        TiledPanel dupe = new TiledPanel(this.attribute, new com.badlogic.gdx.math.ad(this.position), tileSize, width, height, this.pool);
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

    /**
     * Sets the rotation of every child and positions them around the panel center.
     */
    @Override
    public void setRotation(float newAngle){
        this.rotation = newAngle;
        for(EntitySprite m : tiles){
            m.setRotation(this.rotation);
            // Converts degrees to radians (π/180) and adds the tile's heading; the offset is then
            // rebuilt from the tile's radius at that angle, so the grid turns about the panel
            // position.
            float radians = 0.017453292F * this.rotation;
            radians += m.getHeading();
            m.setOffset(m.getRadius() * com.badlogic.gdx.math.s.b(radians), m.getRadius() * com.badlogic.gdx.math.s.a(radians));
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.u spriteBatch){
        if(visible) {
            for (EntitySprite m : tiles) {
                // Hidden panels skip all tile drawing.
                m.draw(spriteBatch, size);
            }
        }
    }

    /**
     * Defines the TextureFilter for the sprites inside the panel
     */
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

    /**
     * Replaces the base Attributes of every child.
     */
    @Override
    public void setAttribute(Attributes rm){
        this.attribute = rm;
        // Reaches every tile because this panel has no edge columns.
        for(EntitySprite m : tiles) {
            m.setAttribute(rm);
        }
    }


    /**
     * Updates both appearance and size, then rebuilds the entire grid.
     */
    public void setAttributeAndSize(Attributes res, int w, int h){
        setAttribute(res);
        // The old tiles are dropped from the list and buildTiles makes a full new set at the new
        // size, taking sprites from the pool when one is set.
        this.width = w;
        this.height = h;
        tiles.clear();
        buildTiles();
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
    public void update(float dt){
        super.update(dt);
        // Passes the same time step to every tile.
        for(EntitySprite s: tiles){
            s.update(dt);
        }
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
        return attribute;
    }

    /**
     * Rotates the panel by the given delta in degrees.
     */
    @Override
    public void setHeight(float size){
        this.setRotation(this.rotation + size);
    }

    @Override
    public float getHeight(){
        return height;
    }


    public Attributes getBaseAttribute(){
        return attribute;
    }


    public float getRotation() {
        return this.rotation;
    }

    @Override
    public boolean hitTest(float screenX, float screenY, int pointer){
        boolean value = false;
        // Stops at the first tile that reports a hit.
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

    public void setFrozen(boolean disabled){
        // The flag goes to the actor and to every tile, and no shown code inverts it.
        super.setInteractive(disabled);
        for(EntitySprite s: tiles){
            s.setInteractive(disabled);
        }
    }

    @Override
    public void setVelocity(float x, float y){
        // Unlike the tile positions, tile velocities are set right away.
        super.setVelocity(x, y);
        for(EntitySprite s: tiles){
            s.setVelocity(x, y);
        }
    }


    /**
     * Builds the grid of child EntitySprite instances, centered on the panel position.
     */
    void buildTiles(){
        // Example: width 90 and height 60 with an attribute minimum of 30 and maximum of 30 give 3
        // columns and 2 rows.
        int xCount = GeometryUtil.roundHalfAway(width /  this.attribute.getMinimum());
        int yCount = GeometryUtil.roundHalfAway(height /  this.attribute.getMaximum());

        float startX = this.position.d - width/2;
        float startY = this.position.e - height/2;
        // Both operands are int, so a count of 0 (a side shorter than half the matching attribute
        // size) throws ArithmeticException. In the example each step is 30.
        int xIncrement = width / xCount;
        int yIncrement = height / yCount;

        // The first tile centre is half a step inside the corner: x offsets come out at -30, 0 and
        // 30, and y offsets at -15 and 15.
        float currX = startX + xIncrement/2f;
        float currY = startY + yIncrement/2f;

        for(int x = 0; x < xCount; x++){
            for(int y = 0; y < yCount; y++){
                EntitySprite sprite;
                // A pooled sprite arrives in an unknown state; the calls below reset its
                // attribute, position, activity and offset.
                if(this.pool != null){
                    sprite = (EntitySprite) this.pool.acquire();
                }
                else{
                    sprite = new EntitySprite(attribute, new com.badlogic.gdx.math.ad(this.position));
                }
                // Only a pool can yield null here, so the pool is non-null whenever its size is
                // logged.
                if(sprite == null){
                    h_2.a.a_("ERROR !!! TextureExtendedObject: CreateTextures", "pool size=" + this.pool.totalCount());
                    sprite = new EntitySprite(attribute, new com.badlogic.gdx.math.ad(this.position));
                }
                this.tiles.add(sprite);
                sprite.setAttribute(attribute);
                sprite.setPosition(position);
                sprite.setActive(true);
                // Offsets are relative to the panel position, so setPosition moves the whole grid
                // by setting only the shared position on each tile.
                sprite.setOffset(currX - this.position.d, currY - this.position.e);
                sprite.reset();
                currY += yIncrement;
            }
            currX += xIncrement;
            // Moves back to the first row's centre for the next column.
            currY = this.position.e - height/2 + yIncrement / 2f;
        }
    }

    public void onTick(float rate) {

    }

    void setup(com.badlogic.gdx.math.ad pos){
        super.resetDefaults();
        this.tiles = new ArrayList<>();
        this.position = pos;
        // Size, scale and tint come straight from the attribute, so the attribute must be set
        // before setup runs, as both constructors do.
        this.size = new com.badlogic.gdx.math.ad(this.attribute.getScale(),this.attribute.getOffset());

        this.scale = new com.badlogic.gdx.math.ad(attribute.getWeight(), this.attribute.getWeight());
        tint.a(this.attribute.getColor());
        this.enabledFlag = this.attribute.isEnabled();
        this.lockedFlag = this.attribute.isLocked();
        this.setFilter(com.badlogic.gdx.graphics.p.a.Linear, com.badlogic.gdx.graphics.p.a.Linear);

        bounds = new com.badlogic.gdx.math.aa(NEGATIVE_BASE_OFFSET, -50f, (50 - NEGATIVE_BASE_OFFSET), PADDED_OFFSET + 50);
        this.setFlip(this.enabledFlag, this.lockedFlag);
        built = true;
        // A panel with zero or negative width starts with no tiles until setAttributeAndSize gives
        // it a size.
        if(width > 0) {
            buildTiles();
        }
    }
}
