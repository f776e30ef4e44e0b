/*
 * Shows a full-screen editor where each enabled HUD box is previewed with fixed sample text at its
 * ModConfig position and can be moved with the left mouse button. A press finds the box under the
 * cursor and records the cursor's offset into it. Each drag event then writes a clamped position
 * straight into the config fields, and a release or closing the screen calls configManager.save().
 * Modules are addressed by one fixed index (0 targetDistance, 1 lastHit, 2 hitBy, 3
 * opponentTracker), and every array and switch here depends on that order.
 */
package com.garnoto.gui;

import com.garnoto.GarnoTo;
import com.garnoto.config.ConfigManager;
import com.garnoto.config.ModConfig;
import com.garnoto.hud.HudModule;
import com.garnoto.hud.HudRenderer;
import com.garnoto.util.MathUtil;

import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Full-screen HUD editor with drag and drop functionality.
 * Allows players to visually reposition HUD modules.
 */
public class HudEditorScreen extends class_437 {
    /**
     * Screen switched back to by method_25419 when the editor closes.
     */
    private final class_437 parent;
    private final ConfigManager configManager;
    /**
     * The same ModConfig object is used throughout, and drags change its fields in place, so the
     * preview and the hit tests see each new position before any save.
     */
    private final ModConfig config;
    
    /**
     * Taken from the HudRenderer list on a press and used only to recover its index through
     * getModuleIndex, for the selection outline and for which config fields a drag writes.
     */
    private HudModule draggingModule;
    /**
     * Cursor position minus the box's top-left corner at press time, so the grabbed point stays
     * under the cursor while the box moves.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    /**
     * Set by every press that lands on a box, even if draggingModule stayed unset; a drag moves
     * nothing unless both are set.
     */
    private boolean isDragging;
    
    private static final int PREVIEW_BG_COLOR = 0x40000000;
    private static final int SELECTED_OUTLINE_COLOR = 0xFF55FF55;
    private static final int HOVER_OUTLINE_COLOR = 0xFFFFFF55;
    
    /**
     * Creates a new HUD editor screen.
     */
    protected HudEditorScreen(class_437 parent) {
        super(class_2561.method_43470("HUD Editor - Drag modules to reposition"));
        this.parent = parent;
        this.configManager = GarnoTo.getInstance().getConfigManager();
        this.config = configManager.getConfig();
        this.draggingModule = null;
        this.isDragging = false;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
    }
    
    /**
     * Draws back to front: dimmed background, title at y 5, help line at y 17, the module boxes,
     * the faint grid over them, and finally the superclass call.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw semi-transparent background
        context.method_25294(0, 0, this.field_22789, this.field_22790, PREVIEW_BG_COLOR);
        
        // Draw title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 5, 0xFFFFFFFF);
        
        // Draw help text
        context.method_27534(this.field_22793, 
            class_2561.method_43470("§7Press ESC to save and exit | Drag modules to reposition"),
            this.field_22789 / 2, 17, 0xFFAAAAAA);
        
        // Render preview modules
        renderPreviewModules(context, mouseX, mouseY);
        
        // Render grid
        renderGridLines(context);
        
        super.method_25394(context, mouseX, mouseY, delta);
    }
    
    /**
     * Renders preview modules at their current positions.
     */
    private void renderPreviewModules(class_332 context, int mouseX, int mouseY) {
        // These fixed sample texts give each box its size; getModuleAtPosition repeats the same
        // strings, and they must stay equal there or the clickable area would differ from the
        // drawn box.
        String[] moduleNames = {"Target Distance", "Last Hit", "Hit By", "Opponent Tracker"};
        String[] previewTexts = {
            "Distance: 3.42 blocks",
            "Last Hit: 2.87 blocks",
            "Hit By: 3.04 blocks",
            "⚔ Steve | 4.32 blocks"
        };
        
        int[][] positions = {
            {config.targetDistance.posX, config.targetDistance.posY},
            {config.lastHit.posX, config.lastHit.posY},
            {config.hitBy.posX, config.hitBy.posY},
            {config.opponentTracker.posX, config.opponentTracker.posY}
        };
        
        int[] textColors = {
            config.targetDistance.textColor,
            config.lastHit.textColor,
            config.hitBy.textColor,
            config.opponentTracker.textColor
        };
        
        boolean[] enabled = {
            config.targetDistance.enabled,
            config.lastHit.enabled,
            config.hitBy.enabled,
            config.opponentTracker.enabled
        };
        
        // Boxes are drawn in index order, so a higher index paints over a lower one where they
        // overlap.
        for (int i = 0; i < moduleNames.length; i++) {
            // Disabled modules are neither drawn nor hit-tested, so they cannot be dragged here.
            if (!enabled[i]) continue;
            
            int x = positions[i][0];
            int y = positions[i][1];
            
            String text = previewTexts[i];
            int textWidth = this.field_22793.method_1727(text);
            int padding = 2;
            // Box size is the method_1727 text width and field_2000 height, each plus 2 pixels of
            // padding on both sides; a text width of 100 and a field_2000 of 9 give a 104 by 13
            // box.
            int totalWidth = textWidth + padding * 2;
            int totalHeight = this.field_22793.field_2000 + padding * 2;
            
            // Draw preview background
            context.method_25294(x, y, x + totalWidth, y + totalHeight, 0x80000000);
            
            // Check if hovering over this module
            boolean isHovered = mouseX >= x && mouseX <= x + totalWidth &&
                              mouseY >= y && mouseY <= y + totalHeight;
            
            // Draw outline
            if (isHovered) {
                drawOutline(context, x, y, totalWidth, totalHeight, HOVER_OUTLINE_COLOR);
            }
            
            // Draw selection outline during drag
            if (draggingModule != null && getModuleIndex(draggingModule) == i) {
                // The green outline is drawn after the yellow hover outline, so the box being
                // dragged shows green even while it is hovered.
                drawOutline(context, x, y, totalWidth, totalHeight, SELECTED_OUTLINE_COLOR);
            }
            
            // Draw text
            context.method_25303(this.field_22793, text, x + padding, y + padding, textColors[i]);
            
            // Draw label
            context.method_25303(this.field_22793, "§8" + moduleNames[i], x, y - 10, 0xFF888888);
        }
    }
    
