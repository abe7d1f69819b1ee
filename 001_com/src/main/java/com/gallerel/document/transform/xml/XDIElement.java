package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.ErrorListener;
import com.gallerel.common.transform.TransformerException;
import com.gallerel.common.util.XmlHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Wraps one mapping datatype element and decides whether source elements fit it by name,
 * attributes and child elements. Constructing one writes matchAttributes="true" onto same-named
 * child elements whose attributes differ, so the wrapped DOM is changed.
 */
class XDIElement implements Constants
{
    /**
     * Set only by matchDeclaration(Element); the two-argument overload checks attributes only
     * while this is true.
     */
    boolean m_matchAttrs     = false;
    /**
     * Set only by matchDeclaration(Element); the two-argument overload checks child elements only
     * while this is true.
     */
    boolean m_matchChildren  = false;
    String  m_name           = null;
    private Element m_element          = null;

    /**
     * Constructor, keeping reference to element and comparing each child 
     * element with its siblings.
     */
    XDIElement(
        Element elem)
        throws DOMException
    {
        m_element = elem;
        m_name = elem.getTagName();

        // If two child elements with the same name do not have matching
        // attributes, then mark each of them so that their attributes
        // are tested as well when matching.
        for (Node child = elem.getFirstChild();
             child != null; child = child.getNextSibling())
        {
            // Only element children take part; text, comments and other nodes never get the
            // matchAttributes flag.
            if (child.getNodeType() == Node.ELEMENT_NODE)
                checkSiblings((Element)child, elem);
        }
    }

    /**
     * Compare child with all its siblings.
     */
    private void checkSiblings(
        Element child,
        Element parent)
        throws DOMException
    {
        // Holds the last same-named sibling that was compared; each differing pair is flagged, so
        // with three same-named siblings where only one differs, all three end up flagged.
        Element prevChild = null;
        String  childName = child.getTagName();

        for (Node sibling = parent.getFirstChild();
             sibling != null; sibling = sibling.getNextSibling())
        {
            // Check each sibling that is an element.
            if (sibling == child ||
                sibling.getNodeType() != Node.ELEMENT_NODE ||
                !sibling.getNodeName().equals(childName))
            {
                continue;
            }

            // We have two elements with the exact same name, do they  
            // have the same attributes.
            prevChild = (Element)sibling;
            // Both directions are compared (elem1IsSourceElem false), so an attribute present on
            // only one of the two counts as a difference.
            if (!attributesMatch(prevChild, child, false))
            {
                // Both these elements with the same name will be marked
                // with an attribute so that it can be determined later 
                // when walking the tree and trying to build the resultant
                // DOM that their attributes have to match as well.
                prevChild.setAttribute("matchAttributes", String.valueOf(true));
                // The flag is stored as the string "true", which the later case-insensitive checks
                // for matchAttributes compare against.
                child.setAttribute("matchAttributes", String.valueOf(true));
            }
        }
    }

    /**
     * Convert this XDIElement object to XML.
     */
    public String toString()
    {
        return XmlHelper.nodeToString(m_element, null, false);
    }

