/* Stand-in for Minecraft's ByteBufCodecs / PacketCodecs (net.minecraft.class_9135): the basic codecs over a netty ByteBuf. */
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.*;

public interface class_9135 {
    /** BOOL: one byte. */
    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    /** VAR_INT: 7 bits a byte, high bit set while more follow. */
    public static final class_9139<ByteBuf, Integer> field_48550 = class_9139.of((buf, v) -> writeVarLong(buf, v & 0xFFFFFFFFL), buf -> (int) readVarLong(buf, 5));
    /** VAR_LONG */
    public static final class_9139<ByteBuf, Long> field_48551 = class_9139.of(class_9135::writeVarLong, buf -> readVarLong(buf, 10));
    /** STRING: UTF-8 bytes after their VarInt count, at most 32767 characters. */
    public static final class_9139<ByteBuf, String> field_48554 = class_9139.of((buf, s) -> {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // Too long a string throws IllegalArgumentException here, and bad reads below
        // IllegalStateException, where Minecraft's string codec throws netty's EncoderException
        // and DecoderException.
        if (s.length() > 32767 || bytes.length > 32767 * 3)
            throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max 32767)");
        writeVarLong(buf, bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        int n = (int) readVarLong(buf, 5);
        if (n < 0 || n > 32767 * 3 || n > buf.readableBytes())
            throw new IllegalStateException("Bad string length " + n + " (" + buf.readableBytes() + " bytes readable)");
        String s = buf.readCharSequence(n, StandardCharsets.UTF_8).toString();
        if (s.length() > 32767) throw new IllegalStateException("String too long (" + s.length() + " characters, max 32767)");
        return s;
    });

    /** A list: its size as a VarInt, then each element. */
    static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return codec -> class_9139.of((buf, list) -> {
            writeVarLong(buf, list.size());
            for (V v : list) codec.encode(buf, v);
        }, buf -> {
            int n = (int) readVarLong(buf, 5);
            if (n < 0) throw new IllegalStateException("Bad list size " + n);
            List<V> list = new ArrayList<>(Math.min(n, 65536));
            for (int i = 0; i < n; i++) list.add(codec.decode(buf));
            return list;
        });
    }

    private static void writeVarLong(ByteBuf buf, long v) {
        while ((v & ~0x7FL) != 0) {
            buf.writeByte((int) (v & 0x7F) | 0x80);
            v >>>= 7;
        }
        buf.writeByte((int) v);
    }

    private static long readVarLong(ByteBuf buf, int maxBytes) {
        long v = 0;
        for (int i = 0; ; i++) {
            if (i == maxBytes) throw new IllegalStateException("VarInt/VarLong too big (over " + maxBytes + " bytes)");
            byte b = buf.readByte();
            v |= (long) (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) return v;
        }
    }
}
