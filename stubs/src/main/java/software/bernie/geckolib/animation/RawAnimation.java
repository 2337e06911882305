/* Stand-in for GeckoLib's RawAnimation: animation stages by name, each looped or played once. */
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private record Stage(String name, boolean loop) { }
    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenLoop(String animationName) { stages.add(new Stage(animationName, true)); return this; }
    public RawAnimation thenPlay(String animationName) { stages.add(new Stage(animationName, false)); return this; }

    /** Host side: the animation names, in order. */
    public List<String> names() { return stages.stream().map(Stage::name).toList(); }
}
