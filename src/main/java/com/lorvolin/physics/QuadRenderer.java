/*
 * Builds a four-vertex mesh from the shape via MeshBuilder.buildQuadVertices and draws it with a
 * shader after loading u_modelView from a ModelTransform. Unless disabled, applyTransform turns
 * the quad through rotateTo along the camera position with j(-1) applied. setOrientation and
 * addOffset pass the offset quaternion to the same setRotation instead. isHit asks the Picker
 * about the transform's position.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.actor2.Picker;
import com.lorvolin.api.Attributes;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.normalmap.Shader;

/*
 * A rotatable texture-mapped quad is rendered in 3D space.  It can be turned to face a direction
 * and can be interacted with via a hit test.
 */

public class QuadRenderer {
    /**
     * The two triangles share the edge from vertex 0 to vertex 3, so vertex 3 is the corner
     * diagonal to vertex 0.
     */
    static final short[] QUAD_INDICES = new short[]{0, 1, 3, 0, 3, 2};

    Mesh mesh;
    Attributes shape;
    Picker hitTester;

    ModelTransform transform;

    Quaternion position;
    Quaternion offset;

    Vector3 axis;

    Vector3 scratch;
    Vector3 scratch2;

    int selectedIndex;
    boolean enabled;

    public QuadRenderer() {
        transform = new ModelTransform();

        position = new Quaternion();
        offset = new Quaternion();

        axis = new Vector3(0, 0, 1);

        scratch = new Vector3();
        scratch2 = new Vector3();

        // Starts at -1 and is only stored and returned in this class.
        selectedIndex = -1;
        enabled = true;
    }

    public void build() {
        buildSized(1, 1);
    }

    public void buildSized(float width, float height) {
        float[] vertices = MeshBuilder.buildQuadVertices(shape, true, true, true, width, height);

        // Sized for exactly four vertices and the six shared indices; build or buildSized has to
        // run before render.
        mesh = new Mesh(true, 4, QUAD_INDICES.length,
                VertexAttribute.b(), VertexAttribute.a(0), VertexAttribute.e(), VertexAttribute.c());
        mesh.setVertices(vertices);
        mesh.setIndices(QUAD_INDICES);
    }

    public void translate(float x, float y, float z) {
        transform.setPosition(x, y, z);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setDirection(Vector3 direction) {
        // Takes the same path as translate: the vector's components become the position.
        transform.setPosition(direction.a, direction.b, direction.c);
    }

    public void setOrientation(Quaternion orientation) {
        offset.a(orientation);
        transform.setRotation(offset);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHitTester(Picker hitTester) {
        this.hitTester = hitTester;
    }

    public void setShape(Attributes shape) {
        this.shape = shape;
    }

    public void render(Shader shader) {
        shader.getProgram().a("u_modelView", transform.getMatrix());

        // Without a shape, the paint and blend state stay as an earlier draw set them. With a
        // shape, blending follows isSet.
        if (shape != null) {
            shape.getPaint().j();

            if (shape.isSet())
                Gdx.gl.glEnable(Gdx.gl.GL_BLEND);
            else
                Gdx.gl.glDisable(Gdx.gl.GL_BLEND);
        }

        mesh.render(shader.getProgram(), Gdx.gl.GL_TRIANGLES);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void addPosition(Vector3 position) {
        transform.getPosition().b(position);
    }

    public void addOffset(float x, float y, float z) {
        offset.a(x, y, z);
        transform.setRotation(offset);
    }

    /*
     * Turns the quad so that its z axis lines up with the given direction.
     */
    public void rotateTo(Vector3 forward) {
        position.m();

        scratch.a(forward);
        position.a(GeometryUtil.rotationFromVector(axis, scratch));

        // rotateTo is the only method here that calls refreshMatrix.
        transform.setRotation(position);
        transform.refreshMatrix();
    }

    public boolean isHit() {
        // Returns false when no Picker has been set.
        return hitTester != null ? hitTester.pick(transform.getPosition(), 0) : false;
    }

    public void applyTransform(CameraController camera) {
        // While disabled, the last rotation stays in place.
        if (enabled) {
            scratch2.a(camera.getPosition()).j(-1);
            rotateTo(scratch2);
        }
    }
}
