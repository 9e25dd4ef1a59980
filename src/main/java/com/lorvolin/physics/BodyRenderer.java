/*
 * Keeps a second model instance matched to a RenderSnapshot. setBody reads the bounds of the
 * snapshot's instance and passes each axis extent to this instance's transform. It then calls
 * syncPosition, which passes the shared position vector first to the snapshot transform's f and
 * then to this transform's b. Calling syncPosition again follows the snapshot without reading its
 * bounds a second time.
 */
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

    public BodyRenderer(com.badlogic.gdx.graphics.a.e_2 model, RenderSnapshot body) {
        instance = new ModelInstance(model);
        position = new Vector3();
        bounds = new a();

        setBody(body);
    }

    public void syncPosition() {
        body.instance.f.f(position);
        instance.f.b(position);
    }

    public void render(com.badlogic.gdx.graphics.a.f_2 batch, Environment environment, com.badlogic.gdx.graphics.a.k context) {
        batch.render(instance, environment, context);
    }

    public void setBody(RenderSnapshot body) {
        this.body = body;
        this.body.instance.a(bounds);

        // The second-axis extent is kept at 1 or more, so a flat body 0.2 high is sized as 1. The
        // other two extents are used as they are, even when zero.
        float ySize = bounds.b.b - bounds.a.b;
        if (ySize < 1)
            ySize = 1;

        instance.f.d();
        instance.f.i(bounds.b.a - bounds.a.a, ySize,
                bounds.b.c - bounds.a.c);

        syncPosition();
    }

    public RenderSnapshot getBody() {
        return body;
    }
}
