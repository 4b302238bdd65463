package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** An element: a tag with attributes and child nodes. */
public class MarkupElement extends TreeNode {
    public final Tag tag;
    public List<TreeNode> childNodes = new ArrayList<>();
    public AttributeMap attributes;
    public String baseUri;

    public MarkupElement(String tagName) {
        this(tagName, "");
    }

    public MarkupElement(String tagName, String baseUri) {
        this.tag = Tag.valueOf(tagName);
        this.baseUri = baseUri;
    }

    public Tag tag() {
        return tag;
    }

    /** True when the node is inside an element whose whitespace is kept (pre, textarea ...). */
    public static boolean preserveWhitespace(TreeNode node) {
        int depth = 0;
        while (node instanceof MarkupElement && depth < 6) {
            if (((MarkupElement) node).tag.preserveWhitespace) {
                return true;
            }
            node = node.parentNode();
            depth++;
        }
        return false;
    }

    public MarkupElement appendChild(TreeNode child) {
        ArgumentChecks.notNull(child);
        reparentChild(child);
        childNodes.add(child);
        child.setSiblingIndex(childNodes.size() - 1);
        return this;
    }

    @Override
    public String nodeName() {
        return tag.name;
    }

    @Override
    public String baseUri() {
        return baseUri;
    }

    @Override
    public void doSetBaseUri(String baseUri) {
        this.baseUri = baseUri;
    }

    @Override
    public int childNodeSize() {
        return childNodes.size();
    }

    @Override
    public List<TreeNode> childNodeList() {
        return childNodes;
    }

    @Override
    public AttributeMap getAttributes() {
        if (attributes == null) {
            attributes = new AttributeMap();
        }
        return attributes;
    }

    @Override
    public boolean hasAttributes() {
        return attributes != null;
    }

    @Override
    public TreeNode clearChildren() {
        childNodes.clear();
        return this;
    }

    @Override
    public MarkupElement doClone(TreeNode parent) {
        // The clone gets its own child list and attributes; clone() then swaps in copies of the children.
        MarkupElement clone = (MarkupElement) super.doClone(parent);
        clone.childNodes = new ArrayList<>(childNodes);
        clone.attributes = attributes == null ? null : attributes.clone();
        return clone;
    }

    @Override
    public void outerHtmlHead(Appendable accum, int depth, SessionOptions.a_2 out) throws IOException {
        if (out.prettyPrint() && tag.formatAsBlock() && siblingIndex() > 0) {
            appendIndent(accum, depth, out);
        } else if (out.prettyPrint() && tag.formatAsBlock() && parentNode() instanceof MarkupElement
                && !(parentNode() instanceof SessionOptions)) {
            appendIndent(accum, depth, out);
        }
        accum.append('<').append(tag.name);
        if (attributes != null) {
            attributes.html(accum, out);
        }
        accum.append('>');
    }

    @Override
    public void outerHtmlTail(Appendable accum, int depth, SessionOptions.a_2 out) throws IOException {
        if (out.prettyPrint() && !childNodes.isEmpty() && tag.formatAsBlock() && !(childNodes.size() == 1
                && childNodes.get(0) instanceof MarkupNode)) {
            appendIndent(accum, depth, out);
        }
        accum.append("</").append(tag.name).append('>');
    }

    /** A tag name and how its element is laid out. */
    public static final class Tag {
        static final Set<String> INLINE = new HashSet<>(Arrays.asList("a", "abbr", "b", "bdo", "br", "cite", "code",
                "em", "i", "img", "input", "kbd", "label", "q", "s", "samp", "small", "span", "strong", "sub", "sup",
                "u", "var"));
        static final Set<String> PRESERVE = new HashSet<>(Arrays.asList("pre", "plaintext", "title", "textarea"));

        public final String name;
        public final boolean block;
        public final boolean preserveWhitespace;

        Tag(String name) {
            this.name = name;
            this.block = !INLINE.contains(name);
            this.preserveWhitespace = PRESERVE.contains(name);
        }

        public static Tag valueOf(String name) {
            ArgumentChecks.notEmpty(name);
            return new Tag(name.trim().toLowerCase(Locale.ROOT));
        }

        /** Whether the element starts on a new line when output is pretty-printed. */
        public boolean formatAsBlock() {
            return block;
        }
    }
}
