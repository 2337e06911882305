/* The stand-in host's start: boots the Mixin library, then runs the console inside the transforming class loader. */
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        Path world = Path.of(args.length > 0 ? args[0] : "run/world");
        run(world, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    /** Runs one session: the mod started on the world folder, the lines of in, what is printed to out. */
    public static void run(Path world, BufferedReader in, PrintStream out) throws Exception {
        ClassLoader loader = host.boot.MixinBoot.boot();
        Class<?> console = Class.forName("host.Console", true, loader);
        Thread.currentThread().setContextClassLoader(loader);
        console.getMethod("run", Path.class, BufferedReader.class, PrintStream.class).invoke(null, world, in, out);
    }
}
