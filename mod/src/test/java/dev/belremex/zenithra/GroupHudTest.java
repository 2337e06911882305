/*
 * Checks the client HUD that lists group members with health bars, placed and scaled by the
 * config's hudX, hudY and hudScale. Three renders cover all members near, one member moved 5000
 * blocks away, and one member gone offline.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GroupHudTest {
    @Test
    void showsNearbyOnlineMembersAtTheConfiguredPlaceAndScale(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/zenithra.json"), "{\"group\": {\"hudX\": 30, \"hudY\": 40, \"hudScale\": 150}}");
        // Splitting on the screen check's "no screen" and on the leave message gives one frame
        // before the teleport, one after it, and one after the leave. In the first frame the rows
        // sit 27 pixels apart, with frames at y 49 and 76. The green bar is 111.15 wide, which is
        // 19/20 of 117.
        String[] frames = Session.run(dir.resolve("world"), "join alice", "join bob", "join carol",
                "alice /zenithra group:create", "alice /zenithra group:invite bob", "bob /zenithra group:accept",
                "alice /zenithra group:invite carol", "carol /zenithra group:accept", "attack alice bob",
                "render", "tp bob 5000 64 5000", "screen", "render", "leave carol", "render").split("no screen|carol left");

        // at scale 1.5 the 100x12 frame is 150x18 from (30, 40); the text is 105 further right; bob has 19 of 20 health
        assertTrue(frames[0].contains("quad zenithra:gui/healthbar_frame #FFFFFFFF 150x18 at 105,49\ntext \"carol\" 188,42 #FFFFFF\n"
                + "quad minecraft:block/white_concrete #E600FF00 111.15x8.1 at 108.07,75.91\n"
                + "quad zenithra:gui/healthbar_frame #FFFFFFFF 150x18 at 105,76\ntext \"bob\" 188,69 #FFFFFF"), frames[0]);
        assertTrue(frames[1].contains("text \"carol\" 188,42") && !frames[1].contains("text \"bob\""), "a member out of sight has no bar");
        // With one member far away and the other offline, no frame and no name text is drawn at
        // all.
        assertFalse(frames[2].contains("healthbar_frame") || frames[2].contains("text \""), frames[2]);
    }
}
