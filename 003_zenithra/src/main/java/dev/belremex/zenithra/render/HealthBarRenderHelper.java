package dev.belremex.zenithra.render;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

public class HealthBarRenderHelper {
	// Fill dimensions
	private static final float FILL_TO_FRAME_WIDTH_RATIO = 0.78f;
	/**
	 * With a 100 by 12 HUD frame the fill is at most 78 wide and 5.4 tall.
	 */
	private static final float FILL_TO_FRAME_HEIGHT_RATIO = 0.45f;

	// Fill offsets differ between 3D world rendering and 2D HUD rendering
	// 3D: Bar needs to be shifted left (negative) and up (positive) to align with frame
	private static final float FILL_HORIZONTAL_OFFSET_RATIO = -0.35f;
	/**
	 * 3D offsets are relative to the frame centre; with a 1.5 wide frame the fill starts 0.525
	 * left of centre, and with a 0.15 tall frame 0.0435 up.
	 */
	private static final float FILL_VERTICAL_OFFSET_RATIO = 0.29f;

	private HealthBarRenderHelper() {}

	/**
	 * Renders the health bar frame (border) quad.
	 * <p>
	 * This is used to draw the decorative border for health bars in different contexts.
	 * The frame uses a texture with transparency.
	 *
	 * @param bufferSource the buffer source for rendering
	 * @param poseStack the pose stack with transformations applied
	 * @param width the width of the frame
	 * @param height the height of the frame
	 * @param x the X position (used for HUD rendering)
	 * @param y the Y position (used for HUD rendering)
	 * @param use3DRendering true for 3D world rendering (XY plane), false for 2D HUD rendering
	 */
	public static void renderHealthBarFrame(
		class_4597 bufferSource,
		class_4587 poseStack,
		float width,
		float height,
		float x,
		float y,
		boolean use3DRendering
	) {
		class_4588 buffer = bufferSource.getBuffer(class_1921.method_23580(class_2960.method_60655("zenithra", "textures/gui/healthbar_frame.png")));
		Matrix4f matrix = poseStack.method_23760().method_23761();

		// Calculate quad corners and normal based on rendering mode
		float x1, x2, y1, y2;
		// The normal points along Y for world quads and along Z for HUD quads; addVertex uses the
		// same choice for the fill.
		int normalY, normalZ;
		if (use3DRendering) {
			// 3D world rendering: quad facing camera (XY plane)
			float halfWidth = width / 2.0f;
			// In 3D the frame is centred horizontally on the pose origin and rises from it, so
			// x and y are ignored.
			x1 = -halfWidth;
			x2 = halfWidth;
			y1 = 0;
			y2 = height;
			normalY = 1;
			normalZ = 0;
		} else {
			// 2D HUD rendering: quad facing forward (XY plane)
			x1 = x;
			x2 = x + width;
			// In GUI space Y grows downward, so y1 is the bottom edge; it is paired with V 1 below
			// so the texture is not flipped.
			y1 = y + height;  // Bottom
			y2 = y;           // Top
			normalY = 0;
			normalZ = 1;
		}

		// Render frame quad with UV coordinates for texture
		buffer.method_22918(matrix, x1, y1, 0).method_1336(255, 255, 255, 255).method_22913(0.0f, 1.0f).method_22922(655360).method_60803(15728880).method_22914(0.0f, normalY, normalZ);
		// Vertices go around the quad in one direction, bottom-left, top-left, top-right,
		// bottom-right; changing the order changes the winding.
		buffer.method_22918(matrix, x1, y2, 0).method_1336(255, 255, 255, 255).method_22913(0.0f, 0.0f).method_22922(655360).method_60803(15728880).method_22914(0.0f, normalY, normalZ);
		buffer.method_22918(matrix, x2, y2, 0).method_1336(255, 255, 255, 255).method_22913(1.0f, 0.0f).method_22922(655360).method_60803(15728880).method_22914(0.0f, normalY, normalZ);
		buffer.method_22918(matrix, x2, y1, 0).method_1336(255, 255, 255, 255).method_22913(1.0f, 1.0f).method_22922(655360).method_60803(15728880).method_22914(0.0f, normalY, normalZ);
	}

