package com.lorvolin.physics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.api.Attributes;
import com.lorvolin.editor2.Skeleton;
import com.lorvolin.editor2.TrackObject;
import com.lorvolin.editor2.TrackSpec;
import com.lorvolin.editor2.Waypoint;

/**
 * Static mesh factory. Track meshes are strips of cross-sections: each section is a pair of points
 * (a TrackObject's min and max corner, a TrackSpec's start and end, a Skeleton's first and last
 * point) and gives two vertices, min first. Consecutive sections are joined by one quad of six
 * indices, so the vertex of index i lies at vertex (i / 3) as MeshRenderer2 expects. A strip runs
 * over the sections from..to; with wrap set, section 0 follows as the closing one.
 *
 * Strip vertices are position, normal and texture coordinates (8 floats). Vertices are Anchors
 * and triangles are TripleAnchors: a triangle's position is its face normal and an anchor's
 * normal is the average of the faces around it.
 */
public class MeshBuilder {

    static final int STRIP_FLOATS = 8;
    static final short[] QUAD_INDICES = new short[]{0, 1, 3, 0, 3, 2};

    /**
     * Texture v reached by the last continuous strip of each side (0 main, 1 left, 2 right), so the
     * next strip of that side starts where the last one ended. reset() starts all sides at 0.
     */
    static float[] sideV = new float[3];

    static Vector3 tmpA = new Vector3();
    static Vector3 tmpB = new Vector3();
    static Vector3 normal = new Vector3();

    public static void reset() {
        for (int i = 0; i < sideV.length; i++) sideV[i] = 0;
    }

    /**
     * Unit normal of the triangle a, b, c (counter-clockwise faces its front). The result is a
     * shared vector, so copy it to keep it.
     */
    public static Vector3 fromTriangle(ae a, ae b, ae c) {
        tmpA.a(b).c(a);
        tmpB.a(c).c(a);
        normal.a(tmpA).i(tmpB);
        if (normal.c() > 0) normal.k();
        return normal;
    }

    /**
     * Two anchors per section (min corner, then max corner), with each anchor's normal averaged
     * from the faces of the strip; closed joins the last section back to the first.
     */
    public static Anchor[] buildFromTrackObjects(b_2<TrackObject> objects, boolean closed, int startIndex, int endIndex) {
        Array<ae[]> sections = new Array<ae[]>();
        for (int i = startIndex; i <= endIndex; i++)
            sections.add(new ae[]{objects.get(i).getMinCorner(), objects.get(i).getMaxCorner()});
        return anchorsFor(sections, closed, 1);
    }

    public static Anchor[] buildFromWaypoints(b_2<Waypoint> waypoints, boolean closed, int startIndex, int endIndex) {
        Array<ae[]> sections = new Array<ae[]>();
        for (int i = startIndex; i <= endIndex; i++)
            sections.add(new ae[]{waypoints.get(i).getPoint().getMinCorner(), waypoints.get(i).getPoint().getMaxCorner()});
        return anchorsFor(sections, closed, 1);
    }

    /**
     * Turns every waypoint's section around (its min and max corners swap), which flips the faces
     * of the track built from them.
     */
    public static void mirror(Array<Waypoint> waypoints) {
        for (int i = 0; i < waypoints.size; i++) {
            waypoints.get(i).getPoint().negateAxis();
            waypoints.get(i).updateModels();
        }
    }

    /**
     * The whole track of the editor's waypoints, u 0 to 1 across, v one unit per section.
     */
    public static k build(Array<Waypoint> waypoints, boolean closed) {
        Array<ae[]> sections = new Array<ae[]>();
        for (int i = 0; i < waypoints.size; i++)
            sections.add(new ae[]{waypoints.get(i).getPoint().getMinCorner(), waypoints.get(i).getPoint().getMaxCorner()});
        if (closed && sections.size > 0) sections.add(sections.get(0));
        return strip(sections, 0, 1, 1, 0, 1, true);
    }

    /**
     * Like buildUVStrip, but v starts at 0 instead of running on from the side's last strip, and the
     * side's running v is left as it is (ownV and side are taken for the callers' sake).
     */
    public static k buildQuadStrip(Array<TrackObject> line, boolean wrap, int from, int to, int uMin, int uMax,
                                   int normalSign, float vScale, boolean smooth, boolean ownV, int side) {
        return strip(trackSections(line, wrap, from, to), uMin, uMax, normalSign, 0, vScale, smooth);
    }

