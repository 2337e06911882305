/* Stand-in for net.minecraft.class_2168 (Yarn ServerCommandSource, Mojang CommandSourceStack): who runs a command (a player, or the console if none). */
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final class_3222 player;
    private final MinecraftServer server;

    public class_2168(class_3222 player, MinecraftServer server) {
        this.player = player;
        this.server = server;
    }

    /** The console (no player) has every permission. */
    public boolean method_9259(int level) { return player == null || player.permissionLevel >= level; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException(() -> "A player is required to run this command here");
        return player;
    }

    public MinecraftServer method_9211() { return server; }

    /** Sends the text to the source; when broadcast, other operators see "[NAME: text]". */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        class_2561 text = feedbackSupplier.get();
        send(text);
        if (!broadcastToOps || server == null || player == null) return;
        for (class_3222 op : server.method_3760().method_14571())
            if (op != player && op.permissionLevel >= 2)
                op.method_43496(class_2561.method_43470("[" + player.method_5477().getString() + ": " + text.getString() + "]"));
    }

    /** Sends the error text (red) to the source. */
    public void method_9213(class_2561 message) { send(message.method_27661().method_27692(class_124.field_1061)); }

    private void send(class_2561 text) {
        if (player != null) player.method_43496(text);
        else host.Host.print(text.getString());
    }
}
