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

public class XMLSerializer {

  // isomorphic text writer
  protected OutputStream outstream;
  protected Writer       out;

  // output encoding
  protected String       encoding;
  protected EncodingInfo encodingInfo;

  // prints out indentation and newlines in content for readability
  protected boolean      indent;

  /**
   * specifies whether whitespace is preserved: 
   * true: can print <code>\n</code>
   * false: can print ' '
   */
  protected boolean      preserveSpace       = true;
  /**
   * The constructor value, which an xml:space value other than "preserve" falls back to.
   */
  protected boolean      origPreserveSpace   = true;

  /**
   * specifies whether elements with empty content are serialized in shorthand:
   * true: &lt;tag/&gt;
   * false: &lt;tag&gt;&lt;/tag&gt;
   */
  protected boolean      useEmptyElementShortHand = true;

  // current indentation
  protected int          indentLevel         = 0;

  protected int          curCol               = 0;
  
  /**
   * maximum output length before linefeed
   */
  protected int          maxCol              = 90;

  /**
   * true if currently in a CDATA section
   */
  protected boolean      inCDATA             = false;

  /**
   * true while an attribute value is being written
   */
  private boolean        inAttribute         = false;

  // raw text constants for writing
  protected final static char LT               = '<';
  protected final static char GT               = '>';
  protected final static char SLASH            = '/';
  protected final static char EQ               = '=';
  protected final static char SPACE            = ' ';
  protected final static char QUOTE            = '"';
  protected final static char EOL              = '\n';
  protected final static char QMARK            = '?';

  protected final static char[] INDENT;

  // string constants for writing
  protected final static char[] COMMENTSTART;
  protected final static char[] COMMENTEND;
  protected final static char[] CDATASTART;
  protected final static char[] CDATAEND;
  protected final static char[] DOCTYPE;
  protected final static char[] PUBLIC;
  protected final static char[] SYSTEM;
  protected final static char[] ESCAPEPFX;

  // escaped character constants
  protected final static char[] ESCCR          = "&#xd;".toCharArray();
  protected final static char[] ESCLT          = "&lt;".toCharArray();
  protected final static char[] ESCGT          = "&gt;".toCharArray();
  protected final static char[] ESCAMP         = "&amp;".toCharArray();
  protected final static char[] ESCQUOT        = "&quot;".toCharArray();
  protected final static char[] ESCAPOS        = "&apos;".toCharArray();

  //
  // ctors. 
  //

  public XMLSerializer(OutputStream stream, 
                       boolean indent, 
                       String encoding) throws IOException {
    this(stream, indent, true, encoding, true);
  }
  
  public XMLSerializer(OutputStream stream, 
                       boolean indent, 
                       boolean preserveSpace,
                       String encoding) throws IOException {
    this(stream, indent, preserveSpace, encoding, true);
  }

  public XMLSerializer(OutputStream outstream, 
                       boolean indent, 
                       boolean preserveSpace,
                       String encoding,
                       boolean useEmptyElementShortHand) throws IOException {
    this.outstream = outstream;
    // The writer is built from the encoding name as passed, while the declaration and printable
    // checks use its MIME form.
    this.out = Encodings.getWriter(outstream, encoding);
    // Buffered output only reaches the stream on the flush at the end of serialize.
    this.out = new BufferedWriter(this.out, 3000);
    this.indent = indent;
    this.preserveSpace = preserveSpace;
    this.origPreserveSpace = preserveSpace;
    this.encoding = Encodings.getMimeEncoding(encoding);
    this.encodingInfo = Encodings.getEncodingInfo(this.encoding);
    this.useEmptyElementShortHand = useEmptyElementShortHand;
  }

  //
  //  output methods.
  // 

  protected final void output(char[] buf, int start, int length) throws IOException {
    out.write(buf, start, length);
    curCol += length;

  }

  protected final void output(char ch) throws IOException {
    out.write(ch);

    curCol++;
  }

  protected final void output(char[] buf) throws IOException {
    output(buf, 0, buf.length);
  }

  protected final void output(String text) throws IOException {
    char outputBuf[] = this.outputBuf;
    int length = text.length();
    int i = 0;
    // Copies the string through a fixed 1024-char buffer in chunks so long text needs no extra
    // allocation; 2500 chars go out as 1024, 1024, 452.
    while (length > outputBufSize) {
      text.getChars(i, i + outputBufSize, outputBuf, 0);
      output(outputBuf, 0, outputBufSize);
      i += outputBufSize;
      length -= outputBufSize;
    }
    if (length != 0) {
      text.getChars(i, i + length, outputBuf, 0);
      output(outputBuf, 0, length);
    }
  }