    /**
     * A strip whose v runs on from the last strip of the same side, vScale per section.
     */
    public static k buildUVStrip(Array<TrackObject> line, boolean wrap, int from, int to, int uMin, int uMax,
                                 int normalSign, float vScale, boolean smooth, int side) {
        Array<ae[]> sections = trackSections(line, wrap, from, to);
        k mesh = strip(sections, uMin, uMax, normalSign, sideV[side], vScale, smooth);
        sideV[side] += vScale * Math.max(0, sections.size - 1);
        return mesh;
    }

    /**
     * A strip over the start and end points of the specs from..to (and spec 0 after them when
     * wrap is set).
     */
    public static k buildPairMesh(Array<TrackSpec> specs, int from, int to, boolean wrap) {
        Array<ae[]> sections = new Array<ae[]>();
        for (int i = from; i <= to; i++)
            sections.add(new ae[]{specs.get(i).getStart().position, specs.get(i).getEnd().position});
        if (wrap && specs.size > 0)
            sections.add(new ae[]{specs.get(0).getStart().position, specs.get(0).getEnd().position});
        return strip(sections, 0, 1, 1, 0, 1, true);
    }

    /**
     * A strip over the first and last point of each skeleton from..to.
     */
    public static k buildOffsetStrip(Array<Skeleton> rail, boolean wrap, int from, int to) {
        Array<ae[]> sections = new Array<ae[]>();
        for (int i = from; i <= to; i++) sections.add(skeletonSection(rail.get(i)));
        if (wrap && rail.size > 0) sections.add(skeletonSection(rail.get(0)));
        return strip(sections, 0, 1, 1, 0, 1, true);
    }

    /**
     * count sections from start on, each widened by widen at both ends along its own axis; closed
     * adds the first section again at the end.
     */
    public static k buildRibbon(Array<TrackObject> points, boolean closed, int start, int count, float widen,
                                float vScale, boolean smooth) {
        Array<ae[]> sections = new Array<ae[]>();
        for (int i = start; i < start + count && i < points.size; i++) {
            ae min = points.get(i).getMinCorner();
            ae max = points.get(i).getMaxCorner();
            tmpA.a(max).c(min);
            if (tmpA.c() > 0) tmpA.k();
            sections.add(new ae[]{new ae(min).b(tmpA.a * -widen, tmpA.b * -widen, tmpA.c * -widen),
                    new ae(max).b(tmpA.a * widen, tmpA.b * widen, tmpA.c * widen)});
        }
        if (closed && sections.size > 0) sections.add(sections.get(0));
        return strip(sections, 0, 1, 1, 0, vScale, smooth);
    }

    /**
     * A box centred on the origin with four vertices a face; texture coordinates run 0 to uvScale.
     */
    public static k buildBox(float width, float height, float depth, float uvScale) {
        float x = width / 2, y = height / 2, z = depth / 2;
        float[][] faces = {
                // normal, then the four corners counter-clockwise seen from outside
                {0, 0, 1, -x, -y, z, x, -y, z, x, y, z, -x, y, z},
                {0, 0, -1, x, -y, -z, -x, -y, -z, -x, y, -z, x, y, -z},
                {1, 0, 0, x, -y, z, x, -y, -z, x, y, -z, x, y, z},
                {-1, 0, 0, -x, -y, -z, -x, -y, z, -x, y, z, -x, y, -z},
                {0, 1, 0, -x, y, z, x, y, z, x, y, -z, -x, y, -z},
                {0, -1, 0, -x, -y, -z, x, -y, -z, x, -y, z, -x, -y, z}};
        float[] uv = {0, 0, uvScale, 0, uvScale, uvScale, 0, uvScale};
        float[] vertices = new float[faces.length * 4 * STRIP_FLOATS];
        short[] indices = new short[faces.length * 6];
        int v = 0;
        for (int f = 0; f < faces.length; f++) {
            for (int c = 0; c < 4; c++) {
                vertices[v++] = faces[f][3 + c * 3];
                vertices[v++] = faces[f][4 + c * 3];
                vertices[v++] = faces[f][5 + c * 3];
                vertices[v++] = faces[f][0];
                vertices[v++] = faces[f][1];
                vertices[v++] = faces[f][2];
                vertices[v++] = uv[c * 2];
                vertices[v++] = uv[c * 2 + 1];
            }
            short first = (short) (f * 4);
            indices[f * 6] = first;
            indices[f * 6 + 1] = (short) (first + 1);
            indices[f * 6 + 2] = (short) (first + 2);
            indices[f * 6 + 3] = first;
            indices[f * 6 + 4] = (short) (first + 2);
            indices[f * 6 + 5] = (short) (first + 3);
        }
        return stripMesh(vertices, indices);
    }

