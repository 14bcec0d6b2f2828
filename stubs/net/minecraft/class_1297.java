// Stand-in for Minecraft's Entity (class_1297): position, riding, tracked data and the calls the mod makes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1297 {
    private static int nextId = 1;
    public class_1937 field_6002;
    public float field_6031;
    public float field_5965;
    public float field_5982;
    public float field_6013;
    public boolean field_5985;
    public boolean field_5988;
    protected final class_2945 field_6011 = new class_2945();
    private final class_1299<?> type;
    private int id = nextId++;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private boolean sneaking;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.field_6002 = world;
        this.method_5693();
    }

    protected void method_5693() {
    }

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_2945 method_5841() {
        return field_6011;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public class_243 method_19538() {
        return pos;
    }

    public class_2338 method_24515() {
        return new class_2338(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public class_238 method_5829() {
        double w = type.method_18386().field_18067 / 2.0;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w, pos.field_1352 + w, pos.field_1351 + type.method_18386().field_18068, pos.field_1350 + w);
    }

    public float method_5871() {
        return 0.0F;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public float method_5791() {
        return 0.0F;
    }

    public float method_5695(float tickDelta) {
        // The tickDelta argument is ignored here; the game blends the previous and current pitch
        // by it.
        return field_5965;
    }

    public void method_5710(float yaw, float pitch) {
        this.field_6031 = yaw % 360.0F;
        this.field_5965 = pitch % 360.0F;
    }

    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(field_5965);
        double y = Math.toRadians(-field_6031);
        // tickDelta plays no part here; the game turns the angles for that tickDelta first.
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public class_2350 method_5735() {
        return class_2350.method_10150(field_6031);
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public boolean method_5805() {
        return !field_5988;
    }

    public void method_5650() {
        field_5988 = true;
    }

    public List<class_1297> method_5685() {
        return passengers;
    }

    public boolean method_5782() {
        return !passengers.isEmpty();
    }

    public boolean method_5626(class_1297 passenger) {
        return passengers.contains(passenger);
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public class_1297 method_5668() {
        return vehicle == null ? this : vehicle.method_5668();
    }

    public boolean method_5804(class_1297 entity) {
        method_5848();
        this.vehicle = entity;
        entity.method_5627(this);
        // Always true here; the game refuses some mounts and then returns false.
        return true;
    }

    // As LivingEntity does on dismount, the passenger is placed where the vehicle says.
    public void method_5848() {
        if (vehicle != null) {
            class_1297 old = vehicle;
            vehicle = null;
            old.method_5793(this);
            if (this instanceof class_1309) {
                class_243 p = old.method_24829((class_1309) this);
                method_5814(p.field_1352, p.field_1351, p.field_1350);
            }
        }
    }

    protected void method_5627(class_1297 passenger) {
        passengers.add(passenger);
    }

    protected void method_5793(class_1297 passenger) {
        passengers.remove(passenger);
    }

    public double method_5621() {
        return type.method_18386().field_18068 * 0.75;
    }

    public void method_5865(class_1297 passenger) {
        // The passenger's own height offset is not added here, unlike the game.
        passenger.method_5814(method_23317(), method_23318() + method_5621(), method_23321());
    }

    public class_243 method_24829(class_1309 passenger) {
        return new class_243(method_23317(), method_5829().field_1325, method_23321());
    }

    public void method_5773() {
    }

    public void method_5842() {
        method_18799(class_243.field_1353);
        method_5773();
        if (vehicle != null) {
            vehicle.method_5865(this);
        }
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        // Only recorded in the world's list here; the game plays it at the entity unless it is
        // silent.
        field_6002.sounds.add(sound);
    }

    public class_2487 method_5647(class_2487 tag) {
        // Only the subclass data is written here; the game also writes position, motion, rotation
        // and UUID.
        method_5652(tag);
        return tag;
    }

    public void method_5651(class_2487 tag) {
        // Only the subclass data is read back here, not the position, motion, rotation or UUID
        // that the game reads.
        method_5749(tag);
    }

    protected void method_5652(class_2487 tag) {
    }

    protected void method_5749(class_2487 tag) {
    }

    public boolean method_5753() {
        return false;
    }

    public boolean method_5788() {
        return true;
    }

    // The host's tracker: the client copy takes the server entity's state, as the game's packets do.
    public void mirror(class_1297 from) {
        class_1297 v = from.vehicle == null ? null : field_6002.method_8469(from.vehicle.id);
        if (v != vehicle) {
            if (v == null) {
                method_5848();
            } else {
                method_5804(v);
            }
        }
        pos = from.pos;
        velocity = from.velocity;
        field_6031 = from.field_6031;
        field_5965 = from.field_5965;
        field_6011.values.putAll(from.field_6011.values);
    }
}
