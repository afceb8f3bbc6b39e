// Stand-in for Bukkit's API.
package org.bukkit.entity

import net.md_5.bungee.api.chat.BaseComponent
import net.md_5.bungee.chat.ComponentSerializer
import org.bukkit.command.CommandSender

typealias Entity = CommandSender

class Player(name: String, op: Boolean) : CommandSender(name, op) {
    var walkSpeed = 0.2F

    /**
     * Returns the player itself, not a Player.Spigot object.
     */
    fun spigot() = this

    fun sendMessage(vararg components: BaseComponent) = sendMessage(ComponentSerializer.toString(*components))
}
