// Stand-in for Bukkit's StructureManager, keeping saved structures in memory.
package org.bukkit.structure;

import java.util.*;
import org.bukkit.NamespacedKey;

public final class StructureManager {
    private final Map<NamespacedKey, Structure> saved = new HashMap<>();

    public Structure createStructure() { return new Structure(); }
    public Structure getStructure(NamespacedKey key) { return saved.get(key); }
    public void saveStructure(NamespacedKey key, Structure structure) throws java.io.IOException { saved.put(key, structure); }
}
