// Stand-in for Minecraft's DrawableHelper (class_332): records each textured draw of the last frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_332 {
    /** "texture x,y u,v widthxheight" for each draw. */
    public final List<String> draws = new ArrayList<>();

    public void method_25302(class_4587 matrices, int x, int y, int u, int v, int width, int height) {
        draws.add(class_1060.bound + " " + x + "," + y + " " + u + "," + v + " " + width + "x" + height);
    }
}