  protected final void endLine() throws IOException {
    // print newline as specified
    if (indent) {
      // Without indenting no newline is written, but the column is still reset, so attribute
      // wrapping then only counts from this point.
      output((char)EOL);
    }
    // reset counter
    curCol = 0;
  }

  //
  // private methods
  // 

  private void indent() { indentLevel++; }
  /**
   * Never goes below zero, so unbalanced unindent calls cannot make indentation negative.
   */
  private void unindent() { if (indentLevel>0) { indentLevel--; } }
  
  private void printIndent() throws IOException {
    int i;

    // indent if required
    if (indent) {
      for (i=0; i < indentLevel; i++ ) output(INDENT);
    }
  }

  //
  // public methods
  //

  /**
   * Serializes node given.
   */
  public void serialize(Document doc) throws IOException {
    output(LT);
    output(QMARK);
    // The declaration always names the MIME form of the encoding, which can differ from the name
    // passed in.
    output("xml version=\"1.0\" encoding=\"");
    // note that the encoding patterns here are actually from the IANA list,
    // which are MIME encodings and not IO package encodings
    output(encoding);
    output(QUOTE);
    output(QMARK);
    output(GT);
    // print newline as specified
    output((char)EOL);
    // The column is reset after the declaration's newline, which is written even when indent is
    // off.
    curCol = 0;
    serializeNode(doc);
    out.flush();
  }

  /**
   * Serializes node given.
   */
  public void serialize(Element elem) throws IOException {
    curCol = 0;
    serializeNode(elem);
    out.flush();
  }

  //
  // methods related to document serialization.
  //

  protected void startCDATA() throws IOException {
    output(CDATASTART);
    inCDATA = true;
  }

  protected void endCDATA() throws IOException {
    if (inCDATA) {
      output(CDATAEND);
      inCDATA = false;
    }
  }

  protected void comment(String text) throws IOException {

    // indent and write out
    printIndent();
    output(COMMENTSTART);
    output(text);
    output(COMMENTEND);

    endLine();
  }

  protected void processingInstruction(String target,
                                       String data) throws IOException {
    // print
    printIndent();
    output(LT);
    output(QMARK);
    output(target);
    if (data != null) {
      output(SPACE);
      output(data);
    }
    output(QMARK);
    output(GT);

    // new line
    endLine();
    
  }

  //
  // methods related to text serialization.
  //

  
  private static final int outputBufSize = 1024;
  private char[] outputBuf = new char[outputBufSize];

  private static final int charBufSize = 2048;
  private char[] charBuf = new char[charBufSize];

  protected void characters(String text) throws IOException {
    char charBuf[] = this.charBuf;
    int length = text.length();
    int i = 0;
    while (length > charBufSize) {
      text.getChars(i, i + charBufSize, charBuf, 0);
      characters(charBuf, 0, charBufSize);
      i += charBufSize;
      length -= charBufSize;
    }
    if (length != 0) {
      text.getChars(i, i + length, charBuf, 0);
      characters(charBuf, 0, length);
    }
  }

  protected void characters(char[] chars, int start, int length) throws IOException {
    int curPos = start;
    int lastPrinted = curPos;
    char[] entityRef;
    int end = start + length;
    
    if (!inCDATA) {
      for (int i = start; i < end; i++) {
        // Entity check runs before the newline and printable checks, so '<', '&', quotes and CR
        // always become references even when printable.
        if ((entityRef = getEntityRefChars(chars[i])) != null) {
          if (lastPrinted != i) {
            output(chars, 
                   lastPrinted, 
                   i - lastPrinted);
          }
          output(entityRef);
          lastPrinted = i+1;
        }
        else if ((char)EOL == chars[i] && !inAttribute) {
          if (lastPrinted != i) {
            output(chars, 
                   lastPrinted, 
                   i - lastPrinted);
          }
          // go ahead and output this one, since we're about to
          // reset our curCol, anyway
          output(chars[i]);
          // Column count restarts after a literal newline so attribute wrapping measures from the
          // new line.
          curCol = 0;
          lastPrinted = i+1;
        }
        // is this character printable?
        else if (! encodingInfo.isPrintable(chars[i]) || (char)EOL == chars[i]) {
          if (lastPrinted != i) {
            output(chars, 
                   lastPrinted, 
                   i - lastPrinted);
          }
          // output hex value
          output(ESCAPEPFX);
          // Unprintable characters are written as hex references, e.g. U+00E9 in an ASCII encoding
          // becomes "&#xe9;".
          int cp = chars[i];
          if (Character.isHighSurrogate(chars[i]) && i + 1 < end
              && Character.isLowSurrogate(chars[i+1])) {
            cp = Character.toCodePoint(chars[i], chars[i+1]);
            i++;
          }
          output(Integer.toHexString(cp));
          output(';');
          lastPrinted = i+1;
        }
      }
    }
    else {
      // Only positions with two following characters are checked, so a "]]>" that straddles two
      // chunk calls of characters(String) is not split.
      for (int i = start; i < end - 2; i++) {
        if (chars[i] == ']') {
          if (chars[i+1] == ']') {
            if (chars[i+2] == '>') {
              if (lastPrinted != i) {
                output(chars, 
                       lastPrinted, 
                       i - lastPrinted);
              }
              // escape the end of the CDATA
              output(CDATAEND);
              // Splits a literal "]]>" across two CDATA sections so the data never closes the
              // section early: "a]]>b" becomes "a]]>]]&gt;<![CDATA[b" inside the open section.
              output("]]&gt;");
              output(CDATASTART);
              // Skips the remaining two characters of the matched "]]>" since they were emitted in
              // escaped form.
              i = i+2;
              lastPrinted = i+1;
            }
          }
        }
      }
    }
    // Flushes the run of ordinary characters left after the last escape; for input with no escapes
    // this writes the whole range at once.
    if (lastPrinted != end) {
      output(chars, 
             lastPrinted, 
             end - lastPrinted);
    }
  }

