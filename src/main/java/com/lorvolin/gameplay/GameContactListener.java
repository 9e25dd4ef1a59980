/*
 * Routes physics contacts to gameplay handlers by the index in the EnemySlot reached from each
 * side of the Contact. a pairs index 1 with 2, 3, 4 and 6, and also handles 4–2, 6–4 and 6–2. It
 * passes the actors to the Owl or CarObject they are cast to, or to EnemyManager link and attach
 * calls. b handles the end of 1–2 and 4–2 pairings. The constructor also builds a BoxObjectPool of
 * SEGMENT_COUNT entries and clears existing objects through destroyAll.
 */
package com.lorvolin.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.objects.BoxObjectManager;
import com.lorvolin.objects.EnemyManager;
import com.lorvolin.objects.EnemySlot;
import com.lorvolin.objects.PhysicsActor;
import com.lorvolin.objects.PhysicsConfig;
import com.lorvolin.pool.BoxObjectPool;

public class GameContactListener extends BoxObjectManager implements ContactListener {
    EnemyManager boxManager;
    boolean debugLogging2;
    /**
     * Size given to the BoxObjectPool built in the constructor.
     */
    final static int SEGMENT_COUNT = 60;

    public GameContactListener(ScrollCamera spawner, EnemyManager manager) {
        super(0.025f, 0.0125f, 8, 3);
        this.boxManager = manager;
        PhysicsConfig.init();
        world.a(this);
        pool = new BoxObjectPool(SEGMENT_COUNT, spawner);
        debugLogging2 = false;
        init();
    }

    private void init() {
        destroyAll();
    }

    // Each pair of fixture kinds is checked in both fixture orders.
    @Override
    public void a(Contact contact) {
        // Both casts throw ClassCastException when the object reached through either side is not
        // an EnemySlot.
        EnemySlot _o1 = (EnemySlot) contact.d().f().x();
        EnemySlot _o2 = (EnemySlot) contact.e().f().x();
        // Because of the else-if, a contact with index 1 on both sides goes through only this
        // first branch.
        if (_o1.index == 1) {
            if (_o2.index == 2) {
                handlePlayerPlatformBegin(_o1.actor, _o2.actor, contact);
            }
            if (_o2.index == 3) handleTypeThreeHit(_o1.actor, _o2.actor);
            if (_o2.index == 4) handleTypeFourHit(_o1.actor, _o2.actor);
            // A 1–6 contact runs both handleTypeSixHit and handleCarPlatformBegin, so the index-1
            // actor must be a CarObject or the second call throws ClassCastException.
            if (_o2.index == 6) handleTypeSixHit(_o1.actor, _o2.actor);
            if (_o2.index == 6) {
                handleCarPlatformBegin(_o1.actor, _o2.actor);
            }
        } else if (_o2.index == 1) {
            if (_o1.index == 2) {
                handlePlayerPlatformBegin(_o2.actor, _o1.actor, contact);
            }
            if (_o1.index == 3) handleTypeThreeHit(_o2.actor, _o1.actor);
            if (_o1.index == 4) handleTypeFourHit(_o2.actor, _o1.actor);
            if (_o1.index == 6) handleTypeSixHit(_o2.actor, _o1.actor);
            if (_o1.index == 6) {
                handleCarPlatformBegin(_o2.actor, _o1.actor);
            }
        }

        // A 4–2 contact notifies the index-4 actor through onContactBegin and links it to the
        // index-2 actor.
        if (_o1.index == 4) {
            if (_o2.index == 2) collideBoxes(_o1.actor, _o2.actor);
        } else {
            if (_o2.index == 4) {
                if (_o1.index == 2) collideBoxes(_o2.actor, _o1.actor);
            }
        }

        // In both calls below, the index-6 actor ends up as the first argument to link;
        // reverseBoxHit swaps its parameters to do so.
        if (_o1.index == 6) {
            if (_o2.index == 4) reverseBoxHit(_o2.actor, _o1.actor);
            if (_o2.index == 2) hitBoxes(_o1.actor, _o2.actor);
        } else {
            if (_o2.index == 6) {
                if (_o1.index == 4) reverseBoxHit(_o1.actor, _o2.actor);
                if (_o1.index == 2) hitBoxes(_o2.actor, _o1.actor);
            }
        }
        // A 6–2 contact is handled twice: hitBoxes links the pair above, and attachBox here tells
        // the index-2 actor it began touching the index-6 actor.
        if (_o1.index == 6) {
            if (_o2.index == 2) attachBox(_o1.actor, _o2.actor);
        } else {
            if (_o2.index == 6) {
                if (_o1.index == 2) attachBox(_o2.actor, _o1.actor);
            }
        }
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse oldManifold) {
    }

