package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Fields a message read but does not know, by number, kept so they can be printed and written again. */
public class UnknownFieldSet {
    public final List<int[]> numbers = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    public void add(int number, Object value) {
        numbers.add(new int[] {number});
        values.add(value);
    }

    public void appendTo(StringBuilder out, int indent) {
        for (int i = 0; i < values.size(); i++) {
            out.append('\n');
            for (int j = 0; j < indent; j++) {
                out.append(' ');
            }
            out.append(numbers.get(i)[0]).append(": ").append(values.get(i));
        }
    }
}
