/*
 * Places physics bodies built from catalog definitions, either at once or from a queue of tagged
 * points. spawn takes a free object from the stage or creates a new EnemyActor, copies the catalog
 * body for the label, moves it to the given point, adds views chosen by the body's platform type,
 * then either locks it to its target or attaches it to the anchor. Queued points are drained by
 * spawnAll, which places all of them while paused or those up to the camera plus 600 otherwise.
 * After that, update calls spawnAhead each frame to collect the next range past spawnHorizon.
 */
package com.lorvolin.gameplay;

import com.lorvolin.actor.BaseActor;
import com.lorvolin.actor.SlotArray;
import com.lorvolin.actor.TextureAnimation;
import com.lorvolin.actor.TiledPanel;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Palette;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.core.TaggedPoint;
import com.lorvolin.objects.BoxObjectManager;
import com.lorvolin.objects.EnemyActor;
import com.lorvolin.objects.ObjectData;
import com.lorvolin.objects.PhysicsActor;
import com.lorvolin.objects.PhysicsConfig;
import com.lorvolin.pool.CursorList;
import com.lorvolin.tilemap.TileStore;

import java.util.List;

public class ObstacleSpawner
{
    BoxObjectManager stage;
    ScrollCamera world;

    /**
     * X position up to which queued points have been collected; spawnAll sets it when not paused
     * and spawnAhead moves it forward.
     */
    float spawnHorizon;
    /**
     * While true, spawnAll places the whole queue and spawnAhead does nothing.
     */
    boolean paused;
    CursorList spawns;
    /**
     * Chooses the link made at the end of spawn: true locks the body to its target, false attaches
     * it to anchor.
     */
    boolean live;
    PlatformFactory catalog;
    Palette actorFactory;
    TileStore spriteCatalog;
    AnimationTable viewRegistry;
    /**
     * Null until setAnchor is called; it is read only when live is false.
     */
    PhysicsActor anchor;

    public ObstacleSpawner(ScrollCamera xWorld,
                           BoxObjectManager xStage,
                           PlatformFactory xDefinitions,
                           TileStore xSpriteCatalog,
                           Palette xActorFactory,
                           AnimationTable xViewRegistry)
    {
        world = xWorld;
        stage = xStage;
        catalog = xDefinitions;
        actorFactory = xActorFactory;
        spriteCatalog = xSpriteCatalog;
        viewRegistry = xViewRegistry;

        spawns = new CursorList();
        live = true;
        anchor = null;
        // Starting paused keeps spawnAhead idle until setPaused(false) is called.
        this.setPaused(true);
    }

    public void reset()
    {
        // Empties only the queue; bodies already placed on the stage remain.
        this.spawns.clearAll();
    }

    public void update(float delta)
    {
        this.spawnAhead();
    }

    /**
     * Scans the stage in index order and deactivates only the first body that contains the point,
     * so overlapping bodies need repeated calls.
     */
    public void removeAt(float x, float y)
    {
        int bodyCount = this.stage.getObjectCount();

        for (int i = 0; i < bodyCount; i++)
        {
            PhysicsActor obj = this.stage.getObjectAt(i);

            if (obj.containsPoint(x, y))
            {
                this.stage.deactivateObject(obj);
                return;
            }
        }
    }

    /**
     * With no width given, the catalog body width is used, so the width check in the main spawn
     * picks the primary view.
     */
    public void spawn(int key, float x, float y)
    {
        Attributes attr = this.spriteCatalog.getItem(key);
        this.spawn(attr, x, y, this.catalog.getBody(attr.getLabel()).width);
    }

    public void spawn(int key, float x, float y, float width)
    {
        this.spawn(this.spriteCatalog.getItem(key), x, y, width);
    }

    public void spawn(Attributes attributes, float x, float y)
    {
        this.spawn(attributes, x, y, this.catalog.getBody(attributes.getLabel()).width);
    }

