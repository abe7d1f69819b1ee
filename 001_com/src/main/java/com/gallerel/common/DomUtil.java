package com.gallerel.common;

import com.gallerel.common.xmlutil.XmlUtil;
import com.gallerel.common.xmlutil.XmlValidator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides a set of function for accessing nodes from
 * an xml DOM (Document object model)
 */

public class DomUtil
{

    public final static String TXSET_ELEM          = "transaction_set";
    public final static String TABLE_ELEM          = "table";
    public final static String LOOP_ELEM          = "loop";
    public final static String SEGMENT_ELEM        = "segment";
    public final static String ELEMENT_ELEM         = "element";

    // Name of the attribute used for handling standard selection
    public final static String STANDARD_ATTRIB       = "standard";
    // Name of the attribute used for handling version selection
    public final static String VERSION_ATTRIB        = "version";
    
    public final static String NUMBER_ATTRIB        = "number";
    public final static String NAME_ATTRIB        = "name";
    // Name of the attribute used for handling value of a fixed element
    public final static String VALUE_ATTRIB       = "value";
    // Name of the attribute used for handling unique id.
    public final static String ID_ATTRIB            = "id";
    // Name of the attribute used for handling mapping for this node
    public final static String MAPPING_ATTRIB       = "mapping";
    // Name of the attribute used for handling data required or not
    public final static String REQ_ATTRIB           = "mandatory";

    public final static String REPEAT_ATTRIB           = "repeat";
    public final static String USED_ATTRIB   = "used";
    public final static String DESCR_ATTRIB         = "description";
    public final static String DEFAULT_ATTRIB       = "default";
    public final static String INSTANCE_NUMBER_ATTRIB       = "instances";
    public final static String RULE_ATTRIB          = "rule_id";
    public final static String DATATYPE_ATTRIB      = "datatype";
    public final static String LOOP_ATTRIB          = "loop";
    public final static String CHOICE_ATTRIB        = "choice";
    public final static String SEQUENCE_ATTRIB      = "sequence";
    public final static String LOOPREF_ATTRIB       = "loopref";

    public final static String NODE_PATH_SEPARATOR  = "/";
    public final static String XSLT_NAMESPACE       = "http://www.w3c.org/TR/xslt";
    // Name of the namespace for the nodes managed by this application.
    public final static String NF_NAMESPACE         = "http://www.gallerel.com";
    // Prefix for all managed node properties
    public final static String NF_NODE_PREFIX       = "nf:";

    public final static String RULE_ELEM           = NF_NODE_PREFIX+"rule";

    // Node for storing XDI nodes
    public final static String PROPS_MAP_NODE	   = "_xdi_properties";
    public final static String SOURCE_MAP_NODE	   = "source";
    public final static String DEST_MAP_NODE	   = "destination";
    public final static String TP_MAP_NODE              = "tp";
    public final static String MAPPING_MAP_ROOT	   = "mapping";
    // Attribute for defining source node for a destination node. This is set in the destination node.
    public final static String EDI_MAPPING_ATTRIB   = "mapping";
    public final static String ID_ATRB              = "id";
    public final static String NAME_ATRB              = "name";

    /**
     * Get the depth of the node into the document consisting of the node passed in as param.
     */
	public static int getNodeDepth( Node n )
	{
		// Counts every ancestor, including the Document node, so the document element has depth 1.
		int depth = 0;
		Node parent = n;

		while ( true )
		{
			parent = parent.getParentNode();
			if ( parent == null )
				break;
			++depth;
		}
		
		return depth;
	}
	
	/**
	 * Get the first child of an element node matching the given name.
	 */
	public static Element getFirstChildOfID( Element n, String name )
	{
		Element res;
		// Children are matched by name through XmlUtil. Returns null when no child matches.
		Enumeration e = DomUtil.getChildrenOfID( n,name );

		if ( e.hasMoreElements() )
			res = (Element)e.nextElement();
		else
			res = null;
		
		return res;
	}
	
	/**
	 * Get all the child nodes of an element node from TX Name space matching the given name.
	 */
	public static Enumeration getChildrenOfID( Element n, String name )
	{
		Vector vec = XmlUtil.getVectorOfChildren( n, name );
		return vec.elements();
	}

