/*
 * Drives a slime boss through one fight and reads its health from the width of its bar fill. Above
 * 60% health it splits off a slime, then regenerates, absorbs that slime after being hit down, and
 * on death drops slime balls and slimes of size 2 or 3.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SlimeBossTest {
    /** The fill of the boss's health bar: 1.17 is full. */
    private static final Pattern BOSS_BAR = Pattern.compile("white_concrete #\\w+ ([\\d.]+)x\\S+ at [^\\n]+\\n[^\\n]+\\ntext \"Slime Boss\"");

    @Test
    void splitsAbsorbsRegeneratesAndDiesIntoItsOwnSlimes(@TempDir Path dir) throws Exception {
        List<String> lines = new ArrayList<>(List.of("join alice", "item alice zenithra:slime_boss_spawn_egg 3 63 0",
                "tick 1", "render", "tick 60", "render"));
        // Each hit does 1, so these 56 take 94.6 to 38.6 and the later 45 clear the remaining
        // 44.6.
        lines.addAll(Collections.nCopies(56, "attack alice #3"));
        lines.addAll(List.of("tick 1", "render"));
        lines.addAll(Collections.nCopies(45, "attack alice #3"));
        lines.add("render");

        String out = Session.run(dir.resolve("world"), lines.toArray(String[]::new));
        // death[0] covers everything up to the boss's death line and death[1] the renders after
        // it.
        String[] death = out.split("#3 zenithra:slime_boss died at [^\\n]+\\n");

        assertTrue(out.contains("#3 zenithra:slime_boss at 3.5 64.0 0.5\n#4 minecraft:slime at 2.1 64.0 0.5\n"
                + "[particle to alice] minecraft:splash at 3.5 66.0 0.5\n"), "in combat above 60% it spawns a slime");
        assertTrue(out.contains("slime at 3.5 64 0.5 scale 8\nslime at 2.15 64 0.49 scale 1\n"), out);
        List<String> bars = new ArrayList<>();
        // The fills match 1.17 times the health over 100: 94 gives 1.0998, printed 1.1, and 44.6
        // gives 0.5218, printed 0.52.
        for (Matcher m = BOSS_BAR.matcher(death[0]); m.find(); ) bars.add(m.group(1));
        // 94 after the slime's cost, 94.6 once regenerated, then hit to 38.6 and 44.6 after absorbing the slime
        assertEquals(List.of("1.1", "1.11", "0.52"), bars, out);
        assertTrue(death[0].contains("[particle to alice] minecraft:heart at 2.1 64.3 0.5"), out);
        assertFalse(death[1].contains("scale 1"), "the absorbed slime is gone");

        assertTrue(death[0].contains("#3 zenithra:slime_boss loot rolled"), out);
        int balls = death[0].split("minecraft:item 1 minecraft:slime_ball").length - 1;
        // The ranges of 8 to 12 slime balls and 2 to 4 new slimes allow for random loot and split
        // counts.
        assertTrue(balls >= 8 && balls <= 12, out);
        int slimes = death[1].split("minecraft:slime at").length - 1;
        assertTrue(slimes >= 2 && slimes <= 4, death[1]);
        // Every new slime must render at scale 2 or 3, so the counts of both kinds of line match.
        assertEquals(slimes, Pattern.compile("(?m)^slime at .+ scale [23]$").matcher(death[1]).results().count(), "size 2 or 3");
        assertFalse(death[1].contains("scale 8") || death[1].contains("name tag"), "the boss is gone");
    }
}
