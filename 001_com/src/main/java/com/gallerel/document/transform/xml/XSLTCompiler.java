package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.StreamSource;
import com.gallerel.common.transform.TransformerConfigurationException;
import com.gallerel.common.util.XmlHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMSource;

import org.apache.xalan.processor.TransformerFactoryImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XSLT stylesheet compiler class.
 */
public class XSLTCompiler implements Constants
{
    /**
     * Space-separated list of extension element names registered for both the "it" and "nf"
     * prefixes. Each name must match a method of the NFExtensions class that Xalan can call as an
     * extension element.
     */
    private static String NF_EXT_ELEMENTS =
        "set-attribute switch case default if else while do until assign global " +
        "assert business-rule rule-input set-instance-count assign-rule-output " +
        "return-rule-output validate_output";

    /**
     * Space-separated extension function names registered for the "it" and "nf" prefixes. A
     * function used in a script but not listed here is not declared through the lxslt:component
     * element.
     */
    private static String NF_EXT_FUNCTIONS =
        "max min round truncate pad_numeric number_to_string to_decimal " +
        "get_unique_number add_days system_date system_time get_timestamp " +
        "date_to_number number_to_date convert_date convert_date_oracle_to_rosettanet " +
        "convert_date_rosettanet_to_oracle leave_alpha leave_alpha_numeric leave_numeric " +
        "leave_print lower_case upper_case find size prefix postfix substring substitute " +
        "squeeze trim_left trim_right pad_left pad_right set_global get_global " +
        "getGlobalParameter get_current_instance select";

    /**
     * Lookup functions, registered separately under the "itlookup" and "nflookup" prefixes.
     */
    private static String NFLOOKUP_EXT_FUNCTIONS =
        "getXRefValue getLookupValue";

    private String m_userPackage = null;
    private TransformerFactory m_factory = null;
    private URIResolver m_resolver = null;
    /**
     * Schema namespace declarations (attribute name to URI) that are added to the stylesheet root
     * on the next compile.
     */
    private Map m_nsDecls = null;

    /**
     * Constructor creates a Xalan based XSLT compiler.
     */
    public XSLTCompiler()
    {
        m_factory = new TransformerFactoryImpl();
    }

    /**
     * Sets the URIResolver
     */
    public void setURIResolver( URIResolver resolver )
    {
        m_resolver = resolver;
    }

    /**
     * returns the URIResolver
     */
    public URIResolver getURIResolver()
    {
        return m_resolver;
    }

    /**
     * Interface to compile a XSLT stylesheet into a templates object.
     *
     * @param xsltSource A <code>Source</code> of the XSLT stylesheet.
     * @return The compiled stylesheet templates object.
     * @exception TransformerConfigurationException on a configuration error.
     */
    public Templates compileStylesheet( Source xsltSource )
        throws TransformerConfigurationException
    {
        Document xsltDoc = null;

        try
        {
            // A DOM is needed because namespace declarations and extension components are added to
            // the tree before compiling.
            xsltDoc = (Document)XMLTransformerUtil.getDOM( xsltSource );
        }
        catch( Exception e )
        {
            // configError is expected to throw. If it returned, xsltDoc would stay null and
            // setNSDeclarations would report it as missing input.
            XMLTransformerError.configError( 1873, null, e );
        }

        try
        {
            // Set the namespace declarations required.
            setNSDeclarations( xsltDoc );
        }
        catch( DOMException e )
        {
            String[] tokens = { "XSLTCompiler[compileStylesheet]" };
            XMLTransformerError.configError( 1841, tokens, e );
        }

        // The resolver is set on the shared factory only when one is present. A resolver set
        // earlier stays on the factory even after it is later cleared here.
        if( getURIResolver() != null )
        {
            m_factory.setURIResolver( m_resolver );
        }

        // Compile a reference to the templates.
        try
        {
            return m_factory.newTemplates( new DOMSource( xsltDoc ) );
        }
        catch( Exception e )
        {
            // The serialized stylesheet, including the added declarations, goes into the error
            // message so the failing compiled form can be seen.
            String[] tokens = { XmlHelper.nodeToString( xsltDoc, null, false ) };
            XMLTransformerError.configError( 1872, tokens, e );
        }
        return null;

    }

