package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.StreamSource;
import com.gallerel.common.transform.TransformerConfigurationException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.transform.Templates;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * This class is responsible for processing the mapping spec xml document.
 */
abstract class MappingSpecHandler implements Constants {
  protected ResourceResolver           m_resolver            = null;

  protected XSLTCompiler               m_xsltCompiler        = null;

  // Stack of XPath tags to the element being processed
  protected Stack                      m_elemNames           = null;

  // Map of attributes by Element (based on Node hashCode)
  protected Map                        m_attributesMap       = null;

  protected MapRule                    m_curMapRule          = null;

  // Map of the mapping rules (MapRule) by destination Node
  // Map of the loop rules (LoopRule) by Element
  protected Map                        m_mapRules            = null,
                                       m_loopRules           = null,
                                       m_descendantLoopRules = null,
                                       m_looprefMapRules     = null,
                                       m_choiceRules         = null;

  // List of the mapped child Elements of choice wrappers
  protected List                       m_choiceChildren      = null;

  // Map of the optional rules by Element
  protected Map                        m_optionalRules       = null;

  protected List                       m_headers             = null;

  protected Map                        m_xpaths              = null;

  protected MappingSpecHandler() {
    m_elemNames = new Stack();
  }

  protected abstract MappingTemplate getMappingTemplate();

  protected abstract char getLoopPrefix();

  protected abstract boolean isXSLTScript(String nsURI, String localName,
      String qName, org.xml.sax.Attributes attrs);

  protected abstract boolean isXSLTScript(String nsURI, String localName,
      String qName, NamedNodeMap attrs);

  protected boolean processXSLTScript(org.xml.sax.Attributes attrs)
      throws SAXException {
    return true;
  }

  protected boolean processXSLTScript(NamedNodeMap attrs) throws SAXException {
    return true;
  }

  protected void setXSLTScript(String xsltScript)
      throws TransformerConfigurationException {
    // A script that appears before any mapping rule is ignored.
    MapRule mapRule = getCurrentMapRule();

    if (mapRule != null) {
      if (m_xsltCompiler == null) {
        m_xsltCompiler = new XSLTCompiler();
      }
      StreamSource source = new StreamSource(new StringReader(XSLTCompiler
          .getStylesheet(xsltScript)));
      Templates stylesheet = m_xsltCompiler.compileStylesheet(source);
      mapRule.setXSLTScript(xsltScript, stylesheet);
    }
  }

  public void processingInstruction(String target, String data)
      throws SAXException {
  }

  public abstract void startElement(String nsURI, String localName,
      String qName, org.xml.sax.Attributes attrs) throws SAXException;

  protected abstract void startElement(String nsURI, String localName,
      String qName, NamedNodeMap attrs) throws SAXException;

  protected void startElement(String nsURI, String qName) throws SAXException {
    // push the element onto the stack of XPath location steps
    m_elemNames.push(qName);
  }

  public void endElement(String nsURI, String localName, String qName)
      throws SAXException {
    // pop the element off the stack of XPath location steps
    m_elemNames.pop();
  }

  protected void text(String data) {
  }

  protected void endMappingSpec() throws SAXException,
      TransformerConfigurationException {
    // A spec with no mapping rules is a configuration error.
    if (m_mapRules == null || m_mapRules.isEmpty()) {
      XMLTransformerError.configError(1906, null, null);
    }

    // Reclaim memory
    m_elemNames = null;
    // After this no further XSLT scripts can be compiled through the shared compiler until a new
    // one is created.
    m_xsltCompiler = null;

    // Place the mapping rules in the MappingTemplate that was being built
    MappingTemplate mapTemplate = getMappingTemplate();
    mapTemplate.setMapRules(m_mapRules);

    m_mapRules = null;

    // The map rules must be handed to the template before the loop and choice passes run;
    // processMappedLoop also needs m_xpaths, which it clears itself.
    processMappedLoop();
    processMappedChoice();
  }

  protected abstract boolean isLooping(Element elem);

