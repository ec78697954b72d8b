// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** Packet payload on top of a netty buffer; only the reads and writes the packets use. */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf writeFloat(float value) {
        source.writeFloat(value);
        return this;
    }

    public float readFloat() {
        return source.readFloat();
    }
}
