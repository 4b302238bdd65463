/*
 * Map entry whose key and value are fixed at construction; setValue always throws
 * UnsupportedOperationException, so the pair cannot change through the entry interface.
 */
package unnamed;

import java.io.Serializable;

public class ImmutableEntry<K, V> extends AbstractEntry<K, V> implements Serializable {
	public final K key;
	public final V value;
   
   public ImmutableEntry(K key, V value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public final K getKey() {
      return this.key;
   }

   @Override
   public final V getValue() {
      return this.value;
   }

   @Override
   public final V setValue(V value) {
      throw new UnsupportedOperationException();
   }
}