	/**
	 * Renders the health bar fill (green rectangle).
	 * <p>
	 * This is used to draw the actual health indicator in different contexts.
	 * The fill is a solid green color that fills based on health percentage.
	 *
	 * @param bufferSource the buffer source for rendering
	 * @param poseStack the pose stack with transformations applied
	 * @param frameWidth the width of the health bar frame (used for size calculations)
	 * @param frameHeight the height of the health bar frame (used for size calculations)
	 * @param healthPercentage the health percentage (0.0 to 1.0)
	 * @param x the X position (used for HUD rendering)
	 * @param y the Y position (used for HUD rendering)
	 * @param use3DRendering true for 3D world rendering (XY plane), false for 2D HUD rendering
	 */
	public static void renderHealthBarFill(
		class_4597 bufferSource,
		class_4587 poseStack,
		float frameWidth,
		float frameHeight,
		float healthPercentage,
		float x,
		float y,
		boolean use3DRendering
	) {
		// A plain white texture is used so the vertex colour alone gives the fill its colour.
		class_4588 buffer = bufferSource.getBuffer(class_1921.method_23580(class_2960.method_60655("minecraft", "textures/block/white_concrete.png")));
		Matrix4f matrix = poseStack.method_23760().method_23761();

		// Fill dimensions relative to frame size
		float fillWidth = frameWidth * FILL_TO_FRAME_WIDTH_RATIO;
		// Fill size derives only from the frame size, so scaling the frame scales the fill with
		// it.
		float fillHeight = frameHeight * FILL_TO_FRAME_HEIGHT_RATIO;

		// Scale fill width by health percentage
		float actualFillWidth = fillWidth * healthPercentage;

		// Bright green color for the bar fill
		float r = 0.0f;
		float g = 1.0f;
		float b = 0.0f;
		// Alpha below 1 lets the frame texture show slightly through the fill.
		float a = 0.9f;

		// Small Z offset to render in front of frame
		float z = -0.0001f;

		// Calculate fill position based on rendering mode
		float fillX, fillY;
		if (use3DRendering) {
			// 3D world rendering: shift left and up relative to frame center
			fillX = frameWidth * FILL_HORIZONTAL_OFFSET_RATIO;
			fillY = frameHeight * FILL_VERTICAL_OFFSET_RATIO;
		} else {
			// 2D HUD rendering: offset from the frame's position
			fillX = x + frameWidth * 0.15f; // Slightly offset from frame start
			// With a 100 by 12 HUD frame at x 0, the fill starts at x 15 and y 3.24.
			fillY = y + frameHeight * 0.27f;
		}

		// Helper to add a vertex with common parameters
		// Using key parameters: position, color, and normal direction
		addVertex(buffer, matrix, fillX, fillY + fillHeight, z, r, g, b, a, use3DRendering);
		// The fill grows rightward from fillX, so lower health shortens it from the right.
		addVertex(buffer, matrix, fillX, fillY, z, r, g, b, a, use3DRendering);
		addVertex(buffer, matrix, fillX + actualFillWidth, fillY, z, r, g, b, a, use3DRendering);
		addVertex(buffer, matrix, fillX + actualFillWidth, fillY + fillHeight, z, r, g, b, a, use3DRendering);
	}

	/**
	 * Adds a vertex to the buffer with common parameters.
	 * <p>
	 * This is a helper method that encapsulates the repetitive vertex creation code,
	 * making the main rendering method more readable and maintainable.
	 *
	 * @param buffer the vertex consumer
	 * @param matrix the transformation matrix
	 * @param x the X coordinate
	 * @param y the Y coordinate
	 * @param z the Z coordinate
	 * @param r the red component (0-1)
	 * @param g the green component (0-1)
	 * @param b the blue component (0-1)
	 * @param a the alpha component (0-1)
	 * @param use3DRendering true for 3D world rendering, false for 2D HUD rendering
	 */
	private static void addVertex(class_4588 buffer, Matrix4f matrix, float x, float y, float z, float r, float g, float b, float a, boolean use3DRendering) {
		// UV 0,0 samples one texel of the white texture; 15728880 is the full-bright light value
		// also used for the frame.
		buffer.method_22918(matrix, x, y, z)
			.method_22915(r, g, b, a)
			.method_22913(0.0f, 0.0f)
			.method_22922(655360)
			.method_60803(15728880)
			.method_22914(0.0f, use3DRendering ? 1.0f : 0.0f, use3DRendering ? 0.0f : 1.0f);
	}
}