    /**
     * Wraps a script fragment into a full XSLT 1.0 stylesheet that declares the four extension
     * prefixes. Text that already starts with "<xsl:stylesheet" is returned trimmed but otherwise
     * unchanged. A fragment that starts with "<xsl:template" is inserted as is. Anything else
     * becomes the body of a template matching "/".
     */
    public static String getStylesheet( String xsltFrag )
    {
        if( xsltFrag == null )
        {
            String[] tokens = { "XSLTCompiler[getStylesheet]", "xsltFrag" };
            XMLTransformerError.inputError( 1862, tokens );
        }

        // Trimming first lets the prefix checks below ignore leading whitespace.
        xsltFrag = xsltFrag.trim();
        if( xsltFrag.startsWith( "<xsl:stylesheet" ) )
        {
            return xsltFrag;
        }

        StringBuffer stylesheet = new StringBuffer();
        stylesheet.append( "<xsl:stylesheet version=\"1.0\" " )
            .append( "xmlns:xsl=\"" ).append( "http://www.w3.org/1999/XSL/Transform" )
            .append( "\" xmlns:it=\"" ).append( "xalan://com.gallerel.document.transform.xml.NFExtensions" )
            .append( "\" xmlns:nf=\"" ).append( "xalan://com.gallerel.document.transform.xml.NFExtensions" )
            .append( "\" xmlns:itlookup=\"" ).append( "xalan://com.gallerel.document.transform.xml.NFExtensions" )
            .append( "\" xmlns:nflookup=\"" ).append( "xalan://com.gallerel.document.transform.xml.NFExtensions" ).append( "\">" );
        if( xsltFrag.startsWith( "<xsl:template" ) )
        {
            stylesheet.append( xsltFrag );
        }
        else
        {
            stylesheet.append( "<xsl:template match=\"/\">" )
                .append( xsltFrag )
                .append( "</xsl:template>" );
        }
        stylesheet.append( "</xsl:stylesheet>" );
        return stylesheet.toString();
    }

    /**
     * Compiles the script only to check it, so it either returns true or throws. It also replaces
     * m_nsDecls, so the declarations stay in place for later compiles on this instance.
     */
    public boolean validateScript( String xsltScript, String srcDocName, Map schemaMap )
        throws TransformerConfigurationException
    {
        // Set the necessary namespace declarations.
        Map nsDecls = getNSDeclarations( xsltScript, srcDocName, schemaMap );
        // This must come before compiling, because compileStylesheet copies m_nsDecls onto the
        // stylesheet root.
        setNSDeclarations( nsDecls );
        compileStylesheet( new StreamSource( new StringReader( getStylesheet( xsltScript ) ) ) );
        return true;
    }

    /**
     * Merges the namespace declarations of the source schema with those of every other schema the
     * script names through document('name'). The result is null when none are found. The first
     * non-empty map is used itself, not copied, so later putAll calls change that grammar's own
     * map. When two schemas use the same prefix, the later one in iteration order wins.
     */
    protected Map getNSDeclarations( String xsltScript, String srcDocName, Map schemaMap )
    {
        Map nsDecls = null;

        Iterator iter = schemaMap.keySet().iterator();

        while( iter.hasNext() )
        {
            String docName = (String)iter.next();
            XMLGrammarTemplate grammar = null;

            if( ( srcDocName == null ) || ( ! docName.equals( srcDocName ) ) )
            {
                // Unless the schema is of known type, it will be accessed
                // using a document( 'name' ) syntax. If document( 'name' ) is
                // present in the XSLT script text, then retrieve namespace
                // declarations from it.
                String docFunc = "document('" + docName + "')";
                // This is a plain text match, so only the single-quoted form with no spaces
                // counts. For example, document("a") is not detected.
                if( xsltScript.indexOf( docFunc ) >= 0 )
                {
                    grammar = (XMLGrammarTemplate)schemaMap.get( docName );
                }
            }
            else
            {
                grammar = (XMLGrammarTemplate)schemaMap.get( srcDocName );
            }

            if( grammar != null )
            {
                // Get namespace declaration, if any from this schema.
                Map tempDecls = grammar.getNSDeclarations();
                if( ( tempDecls == null ) || ( tempDecls.isEmpty() ) )
                {
                    continue;
                }

                if( ( nsDecls == null ) || ( nsDecls.isEmpty() ) )
                {
                    nsDecls = tempDecls;
                }
                else
                {
                    // Append to the previously found namespace declarations.
                    nsDecls.putAll( tempDecls );
                }
            }

        } // while

        return nsDecls;
    }

