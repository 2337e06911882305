/*
 * Carries a city ID and a player name as two string fields, which CODEC writes and reads in
 * declaration order. create turns a UUID into its string form, and getCityId parses it back.
 */
package dev.belremex.zenithra.network.city;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet to add a member to a city.
 */
public record CityAddMemberPayload(String cityIdStr, String playerName) implements class_8710 {

    /**
     * Identifies this payload under the zenithra namespace. method_56479 returns it so the payload
     * can be matched to its type.
     */
    public static final class_8710.class_9154<CityAddMemberPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("zenithra", "city_add_member"));

    public static final class_9139<ByteBuf, CityAddMemberPayload> CODEC = class_9139.method_56435(
            class_9135.field_48554,
            CityAddMemberPayload::cityIdStr,
            class_9135.field_48554,
            CityAddMemberPayload::playerName,
            CityAddMemberPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Create a payload from UUID.
     */
    public static CityAddMemberPayload create(UUID cityId, String playerName) {
        return new CityAddMemberPayload(cityId.toString(), playerName);
    }

    /**
     * Get the city UUID.
     */
    public UUID getCityId() {
        // Throws IllegalArgumentException if cityIdStr does not hold a valid UUID string.
        return UUID.fromString(cityIdStr);
    }
}
