package com.gallerel.document.transform.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * This is a very simple class that provides methods to look for
 * elements in an XML document and retrieve the elements that match
 * the request.
 */

public class DOMTreeWalker implements Constants {

	///////////////////////////////////////////////////////////////////////////
	// Members
	///////////////////////////////////////////////////////////////////////////

	private int m_level;

	///////////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////////

	public DOMTreeWalker () {

		super();
	}

	///////////////////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////////////////

	// Get all of the matching elements for the specified path.  Note that
	// the caller would not normally use this method unless they know what
	// they're doing and know what the contextElem argument is for.
	//
	public List getMatchedNodes (String path, Element contextElem) {
		// The tag names are derived from the path here, so the three-argument form never has to do
		// it again.
		return getMatchedNodes(path, XMLTransformerUtil.getTagNames(path), contextElem);
	}

	// Get all of the matching elements for the specified path.  Note that
	// the caller would not normally use this method unless they know what
	// they're doing and know what the contextElem argument is for.
	//
	public List getMatchedNodes (String path, String [] tagNames, Element contextElem) {
		List matches = null;
		if (path != null && contextElem != null) {
			// A null tagNames array is allowed; it is then derived from the path, so callers that
			// already split the path can skip that work.
			if (tagNames == null) tagNames = XMLTransformerUtil.getTagNames(path);
			MatchState mState = new MatchState(tagNames);
			
			// Calculate the current element level in the document as
			// it relates to the search path.
			//
			if (contextElem.getParentNode() == contextElem.getOwnerDocument()) m_level = 1;
			else {
				String contextPath = getXPath(contextElem);
				// When the search path does not run through the context element, the context is
				// moved up to the nearest ancestor whose path is a prefix of the search path, so
				// the walk starts where the two paths diverge.
				if (!path.startsWith(contextPath)) {
					int backUp = 0, c;
					// Each removed "/step" counts one level to climb; for example "/a/b/c" against
					// the path "/a/x" stops at "/a" with backUp 2.
					while ((c = contextPath.lastIndexOf('/')) >= 0) {
						contextPath = new String(contextPath.substring(0, c));
						backUp++;
						if (path.startsWith(contextPath)) break;
						else continue;
					}
					
					// Get the starting point of the search as calculated above.
					//
					Node node = contextElem.getParentNode();
					// The climb stops at the first non-element ancestor, so it can never step onto
					// the document node even if backUp is still positive.
					while (backUp > 0 && node.getNodeType()==Node.ELEMENT_NODE) {
						contextElem = (Element)node;
							backUp--; node = node.getParentNode();
					}

					// Calculate the level of the new context element.
					//
					m_level = getLevel(contextElem);
				}
				else m_level = getLevel(contextElem);
			}
			
			// getMatched moves m_level up and down with the recursion, so m_level must hold the
			// context element's level before this call.
			getMatched(contextElem, mState);
			matches = mState.getMatchedNodes();
		}
		// Null when path or contextElem is null; otherwise whatever the MatchState collected,
		// which may itself be null.
		return matches;
	}
	
	// Get all of the elements of the document that match the specified
	// tag names, starting at the document element.
	//
	public List getMatchedNodes (String [] tagNames, Document doc) {
		List matches = null;
		if (tagNames != null && doc != null) {
			MatchState mState = new MatchState(tagNames);
			// The walk always starts at the document element, which is level 1.
			m_level = 1;
			getMatched(doc.getDocumentElement(), mState);
			matches = mState.getMatchedNodes();
		}
		return matches;
	}
	
	// This method can be used to find all of the subtree matches for
	// the source paths in the array. The matches are accessed by a
	// a SourcePath instance in the set of results.
	//
	Map getMatched (SourcePath [] paths, Document doc) {

		HashMap matches = null;
		// A null array is treated like an empty one, and both give a null result.
		int nSrcPaths = (paths == null ? 0 : paths.length);

		if (nSrcPaths > 0) {
			List list;
			m_level = 1;
			MatchState [] mStates = new MatchState[nSrcPaths];

			// Create a MatchState instance for each source path.
			//
			for (int i=0; i<nSrcPaths; i++) {
				mStates[i] = new MatchState(paths[i]);
			}

			// A single walk of the tree serves all source paths, instead of one walk per path.
			getMatched(doc.getDocumentElement(), mStates);
			
			for (int i=0; i<nSrcPaths; i++) {
				list = mStates[i].getMatchedNodes();
				// Paths with no matches get no entry, and the map stays null when no path matched
				// at all.
				if (list == null) continue;
				if (matches == null) matches = new HashMap(nSrcPaths);
				matches.put(paths[i], list);
			}
			mStates = null;
		}
		return matches;
	}

