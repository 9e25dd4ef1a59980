/*
 * Holds four ScrollCamera layers, each over its own texture from ViewportUtil.createCamera, and
 * applies each call to all four in a fixed order: far, mid, near, ground. The far layer is sized
 * from Gdx.b.d() and Gdx.b.e(), placed at 100 and given a last argument of 1.0. The other three
 * use the GameConfig screen size, halfWidth and the SPEED constants. render only sets the target
 * on each layer, and the getters hand out the layer objects themselves.
 */
package com.lorvolin.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.l;
import com.lorvolin.api.Element;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.core.ViewportUtil;
import com.lorvolin.model.SideSelection;

public class ParallaxBackground {
    l backgroundTexture;
    ScrollCamera farLayer;
    l midTexture, nearTexture, groundTexture;
    ScrollCamera midLayer, nearLayer, groundLayer;

    /**
     * These are the last ScrollCamera constructor argument: SPEED_FAR goes to midLayer, SPEED_MID
     * to nearLayer and SPEED_NEAR to groundLayer, while farLayer takes a literal 1.0.
     */
    static final float SPEED_FAR = 0.1f;
    static final float SPEED_MID = 0.4f;
    static final float SPEED_NEAR = 0.7f;

    public ParallaxBackground() {
        backgroundTexture = ViewportUtil.createCamera(Gdx.b.d(), Gdx.b.e());
        backgroundTexture.a();
        farLayer = new ScrollCamera(backgroundTexture, SideSelection.ALL, 100, 300, 260, 0, 1.0f);
        // All four layers get the same setBounds values.
        farLayer.setBounds(700, 300, 0, 0);
        midTexture = ViewportUtil.createCamera(GameConfig.screenWidth, GameConfig.screenHeight);
        midTexture.a();
        midLayer = new ScrollCamera(midTexture, SideSelection.ALL, GameConfig.halfWidth, 300, 260, 0, SPEED_FAR);
        midLayer.setBounds(700, 300, 0, 0);
        nearTexture = ViewportUtil.createCamera(GameConfig.screenWidth, GameConfig.screenHeight);
        nearTexture.a();
        nearLayer = new ScrollCamera(nearTexture, SideSelection.ALL, GameConfig.halfWidth, 300, 260, 0, SPEED_MID);
        nearLayer.setBounds(700, 300, 0, 0);
        groundTexture = ViewportUtil.createCamera(GameConfig.screenWidth, GameConfig.screenHeight);
        groundTexture.a();
        groundLayer = new ScrollCamera(groundTexture, SideSelection.ALL, GameConfig.halfWidth, 300, 260, 0, SPEED_NEAR);
        groundLayer.setBounds(700, 300, 0, 0);
    }

    public void resetLayers(){
        farLayer.syncCamera();
        midLayer.syncCamera();
        nearLayer.syncCamera();
        groundLayer.syncCamera();
    }

    public void updateLayers(float delta) {
        farLayer.update(delta);
        midLayer.update(delta);
        nearLayer.update(delta);
        groundLayer.update(delta);
    }

    public void setOffset(float x, float y){
        farLayer.lerpTo(x,y);
        midLayer.lerpTo(x,y);
        nearLayer.lerpTo(x,y);
        groundLayer.lerpTo(x,y);
    }

    public void render(Element target) {
        farLayer.setTarget(target);
        midLayer.setTarget(target);
        nearLayer.setTarget(target);
        groundLayer.setTarget(target);
    }

    public ScrollCamera getFarLayer() { return farLayer; }
    public ScrollCamera getMidLayer() {
        return midLayer;
    }
    public ScrollCamera getNearLayer() {
        return nearLayer;
    }
    public ScrollCamera getGroundLayer() {
        return groundLayer;
    }

}
