/*
 * Draws one padded text box on the HUD and records where it landed, so that mouse checks can find
 * it later. Subclasses supply every setting through the abstract getters. They also decide,
 * through isEnabled, shouldRender and buildDisplayText, whether anything is drawn at all. Each
 * frame, render anchors and scales the box, then paints the background, then the outline, then the
 * text. The visible flag and the lastRendered bounds are written only by render and are read by
 * isMouseOver and the getters, so they always describe the latest render call that got that far.
 */
package com.garnoto.hud;

import com.garnoto.config.ModConfig;
import com.garnoto.util.AnchorPoint;
import com.garnoto.util.ColorUtil;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public abstract class HudModule {
    protected final String moduleId;
    protected final String moduleName;
    protected final ModConfig config;

    /**
     * These start as false and zero. Callers such as HudRenderer.getModuleAt check isVisible
     * before trusting the bounds.
     */
    protected boolean visible;
    protected int lastRenderedX;
    protected int lastRenderedY;
    protected int lastRenderedWidth;
    protected int lastRenderedHeight;

    public HudModule(String moduleId, String moduleName, ModConfig config) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.config = config;
        this.visible = false;
        this.lastRenderedX = 0;
        this.lastRenderedY = 0;
        this.lastRenderedWidth = 0;
        this.lastRenderedHeight = 0;
    }

    public abstract boolean isEnabled();
    public abstract boolean shouldRender();
    public abstract String buildDisplayText();
    public abstract int getPosX();
    public abstract int getPosY();
    public abstract String getAnchorName();
    public abstract float getScale();
    public abstract int getTextColor();
    public abstract int getBackgroundColor();
    public abstract int getShadowColor();
    public abstract int getOutlineColor();
    public abstract boolean isTextShadowEnabled();
    public abstract boolean isBackgroundEnabled();
    public abstract boolean isOutlineEnabled();
    public abstract int getPadding();
    public abstract int getLineHeight();
    public abstract float getOpacity();
    public abstract float getFontScale();

    /**
     * The checks run in order: disabled, not wanted, then null or empty text. Each one clears
     * visible and returns without drawing, and leaves the bounds from the last drawn frame
     * untouched.
     */
    public void render(class_332 drawContext, class_9779 tickCounter) {
        if (!isEnabled() || !shouldRender()) {
            visible = false;
            return;
        }

        String text = buildDisplayText();
        if (text == null || text.isEmpty()) {
            visible = false;
            return;
        }

        visible = true;

        class_310 client = class_310.method_1551();
        // visible has already been set true at this point, so returning here keeps it true along
        // with the bounds from an earlier frame.
        if (client.method_22683() == null) return;

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        class_327 textRenderer = client.field_1772;

        int textWidth = textRenderer.method_1727(text);
        // Height comes from the configured line height, while width is measured from the actual
        // text by the text renderer.
        int textHeight = getLineHeight();

        AnchorPoint anchor = AnchorPoint.fromString(getAnchorName());
        int padding = getPadding();

        // Padding is added on both sides. For example, text 50 wide with padding 3 gives a box 56
        // wide before scaling.
        int totalWidth = textWidth + padding * 2;
        int totalHeight = textHeight + padding * 2;

        // The two factors multiply: a scale of 2 with a font scale of 1.5 draws everything at 3x.
        float scale = getScale() * getFontScale();
        float opacity = getOpacity();

        // Anchored and hit-tested by the size the box takes on screen once scaled
        int x = anchor.getAnchoredX(getPosX(), (int)(totalWidth * scale), screenWidth);
        int y = anchor.getAnchoredY(getPosY(), (int)(totalHeight * scale), screenHeight);

        // The stored bounds are screen pixels after scaling, truncated to int. For example, a
        // 56-wide box at scale 2 records a width of 112, which is the size isMouseOver tests
        // against.
        lastRenderedX = x;
        lastRenderedY = y;
        lastRenderedWidth = (int)(totalWidth * scale);
        lastRenderedHeight = (int)(totalHeight * scale);

        // This push must pair with the pop at the end; both use the same scale test, so they stay
        // matched. Dividing the anchored position by scale puts the box back on that screen spot
        // once the matrix scales it up: x 100 at scale 2 becomes 50 and is drawn at 100.
        if (scale != 1.0f) {
            drawContext.method_51448().pushMatrix();
            drawContext.method_51448().scale(scale, scale);
            x = (int)(x / scale);
            y = (int)(y / scale);
        }

        if (isBackgroundEnabled()) {
            int bgColor = ColorUtil.applyOpacity(getBackgroundColor(), opacity);
            drawContext.method_25294(x, y, x + totalWidth, y + totalHeight, bgColor);
        }

        // The outline is four one-pixel strips along the inner edges of the box. They are drawn
        // after the background so they sit on top of it.
        if (isOutlineEnabled()) {
            int outlineColor = ColorUtil.applyOpacity(getOutlineColor(), opacity);
            drawContext.method_25294(x, y, x + totalWidth, y + 1, outlineColor);
            drawContext.method_25294(x, y + totalHeight - 1, x + totalWidth, y + totalHeight, outlineColor);
            drawContext.method_25294(x, y, x + 1, y + totalHeight, outlineColor);
            drawContext.method_25294(x + totalWidth - 1, y, x + totalWidth, y + totalHeight, outlineColor);
        }

        // Opacity is applied to each colour separately through ColorUtil.applyOpacity, so text,
        // background and outline fade together.
        int textColor = ColorUtil.applyOpacity(getTextColor(), opacity);

        int textX = x + padding;
        int textY = y + padding;

        // The shadow setting chooses between two draw calls. The second call passes false as its
        // last argument.
        if (isTextShadowEnabled()) {
            drawContext.method_25303(textRenderer, text, textX, textY, textColor);
        } else {
            drawContext.method_51433(textRenderer, text, textX, textY, textColor, false);
        }

        if (scale != 1.0f) {
            drawContext.method_51448().popMatrix();
        }
    }

    public String getModuleId() { return moduleId; }
    public String getModuleName() { return moduleName; }
    public boolean isVisible() { return visible; }
    public int getLastRenderedX() { return lastRenderedX; }
    public int getLastRenderedY() { return lastRenderedY; }
    public int getLastRenderedWidth() { return lastRenderedWidth; }
    public int getLastRenderedHeight() { return lastRenderedHeight; }

    /**
     * All four edges are inclusive. A box at x 10 with width 112 matches mouse x from 10 through
     * 122.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= lastRenderedX && mouseX <= lastRenderedX + lastRenderedWidth &&
               mouseY >= lastRenderedY && mouseY <= lastRenderedY + lastRenderedHeight;
    }
}