    /**
     * Create new XML element by merging attributes from the specified XML
     * element with the mapping datatype XML element (of this XDIElement
     * object) to produce the merged result.
     */
    Element newElement(
        Document doc, 
        Element  sourceElem,
        boolean  isXDI)
        throws DOMException
    {
        // The new element has no namespace and no children; only attributes are carried over.
        Element        newElem   = doc.createElement(m_name);

        // Copy the attributes from the source (XML) element into the new
        // element.  An attribute is copied only if it has a value; an
        // attribute with an empty value is also skipped when the mapping
        // datatype element has one of the same name.
        NamedNodeMap attrs     = sourceElem == null ? null : 
                                                sourceElem.getAttributes();
        // A null source element gives zero iterations, so only the datatype element's own
        // attributes are copied below.
        int          len       = (attrs != null) ? attrs.getLength() : 0;
        Node         attr      = null;
        String       qName     = null;
        String       nsURI     = null;
        String       value     = null;
        boolean      copyAttr  = true;

        for (int i = 0; i < len; i++)
        {
            attr     = attrs.item(i);
            nsURI    = attr.getNamespaceURI();    
            qName    = attr.getNodeName();
            // Values are trimmed, so an attribute of only blanks counts as empty here and is never
            // copied.
            value    = attr.getNodeValue().trim();
            // An empty source value may not override a same-named datatype attribute; the
            // datatype's value is filled in by the second loop instead.
            copyAttr = !m_element.hasAttribute(qName) || value.length() > 0;

            // For a non-XDI source, XDI attribute names are renamed to "xdiUser."+name when the
            // template declares that form, so they do not collide with the template's own XDI
            // attributes.
            if (copyAttr && !isXDI && XDITemplate.isXDIAttribute(qName))
            {
                // This attribute is an XDI attribute so it must be user 
                // specified in the Map template.
                String userAttr = "xdiUser."+qName;
                if (m_element.hasAttribute(userAttr))
                {
                    if (value.length() == 0)
                    {
                        // An empty user value is dropped so that the template's "xdiUser."
                        // attribute is copied unchanged in the second loop.
                        copyAttr = false;
                    }
                    else
                    {
                        // Use the name of the user specified Map template
                        // attribute.
                        qName = userAttr;
                    }
                }
            }

            // Even with copyAttr true, empty values are never written, so newElem holds no empty
            // attributes from the source.
            if (copyAttr && value.length() > 0)
                DOMTreeWalker.setAttribute(nsURI, qName, value, newElem);
        }

        // Now, copy all of the attributes (each once) that are in the 
        // mapping datatype element but did not appear in the XML element.
        attrs = m_element.getAttributes();
        // Attributes already set from the source win; only names still missing on newElem are
        // added. Names are compared by qualified name, so a prefixed and an unprefixed form of the
        // same attribute both get copied.
        len   = attrs == null ? 0 : attrs.getLength();
        for (int i = 0; i < len; i++)
        {
            attr  = attrs.item(i);
            nsURI = attr.getNamespaceURI();
            qName = attr.getNodeName();
            value = attr.getNodeValue().trim();
            if (!newElem.hasAttribute(qName) && value.length() > 0)
                DOMTreeWalker.setAttribute(nsURI, qName, value, newElem);
        }

        return newElem;
    }

    /**
     * Compare the declaration element with this object's element, recording
     * whether attributes and/or child elements have to be matched later.
     */
    boolean matchDeclaration(
        Element decl)
    {
        // Both checks always run, so both flags can be set by one call; the flags stay set for
        // later calls, because nothing here clears them.
        boolean areEqual = true;

        // Compare each declaration generated Map Template element
        // with each Map Template element defined for the Schema 
        // Template element of the same name as the current one.

        // Compare attribute values (must be the same in both elements).
        if (!attributesMatch(decl, m_element, false))
        {
            m_matchAttrs = true;
            areEqual     = false;
        }

        // Compare child elements.
        if (!childElementsMatch(decl, m_element))
        {
            m_matchChildren = true;
            areEqual        = false;
        }

        return areEqual;
    }

    boolean matchDeclaration(
        Element decl, 
        boolean isXDI)
    {
        // With neither flag set, any declaration matches, including one whose attributes or
        // children differ.
        if (!m_matchAttrs && !m_matchChildren)
            return true;

        // Here the declaration is the source side, so attributes missing from it are tolerated and
        // only attributes present in both must agree.
        if (m_matchAttrs && !attributesMatch(decl, m_element, true))
            return false;
        
        if (m_matchChildren && !childElementsMatch(decl, m_element, isXDI))
            return false;

        return true;
    }

