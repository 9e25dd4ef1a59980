/*
 * Writes interleaved per-vertex floats through the cursor vertexPos and uploads them, with a short
 * index array, into a Mesh held by the builder. allocate comes first: it calls h on any earlier
 * mesh, then picks one of three layouts: position plus four colour floats, position plus two
 * texture floats, or position only. It then sizes the array and resets the cursor. addQuad builds
 * a whole textured rectangle with its indices, while buildGrid writes only vertices and must be
 * followed by buildIndices. render sets texture and blend state from region but does not draw the
 * mesh.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.p;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;

public class MeshBuilder2 {
    // Mesh data.
    protected int floatsPerVertex;
    protected float[] vertices;
    protected short[] indices;
    protected Mesh mesh;

    // Vertex data.
    protected int vertexPos;
    protected int vertexCount;
    protected int indexCount;
    protected int stride;

    protected boolean textured;
    protected Color tint;
    protected Attributes region;

    public MeshBuilder2() {
        // region starts as a Sprite, so setEnvironment has a region to give the paint to before
        // setRegion is ever called.
        region = new Sprite();
    }

    public void render() {
        if (textured) {
            Gdx.gl.glEnable(Gdx.gl.GL_TEXTURE_2D);

            // Alpha blending is turned on only when the region reports isSet; otherwise it is
            // turned off, whatever an earlier draw left.
            if (region.isSet()) {
                Gdx.gl.glEnable(Gdx.gl.GL_BLEND);
                Gdx.gl.glBlendFunc(Gdx.gl.GL_SRC_ALPHA,
                        Gdx.gl.GL_ONE_MINUS_SRC_ALPHA);
            } else {
                Gdx.gl.glDisable(Gdx.gl.GL_BLEND);
            }

            region.getPaint().j();
        } else {
            Gdx.gl.glDisable(Gdx.gl.GL_TEXTURE_2D);
        }
    }

    void addVertex2(float u, float v) {
        vertices[vertexPos++] = u;
        vertices[vertexPos++] = v;
    }

    public void addVertex3(float x, float y, float z) {
        vertices[vertexPos++] = x;
        vertices[vertexPos++] = y;
        vertices[vertexPos++] = z;
    }

    void addVertex4(float x, float y, float z, float w) {
        vertices[vertexPos++] = x;
        vertices[vertexPos++] = y;
        vertices[vertexPos++] = z;
        vertices[vertexPos++] = w;
    }

    /**
     * Writes the five floats of the textured layout, position then UV, and advances vertexPos by
     * five.
     */
    public void addVertexUv(float x, float y, float z, float u, float v) {
        addVertex3(x, y, z);
        addVertex2(u, v);
    }

    public void addQuad(float minX, float minY, float maxX, float maxY, float z, boolean textured) {
        vertexCount = 4;
        indexCount = 6;
        this.textured = textured;
        // The layout always carries texture coordinates; the textured argument only changes what
        // render does. Four vertices of five floats fill the 20-float array exactly.
        allocate(true, vertexCount, indexCount, false, true);
        // Corners go around the rectangle from (minX, minY), with texture coordinates (0,0),
        // (1,0), (1,1), (0,1).
        vertices[vertexPos++] = minX;
        vertices[vertexPos++] = minY;
        vertices[vertexPos++] = z;
        vertices[vertexPos++] = 0;
        vertices[vertexPos++] = 0;

        vertices[vertexPos++] = maxX;
        vertices[vertexPos++] = minY;
        vertices[vertexPos++] = z;
        vertices[vertexPos++] = 1;
        vertices[vertexPos++] = 0;

        vertices[vertexPos++] = maxX;
        vertices[vertexPos++] = maxY;
        vertices[vertexPos++] = z;
        vertices[vertexPos++] = 1;
        vertices[vertexPos++] = 1;

        vertices[vertexPos++] = minX;
        vertices[vertexPos++] = maxY;
        vertices[vertexPos++] = z;
        vertices[vertexPos++] = 0;
        vertices[vertexPos++] = 1;

        mesh.setVertices(vertices);
        // Triangles 0-1-2 and 0-2-3 split the quad along the diagonal from the first corner to the
        // third.
        setIndices(new short[]{0, 1, 2, 0, 2, 3});
    }

    public void addGrid(float minX, float maxX, float minY, float maxY, float minZ, float maxZ) {
        buildGrid(minX, maxX, minY, maxY, minZ, maxZ, 1, 1);
    }

    public void addGridUv(float x, float y, float z, float ux, float uy, float uz, float uw) {
        addVertex3(x, y, z);
        addVertex4(ux, uy, uz, uw);
    }

    public void buildGrid(float minX, float maxX, float minY, float maxY, float minZ, float maxZ,
                             int gridX, int gridY) {
        // Example: a 2 by 3 grid has 3 * 4 = 12 vertices and 2 * 3 * 6 = 36 indices.
        int gridX1 = gridX + 1;
        int gridY1 = gridY + 1;
        vertexCount = gridX1 * gridY1;
        indexCount = gridX * gridY * 2 * 3;

        // Uses the colour layout when untextured, so setTint must have run first, and the texture
        // layout otherwise.
        allocate(true, vertexCount, indexCount, !textured, textured);

        int stride = this.stride;
        float xLen = maxX - minX;
        float yLen = maxY - minY;
        float zLen = maxZ - minZ;
        float ux = 1;
        float uy = 1;

        // The grid lies in the plane of the first axis, checked x then y then z, whose min equals
        // its max; only the other two lengths are cut into steps. With minY == maxY, minX 0, maxX
        // 4 and gridX 2, the x step is 2 and the columns sit at 0, 2 and 4.
        if (minX == maxX) {
            yLen /= gridY;
            zLen /= gridX;
        } else if (minY == maxY) {
            xLen /= gridX;
            zLen /= gridY;
        } else if (minZ == maxZ) {
            xLen /= gridX;
            yLen /= gridY;
        }

        if (textured) {
            // ux and uy are the spans from getSpan to getSpeed and from getRate to getDuration.
            ux = region.getSpeed() - region.getSpan();
            uy = region.getDuration() - region.getRate();
        }

        boolean uM;
        boolean vM;
        for (int iy = 0; iy < gridY1; iy++) {
            for (int ix = 0; ix < gridX1; ix++) {
                if (minX == maxX) {
                    vertices[vertexPos++] = minX;
                    vertices[vertexPos++] = minY + (iy * yLen);
                    vertices[vertexPos++] = minZ + (ix * zLen);
                } else if (minY == maxY) {
                    vertices[vertexPos++] = minX + (ix * xLen);
                    vertices[vertexPos++] = minY;
                    vertices[vertexPos++] = minZ + (iy * zLen);
                } else if (minZ == maxZ) {
                    vertices[vertexPos++] = minX + (ix * xLen);
                    vertices[vertexPos++] = minY + (iy * yLen);
                    vertices[vertexPos++] = minZ;
                }

                // Odd columns and rows take the far end of the range and even ones the near end,
                // so neighbouring cells mirror the texture. With getSpan 0 and getSpeed 1, the u
                // values across four columns are 0, 1, 0, 1.
                uM = (ix % 2) == 1;
                vM = (iy % 2) == 1;

                if (textured) {
                    vertices[vertexPos++] = region.getSpan() + (uM ? ux : 0);
                    vertices[vertexPos++] = region.getRate() + (vM ? uy : 0);
                } else {
                    vertices[vertexPos++] = tint.J;
                    vertices[vertexPos++] = tint.K;
                    vertices[vertexPos++] = tint.L;
                    vertices[vertexPos++] = tint.M;
                }
            }
        }

        mesh.setVertices(vertices);
    }

    /**
     * Must follow buildGrid with the same gridX and gridY, because the array length comes from the
     * indexCount that call stored.
     */
    public void buildIndices(int gridX, int gridY) {
        indices = new short[indexCount];
        int len = gridX + 1;
        int idx = 0;
        for (int y = 0; y < gridY; y++) {
            for (int x = 0; x < gridX; x++) {
                // Each cell starts at pos = y * len + x and makes triangles (pos, pos+1,
                // pos+len+1) and (pos, pos+len+1, pos+len). For gridX 2, len is 3 and the first
                // cell gives 0, 1, 4 and 0, 4, 3. Values above 32767 wrap when cast to short.
                short pos = (short) ((y * len) + x);
                indices[idx++] = (short) pos;
                indices[idx++] = (short) (pos + 1);
                indices[idx++] = (short) (pos + len + 1);
                indices[idx++] = (short) pos;
                indices[idx++] = (short) (pos + len + 1);
                indices[idx++] = (short) (pos + len);
            }
        }

        mesh.setIndices(indices);
    }

    public void setTint(Color tint) {
        // The colour is copied, so later changes to the caller's Color do not reach later grids.
        this.tint = new Color(tint);
        textured = false;
    }

    public void setEnvironment(p env, p.b src, p.b dst) {
        region.setPaint(env);
        region.getPaint().b(src, dst);
        textured = true;
    }

    public void setRegion(Attributes region, p.b src, p.b dst) {
        this.region = region;
        this.region.getPaint().b(src, dst);
        textured = true;
    }

    protected void allocate(boolean staticMesh, int maxVertex, int maxIndex, boolean color, boolean texture) {
        if (mesh != null) {
            mesh.h();
        }
        floatsPerVertex = 3;
        // Colour wins when both color and texture are true, giving 7 floats per vertex.
        if (color) {
            mesh = new Mesh(staticMesh, maxVertex, maxIndex,
                    new VertexAttribute(1, 3, "a_position"),
                    new VertexAttribute(2, 4, "a_color"));

            floatsPerVertex += 4;
        } else if (texture) {
            mesh = new Mesh(staticMesh, maxVertex, maxIndex, new VertexAttribute(1, 3, "a_position"), new VertexAttribute(16, 2, "a_texCoord"));
            floatsPerVertex += 2;
        } else {
            mesh = new Mesh(staticMesh, maxVertex, maxIndex, new VertexAttribute(1, 3, "a_position"));
        }

        vertices = new float[floatsPerVertex * maxVertex];
        vertexPos = 0;
        this.indexCount = maxIndex;
        stride = 4;
    }

    public void setIndices(short[] indices) {
        this.indices = indices;
        mesh.setIndices(indices);
    }

}
