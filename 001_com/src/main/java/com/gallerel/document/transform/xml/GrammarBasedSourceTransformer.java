package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.TransformerException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * GrammarBasedSourceTransformer is a customized SAX content handler class
 * used by the XMLGrammarTemplate. It is responsible for populating data
 * from the source XML into an XML document tree, so the XML document tree
 * can be validated during the transformation.
 *
 **/
public class GrammarBasedSourceTransformer extends XMLSourceTransformer {

  /**
   * The XMLGrammarTemplate.
   */
  private XMLGrammarTemplate m_tempLate = null;
  
  /**
   * Temporary element holder for the element being matched.
   */
  private Element m_matchedElem = null;

  /**
   * ArrayList of all the elements in the choice group that were chosen.
   */
  private ArrayList m_chosenElems = null;

  /**
   * Has namespace declarations.
   */
  private boolean m_hasNSDecl = false;

  /**
   * Is namespace aware.
   */
  private boolean m_isNSAware = false;

  /**
   * Constructs an GrammarBasedSourceTransformer object.
   *
   * @param template XMLGrammarTemplate object.
   */
  public GrammarBasedSourceTransformer(XMLGrammarTemplate template) {
    // The template supplies the root element, child expansion, namespace prefixes and element
    // declarations used while matching.
    m_tempLate = template;
    // Collects every element placed directly under a choice; postProcess keeps only these children
    // of a choice element and removes the other branches.
    m_chosenElems = new ArrayList(5);
  } // GrammarBasedSourceTransformer(XMLGrammarTemplate)


  /**
   * Sets the namespace aware flag.
   *
   * @param isNSAware Namespace aware flag.
   */
  protected void setNSAware(boolean isNSAware) {
    m_isNSAware = isNSAware;
  } // setNSAware(boolean)

  /**
   * Gets the namespace aware flag.
   */
  protected boolean isNSAware() {
    return m_isNSAware;
  } // isNSAware():boolean

  /**
   * Transform from a document source.
   *
   * @param input Document source object.
   */
  protected void transform(InputSource input) throws TransformerException {

    // parse the source
    super.transform(input);

    try {
      // post process
      Element rootElem = m_target.getDocumentElement();
      // Runs after the whole source is parsed, so optional elements that never received a value
      // can be removed and the nfmap bookkeeping attributes stripped in one pass over the finished
      // tree.
      postProcess(rootElem);
    }
    catch (DOMException e) {
      // report then quit
      String[] tokens = {"GrammarBasedSourceTransformer[transform]"};
      // A DOM failure during post processing is reported through the listener rather than
      // rethrown, so the partly processed target is left as it is.
      XMLTransformerError.transformError(m_listener, 1841, tokens, e);
    }
  } // transform(InputSource)

  /**
   * Transform from a DOM source element.
   *
   * @param sourceElem Source element.
   */
  protected void transform(Element sourceElem) throws TransformerException {

    // The DOM source is replayed as SAX-style events so the same matching logic serves both DOM
    // and parsed input.
    try {
      // transform rooted by the element
      transformNode(sourceElem);

      // post process
      Element rootElem = m_target.getDocumentElement();
      postProcess(rootElem);
    }
    catch (SAXException saxe) {
      // report errors
      XMLTransformerError.transformError(m_listener, 1884, null, saxe);
    }
    catch (DOMException e) {
      // report then quit
      String[] tokens = {"GrammarBasedSourceTransformer[transform]"};
      XMLTransformerError.transformError(m_listener, 1841, tokens, e);
    }
  } // transform(Element)

