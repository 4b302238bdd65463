/*
 * Groups values by key in a circular doubly linked list of nodes, each holding a stack of values.
 * A sentinel head anchors the list: its next end holds the eldest key and its prev end the most
 * recently read key. get moves a key's node to the recent end and pops its newest value. put
 * pushes a value and places a new key at the eldest end. removeEldest walks from the eldest end
 * and returns the first value it finds, dropping empty nodes along the way. keyToNode indexes the
 * nodes, and keys are handed back through offer() whenever a stored key is reused or an empty node
 * is dropped.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LruMultimap<K extends OfferTask, V> {
  public final Node<K, V> head = new Node<>();
  public final Map<K, Node<K, V>> keyToNode = new HashMap<>();

  /**
   * Joins the node's neighbours to each other but leaves the node's own pointers as they were, so
   * callers must reset them before relinking; on a fresh node that points to itself, this does
   * nothing.
   */
  public static <K, V> void unlink(Node<K, V> node) {
    node.next.prev = node.prev;
    node.prev.next = node.next;
  }

  /**
   * Requires node.next and node.prev to be set already; it makes both neighbours point back at the
   * node.
   */
  public static <K, V> void link(Node<K, V> node) {
    node.next.prev = node;
    node.prev.next = node;
  }

  public V get(K key) {
    Node<K, V> node = keyToNode.get(key);
    if (node == null) {
      // A miss still creates and links an empty node, so pop returns null and the key now sits at
      // the recent end.
      node = new Node<>(key);
      keyToNode.put(key, node);
    } else {
      // The stored node keeps the key it was created with, so the caller's equal key object is the
      // one offered back.
      key.offer();
    }

    moveToFront(node);
    return node.pop();
  }

  public final void moveToFront(Node<K, V> node) {
    // Inserting before head places the node at the recent end, the last one removeEldest reaches.
    unlink(node);
    node.next = head;
    node.prev = head.prev;
    link(node);
  }

  public final void addToTail(Node<K, V> node) {
    unlink(node);
    node.next = head.next;
    node.prev = head;
    link(node);
  }

  public void put(K key, V value) {
    Node<K, V> node = keyToNode.get(key);
    if (node == null) {
      node = new Node<>(key);
      // New keys start at the eldest end, so removeEldest reaches them before keys that get has
      // moved.
      addToTail(node);
      keyToNode.put(key, node);
    } else {
      key.offer();
    }

    node.add(value);
  }

  public V removeEldest() {
    // The loop keeps advancing even though nodes are unlinked inside it, because unlink leaves
    // eldest.next intact.
    for (Node<K, V> eldest = head.next; !eldest.equals(head); eldest = eldest.next) {
      Object value = eldest.pop();
      if (value != null) {
        return (V) value; // Returning an associated value.
      }

      // No values left for this key: unlink it and offer the key back.
      unlink(eldest);
      keyToNode.remove(eldest.key);
      eldest.key.offer();
    }

    return null;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~qx\u007f"));
    boolean empty = true;
    // Entries are listed from the most recently read key back to the eldest, each shown with its
    // key and value count.
    for (Node<K, V> eldest = head.prev; !eldest.equals(head); eldest = eldest.prev) {
      empty = false;
      sb.append('{');
      sb.append(eldest.key);
      sb.append(':');
      sb.append(eldest.size());
      sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~qx~"));
    }

    if (!empty) {
      // Removes the last two characters, which are the separator appended after the final entry.
      sb.delete(sb.length() - 2, sb.length());
    }

    sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x~zu"));
    return sb.toString();
  }

  public static class Node<K, V> {
    public final K key;
    public Node<K, V> next;
    public Node<K, V> prev;
    public List<V> values;

    /**
     * Used for the sentinel head, whose key is null and whose links start out pointing to itself.
     */
    public Node() {
      this(null);
    }

    public Node(K key) {
      this.next = this;
      this.prev = this;
      this.key = key;
    }

    public void add(V value) {
      if (this.values == null) {
        this.values = new ArrayList<>();
      }

      this.values.add(value);
    }

    public V pop() {
      Object value = null;
      int size = size();
      if (size > 0) {
        // Taking from the end of the list returns values last-in, first-out.
        value = this.values.remove(size - 1);
      }
      return (V) value;
    }

    public int size() {
      return this.values != null ? this.values.size() : 0;
    }
  }
}