  protected abstract boolean isChoice(Element elem);

  protected abstract boolean isOptional(Element elem);

  protected void setResourceResolver(ResourceResolver resolver) {
    m_resolver = resolver;
  }

  protected ResourceResolver getResourceResolver()
      throws TransformerConfigurationException {
    if (m_resolver == null) {
      m_resolver = XMLTransformerUtil.getResourceResolver();
    }
    return m_resolver;
  }

  // Set the URI of the mapping specification XML document (Base URI and
  // System ID)
  protected void setMappingSpecURI(String uri) {
    getMappingTemplate().m_mappingSpecURI = uri;
  }

  protected void setAttributes(Element elem, org.xml.sax.Attributes attrs) {
    if (m_attributesMap == null) {
      // The load factor of 5 lets the map hold up to 25 entries before it rehashes.
      m_attributesMap = new HashMap(5, 5.0f);
    }
    // Associate the attributes with the DOM Element
    m_attributesMap.put(elem, attrs);
  }

  protected void setMapRule(MapRule mapRule) {
    if (m_mapRules == null) {
      m_mapRules = new HashMap(5, 5.0f);
    }
    m_curMapRule = mapRule;
    m_mapRules.put(mapRule.getDestNode(), mapRule);
  }

  protected MapRule getCurrentMapRule() {
    return m_curMapRule;
  }

  protected MapRule getMapRule(Node node) {
    return (m_mapRules == null) ? null : (MapRule) m_mapRules.get(node);
  }

  protected abstract void setSourcePath(String docName, SourcePath srcPath);

  protected abstract SourcePath getSourcePath(String docName, String xpath);

  protected SourcePath setSourcePath(String docName, String xpath,
      String loopref) {
    // Paths are interned so equal XPath strings share one instance used as a cache key.
    xpath = xpath.intern();

    if (loopref != null) {
      loopref = loopref.intern();
    }
    SourcePath srcPath = getSourcePath(docName, xpath);
    // An existing SourcePath entry for the same XPath is re-used
    if (srcPath == null) {
      // Cache the path elements so the same XPath is not split more than
      // once.
      String[] xpathTags = null;
      if (m_xpaths == null) {
        m_xpaths = new HashMap(5, 5.0f);
      }
      else {
        // The split tags are cached per XPath, so a repeated path is split only once.
        xpathTags = (String[]) m_xpaths.get(xpath);
      }
      if (xpathTags == null) {
        xpathTags = XMLTransformerUtil.getTagNames(xpath);
        m_xpaths.put(xpath, xpathTags);
      }

      char looprefPrefix = getLoopPrefix();
      srcPath = new SourcePath(docName, xpath, xpathTags, loopref,
          looprefPrefix);
      setSourcePath(docName, srcPath);
    }
    return srcPath;
  }

  // Returns the loop rule of the element, creating it on first use
  protected LoopRule setLoopRule(Element elem) {
    LoopRule loopRule = null;

    if (m_loopRules == null) {
      m_loopRules = new HashMap(5, 5.0f);
    }
    else {
      loopRule = getLoopRule(elem);
    }

    if (loopRule == null) {
      loopRule = new LoopRule();
      loopRule.setElement(elem);

      // An optional loop element may occur 0 times.
      if (isOptional(elem)) {
        loopRule.setMinOccurs(0);
      }

      m_loopRules.put(elem, loopRule);
    }

    return loopRule;
  }

  LoopRule getLoopRule(Element elem) {
    return (m_loopRules == null) ? null : (LoopRule) m_loopRules.get(elem);
  }

