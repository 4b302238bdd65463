package unnamed;

/** The buffer source of the LZMA decoder: allocates each array anew and keeps none. */
public class Allocator extends BufferCache {
    public static final Allocator DEFAULT = new Allocator();

    public static Allocator defaultAllocator() {
        return DEFAULT;
    }
}
