/*
 * A jsoup Element that acts as a document root: its tag is "#root" and it reports the node name
 * "#document". outerHtml joins the HTML of its children and trims the result when prettyPrint is
 * on. copy and clone give each copy its own OutputSettings. findElement searches the tree
 * depth-first by node name. OutputSettings holds the charset (UTF-8 by default), the escape mode
 * and the indentation values. Its encoder() stores a fresh encoder per thread and sets
 * maxBytesPerChar.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.nodes.Node;
import org.jsoup.parser.ParseSettings;
import org.jsoup.parser.Parser;
import org.jsoup.parser.Tag;

public class HtmlDocument extends Element {
    public OutputSettings outputSettings = new OutputSettings();

    public Parser parser;
    public int quirksMode = 1;
    public boolean updateNeeded = false;

    public HtmlDocument(String baseUri) {
        super(Tag.valueOf("#root", ParseSettings.htmlDefault), baseUri, null);
    }

    /**
     * Pre-order depth-first search that returns the first node whose name equals tagName, or null.
     * A match is cast to Element.
     */
    public final Element findElement(String tagName, final Node node) {
        if (node.nodeName().equals(tagName)) {
            return (Element) node;
        }
        int count = node.childNodeSize();
        for (int i = 0; i < count; i++) {
            Element found = findElement(tagName, node.childNode(i));
            if (found != null)
                return found;
        }
        return null;
    }

    public HtmlDocument copy() {
        HtmlDocument clone = (HtmlDocument) super.clone();
        // super.clone copies the outputSettings reference, so it is replaced here to keep the
        // clone's settings independent.
        clone.outputSettings = this.outputSettings.clone();
        return clone;
    }

    @Override
    public String outerHtml() {
        StringBuilder accum = StringUtil.borrowBuilder();
        for (int i = 0, size = childNodeSize(); i < size; i++) {
            Node node = childNode(i);
            accum.append(node.outerHtml());
        }
        String html = StringUtil.releaseBuilder(accum);
        // With prettyPrint on, leading and trailing whitespace left by pretty-printed children is
        // trimmed.
        return outputSettings.prettyPrint ? html.trim() : html;
    }

    @Override
    public HtmlDocument clone() {
        return copy();
    }


    @Override
    public String nodeName() {
        return "#document";
    }

    public static class OutputSettings implements Cloneable {
        public Entities.EscapeMode escapeMode = Entities.EscapeMode.base;
        public Charset charset;
        public ThreadLocal<CharsetEncoder> encoderThreadLocal = new ThreadLocal<>();
        public boolean prettyPrint = true;
        public int indentAmount = 1;
        public int maxBytesPerChar;
        public int indentLevel = 1;

        public OutputSettings() {
            charset = Charset.forName("UTF8");
        }

        /**
         * Each call creates a new encoder and replaces the one stored for the calling thread.
         */
        public CharsetEncoder encoder() {
            CharsetEncoder encoder = charset.newEncoder();
            encoderThreadLocal.set(encoder);
            final String name = encoder.charset().name();
            // For example, UTF-8 gives 2, US-ASCII gives 1, and ISO-8859-1 falls to 3.
            if (name.equals("US-ASCII")) maxBytesPerChar = 1;
            else if (name.startsWith("UTF-")) maxBytesPerChar = 2;
            else maxBytesPerChar = 3;
            return encoder;
        }

        @Override public OutputSettings clone() {
            OutputSettings clone;
            try {
                clone = (OutputSettings) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
            clone.charset = Charset.forName(charset.name()); // new charset
            clone.escapeMode = Entities.EscapeMode.valueOf(escapeMode.name());
            // indentAmount, maxBytesPerChar, prettyPrint are implicitly duplicated
            return clone;
        }
    }
}
