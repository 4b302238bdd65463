package unnamed;

/** A load of one piece of media that a track selection may cancel. */
public abstract class LoadTask {
}
