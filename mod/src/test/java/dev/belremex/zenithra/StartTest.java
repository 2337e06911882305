/*
 * Runs a plain session with two players and 40 ticks, then checks for a clean stop and for the
 * defaults written to config/zenithra.json.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void startsTicksAndStopsWritingTheDefaultConfig(@TempDir Path dir) throws Exception {
        String out = Session.run(dir.resolve("world"), "join alice", "join bob", "tick 40");

        assertTrue(out.contains("alice joined") && out.contains("bob joined"), out);
        // Session appends a stop line, so the last printed line must be the stop message.
        assertTrue(out.strip().endsWith("Server stopped"), out);
        assertTrue(!out.contains("Exception") && !out.contains("error:"), out);
        // The test writes no config, so this file and its defaults come from the mod.
        JsonObject config = JsonParser.parseString(Files.readString(dir.resolve("config/zenithra.json"))).getAsJsonObject();
        assertEquals(8, config.getAsJsonObject("group").get("maxGroupSize").getAsInt());
        assertTrue(config.getAsJsonObject("killIndicator").get("enabled").getAsBoolean());
    }
}
