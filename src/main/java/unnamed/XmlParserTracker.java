/*
 * Tracks the XML parsers passed in as AttributeSets, holding weak references on a stack.
 * pushAndCheck acts only on parsers at depth 1. It first prunes finished or collected parsers from
 * the top, then pushes the new parser. It returns true when the previous still-active parser is a
 * different one, sitting on a start tag with a fixed name. Parser errors count as no match, or as
 * finished.
 */
package unnamed;

import android.util.AttributeSet;

import com.telnenor.security.StringDecrypter;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParserTracker {

    /**
     * Weak references keep the stack from holding parsers alive. Pruning only happens from the
     * top, so finished entries below an active parser remain.
     */
    public final Deque<WeakReference<XmlPullParser>> mParserStack = new ArrayDeque<>();

    public boolean pushAndCheck(AttributeSet attributeSet) {
        if (attributeSet instanceof XmlPullParser) {
            XmlPullParser xmlPullParser = (XmlPullParser) attributeSet;
            if (xmlPullParser.getDepth() == 1) {
                // The lookup happens before the push, so it returns the earlier parser rather than
                // the new one. The identity check still catches the same parser arriving twice.
                XmlPullParser currentTopOfStack =
                        findActiveParser(mParserStack);
                // The push happens whether or not the check succeeds, so each depth-1 call adds an
                // entry, duplicates included.
                mParserStack.push(new WeakReference<>(xmlPullParser));
                if (isStartTagNamed(xmlPullParser, currentTopOfStack)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isStartTagNamed(XmlPullParser xmlPullParser, XmlPullParser currentTopOfStack) {
        try {
            if (currentTopOfStack != null
                    && xmlPullParser != currentTopOfStack
                    && (currentTopOfStack.getEventType() == XmlPullParser.START_TAG)) {
                return StringDecrypter.decrypt("}sv{x").equals(currentTopOfStack.getName());
            }
        } catch (XmlPullParserException exception) {
        }
        return false;
    }

    public static XmlPullParser findActiveParser(Deque<WeakReference<XmlPullParser>> parserStack) {
        while (!parserStack.isEmpty()) {
            XmlPullParser topParser = parserStack.peek().get();
            // Example: with A at END_DOCUMENT on top and B at START_TAG beneath it, A is popped
            // and B is returned.
            if (isEndOfDocument(topParser)) {
                parserStack.pop();
            } else {
                return topParser;
            }
        }
        return null;
    }

    // A cleared reference counts as finished
    public static boolean isEndOfDocument(XmlPullParser topParser) {
        try {
            return topParser == null
                    || topParser.getEventType() == XmlPullParser.END_TAG
                    || topParser.getEventType() == XmlPullParser.END_DOCUMENT;
        } catch (XmlPullParserException exception) {
            // A parser that throws is treated as finished, so the caller pops it.
            return true;
        }
    }
}
