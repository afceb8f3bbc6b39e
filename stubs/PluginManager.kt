// Stand-in for Bukkit's API.
package org.bukkit.plugin

import org.bukkit.event.*
import org.bukkit.plugin.java.JavaPlugin

class PluginManager {
    private val listeners = mutableListOf<Listener>()

    fun registerEvents(listener: Listener, plugin: JavaPlugin) = listeners.add(listener)

    /**
     * Calls handlers in registration order with no priorities, unlike Bukkit.
     */
    fun callEvent(event: Event) = listeners.forEach { listener ->
        listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) && it.parameterTypes[0].isInstance(event) }
            .forEach { it.invoke(listener, event) }
    }
}
