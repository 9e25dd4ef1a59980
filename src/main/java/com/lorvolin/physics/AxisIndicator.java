/*
 * Places one copy of the model stored under GameConstants.VERTEX_SEL_MODEL_PATH in the scene
 * assets. The same two transform calls, the factor 60 on all three axes and 180 about (0, 0, -1),
 * run once at construction and again after each move. render draws the copy through a batch,
 * environment and context supplied by the caller.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.lorvolin.normalmap.Shader;
import com.badlogic.gdx.math.Vector3;

public class AxisIndicator {
    ModelInstance instance;
    float scale;

    SceneAssets target;

    public AxisIndicator(SceneAssets target) {
        this.target = target;
        this.instance = new ModelInstance(target.getModel(GameConstants.VERTEX_SEL_MODEL_PATH, com.badlogic.gdx.graphics.g3d.Model.class));

        // Kept in a field so that setPosition can pass the same factor again.
        this.scale = 60.0f;
        instance.f.i(scale, scale, scale);
        instance.f.c(new Vector3(0, 0, -1), 180);
    }

    public ModelInstance getInstance() {
        return instance;
    }

    public void render(ModelBatch batch, Environment environment,
                       com.badlogic.gdx.graphics.a.k context) {
        batch.render(instance, environment, context);
    }

    /**
     * Rebuilds the transform on every call: 5 units above the given point, then the scale and
     * rotation are applied again.
     */
    public void setPosition(Vector3 position) {
        instance.f.d();
        // Only the second component is raised, by 5, so a point (2, 0, 3) is given as (2, 5, 3).
        instance.f.h(position.a, position.b + 5.0f, position.c);

        instance.f.i(scale, scale, scale);
        instance.f.c(new Vector3(0, 0, -1), 180);
    }
}
