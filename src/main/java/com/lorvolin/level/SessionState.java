/*
 * Bundles a session's scene, world, settings, optional input and overlay, with a flag telling
 * whether input or overlay was set last.
 */
package com.lorvolin.level;

import com.lorvolin.actor.SpriteSequence;
import com.lorvolin.api.Attributes;
import com.lorvolin.core.ActorState;
import com.lorvolin.gameplay.PlatformType;
import com.lorvolin.objects.ObjectData;

public class SessionState {
    PlatformType scene;
    ActorState world;
    Attributes overlay;
    boolean inputActive;
    SpriteSequence input;
    ObjectData settings;

    /**
     * Creates world and settings so update and copyFrom have objects to copy into.
     */
    public SessionState() {
        this.world = new ActorState();
        settings = new ObjectData();
    }

    public SessionState(PlatformType scene, ActorState world, ObjectData settings) {
        initialize(scene, world, settings);

    }

    public PlatformType getScene() {
        return this.scene;
    }

    public void setInput(SpriteSequence val) {
        input = val;
        inputActive = true;
    }

    /**
     * Input is applied before overlay, so when both are present inputActive ends false. A null
     * input or overlay keeps this session's own value.
     */
    public void copyFrom(SessionState other) {
        update(other.getScene(), other.getWorld(), other.getSettings());
        if (other.getInput() != null)
            setInput(other.getInput());
        if (other.getOverlay() != null)
            setOverlay(other.getOverlay());
    }

    public void setOverlay(Attributes overlay) {
        this.overlay = overlay;
        this.inputActive = false;
    }

    /**
     * Keeps the given references, so a later update writes into the caller's world and settings
     * objects.
     */
    public void initialize(PlatformType scene, ActorState world, ObjectData settings) {
        this.scene = scene;
        this.world = world;
        this.settings = settings;
    }

    public ActorState getWorld() {
        return world;
    }

    /**
     * Copies into the existing world and settings rather than replacing them; both must be
     * non-null.
     */
    public void update(PlatformType scene, ActorState world, ObjectData change ) {
        this.scene = scene;
        this.world.copyFrom(world);
        settings.copyFrom(change);
    }

    public ObjectData getSettings() {
        return settings;
    }

    public SpriteSequence getInput() {
        return input;
    }

    public Attributes getOverlay() {
        return overlay;
    }

    public boolean isInputActive() {
        return inputActive;
    }
}