    /**
     * Get the value of the attribute from a node matching the given attribute name.
     */
    public static String getAttributeValue(Element elem, String attrName)
    {
    	String attrValue;
    	
    	attrValue = elem.getAttribute( attrName );
    	// A DOM getAttribute returns an empty string for an absent attribute, and this method also
    	// turns a null into an empty string.
    	if (attrValue == null)
    		attrValue = "";
    	return attrValue;
    }

    /**
     * Create a new element of a given type and sets its primary attribute ("name")
     * to the passed-in value.
     */

    public static Element newElement( Document doc, String type, String name )
    {
        Element e = doc.createElement( type );
        e.setAttribute( DomUtil.NAME_ATTRIB, name );
        return e;
    }

    public static Document newDocument()
    {
        return XmlUtil.createDocument();
    }

    /**
     * Check whether the 'used' attribute is set for a given element.
     */

    public static boolean isUsed( Element elem )
    {
		return XmlUtil.getBoolAttribute( elem, USED_ATTRIB );
    }

    /**
     * Set the 'used' attribute of an element. Clearing it also clears it
     * on all child elements; setting it also sets it on all ancestor elements.
     * @param elem
     * @param value
     */
    public static void setUsed(Element elem, boolean value)
    {
        String newValue = value? "true" : "false";
        // Clearing recurses into every descendant element. Setting walks up through every ancestor
        // element. Together these keep the rule that a used element always has used ancestors.
        if(!value) {
            elem.setAttribute(USED_ATTRIB, "false");
            NodeList children = elem.getChildNodes();
            for(int i = 0; i < children.getLength(); i++) {
                if(children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    Element child = (Element)children.item(i);
                    setUsed(child, false);
                }
            }
        } else {
            elem.setAttribute(USED_ATTRIB, "true");
            Node parentNode = elem.getParentNode();
            // The walk stops at the document element, whose parent is the Document node.
            if(parentNode == null || parentNode.getNodeType() != Node.ELEMENT_NODE) {
                return;
            } else if(parentNode instanceof Element) {
                setUsed((Element)parentNode, true);
            }
        }
    }

    /**
     * This is a convenience method for testing whether a given element is a LOOP element. Alternatively we can get
     * the element's attribute for 'loop' within the caller, but that would mean making calls to XmlUtil convenience
     * method in all the places whereever we can get element's value.
     * @param elem
     * @return
     */
    public static boolean isLoop(Element elem)
    {
        return XmlUtil.getBoolAttribute(elem, LOOP_ATTRIB);
    }

    /**
     * This is convenience method for setting the LOOP property of a given element. Alternatively we can set
     * the element's attribute for 'loop' within the caller, but that would mean making calls to XmlUtil convenience
     * method in all the places whereever we can set element's value.
     * @param elem
     * @param val
     */
    public static void setLoop(Element elem, boolean val)
    {
        // False removes the attribute rather than writing "false", so an absent attribute means
        // false.
        if(val)
            XmlUtil.setAttribute(elem, LOOP_ATTRIB, val);
        else {
            XmlUtil.removeAttribute(elem, LOOP_ATTRIB);
        }
    }
    
