/*
 * Unchecked exception that carries an ImageRequestResult along with its message, exposed both as a
 * public field and through getPayload.
 */
package unnamed;

public class PayloadException extends RuntimeException {

    public final ImageRequestResult payload;

    public PayloadException(String message, ImageRequestResult payload) {
        super(message);
        this.payload = payload;
    }

    public ImageRequestResult getPayload() {
        return payload;
    }
}
