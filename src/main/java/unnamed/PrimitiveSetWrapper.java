package unnamed;

import java.security.GeneralSecurityException;

/** Wraps the primitives of a keyset (of type B) into one primitive of type P. */
public interface PrimitiveSetWrapper<B, P> {
    P wrap(PrimitiveSet<B> primitives) throws GeneralSecurityException;

    Class<P> getPrimitiveClass();

    Class<B> getInputPrimitiveClass();
}
