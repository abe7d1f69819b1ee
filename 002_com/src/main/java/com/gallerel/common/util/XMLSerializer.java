/*
 * Writes W3C DOM trees as XML text to a character writer built over the given stream. serialize
 * walks the tree recursively through serializeNode, which dispatches on node type to element,
 * text, CDATA, comment, processing-instruction and DOCTYPE writers. All text passes through the
 * output overloads, which keep curCol up to date so long attribute lists can be wrapped near
 * maxCol. indentLevel, preserveSpace, inCDATA and inAttribute are shared state that the tree walk
 * sets and restores as it goes. Buffered text is flushed only at the end of each serialize call.
 */
package com.gallerel.common.util;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import org.apache.xml.serialize.EncodingInfo;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * This is a class used to stream W3C DOM trees as XML files
 * to streams.
 *
 */

public class XMLSerializer
{
    /**
     * The raw stream given to the constructor; all writing goes through out, a buffered writer
     * over it, so text can sit in that buffer until serialize flushes it.
     */
    protected OutputStream outstream;
    protected Writer out;
    protected String encoding;
    protected EncodingInfo encodingInfo;
    /**
     * When false, endLine and printIndent write nothing, so apart from the declaration and literal
     * newlines in text the document comes out on one line.
     */
    protected boolean indent;
    /**
     * Current whitespace mode, changed per element by xml:space; origPreserveSpace keeps the
     * constructor value that a non-"preserve" xml:space falls back to.
     */
    protected boolean preserveSpace = true;
    protected boolean origPreserveSpace = true;
    protected boolean useEmptyElementShortHand = true;
    protected int indentLevel = 0;
    /**
     * Characters written since the last line end; serializeElement compares it with maxCol to
     * decide whether an attribute starts on a new line.
     */
    protected int curCol = 0;
    protected int maxCol = 90;
    /**
     * Selects which branch of characters(char[], int, int) runs: escaping of markup characters, or
     * splitting of "]]>" inside a CDATA section.
     */
    protected boolean inCDATA = false;
    // true while an attribute value is being written
    private boolean inAttribute = false;


    protected static final char LT='<';
    protected static final char GT='>';
    protected static final char SLASH='/';
    protected static final char EQ='=';
    protected static final char SPACE=' ';
    protected static final char QUOTE='\"';
    /**
     * Per-instance line ending, taken from the system line separator in the initializer below and
     * replaceable through setEol.
     */
    protected char [] EOL;

    {
        String sep = System.getProperty("line.separator");
        EOL = sep.toCharArray();
    }

    protected static final char QMARK='?';
    protected static final char[] INDENT="    ".toCharArray();
    protected static final char[] COMMENTSTART="<!--".toCharArray();
    protected static final char[] COMMENTEND="-->".toCharArray();
    protected static final char[] CDATASTART="<![CDATA[".toCharArray();
    protected static final char[] CDATAEND="]]>".toCharArray();

    protected static final char[] DOCTYPE = "<!DOCTYPE ".toCharArray();
    protected static final char[] PUBLIC  = " PUBLIC ".toCharArray();
    protected static final char[] SYSTEM  = " SYSTEM ".toCharArray();

    /**
     * ESCAPEPFX begins a hexadecimal character reference; ESCCR writes a carriage return as a
     * reference because an XML parser would otherwise normalise a literal one to a line feed.
     */
    protected static final char[] ESCAPEPFX = "&#x".toCharArray();
    protected static final char[] ESCCR     = "&#xd;".toCharArray();
    protected static final char[] ESCLT     = "&lt;".toCharArray();
    protected static final char[] ESCGT     = "&gt;".toCharArray();
    protected static final char[] ESCAMP    = "&amp;".toCharArray();
    protected static final char[] ESCQUOT   = "&quot;".toCharArray();
    protected static final char[] ESCAPOS   = "&apos;".toCharArray();


    /**
     * Delegates with whitespace preserved and empty elements written as "<x/>".
     */
    public XMLSerializer(OutputStream stream,
                         boolean      indent,
                         String       encoding) throws IOException
    {
        this(stream, indent, true, encoding, true);
    }

    public XMLSerializer(OutputStream stream,
                         boolean      indent,
                         boolean      preserveSpace,
                         String       encoding) throws IOException
    {
        this(stream, indent, preserveSpace, encoding, true);
    }