    protected void setNSDeclarations( Map nsDecls )
    {
        m_nsDecls = nsDecls;
    }

    /**
     * Helper method to add the namespace declarations and the extension
     * component registrations to the XSLT stylesheet document. Namespace
     * declarations previously set from the schemas are added as well.
     *
     * @param xsltDoc The XSLT document.
     */
    private void setNSDeclarations( Document xsltDoc )
    {
        // Report missing input.
        if( xsltDoc == null )
        {
            String[] tokens = { "XSLTCompiler[setNSDelcaration]", "xsltDoc" };
            XMLTransformerError.inputError( 1862, tokens );
        }

        // The root's first child, taken before anything is inserted, is the anchor for inserting
        // the components. A root with no children is rejected.
        Element root = xsltDoc.getDocumentElement();
        Node child = root.getFirstChild();

        // Make sure the input document is actually a XSLT stylesheet.
        if( ! XMLTransformerUtil.getLocalName( root ).equals( "stylesheet" ) || ( child == null ) )
        {
            String[] tokens = { "XSLTCompiler[setNSDelcaration]", "xsltDoc", XmlHelper.nodeToString( xsltDoc, null, false ) };
            XMLTransformerError.inputError( 1863, tokens );
        }

        // Set the extension element prefixes.
        StringBuffer prefixes = new StringBuffer();
        prefixes.append( "it" )
                    .append( ' ' )
                .append( "nf" )
                    .append( ' ' )
                .append ( "itlookup" )
                    .append( ' ' )
                .append( "nflookup" );

        // If any user defined plugin functions have been specified, then
        // get a list of them from the user defined function directory.
        String[] userClasses = getUserClasses();
        if( userClasses != null )
        {
            for( int i = 0; i < userClasses.length; i++ )
            {
                String extClass = userClasses[i];
                if( extClass.indexOf( '$' ) >= 0 )
                {
                    continue;
                }
                extClass = new String( extClass.substring( 0, extClass.indexOf( "." ) ) );
                String extNS = "xalan://" + ( ( m_userPackage.length() > 0 ) ? ( m_userPackage + '.' + extClass ) : extClass );
                root.setAttributeNS( "http://www.w3.org/2000/xmlns/", "xmlns:" + extClass, extNS );
                prefixes.append( ' ' ).append( extClass );
            }
        }

        // Updates the extension elements configured, if needed.
        root.setAttribute( "extension-element-prefixes", prefixes.toString() );

        // Set the version of XSLT.
        root.setAttribute( "version", "1.0" );

        // Set namespace references needed by Xalan.
        root.setAttributeNS( "http://www.w3.org/2000/xmlns/", "xmlns:xsl", "http://www.w3.org/1999/XSL/Transform" );
        // Declared under several prefixes so scripts can use either the xsl or the xslt prefix.
        root.setAttributeNS( "http://www.w3.org/2000/xmlns/", "xmlns:xslt", "http://www.w3.org/1999/XSL/Transform" );
        root.setAttributeNS( "http://www.w3.org/2000/xmlns/", "xmlns:lxslt", "http://xml.apache.org/xslt" );
        root.setAttributeNS( "http://www.w3.org/2000/xmlns/", "xmlns:java", "http://xml.apache.org/xslt/java" );
        root.setAttributeNS( "http://www.w3.org/2000/xmlns/", "xmlns:it", "xalan://com.gallerel.document.transform.xml.NFExtensions" );
        root.setAttributeNS( "http://www.w3.org/2000/xmlns/", "xmlns:nf", "xalan://com.gallerel.document.transform.xml.NFExtensions" );
        root.setAttributeNS( "http://www.w3.org/2000/xmlns/", "xmlns:itlookup", "xalan://com.gallerel.document.transform.xml.NFExtensions" );
        root.setAttributeNS( "http://www.w3.org/2000/xmlns/", "xmlns:nflookup", "xalan://com.gallerel.document.transform.xml.NFExtensions" );

        // Add namespace declarations associated with each root element of
        // each XGrammar document to the XSLT template. This needs to be
        // done to refer to the schema elements in the XSLT script.

        if( ( m_nsDecls != null ) && ( ! m_nsDecls.isEmpty() ) )
        {
           // Applied after the built-in bindings, so a schema declaration with the same attribute
           // name replaces one of them.
           for( Iterator iter = m_nsDecls.keySet().iterator(); iter.hasNext(); )
            {
                String key = (String)iter.next();
                // Keys are used as attribute names as they stand, so each one must already be a
                // full name such as "xmlns:foo".
                root.setAttributeNS( "http://www.w3.org/2000/xmlns/", key, (String)m_nsDecls.get( key ) );
            }
        }

        // Register extension functions for the Xalan extension namespace.
        Element elem = xsltDoc.createElementNS( "http://xml.apache.org/xslt", "lxslt:component" );
        elem.setAttribute( "prefix", "it" );
        elem.setAttribute( "elements", NF_EXT_ELEMENTS );
        elem.setAttribute( "functions", NF_EXT_FUNCTIONS );
        Element script = xsltDoc.createElementNS( "http://xml.apache.org/xslt", "lxslt:script" );
        script.setAttribute( "lang", "javaclass" );
        script.setAttribute( "src", "xalan://com.gallerel.document.transform.xml.NFExtensions" );
        elem.appendChild( script );
        // Each insertBefore goes in front of the original first child, so the components come
        // first, in the order they were added.
        root.insertBefore( elem, child );

        // Register extension functions for the nf namespace.
        elem = xsltDoc.createElementNS( "http://xml.apache.org/xslt", "lxslt:component" );
        elem.setAttribute( "prefix", "nf" );
        elem.setAttribute( "elements", NF_EXT_ELEMENTS );
        elem.setAttribute( "functions", NF_EXT_FUNCTIONS );
        script = xsltDoc.createElementNS( "http://xml.apache.org/xslt", "lxslt:script" );
        script.setAttribute( "lang", "javaclass" );
        script.setAttribute( "src", "xalan://com.gallerel.document.transform.xml.NFExtensions" );
        elem.appendChild( script );
        root.insertBefore( elem, child );

        elem = xsltDoc.createElementNS( "http://xml.apache.org/xslt", "lxslt:component" );
        elem.setAttribute( "prefix", "itlookup" );
        elem.setAttribute( "functions", NFLOOKUP_EXT_FUNCTIONS );
        script = xsltDoc.createElementNS( "http://xml.apache.org/xslt", "lxslt:script" );
        script.setAttribute( "lang", "javaclass" );
        script.setAttribute( "src", "xalan://com.gallerel.document.transform.xml.NFExtensions" );
        // Unlike the two components above, the script element here is built but never attached to
        // the component.
        root.insertBefore( elem, child );

        elem = xsltDoc.createElementNS( "http://xml.apache.org/xslt", "lxslt:component" );
        elem.setAttribute( "prefix", "nflookup" );
        elem.setAttribute( "functions", NFLOOKUP_EXT_FUNCTIONS );
        script = xsltDoc.createElementNS( "http://xml.apache.org/xslt", "lxslt:script" );
        script.setAttribute( "lang", "javaclass" );
        script.setAttribute( "src", "xalan://com.gallerel.document.transform.xml.NFExtensions" );
        root.insertBefore( elem, child );
    }