  //
  // methods related to document node serialization.
  //

  protected void serializeElement(Element elem) throws IOException {
    Attr attr;
    Element elementChild = null;

    // Obtain tag name
    String tagName = elem.getTagName();

    // it is not preserved; print indent
    if (! preserveSpace) {
      printIndent();
    }

    // Output tag name
    output(LT);
    output(tagName);

    // Save the preserveSpace property
    boolean savedPreserveSpace = preserveSpace;

    // Print attributes
    NamedNodeMap attrMap = elem.getAttributes();
    if (attrMap != null) {
      indent();
      for (int i=0;i<attrMap.getLength();i++) { // loop over attributes
        attr = (Attr) attrMap.item(i);

        // write a space
        output(SPACE);

        // write the attribute name
        String attrName = attr.getName();
        String attrValue = attr.getValue();

        // check whether current col is within max column breaking point
        int curLength = curCol + 4 + attrName.length();
        if (attrValue != null) {
          curLength += attrValue.length();
        }
        if (curLength > maxCol) {
          endLine();
          printIndent();
        }

        // do output
        output(attrName);
        output(EQ);
        output(QUOTE);
        if (attrValue != null) {
          // Attribute values go through the same escaping as text, so quotes and '<' become
          // references; this relies on inCDATA being false here.
          inAttribute = true;
          characters(attrValue);
          inAttribute = false;
        }
        output(QUOTE);

        // if xml:space exists, it is handled here
        if (attrName.equals("xml:space")) {
          // Throws if an xml:space attribute has a null value; any value other than "preserve"
          // restores the constructor setting.
          if (attrValue.equals("preserve")) {
            preserveSpace = true;
          } else {
            preserveSpace = origPreserveSpace;
          }
        }
      } // loop for attributes
      unindent();
    } // has attributes?

    // any "children"?
    if (elem.hasChildNodes()) {
      // close off brace
      output(GT);

      // only issue if there is a child that is an element
      Node child = elem.getFirstChild();
      // Stops at the first element child; only its presence matters, to decide whether line breaks
      // and indentation are added around the children.
      while (child != null) {
        if ((child.getNodeType()) == Node.ELEMENT_NODE) {
          elementChild = (Element)child;
          child = null;
        } else {
          child = child.getNextSibling();
        }
        // all done?
      }

      // has subelement, then newline
      if (elementChild != null && !preserveSpace) {
        endLine();
      }

      // indent
      indent();

      // Output recursive children
      child = elem.getFirstChild();
      while (child != null) {
        // are we ignoring whitespace?
        if (elementChild!= null && 
            child.getNodeType() == Node.TEXT_NODE) {
          String data = child.getNodeValue();
          // keep it if whitespace is preserved or it does have some data.
          if (preserveSpace || data.trim().length() > 0) {
            serializeNode(child);
          }
        } else {
          serializeNode(child);
        }
        child = child.getNextSibling();
      }

      // outdent
      unindent();

      // indent on close branch only if there was a subelement, then newline
      if (elementChild != null && !preserveSpace) {
        printIndent();
      }

      // Output end tag
      output(LT);
      output(SLASH);
      output(tagName);
      output(GT);
      if (!preserveSpace) {
        endLine();
      }
    } // if has children
    else {
      if (this.useEmptyElementShortHand) {
        // output end characters
        output(SLASH);
        output(GT);
      } else {
        // close off and indent if needed
        output(GT);
        // output end tag and indent as needed
        output(LT);
        output(SLASH);
        output(tagName);
        output(GT);
      }
      if (!preserveSpace) {
        endLine();
      }
    }

    // restore "preserveSpace"
    preserveSpace = savedPreserveSpace;
  }