    public XMLSerializer(OutputStream stream,
                         boolean      indent,
                         boolean      preserveSpace,
                         String       encoding,
                         boolean      useEmptyElementShortHand)
        throws IOException
    {
        this.outstream     = stream;
        // The writer comes from Encodings for the requested encoding and is then wrapped in a
        // 3000-character buffer.
        this.out           = Encodings.getWriter(stream, encoding);
        this.out           = new BufferedWriter(this.out, 3000);
        this.indent        = indent;
        this.preserveSpace = preserveSpace;
        origPreserveSpace  = preserveSpace;
        // This name is what serialize(Document) writes into the XML declaration, and the
        // EncodingInfo looked up for it decides which characters characters() turns into
        // references.
        this.encoding = Encodings.getMimeEncoding(encoding);

        this.encodingInfo = Encodings.getEncodingInfo(this.encoding);
        this.useEmptyElementShortHand = useEmptyElementShortHand;
    }


    /**
     * Copies the array, so later changes to the caller's array do not affect the line endings
     * written by endLine or the declaration.
     */
    public void setEol(char [] eol)
    {
        EOL = new char[eol.length];
        for ( int i = 0; i < eol.length; i++)
        {
            EOL[i] = eol[i];
        }
    }

    /**
     * Every write passes through these overloads, each adding the written length to curCol; code
     * that writes a newline must reset curCol itself.
     */
    protected final void output(char [] buf, int offset, int length)
        throws IOException
    {
        out.write(buf, offset, length);
        curCol += length;
    }

    protected final void output(char v)
        throws IOException
    {
        out.write(v);
        curCol++;
    }

    protected final void output(char [] buf)
        throws IOException
    {
        this.output(buf, 0, buf.length);
    }

    /**
     * Copies the string into outputBuf in blocks of at most 1024 characters, so a 2500-character
     * string is written as 1024, 1024 and then 452 characters.
     */
    protected final void output(String str)
        throws IOException
    {
        int ndx = 0;
        int len = str.length();

        while (len > outputBufSize)
        {
            str.getChars(ndx, ndx + outputBufSize, outputBuf, 0);

            output(outputBuf, 0, outputBufSize);
            
            ndx += outputBufSize;
            len -= outputBufSize;
        }

        if (len != 0) 
        {
            str.getChars(ndx, ndx + len, outputBuf, 0);
            output(outputBuf, 0, len);
        }
    }

    /**
     * curCol is reset even when indent is false, so attribute wrapping keeps measuring from a
     * notional line start.
     */
    protected final void endLine()
        throws IOException
    {
        if (indent)
            output(EOL);

        curCol = 0;
    }

    private void indent()
    {
        indentLevel++;
    }

    /**
     * indentLevel never drops below zero, even with unbalanced calls.
     */
    private void unindent()
    {
        if (indentLevel > 0)
            indentLevel--;
    }

    private void printIndent()
        throws IOException
    {
        if (indent)
        {
            for (int i = 0; i < indentLevel; i++)
                output(INDENT);
        }
    }

    /**
     * The declaration line always ends with EOL, even when indent is false, and curCol is then
     * reset so the first element starts at column zero.
     */
    public void serialize(Document document)
        throws IOException
    {
        output(LT);
        output(QMARK);
        output("xml version=\"1.0\" encoding=\"");
        output(encoding);
        output(QUOTE);
        output(QMARK);
        output(GT);
        output(EOL);
        curCol = 0;
        serializeNode(document);
        out.flush();
    }

    /**
     * Writes no XML declaration, so the result is a fragment holding just this subtree.
     */
    public void serialize(Element element)
        throws IOException
    {
        curCol = 0;
        serializeNode(element);
        out.flush();
    }

    protected void startCDATA()
        throws IOException
    {
        output(CDATASTART);
        inCDATA = true;
    }

    /**
     * Writes the closing marker only if a section is open, so a stray call writes nothing.
     */
    protected void endCDATA()
        throws IOException
    {
        if (inCDATA)
        {
            output(CDATAEND);
            inCDATA = false;
        }
    }

    /**
     * The comment text is written as it is, without escaping.
     */
    protected void comment(String comment)
        throws IOException
    {
        printIndent();
        output(COMMENTSTART);
        output(comment);
        output(COMMENTEND);

        endLine();
    }

