/*
 * Checks the indicator commands: a non-operator is rejected while parsing, an unknown colour is
 * refused, and an operator's timed red mark shows on bob's diamond until reset turns it green.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IndicatorCommandsTest {
    @Test
    void operatorsSetAndResetAPlayersIndicator(@TempDir Path dir) throws Exception {
        String out = Session.run(dir.resolve("world"), "join alice", "join bob", "tp bob 5 64 0",
                "bob /zenithra indicator:set alice red", "op alice", "alice /zenithra indicator:set bob purple",
                "alice /zenithra indicator:set bob red 60", "render", "alice /zenithra indicator:reset bob", "render");

        // Bob has no operator rights, so the dispatcher skips the node he may not use and reports
        // the generic argument error.
        assertTrue(out.contains("[to bob] Incorrect argument for command"), out);
        assertTrue(out.contains("[to alice] Invalid state: purple (use green, orange or red)."), out);
        assertTrue(out.contains("[to alice] Kill indicator set to RED for 1 player(s) for 60 seconds."), out);
        // Splitting on the reset reply separates the render with the red mark from the render
        // after it.
        String[] frames = out.split("Kill indicator reset for 1 player\\(s\\)\\.");
        assertTrue(frames[0].contains("model zenithra:block/diamond at 5 66.6 0 #FF0000"), out);
        assertTrue(frames[1].contains("model zenithra:block/diamond at 5 66.6 0 #00FF00"), out);
    }
}
