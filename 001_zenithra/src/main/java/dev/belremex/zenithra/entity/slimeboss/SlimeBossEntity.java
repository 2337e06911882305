/*
 * Implements a slime boss whose size is pinned at 4 and whose behaviour follows its health ratio.
 * Each server tick, method_5773 takes one health snapshot and passes it to three handlers:
 * regeneration, which always runs; spawning small slimes for 6 health each, above 60%; and
 * absorbing nearby slimes for 6 health each, below 40%. Because spawning and absorbing read the
 * same snapshot, at most one of them acts in a tick. Combat means a live target, or a hit from a
 * living entity within the last 5000 wall-clock milliseconds, recorded in method_5643.
 */
package dev.belremex.zenithra.entity.slimeboss;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1400;
import net.minecraft.class_1621;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class SlimeBossEntity extends class_1621 {

    // Configuration constants - centralized for easy adjustment
    private static final int MAX_HEALTH = 100;
    private static final int BOSS_SIZE = 4;

    // Health thresholds (as percentage of max health)
    private static final double HEALTH_THRESHOLD_HIGH = 0.6; // 60%
    /**
     * Both thresholds are strict. At exactly 60% nothing spawns, at exactly 40% nothing is
     * absorbed, and between the two neither mechanic runs.
     */
    private static final double HEALTH_THRESHOLD_LOW = 0.4;  // 40%

    // Cooldowns and timing
    private static final int SPAWN_COOLDOWN_TICKS = 80;
    private static final int REGENERATION_INTERVAL_COMBAT_TICKS = 60;
    /**
     * At 20 ticks a second and 0.6 HP per step, regeneration is about 0.4 HP a second out of
     * combat and 0.2 in combat.
     */
    private static final int REGENERATION_INTERVAL_PEACEFUL_TICKS = 30;
    /**
     * Added to every side of the bounding box, so the search area is the boss's box grown by 16 in
     * each direction.
     */
    private static final double ABSORPTION_RADIUS = 16.0;

    // Limits and rates
    private static final int MAX_SPAWNED_SLIMES = 8;
    private static final int SPAWN_HEALTH_COST = 6;
    private static final int ABSORPTION_HEALTH_GAIN = 6;

    // Instance fields
    private int spawnCooldown = 0;
    /**
     * Counts ticks since the last regeneration step. It is kept only in memory, so it restarts at
     * 0 after a reload.
     */
    private int regenerationTimer = 0;
    /**
     * Saved to disk, so the free split on first combat happens only once in a boss's life.
     */
    private boolean hasTriggeredInitialSplit = false;

    // Combat state
    private UUID lastAttackerId = null;
    /**
     * Wall-clock milliseconds, not ticks, so the 5-second window keeps running while the world is
     * not ticking.
     */
    private long lastDamageTime = 0;
    private static final long COMBAT_TIMEOUT_MS = 5000; // 5 seconds

    // Transient state for removal
    private boolean isRemoving = false;

    /**
     * While this is true, method_5864 reports field_6069, the type given to spawned slimes, and
     * method_7161 accepts size 1. The flag is not saved.
     */
    public boolean isRemoving() {
        return isRemoving;
    }

    public void setRemoving(boolean removing) {
        this.isRemoving = removing;
    }

    public SlimeBossEntity(class_1299<? extends class_1621> type, class_1937 world) {
        super(type, world);
        this.method_7161(BOSS_SIZE, true);
    }

    /**
     * Max health is 100. The field_23721 and field_23719 values match the normal branch of
     * method_5958, which sets them again on every call.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, MAX_HEALTH)
                .method_26868(class_5134.field_23721, 6.0D)
                .method_26868(class_5134.field_23719, 0.3D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // Add high-priority player target goal
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    protected void method_5958() {
        // Update movement speed and attack damage based on health
        super.method_5958();
        // Example: 35 of 100 health gives 0.35, below 0.4, so the two attributes become 0.4 and
        // 7.5; at 40 or more they go back to 0.3 and 6.0.
        double healthPercent = (double) this.method_6032() / this.method_6063();

        // Low health: faster movement and stronger attacks
        if (healthPercent < HEALTH_THRESHOLD_LOW) {
            this.method_5996(class_5134.field_23719).method_6192(0.4D); // Faster
            this.method_5996(class_5134.field_23721).method_6192(7.5D); // Higher damage
        } else {
            this.method_5996(class_5134.field_23719).method_6192(0.3D);
            this.method_5996(class_5134.field_23721).method_6192(6.0D);
        }
    }

    @Override
    public int method_7152() {
        return BOSS_SIZE;
    }

    @Override
    public class_1299<? extends class_1621> method_5864() {
        return this.isRemoving ? class_1299.field_6069 : super.method_5864();
    }

    @Override
    public void method_7161(int size, boolean heal) {
        // The only way to get a size other than 4. While removing, size 1 is applied without
        // healing; any other request, including a smaller split size, becomes BOSS_SIZE with the
        // caller's heal flag.
        if (this.isRemoving && size == 1) {
            super.method_7161(1, false);
            this.method_18382();
            return;
        }
        super.method_7161(BOSS_SIZE, heal);
        this.method_18382();
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // All mechanics run on the server only, and this early return is what makes the cast below
        // hold.
        if (method_37908().field_9236) {
            return;
        }

        // Initialize boss health at creation (the tick count is saved, so not again after a load)
        if (this.field_6012 <= 10) {
            // For the first ten ticks this raises max health to 100 if it was set lower, and on
            // tick 1 it sets current health to exactly 100.
            if (this.method_6063() < MAX_HEALTH) {
                this.method_5996(class_5134.field_23716).method_6192(MAX_HEALTH);
            }
            if (this.field_6012 == 1 && this.method_6032() != MAX_HEALTH) {
                this.method_6033(MAX_HEALTH);
            }
        }

        class_3218 serverLevel = (class_3218) method_37908();

        // Taken once, before the handlers run, so health spent or gained by one handler this tick
        // does not change what the next handler sees.
        double healthPercent = (double) this.method_6032() / this.method_6063();
        boolean inCombat = isInCombat();

        // Regeneration mechanic
        handleRegeneration(inCombat);

        // Spawn mechanic (only when health > 60%)
        handleSpawnMechanic(serverLevel, healthPercent, inCombat);

        // Absorption mechanic (only when health < 40%)
        handleAbsorptionMechanic(serverLevel, healthPercent);

        // Update cooldowns
        if (spawnCooldown > 0) {
            // Decremented after the spawn check. A spawn at tick T sets 80, ticks T+1 to T+79 see
            // a positive value, and the next spawn can come at T+80.
            spawnCooldown--;
        }
    }

    /**
     * A living target counts at once. Otherwise lastAttackerId only marks that a hit was recorded,
     * and the test is whether that hit came less than 5000 ms ago.
     */
    private boolean isInCombat() {
        // Check if we have a recent target
        if (this.method_5968() != null && this.method_5968().method_5805()) {
            return true;
        }

        // Check if we were recently attacked
        if (lastAttackerId != null) {
            long timeSinceLastDamage = System.currentTimeMillis() - lastDamageTime;
            return timeSinceLastDamage < COMBAT_TIMEOUT_MS;
        }

        return false;
    }

    private void handleRegeneration(boolean inCombat) {
        // The timer keeps counting while health is full, so the first tick after taking damage
        // heals at once and then resets it.
        regenerationTimer++;
        int interval = inCombat ? REGENERATION_INTERVAL_COMBAT_TICKS : REGENERATION_INTERVAL_PEACEFUL_TICKS;

        if (regenerationTimer >= interval && this.method_6032() < this.method_6063()) {
            // Regenerate 0.6 HP
            this.method_6025(0.6F);
            regenerationTimer = 0;
        }
    }

    private void handleSpawnMechanic(class_3218 level, double healthPercent, boolean inCombat) {
        // Only active when health > 60%
        if (healthPercent <= HEALTH_THRESHOLD_HIGH) {
            return;
        }

        // Guaranteed one-time spawn when combat first starts
        if (!hasTriggeredInitialSplit && inCombat) {
            hasTriggeredInitialSplit = true;
            spawnSlime(level);
            return;
        }

        // Check cooldown
        if (spawnCooldown > 0) {
            return;
        }

        // Check if we've reached max spawned slimes
        if (countSpawnedSlimes(level) >= MAX_SPAWNED_SLIMES) {
            return;
        }

        // Random spawn during combat (5% chance per tick)
        if (inCombat && this.field_5974.method_43048(100) < 5) {
            spawnSlime(level);
        }
    }

    private void spawnSlime(class_3218 level) {
        // Check health cost - abort if paying it would kill us
        if (this.method_6032() <= SPAWN_HEALTH_COST) {
            return;
        }

        // Spawn a new slime entity (size 1-2)
        class_1621 spawnedSlime = new class_1621(
                class_1299.field_6069,
                level
        );

        // Set lower size for spawned slimes
        spawnedSlime.method_7161(1 + this.field_5974.method_43048(2), true);

        // Position near the boss with some randomness
        spawnedSlime.method_5808(
                this.method_23317() + (this.field_5974.method_43058() - 0.5) * 3.0,
                this.method_23318(),
                this.method_23321() + (this.field_5974.method_43058() - 0.5) * 3.0,
                this.field_5974.method_43057() * 360.0F,
                0.0F
        );

        level.method_8649(spawnedSlime);

        // Apply health cost, taken from health directly so hurt cooldown after a hit cannot absorb it
        this.method_6033(this.method_6032() - SPAWN_HEALTH_COST);

        // Set cooldown
        spawnCooldown = SPAWN_COOLDOWN_TICKS;

        // Spawn particles
        level.method_14199(
                class_2398.field_11202,
                this.method_23317(), this.method_23318() + this.method_17682() / 2.0, this.method_23321(),
                20,
                this.method_17681() / 2.0, this.method_17682() / 2.0, this.method_17681() / 2.0,
                0.1
        );

        // Play sound
        this.method_5783(class_3417.field_15095, 1.0F, 0.5F);
    }

    private void handleAbsorptionMechanic(class_3218 level, double healthPercent) {
        // Only active when health < 40%
        if (healthPercent >= HEALTH_THRESHOLD_LOW) {
            return;
        }

        // Don't absorb if we're at full health
        if (this.method_6032() >= this.method_6063()) {
            return;
        }

        // Find nearby slimes to absorb
        List<class_1621> nearbySlimes = level.method_8390(
                class_1621.class,
                this.method_5829().method_1014(ABSORPTION_RADIUS),
                (slime) -> slime.method_5805() && !(slime instanceof SlimeBossEntity)
        );

        if (nearbySlimes.isEmpty()) {
            return;
        }

        // Calculate how many we can absorb based on missing health
        int maxAbsorptions = (int) Math.ceil((this.method_6063() - this.method_6032()) / (double) ABSORPTION_HEALTH_GAIN);
        int absorbed = 0;

        for (class_1621 slime : nearbySlimes) {
            if (absorbed >= maxAbsorptions || this.method_6032() >= this.method_6063()) {
                break;
            }

            // Skip if slime is not alive
            if (!slime.method_5805()) {
                continue;
            }

            // Absorb the slime
            absorbSlime(level, slime);
            absorbed++;
        }
    }

    private void absorbSlime(class_3218 level, class_1621 slime) {
        if (!slime.method_5805()) {
            return;
        }

        // Heal the boss by 6 HP
        this.method_6025(ABSORPTION_HEALTH_GAIN);

        // Spawn particles
        level.method_14199(
                class_2398.field_11201,
                slime.method_23317(), slime.method_23318() + slime.method_17682() / 2.0, slime.method_23321(),
                10,
                0.3, 0.3, 0.3,
                0.1
        );
        level.method_14199(
                class_2398.field_11202,
                this.method_23317(), this.method_23318() + this.method_17682() / 2.0, this.method_23321(),
                15,
                this.method_17681() / 2.0, this.method_17682() / 2.0, this.method_17681() / 2.0,
                0.1
        );

        // Remove the absorbed slime
        slime.method_5650(class_1297.class_5529.field_26999);

        // Play sound
        this.method_5783(class_3417.field_15095, 1.0F, 0.8F);
    }

    /**
     * Searches within 32 rather than ABSORPTION_RADIUS, so the cap region is twice as wide as the
     * absorption search.
     */
    private int countSpawnedSlimes(class_3218 level) {
        // Count slimes near the boss (within 32 blocks)
        return level.method_8390(
                class_1621.class,
                this.method_5829().method_1014(32.0),
                (slime) -> slime.method_5805() && !(slime instanceof SlimeBossEntity)
        ).size();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Track attacker for regeneration mechanics
        class_1297 attacker = source.method_5529();
        // Only living attackers are recorded, and the recording happens before super is called, so
        // even a hit that super rejects puts the boss in combat.
        if (attacker instanceof class_1309) {
            this.lastAttackerId = attacker.method_5667();
            this.lastDamageTime = System.currentTimeMillis();
        }

        return super.method_5643(source, amount);
    }

    @Override
    public void method_5652(class_2487 compound) {
        // Writes TickCount so that method_5749 restores field_6012 and the first-ten-ticks health
        // setup does not run again. LastAttacker is written only when it is set.
        super.method_5652(compound);
        compound.method_10569("SpawnCooldown", this.spawnCooldown);
        compound.method_10556("HasTriggeredInitialSplit", this.hasTriggeredInitialSplit);
        if (this.lastAttackerId != null) {
            compound.method_25927("LastAttacker", this.lastAttackerId);
        }
        compound.method_10544("LastDamageTime", this.lastDamageTime);
        compound.method_10569("TickCount", this.field_6012);
    }

    @Override
    public void method_5749(class_2487 compound) {
        super.method_5749(compound);
        // Each key is read only if it is present, so a save that lacks a key leaves that field at
        // its default.
        if (compound.method_10545("SpawnCooldown")) {
            this.spawnCooldown = compound.method_10550("SpawnCooldown");
        }
        if (compound.method_10545("HasTriggeredInitialSplit")) {
            this.hasTriggeredInitialSplit = compound.method_10577("HasTriggeredInitialSplit");
        }
        if (compound.method_10545("LastAttacker")) {
            this.lastAttackerId = compound.method_25926("LastAttacker");
        }
        if (compound.method_10545("LastDamageTime")) {
            this.lastDamageTime = compound.method_10537("LastDamageTime");
        }
        if (compound.method_10545("TickCount")) {
            this.field_6012 = compound.method_10550("TickCount");
        }
    }

    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHit) {
        super.method_6099(level, source, recentlyHit);
        // Drop extra slime balls
        int slimeBallCount = 8 + this.field_5974.method_43048(5);
        for (int i = 0; i < slimeBallCount; i++) {
            this.method_5706(class_1802.field_8777);
        }
    }
}
