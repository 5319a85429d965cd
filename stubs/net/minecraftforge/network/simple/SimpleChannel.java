// Stand-in for Forge's SimpleChannel: a message travels as bytes to the client of a connection whose
// announced version the channel accepts, and is decoded there by its id.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SimpleChannel {
    public final Map<Integer, Message> messages = new TreeMap<>();
    private final Predicate<String> acceptedVersions;

    public SimpleChannel(Predicate<String> acceptedVersions) {
        this.acceptedVersions = acceptedVersions;
    }

    public record Message(Class type, BiConsumer encoder, Function decoder, BiConsumer<Object, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
        messages.put(id, new Message(type, encoder, decoder, (BiConsumer) handler));
    }

    public void sendTo(Object message, Connection connection, NetworkDirection direction) {
        // The version is checked on each send here; Forge settles channel versions at login and
        // refuses mismatched connections.
        if (!acceptedVersions.test(connection.version)) return;
        int id = messages.entrySet().stream().filter(e -> e.getValue().type == message.getClass()).findFirst().orElseThrow().getKey();
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer().writeByte(id));
        messages.get(id).encoder.accept(message, buf);
        // The client's side: the message is rebuilt from the bytes alone.
        Message received = messages.get((int) buf.buf.readByte());
        NetworkEvent.Context context = new NetworkEvent.Context(null);
        // The message is decoded and handled at once on the calling thread, where Forge sends the
        // bytes and the client handles them later.
        received.handler.accept(received.decoder.apply(buf), () -> context);
    }
}
