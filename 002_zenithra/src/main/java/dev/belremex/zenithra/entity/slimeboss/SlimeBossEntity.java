/*
 * Defines a fixed-size slime boss whose server tick drives three health-based mechanics: steady
 * regeneration, spawning small slimes while above 60% health, and absorbing nearby slimes for
 * health while below 40%. Combat state comes from isInCombat, which reads the current target plus
 * the attacker id and wall-clock time that method_5643 records. That state is computed once per
 * tick and shared by regeneration and spawning. Cooldown, first-split flag, attacker data and tick
 * count go through method_5652 and method_5749, so a reloaded boss resumes them. The isRemoving
 * flag, set by outside code, lets the stored size drop to 1 and makes the reported type
 * class_1299.field_6069.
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

/**
 * A custom boss slime that extends the vanilla slime.
 */
public class SlimeBossEntity extends class_1621 {
    // Constants
    private static final int MAX_HEALTH = 100;
    /**
     * Every method_7161 call except the isRemoving case is forced to this size, and method_7152
     * always reports it, so requested or loaded sizes never change the boss.
     */
    private static final int BOSS_SIZE = 4;
    /**
     * Spawning needs strictly more than 0.6, and absorption needs strictly less than 0.4. With 100
     * max health, anything from 40 to 60 health does neither.
     */
    private static final double HEALTH_THRESHOLD_HIGH = 0.6; // 60%
    private static final double HEALTH_THRESHOLD_LOW = 0.4;  // 40%
    /**
     * Set after each spawn and lowered by one at the end of every server tick, so the next spawn
     * check passes exactly 80 ticks later.
     */
    private static final int SPAWN_COOLDOWN_TICKS = 80; // 4 seconds between spawns
    /**
     * Counted in ticks by regenerationTimer, and each heal adds 0.6 HP. In combat that is 0.6 HP
     * per 60 ticks, and outside combat 0.6 HP per 30 ticks.
     */
    private static final int REGENERATION_INTERVAL_COMBAT_TICKS = 60; // 3 seconds in combat
    private static final int REGENERATION_INTERVAL_PEACEFUL_TICKS = 30; // 1.5 seconds when not in combat
    /**
     * The absorption search grows the boss box by 16, but countSpawnedSlimes uses 32. A slime can
     * therefore count toward the spawn cap while being too far away to absorb.
     */
    private static final double ABSORPTION_RADIUS = 16.0;
    /**
     * The cap counts every living non-boss slime within 32 blocks, not only the ones this boss
     * spawned.
     */
    private static final int MAX_SPAWNED_SLIMES = 8;
    private static final int SPAWN_HEALTH_COST = 6; // 3 hearts
    private static final int ABSORPTION_HEALTH_GAIN = 6; // 3 hearts

    // State tracking
    private int spawnCooldown = 0;
    private int regenerationTimer = 0;
    /**
     * Saved to NBT, so the free first spawn happens at most once per boss, even across reloads. If
     * the boss first enters combat below 60%, the flag stays false until health climbs back above
     * 60%.
     */
    private boolean hasTriggeredInitialSplit = false;
    /**
     * Only checked for null. Any recorded attacker lets the damage time window count as combat.
     */
    private UUID lastAttackerId = null;
    /**
     * Wall-clock milliseconds, not ticks. A value loaded from an earlier session is compared with
     * the current clock, so it is almost always outside the 5000 ms window.
     */
    private long lastDamageTime = 0;
    private boolean isRemoving = false;

    // Combat timeout - consider out of combat after 5 seconds of no attacks
    private static final long COMBAT_TIMEOUT_MS = 5000;

    public boolean isRemoving() {
        return isRemoving;
    }

    /**
     * Setting this true makes method_5864 report class_1299.field_6069 and lets method_7161 accept
     * size 1.
     */
    public void setRemoving(boolean removing) {
        isRemoving = removing;
    }

    public SlimeBossEntity(class_1299<? extends class_1621> entityType, class_1937 level) {
        super(entityType, level);
        // This goes through the overriding method_7161 below, so the initial size ends at
        // BOSS_SIZE.
        this.method_7161(BOSS_SIZE, true);
    }

