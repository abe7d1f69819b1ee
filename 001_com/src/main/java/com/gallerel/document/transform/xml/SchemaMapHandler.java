/*
 * Turns named source documents into DOM trees shaped by per-document grammars and serves them to a
 * grammar-template mapping run. transform() first converts each source listed in the template,
 * stores it under its system id in m_srcDocs and merges the DOM walker's path matches into
 * m_matchResults. It then optionally validates each destination template and hands every result to
 * the inherited per-result transform. resolve() and getSourceDocument(String) read the same
 * m_srcDocs table, so they only find documents once that first loop has filled it. The fragment
 * hooks drop structural-header content and nfmap/xsd bookkeeping attributes.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.Result;
import com.gallerel.common.util.Debug;
import com.gallerel.common.util.XmlHelper;

import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The schema based mapping handler 
 * is an extended subclass of the MappingHandler, 
 * It implements following additional services 
 * for the transformation with grammar templates:
 *  a) resolve document name with the sources 
 *  b) resolve document name with the destinations 
 *
 */
class SchemaMapHandler extends MappingHandler
  implements URIResolver, Constants {

  /**
   * Built lazily by getDefaultDocument and reused for the life of this handler.
   */
  private Document m_defaultDoc = null;
  /**
   * Source system id to grammar-transformed Document, filled by transform and read by both resolve
   * and getSourceDocument(String).
   */
  private Map m_srcDocs = null;

  /**
   * Constructor - create the tables for source documents
   * and match results
   *
   */
  SchemaMapHandler(XMLTransformer transformer, SchemaMapTemplate mapTemplate) {
    super(transformer, mapTemplate);
    // With load factor 5.0 a table of capacity 5 rehashes only after 25 entries; Hashtable rejects
    // null keys and null values.
    m_srcDocs = new Hashtable(5, 5.0f);
    m_matchResults = new Hashtable(5, 5.0f);
  }

  /**
   * Implements URIResolver.resolve() to help the schema based
   * xslt processing  
   *
   */
  public Source resolve(String href, String base) throws TransformerException {
    // href wins over base: href null with base "a.xml" looks up "a.xml".
    String systemId = (href != null) ? href : base;
    if (systemId == null) {
      String[] tokens = {"SchemaMapHandler[resolve]",
        "href"};
      XMLTransformerError.inputError(1863, tokens);
    }

    // An id not in the table yields a DOMSource around a null node instead of an error at this
    // point.
    return new DOMSource((Document)m_srcDocs.get(systemId), systemId);
  }

  /**
   * Return whether this handler is for schema based processing
   *
   */
  boolean isSchemaBased() { 
    return true;
  }
  
  /**
   * overwrite MappingHandler to provide URI resolver
   * for schema based processing
   *
   */
  protected URIResolver getURIResolver() { 
    // Returning this routes href lookups during the transformation through resolve, and so to the
    // stored source documents.
    return this;
  }

  protected Document getDefaultDocument() 
    throws DOMException, com.gallerel.common.transform.TransformerException {
    // The default document holds only an empty transaction_set root element.
    if(m_defaultDoc == null) {
      m_defaultDoc = XMLTransformerUtil.createDocument();
      m_defaultDoc.appendChild(m_defaultDoc.createElement("transaction_set"));
    } 
    return m_defaultDoc;
  }

  /**
   * overwrite MappingHandler to resolve document name
   * to fetch a DOM Document
   *
   */
  protected Document getSourceDocument(String docName)
    throws com.gallerel.common.transform.TransformerException {
    Document doc = (Document) m_srcDocs.get(docName);
    // A name that was never loaded is reported through the error listener; null is returned if
    // that report does not throw.
    if (doc == null) {
      String[] tokens = {docName};
      XMLTransformerError.transformError(m_listener,
                                         1908,
                                         tokens,
                                         null);
    }
    return doc;
  }

  /**
   * Transform a source document into a new source DOM Document
   *
   */
  private Document getSourceDocument(SourceDocEntry docEntry,
                                     com.gallerel.common.transform.Source docSource) 
    throws com.gallerel.common.transform.TransformerException {
    
    String docName = docSource.getSystemId();
    Document srcDoc = null;
    SchemaMapTemplate mapTemplate = (SchemaMapTemplate)m_mapTemplate;
    // The source is parsed to a DOM and docSource is swapped for a DOMSource over that node, so
    // the dumped file and the grammar transformer both use the same tree.
    if(m_outputDebug) {
      String fname = mapTemplate.getSourceLogFname(docName);
      try {
        Node srcNode = XMLTransformerUtil.getDOM(docSource);
        docSource = new com.gallerel.common.transform.DOMSource(srcNode, docName);
        FileOutputStream fos =
          new FileOutputStream(fname);
        XmlHelper.writeXML(fos, srcNode);
        fos.close();
      } catch(Exception e)  { 
        if(m_debug) { 
          Debug.println("SchemaMapHandler[getSourceDocument]: error during dumping pre-transformation source document to file \"" + fname + "\"");
          Debug.printStackTrace(e);
        }
      }
    }

    XMLGrammarTemplate grammar = docEntry.getGrammar();
    GrammarBasedSourceTransformer sTransformer = 
      new GrammarBasedSourceTransformer(grammar);
    sTransformer.setErrorListener(m_listener);
    // Namespace handling follows the template setting, not the individual source.
    sTransformer.setNSAware(mapTemplate.isNSAware());
    srcDoc = sTransformer.transform(docSource);

    if(m_outputDebug) {
      String fname = mapTemplate.getTransformedSourceLogFname(docName);
      try {
        FileOutputStream fos =
          new FileOutputStream(fname);
        XmlHelper.writeXML(fos, srcDoc);
        fos.close();
      } catch(Exception e) { 
        if(m_debug) { 
          Debug.println("SchemaMapHandler[getSourceDocument]: error during dumping source document to file \"" + fname + "\"");
          Debug.printStackTrace(e);
        }
      }
    }
    return srcDoc;
  }

  /**
   * Transform a list of source documents into a list of DOM Documents
   *
   */
  protected void transform (List docSources, 
                            List schemaSources, 
                            List results,
                            boolean inDebugMode) 
    throws com.gallerel.common.transform.TransformerException {

    m_inDebugMode = inDebugMode;
    SchemaMapTemplate mapTemplate = (SchemaMapTemplate)m_mapTemplate;
    DOMTreeWalker domWalker = new DOMTreeWalker();
    Iterator iter = docSources.iterator();
    while (iter.hasNext()) {
      com.gallerel.common.transform.Source source = 
        (com.gallerel.common.transform.Source)iter.next();
      String docName = source.getSystemId();
      // A source without a system id cannot be stored by name, so it is reported and skipped.
      if (docName == null) {
        XMLTransformerError.configError(1902, null, null);
        continue;
      }
      SourceDocEntry entry = mapTemplate.getSourceDocEntry(docName);
      // Sources that the template does not name are silently ignored.
      if (entry == null) {
        continue;
      }
      Document doc = getSourceDocument(entry, source);
      // A second source with the same system id replaces the first one.
      m_srcDocs.put(docName, doc);

      SourcePath[] paths = entry.getMappedPaths();
      Map matched = domWalker.getMatched(paths, doc);
      if(matched != null) {
        // Matches from all sources share one table, so a key matched in two documents keeps the
        // later document's value.
        m_matchResults.putAll(matched); 
      }
    }

    // The destination count decides whether an unnamed result is an error: with one destination a
    // null system id is accepted, with two or more it is reported.
    int size = mapTemplate.getDestDocEntries().length;
    String docName;
    DestDocEntry entry;
    Result result;

    iter = results.iterator();
    while (iter.hasNext()) {
      result = (Result)iter.next();
      docName = result.getSystemId();
      if (docName == null && size > 1) {
        XMLTransformerError.configError(1917, null, null);
      }
      if (m_outputValidate) {
        entry = mapTemplate.getDestDocEntry(docName);
        // Validation runs against the destination template's root element, not against the
        // produced result.
        Element root = entry.getTemplateDOM().getDocumentElement(); 
        // DTD-based destinations skip schema validation.
        if (!entry.isDTD()) {
          String targetNS = entry.getSchemaTargetNS();
          String systemId = entry.getSchemaLocation();
          doSchemaValidation(root, targetNS, systemId);
        }
      }
      // Each result is produced only after every source is loaded, so resolve can find any of them
      // during this call.
      transform(result);
    }

  }

  /**
   * overwrite MappingHandler.skipRTFragment to skip nodes 
   * from any run-time fragments which are not of interest 
   *
   */
  protected boolean skipRTFragment(Node node) {

    boolean skip = false;
    Element elem = null;
    // Elements are checked directly; text-like nodes, entity references and processing
    // instructions are checked through their parent element; any other node type is skipped
    // outright.
    switch(node.getNodeType()) { 
      case Node.ELEMENT_NODE:
        elem = (Element)node;
        break;
      case Node.ENTITY_REFERENCE_NODE: 
      case Node.PROCESSING_INSTRUCTION_NODE: 
      case Node.TEXT_NODE:
      case Node.COMMENT_NODE: 
      case Node.CDATA_SECTION_NODE: 
        Node parent = node.getParentNode();
        if(parent.getNodeType() == Node.ELEMENT_NODE) { 
          elem = (Element)parent;
        }
        break;
      default: 
        skip = true;
        break;
    }
    // A missing attribute reads as an empty string in DOM, so only the exact value "true" on the
    // literal qualified name marks a structural header.
    if(!skip && elem != null 
             && elem.getAttribute("nfmap:isStructuralHeader").equals("true")) {
      skip = true;
    }
    return skip;
  }

  /**
   * overwrite MappingHandler.getRTFragmentAttributes to return the attributes
   * which are under target control and are not from namespaces
   * which must be ignored
   *
   */
  protected AttributesImpl getRTFragmentAttributes(Element elem) 
    throws DOMException { 
    AttributesImpl attrs = new AttributesImpl();
    NamedNodeMap attrsList = elem.getAttributes();
    // A null attribute map counts as zero attributes.
    int len = (attrsList == null) ? 0 : attrsList.getLength();

    for(int i = 0; i < len; i++) {
      Node attr = attrsList.item(i);
      String qName = attr.getNodeName();
      String value = attr.getNodeValue();

      // Blank or whitespace-only values are dropped, as are the nfmap and xsd namespace
      // declarations and every nfmap-prefixed attribute; a declaration such as xmlns:abc is still
      // kept.
      if(value != null && value.trim().length() > 0 
                       && !qName.equals("xmlns:nfmap")
                       && !qName.equals("xmlns:xsd")
                       && !qName.startsWith("nfmap:"))  {
        String nsURI = XMLTransformerUtil.getNamespaceURI(attr);
        String localName = XMLTransformerUtil.getLocalName(attr);
        // Every kept attribute is given the type CDATA, with its namespace URI and local name
        // resolved from the attribute node.
        attrs.addAttribute(nsURI, localName, qName, "CDATA", value);
      }
    }
    return attrs;
  }
}