  protected void setLoopRules(Node node, MapRule mapRule) {
    // A non-element node is taken to be an attribute, and its owner element carries the loop; any
    // other node type fails the cast.
    Element elem = (node.getNodeType() == Node.ELEMENT_NODE) ? (Element) node
        : ((org.w3c.dom.Attr) node).getOwnerElement();

    boolean isLoop = isLooping(elem);
    LoopRule loopRule = null;

    // Track only source paths with loop references
    SourcePath srcPath = mapRule.getSourcePath();
    String loopref = (srcPath == null) ? null : srcPath.getLoopref();

    if (isLoop) {
      loopRule = setLoopRule(elem);

      mapRule.setLooping(isLoop);

      // The destination path is copied only when the mapped node is the element itself, not one of
      // its attributes.
      if (elem == node) {
        loopRule.setDestPath(mapRule.getDestPath());
      }

      // Record the loop reference path of the looping element
      if (loopref != null) {
        loopRule.setLooprefPath(srcPath);
      }

    }
    else if (loopref != null) {
      // Create the descendant map by looprefs
      if (m_looprefMapRules == null) {
        m_looprefMapRules = new HashMap(5, 5.0f);
      }
    }

    Node parent = elem.getParentNode();

    while (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
      elem = (Element) parent;
      parent = parent.getParentNode();
      List mapRules = null;
      List loopRules = null;
      if (isLooping(elem)) {
        if (mapRule != null) {
          mapRule.setLoopAncestor(elem);
        }

        LoopRule tempRule = setLoopRule(elem);

        if (loopRule != null) {
          // Direct ancestor -- child relationship
          if (m_descendantLoopRules == null) {
            m_descendantLoopRules = new HashMap(5, 5.0f);
          }
          else {
            loopRules = (List) m_descendantLoopRules.get(tempRule);
          }

          if (loopRules == null) {
            // Save as lists to avoid rehashing if values get added
            loopRules = new ArrayList();
            m_descendantLoopRules.put(tempRule, loopRules);
          }
          loopRules.add(loopRule);
        }
        else if (loopref != null) {
          boolean setRule = true;
          // m_looprefMapRules is never null here, because it is created above whenever the node is
          // not looping and has a loop reference.
          mapRules = (List) m_looprefMapRules.get(tempRule);
          if (mapRules != null) {
            Iterator iter = mapRules.iterator();
            while (iter.hasNext() && setRule) {
              MapRule prevRule = (MapRule) iter.next();
              // A rule already recorded with the same source document and loop reference makes
              // this one redundant.
              if (prevRule.getSourcePath().isSameDocument(srcPath)
                  && prevRule.getLoopref().equals(loopref))
              // No need to set descendant for looprefs with same source doc and
              // path
              {
                setRule = false;
              }
            }
          }
          if (setRule) {
            if (mapRules == null) {
              mapRules = new ArrayList();
              m_looprefMapRules.put(tempRule, mapRules);
            }
            mapRules.add(mapRule);
            // Once the map rule is filed under its nearest looping ancestor, it is cleared so
            // outer loops do not record it again as their loop ancestor.
            mapRule = null;
            tempRule.setLooprefPath(srcPath);
          }

          // The loop reference is consumed by the nearest looping ancestor; outer ancestors see
          // null and reach only the direct-descendant branch.
          loopref = null;
          srcPath = null;
        }

        // The ancestor found here becomes the inner loop for the next ancestor up, so each looping
        // ancestor is linked to its nearest looping descendant.
        loopRule = tempRule;//下一层嵌套的父循环对象
      }
    }
  }

  // Recursive method
  private void processMappedLoop(List processedRules, LoopRule loopRule) {
    // Each loop rule is handled once, which stops repeat work when one rule is reached both from
    // the outer loop and by recursion.
    if (!processedRules.contains(loopRule)) {
      boolean hasMapRules = false;
      List rules;
      if (m_looprefMapRules != null && !m_looprefMapRules.isEmpty()) {
        rules = (List) m_looprefMapRules.get(loopRule);
        if (rules != null && !rules.isEmpty()) {
          loopRule.setLooprefMapRules(rules);
          hasMapRules = true;
        }
      }

      if (m_descendantLoopRules != null && !m_descendantLoopRules.isEmpty()) {
        rules = (List) m_descendantLoopRules.get(loopRule);
        // Descendant loops are followed only when there are several, or when this loop also has
        // loopref map rules; a single descendant alone leaves the loop reference path as it is.
        if (rules != null
            && (rules.size() > 1 || hasMapRules))
        {
          Iterator iter = rules.iterator();
          while (iter.hasNext()) {
            LoopRule tempRule = (LoopRule) iter.next();
            processMappedLoop(processedRules, tempRule);
            // Each descendant overwrites the loop reference path in turn, so the last descendant
            // in list order sets the final value.
            loopRule.setLooprefPath(tempRule.getLooprefPath());
          }
        }
      }
      processedRules.add(loopRule);
    }
  }

