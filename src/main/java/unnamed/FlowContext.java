package unnamed;

/** The format of data a metadata entry wraps (a track format). */
public interface FlowContext {
}
