// Stand-in for Bukkit's API.
package org.bukkit.plugin.java

import java.io.File
import org.bukkit.command.*

open class JavaPlugin {
    lateinit var dataFolder: File

    fun getResource(name: String) = javaClass.getResourceAsStream("/$name")

    open fun onEnable() {}

    open fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>) = false
}
