package dev.belremex.zenithra;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import host.Launcher;

/**
 * Runs the mod on the stand-in host as its start does: the lines go to the console, what it prints comes back.
 */
final class Session {
    private Session() {
    }

    static String run(Path world, String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        // The stop line appended after the given lines ends the run, which is why every output
        // ends with "Server stopped".
        Launcher.run(world, new BufferedReader(new StringReader(String.join("\n", lines) + "\nstop\n")), out);
        // Decoded as UTF-8, the same charset the PrintStream writes.
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
