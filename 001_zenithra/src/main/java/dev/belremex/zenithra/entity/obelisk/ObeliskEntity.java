/*
 * Drives a mob that targets players and fires beams on a fixed cycle. Each server tick,
 * method_5773 checks the target and its distance, moves a synced animation state between IDLE,
 * ATTACKING and WAIT, and counts ticks in attackTimer. At tick 40 of an attack it calls spawnBeam,
 * which subclasses override to change the beam's colour and hit effects. Clients only read the
 * synced state, and the GeckoLib predicate turns it into the matching animation.
 */
package dev.belremex.zenithra.entity.obelisk;

import dev.belremex.zenithra.entity.ModEntities;
import dev.belremex.zenithra.entity.beam.BeamEntity;
import dev.belremex.zenithra.entity.beam.BeamType;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1361;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ObeliskEntity extends class_1308 implements GeoEntity {
    /**
     * Idle loops, while the attack and wait animations are each set to play once.
     */
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin()
            .thenLoop("animation.obelisk.idle");
    private static final RawAnimation ATTACK_ANIMATION = RawAnimation.begin()
            .thenPlay("animation.obelisk.attack");
    private static final RawAnimation WAIT_ANIMATION = RawAnimation.begin()
            .thenPlay("animation.obelisk.wait");
    
    // Animation and attack constants
    private static final double ATTACK_DISTANCE = 16.0;
    /**
     * The tick of the attack cycle at which spawnBeam fires. It is checked with == after the
     * increment, so it must stay between 1 and ATTACK_ANIMATION_TICKS inclusive for a beam to
     * appear at all.
     */
    private static final int ATTACK_DAMAGE_TICKS = 40;    // 2 seconds - beam is spawned at this tick
    private static final int ATTACK_ANIMATION_TICKS = 80; // 4 seconds - full animation length
    
    // Synchronized animation state
    private static final class_2940<Integer> ANIMATION_STATE = 
            class_2945.method_12791(ObeliskEntity.class, class_2943.field_13327);
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private ObeliskCoreType coreType = ObeliskCoreType.SPHERE;
    /**
     * Server-side count of ticks into the current attack. It is reset to 0 whenever an attack
     * starts, ends or is abandoned.
     */
    private int attackTimer = 0;
    
    public ObeliskEntity(class_1299<? extends class_1308> entityType, class_1937 level) {
        super(entityType, level);
        this.method_5971();
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(ANIMATION_STATE, ObeliskAnimationState.IDLE.ordinal());
    }
    
    // Getter/setter for animation state
    private ObeliskAnimationState getAnimationState() {
        int state = this.field_6011.method_12789(ANIMATION_STATE);
        ObeliskAnimationState[] values = ObeliskAnimationState.values();
        return (state >= 0 && state < values.length) ? values[state] : ObeliskAnimationState.IDLE;
    }
    
    private void setAnimationState(ObeliskAnimationState state) {
        this.field_6011.method_12778(ANIMATION_STATE, state.ordinal());
    }
    
    // Getter/setter for core type - can be overridden by subclasses
    public ObeliskCoreType getCoreType() {
        return coreType;
    }
    
    // Setter method for subclasses to set their core type
    public void setCoreType(ObeliskCoreType coreType) {
        this.coreType = coreType;
    }

    
    /**
     * Base attribute set. spawnBeam reads the field_23721 value of 7 as beam damage, and
     * IceObeliskEntity replaces it with 4.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 30.0D)
                .method_26868(class_5134.field_23719, 0.0D)
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_23721, 7.0D)
                .method_26868(class_5134.field_23717, 16.0D);
    }
    
    @Override
    protected void method_5959() {
        // Adds a goal on field_6201 built with the player class and 16.0F, and a player-targeting
        // goal on field_6185; method_5773 reads the resulting target through method_5968.
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 16.0F));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }
    
    private PlayState predicate(AnimationState<ObeliskEntity> event) {
        ObeliskAnimationState state = this.getAnimationState();
        // WAIT falls into the default branch. Every branch returns CONTINUE, so the controller
        // never stops.
        switch (state) {
            case IDLE -> {
                event.getController().setAnimation(IDLE_ANIMATION);
                return PlayState.CONTINUE;
            }
            case ATTACKING -> {
                event.getController().setAnimation(ATTACK_ANIMATION);
                return PlayState.CONTINUE;
            }
            default -> {
                event.getController().setAnimation(WAIT_ANIMATION);
                return PlayState.CONTINUE;
            }
        }
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        
        // Every state change happens on the server; clients only see the synced ANIMATION_STATE.
        if (this.method_37908().field_9236) return;
        
        class_1309 target = this.method_5968();
        // Losing the target, or the target dying, drops any attack in progress. A beam therefore
        // fires only if the target stays alive and in range through the first 40 ticks.
        if (target == null || !target.method_5805()) {
            this.setAnimationState(ObeliskAnimationState.IDLE);
            this.attackTimer = 0;
            return;
        }
        
        double distance = this.method_5739(target);
        
        // Compared with method_5739's result on every tick; leaving range mid-attack cancels the
        // attack the same way as losing the target.
        if (distance <= ATTACK_DISTANCE) {
            ObeliskAnimationState currentState = this.getAnimationState();
            // Cycle for a target that stays in range: the else branch sets ATTACKING with the
            // timer at 0, the fortieth tick after that fires the beam, and the eightieth switches
            // to WAIT. On the next tick the state is not ATTACKING, so a new attack starts. Beams
            // therefore fire every 81 ticks, and WAIT lasts a single tick.
            if (currentState == ObeliskAnimationState.ATTACKING) {
                attackTimer++;
                
                // Spawn beam partway through the animation
                if (attackTimer == ATTACK_DAMAGE_TICKS) {
                    spawnBeam(target);
                }
                
                // End attack
                if (attackTimer >= ATTACK_ANIMATION_TICKS) {
                    attackTimer = 0;
                    this.setAnimationState(ObeliskAnimationState.WAIT);
                }
            } else {
                // Start attack
                this.setAnimationState(ObeliskAnimationState.ATTACKING);
                attackTimer = 0;
            }
        } else {
            // Target too far - go idle
            this.setAnimationState(ObeliskAnimationState.IDLE);
            this.attackTimer = 0;
        }
    }
    
    /**
     * These ordinals are what travels through ANIMATION_STATE: WAIT is 0, IDLE 1 and ATTACKING 2.
     * Reordering the entries changes what the stored numbers mean.
     */
    private enum ObeliskAnimationState {
        WAIT, IDLE, ATTACKING
    }
    
    /**
     * Places a RED beam at the obelisk's position, raised by half of method_17682, aimed at target
     * and carrying the attribute damage. A blocking player takes no damage or push; instead, the
     * stack in their active hand is damaged by its method_7936 value in the matching slot. Any
     * other entity takes dmg and is pushed along the beam's direction.
     */
    protected void spawnBeam(class_1309 target) {
        if (this.method_37908() instanceof class_3218 serverLevel) {
            BeamEntity beam = ModEntities.BEAM.method_5883(serverLevel);
            // If the entity type returns null, no beam is spawned and the attack cycle carries on
            // unchanged.
            if (beam == null) return;
            beam.method_5808(
                    this.method_23317(),
                    this.method_23318() + this.method_17682() / 2.0,
                    this.method_23321(),
                    this.method_36454(),
                    this.method_36455()
            );

            beam.setBeamType(BeamType.RED);
            beam.setTargetEntity(target);
            beam.setDamage((float) this.method_45325(class_5134.field_23721));
            beam.setHitCallback((entity, startPos, endPos, dmg) -> {
                if (entity instanceof class_1657 player && player.method_6039()) {
                    class_1799 handStack = player.method_6030();
                    if (!handStack.method_7960()) {
                        // Determine which hand has the shield
                        class_1268 hand = player.method_6058();
                        class_1304 slot = (hand == class_1268.field_5808)
                            ? class_1304.field_6173
                            : class_1304.field_6171;
                        handStack.method_7970(handStack.method_7936(), player, slot);
                    }
                    return;
                }
                entity.method_5643(
                        beam.method_48923().method_48831(),
                        dmg
                );

                class_243 dir = endPos.method_1020(startPos).method_1029();
                double knock = 1.0;
                entity.method_5762(dir.field_1352 * knock, dir.field_1351 * knock, dir.field_1350 * knock);
            });

            serverLevel.method_8649(beam);
        }
    }
    

    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
