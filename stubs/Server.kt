// Stand-in for Bukkit's API and a server that starts the plug-in.
@file:JvmName("Server")
package org.bukkit

import java.io.File
import org.bukkit.command.Command
import org.bukkit.entity.Player
import org.bukkit.event.block.BlockBreakEvent
import org.bukkit.event.player.*
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

object Bukkit {
    @JvmStatic val pluginManager = PluginManager()
    @JvmStatic var onlinePlayers = listOf<Player>()

    /**
     * Exact names only; Bukkit's getPlayer also matches case-insensitive name prefixes.
     */
    @JvmStatic fun getPlayer(name: String) = onlinePlayers.find { it.name == name }
}

enum class ChatColor(private val code: Char) {
    RED('c'), GREEN('a');

    override fun toString() = "§$code"
}

data class Location(val x: Double, val y: Double, val z: Double)

fun load(): JavaPlugin {
    val description: Map<String, String> = Yaml().load(JavaPlugin::class.java.getResourceAsStream("/plugin.yml"))
    val plugin = Class.forName(description["main"]).getDeclaredConstructor().newInstance() as JavaPlugin
    File("plugins").mkdir()
    plugin.dataFolder = File("plugins", description["name"])
    plugin.onEnable()
    return plugin
}

fun main() {
    val plugin = load()
    val staff = Player("Staff", true)
    val player = Player("Steve", false)
    Bukkit.onlinePlayers = listOf(staff, player)
    plugin.onCommand(staff, Command(), "freeze", arrayOf("Steve"))
    val move = PlayerMoveEvent(player, Location(0.0, 64.0, 0.0), Location(1.0, 64.0, 0.0))
    listOf(move, AsyncPlayerChatEvent(player, "hi"), BlockBreakEvent(player), PlayerQuitEvent(player)).forEach {
        Bukkit.pluginManager.callEvent(it)
        println("${it.javaClass.simpleName} cancelled: ${it.isCancelled}")
    }
    println("The move ended at ${move.to}")
}