	// Get the XPath (as used by the SourcePath class) for the node specifed.
	//
	public static String getXPath (Node node) {

		if (node == null) return null;

		Node nextNode = null;
		short type = node.getNodeType();
		StringBuffer sb = new StringBuffer();
		sb.append(node.getNodeName());

		// An attribute has no parent node, so its path is built from its owner element and marked
		// with a leading '@'.
		if (type==Node.ATTRIBUTE_NODE) {
			sb.insert(0, '@');
			nextNode = ((Attr)node).getOwnerElement();
		}
		else nextNode = node.getParentNode();

		// Only element ancestors are added, so the document node adds nothing beyond the leading
		// '/'; for example attribute id on <b> inside <a> gives "/a/b/@id".
		while (nextNode != null && nextNode.getNodeType()==Node.ELEMENT_NODE) {
			sb.insert(0, '/').insert(0, nextNode.getNodeName());
			nextNode = nextNode.getParentNode();
		}
		sb.insert(0, '/');
		return sb.toString();
	}

	// Returns true if the specified element contains a value either directly or
	// via the value of an interior element if interior elements are checked.
	// An element's value can be represented by interior character data, an
	// interior CDATASection, or an interior entity reference.  Element attributes
	// values are NOT checked.
	//
	public static boolean containsValue (Element elem, boolean checkInteriorElements) {
		String value;
		short nodeType;
		boolean containsValue = false;
		if (elem != null) {
			Node child = elem.getFirstChild();
			while (child != null && !containsValue) {
				nodeType = child.getNodeType();

				// Check for interior character data.
				//
				if (nodeType == Node.TEXT_NODE
					|| nodeType == Node.CDATA_SECTION_NODE
					|| nodeType == Node.ENTITY_REFERENCE_NODE) {

					value = child.getNodeValue();
					// Whitespace-only character data does not count as a value.
					if (value != null && value.trim().length() > 0) {
						containsValue = true;
					}
				}

				// Check for a value in the interior if requested to do so.
				//
				else if (checkInteriorElements && nodeType == Node.ELEMENT_NODE) {
					// The result of the nested element replaces the flag, but the loop stops as
					// soon as the flag becomes true, so a true result is never lost.
					containsValue = containsValue((Element)child, checkInteriorElements);
				}
				child = child.getNextSibling();
			}
		}
		return containsValue;
	}

	// Return the value of the node, or for an element the first non-null
	// value of its children; an empty string if there is none.
	//
	public static String getNodeValue (Node node) {
		String value = null;
		if (node != null) {
			short nodeType = node.getNodeType();
			if (nodeType == Node.ELEMENT_NODE) {
				Node child = node.getFirstChild();
				while (child != null) {
					// The first child with a non-null value wins, whatever its type; a comment
					// before the text would be returned instead of the text.
					value = child.getNodeValue();
					if (value != null) break;
					child = child.getNextSibling();
				}
			} else {
				value = node.getNodeValue();
			}
		}
		return (value==null ? "" : value);
	}


	///////////////////////////////////////////////////////////////////////////
	// Static methods
	///////////////////////////////////////////////////////////////////////////

	// Get the child element (if any) whose tag name matches that specified.
	//
	public static Element getChildElement (String tagName, Element parentElem) {

		// A null or blank tag name matches nothing and gives null; the name is trimmed before it
		// is compared.
		tagName = (tagName==null? "" : tagName.trim());

		if (parentElem != null && tagName.length() > 0) {
			Node child = parentElem.getFirstChild();
			while (child != null) {
				if (child.getNodeType()==Node.ELEMENT_NODE && child.getNodeName().equals(tagName)) {
					return (Element)child;
				}
				child = child.getNextSibling();
			}
		}
		else return null;

		return null;
	}

