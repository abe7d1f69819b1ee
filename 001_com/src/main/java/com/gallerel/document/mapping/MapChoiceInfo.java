package com.gallerel.document.mapping;

import java.io.PrintStream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Wraps a choice element and exposes either a script child or an element whose value attribute
 * gives the index; print writes whichever one applies.
 */
class MapChoiceInfo
{
  private static final String ELEM_SCRIPT = "script";
  private static final String ATTR_VALUE = "value";

  private Element m_node = null;
  private boolean m_hasScript = false;

  /**
   * m_node ends as the last element child, and m_hasScript becomes true once any element child is
   * named script. Interning lets == match the literal constant.
   */
  protected MapChoiceInfo(Element choice)
  {
    NodeList nodelist = choice.getChildNodes();
    if (nodelist != null) {
      int len = nodelist.getLength();
      for (int i = 0; i < len; i++) {
        Node node = nodelist.item(i);
        if (node.getNodeType() == Node.ELEMENT_NODE) {
          m_node = (Element)node;
          if (m_node.getNodeName().intern() == ELEM_SCRIPT)
            m_hasScript = true;
        }
      }
    }
  }

  protected boolean hasScript()
  {
    return m_hasScript;
  }

  protected String getIndex()
  {
    // Returns null when a script was found, so callers check hasScript first.
    return m_hasScript ? null : m_node.getAttribute(ATTR_VALUE);
  }

  protected Element getIndexElement()
  {
    return m_hasScript ? null : m_node;
  }

  protected Node getScript()
  {
    return m_hasScript ? m_node : null;
  }

  protected void print(PrintStream out)
  {
    if (m_hasScript)
      MapUtil.printScript(out, m_node);
    else
      out.println("Index = " + getIndex());
  }

}
