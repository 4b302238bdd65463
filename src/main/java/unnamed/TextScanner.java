/*
 * Walks a string with one cursor, position, which each read, skip and consume method moves
 * forward. The match checks compare case-insensitively at the cursor and leave it where it is.
 * readNested balances open and close characters while ignoring quoted and backslash-escaped ones,
 * and the static unescape drops backslashes. Reads that reach the end return what remains,
 * possibly empty, while next and expect throw instead.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class TextScanner {

    /**
     * The text being scanned. The methods here keep position between 0 and input.length().
     */
    public String input;

    public int position = 0;

    public TextScanner(String input) {
        TextScannerChecks.checkNotNull(input);
        this.input = input;
    }

    /**
     * In a run of n backslashes, the first is dropped and the other n-1 are kept, so two give one
     * and three give two. This happens because last tracks the previous input character, not what
     * was appended.
     */
    public static String unescape(String input) {
        StringBuilder result = MarkupStrings.obtainBuilder();
        char[] chars = input.toCharArray();

        char last = 0;
        for (char c : chars) {
            switch (c) {
                case '\\':
                    if (last != 0) {
                        if (last == '\\') {
                            result.append(c);
                        }
                    }
                    break;

                default:
                    result.append(c);
                    break;
            }

            last = c;
        }

        return MarkupStrings.releaseBuilder(result);
    }

    /**
     * Expects the cursor at openChar and returns the text strictly between it and its matching
     * closeChar, leaving the cursor just past that closeChar.
     */
    public String readNested(char openChar, char closeChar) {
        // Open and close characters matched
        int depth = 0;

        // Quotes matched
        boolean inSingleQuote = false;
        boolean inDoubleQuote = false;

        // Store start and end positions for substring
        int start = -1;
        int end = -1;

        char last = 0;

        // Scan remaining input
        while (!isEnd()) {
            // Check current character
            char c = next();
            boolean quoted = false;

            if (last != 0 && last == '\\') {
                // Escaped character, not counted
            } else {
                // Check for quote characters
                if (c == '\'' && c != openChar && !inDoubleQuote) {
                    inSingleQuote = !inSingleQuote;
                } else if (c == '"' && c != openChar && !inSingleQuote) {
                    inDoubleQuote = !inDoubleQuote;
                }

                if (!inSingleQuote && !inDoubleQuote) {
                    if (c == openChar) {
                        // If the openChar is not escaped then count it
                        ++depth;

                        // If this is the first valid opening char then store the start position
                        if (start == -1) {
                            // start is the index just after the first opening character.
                            start = position;
                        }
                    } else if (c == closeChar) {
                        // If the closeChar is not escaped then count it
                        --depth;
                    }
                } else {
                    // Quoted characters update neither the end position nor the last character
                    quoted = true;
                }
            }

            if (!quoted) {
                if (depth > 0) {
                    // We are still between brackets, store the end position
                    if (last != 0) {
                        // end is the index just past the latest inner character. Skipping this
                        // while last is 0 keeps the opening character out. Example: for (ab) with
                        // position 0, start is 1, end reaches 3, and the result is ab.
                        end = position;
                    }
                }

                last = c;
            }

            // If the first character read is not openChar, depth is not positive here, so the
            // method stops after consuming one character.
            if (depth <= 0) {
                // We are done looking for the closing character
                break;
            }
        }

        String result;
        if (end >= 0) {
            result = input.substring(start, end);

        } else {
            // When nothing lies between the pair, this fixed string is returned instead.
            result = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        }

        // If the input runs out while depth is still above zero, TextScannerChecks.fail reports
        // the unclosed block with the text collected so far.
        if (depth > 0) {
            // There was an unclosed block
            TextScannerChecks.fail(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzsy") + result + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yzz"));
        }

        return result;
    }

    /**
     * If identifier is absent, readUntil reads to the end and consume finds nothing, so the cursor
     * ends at input.length().
     */
    public String readUntilAndSkip(String identifier) {
        // Read until
        String result = readUntil(identifier);

        // Skip the identifier
        consume(identifier);

        // Return value
        return result;
    }

    /**
     * On success the cursor moves past s; otherwise an IllegalStateException is thrown and the
     * cursor stays put.
     */
    public void expect(String s) {
        // Check for identifier
        if (!startsWithIgnoreCase(s)) {
            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzs{"));
        }

        // Check that there is enough characters left
        int count = s.length();
        if (count > remaining()) {
            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzsz"));
        }

        // Skip
        position += count;
    }

    /**
     * Returns a run of letters, digits, '-' and '_', which may be empty: at "my-id x" it returns
     * my-id and stops at the space.
     */
    public String readIdentifier() {
        int start = position;

        while (!isEnd()) {
            if (isNextWordChar() || isNextAny('-', '_')) {
                ++position;
            } else {
                break;
            }
        }

        return input.substring(start, position);
    }

    public String readToken() {
        int start = position;

        while (!isEnd()) {
            // A matching constant advances the cursor by just one character, so the rest of that
            // constant is tested again on the next pass.
            if (isNextWordChar() || matchesAny(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~zzt"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxw"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~u"))) {
                ++position;
            } else {
                break;
            }
        }

        return input.substring(start, position);
    }

    public String readUntil(String identifier) {
        // Find next identifier position
        int next = input.indexOf(identifier, position);

        if (next != -1) {
            // Get string value
            String result = input.substring(position, next);

            // Move position
            position += result.length();

            // Return result
            return result;

        } else {
            // Read until end
            return readRest();
        }
    }

    /**
     * Stops at the first case-insensitive match or at the end, with the cursor on the match. An
     * empty string among values matches at once and gives an empty result.
     */
    public String readUntilAny(String... values) {
        int start = position;

        while (!isEnd()) {
            if (!matchesAny(values)) {
                ++position;
            } else {
                break;
            }
        }

        return input.substring(start, position);
    }

    /**
     * Returns true only if at least one character that MarkupStrings.isWhitespace accepts was
     * skipped.
     */
    public boolean skipWhitespace() {
        boolean skip = false;

        while (isNextWhitespace()) {
            ++position;
            skip = true;
        }

        return skip;
    }

    /**
     * consume("END") at "end;" advances 3 and returns true. When there is no match, the cursor
     * does not move.
     */
    public boolean consume(String s) {
        if (startsWithIgnoreCase(s)) {
            position += s.length();
            return true;
        }

        return false;
    }

    public boolean isNextAny(char... chars) {
        if (isEnd()) {
            return false;
        }

        for (char c : chars) {
            if (input.charAt(position) == c) {
                return true;
            }
        }

        return false;
    }

    public boolean matchesAny(String... ids) {
        for (String id : ids) {
            if (startsWithIgnoreCase(id)) {
                return true;
            }
        }

        return false;
    }

    public String readRest() {
        String rest = input.substring(position, input.length());
        position = input.length();
        return rest;
    }

    /**
     * At the end of input, charAt throws StringIndexOutOfBoundsException.
     */
    public char next() {
        return input.charAt(position++);
    }

    public boolean isEnd() {
        return remaining() == 0;
    }

    public boolean startsWithIgnoreCase(String s) {
        // regionMatches returns false when fewer than s.length() characters remain, so no bounds
        // exception arises near the end.
        return input.regionMatches(true, position, s, 0, s.length());
    }

    public boolean isNextWhitespace() {
        return !isEnd() && MarkupStrings.isWhitespace(input.charAt(position));
    }

    public boolean isNextWordChar() {
        return !isEnd() && Character.isLetterOrDigit(input.charAt(position));
    }

    public final int remaining() {
        return input.length() - position;
    }

    @Override
    public String toString() {
        // Shows only the unread part and leaves the cursor unchanged.
        return input.substring(position);
    }

}
