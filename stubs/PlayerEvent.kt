// Stand-in for Bukkit's API.
package org.bukkit.event.player

import org.bukkit.Location
import org.bukkit.entity.Player
import org.bukkit.event.Event

open class PlayerEvent(val player: Player) : Event()

class AsyncPlayerChatEvent(player: Player, val message: String) : PlayerEvent(player)

class PlayerMoveEvent(player: Player, val from: Location, var to: Location) : PlayerEvent(player)

class PlayerDropItemEvent(player: Player) : PlayerEvent(player)

class PlayerPickupItemEvent(player: Player) : PlayerEvent(player)

class PlayerInteractEvent(player: Player) : PlayerEvent(player)

class PlayerQuitEvent(player: Player) : PlayerEvent(player)