    /**
     * Iterates elem2's attributes first, so the parameter order matters: with elem1IsSourceElem
     * true, elem2's extra attributes are ignored, but values that are present must agree. XDI
     * attributes are never compared.
     */
    private boolean attributesMatch(
        Element elem1,
        Element elem2,
        boolean elem1IsSourceElem)
    {
        // attrs1 belongs to elem2 and attrs2 to elem1; the names are swapped on purpose to match
        // the loop over elem2 first.
        NamedNodeMap attrs1 = elem2.getAttributes();
        NamedNodeMap attrs2 = elem1.getAttributes();
        int          len1   = attrs1 == null ? 0 : attrs1.getLength();
        int          len2   = attrs2 == null ? 0 : attrs2.getLength();
        Node         attr1  = null;
        Node         attr2  = null;
        String       value  = null;
        List         naList = null;
        String       qName  = null;

        // Compare each attribute node value from elem2 with one with the
        // same name in elem1.
        for (int i = 0; i < len1; i++)
        {
            // Get the (qualified) name and value without the namespace URI.
            attr1 = attrs1.item(i);
            qName = attr1.getNodeName();
            if (XDITemplate.isXDIAttribute(qName))
                continue;

            // Get the attribute of the same name from the other element;
            // if it does not exist then, unless elem1 is the source
            // element, the elements do not match.
            attr2 = attrs2.getNamedItem(qName);
            // attrs2 is dereferenced without a null check; for an Element the DOM returns a map,
            // possibly empty.
            if (attr2 == null && !elem1IsSourceElem)
                return false;

            if (attr2 != null)
            {
                value = attr1.getNodeValue();
                // Only elem1's value is trimmed. For example, " a" in elem2 does not equal "a" in
                // elem1, but "a" in elem2 equals " a " in elem1.
                if (!value.equals(attr2.getNodeValue().trim()))
                    return false;

                if (!elem1IsSourceElem)
                {
                    // Save the name of the attribute in a list to 
                    // be looked up later.
                    if (naList == null)
                        naList = new ArrayList(5);
                    naList.add(qName);
                }
            }
        }

        // All of elem2's attributes match those of elem1.  Unless elem1 is
        // the source element, also check elem1's remaining attributes
        // against elem2 (only done when some attributes were already
        // matched above).
        if (elem1IsSourceElem)
            return true;

        // Second pass: elem1 attributes not already seen must also exist in elem2 with the same
        // value.
        for (int i = 0; i < len2; i++)
        {
            // Get the (qualified) name and value without the namespace URI.
            attr2 = attrs2.item(i);
            qName = attr2.getNodeName();
            // When naList is null (no shared attributes found in the first pass) every attribute
            // is skipped and the elements are treated as matching, so elem1 having only attributes
            // that elem2 lacks does not cause a mismatch.
            if (XDITemplate.isXDIAttribute(qName) ||
                naList == null || naList.contains(qName))
            {
                continue;
            }

            value = attr2.getNodeValue().trim();
            attr1 = attrs1.getNamedItem(qName);
            if (attr1 == null || !value.equals(attr1.getNodeValue()))
                return false;
        }

        return true;
    }

    /**
     * Ordered comparison: the i-th child element of elem1 is matched against the i-th child
     * element of elem2. Extra trailing children in elem2 are allowed; extra children in elem1 are
     * not.
     */
    private boolean childElementsMatch(
        Element elem1,
        Element elem2)
    {
        Element child1    = DOMTreeWalker.getFirstChildElement(elem1);
        Element child2    = DOMTreeWalker.getFirstChildElement(elem2);
        String  name1     = null;
        boolean res       = false;

        // Compare each child element of the first (source) parent element
        // with the child at the same position of the second (by name and,
        // where required, attributes).
        while(child1 != null)
        {
            if (child2 == null)
                return false;

            // Get the name of the source child element.
            name1    = "";
            // A non-empty name attribute takes precedence over the tag name. For example, <field
            // name="id"/> is compared as "id".
            name1    = child1.getAttribute("name").trim();
            name1    = name1.length() == 0 ? child1.getTagName() : name1;
            res      = name1.equals(child2.getTagName());

            // Two XDI header elements always count as the same name, whatever their names are.
            if (XDITemplate.isXDIHeader(child1) && XDITemplate.isXDIHeader(child2) && !res)
                res = true;

            // If both nodes have the same name then see if the existing 
            // template node needs to check attribute matches instead of
            // a simple name match.
            if (res)
            {
                String matchAttr = child2.getAttribute("matchAttributes");
                // Only the template-side child (child2) decides whether attributes must also
                // match; the flag on child1 is ignored.
                if (matchAttr.length() > 0 && matchAttr.equalsIgnoreCase("true"))
                {
                    // The two elements have the same name but since the
                    // attributes match flag is set they will be considered
                    // different if the attributes do not match.
                    res = attributesMatch(child1, child2, false);
                }
            }

            if (!res)
                return false;

            // Verify that they also have the same position in the sequence.
            child1 = DOMTreeWalker.getFirstSiblingElement(child1);
            child2 = DOMTreeWalker.getFirstSiblingElement(child2);
        }

        return true;
    }

