package unnamed;

/** Gives the URL of a service: its default one, or one for a payment type and postback. */
public interface UrlProvider {
    String getDefaultUrl();

    String getUrl(String paymentType, String postbackUrl);
}