  /**
   * Walk the node tree starting at root node issuing SAX events.
   *
   * @param node current node to be processed.
   */
  private void transformNode(Node node) throws TransformerException,
                                               SAXException, DOMException {

    short nodeType = node.getNodeType();

    switch (nodeType) {
    case Node.ELEMENT_NODE:
      String nsURI = XMLTransformerUtil.getNamespaceURI(node);
      String localName = XMLTransformerUtil.getLocalName(node);
      String qName = node.getNodeName();
      NamedNodeMap attrs = node.getAttributes();

      // Start and end calls must pair up: every startElement pushes one Entry and endElement pops
      // it, so children are matched against their parent's expected list.
      startElement(nsURI, localName, qName, attrs);

      for (Node child = node.getFirstChild(); child != null;
        child = child.getNextSibling()) {
        transformNode(child);
      }

      endElement(nsURI, localName, qName);
      break;
    case Node.TEXT_NODE:
      String value = node.getNodeValue();
      // Text content is handed to the inherited characters handler; whitespace-only text is passed
      // on as well.
      characters(value);
      break;
    case Node.CDATA_SECTION_NODE:
      startCDATA();

      value = node.getNodeValue();
      characters(value);

      endCDATA();
      break;
    case Node.PROCESSING_INSTRUCTION_NODE:
      // Comments, entity references and other node types fall through to the default case and are
      // dropped from the target.
      processingInstruction(node.getNodeName(), node.getNodeValue());
      break;
    default: // ignore unknown node type
      break;
    }
  } // transformNode(Node)

  /**
   * Starts the element.
   *
   * @param nsURI namespace URI -- inherited.
   * @param localName local name -- inherited.
   * @param qName qName Qualified name.
   * @param attributes Element attributes.
   *
   * @exception SAXException
   */
  public void startElement(String nsURI, String localName, String qName,
                           Attributes attributes)
    throws SAXException {

    try {
      // Without namespace processing a SAX parser may report the qualified name as null; the local
      // name stands in so the prefix split below always has a string.
      qName = (qName == null) ? localName : qName;
      startElement(nsURI, qName);

      // set attribute. localName = "". See SAX2.0 API
      int size = (attributes == null) ? 0 : attributes.getLength();

      for (int i = 0; i < size; i++) {
        // The attribute's qualified name is used because SAX2 leaves the local name empty when
        // namespace processing is off.
        attribute(attributes.getURI(i),   // nsURI
                  attributes.getQName(i), // qName
                  attributes.getValue(i));
      }
    }
    catch (TransformerException te) {
      // Wrapped so the exception can pass through the SAX handler signature; transform(Element)
      // reports it as error 1884.
      throw new SAXException(te);
    }
  } // startElement(String,String,String,Attributes)

  /**
   * Starts the element.
   *
   * @param nsURI namespace URI -- inherited.
   * @param localName local name -- inherited.
   * @param qName qName (not namespace aware) -- may be null
   * @param attributes Element attributes.
   *
   * @exception SAXException
   */
  public void startElement(String nsURI, String localName, String qName,
                           NamedNodeMap attributes)
    throws SAXException {

    try {
      // The local name is passed in the qualified-name position here, so prefixes on DOM source
      // elements are not seen by the matcher.
      startElement(nsURI, localName);

      // set attribute
      int size = (attributes == null) ? 0 : attributes.getLength();

      for (int i = 0; i < size; i++) {
        Node node = attributes.item(i);
        attribute(XMLTransformerUtil.getNamespaceURI(node),
                  node.getNodeName(),
                  node.getNodeValue());
      }
    }
    catch (TransformerException te) {
      throw new SAXException(te);
    }
  } // startElement(String,String,String,NamedNodeMap)

