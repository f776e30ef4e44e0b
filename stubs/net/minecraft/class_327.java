// Stand-in for Minecraft's class_327 (TextRenderer): every character is 6 pixels wide and a
// line is 9 high; there is no font.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    private static final int CHAR_WIDTH = 6;

    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /** Wraps the text at spaces into lines no wider than maxWidth (a longer word stays whole). */
    public List<class_5481> method_1728(class_2561 text, int maxWidth) {
        List<class_5481> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && method_1727(line + " " + word) > maxWidth) {
                lines.add(new class_5481(line));
                line = "";
            }
            line = line.isEmpty() ? word : line + " " + word;
        }
        lines.add(new class_5481(line));
        return lines;
    }

    public String method_27523(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / CHAR_WIDTH)));
    }
}
