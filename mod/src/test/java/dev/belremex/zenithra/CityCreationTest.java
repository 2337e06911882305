/*
 * Builds cities from boundary blocks through the block's screen and checks the rules that shape
 * them. An empty name does nothing, fewer than three connected blocks are refused, a later block
 * joins the city, and a break removes a point but never takes the city below three. The city also
 * survives a restart in both the saved file and the client. ROME and withRome give other test
 * classes the same ready-made triangle to start from.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CityCreationTest {
    /**
     * The leading space lets it follow a place line's coordinates directly.
     */
    static final String BLOCK = " zenithra:city_boundary_block";
    /** alice makes the city Rome from three boundary blocks: a triangle (0 0), (20 0), (20 20). */
    static final String[] ROME = {"join alice", "place alice 0 64 0" + BLOCK, "place alice 20 64 0" + BLOCK,
            "place alice 20 64 20" + BLOCK, "use alice 0 64 0", "type Rome", "click Create City"};

    /**
     * Runs ROME first and then the given lines in one session, so the extra lines find Rome
     * already created.
     */
    static String withRome(Path world, String... lines) throws Exception {
        return Session.run(world, Stream.concat(Stream.of(ROME), Stream.of(lines)).toArray(String[]::new));
    }

    @Test
    void boundaryBlocksMakeACityThatGrowsShrinksAndOutlastsARestart(@TempDir Path dir) throws Exception {
        Path world = dir.resolve("world");
        // With only two blocks placed, the first named create is refused. The third block makes
        // Rome and the fourth joins it. Breaking the corner (20 0) drops the city to three points,
        // so breaking (0 20) is then refused.
        String out = Session.run(world, "join alice", "place alice 0 64 0" + BLOCK, "place alice 20 64 0" + BLOCK,
                "use alice 0 64 0", "click Create City", "screen", "type Rome", "click Create City",
                "place alice 20 64 20" + BLOCK, "use alice 0 64 0", "type Rome", "click Create City", "use alice 0 64 0", "screen",
                "place alice 0 64 20" + BLOCK, "break alice 20 64 0", "break alice 0 64 20", "alice /zenithra city:info Rome");

        // Splitting at the refusal keeps everything the empty-name click produced in parts[0], and
        // parts[1] begins with the rest of the refusal message.
        String[] parts = out.split("\\[to alice\\] Not enough connected boundary blocks");
        assertTrue(parts[0].contains("<field: >") && parts[0].contains("Create a City") && !parts[0].contains("[to alice]"),
                "an empty name sends nothing and the screen stays: " + out);
        assertTrue(parts[1].startsWith(": found 2, at least 3 are needed."), out);
        assertTrue(out.contains("[to alice] City Rome has been created!") && out.contains("  [Settings]\n  [Dissolve]\n  City Info\n  Name: Rome"), out);
        assertTrue(out.contains("[to alice] Boundary block added to city Rome.") && out.contains("[to alice] Boundary point removed from the city."), out);
        // The mean of the three points is (6.67, 64, 13.33), and it is reported as whole numbers.
        assertTrue(out.contains("[to alice] Center: 6, 64, 13"), "the city is (0 0), (20 20), (0 20): " + out);
        assertTrue(out.contains("Dissolve the city before removing this block.\n[to alice] Current boundary points: 3 (minimum 3)."), out);
        JsonObject city = JsonParser.parseString(Files.readString(world.resolve("data/zenithra_cities.json")))
                .getAsJsonObject().getAsJsonArray("cities").get(0).getAsJsonObject();
        assertEquals("Rome", city.get("cityName").getAsString());
        assertEquals(UUID.nameUUIDFromBytes("OfflinePlayer:alice".getBytes()).toString(), city.get("owner").getAsString());
        assertEquals(3, city.getAsJsonArray("polygonPoints").size());

        // A second session on the same world directory, so the city comes back from the saved
        // file.
        String again = Session.run(world, "join alice", "op alice", "alice /zenithra city:list", "use alice 0 64 20", "screen",
                "alice /zenithra city:tp Rome");
        assertTrue(again.contains("[to alice] - Rome (active)") && again.contains("Name: Rome"),
                "the added block knows its city, and a survival break of a node of 3 left it there: " + again);
        assertTrue(again.contains("[to alice] Teleported to Rome."), again);
    }

    @Test
    void aBlockThatReachesAnotherCitysBlocksFoundsNoCity(@TempDir Path dir) throws Exception {
        // (71 0) is out of Rome's reach when Rome is made; (40 0) joins Rome later, 31 blocks from (71 0)
        String out = Session.run(dir.resolve("world"), "join alice", "op alice", "place alice 0 64 0" + BLOCK,
                "place alice 20 64 0" + BLOCK, "place alice 20 64 20" + BLOCK, "place alice 71 64 0" + BLOCK,
                "use alice 0 64 0", "type Rome", "click Create City", "place alice 40 64 0" + BLOCK,
                "tp alice 71.5 64 2", "use alice 71 64 0", "type Carthage", "click Create City", "alice /zenithra city:list");

        // The add message comes straight after creation, which shows (40 0) joined Rome before
        // Carthage is tried. The list ending with Rome alone just before the stop shows Carthage
        // was never made.
        assertTrue(out.contains("[to alice] City Rome has been created!\n[to alice] Boundary block added to city Rome."), out);
        assertTrue(out.contains("[to alice] This block already belongs to a city.\n"), out);
        assertTrue(out.contains("[to alice] - Rome (active)\nServer stopped"), out);
    }
}
