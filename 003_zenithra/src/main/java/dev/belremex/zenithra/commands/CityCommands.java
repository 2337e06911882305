/*
 * Implements the actions behind the city commands: listing cities, showing one city's details,
 * teleporting to a city's center, and suggesting city names. Each action first checks that
 * CityServiceRegistry is registered, then reads the "name" argument and resolves it to a
 * CityRegion where needed. It sends text built from Messages to the command source and returns 1
 * on success or 0 when a guard fails. Guard failures report through method_9213, while normal
 * output goes through method_9226 with false.
 */
package dev.belremex.zenithra.commands;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import dev.belremex.zenithra.Messages;
import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.CityServiceRegistry;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2172;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Command actions and utilities for city commands.
 * Contains the actual command execution logic.
 */
public class CityCommands {
	
	/**
	 * The private constructor prevents instances, since every member is static.
	 */
	private CityCommands() {
		// Static utility class
	}
	
	/**
	 * Suggestions for city names.
	 */
	private static final SuggestionProvider<class_2168> CITY_NAME_SUGGESTIONS = (context, builder) -> {
		// Before a city service is registered, this offers no suggestions instead of touching the
		// registry, so tab completion still answers.
		if (!CityServiceRegistry.isRegistered()) {
			return builder.buildFuture();
		}
		
		// Offers the names of all registered cities, taken fresh from getAllCities on each
		// request.
		return class_2172.method_9265(
			CityServiceRegistry.get().getAllCities().stream().map(CityRegion::getCityName).toList(), builder);
	};
	
	// Guard Clause Helpers
	
	private static boolean requireCitySystem(CommandContext<class_2168> context) {
		// Every action calls this first; a false result makes the caller return 0 without going on
		// to the registry lookups.
		if (!CityServiceRegistry.isRegistered()) {
			context.getSource().method_9213(Messages.CITY_COMMAND_SYSTEM_NOT_INITIALIZED.component());
			return false;
		}
		return true;
	}
	
	/**
	 * Returns null rather than an Optional, so callers must null-check and return 0; the error
	 * message repeats the name exactly as typed.
	 */
	private static CityRegion requireCityByName(CommandContext<class_2168> context, String cityName) {
		Optional<CityRegion> cityOpt = CityServiceRegistry.get().getCityByName(cityName);
		if (cityOpt.isEmpty()) {
			context.getSource().method_9213(Messages.CITY_COMMAND_NOT_FOUND.component(cityName));
			return null;
		}
		return cityOpt.get();
	}
	
	// Command Actions
	
	/**
	 * Lists all cities with their status.
	 */
	public static int executeList(CommandContext<class_2168> context) {
		if (!requireCitySystem(context)) return 0;
		
		List<CityRegion> cities = CityServiceRegistry.get().getAllCities();
		
		if (cities.isEmpty()) {
			// An empty registry counts as a failure, so the command returns 0 after telling the
			// source.
			context.getSource().method_9226(() -> Messages.CITY_COMMAND_LIST_NO_CITIES.component(), false);
			return 0;
		}
		
		// The header gets the count, so three cities give one bold header line with 3, then three
		// entry lines.
		context.getSource().method_9226(
			() -> Messages.CITY_COMMAND_LIST_HEADER.component(cities.size()).method_27692(class_124.field_1067), false);
		
		for (CityRegion city : cities) {
			// The status component is built before the lambda so the lambda captures a fixed value
			// for this city.
			class_2561 status = city.isActive() ? 
				Messages.CITY_COMMAND_STATUS_ACTIVE.component() :
				Messages.CITY_COMMAND_STATUS_INACTIVE.component();
			context.getSource().method_9226(
				() -> Messages.CITY_COMMAND_LIST_ENTRY.component(city.getCityName(), status), false);
		}
		
		return 1;
	}
	
