package unnamed;

import java.io.IOException;

/** Stream parameters the decoder does not support. */
public class ParamException extends IOException {
    public ParamException(String message) {
        super(message);
    }
}
