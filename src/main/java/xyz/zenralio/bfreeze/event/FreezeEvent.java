/*
 * Player event the freeze command fires for a target who is not yet frozen; getHandlers and
 * getHandlerList return one static list, as Bukkit event classes need.
 */
package xyz.zenralio.bfreeze.event;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class FreezeEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();

    public FreezeEvent(Player player) {
        super(player);
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
