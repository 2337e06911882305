/*
 * Feeds natural spawn attempts for the slime boss and checks that its spawn rule refuses daytime
 * and biomes outside its list, while the mixin makes a rare boss in swamp and deep dark at night,
 * with exactly one boss per success.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SlimeBossSpawnTest {
    /** A boss SlimeBossSpawnMixin spawned itself; the attempt's own spawn is then refused, so one boss appears. */
    private static final Pattern MIXIN_SPAWN = Pattern.compile("zenithra:slime_boss at (-?\\d+)\\.5 64\\.0 \\S+\\nspawn of zenithra:slime_boss refused by its spawn rule\\n");

    @Test
    void naturalAttemptsSpawnItRarelyInTheDarkOfItsBiomesOneBossEach(@TempDir Path dir) throws Exception {
        // The first attempt comes before "time 14000", so it is refused by day; the one at x -1000
        // is refused by its biome.
        List<String> lines = new ArrayList<>(List.of("join alice", "spawn zenithra:slime_boss 1500 64 0", "time 14000",
                "spawn zenithra:slime_boss -1000 64 0"));
        for (int x : new int[] {1000, 2000}) { // swamp, deep dark
            // 600 attempts per area on a 100 by 6 grid, 8 blocks apart, so swamp x stays within
            // 1000 to 1792 and never reaches the 2000 used to tell the areas apart.
            for (int i = 0; i < 600; i++) lines.add("spawn zenithra:slime_boss " + (x + i % 100 * 8) + " 64 " + (100 + i / 100 * 8));
        }

        String out = Session.run(dir.resolve("world"), lines.toArray(String[]::new));

        assertTrue(out.contains("alice joined\nspawn of zenithra:slime_boss refused by its spawn rule\n"), "not by day");
        assertTrue(out.contains("spawn of zenithra:slime_boss refused: not in the plains spawn list\n"), out);
        List<String> biomes = new ArrayList<>();
        for (Matcher m = MIXIN_SPAWN.matcher(out); m.find(); ) {
            int x = Integer.parseInt(m.group(1));
            biomes.add(x >= 2000 ? "deep dark" : "swamp");
        }
        int bosses = out.split("zenithra:slime_boss at ").length - 1;
        // 1200 attempts at about 1 in 200 give roughly 6 bosses; the range 1 to 20 fails both when
        // none appear and when most attempts succeed.
        assertTrue(bosses > 0 && bosses <= 20, "about 1 in 200 attempts, not every one: " + bosses);
        assertEquals(biomes.size(), bosses, "each from the mixin, and no second one from the attempt: " + out);
        assertTrue(biomes.contains("swamp") && biomes.contains("deep dark"), out);
    }
}
