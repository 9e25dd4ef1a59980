/*
 * Registers the court's collision bodies with the PhysicsWorld given to the constructor, then
 * draws the court and net meshes with a shader. Construction only builds bodies and transforms;
 * meshes are fetched by a separate call. So setAssets must run before loadModels, and loadModels
 * before render or renderNet. Each draw first writes that mesh's transform into u_modelView when
 * the shader declares it, so each mesh is drawn with its own matrix.
 */
package com.lorvolin.tennis;

import com.lorvolin.physics.DynamicEntity;
import com.lorvolin.physics.ModelTransform;
import com.lorvolin.physics.PhysicsWorld;
import com.lorvolin.physics.SceneAssets;
import com.lorvolin.physics.ShapeType;
import com.lorvolin.physics.StaticPlaneObject;
import com.lorvolin.physics.CameraController;

//  Builds the court's floor, boundary planes and net body,
//  and renders the court and net meshes
//
public class CourtController
{
    com.badlogic.gdx.graphics.k courtModel;
    com.badlogic.gdx.graphics.k shadowA;
    com.badlogic.gdx.graphics.k shadowC;
    com.badlogic.gdx.graphics.k shadowB;

    com.badlogic.gdx.graphics.k netModel;

    com.lorvolin.actor2.GameObject floorPlane;
    com.lorvolin.actor2.GameObject backBoundary;
    com.lorvolin.actor2.GameObject frontBoundary;
    com.lorvolin.actor2.GameObject leftBoundary;
    com.lorvolin.actor2.GameObject rightBoundary;

    DynamicEntity netBody;

    ModelTransform courtTransform;
    ModelTransform shadowCTransform;
    ModelTransform shadowATransform;
    ModelTransform shadowBTransform;
    ModelTransform netTransform;

    PhysicsWorld physicsWorld;

    SceneAssets assets;
    com.lorvolin.actor2.Counter counter;

    /**
     * The constructor sets this true, so render draws only the court mesh until it is cleared.
     * netVisible starts true, so renderNet draws from the start.
     */
    boolean shadowsHidden;
    boolean netVisible;

    public CourtController(final PhysicsWorld world, final CameraController camera, final com.lorvolin.actor2.ActionStack stack)
    {
        // Each plane takes a point and a unit vector. The floor lies at the origin with (0, 1, 0),
        // and each boundary's vector points from its plane back toward the origin.
        this.floorPlane = new StaticPlaneObject();
        this.floorPlane.setPosition(0.0f, 0.0f, 0.0f);
        this.floorPlane.setVelocity(0.0f, 1.0f, 0.0f);
        // Floor, boundary and net bodies use shortB 2, 4 and 8 respectively, while all share
        // shortC 1; ids 2 to 7 give each body its own id.
        this.floorPlane.setShortB((short)2);
        this.floorPlane.setShortC((short)1);
        this.floorPlane.setId(2);
        this.floorPlane.setHalfSize(0.6f);

        // Back and front planes mirror each other at z = -21.89 and z = 21.89, leaving 43.78
        // between them. The side planes below do the same at x = -20.97 and x = 20.97.
        this.backBoundary = new StaticPlaneObject();
        this.backBoundary.setPosition(0.0f, 0.0f, -21.89f);
        this.backBoundary.setVelocity(0.0f, 0.0f, 1.0f);
        this.backBoundary.setShortB((short)4);
        this.backBoundary.setShortC((short)1);
        this.backBoundary.setId(3);
        this.backBoundary.setHalfSize(0.6f);

        this.frontBoundary = new StaticPlaneObject();
        this.frontBoundary.setPosition(0.0f, 0.0f, 21.89f);
        this.frontBoundary.setVelocity(0.0f, 0.0f, -1.0f);
        this.frontBoundary.setShortB((short)4);
        this.frontBoundary.setShortC((short)1);
        this.frontBoundary.setId(4);
        this.frontBoundary.setHalfSize(0.6f);

        this.leftBoundary = new StaticPlaneObject();
        this.leftBoundary.setPosition(-20.970001f, 0.0f, 0.0f);
        this.leftBoundary.setVelocity(1.0f, 0.0f, 0.0f);
        this.leftBoundary.setShortB((short)4);
        this.leftBoundary.setShortC((short)1);
        this.leftBoundary.setId(5);
        this.leftBoundary.setHalfSize(0.6f);

        this.rightBoundary = new StaticPlaneObject();
        this.rightBoundary.setPosition(20.970001f, 0.0f, 0.0f);
        this.rightBoundary.setVelocity(-1.0f, 0.0f, 0.0f);
        this.rightBoundary.setShortB((short)4);
        this.rightBoundary.setShortC((short)1);
        this.rightBoundary.setId(6);
        this.rightBoundary.setHalfSize(0.6f);

        // The net box sits at the origin, the point every boundary pair is symmetric about, and
        // its 2.14 height is reused by netTransform below.
        this.netBody = new DynamicEntity(camera, stack);
        this.netBody.setPosition(0.0f, 0.0f, 0.0f);
        this.netBody.setOrientation(0.0f, 0.0f, 0.0f);
        this.netBody.setWidth(23.768f);
        this.netBody.setThickness(0.5f);
        this.netBody.setHeight(2.14f);
        this.netBody.setShapeType(ShapeType.BOX);
        this.netBody.setNormal(0.0f, 0.0f, 1.0f);
        this.netBody.setShortB((short)8);
        this.netBody.setShortC((short)1);
        this.netBody.setId(7);
        this.netBody.setMargin(0.05f);

        this.courtTransform = new ModelTransform();
        this.courtTransform.refreshMatrix();

        this.shadowCTransform = new ModelTransform();
        this.shadowATransform = new ModelTransform();
        this.shadowBTransform = new ModelTransform();

        this.netTransform = new ModelTransform();
        // Scaling y by 2.14 matches netBody's height, and the 1.07 lift is half of that height.
        this.netTransform.setScale(1.0f, 2.14f, 1.0f);
        this.netTransform.setPosition(0.0f, 1.07f, 0.0f);
        this.netTransform.refreshMatrix();

        this.physicsWorld = world;
        this.physicsWorld.addBody(this.floorPlane);

        this.physicsWorld.addBody(this.leftBoundary);
        this.physicsWorld.addBody(this.rightBoundary);
        this.physicsWorld.addBody(this.backBoundary);
        this.physicsWorld.addBody(this.frontBoundary);

        this.physicsWorld.addBody(this.netBody);

        this.shadowsHidden = true;
        this.netVisible = true;
    }

