package unnamed;

/** A loaded piece of media with a position in the playback queue. */
public abstract class BaseTask extends LoadTask {
}
