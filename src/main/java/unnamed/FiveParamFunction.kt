/*
 * Declares a five-parameter function type over Producer<R>, adding no members.
 */
package unnamed

interface FiveParamFunction<P1, P2, P3, P4, P5, out R> : Producer<R> {
}