  /**
   * Starts the element.
   *
   * @param nsURI namespace URI.
   * @param qName qName Qualified name.
   *
   * @exception DOMException
   */
  private void startElement(String nsURI, String qName)
    throws DOMException, TransformerException {

    // get namespace URI.
    nsURI = (nsURI == null) ? "" : nsURI;

    // check if "xmlns" is set in the root element.
    if (m_target.getDocumentElement() == null) {

      //  root element's namespace URI
      if (nsURI.length() > 0) {
        // namespace is declared in root element
        m_hasNSDecl = true;
      }
    }
    else if (!m_hasNSDecl && nsURI.length() == 0) {
      // root element will NOT have any namespace, but will have inherit one.
      nsURI = m_target.getDocumentElement().getAttribute("xmlns");
    }

    // The top of the stack holds the parent's matching state; it is empty only for the root
    // element.
    Entry entry = (m_elements.empty()) ? null
                                       : (Entry)m_elements.peek();
    // An index of 0 means the name starts with a colon, so it is not treated as a prefix and the
    // whole name stays the local name.
    int index = qName.indexOf(':');
    String localName = qName;
    if (index > 0) {
      localName = new String(qName.substring(index + 1));
    }

    // The first element always becomes the root from the template, whatever its name, so no
    // matching or error reporting happens for it.
    if (m_target.getDocumentElement() == null) {
      // create root
      m_curElem = m_tempLate.buildRootElement(m_target,
                                              localName,  // local name
                                              m_isNSAware,// namespace flag
                                              false);
    }
    else {
      // reset current element and matched element
      m_curElem = null;
      // Both are cleared so that a failed match below leaves m_matchedElem null and triggers the
      // error path.
      m_matchedElem = null;

      if (entry != null && entry.m_expected != null) {
        // find the matching element
        buildElement(entry, nsURI, localName);
      }

      if (m_matchedElem == null) {
        // report an error
        String[] tokens = {nsURI, qName};
        // An unexpected element is reported as error 1815 but is still appended under the parent's
        // target, so its content is not lost.
        XMLTransformerError.transformError(m_listener, 1815, tokens, null);

        String prefix = "";
        if (index > 0) {
          prefix = new String(qName.substring(0, index));
        }

        // build it anyway
        if (entry != null && entry.m_targetElem != null) {
          // create the element
          buildElement(entry.m_targetElem, nsURI, prefix, localName);
        }
      }
      else {

            // record matched element in the loop
            entry.m_lastMatched = m_matchedElem;
            // Remembered so that a following sibling with the same name in a loop is inserted
            // right after this target.
            entry.m_lastTarget = m_curElem;

            // A chosen branch loses its optional flag so postProcess does not remove it for having
            // no value, and it is recorded so the choice keeps it.
            if (isInChoice(m_curElem, entry.m_targetElem)) {
              // directly under choice
              if (m_curElem.getAttribute("nfmap:optional").equals("true")) {
                // remove optional flag
                m_curElem.removeAttribute("nfmap:optional");
              }
              // track it
              m_chosenElems.add(m_curElem);
            }
      }

      // build its children
      m_tempLate.buildChildren(m_curElem);
    }

    // record current state of matching
    entry = new Entry();
    // Pushed even for unmatched elements so endElement's pop stays balanced.
    m_elements.push(entry);
    entry.m_targetElem = m_curElem;
    // A deep snapshot of the target before any content is added; buildMatchedElement copies loop
    // bodies from it so repeats start out empty.
    entry.m_rootElem = (Element)m_curElem.cloneNode(true);

    // Only elements flagged with children get an expected list; otherwise m_expected stays null
    // and every child is reported unmatched.
    if (m_curElem.getAttribute("nfmap:hasChild").equals("true")) {
      // record choice as stack of possible elements
      ArrayList childElems = new ArrayList(5);
      XMLGrammarTemplate.getChildElements(childElems, m_curElem);
      if (!childElems.isEmpty()) {
        entry.m_expected = childElems;
      }
    }
  } // startElement(String,String)

  /**
   * Ends the element.
   *
   * @param nsURI namespace URI.
   * @param localName local name.
   * @param qName qName Qualified name.
   *
   * @exception SAXException
   */
  public void endElement(String nsURI, String localName, String qName)
    throws SAXException {

    // Only the matching state is discarded; the target tree built for this element stays in place.
    m_elements.pop();
  } // endElement(String,String,String)

  /**
   * Sets the attribute for the current element.
   *
   * @param nsURI namespace URI.
   * @param qName qName Qualified name.
   * @param value Attribute value.
   *
   * @exception DOMException
   */
  private void attribute(String nsURI, String qName, String value)
    throws DOMException {

    // check value not string
    value = (value == null) ? "" : value.trim();
    // Empty or whitespace-only values are skipped, as are attributes of an element that could not
    // be built.
    if (m_curElem == null || value.length() == 0) {
      return;
    }

    // use domtreewalker util for setting attribute
    DOMTreeWalker.setAttribute(nsURI, qName, value, m_curElem);
  } // attribute(String,String,String)

