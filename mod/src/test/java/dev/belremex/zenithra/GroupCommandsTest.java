/*
 * Takes a group through the command cycle of create, invite, accept, list, info, decline, kick and
 * leave, then restarts on the same world to check that the group was saved.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GroupCommandsTest {
    @Test
    void aGroupIsMadeJoinedLeftAndKeptAcrossARestart(@TempDir Path dir) throws Exception {
        String out = Session.run(dir.resolve("world"), "join alice", "join bob", "join carol",
                "alice /zenithra group:create", "alice /zenithra group:invite bob", "bob /zenithra group:accept",
                "alice /zenithra group:list", "bob /zenithra group:info", "alice /zenithra group:invite carol",
                "carol /zenithra group:decline", "alice /zenithra group:kick bob", "alice /zenithra group:invite carol",
                "carol /zenithra group:accept", "carol /zenithra group:leave");

        assertTrue(out.contains("[to bob] alice invited you to their group."), out);
        assertTrue(out.contains("[to bob] You joined the group!"), out);
        // The leader is listed first and marked as leader, with each member on its own message
        // line.
        assertTrue(out.contains("[to alice] - alice (Leader)\n[to alice] - bob"), out);
        assertTrue(out.contains("[to bob] Leader: alice\n[to bob] Members: 2/8"), out);
        assertTrue(out.contains("[to carol] Invitation declined."), out);
        // After the kick, the player who declined is invited again and accepts, so a decline does
        // not stop later invitations.
        assertTrue(out.contains("[to bob] You were kicked from the group."), out);
        assertTrue(out.contains("[to carol] You left the group."), out);

        // After the kick and the leave only the leader remains, so the restarted group counts 1 of
        // the default 8.
        String restarted = Session.run(dir.resolve("world"), "join alice", "alice /zenithra group:info", "alice /zenithra group:disband");
        assertTrue(restarted.contains("[to alice] Members: 1/8"), restarted);
        assertTrue(restarted.contains("[to alice] The group has been disbanded."), restarted);
    }
}
