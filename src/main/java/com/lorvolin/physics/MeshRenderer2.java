/*
 * Draws one object either as a libGDX ModelInstance or as a raw Mesh; setModel and setVertexData
 * set the instanced flag that render, renderMesh, setPickRay, applyTransform, applyMatrix and
 * stepIfNear check. For rigid mesh data it keeps a copy of the vertices and reveals the mesh in
 * steps: stepIfNear moves vertexIndex forward when a point comes close to the vertex at
 * vertexOffset, and renderMesh then draws visibleCount indices. The enabled flag gates all
 * drawing, and the queued flag keeps enqueue from adding the object to its ActionStack twice.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.Lifecycle;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.normalmap.Shader;

public class MeshRenderer2 implements Lifecycle {

    static final float GRAB_DISTANCE = 25;

    Mesh mesh; 
    ModelInstance instance;

    boolean instanced;
    float[] vertices;
    int vertexOffset;
    ActionStack queue;

    int vertexIndex;
    int visibleCount;
    boolean hasVertexData;
    Vector3 scratch;
    boolean enabled;
    boolean queued;

    ModelTransform transform;
    Vector3 position;

    public MeshRenderer2(ActionStack queue) {
        this.queue = queue;
        vertexIndex = 0;
        visibleCount = 0;
        hasVertexData = false;
        scratch = new Vector3();
        enabled = true;
        queued = false;
        transform = new ModelTransform();
        position = new Vector3();
    }

    // Float offset of the vertex at the current index; all but the last 12 indices are drawn
    void updateVisibleCount() {
        // With vertexIndex 6 the offset is 2 * (mesh.g()/4) and visibleCount clamps from -6 to 0;
        // at 18 the offset is 6 * (mesh.g()/4) and 6 indices are drawn.
        vertexOffset = (vertexIndex / 3) * (mesh.g()/4) + 0;
        visibleCount = vertexIndex - 12;
        if (visibleCount < 0) {
            visibleCount = 0;
        }
    }

    public void setPosition(float x, float y, float z) {
        position.a(x, y, z);
    }

    public void setModel(com.badlogic.gdx.graphics.a.e_2 model) {
        instance = new ModelInstance(model);
        instanced = true;
    }

    public void render(com.badlogic.gdx.graphics.a.f_2 batch, Environment camera, com.badlogic.gdx.graphics.a.k environment) {

        if (!enabled)
            return;

        if (instanced) {
            batch.render(instance, camera, environment);
        }
    }

    public void renderMesh(ShaderProgram shader ) {

        if (!enabled)
            return;

        if (!instanced) {
            if (hasVertexData && vertexIndex != 0) {
                // Draws visibleCount indices starting at offset 0; a zero index falls
                // back to drawing the whole mesh.
                mesh.render(shader, GL20.GL_TRIANGLES, 0, visibleCount);
            } else {
                mesh.render(shader, GL20.GL_TRIANGLES);
            }
        }
    }

    /**
     * With rigid false no vertices are copied, so stepIfNear does nothing and renderMesh always
     * draws the whole mesh; with rigid true the index starts at 6.
     */
    public void setVertexData(Mesh mesh, boolean rigid) {
        this.mesh = mesh;
        instanced = false;
        hasVertexData = rigid;

        if (hasVertexData) {
            int vertexCount = this.mesh.d()
                    * this.mesh.g() / 4;
            vertices = new float[vertexCount];
            this.mesh.getVertices(0, vertexCount, vertices);
            vertexIndex = 6;
            updateVisibleCount();
        }
    }

    public void applyTransform(Matrix4 transform) {
        if (instanced) {
            instance.f.a(transform);
        }
    }


    public void setPickRay(BoundingBox ray) {
        if (instanced) {
            instance.a(ray);
        } else {
            mesh.calculateBoundingBox(ray);
        }
    }

    public void setPosition(Vector3 position) {
        setPosition(position.a, position.b, position.c);
    }

    /**
     * Builds a rotation from position, which is set through setPosition, and from scratch, which
     * is derived from the camera position. It then refreshes the matrix that getMatrix returns;
     * the mesh and instance are not touched.
     */
    public void alignToCamera(CameraController camera) {
        scratch.a(camera.getPosition()).j(-1.0F);
        transform.rotate(GeometryUtil.rotationFromVector(position, scratch));
        transform.refreshMatrix();
    }

    /**
     * Uses the raw mesh even in instanced mode, so setVertexData must have run first.
     */
    public void renderPart(Shader shader) {
        if (!enabled)
            return;
        mesh.render(shader.getProgram(), GL20.GL_TRIANGLES); 
    }


    public void applyMatrix(Matrix4 mat) {
        if (!instanced) {
            mesh.transform(mat); 
        }
    }

    /**
     * Each hit adds 6 to vertexIndex. From 6, one hit gives 12 with 0 indices drawn, and a second
     * gives 18 with 6 drawn. The check stops once vertexIndex reaches mesh.c().
     */
    public void stepIfNear(Vector3 point) {

        if (instanced)
            return;

        if (hasVertexData) {

            if (vertexIndex < mesh.c()) {

                scratch.a(vertices[vertexOffset], vertices[vertexOffset + 1], vertices[vertexOffset + 2]);

                if (point.g(scratch) < GRAB_DISTANCE) {
                    vertexIndex += 6;
                    updateVisibleCount();
                }
            }
        }
    }

    public boolean isInstanced() {
        return instanced;
    }

    /**
     * Only vertexIndex is zeroed; vertexOffset and visibleCount keep their values, and renderMesh
     * draws the whole mesh while the index is 0.
     */
    public void resetIndex() {
        vertexIndex = 0;
    }


    /**
     * Calls multiply on the held transform rather than assigning a new one.
     */
    public void setTransform(Matrix4 transform) {
        this.transform.multiply(transform);
    }

    public ModelInstance getInstance() {
        return instance;
    }

    public Mesh getMesh() {
        return mesh;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        // Clearing queued here leaves any entry already in the queue in place.
        enabled = false;
        queued = false;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void enqueue() {
        if (isQueued())
            return;
        queue.add(this);
        queued = true;
    }

    @Override
    public void dequeue() {
        // Passes the object to the queue's insert, then clears the flag so a later enqueue adds it
        // again.
        queue.insert(this);
        clearQueued();
    }

    @Override
    public void clearQueued() {
        queued = false;
    }

    @Override
    public boolean isQueued() {
        return queued;
    }

    public ModelTransform getTransform() {
        return transform;
    }

    public Matrix4 getMatrix() {
        return transform.getMatrix();
    }
}
