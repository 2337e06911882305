/* Stand-in for net.minecraft.class_1087 (BakedModel): gives its quads by cull face. */
package net.minecraft;

import java.util.*;

public interface class_1087 {
    List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random);
}
