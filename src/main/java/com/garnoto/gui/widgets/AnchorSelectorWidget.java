/*
 * Shows a box with five marker squares and lets a left click on one choose the matching
 * AnchorPoint, which is then reported to a callback. getDotPositions works out the five centers
 * from the current bounds on every call. Rendering and click handling both pair the i-th position
 * with the i-th AnchorPoint constant, so the enum's declaration order decides which marker stands
 * for which anchor. The selected anchor is the only mutable state: clicks and setSelectedAnchor
 * change it, and rendering reads it for marker colors and for the name shown beneath the box.
 */
package com.garnoto.gui.widgets;

import com.garnoto.util.AnchorPoint;

import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * Widget de seleção de âncora.
 * Exibe uma representação visual com 5 pontos de âncora
 * para selecionar o ponto base do HUD.
 */
public class AnchorSelectorWidget extends class_339 {

    /**
     * Never null, because the constructor falls back to TOP_LEFT and setSelectedAnchor ignores
     * null, so render can call getDisplayName on it without a check.
     */
    private AnchorPoint selectedAnchor;
    /**
     * May be null; clicks still change the selection but report it to nobody.
     */
    private final Consumer<AnchorPoint> onAnchorChanged;

    // Aparência
    private static final int DOT_SIZE = 8;
    private static final int SELECTED_COLOR = 0xFF55FF55;
    private static final int UNSELECTED_COLOR = 0xFF555555;
    private static final int HOVER_COLOR = 0xFFFFFF55;
    private static final int BG_COLOR = 0xFF222222;
    private static final int BORDER_COLOR = 0xFF444444;

    public AnchorSelectorWidget(int x, int y, int width, int height,
                                 AnchorPoint initial, Consumer<AnchorPoint> onAnchorChanged) {
        super(x, y, width, height, class_2561.method_43470("Anchor"));
        this.selectedAnchor = initial != null ? initial : AnchorPoint.TOP_LEFT;
        this.onAnchorChanged = onAnchorChanged;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Fundo
        context.method_25294(method_46426(), method_46427(), method_46426() + method_25368(),
                method_46427() + method_25364(), BG_COLOR);

        // Borda
        drawBorder(context, method_46426(), method_46427(), method_25368(), method_25364(), BORDER_COLOR);

        // Desenhar pontos de âncora
        int[][] dotPositions = getDotPositions();
        AnchorPoint[] anchors = AnchorPoint.values();

        // Stops at the shorter of the enum constants and the five positions, so any extra constant
        // gets no marker and any unmatched position is never drawn.
        for (int i = 0; i < anchors.length && i < dotPositions.length; i++) {
            int dotX = dotPositions[i][0];
            int dotY = dotPositions[i][1];
            boolean isSelected = anchors[i] == selectedAnchor;
            // The hover box reaches DOT_SIZE / 2 = 4 pixels each way from the center, inclusive,
            // matching the drawn square; a center at 18 counts as hovered for mouseX 14 through
            // 22.
            boolean isHovered = mouseX >= dotX - DOT_SIZE / 2 && mouseX <= dotX + DOT_SIZE / 2
                    && mouseY >= dotY - DOT_SIZE / 2 && mouseY <= dotY + DOT_SIZE / 2;

            int color;
            // Selection is tested before hover, so the chosen marker keeps its color under the
            // cursor.
            if (isSelected) {
                color = SELECTED_COLOR;
            } else if (isHovered) {
                color = HOVER_COLOR;
            } else {
                color = UNSELECTED_COLOR;
            }

            context.method_25294(dotX - DOT_SIZE / 2, dotY - DOT_SIZE / 2,
                    dotX + DOT_SIZE / 2, dotY + DOT_SIZE / 2, color);
        }

        // Desenhar label do anchor atual
        class_310 client = class_310.method_1551();
        String anchorName = selectedAnchor.getDisplayName();
        int textWidth = client.field_1772.method_1727(anchorName);
        // The name is centered across the width and drawn 2 pixels below the bottom edge, outside
        // the widget's own height; with width 60 and a 40-pixel name it starts 10 pixels in.
        context.method_25303(client.field_1772, anchorName,
                method_46426() + (method_25368() - textWidth) / 2, method_46427() + method_25364() + 2, 0xFFAAAAAA);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        // Goes on only when both fields are true and method_74245 returns 0; otherwise it reports
        // not handled.
        if (!this.field_22763 || !this.field_22764 || click.method_74245() != 0) return false;

        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        if (!this.method_25405(mouseX, mouseY)) return false;

        // Verificar clique em pontos (área de clique maior que o ponto desenhado)
        int[][] dotPositions = getDotPositions();
        AnchorPoint[] anchors = AnchorPoint.values();

        for (int i = 0; i < anchors.length && i < dotPositions.length; i++) {
            int dotX = dotPositions[i][0];
            int dotY = dotPositions[i][1];

            // The click area is twice the drawn half-size, the full DOT_SIZE of 8 each way, so a
            // center at 18 accepts 10 through 26. When areas overlap on a small widget, the lowest
            // matching index wins.
            if (mouseX >= dotX - DOT_SIZE && mouseX <= dotX + DOT_SIZE
                    && mouseY >= dotY - DOT_SIZE && mouseY <= dotY + DOT_SIZE) {
                // Re-clicking the current marker still fires the callback.
                selectedAnchor = anchors[i];
                if (onAnchorChanged != null) {
                    onAnchorChanged.accept(selectedAnchor);
                }
                return true;
            }
        }

        // A click inside the bounds but away from every marker leaves the selection unchanged and
        // passes the event on.
        return false;
    }

    /**
     * Calcula as posições dos 5 pontos de âncora na área do widget,
     * na mesma ordem de AnchorPoint.values().
     */
    private int[][] getDotPositions() {
        // Markers sit 8 pixels in from each edge, so x 10 and width 60 give left 18, right 62 and
        // center 40. Bounds are read on each call, so moving or resizing the widget moves the
        // markers without any cached state.
        int margin = 8;
        int left = method_46426() + margin;
        int right = method_46426() + method_25368() - margin;
        int top = method_46427() + margin;
        int bottom = method_46427() + method_25364() - margin;
        int centerX = method_46426() + method_25368() / 2;
        int centerY = method_46427() + method_25364() / 2;

        return new int[][]{
                {left, top},
                {right, top},
                {left, bottom},
                {right, bottom},
                {centerX, centerY}
        };
    }

    /**
     * Four one-pixel strips along the top, bottom, left and right edges, all kept inside the w by
     * h area.
     */
    private void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(x, y, x + w, y + 1, color);
        context.method_25294(x, y + h - 1, x + w, y + h, color);
        context.method_25294(x, y, x + 1, y + h, color);
        context.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    // ========== Getters/Setters ==========

    public AnchorPoint getSelectedAnchor() { return selectedAnchor; }
    /**
     * Unlike a click, this does not call the callback, and null keeps the current selection.
     */
    public void setSelectedAnchor(AnchorPoint anchor) {
        if (anchor != null) this.selectedAnchor = anchor;
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
