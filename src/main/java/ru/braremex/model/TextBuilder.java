/*
 * Starts a StringBuilder that already holds the given string.
 */
package ru.braremex.model;

public final class TextBuilder {
    public static StringBuilder of(String str) {
        return new StringBuilder().append(str);
    }
}