	// Get all elements beneath this one whose tag name matches the value
	// specified.
	//
	public static void getElementsByTagName (String tagName, Element node, List descendantList) {

		// The search is depth-first in document order, and the starting node itself is never
		// added.
		tagName = (tagName==null? "" : tagName.trim());
		if (tagName.length() == 0 || node == null || descendantList == null) return;
		
		Element descendant;

		Node child = node.getFirstChild();
		
		while (child != null) {
			if ( child.getNodeType() == Node.ELEMENT_NODE ) {
				descendant = (Element)child;
				if ( descendant.getTagName().equals(tagName) ) {
					descendantList.add(descendant);
				}
				getElementsByTagName(tagName, descendant, descendantList);
			}
			child = child.getNextSibling();
		}
	}

	// Get all elements beneath this one whose local name matches the value
	// specified and whose namespace URI matches the value specified.
	//
	public static void getElementsByTagNameNS (
		String nsURI, String localName, Element node, List descendantList) {

		localName = (localName==null? "" : localName.trim());
		nsURI = (nsURI==null? "" : nsURI.trim());

		if (localName.length() == 0 || node == null || descendantList == null) return;

		Element descendant;
		Node child = node.getFirstChild();

		while (child != null) {
			if ( child.getNodeType() == Node.ELEMENT_NODE ) {
				descendant = (Element)child;

				String chldLclNm = XMLTransformerUtil.getLocalName(child);
				String chldNsURI = XMLTransformerUtil.getNamespaceURI(child);
				// The names are compared with null and blank namespaces treated as "", so "" asks
				// for elements with no namespace.
				if ( chldLclNm.equals(localName) && chldNsURI.equals(nsURI) ) {
					descendantList.add(descendant);
				}
				// Recursion goes on below matched elements too, so nested matches are collected as
				// well.
				getElementsByTagNameNS(nsURI, localName, descendant, descendantList);
			}
			child = child.getNextSibling();
		}
	}

	// Returns an array containing all Element children of a node.
	//
	public static ArrayList getChildElements (Node parent) {
		ArrayList elements = new ArrayList(5);
		if (parent == null) return elements;
		Node child = parent.getFirstChild();
		while (child != null) {
			if ( child.getNodeType() == Node.ELEMENT_NODE ) {
				elements.add((Element)child);
			}
			child = child.getNextSibling();
		}
		return elements;
	}

	// Returns an array containing all Element children of a node whose
	// name matches the value specified.
	//
	public static ArrayList getChildElements (String tagName, Node parent) {
		ArrayList elements = new ArrayList(5);
		tagName = (tagName==null? "" : tagName.trim());
		if (parent == null || tagName.length() == 0) return elements;
		Node child = parent.getFirstChild();
		while (child != null) {
			if ( child.getNodeType() == Node.ELEMENT_NODE &&
					child.getNodeName().equals(tagName) ) {
				elements.add((Element)child);
			}
			child = child.getNextSibling();
		}
		return elements;
	}

	// Returns an array containing all Node children of a node.
	//
	public static ArrayList getChildNodes (Node parent) {
		ArrayList nodes = new ArrayList(5);
		if (parent == null) return nodes;
		Node child = parent.getFirstChild();
		while (child != null) {
			nodes.add(child);
			child = child.getNextSibling();
		}
		return nodes;
	}

	// Get the child node at 'childIndex'
	//
	public static Node getChildNode (Node parent, int childIndex) {
		Node child = null;
		int cIndex = 0;
		if (parent == null) return child;
		child = parent.getFirstChild();
		// The index counts every child node, text and comments included; an index past the end
		// gives null.
		while (child != null && cIndex < childIndex) {
			child = child.getNextSibling();
			cIndex++;
		}
		return child;
	}

	// Get the first child of the node specified that is an Element type.
	//
	public static Element getFirstChildElement (Node node) {
		if (node == null) return null;
		Node child = node.getFirstChild();
		while (child != null) {
			if (child.getNodeType()==Node.ELEMENT_NODE) return (Element)child;
			child = child.getNextSibling();
		}
		return null;
	}

	// Get the nearest following sibling of the node specified that is an
	// Element type.
	//
	public static Element getFirstSiblingElement (Node node) {
		if (node == null) return null;
		node = node.getNextSibling();
		while (node != null) {
			if (node.getNodeType()==Node.ELEMENT_NODE) return (Element)node;
			node = node.getNextSibling();
		}
		return null;
	}

