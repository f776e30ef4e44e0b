/*
 * Exercises DragDropHandler on its own, with no game. A drag starts only from a press inside a
 * module's box and follows the mouse by the offset of that press. The position is clamped to the
 * screen size or rounded down to a grid.
 */
package com.garnoto.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DragDropHandlerTest {

    @Test
    void aDragFollowsTheMouseWithinTheScreen() {
        DragDropHandler handler = new DragDropHandler();
        handler.setScreenSize(100, 100);
        assertTrue(handler.startDrag("hit_by", 15, 15, 10, 10, 20, 10));
        assertFalse(handler.startDrag("last_hit", 15, 15, 0, 0, 20, 10));
        assertTrue(handler.isDraggingModule("hit_by"));
        // Pressed at (15, 15) on a box at (10, 10) gives an offset of (5, 5), so the mouse at (35,
        // 45) puts the box at (30, 40).
        assertArrayEquals(new int[]{30, 40}, handler.updateDrag(35, 45));
        // Unclamped this is (195, -55); a 20-wide box on a 100-wide screen can go no further right
        // than 80, and y stops at 0.
        assertArrayEquals(new int[]{80, 0}, handler.stopDrag(200, -50));
        assertFalse(handler.isDragging());
        assertArrayEquals(new int[]{10, 10}, handler.stopDrag(50, 50));
    }

    @Test
    void snapToGridRoundsThePositionDown() {
        DragDropHandler handler = new DragDropHandler();
        handler.setScreenSize(100, 100);
        handler.setSnapToGrid(true, 5);
        handler.startDrag("hit_by", 15, 15, 10, 10, 20, 10);
        // (22, 18) less the (5, 5) offset is (17, 13), rounded down to multiples of 5 as (15, 10).
        assertArrayEquals(new int[]{15, 10}, handler.updateDrag(22, 18));
    }
}
