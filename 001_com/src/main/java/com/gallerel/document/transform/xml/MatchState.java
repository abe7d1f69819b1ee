package com.gallerel.document.transform.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class MatchState implements Constants {
  private List     m_matched;

  private String[] m_tagNames;

  private int      m_totalLevels;

  private String   m_attrName;

  private int      m_lastMatchedLevel;

  /**
   * The array must hold at least one tag, each of at least one character; an empty array or an
   * empty last tag throws.
   */
  MatchState(String[] xpathTags) {
    m_matched = null;
    m_tagNames = null;
    m_attrName = null;
    m_lastMatchedLevel = -1;

    m_tagNames = xpathTags;
    m_totalLevels = m_tagNames.length;

    // Check if the last tag is an attribute
    String lastTag = m_tagNames[m_totalLevels - 1];
    if (lastTag.charAt(0) == '@') {
      m_attrName = new String(lastTag.substring(1));
      m_totalLevels--;
    }
  }

  MatchState(String xpath) {
    this(XMLTransformerUtil.getTagNames(xpath));
  }

  MatchState(SourcePath path) {
    this(path.getXPathTags());
  }

  boolean startElement(Element elem, int level) {
    boolean gotoChild = false;

    // The walk may start at a context element below the document element; matching starts at
    // the level of the first element seen.
    if (m_lastMatchedLevel < 0) {
      m_lastMatchedLevel = level - 1;
    }
    // Rewind the state when leaving a partially or fully matched subtree, keeping only the
    // ancestors of this element.
    if (m_lastMatchedLevel >= level) {
      m_lastMatchedLevel = level - 1;
    }
    // A level is compared only when it is exactly one deeper than the last matched level, so a
    // path must be matched one level at a time from the root.
    if (level <= m_totalLevels && m_lastMatchedLevel == (level - 1)) {
      // Tag names are indexed from zero while levels start at 1, so level n matches m_tagNames[n -
      // 1]; for "/a/b/c" level 2 expects "b".
      String expected = m_tagNames[level - 1];//按照order以深度作为索引 沿着/messageSet/message/serviceID深度不断+1
      if (elem.getTagName().equals(expected)) {
        m_lastMatchedLevel = level;
        if (level == m_totalLevels) {//the whole source path is matched
          Node matchedNode = elem;

          if (m_attrName != null) {
            org.w3c.dom.Attr attr = elem.getAttributeNode(m_attrName);
            // When the element lacks the attribute, null is added to the matched list, so callers
            // must allow null entries.
            matchedNode = (attr == null) ? null : attr;
          }

          if (m_matched == null) {
            m_matched = new ArrayList(5);
          }
          m_matched.add(matchedNode);//add the matched node to matchState
          // The level is reset to the parent after a full match so the next sibling can be
          // matched again.
          m_lastMatchedLevel = level - 1;
        }
        else {
          // Continue matching at the child level
          gotoChild = true;
        }
      }
    }
    return gotoChild;
  }

  List getMatchedNodes() {
    return m_matched;
  }
}
