package com.gallerel.document.validation;

import javax.xml.transform.SourceLocator;

/**
 * The place of an error in a source document, handed to a TransformerException.
 */
class SourceLocatorImpl implements SourceLocator
{
  private final String publicId;
  private final String systemId;
  private final int    lineNumber;
  private final int    columnNumber;

  /**
   * Values are stored unchecked; pass -1 for a line or column that is not known, as SourceLocator
   * expects.
   */
  SourceLocatorImpl(String publicId, String systemId, int lineNumber, int columnNumber)
  {
    this.publicId     = publicId;
    this.systemId     = systemId;
    this.lineNumber   = lineNumber;
    this.columnNumber = columnNumber;
  }

  public String getPublicId()
  {
    return publicId;
  }

  public String getSystemId()
  {
    return systemId;
  }

  public int getLineNumber()
  {
    return lineNumber;
  }

  public int getColumnNumber()
  {
    return columnNumber;
  }
}