  /**
   * Builds this element as a child of parent.
   *
   * @param entry Matching entry.
   * @param nsURI namespace URI.
   * @param localName local name.
   *
   * @exception DOMException
   */
  private void buildElement(Entry entry, String nsURI, String localName)
    throws DOMException {

    Element lastMatched, matchedElem;

    lastMatched = entry.m_lastMatched;
    if (lastMatched != null &&
        lastMatched.getAttribute("nfmap:loop").equals("true") &&
        XMLTransformerUtil.qNameEquals(lastMatched, nsURI, localName)) {

      // try matching with the last matching elem
      matchedElem = lastMatched;
      // A repeated looping element is matched against the same template element and a fresh copy
      // is made, instead of advancing through the expected list.
      m_matchedElem = matchedElem;
      // Only the attribute declarations are copied; buildChildren later fills in the child
      // structure again.
      m_curElem = cloneElement(matchedElem);

      // append just after the current target
      Node sibling = entry.m_lastTarget.getNextSibling();
      Node parent = entry.m_lastTarget.getParentNode();

      if (sibling == null) {
        // Placing the copy after the last target keeps repeats in source order, e.g. after a, a2
        // the third a goes after a2, not at the end of a following sibling group.
        parent.appendChild(m_curElem);
      }
      else {
        parent.insertBefore(m_curElem, sibling);
      }
    }
    else if (lastMatched == null || isInAll(lastMatched) ||
             getLoopAncestor(lastMatched, entry.m_targetElem) == null) {
      // match elements loosely
      buildFirstMatchedElement(entry, nsURI, localName);
    }
    else {
      // match within loops
      buildElementInLoop(entry, nsURI, localName);
    }
  } // buildElement(Entry,String,String)

  /**
   * Builds this element as child.
   *
   * @param entry Matching entry.
   * @param nsURI namespace URI.
   * @param localName local name.
   *
   * @exception DOMException
   */
  private void buildFirstMatchedElement(Entry entry, String nsURI,
                                        String localName)
    throws DOMException {

    Element lastMatched = entry.m_lastMatched;
    Element rootElem = entry.m_targetElem;
    // The expected list is in template order, so matching walks forward from the last match to
    // keep sequence order.
    Iterator iter = entry.m_expected.iterator();
    Element elem;

    // start from first element
    boolean foundLast = (lastMatched == null);
    while (iter.hasNext()) {
      elem = (Element)iter.next();
      boolean isInAll = isInAll(elem);

      // go to last found first
      if (foundLast || isInAll) {
        // Members of an all group may match in any order, so they are tried even before the last
        // match has been reached.
        if (XMLTransformerUtil.qNameEquals(elem, nsURI, localName)) {
          // match found
          Element commonRoot = XMLTransformerUtil.getCommonAncestor(lastMatched, elem, rootElem);
              // Two elements whose nearest shared ancestor is a choice are alternatives, so after
              // one of them matched, the other may not follow.
              if (lastMatched != null &&
              commonRoot.getAttribute("nfmap:choice").equals("true")) {
            // cannot repeat element in choice
            continue;
          }
          m_matchedElem = elem;
          m_curElem = elem;
          break;
        }

        // Optional, choice and all members can be skipped; a required element that does not match
        // ends the search, leaving m_matchedElem null.
        if (isOptional(elem, rootElem) ||
            isInChoice(elem, rootElem) || isInAll) {
          // try next elem until we are done
          continue;
        }

        // done with expected set
        break;
      }

      if (!foundLast) {
        // Set after the checks, so the search resumes with the element that follows the last
        // match.
        foundLast = (elem == lastMatched);
      }
    }
  } // buildFirstMatchedElement(Entry,String,String)

