package unnamed;

import java.util.Locale;

/**
 * The settings a node takes from its document: output settings (outputSettings) and attribute-name
 * normalisation (parser(node).c().a(name)).
 */
public final class NodeSettings {
    private NodeSettings() {
    }

    /** The output settings of the node's document, or defaults for a node with none. */
    public static SessionOptions.a_2 outputSettings(TreeNode node) {
        SessionOptions owner = node.getOwnerDocument();
        return owner != null ? owner.outputSettings() : new SessionOptions("").outputSettings();
    }

    /** The parser of the node's document, or the HTML one. */
    public static SessionStore parser(TreeNode node) {
        SessionOptions owner = node.getOwnerDocument();
        return owner != null && owner.parser != null ? owner.parser : SessionStore.HTML;
    }

    public static final class Settings {
        public final boolean preserveAttributeCase;

        public Settings(boolean preserveAttributeCase) {
            this.preserveAttributeCase = preserveAttributeCase;
        }

        /** The attribute name as this parser stores it. */
        public String a(String name) {
            name = name.trim();
            return preserveAttributeCase ? name : name.toLowerCase(Locale.ROOT);
        }
    }
}
