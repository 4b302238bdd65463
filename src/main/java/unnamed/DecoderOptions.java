package unnamed;

/** The buffer cache a filter's decode may take arrays from; the branch converters take none. */
public class DecoderOptions extends BufferCache {
}
