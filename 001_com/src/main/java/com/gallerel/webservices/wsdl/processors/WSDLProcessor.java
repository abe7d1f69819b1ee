/*
 * Parses a WSDL document, or a document whose root is a schema element, into a Model, handling the
 * root element itself and handing later events to a definitions or schema handler. The four
 * constructors cover a byte stream, a URI, an InputSource and a DOM tree, and each one creates the
 * Model and the namespace scope. parse then either runs a SAX reader over the stream or walks the
 * DOM node with a TreeWalker. Prefix mappings collected by startPrefixMapping are pushed in
 * startElement and popped in endElement. The schema-type flag and the resolver must be set before
 * parse, because startElement reads them when it builds the handler.
 */
package com.gallerel.webservices.wsdl.processors;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.util.QName;
import com.gallerel.common.util.ResourceResolverException;
import com.gallerel.webservices.wsdl.handlers.schema.SchemaHandler;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLDefinitionsHandler;
import com.gallerel.webservices.wsdl.model.Model;
import com.gallerel.webservices.wsdl.util.IOUtils;
import com.gallerel.webservices.wsdl.util.NSScope;
import com.gallerel.webservices.wsdl.util.WSDLConstants;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.xml.transform.dom.DOMSource;

import org.apache.log4j.Category;
import org.apache.xml.utils.TreeWalker;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.XMLReaderFactory;

/**
* Main WSDL processor. Input of the WSDL file is provided as a stream
*/
public class WSDLProcessor extends XMLProcessor
{
    /**
     * Shared by all instances; parse logs each failure here before wrapping it in a
     * ProcessorException.
     */
    static Category      log    = Category.getInstance( WSDLProcessor.class.getName() );

    /**
     * Prefix-to-namespace pairs reported for the element about to start; startElement pushes them
     * as one scope, and endElement pops and clears them when the scope is non-empty.
     */
    NSScope       _local_scope;
    /**
     * True only when this processor opened the stream itself (URI constructor), so parse closes it
     * in its finally block; streams supplied by the caller are left open.
     */
    boolean       _close_stream = false;
    /**
     * Passed to whichever handler startElement creates; defaults to true.
     */
    boolean       _parse_schema_types  = true;
    /**
     * Given only to the WSDL definitions handler; stays null if the ResourceResolver constructor
     * throws and setResolver is never called.
     */
    ResourceResolver _resolver  = null;
    /**
     * Set only by the DOM constructor; parse walks its node instead of reading _input_stream.
     */
    DOMSource     _domSource = null;

    /**
    * Use this constructor to parse WSDL provided using a stream
    * @param WSDLStream a byte stream to read WSDL from
    */
    public WSDLProcessor( InputStream WSDLStream )
    {
        // The caller keeps ownership of the stream, since _close_stream stays false, and no
        // location is set on the model.
        super( null, WSDLStream );

        _local_scope = new NSScope();
        _model = new Model();
        try
        {
            // A ResourceResolverException is ignored here and in the other constructors, leaving
            // _resolver null until setResolver supplies one.
            _resolver = new ResourceResolver();
        }
        catch( ResourceResolverException rre)
        {
        }
    }

    /**
    * Use this constructor to parse WSDL provided using a String containing
    * a URI of the file
    * @param WSDLUri a location of the WSDL document
    */
    public WSDLProcessor( String WSDLUri )
    {
        super( null, (InputStream)null );

        // The stream is opened from the URI string and marked for closing by parse; the URI also
        // becomes the model location, which parse uses as the system id of the SAX input.
        _input_stream = IOUtils.getInputStreamFromString( WSDLUri );
        _close_stream = true;
        _local_scope = new NSScope();

        _model = new Model();
        _model.setLocation( WSDLUri );
        try
        {
            _resolver = new ResourceResolver();
        }
        catch( ResourceResolverException rre)
        {
        }
    }

    public WSDLProcessor( InputSource inputSource )
    {
        // Only the byte stream is used: parse wraps it in a new InputSource, so any character
        // stream or encoding set on this one is not passed on. Its system id becomes the model
        // location.
        super(null, inputSource.getByteStream());

        _local_scope = new NSScope();
        _model = new Model();
        _model.setLocation( inputSource.getSystemId() );
        try
        {
            _resolver = new ResourceResolver();
        }
        catch( ResourceResolverException rre)
        {
        }
    }

