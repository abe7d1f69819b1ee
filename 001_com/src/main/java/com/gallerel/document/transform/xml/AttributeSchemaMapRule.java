/*
 * Map rule whose destination is an attribute node. It keeps that destination as an Attr, creates
 * AttributeMapState objects seeded with the source nodes a MappingHandler matched for its source
 * path, and renders itself as a mapRule text fragment for inspection.
 */
package com.gallerel.document.transform.xml;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

class AttributeSchemaMapRule extends MapRule
{
    private Attr    m_destAttr = null;

    /**
     * Any node that is not an Attr fails here with a ClassCastException.
     */
    protected void setDestNode(Node destNode)
        throws DOMException
    {
        m_destAttr = (Attr) destNode;
    }

    protected Node getDestNode()
    {
        return m_destAttr;
    }

    protected MapState newMapState(MappingHandler mapHandler)
    {
        // The new state reads its attribute names from this rule's destination node, so that node
        // must already be set.
        AttributeMapState   mapState = new AttributeMapState(this);

        mapState.setMatchedNodes(mapHandler.getMatchedNodes(m_srcPath));
        return mapState;
    }

    public String toString()
    {
        StringBuffer  buf = new StringBuffer();

        buf.append("\n  <mapRule");
        if (m_destDocName != null)
        {
            buf.append(" docName=\"").append(m_destDocName).append('"');
        }
        buf.append(" destPath=\"").append(m_destXPath).append('"');
        if (m_defaultValue != null)
        {
            buf.append(" default=\"").append(m_defaultValue).append('"');
        }
        // The mandatory attribute is written only when the flag is true; a false flag leaves it
        // out entirely.
        if (m_isMandatory)
        {
            buf.append(' ').append(Constants.MANDATORY_ATTRIB).append("=\"true\"");
        }
        buf.append('>');

        SourcePath  srcPath = getSourcePath();

        if (srcPath != null)
        {
            buf.append("\n    <srcnode ").append(srcPath.toString()).append("/>");
        }
        if (m_xsltScript != null)
        {
            buf.append("\n    <script language=\"XSLT\">")
               .append("\n      <!CDATA[<\n")
               .append(m_xsltScript)
               .append("\n      ]]>\n    </script>");
        }
        buf.append("\n  </mapRule>");

        return buf.toString();
    }
}
