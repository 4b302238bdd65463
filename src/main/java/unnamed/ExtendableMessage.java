package unnamed;

/** A message that can carry extension fields. */
public abstract class ExtendableMessage extends GeneratedMessage {
}