	// Get the nearest preceding sibling of the node specified that is an
	// Element type.
	//
	public static Element getLastSiblingElement (Node node) {
		if (node == null) return null;
		Element elem = null;
		node = node.getPreviousSibling();
		while (node != null) {
			if (node.getNodeType()==Node.ELEMENT_NODE) {
				elem = (Element)node;
				break;
			}
			node = node.getPreviousSibling();
		}
		return elem;
	}

	// Get the last child of the node specified that is an Element type.
	//
	public static Element getLastChildElement (Node node) {
		if (node == null) return null;
		Element elem = null;
		node = node.getLastChild();
		while (node != null) {
			if (node.getNodeType()==Node.ELEMENT_NODE) {
				elem = (Element)node;
				break;
			}
			node = node.getPreviousSibling();
		}
		return elem;
	}

	// Create a Element object in namespace space 'nsURI' of document 'doc'
	//
	public static Element createElement (Document doc, String nsURI, String qname)
		throws DOMException {

		Element elem;
		// A null or empty namespace gives a plain DOM Level 1 element.
		if (nsURI != null && nsURI.length() > 0) {
			elem = doc.createElementNS(nsURI, qname);
		}
		else {
			elem = doc.createElement(qname);
		}
		return elem;
	}

	// Replace the character data nodes of this element with a single text
	// node holding the 'charData' string argument, added as the first child.
	//
	public static void setCharData (String charData, Element elem) throws DOMException {
		if (charData == null) return;
		
		Node node = elem.getFirstChild();
		Node next;
		short type;
		while (node != null) {
			next = node.getNextSibling();
			type = node.getNodeType();
			// Character data, CDATA and entity references are removed; element children stay, and
			// the new text is placed ahead of them.
			if ((type==Node.TEXT_NODE||type==Node.CDATA_SECTION_NODE||type==Node.ENTITY_REFERENCE_NODE)
					&& (node.getNodeValue()!=null)) {
				// The next sibling is read before removal because removing the node clears its
				// sibling link.
				elem.removeChild(node);
			}
			node = next;
		}
		Text text = elem.getOwnerDocument().createTextNode(charData);
		addFirstChild(text, elem);
	}

	// Set the attribute name and attribute value to the specified element.
	//
	public static void setAttribute (String nsURI, String attrName, String attrValue, Element elem)
		throws DOMException {

		// Namespace declaration attributes must be in the xmlns namespace, or setAttributeNS
		// rejects them.
		if (attrName.equals("xmlns") || attrName.startsWith("xmlns:")) {
			nsURI = "http://www.w3.org/2000/xmlns/";
		}

		if (nsURI != null && nsURI.length() > 0) {
			elem.setAttributeNS(nsURI, attrName, attrValue);
		}
		else {
			elem.setAttribute(attrName, attrValue);
		}
	}

	// Add the specified node as the first child of the specified parent.
	//
	public static void addFirstChild (Node child, Node parent) throws DOMException {

		if (child == null || parent == null) return;
		Node firstChild = parent.getFirstChild();
		if (firstChild != null) {
			parent.insertBefore(child, firstChild);
		}
		else {
			parent.appendChild(child);
		}
	}

	// Create a duplicate of a node.
	//
	public static Node cloneNode (Document doc, Node srcNode) throws DOMException {

		if (doc == null || srcNode == null) return null;

		Element elem;
		Node node = null;
		short type = srcNode.getNodeType();
		String nsURI = srcNode.getNamespaceURI();
		String qname = srcNode.getNodeName();
		String value = srcNode.getNodeValue();
		// Comments, CDATA, text and processing instructions that are empty or whitespace-only are
		// not copied, and the result is then null.
		boolean cannotSetValue = (value==null || value.trim().length()==0);

		switch (type) {
		case Node.ELEMENT_NODE:
			node = createElement(doc, nsURI, qname);
			NamedNodeMap attrs = ((Element)srcNode).getAttributes();
			int length = (attrs==null ? 0 : attrs.getLength());
			Node attr;
			elem = (Element)node;
			for (int i=0; i<length; i++) {
				attr = attrs.item(i);
				setAttribute(attr.getNamespaceURI(), attr.getNodeName(), attr.getNodeValue(), elem);
			}
			break;
		case Node.ATTRIBUTE_NODE:
			// Attributes are copied with their owner element, so a lone attribute node yields
			// null.
			break;
		case Node.COMMENT_NODE:
			if (!cannotSetValue) {
				node = doc.createComment(value);
			}
			break;
		case Node.CDATA_SECTION_NODE:
			if (!cannotSetValue) {
				node = doc.createCDATASection(value);
			}
			break;
		case Node.TEXT_NODE:
			if (!cannotSetValue) {
				node = doc.createTextNode(value);
			}
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			if (!cannotSetValue) {
				node = doc.createProcessingInstruction(qname, value);
			}
			break;
		case Node.ENTITY_REFERENCE_NODE:
			node = doc.createEntityReference(qname);
			break;
		}
		return node;
	}

