/*
 * Describes one choice element in the destination tree and learns, from map rules whose
 * destinations lie beneath it, which element was mapped last and which direct child should serve
 * as the default. setDescendantMapRule updates both values, and ChoiceState reads them through
 * isLastMapped and getDefaultChild.
 */
package com.gallerel.document.transform.xml;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class ChoiceRule implements Constants
{
    private Element             m_element = null;
    private Element             m_defaultChild = null;
    private Element             m_lastMapped = null;

    ChoiceRule(Element elem)
    {
        m_element = elem;
    }

    Element getElement()
    {
        return m_element;
    }

    /**
     * When no default was recorded, or the last update cleared it, this lazily falls back to the
     * first child element.
     */
    Element getDefaultChild()
    {
        if (m_defaultChild == null)
        {
            m_defaultChild = DOMTreeWalker.getFirstChildElement(m_element);
        }
        return m_defaultChild;
    }

    boolean isLastMapped(Element elem)
    {
        return (m_lastMapped == elem);
    }

    /**
     * Attribute destinations are tracked through their owner element. The last-mapped element
     * moves to the new one only if none is recorded yet, or if XMLTransformerUtil.expects accepts
     * it relative to the current one.
     */
    void setDescendantMapRule(MapRule mapRule)
    {
        Node    node = mapRule.getDestNode();
        Element elem = (node.getNodeType() == Node.ELEMENT_NODE) ?
                        (Element) node :
                        ((Attr) node).getOwnerElement();

        if (m_lastMapped == null ||
            XMLTransformerUtil.expects(m_element, m_lastMapped, elem))
        {
            m_lastMapped = elem;
        }

        Element foundElem = null;

        // Keeps the last direct child that is either the current default or contains the rule's
        // destination. If the rule has no default value, or no child matches, the default is
        // cleared and getDefaultChild recomputes it.
        if (mapRule.getDefaultValue() != null)
        {
            for (Node child = m_element.getFirstChild();
                 child != null;
                 child = child.getNextSibling())
            {
                if (child.getNodeType() == Node.ELEMENT_NODE &&
                    (child == m_defaultChild ||
                     XMLTransformerUtil.isDescendant(child, elem)))
                {
                    foundElem = (Element) child;
                }
            }
        }

        m_defaultChild = foundElem;
    }

    public String toString()
    {
        StringBuffer    sb = new StringBuffer();

        sb.append("<choiceRule").append(" destPath=\"")
          .append(DOMTreeWalker.getXPath(m_element)).append('"');
        if (m_defaultChild != null)
        {
            sb.append(" defaultChildPath=\"")
              .append(DOMTreeWalker.getXPath(m_defaultChild)).append('"');
        }
        if (m_lastMapped != null)
        {
            sb.append(" lastMappedPath=\"")
              .append(DOMTreeWalker.getXPath(m_lastMapped)).append('"');
        }
        sb.append("/>");
        return sb.toString();
    }
}