    /**
     * Unordered comparison: each source child must claim a distinct template descendant of the
     * same name, unless a looped ancestor allows a repeated match. Template children that nothing
     * matches are allowed.
     */
    private boolean childElementsMatch(
        Element elem1,
        Element elem2,
        boolean isXDISrc)
    {
        Element child    = DOMTreeWalker.getFirstChildElement(elem1);
        Element mapChild = null;    // Mapping template DOM child element.
        String  name     = null;
        boolean res;
        // Reused for every child; getElementsByTagName is expected to fill it, so it must be
        // emptied there or stale entries would carry over.
        List    nodeList   = new ArrayList(5);
        // Records template elements already claimed, so two same-named source children cannot both
        // match one template element unless it is looped.
        List    processed  = new ArrayList(5);
        String  matchAttrs = "";

        // Compare each child element of the first (source) parent element
        // with the child elements of the second.  Each source child element
        // must match a template child element (by name and attributes).
        while(child != null)
        {
            // Get the name of the source child element.
            name = "";
            // The name attribute is used only for XDI sources; otherwise the tag name alone is
            // compared.
            if (isXDISrc)
            {
                name = child.getAttribute("name").trim();
            }
            name = name.length() == 0 ? child.getTagName() : name;

            // Find a template element with the same name that was not
            // already processed.
            DOMTreeWalker.getElementsByTagName(name, elem2, nodeList);
            res = false;
            // The loop stops at the first unclaimed candidate that passes; a candidate that fails
            // the attribute check is not claimed, and the search moves on.
            for (Iterator iter = nodeList.iterator(); iter.hasNext() && !res; )
            {
                mapChild = (Element)iter.next();
                if (!processed.contains(mapChild))
                {
                    res      = true;
                    matchAttrs = mapChild.getAttribute("matchAttributes");
                    if (matchAttrs.length() > 0 && matchAttrs.equalsIgnoreCase("true"))
                    {
                        // The XDI datatype node that the source element node is
                        // being compared to has explicitly set matching
                        // attributes to true, which means that not only does
                        // the name have to match but the attributes have
                        // to match.
                        res = attributesMatch(child, mapChild, true);
                    }

                    if (res)
                        processed.add(mapChild);
                }
            }

            // If a match was not found then it might be because the element
            // occurs more than once.  If so then check to ensure that it's
            // allowable.
            for (Iterator iter = nodeList.iterator(); iter.hasNext() && !res; )
            {
                mapChild = (Element)iter.next();

                // If the element has already been processed and it is (a
                // descendant of) an element that is marked to be looped
                // then it's allowed.
                if (processed.contains(mapChild))
                {
                    // The walk includes mapChild itself and goes up to the root element. It stops
                    // at the first parent that is not an element, such as the Document node.
                    for (Element parent = mapChild; 
                         parent != null && !res; 
                         parent = parent.getParentNode() instanceof Element ?
                                  (Element)parent.getParentNode() : null)
                    {
                        String attr = parent.getAttribute("loop");
                        if (attr.trim().equalsIgnoreCase("true"))
                        {
                            // A repeated match is not added to processed again; the loop allowance
                            // alone permits it.
                            res      = true;
                            matchAttrs = mapChild.getAttribute("matchAttributes");
                            if (matchAttrs.length() > 0 && matchAttrs.equalsIgnoreCase("true"))
                                res = attributesMatch(child, mapChild, true);
                        }
                    }
                }
            }

            if (!res)
                return false;

            child = DOMTreeWalker.getFirstSiblingElement(child);
        }

        return true;
    }