  /**
   * Builds this element in loop.
   * <p>
   *
   * @param entry Matching entry.
   * @param nsURI namespace URI.
   * @param localName local name.
   *
   * @exception DOMException
   */
  private void buildElementInLoop(Entry entry, String nsURI, String localName)
    throws DOMException {

    Iterator iter = entry.m_expected.iterator();
    Element lastMatched = entry.m_lastMatched;
    Element rootElem = entry.m_targetElem;
    Element matchedElem = null, loopRoot = null, elem;
    boolean sameAsLastInChoice = false;

    // start from first element
    boolean foundLast = false;

    // Remembered so the same choice branch can be reused when nothing further on in the list
    // matches.
    if (XMLTransformerUtil.qNameEquals(entry.m_lastMatched, nsURI, localName) &&
        isInChoice(entry.m_lastMatched, rootElem)) {
      sameAsLastInChoice = true;
    }

    while (iter.hasNext()) {
      elem = (Element)iter.next();

      // goto last first
      if (!foundLast && elem == entry.m_lastMatched) {
        foundLast = true;
        continue;
      }
      if (!foundLast)
        continue;

      if (XMLTransformerUtil.qNameEquals(elem, nsURI, localName)) {
        // match found

        Element commonRoot = XMLTransformerUtil.getCommonAncestor(
                            lastMatched, elem, rootElem);

        // Outside a choice, a match is first tried as a new pass of the loop surrounding both
        // elements; the plain match is kept to fall back on.
        if (!commonRoot.getAttribute("nfmap:choice").equals("true")) {
          // try to match elements under no choice
          matchedElem = elem;

          // try the parent of the element as the loop
          loopRoot = getLoopAncestor(lastMatched, elem, rootElem);
          if (loopRoot != null) {
            buildMatchedElement(elem, loopRoot, entry, false);
          }
        } else if (commonRoot.getAttribute("nfmap:loop").equals("true")) {
          // match elements under the choice
          buildMatchedElement(elem, commonRoot, entry, true);
        }

        // m_curElem is set only when buildMatchedElement placed a target, and that ends the
        // search.
        if (m_curElem != null) {
          m_matchedElem = elem;
          return;
        }
        continue;
      }

      if (isOptional(elem, rootElem) || isInChoice(elem, rootElem)) {
        // try next elem until we are done
        continue;
      }

      // done with expected set
      break;
    } // while (iter.hasNext())

    // Repeating the last choice branch counts as another pass of its loop.
    if (m_matchedElem == null && sameAsLastInChoice) {
      m_matchedElem = entry.m_lastMatched;
      loopRoot = getLoopAncestor(m_matchedElem, rootElem);
    }

    // Second pass from the start of the list: an element before the last match can still match
    // when it opens a new pass of a shared loop.
    iter = entry.m_expected.iterator();

    // now try the loop ancestor
    while (m_matchedElem == null && iter.hasNext()) {
      elem = (Element)iter.next();
      loopRoot = getLoopAncestor(elem, lastMatched, rootElem);
      if (loopRoot != null &&
          XMLTransformerUtil.qNameEquals(elem, nsURI, localName)) {

        // check if the element matches with unexpected situation
        if (expects(loopRoot, entry.m_expected.iterator(), elem)) {
          m_matchedElem = elem;
        }
      }
    }

    // found the loop ancestor
    if (m_matchedElem != null) {
      // processing the matched element
      buildMatchedElement(m_matchedElem, loopRoot, entry, true);
    } else if (matchedElem != null) {
      // revert
      m_matchedElem = matchedElem;
      // No loop applies, so the plain forward match is kept and its template element is used as
      // the target.
      m_curElem = matchedElem;
    }
  } // buildElementInLoop(Entry,String,String)

  /**
   * Builds this matched element.
   *
   * @param matchedElem Matched element.
   * @param loopAncestor Common loop ancestor.
   * @param entry Matching entry.
   *
   * @exception DOMException
   */
  private void buildMatchedElement(Element matchedElem, Element loopAncestor,
                                   Entry entry, boolean buildLoop)
    throws DOMException {

    // build a loop of content under the matched ancestor
    Node srcParent = entry.m_lastMatched.getParentNode();
    Node destParent = entry.m_lastTarget.getParentNode();
    // Source and destination trees have the same shape, so both climb the same number of steps;
    // this assumes loopAncestor is an ancestor of the last match.
    while (srcParent != loopAncestor) {
      srcParent = srcParent.getParentNode();
      destParent = destParent.getParentNode();
    }

    Node targetParent = destParent.getParentNode();

    if (buildLoop) {
      // build outside the loop
      Node sibling = destParent.getNextSibling();
      // A fresh copy of the loop body comes from the entry snapshot and is inserted after the
      // current pass, so the new element begins an empty repetition.
      destParent = getMatchedElement(loopAncestor,
                                     entry.m_targetElem,
                                     entry.m_rootElem);
      // Cloned so that the snapshot stays unchanged for later repetitions.
      destParent = destParent.cloneNode(true);

      if (sibling == null) {
        targetParent.appendChild(destParent);
      }
      else {
        targetParent.insertBefore(destParent, sibling);
      }
    }

    // find matching node
    m_curElem = getMatchedElement(matchedElem,
                                  loopAncestor,
                                  (Element)destParent);
  } // buildMatchedElement(Element,Element,Entry,boolean)

