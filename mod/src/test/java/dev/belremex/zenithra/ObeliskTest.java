/*
 * Spawns each obelisk from its egg beside alice and checks its attack through the printed events
 * and model renders. The red one idles while alice is 20 blocks away, then, once she stands 5
 * blocks west, fires a beam that deals 7 damage and pushes her back; the ice one breaks her raised
 * shield before damaging and slowing her.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ObeliskTest {
    @Test
    void redBeamHitsAPlayerInRangeAndKnocksHimBack(@TempDir Path dir) throws Exception {
        String out = Session.run(dir.resolve("world"), "join alice", "tp alice 0.5 64 20",
                "item alice zenithra:obelisk_spawn_egg 5 63 0", "tick 3", "render",
                "tp alice 0.5 64 0.5", "tick 42", "render", "tick 20", "render");

        assertTrue(out.contains("zenithra:obelisk at 5.5 64.0 0.5"), out);
        // The beam line is found with its damage line right after it, and must come later than the
        // idle animation printed in the first render.
        int beam = out.indexOf("zenithra:beam at 5.5 65.5 0.5\nalice takes 7.0 damage (health 13.0)");
        assertTrue(beam > out.indexOf("bones [base, pillar, core_sphere] playing animation.obelisk.idle"), "idle while out of range");
        assertTrue(out.contains("bones [base, pillar, core_sphere] playing animation.obelisk.attack"), out);
        // The beam is scaled to 5 along -x, the gap from the obelisk at x 5.5 to alice at 0.5.
        assertTrue(out.contains("bones [beam_red scaled 1,1,5] pointing -1,0.01,0 playing animation.beam.fire at 5.5 65.5 0.5"), out);
        assertTrue(out.contains("model zenithra:block/diamond at -1.5 66.6 0.5"), "knocked back 2 blocks along the beam");
        // Three renders each draw the obelisk model, but only the middle one still has a beam.
        assertEquals(3, out.split("obelisk.geo.json").length - 1, out);
        assertEquals(1, out.split("beam.geo.json").length - 1, "the beam is gone after 20 ticks");
    }

    @Test
    void iceBeamBreaksARaisedShieldThenDamagesAndSlows(@TempDir Path dir) throws Exception {
        String out = Session.run(dir.resolve("world"), "join alice", "item alice zenithra:ice_obelisk_spawn_egg 5 63 0",
                "item alice minecraft:shield", "tick 42", "render", "tick 82");

        assertTrue(out.contains("zenithra:beam at 5.5 65.5 0.5\nalice's minecraft:shield breaks\n"), out);
        assertTrue(out.contains("bones [base, pillar, core_sphere_blue] playing animation.obelisk.attack"), out);
        assertTrue(out.contains("bones [beam_blue scaled 1,1,5] pointing -1,0.01,0"), out);
        assertTrue(out.contains("alice takes 4.0 damage (health 16.0)\nalice gets slowness (amplifier 2) for 100 ticks"), out);
        assertTrue(out.indexOf("alice takes") > out.indexOf("shield breaks"), out);
    }
}
