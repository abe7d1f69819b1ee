package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.xml.sax.SAXException;

/**
 * Reads a classloading environment element by name
 * from the DTDs that are supported.
 * The XML parser is validating and uses a custom entity resolver.
 */
class ClassLoaderEnvironmentConfigReaderFactory {

  /**
   * Built lazily and shared; access goes through the synchronized getter because the factory is
   * mutable and not safe to configure from several threads.
   */
  private static DocumentBuilderFactory factory = null;
  
  private static synchronized DocumentBuilderFactory getDocumentBuilderFactory() {
    if (factory == null) {
      factory = DocumentBuilderFactory.newInstance();
      factory.setIgnoringComments(true);
      factory.setIgnoringElementContentWhitespace(true);
      factory.setCoalescing(true);
      factory.setNamespaceAware(true);
      // Validation against the DTD is what lets the readers skip their own checks; the entity
      // resolver set below supplies the DTDs.
      factory.setValidating(true);
    }
    return factory;
  }

  static ClassLoaderEnvironmentConfigFacade handleConfiguration(URL cfgURL,
                                                                String envName)
    throws ProductException 
  {
    DocumentBuilder db = null;

    try {
      db = getDocumentBuilderFactory().newDocumentBuilder();
    }
    catch(ParserConfigurationException ex) {
      throw new ProductException(ClassLoadingMessages.XML_PARSER_CONFIGURATION_PROBLEM, ex);
    }

    // the document is going to be sanity checked during parsing
    // using this error handler to collect all possible problems it
    // can find
    ClassLoaderEnvironmentErrorHandler errorHandler =
      new ClassLoaderEnvironmentErrorHandler();
    // Validation errors go to this handler instead of being thrown, so parsing continues and all
    // problems are gathered before one exception is raised below.
    db.setErrorHandler(errorHandler);
    db.setEntityResolver(new ClassLoaderEntityResolver());

    Document doc = null;
    {
      InputStream is = null;
      try {
        is = cfgURL.openStream();
        doc = db.parse(is);
      }
      catch(IOException ex) {
        throw new ProductException(ClassLoadingMessages.PROBLEM_READING_CONFIGURATION, cfgURL, ex);
      }
      catch(SAXException ex) {
        throw new ProductException(ClassLoadingMessages.PROBLEM_PARSING_XML, ex);
      }
      finally {
        if (is != null)
          try {
            is.close();
          }
          catch (IOException ex) {}
      }
    }

    // A document that parsed but broke the DTD is rejected here, before any reader sees it.
    String problems = errorHandler.getProblems();
    if (problems != null && problems.length() > 0) {
      throw new ProductException(ClassLoadingMessages.ERROR_PARSING_CE_DESCRIPTOR, problems);
    }

    // pick the reader matching the DTD of the document
    DocumentType dt = doc.getDoctype();
    // Assumes a DOCTYPE is present; validation of a document without one normally reports an error
    // above first.
    String publicID = dt.getPublicId();
    String systemID = dt.getSystemId();

    ClassLoaderEnvironmentConfiguration cfg = null;

    // The 1.1/2.0 reader is tried before the 1.0 reader, and only it receives the configuration
    // URL for resolving paths.
    if (ClassLoaderEnvironmentDTD1_1DTD2_0Reader.idMatches(systemID, publicID) != null) {
      cfg = new ClassLoaderEnvironmentDTD1_1DTD2_0Reader(doc, envName, cfgURL);
    }
    else if (ClassLoaderEnvironmentDTD1_0Reader.idMatches(systemID, publicID) != null ){
      cfg = new ClassLoaderEnvironmentDTD1_0Reader(doc, envName);
    }

    if (cfg != null) {
      // DOM data has been parsed into internal objects
      // now we simply need to make it available to the classes
      // that will actually use the configuration
      return new ClassLoaderEnvironmentConfigFacade(cfg, cfgURL);
    }
    else {
      // Neither identifier matched a supported DTD.
      throw new ProductException(ClassLoadingMessages.UNKNOWN_CE_FORMAT, publicID, systemID);
    }
  }

}
