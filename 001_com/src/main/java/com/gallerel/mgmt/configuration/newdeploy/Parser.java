/*
 * Loads deployment XML for a BaseDeployer. parseXml finds a file by name across several install
 * directories, and parseInputStream validates it with Xerces, while the inner
 * DeployerEntityResolver supplies ABDeploy.dtd, ABDriver.dtd and dynamic_deploy.dtd from disk or
 * from generated entity text. parse reads the driver file into m_document and then compiles the
 * optional XSL stylesheet into m_transformer, but only when no deployment descriptor is in use.
 * Other methods build skeleton ABDeploy documents, write documents and entity files into the
 * domain config directory, and provide static helpers for reading and setting child text.
 * serializeABDriver and the resolver share the lazily created DDEntityAdapter in m_ddea.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;

import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.DOMSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class Parser
  implements DeployerConstants
{
  //
  // member variables
  //

  DocumentBuilder m_db;
  Document m_fragment_factory;  // Factory for <configData> fragments
  Document m_document;
  Transformer m_transformer;
  BaseDeployer m_deployer;
  /**
   * Created on first use by getEntityAdapter. serializeABDriver and the resolver's ABDriver.dtd
   * branch both read this same instance.
   */
  private DDEntityAdapter m_ddea;
  /**
   * Holds a failure from building the fragment factory in the constructor. The next parseXml call
   * throws it, so construction itself never throws.
   */
  private DeployerException pending_exception;

  //
  // construction
  //

  Parser(BaseDeployer deployer) {
    m_deployer = deployer;
    try {
        // A failure here leaves m_fragment_factory null, so getFragmentFactory returns null until
        // the failure surfaces through parseXml.
        initialize_fragment_factory();
    } catch (Exception e) {
        pending_exception = new CoreDeployerException(CoreDeployerException.PARSE, e.getMessage());
    }
  }

  Document getDocument() {
    return m_document;
  }

  //
  // parsing
  //

  //
  // parse driver file.
  //
  protected void parse() throws DeployerException {
    // With a deployment descriptor there is no driver file, so m_document stays null and no
    // stylesheet is compiled here.
    if (!(m_deployer.usingDeploymentDescriptor())) {
      m_document = parseXml(m_deployer.getProperties().driverFilename());
      parseStyleSheet();
    }
  }

  protected Document parseXml(String filename) throws DeployerException {

    // Every file parse reports the constructor's deferred failure first, and does so again on each
    // call, because the field is never cleared.
    if (pending_exception != null) {
        throw pending_exception;
    }
    FileInputStream fis = null;
    Document        document = null;

    // If the bare filename is not found on disk, look for a file with
    // the same name in the product and configuration directories.

    try {
      // The name is tried as given, relative to the working directory, before any install
      // directory is tried.
      File f = new File(filename);

      // For example, "x.xml" that is absent from the working directory is tried next as <etc conf
      // dir>/x.xml, then as <domain dir>/x.xml, then under the custom XML dir when that is set.
      // The first existing path wins.
      if (! f.exists()) {
        f = new File(m_deployer.getInstall().getProductVersionEtcConfDir() +
                     File.separator + filename);
      }
      if (! f.exists()) {
        f = new File(m_deployer.getInstall().getConfigDomainsDomainDir() +
                     File.separator + filename);
      }
      if ((! f.exists()) && (m_deployer.getInstall().getCustomXmlDir() != null)) {
        f = new File(m_deployer.getInstall().getCustomXmlDir() +
                     File.separator + filename);
      }

      if ( ! f.exists() ) {
          // The message carries the name as passed in, not any of the searched paths.
          throw new CoreDeployerException(CoreDeployerException.FILE_NOT_EXIST,
                                          filename );
      }
      fis = new FileInputStream(f);
      // Any validation or syntax problem surfaces here as a DeployerException from
      // parseInputStream.
      document = parseInputStream(fis);
      fis.close();
    }
    catch (java.io.IOException exception) {
      throw new CoreDeployerException(CoreDeployerException.PARSE, exception.getMessage());
    }
    return document;
  }

  protected Document parseInputStream(InputStream fis)
                                         throws DeployerException {

    // configure the xerces parser
    boolean validation = true;
    boolean include_ignorable_whitespace = false;
    boolean create_entity_ref_nodes = false;
    Integer input_buffer_size = new Integer(8192);

    InputSource inputsource = new InputSource(fis);
    DOMParser parser = new DOMParser();

    parser.setErrorHandler(new MyErrorHandler(System.err));

    // Without this resolver the DOCTYPE references to the deployer DTDs would be looked up only by
    // their literal system ids.
    parser.setEntityResolver(new DeployerEntityResolver(m_deployer));

    try {
      // Validation is on, and MyErrorHandler throws on every error. As a result, a document that
      // breaks its DTD ends in a PARSE exception rather than a DOM.
      parser.setFeature("http://xml.org/sax/features/validation", validation);
      parser.setFeature("http://apache.org/xml/features/dom/create-entity-ref-nodes",create_entity_ref_nodes);
      parser.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace",include_ignorable_whitespace);
      parser.setProperty("http://apache.org/xml/properties/input-buffer-size",input_buffer_size);
      // With deferred expansion off, every node is built during parse rather than on first access.
      parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion",false);
      parser.parse(inputsource);
    }
    catch (SAXException se) {
      throw new CoreDeployerException(CoreDeployerException.PARSE, se.getMessage());
    }
    catch (IOException ioe) {
      throw new CoreDeployerException(CoreDeployerException.PARSE, ioe.getMessage());
    }
    // After a successful parse this returns the document built by the call above.
    return ((AbstractDOMParser)parser).getDocument();

  }


  //
  // Initialize the fragment factory document (an empty <configData/>).
  //
  private void initialize_fragment_factory() throws ParserConfigurationException,
                                                    SAXException,
                                                    java.io.IOException {
    // The guard keeps the first document if this runs again. The result is a document whose root
    // is an empty configData element.
    if (m_fragment_factory == null) {
        m_fragment_factory = DocumentBuilderFactory.newInstance()
                                                   .newDocumentBuilder()
                                                   .parse(new InputSource(new StringReader(
                                                          "<?xml version=\"1.0\"?>\n" +
                                                          "<configData/>\n")));
    }
  }


  //
  // parse style sheet and initialize Transformer object
  //
  protected void parseStyleSheet() throws DeployerException{

    String stylesheet = m_deployer.getInstall().getStylesheet();
    // With no stylesheet, m_transformer stays null, so getTransformer retries this on every call
    // and returns null.
    if (stylesheet == null) {
      return;
    }

    // use DocumentBuilderFactory + DocumentBuilder + Document object..
    DocumentBuilderFactory documentbuilderfactory =
    DocumentBuilderFactory.newInstance();
    // need to set namespace awareness for xsl-stylesheets.
    documentbuilderfactory.setNamespaceAware(true);

    try {
      DocumentBuilder documentbuilder = documentbuilderfactory.newDocumentBuilder();
      documentbuilder.setErrorHandler(new MyErrorHandler(System.err));
      Document document = documentbuilder.parse(stylesheet);
      DOMSource domsource = new DOMSource(document);
      // The system id gives the transformer a base for resolving relative references inside the
      // stylesheet.
      domsource.setSystemId("deploy.xsl");
      TransformerFactory transformerfactory = TransformerFactory.newInstance();
      // The stylesheet is compiled from a DOM tree, so DOMSource support is required. DOMResult
      // support is checked too, and lacking either raises DOM_NOT_SUPPORTED.
      if (!
          transformerfactory
              .getFeature("http://javax.xml.transform.dom.DOMSource/feature") ||
          !
          transformerfactory
              .getFeature("http://javax.xml.transform.dom.DOMResult/feature"))
                throw new CoreDeployerException(CoreDeployerException.DOM_NOT_SUPPORTED);
        m_transformer = transformerfactory.newTransformer(domsource);
    }
    catch (ParserConfigurationException parserconfigurationexception) {
      throw new CoreDeployerException(CoreDeployerException.PARSE, parserconfigurationexception.getMessage());
    }
    catch (TransformerConfigurationException transformerconfigurationexception) {
      throw new CoreDeployerException(CoreDeployerException.PARSE, transformerconfigurationexception.getMessage());
    }
    catch (SAXException saxexception) {
      throw new CoreDeployerException(CoreDeployerException.PARSE, saxexception.getMessage());
    }
    catch (IOException ioexception) {
      throw new CoreDeployerException(CoreDeployerException.PARSE, ioexception.getMessage());
    }
  }

  //
  // helper functions
  //

  protected void dump() {
    dump(m_document);
  }


  /**
   * This writes recursively to stderr in document order, with each node's name and value and then
   * its children.
   */
  protected static void dump(Node node) {
    System.err.println("Node name: " + node.getNodeName());
    System.err.println("Node value: " + node.getNodeValue());
    Node child = node.getFirstChild();
    for (;child != null; child = child.getNextSibling()) {
      dump(child);
    }
  }

  /**
   * This sets every direct text child to the value. An element with no text child is left
   * unchanged, and no text node is added.
   */
  protected static void setNodeText(final Node node, final String value) {
    Node child = node.getFirstChild();
    for (;child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.TEXT_NODE)
      child.setNodeValue(value);
    }
  }

  /**
   * Keeps the last direct text child and trims it. For children " a ", <b/>, " c " the result is
   * "c". Returns null when there is no direct text child.
   */
  protected static String getNodeText(final Node node) {
    String result = null;
    Node child = node.getFirstChild();
    for (; child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.TEXT_NODE) {
        result = child.getNodeValue();
      }
    }
    if (result != null)
    return result.trim();
    return result;
  }

  /**
   * Only direct element children are searched, with an exact name match. The first match is
   * returned, or null if there is none.
   */
  protected static Node getNamedChild(final Node node, final String name) {
    Node child = node.getFirstChild();
    String child_name = null;
    for (; child != null; child = child.getNextSibling()) {
      if ((child.getNodeType() == Node.ELEMENT_NODE)) {
        child_name = child.getNodeName();
        if (child_name.equals(name)) return child;
      }
    }
    return null;
  }

  /**
   * Returns null both when no such child exists and when the child has no text, so callers cannot
   * tell the two cases apart.
   */
  protected static String getNamedChildText(final Node node,
                                            final String name) {
    Node child = node.getFirstChild();
    String child_name = null;
    for (; child != null; child = child.getNextSibling()) {
      if ((child.getNodeType() == Node.ELEMENT_NODE)) {
        child_name = child.getNodeName();
        if (child_name.equals(name)) {
          return getNodeText(child);
        }
      }
    }
    return null;
  }

  public Transformer getTransformer() throws DeployerException {
    if (m_transformer == null) {
      parseStyleSheet();
    }
    return m_transformer;
  }

  Document getFragmentFactory() {
      return m_fragment_factory;
  }

  /**
   * The DOCTYPE makes the parser ask DeployerEntityResolver for ABDeploy.dtd, so that DTD must be
   * resolvable for this to succeed.
   */
  Document createDeployerDocument() throws DeployerException {
    Document doc = null;
    DocumentBuilder db;

    try {
      db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      db.setErrorHandler(new MyErrorHandler(System.err));
      db.setEntityResolver(new DeployerEntityResolver(m_deployer));
      doc = db.parse(new InputSource(new StringReader(
                                   "<?xml version=\"1.0\"?>\n" +
                                   "<!DOCTYPE ABDeploy SYSTEM \"ABDeploy.dtd\">\n\n" +
                                   "<ABDeploy>\n" +
                                   "</ABDeploy>\n")));
    }
    catch (ParserConfigurationException pce) {
      throw new CoreDeployerException(CoreDeployerException.PARSE, pce.getMessage());
    }
    catch (SAXException se) {
      throw new CoreDeployerException(CoreDeployerException.PARSE, se.getMessage());
    }
    catch (IOException ioe) {
      throw new CoreDeployerException(CoreDeployerException.PARSE, ioe.getMessage());
    }
    return doc;
  }

  Document createDriverDocument() throws DeployerException
  {
    // This builds <ABDeploy><service><dataId>driver</dataId></service><driver/></ABDeploy> on top
    // of the skeleton.
    Document doc = createDeployerDocument();

    NodeList nl = doc.getElementsByTagName("ABDeploy");

    Element e = doc.createElement("service");
    Element e2 = doc.createElement("dataId");

    e2.appendChild(doc.createTextNode("driver"));
    e.appendChild(e2);
    // The skeleton holds exactly one ABDeploy element, the root, so item(0) is always present.
    nl.item(0).appendChild(e);

    e = doc.createElement("driver");
    nl.item(0).appendChild(e);

      return doc;
  }

  void serializeDriver(Document document) throws DeployerException {
    // The directory is created first so that the file writer does not fail on a missing path.
    m_deployer.getInstall().createConfigDir();
    // For domain "d1" this writes <domain dir>/d1_driver.xml.
    serializeDocument(document, m_deployer.getInstall().getConfigDomainsDomainDir() + File.separator +
                                m_deployer.getDomainName() + "_driver.xml");
  }

  void serializeDocument(Document document, String filename) throws DeployerException {

    try {
      // The output is indented, wrapped at 120 columns, and does not preserve whitespace. Any
      // existing file is overwritten.
      OutputFormat outputformat = new OutputFormat(document);
      outputformat.setIndenting(true);
      outputformat.setLineWidth(120);
      outputformat.setPreserveSpace(false);
      XMLSerializer xmlserializer = new XMLSerializer(new FileWriter(filename), outputformat);
      DOMSerializer domserializer = xmlserializer.asDOMSerializer();
      domserializer.serialize(document);
    }
    catch (IOException ioexception) {
      throw new CoreDeployerException( CoreDeployerException.FILE_WRITE, filename, ioexception.getMessage() );
    }
  }

  void serializeABDriver()
                   throws DeployerException {

    // This call is needed for its side effect: it creates m_ddea before the next line dereferences
    // it.
    getEntityAdapter();
    Reader src = m_ddea.gather_entities();
    serializeEntitiesFile(src, "ABDriver.dtd");
  }

  void serializeDynamicDeploy() throws DeployerException {
    Reader src = m_deployer.getDynamicDeploy().gather_entities();
    serializeEntitiesFile(src, "dynamic_deploy.dtd");
  }

  void serializeEntitiesFile(Reader src, String filename) throws DeployerException {
    m_deployer.getInstall().createConfigDir();
    // The name is replaced by the full path, so a FILE_WRITE error reports the full path.
    filename = m_deployer.getInstall().getConfigDomainsDomainDir() + File.separator + filename;

    try {
      BufferedReader in = new BufferedReader(src);
      FileOutputStream fos = new FileOutputStream(filename);
      PrintWriter output = new PrintWriter(fos);

      String line = null;
      // readLine strips each line ending and println writes the platform separator, so line
      // endings follow the platform rather than the source.
      while ((line = in.readLine()) != null) {
        output.println(line);
      }
      output.close();
      in.close();
    }
    catch (IOException ioexception) {
        throw new CoreDeployerException(CoreDeployerException.FILE_WRITE, filename, ioexception.getMessage());
    }
  }

  protected DDEntityAdapter getEntityAdapter() throws DeployerException {
    if(m_ddea==null)
      m_ddea=new DDEntityAdapter(m_deployer.getDeploymentDescriptor(),m_deployer);
    return m_ddea;
  }

  // SAX parser error handler: prints warnings, fails on errors.
