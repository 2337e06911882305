/*
 * Writes a config file next to the world directory before the server starts. It then checks that
 * the group size limit it sets shows in group info, as 3 instead of the 8 that other tests see.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFileTest {
    @Test
    void anEditedConfigIsReadAtTheStart(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/zenithra.json"), "{\"group\": {\"maxGroupSize\": 3}}");

        String out = Session.run(dir.resolve("world"), "join alice", "alice /zenithra group:create", "alice /zenithra group:info");

        assertTrue(out.contains("Members: 1/3"), out);
    }
}
