/*
 * Invites eleven players so that the Invitations tab overflows its ten visible rows. It then
 * checks that one scroll notch still shows ten rows but brings in at least one row not shown
 * before. The final disband leaves the local client outside any group.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The group screen's lists scroll; a class of its own, as the client caches outlive a session. */
class GroupScreenScrollTest {
    @Test
    void theInvitationsTabScrollsToTheInvitationsPastItsTenRows(@TempDir Path dir) throws Exception {
        List<String> lines = new ArrayList<>(List.of("join alice", "alice /zenithra group:create"));
        for (int i = 1; i <= 11; i++) lines.addAll(List.of("join p" + i, "alice /zenithra group:invite p" + i));
        lines.addAll(List.of("key g", "click Invitations", "screen", "scroll 1", "screen", "alice /zenithra group:disband"));
        // Splitting on "screen: " makes screens[1] the tab before scrolling and screens[2] the tab
        // after it.
        String[] screens = Session.run(dir.resolve("world"), lines.toArray(String[]::new)).split("screen: ");

        Pattern invitation = Pattern.compile("Invitation to (p\\d+)");
        // A set, as only membership is checked; the scrolled rows stay a list so their count keeps
        // any repeats.
        Set<String> before = Set.copyOf(invitation.matcher(screens[1]).results().map(m -> m.group(1)).toList());
        List<String> after = invitation.matcher(screens[2]).results().map(m -> m.group(1)).toList();
        assertEquals(10, before.size(), screens[1]);
        assertEquals(10, after.size(), screens[2]);
        assertTrue(after.stream().anyMatch(name -> !before.contains(name)), "the eleventh after a notch: " + screens[2]);
    }
}
