package com.gallerel.document.mapping;

import java.io.PrintStream;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Gives indexed access to the context elements under a srcrefs element and reads each one's name
 * and select attributes; print lists them by index.
 */
class MapSrcRefs
{
  private static final String ELEM_CONTEXT = "context";
  private static final String ATTR_CONTEXT_NAME = "name";
  private static final String ATTR_CONTEXT_SELECT = "select";

  private NodeList m_contexts;

  protected MapSrcRefs(Element element)
  {
    // getElementsByTagName matches context elements at any depth below this element, not only
    // direct children. They come in document order, and the list is live.
    m_contexts = element.getElementsByTagName(ELEM_CONTEXT);
  }

  protected int getLength()
  {
    int len = 0;
    if (m_contexts != null)
      len = m_contexts.getLength();
    return len;
  }

  /**
   * The index should run from 0 up to getLength() minus one.
   */
  protected String getContextName(int index)
  {
    String result = null;
    if (m_contexts != null) {
      result = ((Element)(m_contexts.item(index))).getAttribute(ATTR_CONTEXT_NAME);
    }
    return result;
  }

  protected String getContextSelect(int index)
  {
    String result = null;
    if (m_contexts != null) {
      result = ((Element)(m_contexts.item(index))).getAttribute(ATTR_CONTEXT_SELECT);
    }
    return result;
  }

  protected Element getContextElement(int index)
  {
    Element element = null;
    if (m_contexts != null) {
      element = (Element)(m_contexts.item(index));
    }
    return element;
  }

  /**
   * For two contexts, this prints a total of 2 and then two lines for each context, with indexes 0
   * and 1.
   */
  protected void print(PrintStream out)
  {
    int len = getLength();
    out.println("Total number of source references: " + len);
    for (int i = 0; i < len; i++) {
      out.println("source ref (" + i + "): name = " + getContextName(i));
      out.println("     select = " + getContextSelect(i));
    }
  }
}