    /**
     * When data is null the separating space is left out, giving "<?target?>".
     */
    protected void processingInstruction(String target, String data)
        throws IOException
    {
        printIndent();
        output(LT);
        output(QMARK);
        output(target);
        if (data != null)
        {
            output(SPACE);
            output(data);
        }
        output(QMARK);
        output(GT);

        endLine();
    }

    /**
     * Fixed 2048-character scratch buffer that characters(String) copies text into, one block at a
     * time.
     */
    private final static int charBufSize = 2048;
    private char charBuf[] = new char[charBufSize];

    /**
     * Feeds the text to the array version in blocks of at most 2048 characters, so 5000 characters
     * go as 2048, 2048 and 904.
     */
    protected void characters(String text)
        throws IOException
    {
        int ndx = 0;
        int len = text.length();

        while (len > charBufSize)
        {
            text.getChars(ndx, ndx + charBufSize, charBuf, 0);

            characters(charBuf, 0, charBufSize);
            ndx += charBufSize;
            len -= charBufSize;
        }

        if (len != 0) 
        {
            text.getChars(ndx, ndx + len, charBuf, 0);
            characters(charBuf, 0, len);
        }
    }

    protected void characters(char [] ch, int start, int length)
        throws IOException
    {
        // newstart marks the first character not yet written; runs of ordinary characters are
        // written in one call when an escape or the end is reached.
        int newstart = start;
        int end      = start + length;

        if (!inCDATA)
        {
            for (int index = start; index < end; index++)
            {
                // Markup characters are checked first, so '<' becomes "&lt;" and '\r' becomes
                // "&#xd;" before the newline and printability tests run.
                char [] ref = getEntityRefChars(ch[index]);

                if (ref != null)
                {
                    if (newstart != index)
                        this.output(ch, newstart, index - newstart);

                    this.output(ref);

                    newstart = index + 1;
                }
                else if ('\n' == ch[index] && !inAttribute) 
                {
                    if (newstart != index)
                        this.output(ch, newstart, index - newstart);

                    // Outside attributes a newline is written as it is and the column is reset;
                    // inside an attribute value it falls to the next branch and is written as
                    // "&#xa;".
                    this.output(ch[index]);
                    curCol = 0;

                    newstart = index + 1;

                }
                else if (!encodingInfo.isPrintable(ch[index]) || '\n' == ch[index]) 
                {
                    if (newstart != index)
                        this.output(ch, newstart, index - newstart);

                    // Characters the target encoding cannot print become hexadecimal character
                    // references, so char 0xE9 is written as "&#xe9;".
                    this.output(ESCAPEPFX);
                    int cp = ch[index];
                    if (Character.isHighSurrogate(ch[index]) && index + 1 < end
                        && Character.isLowSurrogate(ch[index+1]))
                    {
                        cp = Character.toCodePoint(ch[index], ch[index+1]);
                        index++;
                    }
                    this.output(Integer.toHexString(cp));
                    this.output(';');
                    newstart = index + 1;
                }
            }
        }
        else
        {
            // Split any "]]>" inside CDATA content so the section is not closed early
            for (int index = start; index < end - 2; index++)
            {
                // Inside CDATA nothing is escaped; only the sequence "]]>" is looked for.
                if (ch[index] == ']' && 
                    ch[index+1] == ']' &&
                    ch[index+2] == '>')
                {
                    if (newstart != index)
                        this.output(ch, newstart, index - newstart);

                    output(CDATAEND);
                    output("]]&gt;");
                    output(CDATASTART);
                    // Leaves index on the '>' so the loop's increment moves past it, and newstart
                    // lands just after the "]]>". For "a]]>b" the output is
                    // "a]]>]]&gt;<![CDATA[b". The section is closed, the three characters follow
                    // as escaped text, and a new section opens.
                    newstart = index = index + 2;
                    newstart++;
                }
            }
        }

        // Writes whatever run of characters is left after the last escape or split.
        if (newstart != end)
            this.output(ch, newstart, end - newstart);
    }


