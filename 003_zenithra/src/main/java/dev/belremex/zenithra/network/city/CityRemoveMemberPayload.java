/*
 * Client request to remove one member from a city. Both ids travel as strings and are parsed into
 * UUIDs when read.
 */
package dev.belremex.zenithra.network.city;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload C2S pour retirer un membre d'une ville.
 */
public record CityRemoveMemberPayload(String cityIdStr, String memberIdStr) implements class_8710 {
    public static final class_8710.class_9154<CityRemoveMemberPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("zenithra", "city_remove_member"));

    /**
     * Encodes the city id first, then the member id, and decodes them in that order into the
     * constructor.
     */
    public static final class_9139<ByteBuf, CityRemoveMemberPayload> CODEC = class_9139.method_56435(
        class_9135.field_48554, CityRemoveMemberPayload::cityIdStr,
        class_9135.field_48554, CityRemoveMemberPayload::memberIdStr,
        CityRemoveMemberPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * create is the typed way to build the payload. The getters below parse the strings back and
     * throw IllegalArgumentException on a string that is not a UUID.
     */
    public static CityRemoveMemberPayload create(UUID cityId, UUID memberId) {
        return new CityRemoveMemberPayload(cityId.toString(), memberId.toString());
    }

    public UUID getCityId() {
        return UUID.fromString(cityIdStr);
    }

    public UUID getMemberId() {
        return UUID.fromString(memberIdStr);
    }
}
