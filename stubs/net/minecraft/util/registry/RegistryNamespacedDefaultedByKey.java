// Minecraft 1.12 stand-in: objects by name and by id, the default one for an unknown key.
package net.minecraft.util.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegistryNamespacedDefaultedByKey<K, V> {
    private final Map<K, V> byKey = new LinkedHashMap<K, V>();
    private final List<V> byId = new ArrayList<V>();
    private final K defaultKey;

    public RegistryNamespacedDefaultedByKey(K defaultKey) {
        this.defaultKey = defaultKey;
    }

    /**
     * Each value's id is its registration order here; Minecraft's register takes the id as an
     * argument.
     */
    public void func_177775_a(K key, V value) {
        byKey.put(key, value);
        byId.add(value);
    }

    public Set<K> func_148742_b() {
        return byKey.keySet();
    }

    public boolean func_148741_d(K key) {
        return byKey.containsKey(key);
    }

    public V func_82594_a(K key) {
        return byKey.containsKey(key) ? byKey.get(key) : byKey.get(defaultKey);
    }

    public int func_148757_b(V value) {
        return byId.indexOf(value);
    }

    public V func_148754_a(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : byKey.get(defaultKey);
    }

    public K func_177774_c(V value) {
        for (Map.Entry<K, V> e : byKey.entrySet()) {
            if (e.getValue() == value) {
                return e.getKey();
            }
        }
        return null;
    }
}