	/**
	 * Shows detailed information about a city.
	 */
	public static int executeInfo(CommandContext<class_2168> context) {
		if (!requireCitySystem(context)) return 0;
		
		String cityName = StringArgumentType.getString(context, "name");
		CityRegion city = requireCityByName(context, cityName);
		if (city == null) return 0;
		
		context.getSource().method_9226(() -> Messages.CITY_COMMAND_INFO_HEADER.component(city.getCityName()), false);
		
		// Format owner name
		String ownerName = context.getSource().method_9211().method_3793()
			.method_14512(city.getOwner())
			.map(GameProfile::getName)
			.orElse(Messages.CITY_COMMAND_UNKNOWN_PLAYER.component().getString());
		// The owner's UUID is looked up through the server's profile cache; if no profile is
		// found, the localized unknown-player text is used as a plain string.
		context.getSource().method_9226(() -> Messages.CITY_COMMAND_INFO_OWNER.component(ownerName), false);
		
		// Format dimension name
		String dimensionName = formatDimensionName(city.getDimension().method_29177().toString());
		// The dimension's identifier string, such as "minecraft:the_nether", is turned into a
		// display name by formatDimensionName.
		context.getSource().method_9226(() -> Messages.CITY_COMMAND_INFO_DIMENSION.component(dimensionName), false);
		
		// Format active status
		class_2561 activeStatus = city.isActive() ? 
			Messages.CITY_COMMAND_ACTIVE_YES.component() : 
			Messages.CITY_COMMAND_ACTIVE_NO.component();
		context.getSource().method_9226(() -> Messages.CITY_COMMAND_INFO_ACTIVE.component(activeStatus), false);
		
		class_2338 center = city.getCenter();
		context.getSource().method_9226(
			() -> Messages.CITY_COMMAND_INFO_CENTER.component(center.method_10263(), center.method_10264(), center.method_10260()), false);
		
		return 1;
	}
	
	/**
	 * Teleports to the center of a city.
	 */
	public static int executeTeleport(CommandContext<class_2168> context) {
		if (!requireCitySystem(context)) return 0;
		
		String cityName = StringArgumentType.getString(context, "name");
		CityRegion city = requireCityByName(context, cityName);
		if (city == null) return 0;
		
		class_2338 center = city.getCenter();
		try {
			// Getting the player may throw CommandSyntaxException, which the catch below reports
			// before returning 0.
			class_3222 player = context.getSource().method_9207();
			// Adding 0.5 to x and z puts the player in the middle of the center block rather than
			// on its corner; y stays at the block's bottom. The player goes into the city's dimension.
			player.method_14251(context.getSource().method_9211().method_3847(city.getDimension()),
				center.method_10263() + 0.5, center.method_10264(), center.method_10260() + 0.5, player.method_36454(), player.method_36455());
			context.getSource().method_9226(
				() -> Messages.CITY_COMMAND_TELEPORT_SUCCESS.component(city.getCityName()), false);
			return 1;
		} catch (CommandSyntaxException e) {
			context.getSource().method_9213(Messages.CITY_COMMAND_TELEPORT_FAILED.component(e.getMessage()));
			return 0;
		}
	}
	
	// Public Accessors
	
	/**
	 * Suggestion provider for city names (for use in commands).
	 */
	public static SuggestionProvider<class_2168> getCityNameSuggestions() {
		return CITY_NAME_SUGGESTIONS;
	}
	
	// Helper Methods
	
	/**
	 * Formats dimension identifier for display using translatable components.
	 */
	private static String formatDimensionName(String dimensionKey) {
		// Only the three vanilla keys map to translated names; every other key falls through to a
		// plain readable form built from the key itself.
		return switch (dimensionKey) {
			case "minecraft:overworld" -> Messages.DIMENSION_OVERWORLD.component().getString();
			case "minecraft:the_nether" -> Messages.DIMENSION_THE_NETHER.component().getString();
			case "minecraft:the_end" -> Messages.DIMENSION_THE_END.component().getString();
			default -> {
				// Strip the namespace and make human-readable
				String name = dimensionKey.contains(":") ? dimensionKey.substring(dimensionKey.indexOf(':') + 1) : dimensionKey;
				name = name.replace('_', ' ');
				// For "mymod:deep_dark" this yields "Deep dark", because only the first letter is
				// raised. A key with nothing after the colon yields an empty string.
				yield name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
			}
		};
	}
}
