package dev.belremex.zenithra.entity.beam;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Short-lived beam fired by an obelisk: it points from where it spawned at its target, hits every
 * living entity on that line once (through the hit callback set by the obelisk) and is discarded
 * after LIFETIME_TICKS.
 */
public class BeamEntity extends class_1297 implements GeoEntity {
    /**
     * The controller in registerControllers sets this on every call and it loops, so the beam
     * shows one animation for its whole life.
     */
    private static final RawAnimation FIRE_ANIMATION = RawAnimation.begin()
            .thenLoop("animation.beam.fire");

    /**
     * The beam is discarded on the first call where field_6012 reaches 20, whether it has fired or
     * not.
     */
    private static final int LIFETIME_TICKS = 20;
    /** Entities whose centre lies within this distance of the beam line are hit. */
    private static final double HIT_RADIUS = 1.0;

    /**
     * Called once for each entity the beam hits, with the beam's start and end and its damage.
     */
    @FunctionalInterface
    public interface HitCallback {
        void onHit(class_1309 entity, class_243 startPos, class_243 endPos, float damage);
    }

    /**
     * GeckoLib keeps this beam's animation state here; it is built once per instance from this.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * A beam whose setBeamType is never called stays RED.
     */
    private BeamType beamType = BeamType.RED;
    private class_1309 targetEntity;
    /**
     * Left at 0 if setDamage is never called, and that 0 is then passed to every hit.
     */
    private float damage;
    private HitCallback hitCallback;
    /**
     * Guards the hit, so a beam deals its damage once even though the method below runs
     * repeatedly.
     */
    private boolean fired = false;

    public BeamEntity(class_1299<? extends BeamEntity> entityType, class_1937 level) {
        super(entityType, level);
    }

    public BeamType getBeamType() {
        return beamType;
    }

    public void setBeamType(BeamType beamType) {
        this.beamType = beamType;
    }

    public class_1309 getTargetEntity() {
        return targetEntity;
    }

    public void setTargetEntity(class_1309 targetEntity) {
        this.targetEntity = targetEntity;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setHitCallback(HitCallback hitCallback) {
        this.hitCallback = hitCallback;
    }

    /**
     * Distance from the beam's start to its target's eyes; BeamRenderer stretches the model by it.
     */
    public float getBeamLength() {
        // With no target there is no end point, so the renderer gets a length of 1 rather than 0.
        if (targetEntity == null) return 1.0f;
        // This uses the same end point as the hit in method_5773, so the drawn beam and the hit
        // line match.
        return (float) this.method_19538().method_1022(targetEntity.method_5836(1.0f));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // When field_9236 is set the method stops after super, so neither the hit nor the discard
        // happens there.
        if (this.method_37908().field_9236) return;

        // If the target is null or fails method_5805, the beam waits; if that lasts 20 calls it is
        // discarded without ever hitting.
        if (!fired && targetEntity != null && targetEntity.method_5805()) {
            fired = true;
            hitEntities(this.method_19538(), targetEntity.method_5836(1.0f));
        }
        // This runs after the hit, so a beam that fires on its last call still deals its damage.
        if (this.field_6012 >= LIFETIME_TICKS) {
            this.method_31472();
        }
    }

    /**
     * Projects each candidate's centre onto the segment start to end and hits it when the nearest
     * point is within HIT_RADIUS plus half its method_17681. With no callback set, nothing is
     * searched.
     */
    private void hitEntities(class_243 start, class_243 end) {
        if (hitCallback == null) return;
        class_243 line = end.method_1020(start);
        double length = line.method_1033();
        // The search box spans both ends and is grown by HIT_RADIUS on every side.
        class_238 area = new class_238(start, end).method_1014(HIT_RADIUS);
        List<class_1309> candidates = this.method_37908().method_8390(class_1309.class, area,
                // The obelisk that fired the beam stands at its start and is never hit.
                entity -> entity.method_5805() && !entity.method_5829().method_1006(start));
        for (class_1309 entity : candidates) {
            // Distances are measured from method_19538 raised by half of method_17682, not from
            // method_19538 itself.
            class_243 centre = entity.method_19538().method_1031(0.0, entity.method_17682() / 2.0, 0.0);
            class_243 toCentre = centre.method_1020(start);
            // Dot product over length gives the distance along the line, clamped to [0, length].
            // For example, start (0,0,0), end (10,0,0) and centre (12,0,1) give 12, clamped to 10.
            // A zero-length line skips the division and uses 0.
            double along = length > 0 ? Math.clamp(toCentre.method_1026(line) / length, 0.0, length) : 0.0;
            // In the example above the closest point is (10,0,0), which is about 2.24 away from
            // the centre, so that entity is missed.
            class_243 closest = length > 0 ? start.method_1019(line.method_1021(along / length)) : start;
            // With method_17681 at 0.6, the allowed distance is 1.0 + 0.3 = 1.3.
            if (closest.method_1022(centre) <= HIT_RADIUS + entity.method_17681() / 2.0) {
                // Every entity hit gets the same start, end and damage; an entity is hit once, as
                // the loop visits each candidate once.
                hitCallback.onHit(entity, start, end, damage);
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition 0 and an unconditional CONTINUE mean the fire loop starts at once and never
        // stops while the beam exists.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            state.getController().setAnimation(FIRE_ANIMATION);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