    public WSDLProcessor( DOMSource domSource )
    {
        super(null, (InputStream)null);

        // Switches parse to the TreeWalker path; no input stream is read in this mode.
        _dom_processing = true;
        _local_scope = new NSScope();
        _domSource = domSource;

        _model = new Model();
        _model.setLocation( domSource.getSystemId() );

        // The model's document is the node itself when the source holds a whole document;
        // otherwise it is the document that owns the given subtree node.
        if( domSource.getNode().getNodeType() == Node.DOCUMENT_NODE )
        {
            _model.setDocument( (Document)domSource.getNode() );
        }
        else
        {
            _model.setDocument( domSource.getNode().getOwnerDocument() );
        }

        // The walker is built by reflection: each public constructor with three parameters is
        // tried, with this processor first, a fresh instance of the second parameter's type in the
        // middle and the source's system id last.
        Constructor[] constructors = TreeWalker.class.getConstructors();
        Object[] parameters = new Object[3];
        parameters[0] = this;
        parameters[2] = domSource.getSystemId();

        for (int i=0; i < constructors.length; i++)
        {
            // The loop does not stop at a match, so if several three-parameter constructors
            // succeed, the last one wins; a constructor that throws leaves _treeWalker as it was.
            if (constructors[i].getParameterTypes().length == 3)
            {
                // this is the one we need to use
                try
                {
                    // Created with the parameter type's no-argument constructor, so that type has
                    // to be a concrete class that has one.
                    parameters[1]=constructors[i].getParameterTypes()[1].newInstance();
                    _treeWalker = (TreeWalker)(constructors[i].newInstance(parameters));
                }
                catch(InstantiationException iex)
                {
                }
                catch(IllegalAccessException ilex)
                {
                }
                catch(InvocationTargetException etex)
                {
                }
            }
        }

        try
        {
            _resolver = new ResourceResolver();
        }
        catch( ResourceResolverException rre)
        {
        }
    }

