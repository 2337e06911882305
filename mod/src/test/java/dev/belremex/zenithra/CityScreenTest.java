/*
 * Drives the owner's city screen. A name that matches no online player is refused and an online
 * one is added, the three settings flip and are written to the cities file, and a player who is
 * neither owner nor member gets only an action-bar refusal. A second session on the same world
 * dissolves the city through a confirmation step. It then checks that the file, the list and the
 * client's screen for a former boundary block have all forgotten the city.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CityScreenTest {
    @Test
    void theOwnerAddsMembersTogglesSettingsAndDissolvesOthersMayNotOpenIt(@TempDir Path dir) throws Exception {
        Path world = dir.resolve("world");
        Path file = world.resolve("data/zenithra_cities.json");
        // The first name typed belongs to a player who joins only later, so that Add is refused;
        // the second name belongs to a player already online.
        String out = CityCreationTest.withRome(world, "join bob", "use alice 0 64 0", "click Members", "type carl", "click Add",
                "type bob", "click Add", "screen", "click Settings", "click PvP", "click Hostile Mobs", "click Explosion Protection",
                "screen", "esc", "leave alice", "join carl", "use carl 0 64 0", "screen");

        assertTrue(out.contains("[to alice] Player carl not found.") && out.contains("[to alice] bob has been added to the city."), out);
        assertTrue(out.contains("  Owner: alice\n  Members:\n  - bob"), out);
        assertTrue(out.contains("[to alice] PvP is now Enabled.") && out.contains("[to alice] Hostile Mobs is now Blocked.")
                && out.contains("[to alice] Explosion Protection is now Enabled."), out);
        assertTrue(out.contains("  [PvP: Enabled]\n  [Hostile Mobs: Blocked]\n  [Explosion Protection: Enabled]"), out);
        assertTrue(out.contains("[to carl] (action bar) You have no permission to manage this city.\nno screen"), out);
        JsonObject city = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("cities").get(0).getAsJsonObject();
        assertTrue(city.get("pvpEnabled").getAsBoolean() && !city.get("hostileMobsAllowed").getAsBoolean()
                && city.get("explosionProtection").getAsBoolean(), city.toString());
        // Members are stored by UUID, so the entry is compared with the name-based UUID of the
        // added player.
        assertEquals(UUID.nameUUIDFromBytes("OfflinePlayer:bob".getBytes()).toString(), city.getAsJsonArray("members").get(0).getAsString());

        String gone = Session.run(world, "join alice", "use alice 0 64 0", "click Dissolve", "click Dissolve City",
                "alice /zenithra city:list", "use alice 20 64 20", "screen");
        assertTrue(gone.contains("[to alice] City Rome has been dissolved.") && gone.contains("[to alice] There are no cities."), gone);
        assertTrue(gone.contains("  <field: >\n  [Create City]"), "the client forgot the city too: " + gone);
        assertEquals(0, JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("cities").size());
    }
}
