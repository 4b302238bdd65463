/*
 * Provides a shared equals helper for Multimap and a factory that builds a ListMultimap over a map
 * supplied by the caller. SupplierMultimap fills in the hooks of AbstractMapBasedMultimap, and its
 * o() hook returns a fresh list from the Supplier, so the Supplier decides the list type each
 * key's values live in.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultimapFactories {


  public static boolean equalsImpl(Multimap<?, ?> multimap, Object object) {
    if (object == multimap) {
      return true;
    } else if (object instanceof Multimap) {
      Multimap<?, ?> that = (Multimap<?, ?>) object;
      // Any Multimap with an equal a() result is considered equal, whatever its concrete class.
      return multimap.a().equals(that.a());
    } else {
      return false;
    }
  }

  public static <K, V> ListMultimap<K, V> create(
      Map<K, Collection<V>> map, Supplier<? extends List<V>> factory) {
    return new SupplierMultimap(map, factory);
  }

  public static class SupplierMultimap<K, V> extends AbstractMapBasedMultimap<K, V> {

    public transient Supplier<? extends List<V>> factory;

    public SupplierMultimap(
        Map<K, Collection<V>> map, Supplier<? extends List<V>> factory) {
      super(map);
      // The factory must be non-null, and the check happens at construction rather than when the
      // first list is needed.
      this.factory = CollectionPreconditions.checkNotNull(factory);
    }

    @Override
    public Map<K, Collection<V>> c() {
      return q();
    }

    @Override
    public Set<K> d() {
      return r();
    }

    @Override
    public List<V> o() {
      return factory.get();
    }

  }
}
