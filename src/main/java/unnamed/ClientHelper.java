package unnamed;

public final class ClientHelper {
}