    @Override
    public void preSolve(Contact contact, Manifold newManifold) {
        EnemySlot _o1 = (EnemySlot) contact.d().f().x();
        EnemySlot _o2 = (EnemySlot) contact.e().f().x();
        if (_o1.index == 1) {
            int p = _o2.index;
        } else if (_o2.index == 1) {
            int p = _o1.index;
        }
    }

    void collideBoxes(PhysicsActor p, PhysicsActor hit) {
        p.onContactBegin(hit);
        boxManager.link(p, hit);
    }

    /**
     * self must be an Owl. obj is always added to its attachments, but land and onContactBegin
     * follow only when the contact point is low enough. For example, a point.e of -0.3 gives
     * setPoint 30; with a getY() of 40 the threshold is 20 - 2 = 18, so the owl lands. The int
     * cast truncates toward zero.
     */
    void handlePlayerPlatformBegin(PhysicsActor self, PhysicsActor obj, Contact oldManifold) {
        Owl p = (Owl) self;
        // Only the first entry of contact.a().b() is used.
        Vector2 wsPoint = oldManifold.a().b()[0];
        Vector2 point = self.getLocalPoint(wsPoint);
        float gotY = self.getY() / 2.0f;
        int setPoint = -(int) (point.e * 100);
        p.addAttached(obj);
        if (setPoint > gotY - 2) {
            p.land();
            obj.onContactBegin(p);
            if (debugLogging2) {
                Gdx.a.a_("BoxObjectManager HandlePlayerPlatformBeginCollision",
                        "p.x=" + String.valueOf(p.getPosition().d) + ";p.v.x=" + String.valueOf(p.getOrigin().d));
            }
        }
    }

    void reverseBoxHit(PhysicsActor self, PhysicsActor hit) {
        boxManager.link(hit, self);
    }

    void hitBoxes(PhysicsActor self, PhysicsActor hit) {
        boxManager.link(self, hit);
    }

    void attachBox(PhysicsActor self, PhysicsActor actor) {
        actor.onContactBegin(self);
    }

    @Override
    public void b(Contact contact) {
        EnemySlot _o1 = (EnemySlot) contact.d().f().x();
        EnemySlot _o2 = (EnemySlot) contact.e().f().x();
        // At the end of a 1–2 contact the index-2 actor leaves the Owl's attachments and is
        // notified; at the end of a 4–2 contact, detachBox notifies the index-4 actor.
        if (_o1.index == 1) {
            if (_o2.index == 2) {
                handleBoxLanded(_o1.actor, _o2.actor);
            }
        } else if (_o2.index == 1) {
            if (_o1.index == 2)
                handleBoxLanded(_o2.actor, _o1.actor);
        }

        if (_o1.index == 4) {
            if (_o2.index == 2) detachBox(_o1.actor, _o2.actor);
        } else {
            if (_o2.index == 4) {
                if (_o1.index == 2) detachBox(_o2.actor, _o1.actor);
            }
        }
    }

    void handleBoxLanded(PhysicsActor self, PhysicsActor landed) {
        Owl p = (Owl) self;
        p.removeAttached(landed);
        landed.onContactEnd(self);
    }

    /**
     * self must be a CarObject; addContact records the actor before that actor's onContactBegin
     * sees the car. The Gdx.a.a_ call runs only when debugLogging2 is true, which the constructor
     * sets false.
     */
    void handleCarPlatformBegin(PhysicsActor self, PhysicsActor toContact) {
        CarObject  p = (CarObject ) self;
        p.addContact(toContact);
        toContact.onContactBegin(p);
        if (debugLogging2) {
            Gdx.a.a_("BoxObjectManager HandlePlayerPlatformBeginCollision",
                    "p.x=" + String.valueOf(p.getPosition().d) + ";p.v.x=" + String.valueOf(p.getOrigin().d));
        }
    }

    /**
     * Types three and six call onAttach before attachWithIndex; type four calls only
     * attachWithIndex.
     */
    void handleTypeThreeHit(PhysicsActor self, PhysicsActor hit) {
        boxManager.onAttach(hit);
        boxManager.attachWithIndex(hit, 3);
    }

    void handleTypeSixHit(PhysicsActor self, PhysicsActor hit) {
        boxManager.onAttach(hit);
        boxManager.attachWithIndex(hit, 6);
    }

    void handleTypeFourHit(PhysicsActor self, PhysicsActor hit) {
        boxManager.attachWithIndex(hit, 4);
    }

    void detachBox(PhysicsActor self, PhysicsActor actor) {
        self.onContactEnd(actor);
    }
}
