package unnamed;

/** Extra options of a flag value; CallableString takes none of them into account. */
public interface ValueOptions {
}
