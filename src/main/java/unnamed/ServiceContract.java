package unnamed;

/** The remote service a ServiceProxy stands for. */
public interface ServiceContract {
}
