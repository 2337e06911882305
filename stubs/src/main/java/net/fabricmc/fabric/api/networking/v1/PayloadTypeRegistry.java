/* Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, one registry per direction. */
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.*;

public interface PayloadTypeRegistry<B extends ByteBuf> {
    static PayloadTypeRegistry<ByteBuf> playC2S() { return Registry.C2S; }
    static PayloadTypeRegistry<ByteBuf> playS2C() { return Registry.S2C; }
    <T extends net.minecraft.class_8710> Object register(net.minecraft.class_8710.class_9154<T> id, net.minecraft.class_9139<? super B, T> codec);

    /** Host side: one direction's codecs, and the trip of a payload through them. */
    final class Registry implements PayloadTypeRegistry<ByteBuf> {
        public static final Registry C2S = new Registry("play C2S"), S2C = new Registry("play S2C");
        private final String name;
        private final Map<class_8710.class_9154<?>, class_9139<? super ByteBuf, ?>> codecs = new HashMap<>();

        private Registry(String name) {
            this.name = name;
        }

        @Override
        public <T extends class_8710> Object register(class_8710.class_9154<T> id, class_9139<? super ByteBuf, T> codec) {
            if (codecs.putIfAbsent(id, codec) != null) throw new IllegalArgumentException("Packet type " + id.id() + " is already registered (" + name + ")");
            return id;
        }

        public boolean has(class_8710.class_9154<?> id) {
            return codecs.containsKey(id);
        }

        /** Encodes the payload into a fresh buffer with its registered codec and decodes it back, as the other side would. */
        @SuppressWarnings("unchecked")
        public <T extends class_8710> T carry(T payload) {
            var codec = (class_9139<ByteBuf, T>) codecs.get(payload.method_56479());
            if (codec == null) throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered (" + name + ")");
            ByteBuf buf = Unpooled.buffer();
            try {
                codec.encode(buf, payload);
                T decoded = codec.decode(buf);
                if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.method_56479().id() + " left " + buf.readableBytes() + " bytes unread");
                return decoded;
            } finally {
                buf.release();
            }
        }
    }
}