    /**
     * Writes the start tag with its specified attributes, then either an empty form or the
     * children and an end tag, adding line breaks and indentation only when whitespace is not
     * preserved.
     */
    protected void serializeElement(Element element)
        throws IOException
    {
        String tagName = element.getTagName();
        // Indentation is added only when whitespace is not preserved, since added spaces would
        // otherwise become element content.
        if (!preserveSpace)
            printIndent();

        output(LT);
        output(tagName);
        boolean orig_preserve_space = preserveSpace;
        NamedNodeMap attributes = element.getAttributes();

        if (attributes != null)
        {
            // Raises the level so that wrapped attributes are indented one step deeper than their
            // tag.
            indent();

            for (int i = 0; i < attributes.getLength(); ++i)
            {
                Attr attribute = (Attr) attributes.item(i);

                // Attributes that were not specified, such as defaults filled in from a DTD, are
                // left out.
                if (attribute.getSpecified())
                {
                    output(SPACE);

                    String name  = attribute.getName();
                    String value = attribute.getValue();
                    // The estimate is name, value, the current column, plus four; with curCol 80
                    // and name "id", value "abcd" gives 90 and stays on the line while "abcde"
                    // gives 91 and wraps.
                    int    size  = name.length() + 4 + curCol;

                    if (value != null)
                    {
                        size += value.length();
                    }
                    if (size > maxCol)
                    {
                        endLine();
                        printIndent();
                    }

                    output(name);
                    output(EQ);
                    output(QUOTE);

                    if (value != null)
                    {
                        // Set only around the value so that newlines in it become character
                        // references instead of literal line breaks.
                        inAttribute = true;
                        characters(value);
                        inAttribute = false;
                    }

                    output(QUOTE);

                    // xml:space="preserve" turns preservation on for this element and its
                    // descendants; any other value returns to the constructor setting.
                    if (name.equals("xml:space"))
                    {
                        if (value.equals("preserve"))
                            preserveSpace = true;
                        else
                            preserveSpace = origPreserveSpace;
                    }
                }
            }

            unindent();
        }

        // An element without children is written as "<x/>" or, with the shorthand off, as
        // "<x></x>".
        if (!element.hasChildNodes())
        {
            if (useEmptyElementShortHand)
            {
                output(SLASH);
                output(GT);
            }
            else
            {
                output(GT);
                output(LT);
                output(SLASH);
                output(tagName);
                output(GT);
            }

            if (!preserveSpace)
                endLine();
        }
        else
        {
            output(GT);
            
            // Check if we have any children that are elements
            // If so, we shall output EOL
            boolean hasElementChild = false;
            // Scans only until the first element child is found.
            Node child = element.getFirstChild();
            while (child != null)
            {
                if (child.getNodeType() == Node.ELEMENT_NODE)
                {
                    hasElementChild = true;
                    break;
                }
                else
                {
                    child = child.getNextSibling();
                }
            }
            
            // A line break follows the start tag only for mixed or element content when whitespace
            // is not preserved, so text-only elements stay on one line.
            if (hasElementChild && (preserveSpace==false))
                endLine();

            indent();

            for (Node node = element.getFirstChild(); 
                 node != null; 
                 node = node.getNextSibling())
            {
                // If hasElementChild is true, whitespace-only TEXT_NODEs
                // are skipped unless space is preserved
                if (hasElementChild && (node.getNodeType() == Node.TEXT_NODE))
                {
                    // With element children present and whitespace not preserved, text nodes that
                    // are only whitespace are dropped, since the serializer supplies its own
                    // layout.
                    String value = node.getNodeValue();
                    if (preserveSpace || value.trim().length() > 0)
                        serializeNode(node);
                }
                else
                    serializeNode(node);
            }

            unindent();

            // Indents the end tag to line up with its start tag.
            if (hasElementChild && (preserveSpace==false))
                printIndent();

            output(LT);
            output(SLASH);
            output(tagName);
            output(GT);

            if (!preserveSpace)
                endLine();
        }

        // Restores the mode from before this element, so an xml:space setting reaches only this
        // element and its descendants.
        preserveSpace = orig_preserve_space;
    }


