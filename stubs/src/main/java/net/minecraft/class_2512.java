/* Stand-in for net.minecraft.class_2512 (NbtHelper / NbtUtils): block positions to and from NBT. */
package net.minecraft;

import java.util.Optional;

public final class class_2512 {
    private class_2512() {}

    /** A position as a compound of X, Y, Z. */
    public static class_2520 method_10692(class_2338 pos) {
        class_2487 tag = new class_2487();
        tag.method_10569("X", pos.method_10263());
        tag.method_10569("Y", pos.method_10264());
        tag.method_10569("Z", pos.method_10260());
        return tag;
    }

    /** The position stored under key by method_10692, if there is one. */
    public static Optional<class_2338> method_10691(class_2487 nbt, String key) {
        if (!(nbt.get(key) instanceof class_2487 p) || !p.method_10545("X") || !p.method_10545("Y") || !p.method_10545("Z")) return Optional.empty();
        return Optional.of(new class_2338(p.method_10550("X"), p.method_10550("Y"), p.method_10550("Z")));
    }
}