  /**
   * Process choice of post processing. Under every choice ancestor, only
   * the branch leading to the given element is kept.
   *
   * @param elem Current element to process.
   *
   * @exception DOMException
   */
  private void processChoice(Element elem)
    throws DOMException {

    // Climbs to the top of the tree; at each choice ancestor only the branch on the current path
    // survives.
    Node parent = elem.getParentNode();
    while (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
      Element parentElem = (Element)parent;
      if (parentElem.getAttribute("nfmap:choice").equals("true")) {
        // remove all except the current element

        Node child = parentElem.getFirstChild();
        while (child != null) {
          // The next sibling is taken before any removal, since removing a child cuts its sibling
          // link.
          Node sibling = child.getNextSibling();
          if (child != elem) {
            parentElem.removeChild(child);
          }
          child = sibling;
        }
      }
      elem = parentElem;
      parent = elem.getParentNode();
    }
  } // processChoice(Element)

  /**
   * Gets the matched element under root.
   *
   * @param srcElem Source element.
   * @param srcRoot Source common root.
   * @param destRoot Destination root.
   *
   * @exception DOMException
   */
  private Element getMatchedElement(Element srcElem, Element srcRoot,
                                    Element destRoot)
    throws DOMException {

    Node parent;
    Stack tagNames = new Stack();
    // Names are pushed from the element upwards and popped from the top down, e.g. path loop/b/c
    // pushes c, b and then walks b first, then c, from destRoot.
    tagNames.push(srcElem.getTagName());
     for (parent = srcElem.getParentNode(); parent != srcRoot &&
       parent.getNodeType() == Node.ELEMENT_NODE;
       parent = parent.getParentNode()) {

      // check for same tag name
      tagNames.push(parent.getNodeName());
    }

    Element target = destRoot;
    while (!tagNames.empty()) {
      // go to specific target
      String name = (String)tagNames.pop();
      // The first child with each name is taken, so this path lookup only holds when the names
      // along the path are unique under their parent.
      Node next = DOMTreeWalker.getChildElement(name, target);
      target = (Element)next;
    }

    return target;
  } // getMatchedElement(Element,Element,Element):Element

  /**
   * Builds a new element under the given parent.
   *
   * @param parentElem Parent element.
   * @param nsURI Namespace URI.
   * @param prefix Namespace prefix.
   * @param localName Local name.
   *
   * @exception DOMException
   */
  private void buildElement(Element parentElem, String nsURI,
      String prefix, String localName)
    throws DOMException, TransformerException {

    if (nsURI == null || nsURI.length() == 0) {
      // no namespace -- easy
      m_curElem = m_target.createElement(localName);
    }
    else {

      boolean isDefault =
        m_target.getDocumentElement().getAttribute("xmlns").equals(nsURI);

      // local name
      String nsDecl = null;
      // The default namespace or no prefix gives an unprefixed name; otherwise the source prefix
      // is kept for now.
      String qName = (isDefault || prefix.length() == 0) ?
                     localName :
                     (prefix + ':' + localName);

      // namespace prefix
      if (!isDefault) {
        String nsPrefix = m_tempLate.getNamespacePrefix(nsURI);

        // The prefix the template already uses for this URI wins over the source prefix, so one
        // namespace does not end up with two prefixes.
        if (!nsPrefix.equals(prefix)) {
          // doc is already declared with a prefix different from what is
          // given -- must fix.
          if (nsPrefix.length() > 0) {
            // swap the prefix
            qName = nsPrefix + ':' + localName;
          }
          else if (prefix.length() > 0) {

            // set a new prefix
            nsDecl = "xmlns:" + prefix;
          }
        }
      }

      m_curElem = m_target.createElementNS(nsURI, qName);

      // set the namespace declaration if needed
      if (nsDecl != null) {
        // Declarations belong in the XMLNS namespace under DOM Level 2, which is why
        // setAttributeNS is used with that URI.
        m_curElem.setAttributeNS("http://www.w3.org/2000/xmlns/",
                                 nsDecl,
                                 nsURI);
      }
    }

    // add to parent
    parentElem.appendChild(m_curElem);

    // set the content type
    int declIndex = m_tempLate.getElementDeclIndex(m_curElem);
    // Elements with no grammar declaration get no content type or attribute defaults.
    if (declIndex > -1) {

      // set element content type
      m_tempLate.setContentType(m_curElem,
                                m_tempLate.getElementDeclaration(
                                  declIndex,
                                  nsURI).type,
                                false);

      // build attributes
      m_tempLate.buildAttributes(m_curElem, declIndex, false);
    }
  } // buildElement(Element,String,String,String)

