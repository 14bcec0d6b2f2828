// Stand-in for Minecraft's LivingEntity (class_1309): health, hands, death and travel by input.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public float field_6212;
    public float field_6250;
    public float field_6283;
    public float field_6241;
    private float health = 20.0F;
    private float movementSpeed = 0.1F;
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public float method_6032() {
        return health;
    }

    public boolean method_29504() {
        return health <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && !method_29504();
    }

    @Override
    public float method_5791() {
        return field_6241;
    }

    public void method_6125(float speed) {
        this.movementSpeed = speed;
    }

    public boolean method_6094() {
        return false;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.field_8037);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (field_6002.field_9236 || method_29504()) {
            return false;
        }
        // Takes off the full amount here; the game first applies armor, enchantments and the hurt
        // cooldown.
        health = Math.max(0.0F, health - amount);
        if (method_29504()) {
            method_6078(source);
        }
        return true;
    }

    public void method_6078(class_1282 source) {
        method_16078();
        // Removed at once here; the game keeps a dead mob in the world through its death
        // animation.
        method_5650();
    }

    protected void method_16078() {
    }

    @Override
    protected void method_5652(class_2487 tag) {
        // Stored as an int here, so the fraction is lost; the game stores Health as a float.
        tag.method_10569("Health", (int) health);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        health = tag.method_10545("Health") ? tag.method_10550("Health") : health;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_18799(class_243.field_1353);
        method_6091(new class_243(field_6212, 0.0, field_6250));
    }

    @Override
    public void mirror(class_1297 from) {
        super.mirror(from);
        field_6241 = ((class_1309) from).field_6241;
        field_6283 = ((class_1309) from).field_6283;
    }

    // Input turned by the yaw and scaled by the movement speed, as the game's movementInputToVelocity.
    public void method_6091(class_243 input) {
        double f = Math.sin(Math.toRadians(field_6031));
        double g = Math.cos(Math.toRadians(field_6031));
        double x = (input.field_1352 * g - input.field_1350 * f) * movementSpeed;
        double z = (input.field_1350 * g + input.field_1352 * f) * movementSpeed;
        method_18799(new class_243(x, method_18798().field_1351, z));
        method_5814(method_23317() + x, method_23318(), method_23321() + z);
    }
}
