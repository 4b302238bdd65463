/*
 * Value queue that also takes an int in requestFusion and returns an int.
 */
package unnamed;

public interface FusionRequester<T> extends ValueQueue<T> {
    int requestFusion(int i);
}
