/*
 * Checks that broken files don't stop the server: an unparsable config falls back to its defaults,
 * and an empty groups file and a cut-off cities file still let the group and city commands run.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MalformedConfigTest {
    @Test
    void aMalformedConfigFallsBackToTheDefaults(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/zenithra.json"), "{ not json");

        String out = Session.run(dir.resolve("world"), "join alice", "alice /zenithra group:create", "alice /zenithra group:info");

        // 8 is the default maxGroupSize that StartTest reads back from a freshly written config.
        assertTrue(out.contains("Members: 1/8"), out);
    }

    @Test
    void anEmptyOrCutOffDataFileStillLetsTheServerStart(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("world/data"));
        Files.writeString(dir.resolve("world/data/groups.json"), "");
        Files.writeString(dir.resolve("world/data/zenithra_cities.json"), "{\"cities\": [{\"cityId\": ");

        String out = Session.run(dir.resolve("world"), "join alice", "op alice", "alice /zenithra group:create",
                "alice /zenithra city:list");

        assertTrue(out.contains("[to alice] Group created!") && out.contains("[to alice] There are no cities."), out);
        // The leaderId in groups.json shows the emptied file was written again after the group was
        // created.
        assertTrue(Files.readString(dir.resolve("world/data/groups.json")).contains("\"leaderId\""), "the groups started and saved");
    }
}
