// Stand-in for Minecraft's EntityType (class_1299): a factory and a size.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1542> field_6052 = class_2378.method_10230(class_2378.field_11145, new class_2960("item"), new class_1299<>(class_1542::new, new class_4048(0.25F, 0.25F)));
    public static final class_1299<class_1657> field_6097 = class_2378.method_10230(class_2378.field_11145, new class_2960("player"), new class_1299<>(null, new class_4048(0.6F, 1.8F)));
    private final class_4049<T> factory;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    public class_4048 method_18386() {
        return dimensions;
    }

    @Override
    public String toString() {
        return String.valueOf(class_2378.field_11145.method_10221(this));
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