    /**
     * Draws an outline rectangle.
     */
    private void drawOutline(class_332 context, int x, int y, int w, int h, int color) {
        // Top
        context.method_25294(x, y, x + w, y + 1, color);
        // Bottom
        context.method_25294(x, y + h - 1, x + w, y + h, color);
        // Left
        context.method_25294(x, y, x + 1, y + h, color);
        // Right
        context.method_25294(x + w - 1, y, x + w, y + h, color);
    }
    
    /**
     * Renders alignment grid lines.
     */
    private void renderGridLines(class_332 context) {
        // Faint translucent white lines at one quarter, one half and three quarters of each
        // dimension, each one pixel wide; with a width of 400, the vertical lines fall at x 100,
        // 200 and 300.
        int gridColor = 0x20FFFFFF;
        
        // Draw center lines
        context.method_25294(this.field_22789 / 2, 0, this.field_22789 / 2 + 1, this.field_22790, gridColor);
        context.method_25294(0, this.field_22790 / 2, this.field_22789, this.field_22790 / 2 + 1, gridColor);
        
        // Draw quarter lines
        context.method_25294(this.field_22789 / 4, 0, this.field_22789 / 4 + 1, this.field_22790, gridColor);
        context.method_25294(this.field_22789 * 3 / 4, 0, this.field_22789 * 3 / 4 + 1, this.field_22790, gridColor);
        context.method_25294(0, this.field_22790 / 4, this.field_22789, this.field_22790 / 4 + 1, gridColor);
        context.method_25294(0, this.field_22790 * 3 / 4, this.field_22789, this.field_22790 * 3 / 4 + 1, gridColor);
    }
    
    /**
     * Left button only (method_74245 of 0); a press on a box starts a drag and consumes the event,
     * and any other press goes to the superclass.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() == 0) { // Left click
            double mouseX = click.comp_4798();
            double mouseY = click.comp_4799();
            
            // Check if clicking on a module
            int moduleIndex = getModuleAtPosition(mouseX, mouseY);
            if (moduleIndex >= 0) {
                startDragging(moduleIndex, mouseX, mouseY);
                return true;
            }
        }
        return super.method_25402(click, doubled);
    }
    
    /**
     * A release ends the drag and saves the config once per drag, not on every movement.
     */
    @Override
    public boolean method_25406(class_11909 click) {
        if (click.method_74245() == 0 && isDragging) {
            stopDragging();
            return true;
        }
        return super.method_25406(click);
    }
    
