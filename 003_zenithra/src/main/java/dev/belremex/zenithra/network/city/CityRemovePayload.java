/*
 * Server-to-client notice that a city is gone, carrying only its id as a string. The client parses
 * it and drops that city from ClientCityCache.
 */
package dev.belremex.zenithra.network.city;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload S2C lancé quand une ville est supprimée.
 */
public record CityRemovePayload(String cityIdStr) implements class_8710 {
    public static final class_8710.class_9154<CityRemovePayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("zenithra", "city_remove"));

    /**
     * A single string field, read back straight into the record constructor.
     */
    public static final class_9139<ByteBuf, CityRemovePayload> CODEC = class_9139.method_56434(
        class_9135.field_48554, CityRemovePayload::cityIdStr,
        CityRemovePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