  /**
   * Clones this element. Current element is assumed to be a Non-Leaf
   * selement. Only its attributes will be cloned.
   * <p>
   *
   * @param elem The element to be cloned.
   *
   * @exception DOMException
   */
  private Element cloneElement(Element elem)
    throws DOMException {

    // Shallow clone plus only the xsd:attribute children; other children are rebuilt from the
    // template.
    Element targetElem = (Element)elem.cloneNode(false);
    for (Node child = elem.getFirstChild(); child != null;
         child = child.getNextSibling()) {

      if (child.getNodeType() == Node.ELEMENT_NODE &&
          child.getNodeName().equals("xsd:attribute")) {
        Node childTarget = child.cloneNode(false);
        targetElem.appendChild(childTarget);
      }
    }

    return targetElem;
  } // cloneElement(Element):Element

  /**
   * Gets the loop ancestor; null otherwise.
   * <p>
   *
   * @param elem Element to be searched from.
   * @param root Root to stop search.
   *
   * @exception DOMException
   */
  private Element getLoopAncestor(Element elem, Element root)
    throws DOMException {
    // can be root as well -- although very unlikely
    if (elem == root) {
      // The search skips the element itself and stops before root, so only loops strictly between
      // them count.
      return null;
    }

    // The casts assume every ancestor up to root is an element; passing the document node would
    // fail the cast.
    for (elem = (Element)elem.getParentNode(); elem != null && elem != root;
         elem = (Element)elem.getParentNode()) {
      if (elem.getAttribute("nfmap:loop").equals("true")) {
        return elem;
      }
    }
    return null;
  } // getLoopAncestor(Element,Element):Element

  /**
   * Gets the common loop. This does NOT the parent loop itself.
   *
   * @param elem1 Element to be searched.
   * @param elem2 Last element or root, if not found.
   * @param rootElem Root to stop search.
   *
   * @exception DOMException
   */
  private Element getLoopAncestor(Element elem1, Element elem2,
                                  Element rootElem)
    throws DOMException {

    Element loopElem = getLoopAncestor(elem1, rootElem);
    while (loopElem != null) {
      // Climbs outward from the nearest loop until one is found that covers both elements, so the
      // innermost shared loop is preferred.
      if (XMLTransformerUtil.expects(loopElem, elem1, elem2)) {
        // make sure the parent of last loop matches with the last
        return loopElem;
      }

      loopElem = getLoopAncestor(loopElem, rootElem);
    }

    return null;
  } // getLoopAncestor(Element,Element,Element):Element

  /**
   * Checks if this is optional.
   *
   * @param elem Element to check for optional property.
   * @param rootElem Root to check up to.
   *
   * @exception DOMException
   */
  private boolean isOptional(Element elem, Element rootElem)
    throws DOMException {

    while (elem != null) {
      if (elem.getAttribute("nfmap:optional").equals("true")) {
        // found declared optional
        return true;
      }

      // The root is checked too, so an optional flag on the root counts.
      if (elem == rootElem) {
        // done with root;
        break;
      }

      elem = (Element)elem.getParentNode();
    }
    return false;
  } // isOptional(Element, Element): boolean

  /**
   * Checks if this is under choice.
   *
   * @param elem Element under choice.
   * @param rootElem Root to check up to.
   *
   * @exception DOMException
   */
  private boolean isInChoice(Element elem, Element rootElem)
    throws DOMException {

    while (elem != null) {

      if (elem.getAttribute("nfmap:choice").equals("true")) {
        return true;
      }

      if (elem == rootElem) {
        break;
      }

      elem = (Element)elem.getParentNode();
    }
    return false;
  } // isInChoice(Element, Element): boolean

  /**
   * Checks if this is under group "All".
   *
   * @param elem Element under "All" group.
   *
   * @exception DOMException
   */
  private boolean isInAll(Element elem)
    throws DOMException {

    Node parent = elem.getParentNode();
    // Only the direct parent is checked, so nested groups under an all do not count.
    if (parent.getNodeType() == Node.ELEMENT_NODE) {
      Element parentElem = (Element)parent;
      return (parentElem.getAttribute("nfmap:hasAllChild").equals("true"));
    }

    return false;
  } // isInAll(Element): boolean

