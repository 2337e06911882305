/*
 * Checks the mod's items in one session: each spawn egg used on a block at y 63 spawns its entity
 * centred on the block above, the four core items are raised by alice, and each creative tab lists
 * the mod's entries in the expected order.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModItemsTest {
    @Test
    void spawnEggsSpawnTheirEntityAboveTheBlockAndTheItemsStandInTheirCreativeTabs(@TempDir Path dir) throws Exception {
        String out = Session.run(dir.resolve("world"), "join alice",
                "item alice zenithra:slime_boss_spawn_egg 0 63 8", "item alice zenithra:obelisk_spawn_egg 5 63 0",
                "item alice zenithra:ice_obelisk_spawn_egg -5 63 0", "item alice zenithra:blue_core_fragment",
                "item alice zenithra:red_core_fragment", "item alice zenithra:blue_core", "item alice zenithra:red_core",
                "creative spawn_eggs", "creative ingredients", "creative op_blocks", "creative functional_blocks");

        // The egg used on block 0 63 8 puts the boss at 0.5 64.0 8.5: one block up and centred on
        // x and z.
        assertTrue(out.contains("zenithra:slime_boss at 0.5 64.0 8.5"), out);
        assertTrue(out.contains("zenithra:obelisk at 5.5 64.0 0.5"), out);
        assertTrue(out.contains("zenithra:ice_obelisk at -4.5 64.0 0.5"), out);
        for (String core : new String[] {"blue_core_fragment", "red_core_fragment", "blue_core", "red_core"}) {
            assertTrue(out.contains("alice raises zenithra:" + core + "\n"), out);
        }
        // The whole listing is matched as one string, so entry order and the city boundary block's
        // place in both op_blocks and functional_blocks all matter.
        assertTrue(out.contains("creative tab spawn_eggs:\n  zenithra:slime_boss_spawn_egg\n  zenithra:obelisk_spawn_egg\n"
                + "  zenithra:ice_obelisk_spawn_egg\ncreative tab ingredients:\n  zenithra:blue_core_fragment\n"
                + "  zenithra:red_core_fragment\n  zenithra:blue_core\n  zenithra:red_core\ncreative tab op_blocks:\n"
                + "  zenithra:city_boundary_block\ncreative tab functional_blocks:\n  zenithra:city_boundary_block\n"), out);
        assertTrue(!out.contains("error:"), out);
    }
}