    /**
     * Node types without a case, such as the DocumentType node met among a document's children,
     * write nothing.
     */
    protected void serializeNode(Node node)
        throws IOException
    {
        switch(node.getNodeType()) 
        {
            case Node.ELEMENT_NODE:
                serializeElement((Element) node);
                break;

            case Node.DOCUMENT_FRAGMENT_NODE:
            {
                for (Node child = node.getFirstChild();
                     child != null; child = child.getNextSibling())
                {
                    serializeNode(child);
                }
                break;
            }

            // A DOCTYPE is written only when there is a system ID or a non-empty internal subset,
            // and its name is taken from the document element's tag.
            case Node.DOCUMENT_NODE:
            {
                Document document  = (Document) node;
                DocumentType docType = document.getDoctype();
                if (docType != null)
                {
                    String sysID     = docType.getSystemId();
                    String pubID     = docType.getPublicId();
                    String rootName  = document.getDocumentElement().getTagName();
                    String internal  = docType.getInternalSubset();

                    if (sysID != null)
                    {
                        output(DOCTYPE); 
                        output(rootName);

                        
                        if (pubID != null)
                        {
                            // With a public ID, the system ID goes on the next line after it.
                            output(PUBLIC); 
                            printURL(pubID);
                            output(SPACE);
                            endLine();
                            printIndent();
                            printURL(sysID);
                        }
                        else
                        {
                            output(SYSTEM); 
                            printURL(sysID);
                        }

                        if (internal != null && internal.length() > 0)
                        {
                            output(" [");
                            output(internal);
                            output(']');
                        }
                        output(GT);
                        endLine();
                    }
                    else if (internal != null && internal.length() > 0)
                    {
                        output(DOCTYPE); 
                        output(rootName);
                        output(" [");
                        output(internal);
                        output("]");
                        output(GT);
                        endLine();
                    }
                } 

                // The children include the DocumentType node, which serializeNode ignores, so the
                // DOCTYPE is not written a second time.
                for (Node child = node.getFirstChild();
                     child != null; child = child.getNextSibling())
                {
                    serializeNode(child);
                }

                break;
            }                       

            case Node.COMMENT_NODE:
            {
                String comment = node.getNodeValue();
                if (comment != null)
                    comment(comment);

                break;
            }

            case Node.PROCESSING_INSTRUCTION_NODE:
            {
                processingInstruction(node.getNodeName(), node.getNodeValue());
                break;
            }

            case Node.TEXT_NODE:
            {
                String text = node.getNodeValue();
                if (text != null)
                    characters(text);

                break;
            }
            case Node.CDATA_SECTION_NODE:
            {
                String text = node.getNodeValue();
                if (text != null)
                {
                    startCDATA();
                    characters(text);
                    endCDATA();
                }

                break;
            }

            // Only the reference name is written; the reference's child nodes are not expanded.
            case Node.ENTITY_REFERENCE_NODE:
                output('&');
                output(node.getNodeName());
                output(';');
                break;
        }
    }


    /**
     * Quotes the identifier and writes a double quote, a control character or any character above
     * 0x7F as '%' plus unpadded hex, so 'é' (0xE9) becomes "%e9".
     */
    protected void printURL(String url)
        throws IOException
    {
        char[] chars = url.toCharArray();
        int    length = chars.length;
        output('\"');
        for (int i = 0; i < length; i++)
        {
            if (chars[i] == '\"' || chars[i] < ' ' || chars[i] > '\177')
            {
                output('%');
                output(Integer.toHexString(chars[i]));
            }
            else
                output(chars[i]);
        }
        output('\"');
    }


    /**
     * Hook for subclasses to name a reference for characters outside the fixed table; returning
     * null writes the character as it is.
     */
    protected String getEntityRef(char ch)
    {
        return null; // by default, no entity references
    }

    /**
     * The fixed table always wins; getEntityRef is asked only for characters it does not cover.
     */
    protected char[] getEntityRefChars(char ch)
    {
        char [] ref = null;

        switch ( ch )
        {
            case '<':
                ref = ESCLT;
                break;
            case '>':
                ref = ESCGT;
                break;
            case '\'':
                ref = ESCAPOS;
                break;
            case '\"':
                ref = ESCQUOT;
                break;
            case '&':
                ref = ESCAMP;
                break;
            case '\r':
                ref = ESCCR;
                break;
            default:
            {
                String er = getEntityRef(ch);
                if (er != null)
                    ref = er.toCharArray();
            }
        }

        return ref;
    }


    /**
     * Scratch buffer used by output(String) to copy strings in blocks.
     */
    private static final int outputBufSize = 1024;
    private char outputBuf[] = new char[outputBufSize];
}
