/*
 * Runs the refusals of the group commands in one session with a size limit of 2. It covers
 * accepting with no invitation, creating twice, inviting an unknown name, a member inviting,
 * inviting into a full group, kicking a non-member and asking for info outside a group.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GroupRefusalsTest {
    @Test
    void theGroupManagerRefuses(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/zenithra.json"), "{\"group\": {\"maxGroupSize\": 2}}");

        // The limit comes from the config written just before. Once the second player accepts, the
        // group holds 2, so the leader's next invitation is refused.
        String out = Session.run(dir.resolve("world"), "join alice", "join bob", "join carol",
                "bob /zenithra group:accept", "alice /zenithra group:create", "alice /zenithra group:create",
                "alice /zenithra group:invite nobody", "alice /zenithra group:invite bob", "bob /zenithra group:accept",
                "bob /zenithra group:invite carol", "alice /zenithra group:invite carol", "alice /zenithra group:kick carol",
                "carol /zenithra group:info");

        assertTrue(out.contains("[to bob] You have no pending invitations."), "accept with no invitation: " + out);
        assertTrue(out.contains("[to alice] You are already in a group."), out);
        assertTrue(out.contains("[to alice] Player nobody not found."), out);
        assertTrue(out.contains("[to bob] Could not invite that player."), "only the leader invites: " + out);
        assertTrue(out.contains("[to alice] Could not invite that player."), "the group is full at 2: " + out);
        assertTrue(out.contains("[to alice] Could not kick that player."), "carol is not in the group: " + out);
        assertTrue(out.contains("[to carol] You are not in a group."), out);
    }
}
