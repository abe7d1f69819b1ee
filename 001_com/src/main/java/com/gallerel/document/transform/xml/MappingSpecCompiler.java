/*
 * Compiles a mapping specification, given either as a SAX InputSource or as a DOM Document, into a
 * MappingTemplate by forwarding parse events to a MappingSpecHandler. The handler is chosen from
 * the root element's xmlns attribute. For SAX input this class registers itself as both content
 * and lexical handler. For DOM input, compile walks the tree and replays the same calls in
 * document order. Fields shared by both paths track whether the current element is an XSLT script,
 * whether its content is skipped, and (SAX only) whether text lies in a CDATA section;
 * endMappingSpec is called on the handler once the whole input has been processed.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.TransformerConfigurationException;
import com.gallerel.common.util.XmlHelper;

import java.io.IOException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;

/**
 * <code>MappingSpecCompiler</code> class implements SAX2 ContentHandler to 
 * parse Mapping Specification and build an internal data structure used to  
 * apply mapping rules.
 */
class MappingSpecCompiler implements ContentHandler, LexicalHandler, Constants
{
    // XML resource resolver
    ResourceResolver m_resolver = null;

    // mapping document specific handler
    private MappingSpecHandler m_handler = null;

    // mapping spec URI for error message display
    private String m_mappingSpecURI = null;
    
    // CDATA section flag
    private boolean m_inCDATASection = false;
    // XSLT script flag
    private boolean m_isXSLTScript = false;
    // set when the current XSLT script is to be skipped
    private boolean m_skipXSLTScript = false;
    
    /**
     * Delegates to the handler, so it gives a result only after a compileMappingSpec call has
     * created one; before that the null handler causes a NullPointerException.
     */
    MappingTemplate getMappingTemplate()
    {
        return m_handler.getMappingTemplate();
    }

    /**
     * The URI is copied into the handler only when the handler is created, so it must be set
     * before compiling to reach error messages.
     */
    protected void setMappingSpecURI (String uri)
    {
        m_mappingSpecURI = uri;
    }

    // ********************* ContentHandler interface support ************************
    public void startDocument() throws SAXException
    {
    }

    public void endDocument()
        throws SAXException
    {
    }

    public void startDTD(String name, String publicId, String systemId)
        throws SAXException
    {
    }

    public void endDTD()
        throws SAXException
    {
    }


    public void setDocumentLocator(Locator locator)
    {
    }

    public void comment(char[] ch, int start, int length)
        throws SAXException
    {
    }
    
    public void startPrefixMapping(String prefix, String uri)
        throws SAXException
    {
    }
    public void endPrefixMapping(String prefix)
        throws SAXException
    {
    }
    public void startEntity(String name)
        throws SAXException
    {
    }
    public void endEntity(String name)
        throws SAXException
    {
    }
    public void skippedEntity(String name)
        throws SAXException
    {
    }

    public void processingInstruction(String target, String data)
        throws SAXException
    {
        // processing instructions before the root element are skipped
        if (m_handler == null)
            return;
        m_handler.processingInstruction(target, data);
    }

    public void startElement(String nsURI,  String localName, String qName,
            org.xml.sax.Attributes attributes) 
        throws SAXException
    {
        // The handler is created on the first start tag, which is the root element; every later
        // element reuses it. The xmlns attribute is visible here only because compileMappingSpec
        // turns on the namespace-prefixes feature.
        if (m_handler == null)
        {
           // deduce content handler from the root element attributes
           String nsAttr = (attributes == null) ? 
              null : attributes.getValue("xmlns");
           // Trimming lets surrounding whitespace still select the schema handler; any other
           // value, or no xmlns at all, selects the XDI handler.
           if ((nsAttr != null) && 
	           nsAttr.trim().equals("http://www.gallerel.com/xmlns/2001/mapping"))
              m_handler = new SchemaMapSpecHandler();
           else
              m_handler = new XDIMapSpecHandler();

           m_handler.setResourceResolver(m_resolver);
           m_handler.setMappingSpecURI(m_mappingSpecURI);
        }
        
        // The flag describes the most recently started element; endElement reads it to decide
        // whether a closing tag ends a script or goes to the handler.
        m_isXSLTScript = m_handler.isXSLTScript(nsURI, localName, qName,
                           attributes);
        // When processXSLTScript returns false, the script's CDATA content is ignored by
        // characters until the script element closes.
        if (m_isXSLTScript)
            m_skipXSLTScript = !m_handler.processXSLTScript(attributes);
        else
            m_handler.startElement(nsURI, localName, qName, attributes);
    }
    
