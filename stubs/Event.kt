// Stand-in for Bukkit's API.
package org.bukkit.event

open class Event {
    /**
     * Every event is cancellable here, unlike Bukkit.
     */
    var isCancelled = false
}

class HandlerList

interface Listener

annotation class EventHandler