    /**
     * Create the attributes for the slime boss.
     */
    public static class_5132.class_5133 createAttributes() {
        // The field_23721 value 6.0 and the field_23719 value 0.3 are the same base values that
        // method_5958 restores at or above 40% health.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, MAX_HEALTH)
                .method_26868(class_5134.field_23721, 6.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        super.method_5959();

        // The inherited goals are set up first, then this class_1400 entry aimed at class_1657 is
        // added at priority 1.
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // The two base values are rewritten on every call, so they track health both ways. With
        // 100 max health, 39 health gives 0.39 and sets 0.4 and 7.5, while 40 health gives 0.4 and
        // restores 0.3 and 6.0.
        double healthPercent = (double) this.method_6032() / this.method_6063();

        if (healthPercent < HEALTH_THRESHOLD_LOW) {
            this.method_5996(class_5134.field_23719).method_6192(0.4);
            this.method_5996(class_5134.field_23721).method_6192(7.5);
        } else {
            this.method_5996(class_5134.field_23719).method_6192(0.3);
            this.method_5996(class_5134.field_23721).method_6192(6.0);
        }
    }

    @Override
    public int method_7152() {
        return BOSS_SIZE;
    }

    @Override
    public class_1299<? extends class_1621> method_5864() {
        if (isRemoving) {
            return class_1299.field_6069;
        }
        return super.method_5864();
    }

    @Override
    public void method_7161(int size, boolean heal) {
        // Only the removal path may store size 1, and it passes heal as false. Every other size is
        // replaced by BOSS_SIZE, with the caller's heal flag kept.
        if (isRemoving && size == 1) {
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

        // All mechanics below run only on the server side, which the cast to class_3218 depends
        // on.
        if (this.method_37908().field_9236) {
            return;
        }

        // During the first ten ticks the max-health attribute is raised to MAX_HEALTH in case the
        // size setup lowered it, and on tick 1 current health is filled to match. The tick count
        // is saved, so a loaded boss keeps its health.
        if (this.field_6012 <= 10) {
            if (this.method_6063() < MAX_HEALTH) {
                this.method_5996(class_5134.field_23716).method_6192(MAX_HEALTH);
            }
            if (this.field_6012 == 1 && this.method_6032() != MAX_HEALTH) {
                this.method_6033(MAX_HEALTH);
            }
        }
        class_3218 serverLevel = (class_3218) this.method_37908();
        double healthPercent = (double) this.method_6032() / this.method_6063();
        // Computed once so that regeneration and spawning judge combat the same way within a tick.
        boolean inCombat = isInCombat();

        // Order matters: healthPercent is taken before regeneration, so the spawn and absorption
        // checks see health from before this tick's heal.
        handleRegeneration(inCombat);
        handleSpawnMechanic(serverLevel, healthPercent, inCombat);
        handleAbsorptionMechanic(serverLevel, healthPercent);

        if (spawnCooldown > 0) {
            spawnCooldown--;
        }
    }

    private boolean isInCombat() {
        // A living target counts as combat even if the boss has not been hit recently.
        if (this.method_5968() != null && this.method_5968().method_5805()) {
            return true;
        }

        if (lastAttackerId != null) {
            long timeSinceLastDamage = System.currentTimeMillis() - lastDamageTime;
            return timeSinceLastDamage < COMBAT_TIMEOUT_MS;
        }

        return false;
    }

    /**
     * Regenerate 0.6 HP (0.3 hearts) every 3 seconds in combat, 1.5 seconds when not in combat.
     */
    private void handleRegeneration(boolean inCombat) {
        regenerationTimer++;
        int interval = inCombat ? REGENERATION_INTERVAL_COMBAT_TICKS : REGENERATION_INTERVAL_PEACEFUL_TICKS;

        // The timer resets only when a heal is applied. At full health it keeps counting, so once
        // the boss is hurt again the heal lands on the next tick.
        if (regenerationTimer >= interval && this.method_6032() < this.method_6063()) {
            this.method_6025(0.6f);
            regenerationTimer = 0;
        }
    }

    /**
     * Spawn mechanic: only above 60% health. The first tick in combat spawns a slime instantly.
     * After that, once the cooldown is over and below max slimes, each tick in combat has a 5% chance to spawn.
     */
    private void handleSpawnMechanic(class_3218 level, double healthPercent, boolean inCombat) {
        // Exactly 60% does not qualify. With 100 max health, 60 health returns here.
        if (healthPercent <= HEALTH_THRESHOLD_HIGH) {
            return;
        }

        // The first spawn skips both the cooldown and the MAX_SPAWNED_SLIMES cap, but spawnSlime's
        // own health check still applies.
        if (!hasTriggeredInitialSplit && inCombat) {
            hasTriggeredInitialSplit = true;
            spawnSlime(level);
            return;
        }

        if (spawnCooldown > 0) {
            return;
        }

        if (countSpawnedSlimes(level) >= MAX_SPAWNED_SLIMES) {
            return;
        }

        // nextInt(100) gives 0 to 99, and values 0 to 4 pass, which is 5 in 100, or 5% per
        // eligible tick.
        if (inCombat && this.field_5974.method_43048(100) < 5) {
            spawnSlime(level);
        }
    }

    private void spawnSlime(class_3218 level) {
        // When health is 6 or below, nothing spawns and no cooldown is set, so the next tick may
        // try again.
        if (this.method_6032() <= SPAWN_HEALTH_COST) {
            return;
        }

        class_1621 spawnedSlime = new class_1621(class_1299.field_6069, level);

        // nextInt(2) is 0 or 1, so each minion has size 1 or 2.
        int size = 1 + this.field_5974.method_43048(2);

        spawnedSlime.method_7161(size, true);

        // Each offset falls in [-1.5, 1.5), placing the minion within a 3 by 3 square centred on
        // the boss.
        double offsetX = (this.field_5974.method_43058() - 0.5) * 3.0;
        double offsetZ = (this.field_5974.method_43058() - 0.5) * 3.0;
        spawnedSlime.method_5808(
                this.method_23317() + offsetX,
                this.method_23318(),
                this.method_23321() + offsetZ,
                this.field_5974.method_43057() * 360.0F,
                0.0F
        );

        level.method_8649(spawnedSlime);

        // The cost is taken from health directly, so hurt cooldown after a hit cannot absorb it;
        // it neither records an attacker nor extends combat.
        this.method_6033(this.method_6032() - SPAWN_HEALTH_COST);

        // Also set after the initial split, which delays the first random spawn by 80 ticks.
        spawnCooldown = SPAWN_COOLDOWN_TICKS;

        // Spawn particles
        level.method_14199(
                class_2398.field_11202,
                this.method_23317(),
                this.method_23318() + (this.method_17682() / 2.0),
                this.method_23321(),
                20,
                this.method_17681() / 2.0,
                this.method_17682() / 2.0,
                this.method_17681() / 2.0,
                0.1
        );

        // Play sound
        this.method_5783(class_3417.field_15095, 1.0F, 0.5F);
    }

    /**
     * Absorption mechanic: Below 40% health, absorb nearby slimes to heal.
     * Absorbs any living slime except slime bosses.
     * Only triggers while the boss is missing health.
     */
    private void handleAbsorptionMechanic(class_3218 level, double healthPercent) {
        if (healthPercent >= HEALTH_THRESHOLD_LOW) {
            return;
        }

        if (this.method_6032() >= this.method_6063()) {
            return;
        }

        // All living non-boss slimes in range are gathered at once, and any number of them can be
        // absorbed in a single tick.
        List<class_1621> nearbySlimes = level.method_8390(
                class_1621.class,
                this.method_5829().method_1014(ABSORPTION_RADIUS),
                slime -> slime.method_5805() && !(slime instanceof SlimeBossEntity)
        );

        if (nearbySlimes.isEmpty()) {
            return;
        }

        // This is the number of 6-point absorptions needed to reach full health. With 100 max and
        // 35 health, ceil(65 / 6) = 11.
        int maxAbsorptions = (int) Math.ceil((this.method_6063() - this.method_6032()) / (double) ABSORPTION_HEALTH_GAIN);
        int absorbed = 0;

        for (class_1621 targetSlime : nearbySlimes) {
            // Health is checked again each round because every absorption heals. This stops the
            // loop as soon as the boss is full, even before maxAbsorptions is reached.
            if (absorbed >= maxAbsorptions || this.method_6032() >= this.method_6063()) {
                break;
            }

            if (targetSlime.method_5805()) {
                absorbSlime(level, targetSlime);
                absorbed++;
            }
        }
    }

    private void absorbSlime(class_3218 level, class_1621 slime) {
        if (!slime.method_5805()) {
            return;
        }

        // The heal is applied before the slime is removed. The particles mark both the slime's
        // position and the boss.
        this.method_6025(ABSORPTION_HEALTH_GAIN);

        level.method_14199(
                class_2398.field_11201,
                slime.method_23317(),
                slime.method_23318() + (slime.method_17682() / 2.0),
                slime.method_23321(),
                10,
                0.3,
                0.3,
                0.3,
                0.1
        );

        level.method_14199(
                class_2398.field_11202,
                this.method_23317(),
                this.method_23318() + (this.method_17682() / 2.0),
                this.method_23321(),
                15,
                this.method_17681() / 2.0,
                this.method_17682() / 2.0,
                this.method_17681() / 2.0,
                0.1
        );

        slime.method_5650(class_1297.class_5529.field_26999);

        this.method_5783(class_3417.field_15095, 1.0F, 0.8F);
    }

    /**
     * Count all living slimes within 32 blocks, excluding slime bosses.
     */
    private int countSpawnedSlimes(class_3218 level) {
        // Uses a 32 radius, twice ABSORPTION_RADIUS.
        return level.method_8390(
                class_1621.class,
                this.method_5829().method_1014(32.0),
                slime -> slime.method_5805() && !(slime instanceof SlimeBossEntity)
        ).size();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        class_1297 attacker = source.method_5529();
        // Only attackers that are class_1309 instances refresh combat. The time is recorded before
        // super handles the damage, so even a hit that super rejects still extends combat.
        if (attacker instanceof class_1309) {
            lastAttackerId = attacker.method_5667();
            lastDamageTime = System.currentTimeMillis();
        }

        return super.method_5643(source, amount);
    }

    @Override
    public void method_5652(class_2487 compound) {
        super.method_5652(compound);
        compound.method_10569("SpawnCooldown", spawnCooldown);
        compound.method_10556("HasTriggeredInitialSplit", hasTriggeredInitialSplit);
        if (lastAttackerId != null) {
            compound.method_25927("LastAttacker", lastAttackerId);
        }
        compound.method_10544("LastDamageTime", lastDamageTime);
        // The tick count is saved so that a loaded boss is past the first-ten-tick health setup
        // and does not have its health refilled.
        compound.method_10569("TickCount", this.field_6012);
    }

    @Override
    public void method_5749(class_2487 compound) {
        super.method_5749(compound);
        // Each key is read only if present, so data missing a key keeps the field's default.
        if (compound.method_10545("SpawnCooldown")) {
            spawnCooldown = compound.method_10550("SpawnCooldown");
        }
        if (compound.method_10545("HasTriggeredInitialSplit")) {
            hasTriggeredInitialSplit = compound.method_10577("HasTriggeredInitialSplit");
        }
        if (compound.method_10545("LastAttacker")) {
            lastAttackerId = compound.method_25926("LastAttacker");
        }
        if (compound.method_10545("LastDamageTime")) {
            lastDamageTime = compound.method_10537("LastDamageTime");
        }
        if (compound.method_10545("TickCount")) {
            this.field_6012 = compound.method_10550("TickCount");
        }
    }

    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean killedByPlayer) {
        super.method_6099(level, source, killedByPlayer);
        // nextInt(5) adds 0 to 4, so 8 to 12 separate drops of class_1802.field_8777 follow the
        // inherited loot.
        int slimeBallCount = 8 + this.field_5974.method_43048(5);
        for (int i = 0; i < slimeBallCount; i++) {
            this.method_5706(class_1802.field_8777);
        }
    }
}
