package com.gallerel.document.validation;

import com.gallerel.document.common.Name;
import com.gallerel.document.common.NameTable;
import com.gallerel.document.common.NameTableImpl;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.xerces.framework.XMLAttrList;
import org.apache.xerces.framework.XMLContentSpec;
import org.apache.xerces.framework.XMLDocumentHandler;
import org.apache.xerces.framework.XMLDocumentScanner;
import org.apache.xerces.framework.XMLErrorReporter;
import org.apache.xerces.readers.DefaultEntityHandler;
import org.apache.xerces.utils.ChunkyCharArray;
import org.apache.xerces.utils.ImplementationMessages;
import org.apache.xerces.utils.QName;
import org.apache.xerces.utils.StringPool;
import org.apache.xerces.utils.XMLMessageProvider;
import org.apache.xerces.utils.XMLMessages;
import org.apache.xerces.validators.common.GrammarResolver;
import org.apache.xerces.validators.common.GrammarResolverImpl;
import org.apache.xerces.validators.common.XMLValidator;
import org.apache.xerces.validators.datatype.DatatypeMessageProvider;
import org.apache.xerces.validators.schema.SchemaMessageProvider;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * This is an XMLFilter subclass that validates the content of
 * incoming SAX events against the supplied schemas and passes
 * the events on to its content handler.
 *
 * <p>
 * <b>This filter expects that the schemas are set before parsing begins,
 * by invoking the setExternalSchemas or setExternalNoNamespaceSchema
 * methods.</b>
 */
public class ContentValidator extends XMLFilterImpl {

   /**
    * The string pool for symbols that are tokenized by the
    * scanner and validator.
    */
   private final StringPool strPool;


   /**
    * The entity handler.
    */
   private final DefaultEntityHandler entityHandler;

   /**
    * The document scanner.
    */
   private final XMLDocumentScanner docScanner;

   /**
    * The document validator.
    */
   private final XMLValidator docValidator;

   /**
    * The XMLErrorReporter implementation.
    */
   private final XMLErrorReporter errorReporter;

   /**
    * Wraps the user-supplied entity resolver and the fallback
    * base system id.
    */
   private final IntermediaryEntityResolver intermediaryEntResolver;
   /**
    * The locator.
    */
   protected Locator locator;

   /**
    * Scratch attribute list.
    */
   private final AttributesImpl attributes;

   /**
    * The grammar resolver used by both the document scanner and
    * the document validator.
    */
   private final GrammarResolver grammarResolver;

   /**
    * Stack for element occurrence counters.
    */
   private final Stack pathSequence;

   /**
    * Stack to hold lists of Name values in a nested structure to appear.
    */
   private final Stack nameListStacker;


   /**
    * The nametable that is to be used throughout. This
    * object acts as the factory that produces Name objects
    * for QName comparision.
    */
   private final NameTable nameTable;

   /**
    * The current 0-based level.
    */
   private int currentLevel;

   /**
    * The prefix mappings kept on an array. The prefix
    * and URI values for each mapping are combined into
    * a single long value. Prefix value, being an integer
    * representation of a symbol corresponding to the prefix,
    * is stored in the high 4 bytes of the long. URI value,
    * being an integer representation of a symbol corresponding
    * to the URI string, is similarly stored in the low 4 bytes.
    */
   private final ArrayList prefixURIPairs;

   /**
    * Whether the root element has already been seen.
    */
   private boolean hasSeenRootElement;

   /**
    * The set of target namespaces from the schemas which have
    * been provided.
    */
   private final HashSet targetURIs;

   /**
    * Keeps track of whether the setExternalNoNamespaceSchema() method has been called
    * after an instance of this object has been created.
    */
   private boolean isNoNamespaceSchemaSet;

   /**
    * Whether the root element must be covered by one of the supplied schemas.
    */
   private boolean enforceSuppliedSchema;

   /**
    * The content handler
    */
   private ContentHandler contentHandler;

   /**
    * will be used by DocumentHandlerImpl
    */
   private boolean includeNSDecls;

   /**
    * The error handler
    */
   private ErrorHandler errorHandler;


   /**
    * Whether to enable schema full checking.
    */
   private final boolean schemaValidationFullChecking;

   /**
    * The locale.
    */
   private Locale locale;

   //
   //  Resource bundles for localization.
   //

   /**
    * Exception reporting: XML messages.
    */
   private static XMLMessageProvider fgXMLMessages = new XMLMessages();

   /**
    * Exception reporting: Private Xerces messages.
    */
   private static XMLMessageProvider fgImplementationMessages =
   new ImplementationMessages();

   /**
    * Exception reporting: XML Schema.
    */
   private static XMLMessageProvider fgSchemaMessages =
   new SchemaMessageProvider();


   /**
    * Exception reporting: Datatypes messages.
    */
   private static XMLMessageProvider fgDatatypeMessages =
   new DatatypeMessageProvider();

   /**
    * Whether to print debugging messages.
    */
   private static final boolean DEBUG_SCHEMA_VALIDATION = false;

   /**
    * Whether to print debugging messages.
    */
   private static final boolean DEBUG_ERROR = false;

   /**
    * Print callbacks
    */
   private static final boolean DEBUG_CALLBACKS = false;

   /**
    * Constructs a content validator.
    *
    * @exception SAXException Throws exception if the underlying parser
    *                         cannot be initialized.
    */
   public ContentValidator() throws SAXException {
      this(false);
   }

