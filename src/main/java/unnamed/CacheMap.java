/*
 * Indexes the LRU nodes by key in a HashMap, so findNode, contains and getEntry look keys up
 * directly, and remove clears a key from both the base structure and this map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CacheMap<K, V> extends LruCacheBase<K, V> {
    public HashMap<K,Node<K,V>> entries = new HashMap<>();
    public boolean contains(K key)
    {
        return entries.containsKey(key);
    }
    public Map.Entry<K,V> getEntry(K key)
    {
        if(contains(key))
        {
            return entries.get(key).entry;
        }else {
            return null;
        }
    }

    @Override
    public V put(K key, V value) {
        Node<K,V> res = findNode(key);
        // An existing key keeps its node. Its stored value is returned and the new value is
        // discarded.
        if(res!=null)
        {
            return res.value;
        }
        entries.put(key,this.createNode(key,value));
        return null;
    }

    @Override
    public V remove(K key) {
        V res = super.remove(key);
        entries.remove(key);
        return res;
    }

    @Override
    public Node<K, V> findNode(K key) {
        return entries.get(key);
    }
}
