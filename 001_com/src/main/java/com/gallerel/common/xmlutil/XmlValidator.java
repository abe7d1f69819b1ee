/*
 * Validates XML against a DTD supplied as a separate stream by splicing that DTD into the document
 * as an internal DOCTYPE subset. It then parses the result with a validating reader whose error
 * handler records the outcome. The stream overloads build the spliced InputSource and delegate to
 * validate(InputSource, handler), which returns the handler's isValid flag. validateTX checks an
 * in-memory Document that already has a doctype; it replays the Document through DOMReader and
 * collects errors tied to its elements.
 */
package com.gallerel.common.xmlutil;

import com.gallerel.common.util.ResourceResolverConfigurationException;
import com.gallerel.common.util.XmlHelper;
import com.gallerel.common.transform.ResourceResolverFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XmlValidator
{
    /**
     * Chunk size for the reads in getStringFromStream.
     */
    public static final int MAX_BUFFER_SIZE = 4096;
    
    public static boolean validate(InputStream xmlInputStream, InputStream dtdInputStream, OutputStream out) throws IOException, SAXException
    {
        // Messages go to the caller's stream; with a null stream they are dropped, but the result
        // still reflects any errors.
        StreamingErrorHandler handler = new StreamingErrorHandler(out);
        InputSource docSource = makeInputSource(xmlInputStream, dtdInputStream);
        return validate(docSource, handler);    
    }

    public static boolean validate(InputStream xmlInputStream, InputStream dtdInputStream, BooleanErrorHandler handler) throws IOException, SAXException
    {
        InputSource docSource = makeInputSource(xmlInputStream, dtdInputStream);
        return validate(docSource, handler);
    }
    
    public static boolean validate(InputSource docSource, BooleanErrorHandler handler) throws IOException, SAXException
    {
        XMLReader vparser = XmlHelper.getXMLReader(true);
        EntityResolver resolver = null;
        try{
            // If the resolver factory can't be configured, the exception is ignored and parsing
            // goes on with the reader's default entity resolution.
            ResourceResolverFactory resolverFactory = new ResourceResolverFactory();           
            resolver = resolverFactory.newEntityResolver();                                          
            vparser.setEntityResolver(resolver);                                                        
        } catch(ResourceResolverConfigurationException e) { }
        
        vparser.setErrorHandler(handler);
        vparser.parse(docSource);
        return handler.isValid();
    }
    
    
    // Inserts an internal DOCTYPE built from the DTD stream after the XML declaration
    public static InputSource makeInputSource(InputStream xmlInputStream, InputStream dtdStream) throws IOException, SAXException
    {
        // States of a one-pass scanner: in the prolog, just after '?', after the XML declaration,
        // just after '<', reading the root name, and past the root name.
        int BEFORE_XML = 0;
        int    CHECK_XML = 1;
        int    BEFORE_ROOT = 2;
        int    CHECK_ROOT = 3;
        int    IN_ROOT = 4;
        int    PAST_ROOT = 5;
        int    state = BEFORE_XML;

        StringBuffer sbBefore = new StringBuffer();
        StringBuffer sbAfter = new StringBuffer();
        StringBuffer sbRoot = new StringBuffer();

        int read;
        
        // Each byte read is cast straight to a char. sbBefore gets the prolog up to the end of the
        // XML declaration and sbRoot gets the root element name. sbAfter gets everything after the
        // declaration, or everything from the root's '<' on when there is no declaration.
        while ( (read = xmlInputStream.read()) >= 0 )
        {
            char c = (char) read;
            switch ( state )
            {
            case 0:
                // A '?' followed directly by '>' ends the declaration; any other following
                // character returns to scanning the prolog.
                if ( c == '?' )
                    state = CHECK_XML;
                else if ( Character.isLetter(c) && sbBefore.length() > 0
                          && sbBefore.charAt(sbBefore.length() - 1) == '<' )
                {
                    // With no declaration, the '<' already in sbBefore moves to sbAfter so that
                    // the DOCTYPE lands before the root tag; for '<root/>' this leaves sbBefore
                    // empty, sbAfter '<r' and sbRoot 'r'.
                    sbBefore.setLength( sbBefore.length() - 1 );
                    sbAfter.append( '<' );
                    sbAfter.append( c );
                    sbRoot.append( c );
                    state = IN_ROOT;
                    break;
                }
                sbBefore.append( c );
                break;

            case 1:
                if ( c == '>' )
                {
                    state = BEFORE_ROOT;
                }
                else
                {
                    state = BEFORE_XML;
                }
                sbBefore.append( c );
                break;
                    
            case 2:
                // Comments and processing instructions after the declaration are passed over
                // because their second character, '!' or '?', is not a letter.
                if ( c == '<' ) 
                    state = CHECK_ROOT;
                sbAfter.append( c );
                break;

            case 3:
                if ( Character.isLetter(c) )
                {
                    state = IN_ROOT;
                    sbRoot.append( c );
                }
                else
                {
                    state = BEFORE_ROOT;
                }
                sbAfter.append( c );
                break;

            case 4:
                // The name ends at the first character that is not a letter, digit, '.', '_' or
                // '-', such as a space, '>' or '/'.
                if ( ! Character.isLetterOrDigit(c) && 
                     c != '.' && c != '_' && c != '-' )
                {
                    state = PAST_ROOT;
                }
                else
                {
                    sbRoot.append( c );
                }
                sbAfter.append( c );
                break;
                    
            case 5:
            default:
                sbAfter.append( c );
                break;
            }
        }
                
        // Example: '<?xml version="1.0"?><doc/>' with DTD text T becomes the declaration, a
        // newline, '<!DOCTYPE doc [ ', a newline, T, '   ]>', a newline, and then '<doc/>'.
        sbBefore.append( "\n<!DOCTYPE " );
        sbBefore.append( sbRoot.toString() );
        sbBefore.append( " [ \n" );
        // The DTD bytes are decoded with the platform default charset and copied in whole.
        InputStreamReader dtdReader = new InputStreamReader(dtdStream);
        int dtdChar;
        
        while((dtdChar = dtdReader.read()) != -1)
        {
            sbBefore.append((char)dtdChar);
        }
        sbBefore.append("   ]>\n");
        sbBefore.append( sbAfter );
        return new InputSource( new StringReader(sbBefore.toString()) );
    }

    private static String getStringFromStream(InputStream is) throws IOException
    {
        StringBuffer sb = new StringBuffer();
        // Reads to the end of the stream in chunks and decodes each chunk with the platform
        // default charset.
        BufferedInputStream bis = new BufferedInputStream(is);
        byte[] b = new byte[MAX_BUFFER_SIZE];
        int lenRead;
        while((lenRead = bis.read(b, 0, MAX_BUFFER_SIZE)) != -1)
            sb.append(new String (b, 0, lenRead));
        return sb.toString();
    }

    public static boolean validateTX( Document doc, Vector errors )
    {
        // A document without a doctype has nothing to validate against, so it fails at once with
        // one error entry.
        if(doc.getDoctype() == null)
        {
            errors.addElement(new ValidationError(doc, "DocType is null!"));
            return false;
        }
        Element root = doc.getDocumentElement();
        if(root == null)
        {
            errors.addElement(new ValidationError(doc, "root is null!"));
            return false;
        }

        DOMReader reader = new DOMReader();
        // One object serves as both the content handler that counts start tags and the error
        // handler, so counts and errors line up.
        ContentHandler chandler = new DOMValidationErrorHandler(doc, errors);
        BooleanErrorHandler ehandler = (DOMValidationErrorHandler) chandler;
        reader.setContentHandler(chandler);
        reader.setErrorHandler(ehandler);
        try {
            reader.parse(doc);
        } catch (Exception ex)
        {
            // Any exception from the replay is recorded as one more entry and fails validation.
            errors.addElement(new ValidationError(null, "Couldn't finish parsing document: " + ex.getMessage()));
            return false;
        }
        return ehandler.isValid();
    }
}