   /**
    * Constructs a content validator.
    *
    * @param f If full-checking should enabled for schema validation.
    *
    * @exception SAXException Throws exception if the underlying parser
    *                         cannot be initialized.
    */
   public ContentValidator(boolean f) throws SAXException {
      // Every component below shares this one string pool. Symbol integers are only meaningful
      // within it, so the scanner, validator and callbacks must all use the same pool.
      strPool = new StringPool();
      intermediaryEntResolver = new IntermediaryEntityResolver();
      errorReporter = new XMLErrorReporterImpl();

      grammarResolver = new GrammarResolverImpl();

      nameTable = new NameTableImpl();

      schemaValidationFullChecking = f;

      attributes = new AttributesImpl();

      prefixURIPairs = new ArrayList();

      pathSequence = new Stack();

      nameListStacker = new Stack();

      targetURIs = new HashSet();

      isNoNamespaceSchemaSet = false;
      enforceSuppliedSchema = false;

      includeNSDecls = false;

      errorHandler = null;
      contentHandler = null;

      locale = Locale.getDefault();

      // Clears the per-parse state before the components are built. This sets currentLevel to -1
      // so the root element becomes level 0.
      resetValues();

      entityHandler = new DefaultEntityHandler(strPool, errorReporter);

      docScanner = new XMLDocumentScanner(strPool, errorReporter,
      entityHandler,
      new ChunkyCharArray(strPool));

      docValidator = new XMLValidator(strPool, errorReporter,
      entityHandler, docScanner);

      docValidator.setSchemaFullCheckingEnabled(schemaValidationFullChecking);

      // Handlers are registered before the resolver and grammar resolver so that the validator is
      // fully wired before initOtherValues turns validation on.
      initHandlers(new XMLDocumentHandlerImpl(), new XMLDocumentDTDHandlerImpl());
      entityHandler.setEntityResolver(intermediaryEntResolver);
      // The scanner and validator must share one grammar resolver so that schemas loaded by one
      // are found by the other.
      docScanner.setGrammarResolver(grammarResolver);
      docValidator.setGrammarResolver(grammarResolver);

      initOtherValues();
   }

   /**
    * This method registers the document and dtd handlers with the
    * doc validator, and the dtd handler with the doc scanner.
    *
    * @param docHandler The document handler of our internal proxy.
    * @param dtdHandler The dtd handler of our internal proxy.
    */
   private void initHandlers(XMLDocumentHandler docHandler,
   XMLDocumentHandler.DTDHandler dtdHandler) {

      docValidator.initHandlers(false, docHandler, dtdHandler);

      docScanner.setDTDHandler(dtdHandler);

   }

   /**
    * Reset all components before parsing. This resets the internal values used by
    * the component.
    */
   private void resetValues() {

      locator = null;
      hasSeenRootElement = false;

      prefixURIPairs.clear();

      attributes.clear();

      pathSequence.clear();

      nameListStacker.clear();

      currentLevel = -1;

   }

   /**
    * Initializes the scanner and validator before the first parse is done.
    */
   private void initOtherValues() throws SAXException {

      // initialize document scanner
      docScanner.setNamespacesEnabled(true);

      // initialize document validator
      docValidator.setNamespacesEnabled(true);
      try {
         // Validation is always on. Whether a schema applies depends only on what is set through
         // setExternalSchemas and setExternalNoNamespaceSchema.
         docValidator.setValidationEnabled(true);
      } catch (Exception e) {
         throwSAXException(e);
      }
      // validation is always done, but the schema may or may not be set.
      docValidator.setSchemaValidationEnabled(true);

   }

   /**
    * This method is called in the reset() method.
    */
   protected void resetOthers() throws SAXException {

      // Every component is reset with the same pool, which keeps symbol numbers consistent between
      // them after reuse.
      entityHandler.reset(strPool);

      docScanner.reset(strPool, new ChunkyCharArray(strPool));
      try {
         docValidator.reset(strPool);
      } catch (Exception e) {
         throwSAXException(e);
      }
      // reset() on the components may clear the flags, so namespaces and validation are turned on
      // again.
      initOtherValues();
   }


   //
   // Public methods
   //

   /**
    * Parses the document passed, performing content validation only.
    *
    * @param source The input source specifying the document instance.
    * @exception IOException Thrown on IO problems.
    * @exception SAXException Thrown on parsing problems.
    */
   public final void parse(InputSource source)
   throws IOException, SAXException {
      // configure the parent reader if one is set
      XMLReader parser = getParent();
      if (parser != null) {
         // Namespace processing is forced on, and prefix reporting off, because startElement
         // builds QNames from the URI and local name and gets xmlns declarations only through
         // startPrefixMapping.
         parser.setFeature("http://xml.org/sax/features/namespaces", true);
         parser.setFeature("http://xml.org/sax/features/namespace-prefixes", false);
      }

      // The parent's handlers are set by XMLFilterImpl.parse. Events reach this class and go out
      // to contentHandler only after validation.
      super.parse(source);
   }

   /**
    * Sets the entity resolver.
    *
    * @param resolver The new entity resolver.
    */
   public final void setEntityResolver(EntityResolver resolver) {
      intermediaryEntResolver.setEntityResolver(resolver);
   }

   /**
    * Returns the current entity resolver.
    *
    * @return The current entity resolver, or null if none
    *         has been registered.
    *
    * @see #setEntityResolver
    */
   public final EntityResolver getEntityResolver() {
      return intermediaryEntResolver.getEntityResolver();
   }

   /**
    * Sets the fallback base system id.
    *
    * @param fallbackBaseURI The "fallback" base system id.
    */
   public final void setSystemIdFallback(String fallbackBaseURI) {
      intermediaryEntResolver.setSystemIdFallback(fallbackBaseURI);

   }

   /**
    * Returns the currently set fallback base system id.
    *
    * @see #setSystemIdFallback
    */
   public final String getSystemIdFallback() {
      return intermediaryEntResolver.getSystemIdFallback();
   }

   /**
    * Resets the component for the purpose of reusing it, and does so
    * without reseting any options (<i>e.g.</i>, validation and reporting
    * settings).
    *
    * @exception SAXException Thrown on any reset failure.
    */
   public void reset()
   throws SAXException {

      // Per-parse stacks and lists are cleared first, then the components. Schema settings,
      // handlers and target namespaces are kept.
      resetValues();
      resetOthers();
   }

