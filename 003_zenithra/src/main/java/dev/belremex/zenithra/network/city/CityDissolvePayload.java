/*
 * Carries only a city ID as a string. create and getCityId convert between UUID and that string,
 * and CODEC encodes the single field.
 */
package dev.belremex.zenithra.network.city;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet to dissolve a city.
 */
public record CityDissolvePayload(String cityIdStr) implements class_8710 {

    public static final class_8710.class_9154<CityDissolvePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("zenithra", "city_dissolve"));

    /**
     * method_56434 takes one codec and getter pair plus the constructor, where the two-field
     * payloads use method_56435 with two pairs.
     */
    public static final class_9139<ByteBuf, CityDissolvePayload> CODEC = class_9139.method_56434(
            class_9135.field_48554,
            CityDissolvePayload::cityIdStr,
            CityDissolvePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Create a dissolve payload.
     */
    public static CityDissolvePayload create(UUID cityId) {
        return new CityDissolvePayload(cityId.toString());
    }

    /**
     * Get the city UUID.
     */
    public UUID getCityId() {
        // Throws IllegalArgumentException when the received string is not a valid UUID.
        return UUID.fromString(cityIdStr);
    }
}
