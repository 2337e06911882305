/*
 * Client request carrying a city id and the three city flags, pvp, hostile mobs and explosion
 * protection. The server compares these with the stored city, reports the first difference and
 * writes all three.
 */
package dev.belremex.zenithra.network.city;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload C2S pour mettre à jour les paramètres d'une ville.
 */
public record CityUpdateSettingsPayload(String cityIdStr, boolean pvpEnabled,
                                        boolean hostileMobsAllowed, boolean explosionProtection) implements class_8710 {
    public static final class_8710.class_9154<CityUpdateSettingsPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("zenithra", "city_update_settings"));

    /**
     * Wire order is id, pvp, hostile mobs, explosion protection, matching the record constructor.
     */
    public static final class_9139<ByteBuf, CityUpdateSettingsPayload> CODEC = class_9139.method_56905(
        class_9135.field_48554, CityUpdateSettingsPayload::cityIdStr,
        class_9135.field_48547, CityUpdateSettingsPayload::pvpEnabled,
        class_9135.field_48547, CityUpdateSettingsPayload::hostileMobsAllowed,
        class_9135.field_48547, CityUpdateSettingsPayload::explosionProtection,
        CityUpdateSettingsPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Fill all three flags with intended values, not only the changed one, because
     * handleUpdateSettings writes every flag from the payload.
     */
    public static CityUpdateSettingsPayload create(UUID cityId, boolean pvpEnabled, boolean hostileMobsAllowed, boolean explosionProtection) {
        return new CityUpdateSettingsPayload(cityId.toString(), pvpEnabled, hostileMobsAllowed, explosionProtection);
    }

    /**
     * Parses the string id and throws IllegalArgumentException when it is not a UUID. The server
     * calls this in the receiver, before queuing work.
     */
    public UUID getCityId() {
        return UUID.fromString(cityIdStr);
    }
}
