/* The stand-in host's shared state: the running server, the local client and the console's output. */
package host;

import java.io.PrintStream;
import java.nio.file.Path;

public final class Host {
    public static PrintStream out = System.out;
    /** The running server's world folder and the folder holding config/. */
    public static Path worldDir, runDir;
    public static net.minecraft.server.MinecraftServer server;

    private Host() {
    }

    public static void print(String line) {
        out.println(line);
    }
}
