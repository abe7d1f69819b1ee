/*
 * Writes DOM nodes as XML text. Documents, elements and fragments are handed to the Apache
 * XMLSerializer. Text, CDATA, comments and processing instructions are formatted in this class and
 * written through a DefaultPrinter that shares the serializer's OutputFormat and output. The
 * static helpers build a throwaway instance to escape or re-encode strings. Write errors are
 * stored by the printer, then checked and rethrown after each flush.
 */
package com.gallerel.common.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.apache.xml.serialize.EncodingInfo;
import org.apache.xml.serialize.OutputFormat;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DOMSerializer
{

    /**
     * Shared by serializer__ and printer_, so the declaration and doctype flags that serialize
     * sets apply to both.
     */
    private OutputFormat formatter_;
    private org.apache.xml.serialize.XMLSerializer serializer__;
    private DefaultPrinter printer_;
    /**
     * When true, whitespace in text nodes is printed unchanged with no indent, instead of each
     * whitespace character becoming a space.
     */
    private boolean preserveSpace__;

	/**
	 * Serializes the document indented and without line wrapping.
	 */
	public static void serializeDocumentForDisplay(OutputStream outputStream, String encoding, Document document) 
		throws IOException
	{
		OutputFormat _outputFormat = new OutputFormat("xml", encoding, true);
		_outputFormat.setIndenting(true);
		_outputFormat.setLineWidth(0);  // turn off wrapping
		PrintWriter _writer = new PrintWriter(Encodings.getWriter(outputStream, encoding));

		// A new format and serializer are built on each call, so this static path shares no state
		// with any instance.
		new org.apache.xml.serialize.XMLSerializer(_writer, _outputFormat).serialize(document);
	}

    public DOMSerializer(Writer output, String encoding, boolean preserveSpace, boolean indent)
    {
		if (output==null)
		{
			throw new IllegalArgumentException("DOMSerializer[constructor]: writer is null");
		}

		formatter_ = new OutputFormat();
		formatter_.setIndenting(indent);          
		formatter_.setPreserveSpace(preserveSpace);		

		// The encoding name becomes EncodingInfo, which printEscaped later asks whether a
		// character is printable.
		EncodingInfo encinfo = Encodings.getEncodingInfo(encoding);
		formatter_.setEncoding(encinfo);

		serializer__ = new org.apache.xml.serialize.XMLSerializer(output, formatter_);
		preserveSpace__ = preserveSpace;

		printer_ = new DefaultPrinter(output, formatter_);
    }

    public DOMSerializer(OutputStream output, String encoding, boolean preserveSpace, boolean indent)
		throws RuntimeException
    {
        if (output==null)
		{
			throw new IllegalArgumentException("DOMSerializer[constructor]: output is null");
		}
     	formatter_ = new OutputFormat();
		try{
		 	// Any failure while setting up the writer, format or serializer is rethrown as an
		 	// unchecked RuntimeException whose message is the stack trace text.
		 	Writer writer = Encodings.getWriter(output, encoding);

			formatter_.setIndenting(indent);          
            formatter_.setPreserveSpace(preserveSpace);	

		    EncodingInfo encinfo = Encodings.getEncodingInfo(encoding);
		    formatter_.setEncoding(encinfo);

		    serializer__ = new org.apache.xml.serialize.XMLSerializer(writer, formatter_);
		    preserveSpace__ = preserveSpace;
		    printer_ = new DefaultPrinter(writer, formatter_);
		}catch(Exception e)
			{				
				throw new RuntimeException( XmlHelper.getStackTraceAsString(e));			   
			}
    }

    public void serialize(Node output)
	throws IOException{
	serialize(output, false);
	}

	public void serialize(Node output, boolean compactly)
    throws IOException
    {
		// the XML declaration is only written for documents, elements
		// and document fragments, and only when not serializing compactly
		String value;
		short type;

		if (output == null) 
			throw new IllegalArgumentException("DOMSerializer[serialize]: node is null");

		value = output.getNodeValue();
		type = output.getNodeType();

		if (  (type == Node.DOCUMENT_NODE) || (type == Node.ELEMENT_NODE) || (type == Node.DOCUMENT_FRAGMENT_NODE))
		{
		    formatter_.setOmitXMLDeclaration(compactly);
		}else
		{  
		    formatter_.setOmitXMLDeclaration(true);
		}		

		// In compact mode the DOCTYPE is dropped as well.
		formatter_.setOmitDocumentType(compactly);

		// Node kinds handed to XMLSerializer return at once and skip the printer flush below; the
		// other kinds are written through printer_.
		switch(type)
		{
	    case Node.ELEMENT_NODE:
		        serializer__.serialize((Element)output);
			return;
	    case Node.TEXT_NODE:
		if (value != null) 
		    characters(value, false);
		break;
	    case Node.CDATA_SECTION_NODE:
		if (value != null) 
		    characters(value, true);
		break;
	    case Node.ENTITY_REFERENCE_NODE:
		// An entity reference is written as its children, that is, its expanded content, not as
		// "&name;".
		for (Node child = output.getFirstChild(); child != null; child = child.getNextSibling())
		{
		    serialize(child);
		}
		break;
	    case Node.PROCESSING_INSTRUCTION_NODE:
		processingInstruction(output.getNodeName(), 
		    output.getNodeValue());
		break;
	    case Node.COMMENT_NODE:
		if (value != null) 
		    comment(value);
		break;
	    case Node.DOCUMENT_NODE:
		        serializer__.serialize((Document)output);
			return;
	    case Node.DOCUMENT_FRAGMENT_NODE:
		        serializer__.serialize((DocumentFragment)output);
			return;		 
	    // Attributes, doctypes and other node kinds produce no output.
	    default:
		break;
	    }      

	    // Each node printed here is flushed, and any stored printer error is rethrown, so a write
	    // failure surfaces on the call that caused it.
	    printer_.flush();
	    if (printer_.getException() != null)
	    {
	    	throw printer_.getException();
	    }
    }

    protected void comment(String v) {
	StringBuffer tmp = new StringBuffer(40);
	// Text from the first "-->" onward is dropped because it would end the comment early; e.g.
	// "a-->b" becomes "<!--a-->".
	int i = v.indexOf("-->");

	if (i >= 0) 
	    tmp.append("<!--").append(v.substring(0, i)).append("-->");
	else 
	    tmp.append("<!--").append(v).append("-->");
	// The comment is written one indent level deeper, with whitespace turned into spaces and no
	// escaping.
	printer_.indent();
	printText(tmp.toString(), false, true);
	printer_.unindent();
    }

    protected void processingInstruction(String target, String data) 
    {
	StringBuffer tmp = new StringBuffer(40);
	// The target and the data are each cut at the first "?>", which would otherwise end the
	// instruction; e.g. target "x" with data "a?>b" gives "<?x a?>".
	int i = target.indexOf("?>");

	if (i >= 0) 
	    tmp.append("<?").append(target.substring(0, i));
	else 
	    tmp.append("<?").append(target);

	if (data != null) {
	    tmp.append(' ');
	    i = data.indexOf("?>");
	    if (i >= 0) 
		tmp.append(data.substring(0, i));
	    else 
		tmp.append(data);
	}
	tmp.append("?>");

	printer_.indent();
	printText(tmp.toString(), true, true);
	printer_.unindent();
    }

    protected void characters(String text, boolean cdata) {
	if (cdata) {
	    StringBuffer tmp = new StringBuffer(text.length());
	    int i;

	    tmp.append("<![CDATA[");
	    // split any "]]>" in the text across two CDATA sections
	    i = text.indexOf("]]>");
	    // Each "]]>" is split after its "]]", closing the section and opening a new one; e.g.
	    // "a]]>b" becomes "<![CDATA[a]]]]><![CDATA[>b]]>".
	    while (i >= 0) {
		tmp.append(text.substring(0, i+2)).append("]]><![CDATA[");
		text = text.substring(i+2);
		i = text.indexOf("]]>");
	    }
	    tmp.append(text);
	    tmp.append("]]>");
	    // The next indent level is saved and restored around the print, so the CDATA section does
	    // not change the indentation of what follows.
	    int lastIndent = printer_.getNextIndent();
	    printText(tmp.toString(), true, true);
	    printer_.setNextIndent(lastIndent);
	} else if (preserveSpace__) {
	    int lastIndent = printer_.getNextIndent();
	    // The next indent is zero while preserved text prints, then restored.
	    printer_.setNextIndent(0);
	    printText(text, true, false);
	    printer_.setNextIndent(lastIndent);
	} else {
	    printText(text, false, false);
	}
    }

	/**
	 * Escapes every character of the value for use in an XML page.
	 */
	public static String normalize(String value)
	 	throws IOException
	{
        StringWriter wr;
    	DOMSerializer serializer;

		wr = new StringWriter();
		// The throwaway serializer writes into a StringWriter, and every character goes through
		// printEscaped. Entity characters, control characters and characters the encoding cannot
		// print therefore become references.
		serializer = new DOMSerializer(wr, null, true, false);

        for(int i= 0; i < value.length(); i++)
        {
        	serializer.printEscaped(value.charAt(i));
        }

		// Flushing before reading wr lets any text the printer still holds reach the StringWriter
		// and brings out a stored write error.
		serializer.printer_.flush();

		if (serializer.printer_.getException() != null)
		    throw serializer.printer_.getException();

		return wr.toString();
	} // normalize

	/**
	 * Writes a string through a serializer using the given encoding,
	 * preserving spaces and without escaping.
	 *
	 * @param original string to be encoded
	 * @param enc encoding used by the DOM serializer 
	 * @return encoded string
	 */
	public static String encodeString(String original, String enc)
		throws IOException
    {
        StringWriter wr;
        DOMSerializer serializer;

		wr = new StringWriter();
		serializer = new DOMSerializer(wr, enc, true, false);
        // With both flags true, each character is copied unchanged to the printer, with no
        // escaping and no whitespace folding.
        serializer.printText(original,true,true);

		serializer.printer_.flush();

		if (serializer.printer_.getException() != null)
		    throw serializer.printer_.getException();

		return wr.toString();
	} // encodeString

	/**
	 * Encode a URL to an "allowed" format for the DTD/DOCTYPE of an XML page.
	 *
	 * @param original string to be encoded
	 * @return encoded string
	 */
	public static String encodeDoctypeURL(String original) {
	    StringBuffer r= new StringBuffer();

	    r.append('"');
	    // Double quotes, characters below 32 and characters above 127 become '%' plus their
	    // unpadded hex code, e.g. a tab gives "%9" and '"' gives "%22"; the whole result is
	    // wrapped in double quotes.
	    for (int i = 0; i < original.length(); i+= 1)
		if (original.charAt(i) == '"'
		    || original.charAt(i) < 32 || original.charAt(i) > 127)
		    r.append('%').append(Integer.toHexString(original.charAt(i)));
		else
		    r.append(original.charAt(i));
	    r.append('"');
	    return r.toString();
	}

    /**
     * Returns the predefined XML entity name for the five markup characters, or null for any other
     * character, which tells printEscaped to apply its other rules.
     */
    public static String getEntityRef(char c)
    {
	switch (c) {
	case '&':
	    return "amp";
	case '<':
	    return "lt";
	case '>':
	    return "gt";
	case '"':
	    return "quot";
	case '\'':
	    return "apos";
	}
	return null;
    }

    protected final void printText(String text, boolean preserveSpace, 
				   boolean unescaped)
    {
		char c;

		if (preserveSpace)
		{
		    // Preserving spaces: the text is printed exactly as it is;
		    // line terminators are always printed unescaped.
		    for (int i = 0; i < text.length(); ++i) {
			c = text.charAt(i);
			switch (c) {
			case '\n':
			case '\r':
			    printer_.printText(c);
			    break;
			default:
			    if (unescaped)
				printer_.printText(c);
			    else
				printEscaped(c);
			}
		    }
		}
		else
		{
		    // Not preserving spaces: every whitespace character,
		    // including line terminators, is printed as a space.
		    for (int i = 0; i < text.length(); ++i) 
			{
				c = text.charAt(i);
				switch (c)
				{
				    case ' ':
				    case '\f':
				    case '\t':
				    case '\n':
				    case '\r':
					printer_.printSpace();
					break;

				    default:
					if (unescaped)
					    printer_.printText(c);
					else
					    printEscaped(c);
					break;
				}
			}
		}
    }

    protected void printEscaped(char c)
    {
	String charRef;

	charRef = getEntityRef(c);
	// If the encoding info throws, the flag stays false and the character is written as a numeric
	// reference.
	boolean chIsSupportedByEncoder = false;
	try{
	   chIsSupportedByEncoder = formatter_.getEncodingInfo().isPrintable(c); 
	}catch(UnsupportedEncodingException use)
	{
	//ignore
	}
	if (charRef != null)
	{
		printer_.printText('&');
		printer_.printText(charRef);
		printer_.printText(';');
	}else if (c < 0x20 || c == 0xF7 || !chIsSupportedByEncoder)
	{
		// control characters, 0xF7 and characters the encoding
		// cannot print use a character reference, except for
		// line terminators and tabs
		if (c == '\n'||c == '\r'|| c=='\t')
		{
			if (c < 0x10000) 
			    printer_.printText(c); 
			else 
			{
			    printer_.printText((char)(0xD800 + ((c - 0x10000) >> 10)));
			    printer_.printText((char)(0xDC00 + ((c - 0x10000) & 0x3FF)));
			}
		}
		else
		{	
		    // For example, the character 0x01 is written as "&#x1;".
		    printer_.printText("&#x");
		    // Integer.toHexString gives lowercase digits with no padding, e.g. 0x1B becomes
		    // "&#x1b;".
		    printer_.printText(Integer.toHexString(c));
		    printer_.printText(';');
		}	
	}
	else
	{
		// printable character
		if (c < 0x10000) 
	    	printer_.printText(c); 
		else 
		{
	    	printer_.printText((char)(0xD800 + ((c - 0x10000) >> 10)));
	    	printer_.printText((char)(0xDC00 + ((c - 0x10000) & 0x3FF)));
		}	
	}
    }
}
