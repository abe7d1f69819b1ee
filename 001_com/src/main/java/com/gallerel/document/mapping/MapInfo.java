package com.gallerel.document.mapping;

import java.io.PrintStream;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Wraps a mapping-info element and turns its srcdoc children into MapSrcDoc pairs of name and
 * schema; print writes a count and then each pair.
 */
class MapInfo
{
  private static final String ELEM_SRCDOC = "srcdoc";
  private static final String ATTR_SRCDOC_NAME = "name";
  private static final String ATTR_SRCDOC_SCHEMA = "schema";

  private Element m_mapinfo;

  protected MapInfo(Element element)
  {
    m_mapinfo = element;
  }

  /**
   * Only direct element children named srcdoc are read, in document order, and nested ones are
   * skipped. A new array is built on each call, and with no srcdoc children it is empty, so print
   * then reports 0.
   */
  protected MapSrcDoc[] getSrcDocs()
  {
    ArrayList list = new ArrayList();
    NodeList nodelist = m_mapinfo.getChildNodes();
    int len = nodelist.getLength();
    MapSrcDoc[] srcdocs;

    for (int i = 0; i < len; i++) {
      Node node = nodelist.item(i);
      if (node.getNodeType() == Node.ELEMENT_NODE &&
          node.getNodeName().intern() == ELEM_SRCDOC) {
        String name = ((Element)node).getAttribute(ATTR_SRCDOC_NAME);
        String schema = ((Element)node).getAttribute(ATTR_SRCDOC_SCHEMA);
        list.add(new MapSrcDoc(name, schema));
      }
    }

    len = list.size();
    srcdocs = new MapSrcDoc[len];
    for (int i = 0; i < len; i++) {
      srcdocs[i] = (MapSrcDoc)(list.get(i));
    }
    return srcdocs;
  }

  protected void print(PrintStream out)
  {
    MapSrcDoc[] srcdocs = getSrcDocs();
    int len = srcdocs.length;
    out.println("Source documents: " + len);
    for (int i = 0; i < len; i++) {
      srcdocs[i].print(out);
    }
    out.println();
  }

}
