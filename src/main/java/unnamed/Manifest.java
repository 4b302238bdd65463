package unnamed;

/** The manifest a window of media was loaded from (a playlist or a stream description). */
public interface Manifest {
}
