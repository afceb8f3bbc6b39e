// Stand-in for Bukkit's API.
package org.bukkit.event.entity

import org.bukkit.entity.Entity
import org.bukkit.event.Event

class FoodLevelChangeEvent(val entity: Entity) : Event()

class EntityDamageByEntityEvent(val damager: Entity, val entity: Entity) : Event()
