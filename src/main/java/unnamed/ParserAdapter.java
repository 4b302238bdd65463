/*
 * Adapts ParsedValue.from to the ParserFactory interface.
 */
package unnamed;

public class ParserAdapter implements ParserFactory<ParsedValue> {
    @Override
    public ParsedValue parse(ParserInput input) {
        return ParsedValue.from(input);
    }
}