static class MyErrorHandler implements ErrorHandler {
  /** Error handler output goes here */
  private PrintStream out;

  MyErrorHandler(PrintStream out) {
    this.out = out;
  }

  /**
   * Returns a string describing parse exception details
   */
  public String getParseExceptionInfo(SAXParseException spe) {
    String systemId = spe.getSystemId();
    if (systemId == null) {
     systemId = "null";
    }
    String info = "URI=" + systemId +
                  " Line=" + spe.getLineNumber() +
                  ": " + spe.getMessage();
    return info;
  }

  // The following methods are standard SAX ErrorHandler methods.
  // See SAX documentation for more info.

  public void warning(SAXParseException spe) throws SAXException {
    out.println("Warning: " + getParseExceptionInfo(spe));
  }

  /**
   * Recoverable errors are made fatal here. Together with validation, this means a DTD violation
   * stops the parse.
   */
  public void error(SAXParseException spe) throws SAXException {
    String message = "Error: " + getParseExceptionInfo(spe);
    throw new SAXException(message);
  }

  public void fatalError(SAXParseException spe) throws SAXException {
    String message = "Fatal Error: " + getParseExceptionInfo(spe);
    throw new SAXException(message);
  }

}


/**
 * This is a non-static inner class, so getEntityAdapter in resolveEntity uses the enclosing
 * Parser's m_ddea.
 */
