package com.gallerel.document.mapping;

import java.io.PrintStream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Wraps a loop element and exposes either its script child or an element whose value attribute
 * gives the instances, in the same way as MapChoiceInfo.
 */
class MapLoopInfo
{
  private static final String ELEM_SCRIPT = "script";
  private static final String ATTR_VALUE = "value";

  private Element m_node;
  private boolean m_hasScript = false;

  /**
   * Keeps the last element child in m_node and sets m_hasScript once any element child is named
   * script. A later non-script element still replaces m_node, while the flag stays set.
   */
  protected MapLoopInfo(Element loop)
  {
    NodeList nodelist = loop.getChildNodes();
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

  protected String getInstances()
  {
    // Returns null when a script was found, so check hasScript first.
    return m_hasScript ? null : m_node.getAttribute(ATTR_VALUE);
  }

  protected Element getInstanceElement()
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
      out.println("Instances = " + getInstances());
  }

}