    /**
     * the way we determine if the element is a leaf element is by checking if an element node exist who's name
     * is not prefixed by "nf". This fails if we do add any element node whose name is seg starts with "nf", which
     * we do for nf:rule.
     * Just hack it for now to handle the nf:rule case.
     *
     * TODO: Fix this issue.
     * 
     * @param elem
     * @return
     */
    public static boolean isLeafElement(Element elem)
    {
        NodeList children = elem.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // Child elements with the nf: prefix, such as nf:rule, do not count as children. Text
            // and comment nodes never count.
            if (child.getNodeType()== Node.ELEMENT_NODE && !child.getNodeName().startsWith(NF_NODE_PREFIX))
                return false;
        }
        return true;
    }

    /**
     * Check a given element has mandatory attribute set.
     * @param elem
     * @return
     */
    public static boolean isRequired(Element elem)
    {
        return XmlUtil.getBoolAttribute(elem, REQ_ATTRIB);
    }

    /**
     * Set the mandatory flag for a given element.
     * @param elem
     * @param val
     */
    public static void setRequired(Element elem, boolean val)
    {
        if(val)
            XmlUtil.setAttribute(elem, REQ_ATTRIB, val);
        else {
            XmlUtil.removeAttribute(elem, REQ_ATTRIB);
        }
    }

   /**
     * Returns the boolean value of named field of the specified element
     */
    public static boolean getFlag( Element elem, String tagName )
    {
        return XmlUtil.getBoolAttribute( elem,tagName );
    }

    /**
     * Set the named flag.
     * @param elem
     * @param tagName
     * @param value
     */
    public static void setFlag(Element elem, String tagName, boolean value)
    {
        // used, loop and mandatory go through their own setters, which keep the propagation and
        // remove-on-false rules. Any other flag is written directly.
        if(tagName.equals(USED_ATTRIB))
            setUsed(elem, value);
        else if(tagName.equals(LOOP_ATTRIB))
            setLoop(elem, value);
        else if(tagName.equals(REQ_ATTRIB))
            setRequired(elem, value);

        else
            XmlUtil.setAttribute(elem, tagName, value);
    }

    /**
     * Checks if the passed-in attribute name is smeantically known to
     * mean something special.
     */
    public static boolean isSpecialAttribute( String attrib )
    {
        // Only these attribute names are special. id, description and datatype are not.
        if ( attrib.equals(NAME_ATTRIB) )
            return true;

        if ( attrib.equals(USED_ATTRIB) )
            return true;

        if ( attrib.equals(LOOP_ATTRIB) )
            return true;

        if ( attrib.equals(REQ_ATTRIB) )
            return true;

        if ( attrib.equals(LOOPREF_ATTRIB) )
            return true;

        if ( attrib.equals(DEFAULT_ATTRIB) )
            return true;

        if ( attrib.equals(MAPPING_ATTRIB) )
            return true;

        if ( attrib.equals(INSTANCE_NUMBER_ATTRIB) )
            return true;

        return false;
    }

    /**
     * Opens and loads the specified xml into a document object
     */
    public static Document getDocument(String filename) throws IOException {
        // first validate file
        Document doc = null;
        // Opening the stream makes an unreadable or missing file throw IOException here. The
        // document itself is loaded again by file name, and any parse error returns null instead
        // of throwing.
        FileInputStream is = new FileInputStream(filename);

        if (is != null) {
            try {
                doc = XmlUtil.loadDocument(new File(filename));
            } catch (Exception e) {
                return null;
            } finally {
                is.close();
            }
        }

        return doc;
    }

    /**
     *  Finds and returns the first occurrence of the named tag
     *  One must be sure to search for a tag name that is unique within the root
     */

    public static Node getFirstElementByTagName(Element root, String tagName) {
        return getNthElementByTagName(root,tagName,0);
    }

    /**
     *  Gets and returns a specific occurrence of a tag
     */

    public static Node getNthElementByTagName(Element root,
					      String tagName,
					      int occurance)
    {
        if (root == null)
          return null;

        // Searches all descendants in document order, not just direct children. occurance is
        // zero-based.
        NodeList list = root.getElementsByTagName(tagName);
        if (list != null) {
            if (list.getLength() > occurance) {
                return list.item(occurance);
            }
        }

        return null;
    }

    /**
     * Returns the value of this elements id or null if non-existent
     */
    public static String getId(Element elem) {
        return XmlUtil.getAttribute(elem, ID_ATTRIB);
    }

    /**
     * Set's the value of this element's id attribute
     */
    public static void setId(Element elem, String id) {
        XmlUtil.setAttribute(elem, ID_ATTRIB, id);
    }


    /**
     * Returns the value of this elements datatype or null if non-existent
     */
    public static String getDatatype(Element elem) {
        String attr = XmlUtil.getAttribute(elem, DATATYPE_ATTRIB);
        return attr;
    }


    /**
     * Returns the value of this element's name attribute, or its node name
     * if there is none; null if the element is null
     */
    public static String getName(Element elem) {
        if (elem == null)
          return null;

        // Falls back to the tag name when the name attribute is absent.
        String name = XmlUtil.getAttribute(elem, NAME_ATTRIB);
        if (name == null) {
            name = elem.getNodeName();
        }
        return name;
    }

    /**
     * Set's the value of this elements name
     */
    public static void setName(Element elem, String id) {
        XmlUtil.setAttribute(elem, NAME_ATTRIB, id);
    }


    /**
     * Returns the value of a node's description attribute
     */
    public static String getDescription(Element elem) {
        return XmlUtil.getAttribute(elem, DESCR_ATTRIB);
    }

    /**
     * Set's the value of a node's description attribute
     */
    public static void setDescription(Element elem, String desc) {
        XmlUtil.setAttribute(elem, DESCR_ATTRIB, desc);
    }

    public static String getMapping(Element elem) {
    	return XmlUtil.getAttribute(elem, MAPPING_ATTRIB);
    }

    public static String getLoopRef(Element elem) {
            return XmlUtil.getAttribute(elem, LOOPREF_ATTRIB);
    }

    public static void setMapping(Element elem, Element mappedElem) {
        // Build the mapped path.
        String mapping = getNamePath(mappedElem);
        String loopRef = getLoopPath(mappedElem);
        setMapping(elem, mapping, loopRef );
    }

    public static void setMapping(Element elem, String mapping, String loopRef) {
        // A null or empty mapping removes both mapping and loopref. loopRef is then set or removed
        // on its own.
        if(mapping!= null && mapping.length() > 0)
            XmlUtil.setAttribute(elem, MAPPING_ATTRIB, mapping);
        else
            unsetMapping(elem);
        if(loopRef != null && loopRef.length() > 0)
            XmlUtil.setAttribute(elem, LOOPREF_ATTRIB, loopRef);
        else
            XmlUtil.removeAttribute(elem, LOOPREF_ATTRIB);
    }


    public static void unsetMapping(Element elem) {
        XmlUtil.removeAttribute(elem, MAPPING_ATTRIB);
        XmlUtil.removeAttribute(elem, LOOPREF_ATTRIB);
    }

    public static String getDefault(Element elem) {
            return XmlUtil.getAttribute(elem, DEFAULT_ATTRIB);
    }

    public static void setDefault(Element elem, String def) {
        if(def != null && def.length() > 0)
            XmlUtil.setAttribute(elem, DEFAULT_ATTRIB, def);
        else {
            unsetDefault(elem);
        }
    }

    public static void unsetDefault(Element elem) {
        XmlUtil.removeAttribute(elem, DEFAULT_ATTRIB);
    }

    public static int getInstanceNumber(Element elem) {
            return XmlUtil.getIntAttribute(elem, INSTANCE_NUMBER_ATTRIB);
    }

    public static void setInstanceNumber(Element elem, int value) {
        // Zero is kept as a valid count. Only a negative value removes the attribute.
        if(value >= 0)
            XmlUtil.setAttribute(elem, INSTANCE_NUMBER_ATTRIB, value);
        else {
            unsetInstanceNumber(elem);
        }
    }

    public static void unsetInstanceNumber(Element elem) {
        XmlUtil.removeAttribute(elem, INSTANCE_NUMBER_ATTRIB);
    }

    public static Element getRuleElement(Element elem) {
        return XmlUtil.getChild(elem, RULE_ELEM) ;
    }

    /**
     * get the rule from the given element. Rule is assumed once inside a element in the CDATA section.
     * @param elem
     * @return
     */
    public static String getRule(Element elem) {
        String NEW_RULE = "";
        String rule = "";
        Element ruleElem = getRuleElement(elem);
        // Returns the data of the first CDATA child only, so plain text children are ignored.
        // Returns an empty string when there is no rule element or no CDATA child.
        if(ruleElem != null) {
            NodeList children = ruleElem.getChildNodes();
            for(int i = 0; i < children.getLength(); i++ ) {
                if(children.item(i).getNodeType() == Node.CDATA_SECTION_NODE) {
                    rule = ((CDATASection)children.item(i)).getData();
                    return rule;
                }
            }
            return rule;
        } else {
            return rule;
        }
    }

    /**
     * Assign the specified rule to a given element. Rule is treated as raw text and set into CDATA section under ruleElem
     * @param parentElem
     * @param ruleDef
     */
    public static void setRule(Element parentElem, String ruleDef) throws Exception {
        // Removing any existing rule first keeps at most one nf:rule child.
        unsetRule(parentElem);
        Element ruleElem = XmlUtil.createElement(parentElem, RULE_ELEM);
            CDATASection cdata = (ruleElem.getOwnerDocument()).createCDATASection(ruleDef);
            ruleElem.appendChild(cdata);
    }
                    
    public static void unsetRule(Element elem) {
        XmlUtil.removeNode(elem, XmlUtil.getChild(elem, RULE_ELEM));

    }

	/**
	 * Returns the path from the root down to the innermost loop element
	 * enclosing (or being) this node, with loop elements prefixed by '@'.
	 * Returns an empty string if there is no such loop element.
	 */
	public static String getLoopPath(Element elem) {
		StringBuffer sb = new StringBuffer();
                Node n = elem;
                boolean inLoop = false;
		// Walks bottom-up. Elements below the innermost loop element are left out, and every
		// element from that loop up to the root is included. For the tree built in main, the
		// result is "/r/@e1/@e2/e3/@e4".
		while(n instanceof Element) {
                        Element tElem = (Element)n;
                        if(XmlUtil.getBoolAttribute(tElem, LOOP_ATTRIB)) {
                            sb.insert(0, "@" +  getName(tElem));
                            inLoop = true;
                        } else if(inLoop)
                            sb.insert(0, getName(tElem));

			n = tElem.getParentNode();
                        // The separator is inserted after the name, so each component ends up with
                        // a leading '/'.
                        if(inLoop) {
                            // Start from the bottom up process the loop.
                            sb.insert(0, NODE_PATH_SEPARATOR);
                        }
		}
		return sb.toString();
	}

    /**
     * Getting the name path of a node by traversing up the parent change and getting the 'personanlity' of each of the elements. Personality here means either the name, loop, segment.
     * @param elem
     * @return
     */
    public static String getNamePath(Element elem)
    {
		StringBuffer sb = new StringBuffer();
				String name;
		
		Node n = elem;
		
		// The Document node is not an Element, so the path starts at the document element's name,
		// as in "/r/e1".
		while (n instanceof Element)
		{
			name = getName( (Element)n );
			sb.insert( 0,NODE_PATH_SEPARATOR+name );
			n = n.getParentNode();
		}
		
	    return sb.toString();
    }

    /**
     * Compute the path of elem relative to parent, starting with the name of parent.
     * Example if parent is /root/orders and element i is /root/orders/table/segment/element1 then returned path from this method
     * is orders/table/segment/element1. Returns null if elem is not below parent.
     * @param parent
     * @param elem
     * @return
     */
    public static String getRelativeNamePath(Element parent, Element elem) {
        String elemPath = getNamePath(elem);
        String parentPath = getNamePath(parent);
        // Example: with parent path "/root/orders" and element path "/root/orders/table", the
        // result is "orders/table".
        if(!elemPath.startsWith(parentPath))
            return null;
        else {
            String relPath = getName(parent) + elemPath.substring(parentPath.length());
            return relPath;
        }
    }
    /**
     * Finds an element using given name path. The <c>namePath</c> is expected to be a directory like string, those delimited by '/'.
     * The tokens represent the name (personality) of the node in the DOM. The root is assumed to correspond to first token in the <c>namePath</c>.
     * A typical name path would be: /purchase_order/order_info/location_info/element.
     * The name path is treated to be absolute value and must include the name of the root of the doc.
     * @param doc
     * @param namePath
     * @return
     */
    public static Element findElement(Document doc, String namePath) {
        // '@' loop markers are stripped, so a loop path from getLoopPath can be looked up as a
        // name path.
        namePath = namePath.replace("@", "");
        Element root = doc.getDocumentElement();
        String relNamePath;
        if(namePath.startsWith(NODE_PATH_SEPARATOR)) {
            relNamePath = namePath.substring(NODE_PATH_SEPARATOR.length());
        } else {
            relNamePath = namePath;
        }
        return findElement(root,  relNamePath);
    }

    /**
     * Find an element from parent using a given name path. The path must be relative to parent. It assumes that all the components of the path
     * other than the loop attributes represent element node name (personality). For example, say an element parent has following hierarchy:
     *  parent
     *      name: root
     *          loop attribute: true
     *  atttribute list: <loop", name ="root:>
     *
     * Now to find a child node 'n' under name 'root', one can write:
     *
     * parent.findElement(parent, '@root/n')
     *
     * This method will return node 'n'.
     *
     * @param parent The node from which we want to look for the given namePath. namePath is relative to this path. Making this relative path allows searching from anywhere in the DOM.
     * @param relNamePath
     * @return
     */
    public static Element findElement(Element parent, String relNamePath) {
        relNamePath = relNamePath.replace("@", "");
        Element elem = parent;
        StringTokenizer stok = new StringTokenizer(relNamePath, NODE_PATH_SEPARATOR);

        // The leading token corresponds to the 'root' element; skip it.
        String nextTag = stok.nextToken();

        while(stok.hasMoreTokens()) {
            nextTag = stok.nextToken();
            boolean nodeFound = false;
            Element[] children = XmlUtil.getChildren(elem);
            for(int k = 0; k < children.length; k++) {
                String childName = getName(children[k]);
                // The first child with a matching name wins. Names come from getName, so either
                // the name attribute or the tag name matches.
                if(childName != null && nextTag.equals(childName)) {
                    elem = children[k];
                    nodeFound = true;
                    break;
                }
            }
            if(!nodeFound) {
                // Reports the last element that was reached, not the token that failed.
                System.out.println("Could not find node " + getName(elem));
                return null;
            }
        }
        return elem;
    }

    /**
     * Clean up the mapping data. If the mapping doesn't begin with path separator, then look for . separators
     * and replace them with path separator.
     */
    public static String verifyMapping(String mapping) {
        if(mapping == null)
            return null;
        // A path starting with '/' is returned unchanged. Otherwise dots become separators, so
        // "a.b.c" becomes "/a/b/c".
        if(mapping.startsWith(NODE_PATH_SEPARATOR)) {
            return mapping;
        } else {
            StringBuffer newMapping = new StringBuffer();
            if(NODE_PATH_SEPARATOR.length() != 1) {
                StringTokenizer stok = new StringTokenizer(mapping, NODE_PATH_SEPARATOR);
                while(stok.hasMoreTokens()) {
                    newMapping.append(NODE_PATH_SEPARATOR);
                    newMapping.append(stok.nextToken());
                }
            } else {
                newMapping.append(NODE_PATH_SEPARATOR);
                newMapping.append(mapping.replace('.', NODE_PATH_SEPARATOR.charAt(0)));
            }
            return newMapping.toString();
        }
    }

    /**
     * Get an XdiProperties instance for a given mapping. This looks for '_xdi_properties within mapping and instantiates an
     * XdiProperties instance.
     * @param mapping
     * @return
     */
    public static XdiProperties getMappingProperties(Document mapping)
    {
        Element propElem = XdiProperties.getPropertiesElement(mapping);
        XdiProperties prop = new XdiProperties();
        prop.load(propElem);
        return prop;
    }
    /**
     * Remove the elements that are not marked as used from the document.
     * @param doc
     */
    public static void stripUnusedNodes(Document doc) {
        Element root = doc.getDocumentElement();
        // "*" matches every descendant element but not the root itself, so the root is never
        // removed.
        NodeList nl = root.getElementsByTagName("*");
        // Walk backwards so removals do not shift the not yet visited entries of the live list.
        for(int i = nl.getLength() - 1; i >= 0; i--) {
            Element n = (Element)nl.item(i);
            // Descendants come later in document order and are visited first. Because a used
            // element always has used ancestors, removing an unused element never removes a used
            // one.
            if(!isUsed(n)) {
                n.getParentNode().removeChild(n);
            }
        }
        nl = null;
    }

    /**
     * Strip mapper-only content from the document; currently removes the unused nodes.
     * @param doc
     */
    public static void stripMapperAttributes(Document doc) {
        stripUnusedNodes(doc);
    }

    /**
     * Validate the doc for structural correctness, required attr and node uniqueness.
     * @param doc
     * @param errors Error collection.
     * @return
     */
    public static boolean validateXml(Document doc, Vector errors) {
        // Validation messages are added to errors. The return value tells whether the document
        // passed.
        return XmlValidator.validateTX(doc, errors);
    }

	public static void main(String[] args)
	{
		Document doc = XmlUtil.createDocument();
		Node parent = doc;
		Element elem = doc.createElement("root");
		elem.setAttribute("name","r");
		parent.appendChild(elem);
		parent = elem;
		elem = doc.createElement("loop");
		elem.setAttribute("name","e1");
		elem.setAttribute("loop","true");
		parent.appendChild(elem);
		parent = elem;
		elem = doc.createElement("loop");
		elem.setAttribute("name","e2");
		elem.setAttribute("loop","true");
		parent.appendChild(elem);
		parent = elem;
		elem = doc.createElement("loop");
		elem.setAttribute("name","e3");
		parent.appendChild(elem);
		parent = elem;
		elem = doc.createElement("loop");
		elem.setAttribute("name","e4");
		elem.setAttribute("loop","true");
		parent.appendChild(elem);
		parent = elem;
		elem = doc.createElement("loop");
		elem.setAttribute("name","e5");
		parent.appendChild(elem);
		parent = elem;
		elem = doc.createElement("loop");
		elem.setAttribute("name","e6");
		parent.appendChild(elem);

		System.out.println(DomUtil.getLoopPath(elem));
	}
}
