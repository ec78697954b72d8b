// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A message channel. The stand-in's client runs in the same process, so send encodes the message
 * into a buffer, decodes it again and hands the copy to the message's handler at once when the
 * target reaches the client's player.
 */
public class SimpleChannel {
    private record Message<M>(Class<M> type, int id, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    /** Stand-in only: one message as sent, the copy the receiver decoded, and whether it was handled. */
    public record Sent(int id, Object message, Object received, PacketDistributor.PacketTarget target, boolean handled) {
    }

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new TreeMap<>();
    private final Map<Class<?>, Message<?>> byType = new LinkedHashMap<>();

    /** Stand-in only: every send on this channel, oldest first; tests may read and clear it. */
    public final List<Sent> sent = Collections.synchronizedList(new ArrayList<>());

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<?> entry = byType.get(message.getClass());
        if (entry == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        }
        sent.add(deliver(entry, message, target));
    }

    @SuppressWarnings("unchecked")
    private <M> Sent deliver(Message<M> entry, Object message, PacketDistributor.PacketTarget target) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        entry.encoder().accept((M) message, buf);
        M received = entry.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context();
        // The client gets it only when it plays one of the players the target reaches; its
        // handler then runs, as consumerMainThread puts it on the main thread.
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client != null && target.players().stream().anyMatch(p -> p.m_20148_().equals(client.m_20148_()))) {
            context.enqueueWork(() -> entry.handler().accept(received, () -> context));
            context.setPacketHandled(true);
        }
        return new Sent(entry.id(), message, received, target, context.getPacketHandled());
    }

    /** Stand-in only: the channel's name. */
    public ResourceLocation name() {
        return name;
    }

    /** Stand-in only: registered message classes by id. */
    public Map<Integer, Class<?>> messages() {
        Map<Integer, Class<?>> out = new TreeMap<>();
        byId.forEach((id, message) -> out.put(id, message.type()));
        return out;
    }

    private void add(Message<?> message) {
        if (byId.containsKey(message.id())) {
            throw new IllegalArgumentException("Id " + message.id() + " is already used on " + name);
        }
        if (byType.containsKey(message.type())) {
            throw new IllegalArgumentException(message.type().getName() + " is already registered on " + name);
        }
        byId.put(message.id(), message);
        byType.put(message.type(), message);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || handler == null) {
                throw new IllegalStateException("Message " + type.getName() + " needs an encoder, a decoder and a handler");
            }
            channel.add(new Message<>(type, id, encoder, decoder, handler));
        }
    }
}
