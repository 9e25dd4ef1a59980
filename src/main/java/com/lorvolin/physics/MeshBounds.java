/*
 * Keeps two corner points, center and max, which are set directly, from two markers, or from a
 * mesh's vertex data, and derives a diagonal from them. isInside tests a point with
 * GeometryUtil.liesBetween over those two points, while intersects compares the point against
 * vectors built from each of them.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.math.ae;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.world.Marker;

public class MeshBounds {

    k mesh;

    ae center;
    ae diagonal;
    ae min;
    ae max;
    ae tmp;

    public MeshBounds() {
        min = new ae();
        center = new ae();
        max = new ae();
        diagonal = new ae();
        tmp = new ae();
    }

    /**
     * The first argument is stored in center, not in min; diagonal is rebuilt from max and center.
     */
    public void setBounds(ae min, ae max) {
        this.center.a(min);
        this.max.a(max);
        diagonal.a(this.max).c(center).k();
    }

    public void setBounds(float cx, float cy, float cz, float dx, float dy, float dz) {
        center.a(cx, cy, cz);
        max.a(dx, dy, dz);
        diagonal.a(max).c(center).k();
    }

    public void setBoundsFrom(Marker points1, Marker points2) {

        center.a(points1.getPosition());
        max.a(points2.getPosition());
        diagonal.a(max).c(center).k();
    }

    public ae getCenter() {
        return center;
    }

    // midpoints of the first and the last pair of vertices of the mesh
    void computeBounds() {
        // Reads 24 floats at a time and uses the three at offsets 0 and 12 of each read.
        float[] coords1 = new float[24];
        mesh.a(0, coords1.length, coords1);
        float x1 = coords1[0];
        float y1 = coords1[1];
        float z1 = coords1[2];
        float xl1 = coords1[3 * 4];
        float yl1 = coords1[3 * 4 + 1];
        float zl1 = coords1[3 * 4 + 2];

        center.a(x1, y1, z1).b(xl1, yl1, zl1).j(.5f);

        // The second read starts at (mesh.d() - 2) * 12 floats, for example 96 when mesh.d() is
        // 10, so mesh.d() must be at least 2.
        mesh.a((mesh.d() - 2) * 12, coords1.length, coords1);
        x1 = coords1[0];
        y1 = coords1[1];
        z1 = coords1[2];
        xl1 = coords1[3 * 4];
        yl1 = coords1[3 * 4 + 1];
        zl1 = coords1[3 * 4 + 2];

        max.a(x1, y1, z1).b(xl1, yl1, zl1).j(.5f);

        diagonal.a(max).c(center).k();
    }

    public boolean isInside(ae p) {
        return GeometryUtil.liesBetween(center, max, p);
    }

    public boolean intersects(ae p, ae v, float rad) {
        tmp.a(center).c(v).k();

        float d1 = p.h(tmp);

        tmp.a(max).c(v).k();

        float d2 = p.h(tmp);

        // True only when both p.h results are negative.
        boolean i = (d1 < 0 && d2 < 0);

        return i;
    }

    public ae getMax() {
        return max;
    }

    public void setMesh(k mesh) {
        // Bounds are recomputed at once, so the mesh must already hold its vertex data.
        this.mesh = mesh;
        computeBounds();
    }

    public ae getMin() {
        return min;
    }

    public k getMesh() {
        return mesh;
    }
}