    /**
     * Returns the template element that srcElem maps to. Preference order: an attribute-matching
     * flagged target, then an unflagged target that prevMatched expects, then the first unflagged
     * target once the list is exhausted, then a looped target that was already matched, then an
     * XDI header. Otherwise an error is reported and null is returned.
     */
    Element getMatched(
        boolean   isXDIElem,
        Element   srcElem,
        Element   targetElem,
        Element   prevMatched,
        Map       doneMap,
        ErrorListener listener)
        throws TransformerException
    {
        String     name     = srcElem.getTagName();
        List       nodeList = new ArrayList(5);

        DOMTreeWalker.getElementsByTagName(name, m_element, nodeList);
        Iterator   iter      = nodeList.iterator();
        Element    match     = null;
        Element    target    = null;
        Element    xdiHeader = null;
        String     matchAttrs    = "";

        // First, look for a match among the elements that were not matched
        // yet, preferring one that is expected after the previous matched
        // node.
        while(iter.hasNext())
        {
            target = (Element)iter.next();

            // Skip elements that were already matched.
            if (doneMap.containsKey(target))
                continue;

            // Keep an XDI header as a fallback.
            if (!isXDIElem && XDITemplate.isXDIHeader(target))
            {
                // Only the last unmatched header is kept; headers are never returned ahead of
                // regular candidates.
                xdiHeader = target;
                continue;
            }

            // If the match attribute is true then the target only matches
            // when the attributes of the source match.
            matchAttrs = target.getAttribute("matchAttributes");
            if (matchAttrs.length() > 0 && matchAttrs.equalsIgnoreCase("true"))
            {
                if (attributesMatch(srcElem, target, true))
                    return target;
                // A flagged target that fails the attribute check is never kept as a fallback.
                continue;
            }
            else 
            {
                // Not one that needs attributes to match, so save it in 
                // case nothing else can be found that is expected.
                if (match == null)
                    match = target;
            }

            // If the previous matched node expects this one, return it.
            if (XMLTransformerUtil.expects(m_element, prevMatched, target))
                return target;
        }

        // Once the list is exhausted, a saved match is returned.
        if (match != null)
            return match;

        // Look for an already matched element that is looped (itself or
        // an ancestor).
        for(iter = nodeList.iterator(); iter.hasNext(); )
        {
            target = (Element)iter.next();

            // Only elements that were already matched.
            if (!doneMap.containsKey(target))
                continue;

            // The same walk up to the root element as in childElementsMatch; the first looped
            // ancestor decides.
            for (Element parent = target; parent != null;
                 parent = parent.getParentNode() instanceof Element ?
                          (Element)parent.getParentNode() : null)
            {
                String attr = parent.getAttribute("loop");
                if (attr.trim().equalsIgnoreCase("true"))
                {
                    matchAttrs = target.getAttribute("matchAttributes");
                    if (matchAttrs.length() <= 0 || !matchAttrs.equalsIgnoreCase("true"))
                    {
                        return target;
                    }
                    else if (attributesMatch(srcElem, target, true))
                    {
                        return target;
                    }
                }
            }
        }
        
        // If an XDI Header is found then return that just in case 
        // there is an XDI datatype match.
        if (xdiHeader != null)
            return xdiHeader;

        String[] args = new String[2];
        args[0] = name;
        args[1] = this.toString();
        // The listener decides whether this aborts; if it returns, the caller receives null.
        XMLTransformerError.transformError(listener, 1842, args, null);

        return null;
    }

