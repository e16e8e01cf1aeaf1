// Stand-in for the Bukkit API's Note: a tone, sharp or not, in an octave.
package org.bukkit;

public class Note {
    private final String text;

    private Note(String text) {
        this.text = text;
    }

    public static Note sharp(int octave, Tone tone) {
        return new Note(tone + "#" + octave);
    }

    @Override
    public String toString() {
        return text;
    }

    public enum Tone {
        A
    }
}
