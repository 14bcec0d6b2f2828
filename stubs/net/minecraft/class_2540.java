// Stand-in for Minecraft's PacketByteBuf (class_2540): wraps a netty ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public ByteBuf writeInt(int value) {
        return buf.writeInt(value);
    }

    public int readInt() {
        return buf.readInt();
    }

    // A stack is written as its item's raw id (-1 when empty) and its count.
    public class_2540 method_10793(class_1799 stack) {
        // Minecraft writes a presence flag, a VarInt id, the count and the tag instead.
        buf.writeInt(stack.method_7960() ? -1 : class_2378.field_11142.method_10206(stack.method_7909()));
        buf.writeByte(stack.method_7947());
        return this;
    }

    // The bytes as they would arrive at the other end.
    public class_2540 copy() {
        return new class_2540(Unpooled.copiedBuffer(buf));
    }
}
