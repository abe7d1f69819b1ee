/*
 * Feeds a DOM Document through SAX by serializing it to an XML string with XmlHelper.toXML and
 * parsing that text with the wrapped XMLReader, so handlers set on this filter receive the
 * document's events.
 */
package com.gallerel.common.xmlutil;

import com.gallerel.common.util.XmlHelper;

import java.io.IOException;
import java.io.StringReader;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

public class DOMReader extends XMLFilterImpl implements XMLReader
{
    public DOMReader()
    {
        super(XmlHelper.getXMLReader(true));
    }

    public DOMReader(XMLReader theReader)
    {
        super(theReader);
    }

    public void parse(Document doc) throws SAXException
    {
        try {   
	    //call internal parse method in parent class
            InputSource insrc = new InputSource(new StringReader(XmlHelper.toXML(doc, "UTF-8", false)));
            super.parse(insrc);
        }
        catch(IOException ex) {
            ex.printStackTrace();
            // The IOException is rethrown unchecked, so callers of parse(Document) only declare
            // SAXException.
            throw new RuntimeException("Something went wrong with IO");
        }
    }
}
