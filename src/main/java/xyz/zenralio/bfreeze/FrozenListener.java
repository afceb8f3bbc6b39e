/*
 * Enforces the frozen state on players and applies freeze and unfreeze events. onFreeze records a
 * player's walk speed in the plugin's frozen map and sets it to zero, and onUnfreeze restores that
 * speed and removes the entry. The other handlers check plugin.isFrozen to cancel horizontal
 * movement, chat, block, item, hunger, interaction and player-versus-player damage events. A
 * player who quits while frozen gets an UnfreezeEvent, and staff are alerted with a clickable ban
 * link.
 */
package xyz.zenralio.bfreeze;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import xyz.zenralio.bfreeze.event.FreezeEvent;
import xyz.zenralio.bfreeze.event.UnfreezeEvent;

public class FrozenListener implements Listener {
    private Freeze plugin;

    public FrozenListener(Freeze plugin) {
        this.plugin = plugin;
        // Registration happens in the constructor, so creating one instance hooks every handler
        // below.
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent event) {
        if (plugin.isFrozen(event.getPlayer())) {
            // Dispatching this event runs onUnfreeze, which restores the saved walk speed and
            // drops the map entry as the player leaves.
            Bukkit.getPluginManager().callEvent(new UnfreezeEvent(event.getPlayer()));

            for (Player player : Bukkit.getOnlinePlayers()) {
                if (player.hasPermission("bfreeze.freeze")) {
                    // In the builder, the hover and click events attach only to the last appended
                    // part, the bold logout text. Each {0} in ban-command becomes the player's
                    // name, e.g. "ban {0}" becomes "ban Steve", and clicking runs it as the staff
                    // member.
                    player.spigot().sendMessage(new ComponentBuilder("[")
                            .color(ChatColor.RED)
                            .append(ConfigUtil.getConfig().getString("prefix"))
                            .color(ConfigUtil.getColor("prefix-color"))
                            .append("] ")
                            .color(ChatColor.RED)
                            .append(event.getPlayer().getName() + " has logged out while frozen!")
                            .color(ChatColor.DARK_RED)
                            .bold(true)
                            .event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Click to ban player").color(ChatColor.RED).create()))
                            .event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, ConfigUtil.getConfig().getString("ban-command")
                                    .replaceAll("\\{0}", event.getPlayer().getName())))
                            .create());
                }
            }
        }
    }

    @EventHandler
    public void onFreeze(FreezeEvent event) {
        Player player = event.getPlayer();

        // The speed must be saved before it is zeroed, or unfreezing would restore 0; e.g. a
        // stored 0.2 is what onUnfreeze later reapplies.
        plugin.getFrozen().put(player, player.getWalkSpeed());
        player.setWalkSpeed(0F);
        player.sendMessage(org.bukkit.ChatColor.RED + "You have been frozen by a staff member.");

        plugin.sendFrozenMessage(player);
    }

    @EventHandler
    public void onUnfreeze(UnfreezeEvent event) {
        Player player = event.getPlayer();

        // The saved speed is read before the entry is removed, because the removal discards it.
        player.setWalkSpeed(plugin.getFrozen().get(player));
        plugin.getFrozen().remove(player);
        player.sendMessage(org.bukkit.ChatColor.GREEN + "You have been unfrozen by a staff member.");
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        if (plugin.isFrozen(player)) {
            // Only X and Z are compared, so falling, jumping and head turns pass through, while a
            // step from x=10.0 to x=10.2 is reset to the from location.
            if (event.getTo().getX() != event.getFrom().getX() || event.getTo().getZ() != event.getFrom().getZ()) {
                event.setTo(event.getFrom());
            }
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        if (plugin.isFrozen(event.getPlayer())) {
            // Cancelling hides the message from everyone, and it is relayed with a frozen tag only
            // to players with bfreeze.freeze.
            event.setCancelled(true);

            Bukkit.getOnlinePlayers().forEach(player -> {
                if (player.hasPermission("bfreeze.freeze")) {
                    player.sendMessage(Freeze.c("&4&l[FROZEN] &f" + event.getPlayer().getName() + ": " + event.getMessage()));
                }
            });
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        // Breaking, placing, dropping, picking up and interacting are all simply cancelled for
        // frozen players.
        if (plugin.isFrozen(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        if (plugin.isFrozen(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent event) {
        // Food level changes fire for any entity, so the cast to Player is guarded.
        if (event.getEntity() instanceof Player) {
            if (plugin.isFrozen((Player) event.getEntity())) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        if (plugin.isFrozen(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPickup(PlayerPickupItemEvent event) {
        if (plugin.isFrozen(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (plugin.isFrozen(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        // Only player-on-player hits are handled. A frozen victim takes no damage and the attacker
        // is told why, and a frozen attacker deals no damage.
        if (event.getEntity() instanceof Player && event.getDamager() instanceof Player) {
            if (plugin.isFrozen((Player) event.getEntity())) {
                event.setCancelled(true);
                event.getDamager().sendMessage(org.bukkit.ChatColor.RED + "This player is frozen. You cannot damage them.");
            }

            if (plugin.isFrozen((Player) event.getDamager())) {
                event.setCancelled(true);
            }
        }
    }
}