    /**
     * A width by height quad centred on the origin in the XY plane, facing +Z: position and
     * texture coordinates (0 to 1).
     */
    public static k createQuad(float width, float height) {
        float x = width / 2, y = height / 2;
        k mesh = new k(true, 4, QUAD_INDICES.length, VertexAttribute.b(), VertexAttribute.a(0));
        mesh.setVertices(new float[]{-x, -y, 0, 0, 1, x, -y, 0, 1, 1, -x, y, 0, 0, 0, x, y, 0, 1, 0});
        mesh.setIndices(QUAD_INDICES);
        return mesh;
    }

    /**
     * A quad of the region's size at depth z, laid out as buildQuadVertices writes with all parts.
     */
    public static k buildQuad(float width, float height, float z, Attributes region) {
        float[] vertices = buildQuadVertices(region, true, true, true, width, height);
        for (int i = 2; i < vertices.length; i += vertices.length / 4) vertices[i] = z;
        k mesh = new k(true, 4, QUAD_INDICES.length,
                VertexAttribute.b(), VertexAttribute.a(0), VertexAttribute.e(), VertexAttribute.c());
        mesh.setVertices(vertices);
        mesh.setIndices(QUAD_INDICES);
        return mesh;
    }

    /**
     * Four corners of a width by height quad centred on the origin: (-,-), (+,-), (-,+), (+,+), so 3
     * is opposite 0. Each is a position, then, as asked, texture coordinates (the region's
     * u, v, u2, v2, or 0 to 1 without a region), a colour (the region's, or white) and the normal
     * +Z.
     */
    public static float[] buildQuadVertices(Attributes region, boolean texCoords, boolean color, boolean normals,
                                            float width, float height) {
        int floats = 3 + (texCoords ? 2 : 0) + (color ? 4 : 0) + (normals ? 3 : 0);
        float[] vertices = new float[floats * 4];
        float u = 0, v = 0, u2 = 1, v2 = 1;
        if (region != null) {
            u = region.getSpan();
            v = region.getSpeed();
            u2 = region.getRate();
            v2 = region.getDuration();
        }
        Color tint = region != null ? region.getColor() : null;
        float[] xs = {-width / 2, width / 2, -width / 2, width / 2};
        float[] ys = {-height / 2, -height / 2, height / 2, height / 2};
        float[] us = {u, u2, u, u2};
        float[] vs = {v2, v2, v, v};
        int at = 0;
        for (int i = 0; i < 4; i++) {
            vertices[at++] = xs[i];
            vertices[at++] = ys[i];
            vertices[at++] = 0;
            if (texCoords) {
                vertices[at++] = us[i];
                vertices[at++] = vs[i];
            }
            if (color) {
                vertices[at++] = tint != null ? tint.J : 1;
                vertices[at++] = tint != null ? tint.K : 1;
                vertices[at++] = tint != null ? tint.L : 1;
                vertices[at++] = tint != null ? tint.M : 1;
            }
            if (normals) {
                vertices[at++] = 0;
                vertices[at++] = 0;
                vertices[at++] = 1;
            }
        }
        return vertices;
    }

    static Array<ae[]> trackSections(Array<TrackObject> line, boolean wrap, int from, int to) {
        Array<ae[]> sections = new Array<ae[]>();
        for (int i = from; i <= to; i++)
            sections.add(new ae[]{line.get(i).getMinCorner(), line.get(i).getMaxCorner()});
        if (wrap && line.size > 0)
            sections.add(new ae[]{line.get(0).getMinCorner(), line.get(0).getMaxCorner()});
        return sections;
    }

    static ae[] skeletonSection(Skeleton skeleton) {
        return new ae[]{skeleton.getPoint(0), skeleton.getPoint(skeleton.getPointCount() - 1)};
    }