    /**
     * Cursor position is the click coordinates plus offsetX and offsetY, minus the stored drag
     * offset. Example: a press at (120, 40) on a box at (100, 30) gives an offset of (20, 10), so
     * the cursor at (200, 80) puts the box at (180, 70).
     */
    @Override
    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        if (click.method_74245() == 0 && isDragging && draggingModule != null) {
            double mouseX = click.comp_4798() + offsetX;
            double mouseY = click.comp_4799() + offsetY;
            
            // Calculate new position
            int newX = MathUtil.clamp((int)mouseX - dragOffsetX, 0, this.field_22789 - 50);
            // Upper limits use fixed margins of 50 and 15 pixels from the right and bottom edges,
            // not the measured box size.
            int newY = MathUtil.clamp((int)mouseY - dragOffsetY, 0, this.field_22790 - 15);
            
            // Update module position
            int moduleIndex = getModuleIndex(draggingModule);
            // For an unknown id getModuleIndex gives -1, which matches no case in
            // setModulePosition, so nothing moves.
            setModulePosition(moduleIndex, newX, newY);
            
            return true;
        }
        return super.method_25403(click, offsetX, offsetY);
    }
    
    /**
     * Gets the module index at the given mouse position.
     */
    private int getModuleAtPosition(double mouseX, double mouseY) {
        int[][] positions = {
            {config.targetDistance.posX, config.targetDistance.posY},
            {config.lastHit.posX, config.lastHit.posY},
            {config.hitBy.posX, config.hitBy.posY},
            {config.opponentTracker.posX, config.opponentTracker.posY}
        };
        
        boolean[] enabled = {
            config.targetDistance.enabled,
            config.lastHit.enabled,
            config.hitBy.enabled,
            config.opponentTracker.enabled
        };
        
        String[] previewTexts = {
            "Distance: 3.42 blocks",
            "Last Hit: 2.87 blocks",
            "Hit By: 3.04 blocks",
            "⚔ Steve | 4.32 blocks"
        };
        
        // Walks from the highest index down so that, where boxes overlap, the one drawn last, and
        // therefore on top, is picked; the edge tests are inclusive, like the hover test in
        // renderPreviewModules.
        for (int i = positions.length - 1; i >= 0; i--) { // Reverse for z-order
            if (!enabled[i]) continue;
            
            int x = positions[i][0];
            int y = positions[i][1];
            int textWidth = this.field_22793.method_1727(previewTexts[i]);
            int padding = 2;
            int totalWidth = textWidth + padding * 2;
            int totalHeight = this.field_22793.field_2000 + padding * 2;
            
            if (mouseX >= x && mouseX <= x + totalWidth &&
                mouseY >= y && mouseY <= y + totalHeight) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Starts dragging a module.
     */
    private void startDragging(int moduleIndex, double mouseX, double mouseY) {
        // The renderer list is read at the same index as the config arrays; if the index is
        // outside that list, draggingModule keeps its value, which is null before the first drag
        // and after each finished one.
        HudRenderer renderer = GarnoTo.getInstance().getHudRenderer();
        List<HudModule> modules = renderer.getModules();
        
        if (moduleIndex >= 0 && moduleIndex < modules.size()) {
            draggingModule = modules.get(moduleIndex);
        }
        
        // Calculate offset from mouse to module position
        int[][] positions = {
            {config.targetDistance.posX, config.targetDistance.posY},
            {config.lastHit.posX, config.lastHit.posY},
            {config.hitBy.posX, config.hitBy.posY},
            {config.opponentTracker.posX, config.opponentTracker.posY}
        };
        
        if (moduleIndex >= 0 && moduleIndex < positions.length) {
            dragOffsetX = (int)mouseX - positions[moduleIndex][0];
            dragOffsetY = (int)mouseY - positions[moduleIndex][1];
        }
        
        isDragging = true;
    }
    
    /**
     * Stops dragging and saves changes.
     */
    private void stopDragging() {
        // Clearing both fields means later drag events do nothing until the next press; save runs
        // on every release, even when the box did not move.
        draggingModule = null;
        isDragging = false;
        configManager.save();
    }
    
    /**
     * Sets a module's position directly in config.
     */
    private void setModulePosition(int moduleIndex, int x, int y) {
        // Cases follow the fixed index order; any other index, such as -1, leaves the config
        // unchanged.
        switch (moduleIndex) {
            case 0:
                config.targetDistance.posX = x;
                config.targetDistance.posY = y;
                break;
            case 1:
                config.lastHit.posX = x;
                config.lastHit.posY = y;
                break;
            case 2:
                config.hitBy.posX = x;
                config.hitBy.posY = y;
                break;
            case 3:
                config.opponentTracker.posX = x;
                config.opponentTracker.posY = y;
                break;
        }
    }
    
    /**
     * Gets the index of a module by its ID.
     */
    private int getModuleIndex(HudModule module) {
        // Maps a module's id back to the fixed index; these ids must match what the HudRenderer
        // modules return from getModuleId.
        if (module == null) return -1;
        switch (module.getModuleId()) {
            case "target_distance": return 0;
            case "last_hit": return 1;
            case "hit_by": return 2;
            case "opponent_tracker": return 3;
            default: return -1;
        }
    }
    
    /**
     * Closing saves first and then returns to the parent screen when field_22787 is set; the save
     * happens either way.
     */
    @Override
    public void method_25419() {
        configManager.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }
    
    @Override
    public boolean method_25421() {
        return false;
    }
}
