/*
 * Checks that with killIndicator.enabled false in the config file, an attack on bob leaves his
 * vanilla name tag but draws no diamond marker.
 */
package dev.belremex.zenithra;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KillIndicatorDisabledTest {
    @Test
    void aDisabledIndicatorMarksNobody(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/zenithra.json"), "{\"killIndicator\": {\"enabled\": false}}");

        String out = Session.run(dir.resolve("world"), "join alice", "join bob", "tp bob 5 64 0", "attack alice bob", "render");

        // The name tag line proves bob was rendered, so the missing diamond comes from the setting
        // and not from bob being off screen.
        assertTrue(out.contains("name tag \"bob\""), out);
        assertFalse(out.contains("model zenithra:block/diamond"), out);
    }
}
