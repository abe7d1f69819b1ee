/*
 * Compiles an XML Schema document that carries XDI native-format annotations into an XdiSchema
 * model. A compile call first validates the input with a TransValidator, which reports back to
 * this object as its ErrorListener. It then runs a Xerces TraverseSchema pass for semantic checks
 * and restores XDI attribute values whose surrounding whitespace the validator's output lost.
 * Parsing walks the DOM in three passes (import/include/redefine, registration of named top-level
 * declarations, full parsing) into an XdiSchemaNode tree, then finishes it and, when native types
 * occur, pushes start and end delimiters through nested particles and reports delimiter conflicts.
 * Namespace checks during parsing depend on the current schema info set and its cached prefixes,
 * and errors go through XdiSchemaError, whose handler decides whether they throw. parseSchema
 * builds the built-in type tables only while m_mainXdiSchemaNode is null, so reset must run before
 * the same instance compiles a second schema.
 */
package com.gallerel.document.schema;

import com.gallerel.common.i18n.LocaleManager;
import com.gallerel.common.util.Debug;
import com.gallerel.common.util.DefaultResourceResolver;
import com.gallerel.common.util.XmlHelper;
import com.gallerel.document.common.XdiSMTErrorHandler;
import com.gallerel.document.common.XdiSMTException;
import com.gallerel.document.validation.IntermediaryEntityResolver;
import com.gallerel.document.validation.TransValidator;
import com.gallerel.document.validation.TransValidatorException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.StringTokenizer;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.SourceLocator;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.apache.xerces.framework.XMLErrorReporter;
import org.apache.xerces.utils.ImplementationMessages;
import org.apache.xerces.utils.StringPool;
import org.apache.xerces.utils.XMLMessageProvider;
import org.apache.xerces.utils.XMLMessages;
import org.apache.xerces.validators.common.GrammarResolver;
import org.apache.xerces.validators.common.GrammarResolverImpl;
import org.apache.xerces.validators.datatype.DatatypeMessageProvider;
import org.apache.xerces.validators.datatype.DatatypeValidatorFactoryImpl;
import org.apache.xerces.validators.schema.GeneralAttrCheck;
import org.apache.xerces.validators.schema.SchemaGrammar;
import org.apache.xerces.validators.schema.SchemaMessageProvider;
import org.apache.xerces.validators.schema.TraverseSchema;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.LocatorImpl;

/**
 * Implementing ErrorListener lets the TransValidator created in the constructor report straight to
 * warning, error and fatalError in this class.
 */
