/*
 * Handles an import element by finding the referenced document, parsing it with a new
 * WSDLProcessor into a new child model, and attaching that model to the current processor's model
 * when the element ends. The import kind picks the location attribute and the model class. The
 * document is found through the resolver when one is set, and otherwise by resolving the location
 * against the current model's location. The parsed model is held in _childModel between
 * processImport and endKnownElement.
 */
package com.gallerel.webservices.wsdl.handlers;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.processors.WSDLProcessor;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

public class ImportHandler extends DefaultXMLElementHandler
{
    // import kinds
    static public Integer DEFINITIONS_IMPORT = new Integer( 0);
    /**
     * Kind codes for processImport; they are compared by reference, so callers must pass these
     * objects themselves.
     */
    static public Integer TYPES_IMPORT = new Integer( 1);
    static public Integer SCHEMA_IMPORT = new Integer( 2);

    /**
     * Static fields initialise in textual order, so importHandlerClass is still null here;
     * loadClass fills it, and the logger is named after this class.
     */
    static Category LOG = 
    Category.getInstance(
        (ImportHandler.importHandlerClass == null ? ( importHandlerClass =
            loadClass("com.gallerel.webservices.wsdl.handlers.ImportHandler")) :
        ImportHandler.importHandlerClass).getName());

    // used in endKnownElement to add the imported model
    // as a child of the current one
    protected com.gallerel.webservices.wsdl.model.Model _childModel;

    /**
     * Handed unchanged to each child WSDLProcessor through setParseSchemaTypes.
     */
    private boolean parse_schema_types = true;

    /**
     * The resolver is stored before any import is processed, because processImport reads it to
     * decide how to find the document.
     */
    public ImportHandler(
            XMLProcessor processor,
            QName qname,
            XMLElementHandler enclosing,
            boolean flag,
            ResourceResolver resolver)
    {
        super(processor, qname, enclosing);
        parse_schema_types = flag;
        setResolver(resolver);
    }

    /**
     * Tries the text as a URL first, then as a file path, so a relative path such as schemas/a.xsd
     * becomes a file: URL. Returns null when both attempts fail.
     */
    private URL getUrlFromString( String str)
    {
        URL result = null;
        
        try
        {
            result = new URL(str);
        }
        catch ( MalformedURLException e)
        {
            try
            {
                File f = new File( str);
                result = f.toURL();
            }
            catch (Exception e0){}
        }
        catch (IOException e2)
        {
            result = null;
        }
        return result;
    }
    
    /**
     * Adds the model only when processImport produced one; a skipped import leaves _childModel
     * null and nothing is added.
     */
    public void endKnownElement( com.gallerel.common.util.QName qname )
        throws XMLElementHandlerException
    {
        if (_childModel != null)
            getProcessor().getModel().addChildModel( _childModel);
    }    

    protected void processImport( QName qname, Attributes attributes, Integer importModelType)
        throws XMLElementHandlerException
    {
        // process the import attributes - if any
        String namespace  = attributes.getValue( "namespace");
        String key = "schemaLocation";
        // Definitions imports name their target in "location"; the other two kinds use
        // "schemaLocation".
        if (importModelType == DEFINITIONS_IMPORT)
            key = "location";
        String location   = attributes.getValue( key);
         
        // do nothing if neither a location nor a resolver is set
        if( (location == null) && (getResolver() == null))
        {
            // Cleared so endKnownElement does not add a model left over from an earlier import.
            _childModel = null;
            return;
        }

        if( importModelType == DEFINITIONS_IMPORT )
            _childModel = new com.gallerel.webservices.wsdl.model.DefinitionsImportModel();
        else if( importModelType == TYPES_IMPORT )
            _childModel = new com.gallerel.webservices.wsdl.model.TypesImportModel();
        else if( importModelType == SCHEMA_IMPORT )
            _childModel = new com.gallerel.webservices.wsdl.model.SchemaImportModel();

        InputStream inputStream = null;
        org.xml.sax.InputSource importSource = null;
        try
        {
            // The location of the document now being parsed; relative import locations are
            // resolved against it.
            String base_path = getProcessor().getModel().getLocation();
            if (getResolver() != null)
            {
                // The resolver is asked to treat the location as an entity first, and only as a
                // URI if that yields nothing.
                importSource = getResolver().resolveEntity( base_path, location);
                if( importSource == null)
                    importSource = getResolver().resolveURI(location,base_path);
            }
            WSDLProcessor wsdl = null;
            if ( importSource != null)
            { 
                wsdl = new WSDLProcessor( importSource);
                _childModel.setLocation( importSource.getSystemId());
            }
            else
            {
                // Without a resolved source, a location is needed to find the document, so the
                // import is dropped.
                if (location == null)
                {
                    _childModel = null;
                    return;
                }
                if (base_path != null)
                {
                    URL url = getUrlFromString( base_path);
                    // A location that contains a colon is first normalised through
                    // getUrlFromString, so a URL or a drive path becomes a full URL before
                    // resolution.
                    if (location.indexOf(":") != -1)
                    {
                        URL _tmp = getUrlFromString( location);
                        if (_tmp != null)
                            location = _tmp.toString();
                    }
                    URL real_url = new URL(url, location);
                    base_path = real_url.toString();
                    wsdl = new WSDLProcessor( base_path);
                    _childModel.setLocation( base_path);
                }
                else
                {
                    wsdl = new WSDLProcessor( location);
                    _childModel.setLocation( location);
                }
            }
            // The child parser fills the model chosen above and gets this handler's resolver, the
            // current model as parent and the schema-types flag. All of this must be set before
            // parse.
            wsdl.setModel( _childModel);
            wsdl.setResolver( _resolver);
            wsdl.setParentModel(getProcessor().getModel());
            wsdl.setParseSchemaTypes(parse_schema_types);
            _childModel = wsdl.parse();

            // After parsing, the model's location is replaced with the location value taken from
            // the attribute, which the resolver or base-path code above may have overwritten.
            if( null != _childModel )
                _childModel.setLocation( location);
            
            // Detaches the parent model once parsing is finished.
            wsdl.setParentModel(null);

        }
        catch ( Exception e)
        {
            // Any failure while resolving or parsing is reported as an XMLElementHandlerException
            // that carries the original message.
            e.printStackTrace();
            throw new XMLElementHandlerException( this, e.getMessage());
        }
        finally
        {
            // close the resolved input stream
            if(importSource != null)
            {
                // Runs on success and on failure, closing any byte stream the resolver opened; a
                // failure to close is reported as a handler exception as well.
                inputStream = importSource.getByteStream();
                if (inputStream != null)
                {
                    try
                    {
                        inputStream.close();
                    }
                    catch(Exception e)
                    {
                        throw new XMLElementHandlerException( this, e.getMessage());
                    }
                }
            }
        }
        
        return;
    }
    
    /**
     * Turns a missing class into NoClassDefFoundError, so static initialisation fails with an
     * Error rather than a checked exception.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }
    
    /**
     * Caches the class object used to name the logger; it has no initializer, so the value set
     * during LOG's initialisation stays in place.
     */
    static Class importHandlerClass;
    
}
