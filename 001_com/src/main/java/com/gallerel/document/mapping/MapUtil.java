package com.gallerel.document.mapping;

import java.io.PrintStream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static helpers for script elements: reading the language attribute, taking the first child as
 * the script body, and printing a script for the rule classes' print methods.
 */
class MapUtil
{
  private static final String ATTR_SCRIPT_LANG = "language";

  private MapUtil()
  {
  }

  protected static Node getScript(Element node)
  {
    // Returns the first child node of any type, which is null when the element has no children.
    return node.getFirstChild();
  }

  protected static String getScriptLanguage(Element node)
  {
    return node.getAttribute(ATTR_SCRIPT_LANG);
  }

  protected static void printScript(PrintStream out, Node node)
  {
    out.print("Script: ");
    if (node == null)
      out.println("null");
    else {
      // Assumes a non-null node is an element; any other node type fails the cast.
      out.println("language = " +
        ((Element)node).getAttribute(ATTR_SCRIPT_LANG));

      NodeList nodelist = node.getChildNodes();
      if (nodelist != null) {
        int len = nodelist.getLength();
        for (int i = 0; i < len; i++) {
          node = nodelist.item(i);
          if (node.getNodeType() == Node.CDATA_SECTION_NODE) {
            out.println("  content:");
            out.println(node.getNodeValue());
            break; // only the first CDATA child is printed
          }
        }
      }
    }
  }

}
