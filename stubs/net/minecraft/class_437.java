// Stand-in for Minecraft's Screen (class_437).
package net.minecraft;

public abstract class class_437 {
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
    }
}
