// Stand-in for Bukkit's API.
package org.bukkit.command

open class CommandSender(val name: String, private val op: Boolean) {
    val messages = mutableListOf<String>()

    /**
     * Ignores the permission name, unlike Bukkit, which checks that permission.
     */
    fun hasPermission(permission: String) = op

    fun sendMessage(message: String) {
        println("$name <- $message")
        messages += message
    }
}

class Command
