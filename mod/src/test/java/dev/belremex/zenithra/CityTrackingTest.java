/*
 * Checks that a player entering a city is greeted once and told on leaving, and sees end-rod
 * particles along the borders only while near them.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CityTrackingTest {
    @Test
    void playersAreGreetedAndSeenOffAndSeeTheBordersNearby(@TempDir Path dir) throws Exception {
        String out = CityCreationTest.withRome(dir.resolve("world"), "join bob", "tp bob 15 64 5", "tick 20",
                "tp bob 40 64 40", "tick 10", "tp bob 100 64 100", "tick 20");

        String[] parts = out.split("\\[to bob\\] You left Rome");
        assertTrue(parts.length == 2 && parts[0].contains("[to bob] Welcome to Rome"), out);
        // Each particle sits on an edge midpoint plus 0.5: edge (0 0)-(20 0) gives (10.5, 0.5),
        // edge (20 0)-(20 20) gives (20.5, 10.5), and the diagonal (20 20)-(0 0) gives (10.5,
        // 10.5).
        assertTrue(parts[0].contains("[particle to bob] minecraft:end_rod at 10.5 64.5 0.5")
                && parts[0].contains("[particle to bob] minecraft:end_rod at 20.5 64.5 10.5")
                && parts[0].contains("[particle to bob] minecraft:end_rod at 10.5 64.5 10.5"), out);
        assertTrue(parts[1].contains("[particle to alice]") && !parts[1].contains("[particle to bob]"), "bob is far away: " + parts[1]);
    }

    @Test
    void aPlayerByTheMiddleOfALongEdgeSeesTheBorder(@TempDir Path dir) throws Exception {
        String block = CityCreationTest.BLOCK;
        // In the triangle (0 0), (50 0), (0 50), the point (25 25) is the middle of the long edge,
        // about √(25² + 25²) ≈ 35.4 blocks from each corner.
        String out = Session.run(dir.resolve("world"), "join alice", "place alice 0 64 0" + block, "place alice 50 64 0" + block,
                "place alice 0 64 50" + block, "use alice 0 64 0", "type Big", "click Create City", "join bob",
                "tp bob 25 64 25", "tick 20");

        assertTrue(out.contains("[particle to bob] minecraft:end_rod at 25.5 64.5 25.5"), "35 blocks from every corner: " + out);
    }
}
