/*
 * Holds the plugin's YAML configuration in a static field. setupConfig copies the bundled
 * config.yml into the data folder on first run and then loads it. getConfig and getColor read that
 * shared field, so setupConfig or setConfig must run before either of them.
 */
package xyz.zenralio.bfreeze;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigUtil {
    private static YamlConfiguration config;

    public static void setupConfig() {
        File file = new File(Freeze.getInstance().getDataFolder(), "config.yml");

        if (!Freeze.getInstance().getDataFolder().exists())
            Freeze.getInstance().getDataFolder().mkdir();

        if (!file.exists()) {
            try {
                file.createNewFile();
                try (InputStream is = Freeze.getInstance().getResource("config.yml");
                     OutputStream os = new FileOutputStream(file)) {
                    ByteStreams.copy(is, os);
                }
            } catch (IOException e) {
                throw new RuntimeException("Unable to create config file!");
            }
        }

        config = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * Reads the string at path and maps only its first character to a colour code, e.g. a value of
     * "c" gives RED.
     */
    public static ChatColor getColor(String path) {
        return ChatColor.getByChar(config.getString(path).charAt(0));
    }

    public static YamlConfiguration getConfig() {
        return config;
    }

    public static void setConfig(YamlConfiguration config) {
        ConfigUtil.config = config;
    }
}
