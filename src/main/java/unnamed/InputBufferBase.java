package unnamed;

/** An input buffer of a subtitle decoder. */
public class InputBufferBase extends SampleBuffer {
    public InputBufferBase() {
        super(1);
    }
}
