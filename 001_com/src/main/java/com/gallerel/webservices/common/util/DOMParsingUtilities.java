package com.gallerel.webservices.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class DOMParsingUtilities
{
  /**
   * Returns a DOM Document from a string encapsulating an XML
   * document.
   * @param p_strDOM a string containing an XML document that
   *                 is to be parsed and converted into a W3C
   *                 DOM document to be used for the parsing
   *                 process.
   * @return Document the W3C DOM document object resulting from
   *         the parsing operation performed on the string passed to
   *         the method as argument p_strDOM.
   */
   
  public static Document getDocumentFromString(String p_strDOM)
              throws SAXNotSupportedException,
                     SAXException,
                     SAXNotRecognizedException,
                     FileNotFoundException,
                     IOException
  {
    // The whole document must be held in the string; a null string fails inside the parser.
    InputSource iSource = new InputSource(new StringReader(p_strDOM));
    return getDocumentFromInputSource(iSource);
  }
  public static Document getDocumentFromFile(File fileDOM)
              throws SAXNotSupportedException,
                     SAXException,
                     SAXNotRecognizedException,
                     FileNotFoundException,
                     IOException
  {
    Document domMods = null;
    // The stream is opened outside the try block, so a missing file throws FileNotFoundException
    // with nothing to close; once opened, it is closed even when parsing fails.
    FileInputStream fis = new FileInputStream(fileDOM);
    try
    {
      return getDocumentFromInputStream(fis);
    }
    finally
    {
      fis.close();
    }
  }

  /**
   * Returns a DOM Document from an InputStream that encapsulates an XML
   * document.
   * @param p_isDocument an InputStream containing an XML document that
   *                   is to be parsed and converted into a W3C
   *                   DOM document to be used for the parsing
   *                   process.
   * @return Document the W3C DOM document object resulting from
   *         the parsing operation performed on the stream passed to
   *         the method as argument p_isDocument.
   */
  public static Document getDocumentFromInputStream(InputStream p_isDocument)
              throws SAXNotSupportedException,
                     SAXException,
                     SAXNotRecognizedException,
                     FileNotFoundException,
                     IOException
  {
    InputSource iSource = new InputSource(p_isDocument);    
    return getDocumentFromInputSource(iSource);
  }

  public static Document getDocumentFromInputSource(InputSource p_inputSource)
              throws SAXNotSupportedException,
                     SAXException,
                     SAXNotRecognizedException,
                     FileNotFoundException,
                     IOException
  {
    Document domMods = null;
    DOMParser parser = new DOMParser();
    // external DTDs and entities are not loaded
    parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
    parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // Any well-formedness error surfaces as a SAXException; a new parser is created on each call.
    parser.parse(p_inputSource);
    domMods = parser.getDocument();
    return domMods;
  }

  /**
   * Returns the named attribute of the specified node as a string.
   * @param p_strName the name of the attribute to query the string value for.
   * @param p_nodeFile the node to find the attribute on.
   */
  public static String getNamedAttribute(String p_strName, Node p_nodeFile)
    throws IOException
  {
    // A null node gives null, and so does a missing attribute, but a node with no attribute map,
    // such as a text node, throws.
    if(null == p_nodeFile)
      return null;
      
    NamedNodeMap mapAttributes = p_nodeFile.getAttributes();
    if(null == mapAttributes)
      throw new IOException("File Node missing relpath attribute: " +
                           p_nodeFile.toString());

    Node nodeRelPath = mapAttributes.getNamedItem(p_strName);
    if(null == nodeRelPath)
      return null;

    // The value is read from the attribute node itself, so an empty value gives an empty string.
    String strAttrib = nodeRelPath.getNodeValue();
    return strAttrib;
  }


  /**
   * Searches for the first node of the requested type in the childlist of
   * the node passed to this method.  If the node cannot be located, NULL
   * will be reurned, otherwise, the node will be returned to the calleR.
   * @param p_strName the name of the child node to return.
   * @param p_nodeToSearch the node to use to search through the child nodes.
   * @return Node the node of the p_strName if a matching child is found.
   */
  public static Node findFirstNodeOfName(String p_strName, Node p_nodeToSearch)
  {
    if(null == p_nodeToSearch)
      return null;
      
    NodeList nlChildren = p_nodeToSearch.getChildNodes();
    int iLength = nlChildren.getLength();

    // Tag names match without regard to case and only direct children are searched, in document
    // order.
    for(int iChild=0;iChild < iLength; iChild++)
    {
      Node nodeChild = nlChildren.item(iChild);
      String strNodeName = nodeChild.getNodeName();
      if(true == strNodeName.equalsIgnoreCase(p_strName))
      {
        // found the child node of the requested type, returned it.
        return nodeChild;
      }
    }  
      
    return null;
  }

  
  /**
   * Searches for the first node of the requested type in the childlist of
   * the node passed to this method whose named attribute has the given
   * value.  If the node cannot be located, NULL will be reurned, otherwise,
   * the node will be returned to the calleR.
   * @param p_strName the name of the child node to return.
   * @param p_nodeToSearch the node to use to search through the child nodes.
   * @param p_strAttributeName the name of the attribute to compare.
   * @param p_strAttributeValue the attribute value to match, ignoring case.
   * @return Node the node of the p_strName if a matching child is found.
   */
  public static Node findFirstNodeOfNameQualified(String p_strName, 
                                         Node p_nodeToSearch, 
                                         String p_strAttributeName,
                                         String p_strAttributeValue)
      throws IOException
  {
    // Unlike findFirstNodeOfName, a null node is not accepted here. A child with a matching name
    // but a missing or different attribute is skipped and the search goes on.
    NodeList nlChildren = p_nodeToSearch.getChildNodes();
    int iLength = nlChildren.getLength();

    for(int iChild=0;iChild < iLength; iChild++)
    {
      Node nodeChild = nlChildren.item(iChild);
      String strNodeName = nodeChild.getNodeName();
      if(true == strNodeName.equalsIgnoreCase(p_strName))
      {
        String strValue = getNamedAttribute(p_strAttributeName, nodeChild);
        // Attribute values also compare without regard to case.
        if(null != strValue && strValue.equalsIgnoreCase(p_strAttributeValue))
          return nodeChild;
      }
    }  
      
    return null;
  
  }
}
