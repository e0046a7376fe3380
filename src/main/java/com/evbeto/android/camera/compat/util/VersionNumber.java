package com.evbeto.android.camera.compat.util;

/**
 * A dotted version such as "2.1.0", compared part by part as numbers; missing parts count as 0.
 */
public final class VersionNumber implements Comparable<VersionNumber> {
    private final int[] parts;

    /**
     * @throws IllegalArgumentException when the text is not numbers separated by dots
     */
    public VersionNumber(String version) {
        String[] texts = version.trim().split("\\.");
        parts = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            try {
                parts[i] = Integer.parseInt(texts[i]);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Not a version number: " + version, e);
            }
        }
    }

    @Override
    public int compareTo(VersionNumber other) {
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            if (mine != theirs) {
                return mine < theirs ? -1 : 1;
            }
        }
        return 0;
    }
}
