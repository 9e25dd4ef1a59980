package com.lorvolin.physics;

import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.lorvolin.normalmap.Shader;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.a.a;

public class BodyRenderer {
    RenderSnapshot body;
    ModelInstance instance;

    Vector3 position;
    a bounds;

    public BodyRenderer(Model model, RenderSnapshot body) {
        instance = new ModelInstance(model);
        position = new Vector3();
        bounds = new a();

        setBody(body);
    }

    public void syncPosition() {
        body.instance.f.f(position);
        instance.f.b(position);
    }

    public void render(ModelBatch batch, Environment environment, Shader context) {
        batch.render(instance, environment, context);
    }

    /**
     * Sizes the instance from the body's bounds. A vertical extent below 1 is raised to 1.
     */
    public void setBody(RenderSnapshot body) {
        this.body = body;
        this.body.instance.a(bounds);

        float ySize = bounds.b.y - bounds.a.y;
        if (ySize < 1)
            ySize = 1;

        // Resets the transform before scaling, then syncs the position afterwards.
        instance.f.d();
        instance.f.i(bounds.b.x - bounds.a.x, ySize,
                bounds.b.z - bounds.a.z);

        syncPosition();
    }

    public RenderSnapshot getBody() {
        return body;
    }
}
