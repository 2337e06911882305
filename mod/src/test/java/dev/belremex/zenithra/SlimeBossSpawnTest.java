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
    /** A boss SlimeBossSpawnMixin spawned itself: the attempt's own boss then finds the place taken. */
    private static final Pattern MIXIN_SPAWN = Pattern.compile("zenithra:slime_boss at (-?\\d+)\\.5 64\\.0 \\S+\\nspawn of zenithra:slime_boss refused\\n");

    @Test
    void naturalAttemptsSpawnItOnlyInTheDarkAndTheMixinAddsItsOwnInSwampAndDeepDark(@TempDir Path dir) throws Exception {
        List<String> lines = new ArrayList<>(List.of("join alice", "spawn zenithra:slime_boss 1500 64 0", "time 14000"));
        for (int x : new int[] {1000, 2000, -1000}) { // swamp, deep dark, plains
            for (int i = 0; i < 600; i++) lines.add("spawn zenithra:slime_boss " + (x + i % 100 * 8) + " 64 " + (100 + i / 100 * 8));
        }

        String out = Session.run(dir.resolve("world"), lines.toArray(String[]::new));

        assertTrue(out.contains("alice joined\nspawn of zenithra:slime_boss refused by its spawn rule\n"), "not by day");
        assertEquals(1800, out.split("zenithra:slime_boss at ").length - 1, "by night every attempt spawns one (monster rule)");
        List<String> biomes = new ArrayList<>();
        for (Matcher m = MIXIN_SPAWN.matcher(out); m.find(); ) {
            int x = Integer.parseInt(m.group(1));
            biomes.add(x >= 2000 ? "deep dark" : x >= 1000 ? "swamp" : "plains");
        }
        assertTrue(biomes.contains("swamp") && biomes.contains("deep dark") && !biomes.contains("plains"), out);
    }
}
