/*
 * Checks the health bars drawn above living non-players near the viewer. The first test seeds a
 * city file, spawns a near pig, a covered zombie and a far pig, and splits the output into frames,
 * one per render after each saved config change. The second test builds the entity in memory and
 * asks the render rule directly.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.util.ShouldRenderHealthBarRule;
import net.minecraft.class_1299;
import net.minecraft.class_1452;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HealthBarTest {
    /**
     * Matching "at 4.75" pins the near pig, since the far pig at x 40 would print its text at
     * 39.75.
     */
    private static final String PIG_BAR = "text \"Pig\" at 4.75", ZOMBIE_BAR = "text \"Zombie\"";

    /** Opens the config screen, presses the buttons of a section and saves; `screen` then prints "no screen",
        which marks the start of the next frame in the output. */
    private static List<String> set(String section, String... buttons) {
        List<String> lines = new ArrayList<>(List.of("config", "click " + section));
        for (String b : buttons) lines.add("click " + b);
        lines.addAll(List.of("click Save", "screen", "render"));
        return lines;
    }

    @Test
    void barsShowNameAndHealthOfLivingNonPlayersInRangeAsConfigured(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("world/data"));
        // Oakvale's square runs from x 100 to 120 and z 0 to 20 at y 64, so the later tp to 110 64
        // 10 puts alice inside it.
        Files.writeString(dir.resolve("world/data/zenithra_cities.json"), "{\"cities\": [{\"cityId\": \"" + UUID.randomUUID()
                + "\", \"cityName\": \"Oakvale\", \"owner\": \"" + UUID.randomUUID() + "\", \"dimension\": \"minecraft:overworld\","
                + " \"isActive\": true, \"pvpEnabled\": false, \"members\": [], \"polygonPoints\": [{\"x\": 100, \"y\": 64, \"z\": 0},"
                + " {\"x\": 120, \"y\": 64, \"z\": 0}, {\"x\": 120, \"y\": 64, \"z\": 20}, {\"x\": 100, \"y\": 64, \"z\": 20}]}]}");
        // players #1 to #4 (each with its client copy); pig #5 near, zombie #6 under a block, pig #7 beyond 32 blocks
        List<String> lines = new ArrayList<>(List.of("join alice", "join bob", "tp bob 3 64 -3", "spawn minecraft:pig 5 64 0",
                "place alice 0 66 5 minecraft:stone", "spawn minecraft:zombie 0 64 5", "spawn minecraft:pig 40 64 0",
                "attack alice #5", "screen", "render"));
        // Each set call toggles buttons, saves and renders: hostile off, then hostile back on with
        // passive off, then passive back on with Enabled off, then Enabled on again, giving frames
        // 2 to 5.
        lines.addAll(set("Health Bars", "Show for Hostile Mobs"));
        lines.addAll(set("Health Bars", "Show for Hostile Mobs", "Show for Passive Mobs"));
        lines.addAll(set("Health Bars", "Show for Passive Mobs", "Enabled"));
        lines.addAll(set("Health Bars", "Enabled"));
        // With the first hit these make 20 attacks on pig #5, so it dies within frame 5's span and
        // frame 6 must drop its bar.
        lines.addAll(Collections.nCopies(19, "attack alice #5"));
        lines.addAll(List.of("screen", "render", "tp alice 110 64 10", "spawn minecraft:pig 112 64 10", "screen", "render"));
        lines.addAll(set("Cities", "Hide Health Bars in Cities"));
        String out = Session.run(dir.resolve("world"), lines.toArray(String[]::new));
        // f[0] is everything before the first "no screen", so f[1] is the default render and each
        // later index follows one "screen" command.
        String[] f = out.split("no screen");

        // One hit leaves the pig's fill at 1.11 wide inside its 1.5-wide frame, both centred on
        // the block at x 5.5, z 0.5.
        assertTrue(f[1].contains("quad minecraft:block/white_concrete #E600FF00 1.11x0.07 at 5.53 65.48 0.5")
                && f[1].contains("quad zenithra:gui/healthbar_frame #FFFFFFFF 1.5x0.15 at 5.5 65.47 0.5") && f[1].contains(PIG_BAR), f[1]);
        assertTrue(f[1].contains("1.17x0.07 at 0.56 66.53 5.5") && f[1].contains(ZOMBIE_BAR), "the unhurt zombie's fill is full: " + f[1]);
        assertFalse(f[1].contains("text \"Pig\" at 39.75") || f[1].contains("text \"bob\""), "no bar for the far pig or bob: " + f[1]);
        assertTrue(f[2].contains(PIG_BAR) && !f[2].contains(ZOMBIE_BAR), "hostile hidden: " + f[2]);
        assertTrue(!f[3].contains(PIG_BAR) && f[3].contains(ZOMBIE_BAR), "passive hidden: " + f[3]);
        assertFalse(f[4].contains("quad") || f[4].contains("text"), "disabled: " + f[4]);
        assertTrue(f[5].contains(PIG_BAR) && f[5].contains(ZOMBIE_BAR), f[5]);
        assertTrue(f[5].contains("#5 minecraft:pig died") && !f[6].contains(PIG_BAR) && f[6].contains(ZOMBIE_BAR), "dead: " + f[6]);
        assertFalse(f[7].contains("quad"), "inside the city: " + f[7]);
        assertTrue(f[8].contains("text \"Pig\" at 111.75"), "city.hideHealthBars off: " + f[8]);
    }

    @Test
    void invisibleEntitiesGetNoBar() { // no console line makes an entity invisible, so the rule is asked directly
        ZenithraConfig config = new ZenithraConfig();
        class_1452 pig = new class_1452(class_1299.field_6093, null);
        // With cities off, the only thing that changes between the two calls is the invisible
        // flag.
        config.city.enabled = false;
        assertTrue(ShouldRenderHealthBarRule.applies(pig, config));
        pig.setInvisible(true);
        assertFalse(ShouldRenderHealthBarRule.applies(pig, config));
    }
}
