/*
 * Plug-in entry point that keeps the map of frozen players and turns the freeze command into
 * events. onEnable stores the singleton, prepares the config through ConfigUtil and creates a
 * FrozenListener. onCommand toggles a named online player: it fires UnfreezeEvent if the player is
 * a key in the frozen map and FreezeEvent otherwise. This class only reads the map; getFrozen
 * hands it out, so any code that adds or removes players does so elsewhere.
 */
package xyz.zenralio.bfreeze;

import java.util.HashMap;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.zenralio.bfreeze.event.FreezeEvent;
import xyz.zenralio.bfreeze.event.UnfreezeEvent;

public class Freeze extends JavaPlugin {
    private static Freeze instance;
    private Map<Player, Float> frozen = new HashMap<>();

    @Override
    public void onEnable() {
        // getInstance returns null until this line has run.
        instance = this;
        ConfigUtil.setupConfig();
        new FrozenListener(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("bfreeze.freeze")) {
            sender.sendMessage(org.bukkit.ChatColor.RED + "You cannot freeze players.");
            return true;
        }

        // Returning false for anything but exactly one argument lets Bukkit show the command's
        // usage text.
        if (args.length != 1) {
            return false;
        }

        Player player = Bukkit.getPlayer(args[0]);

        if (player == null) {
            sender.sendMessage(org.bukkit.ChatColor.RED + args[0] + " is not online.");
        } else {
            // The same command toggles, and true is returned whether or not a player was found, so
            // Bukkit prints no usage for a valid call.
            Bukkit.getPluginManager().callEvent(isFrozen(player) ? new UnfreezeEvent(player) : new FreezeEvent(player));
        }
        return true;
    }

    public void sendFrozenMessage(Player player) {
        player.sendMessage(c(ConfigUtil.getConfig().getString("frozen-message")));
    }

    public boolean isFrozen(Player player) {
        return frozen.containsKey(player);
    }

    public Map<Player, Float> getFrozen() {
        return frozen;
    }

    public static Freeze getInstance() {
        return instance;
    }

    /**
     * Turns ampersand colour codes into section-sign codes, e.g. "&cHi" becomes "§cHi".
     */
    public static String c(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
