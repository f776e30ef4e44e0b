package com.garnoto.util;

public class TextFormatter {
    
    /**
     * Format distance text with placeholders
     * 
     * Supported placeholders:
     * {distance} - Formatted distance value
     * {player} - Player name
     * {unit} - Distance unit label
     * 
     * Examples:
     * "Distance: {distance} {unit}" -> "Distance: 3.24 blocks"
     */
    public static String format(String template, double distance, int decimalPlaces, String unitLabel, String playerName) {
        // A null or empty template yields "", not the bare number.
        if (template == null || template.isEmpty()) {
            return "";
        }
        
        String result = template;
        
        // Format distance
        String formattedDistance = MathUtil.formatDouble(distance, decimalPlaces);
        
        // Replace placeholders
        result = result.replace("{distance}", formattedDistance);
        
        // Replacements run in sequence, so a player name containing "{unit}" also gets that text
        // replaced.
        if (playerName != null) {
            result = result.replace("{player}", playerName);
        } else {
            result = result.replace("{player}", "Unknown");
        }
        
        // A null or empty label removes the placeholder but keeps surrounding spaces. For example,
        // "{distance} {unit}" ends with a trailing space.
        if (unitLabel != null && !unitLabel.isEmpty()) {
            result = result.replace("{unit}", unitLabel);
        } else {
            result = result.replace("{unit}", "");
        }
        
        return result;
    }
    
    /**
     * Simpler overload with fewer parameters
     */
    public static String format(String template, double distance, int decimalPlaces, String unitLabel) {
        return format(template, distance, decimalPlaces, unitLabel, null);
    }
    
    /**
     * Simplest overload - just distance formatting
     */
    public static String format(String template, double distance, int decimalPlaces) {
        return format(template, distance, decimalPlaces, null, null);
    }
    
    /**
     * Build a readable distance string
     */
    public static String buildDistanceText(String textFormat, double distance, int decimalPlaces, String unitLabel, String playerName) {
        // Without a template, the result is the formatted value, plus a space and the label when
        // one is given. The player name is not used in this case.
        if (textFormat == null || textFormat.isEmpty()) {
            // Default format if none provided
            String formatted = MathUtil.formatDouble(distance, decimalPlaces);
            if (unitLabel != null && !unitLabel.isEmpty()) {
                return formatted + " " + unitLabel;
            }
            return formatted;
        }
        
        return format(textFormat, distance, decimalPlaces, unitLabel, playerName);
    }
    
    /**
     * Check if a text string contains a placeholder
     */
    public static boolean containsPlaceholder(String template, String placeholder) {
        if (template == null || placeholder == null) return false;
        // The placeholder is passed without braces, e.g. "player" matches "{player}".
        return template.contains("{" + placeholder + "}");
    }
    
    /**
     * Remove placeholders from text
     */
    public static String stripPlaceholders(String template) {
        if (template == null) return "";
        // This removes every brace-delimited span, including unknown ones like "{foo}". An
        // unclosed "{" is left in place.
        return template.replaceAll("\\{[^}]*}", "");
    }
}
