/*
 * Builds fixed body templates at construction and serves them by label. typeIds maps labels to
 * group numbers, bodies maps labels to ObjectData, and groups maps platform types to view slots.
 * The constructor order matters: ids first, then templates are built and registered, then groups.
 * The three platform labels share id 2 and a 128x32 rectangle; the owl base uses id 4 and a circle
 * of radius 22.
 */
package com.lorvolin.gameplay;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.lorvolin.actor.SlotArray;
import com.lorvolin.model.ShapeType;
import com.lorvolin.objects.ObjectData;

import java.util.HashMap;
import java.util.Map;

public class PlatformFactory
{
    Map<String, ObjectData> bodies;
    Map<String, Integer> typeIds;

    /**
     * Only OWL_AIR has an entry, so getGroup returns null for any other type.
     */
    Map<PlatformType, SlotArray> groups;

    ObjectData platform1;
    ObjectData platform2;
    ObjectData platform3;
    ObjectData owlBase;

    public PlatformFactory()
    {
        this.typeIds = new HashMap<String, Integer>();
        this.bodies = new HashMap<String, ObjectData>();

        this.initTypeIds();
        this.createBodies();
        this.registerBodies();
        this.createGroups();
    }

    /**
     * The Integer is unboxed on return, so a label missing from typeIds throws
     * NullPointerException.
     */
    public int getTypeId(String typeName)
    {
        return this.typeIds.get(typeName);
    }

    public SlotArray getGroup(PlatformType key)
    {
        return this.groups.get(key);
    }

    public void initTypeIds()
    {
        this.typeIds.put("platform-1", 2);
        this.typeIds.put("platform-2", 2);
        this.typeIds.put("platform-3", 2);
        this.typeIds.put("lightsky-owl-base", 4);
    }

    /**
     * Writes category 2, mask 5, non-sensor, group 2 and shape 0 to platform1's fixture data.
     */
    void applyPlatformFilter(ObjectData bodyData)
    {
        this.setFilter(this.platform1, (short) 2, (short) 5, false, 2, (short) 0);
    }

    void applyPlatformMaterial(ObjectData bodyData)
    {
        this.setMaterial(bodyData, 1f, 0.5f, 0f);
    }

    /**
     * Writes 1, 0.5 and 0 into the z, y and x components of motion.
     */
    void setMaterial(ObjectData bodyData, float density, float friction, float restitution)
    {
        bodyData.motion.setZ(1f);
        bodyData.motion.setY(0.5f);
        bodyData.motion.setX(0f);
    }

    /**
     * Filter values map onto fixture setters in order: category to setSpeed, mask to setDirection,
     * sensor to setEnabled, group to setCount, shape to setDelay.
     */
    void setFilter(ObjectData bodyData, short category, short mask, boolean isSensor, int groupIndex, short shapeType)
    {
        bodyData.fixture.setSpeed(category);
        bodyData.fixture.setDirection(mask);
        bodyData.fixture.setEnabled(isSensor);
        bodyData.fixture.setCount(groupIndex);
        bodyData.fixture.setDelay(shapeType);
    }

    public ObjectData getBody(String key)
    {
        return this.bodies.get(key);
    }

    void createBodies()
    {
        this.platform1 = new ObjectData();
        this.platform1.physicsBodyType = BodyDef.a.StaticBody;
        this.applyPlatformFilter(this.platform1);
        this.applyPlatformMaterial(this.platform1);
        this.platform1.width = 128;
        this.platform1.height = 32;
        this.platform1.shapeType = ShapeType.RECTANGLE;
        this.platform1.shapeId = PlatformType.PLATFORM1.GetValue();
        this.platform1.active = true;

        this.platform2 = new ObjectData();
        // platform2 and platform3 copy platform1 after it is fully set and differ only in shapeId,
        // so changes to platform1 above flow to both.
        this.platform2.copyFrom(this.platform1);
        this.platform2.shapeId = PlatformType.PLATFORM2.GetValue();

        this.platform3 = new ObjectData();
        this.platform3.copyFrom(this.platform1);
        this.platform3.shapeId = PlatformType.PLATFORM3.GetValue();

        this.owlBase = new ObjectData();
        this.owlBase.physicsBodyType = BodyDef.a.StaticBody;
        this.applyOwlFilter(this.owlBase);
        this.applyPlatformMaterial(this.owlBase);
        // Width 0 is the catalog width ObstacleSpawner compares against, so owl spawns with the
        // default width take the primary view.
        this.owlBase.width = 0;
        this.owlBase.height = 0;
        this.owlBase.radius = 22;
        this.owlBase.shapeType = ShapeType.CIRCLE;
        this.owlBase.shapeId = PlatformType.OWL_AIR.GetValue();
        this.owlBase.active = true;
    }

    void applyOwlFilter(ObjectData bodyData)
    {
        // Category 4 with mask 23, group 4 and shape -4.
        this.setFilter(bodyData, (short) 4, (short) 23, false, 4, (short) -4);
    }

    void registerBodies()
    {
        bodies.put("platform-1", this.platform1);
        bodies.put("platform-2", this.platform2);
        bodies.put("platform-3", this.platform3);
        bodies.put("lightsky-owl-base", this.owlBase);
    }

    void createGroups()
    {
        this.groups = new HashMap<>();
        SlotArray children;

        // OWL_AIR
        this.groups.put(PlatformType.OWL_AIR, children = new SlotArray(2));
        // Slot 0 has no animation key, so the spawner gives it a static view; slot 1 carries
        // OWLEYE. Both sit at offset (0, 12.5).
        children.set(0, null, 0, 12.5f, false, false);
        children.set(1, AnimationKey.OWLEYE, 0, 12.5f, true, false);
    }
}