   /**
    * Sets the external schemas as a whitespace-separated sequence of
    * namespace name and location pairs.
    */
   public final void setExternalSchemas(String schemaLocations) {
      if (schemaLocations == null)
         throw new IllegalArgumentException("Parameter \"uriLocationPairs\" cannot be null.");
      // Tokens are split on XML whitespace. An odd count means a namespace has no location, so it
      // is rejected before targetURIs is touched.
      StringTokenizer t = new StringTokenizer(schemaLocations, " \n\t\r", false);
      int tokenTotal = t.countTokens();
      if (tokenTotal % 2 != 0)
         throw new IllegalArgumentException("Schema location needs to specified as a sequence namespace name and systemId.");

      // Each call replaces the set of target namespaces, so only the last call's namespaces count
      // for the root check.
      targetURIs.clear();
      String uriAttr = null;
      String locAttr = null;
      while (t.hasMoreTokens()) {
         uriAttr = t.nextToken();
         // Every second token is a location. It is read only to move the tokenizer on to the next
         // namespace.
         locAttr = t.nextToken();
         targetURIs.add(uriAttr);
      }

      docValidator.setExternalSchemas(schemaLocations);
   }

   /**
    * This method is the same as passing in the <code>noNamespaceSchemaLocation</code>
    * hook. It ensures that there is a schema specified for elements in the
    * no-namespace.
    */
   public final void setExternalNoNamespaceSchema(String schemaLocation) {
      docValidator.setExternalNoNamespaceSchema(schemaLocation);
      // Recorded so that startElement's root check can accept a root element in no namespace.
      isNoNamespaceSchemaSet = true;
   }

   /**
    * Sets whether supplied schemas are enforeced.
    */
   public final void setEnforceSuppliedSchema(boolean enforce) {
      enforceSuppliedSchema = enforce;
   }

   /**
    * Sets whether namespace declarations are exposed as attributes.
    */
   public final void setIncludeNSDecls(boolean include) {
      includeNSDecls = include;
   }

   /**
    * A special helper method that returns a namespace-aware, non-validating
    * SAX2 XMLReader obtained through SAXParserFactory.
    */
   static XMLReader createXMLReader() throws SAXException {
      SAXParserFactory parserFactory = SAXParserFactory.newInstance();
      parserFactory.setNamespaceAware(true);
      parserFactory.setValidating(false);
      try {
         SAXParser parser = parserFactory.newSAXParser();
         XMLReader realParser = parser.getXMLReader();
         return realParser;
      } catch (ParserConfigurationException exc) {
         throw new SAXException(exc);
         // and so the root cause is chained in there
      }
   }

   //
   // ContentHandler methods
   //

   /**
    * Sets the error handler
    */
   public void setErrorHandler(ErrorHandler errorHandler) {
      super.setErrorHandler(errorHandler);
      // Also kept locally, because reportError and the root check look at whether a handler exists
      // to choose between reporting and throwing.
      this.errorHandler = errorHandler;
   }

   /**
    * The handler is kept here and not passed to super. Events reach it only through
    * XMLDocumentHandlerImpl after the validator has processed them.
    */
   public void setContentHandler(ContentHandler contentHandler) {
      this.contentHandler = contentHandler;
   }

   /**
    * Receive notification of the beginning of a document.
    *
    * <p>The SAX parser will invoke this method only once, before any
    * other methods in this interface or in DTDHandler (except for
    * setDocumentLocator).</p>
    *
    * @throws SAXException The application may raise an exception.
    */
   public void startDocument()
   throws SAXException {

      try {
         docValidator.callStartDocument();
      } catch (Exception e) {
         throwSAXException(e);
      }
      // Mark us as being in the global scope
      pathSequence.push(new Integer(0));

      // manufacture a list to hold outer level elements
      nameListStacker.push(new ArrayList());

   } // startDocument()

   /**
    * Receive notification of the end of a document.
    *
    * <p><strong>There is an apparent contradiction between the
    * documentation for this method and the documentation for {@link
    * org.xml.sax.ErrorHandler#fatalError}.  Until this ambiguity is
    * resolved in a future major release, clients should make no
    * assumptions about whether endDocument() will or will not be
    * invoked when the parser has reported a fatalError() or thrown
    * an exception.</strong></p>
    *
    * <p>The SAX parser will invoke this method only once, and it will
    * be the last method invoked during the parse.  The parser shall
    * not invoke this method until it has either abandoned parsing
    * (because of an unrecoverable error) or reached the end of
    * input.</p>
    *
    * @throws SAXException Any SAX exception, possibly
    *            wrapping another exception.
    */
   public void endDocument()
   throws SAXException {

      // get rid of the lowest level list
      nameListStacker.pop();


      // Get rid of global scope
      pathSequence.pop();

      // Pass the end of the document on to the validator.
      try {
         docValidator.callEndDocument();
      } catch (Exception e) {
         throwSAXException(e);
      }

   } // endDocument()


   /*
    * startPrefixMapping(String, String)
    */
   public void startPrefixMapping(String prefix, String uri)
   throws SAXException {

      if (contentHandler != null) {
         contentHandler.startPrefixMapping(prefix, uri);
      }

      // the combined pair for this gets added to a running list,
      // which is turned into attributes at the next startElement.
      int p = strPool.addSymbol(prefix);
      int u = strPool.addSymbol(uri);
      // Packs the prefix symbol into the high 32 bits and the URI symbol into the low 32 bits.
      // Adding rather than OR-ing is only correct while u is non-negative; a negative symbol would
      // borrow from the prefix half.
      prefixURIPairs.add(new Long(((long) p << 32) + u));
   } // startPrefixMapping(String,String)

   /**
    * endPrefixMapping(String)
    */
   public void endPrefixMapping(String prefix) throws SAXException {
      if (contentHandler != null) {
         contentHandler.endPrefixMapping(prefix);
      }
   } // endPrefixMapping(String)

