package unnamed;

/** A signing task made by KeySignerFactory for its algorithm. */
public class AlgorithmSpec extends SigningTask {
}