    /**
     * Places trgtChild in the target tree, rebuilding the template's intermediate elements between
     * srcChild and the common ancestor with prevSrcChild as clones, so the target mirrors the
     * template nesting.
     */
    void appendChild(
        Element trgtParent,
        Element trgtChild,
        Element srcChild,
        Element prevTrgtChild,
        Element prevSrcChild,
        Map     srcToTrgtMap)
        throws DOMException
    {
        Document doc         = trgtChild.getOwnerDocument();
        Element  srcRoot     =
            XMLTransformerUtil.getCommonAncestor(prevSrcChild,
                                                    srcChild,m_element);
        Element  tmpSrcElem  = (Element)srcChild.getParentNode();
        Element  tmpTrgtElem = null;

        // Wraps trgtChild in clones of each template ancestor below srcRoot, innermost first.
        while(tmpSrcElem != srcRoot)
        {
            tmpTrgtElem = (Element)DOMTreeWalker.cloneNode(doc, tmpSrcElem);
            tmpTrgtElem.appendChild(trgtChild);
            trgtChild = tmpTrgtElem;
            tmpSrcElem = (Element)tmpSrcElem.getParentNode();
        }

        // Walk the tree up to the root of the original previous source.
        if (prevSrcChild != null)
        {
            tmpSrcElem  = (Element)prevSrcChild.getParentNode();
            // Mirrors the source ancestor walk one-for-one in the target, so the target tree must
            // have the same depth as the template between prevSrcChild and srcRoot.
            tmpTrgtElem = (Element)prevTrgtChild.getParentNode();
            while(tmpSrcElem != srcRoot)
            {
                tmpSrcElem = (Element)tmpSrcElem.getParentNode();
                tmpTrgtElem = (Element)tmpTrgtElem.getParentNode();
            }
        }
        
        // In expected order, the previous placement's ancestor can take the new subtree directly.
        if (XMLTransformerUtil.expects(srcRoot, prevSrcChild, srcChild))
        {
            // tmpTrgtElem was set by the walk above only when prevSrcChild is non-null; the other
            // branch builds its own parent chain.
            if (prevSrcChild != null)
                tmpTrgtElem.appendChild(trgtChild);
            else
            {
                // Walk the tree back up to the root and append all of the 
                // temporarily created and the new target child to it.
                while (srcRoot != m_element) 
                {
                    tmpSrcElem = (Element)srcRoot.getParentNode();
                    tmpTrgtElem = (Element)DOMTreeWalker.cloneNode(doc, srcRoot);
                    tmpTrgtElem.appendChild(trgtChild);
                    srcRoot = tmpSrcElem;
                    trgtChild = tmpTrgtElem;
                }

                trgtParent.appendChild(trgtChild);
            }

            return;
        }
        else if (srcChild.getAttribute("loop").trim().equalsIgnoreCase("true"))
        {
            // A looped source child is appended as a repeat under the current target ancestor,
            // even out of order.
            tmpTrgtElem.appendChild(trgtChild);
            return;
        }

        // Climbs until an ancestor accepts the order; a looped ancestor that expects srcChild from
        // the start begins a new copy of itself as a sibling.
        while (srcRoot != m_element && 
               !XMLTransformerUtil.expects(srcRoot, prevSrcChild, srcChild))
        {
            if (srcRoot.getAttribute("loop").trim().equalsIgnoreCase("true") &&
                XMLTransformerUtil.isDescendant(srcRoot, srcChild) &&
                XMLTransformerUtil.expects(srcRoot, null, srcChild))
            {
                Element tmpParentElem = (Element)tmpTrgtElem.getParentNode();
                tmpTrgtElem = (Element)DOMTreeWalker.cloneNode(doc, srcRoot);
                tmpTrgtElem.appendChild(trgtChild);
                tmpParentElem.appendChild(tmpTrgtElem);
                return;
            }
            
            srcRoot    = (Element)srcRoot.getParentNode();
            trgtChild  = tmpTrgtElem;
            tmpTrgtElem = (Element)tmpTrgtElem.getParentNode();
        }
        
        tmpTrgtElem.appendChild(trgtChild);
    }
}
