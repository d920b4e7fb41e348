/*
 * Wraps a particle effect whose only emitter is the first emitter of the shared Assets.particle
 * effect, retuned here. pause and resume hide and restore it by removing that emitter from the
 * effect's list and adding it back.
 */
package com.melrito.madjumper.other;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.melrito.madjumper.Assets;

public class RainbowParticles {
    public ParticleEffect particle;
    /**
     * Holds references to the emitters of Assets.particle; index 0 is the one re-added by resume.
     */
    Array<ParticleEmitter> emitters;

    public RainbowParticles() {
        particle = new ParticleEffect();
        particle.load(Gdx.files.internal("data/particles/rain.p"), Gdx.files.internal("data/particles/"));
        emitters = new Array<ParticleEmitter>(Assets.particle.getEmitters());
        // Frees and drops every emitter loaded from rain.p and keeps only the shared one.
        particle.dispose();
        particle.getEmitters().clear();
        particle.getEmitters().add(emitters.get(0));
        // These setters change the emitter object shared with Assets.particle, not a copy of it.
        particle.getEmitters().get(0).getXScale().setHigh(1);
        particle.getEmitters().get(0).getXOffsetValue().setLowMax(2f);
        particle.getEmitters().get(0).getTransparency().setHighMin(1f);
        particle.getEmitters().get(0).getVelocity().setHigh(-1.5f);
        particle.getEmitters().get(0).getGravity().setActive(true);
        particle.getEmitters().get(0).getGravity().setHigh(-1f);
    }

    public void setPosition(Vector2 pos) {
        particle.setPosition(pos.x, pos.y);
    }

    public void pause() {
        particle.getEmitters().clear();
    }

    public void resume() {
        // Each call appends one reference, so a resume without a preceding pause lists the emitter
        // twice.
        particle.getEmitters().add(emitters.get(0));
    }

}