    /**
     * Anchors of the sections with their face normals averaged (times normalSign). The faces of
     * quad i are (min i, max i, max i+1) and (min i, max i+1, min i+1).
     */
    static Anchor[] anchorsFor(Array<ae[]> sections, boolean closed, float normalSign) {
        int count = sections.size;
        Anchor[] anchors = new Anchor[count * 2];
        for (int i = 0; i < count; i++) {
            anchors[i * 2] = new Anchor();
            anchors[i * 2].setPosition(sections.get(i)[0].a, sections.get(i)[0].b, sections.get(i)[0].c);
            anchors[i * 2 + 1] = new Anchor();
            anchors[i * 2 + 1].setPosition(sections.get(i)[1].a, sections.get(i)[1].b, sections.get(i)[1].c);
        }
        int quads = closed && count > 2 ? count : count - 1;
        for (int i = 0; i < quads; i++) {
            int a = i * 2, b = ((i + 1) % count) * 2;
            face(anchors[a], anchors[a + 1], anchors[b + 1]);
            face(anchors[a], anchors[b + 1], anchors[b]);
        }
        for (Anchor anchor : anchors) {
            if (anchor.links.size > 0) anchor.average();
            anchor.getTempPosition().j(normalSign);
        }
        return anchors;
    }

    static void face(Anchor a, Anchor b, Anchor c) {
        TripleAnchor triangle = new TripleAnchor();
        triangle.setAnchor(a, 0);
        triangle.setAnchor(b, 1);
        triangle.setAnchor(c, 2);
        triangle.update();
    }

    /**
     * The strip mesh of the sections. u is uMin at the min corner and uMax at the max corner (uMin
     * + 1 when both are equal); v starts at v0 and grows by vScale a section. Normals are the
     * averaged face normals times normalSign; without smooth, each section takes the normal of the
     * quad after it (the last section that of the quad before).
     */
    static k strip(Array<ae[]> sections, int uMin, int uMax, int normalSign, float v0, float vScale,
                   boolean smooth) {
        Anchor[] anchors = anchorsFor(sections, false, normalSign);
        float u2 = uMax == uMin ? uMin + 1 : uMax;
        int count = sections.size;
        float[] vertices = new float[count * 2 * STRIP_FLOATS];
        for (int i = 0; i < count; i++) {
            if (!smooth && count > 1) {
                int q = Math.min(i, count - 2);
                normal.a(fromTriangle(anchors[q * 2].getPosition(), anchors[q * 2 + 1].getPosition(),
                        anchors[q * 2 + 3].getPosition())).j(normalSign);
                anchors[i * 2].getTempPosition().a(normal);
                anchors[i * 2 + 1].getTempPosition().a(normal);
            }
            anchors[i * 2].setSize(uMin, v0 + i * vScale);
            anchors[i * 2 + 1].setSize(u2, v0 + i * vScale);
            put(vertices, i * 2, anchors[i * 2]);
            put(vertices, i * 2 + 1, anchors[i * 2 + 1]);
        }
        int quads = Math.max(0, count - 1);
        short[] indices = new short[quads * 6];
        for (int i = 0; i < quads; i++) {
            short a = (short) (i * 2), b = (short) (i * 2 + 2);
            indices[i * 6] = a;
            indices[i * 6 + 1] = (short) (a + 1);
            indices[i * 6 + 2] = (short) (b + 1);
            indices[i * 6 + 3] = a;
            indices[i * 6 + 4] = (short) (b + 1);
            indices[i * 6 + 5] = b;
        }
        return stripMesh(vertices, indices);
    }

    static void put(float[] vertices, int vertex, Anchor anchor) {
        int at = vertex * STRIP_FLOATS;
        vertices[at] = anchor.getPosition().a;
        vertices[at + 1] = anchor.getPosition().b;
        vertices[at + 2] = anchor.getPosition().c;
        vertices[at + 3] = anchor.getTempPosition().a;
        vertices[at + 4] = anchor.getTempPosition().b;
        vertices[at + 5] = anchor.getTempPosition().c;
        vertices[at + 6] = anchor.getTransform().d;
        vertices[at + 7] = anchor.getTransform().e;
    }

    static k stripMesh(float[] vertices, short[] indices) {
        k mesh = new k(true, vertices.length / STRIP_FLOATS, indices.length,
                VertexAttribute.b(), VertexAttribute.c(), VertexAttribute.a(0));
        mesh.setVertices(vertices);
        mesh.setIndices(indices);
        return mesh;
    }
}
