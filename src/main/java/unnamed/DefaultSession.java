/*
 * A concrete subclass of SignInCallbackStub that adds no members of its own.
 */
package unnamed;

public class DefaultSession extends SignInCallbackStub {
}
