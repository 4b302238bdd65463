package unnamed;

/**
 * What a {@link SizeResolver} makes of a camera output of one format and size: the kind and size
 * class of surface it takes. Callers only hand it back to the resolver.
 */
public final class ResolvedSize {
}
