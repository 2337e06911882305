/* Boots the Mixin library with the host's service and the mod's zenithra.mixins.json, and makes the loader that applies it. */
package host.boot;

import java.lang.reflect.Method;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.MixinService;

public final class MixinBoot {
    static final ClassLoader APP = MixinBoot.class.getClassLoader();
    static volatile ClassLoader loader;

    private MixinBoot() {}

    /** Boots Mixin once per JVM and returns the loader through which the game, the mod and the host's console are loaded. */
    public static synchronized ClassLoader boot() {
        if (loader != null) return loader;
        MixinBootstrap.init();
        if (!(MixinService.getService() instanceof HostMixinService service) || !(MixinService.getGlobalPropertyService() instanceof HostPropertyService))
            throw new IllegalStateException("Mixin picked another service: put the stubs jar before sponge-mixin on the class path");
        // the host is a client with an integrated server: both sides' mixins apply
        for (Phase phase : new Phase[] {Phase.PREINIT, Phase.INIT, Phase.DEFAULT}) MixinEnvironment.getEnvironment(phase).setSide(Side.CLIENT);
        Mixins.addConfiguration("zenithra.mixins.json");
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, Phase.INIT);
            gotoPhase.invoke(null, Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot move Mixin's environment to its default phase", e);
        }
        IMixinTransformerFactory factory = service.transformerFactory();
        if (factory == null) throw new IllegalStateException("Mixin offered no transformer factory");
        return loader = new HostClassLoader(APP, factory.createTransformer());
    }
}
