package unnamed;

/** A subtitle decoder's output buffer (the output buffer type under its other name). */
public abstract class OutputBuffer extends OutputBufferBase {
}
