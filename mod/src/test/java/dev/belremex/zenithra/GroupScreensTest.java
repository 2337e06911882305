/*
 * Drives the G key's screens from the local client: the no-group screen with its invitations, the
 * member's and the leader's group screens, and the leader's Invitations and Members tabs. Each
 * session's output is split on "screen: ", so each screens[i] holds one printed screen followed by
 * the chat that came after it. That lets an assert tie a server reply to the screen step before
 * it.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The G key's screens; each test ends with the local client out of any group, as the client caches outlive a session. */
class GroupScreensTest {
    @Test
    void noGroupScreenDeclinesAcceptsAndCreates(@TempDir Path dir) throws Exception {
        // The player is invited by two groups. The first Decline on the screen belongs to the
        // first invitation, so after reopening only the second group is listed, and its Accept
        // joins that group.
        String[] screens = Session.run(dir.resolve("world"), "join alice", "join bob", "join carol",
                "bob /zenithra group:create", "bob /zenithra group:invite alice",
                "carol /zenithra group:create", "carol /zenithra group:invite alice",
                "key g", "screen", "click Decline", "esc", "key g", "screen", "click Accept", "carol /zenithra group:info",
                "key g", "screen", "click Leave Group", "key g", "click Create Group", "alice /zenithra group:info",
                "key g", "screen", "click Disband Group", "screen").split("screen: ");

        assertTrue(screens[1].startsWith("No Group\n  [Create Group]\n  [Accept]\n  [Decline]\n  [Accept]\n  [Decline]\n")
                && screens[1].contains("Invitation from bob\n  Invitation from carol"), screens[1]);
        assertTrue(screens[2].contains("[Accept]\n  [Decline]\n  Invitations:\n  Invitation from carol\n"), screens[2]);
        assertFalse(screens[2].contains("bob"), "declined on the server too: a new G asks it again");
        assertTrue(screens[2].contains("[to carol] Leader: carol\n[to carol] Members: 2/8"), screens[2]);
        // As a member rather than the leader, the player sees Leave Group and no Invitations tab.
        // After leaving, Create Group makes the player leader of a group of 1.
        assertTrue(screens[3].startsWith("Group\n  [Overview]\n  [Members]\n  [Leave Group]\n  Group Overview\n  Created: ")
                && screens[3].contains("Members: 2/8\n  Leader: carol\n"), screens[3]);
        assertTrue(screens[3].contains("[to alice] Leader: alice\n[to alice] Members: 1/8"), screens[3]);
        assertTrue(screens[4].startsWith("Group\n  [Overview]\n  [Members]\n  [Invitations]\n  [Disband Group]\n")
                && screens[4].contains("Members: 1/8\n  Leader: alice\nno screen"), screens[4]);
    }

    @Test
    void groupScreenListsMembersInvitesRemovesKicksAndDisbands(@TempDir Path dir) throws Exception {
        // An Invite with an empty field sends nothing and an unknown name is refused. Remove
        // withdraws the pending invitation, so the later accept fails. The second member goes
        // offline before the third one accepts.
        String out = Session.run(dir.resolve("world"), "join alice", "join bob", "join carol", "join dave",
                "alice /zenithra group:create", "alice /zenithra group:invite bob", "bob /zenithra group:accept",
                "key g", "click Invitations", "click Invite", "type zed", "click Invite", "type dave", "click Invite",
                "screen", "click Remove", "screen", "dave /zenithra group:accept",
                "type carol", "click Invite", "leave bob", "carol /zenithra group:accept",
                "click Members", "screen", "click Kick", "screen", "click Overview", "click Disband Group",
                "alice /zenithra group:info");
        String[] screens = out.split("screen: ");

        assertTrue(screens[0].endsWith("[to bob] You joined the group!\n[to alice] Player zed not found.\n"
                + "[to alice] Invited dave to your group.\n[to dave] alice invited you to their group. \n"), "an empty name sends nothing");
        assertTrue(screens[1].contains("<field: >\n  [Invite]\n  [Remove]\n  Invitations\n  Pending invitations:\n  Invitation to dave\n"), screens[1]);
        assertTrue(screens[2].contains("Pending invitations:\n  No pending invitations\n[to dave] You have no pending invitations."), screens[2]);
        // In the members list ★ follows only the leader, ● comes before the online names and ○
        // before the member who left. There is one Kick per non-leader, and the first Kick removes
        // the online third member, leaving the leader and the offline member.
        assertTrue(screens[3].contains("[Kick]\n  [Kick]\n  Group Members\n  ●\n  alice\n  ★\n  ●\n  carol\n  ○\n  bob\n"), screens[3]);
        assertTrue(screens[4].contains("[Kick]\n  Group Members\n  ●\n  alice\n  ★\n  ○\n  bob\n"), screens[4]);
        assertTrue(screens[4].endsWith("[to alice] You are not in a group.\nServer stopped\n"), screens[4]);
    }
}
