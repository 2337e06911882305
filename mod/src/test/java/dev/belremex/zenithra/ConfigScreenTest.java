/*
 * Opens the settings screen from the client, switches to the Groups tab, lowers Max Group Size
 * from 8 to 2 and saves. The server then accepts one invited member but refuses a second
 * invitation, and the saved config file holds the new value.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigScreenTest {
    @Test
    void modMenuOpensTheConfigScreenWhoseSaveTheModReads(@TempDir Path dir) throws Exception {
        String out = Session.run(dir.resolve("world"), "join alice", "join bob", "join carol", "config", "click Groups", "screen",
                "click Max Group Size", "type 2", "click Save", "alice /zenithra group:create", "alice /zenithra group:invite bob",
                "bob /zenithra group:accept", "alice /zenithra group:invite carol");

        // The screen first shows the Kill Indicator tab's fields, with its duration field at 240
        // inside its range of 0 to 600.
        assertTrue(out.contains("screen: Zenithra Settings\n  [Kill Indicator] (inactive)\n  [Health Bars]\n  [Cities]\n  [Groups]\n"
                + "  [Enabled: true]\n  Orange Duration (seconds) [0..600]\n  <field: 240>"), out);
        assertTrue(out.contains("  Max Group Size [2..16]\n  <field: 8>"), out);
        assertTrue(out.contains("[to bob] You joined the group!\n[to alice] Could not invite that player."), out);
        assertTrue(Files.readString(dir.resolve("config/zenithra.json")).contains("\"maxGroupSize\": 2,"));
    }
}
