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

        assertTrue(out.contains("Members: 1/8"), out);
    }
}
