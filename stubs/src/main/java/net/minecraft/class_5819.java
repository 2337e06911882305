/* Stand-in for Minecraft's Random: a seeded java.util.Random. */
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);
    double method_43058();
    float method_43057();

    static class_5819 create(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            public int method_43048(int bound) { return random.nextInt(bound); }
            public double method_43058() { return random.nextDouble(); }
            public float method_43057() { return random.nextFloat(); }
        };
    }
}