public class XdiCompiler implements XdiLConstants,
                                    XdiDatatypeConstants,
                                    ErrorListener
{
  /**
   * Read once per class from the system debug setting keyed by the class name; it only gates Debug
   * output and stack-trace printing.
   */
  private static final boolean _debug =
    Debug.getSysDebugValue("com.gallerel.document.schema.XdiCompiler");

  //Parsed XDI schema entity
  private XdiNamedElement       m_rootElem = null;    // root element
  /**
   * Schema node for the document being compiled; included and redefined documents add their
   * top-level components here as well, and parseSchema treats null as meaning the built-in tables
   * still have to be created.
   */
  private XdiSchemaNode         m_mainXdiSchemaNode;

  // Parser state
  private Stack                 m_schemaInfoSetStack;
  /**
   * Top of m_schemaInfoSetStack; handleIncludeRedefine swaps it while an included document is
   * parsed, so prefix lookups, the schema location and the escape character follow that document.
   */
  private XdiSchemaInfoSet      m_curSchemaInfoSet;
  /**
   * Cached from m_curSchemaInfoSet and refreshed on every push and pop; belongsToXmlSchemaNS
   * compares element and attribute prefixes against it, with null meaning the namespace is the
   * default one.
   */
  private String                m_xmlSchemaNSPrefix;
  /**
   * Same as m_xmlSchemaNSPrefix but for the XDI namespace; belongsToXdiSchemaNS reads it.
   */
  private String                m_xdiSchemaNSPrefix;

  /**
   * Maps a param name to its XdiParam; addVar fills it and getVar reads it when a facet value has
   * the form "#param(name)". parseLow clears it for each document.
   */
  private HashMap               m_varTable;
  /**
   * Next variable id; params and xmlContent references both draw from it, so their ids never
   * collide within one parse.
   */
  private int                   m_varNumber;
  /**
   * The "string" simple type, used as base for the simple type synthesized in parseRestriction
   * when a complex type has no simple base.
   */
  private XdiSimpleType         m_defaultType;
  private XdiSimpleType         m_stringType;
  /**
   * Native type "string" created in compileDOM; copies of it go to elements and attributes that
   * lack a native type once m_hasNative is set, and it is the base of any nativeType declared
   * without one.
   */
  private XdiNativeType         m_defaultNativeType;
  /**
   * One shared facet with an empty string; "#empty" returns this very instance and getFirst uses
   * it to mark a particle that starts without a delimiter, so changing it would change every such
   * use.
   */
  private XdiNativeFacet        m_emptyFacet;         // Empty NativeFacet object

  /**
   * Turns error numbers into XdiSchemaException objects and passes them to the handler;
   * XMLErrorReporterImpl reports Xerces errors through the same object.
   */
  private XdiSchemaError        m_xdiErr;

  /**
   * Kept here as well as passed on to m_xdiErr, which does the actual reporting.
   */
  private XdiSMTErrorHandler    m_errHandler; // error handler

  /**
   * May be null; set on the validator before every transform and wrapped by every resolver from
   * getConfiguredResolver.
   */
  private EntityResolver        m_entityResolver = null;

  /**
   * Default system id for the single-argument compile methods; null until setSchemaLocation is
   * called.
   */
  private String                m_location;
  /**
   * Becomes true as soon as any native type is seen; it gates default native types for elements
   * and attributes and the whole delimiter propagation in parseLow.
   */
  private boolean               m_hasNative;

  // for XDI Validation
  private final boolean                        m_validation;
  /**
   * Null when the TransValidator could not be built; doValidate then reports error 3009 with
   * m_excInitTransValidator.
   */
  private final TransValidator                 m_transValidator;
  /**
   * The construction failure kept for that later report; null when the validator was built.
   */
  private final TransformerConfigurationException m_excInitTransValidator;

  /**
   * First exception passed to error or fatalError by the validator; while it is set, the error
   * helpers that take message strings return without reporting anything. reset clears it.
   */
  private TransformerException  m_validationException = null;

  /**
   * A single line feed, used as eol.
   */
  private final static char[] eolch = { 0x0a };
  /**
   * Source of eof, the end delimiter parseLow puts on every root element.
   */
  private final static char[] eofch = { 0x1c };
  /**
   * A single backslash, used as slash.
   */
  private final static char[] slashch = { 0x5c };
  /**
   * Replaces the two-character escapes backslash-n and backslash-r in facet values.
   */
  private final static String eol = new String(eolch);
  /**
   * Set as the endDelim facet of each root element before delimiter propagation.
   */
  private final static String eof = new String(eofch);
  /**
   * Replaces a doubled backslash in facet values.
   */
  private final static String slash = new String(slashch);

  /**
   * Constructor.
   *
   */
  public
  XdiCompiler()
  {
    // Public construction always turns validation on; handleImport builds its nested compilers
    // through this same constructor, so imported schemas are validated too.
    this(true);
  }

  /**
   * Builds all parser state; a validator that fails to construct is recorded instead of thrown, so
   * the object is still usable and the failure surfaces only when validation is requested.
   */
  private
  XdiCompiler(boolean validation)
  {
    if( _debug )
      Debug.println("xerces version=" + XmlHelper.getXercesVersionText());

    m_xdiErr = new XdiSchemaError();

    m_schemaInfoSetStack = new Stack();
    m_curSchemaInfoSet = null;

    m_varTable = new HashMap(10);
    m_hasNative = false;

    m_validation = validation;

    TransValidator tv = null;
    TransformerConfigurationException exc = null;
    // TransValidator construction can throw TransformerConfigurationException; both outcomes are
    // captured in locals because the final fields may be assigned only once.
    try {
      tv  = new TransValidator();
      exc = null;
    }
    catch( TransformerConfigurationException e )
    {
      tv  = null;
      exc = e;
    }
    m_transValidator  = tv;
    if( tv != null )
    {
      // Routes every validation diagnostic to warning, error and fatalError of this object.
      m_transValidator.setErrorListener(this);
      // The namespace and its schema document are passed as one space-separated pair, so documents
      // in the XML Schema namespace are checked against that schema document.
      m_transValidator.setExternalSchemas(
        "http://www.w3.org/2001/XMLSchema" +
        " " +
        "http://www.w3.org/2001/XMLSchema.xsd" );
      // Asks the validator to include namespace declarations in its output DOM, which the later
      // passes read for prefix handling.
      m_transValidator.setIncludeNSDecls(true);
    }
    m_excInitTransValidator  = exc;
  }

  /**
   * This method traverses the input and builds internal structure
   * used by output channels to create XDI-Schema data. If input
   * does not conform to the XDI-Schema grammar, it generates
   * appropriate error.
   * The schema location set by setSchemaLocation() is used as system id.
   *
   * @param in XDI-Schema file input stream
   *
   * @exception XdiSchemaException When errors occur during parsing
   * @return XdiSchema object
   */
  public XdiSchema
  compile(InputStream in)
    throws XdiSchemaException
  {
    // Uses m_location as system id, which is null unless setSchemaLocation was called.
    return compile(in, m_location);
  }

  /**
   * This method traverses the input and builds internal structure
   * used by output channels to create XDI-Schema data. If input
   * does not conform to the XDI-Schema grammar, it generates
   * appropriate error.
   *
   * @param in XDI-Schema file input stream
   * @param systemId system id of the InputStream
   *
   * @exception XdiSchemaException When errors occur during parsing
   * @return XdiSchema object
   */
  public XdiSchema
  compile(InputStream in, String systemId)
    throws XdiSchemaException
  {
    // Validates, parses and finishes the schema; parseLow sets m_rootElem from the schema's
    // default root element.
    parse(in, systemId);
    // No default root element means the document cannot be built; error 1038 is reported at the
    // document's first element.
    if( m_rootElem != null )
    {
      // Build Pass:
      XdiSchemaClass schemaClass = new XdiSchemaClass();
      // Second pass: XdiSchemaClass turns the finished node tree into the XdiSchema returned to
      // the caller.
      XdiSchema xdiSchema = schemaClass.build(m_mainXdiSchemaNode);
      return xdiSchema;
    }
    else
    {
      // The empty value is turned into a single space by error, and the report is dropped entirely
      // if the validator already recorded an error.
      error( 1038,
             "",
             "/*[1]",
             "/schema"
             );
    }
    // Reached only when the error handler returns instead of throwing.
    return null;
  }

  /**
   * This method traverses the input and builds internal structure
   * used by output channels to create XDI-Schema data. If input
   * does not conform to the XDI-Schema grammar, it generates
   * appropriate error.
   *
   * @param doc XDI-Schema DOM document
   *
   * @exception XdiSchemaException When errors occur during parsing
   * @return XdiSchema object
   */
  public XdiSchema
  compile(Document doc)
    throws XdiSchemaException
  {
    // Like the stream variant, falls back to m_location as system id.
    return compile(doc, m_location);
  }

  /**
   * This method traverses the input and builds internal structure
   * used by output channels to create XDI-Schema data. If input
   * does not conform to the XDI-Schema grammar, it generates
   * appropriate error.
   *
   * @param doc XDI-Schema DOM document
   * @param systemId system id of the DOMDocument
   *
   * @exception XdiSchemaException When errors occur during parsing
   * @return XdiSchema object
   */
  public XdiSchema
  compile(Document doc, String systemId)
    throws XdiSchemaException
  {
    // Validates the DOM when m_validation is set and parses the validated copy, not the caller's
    // document.
    parse(doc, systemId);
    if( m_rootElem != null )
    {
      // Build Pass:
      XdiSchemaClass schemaClass = new XdiSchemaClass();
      XdiSchema xdiSchema = schemaClass.build(m_mainXdiSchemaNode);
      return xdiSchema;
    }
    else
    {
      // Same report as the stream variant when no default root element exists.
      error( 1038,
             "",
             "/*[1]",
             "/schema"
             );
    }
    // Reached only when the error handler does not throw.
    return null;
  }

  /**
   * This method sets the default value of XDI-schema location
   *
   * @param uri URI string of the schema location
   */
  public void
  setSchemaLocation(String uri)
  {
    // Used only by the single-argument compile methods.
    m_location = uri;
  }

  /**
   * This method validates the input XDI-Schema data
   *
   * @param in XDI-Schema file input stream
   *
   * @exception XdiSchemaException When errors occur during parsing
   * @return success or failure in a boolean value
   */
  public boolean
  validate(InputStream in)
    throws XdiSchemaException
  {
    // Passes null as system id rather than m_location.
    return validate(in, null);
  }

  /**
   * This method validates the input XDI-Schema data
   *
   * @param in XDI-Schema file input stream
   * @param systemId system id of the InputStream
   *
   * @exception XdiSchemaException When errors occur during parsing
   * @return success or failure in a boolean value
   */

  public boolean
  validate(InputStream in, String systemId)
    throws XdiSchemaException
  {
    // Validation runs even when m_validation is off; the resulting DOM is discarded, and the
    // method returns true or throws, so errors a handler swallows still yield true.
    doValidate(in, systemId, true);
    return true;
  }

  /**
   * Set error handler
   *
   * @param Pointer to XdiSMTErrorHandler object
   */
  public void
  setErrorHandler(XdiSMTErrorHandler errHandler)
  {
    m_errHandler = errHandler;
    // The handler must reach m_xdiErr, because every report, including validator callbacks, goes
    // through it.
    m_xdiErr.setErrorHandler(errHandler);
  }

  /**
   * set XdiLTransValidate EntityResolver
   */
  public void
  setEntityResolver(EntityResolver entityResolver)
  {
    // Takes effect at the next transform and in resolvers created after this call.
    m_entityResolver = entityResolver;
  }

  /**
   * Reset the internal data
   *
   */
  public void
  reset()
    throws XdiSchemaException
  {
    // Clears per-compile state; m_location, the error handler, the entity resolver and the
    // validator are kept.
    m_rootElem = null;
    // With this null, the next parseSchema builds fresh built-in type tables instead of taking
    // them from the old info set.
    m_mainXdiSchemaNode = null;

    m_schemaInfoSetStack = new Stack();
    m_curSchemaInfoSet = null;

    m_varTable = new HashMap(10);
    m_varNumber = 0;

    m_defaultType = null;
    m_stringType = null;
    m_defaultNativeType = null;
    m_emptyFacet = null;

    m_hasNative = false;
    // Re-enables the message-based error helpers that a previous validation error silenced.
    m_validationException = null;
  }

  /**
   * Runs the Xerces TraverseSchema on the schema root as a semantic check; its errors go through
   * XMLErrorReporterImpl into m_xdiErr, and the grammar it fills is thrown away.
   */
  private void
  doSemanticValidation(Element root, String systemId)
    throws TransformerException
  {
    // Adds the xml prefix declaration to the DOM that TraverseSchema will read.
    attachXmlNamespaceNameDeclaration(root.getOwnerDocument());

    // Setup Validator
    // Note xdiErr has been setErrorHandler(errhandler)
    GrammarResolver grammarResolver = new GrammarResolverImpl();
    // The cast relies on the registry of GrammarResolverImpl being a DatatypeValidatorFactoryImpl,
    // which also needs its DTD registry initialized before use.
    DatatypeValidatorFactoryImpl dtvFactory = (DatatypeValidatorFactoryImpl) grammarResolver.getDatatypeRegistry();
    dtvFactory.initializeDTDRegistry();
    // Xerces errors become XdiSchemaException reports through the shared XdiSchemaError.
    XMLErrorReporter errorReporter = new XMLErrorReporterImpl(m_xdiErr);
    GeneralAttrCheck generalAttrCheck = new GeneralAttrCheck(errorReporter, dtvFactory);
    // MySchemaGrammar only exists to reach the protected setGrammarDocument.
    MySchemaGrammar grammar = new MySchemaGrammar();
    grammar.mySetGrammarDocument(root.getOwnerDocument());
    // The real stuff (TraverseSchema validates schema)
    try
    {

      // The resolver carries systemId so relative references in the schema resolve against it.
      final DefaultResourceResolver resolver = 
        getConfiguredResolver(systemId);
      // The constructor does the whole traversal; the object itself is not kept.
      new TraverseSchema(root,
                         new StringPool(),
                         grammar,
                         grammarResolver,
                         errorReporter,
                         systemId,
                         resolver,
                         false,
                         generalAttrCheck,
                         "",
                         "");
    }
    catch(Exception e)
    {
        // A TransformerException is rethrown as is; anything else, including an XdiSchemaException
        // thrown by the error handler, is wrapped, and doValidate unwraps it again.
        if( e instanceof TransformerException )
            throw (TransformerException)e;
        throw new TransformerException(e);
    }
  }

  /**
   * For streams with validation on, the input is buffered once so it can be read twice: by the
   * validator, which yields the returned DOM, and by a plain re-parse used for the semantic check.
   */
  private Document
  doValidate(InputStream in, String systemId, boolean validation)
    throws XdiSchemaException
  {
    // A validator that failed to construct is reported with the exception captured in the
    // constructor.
    if( validation && m_transValidator == null )
      error(3009, m_excInitTransValidator);

    // Step 1: Validate SMT data by SAXParser
    // Step 2: Validate XDI data by schema-vf
    Document doc = XmlHelper.createDocument();
    try
    {
      if( validation )
      {// Validate Source InputStream
        // Holds the whole input; it stays null if reading fails.
        byte[] schemaStore = null;
        try
        { // Copy InputStream to schemaStore
          // Copies in 1024-byte chunks into a buffer that starts at 8192 bytes and grows as
          // needed.
          ByteArrayOutputStream baos = new ByteArrayOutputStream (8192);
          byte[] chunk = new byte[1024];
          int n = 0;
          // read returns -1 at end of stream, which ends the loop; a read of zero bytes just
          // continues.
          while ((n = in.read(chunk)) >= 0)
            baos.write(chunk, 0, n);
          baos.flush();
          schemaStore = baos.toByteArray();
          baos.close();
        }
        catch (IOException e) {}
        finally
        {
          // Only a complete copy replaces the caller's stream; on a read failure the original
          // stream is kept, and the semantic pass below is skipped.
          if( schemaStore != null )
          {
            try
            {
              in.close();
            }
            catch(IOException e) {} // ignored
            in = new ByteArrayInputStream(schemaStore);
          }
        }

        // The system id lets the validator resolve relative references.
        Source src = new StreamSource(in, systemId);
        Result res = new DOMResult(doc);
        // Set before every transform so the latest resolver is always used.
        m_transValidator.setEntityResolver(m_entityResolver);
        m_transValidator.transform(src, res);

        // The semantic pass needs both a validator result and the buffered bytes.
        if( doc.getDocumentElement() != null && schemaStore != null )
        {
          in = new ByteArrayInputStream(schemaStore);
          InputSource is = new InputSource(in);
          is.setSystemId(systemId);
          // A second, independent DOM of the same bytes; doSemanticValidation and the whitespace
          // scan work on it, while doc holds the validator's output.
          Document tempDoc = XmlHelper.parse(is, false);
          Element root = tempDoc.getDocumentElement();
          ArrayList attrlist = null;
          if( root != null)
          {
              // Check xdi:length@padding, xdi:?.*@value
              attrlist = findXdiAttrWithSpace(root);
              doSemanticValidation(root, systemId);
              // Never null here; rollbackXdiAttrs returns at once for an empty list.
              if( attrlist != null )
                  rollbackXdiAttrs(doc.getDocumentElement(), attrlist);
          }
        }
      }
      else
        doc = XdiUtil.getDOM(in, systemId);

    }
    catch( SAXParseException e )
    {
      // The location is written as "(line,column)", for example "(12,5)".
      error( 1009,
           e.getMessage(),
           "(" + e.getLineNumber() + "," + e.getColumnNumber() + ")" );
    }
    catch( TransformerException e )
    {
      // An XdiSchemaException wrapped by recoverable_error or doSemanticValidation is rethrown
      // unchanged, so its code and location survive; any other failure becomes error 3005.
      Throwable innerExc = e.getException();
      if (innerExc != null && innerExc instanceof XdiSchemaException)
        throw (XdiSchemaException)innerExc;
      error(3005, e );
    }
    finally
    {
      try
      {
        // By this point the stream may be the byte-array copy; the original was already closed
        // when copied.
        if( in != null )
            in.close();
      }
      catch (IOException e) {} // ignored
    }

    // Does nothing when the DOM has no root element.
    attachXmlNamespaceNameDeclaration(doc);
    return doc;
  }

  /**
   * DOM variant: without validation the caller's document is returned unchanged; with validation
   * the validator's output copy is returned, and the semantic pass runs on the caller's document,
   * adding the xml prefix declaration to it.
   */
  private Document
  doValidate(Document doc, String systemId, boolean validation)
    throws XdiSchemaException
  {
    if( validation && m_transValidator == null )
      error(3009, m_excInitTransValidator);

    // Step 1: Validate SMT data by SAXParser
    // Step 2: Validate XDI data by schema-vf
    if( !validation )
      return doc;
    
    Document psvDOM = XmlHelper.createDocument();
    try
    {
      Source src = new DOMSource(doc, systemId);
      Result res = new DOMResult(psvDOM);
      m_transValidator.setEntityResolver(m_entityResolver);
      m_transValidator.transform(src, res);

      // The validator produced a root, so the input was accepted and the semantic pass can run.
      if( psvDOM.getDocumentElement() != null )
      {
        Element root = doc.getDocumentElement();
        // Check xdi:length@padding, xdi:?.*@value
        ArrayList attrlist = findXdiAttrWithSpace(root);
        // Runs on the caller's DOM, not on the validator's output in psvDOM.
        doSemanticValidation(root, systemId);
        // Restores spaced values in psvDOM using paths found in the caller's DOM.
        if( attrlist != null )
          rollbackXdiAttrs(psvDOM.getDocumentElement(), attrlist);
      }
    }
    catch( TransformerException e )
    {
      error(3005, e );
    }

    // Does nothing when the validator produced no root.
    attachXmlNamespaceNameDeclaration(psvDOM);
    return psvDOM;
  }

  /**
   * Local names of XDI-namespace elements whose value attribute, or padding attribute for length,
   * may carry significant leading or trailing whitespace.
   */
  private static final String XDI_ATTRS_CHECKLIST[] =
    new String[] {
      "startDelim"
      ,"endDelim"
      ,"childStartDelim"
      ,"childEndDelim"
      ,"length" // @padding
    };
  
  /**
   * One spaced attribute value: the element local name, the attribute path from getNodePath, the
   * trimmed text and the original text.
   */
  private static final class XdiAttrInfo
  {
    /*internal*/ String xdiattr;
    /*internal*/ String path;
    /*internal*/ String trimedValue;
    /*internal*/ String value;
    XdiAttrInfo(String axdiattr, String apath, String atrimedValue, String avalue)
    {
      this.xdiattr = axdiattr;
      this.path = apath;
      this.trimedValue = atrimedValue;
      this.value = avalue;
    }
  };
  
  /**
   * Searches each checklist name among all descendants in the XDI namespace URI, whatever prefix
   * they use, and records every value that String.trim would change; for example value=" , " is
   * recorded with trimmed text ",".
   */
  private ArrayList
  findXdiAttrWithSpace(Element root)
  {
    ArrayList attrlist = new ArrayList();
    for( int i = 0; i<XDI_ATTRS_CHECKLIST.length; i++ )
    {
        String checkItem = XDI_ATTRS_CHECKLIST[i];
        NodeList nodes = root.getElementsByTagNameNS("http://www.gallerel.com/2001/XDISchema", checkItem);
        Node attrnode;
        for( int j=0; j<nodes.getLength(); j++ )
        {
            Element elem = (Element)nodes.item(j);
            NamedNodeMap attrs = elem.getAttributes();
            // length carries the text in padding; every other checklist element carries it in
            // value.
            if( checkItem.equals("length") )
            {
                attrnode = attrs.getNamedItem("padding");
            }
            else
                attrnode = attrs.getNamedItem("value");
            if( attrnode == null )
                continue;
            String value = attrnode.getNodeValue();
            if( isDifferentAfterTrim(value) )
            {
                // Paths rather than nodes are stored, because the match is made in a different
                // DOM.
                String path = getNodePath(attrnode);
                XdiAttrInfo attrinfo =
                    new XdiAttrInfo(checkItem, path, value.trim(), value);
                attrlist.add(attrinfo);
            }
        }
    }
    return attrlist;
  }

  private static String
  getNodePath(Node node)
  {
    if (node == null)
        throw new NullPointerException("XdiCompiler[getNodePath]: node is null");
    String name = node.getNodeName();
    short nodeType = node.getNodeType();
    Node parent = null;

    // For the initial node, get the name and node type.
    StringBuffer buf = new StringBuffer();
    // The starting node itself, with the same element naming as its ancestors.
    if (nodeType != Node.ELEMENT_NODE)
        buf.append(name);
    else
        buf.append(getElementPathName((Element)node));

    // Attributes have no parent node in DOM, so the walk starts at the owner element.
    if (nodeType == Node.ATTRIBUTE_NODE) {
        // Add '@' before attribute names.
        buf.insert(0, '@');
        parent = ((Attr)node).getOwnerElement();
    } else
        parent = node.getParentNode();

    // Compute the ancestors and their positions.
    while(parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
        name = getElementPathName((Element)parent);
        buf.insert(0, '/').insert(0, name);
        parent = parent.getParentNode();
    }
    // The leading slash is added once the root element has been prepended.
    buf.insert(0,'/');	
    return buf.toString();
  }
  
  /**
   * True when trim changes the text, that is when it starts or ends with a character at or below
   * space; an empty string gives false.
   */
  private boolean
  isDifferentAfterTrim(String str)
  {
      boolean res = false;
      if( !str.equals(str.trim()) )
          res = true;
      return res;
  }
  
  /**
   * Paths carry no positions, so siblings with the same qualified name and the same name attribute
   * share a path.
   */
  private static String
  getElementPathName(Element elem)
  {
      String elempath = elem.getNodeName();
      // getAttribute returns an empty string for a missing attribute, which skips the
      // parenthesized part.
      String elemname = elem.getAttribute("name");
      if( elemname.length() != 0 )
          elempath += "(" + elemname + ")";
      return elempath;
  }
  
  /**
   * For each recorded value, scans the target tree for an element with the same local name,
   * compares path and trimmed text, and restores the first match only.
   */
  private void
  rollbackXdiAttrs(Element root, ArrayList attrlist)
  {
      if( attrlist == null || attrlist.isEmpty() )
          return;
      Node attrnode;
      for( int i=0; i<attrlist.size(); i++ )
      {
          XdiAttrInfo attrinfo = (XdiAttrInfo)attrlist.get(i);
          NodeList nodes = root.getElementsByTagNameNS("http://www.gallerel.com/2001/XDISchema", attrinfo.xdiattr);
          for( int j=0; j<nodes.getLength(); j++ )
          {
              Element elem = (Element)nodes.item(j);
              NamedNodeMap attrs = elem.getAttributes();
              if( attrinfo.xdiattr.equals("length") )
              {
                  attrnode = attrs.getNamedItem("padding");
              }
              else
                  attrnode = attrs.getNamedItem("value");
              if( attrnode == null )
                  continue;
              String path = getNodePath(attrnode);
              String value = attrnode.getNodeValue();
              // Matching also the trimmed text keeps a value that was not trimmed from being
              // overwritten.
              if( path.equals(attrinfo.path) && value.equals(attrinfo.trimedValue) )
              {
                  attrnode.setNodeValue(attrinfo.value);
                  // Stops after one match, so of several attributes sharing a path only the first
                  // is restored for each record.
                  break;
              }
          }
      }
  }
  
  /**
   * parse does the XDI-Schema parsing pass.
   *
   * @param in InputStream
   * @exception XdiSchemaException When errors occur during parsing
   */
  XdiSchemaNode parse(InputStream in, String systemId)
    throws XdiSchemaException
  {
    // Whether validation runs follows m_validation; the returned DOM is never null, but it may
    // lack a root, for example when the validator produced no output.
    Document doc = doValidate(in, systemId, m_validation);
    if( doc == null || doc.getDocumentElement() == null )
    {
      // Reported at the fixed location "(0, 0)"; null is returned only if the handler does not
      // throw.
      error( 1009, "Empty Document", "(0, 0)" );
      return null;
    }
    return parseLow(systemId, doc);
  }

  /**
   * Also used by handleImport on a nested compiler; a null document is rejected before validation.
   */
  XdiSchemaNode parse(Document doc, String location)
    throws XdiSchemaException
  {
    if( doc == null )
    {
      error( 1009, "Empty Document", "(0, 0)" );
      return null;
    }
    
    // The validated copy replaces doc when validation is on.
    doc = doValidate(doc, location, m_validation);
    return parseLow(location, doc);
  }

  /**
   * Compiles the DOM into nodes, finishes them, chooses the default root element, propagates
   * delimiters when native types exist and publishes the schema node through XdiUtil.
   */
  private XdiSchemaNode parseLow(String location, Document doc)
    throws XdiSchemaException
  {
    // Variable ids restart at zero for every document; a nested compiler for an import keeps its
    // own numbering.
    m_varNumber = 0;
    m_varTable.clear();
	
    // xsd:schema
    compileDOM(location,doc.getDocumentElement());

    if( _debug )
      Debug.println("parseLow: compileDOM ended. about to start finishing.");
    
    // finish resolves the references the parse left as names, starting with an empty association
    // list.
    if( m_mainXdiSchemaNode != null )
    {
      try
      {
        m_mainXdiSchemaNode.finish(new NodeAssocList(), null);
      }
      catch( XdiSchemaException e )
      {
        // Fill in the XPath information for errors raised without it
        if (e.getXPath() == null && e.getDomNode() != null)
        {
            // Exceptions raised with only a DOM node get their positional XPath and readable path
            // text filled in before reporting.
            e.setXPath(getXPath(e.getDomNode()));
            e.setPathText(getPathText(e.getDomNode()));
        }
        // The handler may throw or swallow; if it swallows, root selection and propagation still
        // run.
        error(e);
      }

      // Check for the root element decl (xsd:schema/xsd:element)
      m_rootElem = m_mainXdiSchemaNode.getDefaultRootElement();
      {
        // Check and propagate NativeFacet for local elements
        XdiNamedElement[] rootElems = m_mainXdiSchemaNode.getRootElements();
        // Delimiter work is skipped entirely when no native type appeared anywhere in the schema.
        if( m_hasNative )
        {
          for( int i=0; i<rootElems.length; i++ )
          {
            XdiNativeType nt = rootElems[i].getNativeType();
            // A root with no native type gets its own copy of the default string native type, so
            // later facet changes stay local.
            if( nt == null )
            {
              // default rootElement
              nt = new XdiNativeType(m_defaultNativeType);
              rootElems[i].setNativeType(nt);
            }
  
            // The root's end delimiter is the single character eof.
            XdiNativeFacet nf = new XdiNativeFacet();
            nf.setString(eof);
            nt.setFacet("endDelim", nf);
  
            // Propagate delimiters and check errors
            // (unreached nodes, conflicts, etc.)
            propagateChildDelim(rootElems[i], null, new ArrayList(100));
            // Runs after propagateChildDelim, which first copies childStartDelim and childEndDelim
            // facets down to children; each root gets an empty following-delimiter set and a fresh
            // visit record, so visits never carry across roots.
            propagateDelim(rootElems[i], new DelimiterSet(), new VisitNotary());
          }
        }
      }
      // A static field, so the schema compiled last by any compiler is the one XdiUtil holds; a
      // nested import compiler also sets it before the outer compile overwrites it.
      XdiUtil.schema = m_mainXdiSchemaNode;
    }
    return m_mainXdiSchemaNode;
  }

  /**
   * Compile the XDI-Schema DOM rooted at xmlSchema
   *
   * @param location schema location
   * @param xmlSchema schema root node
   * @exception XdiSchemaException When errors occur during parsing
   */
   private void compileDOM(String location, Node xmlSchema)
    throws XdiSchemaException
   {
    // root node must be schema
    m_mainXdiSchemaNode = parseSchema(xmlSchema);
    // The new info set must be current before the prefixes are read, because belongsToXmlSchemaNS
    // and belongsToXdiSchemaNS use the cached values.
    m_curSchemaInfoSet =
      (XdiSchemaInfoSet)m_schemaInfoSetStack.push(m_mainXdiSchemaNode.getSchemaInfoSet());
    // This location is the base against which relative schemaLocation values are resolved.
    m_curSchemaInfoSet.setSchemaLocation(location);
    m_xmlSchemaNSPrefix = m_curSchemaInfoSet.getXMLSchemaNSPrefix();
    m_xdiSchemaNSPrefix = m_curSchemaInfoSet.getXDISchemaNSPrefix();
    // Resolved through the main schema node, whose info set holds the XML Schema built-ins.
    m_defaultType =
      (XdiSimpleType)m_mainXdiSchemaNode.getType("string", "simpleType");
    m_stringType =
      (XdiSimpleType)m_mainXdiSchemaNode.getType("string", "simpleType");
    // The default native type is built on the "string" builtin name.
    m_defaultNativeType = new XdiNativeType("string");
    m_emptyFacet = new XdiNativeFacet();
    // The shared empty facet starts with an empty string.
    m_emptyFacet.setString("");
    // Order matters: imports come first so their prefixes map to schema nodes, then every named
    // declaration is registered so references resolve in any document order, and only then are the
    // registered objects filled in.
    parseImportIncludeRedefine(xmlSchema);
    registerTopLevelDecl(xmlSchema);
    parseTopLevelElem(xmlSchema);
  }

  /**
   * Checks the root local name, creates the schema node with its info set and built-in type
   * tables, then reads root attributes in two passes, namespace declarations first so the second
   * pass knows which prefixes belong to XML Schema and XDI.
   */
  private XdiSchemaNode parseSchema(Node xmlElem)
    throws XdiSchemaException
  {
    // Anything but a schema root throws at once, without going through the error handler.
    if( !getLocalName(xmlElem).equals("schema") )
    {
        throw new XdiSchemaException();
    }

    String ns = xmlElem.getNamespaceURI();
    if( !ns.equals("http://www.gallerel.com/2001/XDISchema") &&
        !ns.equals("http://www.w3.org/2001/XMLSchema") )
    {
    }

    // Create XdiSchemaNode
    XdiSchemaNode xdiSchemaNode = null;
    XdiSchemaNode xmlBuiltin = null;
    XdiSchemaNode xdiBuiltin = null;
    // The first schema of a compiler creates the built-ins: the XML Schema table with anyType and
    // the standard datatypes, and an XDI table with four native types, quotedString, string,
    // integer and binary.
    if( m_mainXdiSchemaNode == null )
    {// 2001/XMLSchema definitions
      xdiSchemaNode = new XdiSchemaNode(20);
      xmlBuiltin = new XdiSchemaNode(10);
      xmlBuiltin.setTargetNS("http://www.w3.org/2001/XMLSchema");
      XdiAnyType at = new XdiAnyType();
      xmlBuiltin.add(at);
      XdiDatatypes.setBuiltInDatatypes(xmlBuiltin.getSimpleTypeTable());

      // 2001/XDISchema builtin types
      xdiBuiltin = new XdiSchemaNode(10);
      xdiBuiltin.setTargetNS("http://www.gallerel.com/2001/XDISchema");
      XdiNativeType nd = new XdiNativeType("quotedString");
      nd.setName("quotedString");
      // Build status 19 is the finished state; parseNativeType returns such a type as is, so
      // built-ins are never re-parsed.
      nd.setBuildStatus(19);
      xdiBuiltin.add(nd);
      nd = new XdiNativeType("string");
      nd.setName("string");
      nd.setBuildStatus(19);
      xdiBuiltin.add(nd);
      nd = new XdiNativeType("integer");
      nd.setName("integer");
      nd.setBuildStatus(19);
      xdiBuiltin.add(nd);
      nd = new XdiNativeType("binary");
      nd.setName("binary");
      nd.setBuildStatus(19);
      // binary gets a numeric length facet of 2.
      nd.setFacet("length", new XdiNativeFacet("number"));
      nd.getLengthFacet().setNumber(2);
      xdiBuiltin.add(nd);
    }
    else
    {
      // An included or redefined document reuses the current built-ins so all documents share the
      // same type objects.
      xdiSchemaNode = new XdiSchemaNode(0);
      xmlBuiltin =
        m_curSchemaInfoSet.getXdiSchemaNodeByURI("http://www.w3.org/2001/XMLSchema");
      xdiBuiltin =
        m_curSchemaInfoSet.getXdiSchemaNodeByURI("http://www.gallerel.com/2001/XDISchema");
    }

    // Create XdiSchemaInfoSet within XdiSchemaNode,
    // and initialize the underlying object (Schema parser internal)
    // which will be used to finish xsd:element/xsd:attribute handlings
    // in finish() phase
    XdiSchemaInfoSet schemaInfoSet = new XdiSchemaInfoSet();
    // Registered under their namespace URIs, which is how getXdiSchemaNodeByURI later finds them.
    schemaInfoSet.addImportedSchemaNode("http://www.w3.org/2001/XMLSchema", xmlBuiltin);
    schemaInfoSet.addImportedSchemaNode("http://www.gallerel.com/2001/XDISchema", xdiBuiltin);
    xdiSchemaNode.setSchemaInfoSet(schemaInfoSet);
    xdiSchemaNode.setName("xsd"); // $$$

    NamedNodeMap map = xmlElem.getAttributes();
    String prefix;
    String localName;
    String value;    
    int nAttr = map.getLength();
    // First pass: only namespace declarations; local names are interned so the identity
    // comparisons with string literals below hold.
    for (int i = 0; i < nAttr; i++) {
        Attr attr = (Attr)map.item(i);
        prefix = getPrefix(attr);
        localName = getLocalName(attr).intern();
        value = attr.getValue().intern();
        try
        {
            if( "xmlns".equals(prefix) )
            {
                prefix = prefix.intern();
                // Maps the declared prefix, the local name of xmlns:p, to its URI.
                schemaInfoSet.addNamespacePrefix(localName, value);
            }
            else if(prefix == null && localName == "xmlns" )
            {
                // A plain xmlns attribute sets the default namespace.
                schemaInfoSet.setDefaultNamespace(value);
            }
        }
        catch( XdiSchemaException e )
        {
            // A rejected declaration is reported as error 1023 on the schema element, and the loop
            // continues.
            error(1023,
                  localName, getXPath(xmlElem), getPathText(xmlElem));
        }
    }

    // Prefixes are known only after the first pass.
    String xmlSchemaNSPrefix = schemaInfoSet.getXMLSchemaNSPrefix();
    String xdiSchemaNSPrefix = schemaInfoSet.getXDISchemaNSPrefix();
    for (int i = 0; i < nAttr; i++) {
        Attr attr = (Attr)map.item(i);
        prefix = getPrefix(attr);
        localName = getLocalName(attr).intern();
        value = attr.getValue().intern();
        // Attributes in any third namespace, such as xml:lang, are kept verbatim under their
        // qualified name.
        if (prefix != null &&
            !prefix.equals(xmlSchemaNSPrefix) &&
            !prefix.equals(xdiSchemaNSPrefix))
        {
            // xml:lang
            xdiSchemaNode.addOtherAttribute(attr.getNodeName(), value);
            continue;
        }
        // Declarations were already handled in the first pass.
        if( "xmlns".equals(prefix) || (prefix == null && localName == "xmlns") )
            continue;
        // Interned local names make == a valid comparison with these literals.
        if (localName == "targetNamespace")
        {
            // Set targetNS
            xdiSchemaNode.setTargetNS(value);
            schemaInfoSet.setTargetNS(value);
        }
        else if (localName == "id")
        {
            xdiSchemaNode.setID(value);
        }
        else if (localName == "elementFormDefault") {
            xdiSchemaNode.setElemQualified(value);
        }
        else if (localName == "attributeFormDefault") {
            xdiSchemaNode.setAttrQualified(value);
        }
        else if (localName == "justificationDefault") {
            // Read later by parseNativeType as the default justification of each native type in
            // this document.
            schemaInfoSet.setJustificationDefault(value);
        }
        else if (localName == "occursEmptyContent") {
            // Read later by parseOccursRules as the default emptyContent of each occursRules.
            schemaInfoSet.setOccursEmptyContent(value);
        }
        else if (localName == "schemaWhitespace")
        {
            schemaInfoSet.setSchemaWhitespace(value);
        }
        else
        {
            // xml:lang or version (dyn-xsd)
            xdiSchemaNode.addOtherAttribute(localName, value);
        }
    }
    return xdiSchemaNode;
  }

  /**
   * Text before the first colon, or null without one: "xsd:string" gives "xsd", "string" gives
   * null.
   */
  private static String getPrefix(String qname)
  {
    int n = qname.indexOf(':');
    return (n<0) ? null : qname.substring(0, n);
  }

  /**
   * Purely lexical on the node name, not on the namespace URI.
   */
  private static String getPrefix(Node node)
  {
    String qname = node.getNodeName();
    int n = qname.indexOf(':');
    return (n<0) ? null : qname.substring(0, n);
  }

  /**
   * Text after the first colon: "a:b" gives "b", and a name without a colon is returned whole.
   */
  private static String getLocalName(String qname)
  {
    int l = qname.length();
    int n = qname.indexOf(':');
    return (n<0) ? qname : qname.substring(n+1, l);
  }

  private static String getLocalName(Node node)
  {
    String qname = node.getNodeName();
    int l = qname.length();
    int n = qname.indexOf(':');
    return (n<0) ? qname : qname.substring(n+1, l);
  }

  /**
   * True when the prefix equals the cached XML Schema prefix, or both are null; with cached prefix
   * "xsd", "xsd" matches and an unprefixed name does not.
   */
  private boolean belongsToXmlSchemaNS(String prefix)
  {
    if( prefix != null && prefix.equals(m_xmlSchemaNSPrefix) ||
        prefix == null && m_xmlSchemaNSPrefix == null )
    {
      return true;
    }
    return false;
  }

  /**
   * Same rule for the XDI prefix; when both cached prefixes are null, an unprefixed name belongs
   * to both.
   */
  private boolean belongsToXdiSchemaNS(String prefix)
  {
    if( prefix != null && prefix.equals(m_xdiSchemaNSPrefix) ||
        prefix == null && m_xdiSchemaNSPrefix == null )
    {
      return true;
    }
    return false;
  }

  /**
   * Maps a qualified name to the schema node of its prefix; a null or unbound prefix falls back to
   * the main schema, so "tns:Addr" without an import for tns is looked up in the main node.
   */
  private XdiSchemaNode getXdiSchemaNodeByQName(String qname)
  {
    String prefix = getPrefix(qname);
    XdiSchemaNode xsn = m_curSchemaInfoSet.getXdiSchemaNodeByPrefix(prefix);
    if( xsn != null )
      return xsn;
    else
      return m_mainXdiSchemaNode;
  }

  // Recursively call handleImport, handleInclude, handleRedefine
  private void parseImportIncludeRedefine(Node xmlSchema)
    throws XdiSchemaException
  {
    // Handles import, include and redefine children of one schema element; an included document
    // comes back through handleIncludeRedefine, which calls this method again on that document.
    if( xmlSchema == null )
      return;
    NodeList list = xmlSchema.getChildNodes();
    int nChild = list.getLength();
    for( int i=0; i<nChild; i++ )
    {// xdiSchema node
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
      {
        continue;
      }

      String ePrefix = getPrefix(elem);
      String eLocalName = getLocalName(elem).intern();

      // Only the three reference elements in the XML Schema namespace are handled here; everything
      // else waits for the later passes.
      if( belongsToXmlSchemaNS(ePrefix) &&
          (eLocalName == "import" || eLocalName == "include" || eLocalName == "redefine") )
      {
        String schemaName = null;
        String schemaLocation = null;

        NamedNodeMap map = elem.getAttributes();
        int nAttr = map.getLength();
        for (int j = 0; j < nAttr; j++)
        {
          Attr attr = (Attr)map.item(j);
          String aPrefix = getPrefix(attr);
          String aLocalName = getLocalName(attr).intern();
          String value = attr.getValue().intern();
          // Attributes in other namespaces are ignored.
          if( aPrefix != null && !belongsToXmlSchemaNS(aPrefix) )
            continue;

          if (aLocalName == "schemaLocation")
          {
            // A malformed URI throws directly, without going through the error handler.
            if( !XdiUtil.checkURI(value) )
              throw new XdiSchemaException();
            schemaLocation = value;
          }
          else if( eLocalName == "import" && aLocalName == "namespace" )
          {
            if( !XdiUtil.checkURI(value) )
              throw new XdiSchemaException();
            // namespace counts only on import; include and redefine have no namespace attribute.
            schemaName = value;
          }
        }
        if( eLocalName == "import" &&
            m_curSchemaInfoSet.getNamespacePrefix(schemaName) == null &&
            schemaName != m_curSchemaInfoSet.getDefaultNamespace() )
        {
          // Imported namespace is not referenced by any prefix, ignore
          continue;
        }
        // Resolve schemaLocation against the current schema location
        DefaultResourceResolver  resolver = 
          getConfiguredResolver(null);
        Document anDoc = null;
        URL newBase = null;
        try
        {
          // While an include is processed this is the included document's location, so nested
          // relative paths resolve against the file that contains them.
          String base = m_curSchemaInfoSet.getSchemaLocation();

          // The resolver wraps m_entityResolver, which can redirect the lookup.
          InputSource input = resolver.resolveURI(schemaLocation, base);
          anDoc = XdiUtil.getDOM(input);
          // If base is null or not a URL, the URL constructor throws MalformedURLException, an
          // IOException, which goes to the 3003 branch.
          newBase = new URL(new URL(base), schemaLocation);
        }
        catch(SAXException se)
        {
          if (_debug) se.printStackTrace();
          // These errors are built and thrown directly, so the error handler cannot suppress them.
          throw (XdiSchemaException)m_xdiErr.createXdiSMTException(
            3004,
            getXPath(elem), getPathText(elem), null, se);
        }
        catch(IOException ie)
        {
          if (_debug) ie.printStackTrace();
          throw (XdiSchemaException)m_xdiErr.createXdiSMTException(
            3003,
            getXPath(elem), getPathText(elem), null, ie);
        }
        if( eLocalName == "import" )
        {
          // The imported document is compiled by its own compiler and registered under its
          // namespace, so prefixed references in this document reach its components.
          XdiSchemaNode aSchemaNode = handleImport(newBase.toString(), anDoc);
          m_curSchemaInfoSet.addImportedSchemaNode(schemaName, aSchemaNode);
        }
        else if( eLocalName == "include" || eLocalName == "redefine" )
        {
          // We do not use addImportedSchemaNode for include/redefine because
          // we need to treat top level components directly as its own
          // in the same namespace
          handleIncludeRedefine(newBase.toString(), anDoc.getDocumentElement());
        }
      }
    }
  }

  // Compile an imported schema with a separate compiler
  private XdiSchemaNode handleImport(String location, Document doc)
    throws XdiSchemaException
  {
    // The nested compiler starts with its own state: variable table, built-in tables, validator
    // and default settings; only the document and its location are passed to it.
    XdiCompiler aCompiler = new XdiCompiler();

    return aCompiler.parse(doc, location);
  }

  private void handleIncludeRedefine(String location, Node node)
    throws XdiSchemaException
  {
    // The included root must also be a schema element; its built-ins come from the current info
    // set.
    XdiSchemaNode aXdiSchemaNode = parseSchema(node);
    String targetNS = aXdiSchemaNode.getTargetNS();
    // An included document that declares a different target namespace throws at once.
    if( targetNS != null &&
        !targetNS.equals(m_mainXdiSchemaNode.getTargetNS()) )
    {// If targetNS is different from m_schema, it's error
      // (src-include[2.])
      throw new XdiSchemaException();
    }
    if( targetNS == null )
      m_curSchemaInfoSet.setTargetNS(m_mainXdiSchemaNode.getTargetNS());

    // Pushing the included info set switches prefixes, schema location and escape character to the
    // included document for the three passes below.
    m_curSchemaInfoSet = (XdiSchemaInfoSet)
      m_schemaInfoSetStack.push(aXdiSchemaNode.getSchemaInfoSet());
    m_curSchemaInfoSet.setSchemaLocation(location);
    m_xmlSchemaNSPrefix = m_curSchemaInfoSet.getXMLSchemaNSPrefix();
    m_xdiSchemaNSPrefix = m_curSchemaInfoSet.getXDISchemaNSPrefix();
    parseImportIncludeRedefine(node);
    registerTopLevelDecl(node); // register all top level declarations
    parseTopLevelElem(node); // build type hierarchy
    // Popping restores the including document's info set and prefixes.
    m_curSchemaInfoSet = (XdiSchemaInfoSet)m_schemaInfoSetStack.pop();
    m_xmlSchemaNSPrefix = m_curSchemaInfoSet.getXMLSchemaNSPrefix();
    m_xdiSchemaNSPrefix = m_curSchemaInfoSet.getXDISchemaNSPrefix();
  }

  // Register all top level element/attribute/.../type declarations
  private void registerTopLevelDecl(Node xmlSchema)
    throws XdiSchemaException
  {
    // Creates an empty, named placeholder for each top-level declaration, so references met later
    // in any order resolve by name; parseTopLevelElem fills the same objects.
    if( xmlSchema == null )
      return;
    NodeList list = xmlSchema.getChildNodes();
    int nChild = list.getLength();

    for( int i=0; i<nChild; i++ )
    {// xdiSchema node
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
      {
        continue;
      }

      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
        continue;
      String eLocalName = getLocalName(elem).intern();

      // Native types, params and escapeChar inside annotation/appinfo are registered; the
      // annotation itself has no name and is skipped by the check below.
      if( eLocalName == "annotation" )
      {
        registerTopLevelXDIItems(elem);
      }

      // Elements without a name attribute are not registered.
      String name = getAttribute(elem, "name");
      if( name == null )
        continue;
      // Allocate XDI node according to node type
      XdiNode schemaNode = null;
      if (eLocalName == "complexType")
      {
        schemaNode = new XdiComplexType();
      }
      else if (eLocalName == "element")
      {
        // Top-level elements and attributes are marked global.
        schemaNode = new XdiNamedElement();
        ((XdiParticle)schemaNode).setIsGlobal();
      }
      else if (eLocalName == "simpleType")
      {
        schemaNode = new XdiSimpleType();
      }
      else if (eLocalName == "nativeType")
      {
        schemaNode = new XdiNativeType();
        // A top-level nativeType turns on native handling for the whole compile.
        m_hasNative = true;
      }
      else if (eLocalName == "group")
      {
        schemaNode = new XdiNamedGroup();
      }
      else if (eLocalName == "attributeGroup")
      {
        schemaNode = new XdiAttrGroup();
      }
      else if (eLocalName == "attribute")
      {
        schemaNode = new XdiAttribute();
        ((XdiParticle)schemaNode).setIsGlobal();
      }
      else
      {// xdi:param and xdi:escapeChar
        // Params are processed in this first pass so "#param(name)" facet values in later parsing
        // can find their ids through getVar.
        if( eLocalName == "param" )
        {
          parseParam(elem, null);
          continue;
        }
        else if( eLocalName == "escapeChar" )
          parseEscapeChar(elem);
        continue;
      }
      // The DOM node is kept so errors raised in finish can be located.
      schemaNode.setName(name);
      schemaNode.setDomNode(elem);
      m_mainXdiSchemaNode.add(schemaNode);
    }
  }

  // Build internal structure for top level items
  private void parseTopLevelElem(Node xmlSchema)
    throws XdiSchemaException
  {
    // When parseXDISchema is called from recursive call (by import),
    // start element is schema 
    if( xmlSchema == null )
      return;
    // Second pass over the schema children, filling in the placeholders created by
    // registerTopLevelDecl.
    NodeList list = xmlSchema.getChildNodes();
    int nChild = list.getLength();
    for( int i=0; i<nChild; i++ )
    {// xdiSchema node
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
      {
        continue;
      }

      // Check namespace (allow 2001/[Schema,XDISchema] namespaces only)
      String ePrefix = getPrefix(elem);
      // comments etc is skipped here
      if( belongsToXmlSchemaNS(ePrefix) || belongsToXdiSchemaNS(ePrefix) )
      {
        String eLocalName = getLocalName(elem).intern();
        // These were processed in earlier passes; they are only kept as opaque nodes in the model.
        if( eLocalName == "include" ||
            eLocalName == "import" ||
            eLocalName == "param" )
        {
          m_mainXdiSchemaNode.addOtherNode(parseOtherNode(elem, null));
          continue;
        }
        else if( eLocalName == "redefine" )
          parseRedefine(elem);
        else if( eLocalName == "annotation" )
          parseTopLevelXDIItems(elem);
        else
        {
          // Unnamed top-level children are kept as opaque nodes.
          String name = getAttribute(elem, "name");
          if( name == null )
          {
              m_mainXdiSchemaNode.addOtherNode(parseOtherNode(elem, null));
              continue;
          }
          // Each branch fetches the placeholder registered under this name and kind, so references
          // already holding it see the parsed content.
          if (eLocalName == "complexType")
            parseComplexType(elem,
              (XdiComplexType)m_mainXdiSchemaNode.getType(name, "complexType"));
          else if (eLocalName == "element")
            parseNamedElement(elem,
              m_mainXdiSchemaNode.getElement(name));
          else if (eLocalName == "simpleType")
            parseSimpleType(elem,
              (XdiSimpleType)m_mainXdiSchemaNode.getType(name, "simpleType"));
          else if (eLocalName == "nativeType")
            parseNativeType(elem,
              (XdiNativeType)m_mainXdiSchemaNode.getType(name, "nativeType"));
          else if (eLocalName == "group")
            parseNamedGroup(elem,
              m_mainXdiSchemaNode.getGroup(name));
          else if (eLocalName == "attribute")
            parseAttribute(elem,
              m_mainXdiSchemaNode.getAttribute(name));
          else if (eLocalName == "attributeGroup")
            parseAttrGroup(elem,
              m_mainXdiSchemaNode.getAttrGroup(name));
          else
          {
            //$$$ may never happen $$$
            error(1027, eLocalName, "schema",
                  getXPath(xmlSchema), getPathText(xmlSchema));
          }
        }
      }
    }
  }

  /**
   * Walks annotation/appinfo recursively and registers named nativeTypes, params and escapeChar,
   * in the same pass as registerTopLevelDecl.
   */
  private void registerTopLevelXDIItems(Node xmlNode)
    throws XdiSchemaException
  {
    NodeList list = xmlNode.getChildNodes();
    int nChildren = list.getLength();

    for( int i=0; i<nChildren; i++ )
    { // xdi top-level nodes
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;

      // Check namespace (allow 2001/[Schema,XDISchema] namespaces only)
      String ePrefix = getPrefix(elem);
      if( !(belongsToXmlSchemaNS(ePrefix) || belongsToXdiSchemaNS(ePrefix)) )
        continue;
        String eLocalName = getLocalName(elem).intern();

      // appinfo is searched one level further down.
      if( eLocalName == "appinfo" )
        registerTopLevelXDIItems(elem);
      else if( eLocalName == "nativeType" )
      {
        // Set even for an unnamed nativeType.
        m_hasNative = true;
        String name = getAttribute(elem, "name");
        if( name == null )
          continue;
        XdiNativeType node = new XdiNativeType();
        node.setName(name);
        node.setDomNode(elem);
        m_mainXdiSchemaNode.add(node);
      }
      else if( eLocalName == "param" )
        parseParam(elem, null);
      else if( eLocalName == "escapeChar" )
        parseEscapeChar(elem);
    }
  }

  /**
   * Parses the named nativeTypes that registerTopLevelXDIItems registered; one already built on
   * demand through an element's nativeType attribute comes back unchanged because of its build
   * status.
   */
  private void parseTopLevelXDIItems(Node xmlNode)
    throws XdiSchemaException
  {
    NodeList list = xmlNode.getChildNodes();
    int nChildren = list.getLength();

    for( int i=0; i<nChildren; i++ )
    { // xdi top-level nodes
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;

      // Check namespace (allow 2001/[Schema,XDISchema] namespaces only)
      String ePrefix = getPrefix(elem);
      if( !(belongsToXmlSchemaNS(ePrefix) || belongsToXdiSchemaNS(ePrefix)) )
        continue;
      String eLocalName = getLocalName(elem).intern();

      // appinfo content is parsed with the same rules.
      if( eLocalName == "appinfo" )
        parseTopLevelXDIItems(elem);
      else
      {
        // xdi:nativeType
        String name = getAttribute(elem, "name");
        if( name == null )
          continue;
        if (eLocalName == "nativeType")
        {
          XdiNativeType node =
            (XdiNativeType)m_mainXdiSchemaNode.getType(name, "nativeType");
          parseNativeType(elem, node);
        }
      }
    }
  }

  /**
   * Parses each named child of redefine as a new node, adds it to the main schema and links the
   * original of the same name, which came in through the include pass, to it with setRedefiner.
   */
  private void parseRedefine(Node xmlElem)
    throws XdiSchemaException
  {
    NodeList list = xmlElem.getChildNodes();
    int nChild = list.getLength();
    for( int i=0; i<nChild; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;

      String ePrefix = getPrefix(elem);
      if( !(belongsToXmlSchemaNS(ePrefix) || belongsToXdiSchemaNS(ePrefix)) )
        continue;
      String name = getAttribute(elem, "name");
      if( name == null )
        continue;
      String eLocalName = getLocalName(elem).intern();

      XdiNode orgNode = null;
      XdiNode xdiNode = null;
      // The four checks are independent, but only one can match a given local name.
      if( eLocalName == "simpleType" )
      {
        orgNode = m_mainXdiSchemaNode.getType(name, "simpleType");
        xdiNode = parseSimpleType(elem, null);
      }
      if( eLocalName == "complexType" )
      {
        orgNode = m_mainXdiSchemaNode.getType(name, "complexType");
        xdiNode = parseComplexType(elem, null);
      }
      if( eLocalName == "group" )
      {
        orgNode = m_mainXdiSchemaNode.getGroup(name);
        xdiNode = parseNamedGroup(elem, null);
      }
      if( eLocalName == "attributeGroup" )
      {
        orgNode = m_mainXdiSchemaNode.getAttrGroup(name);
        xdiNode = parseAttrGroup(elem, null);
      }
      if( eLocalName == "annotation" )
      {
        // Annotations inside redefine are parsed like top-level XDI items.
        parseTopLevelXDIItems(elem);
      }

      if( xdiNode != null )
      {
        m_mainXdiSchemaNode.add(xdiNode);
        if( orgNode != null )
          orgNode.setRedefiner(xdiNode);
      }
    }
  }

  /**
   * Builds a param from its type, name and default attributes and registers it through addVar; a
   * type that does not resolve to a simple type (node type 2) is reported as error 1023.
   */
  private void parseParam(Node xmlElem, XdiNode nd)
    throws XdiSchemaException
  {
    XdiParam xdiParam = new XdiParam();

    // name, type, default attributes
    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++)
    {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String aLocalName = getLocalName(attr).intern();
      String value = attr.getValue().intern();

      // Here foreign prefixes are checked against the XDI namespace, not XML Schema.
      if( aPrefix != null && !belongsToXdiSchemaNS(aPrefix) )
        continue;

      if( aLocalName == "type" )
      {
        // The prefix's schema is tried first; for example "xsd:int" resolves through the schema
        // node bound to xsd.
        XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
        XdiAnyType aType = (XdiAnyType)
          xsn.getNode(getLocalName(value).intern(), "simpleType");
        if( aType == null )
        {// 2001/XMLSchema built-ins
          // Falls back to the XML Schema built-ins by local name.
          aType = (XdiAnyType)m_curSchemaInfoSet
            .getXdiSchemaNodeByURI("http://www.w3.org/2001/XMLSchema")
            .getNode(getLocalName(value), "simpleType");
        }
        if( aType == null || aType.getNodeType() != 2 )
        {
          error(1023, aLocalName, getXPath(xmlElem), getPathText(xmlElem));
        }
        else
          xdiParam.setType(aType);
      }
      else if( aLocalName == "name" )
        xdiParam.setName(value);
      else if( aLocalName == "default" )
        xdiParam.setDefaultValue(value);
    }

    // Only named params get an id.
    addVar(xdiParam);
  }

  /**
   * Reads the value attribute in the same syntax as native facets, escapes and '#' forms included,
   * and stores it on the current info set, so an included document keeps its own escape character.
   */
  private void parseEscapeChar(Node xmlElem)
    throws XdiSchemaException
  {
    XdiNativeFacet xdiEscapeChar = null;
    // value attribute
    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++)
    {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String aLocalName = getLocalName(attr).intern();
      String value = attr.getValue().intern();
      // Unprefixed or XDI-prefixed attributes count.
      if( aPrefix == null || belongsToXdiSchemaNS(aPrefix) )
      {
        if( aLocalName == "value" )
        {
          xdiEscapeChar = parseNativeFacetValue(value);
        }
      }
    }
    if( xdiEscapeChar != null )
      m_curSchemaInfoSet.setEscapeChar(xdiEscapeChar);
  }

  /**
   * Assigns the next id and stores the param under its name; with params "w" then "h", w gets 0
   * and h gets 1, and a repeated name replaces the earlier entry while its id stays used.
   */
  private void addVar(XdiParam xdiParam)
  {
    if( xdiParam.getName() != null )
    {
      xdiParam.setVarId(m_varNumber++);
      m_varTable.put(xdiParam.getName(), xdiParam);
    }
  }

  /**
   * Returns -1 for an unknown name, also for a null name, which HashMap accepts as a key;
   * parseNativeFacetValue turns -1 into an exception.
   */
  private int getVar(String name)
  {
    XdiParam varNode = (XdiParam)m_varTable.get(name);
    if (varNode == null) return -1;
    return varNode.getVarId();
  }

  private XdiParticle parseElement(Node xmlElem)
    throws XdiSchemaException
  {
    // xsd:element/@ref makes an element reference,
    // otherwise a named (local) element
    NamedNodeMap map = xmlElem.getAttributes();
    // A ref attribute makes a reference; without one the element is a local declaration.
    if( map.getNamedItem("ref") != null )
      return parseElementReference(xmlElem);
    return parseNamedElement(xmlElem, null);
  }

  private XdiElementReference parseElementReference(Node xmlElem)
    throws XdiSchemaException
  {
    // Target namespace and qualification come from the main schema's settings.
    XdiElementReference xdiElemRef = new XdiElementReference();
    xdiElemRef.setDomNode(xmlElem);
    xdiElemRef.setTargetNS(m_mainXdiSchemaNode.getTargetNS());
    xdiElemRef.setQualified(m_mainXdiSchemaNode.getElemQualified());

    XdiNativeFacet nativeOccurs = null;
    Node nativeOccursXmlElem = null;
    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();

      // Attributes in any third namespace are kept verbatim.
      if (aPrefix != null &&
         !belongsToXmlSchemaNS(aPrefix) &&
         !belongsToXdiSchemaNS(aPrefix))
      {
        // xml:lang
        xdiElemRef.addOtherAttribute(attr.getNodeName(), value);
        continue;
      }

      String aLocalName = getLocalName(attr).intern();
      if (aLocalName == "minOccurs")
      {
        xdiElemRef.setMinOccurs(value);
      }
      else if (aLocalName == "maxOccurs")
      {
        xdiElemRef.setMaxOccurs(value);
      }
      else if (aLocalName == "ref")
      {
        // Global elements were registered in the first pass, so the lookup succeeds regardless of
        // document order.
        XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
        XdiNamedElement resolved = xsn.getElement(getLocalName(value).intern());
        if (resolved != null)
          xdiElemRef.setRef(resolved);
        else
        {
          // An unresolved reference is error 1023 naming the ref attribute.
          error(1023, aLocalName, getXPath(xmlElem),
                getPathText(xmlElem));
        }
      }
      else
      {
        // nativeType is not allowed on an element reference
        if (aLocalName == "nativeType")
        {
          // A nativeType attribute on a reference is error 2007; if the handler does not throw,
          // the attribute is still kept as an other attribute.
          error(2007,
                ((Element)xmlElem).getAttribute("ref"),
                getXPath(xmlElem),
                getPathText(xmlElem));
        }
        xdiElemRef.addOtherAttribute(attr.getNodeName(), value);
      }
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      String ePrefix = getPrefix(elem);
      if( !(belongsToXmlSchemaNS(ePrefix) || belongsToXdiSchemaNS(ePrefix)) )
      {
        error(1027, elem.getNodeName(), "element", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if( eLocalName == "annotation" )
      {
        // Parsing with the reference as context would let a nested nativeType attach to it, hence
        // the explicit check below.
        xdiElemRef.addOtherNode(parseOtherNode(elem, xdiElemRef));
        // nativeType declarations are not allowed on an element reference
        NodeList ntDecls =
          ((Element)elem).getElementsByTagNameNS("http://www.gallerel.com/2001/XDISchema", "nativeType");
        if (ntDecls.getLength() != 0)
            error(2007,
                  ((Element)xmlElem).getAttribute("ref"),
                  getXPath(elem), getPathText(elem));
      }
    }

    xdiElemRef.setBuildStatus(19);

    return xdiElemRef;
  }

  /**
   * Fills a registered placeholder or a new local element from its attributes and children, then
   * adds defaults: a copy of the default native type when native handling is on, and anyType when
   * no type was given.
   */
  private XdiNamedElement parseNamedElement(Node xmlElem, XdiNamedElement xdiNamedElem)
    throws XdiSchemaException
  {
    if( xdiNamedElem == null )
      xdiNamedElem = new XdiNamedElement();
    xdiNamedElem.setDomNode(xmlElem);
    xdiNamedElem.setTargetNS(m_mainXdiSchemaNode.getTargetNS());
    xdiNamedElem.setQualified(m_mainXdiSchemaNode.getElemQualified());

    XdiNativeFacet nativeOccurs = null;
    Node nativeOccursXmlElem = null;
    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();

      if (aPrefix != null &&
         !belongsToXmlSchemaNS(aPrefix) &&
         !belongsToXdiSchemaNS(aPrefix))
      {
        // xml:lang
        xdiNamedElem.addOtherAttribute(attr.getNodeName(), value);
        continue;
      }

      String aLocalName = getLocalName(attr).intern();
      // Every attribute is handled in its own try block; a rejected one is reported as error 1023
      // and parsing continues with the next.
      try
      {
        if (aLocalName == "default")
        {
          xdiNamedElem.setDefaultValue(value);
        }
        else if (aLocalName == "fixed") {
          xdiNamedElem.setFixedValue(value);
        }
        else if (aLocalName == "id")
        {
          xdiNamedElem.setID(value);
        }
        else if (aLocalName == "minOccurs")
        {
          xdiNamedElem.setMinOccurs(value);
        }
        else if (aLocalName == "maxOccurs")
        {
          xdiNamedElem.setMaxOccurs(value);
        }
        else if (aLocalName == "name")
        {
          xdiNamedElem.setName(value);
        }
        else if (aLocalName == "type")
        {
          XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
          XdiAnyType aType = xsn.getType(getLocalName(value).intern(), "complexType");
          if (aType == null) {
            // An unresolved type is reported without setting a type, so the anyType default below
            // applies.
            error(1023, aLocalName, getXPath(xmlElem), getPathText(xmlElem));
          }
          else {
            xdiNamedElem.setType(aType);
          }
        }
        else if (aLocalName == "substitutionGroup")
        {
          // The full qualified value is passed, prefix included.
          xdiNamedElem.setSubstitGroup(m_mainXdiSchemaNode.getSubstitGroup(value));
        }
        else if( aLocalName == "xmlContent" )
          xdiNamedElem.setXmlContentVal(value);
        else if (aLocalName == "nativeType")
        {
          // A named nativeType is parsed on demand here because the document may declare it later;
          // parseNativeType returns an already built one unchanged.
          XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
          XdiNativeType ntype = (XdiNativeType)
            xsn.getType(getLocalName(value).intern(), "nativeType");
          if (ntype == null)
          {
            throw new XdiSchemaException();
          }
          ntype = parseNativeType(ntype.getDomNode(), ntype);
          // The NativeType should be independent from global NativeType
          xdiNamedElem.setNativeType(new XdiNativeType(ntype));
          m_hasNative = true;
        }
        else if( aLocalName == "nativeOccurs" )
        {
          // Applied only after the children, since a nested nativeType child may still replace the
          // native type.
          nativeOccurs = parseNativeFacetValue(value);
          nativeOccursXmlElem = xmlElem;
        }
        else if( aLocalName == "form" )
          xdiNamedElem.setQualified(value);
        else if( aLocalName == "nillable" )
          xdiNamedElem.setNillable(value);
        else
        {
          // xml:lang
          xdiNamedElem.addOtherAttribute(attr.getNodeName(), value);
        }
      }
      catch(XdiSchemaException e)
      {
        error(1023, aLocalName, getXPath(xmlElem), getPathText(xmlElem));
      }
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      String ePrefix = getPrefix(elem);
      if( !(belongsToXmlSchemaNS(ePrefix) || belongsToXdiSchemaNS(ePrefix)) )
      {
        // Children outside the two schema namespaces are error 1027 and skipped.
        error(1027, elem.getNodeName(), "element", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      // Inline type or nativeType children override any type or nativeType attribute.
      if (eLocalName == "complexType")
        xdiNamedElem.setType(parseComplexType(elem, null));
      else if (eLocalName == "simpleType")
        xdiNamedElem.setType(parseSimpleType(elem, null));
      else if (eLocalName == "nativeType")
        xdiNamedElem.setNativeType(parseNativeType(elem, null));
      else if (eLocalName == "annotation")
        xdiNamedElem.addOtherNode(parseOtherNode(elem, xdiNamedElem));
      else if( eLocalName == "unique" ||
               eLocalName == "key" ||
               eLocalName == "keyref" )
        xdiNamedElem.addOtherNode(parseOtherNode(elem, null));
      else
      {
        error(1027, eLocalName, "element", getXPath(xmlElem), getPathText(xmlElem));
      }
    }

    // Runs after the children so an inline native type wins over the default.
    if( m_hasNative && xdiNamedElem.getNativeType() == null )
    {
      // default native type
      xdiNamedElem.setNativeType(
        new XdiNativeType(m_defaultNativeType));
    }

    if( nativeOccurs != null )
    {
      // $$$ defer nativeOccurs property setting to here from xsd:element because
      // ref/type type's native facet is referenced by XdiNativeType.clone()
      try
      {
        xdiNamedElem.getNativeType().setFacet("nativeOccurs", nativeOccurs);
      }
      catch(XdiSchemaException e)
      {
        error(1023, "nativeOccurs",
              getXPath(nativeOccursXmlElem), getPathText(nativeOccursXmlElem));
      }
    }

    // No type attribute and no inline type gives anyType from the XML Schema built-ins.
    if( xdiNamedElem.getType() == null )
    {//$$$ default --> anyType $$$
      xdiNamedElem.setType(m_curSchemaInfoSet
                           .getXdiSchemaNodeByURI("http://www.w3.org/2001/XMLSchema")
                           .getType("anyType", "complexType"));
    }

    xdiNamedElem.setBuildStatus(19);

    return xdiNamedElem;
  }

  /**
   * Fills a complex type from id, name and mixed, then from its children: attributes, a content
   * model, or simpleContent/complexContent derivation; children must be in the XML Schema
   * namespace.
   */
  private XdiComplexType parseComplexType(Node xmlElem, XdiComplexType xdiType)
    throws XdiSchemaException
  {
    if( xdiType == null )
      xdiType = new XdiComplexType();
    xdiType.setDomNode(xmlElem);

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String aLocalName = getLocalName(attr).intern();
      String value = attr.getValue().intern();

      // Here only the XML Schema prefix counts; XDI-prefixed attributes are kept as other
      // attributes.
      if (aPrefix != null &&
          !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        xdiType.addOtherAttribute(attr.getNodeName(), value);
        continue;
      }

      if (aLocalName == "id")
        xdiType.setID(value);
      else if (aLocalName == "name")
        xdiType.setName(value);
      else if (aLocalName == "mixed") {
        xdiType.setMixed(value);
      }
      else
      {
        // xml.lang
        xdiType.addOtherAttribute(attr.getNodeName(), value);
      }
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/Schema namespace only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        // A child in another namespace is error 1027 and skipped.
        error(1027, elem.getNodeName(), "complexType", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if( eLocalName == "anyAttribute" )
          xdiType.addOtherNode(parseOtherNode(elem, null));
      else if( eLocalName == "annotation" )
          xdiType.addOtherNode(parseOtherNode(elem, xdiType));
      else if (eLocalName == "attribute")
          xdiType.addAttr(parseAttribute(elem, null));
      else if (eLocalName == "attributeGroup")
          xdiType.addAttr(parseAttrGroup(elem, null));
      else if (eLocalName == "group")
          xdiType.setChildElement(parseGroupReference(elem, null));
      else if (eLocalName == "sequence" || eLocalName == "choice")
          xdiType.setChildElement(parseSequenceChoice(elem, eLocalName));
      else if (eLocalName == "all")
          xdiType.setChildElement(parseAll(elem));
      // Derived Datatypes
      else if (eLocalName == "simpleContent")
          parseSimpleContent(elem, xdiType);
      else if (eLocalName == "complexContent")
          parseComplexContent(elem, xdiType);
      else 
      {
        error(1027, eLocalName, "complexType", getXPath(xmlElem), getPathText(xmlElem));
      }
    }
    xdiType.setBuildStatus(19);
    return xdiType;
  }

  /**
   * Marks the type as simpleContent, keeps the wrapper's id, attributes and annotation in a void
   * node, and passes restriction or extension on with the context literal "simpleContent".
   */
  private void parseSimpleContent(Node xmlElem, XdiComplexType ctype)
    throws XdiSchemaException
  {
    // parseRestriction and parseExtension set the DOM node again, so the type ends up pointing at
    // the innermost derivation element.
    ctype.setDomNode(xmlElem);
    ctype.setContent("simpleContent");

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    // The void node lets the wrapper element and its attributes be reproduced from the model.
    XdiNode otherNode = new XdiVoidNode();
    otherNode.setName("simpleContent");
    ctype.addOtherNode(otherNode);
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String aLocalName = getLocalName(attr).intern();
      String value = attr.getValue().intern();

      if (aPrefix != null &&
          !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        otherNode.addOtherAttribute(attr.getNodeName(), value);
        continue;
      }

      if (aLocalName == "id")
          otherNode.setID(value);
      else
          otherNode.addOtherAttribute(attr.getNodeName(), value);
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      String ePrefix = getPrefix(elem);
      String eLocalName = getLocalName(elem).intern();
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        error(1027, elem.getNodeName(), "simpleType", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      else if (eLocalName == "annotation")
        otherNode.addOtherNode(parseOtherNode(elem, null));
      else if( eLocalName == "restriction" )
        parseRestriction(elem, "simpleContent", ctype);
      else if(eLocalName == "extension")
	parseExtension(elem, "simpleContent", ctype);
      else
        error(1027, eLocalName, "simpleContent", getXPath(xmlElem), getPathText(xmlElem));
    }
  }

  /**
   * Same as parseSimpleContent for complexContent, with the context literal "complexContent".
   */
  private void parseComplexContent(Node xmlElem, XdiComplexType ctype)
    throws XdiSchemaException
  {
    ctype.setDomNode(xmlElem);
    ctype.setContent("complexContent");

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    XdiNode otherNode = new XdiVoidNode();
    otherNode.setName("complexContent");
    ctype.addOtherNode(otherNode);
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String aLocalName = getLocalName(attr).intern();
      String value = attr.getValue().intern();

      if (aPrefix != null &&
          !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        otherNode.addOtherAttribute(attr.getNodeName(), value);
        continue;
      }

      if (aLocalName == "id")
          otherNode.setID(value);
      else
          otherNode.addOtherAttribute(attr.getNodeName(), value);
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        error(1027, elem.getNodeName(), "simpleType", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if (eLocalName == "annotation")
          otherNode.addOtherNode(parseOtherNode(elem, null));
      else if( eLocalName == "restriction" )
        parseRestriction(elem, "complexContent", ctype);
      else if(eLocalName == "extension")
	parseExtension(elem, "complexContent", ctype);
      else
        error(1027, eLocalName, "complexContent", getXPath(xmlElem), getPathText(xmlElem));
    }
  }

  /*
  <complexType name="simpleExplicitGroup">
    <sequence>
      <element ref="sai:minLength" minOccurs="0"/>
      <element ref="sai:maxLength" minOccurs="0"/>
      <element ref="sai:enumeration"  minOccurs="0" maxOccurs="unbounded"/>
    </sequence>
  </complexType>

  <element name="restriction" type="sai:restrictionType"/>
  <complexType name="restrictionType">
    <complexContent>
      <extension base="sai:typeDefParticle">
        <group ref="sai:simpleExplicitGroup" minOccurs="0"/>
        <attribute name="base" type="sai:QName" use="required"/>
      </extension>
    </complexContent>
  </complexType>
  */
  private void parseRestriction(Node xmlElem, String contextStr, XdiAnyType typeNode)
    throws XdiSchemaException
  {
    // Sets the base and applies children allowed in the given context; contextStr is compared with
    // ==, so callers must pass one of the string literals used here.
    typeNode.setDomNode(xmlElem);
    typeNode.setDerivedBy("restriction");

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    XdiNode otherNode = new XdiVoidNode();
    otherNode.setName("restriction");
    typeNode.addOtherNode(otherNode);
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String aLocalName = getLocalName(attr).intern();
      String value = attr.getValue().intern();

      if (aPrefix != null &&
          !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        otherNode.addOtherAttribute(attr.getNodeName(), value);
        continue;
      }

      if (aLocalName == "id")
          otherNode.setID(value);
      else if (aLocalName == "base") {
	// simpleType context looks the base up among simple types, every other context among complex
	// types.
	XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
        if( contextStr == "simpleType" )
          typeNode.setBase(xsn.getType(getLocalName(value).intern(), "simpleType"));
        else
          typeNode.setBase(xsn.getType(getLocalName(value).intern(), "complexType"));
      }
      else
          otherNode.addOtherAttribute(attr.getNodeName(), value);
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/Schema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        error(1027, elem.getNodeName(), "simpleType", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if (eLocalName == "annotation")
        otherNode.addOtherNode(parseOtherNode(elem, null));
      else
      {
        // Attribute declarations belong to the content derivations only.
        if( contextStr == "simpleContent" || contextStr == "complexContent" )
        {
          if( eLocalName == "attribute" )
          {
            ((XdiComplexType)typeNode).addAttr(parseAttribute(elem, null));
            continue;
          }
          else if( eLocalName == "attributeGroup" )
          {
            ((XdiComplexType)typeNode).addAttr(parseAttrGroup(elem, null));
            continue;
          }
          else if( eLocalName == "anyAttribute" )
          {
            otherNode.addOtherNode(parseOtherNode(elem, null));
            continue;
          }
        }
        if( contextStr == "simpleContent" || contextStr == "simpleType" )
        {
          if( eLocalName == "simpleType" )
          {
            // An inline simpleType becomes the base.
            typeNode.setBase(parseSimpleType(elem, null));
            continue;
          }
          else if( eLocalName == "enumeration" )
          {
            // Enumeration children are accepted but not recorded in the model.
            continue;
          }
          else if( eLocalName == "minExclusive" ||
                   eLocalName == "minInclusive" ||
                   eLocalName == "maxExclusive" ||
                   eLocalName == "maxInclusive" ||
                   eLocalName == "totalDigits" ||
                   eLocalName == "fractionDigits" ||
                   eLocalName == "length" ||
                   eLocalName == "minLength" ||
                   eLocalName == "maxLength" ||
                   eLocalName == "whiteSpace" ||
                   eLocalName == "pattern" )
          {
            // For a complex type (node type 1), the base chain is followed past complex types; a
            // new simple type is built on the first non-complex base, or on the default string
            // type when the chain ends, and the facet goes on that new type.
            XdiSimpleType sType = null;
	    if( typeNode.getNodeType() == 1 )
	    {// complex type: find the first non-complex base type
              XdiAnyType bType = typeNode;
              while( bType != null &&
                     bType.getNodeType() == 1 )
                bType = bType.getBase();
              sType = new XdiSimpleType();
              if( bType != null )
                sType.setBase(bType);
              else
                sType.setBase(m_defaultType);
            }
	    else
              sType = (XdiSimpleType)typeNode;
            // parseFacet returns the facet's value attribute, or null when there is none.
            sType.setFacet(eLocalName, parseFacet(elem, eLocalName, typeNode));
            continue;
          }
        }
        // Content models are allowed only in complexContent.
        if( contextStr == "complexContent" )
        {
            if( eLocalName == "group" )
            {
              ((XdiComplexType)typeNode).setChildElement(parseGroupReference(elem, null));
              continue;
            }
            else if( eLocalName == "all" )
            {
              ((XdiComplexType)typeNode).setChildElement(parseAll(elem));
              continue;
            }
            else if( eLocalName == "choice" || eLocalName == "sequence" )
            {
              ((XdiComplexType)typeNode).setChildElement(parseSequenceChoice(elem, eLocalName));
              continue;
            }
        }
        // Anything not matched above is error 1027 in the restriction context.
        error(1027, eLocalName, "restriction", getXPath(xmlElem), getPathText(xmlElem));
      }
    }
  }

  /**
   * Records the base and the added attributes or content model; unlike restriction, the base is
   * looked up among complex types in every context.
   */
  private void parseExtension(Node xmlElem, String contextStr, XdiComplexType typeNode)
    throws XdiSchemaException
  {
    typeNode.setDomNode(xmlElem);
    typeNode.setDerivedBy("extension");

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    XdiNode otherNode = new XdiVoidNode();
    otherNode.setName("extension");
    typeNode.addOtherNode(otherNode);
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();
      if (aPrefix != null && !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        otherNode.addOtherAttribute(attr.getNodeName(), value);
      }
      else
      {
        String aLocalName = getLocalName(attr).intern();

        if (aLocalName == "id")
          otherNode.setID(value);
        else if (aLocalName == "base") {
	  XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
	  typeNode.setBase(xsn.getType(getLocalName(value).intern(), "complexType"));
        }
        else
          otherNode.addOtherAttribute(attr.getNodeName(), value);
      }
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/Schema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        error(1027, elem.getNodeName(), "simpleType", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      // Annotation and anyAttribute are kept as opaque nodes.
      if(eLocalName == "annotation" || eLocalName == "anyAttribute" )
        otherNode.addOtherNode(parseOtherNode(elem, null));
      else if( eLocalName == "attribute" )
        typeNode.addAttr(parseAttribute(elem, null));
      else if( eLocalName == "attributeGroup" )
        typeNode.addAttr(parseAttrGroup(elem, null));
      else
      {
        if( contextStr == "complexContent" )
        {
          if( eLocalName == "group" )
          {
            typeNode.setChildElement(parseGroupReference(elem, null));
            continue;
          }
          else if( eLocalName == "all" )
          {
            typeNode.setChildElement(parseAll(elem));
            continue;
          }
          else if( eLocalName == "choice" || eLocalName == "sequence" )
          {
            typeNode.setChildElement(parseSequenceChoice(elem, eLocalName));
            continue;
          }
        }
        // Anything else is error 1027, reported with the context name "restriction".
        error(1027, eLocalName, "restriction", getXPath(xmlElem), getPathText(xmlElem));
      }
    }
  }

  /**
   * Records the facet element as a void node on the type, keeping id and other attributes, and
   * returns its value attribute; it also sets the type's DOM node to the facet element.
   */
  private String parseFacet(Node xmlElem, String name, XdiNode typeNode)
    throws XdiSchemaException
  {
    typeNode.setDomNode(xmlElem);

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    XdiNode otherNode = new XdiVoidNode();
    otherNode.setName(name);
    typeNode.addOtherNode(otherNode);
    String ret = null;
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();
      if (aPrefix != null && !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        otherNode.addOtherAttribute(attr.getNodeName(), value);
      }
      else {
        String aLocalName = getLocalName(attr).intern();

        if (aLocalName == "id")
          otherNode.setID(value);
        else if (aLocalName == "value")
          ret = value;
        else
          otherNode.addOtherAttribute(attr.getNodeName(), value);
      }
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/Schema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        error(1027, elem.getNodeName(), name, getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if (eLocalName == "annotation")
          otherNode.addOtherNode(parseOtherNode(elem, null));
      else
          error(1027, eLocalName, name, getXPath(xmlElem), getPathText(xmlElem));
    }

    return ret;
  }

  /**
   * Fills a simple type from name and id, then applies restriction, list or union children; a
   * failure inside a derivation is reported as error 1015 and the next child is parsed.
   */
  private XdiSimpleType parseSimpleType(Node xmlElem, XdiSimpleType xdiType)
    throws XdiSchemaException
  {
    if( xdiType == null ) xdiType = new XdiSimpleType();
    xdiType.setDomNode(xmlElem);

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();
      if (aPrefix != null && !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        xdiType.addOtherAttribute(attr.getNodeName(), value);
      }
      else {
        String aLocalName = getLocalName(attr).intern();

        if (aLocalName == "name")
          xdiType.setName(value);
        else if (aLocalName == "id")
          xdiType.setID(value);
        else {
          // Other unprefixed attributes are stored under their local name.
          xdiType.addOtherAttribute(aLocalName, value);
        }
      }
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/Schema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        error(1027, elem.getNodeName(), "simpleType", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if (eLocalName == "annotation")
          xdiType.addOtherNode(parseOtherNode(elem, null));
      else {
        try {
	  if( eLocalName == "restriction" )
            parseRestriction(elem, "simpleType", xdiType);
          else if( eLocalName == "list" )
            parseList(elem, xdiType);
          else if( eLocalName == "union" )
            parseUnion(elem, xdiType);
        }
        catch(XdiSchemaException e)
        {
          error(1015, eLocalName, "simpleType", getXPath(xmlElem), getPathText(xmlElem));
        }
      }
    }

    xdiType.setBuildStatus(19);
    return xdiType;
  }

  /**
   * Marks the type as derived by list and adds the item type, from itemType or an inline
   * simpleType, as a member type.
   */
  private void parseList(Node xmlElem, XdiSimpleType typeNode)
    throws XdiSchemaException
  {
    typeNode.setDomNode(xmlElem);

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    typeNode.setDerivedBy("list");
    XdiNode otherNode = new XdiVoidNode();
    otherNode.setName("list");
    typeNode.addOtherNode(otherNode);
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();
      if (aPrefix != null && !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        otherNode.addOtherAttribute(attr.getNodeName(), value);
      }
      else
      {
        String aLocalName = getLocalName(attr).intern();

        if (aLocalName == "id")
          otherNode.setID(value);
        else if (aLocalName == "itemType")
        {
          // The item type is looked up through the prefix of its qualified name.
          XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
          typeNode.addMemberType((XdiSimpleType)
            xsn.getType(getLocalName(value).intern(), "simpleType"));
        }
      }
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/Schema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        error(1027, elem.getNodeName(), "list", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if (eLocalName == "annotation")
        otherNode.addOtherNode(parseOtherNode(elem, null));
      else {
        try {
          if (eLocalName == "simpleType")
            typeNode.addMemberType(parseSimpleType(elem, null));
        }
        catch(XdiSchemaException e)
        {
          error(1015, eLocalName, "list", getXPath(xmlElem), getPathText(xmlElem));
        }
      }
    }
  }

  /**
   * Marks the type as derived by union and adds each member type, from memberTypes and from inline
   * simpleType children.
   */
  private void parseUnion(Node xmlElem, XdiSimpleType typeNode)
    throws XdiSchemaException
  {
    typeNode.setDomNode(xmlElem);

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    typeNode.setDerivedBy("union");
    XdiNode otherNode = new XdiVoidNode();
    otherNode.setName("union");
    typeNode.addOtherNode(otherNode);
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();
      if (aPrefix != null && !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        otherNode.addOtherAttribute(attr.getNodeName(), value);
      }
      else {
        String aLocalName = getLocalName(attr).intern();
        if (aLocalName == "id")
          otherNode.setID(value);
        else if (aLocalName == "memberTypes")
        {
          StringTokenizer stz;
          // With any comma the list is split on commas only and tokens are not trimmed; otherwise
          // it is split on whitespace, so "a b" gives "a" and "b".
          if( value.indexOf(",") != -1 )
            stz = new StringTokenizer(value, ",");
          else
            stz = new StringTokenizer(value);
          while( stz.hasMoreTokens() )
          {
            String token = stz.nextToken();
            XdiSchemaNode xsn = getXdiSchemaNodeByQName(token);
            typeNode.addMemberType((XdiSimpleType)
              xsn.getType(getLocalName(token).intern(), "simpleType"));
          }
        }
      }
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/Schema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        error(1027, elem.getNodeName(), "simpleType", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if (eLocalName == "annotation")
        otherNode.addOtherNode(parseOtherNode(elem, null));
      else if (eLocalName == "simpleType")
        typeNode.addMemberType(parseSimpleType(elem, null));
    }
  }

  // xsd:group/@ref is treated by parseGroupReference()
  private XdiNamedGroup parseNamedGroup(Node xmlElem, XdiNamedGroup xdiNamedGroup)
    throws XdiSchemaException
  {
    // Declares a named group, from its name and its choice, sequence or all child; ref values are
    // resolved through their prefix's schema.
    if( xdiNamedGroup == null )
      xdiNamedGroup = new XdiNamedGroup();
    xdiNamedGroup.setDomNode(xmlElem);

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();
      if (aPrefix != null &&
	  !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        xdiNamedGroup.addOtherAttribute(attr.getNodeName(), value);
      }
      else
      {
        String aLocalName = getLocalName(attr).intern();
        if( aLocalName == "name" )
          xdiNamedGroup.setName(value);
        else if( aLocalName == "ref" )
        {
	  XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
          xdiNamedGroup.setRef(
            xsn.getGroup(getLocalName(value).intern()));
        }
      }
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/Schema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        error(1027, elem.getNodeName(), "simpleType", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if (eLocalName == "annotation")
        xdiNamedGroup.addOtherNode(parseOtherNode(elem, null));
      else if( eLocalName == "choice" || eLocalName == "sequence" )
        xdiNamedGroup.setRealGroup(parseSequenceChoice(elem, eLocalName));
      else if( eLocalName == "all" )
        xdiNamedGroup.setRealGroup(parseAll(elem));
      else
      {
        error(1027, eLocalName, "group", getXPath(xmlElem), getPathText(xmlElem));
      }
    }

    xdiNamedGroup.setBuildStatus(19);
    return xdiNamedGroup;
  }

  // xsd:group/@ref is treated by parseGroupReference()
  private XdiGroupReference parseGroupReference(Node xmlElem, XdiGroupReference xdiGroupRef)
    throws XdiSchemaException
  {
    // A group reference with occurrence bounds; only annotation children are allowed.
    if( xdiGroupRef == null )
      xdiGroupRef = new XdiGroupReference();
    xdiGroupRef.setDomNode(xmlElem);

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();
      if (aPrefix != null &&
	  !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        xdiGroupRef.addOtherAttribute(attr.getNodeName(), value);
      }
      else
      {
        String aLocalName = getLocalName(attr).intern();
        if( aLocalName == "ref" )
        {
	  XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
          xdiGroupRef.setRef(
            xsn.getGroup(getLocalName(value).intern()));
        }
        else if (aLocalName == "minOccurs")
          xdiGroupRef.setMinOccurs(value);
        else if (aLocalName == "maxOccurs")
          xdiGroupRef.setMaxOccurs(value);
      }
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/Schema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        error(1027, elem.getNodeName(), "simpleType", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if (eLocalName == "annotation")
        xdiGroupRef.addOtherNode(parseOtherNode(elem, null));
      else {
        error(1027, eLocalName, "group", getXPath(xmlElem), getPathText(xmlElem));
      }
    }

    xdiGroupRef.setBuildStatus(19);
    return xdiGroupRef;
  }

  // Create a real group XdiRealGroup and set children content
  private XdiRealGroup parseAll(Node xmlElem)
    throws XdiSchemaException
  {
    // Builds an all group; minOccurs must be "0" or "1" and maxOccurs "1", and any other value
    // becomes error 1023 through the local throw and catch.
    XdiRealGroup xdiAll = new XdiRealGroup("all");

    xdiAll.setDomNode(xmlElem);

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();
      if (aPrefix != null && !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        xdiAll.addOtherAttribute(attr.getNodeName(), value);
      }
      else
      {
        String aLocalName = getLocalName(attr).intern();

        if (aLocalName == "id")
          xdiAll.setID(value);
        else
        {
          try
          {
            if (aLocalName == "minOccurs")
            {
              if( value.equals("1") || value.equals("0") )
                xdiAll.setMinOccurs(value);
              else
                throw new XdiSchemaException();
            }
            else if (aLocalName == "maxOccurs")
            {
              if( value.equals("1") )
                xdiAll.setMaxOccurs(value);
              else
                throw new XdiSchemaException();
            }
          }
          catch(XdiSchemaException e)
          {
            error(1023, aLocalName, getXPath(xmlElem), getPathText(xmlElem));
          }
        }
      }
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/Schema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        error(1027, elem.getNodeName(), "all", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if (eLocalName == "annotation")
        xdiAll.addOtherNode(parseOtherNode(elem, null));
      else if (eLocalName == "element")
        xdiAll.add(parseElement(elem));
      else {
        error(1027, eLocalName, "all", getXPath(xmlElem), getPathText(xmlElem));
      }
    }

    return xdiAll;
  }

  // Create a real group (choice, sequence) XdiRealGroup
  // and set children content
  private XdiRealGroup parseSequenceChoice(Node xmlElem, String sTag)
    throws XdiSchemaException
  {
    // Builds a sequence or choice group; sTag is the model name and the context for error
    // messages.
    XdiRealGroup xdiRG = new XdiRealGroup(sTag);

    xdiRG.setDomNode(xmlElem);

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();
      if (aPrefix != null && !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        xdiRG.addOtherAttribute(attr.getNodeName(), value);
      }
      else
      {
        String aLocalName = getLocalName(attr).intern();

        if (aLocalName == "id")
          xdiRG.setID(value);
        else if (aLocalName == "minOccurs")
          xdiRG.setMinOccurs(value);
        else if (aLocalName == "maxOccurs")
          xdiRG.setMaxOccurs(value);
      }
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/Schema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        error(1027, elem.getNodeName(), sTag, getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if (eLocalName == "annotation")
        xdiRG.addOtherNode(parseOtherNode(elem, null));
      else if( eLocalName == "any" )
        xdiRG.addOtherNode(parseOtherNode(elem, null));
      else if (eLocalName == "element")
        xdiRG.add(parseElement(elem));
      else if (eLocalName == "group")
        xdiRG.add(parseGroupReference(elem, null));
      else if (eLocalName == "sequence" || eLocalName == "choice")
        xdiRG.add(parseSequenceChoice(elem, eLocalName));
      else {
        error(1027, eLocalName, sTag, getXPath(xmlElem), getPathText(xmlElem));
      }
    }

    xdiRG.setBuildStatus(19);
    return xdiRG;
  }

  /**
   * Declares an attribute group or references one, and collects nested attributes and groups as
   * its members.
   */
  private XdiAttrGroup parseAttrGroup(Node xmlElem, XdiAttrGroup xdiGroup)
    throws XdiSchemaException
  {
    if( xdiGroup == null )
      xdiGroup = new XdiAttrGroup();
    xdiGroup.setDomNode(xmlElem);

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++)
    {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();
      if (aPrefix != null && !belongsToXmlSchemaNS(aPrefix))
      {
        // xml:lang
        xdiGroup.addOtherAttribute(attr.getNodeName(), value);
      }
      else
      {
        String aLocalName = getLocalName(attr).intern();				

        if (aLocalName == "id")
          xdiGroup.setID(value);
        else if (aLocalName == "name")
          xdiGroup.setName(value);
        else if (aLocalName == "ref")
        {
	  XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
          xdiGroup.setRef(
            xsn.getAttrGroup(getLocalName(value).intern()));
        }
      }
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/Schema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXmlSchemaNS(ePrefix) )
      {
        error(1027, elem.getNodeName(), "attributeGroup", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if( eLocalName == "annotation" || eLocalName == "anyAttribute" )
        xdiGroup.addOtherNode(parseOtherNode(elem, null));
      else if (eLocalName == "attribute")
        xdiGroup.addAttribute(parseAttribute(elem, null));
      else if (eLocalName == "attributeGroup")
        xdiGroup.addAttribute(parseAttrGroup(elem, null));
      else {
        error(1027, eLocalName, "attributeGroup", getXPath(xmlElem), getPathText(xmlElem));
      }
    }

    xdiGroup.setBuildStatus(19);
    return xdiGroup;
  }

  /*
    <element name="anyAttribute" type="sai:wildcardType" substitutionGroup="sai:wildcard"/>
    <element name="attribute" type="sai:attribute" substitutionGroup="sai:particle"/>
    <complexType name="attribute">
      <complexContent>
        <extension base="sai:typeDefParticle">
          <sequence>
            <element ref="sai:simpleType" minOccurs="0" />
          </sequence>
        </extension>
      </complexContent>
    </complexType>
    <attributeGroup name="defRef">
      <attribute name="name" type="sai:NCName" use="optional"/>
      <attribute name="ref" type="sai:QName" use="optional"/>
      <attributeGroup ref="sai:defAttrs"/>
    </attributeGroup>

    <attributeGroup name="defAttrs">
      <attribute name="type" type="sai:QName" use="optional"/>
      <attribute name="use" use="optional" default="optional">
        <simpleType>
          <restriction base="NMTOKEN">
            <enumeration value="required"/>
            <enumeration value="optional"/>
            <enumeration value="default"/>
          </restriction>
        </simpleType>
      </attribute>
      <attribute name="default" type="CDATA" use="optional"/>
      <attribute name="fixed" type="CDATA" use="optional"/>
      <attribute name="form" use="optional">
        <simpleType>
          <restriction base="NMTOKEN">
            <enumeration value="qualified"/>
            <enumeration value="unqualified"/>
          </restriction>
        </simpleType>
      </attribute>
    </attributeGroup>

    <complexType name="typeDefParticle" abstract="true">
      <complexContent>
        <extension base="sai:typeDefBase">
          <sequence>
            <element ref="sai:xdiNodeProps"  minOccurs="0"/>
          </sequence>
          <attributeGroup ref="sai:defRef"/>
        </extension>
      </complexContent>
    </complexType>
  */
  private XdiAttribute parseAttribute(Node xmlElem, XdiAttribute xdiAttr)
    throws XdiSchemaException
  {
    // Fills an attribute from its attributes and children, then adds defaults: a copy of the
    // default native type when native handling is on, and anySimpleType when no type was given.
    if( xdiAttr == null )
      xdiAttr = new XdiAttribute();
    xdiAttr.setDomNode(xmlElem);
    xdiAttr.setTargetNS(m_mainXdiSchemaNode.getTargetNS());
    // Qualification comes from attributeFormDefault; a form attribute overrides it.
    xdiAttr.setQualified(m_mainXdiSchemaNode.getAttrQualified());

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++) {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();

      if (aPrefix != null &&
          !belongsToXmlSchemaNS(aPrefix) &&
          !belongsToXdiSchemaNS(aPrefix))
      {
        // xml:lang
        xdiAttr.addOtherAttribute(attr.getNodeName(), value);
        continue;
      }

      String aLocalName = getLocalName(attr).intern();

      if (aLocalName == "ref") {
        XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
        xdiAttr.setRef(
          xsn.getAttribute(getLocalName(value).intern()));
      }
      else if (aLocalName == "name")
        xdiAttr.setName(value);
      else if (aLocalName == "default")
        xdiAttr.setDefaultValue(value);
      else if (aLocalName == "fixed")
        xdiAttr.setFixedValue(value);
      else if (aLocalName == "type")
      {
        XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
        XdiAnyType aType = (XdiAnyType)
          xsn.getNode(getLocalName(value).intern(), "simpleType");
        // The type must resolve to a simple type (node type 2); otherwise error 1023.
        if( aType == null || aType.getNodeType() != 2 )
        {// $$$ should be treated in resolve() $$$
          error(1023, aLocalName, getXPath(xmlElem), getPathText(xmlElem));
        }
        else
          xdiAttr.setType(aType);
      }
      else if (aLocalName == "use")
        xdiAttr.setUse(value);
      else if (aLocalName == "form")
        xdiAttr.setQualified(value);
      else if( aLocalName == "value" )
        xdiAttr.setValue(value);
      else if (aLocalName == "xmlContent")
        xdiAttr.setXmlContentVal(value);
      else if (aLocalName == "nativeType")
      {
        XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
        XdiNativeType ntype = (XdiNativeType)
          xsn.getType(getLocalName(value).intern(), "nativeType");
        // An unknown nativeType throws straight out of parseAttribute, since no try block
        // surrounds this loop.
        if( ntype == null )
          throw new XdiSchemaException();
        // A named native type is built on demand and copied, as for elements.
        ntype = parseNativeType(ntype.getDomNode(), ntype);
        // The NativeType should be independent from global NativeType
        xdiAttr.setNativeType(new XdiNativeType(ntype));
        m_hasNative = true;
      }
    }

    // An attribute needs a name or a ref; otherwise error 1011.
    if (xdiAttr.getName() == null &&
        xdiAttr.getRef() == null)
    {
      error(1011, "", "attribute", getXPath(xmlElem), getPathText(xmlElem));
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/[Schema,XDISchema] namespaces only)
      String ePrefix = getPrefix(elem);
      if( !(belongsToXmlSchemaNS(ePrefix) || belongsToXdiSchemaNS(ePrefix)))
      {
        error(1027, elem.getNodeName(), "attribute", getXPath(xmlElem), getPathText(xmlElem));
        continue;
      }
      String eLocalName = getLocalName(elem).intern();
      if (eLocalName == "annotation")
          xdiAttr.addOtherNode(parseOtherNode(elem, xdiAttr));
      else if( eLocalName == "simpleType" )
          xdiAttr.setType(parseSimpleType(elem, null));
      else if( eLocalName == "nativeType" )
          xdiAttr.setNativeType(parseNativeType(elem, null));
      else {
        error(1027, eLocalName, "attribute", getXPath(xmlElem), getPathText(xmlElem));
      }
    }

    // Runs after the children so an inline nativeType wins over the default.
    if( m_hasNative && xdiAttr.getNativeType() == null )
    {
      // default native type
      xdiAttr.setNativeType(
        new XdiNativeType(m_defaultNativeType));
    }

    if( xdiAttr.getType() == null )
    {//$$$ default --> anySimpleType $$$
      xdiAttr.setType(m_curSchemaInfoSet
                      .getXdiSchemaNodeByURI("http://www.w3.org/2001/XMLSchema")
                      .getType("anySimpleType", "simpleType"));
    }

    xdiAttr.setBuildStatus(19);
    return xdiAttr;
  }

  /**
   * Copies an element into a void node, keeping every attribute verbatim and nesting children
   * recursively; with a context, an xdi nativeType child sets the particle's native type and a
   * validation child sets the complex type's validation, at any depth of the annotation.
   */
  private XdiNode
  parseOtherNode(Node xmlElem, XdiNode contextNode)
    throws XdiSchemaException
  {
      XdiNode xdiNode = new XdiVoidNode();
      xdiNode.setName(xmlElem.getNodeName());

      NamedNodeMap map = xmlElem.getAttributes();
      int nAttr = map.getLength();
      for (int i = 0; i < nAttr; i++) {
          Attr attr = (Attr)map.item(i);
          String name = attr.getNodeName().intern();
          String value = attr.getValue().intern();
          xdiNode.addOtherAttribute(name, value);
      }

      NodeList list = xmlElem.getChildNodes();
      int nChildren = list.getLength();
      for( int i=0; i<nChildren; i++ )
      {
          Node elem = list.item(i);
          if( elem.getNodeType() != Node.ELEMENT_NODE )
              continue;
          // Check namespace (allow 2001/[Schema,XDISchema] namespaces only)
          String ePrefix = getPrefix(elem);
          if( !(belongsToXmlSchemaNS(ePrefix) || belongsToXdiSchemaNS(ePrefix)))
          {
              error(1027, elem.getNodeName(), xmlElem.getNodeName(), getXPath(xmlElem), getPathText(xmlElem));
              continue;
          } 
          String eLocalName = getLocalName(elem).intern();
          boolean otherNode = false;
          // Without a context, every child becomes a nested opaque node.
          if( contextNode == null )
              otherNode = true;
          else
          if( eLocalName == "nativeType" &&
              contextNode instanceof XdiParticle )
          {
              ((XdiParticle)contextNode).setNativeType(parseNativeType(elem, null));
          }
          else if( eLocalName == "validation" &&
                   contextNode instanceof XdiComplexType )
          {
            ((XdiComplexType)contextNode).setValidation(parseValidation(elem, null));
          }
          else
              otherNode = true;
          // The context passes down, so appinfo under annotation can still deliver a nativeType to
          // the particle.
          if( otherNode )
              xdiNode.addOtherNode(parseOtherNode(elem, contextNode));
      }
      xdiNode.setBuildStatus(19);
      return xdiNode;
  }
  
  /**
   * Builds a native type from its attributes and XDI facet children; status 19 makes repeat calls
   * return the built type, so a global native type used by several declarations is parsed once.
   */
  private XdiNativeType parseNativeType(Node xmlElem, XdiNativeType xdiNode)
    throws XdiSchemaException
  {
    if( xdiNode == null )
      xdiNode = new XdiNativeType();
    if( xdiNode.getBuildStatus() == 19 )
      return xdiNode;
    xdiNode.setDomNode(xmlElem);

    // The document's justificationDefault comes first so an explicit justification facet can
    // override it.
    if( m_curSchemaInfoSet.getJustificationDefault() != null )
      xdiNode.setJustification(m_curSchemaInfoSet.getJustificationDefault());

    m_hasNative = true;

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++)
    {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();
      // Unprefixed and XDI-prefixed attributes are interpreted; any other attribute is kept
      // verbatim.
      if( aPrefix == null || belongsToXdiSchemaNS(aPrefix) )
      {
        String aLocalName = getLocalName(attr).intern();

        if( aLocalName == "name" )
          xdiNode.setName(value);
        else if( aLocalName == "id" )
          xdiNode.setID(value);
        else if( aLocalName == "base" )
        {
	  XdiSchemaNode xsn = getXdiSchemaNodeByQName(value);
	  XdiAnyType baseType = xsn.getType(getLocalName(value).intern(), "nativeType");
          if( baseType == null ) 
          { // Check xdi builtin datatypes for not correct prefix like xdi:...
            // A base not found through its prefix is looked up by local name among the XDI
            // built-ins.
            baseType = m_curSchemaInfoSet
              .getXdiSchemaNodeByURI("http://www.gallerel.com/2001/XDISchema").getType(getLocalName(value), "nativeType");
          }
          if( baseType == null )
            error(1023, aLocalName, getXPath(xmlElem), getPathText(xmlElem));
	  else
            xdiNode.setBase(baseType);
        }
      }
      else
        xdiNode.addOtherAttribute(attr.getNodeName(), value);
    }
    // Without a base the native type derives from the default string native type.
    if( xdiNode.getBase() == null )
    {// use xdi:string
      xdiNode.setBase(m_defaultNativeType);
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE )
        continue;
      // Check namespace (allow 2001/XDISchema namespaces only)
      String ePrefix = getPrefix(elem);
      // not allowed xsd namespace
      if( !belongsToXdiSchemaNS(ePrefix) )
        continue;
      String eLocalName = getLocalName(elem).intern();

      // a. startDelim, endDelim, [childstartDelim, childEndDelim]
      // b. length, offset, precision, justification, padding, 
      // c. nativeOccurs, filler
      // d. str, num, fix
      try
      {
        // decimalFormat contributes three facets, each from its own attribute.
        if(eLocalName == "decimalFormat")
        {
          setFacetByAttribute(elem, "notation", "notation", xdiNode);
          setFacetByAttribute(elem, "minTotalDigit",
                              "minTotalDigit", xdiNode);
          setFacetByAttribute(elem, "maxTotalDigit",
                              "maxTotalDigit", xdiNode);
        }
        else
        {
          // Any other child contributes a facet named after its local name from its value
          // attribute; for example startDelim with value "[" sets facet startDelim to "[".
          setFacetByAttribute(elem, "value", eLocalName, xdiNode);
          // length also carries justification and padding, each stored as its own facet.
          if( eLocalName == "length" )
          {
              setFacetByAttribute(elem, "justification", "justification", xdiNode);
              setFacetByAttribute(elem, "padding", "padding", xdiNode);
          }
        }
      }
      catch(XdiSchemaException e)
      {
        // A facet that fails to parse is error 1015 and the next child is handled.
        error(1015, eLocalName, "nativeType", getXPath(xmlElem), getPathText(xmlElem));
      }
    }
    xdiNode.setBuildStatus(19);
    return xdiNode;
  }
  
  /**
   * Does nothing when the attribute is missing; a present value goes through parseNativeFacetValue
   * and replaces the facet of that name.
   */
  private void
  setFacetByAttribute(Node elem, String attrname, String facetname, XdiNativeType xdiNode)
    throws XdiSchemaException
  {
      String val = getAttribute(
          elem, attrname);
      if( val != null ){
          XdiNativeFacet nfacet = parseNativeFacetValue(val);
          xdiNode.setFacet(facetname, nfacet);
      }
  }
  
  /**
   * Builds a validation node: every attribute is kept verbatim, and only XDI occurs children are
   * interpreted.
   */
  private XdiValidation
  parseValidation(Node xmlElem, XdiValidation xdiNode)
    throws XdiSchemaException
  {
    if( xdiNode == null )
      xdiNode = new XdiValidation();
    if( xdiNode.getBuildStatus() == 19 )
      return xdiNode;
    xdiNode.setDomNode(xmlElem);

    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++)
    {
      Attr attr = (Attr)map.item(i);
      String value = attr.getValue().intern();
        xdiNode.addOtherAttribute(attr.getNodeName(), value);
    }

    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE)
        continue;
      // Check namespace (allow 2001/XDISchema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXdiSchemaNS(ePrefix) ) 
      {
        // Children in other namespaces are reported as error 1027.
        error(1027, elem.getNodeName(),
              "validation", getXPath(elem), getPathText(elem));
      }
      else
      {
        String eLocalName = getLocalName(elem).intern();
        if( eLocalName == "occurs" )
          xdiNode.setOccurs(parseOccurs(elem));
        else
          error(1027, eLocalName,
                "validation", getXPath(xmlElem), getPathText(xmlElem));
      }
    }
    xdiNode.setBuildStatus(19);
    return xdiNode;
  }
  
  /**
   * Collects script and occursRules children; anything else is ignored.
   */
  private XdiOccurs
  parseOccurs(Node xmlElem)
    throws XdiSchemaException
  {
    XdiOccurs occurs = new XdiOccurs();
    
    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE)
        continue;
      // Check namespace (allow 2001/XDISchema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXdiSchemaNS(ePrefix) ) 
        continue;
      String eLocalName = getLocalName(elem).intern();
      if(eLocalName == "script")
        parseScript(elem, occurs);
      else if( eLocalName == "occursRules" )
        parseOccursRules(elem, occurs);
    }
    
    return occurs;
  }
  
  /**
   * Reads the script language and the element's text into occurs.
   */
  private void
  parseScript(Node xmlElem, XdiOccurs occurs)
    throws XdiSchemaException
  {
    if (occurs == null)
      return;
    
    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++)
    {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();

      if( aPrefix == null ||
          belongsToXdiSchemaNS(aPrefix) )
      {
        String aLocalName = getLocalName(attr).intern();
        if (aLocalName == "language") {
          occurs.setScriptLanguage(value);
        }
      }
    }
    
    // The script body is the element's text content.
    String scriptText = XMLUtil.getElementText(xmlElem);
    if( scriptText != null )
      occurs.setScriptText(scriptText);
    return;
  }
  
  /**
   * Builds one occursRules and appends it to occurs; its emptyContent starts from the document's
   * occursEmptyContent setting.
   */
  private void
  parseOccursRules(Node xmlElem, XdiOccurs occurs)
    throws XdiSchemaException
  {
    XdiOccursRules occursRule = new XdiOccursRules();
    occursRule.setDomNode(xmlElem);
    occursRule.setEmptyContent(m_curSchemaInfoSet.getOccursEmptyContent());
    
    NamedNodeMap map = xmlElem.getAttributes();
    int nAttr = map.getLength();
    for (int i = 0; i < nAttr; i++)
    {
      Attr attr = (Attr)map.item(i);
      String aPrefix = getPrefix(attr);
      String value = attr.getValue().intern();
      
      if( aPrefix == null ||
          belongsToXdiSchemaNS(aPrefix) )
      {
        String aLocalName = getLocalName(attr).intern();
        if (aLocalName == "emptyContent") {
          // Any case of "true" gives true; every other value gives false.
          if (value.equalsIgnoreCase("true")) {
            occursRule.setEmptyContent(true);
          }
          else
            occursRule.setEmptyContent(false);
        }
      }
    }
    
    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE)
        continue;
      // Check namespace (allow 2001/XDISchema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXdiSchemaNS(ePrefix) ) 
        continue;
      String eLocalName = getLocalName(elem).intern();
      if( eLocalName == "prerequisite" )
      {
        XdiOccursRules.Prerequisite prerequisite;
        prerequisite = parsePrerequsite(elem);
        occursRule.setPrerequisite(prerequisite);
      }
      else if(eLocalName == "rule" ){
          // A rule without a value attribute is skipped; the text is trimmed.
          String rule = getAttribute(elem, "value");
          if( rule != null ){
              occursRule.addRule(rule.trim());
          }
      }
      else if( eLocalName == "nodelist" )
        occursRule.setNodeList(parseNodeList(elem));
    }
    // Rules accumulate, one entry per occursRules element.
    occurs.addOccursRules(occursRule);
  }
  
  private XdiOccursRules.Prerequisite
  parsePrerequsite(Node xmlElem)
    throws XdiSchemaException
  {
    // A prerequisite holds trimmed rules and a node list, read like those of occursRules.
    XdiOccursRules.Prerequisite prerequisite = new XdiOccursRules.Prerequisite();
    prerequisite.setDomNode(xmlElem);
      
    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE)
        continue;

      // Check namespace (allow 2001/XDISchema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXdiSchemaNS(ePrefix) ) 
        continue;
      
      String eLocalName = getLocalName(elem).intern();
      if(eLocalName == "rule" ){
          String rule = getAttribute(
              elem, "value");
          if( rule != null ){
              prerequisite.addRule(rule.trim());
          }
      }
      else if( eLocalName == "nodelist" )
        prerequisite.setNodeList(parseNodeList(elem));
    }
    
    return prerequisite;
  }

  private ArrayList
  parseNodeList(Node xmlElem)
    throws XdiSchemaException
  {
    // Collects the trimmed value of each XDI node child as a path; children without a value are
    // skipped.
    ArrayList nodelist = new ArrayList();
    NodeList list = xmlElem.getChildNodes();
    int nChildren = list.getLength();
    for( int i=0; i<nChildren; i++ )
    {
      Node elem = list.item(i);
      if( elem.getNodeType() != Node.ELEMENT_NODE)
        continue;

      // Check namespace (allow 2001/XDISchema namespaces only)
      String ePrefix = getPrefix(elem);
      if( !belongsToXdiSchemaNS(ePrefix) ) 
        continue;
      
      String eLocalName = getLocalName(elem).intern();
      if(eLocalName == "node" ){
          String nodepath = getAttribute(
              elem, "value");
          if( nodepath != null ){
              XdiOccursRules.Node occursnode = new XdiOccursRules.Node();
              occursnode.setPath(nodepath.trim());
              nodelist.add(occursnode);
          }
      }
    }
    return nodelist;
  }
  
  // Return a XdiNativeFacet for the facet value.
  // Raise exception when parse error occurs
  private XdiNativeFacet parseNativeFacetValue(String val)
    throws XdiSchemaException
  {
    // Converts facet text into a facet: plain text with backslash escapes, or a '#' form naming a
    // param, a native type or the empty facet; a null value throws.
    if (val == null)
    {
      throw new XdiSchemaException();
    }
    // An empty value gives a new facet with an empty string, not the shared m_emptyFacet.
    if( val.length() < 1 )
    {
        XdiNativeFacet nf = new XdiNativeFacet();
        nf.setString("");
        return nf;
    }

    char ch = val.charAt(0);
    XdiNativeFacet facet = new XdiNativeFacet();
    // Text not starting with '#' is literal, so a leading backslash-# gives a value that starts
    // with '#' and is still taken literally.
    if( ch != '#' )
    {
        StringBuffer buf = new StringBuffer(val);
        // The bound is re-read every iteration because each replacement shortens the buffer; a
        // trailing lone backslash and unknown escapes such as backslash-t stay as written.
        for( int i=0; i<buf.length()-1; i++ )
        {
            if( buf.charAt(i) == '\\' )
            {
                ch = buf.charAt(i+1);
                if( ch == 'n' || ch == 'r' )
                    buf.replace(i, i+2, eol);
                else if( ch == '\\' )
                    buf.replace(i, i+2, slash);
                else if( ch == '#' )
                    buf.replace(i, i+2, "#");
            }
        }
        val = buf.toString();
        facet.setString(val);
        return facet;
    }

    String prefix;
    String name;

    int len = val.length();
    // Without a closing parenthesis the whole rest is the prefix and there is no name, as in
    // "#empty".
    if( val.charAt(len-1) != ')' )
    {// No name variant
      prefix = val.substring(1, len);
      name = null;
    }
    else
    {
      // The '(' must be at index 5 or later: "#param(w)" has it at 6 and yields prefix "param" and
      // name "w", while "#abc(x)", or a missing '(' giving -1, throws.
      int n1 = val.indexOf('(');
      if (n1<5)
        throw new XdiSchemaException();
      prefix = val.substring(1, n1);
      name = val.substring(n1+1, len-1);
    }

    if (prefix.equals("param"))
    {
      // An unknown or missing param name gives -1 and throws.
      int addr = getVar(name);
      if (addr == -1) throw new XdiSchemaException();
      facet.setFacetType("var");
      facet.setAddress(addr);
    }
    else if (prefix.equals("nativeType"))
    {
      XdiNativeType type = null;
      // The native type is looked up through the name's prefix.
      XdiSchemaNode schemaNode = getXdiSchemaNodeByQName(name);
      if( schemaNode != null )
        type = (XdiNativeType)schemaNode.getType(getLocalName(name), "nativeType");
      if (type == null) 
        throw new XdiSchemaException();
      facet.setFacetType("nativeType");
      facet.setType(type);
    }
    else if (prefix.equals("empty"))
    {
      // The shared instance is returned, not a copy.
      facet = m_emptyFacet; // return m_emptyFacet
    }
    else
      throw new XdiSchemaException();

    return facet;
  }

  // This routine returns xmlContent flags (contentId|eType)
  private int
  parseXmlContent(String val, Node xmlElem)
    throws XdiSchemaException
  {
    // Accepts only "#element(path)": it resolves the element by path, takes the next variable id
    // n, returns n|0x100 for the referencing element and stores n|0x200 on the source element;
    // with n = 3 these are 259 and 515.
    if (val == null || val.length() < 1)
      throw new XdiSchemaException();

    int cnt = 0;
    char ch = val.charAt(0);
    if (ch == '#')
    {
      String prefix;
      String name;
      int len = val.length();

      if (val.charAt(len-1) != ')')
      { // No name variant
        prefix = val.substring(1, len);
        name = null;
      }
      else
      {
        // The same parenthesis rule as in parseNativeFacetValue: '(' must be at index 5 or later.
        int n1 = val.indexOf('(');
        if (n1<5)
          throw new XdiSchemaException();
        prefix = val.substring(1, n1);
        name = val.substring(n1+1, len-1);
      }
      if (prefix.equals("element")) {
        XdiNamedElement src = getXPathElement(name);
        if (src == null)
          throw new XdiSchemaException();
        // Ids come from the same counter as params.
        int varNum = m_varNumber++;
        // element-type, content-id
        cnt = varNum | 0x100;
        // content-type, content-id
        src.setXmlContent(varNum | 0x200);
      }
      else
        throw new XdiSchemaException();
    }
    else
      throw new XdiSchemaException();
    return cnt;
  }

  /**
   * Resolves a slash-separated path step by step: the first step among global elements, each next
   * one among the children of the previous element's complex type; "order/item" finds global
   * order, then its child item, and any missing step gives null.
   */
  private XdiNamedElement getXPathElement(String xpath)
  {
    XdiNode node = null;
    StringTokenizer lex = new StringTokenizer(xpath, "/");
    while(lex.hasMoreTokens()){
      String elemTag = lex.nextToken();
      node = getChildElementByName(node, elemTag);
      if (node == null) break;
    }
    return (XdiNamedElement)node;
  }
 
  /**
   * A null node means the top level; an element (node type 4) with a simple type (node type 2) has
   * no child elements.
   */
  private XdiNamedElement getChildElementByName(XdiNode node, String name)
  {
    if (node == null)
    {// For root element
      return m_mainXdiSchemaNode.getElement(name);
    }
    else if (node.getNodeType() == 4)
    {
      XdiAnyType type = ((XdiNamedElement)node).getType();
      if( type != null )
      {
        if (type.getNodeType() == 2)
          return null;
        else
          return ((XdiComplexType)type).getElementByName(name);
      }
    }
    return null;
  }

  /**
   * Returns null when the name has a prefix other than the current XML Schema prefix; otherwise
   * looks the attribute up by its exact node name, so an unprefixed name matches only unprefixed
   * attributes.
   */
  private String getAttribute(Node elem, String name)
  {
    String prefix = getPrefix(name);
    if( prefix == null || prefix.equals(m_curSchemaInfoSet.getXMLSchemaNSPrefix()) )
    {
      NamedNodeMap map = elem.getAttributes();
      Node attr = map.getNamedItem(name);
      return attr == null ? null : attr.getNodeValue();
    }
    else
      return null;
  }

  /**
   * Gives "/name" for an element with a name attribute, else "/<localName>".
   */
  private String getNodeTag(Node node)
  {
    String tag = node.getLocalName().intern();
    if (tag == "element")
    {
        String nm = getAttribute(node, "name");
        if (nm != null)
          return "/"+nm;
    }
    return "/<"+tag+">";
  }

  /**
   * Builds readable path text up to the root element; for xsd:complexType inside xsd:element
   * name="order" inside xsd:schema it is "/<schema>/order/<complexType>", and a null node gives
   * "null".
   */
  private String getPathText(Node node)
  {
    if (node == null) {
        return "null";
    }
    StringBuffer path = new StringBuffer("");
    while (node.getParentNode() != null)
    {
      path.insert(0, getNodeTag(node));
      node = node.getParentNode();
    }
    return path.toString();
  }

  private String getXPath(Node node)
  {
      if (node == null) {
          return "null";
      }
      Node prevSibling = null;
      String xpath = null;
      Node parent = node.getParentNode();
      switch( node.getNodeType() )
      {
          case Node.ELEMENT_NODE:
              int nth = 1;
              // The loop moves node across siblings, but parent was taken before it started.
              while ((prevSibling = node.getPreviousSibling()) != null)
              {
                  if ( prevSibling.getNodeType() == Node.ELEMENT_NODE ) {
                      nth++;
                  }
                  node = prevSibling;
              }
              xpath = "/*[" + String.valueOf(nth) + "]";
              if (parent != null && parent.getNodeType() != Node.DOCUMENT_NODE) {
                  xpath = getXPath(parent) + xpath;
              }
              break;
          // An attribute has no parent node, so its owner element is used and the case falls
          // through to the text case, giving the element's path.
          case Node.ATTRIBUTE_NODE:	
              parent = ((Attr)node).getOwnerElement();
          case Node.TEXT_NODE:
              if (parent != null) {
                 xpath = getXPath(parent);
              }
      }
      return xpath;
  }

  /**
   * If node's native facet is endDelim and it has to be propagated
   * to descendent nodes, do it and remove end facet.
   * nextFacet - if node is simple type and has no end facet,
   * propagate nextFacet to the node.
   */
  private XdiNode propagateDelim(XdiNode node, DelimiterSet nextFacet, VisitNotary visitedNodes)
    throws XdiSchemaException
  {
    // The rest of the method relies on node not being null.
    if (node == null) {
        throw new IllegalArgumentException("node must not be null here.");
    }
    // The first visit records a copy of the following-delimiter set the node was reached with.
    boolean visited = true;
    if (!visitedNodes.contains(node)) {
        visitedNodes.add(node, nextFacet);
        visited = false;
    }

    XdiRealGroup group = null;
    // Particles have node types 4 and 5 and real groups 11; every other node is skipped and null
    // is returned.
    if( node.getNodeType() != 4 &&
        node.getNodeType() != 5 )
    {// node is group
      if (node.getNodeType() == 11)
        group = (XdiRealGroup)node;
      else
      {// Don't have to process annotation block
        if( _debug )
            Debug.println("propagateDelim: skipping node type " + node.getNodeType() );
        return null;
      }

      if( visited )
      {
        // Already has been visited. we don't have to visit node
        // if there's no conflict (conflict kinds are different
        // from first visit with the same next facet)
        if( visitedNodes.get(group).equals(nextFacet) )
          return group; // No conflict. We don't have to continue
        else
          // Clone the group to check conflicts for this path separately
          group = (XdiRealGroup)
            group.cloneNode(new NodeAssocList());
      }

      // One set reused per child and cleared before each.
      DelimiterSet nfNext = new DelimiterSet();
      if( group.getModel() == "sequence" )
      {
        // For each sequence child, the set that can follow it is: its own first delimiters if it
        // repeats, then the first delimiters of later siblings up to and including the first
        // required one, and the outer set only when every later sibling is optional; with A, B
        // (minOccurs 0), C, A gets first(B) and first(C).
        for( int i=0; i<group.count(); i++ )
        {
          XdiComponent ndi = group.getComponent(i);
          nfNext.clear();

          // if (1) node has maxOccurs>1 or (2) next node is optional,
          // we have to get the first facet of the particle
          // (itself in case 1, or sibling at least in case 2)
          if( ((XdiParticle)ndi).getMaxOccurs() > 1 ||
              ((XdiParticle)ndi).getMaxOccurs() == -1 )
          {// $$$ UNBOUNDED
            // A maxOccurs of -1 is unbounded, so the child may be followed by itself.
            nfNext = getFirst(ndi, nfNext);
          }
          // j runs to count inclusive, and reaching count adds the outer set.
          for( int j=i+1; j<=group.count(); j++ )
          {// Collect "the following nullable nextNode particles facet"
            if( j == group.count() )
            {
                nfNext.add(nextFacet);
                break;
            }
            XdiComponent ndj = group.getComponent(j);
            nfNext = getFirst(ndj, nfNext);
            if( ((XdiParticle)ndj).getMinOccurs() > 0 )
              break;
          }
          XdiComponent propagatedNode = (XdiComponent)
            propagateDelim(ndi, nfNext, visitedNodes);
          // A child cloned because of a conflict replaces the original in the group.
          if( propagatedNode != ndi )
              group.replace(ndi, propagatedNode);
        }
      }
      else if( group.getModel() == "choice" )
      {
        // Apply each node's first and next node facet per child
        for( int i=0; i<group.count(); i++ )
        {
          XdiComponent ndi = group.getComponent(i);
          nfNext.clear();

          // if node has maxOccurs>1, we have to get the first facet
          // of the particle itself
          if( ((XdiParticle)ndi).getMaxOccurs() > 1 ||
              ((XdiParticle)ndi).getMaxOccurs() == -1 )
            nfNext = getFirst(ndi, nfNext);
          nfNext.add(nextFacet);
          XdiComponent propagatedNode = (XdiComponent)
            propagateDelim(ndi, nfNext, visitedNodes);
          if( propagatedNode != ndi )
            group.replace(ndi, propagatedNode);
        }
      }
      else
      {
        for( int i=0; i<group.count(); i++ )
        {
          XdiComponent ndi = group.getComponent(i);
          nfNext.clear();

          for( int j=0; j<group.count(); j++ )
          {
            if (j == i) continue;
            XdiComponent ndj = group.getComponent(j);
            nfNext = getFirst(ndj, nfNext);
          }
	  nfNext.add(nextFacet);
          XdiComponent propagatedNode = (XdiComponent)
            propagateDelim(ndi, nfNext, visitedNodes);
          if( propagatedNode != ndi )
            group.replace(ndi, propagatedNode);
        }
      }
      return group;
    }
    else
    {
      // References are followed one level only.
      XdiParticle elem = (XdiParticle)node;
      // There can't be the second level ref
      if( elem.getRef() != null )
        elem = (XdiParticle)elem.getRef();
      // Without a native type there is nothing to delimit.
      if( elem.getNativeType() == null )
      {// The case of type inconsistency
        return elem;
      }

      // doXmlContent clears the string on success, so the conversion happens once.
      if (elem.getXmlContentVal() != null)
        doXmlContent(elem);    // Convert xmlContent xpath to ref

      // Is there necessity to apply delimiters to this node?
      if( !needsDelim(elem) )
        return elem;

      // An element with its own end delimiter is followed by that delimiter only; since nextFacet
      // is the caller's set, its content group below also receives it as what follows its last
      // child.
      XdiNativeType nt = elem.getNativeType();
      if (nt.getMyEndDelim())
      {// Propagate nt.endDelimFacet to nextFacet
        nextFacet.clear();
        nextFacet.add(new Delimiter(((XdiNativeFacet)nt.getEndDelimList().get(0)), elem, false));
      }

      // On a revisit, an own end delimiter or an unchanged following set ends the walk; a
      // different set needs a clone so each path is checked separately.
      if( visited )
      {
        if (nt.getMyEndDelim() || visitedNodes.get(elem).equals(nextFacet))
          // Case 1: Previous end delim will override nextFacet.
          // Case 2: No conflict. previous nextFacet sequence to
          //   next is the same as the current sequence. We can stop.
          return elem; // No conflict. We don't have to continue
        else
        {
          // We have to continue down into conflict nodes on
          //  (node AND previous nextFacet sequence to next).
          elem = (XdiParticle)
              elem.cloneNode(new NodeAssocList()); // new allocation
          // The clone's end-delimiter list is cleared so nt.propagateDelim can fill it for this
          // path.
          nt = elem.getNativeType();
          nt.setEndDelimList(null);
        }
      }

      // Delimiter conflict check among delimiters (nextFacet)
      nextFacet.checkConflicts(elem);

      // For a complex type (node type 1), the first delimiters of its content are the child-side
      // set.
      XdiAnyType type = elem.getType();
      DelimiterSet childFacet = new DelimiterSet();
      if( type.getNodeType() == 1 )
      {
        group = ((XdiComplexType)type).getTypeGroup();
        childFacet = getFirst(group, childFacet);
      }

      // getFacetList gives null for empty sets, so the native type receives null rather than an
      // empty list.
      nt.propagateDelim(childFacet.getFacetList(), nextFacet.getFacetList());

      // Error 2001 covers a simple string field below the root whose end is fixed neither by a
      // length nor by a non-empty end delimiter.
      if (elem != m_rootElem // elem != root
          // simple-typed string data without length or end delimiter
          && elem.getType().getNodeType() == 2
          && nt.getLengthFacet() == null
          && nt.getBuiltinType() == "string"
          && (nt.getEndDelimList() == null || ((XdiNativeFacet)nt.getEndDelimList().get(0)).isEmpty()) )
      {
        error(2001,elem.getName(), 
              getXPath(elem.getDomNode()), getPathText(elem.getDomNode()));
      }

      // The content group is walked with the element's following set; if it comes back cloned, the
      // complex type is cloned too, so other elements sharing it keep the original.
      if (group != null)
      {// Group's parent is complexType/simpleType.
        //  Its nextNode should be end facet of the current node elem
        XdiRealGroup ret = (XdiRealGroup)
          propagateDelim(group, nextFacet, visitedNodes);
        if( ret != group )
        {
          // replace element's type->group (old one -> new cloned one)
          XdiComplexType clonedType = (XdiComplexType) type.cloneNode(new NodeAssocList());
          clonedType.setTypeGroup(ret);
          elem.setType(clonedType);
          // The cloned type resolves its own occursRules against the new group.
          if (clonedType.getValidation() != null)
            clonedType.resolveValidation(); // Resolve occursRules
          group = ret;
        }
      }
      return elem;
    }
  }

  /**
   * Adds to first the delimiters that can start node and returns it: a particle's non-empty start
   * delimiters when it has a start list and no offset; else, for a non-complex particle, the empty
   * facet as a marker; otherwise the walk goes on into its content.
   */
  private DelimiterSet getFirst(XdiNode node, DelimiterSet first)
  {
    if( node.getNodeType() == 4 ||
        node.getNodeType() == 5 )
    {
      XdiParticle elem = (XdiParticle)node;
      // There can't be the second level ref
      if( elem.getRef() != null )
        elem = (XdiParticle)elem.getRef();
      XdiNativeType nt = elem.getNativeType();
      if( nt == null )
      {// The case of type inconsistency
        return first;
      }
      ArrayList startList = nt.getStartDelimList();
      // An offset facet takes the particle to the branch below; a start list holding only empty
      // facets falls through to the content.
      if( startList != null && nt.getOffsetFacet() == null )
      {// (start, ref, end, offset) at least one each
        boolean found = false;
        for(int i=0; i<startList.size(); i++)
        {
          if (!((XdiNativeFacet)startList.get(i)).isEmpty()) {
            first.add(new Delimiter(((XdiNativeFacet)startList.get(i)), elem, true));
          found = true;
          }
        }
        if (found)
          return first;
      }
      else
      {// If start facet does not exist, 
        // $$$ STILL REMAINING PROBLEM (e.g. isUTF8, or other things) $$$
        if (elem.getType().getNodeType() != 1) {
          // Marks a particle that starts without a delimiter; checkConflicts reports two such
          // markers with error 2005.
          first.add(new Delimiter(m_emptyFacet, elem, true));
        }
      }
      node = elem.getType(); // get type's sequence
    }

    // A complex type (node type 1) yields its content group, a named group (node type 7) its real
    // group.
    if( node != null && node.getNodeType() == 1 )
      node = ((XdiComplexType)node).getTypeGroup();

    if( node != null && node.getNodeType() == 7 )
      node = ((XdiNamedGroup)node).getRealGroup();

    if( node != null && node.getNodeType() == 11 )
    {

      XdiRealGroup group = (XdiRealGroup)node;
      for( int i=0; i<group.count(); i++ )
      {
        first = getFirst(group.getComponent(i), first);
        // A sequence stops after its first required child, since nothing later can start it; with
        // A (minOccurs 0), B, C the result is first(A) plus first(B). Choice and all use every
        // child.
        if (group.getModel() == "sequence")
        {
          XdiComponent ith = group.getComponent(i);
          if( ((XdiParticle)ith).getMinOccurs() > 0 )
            return first;
        }
      }
    }
    return first;
  }

  /**
   * Copies the parent native type's childStartDelim and childEndDelim facets onto children without
   * their own, walking down through content groups; the list holds visited nodes so shared types
   * and recursive content are handled once.
   */
  void propagateChildDelim(XdiNode node, XdiNativeType parent, ArrayList visitedNodes)
    throws XdiSchemaException
  {
    if( visitedNodes.indexOf(node) != -1 )
      return;

    visitedNodes.add(node);
    if( node.getNodeType() == 4 ||
        node.getNodeType() == 5 )
    {
        XdiParticle elem = (XdiParticle)node;
        // There can't be the second level ref
        if( elem.getRef() != null )
            elem = (XdiParticle)elem.getRef();
        // Gives native-less particles the default copy, as parseNamedElement does.
        if( m_hasNative && elem.getNativeType() == null )
        {
            // default native type
            elem.setNativeType(new XdiNativeType(m_defaultNativeType));
        }
        if( parent != null && elem.getNativeType() != null )
        {
          XdiNativeType nd = elem.getNativeType();
          // A child's own start delimiter wins over the inherited one.
          if (!nd.getMyStartDelim()) {
            nd.setFacet("startDelim", parent.getChildStartDelimFacet());
          }
          // An inherited end delimiter is skipped when the child has its own or a length facet.
          if (!nd.getMyEndDelim() && nd.getLengthFacet() == null) {
            nd.setFacet("endDelim", parent.getChildEndDelimFacet());
          }
        }
        // This element's native type becomes the parent for its own children.
        parent = elem.getNativeType();
        node = elem.getType(); // get type's sequence
        if( node.getNodeType() == 1 )
          node = ((XdiComplexType)node).getTypeGroup();
    }
    if( node != null && node.getNodeType() == 11 )
    {
        XdiRealGroup group = (XdiRealGroup)node;
        for( int i=0; i<group.count(); i++ )
            propagateChildDelim(group.getComponent(i), parent, visitedNodes);
        return;
    }
    return;
  }

  /**
   * Display name for conflict errors: a particle's name, "<sequence>" or "<choice>" for groups,
   * "<node>" otherwise.
   */
  private String getName(XdiNode node)
  {
    if (node.getNodeType() != 4 &&
        node.getNodeType() != 5 )
    {
      if (node.getNodeType() == 11)
        return "<"+ ((XdiRealGroup)node).getModel() +">";
      else
        return "<node>";
    }
    else return node.getName();
  }

  // Creating map by XPath mapping
  private void doXmlContent(XdiParticle elem)
    throws XdiSchemaException
  {
        // A failure is error 1023 on the element, and the xmlContent string is then kept.
        try
        {
          int xmlContent = parseXmlContent(
            elem.getXmlContentVal(), elem.getDomNode());
          elem.setXmlContent(xmlContent);
          elem.setXmlContentVal(null);
        }
        catch( XdiSchemaException e )
        {
          error(1023, "xmlContent",
            getXPath(elem.getDomNode()), getPathText(elem.getDomNode()));
        }
  }

  /**
   * Zero or less means no xmlContent; a high byte of 1 marks the referencing element from
   * parseXmlContent, which needs no delimiter, for example 259 >> 8 = 1; the source element, 515
   * >> 8 = 2, still needs one.
   */
  private boolean needsDelim(XdiParticle elem)
  {
    if( elem.getXmlContent() <= 0 )
      return true;
    else if( (elem.getXmlContent() >> 8) == 1 )
      // xmlContent variable element: no delimiter needed
      return false;
    else
      return true;
  }

  //-----------------------------

  private void error(int num, TransformerException e)
    throws XdiSchemaException
  {
    // This form is not silenced by a recorded validation error.
    try
    {
        m_xdiErr.handleError(num, e, null);
    }
    catch( XdiSMTException ex )
    {
        throw (XdiSchemaException)ex;
    }
  }

  /**
   * Reports a prepared exception; this form is also not silenced by a recorded validation error.
   */
  private void error(XdiSchemaException e)
    throws XdiSchemaException
  {
    try
    {
      m_xdiErr.handleError(e);
    }
    catch( XdiSMTException ex )
    {
      // The handler's XdiSMTException is rethrown as XdiSchemaException, which the cast assumes it
      // is.
      throw (XdiSchemaException)ex;
    }
  }

  /**
   * Silent once the validator recorded an error; an empty or null value becomes a single space so
   * the message always gets an argument.
   */
  private void error(int num, String val, String loc)
    throws XdiSchemaException
  {
    if (m_validationException != null) return;
    if( val == null || val.length() < 1)
      val = " ";
    try
    {
      m_xdiErr.handleError(num, null, loc, new String[]{val}, null);
    }
    catch( XdiSMTException e )
    {
      throw (XdiSchemaException)e;
    }
  }

  /**
   * Same as above with a positional XPath and readable path text.
   */
  private void error(int num, String val, String xpath, String pathText)
    throws XdiSchemaException
  {
    if (m_validationException != null) return;
    if( val == null || val.length() < 1)
      val = " ";
    try
    {
        m_xdiErr.handleError(num, xpath, pathText, new String[]{val}, null);
    }
    catch( XdiSMTException e )
    {
        throw (XdiSchemaException)e;
    }
  }

  /**
   * Two message arguments; only the first gets the single-space substitute.
   */
  private void error(int num, String val, String val1, String xpath, String pathText)
    throws XdiSchemaException
  {
    if (m_validationException != null) return;
    if( val == null || val.length() < 1)
      val = " ";
    try
    {
        m_xdiErr.handleError(num, xpath, pathText, new String[]{val, val1}, null);
    }
    catch( XdiSMTException e )
    {
      throw (XdiSchemaException)e;
    }
  }

  /**
   * Three message arguments with no substitution for empty values.
   */
  private void error(int num, String val, String val1, String val2, String xpath, String pathText)
    throws XdiSchemaException
  {
    if (m_validationException != null) return;
    try
    {
        m_xdiErr.handleError(num, xpath, pathText, new String[]{val, val1, val2}, null);
    }
    catch( XdiSMTException e )
    {
      throw (XdiSchemaException)e;
    }
  }

  /**
   * A delimiter facet together with the particle it belongs to
   * and whether it is a start delimiter.
   */
  private class Delimiter
  {
    /**
     * The facet, the particle it comes from and whether it starts or ends that particle; all are
     * final, so instances can be shared between sets.
     */
    final XdiNativeFacet delim;
    final XdiParticle node;
    final boolean isStartDelim;
    Delimiter(XdiNativeFacet f, XdiParticle n, boolean s)
    {
      delim = f; node = n; isStartDelim = s;
    }
    /**
     * Compares facets only; the particle and the start flag are ignored, and two null facets are
     * equal.
     */
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof Delimiter)) return false;
        Delimiter thatDelim = (Delimiter)obj;
        if ((delim != null && thatDelim.delim == null) ||
            (delim == null && thatDelim.delim != null)) {
          return false;
        }
        if (delim == null && thatDelim.delim == null) {
          return true;
        }
        return delim.equals(thatDelim.delim);
    }
  }

  /**
   * Ordered list of Delimiter entries; two sets are equal when they have the same size and,
   * position by position, equal facets with the same start flag.
   */
  private class DelimiterSet
  {
    final ArrayList set;
    DelimiterSet() { set = new ArrayList(); }
    /**
     * A shallow copy; the Delimiter objects are shared, which is fine because they cannot change.
     */
    DelimiterSet(DelimiterSet src)
    {
      set = new ArrayList(src.set.size());
      for( int i=0; i<src.set.size(); i++ )
        set.add(src.set.get(i));
    }

    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof DelimiterSet)) return false;
        DelimiterSet ds = (DelimiterSet)obj;
        if (set.size() != ds.set.size()) return false;
        for (int i=0; i < set.size(); i++)
        {
            Delimiter thisDelim = (Delimiter)set.get(i);
            Delimiter thatDelim = (Delimiter)ds.set.get(i);
            if (!thisDelim.delim.equals(thatDelim.delim) ||
                thisDelim.isStartDelim != thatDelim.isStartDelim)  return false;
        }
        return true;
    }

    void clear() { set.clear(); }
    int size() { return set.size(); }
    Delimiter item(int i) { return (Delimiter)set.get(i); }

    /**
     * Out-of-range indexes give null here and in node, and false in isStartDelim.
     */
    XdiNativeFacet facet(int i)
    {
      if( set.size() <= i ) return null;
      return ((Delimiter)set.get(i)).delim;
    }

    XdiParticle node(int i)
    {
      if( set.size() <= i ) return null;
      return ((Delimiter)set.get(i)).node;
    }

    boolean isStartDelim(int i)
    {
      if( set.size() <= i ) return false;
      return ((Delimiter)set.get(i)).isStartDelim;
    }

    /**
     * Duplicates are dropped only when both the facet and the particle match, so equal facets
     * from different particles are kept for checkConflicts.
     */
    void add(Delimiter delim)
    {
      // Scans for an entry with an equal facet and the same particle; only when none is found is
      // delim appended.
      int i = 0, size = set.size();
      for (; i < size && !(delim.equals(set.get(i)) &&
                           delim.node == ((Delimiter)set.get(i)).node); i++);
      if (i == size) set.add(delim);
    }

    /**
     * Adds each entry with the same duplicate rule.
     */
    void add(DelimiterSet s)
    {
      for( int i=0; i<s.size(); i++ ) this.add(s.item(i));
    }

    /**
     * Wraps each facet of the list as a Delimiter of node.
     */
    void add(ArrayList s, XdiParticle node, boolean start)
    {
      for( int i=0; i<s.size(); i++ )
      {
        Delimiter d = new Delimiter((XdiNativeFacet)s.get(i), node, start);
        this.add(d);
      }
    }

    /**
     * Returns null rather than an empty list when there are no entries.
     */
    ArrayList getFacetList()
    {
      if( set == null || set.size() == 0 ) return null;
      ArrayList flist = new ArrayList(set.size());
      for( int i=0; i<set.size(); i++ )
        flist.add(((Delimiter)set.get(i)).delim);
      return flist;
    }

    /**
     * Compares every pair of entries; equal empty facets give error 2005, equal real facets give
     * 2002 when both are start delimiters, 2004 when the first is an end delimiter, and 2003 when
     * only the second is; two "[" start delimiters from A and B give 2002.
     */
    void checkConflicts(XdiParticle elem)
      throws XdiSchemaException
    {
      for( int i=0; i<size(); i++)
      {
        XdiNativeFacet nfi = facet(i);
        for( int j=i+1; j<size(); j++)
        {
          if( nfi.equals(facet(j)) )
          {
            if( nfi.isEmpty() )
            {
              error(2005,
                    getName( node(i) ),
                    getName( node(j) ),
                    getXPath(elem.getDomNode()), getPathText(elem.getDomNode()) );
            }
            else // xdi:startDelim conflict or endDelim conflict
            {
              int errnum = 2002;
              if( !isStartDelim(i) )
                errnum = 2004;
              else if( !isStartDelim(j) ) 
                errnum = 2003;
              error(errnum,
                    nfi.val,
                    getName( node(i) ),
                    getName( node(j) ),
                    getXPath(elem.getDomNode()), getPathText(elem.getDomNode()) );
            }
          }
        }
      }
    }
  }

  /**
   * Records, per node, the following-delimiter set it was first reached with, relying on XdiNode
   * equality as the map key.
   */
  private class VisitNotary
  {
    final HashMap m_map = new HashMap();

    void add(XdiNode nd, DelimiterSet ds)
    {
      // Stores a copy because propagateDelim may later clear and refill the caller's set.
      m_map.put(nd, new DelimiterSet(ds));
    }

    boolean contains(XdiNode nd)
    {
      return m_map.containsKey(nd);
    }

    DelimiterSet get(XdiNode nd)
    {
      return (DelimiterSet)m_map.get(nd);
    }
  }

  //---------------------
  // Validation check
  //---------------------

  /**
   * ErrorListener callbacks for errors reported by the TransValidator.
   * The first reported exception is remembered; later schema errors
   * are then not reported again.
   */
  public void warning(TransformerException exception)
    throws TransformerException
  {
    // Warnings are reported like errors but do not set m_validationException, so later
    // message-based errors are still reported.
    recoverable_error(exception);
  }

  public void error(TransformerException exception)
    throws TransformerException
  {
    // Only the first error is kept.
    if (m_validationException == null)
      m_validationException = exception;
    recoverable_error(exception);
  }

  public void fatalError(TransformerException exception)
    throws TransformerException
  {
    if (m_validationException == null)
      m_validationException = exception;
    // After reporting, the exception is rethrown, which ends the transform.
    recoverable_error(exception);
    throw exception;
  }

  /**
   * Turns a validator diagnostic into error 1353: with a locator it builds an exception with line,
   * column and, for TransValidatorException, XPath and path text; without one it reports through
   * the TransformerException form.
   */
  private void recoverable_error(TransformerException exception)
    throws TransformerException
  {
    try
    {
      if( exception.getLocator() != null )
      {
        SourceLocator locator = exception.getLocator();
        XdiSchemaException xdiExc = (XdiSchemaException)
          m_xdiErr.createXdiSMTException(
             1353,
             null, null, null, exception);
        xdiExc.setLineNumber(locator.getLineNumber());
        xdiExc.setColumnNumber(locator.getColumnNumber());
        // Only TransValidatorException carries XPath information
        if (exception instanceof TransValidatorException) {
          xdiExc.setXPath(
            ((TransValidatorException)exception).getXPath());
          xdiExc.setPathText(
            ((TransValidatorException)exception).getPathText());
        }
        xdiExc.setException(exception);
        // Goes through error(XdiSchemaException), which a recorded validation error does not
        // silence.
        error(xdiExc);
      }
      else
        error(1353, exception);
    }
    catch( XdiSchemaException e )
    {
      // A throwing handler's exception travels out of the transform wrapped; doValidate unwraps
      // it.
      throw new TransformerException(e);
    }
  }

  private static final class XMLErrorReporterImpl
      implements XMLErrorReporter
  {
      //
      // Data
      //
      private final Locator locator   = new LocatorImpl();
      /**
       * Messages use the system locale from LocaleManager.
       */
      private final Locale  locale    = LocaleManager.getSystemLocale();
      private final XdiSchemaError schemaError;

      XMLErrorReporterImpl(XdiSchemaError schemaError)
      {
          this.schemaError = schemaError;
      }
      
      public final Locator getLocator()
      {
          return locator;
      }

      public void
      reportError(Locator locator, String errorDomain,
                  int majorCode, int minorCode, Object[] args,
                  int errorType)
          throws Exception
      {
          String msg = null;
          // Each known domain has its own Xerces message provider.
          if( errorDomain.equals("http://www.w3.org/TR/1998/REC-xml-19980210") )
              msg = fgXMLMessages.createMessage(locale,majorCode,minorCode, args);
          else if( errorDomain.equals("http://www.w3.org/TR/1999/REC-xml-names-19990114") )
              msg = fgXMLMessages.createMessage(locale,majorCode,minorCode, args);
          else if( errorDomain.equals("http://www.apache.org/xml/xerces.html") )
              msg = fgImplementationMessages.createMessage(locale,majorCode,minorCode, args);
          else if( errorDomain.equals("http://www.w3.org/TR/xml-schema-1") )
              msg = fgSchemaMessages.createMessage(locale,majorCode,minorCode, args);
          else if( errorDomain.equals("http://www.w3.org/TR/xml-schema-2") )
              msg = fgDatatypeMessages.createMessage(locale,majorCode,minorCode, args); 
          else
              msg = LocaleManager.get(locale, schemaError.getClass(),
                                      schemaError.getErrorKey(1353),
                                      new String[]{"0", "0"});
          int code;
          // Error type 0 becomes 2006, 2 becomes 3007, and every other type 1354.
          switch (errorType)
          {
          case 0:
              code = 2006; break;
          case 2:
              code = 3007; break;
          default: code = 1354; break;
          }
          XdiSchemaException se = (XdiSchemaException
                                   )schemaError.createXdiSMTException(
                                       code, "/*[1]", "/schema",
                                       new String[] { msg }, null);
          // The locator parameter, not the field, supplies line and column.
          se.setLineNumber(locator.getLineNumber());
          se.setColumnNumber(locator.getColumnNumber());

          // If the handler throws, the exception leaves TraverseSchema and doSemanticValidation
          // wraps it.
          schemaError.handleError(se);
      }
      
      
      /**
       * The message providers are shared by all instances.
       */
      private static XMLMessageProvider	fgXMLMessages		= new XMLMessages();
      private static XMLMessageProvider	fgImplementationMessages = new ImplementationMessages();
      private static XMLMessageProvider	fgSchemaMessages        = new SchemaMessageProvider();
      private static XMLMessageProvider	fgDatatypeMessages      = new DatatypeMessageProvider();
  }
  
  /**
   * Exists only to make the protected setGrammarDocument reachable from doSemanticValidation.
   */
  private static final class MySchemaGrammar extends SchemaGrammar {
    
    void mySetGrammarDocument(Document grammarDocument) {
      setGrammarDocument(grammarDocument);
    }
    
  }

  /**
   * Builds an IntermediaryEntityResolver wrapping m_entityResolver, which may be null; a non-empty
   * systemId becomes the locator's system id, the base for relative references.
   */
  private DefaultResourceResolver getConfiguredResolver(String systemId)
    throws XdiSchemaException {
    IntermediaryEntityResolver resolver = new IntermediaryEntityResolver();
    if (systemId != null && systemId.length() > 0) {
      resolver.getMutableLocator().setSystemId(systemId);
    }
    resolver.setEntityResolver(m_entityResolver);
    return resolver;
  }
  
  /**
   * Adds an xmlns:xml declaration of the XML namespace to the root unless one exists; a document
   * without a root is left unchanged.
   */
  private void attachXmlNamespaceNameDeclaration(Document doc) {
    Element root = doc.getDocumentElement();
    if (root != null &&
        root.getAttributeNode("xmlns:xml") == null) {
      root.setAttribute("xmlns:xml", "http://www.w3.org/XML/1998/namespace");
    }
  }

  
}
