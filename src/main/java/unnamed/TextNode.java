package unnamed;

import java.io.IOException;

public class TextNode extends Node {


    public static boolean endsWithSpace(StringBuilder accum) {
        return accum.length() != 0 && (accum.charAt(accum.length() - 1) == ' ');
    }


    @Override
    public TextNode copy() {
        return (TextNode) super.copy();
    }

    @Override
    public void outerHtmlHead(Appendable accum, int depth, HtmlDocument.OutputSettings out) throws IOException {
        // When pretty printing, text is indented only if it is the first child of a block element
        // and is not blank.
        if (out.prettyPrint && (siblingIndex == 0 && parentNode instanceof Element && ((Element) parentNode).tag.isBlock) && !TagUtil.isBlank(text()))
            indent(accum, depth, out);

        // Whitespace is normalised only when pretty printing and the parent does not preserve
        // whitespace.
        boolean normaliseWhite = out.prettyPrint && !Element.preserveWhitespace(parentNode);
        NodePrinter.appendText(accum, text(), out, false, normaliseWhite, false);
    }


    @Override
    public void outerHtmlTail(Appendable accum, int depth, HtmlDocument.OutputSettings out) {
    }


    @Override
    public Object clone() {
        return copy();
    }

    public TextNode(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return outerHtml();
    }

    @Override
    public String nodeName() {
        return "#text";
    }
}