    public void spawn(Attributes attributes, float x, float y, float width)
    {
        // A null result means the pool has no free object; a new one is built here and added to
        // the stage at the end.
        PhysicsActor obj = this.stage.getFreeObject();

        BaseActor child;
        String label = attributes.getLabel();
        int objectTypeId = this.catalog.getTypeId(label);
        boolean objInit = false;

        if (obj == null)
        {
            obj = new EnemyActor(objectTypeId, this.world);
            objInit = true;
        }

        // Reset comes first because a pooled object may still carry the state of an earlier spawn.
        obj.reset();
        obj.setGroupIndex(objectTypeId);
        ObjectData objProps = obj.getObjectData();
        // Catalog values are copied before x and y are set, so the position always comes from the
        // caller.
        objProps.copyFrom(this.catalog.getBody(label));
        objProps.x = x;
        objProps.y = y;

        PlatformType platformType;
        SlotArray children;

        // The shapeId copied from the catalog picks the slot group used for the owl case.
        platformType = PlatformType.From(objProps.shapeId);
        children = this.catalog.getGroup(platformType);

        // For OWL_AIR each slot is read in turn: a slot with no animation key gets a static view,
        // and a slot with a key gets an animation. With the group built by PlatformFactory, slot 0
        // yields a static view and slot 1 yields the OWLEYE animation.
        if (isOwlAir(platformType))
        {
            AnimationKey animationKey;
            TextureAnimation texAnim;

            for (int c = 0; c < children.getSize(); c++)
            {
                animationKey = children.get(c).getCard();

                if (animationKey == null)
                {
                    // Same width as the catalog means the primary view. Otherwise the width
                    // replaces objProps.width and an accent panel is sized to it: a 128x32
                    // platform asked for width 256 gets a 256x32 panel.
                    if (GeometryUtil.approxEquals(width, objProps.width))
                    {
                        child = this.actorFactory.getPrimary();
                        child.setAttribute(attributes);
                        child.onInit();
                    }
                    else
                    {
                        objProps.width = width;
                        child = this.actorFactory.getAccent();
                        child.setAttribute(attributes);
                        child.onInit();
                        ((TiledPanel) child).setAttributeAndSize(attributes, (int) objProps.width, (int) objProps.height);
                    }

                    child.setActive(true);
                    child.setBounds(objProps.x, objProps.y);
                    obj.addItem(child);
                }
                else // it's an animation
                {
                    // Frames come from viewRegistry by key, and the slot's x and y become the
                    // animation's offset.
                    texAnim = this.actorFactory.getTile();
                    this.viewRegistry.getFrames(animationKey).apply(texAnim);
                    texAnim.setOffset(children.get(c).getX(), children.get(c).getY());

                    // Face-up slots become child actors, locked slots become overlays, and all
                    // others become items.
                    if (children.get(c).isFaceUp())
                    {
                        obj.addChildActor(texAnim);
                    }
                    else if (children.get(c).isLocked())
                    {
                        obj.addOverlay(texAnim);
                    }
                    else
                    {
                        obj.addItem(texAnim);
                    }

                    texAnim.setActive(true);
                    texAnim.setBounds(objProps.x, objProps.y);
                }
            }
        }
        else
        {
            // Every other platform type gets one view, chosen by the same width rule.
            if (GeometryUtil.approxEquals(width, objProps.width))
            {
                child = this.actorFactory.getPrimary();
                child.setAttribute(attributes);
                child.onInit();
            }
            else
            {
                objProps.width = width;
                child = this.actorFactory.getAccent();
                child.setAttribute(attributes);
                child.onInit();
                ((TiledPanel) child).setAttributeAndSize(attributes, (int) objProps.width, (int) objProps.height);
            }

            child.setActive(true);
            child.setBounds(objProps.x, objProps.y);
            obj.addItem(child);
        }

        obj.setEnabled2(true);

        // Attaching passes the anchor with 800, 0, 0; if setAnchor was never called the anchor is
        // still null here.
        if (this.live)
        {
            obj.lockToTarget();
        }
        else
        {
            obj.unlockFromTarget();
            obj.attachTo(this.anchor, 800, 0, 0);
        }

        // Only newly built objects are put into the stage; pooled ones came from it.
        if (objInit)
        {
            this.stage.reinsertObject(obj);
        }
    }

    public void setAnchor(PhysicsActor anchor)
    {
        this.anchor = anchor;
    }

    public void setPaused(boolean value)
    {
        this.paused = value;
    }

    /**
     * True for OWL_AIR only; every other type takes the single-view path in spawn.
     */
    boolean isOwlAir(PlatformType type)
    {
        switch (type)
        {
            case OWL_AIR:
                return true;
        }

        return false;
    }

    /**
     * Paused places every queued point whatever its position. Otherwise the horizon is set to the
     * camera transform's a plus 600, and only points up to it are collected.
     */
    public void spawnAll()
    {
        if (this.paused)
        {
            List<TaggedPoint> taggedPoints = this.spawns.getItems();

            for (int i = 0; i < taggedPoints.size(); i++)
            {
                this.spawn(taggedPoints.get(i).getTag(),
                           taggedPoints.get(i).getWidth(),
                           taggedPoints.get(i).getHeight(),
                           taggedPoints.get(i).getDepth());
            }
        }
        else
        {
            this.spawnHorizon = this.world.getCameraTransform().a + 600;
            List<TaggedPoint> taggedPoints = this.spawns.collectUntil(this.spawnHorizon);

            for (int i = 0; i < taggedPoints.size(); i++)
            {
                this.spawn(taggedPoints.get(i).getTag(),
                           taggedPoints.get(i).getWidth(),
                           taggedPoints.get(i).getHeight(),
                           taggedPoints.get(i).getDepth());
            }
        }
    }

    /*
    * Queues a spawn to be placed later by spawnAll or spawnAhead
    * */
    public void queueSpawn(int key, float x, float y, float width)
    {
        Attributes attributes = this.spriteCatalog.getItem(key);
        TaggedPoint taggedPoint = new TaggedPoint(x, y, attributes, width);
        this.spawns.add(taggedPoint);
    }

    public void setLive(boolean value)
    {
        this.live = value;
    }

    /**
     * Looks ahead by PhysicsConfig.maxSpeed past the camera's a value and acts only when that edge
     * passes spawnHorizon. For example, with horizon 1000, a at 950, maxSpeed 100 and minSpeed 20,
     * the edge is 1050. futureEdge is then 50 + 20 = 70, so collectRange gets (1000, 70) and the
     * horizon becomes 1070.
     */
    void spawnAhead()
    {
        if (!this.paused)
        {
            float delta = PhysicsConfig.maxSpeed;
            float cameraRightEdge = this.world.getCameraTransform().a + delta;

            if (cameraRightEdge > this.spawnHorizon)
            {
                float futureEdge = cameraRightEdge - this.spawnHorizon + PhysicsConfig.minSpeed;
                List<TaggedPoint> taggedPoints = this.spawns.collectRange(this.spawnHorizon, futureEdge);
                this.spawnHorizon += futureEdge;
                TaggedPoint animation;

                for (int i = 0; i < taggedPoints.size(); i++)
                {
                    animation = taggedPoints.get(i);
                    this.spawn(animation.getTag(),
                               animation.getWidth(),
                               animation.getHeight(),
                               animation.getDepth());
                }
            }
        }
    }
}
