package unnamed;

/** An input buffer of a subtitle decoder (the input buffer type under its other name). */
public class InputBuffer extends InputBufferBase {
}
