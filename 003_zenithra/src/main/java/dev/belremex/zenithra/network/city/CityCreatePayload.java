/*
 * Sends a city name together with a block position packed into an "x,y,z" string. create builds
 * that string from a class_2338, getBlockPos splits and parses it back, and CODEC writes both
 * strings in field order.
 */
package dev.belremex.zenithra.network.city;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet for creating a city.
 */
public record CityCreatePayload(String cityName, String blockPosStr) implements class_8710 {

    public static final class_8710.class_9154<CityCreatePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("zenithra", "city_create"));

    public static final class_9139<ByteBuf, CityCreatePayload> CODEC = class_9139.method_56435(
            class_9135.field_48554,
            CityCreatePayload::cityName,
            class_9135.field_48554,
            CityCreatePayload::blockPosStr,
            CityCreatePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Create a payload from BlockPos.
     */
    public static CityCreatePayload create(String cityName, class_2338 pos) {
        // A position of 10, 64, -5 gives "10,64,-5". Negative coordinates keep their minus sign,
        // which Integer.parseInt accepts when the string is read back.
        String posStr = pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260();
        return new CityCreatePayload(cityName, posStr);
    }

    /**
     * Get the BlockPos from the string.
     */
    public class_2338 getBlockPos() {
        // Expects three comma-separated integers. A non-numeric part throws NumberFormatException,
        // fewer than three parts throw ArrayIndexOutOfBoundsException, and parts beyond the third
        // are ignored.
        String[] parts = blockPosStr.split(",");
        return new class_2338(
                Integer.parseInt(parts[0]),
                Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2])
        );
    }
}
