package unnamed;

/** A signing task made by KeyedCipher2 for its algorithm. */
public class AlgorithmSpec extends SigningTask {
}
