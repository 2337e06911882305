/*
 * Checks what a city's settings do to fights, explosions and mob spawns inside it. The first half
 * runs with the defaults. Then the owner turns PvP, Hostile Mobs and Explosion Protection on
 * through the Settings screen, and the same actions run again. A restart shows the settings were
 * kept, and the drawn helper reads mob positions from their rendered name tags.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CityProtectionTest {
    @Test
    void aCityStopsPvpAndItsSettingsStopExplosionsAndHostileMobs(@TempDir Path dir) throws Exception {
        // The same world path lets the last session reopen Rome with its saved settings.
        Path world = dir.resolve("world");
        // the zombies' spots are roofed, as monsters spawn by day only under cover
        String out = CityCreationTest.withRome(world, "join bob", "tp alice 15 64 5", "tp bob 16 64 5", "attack bob alice",
                "place alice 15 64 10 minecraft:stone", "explode 15 64 10",
                "place alice 14 66 8 minecraft:stone", "place alice 16 66 8 minecraft:stone", "spawn minecraft:zombie 14 64 8",
                "use alice 0 64 0", "click Settings", "click PvP", "click Hostile Mobs", "click Explosion Protection", "esc",
                "attack bob alice", "place alice 15 64 10 minecraft:stone", "explode 15 64 10",
                "place alice 40 64 40 minecraft:stone", "explode 40 64 40",
                "spawn minecraft:zombie 16 64 8", "spawn minecraft:pig 17 64 9", "attack alice #5", "attack alice #7",
                "tick 1", "render", "tick 1", "render");
        // parts[0] holds the run with default settings, and parts[1] holds everything after the
        // last toggle.
        String[] parts = out.split("Explosion Protection is now Enabled.");

        assertTrue(parts[0].contains("[to bob] (action bar) PvP is disabled in this city.\nalice placed"), out);
        assertTrue(parts[0].contains("explosion at 15.0 64.0 10.0 removed 1 blocks") && parts[0].contains("minecraft:zombie at 14.5 64.0 8.5"),
                "with the defaults explosions and hostile mobs are let be: " + out);
        assertTrue(parts[1].contains("alice takes 1.0 damage"), out);
        // (15, 10) lies inside Rome's triangle, where 0 ≤ z ≤ x ≤ 20, while (40, 40) lies outside
        // it, so only that explosion still breaks its block.
        assertTrue(!parts[1].contains("explosion at 15.0") && parts[1].contains("explosion at 40.0 64.0 40.0 removed 1 blocks"), out);
        assertTrue(parts[1].contains("spawn of minecraft:zombie refused") && parts[1].contains("minecraft:pig at 17.5 64.0 9.5"), out);
        assertTrue(drawn(parts[1], "Zombie", "14.44", "8.9") && drawn(parts[1], "Zombie", "14.49", "8.6"),
                "the zombie is pushed back: " + out);
        assertTrue(drawn(parts[1], "Pig", "17.69", "9.85") && drawn(parts[1], "Pig", "17.79", "10.02"),
                "the pig slides on: " + out);

        String again = Session.run(world, "join alice", "explode 15 64 10", "spawn minecraft:zombie 16 64 8");
        assertTrue(!again.contains("explosion at") && again.contains("spawn of minecraft:zombie refused"), again);
    }

    /** Whether the name tag of the named mob was drawn above x, z (its height aside). */
    private static boolean drawn(String out, String name, String x, String z) {
        // The z value must end the line, so "8.9" does not match a tag at 8.95; the y value may be
        // any run of digits and dots.
        return java.util.regex.Pattern.compile("name tag \"" + name + "\" at " + x + " [\\d.]+ " + z + "\n").matcher(out).find();
    }
}
