// Stand-in for Minecraft's Matrix4f (class_1159): only a translation, which is all the stand-in host applies.
package net.minecraft;

public class class_1159 {
    double x;
    double y;
    double z;
}
