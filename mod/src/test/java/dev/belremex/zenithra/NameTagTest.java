/*
 * Checks that the vanilla name tag gives way to the health bar: the near pig shows bar text
 * instead of its tag while player bob keeps his, and turning bars off brings the pig's tag back.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NameTagTest {
    @Test
    void theVanillaNameTagIsHiddenForEntitiesThatGetABar(@TempDir Path dir) throws Exception {
        String out = Session.run(dir.resolve("world"), "join alice", "join bob", "tp bob 3 64 -3", "spawn minecraft:pig 5 64 0",
                "render", "config", "click Health Bars", "click Enabled", "click Save", "render");
        // f[0] holds the render made before "config" runs, while bars are still on.
        String[] f = out.split("screen: ");

        assertTrue(f[0].contains("name tag \"bob\"") && f[0].contains("text \"Pig\" at 4.75"), f[0]);
        assertFalse(f[0].contains("name tag \"Pig\" at 5.5"), "the near pig has a bar: " + f[0]);
        assertTrue(f[1].contains("name tag \"Pig\" at 5.5") && !f[1].contains("text \"Pig\""), "bars disabled: " + f[1]);
    }
}
