/*
 * Drives one server session in which alice gains xp alone, then in a group with bob, and checks
 * the exact xp lines printed for both after each orb.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GroupXpTest {
    @Test
    void anOrbGivesNearbyMembersHalfAtLeastOne(@TempDir Path dir) throws Exception {
        // Bob starts beside alice, so the grouped orbs pay him until the tp to x 51 takes him out
        // of reach for the last one.
        String out = Session.run(dir.resolve("world"), "join alice", "join bob", "xp alice 10",
                "alice /zenithra group:create", "alice /zenithra group:invite bob", "bob /zenithra group:accept",
                "xp alice 10", "xp alice 1", "xp alice 4 2", "tp bob 51 64 0", "xp alice 10");

        assertTrue(out.contains("bob joined\nalice gains 10 xp (total 10)\n[to alice] Group created!"), "no group: alice alone");
        // Half of 10 gives bob 5 and half of 1 is raised to 1; "xp alice 4 2" yields two payouts,
        // each 4 to alice and 2 to bob.
        assertTrue(out.contains("You joined the group!\nalice gains 10 xp (total 20)\nbob gains 5 xp (total 5)\n"
                + "alice gains 1 xp (total 21)\nbob gains 1 xp (total 6)\n"
                + "alice gains 4 xp (total 25)\nbob gains 2 xp (total 8)\nalice gains 4 xp (total 29)\nbob gains 2 xp (total 10)\n"
                + "alice gains 10 xp (total 39)\nServer stopped"), "an orb of two merged pays both: " + out);
    }
}
