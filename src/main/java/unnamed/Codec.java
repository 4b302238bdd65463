/*
 * Contract for a buffer-cycling codec whose input and output steps throw E.
 */
package unnamed;

public interface Codec<I, O, E extends LibraryException> {

  I dequeueInput() throws E;

  void queueInput(I inputBuffer) throws E;

  O dequeueOutput() throws E;

  void flush();

  void release();
}
