/*
 * Single-method source: subscribe attaches an observer that accepts T or any supertype of T.
 */
package unnamed;

/**
 * description: 可订阅源的抽象接口，只定义订阅操作
 */
@FunctionalInterface
public interface Subscribable<T> {
    void subscribe(Observer<? super T> observer);
}
