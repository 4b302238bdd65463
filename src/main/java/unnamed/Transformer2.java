package unnamed;

public interface Transformer2<I, O> {
    O apply(I input);
}