class DeployerEntityResolver implements EntityResolver {

  private BaseDeployer m_deployer;

  public DeployerEntityResolver(BaseDeployer deployer) {
    m_deployer = deployer;
  }

  public InputSource resolveEntity(String publicId, String systemId) {

    // The match is by substring of the system id, so a relative or absolute reference to
    // ABDeploy.dtd takes this branch.
    if (systemId.indexOf("ABDeploy.dtd") >= 0) {

        // First look for ABDeploy.dtd in the product etc/conf directory.
        String dtdfile = m_deployer.getInstall().getProductVersionEtcConfDir();
        if (dtdfile==null)
          // No etc/conf directory, use current dir.
          try
            {
             // If the canonical path fails, dtdfile stays null and the plain relative name is used
             // below.
             dtdfile=new File(".").getCanonicalPath();
            }
          catch(java.io.IOException io)
          {

          }
        if(dtdfile!=null)
        {
          dtdfile = dtdfile + File.separator + "ABDeploy.dtd";
          // A missing file in the chosen directory falls back to the bare name, which is resolved
          // against the working directory.
          if(!new File(dtdfile).exists())
          dtdfile=null;
        }
        if(dtdfile==null)
          dtdfile = "ABDeploy.dtd";


        // If no file is found there either, the result is null, which leaves resolution to the
        // parser's default.
        return open_xml_entity_source(dtdfile);
    }

    if (systemId.indexOf("dynamic_deploy.dtd") >= 0) {
        // The DTD text for dynamic_deploy.dtd is generated in memory rather than read from a file.
        Reader in = m_deployer.getDynamicDeploy().gather_entities();
        return new InputSource(in);
    }

    if ((systemId.indexOf("ABDriver.dtd") >= 0)) {
        if ( ! ( m_deployer.usingDeploymentDescriptor())) {

            // For old-style processing use the configured entities file
            // in compatible mode, otherwise ABDriver.dtd.
            String dtdfile = null;
            // In compatible mode the entities file named in the properties is used. Otherwise, or
            // when no entities file is named, ABDriver.dtd is used.
            if (m_deployer.getProperties().compatible()) {
                dtdfile = m_deployer.getProperties().entitiesFilename();
            }
            if (dtdfile == null) {
                dtdfile = "ABDriver.dtd";
            }
            return open_xml_entity_source(dtdfile);
        } else {
            try {
                Reader in = getEntityAdapter().gather_entities();
                return new InputSource(in);
            }
            catch (Exception ex) {
                // Any failure to gather entities is printed and falls through to return null.
                ex.printStackTrace();
            }
        }
    }


    // Returning null tells the SAX parser to open the system id itself.
    return null;
  }

  /**
   *  Helper function to open the DTD file specified by dtd_filename, and
   *  return an InputSource pointing the DTD.  If the DTD file does not
   *  exist, or can't be opened, this routine returns null.
   */
  private InputSource open_xml_entity_source (String dtd_filename) {
      // A relative name resolves against the working directory.
      File f = new File(dtd_filename);
      if (! f.exists()) {

          return null;

      } else {

          InputSource source = null;

          try {

              source = new InputSource(new FileReader(f));

          } catch (FileNotFoundException ex) {

              System.err.println("Error with InputSource:" + ex);
          }

          return source;

      }
  }

}

}
