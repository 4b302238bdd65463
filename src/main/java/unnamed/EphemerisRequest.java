package unnamed;

/** The body of an ephemeris request: which ephemeris product is asked for. */
public class EphemerisRequest {
    private final String type;

    public EphemerisRequest(String type) {
        this.type = type;
    }
}
