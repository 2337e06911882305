/*
 * Checks that a pig's loot roll gains luck from group members near the killer. With the three
 * others 60 blocks away, a first pig rolls with no luck. After they come back, twenty more pigs
 * each roll with a whole luck from 0 to 3, and at least one roll is above 0.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GroupLootTest {
    @Test
    void eachNearbyMemberMayAddOneLuck(@TempDir Path dir) throws Exception {
        List<String> lines = new ArrayList<>(List.of("join alice", "join bob", "join carol", "join dave",
                "alice /zenithra group:create", "alice /zenithra group:invite bob", "bob /zenithra group:accept",
                "alice /zenithra group:invite carol", "carol /zenithra group:accept",
                "alice /zenithra group:invite dave", "dave /zenithra group:accept",
                "tp bob 60 64 0", "tp carol 60 64 0", "tp dave 60 64 0", "spawn minecraft:pig 3 64 3"));
        // Each pig gets twenty attacks, after which the output shows its loot roll.
        lines.addAll(Collections.nCopies(20, "attack alice #9"));
        lines.addAll(List.of("tp bob 2 64 0", "tp carol 2 64 0", "tp dave 2 64 0"));
        // The i-th pig stands at x = 3i, z = 6 and is attacked as #(9 + i), so the later pigs run
        // from #10 to #29.
        for (int i = 1; i <= 20; i++) {
            lines.add("spawn minecraft:pig " + 3 * i + " 64 6");
            lines.addAll(Collections.nCopies(20, "attack alice #" + (9 + i)));
        }
        String out = Session.run(dir.resolve("world"), lines.toArray(String[]::new));

        assertTrue(out.contains("#9 minecraft:pig loot rolled with luck 0.0\n"), "members away: no added luck");
        // three members near: each adds 1 luck with a chance of 1 in 4 (all twenty rolls at 0 has odds of 3 in 100 million)
        Matcher m = Pattern.compile("#(\\d+) minecraft:pig loot rolled with luck (\\S+)").matcher(out);
        List<Float> lucks = new ArrayList<>();
        while (m.find()) if (!m.group(1).equals("9")) lucks.add(Float.parseFloat(m.group(2)));
        assertTrue(lucks.size() == 20 && lucks.stream().allMatch(l -> l >= 0 && l <= 3 && l == Math.floor(l)), out);
        assertTrue(lucks.stream().anyMatch(l -> l > 0), out);
    }
}
