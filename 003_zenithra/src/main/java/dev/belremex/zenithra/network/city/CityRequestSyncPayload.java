/*
 * Wraps a UUID as a string payload: create turns the UUID into text, the codec moves that text,
 * and getCityId parses it back on receipt.
 */
package dev.belremex.zenithra.network.city;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Client -> Server: Request city sync
 */
public record CityRequestSyncPayload(String cityIdStr) implements class_8710 {
    public static final class_8710.class_9154<CityRequestSyncPayload> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("zenithra", "city_request_sync"));

    /**
     * Encodes and decodes only the cityIdStr field, rebuilding the record through its constructor.
     */
    public static final class_9139<ByteBuf, CityRequestSyncPayload> CODEC = class_9139.method_56434(
            class_9135.field_48554, CityRequestSyncPayload::cityIdStr,
            CityRequestSyncPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static CityRequestSyncPayload create(UUID cityId) {
        return new CityRequestSyncPayload(cityId.toString());
    }

    /**
     * UUID.fromString throws IllegalArgumentException when cityIdStr is not in UUID form.
     */
    public UUID getCityId() {
        return UUID.fromString(cityIdStr);
    }
}
