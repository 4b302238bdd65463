package unnamed;

/** The name of an authentication scheme that a credential supports. */
public final class AuthScheme {
    public final String name;

    private AuthScheme(String name) {
        this.name = name;
    }

    public static AuthScheme of(String name) {
        return new AuthScheme(name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AuthScheme && name.equals(((AuthScheme) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
