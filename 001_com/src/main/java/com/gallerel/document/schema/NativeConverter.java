package com.gallerel.document.schema;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.XmlHelper;
import com.gallerel.document.common.NameTable;
import com.gallerel.document.common.NameTableImpl;
import com.gallerel.document.common.NamespacePrefixMap;
import com.gallerel.document.common.XdiSMTErrorHandler;
import com.gallerel.document.common.XdiSMTException;
import com.gallerel.document.validation.ContentValidator;
import com.gallerel.document.validation.ContentValidatorException;
import com.gallerel.document.validation.TransValidator;
import com.gallerel.document.validation.TransValidatorException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.xml.serializer.OutputPropertiesFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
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
import org.xml.sax.helpers.LocatorImpl;

/**
 * Converts between native formats (fixed, variable and delimited) and XML.
 */

public class NativeConverter
    implements XdiLConstants, XdiClassConstants, ContentHandler, ErrorHandler
{
    /**
     * Read once per class from the system debug setting keyed by this class name; it only controls
     * whether caught exceptions print stack traces.
     */
    private static final boolean _debug =
        Debug.getSysDebugValue(NativeConverter.class.getName());


    /** All encoding are based on Java encoding, see JDK docs for more details */
    public static String  DEFAULT_ENCODING = "UTF8";
    
    // the schema validate status.
    public static final int SCHEMA_VALIDATION_DISABLED  = 1;
    /**
     * setSchemaValidation accepts only these four values, and setSchema tests ">
     * SCHEMA_VALIDATION_DISABLED" to mean validation is on, so DISABLED must remain the smallest
     * value.
     */
    public static final int SCHEMA_VALIDATION_BOTH_WAYS = 2;
    /**
     * Enables the ContentValidator only in xml2native and do_xml2native, where it sits between the
     * SAX source and this converter.
     */
    public static final int SCHEMA_VALIDATION_X2N_ONLY  = 3;  // XML to Native
    /**
     * Enables the ContentValidator only in do_native2xml, where it sits between this converter and
     * the caller's sink.
     */
    public static final int SCHEMA_VALIDATION_N2X_ONLY  = 4;  // Native to XML

    /**
     * Used by the no-argument constructor, and as the fallback when the constructor is given a
     * value setSchemaValidation rejects.
     */
    private static final int SCHEMA_VALIDATION_DEFAULT = SCHEMA_VALIDATION_DISABLED;

    /**
     * Number of open XML-to-native elements whose native type has an occurs facet; while it is
     * above zero, writeBuffer enlarges m_obuffer instead of flushing, because endElemInst later
     * inserts the occurs count at a byte index recorded earlier.
     */
    private int m_numNativeOccurs = 0;
    /**
     * Index into m_vars from which setParams takes the escape character; setSchema sets it when
     * the schema's escape facet is of type 134217728, and -1 means the escape character does not
     * come from the parameters.
     */
    private int m_escapeParam = -1;

    // ---------------------------------------------------------------------------
    // Kinds of the last SAX event received
    // ---------------------------------------------------------------------------
    static final int NONE                               =    0;
    /**
     * characters() appends to m_charAll only when the previous event was CHARS, and endElement
     * uses m_charAll only when the last event was CHARS, so an element whose last child was an
     * element gets an empty value.
     */
    static final int STAG                               =    1;  // Start Tag
    static final int ETAG                               =    2;  // End Tag
    static final int CHARS                              =    3;  // Element data


    // ---------------------------------------------------------------------------
    // Engine Mode Flag, used either to convert from Native to XML or backwards
    // ---------------------------------------------------------------------------
    static final  int NATIVE2XML                        =    1;
    /**
     * Chooses how the shared helpers behave: getFacetString and getFacetNumber read dynamic facets
     * from input only in NATIVE2XML, startElemInst and endElemInst switch on it, and error
     * positions come from m_lineNum/m_rowNum or from the SAX locator.
     */
    static final  int XML2NATIVE                        =    2;
    
    // ---------------------------------------------------------------------------
    // Buffer Size for lower level I/O
    // ---------------------------------------------------------------------------
    private static final int BUFFER_SIZE                =  8192;
    /**
     * Capacity of m_vars; setParams stores one slot per token, so at most twenty parameters fit.
     */
    private static final int VAR_MAX                    =    20;
    /**
     * putQuotedString always writes double quotes, while getQuotedString accepts either quote
     * character as the opening one and then needs the same character to close.
     */
    private static final char DOUBLE_QUOTE              =  '"';
    private static final char SINGLE_QUOTE              = '\'';

    // Passes errors on to the XdiSMT error handler
    private XdiSchemaError        m_xdiErr;

    // The schema used for this instance of native conversion
    private XdiSchema             m_xdiSchema;    
    /**
     * Java encoding name as returned by XdiUtil.getJavaEncoding; null until set, then filled with
     * DEFAULT_ENCODING by the first conversion.
     */
    private String                m_inEncoding;
    private String                m_outEncoding;
    /**
     * Schema state machine shared by both directions: it tracks the current element and its
     * status, validates and normalizes values through chars() and attribute(), and receives this
     * converter through setTranslator.
     */
    private final XdiSVM         m_xdiSVM;

    /**
     * Builds XdiSchemaException objects carrying position and path details and passes them to
     * m_xdiErr; its error methods throw only when the high-level handler does, so code after a
     * reported error may keep running.
     */
    private final XdiLocalErrorHandler m_localErrorHandler;
    /**
     * Passed to the state machine's chars() and attribute() calls; it starts true and nothing in
     * this class changes it.
     */
    private boolean               m_validate = true;
    /**
     * Package-visible and set only by do_native2xml and xml2nativeInit; it remains at 0 (neither
     * mode) until the first conversion.
     */
    int                           m_engineMode;

    /**
     * Text of the current run of characters events; it is also reported as the offending value for
     * datatype errors raised while characters were last seen.
     */
    private String                m_charAll;
    private int                   m_lastEvent;
    /**
     * Source of line and column numbers in XML2NATIVE mode; reset() clears it, and startDocument
     * installs a default LocatorImpl when the parser supplied none.
     */
    private Locator               m_locator;

    // Output buffer for native data
    private byte[]                m_obuffer;

    /**
     * Number of pending bytes in m_obuffer, and the index where the next byte goes; endElemInst
     * uses earlier values of it as insertion points.
     */
    private int                   m_obufInx;

    /**
     * Wraps the caller's output stream; it receives m_obuffer contents from writeBuffer and
     * endDocument, and it is never closed here.
     */
    private PrintStream           m_out;

    // Scratch buffer for quoted strings and padding
    private byte[]                m_qbuffer = new byte[1000];

    /**
     * Number of valid bytes in m_qbuffer for the next putQBuffer call.
     */
    private int                   m_qInx;

    // Used for output of a binary data
    private byte[]                m_binBuf = new byte[100];

    /**
     * Byte view of the native input, used directly by readInputByte for binary fields; m_inReader
     * decodes characters from the same stream.
     */
    private BufferedInputStream   m_bis;

    // Buffered reader on top of the input stream
    private BufferedReader        m_inReader;

    // End-of-line character used for line counting
    private char                  m_endOfLineChar = '\n';

    // Line number value
    private int                   m_lineNum = 1;

    // Column number within a line
    private int                   m_rowNum  = 1;

    // An array of Variables used for holding lenghts and
    // other information needed during the native conversion
    private String[]              m_vars = new String[VAR_MAX];

    /**
     * Count of filled slots in m_vars; setParams appends at this index, and reset() sets it back
     * to 0 while leaving the old strings in the array.
     */
    private int                   m_varNumber;

    /**
     * One of the four SCHEMA_VALIDATION_* values; setSchema drops it to DISABLED when no validator
     * or schema location is available.
     */
    private int                   m_schemaValidation;
    /**
     * Null when ContentValidator construction failed; setSchema then reports error 3009 and turns
     * validation off, so the validation branches never see null.
     */
    private final ContentValidator m_contentValidator;

    /**
     * Optional listener told about element ends in do_native2xml; reset() also resets it.
     */
    private XdiContentHandler       m_contentHandler = null;
    /**
     * True only when the content handler reports the notifyLeafElements feature; leaf elements are
     * announced to it only then, while complex elements always are.
     */
    private boolean                 m_notifyLeafElements = false;

    /**
     * Kept so getEntityResolver can return it, and forwarded to the validator by
     * setEntityResolver.
     */
    private EntityResolver          m_entityResolver = null;

    // EOF character constant
    private static final char[]   EOF_CHAR = { (char)0x1c };

    // Count characters read or sent to the destination (output) stream
    private int                   m_ccnt;  // character count for whole instance
    /**
     * Element depth shared by both directions; each entry pushed on m_ctxBase records it, so the
     * entry is popped when the element at that depth closes.
     */
    private int                   m_level; // level of hierarchy

    /**
     * Stack of absolute bases for nested elements; offsets are measured from the top entry's
     * position when one is present.
     */
    private final BaseValueStack              m_ctxBase;

    // Escape "tag" (prefix) character
    private char                  m_escapeChar = 0;

    // Interpreted schema element value is a result of normalization matching standard XML W3C schema
    // Possible normalization includes:
    //     1. dateTime including time zone substitution to UTC (Zulu) 
    //     2. removal of content whitespaces 
    private final XdiSVM.NormalizedValue   m_normalizedValue = new XdiSVM.NormalizedValue();
    /**
     * When true, values are replaced by the state machine's normalized form; setSchema sets it
     * from the schema's whitespace setting.
     */
    private boolean               m_isNormalizeValues           = true;

    /**
     * Index in m_isETag_result of the flag that says the end tag was recognised.
     */
    private static final int      ISETAG_RESULT_ISETAG          = 0;
    /**
     * Index in m_isETag_result of the flag that says the element's end cannot be recovered by
     * treating it as present.
     */
    private static final int      ISETAG_RESULT_FATAL           = 1;
    /**
     * Reused by every isETag call and returned to the caller, so a result must be read before
     * isETag is called again.
     */
    private final boolean[]       m_isETag_result               = new boolean[2];
    /**
     * Scratch list of end delimiters for find(); getVal replaces it with a larger array when an
     * element has more than eight.
     */
    private String[]              m_endDelims = new String[8];
    /**
     * Shared scratch for offset characters skipped in isSTag, text collected by find(), and leaf
     * values sent to the sink; each user enlarges it as needed.
     */
    private char[]                m_localChars = new char[32];

    /**
     * The validator gets the resolver too, so entity resolution during validation matches what the
     * caller set.
     */
    public void setEntityResolver( EntityResolver er )
    {
        m_entityResolver = er;
        if( m_contentValidator != null )
            m_contentValidator.setEntityResolver( er );
    }

    public EntityResolver getEntityResolver()
    {
        return m_entityResolver;
    }

    /**
     * Asks the handler once for the leaf-notification feature; if that query throws, leaf
     * notifications stay off instead of the call failing, and a null handler turns them off.
     */
    public void setXdiContentHandler( XdiContentHandler xch )
    {
        m_contentHandler = xch;
        if( m_contentHandler != null ) {
            try {
                m_notifyLeafElements = m_contentHandler.getFeature( "urn:com.gallerel.document.schema.XdiContentHandler.notifyLeafElements" );
            } catch( XdiSchemaException ex ) {
                if( _debug ) ex.printStackTrace();
                m_notifyLeafElements = false;
            }
        } else {
            m_notifyLeafElements = false;
        }
    }

    public XdiContentHandler getXdiContentHandler()
    {
        return m_contentHandler;
    }

    /**
     * Builds an empty DOM with XmlHelper and fills it through the DOM-result overload; the input
     * stream is closed before returning.
     */
    public Document native2xml( InputStream in )
        throws XdiSchemaException
    {
        Document doc = XmlHelper.createDocument();
        native2xml( in, doc );
        return doc;
    }

    /**
     * Adds an xmlns:prefix attribute for each binding in derivedMap whose prefix originalMap
     * cannot resolve; if both maps are the same object, no binding was added and nothing happens.
     * Example: parent binds xsi and derived adds p0 for "urn:a", so one attribute xmlns:p0="urn:a"
     * is added.
     */
    private void includeNSDeclarations( NamespacePrefixMap derivedMap, NamespacePrefixMap originalMap, AttributesImpl attrs )
    {
        int size = derivedMap.getSize(); 

        if( derivedMap == originalMap )
            return;

        for( int i = 0; i < size; i++ ) {
            if( originalMap.getNamespace( derivedMap.getPrefix( i ) ) == null ) {
                if( attrs != null )
                    attrs.addAttribute( "", "",
                        "xmlns" + ":" + derivedMap.getPrefix( i ),
                        "CDATA",
                        derivedMap.getNamespace( i ));
            }
        }
    }

    /**
     * Sends startPrefixMapping for the same bindings that includeNSDeclarations selects, so SAX
     * consumers that ignore xmlns attributes still learn of the new prefixes.
     */
    private void emitStartPrefixMappings( NamespacePrefixMap derivedMap, NamespacePrefixMap originalMap, ContentHandler sink )
        throws SAXException
    {
        int size = derivedMap.getSize(); 

        if( derivedMap == originalMap )
            return;

        for( int i = 0; i < size; i++ ) {
            if( originalMap.getNamespace( derivedMap.getPrefix( i ) ) == null ) {
                if( sink != null )
                    sink.startPrefixMapping(  derivedMap.getPrefix( i ),
                            derivedMap.getNamespace( i ));
            }
        }
    }

    /**
     * Mirror of emitStartPrefixMappings; callers pass the map just popped and the new stack top,
     * so each startPrefixMapping gets a matching endPrefixMapping.
     */
    private void emitEndPrefixMappings( NamespacePrefixMap derivedMap, NamespacePrefixMap originalMap, ContentHandler sink )
        throws SAXException
    {
        int size = derivedMap.getSize(); 

        if( derivedMap == originalMap )
            return;

        for( int i = 0; i < size; i++ ) {
            if( originalMap.getNamespace( derivedMap.getPrefix( i ) ) == null ) {
                if( sink != null ) 
                    sink.endPrefixMapping( derivedMap.getPrefix( i ) );
            }
        }
    }

    /**
     * Prepares an XML-to-native run and returns the handler the caller must feed with SAX events,
     * ending with endDocument, which writes the remaining bytes; when validating, the validator
     * receives the events and forwards them to this converter.
     */
    public ContentHandler xml2native( OutputStream output )
        throws XdiSchemaException
    {
        xml2nativeInit( output );

        ContentHandler contentHandler = this;

        if( m_schemaValidation == SCHEMA_VALIDATION_BOTH_WAYS ||
            m_schemaValidation == SCHEMA_VALIDATION_X2N_ONLY ) {
            m_contentValidator.setErrorHandler( this );
            m_contentValidator.setContentHandler( this );
            contentHandler = m_contentValidator;
        }
        return contentHandler;
    }

    /**
     * Splits params on single spaces into m_vars, appending after the current count; null only
     * clears the count. Example: "10 \n abc" stores "10", a line feed, and "abc", because a token
     * of two or more characters starting with a backslash becomes one line feed, while a lone
     * backslash is stored as is.
     */
    public void setParams( String params )
        throws XdiSchemaException
    {
        if( params != null ) {
            final int NOT_BUSSY = 0;
            final int BUSSY     = 1;
            int       state     = NOT_BUSSY;
            int       n1        = 0;

            // len holds the last index, so the i == len test below closes a token that ends at the
            // end of the string.
            for( int i=0, len=params.length()-1; i<=len; i++ ) { 
                char c = params.charAt( i );

                if( state == NOT_BUSSY && c != ' ' ) {
                    state = BUSSY;
                    n1 = i;
                }

                if( state == BUSSY && 
                        ( c == ' ' || i == len )) {
                    // Advancing i past the last index makes the substring include the final
                    // character, and also ends the loop.
                    if( i == len )
                        i++;

                    // A token starting with a backslash stands for a line feed
                    if( params.charAt( n1 ) == '\\' &&
                        (i - n1) > 1 ) {
                        m_vars[ m_varNumber++ ] = "\n";
                    } else {
                        m_vars[ m_varNumber++ ] = params.substring( n1, i );
                    }
                    state = NOT_BUSSY;
                }
            }

            // When the schema takes the escape character from a parameter, it must be exactly one
            // character: a missing slot reports 1367, and another length reports 1366, whose
            // exception is swallowed here; in both cases the escape character stays unchanged.
            if( m_escapeParam != -1 ) {
                String str = m_vars[m_escapeParam];
                if( str == null ) {
                    m_localErrorHandler.error( 1367, -1, null );
                    return;
                } 
                if( str.length() != 1 ) {
                    try {
                        m_localErrorHandler.error( 1366, -1, new String[] { str } );
                        return;
                    } catch(  XdiSchemaException e ) {
                        return;
                    }
                }
                setEscapeChar( str.charAt( 0 ));
            }
        } else {
            m_varNumber = 0;
        }
    }

    /**
     * Rebuilds the string setParams accepts, so a stored line feed is written back as the two
     * characters backslash and n. Example: slots "10" and a line feed give "10 \n"; with no slots
     * the result is null.
     */
    public String getParams()
    {
        if( m_varNumber == 0  )
            return null;

        // Create StringBuffer with variables
        // separated by the blank space
        StringBuffer params = new StringBuffer();
        for( int i=0; i<m_varNumber; i++ ) {
            // Line feed values are written back as \n
            if( "\n".equals( m_vars[i] )) {
                params.append( "\\n" );
            } else {
                params.append( m_vars[i] );
            }
            if( i != m_varNumber - 1 )
                params.append( ' ' );
        }

        return params.toString();
    }

    /**
     * Facet type 16777216 gives the facet's own string and 134217728 gives the parameter slot it
     * names; every other type, including facets whose value would have to be read from input,
     * gives null, as does facet -1.
     */
    public String getSchemaFacetString( int facet )
        throws XdiSchemaException
    {
        String ret        = null;

        if( facet != -1 ) {
            switch( m_xdiSchema.getFacetType( facet )) {
                case 16777216:
                    ret = m_xdiSchema.getFacetString( facet );
                    break;

                case 134217728:
                    ret = m_vars[ m_xdiSchema.getFacetValue( facet ) ];
                    break;

                default:
                    break;
            }
        }

        return ret;
    }

    /**
     * readInputChar increments the line counter and resets the column when it reads this
     * character, and getCurrentText stops at it.
     */
    public void setEndOfLineChar( char ch )
    {
        // Do not allow user to specify CR as a "\n"
        m_endOfLineChar = ch == '\r' ? '\n' : ch;
    } 

    /**
     * Any value outside the four modes raises exception 1368 built by m_xdiErr, and the current
     * mode stays unchanged.
     */
    public void setSchemaValidation( int schemaValidation )
        throws XdiSchemaException
    {
        switch( schemaValidation ) {
        case SCHEMA_VALIDATION_DISABLED       :
        case SCHEMA_VALIDATION_BOTH_WAYS      :
        case SCHEMA_VALIDATION_X2N_ONLY       :
        case SCHEMA_VALIDATION_N2X_ONLY       :
            m_schemaValidation = schemaValidation;
            break;
        default:
            throw ((XdiSchemaException)m_xdiErr.createXdiSMTException( 1368, null, null, new String[]{ String.valueOf( schemaValidation ) }, null ));
        }
    }

    /**
     * Sets the line-counting character back to the line feed that readInputChar produces for CR
     * and CRLF.
     */
    public void resetEndOfLineChar()
    {
        m_endOfLineChar = '\n';    
    }

    /**
     * A zero escape character turns escaping off in both putNativeVal and getVal.
     */
    void setEscapeChar( char ch )
    {
        // Do not allow user to specify CR as an escape character
        m_escapeChar = ch == '\r' ? '\n' : ch;
    }

    /**
     * Read whenever the state machine has just checked a value; when true, its normalized form
     * replaces the raw text.
     */
    void setNormalizeValues( boolean normalize )
    {
        m_isNormalizeValues = normalize;
    }

    /**
     * SAX warnings become XdiSchemaException objects through createException and go to the
     * high-level handler; only if that handler throws does the parse stop, via the wrapping
     * SAXException.
     */
    public final void warning(SAXParseException exc)
        throws SAXException
    {
        try {
            m_xdiErr.handleError( createException( exc ));
        } catch (XdiSMTException e) {
            throw new SAXException(e);
        }
    }

    /**
     * Recoverable parser or validator errors are reported like warnings; parsing continues unless
     * the handler throws.
     */
    public final void error(SAXParseException exc)
        throws SAXException
    {
        try {
            m_xdiErr.handleError( createException( exc ));
        } catch (XdiSMTException e) {
            throw new SAXException(e);
        }
    }

    /**
     * Unlike warning and error, this always throws after reporting, so a fatal parse error ends
     * the conversion even when the handler returns normally.
     */
    public final void fatalError(SAXParseException exc)
        throws SAXException
    {
        XdiSchemaException se = createException( exc );
        try {
            m_xdiErr.handleError( se );
        } catch (XdiSMTException e) {
            throw new SAXException(e);
        }
        throw new SAXException( se );
    }

    /**
     * Uses SCHEMA_VALIDATION_DEFAULT, which is DISABLED.
     */
    public NativeConverter()
    {
        this( SCHEMA_VALIDATION_DEFAULT );
    }

    /**
     * The state machine gets its error handler as that handler is created, and the buffers are
     * allocated here because their size constants are declared with the buffered input code.
     */
    public NativeConverter( int schemaValidation )
    {
        m_xdiSVM = new XdiSVM();
        m_xdiSVM.setTranslator( this );
        m_xdiSVM.setErrorHandler( m_localErrorHandler = new XdiLocalErrorHandler() );

        m_xdiErr = new XdiSchemaError();
        m_cbuffer = new char[CBUFFER_SIZE];
        m_cBuf = new char[BUF_SIZE];
        m_bBuf = new byte[BUF_SIZE];
        m_obuffer = new byte[BUFFER_SIZE];
        m_ctxBase = new BaseValueStack( this );

        // An unknown mode is printed and replaced by the default, because a constructor cannot
        // report through the schema error handler.
        try {
            setSchemaValidation( schemaValidation );
        } catch( XdiSchemaException e ) {
            e.printStackTrace();
            m_schemaValidation = SCHEMA_VALIDATION_DEFAULT;
        }

        // Create a Content Validator ( Schema Engine )
        ContentValidator cv = null;
        // Validator construction failure leaves m_contentValidator null; setSchema later turns
        // validation off for such an instance.
        try {
            cv = new ContentValidator();
        } catch( SAXException e ) {
            e.printStackTrace();
            cv = null;
        }
        m_contentValidator = cv;
    }

    /**
     * Clears all per-run state: output index, parameter count, the pushback ring, line and column
     * counters, character count, depth, locator, the base stack, the state machine and error
     * counters. A failing validator reset is reported as 3004.
     */
    public void reset() 
        throws XdiSchemaException
    {
        m_obufInx = 0;
        m_varNumber = 0;
        // Equal head and tail mean an empty ring in both byte and character modes, so leftover
        // pushback from an earlier run is dropped.
        m_bufTail = m_bufHead = 0;
        m_lineNum = 1;
        m_rowNum = 1;
        m_endOfFile = false;
        m_ccnt = 0;
        m_level = 0;
        m_locator = null;
        m_ctxBase.clear();
        m_xdiSVM.reset();
        m_xdiErr.reset();
        m_normalizedValue.reset();
        if( m_contentHandler != null )
            m_contentHandler.reset();

        if( m_contentHandler != null )
            m_contentHandler.reset();

        try {
            if( m_contentValidator != null )
                m_contentValidator.reset();
        } catch( SAXException e ) {
            if( _debug ) e.printStackTrace();
            m_localErrorHandler.error ( 3004, -1, new String[]{ "" } );
        }
    } 

    /************************************************************************/
    /**
     * Set the schema.
     *
     * @param    schema  the schema to use in the native data conversion
     */
    /************************************************************************/

    public void setSchema( XdiSchema schema ) throws XdiSchemaException
    {
        setSchema( schema, null );
    }

    /**
     * Interns the schema's strings so that names can be compared with == in endElement and
     * doAttributes. It then sets the escape character and normalization from the schema, and
     * points the validator at the schema location.
     */
    public void setSchema( XdiSchema schema, String expectedURI ) throws XdiSchemaException
    {
        m_xdiSchema = schema;
        m_xdiSVM.setSchema( schema );
        // All Strings ( facets, values, schema element strings should be mapped
        // to constant xdi pool

        m_xdiSchema.internStrings();

        // Set parsing flags from specified XDI schema
        // escape char
        String  str;
        int     node;

        // A facet with a string gives the escape character directly; after error 1366 is reported
        // for a string that is not one character long, its first character is still used if the
        // handler returned. A facet of type 134217728 defers the choice to setParams through
        // m_escapeParam.
        node = schema.getEscapeChar();
        if( node != -1 ) {
            str = getFacetString( node );
            if( str != null ) {
                if( str.length() != 1 ) {
                    m_localErrorHandler.error( 1366, -1, new String[]{ str } );
                }
                setEscapeChar( str.charAt( 0 ));
            } else if( m_xdiSchema.getFacetType( node ) == 134217728 ) {
                m_escapeParam = m_xdiSchema.getFacetValue(node);
            }
        }

        // normalize value
        setNormalizeValues( schema.getSchemaWhitespace());

        // With a namespaced root, the validator gets a "namespace location" pair whose location
        // defaults to the namespace. Example: namespace "urn:a" and no expectedURI give "urn:a
        // urn:a". Without a namespace, expectedURI becomes the no-namespace schema; with neither,
        // validation is turned off after error 1352.
        String namespaceURI = schema.getNamespace(schema.getRootElement());
        if( m_contentValidator != null ) {
            if( namespaceURI != null && namespaceURI.length() > 0 ) {
                expectedURI = (expectedURI != null && expectedURI.length() > 0) ? expectedURI : namespaceURI;
                m_contentValidator.setExternalSchemas( namespaceURI + " " + expectedURI );
            } else if( expectedURI != null && expectedURI.length() > 0 ) {
                m_contentValidator.setExternalNoNamespaceSchema( expectedURI );
            } else if(  m_schemaValidation > SCHEMA_VALIDATION_DISABLED ) {
                m_localErrorHandler.error( 1352, -1, new String[] { "" } );
                m_schemaValidation = SCHEMA_VALIDATION_DISABLED;
            }
        } else if(  m_schemaValidation > SCHEMA_VALIDATION_DISABLED ) {
            m_localErrorHandler.error ( 3009, -1, new String[]{ "" }); // no validator for this engine.
            m_schemaValidation = SCHEMA_VALIDATION_DISABLED;
        }
    }
    
    /**
     * Returns the schema from setSchema, or null before the first call.
     */
    public XdiSchema getSchema()
    {
        return m_xdiSchema;
    }


    /************************************************************************/
    /**
     * Set the high-level error handler.
     */
    /************************************************************************/
    public void setErrorHandler( XdiSMTErrorHandler errHandler )
    {
        // Errors raised by this converter reach this handler through m_xdiErr; whether a
        // conversion stops depends on whether the handler throws.
        m_xdiErr.setErrorHandler( errHandler );
    }
    

    /************************************************************************/
    /**
     * @return  The current error handler.
     * @see   #setErrorHandler(XdiSMTErrorHandler errHandler)
     */
    /************************************************************************/
    public XdiSMTErrorHandler getErrorHandler() 
    {
        // Delegates to m_xdiErr, so it returns whatever handler was last set there.
        return m_xdiErr.getErrorHandler();
    }


    /************************************************************************/
    /**
     * Normally used by the NativeConverter internally to pass anything that needs to be logged to the XdiSMTErrorHandler.
     * 
     */
    /************************************************************************/
    XdiSchemaErrorHandler getSchemaErrorHandler()
    {
        // Package-level access to the local handler, so code in the same package can report errors
        // with this converter's position and path details.
        return m_localErrorHandler;
    }


    /************************************************************************/
    /**
     * Set Input encoding for all data.
     * 
     * @see  #getInputEncoding()
     */
    /************************************************************************/
    public void setInputEncoding( String encoding )
        throws UnsupportedEncodingException
    {
        // A non-null name is mapped to a Java encoding name by XdiUtil; an unknown name throws and
        // leaves the field as XdiUtil returned it (null).
        if( encoding == null ) {
            m_inEncoding = null;
        } else {
            m_inEncoding = XdiUtil.getJavaEncoding( encoding );
            if( m_inEncoding == null ) {
                throw new UnsupportedEncodingException( encoding );
            }
        }
    }


    /************************************************************************/
    /**
     * Get the current input encoding for the stream.
     *
     * @return   the input encoding, or the default encoding if none is set.
     *
     * @see  #setInputEncoding(String encoding)
     */
    /************************************************************************/
    public String getInputEncoding()
    {
        // Falls back to DEFAULT_ENCODING only for reporting; conversions also store the default
        // into the field.
        return m_inEncoding != null ? m_inEncoding : DEFAULT_ENCODING;
    }

    /************************************************************************/
    /**
     * Set Ouptut encoding for all elements.
     * 
     * @see  #getOutputEncoding()
     */
    /************************************************************************/
    public void setOutputEncoding( String encoding )
        throws UnsupportedEncodingException
    {
        // Same mapping as setInputEncoding; the result is used by string2Bytes and, in its W3C
        // form, as the XML output encoding.
        if( encoding == null ) {
            m_outEncoding = null;
        } else {
            m_outEncoding = XdiUtil.getJavaEncoding( encoding );
            if( m_outEncoding == null ) {
                throw new UnsupportedEncodingException( encoding );
            }
        }
    }

    /************************************************************************/
    /**
     * Get the current output encoding for the stream.
     *
     * @return   the output encoding, or the default encoding if none is set.
     *
     * @see  #setOutputEncoding(String encoding)
     */
    /************************************************************************/
    public String getOutputEncoding()
    {
        // Falls back to DEFAULT_ENCODING when no output encoding has been set.
        return m_outEncoding != null ? m_outEncoding : DEFAULT_ENCODING;
    }


    /** Do the content conversion from XML format.
     *  
     **/
    private void do_xml2native( Source in, OutputStream output )
            throws XdiSchemaException
    {
        // xml2nativeInit resets state and opens m_out before any SAX event arrives, since
        // startElement writes into the output buffer right away.
        xml2nativeInit( output );

        try {
            // With validation, TransValidator runs the source through the ContentValidator and
            // delivers events to this converter; otherwise an identity transformer replays the
            // Source as SAX events into this converter. Either way, all native output is produced
            // by the ContentHandler methods below.
            if( m_schemaValidation == SCHEMA_VALIDATION_BOTH_WAYS || m_schemaValidation == SCHEMA_VALIDATION_X2N_ONLY ) {
                // Validate the source XML
                Transformer transValidator = new TransValidator( m_contentValidator );
                transValidator.setErrorListener( new BridgeErrorListener() );
            
                // Run the transformation into this handler
                transValidator.transform( in, new SAXResult( this ));
            } else {
                // Perform simple transformation, no validation will happen
                TransformerFactory trnsFactory  = TransformerFactory.newInstance();
                Transformer        domTraverser = trnsFactory.newTransformer(); 
                domTraverser.transform( in, new SAXResult( this ));
            }
        } catch( TransformerConfigurationException e3 ) {
            m_localErrorHandler.error( 3005,
                    -1, new String[]{ getLineNumberStr(), getColumnNumberStr() }, e3 );
        } catch( TransValidatorException e4 ) {//Wrap SAXException to XdiSchemaException if need
            if( e4.getException() != null &&
                e4.getException() instanceof com.gallerel.document.schema.XdiSchemaException ) {
                throw ( com.gallerel.document.schema.XdiSchemaException )e4.getException();
            }
            m_localErrorHandler.error( 3005,
                    -1, new String[]{ getLineNumberStr(), getColumnNumberStr() }, e4 );
        } catch( TransformerException e5 ) {//Wrap SAXException to XdiSchemaException if need
            // Unwraps up to two levels: the transformer's cause, then a SAXException's embedded
            // exception, which is where startElement and endElement put their XdiSchemaException.
            Exception e = e5;
            Throwable t = e5.getException();
            if( t != null && t instanceof Exception ) {
                e = (Exception)t;
                if( e instanceof SAXException && ((SAXException)e).getException() != null )
                    e =  ((SAXException)e).getException();
            }
            if( e != null && e instanceof com.gallerel.document.schema.XdiSchemaException ) {
                throw ( com.gallerel.document.schema.XdiSchemaException )e;
            }
            m_localErrorHandler.error( 3005,
                    -1, new String[]{ getLineNumberStr(), getColumnNumberStr() }, e );
        }
    }

    /**
     * Same as the systemId overload with no system identifier.
     */
    public void xml2native( InputStream in, OutputStream output )
        throws XdiSchemaException
    {
        xml2native( in, output, null );
    }

    /**
     * Parses the stream with a namespace-aware SAX reader and converts it; parser-creation
     * failures become an XdiSchemaException carrying the cause, and the input stream is closed in
     * every case.
     */
    public void xml2native( InputStream in, OutputStream output, String systemId )
        throws XdiSchemaException
    {
        try {
            XMLReader reader;
            try {
                reader = createXMLReader();
            } catch( ParserConfigurationException e ) {
                XdiSchemaException exc = new XdiSchemaException();
                exc.setException( e );
                throw exc;
            } catch( SAXException e ) {
                XdiSchemaException exc = new XdiSchemaException();
                exc.setException( e );
                throw exc;
            }
            Source src = new SAXSource( reader, new InputSource( in ));
            if( systemId != null )
                src.setSystemId( systemId );
            do_xml2native( src, output );
        } finally {
            try {
                if( in != null ) in.close();
            } catch( java.io.IOException e ) {
            }
        }
    }

    /**
     * Namespace awareness is needed because startElement, endElement and doAttributes look names
     * up by local name. External general and parameter entities and external DTD loading are
     * turned off, so parsing reads only the given stream.
     */
    private static XMLReader createXMLReader()
        throws ParserConfigurationException, SAXException
    {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware( true );
        factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
        factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
        factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
        return factory.newSAXParser().getXMLReader();
    }

    public void xml2native( Node rootNode,
        OutputStream output )
        throws XdiSchemaException
    {
        // Same as the systemId overload with no system identifier.
        xml2native( rootNode, output, null );
    }

    public void xml2native( Node rootNode,
        OutputStream output, String systemId )
        throws XdiSchemaException
    {
        // Converts a DOM tree directly; unlike the stream overloads, nothing is closed afterwards.
        Source src = new DOMSource( rootNode );
        if( systemId != null )
            src.setSystemId( systemId );
        do_xml2native( src, output );
    }

    // ContentHandler interface for XML2NATIVE connection
    
    public final void characters( char[] ch, int start, int length )
        throws SAXException
    {
        // Consecutive character blocks are accumulated into one string
        if( length > 0 ) {
            // Consecutive blocks are joined, since parsers may split one text node. Example: "ab"
            // then "cd" give "abcd"; after a start or end tag the next block replaces the old
            // text.
            String value = new String( ch, start, length );
            m_charAll = ( m_lastEvent != CHARS ) ? value :  m_charAll + value;
            m_lastEvent = CHARS;
        }
    }

    public final void startDocument()
        throws SAXException
    {
        // Installs a default locator so error reporting in XML2NATIVE mode can read line and
        // column even when the parser never called setDocumentLocator.
        if( m_locator == null )
            // init locator with default values
            m_locator = new LocatorImpl();
    }

    public final void endDocument()
        throws SAXException
    {
        // Flush output stream
        try {
            if( m_out != null ) {
                // Writes the bytes still pending in m_obuffer; before this, bytes reach m_out only
                // when the buffer fills. The PrintStream is neither flushed nor closed here.
                m_out.write( m_obuffer, 0, m_obufInx );
            }
        } catch( Exception e ) {
            SAXException se = new SAXException( e );
            throw se;
        }
    }

    public final void startElement( String namespaceURI,
                                    String localName,
                                    String qName,
                                    Attributes atts )
        throws SAXException
    {
        // The depth is raised before any base is pushed, so the base entry carries this element's
        // level and endElement pops it when that same level closes.
        m_lastEvent = STAG;
        m_level++;  // Increase level;
        try {
            // Looks the element up by local name among the state machine's possible next elements;
            // -1 means no match and -2 means a wildcard position.
            int node  = m_xdiSVM.getNextElemByName( localName );
            if( node == -1 ) {
                m_localErrorHandler.error ( 1022, -1, 
                        new String[]{ localName, getLineNumberStr(), getColumnNumberStr() } );
                // An unknown element is reported as 1022 and then entered as -2, so the state
                // machine stays in step with the XML nesting and the matching endElement works.
                m_xdiSVM.sTag(-2);
            } 
            // else if any, then trust to a validator. 
            else if( node == -2 ) {
                m_xdiSVM.sTag(node);        
            } else {
                // The native type drives all output for the element; a missing one is reported as
                // 1107 and the element writes nothing.
                int     nnode = m_xdiSchema.getNativeType( node );
                if( nnode == -1 ) {
                    m_localErrorHandler.error ( 1107, -1, new String[]{ localName } );
                } else {
                    // Offset padding comes first, and the character count is taken after it and
                    // before the start delimiter, so an absolute base pushed here is measured from
                    // that point.
                    putSpaceByNativeOffset( nnode );
                    int ccnt = m_ccnt;
                    
                    // Output start delimiter of any
                    if( m_xdiSchema.getMyStartDelim( nnode ) != -1 )
                        putString( getFacetString( m_xdiSchema.getMyStartDelim( nnode )));
                    // started base 
                    if( m_xdiSchema.getNativeBase( nnode ) != -1 ) {
                        // Entries must be non-negative; a -1 from getFacetNumber makes BaseTriplet
                        // throw IllegalArgumentException.
                        m_ctxBase.push( getFacetNumber( m_xdiSchema.getNativeBase( nnode )), m_level, ccnt );
                    }
                    
                    // Attributes are written right after the start delimiter, in schema order.
                    doAttributes( node, qName, atts );
                }
            }
        } catch (XdiSchemaException e) {

            // The schema error is embedded in a SAXParseException located by the locator, so
            // do_xml2native can unwrap it and rethrow the original exception.
            SAXException se = new SAXParseException(
                    "There was an error occurred during processing element '" + localName + "'.",
                    m_locator.getPublicId(),
                    m_locator.getSystemId(),
                    m_locator.getLineNumber(),
                    m_locator.getColumnNumber(), e );
            throw se;
        }
    }

    public final void endElement( String namespaceURI, String localName, String qName )
        throws SAXException
    {
        try {
            // Text counts only when the last event was characters. With normalization on, the raw
            // text goes to the state machine to be normalized; with it off, the text is trimmed
            // here.
            String val = "";
            if( m_lastEvent == CHARS ) {
                val = m_isNormalizeValues ? m_charAll : m_charAll.trim();
            }

            // Reads the current element and its status before eTag changes them.
            int node     = m_xdiSVM.getCurElem();
            int elemStatus = m_xdiSVM.getCurElemStatus();
            
            // An element unknown to the schema (-1) writes no value; an empty known element takes
            // the schema's value when one is defined.
            if( node == -1) 
                val = "";
            else if( val.length() < 1 && m_xdiSchema.getValue( node ) != null)    
                val = m_xdiSchema.getValue( node );

            m_lastEvent = ETAG;

            // Only leaf and wildcard elements carry a value for the state machine to validate and
            // normalize.
            if( node != -1 && ( m_xdiSchema.isLeaf( node ) || m_xdiSchema.isAny( node ))) {
                m_xdiSVM.chars( val, m_validate, m_normalizedValue );
                if( m_isNormalizeValues ) {
                    String s = m_normalizedValue.getNorm();
                    if( s != null ) {
                        val = s;
                    }
                }
            }
            // eTag gets the interned name, and the name is interned again afterwards because the
            // == comparison with the interned schema name below depends on it.
            localName = localName.intern(); // Intern localName for xdiSVM
            m_xdiSVM.eTag( localName );
            localName = localName.intern(); // Intern once again for case when xdiSVM.eTag modified localName 

            // The name check means only an element the state machine actually entered writes its
            // value or end delimiter.
            if( node != -1 && m_xdiSchema.getName( node ) == localName ) {
                int nnode = m_xdiSchema.getNativeType( node );

                if( nnode == -1 ) {
                    m_localErrorHandler.error ( 1107, -1, new String[]{ localName } );
                } else { // Write data to native file.

                    if( m_xdiSchema.isLeaf( node ) || m_xdiSchema.isAny( node )) {
                        // When the state machine reports status 25 for the element, its value is
                        // not written; otherwise putNativeVal writes it with padding, escapes and
                        // end delimiter.
                        if( elemStatus != 25 ) {
                            putNativeVal( nnode, val );
                        }
                    } else {
                        // Complex elements write only their own end delimiter, since their content
                        // came from their children.
                        if( m_xdiSchema.getMyEndDelim( nnode ) != -1 )
                            putString( getFacetString( m_xdiSchema.getMyEndDelim( nnode )) );
                    }
                }
            }

            // Drops the base that this element's startElement pushed, then leaves the level, so
            // sibling offsets are measured from the parent's base again.
            if( m_ctxBase.equalsLevel( m_level ))
                m_ctxBase.pop();
            m_level--;
        } catch (XdiSchemaException e) {
            // Schema errors are wrapped so the transformer carries them to do_xml2native, which
            // unwraps them.
            SAXException se = new SAXException(e);
            throw se;
        }
    }

    /**
     * Whitespace reported as ignorable does not reach the native output.
     */
    public final void ignorableWhitespace( char[] ch, int start, int length )
        throws SAXException
    {
    }

    /**
     * Processing instructions do not reach the native output.
     */
    public final void processingInstruction( String target, String data )
        throws SAXException
    {
    }

    public final void setDocumentLocator( Locator locator )
    {
        // The parser's locator replaces the default one from startDocument and supplies line and
        // column for errors.
        m_locator = locator;
    }

    /**
     * Native output has no namespaces, so prefix mappings are not needed.
     */
    public final void startPrefixMapping( String prefix, String uri )
        throws SAXException
    {
    }

    /**
     * Native output has no namespaces, so prefix mappings are not needed.
     */
    public final void endPrefixMapping(  String prefix )
        throws SAXException
    {
    }

    public final void skippedEntity( String name )
        throws SAXException
    {
        // Skipped entities are ignored
    }

    /**
     * Same as the baseURI overload with no base URI.
     */
    public void native2xml( InputStream  in, OutputStream output )
        throws XdiSchemaException
    {
        native2xml( in, output, null );
    }

    /**
     * Serializes the generated events as indented XML (two spaces) in the W3C name of the output
     * encoding, through an identity TransformerHandler. A missing output encoding is set to the
     * default permanently.
     */
    public void native2xml( InputStream  in, OutputStream output, String baseURI )
        throws XdiSchemaException
    {
        if( m_outEncoding == null )
            m_outEncoding = DEFAULT_ENCODING;
        
        String  oEncoding = XdiUtil.getW3CEncoding( m_outEncoding );
        m_out = new PrintStream( output );
        
        try {
            SAXTransformerFactory saxTrnsFactory = (SAXTransformerFactory)TransformerFactory.newInstance();
            TransformerHandler trnsHandler = saxTrnsFactory.newTransformerHandler();
            ((Transformer)trnsHandler).setOutputProperty( "encoding", oEncoding );
            ((Transformer)trnsHandler).setOutputProperty( "indent", "yes" );
            ((Transformer)trnsHandler).setOutputProperty( OutputPropertiesFactory.S_KEY_INDENT_AMOUNT, "2" );
            trnsHandler.setResult( new StreamResult( m_out ));
            native2xml( in, trnsHandler, baseURI );
        } catch( TransformerConfigurationException e1 ) {
            m_localErrorHandler.error( 3005, -1, new String[]{ getLineNumberStr(), getColumnNumberStr() }, e1 );
        } catch( TransformerException e2 ) {
            m_localErrorHandler.error( 3005, -1, new String[]{ getLineNumberStr(), getColumnNumberStr() }, e2 );
        }
    }
    
    /**
     * Same as the systemId overload with no system identifier.
     */
    public void native2xml( InputStream in, Document doc ) throws XdiSchemaException {
        native2xml( in, doc, null );
    }
    
    /**
     * Builds the result into the caller's Document through an identity TransformerHandler;
     * transformer setup failures are reported as 3005.
     */
    public void native2xml( InputStream in, Document doc, String systemId ) throws XdiSchemaException {
        try {
            SAXTransformerFactory saxTrnsFactory = (SAXTransformerFactory)TransformerFactory.newInstance();
            TransformerHandler trnsHandler = saxTrnsFactory.newTransformerHandler();
            
            trnsHandler.setResult( new DOMResult( doc ));
            native2xml( in, trnsHandler, systemId );
        } catch( TransformerConfigurationException e1 ) {
            m_localErrorHandler.error( 3005, -1, new String[]{ getLineNumberStr(), getColumnNumberStr() }, e1 );
        } catch( TransformerException e2 ) {
            m_localErrorHandler.error( 3005, -1, new String[]{ getLineNumberStr(), getColumnNumberStr() }, e2 );
        }
    }

    /**
     * Same as the systemId overload with no system identifier.
     */
    public void native2xml( InputStream  in, ContentHandler sink )
        throws XdiSchemaException
    {
        native2xml( in, sink, null );
    }
    
    /**
     * Each close is guarded separately, so a failure, or a null field left by an early error, does
     * not stop the remaining closes.
     */
    public void native2xml( InputStream  in, ContentHandler sink, String systemId )
        throws XdiSchemaException
    {
        try {
            do_native2xml( in, sink, systemId );
        } finally {
            // Catch exceptions to assure that other closes get processed
            try {
                in.close();
            } catch (Exception e) {
            }
            try {
                m_bis.close();
            } catch (Exception e) {
            }
            try {
                m_inReader.close();
            } catch (Exception e) {
            }
        }
    }

    private void do_native2xml( InputStream  in, ContentHandler sink, String systemId )
        throws XdiSchemaException
    {
        // The missing-schema error goes through the local handler; the run goes on only if the
        // handler returns.
        if( m_xdiSchema == null )
            m_localErrorHandler.error ( 3001, -1, new String[]{ ""} );

        if( m_inEncoding == null )
            m_inEncoding = DEFAULT_ENCODING;

        if( m_outEncoding == null )
            m_outEncoding = DEFAULT_ENCODING;

        // Byte reads for binary fields use m_bis directly, character reads use m_inReader on top
        // of it, and the ring buffer moves pending data between the two views.
        m_bis = new BufferedInputStream( in );

        if( m_inEncoding == null ) {
            m_inReader = new BufferedReader( new InputStreamReader ( m_bis ));
        } else {
            try {
                m_inReader = new BufferedReader( new InputStreamReader ( m_bis, m_inEncoding));
            } catch (java.io.UnsupportedEncodingException e) {
                XdiSchemaException exc = new XdiSchemaException();
                exc.setException( e );
                throw exc;
            }
        }

        // With native-to-XML validation, events pass through the validator, which is told to
        // include namespace declarations and forwards to the caller's sink; the finally block
        // below detaches that sink again.
        if( m_schemaValidation == SCHEMA_VALIDATION_BOTH_WAYS ||
            m_schemaValidation == SCHEMA_VALIDATION_N2X_ONLY ) {
            m_contentValidator.setErrorHandler( this );
            m_contentValidator.setIncludeNSDecls( true );
            m_contentValidator.setContentHandler( sink );
            sink = m_contentValidator;
        }

        // The mode must be set before any read, because getFacetNumber and getFacetString read
        // dynamic facets from input only in NATIVE2XML mode.
        m_engineMode = NATIVE2XML;     // Engine mode flag
        reset(); // Call reset() because subsequent calls to native2xml may be made after this is made to preserve schema 
        int node     = -1;
        String val   = "*";

        AttributesImpl attr = new AttributesImpl();

        int     i;

        // Set when no child start tag could be matched while an element is open; the next pass
        // then requires that element's end tag.
        boolean getNextElemFailed  = false;
        // Node and position of the last accepted start tag; a candidate equal to that node at an
        // unchanged position is skipped, so an element that consumes no input cannot match again
        // and again at one spot.
        int lastNode      = -1;
        int lastLine      = -1;
        int lastRow       = -1;
        int lastStartLine = -1;
        int lastStartRow  = -1;
        
        // Generated prefixes are "p0", "p1", and so on, and they never repeat within one run.
        int prefixCount = 0;
        
        // The stack holds one prefix map per open element, above a base map that always binds
        // "xsi" to the XML Schema instance namespace, so xsi:nil attributes always have a prefix.
        NameTable nameTable = new NameTableImpl();
        Stack     nsPrefixMaps = new Stack();
        NamespacePrefixMap defaultMap = nameTable.getLeastNamespacePrefixMap();
        defaultMap = defaultMap.bind( "xsi", "http://www.w3.org/2001/XMLSchema-instance" );
        
        nsPrefixMaps.push( defaultMap );
        
        try {
            // A locator is passed to the sink only when a non-empty system identifier was given.
            if( systemId != null && systemId.length() > 0 ) {
                LocatorImpl locator = new LocatorImpl();
                locator.setSystemId( systemId );
                sink.setDocumentLocator( locator );
            }

            sink.startDocument();
            // Each pass either closes the current element or searches for the next start tag; the
            // state machine reports done when the root has been closed or recovery emptied the
            // element stack.
            while( !m_xdiSVM.isDone()) {
                int curElemStatus  = m_xdiSVM.getCurElemStatus();
                boolean acceptedPositive = false;

                // Check for End Tag 
                node = m_xdiSVM.getCurElem();

                // Determine the appropriate End Tag to terminate the current element 
                switch( curElemStatus ) {
                // Status 18 needs no end-tag check, so control goes straight to the start-tag
                // search.
                case 18 :
                    break;

                // With probing set, the end tag is only checked, not consumed, and depth is kept;
                // if it is present, acceptedPositive stops a child that would consume no input
                // from being started ahead of it.
                case 19 :
                    if( isETag( node, curElemStatus, true )[ISETAG_RESULT_ISETAG] ) {
                        acceptedPositive = true;
                    }
                    // falls through to the end tag check

                case 25 :
                    // Only status 25, or a failed child search, needs the end tag now; status 19
                    // otherwise moves on to the start-tag search.
                    if( curElemStatus == 25 || getNextElemFailed ) {
                        if( node != -1 ) {
                            boolean[] is_etag = isETag( node, curElemStatus, false );

                            // An end tag that is neither found nor fatal is reported as 1101 and
                            // then treated as present, so conversion can carry on.
                            if( !is_etag[ISETAG_RESULT_ISETAG] && !is_etag[ISETAG_RESULT_FATAL] ) {
                                m_localErrorHandler.error ( 1101, -1, new String[]{ m_xdiSVM.getCurElemName() } );
                                is_etag[0] = true;  // try to recover
                            }
                            if( is_etag[ISETAG_RESULT_ISETAG] ) {
                                // The state machine leaves the element before the events are sent,
                                // so its current element becomes the parent.
                                m_xdiSVM.eTag( m_xdiSchema.getName( node ));
                                
                                if( m_xdiSchema.getName( node ) != null ) {
                                    NamespacePrefixMap prefixMap = (NamespacePrefixMap)nsPrefixMaps.peek();
                                    m_xdiSchema.getNamespace( node );
                                    String targetNamespace = m_xdiSchema.getTargetNamespace( node );
                                    String qualName = m_xdiSchema.getName( node );
                                    // Qualified names use the prefix bound on the current map.
                                    // Example: target namespace "urn:a" bound to "p0" and name
                                    // "rec" give "p0:rec"; an empty namespace leaves the name
                                    // unprefixed.
                                    if( targetNamespace.length() > 0 )
                                        qualName = prefixMap.getPrefix( targetNamespace ) + ":" + qualName;

                                    sink.endElement( targetNamespace,
                                                     m_xdiSchema.getName( node ),
                                                     qualName );
                                    // The map pushed at this element's start is popped, and its
                                    // added bindings are ended against the parent map.
                                    NamespacePrefixMap poppedMap = (NamespacePrefixMap)nsPrefixMaps.pop();
                                    emitEndPrefixMappings( poppedMap, (NamespacePrefixMap)nsPrefixMaps.peek(), sink );
                                    
                                    if( m_contentHandler != null )
                                        m_contentHandler.endElement( node,
                                                   false,
                                                   targetNamespace,
                                                   m_xdiSchema.getName( node ));
                                }
                                
                                getNextElemFailed = false;
                                continue;  // go back to the outer  "while" loop
                            }
                        }
                        // If not really ETag, we are in trouble - initiate recovery
                        m_localErrorHandler.error ( 1101, -1, new String[]{ m_xdiSVM.getCurElemName() } );
                        doErrorRecovery();
                        continue;
                    }
                    break;

                // Any other status goes back to the loop test without reading input.
                default: // Something wrong - recover
                    continue;
                }
                // Nothing is found in the current subtree, go to the next point of interest
                // (to the next open start tag)
                node = -1;
                getNextElemFailed = false;
                for( i = 0; true; i++ ) {
                    // getNextElem enumerates the candidates that may follow, starting after the
                    // given node; the first call passes -1.
                    node = m_xdiSVM.getNextElem( node );
                    if( node == -1 ) {
                        // When no candidate matches and an element is still open with a status
                        // other than 18, the flag makes the next pass look for that element's end
                        // tag; otherwise the input fits nowhere, 1102 is reported and recovery
                        // runs.
                        if( m_xdiSVM.getCurElemStatus() != 18 && m_xdiSVM.getCurElem() != -1 ) {
                            getNextElemFailed = true;
                            break;
                        }
                        m_localErrorHandler.error ( 1102, -1, new String[]{ m_xdiSVM.getCurElemName() } );
                        doErrorRecovery();
                        break;
                    } else if( node != lastNode || lastLine != m_lineNum || lastRow != m_rowNum ) {
                        lastStartRow = m_rowNum;
                        lastStartLine = m_lineNum;

                        // Check for Start Tag
                        int curNode = m_xdiSVM.getCurElem();
                        // Comparing m_ccnt before and after isSTag shows whether the start tag
                        // consumed input, since pushback lowers the count again.
                        int ccnt = m_ccnt;
                        // On success isSTag has consumed the offset and start delimiter and, for
                        // complex elements, raised the depth and pushed any base.
                        if( isSTag( node ) ) {
                            boolean startedPositive = ccnt != m_ccnt;
                            // skip it if an end tag was accepted and nothing was consumed here
                            if( !acceptedPositive || startedPositive ) {
                                m_xdiSVM.sTag( node );
    
                                // check for NS decls
                                NamespacePrefixMap    prefixMap    =    (NamespacePrefixMap)nsPrefixMaps.peek();
                                String targetNS = m_xdiSchema.getNamespace( node );
                                if( targetNS != null &&
                                    prefixMap.getPrefix( targetNS ) == null ) {
                                    // A namespace not yet bound gets a new generated prefix on a
                                    // new map, which leaves the parent's map unchanged for later
                                    // siblings.
                                    prefixMap = prefixMap.bind(  "p" + prefixCount++, targetNS );
                                }
                                
                                // Mappings are sent before the new map is pushed, so the
                                // comparison is against the parent's bindings.
                                emitStartPrefixMappings( prefixMap, (NamespacePrefixMap)nsPrefixMaps.peek(), sink );
                                nsPrefixMaps.push( prefixMap );
                                
                                String targetNamespace = m_xdiSchema.getTargetNamespace( node );
                                String qualName = m_xdiSchema.getName( node );
                                if( targetNamespace.length() > 0 )
                                    qualName = prefixMap.getPrefix( targetNamespace ) + ":" + qualName;
                                
                                attr.clear();
                                // Attribute values are read from the input right after the start
                                // tag and before any element value.
                                getAttributes( node, prefixMap, attr );

                                if( sink != null && sink != m_contentValidator ) {
                                    // the validator gets no namespace declarations as attributes
                                    includeNSDeclarations( prefixMap, (NamespacePrefixMap)nsPrefixMaps.elementAt( nsPrefixMaps.size() - 2 ), attr );
                                }
                                // A complex element is opened and the search ends, so the next
                                // pass looks at its end tag or its children.
                                if( !m_xdiSchema.isLeaf( node ) && !m_xdiSchema.isAny( node ) ) {
                                    sink.startElement( targetNamespace, m_xdiSchema.getName( node ), qualName, attr );
                                    break;
                                }
                                int nnode = m_xdiSchema.getNativeType( node );
                                // A leaf without a native type is reported as 1107 and the search
                                // ends without emitting the element.
                                if( nnode == -1 ) {
                                    m_localErrorHandler.error ( 1107, -1, new String[]{ m_xdiSchema.getName( node ) } );
                                    break;
                                }
                                // Reads the leaf's value; null means the input did not match the
                                // value's layout.
                                val = getVal( nnode, curNode, true );
                                if( val == null ) // In case if native didn't match get value from schema element as is
                                    val = m_xdiSchema.getValue( node );
                                // When the start tag consumed input but no value was read, the
                                // element is emitted empty instead of being dropped.
                                if( val == null && startedPositive )
                                    val = "";

                                // If the value is still null, nothing is emitted for this
                                // candidate, and the search goes on with the next one.
                                if( val != null ) { 
                                    if( m_xdiSchema.getValue( node ) != null && val.length() < 1)    
                                        val = m_xdiSchema.getValue( node );

                                    // The state machine validates and normalizes the value and
                                    // sets the nil flag in m_normalizedValue.
                                    m_xdiSVM.chars( val, m_validate, m_normalizedValue ); // we don't care about the status - it is a leaf
                                    // A nil value gets an xmlns declaration for the xsi prefix and
                                    // xsi:nil="true"; the base map guarantees the prefix is bound.
                                    if( m_normalizedValue.getNil() ) {
                                        String NS="http://www.w3.org/2001/XMLSchema-instance";
                                        String xsi = prefixMap.getPrefix( NS );
                                        
                                        // Declare the instance namespace and mark the element as nil
                                        attr.addAttribute( "", xsi, "xmlns:" + xsi, "CDATA", NS );
                                        attr.addAttribute( NS, "nil", xsi + ":nil", "NMTOKEN", "true" );

                                    } else if( m_isNormalizeValues ) { 
                                        String s = m_normalizedValue.getNorm();
                                        if( s != null ) {
                                            val = s;
                                        }
                                    }
                                    // An empty value is sent as a start and end pair with no
                                    // characters event.
                                    if( val.length() < 1 ) {
                                        sink.startElement( targetNamespace, m_xdiSchema.getName( node ), qualName, attr );
                                        sink.endElement  ( targetNamespace, m_xdiSchema.getName( node ), qualName );
                                    } else { 
                                        sink.startElement( targetNamespace, m_xdiSchema.getName( node ), qualName, attr );
                                    
                                        {
                                            int len = val.length();
                                            // The scratch array is enlarged only when the value is
                                            // longer than it, and is reused otherwise.
                                            if( len > m_localChars.length ) {
                                                m_localChars = new char[ len ];
                                            }
                                            val.getChars( 0, len, m_localChars, 0 );
                                            // the validator is told not to perform character substitution
                                            if( sink != m_contentValidator ) {
                                                sink.characters( m_localChars, 0, len );
                                            } else {
                                                ((ContentValidator)sink).characters( m_localChars, 0, len, false );
                                            }
                                        }
                                        sink.endElement( targetNamespace, m_xdiSchema.getName( node ), qualName );
                                    }
                                    
                                    // Leaf elements open and close in one step, so the map pushed
                                    // for them is popped here.
                                    NamespacePrefixMap poppedMap = (NamespacePrefixMap)nsPrefixMaps.pop();
                                    emitEndPrefixMappings( poppedMap, (NamespacePrefixMap)nsPrefixMaps.peek(), sink );
                                        
                                    // Takes the leaf out of the state machine's element stack
                                    // right after its value.
                                    m_xdiSVM.eTag( m_xdiSchema.getName( node ));
                                    if( m_notifyLeafElements && m_contentHandler != null ) {
                                        m_contentHandler.endElement( node,
                                               true,
                                               targetNamespace,
                                               m_xdiSchema.getName( node ) );
                                    }
                                }
                                // Stores the position where this start tag began, for the repeat
                                // check on the next search.
                                lastNode  = node; lastRow = lastStartRow; lastLine = lastStartLine;
                                // A value ends the search; with a null value the loop tries the
                                // next candidate.
                                if( val != null ) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // Reached once the state machine is done; the sink finishes its output here.
            sink.endDocument();
        } catch( SAXException e ) {
            // An XdiSchemaException carried by a SAXException is rethrown as is; any other SAX
            // failure is reported as 3006 with the current line and column.
            if( e.getException() != null &&
                e.getException() instanceof com.gallerel.document.schema.XdiSchemaException) {
                throw ( com.gallerel.document.schema.XdiSchemaException)e.getException();
            }
            m_localErrorHandler.error ( 3006, -1, new String[]{ getLineNumberStr(), getColumnNumberStr() }, e );
        } finally {
            if( m_contentValidator != null )
                m_contentValidator.setContentHandler( null );	// free up any strong references on client content sink
        }

        // After the tree is complete, isIgnorable consumes the rest of the input; anything other
        // than Unicode space characters is reported as 1103.
        if( !isEOF() && !isIgnorable()) {
            m_localErrorHandler.error ( 1103, -1, new String[]{ "" });
        }
    }

    /**
     * In NATIVE2XML it returns the element's occurs count from its facet, which may be read from
     * the input, or -1 without a native type. In XML2NATIVE it counts an open occurs field and
     * returns the current output index as the point where the count will later be inserted.
     */
    int startElemInst( int node )
        throws XdiSchemaException
    {
        if( m_engineMode == NATIVE2XML ) {
            int nd = m_xdiSchema.getNativeType( node );
            if( nd == -1 )
                return -1;

            return getFacetNumber( m_xdiSchema.getNativeOccurs( nd ));
        } else {

            int nd = m_xdiSchema.getNativeType( node );
            if( m_xdiSchema.getNativeOccurs( nd ) != -1 )
                m_numNativeOccurs++;

            return m_obufInx;
        }
    }

    /**
     * Inserts the decimal occurs count at the index that startElemInst returned. Example: index 40
     * and three occurrences insert "3" at byte 40 and move the bytes after it along; then the
     * pending count drops so writeBuffer may flush again.
     */
    void endElemInst( int node, int occurs, int data )
        throws XdiSchemaException
    {
        if( m_engineMode == XML2NATIVE ) {
            int nd = m_xdiSchema.getNativeType( node );
            if( nd != -1 && m_xdiSchema.getNativeOccurs( nd ) != -1 ) {
                insertString( data, Integer.toString( occurs ), m_xdiSchema.getNativeOccurs( nd ));
                m_numNativeOccurs--;
            }
        }
    }


    private void xml2nativeInit( OutputStream output )
        throws XdiSchemaException
    {
        // The missing-schema error goes through the local handler; conversion continues only if
        // the handler returns.
        if( m_xdiSchema == null )
            m_localErrorHandler.error ( 3001, -1, new String[]{ "" } );

        m_engineMode = XML2NATIVE; // Engine mode flag
        reset(); // Call reset() because subsequent calls may be made after this is made to preserve schema
        // The validator, when present, reports errors to this converter and is told not to include
        // namespace declarations for this direction.
        if( m_contentValidator != null ) {
            m_contentValidator.setErrorHandler( this );
            m_contentValidator.setIncludeNSDecls( false );
        }

        if( m_inEncoding == null )
            m_inEncoding = DEFAULT_ENCODING;

        if( m_outEncoding == null )
            m_outEncoding = DEFAULT_ENCODING;

        // Every run wraps the caller's stream anew; earlier streams are not closed.
        m_out = new PrintStream( output );
    }

    // Add ONLY XML attributes that are CHECKED in the SCHEMA.
    private void doAttributes( int node,  String name, Attributes attrlist )
        throws XdiSchemaException
    {
        // Attributes are handled in schema order, not in XML order, so the native layout follows
        // the schema. XML attributes are matched by interned local name with ==, and a missing one
        // falls back to the schema default, or writes nothing when there is none. A missing native
        // type is reported as 1108 and the attribute is still processed.
        boolean found;
        int     nattr    = m_xdiSchema.getNumOfAttrs( node );
        int     nattrxml = attrlist.getLength();

        int     j, nnode;
        String attrtag;
        String value;
        for( int i=0; i<nattr; i++ ) {
            int attrNode = m_xdiSchema.getAttribute( node, i );
            attrtag = m_xdiSchema.getName( attrNode );
            nnode = m_xdiSchema.getNativeType( attrNode ); 
            if( nnode == -1 ) {
                m_localErrorHandler.error ( 1108, -1, new String[]{ name } );
            }
            found = false;
            for( j = 0, value = null; j < nattrxml; j++ ) {
                if( attrtag != attrlist.getLocalName( j ).intern() ) 
                    continue;

                found = true;
                value = attrlist.getValue( j );
                // The state machine validates the value and stores its normalized form for the
                // check below.
                m_xdiSVM.attribute( attrNode, value, m_validate, m_normalizedValue );
                
                if( m_isNormalizeValues ) { 
                    String s = m_normalizedValue.getNorm();
                    if( s != null ) {
                        value = s;
                    }
                }
                putNativeValue( nnode, value );
                break;
            }

            if( !found && (  value = m_xdiSchema.getDefaultVal( attrNode )) != null ) {
                putNativeValue( nnode, value );
            }
        }
    }

    /**
     * Full field output for attributes and length fields: offset padding, own start delimiter,
     * then the value with padding and end delimiter through putNativeVal.
     */
    private void putNativeValue( int nd, String val )
        throws XdiSchemaException
    {
        putSpaceByNativeOffset( nd ); // Definitely needed in case of ATTRs

        // Output start delimiter of any
        if( m_xdiSchema.getMyStartDelim( nd ) != -1  )
            putFacetString( m_xdiSchema.getMyStartDelim( nd ));

        putNativeVal( nd, val );
    }

    private void putNativeVal( int nd, String val )
        throws XdiSchemaException
    {
        // prepare argument for putString() method call
        int  len , justification, myEndDelim;
        char pad;

        // The content code holds a command above the low byte and a parameter index in the low
        // byte. Example: 0x0103 is command 1 with index 3. Command 1 requires the value to equal
        // that parameter, reports 1025 otherwise, and writes an empty field; command 2 stores the
        // value into the parameter and writes it.
        if( m_xdiSchema.getNativeXmlContent( nd ) != 0 ) {
            int content = m_xdiSchema.getNativeXmlContent( nd );
            int command = content >> 8;
            int addr = content & 0xff;
            switch( command ) {
            case 1:
                if( !m_vars[ addr ].equals( val ))
                    m_localErrorHandler.error ( 1025, -1, new String[]{ val } );
                val = "";
                break;
            case 2:
                m_vars[ addr ] = val;
                break;
            default:
                break;
            }
        }
        // A null value counts as length 0.
        len    = val != null ? val.length() : 0;

        justification = m_xdiSchema.getNativeJustification( nd );
        pad           = getPadding( m_xdiSchema, nd );
        myEndDelim    = m_xdiSchema.getMyEndDelim( nd ); 
        // Process according to the native type
        if( m_xdiSchema.getBuiltinType( nd ) != 16777216 ) {
            //--------------------------------------
            // Non Local Native Simple Datatypes
            //--------------------------------------
            
            if( m_xdiSchema.getNativeLength( nd ) != -1 )
                // Directly set length to the value
                len  = getFacetNumber( m_xdiSchema.getNativeLength( nd ));
            
            // Type 67108864 writes len bytes of binary integer, 33554432 a quoted string, and
            // 134217728 the value padded or cut to len characters; a length facet overrides the
            // value length for all three.
            switch( m_xdiSchema.getBuiltinType( nd )) {
            case 67108864 :
                // Binary output has no character count of its own, so the counter is advanced here
                // by the field length.
                putBinary( val, len );
                m_ccnt += len;
                break;
            case 33554432 :
                putQuotedString( nd, val );
                break;
            case 134217728 :
                boolean len_no_enddelim = false;
                if( m_xdiSchema.getNativeLength( nd ) == -1 && myEndDelim == -1) { 
                    len_no_enddelim = true;
                } 
                putString( val, len, justification, pad );
                break;
            default:
                break;
            }
        } else {
            //--------------------------------------
            // Local Native
            //--------------------------------------

            if( m_xdiSchema.getNativeLength( nd ) != -1 ) {
                // For local native types, the length facet is either a fixed number or a reference
                // to another native node that holds the length.
                int facet = m_xdiSchema.getNativeLength( nd );

                // Dynamic length: the length field is written before the value. When that field
                // has no length and no end delimiter, one pad character separates it and is
                // counted in. Example: "abc" with pad ' ' writes "4 abc", and getVal reads 4,
                // drops the pad and reads 3 characters.
                if( m_xdiSchema.getFacetType( facet ) == 67108864 ) {
                    // dynamic length handling
                    int len_nt = m_xdiSchema.getFacetValue( facet );
                    if( m_xdiSchema.getNativeLength( len_nt ) == -1 && m_xdiSchema.getMyEndDelim( len_nt ) == -1 ) { 
                        // the length value has no delimiters, so one pad
                        // character is written after it
                        putNativeValue( len_nt, Integer.toString( len + 1 ));
                        putString( new String( new char[] { pad }));
                    } else {
                        // A delimited or fixed-width length field holds just the value length.
                        putNativeValue( len_nt, Integer.toString( len ));
                    }
                } else { 
                    // fixed length handling
                    len = getFacetNumber( facet );
                }
            } else if( m_escapeChar != 0 ) {
                char[] firstc = null;

                // Only the first character of each end delimiter is escaped. A delimiter that
                // starts with the escape character reports 2009 and leaves the value unescaped.
                if( myEndDelim != -1 ) {
                    String delim = getFacetString( m_xdiSchema.getMyEndDelim( nd ));
                    if( delim.length() > 0 ) {
                        char ch = delim.charAt( 0 );
                        if( ch != m_escapeChar )
                            firstc = new char[] { ch };
                        else {
                            m_localErrorHandler.error( 2009, -1, new String[] {new Character( m_escapeChar ).toString() });
                        }
                    }
                } else {
                    int ndelims;
                    if( ( ndelims = m_xdiSchema.getNumOfEndDelims( nd )) > 0 ) {
                        firstc = new char[ ndelims ];
                        for( int i=0; i<ndelims; i++ ) {
                            String delim = getFacetString( m_xdiSchema.getEndDelim( nd, i ));
                            if( delim.length() > 0 )
                            {
                                char ch = delim.charAt( 0 );
                                if( ch == m_escapeChar ) {
                                    m_localErrorHandler.error( 2009, -1, new String[] {new Character( m_escapeChar ).toString() });
                                    firstc = null;
                                    break;
                                }
                                firstc[i] = ch;
                            }
                        }
                    } else {
                        // With no end delimiters, only the escape character itself gets escaped.
                        firstc = new char[0]; // empty set of delims
                    }
                }

                // Example: escape '!' and delimiter ',' turn "a,b!c" into "a!,b!!c"; len is then
                // updated to the longer length.
                if( firstc != null ) {
                    StringBuffer  buf = new StringBuffer( 2 * len );
                    for( int i=0; i<len; i++ ) {
                        char ch = val.charAt( i );
                        int j;
                        for( j=0; j<firstc.length && ch != firstc[j]; j++ ) {
                        }

                        if( j < firstc.length || ch == m_escapeChar )
                            buf.append( m_escapeChar );

                        buf.append( ch );
                    }
                    val = buf.toString();
                    len = val.length();
                 }
            }
            // The value is written padded or cut to len and justified; the end delimiter follows.
            putString( val, len, justification, pad );
        }

        // Output end delimiter of any
        if( myEndDelim != -1 )
            putFacetString( m_xdiSchema.getMyEndDelim( nd ));
    }

    /**
     * Type 16777216 writes the facet's string, 33554432 its number in decimal, 67108864 the
     * referenced native field with a null value, and 134217728 the named parameter; -1 writes
     * nothing.
     */
    private void putFacetString( int facet )
        throws XdiSchemaException
    {
        if( facet == -1 )
            return;

        switch( m_xdiSchema.getFacetType( facet )) {
            case 16777216:
                String val = getFacetString( facet );
                putString( val );
                break;

            case 33554432:
                putString( Integer.toString( m_xdiSchema.getFacetValue( facet )));
                break;

            case 67108864:
                putNativeValue( m_xdiSchema.getFacetValue( facet ), null );
                break;

            case 134217728:
                putString( m_vars[ m_xdiSchema.getFacetValue( facet )]);
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the value in double quotes and doubles each quote inside it. Example: He said "hi"
     * becomes "He said ""hi""". The character counter grows by the quoted character length, not
     * the byte length.
     */
    private void putQuotedString( int nd, String val )
    {
        char quote = DOUBLE_QUOTE; 
        StringBuffer sb = new StringBuffer( val.length() + 2 );
        sb.append( quote );
        for( int i=0; i< val.length(); i++ ) {  // Needed to duplicate all primary quotes in val
            char c = val.charAt( i );
            sb.append( c );
            if( c == quote )
                sb.append( c );
        }
        sb.append( quote );
        // The length passed equals the quoted text length, so no padding or cutting occurs.
        byte[] bs = string2Bytes( sb.toString(), sb.length(), 1, ' ' );
        if( bs.length > m_qbuffer.length )
            m_qbuffer = new byte[ bs.length ];
        System.arraycopy( bs, 0, m_qbuffer, 0, bs.length );
        m_qInx = bs.length;
        m_ccnt += sb.length();
        putQBuffer( m_qInx );
    }

    /**
     * Offset padding goes through m_qbuffer, which holds 1000 bytes, so one call's padding must
     * fit that size.
     */
    private void putSpace( int len )
    {
        m_qInx = 0;
        for( ; len>0; len-- )
            m_qbuffer[ m_qInx++ ] = 0x20;

        m_ccnt += m_qInx;
        putQBuffer( m_qInx );
    }

    /**
     * An offset is relative to the current output position or, when an absolute base is active, to
     * that base. Example: base 10, offset 5 and 12 characters written give 3 spaces; when the
     * target is already passed, nothing is written and nothing is cut back. An unreadable offset
     * reports 1104.
     */
    private void putSpaceByNativeOffset( int nd)
        throws XdiSchemaException
    {
        // Output space for offset of any
        int   onode;
        if(( onode = m_xdiSchema.getNativeOffset( nd )) != -1 )
        {
            int off = getFacetNumber( onode );
            if(  off == -1 )
            {
                m_localErrorHandler.error ( 1104, -1, new String[]{ "" } );
                return;
            }
            // TODO: specification of alignment for absolute base
            int base  = -1;
            // absolute base presents
            if(( base = m_ctxBase.getAbsoluteBase()) >= 0 ) { 
                off = base + off - m_ccnt;
            }
            if( off > 0 )
                putSpace( off );   
        }
    }

    /**
     * Inserts the encoded value at byte index inx, moving later bytes along, or appends when inx
     * is -1. When the facet names a native node, that node's delimiters wrap the value and its
     * justification and padding apply. The character counter is not changed.
     */
    private void insertString( int inx, String val, int facet ) 
        throws XdiSchemaException
    {
        int  justification;
        char pad;

        if( m_obuffer == null )
            return;

        if( inx == -1 )
            inx = m_obufInx;

        justification = 1;
        pad   = ' ';

        // go to the native and inert it's start and end delims
        if( m_xdiSchema.getFacetType( facet ) == 67108864 ) {
            int nd = m_xdiSchema.getFacetValue( facet );
            if( m_xdiSchema.getMyStartDelim( nd ) != -1  )
                val = getFacetString( m_xdiSchema.getMyStartDelim( nd )) + val;

            if( m_xdiSchema.getMyEndDelim( nd ) != -1  )
                val += getFacetString( m_xdiSchema.getMyEndDelim( nd ));

            justification = m_xdiSchema.getNativeJustification( nd );
            pad           = getPadding( m_xdiSchema, nd );
        }

        int     len = val.length();

        // Convert String into regular bytes
        byte[] bs = string2Bytes( val, len, justification, pad );

        // checkByteArray grows the buffer by at most one step of half of BUFFER_SIZE per call.
        m_obuffer = checkByteArray( m_obuffer,  m_obufInx + bs.length );
        if( m_obufInx > inx ) { // Do insert needed
            System.arraycopy( m_obuffer, inx, m_obuffer, inx + bs.length, m_obufInx - inx );
        }

        System.arraycopy( bs, 0, m_obuffer , inx, bs.length );
        m_obufInx += bs.length;
    }

    /**
     * The end-of-file marker character is a delimiter for reading only, so a delimiter made of
     * just that character writes nothing; null also writes nothing.
     */
    private void putString( String val )
    {
        if( val != null && 
           (val.length() != 1 || val.charAt( 0 ) != EOF_CHAR[ 0 ])) {
            putString( val, val.length(), 1, ' ' );
        }
    }

    // Output a string when presented in Unicode
    private void putString( String val, int length, int justification, char pad )
    {
        // Convert String into regular bytes
        byte[] bs = string2Bytes( val, length, justification, pad );
        // When the bytes do not fit, writeBuffer either flushes (index back to 0) or, while occurs
        // counts are pending, doubles the buffer and keeps its contents.
        if( m_obuffer.length < m_obufInx + bs.length )
            m_obufInx = writeBuffer();
        // Grows by steps until the bytes fit, because checkByteArray adds only half of BUFFER_SIZE
        // each time.
        while( m_obuffer.length < m_obufInx + bs.length )
            m_obuffer = checkByteArray( m_obuffer, m_obufInx + bs.length );

        System.arraycopy( bs, 0, m_obuffer , m_obufInx, bs.length );
        m_obufInx += bs.length;

        // The counter grows by the field width in characters, not the encoded byte count, so
        // offsets and bases are measured in characters.
        m_ccnt += length;
    }

    private void putBinary( String val, int len )
    {
        // Add Binary integer as is
        int num = Integer.parseInt( val );
        // The value must be a decimal int; Integer.parseInt throws NumberFormatException for
        // anything else, including null.
        putBinary(  num, len );
    }

    private void putBinary( int val, int len )
    {
        int  i;
       
        // Fills m_binBuf big-endian from the last byte backwards. Example: 258 with len 2 gives
        // 0x01 0x02. The arithmetic shift sign-fills, so -1 with len 3 gives three 0xFF bytes; len
        // may not exceed m_binBuf's 100 bytes.
        for( i=len-1; i>=0; i-- ) {
            m_binBuf[i] = (byte)( val & 0x00ff );
            val >>= 8;
        }
        
        i = 0;
        // A full output buffer shows up as ArrayIndexOutOfBoundsException; writeBuffer then frees
        // or adds room and the same byte is tried again.
        while( i<len ) {
            try {
                m_obuffer[ m_obufInx ] = m_binBuf[i];
                m_obufInx++;
                i++;
            } catch ( ArrayIndexOutOfBoundsException e ) {
                m_obufInx = writeBuffer();
            }
        }
    }

    private void putQBuffer( int len )
    {
        int i = 0;
        // Copies m_qbuffer into the output, using the same out-of-bounds retry as putBinary when
        // the buffer is full.
        while( i<len ) {
            try {
                m_obuffer[ m_obufInx ] = m_qbuffer[i];
                m_obufInx++;
                i++;
            } catch ( ArrayIndexOutOfBoundsException e ) {
                m_obufInx = writeBuffer();
            }
        }
    }

    // Convert String into regular bytes
    private byte[] string2Bytes( String str, int length, int justification, char pad )
    {
        // The string is padded or cut to length characters before encoding. Justification 0 pads
        // on the right and any other value pads on the left. Example: "42", length 5,
        // justification 1, pad '0' give "00042"; cutting keeps the first length characters. An
        // unsupported encoding prints its error and returns null.
        byte[]   bs  = null;
        int strlen;

        if( ( strlen = str.length()) < length ) {
            StringBuffer sb = new StringBuffer( str );

            for( int i=0; i<length-strlen; i++ ) {
                int insPos = ( justification == 0 ) ? sb.length() : 0;
                sb.insert( insPos , pad );
            }

            str = sb.toString();
        } else if( length < strlen ) {
            str = str.substring( 0, length);
        }

        String outEncoding = m_outEncoding != null ? m_outEncoding : DEFAULT_ENCODING;

        try {
            bs = str.getBytes( outEncoding );
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bs;
    }

    private byte[] checkByteArray( byte[] arr, int size )
    {
        byte[]   bs;
        // Returns the same array when it is already big enough; otherwise it copies into one that
        // is larger by half of BUFFER_SIZE, 4096 bytes.
        if( size <= arr.length ) {
            return arr;
        }
        bs = new byte[ arr.length + BUFFER_SIZE/2 ];

        System.arraycopy( arr, 0, bs , 0, arr.length );
        return bs;
    }

    private int writeBuffer()
    {
        // With no occurs count pending, bytes go to m_out and the index returns to 0; otherwise
        // nothing is written and the buffer doubles so that indexes from startElemInst stay valid.
        if( m_numNativeOccurs == 0 ) {
            m_out.write( m_obuffer, 0, m_obufInx );
            m_obufInx = 0;
        }
        else {
            // we haven't flushed buffer, resize it and return.
            byte[] tmp = new byte[ m_obufInx * 2 ];
            System.arraycopy( m_obuffer, 0, tmp, 0, m_obufInx );
            m_obuffer = tmp;
        }
        
        return m_obufInx;
    }

    /** 
     * Retrieve ONLY XML attributes that are CHECKED in the SCHEMA
     */
    private void getAttributes( int elem, NamespacePrefixMap prefixMap, AttributesImpl attr  )
        throws XdiSchemaException
    {
        // Attribute values are read from the input in schema order, each with its own offset and
        // start delimiter through getValue. A zero-width field with no value takes the fixed
        // value; a field that was not found takes the default; values that were read are validated
        // and may be normalized. The qualified name is prefixed when the attribute has a
        // namespace.
        if( elem == -1 )
            return;

        m_xdiSchema.getName( elem );
        int nattr        = m_xdiSchema.getNumOfAttrs( elem );

        int     i;
        int     nnode;
        String attrtag;
        String val = null;

        for( i = 0; i < nattr; i++ ) {
            int attrNode = m_xdiSchema.getAttribute( elem, i );
            attrtag = m_xdiSchema.getName( attrNode );

            nnode = m_xdiSchema.getNativeType( attrNode );
            if( nnode == -1 ) {
                m_localErrorHandler.error ( 1108, -1, new String[]{ attrtag } );
            } else {
                val = getValue( nnode, elem );
            }

            // A zero-width native field takes no input, so the schema's fixed value stands in as
            // its content.
            if( val == null && m_xdiSchema.isZeroWidth( nnode )) {
                val = m_xdiSchema.getFixedVal( attrNode );
            }

            if( val != null ) {
                // Only values from input or the fixed value are validated; defaults are added as
                // they are.
                m_xdiSVM.attribute( attrNode, val, m_validate, m_normalizedValue );

                if( m_isNormalizeValues ) { 
                    String s = m_normalizedValue.getNorm();
                    if( s != null ) {
                        val = s;
                    }
                }
            } else {
                val = m_xdiSchema.getDefaultVal( attrNode );
            }

            if( val != null ) 
            {
                String namespace = m_xdiSchema.getTargetNamespace(attrNode);
                String qualName = m_xdiSchema.getName(attrNode);
                if( namespace .length() > 0) {
                    qualName = prefixMap.getPrefix(namespace) + ":" + qualName;
                }
                
                String attrName = XdiUtil.normalize( attrtag );
                attr.addAttribute( namespace,
                                   attrName,
                                   qualName,
                                   "CDATA",
                                   val );
            }
        }
    }

    // m_engineMode==NATIVE2XML
    private void doErrorRecovery()
        throws XdiSchemaException
    {
        // To do: create correct error handling
        int node;
        // Closes elements in the state machine from the innermost outwards, and at each one checks
        // whether its end delimiter is at the current input position, consuming it if it is its
        // own delimiter. The first match ends recovery; an empty stack marks the run done.
        // findDelim tests only the current position and does not scan ahead.
        while( true ) {
            node = m_xdiSVM.getCurElem();
            if( node == -1 ) {
                m_xdiSVM.setDone();
                break;
            }
            m_xdiSVM.eTag( m_xdiSchema.getName( node ));

            int nd = m_xdiSchema.getNativeType( node );
            if( nd != -1 ) {
                // An end delimiter is specified, find it
                if( m_xdiSchema.getMyEndDelim( nd ) != -1  ) {
                    if( findDelim( getFacetString( m_xdiSchema.getMyEndDelim( nd )), true ))
                        break;
                } else if( m_xdiSchema.getNumOfEndDelims( nd ) > 0 ) {
                    int i;
                    for( i = 0; i < m_xdiSchema.getNumOfEndDelims( nd ); i++ ) {
                        if( findDelim( getFacetString( m_xdiSchema.getEndDelim( nd, i )), false ))
                            break;
                    }
                    if( i < m_xdiSchema.getNumOfEndDelims( nd ))
                        break;
                }
            }
        }
    }

    private boolean isSTag( int node )
        throws XdiSchemaException
    {
        // Without a native type, a node never matches as a start tag.
        int     nd         = m_xdiSchema.getNativeType( node );

        if( nd == -1 ) {
            return false;
        }

        int     offset     = 0;
        int     n_skipped  = 0; // characters counter
        int     base       = -1; // absolute base could be validated on any level for the current instance
        int ccnt = m_ccnt;
        // Only complex elements raise the depth and may start a base here; leaf depth and values
        // are handled by do_native2xml.
        boolean ofSimpleContent = ( m_xdiSchema.isLeaf( node ) || m_xdiSchema.isAny( node ));
        if( !ofSimpleContent ) {
            int bnode = -1;
            if(( bnode = m_xdiSchema.getNativeBase( nd )) != -1 ) {
                base = getFacetNumber( bnode );
            }
        }
        // Skip the offset first, then look for a start delimiter if any
        int i;
        // Offset characters are read and kept in m_localChars so they can be pushed back if the
        // start delimiter does not follow. With an absolute base the count is measured from it.
        // Example: base at 0, offset 4 and 2 characters consumed leave 2 to skip.
        if( m_xdiSchema.getNativeOffset( nd ) != -1 ) {
            offset = getFacetNumber( m_xdiSchema.getNativeOffset( nd ));

            if( offset != -1 ) {
                int ch;
                int curBase = -1;
                if( (curBase = m_ctxBase.getAbsoluteBase()) >= 0 ) {
                    offset = curBase + offset - m_ccnt; 
                }
                if( offset > m_localChars.length ) {
                    m_localChars = new char[offset];
                }
                for( i = 0; i < offset; i++ ) {
                    ch = readInputChar();
                    if( ch < 0 ) {
                        break;
                    }
                    m_localChars[i] = (char)ch;
                }
                n_skipped += i;
            }
        }

        boolean ret = true;
        // Hitting the end of input before the offset is used up means no start tag.
        if( n_skipped < offset ) {
            ret = false;
        } else if( m_xdiSchema.getMyStartDelim( nd ) != -1 ) {
            // The element's own start delimiter is consumed when it matches.
            if( !findDelim( getFacetString( m_xdiSchema.getMyStartDelim( nd )), true ))
                ret = false;
        } else if ( m_xdiSchema.getNumOfStartDelims( nd ) > 0 ) {
            int len;
            // A start delimiter from the list is only checked and left in the input; any one match
            // counts.
            for( i=0, len=m_xdiSchema.getNumOfStartDelims( nd ); i<len; i++ )
                if( findDelim( getFacetString( m_xdiSchema.getStartDelim( nd, i )), false ))
                    break;

            if( i == len ) {
                ret = false;
            }
        }

        if( !ret ) {
            // Pushes the skipped characters back in reverse order, which restores the input and
            // the character count exactly.
            for( i=n_skipped-1; i>=0; i-- ) {
                unReadInputChar( m_localChars[i] );
            }
            return ret;
        }

        if( !ofSimpleContent ) {
            m_level++;
        }
        if( base >= 0 ) {
            // The base position is the character count before the offset, so bases and offsets of
            // children are measured from where this element began.
            m_ctxBase.push( base, m_level, ccnt );
        }
        return ret;
    }

    private boolean[] isETag( int node, int status, boolean probing )
        throws XdiSchemaException
    {
        boolean[] m_isETag_result = this.m_isETag_result;
        m_isETag_result[ISETAG_RESULT_FATAL] = false;
        m_isETag_result[ISETAG_RESULT_ISETAG ] = false;
        // Find and read end delimiter 
        int  nd = -1;

        if( node == -1 ) {
            m_isETag_result[ISETAG_RESULT_FATAL] = true;
            return m_isETag_result;
        }

        nd = m_xdiSchema.getNativeType( node );
        if( nd == -1 ) {
            m_isETag_result[ISETAG_RESULT_FATAL] = true;
            return m_isETag_result;
        }

        // Fixed length with no own end delimiter: the field has ended once its characters are
        // read, so the end tag always counts as present.
        if( m_xdiSchema.getNativeLength( nd ) != -1 && m_xdiSchema.getMyEndDelim( nd ) == -1 ) {
            // the length is known
            m_isETag_result[ISETAG_RESULT_ISETAG] = true;
        } else if( m_xdiSchema.getMyEndDelim( nd ) != -1 ) {
            // The element's own end delimiter is consumed unless probing; its absence is fatal, so
            // do_native2xml falls into recovery instead of assuming the end.
            m_isETag_result[ISETAG_RESULT_ISETAG] = findDelim( getFacetString( m_xdiSchema.getMyEndDelim( nd )), !probing );
            m_isETag_result[ISETAG_RESULT_FATAL] = true;
        } else if( m_xdiSchema.getNumOfEndDelims( nd ) > 0 ) {
            int i;
            int len;
            // Delimiters from the list are only checked and left in the input for the parent or
            // next sibling to read.
            for( i=0, len=m_xdiSchema.getNumOfEndDelims( nd ); i<len; i++ )
                if( findDelim( getFacetString( m_xdiSchema.getEndDelim( nd, i )), false ))
                    break;

            if( i < len )
                m_isETag_result[ISETAG_RESULT_ISETAG] = true;
        } else {
            // With no delimiter or length, the end is accepted only for status 25, or status 19 at
            // end of input; otherwise it is fatal.
            m_isETag_result[ISETAG_RESULT_ISETAG] = ( status == 25 || ( status == 19 && isEOF() ));
            m_isETag_result[ISETAG_RESULT_FATAL] = true;
        }

        // Unwind the base and level of the closed element
        if( m_isETag_result[ISETAG_RESULT_ISETAG] == true && probing==false ) {
            if( m_ctxBase.equalsLevel( m_level )) {
                m_ctxBase.pop();
            }

            m_level--;
        }
        return m_isETag_result;
    }

    private String getValue( int nd, int prevNode )
        throws XdiSchemaException
    {
        // Reads a field the way isSTag checks a start tag: skip the offset, look for a start
        // delimiter, then read the value with getVal. If the start delimiter is missing, the
        // skipped characters are pushed back and null is returned.
        String val = null;
        StringBuffer  skipped = new StringBuffer();

        // Process OFFSET if any
        int   offset = 0;
        if( m_xdiSchema.getNativeOffset( nd ) != -1 ) {
            offset = getFacetNumber( m_xdiSchema.getNativeOffset( nd ));

            if( offset != -1 ) {
                int curBase = -1; 
                // With an absolute base the offset is measured from it, so only the part still
                // ahead of the current position is skipped.
                if( (curBase = m_ctxBase.getAbsoluteBase()) >= 0 ) {
                    offset = curBase + offset - m_ccnt;
                }
                for( int i = 0; i < offset; i++ ) {
                    skipped.append( (char)readInputChar() );
                }
            }
        }

        // Find start delimiter if any
        boolean found = true;
        if( m_xdiSchema.getMyStartDelim( nd ) != -1 ) {
            if( !findDelim( getFacetString( m_xdiSchema.getMyStartDelim( nd )), true ))
                found = false;
        } else if ( m_xdiSchema.getNumOfStartDelims( nd ) > 0 ) {
            int i = 0;
            int len;
            for( i=0, len=m_xdiSchema.getNumOfStartDelims( nd ); i<len; i++ )
                if( findDelim( getFacetString( m_xdiSchema.getStartDelim( nd, i )), false ))
                    break;

            if( i==len ) {
                // Report a start delimiter is not found as specified.
                found = false;
            }
        }

        if ( !found ) {
            for( int i=skipped.length()-1; i>=0; i-- ) {
                unReadInputChar( skipped.charAt( i ));
            }
            return val;
        }

        // start delimiter found, run on state machine with delimiter
        val = getVal( nd, prevNode, true );

        return val;
    }

    //
    // Return an actual string value corresponding to the element native type
    //
    private String getVal( int nd, int prevNode, boolean first )
        throws XdiSchemaException
    {
        int   len;
        String val            = "";
        // A content command replaces normal reading on the first call: command 1 returns the
        // stored parameter without reading input, and command 2 reads the field through a second
        // call with first false and stores it. Example: command 2 on index 0 stores "12" in
        // m_vars[0], which a length facet of type 134217728 can then read.
        if( first && m_xdiSchema.getNativeXmlContent( nd ) > 0 ) {
            int command = m_xdiSchema.getNativeXmlContent( nd ) >> 8;
            int address = 0x00ff & m_xdiSchema.getNativeXmlContent( nd );
            switch( command ) {
            case 1:
                val = m_vars[ address ];
                break;

            case 2:
                val = getVal( nd, prevNode, false );
                m_vars[ address ] = val;
                break;

            default:
                break;
            }
            return val;
        }

        // Process depending on the Data Type
        int myEndDelim =  m_xdiSchema.getMyEndDelim( nd );

        int i;
        // Type 67108864 reads a binary integer, 134217728 a decimal integer, and 33554432 a quoted
        // string.
        if( m_xdiSchema.getBuiltinType( nd ) != 16777216 ) {
            // Non Local Native Simple Datatypes
            switch( m_xdiSchema.getBuiltinType( nd )) {
                case 67108864 :
                    val = getBinary( nd );
                    break;
    
                case 134217728:
                    val = getInteger( nd );
                    break;
    
                case 33554432:
                    val = getQuotedString( nd );
                    break;

                default:
                    break;
            }
    
            // When the field's own end delimiter does not follow, the characters of the value are
            // pushed back and null shows the field did not match.
            if( myEndDelim != -1 && ( !findDelim( getFacetString( myEndDelim ), true ))) {
                if( val != null && val.length() > 0 )
                    for( i=val.length()-1; i>=0; i-- )
                        unReadInputChar( val.charAt( i ));
                return null;
            }
        } else {
            // Local Native
            int  facet;
            int ndelims = 0;
            // getFacetNumber may itself read the length field from input when the length is
            // dynamic.
            if(( facet = m_xdiSchema.getNativeLength( nd )) != -1 ) {
                // Directly set length to the value
                len = getFacetNumber( facet );
                if( len == -1 )
                    return null;

                // no string at eof
                if( isEOF() )
                    return null;

                int    justification = m_xdiSchema.getNativeJustification( nd );
                char   pad           = getPadding( m_xdiSchema, nd );

                // After an undelimited length field, the one pad character written by putNativeVal
                // is consumed and subtracted from the length; any other character is pushed back.
                if( m_xdiSchema.getFacetType( facet ) == 67108864 ) {
                    // dynamic length handling
                    int len_nt = m_xdiSchema.getFacetValue( facet );
                    if( m_xdiSchema.getNativeLength( len_nt ) == -1 && m_xdiSchema.getMyEndDelim( len_nt ) == -1 ) { 
                        // after an undelimited length value one pad character is expected
                        char ch = (char)readInputChar();
                        if( len > 0 && ch == pad ) {
                            len--;
                        } else {
                            unReadInputChar( ch );
                        }
                    }
                }

                // Reads exactly len characters, trims the padding by justification, then consumes
                // the own end delimiter if it is there.
                val = readInputString( len, justification, pad );
                if( myEndDelim != -1 ) {
                    findDelim( getFacetString( myEndDelim ), true );
                }
            } else {
                // Without a length, the field runs up to its own end delimiter or to any of its
                // end delimiters. Escaping is turned off, with error 2009, when a delimiter starts
                // with the escape character.
                boolean escape = m_escapeChar != 0;
                if( myEndDelim != -1 ) { // Read the string until the EXPLICIT terminator is reached
                    String delim = getFacetString( myEndDelim ); 
                    if( escape && delim.length() > 0 ) {
                        if( delim.charAt( 0 ) == m_escapeChar ) {
                            escape = false;
                            m_localErrorHandler.error( 2009, -1, new String[] { new Character( m_escapeChar ).toString() });
                        }
                    }
                    m_endDelims[0] = delim;
                    ndelims = 1;
                } else {
                    // generic case, number of varying delimiters
                    ndelims = m_xdiSchema.getNumOfEndDelims( nd );
                    if( ndelims > 0 ) {
                        if( ndelims > m_endDelims.length ) {
                            m_endDelims = new String[ndelims];
                        }
                        for( i = 0; i < ndelims; i++ ) {
                            String delim = getFacetString( m_xdiSchema.getEndDelim( nd, i ));
                            if( escape && delim.length() > 0 ) {
                                if( delim.charAt(0) == m_escapeChar ) {
                                    escape = false;
                                    m_localErrorHandler.error( 2009, -1, new String[] { new Character( m_escapeChar ).toString() });
                                }
                            }
                            m_endDelims[i] = delim;
                        }
                    }
                }

                if( ndelims > 0 ) {
                    // find consumes only an own end delimiter; list delimiters are left in the
                    // input for the next field.
                    val = find( m_endDelims, ndelims, myEndDelim != -1, escape );
                }
            }
        }
        return val;
    }

    private String getBinary( int nd )
      throws XdiSchemaException
    {
        String val;
        long   value;
        int    i, len;

        // A binary field needs a length facet; without one the value is null.
        if( m_xdiSchema.getNativeLength( nd ) == -1 ) {
            return null;
        }
        len   = getFacetNumber( m_xdiSchema.getNativeLength( nd ));

        // Lengths above 8 bytes do not fit a long and are reported as 1105.
        if( len < 0 || len > 8 ) {
            m_localErrorHandler.error ( 1105, -1, new String[]{ "" } );
            return null;
        }

        value = 0;
        // Bytes are read big-endian from the byte view of the input; readInputByte does not change
        // the character counter.
        for( i=0; i<len; i++ ) {
            value = (value << 8) | ( readInputByte() & 0xff ); // Assume max 8 bytes can fit in a long
        }

        // Sign extent on resulting value if needed
        int r = 8*(8 - len );
        value <<= r;
        value  >>= r;

        val = (new java.lang.Long( value )).toString();

        return val;
    }

    private String getInteger( int nd )
        throws XdiSchemaException
    {
        String val = null;
        int     ch;

        // Without a length, the number ends at the first non-digit. Example: "  -42;" gives "-42"
        // and leaves ';' in the input. At end of input, (char)-1 is neither whitespace nor a
        // digit, so both loops stop.
        if( m_xdiSchema.getNativeLength( nd ) == -1 )
        {
            // Without a length the integer ends at the first non-digit character
            for(ch=readInputChar(); Character.isWhitespace((char)ch); ch=readInputChar())
                ; // Remove leading white space

            int i = 0;
            if( (char)ch == '-' || (char)ch == '+' )
            {
                m_cbuffer[0] = (char)ch;
                i = 1;
                ch = readInputChar();
            }

            for( ; ch != -1 && Character.isDigit((char)ch); ch=readInputChar())
                m_cbuffer[i++] = (char)ch;

            if( ch != -1 )
                unReadInputChar((char)ch);

            val = new String ( m_cbuffer, 0, i );
            return( val );
        }

        // With a length, the number is a fixed-width field whose padding is trimmed by
        // justification.
        int len = getFacetNumber( m_xdiSchema.getNativeLength( nd ));
        int justification = m_xdiSchema.getNativeJustification( nd );
        char pad              = getPadding( m_xdiSchema, nd );

        // Else with non-zero length
        val = readInputString( len, justification, pad );

        return( val );
    }

    private String getQuotedString( int nd )
        throws XdiSchemaException
    {
        String ret = null;
        int     ch;
        char quote = (char)0xffff;

        // Strip the primary quotes
        for( ch=readInputChar(); ch != -1 && !Character.isISOControl( (char)ch ); ch=readInputChar() ) {
            if( Character.isISOControl( ( char)ch ))
                return null;
            if((char)ch == DOUBLE_QUOTE || (char)ch == SINGLE_QUOTE  ) {
                quote = (char)ch;
                break;
            }
        }

        ch = readInputChar();
        int i = 0;
        for( ;
                ch != -1 && !Character.isISOControl( (char)ch );
                ch=readInputChar())
        {
              // A quote followed by the same quote stands for one quote character; any other
              // following character is pushed back and the string ends. Example: "a""b" gives a"b.
              if( (char)ch == quote ) {
                  ch = readInputChar();
                  if( ch == -1 || (char)ch != quote ) {
                      if( ch != -1 )
                          unReadInputChar( (char)ch );
                      break;
                  }
              }
              m_cbuffer = ensureCapacity( m_cbuffer, i + 1 );
              m_cbuffer[ i++ ] = (char)ch;
        }

        // An empty quoted string gives null, not an empty value.
        if( i > 0 ) {
            ret = new String( m_cbuffer, 0, i );
        }

        return( ret );
    }

    private boolean findString( String str, boolean readDelim )
        throws XdiSchemaException
    {
        // The caller has already consumed and matched the first character, so matching starts at
        // index 1. On a mismatch the wrong character and the matched characters from index 1 are
        // pushed back, and the caller pushes back the first one.
        int b;

        // Next look for the rest of the delimiter if any
        for( int j = 1, c; j < str.length(); j++ ) {
            b = readInputChar();
            c = str.charAt( j );
            if( (char)b != c ) {
                // Pushback the whole thing since nothing worked
                if( b != -1 )
                    unReadInputChar((char)b);
                for( int i=j-1; i>=1; i-- )
                    unReadInputChar(str.charAt(i));
                return(false);
            }
        }

        // readDelim false means only checking: the whole delimiter, its first character included,
        // is pushed back, so the input is unchanged on return.
        if( readDelim == false ) {
            // We'll just have to put back the delimiter since we didn't read it on request
            for( int i=str.length()-1; i>=0; i-- )
                unReadInputChar(str.charAt(i));
        }

        return( true );
    }

    private boolean findDelim( String str, boolean readDelim )
        throws XdiSchemaException
    {
        // No delimiter never matches, and an empty delimiter always matches without reading.
        if( str == null )
            return false;

        if( str.length() == 0 )
            return true;

        char c = str.charAt( 0 );
        int  ch;

        // A delimiter that starts with the end-of-file marker matches the end of input without
        // reading anything.
        if( c == EOF_CHAR[ 0 ] ) {
            if( isEOF() )
                return( true );
        }

        // Compares one character, then lets findString match the rest; on failure that character
        // is pushed back, so a failed test consumes nothing.
        ch = readInputChar();
        if( (char)ch == c ) {
            // Check the rest of the delimiter
            if( findString( str, readDelim )) {
                return true;
            }
        }
        if (ch != -1)
            unReadInputChar((char)ch);
        return false;
    }

    // Read characters until some delim is found
    private String find( String[] strs, int nstrs, boolean readDelim, boolean escape )
        throws XdiSchemaException
    {
        // Collects characters into m_localChars until one of the delimiters starts at the current
        // position. Example: delimiters ";" and "END" over "abcEND" give "abc". At end of input
        // the collected text is returned only when a delimiter starts with the end-of-file marker;
        // otherwise everything is pushed back and null is returned.
        int nchars = 0;
        int b;
        b = readInputChar();

        boolean bEOF = false;
        // Two slots per delimiter: its first character and its length, with -2 for a null
        // delimiter and -2 as the first character of an empty one.
        int firstc[] = new int[2 * nstrs];

        for( int i=0, ind=0; i<nstrs; i++, ind += 2 ) {
            firstc[ind+1] = firstc[ind] = -2;
            if( strs[i] != null ) {
                int  length = strs[i].length();
                firstc[ind+1] = length;
                if( length > 0 ) {
                    firstc[ind] = (int)strs[i].charAt(0);
                    if( (char)firstc[ind] == EOF_CHAR[0] ) {
                        bEOF = true;
                    }
                }
            }
        }

        boolean is_escaped = false;
        while( true ) {
            if ( b == -1 ) {
                if (bEOF) {
                    return new String ( m_localChars, 0, nchars );
                } else {
                    // Each collected escape character is pushed back twice, so its escaped form is
                    // back in the input for the next reader.
                    for( int i=nchars-1; i>=0; i-- ) {
                        b = m_localChars[i];
                        unReadInputChar( (char)b );
                        // if escape mode we must pushback twice number of escapes
                        if( escape && b == m_escapeChar ) {
                            unReadInputChar( m_escapeChar );
                        }
                    }
                    return null;
                }
            }

            // With escaping on, the escape character is dropped and the next character is kept as
            // text even if it would start a delimiter.
            if( escape ) {
                if( is_escaped ) {
                    m_localChars = ensureCapacity( m_localChars, nchars + 1 );
                    m_localChars[nchars++] = (char)b;
                    is_escaped = false;
                    b = readInputChar();
                    continue;
                } else if( m_escapeChar == (char)b ) {
                    is_escaped = true;
                    b = readInputChar();
                    continue;
                }
            }

            // Check whether the character starts one of the delimiters
            for( int i=0, ind=0; i<nstrs; i++ ) {
                if( firstc[ind] != -2 && b == firstc[ind] ) {
                    // Special case single character delim
                    if( firstc[ind+1] == 1 ) {
                        if( !readDelim )
                            unReadInputChar( (char)b );
                        return new String ( m_localChars, 0, nchars );
                    } else if( findString( strs[i], readDelim )) {
                        return new String ( m_localChars, 0, nchars );
                    }
                }
                ind+=2;
            }
            m_localChars = ensureCapacity( m_localChars, nchars + 1 );
            m_localChars[nchars++] = (char)b;
            b = readInputChar();
        }
    }

    private boolean isEOF()
        throws XdiSchemaException
    {
        // Anything in the pushback ring means more input.
        if( m_bufHead != m_bufTail )
            return false;

        if( m_endOfFile )
            return( true );

        int r;
        // Reads one unit in the current mode (character or byte) and pushes it back, so the check
        // does not switch modes or change the counter.
        if( m_usingChar ) {
            if(( r = readInputChar()) == -1 ) {
                return( true );
            } else {
                unReadInputChar( (char)r );
                return( false );
            }
        } else {
            if(( r = readInputByte()) == -1 ) {
                return( true );
            } else {
                unReadInputByte( (byte)r );
                return( false );
            }
        }
    }

    private boolean isIgnorable()
        throws XdiSchemaException
    {
        int ch;
        // Consumes the rest of the input; Character.isSpaceChar accepts Unicode space, line and
        // paragraph separators but not tab or line feed.
        for( ch=readInputChar(); ch != -1; ch=readInputChar()) {
            if( !Character.isSpaceChar((char)ch)) {
                return( false );
            }
        }
        return( true );
    }

    // Get a string for a facet in the local native
    String getFacetString( int facet )
        throws XdiSchemaException
    {
        String ret = null;
        if( facet == -1 )
            return( ret );

        // Type 16777216 gives the facet's string, 134217728 the named parameter, and 67108864 the
        // referenced native field read from the input in NATIVE2XML mode (null in XML2NATIVE);
        // other types and -1 give null.
        int t = m_xdiSchema.getFacetType( facet );
        switch( t ) {

            case 16777216:
                ret = m_xdiSchema.getFacetString( facet );
                break;

            case 67108864:
                ret = ( m_engineMode == NATIVE2XML ) ? getValue( m_xdiSchema.getFacetValue( facet ), -1) : null;
                break;

            case 134217728:
                ret = m_vars[ m_xdiSchema.getFacetValue( facet ) ];
                break;
            default:
                break;
        }
        return( ret );
    }

    // Get a number for a facet in the local native
    int getFacetNumber( int facet )
        throws XdiSchemaException
    {
        String val;
        if( facet == -1 )
            return( -1 );

        val = null;
        switch( m_xdiSchema.getFacetType( facet )) {  // Parse 
        case 16777216:
            val = m_xdiSchema.getFacetString( facet );
            break;

        // Type 33554432 stores its number directly; every other type gives a string that is parsed
        // below.
        case 33554432:
            return( m_xdiSchema.getFacetValue( facet ));

        case 67108864:
            val = ( ( m_engineMode == NATIVE2XML ) ? getValue( m_xdiSchema.getFacetValue( facet ), -1) : null );
            break;

        case 134217728:
            val = m_vars[m_xdiSchema.getFacetValue( facet )];
            break;

        default:
            break;
        }

        // An empty or missing string gives -1, and a non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        if( val != null && val.length() > 0 ) {
            return( Integer.parseInt( val ));
        } else
            return( -1 );
    }

    private String getCurrentText()
        throws XdiSchemaException
    {
        int     ch = -1;
        String ret = null;
        StringBuffer  buf;

        // Reads at most 128 characters, up to and including the end-of-line character, and pushes
        // them back in the finally block, so error reports can show the text without moving the
        // input position.
        if( m_engineMode == NATIVE2XML ) { // Use input streams directly (since there are no calling params). 
            buf = new StringBuffer();
            try {
                for( int i=0; i<128 && ( ch = readInputChar()) != -1; i++ ) {
                    buf.append( (char)ch );
                    if( m_endOfLineChar == (char)ch )
                        break;
                }
            } finally {
                for( int i=buf.length()-1; i>=0; i-- )
                    unReadInputChar( buf.charAt( i ));
            }
            ret = buf.toString();
        }

        return( ret );
    }

    private String getLineNumberStr()
    {
        return( (new Integer( getLineNumber())).toString());
    }

    private int getLineNumber()
    {
        int line = 0;
        // NATIVE2XML reports the input line counter, XML2NATIVE asks the SAX locator, and mode 0
        // (no conversion run yet) reports 0.
        switch ( m_engineMode ) {
            case NATIVE2XML:    line = m_lineNum; break; // prints still current position
        
            case XML2NATIVE:    line = m_locator.getLineNumber(); break;
            
            default:
            
        }

        return line;
    }

    private String getColumnNumberStr()
    {
        return( (new Integer( getColumnNumber())).toString());
    }

    private int getColumnNumber()
    {
        int column = 0;
        switch ( m_engineMode ) {
            // The native column counter restarts at 1 after each end-of-line character.
            case NATIVE2XML:    column = m_rowNum; break; // prints still current position

            case XML2NATIVE:    column = m_locator.getColumnNumber(); break;
            default:
        }

        return column;
    }
    
    // -------------------------------------------------------------------------
    // Buffered I/O functionality
    // -------------------------------------------------------------------------
    private static final int CBUFFER_SIZE = 512;
    /**
     * Starting size of the pushback ring, and the step by which unReadInputChar enlarges it.
     */
    private static final int BUF_SIZE     = 1024;
    private static final char LF          = '\n';// 0x0a;
    private static final char CR          = '\r';// 0x0d;

    // scratch buffer for parsed characters
    private char                  m_cbuffer[]; 

    // pushback buffer for characters
    private char                  m_cBuf[];
        
    // Inner buffer, with in-encoding
    private byte                  m_bBuf[];

    /**
     * Index of the next buffered unit; pushback moves it down, wrapping to the array end, so the
     * ring is empty when it equals m_bufTail.
     */
    private int                   m_bufHead;

    private int                   m_bufTail;
        
    /**
     * True while the ring holds characters; the read and pushback methods convert the pending data
     * when the mode changes.
     */
    private boolean               m_usingChar;
        
    /**
     * Set once a stream read returns -1; after that, reads come only from the pushback ring and
     * then return -1.
     */
    private boolean               m_endOfFile;

    private int readInputByte()
        throws XdiSchemaException
    {
        // Before reading bytes, pending characters are re-encoded, so data pushed back as
        // characters can still be read as bytes.
        if( m_usingChar ) {
            charsToBytes();
            m_usingChar = false;
        }
        if( m_bufHead != m_bufTail ) {
            // Taking the last buffered byte empties the ring back to index 0, and reaching the
            // array end wraps the head.
            byte b = m_bBuf[m_bufHead++];
            if( m_bufHead == m_bufTail ) {
                m_bufTail = m_bufHead = 0;
            } else if( m_bufHead == m_bBuf.length ) {
                m_bufHead = 0;
            } 
            return( b );
        } else {
            int r = -1;

            if( !m_endOfFile ) {
                try { 
                    // Stream bytes are read one at a time and neither the character nor the line
                    // counters change, since binary fields have no lines.
                    r = m_bis.read();
                    return( r );
                } catch( IOException e ) {
                    m_localErrorHandler.error( 3003, -1, null, e );
                } finally {
                    if( r == -1 ) {
                        m_endOfFile = true;
                    }
                }
            }
            return( r );
        }
    }

    private void unReadInputByte( byte b )
    {
        if( m_usingChar ) {
        }
        // Moves the head back by one with wraparound, then stores the byte before the old head.
        if( m_bufHead == 0 ) {
            m_bufHead = m_bBuf.length;
        }
        if( m_bufHead - 1 == m_bufTail ) {
            // contraction detection
            int sz = m_bBuf.length;
            sz = (sz < BUF_SIZE) ? BUF_SIZE : sz + BUF_SIZE;
            byte[] buf = new byte[sz];    
            System.arraycopy( buf, sz - m_bufTail, m_bBuf, 0, m_bufTail);
            System.arraycopy( buf, sz - m_bufTail - m_bBuf.length + m_bufTail, m_bBuf, m_bufTail, m_bBuf.length - m_bufTail);
            m_bBuf = buf;
        }
        m_bBuf[ --m_bufHead ] = b;
    }

    private int readInputChar()
        throws XdiSchemaException
    {
        int r = -1;
        // Pending bytes are decoded first so a switch from a binary field to text loses no
        // buffered input.
        if( !m_usingChar ) {
            bytesToChars();
            m_usingChar = true;
        }
        if( m_bufHead != m_bufTail ) {
            // Characters from the pushback ring are not counted again for lines or columns,
            // because they were counted when first read from the reader.
            r = m_cBuf[ m_bufHead++ ];
            if( m_bufHead == m_cBuf.length )
                m_bufHead = 0;
        } else {
            if( !m_endOfFile ) {
                try {
                    r = m_inReader.read();
                    // CRLF change it to single LF
                    if( (char)r == CR ) {
                        // CR LF and a lone CR both become one LF; the character after a lone CR is
                        // pushed back and read next.
                        r = -1;
                        try {
                            // Windows format check, otherwise return
                            // CR as is
                            r = m_inReader.read();
                        } catch( IOException e ) {
                        }
                        
                        if( r != -1 && (char)r != LF) {
                            unReadInputChar( (char)r );
                        }
                        // substitute by LF
                        r = LF;
                    }
                } catch( IOException e ) {
                    m_localErrorHandler.error( 3003,
                                -1, null, e );
                } finally {
                    if( r == -1 ) {
                        m_endOfFile = true;
                    }
                }

                // Generic approach for the EOL during input
                if( (char)r ==  m_endOfLineChar ) {
                    m_lineNum++;
                    m_rowNum = 0;
                }
                m_rowNum++;
            }
        }
        // Each character returned raises m_ccnt and each pushback lowers it, so it stays the net
        // count consumed; callers compare it before and after a try to see whether input was used.
        if( r >= 0 ) {
            m_ccnt++;
        }
        return( r );
    }
    private void unReadInputChar( char c )
    {
        if( !m_usingChar ) {
            bytesToChars();
            m_usingChar = true;
        }
        if( m_bufHead == 0 ) {
            m_bufHead = m_cBuf.length;
        }
        // The ring is full when the slot before the head is the tail. It is then enlarged to at
        // least BUF_SIZE, or by BUF_SIZE; the front part stays at the start and the part from the
        // head moves to the end of the new array.
        if( m_bufHead - 1 == m_bufTail ) {
            // contraction of internal buffer
            int sz = m_cBuf.length;
            sz = (sz < BUF_SIZE) ? BUF_SIZE : sz + BUF_SIZE;
            char[] buf = new char[sz];
            System.arraycopy( m_cBuf, 0, buf, 0, m_bufTail);
            int len = m_cBuf.length - m_bufHead;
            System.arraycopy( m_cBuf, m_bufHead, buf, sz - len, len);
            m_bufHead = sz - len;
            m_cBuf = buf;
        }
        m_cBuf[ --m_bufHead ] = c;
        m_ccnt--;
    }
    private String readInputString( int len, int justification, char pad )
        throws XdiSchemaException
    {

        // A zero length gives null, which getVal treats as a field that did not match.
        if( len == 0 ) {
            return null;
        }

        char[] chars = new char[ len ];
        String val = null;
        int n = 0;

        if( !m_usingChar ) {
            bytesToChars();
            m_usingChar = true;
        }
        // Takes up to len characters from the pushback ring, in two copies when the pending data
        // wraps past the array end.
        if( m_bufHead != m_bufTail ) {
            if( m_bufHead < m_bufTail ) {
                n = (m_bufTail - m_bufHead > len)? len : m_bufTail - m_bufHead;
                System.arraycopy( m_cBuf, m_bufHead, chars, 0, n );
                m_bufHead += n;
            } else {
                n = (m_cBuf.length - m_bufHead > len) ? len : m_cBuf.length - m_bufHead;
                System.arraycopy( m_cBuf, m_bufHead, chars, 0, n );
                m_bufHead += n;
                if( n < len ) {
                    int m = (m_bufTail > len - n) ? len - n: m_bufTail;
                    System.arraycopy( m_cBuf, 0, chars, n, m );
                    n += m;
                    m_bufHead = m;
                }
            }
        }

        m_ccnt += n;
        if( m_bufHead == m_bufTail ) {
            m_bufTail = m_bufHead = 0;
        } else if( m_bufHead == m_cBuf.length ) {
            m_bufHead = 0;
        }
        int r = -1;
        
        // Whatever the ring did not supply is requested from the reader in one call; the column
        // counter grows by that request without checking for line ends.
        if( !m_endOfFile ) {
            if( n < len ) {
                try {
                    r = m_inReader.read( chars, n, len - n );
                    // generic approach for the EOL during input
                    m_rowNum += ( len - n );
                } catch( IOException e ) {
                    m_localErrorHandler.error( 3003,
                                -1, null, e );
                } finally {
                    if( r == -1 ) {
                        m_endOfFile = true;
                    } else {
                        m_ccnt += r;
                    }
                }
            }
        }

        // Strip the padding according to the specified justification
        if( pad != ' ' ) {
            int pos, init, step, limit;
            init  = (justification == 0) ? len-1 : 0;
            step  = (justification == 0) ? -1 : 1;
            limit = (justification == 0) ? -1 : len; 
            for( pos = init; pos != limit; pos += step ) {
                if( chars[ pos ] != pad ) {
                    break;
                }
            }
            n = len - ( pos - init ) * step;
            if( justification == 0 ) {
                val = new String( chars, 0, n );
            } else { // right alignments
                val = new String( chars, len - n, n );
            }
        } else {
            val = new String( chars );
        }
        return val;
    }

    private void charsToBytes() 
    {
        if( !m_usingChar )
            return;
        // Pending characters, joined in order when they wrap, are encoded in the input encoding
        // into a new byte array of exactly that size, so the byte ring starts linear at index 0.
        if( m_bufHead != m_bufTail ) {
            String tmpStr = null;
            if( m_bufHead < m_bufTail ) {
                tmpStr = new String( m_cBuf, m_bufHead, m_bufTail - m_bufHead );
            } else if( m_bufHead > m_bufTail ) {
                StringBuffer sb = new StringBuffer( m_cBuf.length - m_bufHead + m_bufTail );
                sb.append( m_cBuf, m_bufHead, m_cBuf.length - m_bufHead );
                sb.append( m_cBuf, 0, m_bufTail );
                tmpStr = sb.toString();
            }
            
            if( m_inEncoding == null ) {
                m_bBuf = tmpStr.getBytes();
            } else {
                try {
                    m_bBuf = tmpStr.getBytes( m_inEncoding );
                } catch( java.io.UnsupportedEncodingException e ) {
                    System.out.println( e.getMessage());
                }
            }
            m_bufTail = m_bBuf.length;
            m_bufHead = 0;
        } else {
             m_bufTail = m_bufHead = 0;
        }
    }

    private void bytesToChars() 
    {
        if( m_usingChar )
            return;
        // Pending bytes, joined in order when they wrap, are decoded and copied to the start of
        // m_cBuf, so the character ring also starts at index 0.
        if( m_bufHead != m_bufTail ) {
            String tmpStr = null;
            if( m_bufHead < m_bufTail ) {
                if( m_inEncoding == null ) {
                    tmpStr = new String( m_bBuf, m_bufHead, m_bufTail - m_bufHead );
                } else {
                    try {
                        tmpStr = new String( m_bBuf, m_bufHead, m_bufTail - m_bufHead, m_inEncoding);
                    } catch( java.io.UnsupportedEncodingException e ) {
                        System.out.println( e.getMessage());
                    }
                }
            } else if( m_bufHead > m_bufTail ) {
                byte[] bs = new byte[ m_bBuf.length - m_bufHead + m_bufTail ];
                System.arraycopy( m_bBuf, m_bufHead, bs, 0, m_bBuf.length - m_bufHead );
                System.arraycopy( m_bBuf, 0, bs, m_bBuf.length - m_bufHead, m_bufTail );
                if( m_inEncoding == null ) {
                    tmpStr = new String( bs, 0, bs.length );
                } else {
                    try {
                        tmpStr = new String( bs, 0, bs.length, m_inEncoding );
                    } catch( java.io.UnsupportedEncodingException e ) {
                        System.out.println( e.getMessage());
                    }
                }
            }
            tmpStr.getChars( 0, tmpStr.length(), m_cBuf, 0 );
            m_bufTail = tmpStr.length();
            m_bufHead = 0;
        } else {
             m_bufTail = m_bufHead = 0;
        }
    }

    // information eliciting helpers
    private char getPadding( XdiSchema schema, int nd )
    {
        // The first character of the padding facet, or a space when the facet has no value.
        char pad = ' ';
        String strPadding = m_xdiSchema.getNativePadding( nd );
        if( strPadding != null ) {
            pad = strPadding.charAt( 0 );
        }
        return pad;
    }

    
    private XdiSchemaException createException( SAXParseException exc )
    {
        // Parser and validator errors map to code 1350, or 1351 when the validator's domain is the
        // same String object as the datatypes namespace; validator exceptions also carry their
        // XPath and path text.
        String reason = exc.getMessage() != null ? exc.getMessage() : "";
        String systemId = exc.getSystemId() != null ? exc.getSystemId() : "System ID not available";
        // TODO: add errorCode to explicitly indentify error source
        int code = 1350;
        String strXSchemaNS = "http://www.w3.org/TR/xml-schema-2";
        String xPath = null;
        String pathText = null;

        if( exc instanceof ContentValidatorException ) {
            ContentValidatorException ce = (ContentValidatorException)exc;
            if( ce.getDomain() == strXSchemaNS )
                code = 1351;
            xPath = ce.getXPath();
            pathText = ce.getPathText();
        }
        
        return m_localErrorHandler.createException( code, -1,
           xPath, pathText, new String[]{ reason, systemId }, exc );
    }
    
    private final static char[] ensureCapacity( final char[] current, int size )
    {
        // Doubles the array once when size exceeds its length; callers grow by one element at a
        // time, so one doubling is always enough.
        char[] ret = current;
        if( size > current.length ) {
            ret = new char[ 2 * current.length ];
            System.arraycopy( current, 0, ret, 0, current.length );
        }
        return ret;
    }
    
    /**
     * Stack of bases for nested elements, held as BaseTriplet entries.
     */
    private static class BaseValueStack extends Stack
    {
        private final NativeConverter owner;
    
        private BaseValueStack(NativeConverter owner)
        {
            this.owner = owner;
        }
    
        /**
         * Records a base, the depth that owns it, and the character count where that element
         * began.
         */
        BaseTriplet push(int value, int level, int pos)
        {
            return (BaseTriplet)push( new BaseTriplet( value, level, pos ));
        }
    
        /**
         * True when the top entry belongs to the given depth, which shows that the element now
         * closing pushed it.
         */
        boolean equalsLevel( int level )
        {
            boolean ret = false;
            if( !isEmpty()) {
                BaseTriplet triplet = (BaseTriplet)peek(); 
                if( triplet != null ) {
                    ret = ( triplet.level == level );
                }
            }
            return ret;
        }
    
        /**
         * The top entry's start position plus its base value, or -1 without one. Example: an
         * element that began at character 100 with base 20 gives 120, so a child offset of 5
         * targets character 125.
         */
        int getAbsoluteBase()
        {
            int ret = -1;
            if( !isEmpty()) {
                BaseTriplet triplet = (BaseTriplet)peek(); 
                if( triplet != null ) {
                    ret = triplet.pos + triplet.value;
                }
            }
            return ret;
        }
    
        /**
         * value is the base from the facet, level the depth of the owning element, and pos the
         * character count when that element began.
         */
        class BaseTriplet {
            int value;
            int level;
            int pos;

            BaseTriplet( int value, int level, int pos )
            {
                // Any negative argument, such as -1 from an unreadable base facet, throws
                // IllegalArgumentException.
                if( value >= 0 && level >= 0 && pos >= 0 ) {
                    this.value = value;
                    this.level = level;
                    this.pos   = pos;
                } else {
                    throw new IllegalArgumentException(
                        "All arguments must be natural integer."); 
                }
            }
        }
    }

    
    // Builds and reports schema exceptions for this converter
    private class XdiLocalErrorHandler implements XdiSchemaErrorHandler
    {
        /**
         * The short forms report with element position 0 and no occurs details.
         */
        public void error(int error, int node, String[] messageProps)
            throws XdiSchemaException
        {
            error( error, node, 0, messageProps, null, null );
        }

        public void error(int error, int node, String[] messageProps, Exception sourceException)
            throws XdiSchemaException
        {
            error( error, node, 0, messageProps, sourceException, null );
        }
        
        /**
         * In NATIVE2XML the exception carries the input character count as its position, otherwise
         * -1. If the high-level handler throws, that exception is rethrown to the caller as an
         * XdiSchemaException.
         */
        public void error(int num, int node, int pos, String[] vals, Exception e,
                XdiOccursContext occursInfo) throws XdiSchemaException {
            XdiSchemaException se = createException(num, node, vals, e);
            se.setPosition(m_engineMode == NATIVE2XML ? m_ccnt : -1);
            se.setElementPosition(pos);
            se.setOccursInfo(occursInfo);
            try {
                m_xdiErr.handleError(se);
            } catch (XdiSMTException ex) {
                 throw (XdiSchemaException)ex;
            }
        }

        /**
         * Adds the state machine's current XPath and path text to the exception.
         */
        XdiSchemaException createException(int num, int node, String[] vals, Exception e)
        {
            return createException(num, node, m_xdiSVM.getXPath(),
                    m_xdiSVM.getPathText(), vals, e);
        }

        /**
         * An exception of an XdiSchemaException subclass is reused with the new code, message and
         * path; anything else is wrapped in a new exception from m_xdiErr. Line, column, current
         * input text (skipped for 3003, which the read methods report), node, name and, for
         * datatype errors, the offending value are then filled in.
         */
        XdiSchemaException createException(int num, int node, String xPath,
                String pathText, String[] vals, Exception e)
        {
            XdiSchemaException se = null;
            if (e instanceof XdiSchemaException
                    && !e.getClass().getName().equals(XdiSchemaException.class
                            .getName())) {
                se = (XdiSchemaException) e;
                se.setCode(num);
                se.setMessage(m_xdiErr.getErrorMessage(num, vals));
                se.setXPath(xPath);
                se.setPathText(pathText);
            } else {
                se = (XdiSchemaException)m_xdiErr.createXdiSMTException(num, xPath,
                        pathText, vals, e);
            }
            se.setLineNumber(getLineNumber());
            se.setColumnNumber(getColumnNumber());
            try {
                if (num != 3003) {
                    se.setText(getCurrentText());
                }
            } catch (XdiSchemaException exc) {
                exc.printStackTrace();
            }
            se.setNode(node);
            if (m_xdiSchema != null) {
                se.setName(m_xdiSchema.getNodeName(node));
            }
            if (XdiSchemaError.isDatatypeValidationError(num)) {
                // The offending value is the normalized one in native-to-XML mode or after an end
                // tag, and the raw accumulated text while characters were last received.
                if (m_engineMode == NATIVE2XML || m_lastEvent == ETAG) {
                    se.setValue(m_normalizedValue.getNorm());
                } else if (m_lastEvent == CHARS) {
                    se.setValue(m_charAll);
                }
            }
            return se;
        }
    }
    
    private class BridgeErrorListener implements ErrorListener
    {
        /**
         * Schema exceptions already carried by the transformer pass through unchanged; any other
         * warning is reported as 2008. If the handler throws, its exception is wrapped so
         * do_xml2native can unwrap it, and if it returns, the transformation goes on.
         */
        public void warning( TransformerException exception ) throws TransformerException
        {
            // schema exceptions are passed through unchanged
            if( exception.getException() != null &&
                exception.getException() instanceof com.gallerel.document.schema.XdiSchemaException ) {
                throw exception;
            }
            try {
                m_localErrorHandler.error( 2008, -1, null, exception );
            } catch( XdiSchemaException e ) {
                throw new TransformerException( e );
            }
        }
        
        /**
         * Recoverable transformer errors are reported as 1353; the transformation stops only if
         * the handler throws.
         */
        public void error( TransformerException exception ) throws TransformerException
        {
            // schema exceptions are passed through unchanged
            if( exception.getException() != null &&
                exception.getException() instanceof com.gallerel.document.schema.XdiSchemaException ) {
                throw exception;
            }
            try {
                // Wrap these errors to XdiSchemaException
                m_localErrorHandler.error( 1353, -1, null, exception );
            } catch( XdiSchemaException e ) {
                throw new TransformerException( e );
            }
        }
        
        /**
         * Fatal transformer errors are reported as 3005; when the handler returns normally the
         * listener does not throw.
         */
        public void fatalError( TransformerException exception ) throws TransformerException
        {
            // schema exceptions are passed through unchanged
            if( exception.getException() != null && 
                exception.getException() instanceof com.gallerel.document.schema.XdiSchemaException ) {
                throw exception;
            }
            // Wrap these errors to XdiSchemaException
            try {
                m_localErrorHandler.error( 3005, -1, null, exception );
            } catch( XdiSchemaException e ) {
                throw new TransformerException( e );
            }
        }
    }
}
