/*
 * Base for drawable quads positioned by three transforms: scaleOffset is the base, positionOffset
 * is layered on it, and rotationOffset holds the combined result that subclasses draw with. Most
 * setters return this for chaining and call refresh so that subclasses can react. rebuild creates
 * the quad mesh from frameX, frameY and colorSet, so those must be set first. A node can be
 * attached to a GameObject target, and enabled or disabled for drawing.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.actor2.Counter;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.api.Attributes;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.normalmap.ShaderManager;

abstract public class SceneNode {
    protected ModelTransform positionOffset, scaleOffset, rotationOffset;
    protected boolean enabled, attached;
    protected Mesh modelRef;
    protected int layer, frameX, frameY, frameIndex;
    protected GameObject target;
    protected Attributes colorSet;
    protected ControlType buttonType;
    public abstract void update(float delta);
    public SceneNode() {
        positionOffset = new ModelTransform();
        scaleOffset = new ModelTransform();
        rotationOffset = new ModelTransform();
        enabled = true;
        layer = 0;
        // New nodes are enabled, on layer 0, and typed as buttons until setButtonType changes it.
        buttonType = ControlType.BUTTON;
    }
    public SceneNode setScaleOffset(float x, float y) { return setScaleOffset(x, y, 0); }
    public SceneNode setScaleOffset(float x, float y, float z) { scaleOffset.setPosition(x, y, z); refresh(); return this; }
    public SceneNode setLayer(int value) { layer = value; return this; }
    public SceneNode setFrame(int x, int y) { frameX = x; frameY = y; return this;}
    public SceneNode setScaleOffset(com.badlogic.gdx.math.ae scaleOffset) { return setScaleOffset(scaleOffset.a, scaleOffset.b, scaleOffset.c); }
    public SceneNode setButtonType(ControlType type) { buttonType = type; return this; }

    /**
     * The int cast truncates toward zero: a minimum of 2.7 and a maximum of 3.2 give frameX 2 and
     * frameY 3.
     */
    public SceneNode setFrame(EmptyRenderable renderable) { frameX = (int)renderable.getMinimum(); frameY = (int)renderable.getMaximum(); return this; }

    public SceneNode setFrame(Attributes attributes) { frameX = (int)attributes.getMinimum(); frameY = (int)attributes.getMaximum(); return this; }

    public abstract void refresh();

    /**
     * Copies without calling refresh, unlike the other setScaleOffset overloads.
     */
    public void setScaleOffset(ModelTransform transform2) { this.scaleOffset.copyFrom(transform2); }
    /**
     * setTarget and detach keep attached and target in step.
     */
    public void setTarget(GameObject object) { target = object; attached = true; }

    /**
     * Rebinds only when frameIndex differs from the counter's current id; the manager is unbound
     * and bound again before the counter switches, so consecutive nodes that share a frame skip
     * the rebind.
     */
    public void applyFrame( Counter counter, ShaderManager shaderManager ) { if (frameIndex != counter.getCurrentId() ) { shaderManager.unbind(); shaderManager.bind(); counter.bind(frameIndex); } }

    public abstract void render( Shader shader, Counter counter, ShaderManager shaderManager );

    public boolean isAttached() { return attached; }

    public SceneNode setPositionOffset(float x, float y) { return setPositionOffset(x, y, 0); }

    public SceneNode setPositionOffset(float x, float y, float z) { positionOffset.setPosition( x, y, z ); refresh(); return this; }

    public SceneNode setFrameIndex(int index) {frameIndex = index; return this;}

    public SceneNode setPositionOffset(Vector3 scaleOffset) { return setPositionOffset(scaleOffset.a, scaleOffset.b, scaleOffset.c); }

    public SceneNode setColorSet(Attributes attributes) {colorSet=attributes; return this;}
    public void detach() {
        target = null;
        attached = false;
    }

    public SceneNode enable() {enabled = true; return this;}

    public SceneNode disable() {enabled = false; return this;}

    public boolean isEnabled() {return enabled;}

    public SceneNode rebuild() {
        // Replaces modelRef on each call; frameX, frameY and colorSet must be set beforehand.
        modelRef = MeshBuilder.buildQuad(frameX,frameY,0,this.colorSet);
        refresh();
        return this;
    }

    public int getLayer() {return layer;}

    public ControlType getButtonType() { return buttonType; }

    public void applyOffsets() {
        // copies the base transform, then applies the offset rotation and position on top of it
        rotationOffset.setPosition(scaleOffset.getPosition());
        rotationOffset.setRotation(scaleOffset.getRotation());
        rotationOffset.setScale(scaleOffset.getScale());

        rotationOffset.getRotation().c(positionOffset.getRotation());
        rotationOffset.getPosition().b(positionOffset.getPosition());
        rotationOffset.refreshMatrix();
    }

    public SceneNode setScale(float x, float y) { return setScale(x, y, 1); }

    /**
     * Two-argument setScale defaults z to 1, whereas two-argument setScaleOffset defaults z to 0.
     */
    public SceneNode setScale(float x, float y, float z) { scaleOffset.setScale( x, y, z ); refresh(); return this; }
}