  private void processMappedLoop() {
    // Associate loop map rules (descendants and looprefs) with the parent
    // loop rules.
    if (m_loopRules != null && !m_loopRules.isEmpty()) {
      Iterator iter = m_loopRules.values().iterator();
      List processedRules = new ArrayList();
      getMappingTemplate();

      while (iter.hasNext()) {
        LoopRule loopRule = (LoopRule) iter.next();
        processMappedLoop(processedRules, loopRule);
        // Register the loop reference path as a source path
        SourcePath path = loopRule.getLooprefPath();
        if (path != null) {
          // The loop path is registered through setSourcePath so that it reuses an existing
          // SourcePath for the same XPath and document.
          path = setSourcePath(path.getSourceDocName(), path.getLoopPath(),
              path.getLoopref());
          loopRule.setLooprefPath(path);
        }
      }
    }

    // Place the loop rules in the mapping template.
    if (m_loopRules != null && !m_loopRules.isEmpty()) {
      getMappingTemplate().setLoopRules(m_loopRules);
    }

    // The following are no longer used and should be reclaimed
    m_loopRules = null;
    m_descendantLoopRules = null;
    m_looprefMapRules = null;
    m_xpaths = null;
  }

  protected void setStructuralHeader(Element header) {
    if (m_headers == null) {
      m_headers = new ArrayList(5);
    }
    m_headers.add(header);
  }

  // Returns the choice rule of the element, creating it on first use
  private ChoiceRule setChoiceRule(Element elem) {
    ChoiceRule choiceRule = null;

    if (m_choiceRules == null) {
      m_choiceRules = new HashMap(5, 5.0f);
    }
    else {
      choiceRule = getChoiceRule(elem);
    }

    if (choiceRule == null) {
      choiceRule = new ChoiceRule(elem);
      m_choiceRules.put(elem, choiceRule);
    }

    if (m_choiceChildren == null) {
      m_choiceChildren = new ArrayList(5);
    }

    return choiceRule;
  }

  private ChoiceRule getChoiceRule(Element elem) {
    return (m_choiceRules == null) ? null : (ChoiceRule) m_choiceRules
        .get(elem);
  }

  protected void setChoiceRules(Node node, MapRule mapRule) {
    Element elem = (node.getNodeType() == Node.ELEMENT_NODE) ? (Element) node
        : ((org.w3c.dom.Attr) node).getOwnerElement();

    ChoiceRule choiceRule = null;
    // If the element being processed is a wrapped choice, set its choice rule
    if (isChoice(elem)) {
      choiceRule = setChoiceRule(elem);
    }

    // Find the elements that are wrapped by a <choice> wrapper
    Node parent = elem.getParentNode();
    while (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
      Element parentElem = (Element) parent;
      parent = parent.getParentNode();

      if (isChoice(parentElem)) {
        choiceRule = setChoiceRule(parentElem);
        choiceRule.setDescendantMapRule(mapRule);

        Node child = parentElem.getFirstChild();
        while (child != null) {
          if (child.getNodeType() == Node.ELEMENT_NODE
              && !m_choiceChildren.contains(child)
              && (child == elem || XMLTransformerUtil.isDescendant(child, elem))) {
            m_choiceChildren.add(child);
          }
          child = child.getNextSibling();
        }
      }
    }
  }