   /**
    * Modify behaviour of characters to check for ignorable whitespace.
    */
   public void characters(char[] ch, int start, int length, boolean checkWhitespace)
   throws SAXException {

      try {

         boolean useWhitespace = false;

         // A chunk made up only of space, tab, newline and carriage return is sent as whitespace
         // so the validator can treat it as ignorable in element-only content. A chunk containing
         // any other character, or an empty chunk reached with checkWhitespace off, goes through
         // as character data.
         if (checkWhitespace) {
            int i = start;
            int wLen = start + length;
            // stop at the first non-whitespace character
            for (; i < wLen; i++) {
               char c = ch[i];
               if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
                  break;
               }
            }
            // i reaches wLen only when no non-whitespace character was found. An empty chunk
            // (length 0) therefore counts as whitespace.
            useWhitespace = (i == wLen);
         }
         if (useWhitespace) {
            docValidator.processWhitespace(ch, start, length);
         } else {
            docValidator.processCharacters(ch, start, length);
         }
      } catch (Exception e) {
         throwSAXException(e);
      }

   } // characters(char[],int,int,boolean)

   /*
    * characters(char[],int,int)
    */
   public void characters(char[] ch, int start, int length) throws SAXException {
      characters(ch, start, length, true);
   } // characters(char[],int,int)

   /**
    * Receive notification of ignorable whitespace in element content.
    *
    * <p>Validating Parsers must use this method to report each chunk
    * of ignorable whitespace (see the W3C XML 1.0 recommendation,
    * section 2.10): non-validating parsers may also use this method
    * if they are capable of parsing and using content models.</p>
    *
    * <p>SAX parsers may return all contiguous whitespace in a single
    * chunk, or they may split it into several chunks; however, all of
    * the characters in any single event must come from the same
    * external entity, so that the Locator provides useful
    * information.</p>
    *
    * <p>The application must not attempt to read from the array
    * outside of the specified range.</p>
    *
    * <p>Individual characters may consist of more than one Java
    * <code>char</code> value.  There are two important cases where this
    * happens, because characters can't be represented in just sixteen bits.
    * In one case, characters are represented in a <em>Surrogate Pair</em>,
    * using two special Unicode values. Such characters are in the so-called
    * "Astral Planes", with a code point above U+FFFF.  A second case involves
    * composite characters, such as a base character combining with one or
    * more accent characters.</p>
    *
    * @param ch The characters from the XML document.
    * @param start The start position in the array.
    * @param length The number of characters to read from the array.
    * @see #ignorableWhitespace
    * @see org.xml.sax.Locator
    */
   public void ignorableWhitespace(char[] ch, int start, int length)
   throws SAXException {

      try {
         docValidator.processWhitespace(ch, start, length);
      } catch (Exception e) {
         throwSAXException(e);
      }

   } // ignorableWhitespace(char[],int,int)

   /**
    * Receive notification of the beginning of an element.
    *
    * <p>The Parser will invoke this method at the beginning of every
    * element in the XML document; there will be a corresponding
    * endElement() event for every startElement() event (even when the
    * element is empty). All of the element's content will be
    * reported, in order, before the corresponding endElement()
    * event.</p>
    *
    * <p>If the element name has a namespace prefix, the prefix will
    * still be attached.  Note that the attribute list provided will
    * contain only attributes with explicit values (specified or
    * defaulted): #IMPLIED attributes will be omitted.</p>
    *
    * @param namespaceURI The Namespace URI, or the empty string if the
    *        element has no Namespace URI or if Namespace
    *        processing is not being performed.
    * @param localName The local name (without prefix), or the
    *        empty string if Namespace processing is not being
    *        performed.
    * @param qName The qualified name (with prefix): must not be null.
    * @param attributes The attributes attached to the element.  If there are
    *        no attributes, it must be an empty Attributes object.
    * @see org.xml.sax.ContentHandler#startElement
    * @throws SAXException Thrown if an underlying validator or validating
    *                      handler throws an exception or if validation
    *                      fails.
    */
   public void startElement(String namespaceURI, String localName, String qName, Attributes attributes)
   throws SAXException {

      // update the levels
      currentLevel++;

      // Increment the count of the index for the next one.
      int tmpNext = ((Integer) pathSequence.pop()).intValue();
      // Counts this element among its siblings. The top of pathSequence is the number of children
      // seen so far at the current level, and getCurrentXPath reads it as the element's 1-based
      // position.
      pathSequence.push(new Integer(tmpNext+1));

      // manufacture the element name
      Name currentElementName = null;
      if (namespaceURI != null && namespaceURI.length() > 0) {
         currentElementName = nameTable.createName(qName, namespaceURI);
      } else {
         currentElementName = nameTable.createName(qName);
      }
      ((List) nameListStacker.peek()).add(currentElementName);
      boolean firstTime = !hasSeenRootElement;
      hasSeenRootElement = true;

      try {

         // now record the info about the QName

         int uri = -1;
         QName element = null;
         if (namespaceURI != null && namespaceURI.length() > 0) {
            uri = strPool.addSymbol(namespaceURI);
         }
         if (uri != -1) {
            int lPart = strPool.addSymbol(localName);
            int rawn = strPool.addSymbol(qName);
            int prfx = -1;
            // A raw name equal to the local part has no prefix. Otherwise the prefix is the qName
            // minus ":" and the local part, so "a:b" with local part "b" gives "a".
            if (rawn != -1 && rawn != 0)
               if (lPart != rawn) {
                  prfx = strPool.addSymbol(qName.substring(0, qName.length()-localName.length()-1));
               }
            element = new QName(prfx, lPart, rawn, uri);

         } else {
            element = new QName(-1, strPool.addSymbol(localName), strPool.addSymbol(qName));
         }

         docValidator.element(element);


         // we collect prefix mappings into a structure; take them in
         // in and turn them into attributes.
         int j = 0;
         int len = prefixURIPairs.size();
         for (; j < len; j++) {
            long nPair = ((Long) prefixURIPairs.get(j)).longValue();
            // Unpacks the pair packed in startPrefixMapping. The arithmetic shift recovers the
            // prefix and the mask recovers the URI, so a pair p=3, u=7 stored as
            // 0x0000000300000007 yields rPrefix 3 and rURI 7.
            int rPrefix = (int) (nPair >> 32);
            int rURI = (int) (nPair & 0xFFFFFFFFL);
            // A prefix symbol of 0 is treated as the default namespace and becomes a plain "xmlns"
            // attribute. Any other prefix becomes "xmlns:prefix", with the prefix as local part
            // and "xmlns" as its own prefix.
            int attName = (rPrefix != 0)?
            strPool.addSymbol("xmlns:" + strPool.toString(rPrefix)) :
            strPool.addSymbol("xmlns");
            int attLName = (rPrefix != 0)? rPrefix : 0;
            int attPrfx = (rPrefix != 0)? strPool.addSymbol("xmlns") : 0;

            QName attrName = new QName(attPrfx, attLName, attName, -1);

            docValidator.attribute(element, attrName, strPool.addString(strPool.toString(rURI)));
         }

         // Mappings collected since the previous startElement belong only to this element, so they
         // are dropped here. Otherwise they would be declared again on every following element.
         prefixURIPairs.clear();

         // Iterate over the available attributes
         len = attributes.getLength();

         for (j = 0; j < len; j++) {
            int attNSName = 0;
            int attLName = 0;
            int attName = 0;
            int attPrfx = -1;
            String nsName = attributes.getURI(j);
            String localAttName = attributes.getLocalName(j);
            String qualifiedAttName = attributes.getQName(j);
            String prefix = null;
            int colonOffset = qualifiedAttName.indexOf(':');
            if (colonOffset > 0) {
               prefix = qualifiedAttName.substring(0, colonOffset);
            }

            if (nsName != null && nsName.length() > 0) {
               attNSName = strPool.addSymbol(nsName);
            }
            if (localAttName != null && localAttName.length() > 0) {
               attLName = strPool.addSymbol(localAttName);
            }
            if (qualifiedAttName != null && qualifiedAttName.length() > 0) {
               attName = strPool.addSymbol(qualifiedAttName);
            }
            if (prefix != null) {
               attPrfx = strPool.addSymbol(prefix);
            }

            QName attrName = new QName(attPrfx, attLName, attName, attNSName);

            docValidator.attribute(element, attrName, strPool.addString(attributes.getValue(j)));
         }

         docValidator.callStartElement(element);
      } catch (Exception e) {
         throwSAXException(e);
      }

      // Only the root element is checked, and only when enforcement is on. A root in no namespace
      // needs a no-namespace schema; any other root must use one of the target namespaces given to
      // setExternalSchemas.
      if (firstTime && enforceSuppliedSchema) {
         SAXParseException err = null;
         // namespaceURI is dereferenced here without a null check. This relies on the parent
         // reader having namespaces turned on, in which case SAX gives "" rather than null.
         if (namespaceURI.length() == 0) {
            if (!isNoNamespaceSchemaSet) {
               err = new ContentValidatorException("http://www.w3.org/TR/xml-schema-1",
               "Schema has not been provided for no-namespaced elements.",
               locator,
               getCurrentXPath(),
               getCurrentPathText());
            }
         } else if (!targetURIs.contains(namespaceURI)) {
            err = new ContentValidatorException("http://www.w3.org/TR/xml-schema-1",
            "The root element's namespace does not match to any of the targetNamespaces " +
            "of the provided schemas.",
            locator,
            getCurrentXPath(),
            getCurrentPathText());
         }
         // report the error, or throw it if there is no error handler
         if (err != null) {
            // Without an error handler the mismatch is thrown and the parse stops; with one it is
            // reported as a recoverable error and parsing goes on.
            if (errorHandler == null) {
               throw err;
            }
            errorHandler.error(err);
         }
      }
      // advance the level counts again
      pathSequence.push(new Integer(0));

      // and establish a fresh list for this level.
      nameListStacker.push(new ArrayList());

   } // startElement(String,String,String,Attributes)

   /**
    * Receive notification of the end of an element.
    *
    * <p>The SAX parser will invoke this method at the end of every
    * element in the XML document; there will be a corresponding
    * startElement() event for every endElement() event (even when the
    * element is empty).</p>
    *
    * <p>If the element name has a namespace prefix, the prefix will
    * still be attached to the name.</p>
    *
    * @param namespaceURI The Namespace URI, or the empty string if the
    *        element has no Namespace URI or if Namespace
    *        processing is not being performed.
    * @param localName The local name (without prefix), or the
    *        empty string if Namespace processing is not being
    *        performed.
    * @param qName The qualified name (with prefix): must not be null.
    * @throws SAXException Thrown if an underlying validator or validating
    *                      handler throws an exception or if validation
    *                      fails.
    */
   public void endElement(String namespaceURI, String localName, String qName)
   throws SAXException {

      // pop off the list for this level. Since no
      // one is allowed to access it, we don't need
      // it beyond removing it.
      nameListStacker.pop();
      // pop the level count so we can continue at the correct level.
      pathSequence.pop();

      try {
         // -1 is passed on unchanged to XMLValidator; the element being ended is tracked by the
         // validator itself.
         docValidator.callEndElement(-1);
      } catch (Exception e) {
         throwSAXException(e);
      }

      // lower the level.
      currentLevel--;

   } // endElement(String,String,String)


   /**
    * Receive an object for locating the origin of SAX document events.
    *
    * <p>ContentValidator caches this locator for error reporting and
    * passes it on to the content handler and the entity resolver.
    *
    * @param locator An object that can return the location of
    *                any SAX document event.
    * @see org.xml.sax.Locator
    */
   public void setDocumentLocator(Locator locator) {
      this.locator = locator;
      if (contentHandler != null) {
         contentHandler.setDocumentLocator(locator);
      }
      intermediaryEntResolver.setDocumentLocator(locator);
   } // setDocumentLocator(Locator)

   /**
    * An inner class for handling the document handler implementation.
    *
    * This will be the proxy that is sent to XMLValidator
    *
    */
   private class XMLDocumentHandlerImpl implements XMLDocumentHandler {

      /** Start document. */
      public final void startDocument() throws Exception
      {
         if (contentHandler != null) {
            contentHandler.startDocument();
         }

      } // startDocument()

      /** End document. */
      public final void endDocument() throws Exception
      {
         if (contentHandler != null) {
            contentHandler.endDocument();
         }


      } // endDocument()

      /** Start element. */
      public final void startElement(QName element, XMLAttrList attrList, int handle)
      throws Exception {

         String elName = strPool.toString(element.rawname);
         attrList.getAttributeList(handle);

         if (contentHandler != null) {
            //
            //
            // Start processing with the provided input with the proxy for
            // the next handler.
            //
            //
            String namespace =  null;
            String localName =  null;
            String rawname = null;

            int uri = element.uri;
            if (uri == 0) {
               namespace = "";
            } else {
               namespace = strPool.toString(uri);
            }
            int localpart = element.localpart;
            if (localpart == -1) {
               localName = "";
            } else {
               localName = strPool.toString(localpart);
            }

            rawname = elName;

            // clear the tracker for attributes
            attributes.clear();

            // get a list of attributes for the RawXMLAttrList provided
            for (int i = attrList.getFirstAttr(handle); i != -1; i = attrList.getNextAttr(i)) {
               int nameIndex = attrList.getAttrName(i);
               int namespaceIndex = attrList.getAttrURI(i);
               String attNS = (namespaceIndex != -1)? strPool.toString(namespaceIndex) : "";
               int localAttrIndex = attrList.getAttrLocalpart(i);
               String attLocalName = (localAttrIndex != -1)? strPool.toString(localAttrIndex) : "";
               String attRaw = strPool.toString(nameIndex);
               String atype = strPool.toString(attrList.getAttType(i));
               String avalue = strPool.toString(attrList.getAttValue(i));

               int attPrefix = attrList.getAttrPrefix(i);
               // xmlns declarations reach the validator as attributes, but they are passed to the
               // content handler only when includeNSDecls is set. Either the prefix or the whole
               // raw name being "xmlns" marks a declaration.
               if (includeNSDecls || attPrefix != strPool.addSymbol("xmlns") && nameIndex != strPool.addSymbol("xmlns")) {
                  attributes.addAttribute(attNS, attLocalName, attRaw, atype, avalue);
               }
            }

            if (contentHandler != null) {
               contentHandler.startElement(namespace, localName, rawname, attributes);
            }

         }
         // Releases the attribute list on every path, including when there is no content handler,
         // so the handle is not leaked.
         attrList.releaseAttrList(handle);

      } // startElement(QName,XMLAttrList,int)

      /** End element. */
      public final void endElement(QName element) throws Exception {

         if (contentHandler != null) {
            //
            //
            // Start processing with the provided input with the proxy for
            // the next handler.
            //
            //

            String namespace =  null;
            String localName =  null;
            String rawname =  null;

            int uri = element.uri;
            if (uri == 0) {
               namespace = "";
            } else {
               namespace = strPool.toString(uri);
            }
            int localpart = element.localpart;
            if (localpart == -1) {
               localName = "";
            } else {
               localName = strPool.toString(localpart);
            }
            rawname = strPool.toString(element.rawname);


            if (contentHandler != null) {
               contentHandler.endElement(namespace, localName, rawname);
            }

         }

      } // endElement(QName)

      /** Processing instruction. */
      public final void processingInstruction(int target, int data) throws Exception {

         // Without a handler the pooled strings are released instead of orphaned, so the pool does
         // not keep them.
         if (contentHandler == null) {
            // no content handler: just release the strings.
            strPool.releaseString(target);
            strPool.releaseString(data);
            return;
         }

         String targetString = strPool.orphanString(target);
         // A data index of -1 means the instruction has no data, and it is given to the handler as
         // an empty string.
         String dataString = (data == -1) ? "" : strPool.orphanString(data);

         if (contentHandler != null) {
            contentHandler.processingInstruction(targetString, dataString);
         }

      } // processingInstruction(int,int)

      /** Characters. */
      public final void characters(char[] ch, int start, int length)
      throws Exception {

         if (contentHandler != null) {
            contentHandler.characters(ch, start, length);
         }

      } // characters(char[],int,int)

      /** Ignorable whitespace. */
      public final void ignorableWhitespace(char[] ch, int start, int length)
      throws Exception {
         if (contentHandler != null) {
            contentHandler.ignorableWhitespace(ch, start, length);
         }
      } // ignorableWhitespace(char[],int,int)


      /*
       * Unsupported methods
       */

      /** XML Declaration. */
      public final void xmlDecl(int version, int encoding, int standalone) throws Exception {
         String unsupportedClassName = this.getClass().getName();
         // Reaching any of these callbacks ends the parse with an UnsupportedOperationException,
         // since this class feeds the validator only element and character events.
         throw new java.lang.UnsupportedOperationException(
         "Method xmlDecl(int version, int encoding, int standalone) is not supported by "+
         unsupportedClassName
         );
      }

      /** Text Declaration. */
      public final void textDecl(int version, int encoding) throws Exception {
         String unsupportedClassName = this.getClass().getName();
         throw new java.lang.UnsupportedOperationException(
         "Method textDecl(int version, int encoding) is not supported by "+
         unsupportedClassName
         );
      }

      /** The scope of a prefix. */
      public final void startNamespaceDeclScope(int prefix, int uri) throws Exception {
         // these are handled through the underlying startElement.

      }

      /** End of the scope of a prefix. */
      public final void endNamespaceDeclScope(int prefix) throws Exception {
         // these are handled through the underlying endElement
      }

      /** Comment. */
      public final void comment(int data) throws Exception {
         String unsupportedClassName = this.getClass().getName();
         throw new java.lang.UnsupportedOperationException(
         "Method comment(int comment) is not supported by "+
         unsupportedClassName
         );
      }


      /** Characters within a CDATA. */
      public final void characters(int data) throws Exception {
         String unsupportedClassName = this.getClass().getName();
         throw new java.lang.UnsupportedOperationException(
         "Method characters(int data) is not supported by "+
         unsupportedClassName
         );
      }

      /** Ignorable whitespace in element content. */
      public final void ignorableWhitespace(int data) throws Exception {
         String unsupportedClassName = this.getClass().getName();
         throw new java.lang.UnsupportedOperationException(
         "Method ignorableWhitespace(int data) is not supported by "+
         unsupportedClassName
         );
      }

      /** Start entity reference. */
      public final void startEntityReference(int entityName, int entityType, int entityContext) throws Exception {
         String unsupportedClassName = this.getClass().getName();
         throw new java.lang.UnsupportedOperationException(
         "Method startEntityReference(int entityName, int entityType, int entityContext) is not supported by "+
         unsupportedClassName
         );
      }

      /** End entity reference. */
      public final void endEntityReference(int entityName, int entityType, int entityContext) throws Exception {
         String unsupportedClassName = this.getClass().getName();
         throw new java.lang.UnsupportedOperationException(
         "Method endEntityReference(int entityName, int entityType, int entityContext) is not supported by "+
         unsupportedClassName
         );
      }

      /** Start CDATA section. */
      public final void startCDATA() throws Exception {
         String unsupportedClassName = this.getClass().getName();
         throw new java.lang.UnsupportedOperationException(
         "Method startCDATA() is not supported by "+
         unsupportedClassName
         );
      }

      /** End CDATA section. */
      public final void endCDATA() throws Exception {
         String unsupportedClassName = this.getClass().getName();
         throw new java.lang.UnsupportedOperationException(
         "Method endCDATA() is not supported by "+
         unsupportedClassName
         );
      }
   } // XMLDocumentHandlerImpl


   /**
    * A inner class for handing the dtd handler implementation. All
    * declarations are ignored.
    */
   private class XMLDocumentDTDHandlerImpl implements XMLDocumentHandler.DTDHandler {

      /** Unparsed entity declaration. */
      public void unparsedEntityDecl(int entityName, int publicId, int systemId, int notationName) throws Exception {

      } // unparsedEntityDecl(int,int,int,int)

      /** Notation declaration. */
      public void notationDecl(int notation, int publicId, int systemId) throws Exception {

      } // notationDecl(int,int,int)

      /** Start DTD. */
      public void startDTD(QName rootElement, int publicId, int systemId) throws Exception {
      }

      /**
       * Internal subset.
       */
      public void internalSubset(int internalSubset) throws Exception {
      }

      /** Text declaration. */
      public void textDecl(int version, int encoding) throws Exception {
      }

      /** End DTD. */
      public void endDTD() throws Exception {

      }

      /** Element declaration. */
      public void elementDecl(QName elementDecl, int contentSpecType, int contentSpecIndex, XMLContentSpec.Provider contentSpec) throws Exception {

      }

      /** Attlist declaration. */
      public void attlistDecl(QName elementDecl, QName attributeDecl, int attType, boolean attList, String enumString, int attDefaultType, int attDefaultValue) throws Exception {

      }

      /** Internel parameter entity declaration. */
      public void internalPEDecl(int entityName, int entityValue) throws Exception {

      }

      /** External parameter entity declaration. */
      public void externalPEDecl(int entityName, int publicId, int systemId) throws Exception {

      }

      /** Internel entity declaration. */
      public void internalEntityDecl(int entityName, int entityValue) throws Exception {

      }

      /** External entity declaration. */
      public void externalEntityDecl(int entityName, int publicId, int systemId) throws Exception {

      }

      /** Processing instruction. */
      public void processingInstruction(int target, int data) throws Exception {

      }

      /** Comment. */
      public void comment(int data) throws Exception {
      }
   } // XMLDocumentDTDHandlerImpl

   //
   // Inner classes
   //

   /**
    * The XMLErrorReporter implementation.
    */
   private class XMLErrorReporterImpl
   implements XMLErrorReporter {

      public Locator getLocator() {
         return locator;
      }

      /**
       * Reports an error in a certain domain.
       *
       * @param locator    The locator to be associated with the error.
       * @param errorDomain   The domain in which the error occured.
       * @param majorCode  The major code of the error.
       * @param minorCode  The minor code of the error.
       * @param args    The substitution texts (0 based).
       * @param errorType  The type of error, one of FATAL_ERROR, ERROR or WARNING.
       */
      public void reportError(Locator locator, String errorDomain,
      int majorCode, int minorCode,
      Object [] args, int errorType)
      throws Exception {

         // Select the correct message and wrap the error rather
         // than just passing it through.
         SAXParseException saxEx = null;
         // Each known error domain chooses the message provider, and the domain is kept on the
         // exception.
         if (errorDomain.equals("http://www.w3.org/TR/1998/REC-xml-19980210")) {
            saxEx = new ContentValidatorException(
            "http://www.w3.org/TR/1998/REC-xml-19980210",
            fgXMLMessages.createMessage(locale, majorCode, minorCode, args),
            locator,
            getCurrentXPath(),
            getCurrentPathText()
            );
         } else if (errorDomain.equals("http://www.w3.org/TR/1999/REC-xml-names-19990114")) {
            saxEx = new ContentValidatorException(
            "http://www.w3.org/TR/1999/REC-xml-names-19990114",
            fgXMLMessages.createMessage(locale, majorCode, minorCode, args),
            locator,
            getCurrentXPath(),
            getCurrentPathText()
            );
         } else if (errorDomain.equals("http://www.apache.org/xml/xerces.html")) {
            saxEx = new ContentValidatorException(
            "http://www.apache.org/xml/xerces.html",
            fgImplementationMessages.createMessage(locale, majorCode, minorCode, args),
            locator,
            getCurrentXPath(),
            getCurrentPathText()
            );
         } else if (errorDomain.equals("http://www.w3.org/TR/xml-schema-1")) {
            // Schema errors with major code 21 are formatted by the schema provider but reported
            // in the xml-schema-2 domain.
            if (majorCode == 21) {
               // this schema error is reported in the xml-schema-2 domain
               saxEx = new ContentValidatorException(
               "http://www.w3.org/TR/xml-schema-2",
               fgSchemaMessages.createMessage(locale, majorCode, minorCode, args),
               locator,
               getCurrentXPath(),
               getCurrentPathText()
               );

            } else {
               saxEx = new ContentValidatorException(
               "http://www.w3.org/TR/xml-schema-1",
               fgSchemaMessages.createMessage(locale, majorCode, minorCode, args),
               locator,
               getCurrentXPath(),
               getCurrentPathText()
               );
            }
         } else if (errorDomain.equals("http://www.w3.org/TR/xml-schema-2")) {
            saxEx = new ContentValidatorException(
            "http://www.w3.org/TR/xml-schema-2",
            fgDatatypeMessages.createMessage(locale, majorCode, minorCode, args),
            locator,
            getCurrentXPath(),
            getCurrentPathText()
            );
         } else {
            // An unknown domain is a RuntimeException rather than a SAX error, so it passes
            // through throwSAXException unchanged.
            throw new RuntimeException("FWK007 Unknown error domain \""+errorDomain+"\"."
            + "\n"+errorDomain);
         }

         // Without an error handler only fatal errors are thrown.
         if (errorHandler == null) {
            if (errorType == XMLErrorReporter.ERRORTYPE_FATAL_ERROR) {
               throw saxEx;
            }

            // non-fatal errors are not reported without an error handler.
            return;
         }
         if (errorType == XMLErrorReporter.ERRORTYPE_WARNING) {
            errorHandler.warning(saxEx);
         } else if (errorType == XMLErrorReporter.ERRORTYPE_FATAL_ERROR) {
            errorHandler.fatalError(saxEx);
            Object[] msgArg = { saxEx.getMessage() };
            // After the handler has been told, a fatal error still ends the parse with a
            // SAXException, even if the handler returns normally.
            throw new SAXException(fgImplementationMessages.createMessage(
            locale, 16, 0, msgArg));
         } else {
            errorHandler.error(saxEx);
            return;
         }

      } // reportError(Locator,String,int,int,Object[],int)

   } // class XMLErrorReporterImpl

   /**
    * This method is used to set the locale for this object.
    * It defaults to Locale.getDefault().
    *
    * @param locale the locale to be set.
    */
   final void setLocale(Locale locale) {

      if (locale == null) {
         throw new IllegalArgumentException("locale must not be null.");
      }

      this.locale = locale;

   }

   /**
    * Returns the local set for this object.
    */
   final Locale getLocale() {
      return locale;
   }

   /**
    * Translate an exception into the SAX exception scheme. Checks first to
    * see if it is a RuntimeException or SAXException,
    * and if it isn't, throws a SAXException.
    *
    * @param inE The exception to translate.
    * @exception SAXException The translated exception we will throw.
    */
   private static void throwSAXException(Exception inE)
   throws SAXException {

      // Runtime and SAX exceptions are rethrown as they are. Any other exception is wrapped so
      // that callers only need to catch SAXException.
      if (inE instanceof RuntimeException) {
         throw (RuntimeException) inE;
      } else if (inE instanceof SAXException) {
         throw (SAXException) inE;
      } else {
         throw new SAXException(inE);
      }
   }

   /**
    * This is a private method used to create an extended XPath representation
    * of the current location path in which each level has the tail element
    * name with the corresponding index.
    */
   private String getCurrentXPath() {
      StringBuffer result = new StringBuffer();
      int pGoReps = pathSequence.size();
      for ( int i=0; i < pGoReps; i++ ) {
         int curAmt = ((Integer) pathSequence.get(i)).intValue();
         if ( curAmt > 0 ) {
            result.append("/*[" + String.valueOf(curAmt) + "]");
         }
      }
      return result.toString();
   }

   /**
    * Creates the current location path from the element names, each with
    * the number of times that name occurs at its level so far.
    */
   private String getCurrentPathText() {
      StringBuffer result = new StringBuffer();
      int pGoReps = nameListStacker.size();
      for ( int i=0; i < pGoReps; i++ ) {
         List levelList = (ArrayList) nameListStacker.get(i);
         // Each non-empty level adds its last element, numbered by how many same-named siblings
         // came before it. With siblings a, b, a the path gives a[2].
         if ( levelList.size() > 0 ) {
            // Names are compared through Name.equals as created by nameTable, so the namespace is
            // taken into account, not only the text.
            Name lastKid = (Name) levelList.get(levelList.size()-1);
            int numOccurs = 0;
            for ( int h=0; h < levelList.size(); h++ ) {
               if ( ((Name) levelList.get(h)).equals(lastKid) ) {
                  numOccurs++;
               }
            }

            // use the prefixed name if there is a prefix
            String elementDisplayText = null;
            if ( lastKid.getPrefix() != null && lastKid.getPrefix().length() > 0 ) {
               elementDisplayText = lastKid.getPrefix()+":"+lastKid.getLocalPart();
            } else {
               elementDisplayText = lastKid.getLocalPart();
            }
            result.append("/" + elementDisplayText + "[" + String.valueOf(numOccurs) + "]");
         }
      }
      return result.toString();
   }

   // main
   /**
    * Validates test.xml against the no-namespace schema test.xsd.
    */
   public static void main(String args[]) throws Exception {
      ContentValidator cValidator = new ContentValidator();
      cValidator.setExternalNoNamespaceSchema("test.xsd");
      SAXParserFactory spf = SAXParserFactory.newInstance();
      spf.setNamespaceAware(true);
      spf.setValidating(false);
      SAXParser parser = spf.newSAXParser();
      XMLReader xReader = parser.getXMLReader();
      // The validator is set as the reader's content handler directly, without a parent, so
      // parse() here is not used and no handlers are attached.
      xReader.setContentHandler(cValidator);
      xReader.parse(new InputSource(new FileInputStream("test.xml")));
   }
}
