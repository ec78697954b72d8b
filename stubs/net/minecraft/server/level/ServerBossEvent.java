// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** A boss bar on the server: the players shown it and whether it is visible at all. */
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    public void m_6543_(ServerPlayer player) {
        this.players.add(player);
        player.bossBars.add(this);
    }

    public void m_6539_(ServerPlayer player) {
        this.players.remove(player);
        player.bossBars.remove(this);
    }

    public void m_7706_() {
        this.players.forEach(player -> player.bossBars.remove(this));
        this.players.clear();
    }

    public boolean m_8323_() {
        return this.visible;
    }

    public void m_8321_(boolean visible) {
        this.visible = visible;
    }

    public Collection<ServerPlayer> m_8324_() {
        return Collections.unmodifiableCollection(this.players);
    }
}