  protected void serializeNode(Node node) throws IOException {
    String nodeValue;
    Node child;

    // Output the node itself
    switch (node.getNodeType()) {
    case Node.ELEMENT_NODE:
      serializeElement((Element) node);
      break;

    case Node.CDATA_SECTION_NODE:
      nodeValue = node.getNodeValue();
      if (nodeValue != null) {
        startCDATA();
        characters(nodeValue);
        endCDATA();
      }
      break;

    case Node.TEXT_NODE:
      nodeValue = node.getNodeValue();
      if (nodeValue != null) {
        characters(nodeValue);
      }
      break;

    case Node.ENTITY_REFERENCE_NODE:
      // Just output the entity reference direct from here
      output('&');
      output(node.getNodeName());
      output(';');
      break;

    case Node.PROCESSING_INSTRUCTION_NODE:
      processingInstruction(node.getNodeName(), 
                            node.getNodeValue());
      break;

    case Node.COMMENT_NODE:
      nodeValue = node.getNodeValue();
      if (nodeValue != null) {
        comment(nodeValue);
      }
      break;

    case Node.DOCUMENT_NODE:
      Document doc = (Document)node;
      DocumentType docType = doc.getDoctype();
      if (docType != null) {
        String systemId = docType.getSystemId();
        String publicId = docType.getPublicId();
        // Assumes a document with a doctype also has a document element; otherwise this throws.
        String rootName = doc.getDocumentElement().getTagName();
        String internalSubset = docType.getInternalSubset();
        if (systemId != null) {
          //output
          output(DOCTYPE);
          output(rootName);
          if (publicId != null) {
            output(PUBLIC);
            printURL(publicId);
            output(SPACE);
            //newLine
            endLine();
            printIndent();
            printURL(systemId);
          } else {
            output(SYSTEM);
            printURL(systemId);
          }
          if (internalSubset != null && 
              internalSubset.length() > 0) {
            output(" [");
            output(internalSubset);
            output(']');
          }
          output(GT);
          endLine();
        }
        else if (internalSubset != null &&
                 internalSubset.length() > 0) {
          output(DOCTYPE);
          output(rootName);
          output(" [");
          output(internalSubset);
          output("]");
          output(GT);
          endLine();
        }
      }
      // fall through
    case Node.DOCUMENT_FRAGMENT_NODE:
      // Loop serializing children of the document node
      for (child = node.getFirstChild(); 
           child != null; 
           child = child.getNextSibling()) {
        serializeNode(child);
      }
      break;

    // Doctype nodes are skipped here because the DOCUMENT_NODE case writes the doctype itself.
    case Node.DOCUMENT_TYPE_NODE:
    case Node.ENTITY_NODE:
    case Node.NOTATION_NODE:
    default:
      break;
    }
  }

  protected void printURL(String url) throws IOException {
    char[] urlarray = url.toCharArray();
    int length = urlarray.length;
    char ch;
    //output
    output(QUOTE);
    for (int i = 0; i < length; i++) {
      ch = urlarray[i];
      // Quotes, control characters and non-ASCII are percent-encoded with unpadded hex, so a tab
      // becomes "%9" rather than "%09".
      if (ch != QUOTE
          && (ch >= 0x20 && ch <= 0x7f)) {
        output(ch);
      } else {
        output('%');
        output(Integer.toHexString((int)ch));
      }
    }
    output(QUOTE);
  }

  //property escapes
  protected String getEntityRef(char ch) {
    // by default there are no entity refs.
    return null;
  }

  /**
   * Return the entity reference as a character buffer, 
   * or null if none available.
   */
  protected char[] getEntityRefChars(char ch) {
    switch (ch) {
    case '<':
      return ESCLT;
    case '>':
      return ESCGT;
    case '&':
      return ESCAMP;
    case '"':
      return ESCQUOT;
    case '\'':
      return ESCAPOS;
    // Carriage returns are escaped so a parser's line-end normalization does not turn them into
    // newlines.
    case (char)0x0d:
      // return the numeric character reference
      return ESCCR; 
    default:
      String entityRef = getEntityRef(ch);
      if (entityRef != null) {
        return entityRef.toCharArray();
      }
    }
    return null;
  }

  //
  // static initializers
  //
  static {
    COMMENTSTART = "<!--".toCharArray();
    COMMENTEND = "-->".toCharArray();
    CDATASTART = "<![CDATA[".toCharArray();
    CDATAEND = "]]>".toCharArray();
    INDENT = "    ".toCharArray();
    DOCTYPE = "<!DOCTYPE ".toCharArray();
    PUBLIC = " PUBLIC ".toCharArray();
    SYSTEM = " SYSTEM ".toCharArray();
    ESCAPEPFX = "&#x".toCharArray();
  }

};
