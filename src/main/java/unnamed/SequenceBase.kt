package unnamed

/** Base of the sequence helper holders; it holds nothing. */
abstract class SequenceBase