    public CourtController loadModels()
    {
        // Requires setAssets first, since assets is null until then. Returns this so it chains,
        // e.g. new CourtController(world, camera, stack).setAssets(assets).loadModels().
        this.courtModel = this.assets.getModel("tennis/court-1.g3db").d.c();
        this.netModel = this.assets.getModel("tennis/net-2.g3db").d.c();

        return this;
    }

    public CourtController setAssets(final SceneAssets assets)
    {
        this.assets = assets;

        return this;
    }

    public CourtController setCounter(final com.lorvolin.actor2.Counter counter)
    {
        this.counter = counter;

        return this;
    }

    public void render(final com.lorvolin.normalmap.Shader shader)
    {
        // Needs loadModels to have run, as courtModel starts null. The court is drawn on every
        // call, after its matrix goes into u_modelView.
        if (shader.hasUniform("u_modelView")) {

            shader.getProgram().a("u_modelView", this.courtTransform.getMatrix());
        }

        //  Render court
        //
        this.courtModel.a(shader.getProgram(), 4);

        //  Render shadows unless hidden
        //
        if(!this.shadowsHidden) {

            if (shader.hasUniform("u_modelView")) {

                shader.getProgram().a("u_modelView", this.shadowATransform.getMatrix());
            }

            //  Render shadow A
            //
            this.shadowA.a(shader.getProgram(), 4);

            if (shader.hasUniform("u_modelView")) {

                shader.getProgram().a("u_modelView", this.shadowBTransform.getMatrix());
            }

            //  Render shadow B
            //
            this.shadowB.a(shader.getProgram(), 4);

            if (shader.hasUniform("u_modelView")) {

                shader.getProgram().a("u_modelView", this.shadowCTransform.getMatrix());
            }

            //  Render shadow C
            //
            this.shadowC.a(shader.getProgram(), 4);
        }
    }

    public void renderNet(final com.lorvolin.normalmap.Shader shader)
    {
        // Kept apart from render, so the caller picks when the net is drawn; nothing is drawn
        // while netVisible is false.
        if(this.netVisible) {

            if (shader.hasUniform("u_modelView")) {

                shader.getProgram().a("u_modelView", this.netTransform.getMatrix());
            }

            //  Render net
            //
            this.netModel.a(shader.getProgram(), 4);
        }
    }
}
