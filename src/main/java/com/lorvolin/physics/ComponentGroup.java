/*
 * Animation that holds scene nodes and, on each update, updates, optionally repositions and draws
 * only the node that components.a(frameDuration) returns. applyPaint builds a sprite BillboardNode
 * from an EmptyRenderable and adds it through applyStyle, which rebuilds the node's mesh first.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.utils.b_2;
import com.lorvolin.core.AbstractAnimation;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.actor2.Counter;
import com.lorvolin.normalmap.ShaderManager;

public class ComponentGroup extends AbstractAnimation {
    CameraController owner;
    b_2<SceneNode> components;
    public ComponentGroup(CameraController owner) {
        super();
        this.owner = owner;
        components = new b_2<>();
        frames = new b_2<>();
    }
    @Override
    public void update(float delta) {
        super.update(delta);
        // When this animation reports attached, the node's base position follows the target before
        // offsets are combined, so the drawn node tracks it.
        if ( isAttached() ) {
            components.a(frameDuration).setScaleOffset(target.getPosition());
            components.a(frameDuration).applyOffsets();
        }
        components.a(frameDuration).update(delta);
    }

    @Override
    public void applyStyle(SceneNode component) {
        // Rebuilding before adding means every node in the list already has a mesh to draw.
        component.rebuild().refresh();
        components.a(component);
    }

    @Override
    public void applyPaint(EmptyRenderable paint) {
        BillboardNode bnode = new BillboardNode(owner);
        // Color and frame must be set before applyStyle rebuilds the mesh.
        bnode.setButtonType(ControlType.SPRITE).setColorSet(paint).setFrame(paint).setScale(0.1f, 0.1f);
        applyStyle(bnode);
    }

    @Override
    public void render(Shader shader, Counter counter, ShaderManager shaderManager) {
        components.a(frameDuration).render( shader, counter, shaderManager );
    }

    void advance(float delta) {
        elapsed+=delta;
    }
}
