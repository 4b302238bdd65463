/*
 * Declares a two-argument test of an input string against a pattern string.
 */
package unnamed;

public interface StringMatcher {
  boolean matches(String patternString, String inputString);
}