	// Create a duplicate of a node and its attributes (and, if 'deep' is set,
	// of all of its child nodes) and append the new node to 'parent'.
	//
	public static Node cloneNode (Node parent, Node srcNode, boolean deep)
		throws DOMException {

		if (parent == null || srcNode == null) return null;

		Document doc = (parent.getNodeType()==Node.DOCUMENT_NODE
			? (Document)parent : parent.getOwnerDocument());

		Node newNode = cloneNode(doc, srcNode);
		
		if (newNode != null) {
			// The new node is attached before its children are cloned, because the recursive call
			// appends each child to newNode.
			parent.appendChild(newNode);
		}

		// Process all potential children of the node being cloned if requested to do so.
		//
		if (deep) {
	
			Node node = srcNode.getFirstChild();
			while (node != null) {
				// When this node gave no copy, newNode is null and the recursive call returns at
				// once, so that whole subtree is dropped.
				cloneNode(newNode, node, deep);
				node = node.getNextSibling();
			}
		}
		return newNode;
	}

	// Create a duplicate of an element and optionally do the same for all
	// child elements of the element being cloned.  When child elements are
	// not cloned, only the text, CDATASection and entity reference children
	// of the element are copied.
	//
	static Element cloneElement (Element elem, boolean cloneChildElements)
		throws DOMException {

		if (elem == null) return null;

		// If we're to clone all of the child elements, then we can
		// just call the built-in cloneNode method and go home early.
		//
		if (cloneChildElements) {
			return (Element)elem.cloneNode(true);
		}

		// Element children are being ignored so we simply take all of the
		// attributes from the source element but no child elements. We do
		// clone the character data below the element, however.
		//
		Node child;
		Node newChild;
		short type;
		// A shallow clone keeps the attributes but no children; the loop below adds the character
		// data back.
		Element newElem = (Element)elem.cloneNode(false);
		child = elem.getFirstChild();
		while (child != null) {
			type = child.getNodeType();
			switch (type) {
			case Node.ELEMENT_NODE:
				// Do nothing here. Element nodes are handled by a
				// MappingHandler in order to handle interior loops.
				// If a MappingHandler is not used, then the caller
				// should instead use the built-in cloneNode method
				// call all of the subelements simultaneously.
				break;
			case Node.ENTITY_REFERENCE_NODE:
			case Node.TEXT_NODE:
			case Node.CDATA_SECTION_NODE:
				newChild = child.cloneNode(false);
				newElem.appendChild(newChild);
				break;
			}
			child = child.getNextSibling();
		}
		return newElem;
	}

	// Checks to see if the two elements have the same number of attributes
	// and that each value of those attributes is identical.
	//
	static boolean matchesAttributes (Element destElem, Element srcElem)
		throws DOMException {

		NamedNodeMap destAttrs = destElem.getAttributes();
		NamedNodeMap srcAttrs = srcElem.getAttributes();
		int destNodeLength = (destAttrs == null ? 0 : destAttrs.getLength());
		// srcElem is expected to be an element, so its attribute map is not checked for null.
		int srcNodeLength = srcAttrs.getLength();

		if (destNodeLength != srcNodeLength) return false;

		// Make sure that all of the attribute names and values match.
		//
		Node srcAttr, destAttr;
		String srcVal, destVal;

		for (int i=0; i<destNodeLength; i++) {
			destAttr = destAttrs.item(i);
			// Attributes are looked up by qualified name, so the order of attributes does not
			// matter.
			srcAttr = srcAttrs.getNamedItem(destAttr.getNodeName());
			if (srcAttr == null) return false;
			srcVal = srcAttr.getNodeValue();
			destVal = destAttr.getNodeValue();
			// Two null values count as equal; one null and one non-null value do not.
			if ((srcVal!=null && destVal!=null && !srcVal.equals(destVal)) ||
				(srcVal!=null && destVal==null) || (srcVal==null && destVal!=null)) {

				return false;
			}
		}
		return true;
	}