  /**
   * Checks if rootElem expects the given element.
   *
   * @param rootElem Root to check up to.
   * @param expected Expected element stack.
   * @param found Found element to check.
   *
   * @exception DOMException
   */
  private boolean expects(Element rootElem, Iterator expected, Element found)
    throws DOMException {

    while (expected.hasNext()) {

      Element elem = (Element)expected.next();
      // Expected elements outside the loop are ignored.
      if (!XMLTransformerUtil.isDescendant(rootElem, elem)) {
        continue;
      }

      // found it on root.
      if (elem == found) {
        return true;
      }

      // not found and be is not option
      if (!isOptional(elem, rootElem) && !isInChoice(elem, rootElem)) {
        // A required element in front of the found one means the loop does not start with it.
        return false;
      }
    }

    return false;
  } // expects(Element, Iterator, Element): boolean

  /**
   * Post processing. Remove all nfmap namespace elements and attributes.
   *
   * @param elem Current element to process.
   *
   * @exception DOMException
   */
  private void postProcess(Element elem)
    throws DOMException {

    // An optional element without any value below it is removed; the document root is kept even if
    // empty.
    boolean isOptional = elem.getAttribute("nfmap:optional").equals("true");
    if (isOptional) {
      Node parentNode = elem.getParentNode();

      // check if it has value -- recursively
      if (parentNode.getNodeType() != Node.DOCUMENT_NODE &&
          !DOMTreeWalker.containsValue(elem, true)) {

        Node parent = elem.getParentNode();
        parent.removeChild(elem);
        return;
      }
    }

    // check if the element is under choice
    boolean isChoice = false;

    // remove all namespace nfmap.
    NamedNodeMap attrs = elem.getAttributes();
    // Each removal moves later attributes down one slot, which is why the index is only advanced
    // when nothing was removed.
    if (attrs != null) {
      int i = 0;
      while (i < attrs.getLength()) {
        Node attr = attrs.item(i);
        String qName = attr.getNodeName();
        if (qName.equals("nfmap:choice")) {
          String value = attr.getNodeValue();
          isChoice = value.equals("true");

          // remove it
          attrs.removeNamedItem(qName);
          continue;  // without i++
        }
        // nfmap:isStructuralHeader is the only nfmap attribute kept in the output.
        if (qName.startsWith("nfmap:") &&
            !qName.equals("nfmap:isStructuralHeader")) {
          // remove it
          attrs.removeNamedItem(qName);
          continue;  // without i++
        }

        // go to the next
        i++;
      }
    }

    // remove attribute nodes and unchosen branches of a choice
    Node child = elem.getFirstChild();
    while (child != null) {
      // Saved before removal, since a removed child no longer links to its sibling.
      Node sibling = child.getNextSibling();
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        // Below a choice, only the children recorded during matching are kept; the unchosen
        // branches are removed entirely.
        if (child.getNodeName().equals("xsd:attribute") ||
            (isChoice && !m_chosenElems.contains(child))) {

          // remove the child
          elem.removeChild(child);
          child = sibling;
          continue;
        }

        // post process further
        postProcess((Element)child);
      }
      child = sibling;
    }
  } // postProcess(Element)

  /**
   * Entry class to store information for expected and map the
   * source to target elements.
   */
  private class Entry {
    /**
     * Target element for the current source element; children matched under it are built below it.
     */
    Element m_targetElem;
    /**
     * Deep copy of the target taken before any children were matched; the template for loop
     * repeats.
     */
    Element m_rootElem;
    /**
     * Template element matched last under this parent; matching continues from it.
     */
    Element m_lastMatched;
    /**
     * Target node built for the last match; new repeats are inserted after it.
     */
    Element m_lastTarget;
    /**
     * Template children of the target in document order; null when the element has no child
     * declarations.
     */
    ArrayList m_expected;

    /**
     * Constructs an Entry object.
     */
    public Entry() {
      m_targetElem = null;
      m_rootElem = null;
      m_lastMatched = null;
      m_lastTarget = null;
      m_expected = null;
    } // Entry()

  } // Entry

} // GrammarBasedSourceTransformer.java