    /**
     * Lists the ".class" files in the user function directory, joined with the package path.
     * Returns null when the directory does not exist or cannot be read, and the caller then skips
     * user classes.
     */
    private String[] getUserClasses()
    {
        // Get user defined function directory.
        String userDirectory = System.getProperty( "http://www.gallerel.com/document/transform/xml/properties/user.defined.function.dir" );
        userDirectory = ( ( userDirectory == null ) ? "" : userDirectory.trim() );

        // Get user defined function package name.
        m_userPackage = System.getProperty( "http://www.gallerel.com/document/transform/xml/properties/user.defined.function.package" );
        m_userPackage = ( ( m_userPackage == null ) ? "" : m_userPackage.trim() );

        // Covert them into the directory separator specific format.
        String userPackageDir = m_userPackage.replace( '.', File.separatorChar );

        // Now get a list of the class files in this directory.
        String directory = userDirectory + ( ( m_userPackage.length() > 0 ) ? ( File.separator + userPackageDir ) : "" );
        // With no directory property and no package, the path is "", which names no directory, so
        // the list comes back null.
        String[] files = ( new File( directory ) ).list(
                            new FilenameFilter()
                            {
                                public boolean accept( File dir, String name )
                                {
                                    return name.endsWith( ".class" );
                                }
                            } );

        return files;
    }

}