    public void endElement(String nsURI, String localName, 
            String qName) 
        throws SAXException
    {
        // closing xslt encountered
        if (m_isXSLTScript)
        {
            // Both flags are cleared so the next element starts without script state.
            if (m_skipXSLTScript)
                m_skipXSLTScript = false;

            m_isXSLTScript = false;
        }
        else
            m_handler.endElement(nsURI, localName, qName);
    }
    
    public void ignorableWhitespace(char[] ch, int start, int length)
        throws SAXException
    {
    }
    
    public void characters(char[] ch, int start, int length) 
        throws SAXException
    {
        // Text outside CDATA always reaches the handler. CDATA text is kept only inside an
        // unskipped XSLT script and is otherwise dropped.
        if (!m_inCDATASection) // data out of CDATA section
            m_handler.text(new String(ch, start, length));
        else if (m_isXSLTScript && !m_skipXSLTScript)// XSLT script in mapping entry
        {
            String script = new String(ch, start, length);
            // A whitespace-only chunk marks the rest of the script as skipped, so later chunks of
            // the same section are ignored as well.
            if (script.trim().length() == 0)
            {
                m_skipXSLTScript = true;
                return;
            }

            try
            {
                m_handler.setXSLTScript(script);
            }
            catch(Exception e)
            {
                // Wrapping lets the failure travel through the parser to compileMappingSpec, where
                // it is reported as error 1875.
                throw new SAXException(e);
            }
        }
    }

    public void startCDATA()
        throws SAXException
    {
        m_inCDATASection = true;
    }
    
    public void endCDATA()
        throws SAXException
    {
        m_inCDATASection = false;
    }

    //********************* Mapping Specification Parsing Methods ************************

     /**
      * Compiles Mapping Specification supplied as InputSource into 
      * an internal representation (MappingTemplate).
      *
      * @param input mapping specification as SAX InputSource
      */
    void compileMappingSpec(InputSource input)
        throws TransformerConfigurationException
    {
        // Validation is off and the external DTD and external entities are not loaded. Namespaces
        // with prefixes are on, so xmlns attributes appear in startElement.
        XMLReader parser = XMLTransformerUtil.getXMLReader();
        try
        {
           // Features
           parser.setFeature("http://xml.org/sax/features/validation", 
               false);
           parser.setFeature("http://xml.org/sax/features/namespaces", 
               true);
           parser.setFeature("http://xml.org/sax/features/namespace-prefixes", 
               true);
           parser.setFeature(
               "http://apache.org/xml/features/nonvalidating/load-external-dtd",
               false);
           parser.setFeature(
               "http://xml.org/sax/features/external-general-entities",
               false);
           parser.setFeature(
               "http://xml.org/sax/features/external-parameter-entities",
               false);

          // Handlers
           parser.setContentHandler(this);
           // The lexical handler is needed for startCDATA and endCDATA; without it the CDATA flag
           // never turns on and script text would be handled as plain text.
           parser.setProperty("http://xml.org/sax/properties/"+
                             "lexical-handler", this);
        }
        catch (Exception e)
        {
           // The input is closed here as well as in the later finally block, and error 1874 names
           // the parser class whose setup failed.
           XMLTransformerUtil.closeInputSource(input);
           
           String[] tokens = {
               parser.getClass().getName()
           };
           XMLTransformerError.configError(1874,
                    tokens, e);
        }
        
        try
        {
           parser.parse(input);
           // Reached only when parsing completes without an exception, so a partly parsed
           // specification is never finalized.
           m_handler.endMappingSpec();
        }
        catch (SAXException se)
        {
            String[] tokens = { input.getSystemId() };
            XMLTransformerError.configError(1875, tokens, se);
        }
        catch (DOMException e)
        {
           String[] tokens = {
               "MappingSpecCompiler[compileMappingSpec]"
           };
           XMLTransformerError.configError(1841, tokens, e);
        }
        catch (IOException ioe)
        {
            XMLTransformerError.configError(1873, null, ioe);
        }
        finally
        {
           // Closes the input on every path, whether parsing succeeded or failed.
           XMLTransformerUtil.closeInputSource(input);   
        }
    }

