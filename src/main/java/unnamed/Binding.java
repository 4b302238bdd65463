/*
 * Immutable holder that ties together an ApiExceptions key, an int index and a GoogleApi adapter,
 * all fixed at construction.
 */
package unnamed;

public final class Binding {

    public final ApiExceptions apiKey;
    public final int index;
    public final GoogleApi<?> adapter;

    public Binding(ApiExceptions apiKey, int index, GoogleApi<?> adapter) {
        this.apiKey = apiKey;
        this.index = index;
        this.adapter = adapter;
    }


}
