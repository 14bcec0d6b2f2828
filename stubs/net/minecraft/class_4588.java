// Stand-in for Minecraft's VertexConsumer (class_4588).
package net.minecraft;

public interface class_4588 {
    class_4588 method_22918(class_1159 matrix, float x, float y, float z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    void method_1344();
}