  private void processMappedChoice() throws DOMException {
    if (m_choiceRules != null && !m_choiceRules.isEmpty()) {
      Iterator iter = m_choiceRules.values().iterator();

      while (iter.hasNext()) {
        ChoiceRule choiceRule = (ChoiceRule) iter.next();
        int numChildElems = 0;

        Element elem = choiceRule.getElement();
        Node sibling, child = elem.getFirstChild();
        while (child != null) {
          // The next sibling is saved before removal because removeChild detaches the node from
          // the sibling chain.
          sibling = child.getNextSibling();
          if (child.getNodeType() == Node.ELEMENT_NODE) {
            if (!m_choiceChildren.contains(child)) {
              // remove the unmapped child elements
              elem.removeChild(child);
            }
            else {
              numChildElems++;
            }
          }
          child = sibling;
        }

        // Optimization: No need to process choice if there is only one element.
        if (numChildElems <= 1) {
          iter.remove();
        }
      }

      if (!m_choiceRules.isEmpty()) {
        // Place the choice rules in the mapping template.
        getMappingTemplate().setChoiceRules(m_choiceRules);
      }
    }

    // The following are no longer used and should be reclaimed
    m_choiceRules = null;
  }

  protected boolean isMappedChoiceChild(Element elem) {
    return m_choiceChildren != null && m_choiceChildren.contains(elem);
  }

  // Returns the optional rule of the element, creating it on first use
  private OptionalRule setOptionalRule(Element elem) {
    OptionalRule optionalRule = null;

    if (m_optionalRules == null) {
      m_optionalRules = new HashMap(5, 5.0f);
    }
    else {
      optionalRule = getOptionalRule(elem);
    }

    if (optionalRule == null) {
      optionalRule = new OptionalRule(elem);
      m_optionalRules.put(elem, optionalRule);
    }

    return optionalRule;
  }

  private OptionalRule getOptionalRule(Element elem) {
    return (m_optionalRules == null) ? null : (OptionalRule) m_optionalRules
        .get(elem);
  }

  protected void setOptionalRules(Node node, MapRule mapRule) {
    OptionalRule optionalRule;
    Element elem = (node.getNodeType() == Node.ELEMENT_NODE) ? (Element) node
        : ((org.w3c.dom.Attr) node).getOwnerElement();

    // If the element being processed is optional, set its optional rule
    if (isOptional(elem)) {
      optionalRule = setOptionalRule(elem);
      optionalRule.setMapRule(mapRule);
    }

    // Associate the mapping rule with an optional wrapper if this node is a
    // descendant of the optional node. Find the wrappers that this element
    // may be nested under.
    Node parent = elem.getParentNode();
    while (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
      Element parentElem = (Element) parent;
      parent = parent.getParentNode();

      if (isOptional(parentElem)) {
        optionalRule = setOptionalRule(parentElem);
        optionalRule.setMapRule(mapRule);
      }
    }
  }

  protected void processMappedOptional() throws DOMException {
    if (m_optionalRules != null && !m_optionalRules.isEmpty()) {
      Iterator iter = m_optionalRules.values().iterator();
      while (iter.hasNext()) {
        OptionalRule optionalRule = (OptionalRule) iter.next();
        // An optional rule whose default is already mapped is dropped.
        if (optionalRule.hasMappedDefault()) {
          // Rules with a mapped default are dropped
          iter.remove();
        }
      }

      if (!m_optionalRules.isEmpty()) {
        getMappingTemplate().setOptionalRules(m_optionalRules);
      }
    }
  }

  protected boolean isMappedOptional(Element elem) {
    return (m_optionalRules == null) ? false : m_optionalRules.containsKey(elem);
  }

  protected String getXPath() {
    StringBuffer sb = new StringBuffer();
    // An empty stack gives the empty string; otherwise each tag is prefixed with '/', giving for
    // example "/a/b".
    if (!m_elemNames.empty()) {
      Iterator iter = m_elemNames.iterator();
      while (iter.hasNext()) {
        sb.append('/').append((String) iter.next());
      }
    }

    return sb.toString();
  }

}
