/*
 * An IOException subtype with only the default constructor, so it carries no message or cause.
 */
package unnamed;

import java.io.IOException;

public final class NetworkIoException extends IOException {
}