    /**
     * Compiles Mapping Specification DOM document.
     *
     * @param mapDoc document representing Mapping Specification
     * @throws TransformerConfigurationException if the document is null or
     *    cannot be compiled.
     */
    void compileMappingSpec(Document mapDoc)
        throws TransformerConfigurationException
    {
        // A null document is reported as input error 1862 before any handler is created.
        if (mapDoc == null)
        {
           String[] tokens = {
               "MappingSpecCompiler[compileMappingSpec]", "mapDoc"
           };
           XMLTransformerError.inputError(1862, tokens);
        }

        Element root = mapDoc.getDocumentElement();
        // By the DOM standard getAttribute returns an empty string when the attribute is absent,
        // so equals needs no null check. Unlike the SAX path the value is not trimmed, so
        // surrounding whitespace selects the XDI handler.
        if (root.getAttribute("xmlns").equals("http://www.gallerel.com/xmlns/2001/mapping"))
            m_handler = new SchemaMapSpecHandler();
        else
            m_handler = new XDIMapSpecHandler();

        m_handler.setResourceResolver(m_resolver);
        m_handler.setMappingSpecURI(m_mappingSpecURI);
        
        // merge adjacent text nodes
        root.normalize();
        
        try
        {
            // The same handler calls the SAX path receives are replayed from the normalized tree,
            // followed by endMappingSpec.
            compile(root);
            m_handler.endMappingSpec();
        }
        catch (SAXException se)
        {
            // The whole document is serialized to serve as the error token, since a DOM source has
            // no system id.
            String[] tokens = { XmlHelper.nodeToString(mapDoc, null, false) };
            XMLTransformerError.configError(1875, tokens, se);
        }
        catch (DOMException e)
        {
           String[] tokens = {
               "MappingSpecCompiler[compileMappingSpec]"
           };
           XMLTransformerError.configError(1841, 
                                tokens, e);
        }
    }

    /**
     * A depth-first walk that mirrors SAX order: start element, then children, then end element.
     * Node types not listed in the switch, and comments, produce no calls.
     */
    private void compile(Node node) 
        throws TransformerConfigurationException, SAXException
    {
        short nodeType = node.getNodeType();
        // parse DOM tree to determine type of the tree
        switch(nodeType)
        {
            case Node.PROCESSING_INSTRUCTION_NODE:
               m_handler.processingInstruction(node.getNodeName(), 
                                              node.getNodeValue());
               break;
                                              
            case Node.ELEMENT_NODE:
            {
               String nsURI = XMLTransformerUtil.getNamespaceURI(node);
               String localName = XMLTransformerUtil.getLocalName(node);
               String qName = node.getNodeName();
               NamedNodeMap attrs = node.getAttributes();
               
               // The element's NamedNodeMap is passed where the SAX path passes Attributes.
               m_isXSLTScript = m_handler.isXSLTScript(nsURI, localName, qName, attrs);
               if (m_isXSLTScript)
                   m_skipXSLTScript = !m_handler.processXSLTScript(attrs);
               else
                   m_handler.startElement(nsURI, localName, qName, attrs);

               for (Node child = node.getFirstChild(); child != null;
                    child = child.getNextSibling())
                  compile(child);
               
               // Calls this class's own endElement, so the XSLT flags are cleared or the handler
               // notified exactly as on the SAX path.
               endElement(nsURI, localName, qName);
               break;
            }
            case Node.TEXT_NODE:
            {
               String data = node.getNodeValue();
               // Empty text nodes are skipped. Since the root was normalized, each run of text
               // arrives as one node instead of several chunks.
               if (data.length() > 0)
                  m_handler.text(data);
               break;
            }
            case Node.COMMENT_NODE:
                // ignore comments
               break;
            case Node.CDATA_SECTION_NODE:
            {
               String value = node.getNodeValue();
               // CDATA outside an unskipped XSLT script is dropped, matching how characters treats
               // CDATA on the SAX path.
               if (m_isXSLTScript && !m_skipXSLTScript)
               {
                   // A null or whitespace-only section marks the script as skipped, so any later
                   // CDATA in the same script is ignored.
                   if ((value == null) || (value.trim().length() == 0))
                   {
                       m_skipXSLTScript = true;
                       break;
                   }

                   m_handler.setXSLTScript(value);
               }
               break;
            }
        } 
    } 
}
