/*
 * Renders slimes through the inherited renderer. Only for SlimeBossEntity instances, it then
 * scales all three axes by a further 2.
 */
package dev.belremex.zenithra.render;

import dev.belremex.zenithra.entity.slimeboss.SlimeBossEntity;

import net.minecraft.class_1621;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_945;

/**
 * Renderer for SlimeBossEntity using actual slime textures.
 */
public class SlimeBossRenderer extends class_945 {

	public SlimeBossRenderer(class_5617.class_5618 context) {
		super(context);
	}

	@Override
	protected void method_4118(class_1621 entity, class_4587 poseStack, float partialTick) {
		super.method_4118(entity, poseStack, partialTick);

		// This runs after super, so the 2× multiplies whatever scaling super already applied, and
		// other slimes are left unchanged.
		if (entity instanceof SlimeBossEntity) {
			float scale = 2.0f;
			poseStack.method_22905(scale, scale, scale);
		}
	}

}
