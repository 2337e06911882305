/*
 * Walks one kill through the indicator: bob hitting a pig marks nobody, alice hitting bob turns
 * her orange, killing him turns her red, and with red set to one second her mark is green again
 * after 30 ticks. The output is split at bob's death into the frame before and the renders after.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KillIndicatorTest {
    private static final String ALICE_DIAMOND = "model zenithra:block/diamond at 0.5 66.6 0.5 ";
    private static final String BOB_DIAMOND = "model zenithra:block/diamond at 5 66.6 0 ";

    @Test
    void anAttackMarksOrangeAKillRedAFurtherAttackKeepsRedAndTheMarkExpires(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // One second is 20 ticks, so the final "tick 30" outlasts the red mark.
        Files.writeString(dir.resolve("config/zenithra.json"), "{\"killIndicator\": {\"redDurationSeconds\": 1}}");
        List<String> lines = new ArrayList<>(List.of("join alice", "join bob", "tp bob 5 64 0",
                "spawn minecraft:pig 10 64 0", "attack bob #5", "attack alice bob", "render"));
        // With the first hit these make 20 attacks from alice, enough to print "bob died".
        lines.addAll(Collections.nCopies(19, "attack alice bob"));
        lines.addAll(List.of("render", "attack alice bob", "render", "tick 30", "render"));

        String[] frames = Session.run(dir.resolve("world"), lines.toArray(String[]::new)).split("bob died");

        assertTrue(frames[0].contains("#5 minecraft:pig"), frames[0]);
        assertTrue(frames[0].contains(ALICE_DIAMOND + "#FF8000"), frames[0]);
        assertTrue(frames[0].contains(BOB_DIAMOND + "#00FF00"), "an attack on a mob marks nobody");
        // The limit -1 keeps trailing pieces, so a length of 4 means exactly three alice diamonds
        // after the death, one per render.
        String[] after = frames[1].split("model zenithra:block/diamond at 0.5", -1);
        assertEquals(4, after.length, frames[1]);
        assertTrue(after[1].startsWith(" 66.6 0.5 #FF0000"), frames[1]);
        assertTrue(after[2].startsWith(" 66.6 0.5 #FF0000"), "a further attack keeps the killer red");
        assertTrue(after[3].startsWith(" 66.6 0.5 #00FF00"), frames[1]);
    }
}