    /**
    * Kicks off parsing of a WSDL file provided to the constuctor
    * @return a meta-model of the WSDL
    * @throw a exception detailing the error
    */
    public synchronized Model parse() throws ProcessorException
    {
        // Stream mode creates a SAX reader once and runs it over _input_stream; DOM mode traverses
        // the source node with the prepared walker. Both paths turn SAX errors into
        // ProcessorException in the same way.
        try
        {
            if (!_dom_processing)
            {
                try
                {
                    // The reader is built only on the first call and reused, with the same
                    // features, on later calls.
                    if( _parser == null)
                    {
                        try
                        {
                            // The named reader class is tried first; any failure to load it falls
                            // back to the platform's default SAX reader.
                            _parser = XMLReaderFactory.createXMLReader( "com.bluecast.xml.Piccolo");
                        }
                        catch( Exception ex)
                        {
                            _parser = XMLReaderFactory.createXMLReader();
                        }

                        // Namespaces must be on because startElement matches elements by namespace
                        // URI plus local name.
                        _parser.setFeature("http://xml.org/sax/features/validation", false);
                        _parser.setFeature("http://xml.org/sax/features/namespaces", true);
                        // do not resolve external entities where the reader supports it
                        try
                        {
                            // A reader that rejects a feature throws SAXException, which is
                            // ignored so parsing still goes ahead; if the first feature is
                            // rejected, the second is not attempted.
                            _parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            _parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        }
                        catch( SAXException unsupported )
                        {
                        }
                    }
                }
                catch( Exception sax )
                {
                    // Any other failure while creating or configuring the reader ends here as
                    // XML_READER_CREATE_FAILED.
                    log.error( "XMLReader create failed ", sax);
                    throw new ProcessorException( ProcessorMessages.XML_READER_CREATE_FAILED, sax );
                }

                try
                {
                    // This processor must be the content handler so that the root element reaches
                    // startElement.
                    _parser.setContentHandler( this );
                    InputSource is = new InputSource( _input_stream );
                    // The model location, set by the URI, InputSource and DOM constructors,
                    // becomes the system id used for relative references and in parse errors.
                    is.setSystemId( _model.getLocation() );
                    _parser.parse( is );
                }
                catch( NullPointerException nullP )
                {
                    log.error( "null pointer ", nullP);
                    throw new ProcessorException( ProcessorMessages.NULL_POINTER, nullP);
                }
                catch( IOException io )
                {
                    log.error( "io exception ", io);
                    throw new ProcessorException( ProcessorMessages.IO_EXCEPTION, io);
                }
                catch( SAXException sax )
                {
                    // Handlers report their own errors wrapped in a SAXException; the wrapped
                    // exception becomes the cause when present, otherwise the SAXException itself
                    // does.
                    Exception wsdlException = sax.getException();
                    if (wsdlException != null )
                    {
                        // dealing with exception deeper in the stack
                        log.error("wsdl exception", wsdlException );
                    }
                    else
                    {
                        log.error("xml exception", sax );
                        wsdlException = sax;
                    }

                    if( sax instanceof SAXParseException)
                    {
                        // extract location info of the exception
                        SAXParseException spe = (SAXParseException)sax;
                        if (spe.getColumnNumber() != -1)
                        {
                            String[] sa = new String[4];
                            sa[0]=Integer.toString(spe.getLineNumber());
                            sa[1]=Integer.toString(spe.getColumnNumber());
                            sa[2]=spe.getSystemId();
                            sa[3]=spe.getPublicId();
                            ProcessorException pex=new ProcessorException(ProcessorMessages.PARSE_EXCEPTION_LOCATION,sa,wsdlException);
                            pex.setColumnNumber(spe.getColumnNumber());
                            pex.setLineNumber(spe.getLineNumber());
                            pex.setSystemId(spe.getSystemId());
                            pex.setPublicId(spe.getPublicId());

                            throw pex;
                        }
                    }
                    // Reached for any other SAXException and for parse exceptions without a
                    // column.
                    throw new ProcessorException( ProcessorMessages.PARSE_EXCEPTION, wsdlException);
                }
            }
            else // DOM Processor
            {
                   try
                   {
                       setXMLContentHandler(this);
                       // Traversal starts at the source node itself, which may be a whole document
                       // or a subtree.
                       _treeWalker.traverse(_domSource.getNode());
                   }
                   catch( SAXException sax )
                   {
                       // Mapped exactly as in the stream path: the wrapped exception comes first,
                       // and the location message is used only when the column is known.
                       Exception wsdlException = sax.getException();
                    if (wsdlException != null )
                       {
                           // dealing with exception deeper in the stack
                           log.error("wsdl exception", wsdlException );
                       }
                    else
                       {
                           log.error("xml exception", sax );
                           wsdlException = sax;
                       }

                       if( sax instanceof SAXParseException)
                    {
                        // extract location info of the exception
                        SAXParseException spe = (SAXParseException)sax;
                        if (spe.getColumnNumber() != -1)
                        {
                            String[] sa = new String[4];
                            sa[0]=Integer.toString(spe.getLineNumber());
                            sa[1]=Integer.toString(spe.getColumnNumber());
                            sa[2]=spe.getSystemId();
                            sa[3]=spe.getPublicId();
                            ProcessorException pex=new ProcessorException(ProcessorMessages.PARSE_EXCEPTION_LOCATION,sa,wsdlException);
                            pex.setColumnNumber(spe.getColumnNumber());
                            pex.setLineNumber(spe.getLineNumber());
                            pex.setSystemId(spe.getSystemId());
                            pex.setPublicId(spe.getPublicId());

                            throw pex;
                        }
                    }
                       throw new ProcessorException( ProcessorMessages.PARSE_EXCEPTION, wsdlException);
                   }
            }
        }
        finally
        {
            // An IOException on close is thrown from this finally block and replaces any
            // ProcessorException already leaving the try.
            if( _close_stream )
            {
                try
                {
                    _input_stream.close();
                }
                catch( IOException io )
                {
                    log.error( "io exception ", io);
                    throw new ProcessorException( ProcessorMessages.IO_EXCEPTION, io);
                }
            }
        }
        // Reached only when the parse and the close both succeeded.
        return getModel();

    }

