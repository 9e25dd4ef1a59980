/*
 * Acts as an invisible sensor whose physics body follows a contact listener. update copies the
 * listener's position into localTransform, and syncTransform passes that position to the body's
 * moveBy. onContact passes collisions on to the same listener. createBody builds the body and
 * destroyBody disposes it; the methods that read the body check it for null first, so calls before
 * createBody or after destroyBody do nothing. Most other Ship methods are empty or return null, 0
 * or false.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.physics.bullet.collision.ge;
import com.badlogic.gdx.physics.bullet.collision.ix;
import com.badlogic.gdx.physics.bullet.dynamics.dg;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.actor2.Ship;
import com.lorvolin.actor2.Transformer;
import com.lorvolin.core.AbstractAnimation;

public class PhysicsEntity extends BaseGameObject implements Ship {

        Transformer contactListener;
        PhysicsBody body;

        /**
         * sensor must be set before createBody, which reads it to make the body kinematic;
         * setVisible(false) goes with the empty render.
         */
        public PhysicsEntity(CameraController cameraController, ActionStack queue) {
                super(cameraController, queue);
                this.setSensor(true);
                this.setVisible(false);
        }

        @Override
        public void render(a_2 spriteBatch, float renderRadius,
                        float verticalOffset) { }

        @Override
        public AbstractAnimation getMaterial() {
                return null;
        }

        @Override
        public float getMass() {
                return 0;
        }

        @Override
        public void destroyBody() {
                // Setting body to null makes a repeated call do nothing and makes getRigidBody
                // return null.
                if (body != null) {
                        body.dispose();
                        body = null;
                }
        }

        @Override
        public ad getAabbMin() {
                return null;
        }

        @Override
        public ad getAabbMax() {
                return null;
        }

        /**
         * Null before createBody and after destroyBody.
         */
        @Override
        public dg getRigidBody() {
                return body != null ? body.getBody() : null;
        }

        @Override
        public ge getCollisionShape() {
                return null;
        }

        @Override
        public boolean isSleeping() {
                return false;
        }

        @Override
        public void resetState() {
        }

        @Override
        public void setGravity(float x, float y, float z) {
        }

        @Override
        public void applyForce(com.badlogic.gdx.math.ae force) {
        }

        @Override
        public void setVelocity(float x, float y, float z) {
        }

        @Override
        public void setAngularVelocity(Vector3 velocity) {
        }

        @Override
        public Vector3 getLinearVelocity() {
                return null;
        }

        @Override
        public Vector3 getAngularVelocity() {
                return null;
        }

        @Override
        public void setOffset4(float x, float y, float z) {
        }

        @Override
        public Vector3 getPivot() {
                return null;
        }

        @Override
        public boolean isStatic() {
                return false;
        }

        @Override
        public void onContactEnd(GameObject object, com.badlogic.gdx.math.ae localPoint) {
        }

        @Override
        public void setTarget(Vector3 location) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onEnd() {
        }

        /**
         * The same listener also supplies the position that update copies each frame.
         */
        @Override
        public void setContactListener(Transformer contactListener) {
                this.contactListener = contactListener;
        }

        @Override
        public void onContact(GameObject object, com.badlogic.gdx.math.ae localPoint) {
                // With no listener set, contacts are ignored.
                if (contactListener != null) 
                        contactListener.onCollision(this, object, localPoint);
        }

        @Override
        public void update(float delta) {
                // The listener's position is copied before syncing, so the body follows the
                // listener each frame.
                if (contactListener != null) 
                        localTransform.setPosition(contactListener.getPosition());
                syncTransform(delta);
        }

        @Override
        public void createBody() {
                // tmpVector becomes (1, 1, 1) for a live entity and (0, 0, 0) otherwise; it is
                // handed to the body as the last step.
                float scale = isAlive() ? 1 : 0;
                tmpVector.a(scale, scale, scale);
                // A previous body is replaced without being disposed; destroyBody only disposes
                // the current one.
                body = new PhysicsBody();
                body.setOwner(this);
                body.addMaterial(SceneStore.defaultMaterial);

                body.build(getConstructionInfo());
                body.setUserData(this);
                // sensor is true from the constructor, so this runs unless it was changed later.
                if (sensor)
                        body.setKinematic();

                // Reads the body's value through T(), sets the bit worth 4 and writes it back with
                // j, keeping the other bits as they were.
                body.getBody().j(body.getBody().T()
                                | 4);
                body.getBody().i(tmpVector);
        }

        /**
         * A sphere of the entity's radius, without mass, and without a motion state, since
         * syncTransform moves the body.
         */
        dg.a getConstructionInfo() {
                return new dg.a(getMass(), null, new ix(getRadius()), new Vector3());
        }

        @Override
        public AbstractAnimation createAnimation() {
                return null;
        }

        /**
         * delta is unused, and with no body this does nothing.
         */
        void syncTransform(float delta) {
                if (body != null) {
                        body.moveBy(localTransform.getPosition());
                }
        }

}
