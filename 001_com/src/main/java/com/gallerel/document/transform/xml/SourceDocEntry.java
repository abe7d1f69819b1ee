package com.gallerel.document.transform.xml;

import java.util.List;

/**
 * This class represents a source document specified in the source document
 * information of a mapping template.
 * @see MappingTemplate
 */
public class SourceDocEntry extends DocEntry
{
  private SourcePath [] m_mappedPaths = null;

  /**
   * Package-private; mapped paths are attached later, once the template's rules have been read.
   */
  SourceDocEntry () { }

  protected void setMappedPaths(List mappedPaths)
  {
    // A null or empty list keeps the array null, so getMappedPaths can return null.
    int size = mappedPaths == null ? 0 : mappedPaths.size();
    if (size > 0)
    {
      m_mappedPaths = new SourcePath [size];
      mappedPaths.toArray(m_mappedPaths);
    }
  }

  public SourcePath [] getMappedPaths()
  {
    return m_mappedPaths;
  }

}
