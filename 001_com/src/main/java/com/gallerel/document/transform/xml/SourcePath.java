package com.gallerel.document.transform.xml;

public class SourcePath
{
  private String m_docName = null; // defaults to null
  private String m_xpath = null; // path of this node
  private String [] m_xpathTags = null; // tags in this path
  private String m_loopref = null; // loop reference id & xpath (unprocessed)
  private String m_loopPath = null; // loop xpath (duplicates any in loopref)
  /**
   * Character that separates loop levels inside m_loopref; it is stripped out to form the plain
   * loop xpath.
   */
  private char m_prefix; // looref prefix char


  SourcePath (String srcDocName,
              String xpath, String[] xpathTags, String loopref, char looprefPrefix)
  {
    m_docName = srcDocName;
    m_xpath = xpath;
    m_xpathTags = xpathTags;
    m_loopref = loopref;
    m_prefix = looprefPrefix;
  }
  
	/**
	 * Splits the xpath into tag names once at construction so later matching can reuse them.
	 */
	public SourcePath (String srcDocName,
                     String xpath, String loopref, char looprefPrefix)
	{
    this(srcDocName,xpath, XMLTransformerUtil.getTagNames(xpath),
                                                   loopref, looprefPrefix);
	}


  protected String getSourceDocName()
  {
    return m_docName;
  }


  protected String getXPath() { return m_xpath; }


  protected String[] getXPathTags() { return m_xpathTags; }


  protected void setLoopref (String loopref)
  {
    m_loopref = loopref;
  }

  /**
   * Gets the looping reference.
   */
  protected String getLoopref()
  {
    return m_loopref;
  }


  /**
   * Gets the next looping reference.
   * @param   currLoopref  the current looping reference
   * @return The next looping reference
   */
  protected String getNextLoopref(String currLoopref)
  {
    // Walks back from the end and cuts at the second prefix character found, dropping the
    // innermost loop level; fewer than two prefixes gives null.
    String nextLoopref = null;
    char ch;
    boolean found = false; //unavoidable invariant of structural xpath's
    int i = currLoopref.length();
    for (--i; i >= 0 && nextLoopref == null; i--)
    {
      ch = currLoopref.charAt(i);
      if (ch == m_prefix)
      {
        if (!found)
        {
          found = true;
        }
        else
          nextLoopref = new String(currLoopref.substring(0,i));
      }
    }
    return nextLoopref;
  }


  protected String getLoopPath()
  {
    // Computed lazily on first use and cached; m_loopref is assumed to stay fixed after the first
    // call.
    if (m_loopPath == null)
        m_loopPath = XMLTransformerUtil.removeChar(m_loopref, m_prefix);
    return m_loopPath;
  }


  
  /**
   * Is another SourcePath higher in this (i.e. the same document)
   * current loop?
   */
  protected boolean isHigherInLoop(SourcePath currSrcPath)
  {
    boolean isHigher = false;
    if (isSameDocument(currSrcPath) && m_loopref != null &&
                                       currSrcPath.m_loopref != null)
    {
      // Loop references are full paths, so a prefix match means the other path lies inside this
      // one's loop.
      int len = m_loopref.length();
      if (currSrcPath.m_loopref.startsWith(m_loopref) && // looref's are full paths
          (currSrcPath.m_loopref.length() == len || m_loopref.endsWith("/") ||
           currSrcPath.m_loopref.charAt(len) == '/'))
      {
        isHigher = true;
      }
    }
    return isHigher;
  }


  protected SourcePath getCommonLoopPath(SourcePath currSrcPath)
  {
    SourcePath commonLoop = null; //no common loop by default
    String nextLoopRef = currSrcPath.m_loopref;
    String path;
    // If either loop encloses the other, the enclosing path is itself the common loop.
    if (currSrcPath.isHigherInLoop(this))
    { //current is higher, return current
      commonLoop = currSrcPath;
    }
    else if (isHigherInLoop(currSrcPath))
    { //this is higher, return this
      commonLoop = this;
    }
    else if (isSameDocument(currSrcPath) &&
             m_loopref != null && nextLoopRef != null)
    {
      // Otherwise the shared prefix of both loop references is scanned up to the last '/' seen
      // after a loop prefix.
      int len1 = m_loopref.length();
      int len2 = nextLoopRef.length();
      char ch1;
      char ch2;
      boolean found = false; //unavoidable invariant of structural xpaths
      int lastslash = 0;
      int i = 0;
      for (; i < len1 && i < len2 ;i++)
      {
        ch1 = m_loopref.charAt(i);
        ch2 = nextLoopRef.charAt(i);
        if (ch1 != ch2) { break; }
        // Slashes count only after a prefix character, so text before the first loop marker never
        // becomes a common loop.
        if (ch1 == m_prefix)
        { //allow for root loop at "/.loop"
          found = true;
        }
        else if (found && ch1 == '/')
        {
          lastslash = i;
        }
      }
      // Zero means no shared loop level past a prefix, and the result stays null.
      if (lastslash > 0)
      {
        nextLoopRef = new String(m_loopref.substring(0,lastslash));
        path = XMLTransformerUtil.removeChar(nextLoopRef, m_prefix);
        commonLoop = new SourcePath(m_docName,path,nextLoopRef, m_prefix);
      }
    }
    return commonLoop;
  }


  protected boolean isSameDocument(SourcePath otherPath)
  {
    return otherPath.m_docName == null && m_docName == null ||
             otherPath.m_docName != null && m_docName != null &&
             otherPath.m_docName.equals(m_docName);
  }


  /**
   * Is it the same source path?
   * @param   docName  source document name
   * @param   xpath  source xpath
   * @return True if it is, else false
   */
  protected boolean equals(String docName, String xpath)
  {
    // Null document names match each other; an xpath of null throws NullPointerException.
    boolean equal = false;
    if (docName == null && m_docName == null ||
        docName != null && m_docName != null && docName.equals(m_docName))
    {
    	equal = true;
    }
    if (equal)
    {
    	equal = xpath.equals(m_xpath);
    }
    return equal;
  }


  /**
   * Is it the same source path?
   * @param   object  comparison object
   * @return True if it is, else false
   */
  public boolean equals(Object object)
  {
    boolean result = false;
    if (this == object)
    {
    	result = true;
    }
    else if (object instanceof SourcePath)
    {
      SourcePath path = (SourcePath) object;
    	// hashCode is not overridden, so equal paths can land in different hash buckets.
    	result = this.equals(path.m_docName,path.m_xpath);
    }
    
    return result;
  }


  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    if (m_docName != null)
    {
      sb.append(" srcDocName=\"")
        .append(m_docName).append('"');
    }
    sb.append(" srcPath=\"").append(m_xpath).append('"');
    if (m_loopref != null)
    {
      sb.append(" loopref=\"")
        .append(m_loopref).append('"');
    }
    return sb.toString();
  }

}