    /**
     * SAX reports prefix mappings before the startElement they belong to, so they accumulate here
     * and are applied as one scope when that element starts.
     */
    public void startPrefixMapping( String prefix, String namespace) throws SAXException
    {
        _local_scope.addNS(prefix, namespace);
    }

    /**
     * Nothing to do here, because endElement pops the whole scope pushed for the element.
     */
    public void endPrefixMapping( String prefix) throws SAXException
    {}

    /**
    * This handler starts fully independent XML context handling and then returns back
    */
    public void startElement( String uri, String localName, String name, Attributes attrs) throws SAXException
    {
        // reconcile _local_scope
        if( !_local_scope.isEmpty() )
        {
            // An element without declarations pushes nothing, and endElement mirrors this by
            // popping only when the scope is non-empty.
            pushNS( _local_scope );
        }

        // Matching uses the namespace URI and local name, so the prefix used in the document does
        // not matter.
        QName qn = new QName(uri, localName);

        if( qn.equals( WSDLConstants.NE_WSDL_DEFS ) )
        {
            // A missing targetNamespace becomes the empty string; a missing name attribute stays
            // null in the model's QName.
            String tns = attrs.getValue("targetNamespace");
            String name2 = attrs.getValue("name");
            if( tns == null )
            {
                tns = "";
            }

            // Only this handler receives the resolver; the schema handler below does not.
            WSDLDefinitionsHandler h = new WSDLDefinitionsHandler( this, tns, getParseSchemaTypes(), _resolver);

            // set top level WSDLQName
            _model.setQName( new QName(tns, name2));

            // set NSScope for future use (tns for example)
            _model.setNSScope( _local_scope );

            // from now on delegate to embedded handler
            setXMLContentHandler( h );
        }
        else if( localName.equals("schema") ) // allow schema to be root of the document
        {
            // TargetNamespace
            String tns = attrs.getValue("targetNamespace");
            // This branch matches the local name schema in any namespace. A schema root carries no
            // name attribute here, so the fixed local name Schema is used for the model's QName.
            String name2 = "Schema";
            if( tns == null )
            {
                tns = "";
            }

            // yes, we have internal schema, change state
            _schema_processor = true;

            // This is the default value, so we will only change it if we find elementFormDefault equals "qualified"
            boolean elementFormQualified = false;
            // Only the exact value qualified turns the flag on; unqualified, any other value or a
            // missing attribute leave it false.
            String elementFormDefault = attrs.getValue("elementFormDefault");
            if (elementFormDefault != null && elementFormDefault.equals("qualified"))
            {
                elementFormQualified = true;
            }

            // Create a new SchemaHandler object
            SchemaHandler h = new SchemaHandler( this, tns, elementFormQualified, getParseSchemaTypes() );

            // set top level WSDLQName
            _model.setQName( new QName(tns, name2));

            // set NSScope for future use (tns for example)
            _model.setNSScope( _local_scope );

            // from now on delegate to embedded handler
            setXMLContentHandler( h );
        }
        else
        {
            // Any other root element ends the parse: parse catches this as a SAXParseException and
            // adds line and column when the locator supplies a column.
            throw new SAXParseException( "Invalid WSDL. Root should be " + WSDLConstants.NE_WSDL_DEFS, _locator);
        }
    }

    public void endElement( String uri, String localName, String name) throws SAXException
    {
            // reconcile _local_scope
            if( !_local_scope.isEmpty() )
            {
                // The scope pushed in startElement is popped, and the collection is emptied so
                // that the next element starts with no pending prefixes.
                popNS();
                _local_scope.clear();
            }
    }

    public boolean getParseSchemaTypes()
    {
        return _parse_schema_types;
    }

    public void setParseSchemaTypes(boolean value)
    {
        // Takes effect only if called before parse, because startElement reads the flag when it
        // creates the handler.
        _parse_schema_types = value;
    }

    public ResourceResolver getResolver()
    {
        return _resolver;
    }

    public void setResolver(ResourceResolver _resolver)
    {
        // Must also be set before parse, and only the WSDL definitions handler is given it.
        this._resolver = _resolver;
    }
}
