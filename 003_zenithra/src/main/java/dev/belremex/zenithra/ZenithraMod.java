/*
 * Fabric entry point that registers config, content, three services, commands and server packets
 * once at startup, then attaches tick and lifecycle handlers. The city and group services are
 * created during initialization but only receive the running server in onServerStarting. On each
 * server tick the kill-indicator, city and group services are ticked in that order. On shutdown
 * all three are cleared. Exceptions in these handlers are caught and logged rather than rethrown.
 */
package dev.belremex.zenithra;

import dev.belremex.zenithra.block.ModBlocks;
import dev.belremex.zenithra.entity.ModEntities;
import dev.belremex.zenithra.item.ModItems;
import dev.belremex.zenithra.city.CityBoundaryManager;
import dev.belremex.zenithra.city.CityServiceRegistry;
import dev.belremex.zenithra.commands.ZenithraCommands;
import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.group.GroupManager;
import dev.belremex.zenithra.group.GroupServiceRegistry;
import dev.belremex.zenithra.indicator.KillIndicatorManager;
import dev.belremex.zenithra.indicator.ServiceRegistry;
import dev.belremex.zenithra.network.city.CityPackets;
import dev.belremex.zenithra.network.group.GroupPackets;
import dev.belremex.zenithra.network.killindicator.KillIndicatorPackets;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZenithraMod implements ModInitializer {
	public final static String MODID = "zenithra";
	/**
	 * Shared logger named after the mod id; the lifecycle and tick handlers below report their
	 * caught exceptions through it.
	 */
	public static final Logger LOG = LoggerFactory.getLogger(MODID);

	@Override
	public void onInitialize() {
		// Register config
		AutoConfig.register(ZenithraConfig.class, GsonConfigSerializer::new);

		// Register blocks
		ModBlocks.register();
		ModEntities.register();
		ModItems.register();

		// Register services
		ServiceRegistry.register(new KillIndicatorManager());
		// No server exists at this point, so the city and group managers are initialized later in
		// onServerStarting.
		CityServiceRegistry.register(new CityBoundaryManager());
		GroupServiceRegistry.register(new GroupManager());

		// Register commands
		ZenithraCommands.register();

		// Register packets
		KillIndicatorPackets.registerServer();
		CityPackets.registerServer();
		GroupPackets.registerServer();

		// Register tick handler
		ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);

		// Register lifecycle handlers
		ServerLifecycleEvents.SERVER_STARTING.register(this::onServerStarting);
		ServerLifecycleEvents.SERVER_STOPPING.register(this::onServerStopping);
	}

	private void onServerStarting(MinecraftServer server) {
		// Both initializations share one try, so an exception from the city service skips group
		// initialization; it is logged and startup continues.
		try {
			// Initialize services
			CityServiceRegistry.get().initialize(server);
			GroupServiceRegistry.get().initialize(server);
		} catch (Exception e) {
			LOG.error("Error during server initialization", e);
		}
	}

	private void onServerStopping(MinecraftServer server) {
		// All three clears share one try, so an exception from an earlier clear skips the later
		// ones.
		try {
			// Clear all services
			ServiceRegistry.get().clear();
			if (CityServiceRegistry.isRegistered()) {
				CityServiceRegistry.get().clear();
			}
			if (GroupServiceRegistry.isRegistered()) {
				GroupServiceRegistry.get().clear();
			}
		} catch (Exception e) {
			LOG.error("Error during server shutdown cleanup", e);
		}
	}

	/**
	 * Each service is ticked in its own try, so a failure in one is logged without skipping the
	 * others or breaking the tick loop.
	 */
	private void onServerTick(MinecraftServer server) {
		// Update kill indicators
		try {
			// Called without an isRegistered check; an IllegalStateException from this call is
			// dropped silently, and any other exception is logged.
			ServiceRegistry.get().tick();
		} catch (IllegalStateException e) {
			// Service not initialized yet - ignored
		} catch (Exception e) {
			LOG.error("Error during server tick processing", e);
		}

		// Tick city system
		try {
			if (CityServiceRegistry.isRegistered()) {
				CityServiceRegistry.get().tick();
			}
		} catch (Exception e) {
			// City service errors are logged, and the tick loop keeps running
			LOG.error("Error during city service tick", e);
		}

		// Tick group system
		try {
			if (GroupServiceRegistry.isRegistered()) {
				GroupServiceRegistry.get().tick();
			}
		} catch (Exception e) {
			// Group service errors are logged, and the tick loop keeps running
			LOG.error("Error during group service tick", e);
		}
	}
}
