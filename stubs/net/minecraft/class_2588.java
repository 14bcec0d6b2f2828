// Stand-in for Minecraft's TranslatableText (class_2588): shows its key, as the game does without a translation.
package net.minecraft;

public class class_2588 implements class_2561 {
    private final String key;

    public class_2588(String key) {
        this.key = key;
    }

    @Override
    public String getString() {
        return key;
    }
}
