package unnamed;

import java.util.Map;

/**
 * A map that keeps its entries in a chain from the least to the most recently used: reading an
 * entry moves it to the recent end, and trimming drops entries from the other end.
 */
public class LruCacheBase<K, V> {
    public Node<K, V> eldest;
    public Node<K, V> newest;
    public int size;

    /** Linear search along the chain; subclasses may index the nodes. */
    public Node<K, V> findNode(K key) {
        for (Node<K, V> node = eldest; node != null; node = node.next) {
            if (node.key.equals(key)) {
                return node;
            }
        }
        return null;
    }

    /** Adds a node at the recent end of the chain. */
    public Node<K, V> createNode(K key, V value) {
        Node<K, V> node = new Node<>(key, value);
        link(node);
        size++;
        return node;
    }

    /** Keeps an existing value: returns it and leaves it in place; otherwise adds and returns null. */
    public V put(K key, V value) {
        Node<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        }
        createNode(key, value);
        return null;
    }

    /** The value of the key, now the most recently used, or null. */
    public V get(K key) {
        Node<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }
        unlink(node);
        link(node);
        return node.value;
    }

    public V remove(K key) {
        Node<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }
        unlink(node);
        size--;
        return node.value;
    }

    /** Drops the least recently used entries until at most maxSize remain. */
    public void trimToSize(int maxSize) {
        while (size > maxSize && eldest != null) {
            remove(eldest.key);
        }
    }

    public int size() {
        return size;
    }

    public final void link(Node<K, V> node) {
        node.prev = newest;
        node.next = null;
        if (newest != null) {
            newest.next = node;
        } else {
            eldest = node;
        }
        newest = node;
    }

    public final void unlink(Node<K, V> node) {
        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            eldest = node.next;
        }
        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            newest = node.prev;
        }
        node.prev = null;
        node.next = null;
    }

    /** One entry of the chain. */
    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public V value;
        public final Map.Entry<K, V> entry = this;
        public Node<K, V> prev;
        public Node<K, V> next;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V newValue) {
            V old = value;
            value = newValue;
            return old;
        }
    }
}
