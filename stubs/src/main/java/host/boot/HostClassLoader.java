/* The stand-in host's class loader: defines the game stand-ins, the mod and the host from their class-path bytes, through Mixin's transformer. */
package host.boot;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class HostClassLoader extends ClassLoader {
    static { registerAsParallelCapable(); }
    private static final String[] PARENT = {"java.", "javax.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.asm.",
        "com.google.", "io.netty.", "org.slf4j.", "org.joml.", "org.lwjgl.", "org.jetbrains.", "org.junit.", "org.opentest4j.",
        "org.apiguardian.", "host.boot.", "host.Launcher$"};
    private final IMixinTransformer transformer;

    HostClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("zenithra-host", parent);
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.equals("host.Launcher")) return super.loadClass(name, resolve);
        for (String p : PARENT) if (name.startsWith(p)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                URL url = getParent().getResource(name.replace('.', '/') + ".class");
                if (url == null || url.getProtocol().equals("jrt")) return super.loadClass(name, resolve);
                byte[] bytes;
                try (InputStream in = url.openStream()) {
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
