/*
 * Runs scripted server sessions that check the city commands list, info and tp. The first session
 * uses a fresh world and only lists. The second reads a cities file written by hand before the
 * start, so the commands are checked against a city the game never built. In that session a
 * teleport by a player who is not op gets an argument error, while one made after op succeeds.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CityCommandsTest {
    @Test
    void citiesAreListedShownAndTeleportedTo(@TempDir Path dir) throws Exception {
        String empty = Session.run(dir.resolve("empty"), "join alice", "alice /zenithra city:list");
        assertTrue(empty.contains("[to alice] There are no cities."), empty);

        // A name-based UUID made from the player's offline name, so the file's owner resolves to
        // the joined player and info prints that name.
        UUID alice = UUID.nameUUIDFromBytes("OfflinePlayer:alice".getBytes());
        Files.createDirectories(dir.resolve("world/data"));
        Files.writeString(dir.resolve("world/data/zenithra_cities.json"), "{\"cities\": [{\"cityId\": \"" + UUID.randomUUID()
                + "\", \"cityName\": \"Oakvale\", \"owner\": \"" + alice + "\", \"dimension\": \"minecraft:overworld\","
                + " \"isActive\": true, \"pvpEnabled\": false, \"members\": [], \"polygonPoints\": [{\"x\": 0, \"y\": 64, \"z\": 0},"
                + " {\"x\": 20, \"y\": 64, \"z\": 0}, {\"x\": 20, \"y\": 64, \"z\": 20}, {\"x\": 0, \"y\": 64, \"z\": 20}]}]}");
        String out = Session.run(dir.resolve("world"), "join alice", "join bob", "alice /zenithra city:list",
                "alice /zenithra city:info Oakvale", "alice /zenithra city:info Nowhere", "bob /zenithra city:tp Oakvale",
                "op alice", "alice /zenithra city:tp Oakvale", "render");

        assertTrue(out.contains("[to alice] - Oakvale (active)"), out);
        // The centre is the mean of the four corners: x is (0 + 20 + 20 + 0) / 4 = 10, z is
        // likewise 10, and y is 64.
        assertTrue(out.contains("[to alice] Owner: alice") && out.contains("[to alice] Center: 10, 64, 10"), out);
        assertTrue(out.contains("[to alice] City Nowhere not found."), out);
        assertTrue(out.contains("[to bob] Incorrect argument for command"), out);
        assertTrue(out.contains("[to alice] Teleported to Oakvale."), out);
        assertTrue(out.contains("model zenithra:block/diamond at 10.5 66.6 10.5"), "alice stands at the city's centre: " + out);
    }
}
