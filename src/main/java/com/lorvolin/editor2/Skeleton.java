/*
 * Holds a fixed-length sequence of three-component points plus an origin, a transform, a scale, a
 * mode and flags, and converts it to and from a colon-separated text form. The points start evenly
 * spaced and can be moved one at a time, translated as a group or centred on a target.
 * solveTowards derives a transform and scale from a target and a normal, then solve replaces every
 * point with GeometryUtil.projectOntoPlane's result. The transform and origin are updated together
 * through applyTransform, and serialize recomputes the centroid and scale before writing.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.math.y;
import com.lorvolin.core.GeometryUtil;

//Series of coordinates representing geometric figure
public class Skeleton
{
    final static String ELEMENT_SEP = ",";
    final static String FIELD_SEP = ":";

    final static int ROOT_INDEX = 0;
    final static int HIP_INDEX = 1;
    final static int KNEE_INDEX = 2;
    final static int FOOT_INDEX = 3;
    final static int X_AXIS = 0;
    final static int Y_AXIS = 1;
    final static int Z_AXIS = 2;

    final static float SPACING = 2.0f;

    int mode;
    int flags;

    ae[] points;
    String buffer;

    y transform;
    ae origin;
    float scale;
    ae scratch, centroid;

    public final static ae UP = new ae(0.0f, 0.0f, 1.0f);



    public Skeleton(int pointCount)
    {

        //Build a 1D sequence
        points = new ae[pointCount];
        buffer = "";
        transform = new y();
        origin = new ae(UP);
        //Loops through all points
        for (int i=0; i < points.length; i++)
        {
            // Point i is built from (0, SPACING*i, 0), so four points get second arguments 0, 2, 4
            // and 6.
            points[i] = new ae(0, SPACING*i, 0);
        }
        scale = 0;
        scratch = new ae();
        centroid = new ae();
    }


    private void applyTransform(ae from, y mat)
    {
        transform.a(mat);
        origin.a(from);
        transform.a(origin);
        origin.k();
    }


    public int getPointCount()
    {
        return points.length;
    }

    public void setScale(float value)
    {
        scale = value;
    }

    /**
     * Averages each component over all points and translates by the target minus the average. For
     * example, points built from (0,0,0) and (0,2,0) average (0,1,0), so moveCentroidTo(5,5,5)
     * calls translate(5,4,5).
     */
    public void moveCentroidTo(float x, float y, float z)
    {
        float avgX = 0, avgY=0, avgZ=0;
        //center on origin

        for (int i=0; i < points.length; i++)
        {
            avgX += points[i].a;
            avgY += points[i].b;
            avgZ += points[i].c;
        }

        //form new translated points
        translate(x - avgX/points.length, y - avgY/points.length, z - avgZ/points.length);

    }

    public void setMode(int value)
    {
        mode = value;
    }



    public void setPoint(int index, float x, float y, float z)
    {
        points[index].a(x, y, z);

        //this can get out-of-hand
        for (int i=0; i < points.length; i++)
        {
            centroid.b(points[i]);
        }
        centroid.j(1.0f/points.length);
    }



    public void setPosition(ae newPos)
    {

        moveCentroidTo(newPos.a, newPos.b, newPos.c);
    }


    /**
     * Order matters here. setTransform runs applyTransform on origin, scale is then taken from
     * that origin and targetPos, and solve reads both scale and origin for every point.
     */
    public void solveTowards(ae targetPos, ae normal)
    {
        centroid.a(targetPos);
        y transformRot = GeometryUtil.rotationFromVector(UP, normal);
        transform.a(transformRot);
        setTransform(transform);
        this.scale = origin.h(targetPos);

        solve();
    }



    /**
     * Only points[0] is tested, against the segment's centre and max corner.
     */
    public boolean intersects(TrackObject seg)
    {

        boolean isLeft = GeometryUtil.pointsSameWay(seg.getCenter(), seg.getMaxCorner(), points[0]);

        return isLeft;
    }


    /**
     * Copies only as many points as both skeletons have, so copying 5 into 3 copies 3, and any
     * extra points here keep their values. The transform goes through setTransform, so
     * applyTransform also reruns its steps on origin.
     */
    public void copyFrom(Skeleton other)
    {
        int size = points.length;
        if (size > other.getPointCount())
        {
            size = other.getPointCount();
        }
        for (int i=0; i < size; i++)
        {
            points[i].a(other.getPoint(i));
        }
        setTransform(other.getTransform());
        scale = other.getScale();
        mode = other.getMode();
        flags = other.getFlags();
    }


    public void setTransform(y mat)
    {
        applyTransform(UP, mat);

    }

    public int getMode()
    {
        return mode;
    }


    public void translate(float x, float y, float z)
    {
        for (int i=0; i < points.length; i++)
        {
            translatePoint(i, x, y, z);
        }
    }

    public void setFlags(int value)
    {
        flags = value;
    }


    public void translatePoint(int index, float x, float y, float z)
    {
        points[index].b(x, y, z);
    }


    public void translate(ae other)
    {
        translate(other.a, other.b, other.c);
    }

    public void multiplyBy(y mat)
    {
        transform.c(mat);
        setTransform(transform);
    }


    public int getFlags()
    {
        return flags;
    }



    public ae getPoint(int index)
    {
        return points[index];
    }


    /**
     * Returns the origin field itself, the same object as getOrigin, so any change the caller
     * makes reaches this skeleton.
     */
    public ae getRoot()
    {
        return origin;
    }



    public ae computeCentroid()
    {
        //this can get out-of-hand
        centroid.a(0,0,0);
        for (int i=0; i < points.length; i++)
        {
            centroid.b(points[i]);
        }
        centroid.j(1.0f/points.length);
        return centroid;
    }

    public float getScale()
    {
        return scale;
    }


    public y getTransform()
    {
        return transform;
    }

    //Re-adjusts all points
    public void solve()
    {

        ae offsetPos;

        for (int i=0; i < points.length; i++)
        {
            // Each point is replaced by the projection computed from the current scale and origin,
            // so the transform and scale must be set first.
            offsetPos = GeometryUtil.projectOntoPlane(scale, origin, points[i]);
            points[i].a(offsetPos);
        }

        computeCentroid();

    }




    void updateCentroid()
    {
        //Recompute centroid and scale
        computeCentroid();
        scale = origin.h(centroid);
    }


    /**
     * The format is each point as a,b,c joined by colons, then mode, then flags, then origin's
     * three components with scale as a fourth; two points give x,y,z:x,y,z:mode:flags:ox,oy,oz,s.
     * updateCentroid runs first, so the written scale is the one derived from origin and the
     * centroid, not a value passed to setScale.
     */
    public String serialize()
    {
        buffer = "";
        updateCentroid();
        for (int i=0; i < points.length; i++)
        {
            buffer += points[i].a + ELEMENT_SEP + points[i].b + ELEMENT_SEP + points[i].c;
            if (i < points.length-1)
            {
                buffer += FIELD_SEP;
            }
        }
        buffer += FIELD_SEP + mode;
        buffer += FIELD_SEP + flags;
        buffer += FIELD_SEP + origin.a + ELEMENT_SEP + origin.b + ELEMENT_SEP + origin.c + ELEMENT_SEP + scale;

        return buffer;
    }


    public static Skeleton fromString(String data)
    {
        Skeleton skele= null;
        if (data != null)
        {
            String[] items = data.split(FIELD_SEP);
            // The last three colon fields are mode, flags and origin-plus-scale, so 5 fields mean
            // 2 points.
            int pointCount = items.length - 3;
            skele = new Skeleton(pointCount);
            String[] subItems;
            for (int i=0; i < pointCount; i++)
            {
                subItems = items[i].split(ELEMENT_SEP);

                // Each component is read with a 0.0 default through parseFloatOr, and mode and
                // flags get a 0 default the same way.
                skele.setPoint(i, GeometryUtil.parseFloatOr(subItems, X_AXIS, 0.0f), GeometryUtil.parseFloatOr(subItems, Y_AXIS, 0.0f), GeometryUtil.parseFloatOr(subItems, Z_AXIS, 0.0f));

            }
            skele.setMode(GeometryUtil.parseIntOr(items, pointCount+0, 0));
            skele.setFlags(GeometryUtil.parseIntOr(items, pointCount+1, 0));
           subItems = items[pointCount+2].split(ELEMENT_SEP);

            y mat = GeometryUtil.quaternionFromDirection(skele.getRoot(), GeometryUtil.parseFloatOr(subItems, X_AXIS, 0.0f), GeometryUtil.parseFloatOr(subItems, Y_AXIS, 0.0f), GeometryUtil.parseFloatOr(subItems, Z_AXIS, 0.0f));
            skele.setTransform(mat);
            // Scale is the fourth comma field of the last item.
            skele.setScale(GeometryUtil.parseFloatOr(subItems, 3, 0.0f));
        }

        return skele;
    }

    public ae getOrigin()
    {
        return origin;
    }
}
