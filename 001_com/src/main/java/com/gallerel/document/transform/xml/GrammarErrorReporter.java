/*
 * Converts Xerces error reports into SAX parse exceptions and hands them to an error handler.
 * reportError picks a message provider by matching the error domain string, builds the message
 * text for a shared locale, wraps it with the caller's locator in a SAXParseException, and routes
 * it by error type to warning, fatalError or error. The message providers and locale are static
 * and shared by every instance. Each instance keeps its own locator and a DefaultErrorHandler
 * created in the constructor.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.DefaultErrorHandler;

import java.util.Locale;

import org.apache.xerces.framework.XMLErrorReporter;
import org.apache.xerces.utils.ImplementationMessages;
import org.apache.xerces.utils.XMLMessageProvider;
import org.apache.xerces.utils.XMLMessages;
import org.apache.xerces.validators.datatype.DatatypeMessageProvider;
import org.apache.xerces.validators.schema.SchemaMessageProvider;
import org.xml.sax.ErrorHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.LocatorImpl;

/**
 * GrammarErrorReporter is a customized SAX error reporter for
 * Xerces XML validation.
 * 
 **/
class GrammarErrorReporter implements XMLErrorReporter {

  /** Message providers. */
  private static XMLMessageProvider _xmlMessages = new XMLMessages();
  /**
   * Created once at class load; each provider serves one or two of the error domains in
   * reportError.
   */
  private static XMLMessageProvider _implMessages = new ImplementationMessages();
  private static XMLMessageProvider _schemaMessages = new SchemaMessageProvider();
  private static XMLMessageProvider _datatypeMessages = new DatatypeMessageProvider();
  
  /** Locale. */
  private static Locale _locale = XMLTransformerUtil.getDefaultLocale(); 
  
  /** The error handler. */
  private ErrorHandler m_errorHandler = null;
  
  /** The locator. */
  private Locator m_locator = null; 

  /**
   * Constructs a GrammarErrorReporter object.
   *
   */
  GrammarErrorReporter() {
    // The default constructor supplies a new LocatorImpl, so getLocator does not return null for
    // instances built this way.
    this(new LocatorImpl());
  } // GrammarErrorReporter()
      
  /**
   * Constructs a GrammarErrorReporter object.
   *
   * @param locator
   */
  GrammarErrorReporter(Locator locator) {
    m_locator = locator;
    // The handler is set only here, so every report from any instance goes to a
    // DefaultErrorHandler.
    m_errorHandler = new DefaultErrorHandler();
  } // GrammarErrorReporter(Locator)

  /**
   * Gets the locator.
   *
   * @return Returns the locator.
   */
  public Locator getLocator() {
    // reportError builds its exception from its own locator argument, not from this stored
    // locator.
    return m_locator;
  } // getLocator():Locator

  /**
   * Report the error.
   *
   * @param locator
   * @param errorDomain
   * @param majorCode
   * @param minorCode
   * @param args
   * @param errorType 
   */
  public void reportError (Locator locator, 
                           String  errorDomain,
                           int     majorCode,
                           int     minorCode,
                           Object[] args,
                           int     errorType) throws Exception {

		// get message           
    String msg = null;
    
    // Domains are matched by exact string equality, so a null errorDomain throws
    // NullPointerException here before any handler is called.
    if (errorDomain.equals (
      "http://www.w3.org/TR/1998/REC-xml-19980210") ) {
        
        msg = _xmlMessages.createMessage(_locale,
                                         majorCode,
                                         minorCode,
                                         args);
    }
    else if (errorDomain.equals (
      "http://www.w3.org/TR/1999/REC-xml-names-19990114") ) {
        
        // Namespace errors use the same provider as core XML errors.
        msg = _xmlMessages.createMessage(_locale,
                                         majorCode,
                                         minorCode,
                                         args);
    }
    else if (errorDomain.equals (
      "http://www.apache.org/xml/xerces.html") ) {
        
        msg = _implMessages.createMessage(_locale,
                                          majorCode,
                                          minorCode,
                                          args);
    }
    else if (errorDomain.equals (
      "http://www.w3.org/TR/xml-schema-1") ) {
        
        msg = _schemaMessages.createMessage(_locale,
                                            majorCode,
                                            minorCode,
                                            args);
    }
    else if (errorDomain.equals ("http://www.w3.org/TR/xml-schema-2") ) {
        
        msg = _datatypeMessages.createMessage(_locale,
                                              majorCode,
                                              minorCode,
                                              args);
    }
    else {
        
        // error domain cannot be resolved!
        throw new RuntimeException("FWK007 Unknown error domain \""
                                   + errorDomain
                                   + "\".\n");
    }
        
    // build Exception object
    SAXParseException exception = new SAXParseException(msg, locator);
            
    // Report the error.
    switch (errorType) {
        
        case XMLErrorReporter.ERRORTYPE_WARNING:
          m_errorHandler.warning(exception);
          break;
        case XMLErrorReporter.ERRORTYPE_FATAL_ERROR:
          m_errorHandler.fatalError(exception);
          break;
        // Any error type other than warning or fatal error, including unknown codes, is reported
        // as a plain error. An exception thrown by the handler passes straight to the caller
        // through the throws clause.
        default:
          m_errorHandler.error(exception);
          break;
    }
  } // reportError(Locator,String,int,int,Object[],int)
    
} // GrammarErrorReporter.java
