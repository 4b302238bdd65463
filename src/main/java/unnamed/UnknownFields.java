package unnamed;

/** The unknown fields of a GeneratedProtoMessage. */
public final class UnknownFields extends UnknownFieldSet {
    public void printWithIndent(StringBuilder out, int indent) {
        appendTo(out, indent);
    }
}
