/*
 * Wraps one mapping rule element. The constructor indexes its direct child elements by name, and
 * the getters return attributes of the rule or build MapSrcRefs, MapLoopInfo or MapChoiceInfo
 * wrappers over the matching child on demand. Each has-method tells whether that child was found,
 * and the matching getter returns null when it was not. print writes every part through these
 * getters and MapUtil.printScript.
 */
package com.gallerel.document.mapping;

import java.io.PrintStream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class MapRule
{
  private static final String ATTR_DESTNODE = "destnode";
  private static final String ATTR_USED = "used";
  private static final String ATTR_DEFAULT = "default";
  private static final String ELEM_SRCREFS = "srcrefs";
  private static final String ELEM_LOOPINFO = "loopinfo";
  private static final String ELEM_CHOICEINFO = "choiceinfo";
  private static final String ELEM_COPYSRC = "copysrc";
  private static final String ELEM_SCRIPT = "script";
  private static final String ATTR_COPYSRC_SELECT = "select";

  private Element m_rule = null;
  private Element m_srcrefs = null;
  private Element m_loopinfo = null;
  private Element m_choiceinfo = null;
  private Element m_copysrc = null;
  private Element m_script = null;

  protected MapRule(Element element)
  {
    m_rule = element;

    // Only direct children are scanned, and for a repeated name the last such child is kept. Names
    // are interned so that == matches the literal constants.
    for (Node node = element.getFirstChild();
         node != null;
         node = node.getNextSibling()) {
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        String name = node.getNodeName().intern();
        if (name == ELEM_SRCREFS)
          m_srcrefs = (Element)node;
        else if (name == ELEM_LOOPINFO)
          m_loopinfo = (Element)node;
        else if (name == ELEM_CHOICEINFO)
          m_choiceinfo = (Element)node;
        else if (name == ELEM_COPYSRC)
          m_copysrc = (Element)node;
        else if (name == ELEM_SCRIPT)
          m_script = (Element)node;
      }
    }
  }

  protected String getDestnode()
  {
    return m_rule.getAttribute(ATTR_DESTNODE);
  }

  protected boolean getUsed()
  {
    // assume used = true, unless it's specified as false
    boolean used = true;
    String usestr = m_rule.getAttribute(ATTR_USED);
    if (usestr != null) {
      // Interning lets == compare against the literal. For example, used="FALSE" lowercases to
      // "false" and turns the flag off, while "no" or "0" leave it true.
      if (usestr.toLowerCase().intern() == "false") {
        used = false;
      }
    }
    return used;
  }

  protected String getDefault()
  {
    return m_rule.getAttribute(ATTR_DEFAULT);
  }

  protected boolean hasSrcRefs()
  {
    return m_srcrefs != null;
  }

  protected MapSrcRefs getSrcRefs()
  {
    // Each call builds a new wrapper, which searches the srcrefs element again.
    return m_srcrefs != null ? new MapSrcRefs(m_srcrefs) : null;
  }

  protected boolean hasLoopInfo()
  {
    return m_loopinfo != null;
  }

  protected MapLoopInfo getLoopInfo()
  {
    return m_loopinfo != null ? new MapLoopInfo(m_loopinfo) : null;
  }

  protected boolean hasChoiceInfo()
  {
    return m_choiceinfo != null;
  }

  protected MapChoiceInfo getChoiceInfo()
  {
    return m_choiceinfo != null ? new MapChoiceInfo(m_choiceinfo) : null;
  }

  protected boolean hasCopySrc()
  {
    return m_copysrc != null;
  }

  protected String getCopySrc()
  {
    return m_copysrc != null ? m_copysrc.getAttribute(ATTR_COPYSRC_SELECT) : null;
  }

  protected Element getCopySrcElement()
  {
    return m_copysrc;
  }

  protected boolean hasScript()
  {
    return m_script != null;
  }

  /**
   * Returns the script element itself, not its content; MapUtil.getScript gives its first child.
   */
  protected Node getScript()
  {
    return m_script;
  }

  /**
   * Each section prints "null" when its child is missing. Otherwise the header line is ended, and
   * the wrapper prints its own detail below it.
   */
  protected void print(PrintStream out)
  {
    out.println("Destination Node: " + getDestnode());
    out.println("Used: " + getUsed());
    out.println("Default: " + getDefault());

    MapSrcRefs refs = getSrcRefs();
    out.print("Source References: ");

    if (refs == null)
      out.println("null");
    else {
      out.println();
      refs.print(out);
    }

    MapLoopInfo loops = getLoopInfo();
    out.print("Loop Information: ");

    if (loops == null)
      out.println("null");
    else {
      out.println();
      loops.print(out);
    }

    MapChoiceInfo choices = getChoiceInfo();
    out.print("Choices Information: ");

    if (choices == null)
      out.println("null");
    else {
      out.println();
      choices.print(out);
    }

    out.println("Copy Source: " + getCopySrc());

    // printScript handles a missing script itself by printing "null".
    MapUtil.printScript(out, getScript());
  }

}
