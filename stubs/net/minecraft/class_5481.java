// Stand-in for Minecraft's class_5481 (OrderedText): one wrapped line.
package net.minecraft;

public final class class_5481 {
    private final String line;

    public class_5481(String line) {
        this.line = line;
    }

    /**
     * Yields the text; Minecraft's OrderedText toString does not.
     */
    @Override
    public String toString() {
        return line;
    }
}
