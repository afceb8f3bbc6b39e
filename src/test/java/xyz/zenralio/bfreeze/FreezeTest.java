/*
 * Drives the plug-in through the stub server. start deletes any old config and loads the plug-in
 * once. Before each test three players are put online and the staff player freezes Steve, so every
 * test begins with Steve frozen. The helpers send the freeze command and fire events through the
 * plug-in manager, and the assertions read each stub player's received messages by index.
 */
package xyz.zenralio.bfreeze;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.junit.*;

public class FreezeTest {
    /**
     * Each test gets new Player objects, and the stub Player keeps identity equality, so entries
     * that an earlier test left in the plug-in's frozen map never match these players.
     */
    private Player staff = new Player("Staff", true);
    private Player player = new Player("Steve", false);
    private Player other = new Player("Alex", false);

    @BeforeClass
    public static void start() {
        // Deleting the file first means startCopiesTheConfig can only pass if this run's load
        // writes a new copy.
        new File("plugins/bFreeze/config.yml").delete();
        Server.load();
    }

    @Before
    public void joinAndFreeze() {
        Bukkit.setOnlinePlayers(Arrays.asList(staff, player, other));
        freeze(staff, "Steve");
    }

    private boolean freeze(Player sender, String... args) {
        return Freeze.getInstance().onCommand(sender, new Command(), "freeze", args);
    }

    private boolean cancelled(Event event) {
        // Runs every listener whose handler accepts the event, then reads the flag they may have
        // set.
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    @Test
    public void startCopiesTheConfig() {
        assertTrue(new File(Freeze.getInstance().getDataFolder(), "config.yml").exists());
    }

    @Test
    public void freezeStopsThePlayerAndFreezeAgainUnfreezes() {
        // The freeze in joinAndFreeze set the speed to 0, and index 1 is the second message Steve
        // received from it.
        assertEquals(0, player.getWalkSpeed(), 0);
        assertEquals("§cDo not log out!", player.getMessages().get(1));
        freeze(staff, "Steve");
        // 0.2 is the stub player's starting walk speed, so unfreezing brings back the speed Steve
        // had before.
        assertEquals(0.2, player.getWalkSpeed(), 0.001);
        assertEquals("§aYou have been unfrozen by a staff member.", player.getMessages().get(2));
    }

    @Test
    public void frozenPlayerIsHeld() {
        Location from = new Location(0, 64, 0);
        PlayerMoveEvent sideways = new PlayerMoveEvent(player, from, new Location(1, 64, 0));
        PlayerMoveEvent up = new PlayerMoveEvent(player, from, new Location(0, 65, 0));
        // The cancel flags are ignored here; the checks read getTo, where the sideways move ends
        // back at from while the upward move keeps y 65.
        cancelled(sideways);
        cancelled(up);
        assertEquals(from, sideways.getTo());
        assertEquals(65, up.getTo().getY(), 0);
        for (Event event : new Event[] {new BlockBreakEvent(player), new BlockPlaceEvent(player), new PlayerDropItemEvent(player),
                new PlayerPickupItemEvent(player), new PlayerInteractEvent(player), new FoodLevelChangeEvent(player)}) {
            assertTrue(cancelled(event));
        }
        // Another player's block break is still allowed, so the blocking applies only to frozen
        // players.
        assertFalse(cancelled(new BlockBreakEvent(other)));
    }

    @Test
    public void frozenChatGoesToStaffAlone() {
        // The chat is cancelled and passed to the staff player only; other, whose stub
        // hasPermission answers false, receives nothing.
        assertTrue(cancelled(new AsyncPlayerChatEvent(player, "hi")));
        assertEquals("§4§l[FROZEN] §fSteve: hi", staff.getMessages().get(0));
        assertTrue(other.getMessages().isEmpty());
    }

    @Test
    public void frozenPlayerNeitherTakesNorGivesHits() {
        assertTrue(cancelled(new EntityDamageByEntityEvent(other, player)));
        assertEquals("§cThis player is frozen. You cannot damage them.", other.getMessages().get(0));
        assertTrue(cancelled(new EntityDamageByEntityEvent(player, other)));
    }

    @Test
    public void loggingOutFrozenOffersStaffTheBan() {
        // Quitting removes Steve from the frozen map, and staff gets a JSON chat message whose
        // click runs /ban Steve.
        cancelled(new PlayerQuitEvent(player));
        assertFalse(Freeze.getInstance().isFrozen(player));
        assertTrue(staff.getMessages().get(0).contains("\"run_command\",\"value\":\"/ban Steve\""));
    }

    @Test
    public void commandRefusesMistakes() {
        // Each player's message list starts empty here, so index 0 is the reply to that call: a
        // refusal for other, false for no arguments, and "not online" for an unknown name.
        freeze(other, "Steve");
        assertEquals("§cYou cannot freeze players.", other.getMessages().get(0));
        assertFalse(freeze(staff));
        freeze(staff, "Nobody");
        assertEquals("§cNobody is not online.", staff.getMessages().get(0));
    }
}
