/*
 * Tracks one destination attribute during mapping: its namespace URI, local name and qualified
 * name, and the string result mapped for it. getValue falls back to the rule's default when that
 * result is missing or blank.
 */
package com.gallerel.document.transform.xml;

class AttributeMapState extends MapState
{
    private AttributeSchemaMapRule  m_mapRule = null;
    private String                  m_nsURI = null;
    private String                  m_localName = null;
    private String                  m_qName = null;

    /**
     * With a null rule every field stays null; otherwise the three names are read from the rule's
     * destination attribute node.
     */
    AttributeMapState(AttributeSchemaMapRule mapRule)
    {
        if (mapRule != null)
        {
            m_mapRule = mapRule;
            setDestNode(mapRule.getDestNode());
            m_nsURI = XMLTransformerUtil.getNamespaceURI(m_destNode);
            m_localName = XMLTransformerUtil.getLocalName(m_destNode);
            m_qName = m_destNode.getNodeName();
        }
    }

    AttributeMapState(String  nsURI, String localName, String qName)
    {
        m_nsURI = nsURI;
        m_localName = localName;
        m_qName = qName;
    }

    String getNamespaceURI()
    {
        return m_nsURI;
    }

    String getLocalName()
    {
        return m_localName;
    }

    String getQName()
    {
        return m_qName;
    }

    protected MapRule getMapRule()
    {
        return m_mapRule;
    }

    /**
     * Null or non-String results are ignored, so a string stored earlier survives.
     */
    protected void setMapResult(Object object)
    {
        if ((object != null) && (object instanceof String))
        {
            m_mappedResult = object;
        }
    }

    String getValue()
    {
        String  value = null;

        if (m_mappedResult != null)
        {
            value = (String) m_mappedResult;
        }

        // Whitespace-only counts as empty, so a stored "  " yields the rule's default value.
        if ((value == null) || (value.trim().length() == 0))
        {
            value = m_mapRule.getDefaultValue();
        }

        return value;
    }
}
