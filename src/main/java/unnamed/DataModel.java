package unnamed;

/** The model a BytesWrapper's bytes belong to. */
public interface DataModel {
}
