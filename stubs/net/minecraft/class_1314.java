// Stand-in for Minecraft's PathAwareEntity (class_1314), holding the MobEntity members the mod calls.
package net.minecraft;

public abstract class class_1314 extends class_1309 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133();
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Goes straight to method_5992 here, skipping the leash handling that the game does first.
        return method_5992(player, hand);
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public boolean method_17326() {
        return false;
    }

    public boolean method_5956() {
        return false;
    }
}
