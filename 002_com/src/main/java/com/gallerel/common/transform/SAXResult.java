package com.gallerel.common.transform;

import org.xml.sax.ContentHandler;
import org.xml.sax.ext.LexicalHandler;

/**
 * A Result holding a SAX ContentHandler and LexicalHandler, with methods
 * for setting and getting an external systemId.
 * @see org.xml.sax.ContentHandler
 * @see org.xml.sax.ext.LexicalHandler
 */
public class SAXResult implements Result
{
  /** The content handler associated with this result. */
  private ContentHandler m_contentHandler = null;

  /** The lexical handler associated with this result. */
  private LexicalHandler m_lexicalHandler = null;

  /** The systemId that was specified. */
  private String m_systemId = null;


  /**
   * Zero-argument constructor.  If this constructor is used, and no
   * ContentHandler is set, the transform will need to set a ContentHandler.
   */
  public SAXResult() {}

  /**
   * Use the given ContentHandler.
   *
   * @param handler the ContentHandler to use.
   */
  public SAXResult( ContentHandler handler )
  {
    // Only the content handler is set here, so the lexical handler and the systemId stay null
    // until set separately.
    m_contentHandler = handler;
  }

  /**
   * Use the given ContentHandler and a systemId.
   *
   * @param handler  the ContentHandler to use.
   * @param systemId the systemId.
   */
  public SAXResult( ContentHandler handler, String systemId )
  {
    m_contentHandler = handler;
    // The systemId is set through the setter, so a subclass that overrides setSystemId sees this
    // value as well.
    this.setSystemId( systemId );
  }

  /**
   * Use the given ContentHandler and a LexicalHandler.
   *
   * @param contentHandler the ContentHandler to use.
   * @param lexicalHandler the LexicalHandler to use.
   */
  public SAXResult( ContentHandler contentHandler, LexicalHandler lexicalHandler )
  {
    // The systemId stays null here; getSystemId returns null until setSystemId is called.
    m_contentHandler = contentHandler;
    m_lexicalHandler = lexicalHandler;
  }

  /**
   * Use the given ContentHandler, LexicalHandler, and systemId.
   *
   * @param contentHandler the ContentHandler to use.
   * @param lexicalHandler the LexicalHandler to use.
   * @param systemId the systemId.
   */
  public SAXResult( ContentHandler contentHandler, LexicalHandler lexicalHandler, String systemId )
  {
    m_contentHandler = contentHandler;
    m_lexicalHandler = lexicalHandler;
    // The systemId is assigned after both handlers, through the same setter the other constructors
    // use.
    this.setSystemId( systemId );
  }

  /**
   * Set the ContentHandler.
   *
   * @param handler the SAX ContentHandler to use.
   */
  public void setContentHandler( ContentHandler handler )
  {
    // Passing null clears the handler, and nothing here checks that one is present before a
    // transform runs.
    m_contentHandler = handler;
  }


  /**
   * Get the ContentHandler.
   *
   * @return the ContentHandler, as set by setContentHandler(ContentHandler) or the
   *         constructor.
   */
  public ContentHandler getContentHandler()
  {
    return m_contentHandler;
  }


  /**
   * Set the LexicalHandler for the output. This is used to supply comments and
   * CDATA boundaries. If there is a LexicalHandler in the beginning of the
   * pipeline and its Transformer does not preserve CDATA sections, or comments
   * then this LexicalHandler could be used to supply them to a serializer.
   */
  public void setLexicalHandler( LexicalHandler handler )
  {
    // The lexical handler is independent of the content handler, and null means no comments or
    // CDATA boundaries are passed on.
    m_lexicalHandler = handler;
  }


  /**
   * Get the LexicalHandler.
   *
   * @return the LexicalHandler.
   */
  public LexicalHandler getLexicalHandler()
  {
    return m_lexicalHandler;
  }


  /**
   * Set the systemID that may be used in association
   * with the ContentHandler.
   *
   * @param systemID The system identifier as a URI string.
   */
  public void setSystemId( String systemID )
  {
    m_systemId = systemID;
  }

  /**
   * Get the base ID (URI or system ID) from where relative
   * URLs will be resolved.
   *
   * @return The systemID that was set with setSystemId(String)
   * or the systemID from set with the contructor.
   */
  public String getSystemId()
  {
    return m_systemId;
  }
}
