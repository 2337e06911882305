package dev.belremex.zenithra.city;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Tracks which city each player is currently in and manages city enter/leave messages.
 */
public class PlayerCityTracker {
	
	/**
	 * Maps player id to the id of the city they were last seen in; players outside every city have
	 * no entry, so a missing key means "no city".
	 */
	private final Map<UUID, UUID> playerCurrentCity = new HashMap<>();
	
	/**
	 * Updates player's current city based on their position.
	 * Sends messages when entering or leaving cities.
	 */
	public void updatePlayer(class_3222 player, CityBoundaryManager cityManager) {
		UUID playerId = player.method_5667();
		class_2338 playerPos = player.method_24515();
		
		Optional<CityRegion> currentCity = cityManager.getCityAt(playerPos, player.method_37908().method_27983());
		UUID currentCityId = currentCity.map(CityRegion::getCityId).orElse(null);
		// Null both when the player is in no city and when they have never been tracked, so a
		// first update inside a city counts as entering it.
		UUID previousCityId = playerCurrentCity.get(playerId);
		
		// Check if city changed
		if (!Objects.equals(currentCityId, previousCityId)) {
			// Left previous city
			if (previousCityId != null) {
				// Looked up by id rather than kept from the last update, so if the previous city
				// no longer exists no leave message is sent, though tracking still changes.
				cityManager.getCity(previousCityId).ifPresent(city -> {
					var msg = class_2561.method_43471("message.zenithra.city.left")
						.method_27692(class_124.field_1080)
						.method_10852(class_2561.method_43470(city.getCityName())
							.method_27692(class_124.field_1075));
					player.method_43496(msg);
				});
			}
			
			// Entered new city
			if (currentCityId != null) {
				// Leave is sent before enter, so crossing straight from one city into another
				// shows both messages in that order.
				currentCity.ifPresent(city -> {
					var msg = class_2561.method_43471("message.zenithra.city.entered")
						.method_27692(class_124.field_1080)
						.method_10852(class_2561.method_43470(city.getCityName())
							.method_27695(class_124.field_1060, class_124.field_1067));
					player.method_43496(msg);
				});
			}
			
			// Update tracked city
			if (currentCityId != null) {
				playerCurrentCity.put(playerId, currentCityId);
			} else {
				// Removing instead of storing null keeps the map holding only players currently
				// inside a city.
				playerCurrentCity.remove(playerId);
			}
		}
	}
	
	/**
	 * Removes player from tracking.
	 */
	public void removePlayer(UUID playerId) {
		playerCurrentCity.remove(playerId);
	}
	
	/**
	 * Clears all tracking data.
	 */
	public void clear() {
		playerCurrentCity.clear();
	}
	
	/**
	 * Gets the current city a player is in.
	 */
	public Optional<UUID> getPlayerCity(UUID playerId) {
		return Optional.ofNullable(playerCurrentCity.get(playerId));
	}
}
