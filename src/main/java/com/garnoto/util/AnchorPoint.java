package com.garnoto.util;

/**
 * Screen point that a HUD module's position is measured from.
 * The position is the offset from the anchored edge, or from the centre.
 */
public enum AnchorPoint {
    TOP_LEFT("Top Left"),
    TOP_RIGHT("Top Right"),
    BOTTOM_LEFT("Bottom Left"),
    BOTTOM_RIGHT("Bottom Right"),
    CENTER("Center");

    private final String displayName;

    AnchorPoint(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Parses a stored anchor name, falling back to TOP_LEFT when it is unknown.
     */
    public static AnchorPoint fromString(String name) {
        for (AnchorPoint anchor : values()) {
            if (anchor.name().equalsIgnoreCase(name)) {
                return anchor;
            }
        }
        return TOP_LEFT;
    }

    /**
     * Gets the name shown to the player.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Gets the left edge of a box of the given width placed at pos from this anchor.
     */
    public int getAnchoredX(int pos, int totalWidth, int screenWidth) {
        switch (this) {
            case TOP_RIGHT:
            case BOTTOM_RIGHT:
                return screenWidth - totalWidth - pos;
            case CENTER:
                return (screenWidth - totalWidth) / 2 + pos;
            default:
                return pos;
        }
    }

    /**
     * Gets the top edge of a box of the given height placed at pos from this anchor.
     */
    public int getAnchoredY(int pos, int totalHeight, int screenHeight) {
        switch (this) {
            case BOTTOM_LEFT:
            case BOTTOM_RIGHT:
                return screenHeight - totalHeight - pos;
            case CENTER:
                return (screenHeight - totalHeight) / 2 + pos;
            default:
                return pos;
        }
    }
}
