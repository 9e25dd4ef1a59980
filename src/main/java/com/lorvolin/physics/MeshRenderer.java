/*
 * Allocates a mesh with position plus either color or texture coordinates, sizes the vertex array
 * from that layout, and draws it as triangles with texture and blend state set on each call.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.glutils.aa;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.t;
import com.badlogic.gdx.h_2;

public class MeshRenderer extends MeshBuilder2 {

    @Override
    protected void allocate(boolean staticBatch, int maxVertices, int maxIndices, boolean withColor, boolean withTexture) {
        if (mesh != null) {
            mesh.h();
        }
        // Floats per vertex are 3 for position alone, 7 with color and 5 with texture; color wins
        // when both flags are set. Example: color with 100 vertices gives a 700-float array.
        floatsPerVertex = 3;
        if (withColor) {
            mesh = new k(staticBatch, maxVertices, maxIndices, new t(1, 3, "a_position"), new t(2, 4, "a_color"));
            floatsPerVertex+=4;
        } else if (!withTexture) {
            mesh = new k(staticBatch, maxVertices, maxIndices, new t(1, 3, "a_position"));
        } else  {
            mesh = new k(staticBatch, maxVertices, maxIndices, t.b(), t.a(0));
            floatsPerVertex+=2;

        }
        this.vertices = new float[maxVertices * floatsPerVertex];
        this.vertexPos = 0;
        this.indexCount = maxIndices;
        stride = 4;
    }



    public void render(aa renderer) {

        // Blend state is touched only on the textured path.
        if (textured) {
            h_2.g.r(3553); // GL_TEXTURE_2D
            if (region.isSet()) {
                h_2.g.r(3042); // GL_BLEND
                h_2.g.g(770, 771); // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
            } else {
                h_2.g.p(3042);
            }
        } else {

            h_2.g.p(3553);
        }

        mesh.a(renderer, 4); // GL_TRIANGLES
    }
}
