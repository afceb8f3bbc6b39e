// Stand-in for Bukkit's API.
package org.bukkit.configuration.file

import java.io.File
import org.yaml.snakeyaml.Yaml

class YamlConfiguration(private val values: Map<String, String>) {
    /**
     * Top-level keys only; Bukkit resolves dotted paths.
     */
    fun getString(path: String) = values[path]

    companion object {
        @JvmStatic fun loadConfiguration(file: File) = file.reader().use { YamlConfiguration(Yaml().load(it)) }
    }
}