	// Change the tag name of an element by creating a new element, moving
	// the children and attributes of the existing one over to it and putting
	// the new element in the place of the old one.
	//
	public static Element changeTagName (Element elem, String newTagName)
		throws DOMException {

		if (elem == null || newTagName == null || newTagName.length() == 0) return null;

		Document doc = elem.getOwnerDocument();
		// The new element is created without a namespace, whatever the namespace of the old one.
		Element newElem = doc.createElement(newTagName);
		Node prevChild, child = elem.getFirstChild();

		// Move the elements and contents from the original element to the
		// new element.
		//
		while (child != null) {
			prevChild = child;
			// The next sibling is read before the move because appending the node elsewhere clears
			// its sibling link.
			child = child.getNextSibling();
			elem.removeChild(prevChild);
			newElem.appendChild(prevChild);
		}

		// Move all of the attributes over to the new element as well.
		//
		NamedNodeMap attrs = elem.getAttributes();
		int length = attrs.getLength();
		Node attr;

		for (int i=0; i<length; i++) {
			attr = attrs.item(i);
			setAttribute(attr.getNamespaceURI(), attr.getNodeName(), attr.getNodeValue(), newElem);
		}

		// Place the new element in the same location as the old one and
		// then remove the old one from the tree.
		//
		Node parent = elem.getParentNode();
		// A detached element gets no replacement in the tree; the new element is returned
		// unattached.
		if (parent == null) return newElem;
		// The next sibling is read before removal so the new element can take the same position.
		Node nextSibling = elem.getNextSibling();
		parent.removeChild(elem);
		if (nextSibling != null) {
			parent.insertBefore(newElem, nextSibling);
		}
		else {
			parent.appendChild(newElem);
		}
		return newElem;
	}

	///////////////////////////////////////////////////////////////////////////
	// Private Methods
	///////////////////////////////////////////////////////////////////////////

	// Get the element level for the specified element.
	//
	private int getLevel (Element elem) {
		Node node;
		// The level counts the element itself plus each element ancestor; the document element is
		// 1.
		int level = 1;
		node = elem.getParentNode();
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) level++;
			node = node.getParentNode();
		}
		return level;
	}

	// Recursive method to get all elements that match the search path and, if
	// there's a value, the specified value.
	//
	private void getMatched (Node startNode, MatchState mState) {
		if (startNode.getNodeType() == Node.ELEMENT_NODE) {
			Element elem = (Element)startNode;
			// The subtree is entered only when the match state accepts the element; m_level goes
			// up for the children and back down afterwards so it stays equal to the current depth.
			if (mState.startElement(elem, m_level)) {
				m_level++;
				Node node = elem.getFirstChild();
				while (node != null) {
					getMatched(node, mState);
					node = node.getNextSibling();
				}
				m_level--;
			}
		}
	}

	// Recursive method to get all elements that match the search path and,
	// if there's a value, the specified value.
	//
	private void getMatched (Node startNode, MatchState [] mStates) {
		int nStates = mStates.length;

		if (startNode.getNodeType() == Node.ELEMENT_NODE) {
			Element elem = (Element)startNode;
			boolean matchesFound = false;

			// Check each MatchState instance to see if the source path it represents
			// matches the path to the start element.  If any of the paths match,
			// the search continues with the child elements.  If not, then the
			// subtree of the current element can be ignored.
			//
			for (int i=0; i<nStates; i++) {
				// Every state sees the element, even after an earlier one matched, so that each
				// state can record its own matches.
				if (mStates[i].startElement(elem, m_level)) {
					if (!matchesFound) matchesFound = true;
				}
			}

			// Process all of the child elements.
			//
			if (matchesFound) {
				m_level++;
				Node node = startNode.getFirstChild();
				while (node != null) {
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						getMatched(node, mStates);
					}
					node = node.getNextSibling();
				}
				m_level--;
			}
		}
	}
}
