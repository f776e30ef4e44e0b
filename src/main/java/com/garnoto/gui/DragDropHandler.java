package com.garnoto.gui;

import com.garnoto.util.MathUtil;

/**
 * Handles drag and drop functionality for HUD movement.
 * Provides smooth dragging with bounds checking.
 */
public class DragDropHandler {
    
    private boolean isDragging = false;
    private int dragStartX = 0;
    private int dragStartY = 0;
    private int elementStartX = 0;
    private int elementStartY = 0;
    private int elementWidth = 0;
    private int elementHeight = 0;
    private String draggedModuleId = null;
    
    private int screenWidth = 0;
    private int screenHeight = 0;
    private boolean snapToGrid = false;
    private int gridSize = 5;
    
    /**
     * Sets the screen dimensions for bounds checking.
     */
    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }
    
    /**
     * Sets snap-to-grid configuration.
     */
    public void setSnapToGrid(boolean enabled, int gridSize) {
        this.snapToGrid = enabled;
        // Raised to at least 1, so the division in updateDrag never divides by zero.
        this.gridSize = Math.max(1, gridSize);
    }
    
    /**
     * Starts dragging an element.
     */
    public boolean startDrag(String moduleId, int mouseX, int mouseY, int elemX, int elemY, int elemW, int elemH) {
        // A second start during a drag is refused, and the first drag's state stays as it was.
        if (isDragging) return false;
        
        this.isDragging = true;
        this.draggedModuleId = moduleId;
        this.dragStartX = mouseX;
        this.dragStartY = mouseY;
        this.elementStartX = elemX;
        this.elementStartY = elemY;
        this.elementWidth = elemW;
        this.elementHeight = elemH;
        
        return true;
    }
    
    /**
     * Updates drag position.
     * Returns the new position, or {0, 0} if not dragging.
     */
    public int[] updateDrag(int mouseX, int mouseY) {
        if (!isDragging) return new int[]{0, 0};
        
        // Movement is relative to the drag start, so the grab point inside the element stays
        // fixed. Example: element at 100, grabbed at 130, mouse moved to 150, new x = 120.
        int deltaX = mouseX - dragStartX;
        int deltaY = mouseY - dragStartY;
        
        int newX = elementStartX + deltaX;
        int newY = elementStartY + deltaY;
        
        // Apply bounds checking
        newX = MathUtil.clamp(newX, 0, Math.max(0, screenWidth - elementWidth));
        // For both axes the upper bound floors at 0, so an element larger than the screen pins to
        // 0 instead of getting an inverted range.
        newY = MathUtil.clamp(newY, 0, Math.max(0, screenHeight - elementHeight));
        
        // Apply snap-to-grid
        if (snapToGrid) {
            // Snapping runs after clamping and rounds down, so the result stays in bounds.
            // Example: grid 5, x 123 becomes 120.
            newX = (newX / gridSize) * gridSize;
            newY = (newY / gridSize) * gridSize;
        }
        
        return new int[]{newX, newY};
    }
    
    /**
     * Stops dragging and returns final position.
     */
    public int[] stopDrag(int mouseX, int mouseY) {
        // With no drag active this returns the last drag's start position, or (0, 0) before any
        // drag, unlike updateDrag.
        if (!isDragging) return new int[]{elementStartX, elementStartY};
        
        // Computed before the flag is cleared, because updateDrag returns {0, 0} once isDragging
        // is false.
        int[] finalPos = updateDrag(mouseX, mouseY);
        
        this.isDragging = false;
        this.draggedModuleId = null;
        
        return finalPos;
    }
    
    /**
     * Cancels the drag operation.
     */
    public void cancelDrag() {
        // The start fields are kept, so getElementStartX/Y still give the position from before the
        // drag.
        isDragging = false;
        draggedModuleId = null;
    }
    
    /**
     * Checks if a drag is in progress.
     */
    public boolean isDragging() {
        return isDragging;
    }
    
    /**
     * Gets the module ID currently being dragged.
     */
    public String getDraggedModuleId() {
        return draggedModuleId;
    }
    
    /**
     * Checks if a specific module is being dragged.
     */
    public boolean isDraggingModule(String moduleId) {
        return isDragging && moduleId != null && moduleId.equals(draggedModuleId);
    }
    
    /**
     * Gets the element's start position at drag start.
     */
    public int getElementStartX() {
        return elementStartX;
    }
    
    /**
     * Gets the element's start position at drag start.
     */
    public int getElementStartY() {
        return elementStartY;
    }
    
    /**
     * Helper method to check if a point is within bounds.
     */
    public static boolean isPointInBounds(double mouseX, double mouseY, int boundsX, int boundsY, int boundsW, int boundsH) {
        // Edges are inclusive, so a box w wide matches w + 1 columns.
        return mouseX >= boundsX && mouseX <= boundsX + boundsW &&
               mouseY >= boundsY && mouseY <= boundsY + boundsH;
    }
}
