/*
 * Loads a schema-validated XML version configuration and resolves it into maps from
 * channel-and-name identifiers to version strings. The constructor parses the file and then walks
 * the root's child elements. Version entries are added directly. Include entries pull in another
 * file's own versions under the same duplicate check. Import entries pull in everything another
 * file resolves, kept in a separate map of lower priority. Each nested file becomes a child
 * instance with a parent link, which the circular-reference check walks back up.
 */
package com.gallerel.xsume;

import com.gallerel.xutil.dom.ExtendedDocumentBuilder;
import com.gallerel.xutil.dom.ResourceMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VersionConfiguration {

    public static final String NAMESPACE_URI = "http://www.xsume.com/Xsume-0.6/VersionConfiguration"; // $NON-NLS-1$

    public final static String DEFAULT_VC_FILENAME = "vc.xml"; // $NON-NLS-1$
    
    private static Logger log 
    	= Logger.getLogger( VersionConfiguration.class );

    /**
     * Nested files are resolved against this file's directory, and its canonical path identifies
     * this instance in cycle checks.
     */
    private File file;

    private Document doc;
    /**
     * Default channel for elements without a channel attribute; nested files inherit it unless the
     * referencing element names its own.
     */
    private String channel;

    /**
     * Versions pulled in by import elements; a later import of the same identifier overwrites an
     * earlier one without error.
     */
    private Map importedVersions = new HashMap();
    /**
     * Versions declared here or brought in by include elements; addVersion rejects an identifier
     * already present from either source.
     */
    private Map versions = new HashMap();

    private ResourceMapper mapper;
    /**
     * The configuration that imported or included this one, null at the top; the chain of these
     * links is what checkCircularReference walks.
     */
    private VersionConfiguration parent;

    public VersionConfiguration( String channel,
                                 File file
                                 )
    	throws VersionConfigurationException {

        this( channel,
              file,
              null // no mapper
        );
    }
    
    public VersionConfiguration( String channel,
                                 File file,
                                 ResourceMapper mapper
                                 )
	throws VersionConfigurationException {

        this( channel,
              file,
              mapper,
              null // no parent
        );
    }
    
    /**
     * Parsing and resolution happen entirely here, so a constructed instance is fully populated.
     * The nested-file handlers call this constructor with themselves as parent.
     */
    private VersionConfiguration( String channel,
                                  File file,
                                  ResourceMapper mapper,
                                  VersionConfiguration parent 
                                  )
    	throws VersionConfigurationException {
    	
        this.parent = parent;
        this.channel = channel;
        this.mapper = mapper;

        if ( file == null ) {
            throw new NullPointerException( "File argument given to " + 
                                            "VersionConfiguration is null" );    // $NON-NLS-1$
        }
        
        this.file = file;

        if ( !file.exists() ) {
            throw new VersionConfigurationException( "File does not exist", // $NON-NLS-1$
            		file );
        }

        ExtendedDocumentBuilder builder = new ExtendedDocumentBuilder();

        // Documents in the default namespace are validated against the bundled vc.xsd, and the
        // common-types namespace is mapped to its bundled classpath schema.
        builder.mapDefaultNamespaceToSchemaResource( "/com/gallerel/xsume/vc.xsd" );  // $NON-NLS-1$

        builder.mapNamespaceToSchemaResource( "http://www.xsume.com/Xsume-0.6/CommonTypes", // $NON-NLS-1$
                                              "common-types.xsd", // $NON-NLS-1$
                                              "/com/gallerel/xsume/common-types.xsd" // $NON-NLS-1$
        );

        // Caller-supplied mappings are applied after the built-in ones, and the same mapper is
        // passed to every nested file.
        if ( mapper != null ) {
            log.debug( "Adding local mappings: " + mapper );  // $NON-NLS-1$
            mapper.accept( builder );
        }

        try {
            log.debug( "Parsing " + file );   // $NON-NLS-1$
            FileInputStream fis = new FileInputStream( file );
            this.doc = builder.parse( fis );
            fis.close();
        }
        catch (Exception ex) {
            log.error( "Failed to parse package specification: " + file,  // $NON-NLS-1$
            		ex );
            throw new VersionConfigurationException( "Failed to parse", file, ex ); // $NON-NLS-1$
        }
        
        readVersions( versions );
    }

    /**
     * Explicit and included versions shadow imported ones with the same identifier; when neither
     * map has the identifier, a warning is logged and null is returned.
     */
    public String getVersion( VersionIdentifier id ) {

        if ( versions.containsKey( id ) ) {	
            String version = (String)versions.get( id );
            log.debug( "Getting explicitly declared version for " + id +   //$NON-NLS-1$ 
            		" (" + version + ")" ); // $NON-NLS-1$  $NON-NLS-2$
            return version;
        }
        else if ( importedVersions.containsKey( id ) ) {
            String version = (String)importedVersions.get( id );
            log.debug( "Getting imported version for " + id + " (" + version + ")" ); // $NON-NLS-1$  $NON-NLS-2$
            return version;
        }
        else {
            log.warn( "Failed to find a version for " + id + ", returning null" ); // $NON-NLS-1$  $NON-NLS-2$
            return null;
        }
    }

    /**
     * Looks the name up only in this instance's default channel; use the identifier form for other
     * channels.
     */
    public String getVersion( String name ) {
    	VersionIdentifier id = new VersionIdentifier( channel, name );
    	return getVersion( id );
    }
    
    Map getVersions() {
    	return Collections.unmodifiableMap( versions );
    }
    
    boolean hasImportedVersions() {
    	return importedVersions.size() > 0; 
    }


	/**
	 * Imported entries are copied first so explicit entries with the same identifier overwrite
	 * them, matching getVersion's priority; the result is a read-only snapshot.
	 */
	public Map getAllVersions() {
		Map map = new HashMap();
		map.putAll( importedVersions );
		map.putAll( versions );
		return Collections.unmodifiableMap( map );
	}
	
	public Document getDocument() {
		return doc;
	}

    private void readVersions( Map versions )
    	throws VersionConfigurationException {

		if ( doc == null ) {
			throw new IllegalStateException( "Version " +
					"configuration file not properly parsed, see log for " +
					"details" );
		}
        Element root = doc.getDocumentElement();

        NodeList children = root.getChildNodes();

        for ( int i=0; i < children.getLength(); i++ ) {
            // Only element children count; text and comment nodes between them are skipped.
            if ( children.item( i ) instanceof Element ) {
                handleElement( (Element)children.item( i ),
                		versions );
            }
        }
    }

    private void handleElement( Element el, Map versions )
    	throws VersionConfigurationException {

        // Dispatch is on the DOM local name; any other element name is ignored.
        if ( el.getLocalName().equals( "import" ) ) {
            handleImport( el, versions );
        }
        else if ( el.getLocalName().equals( "include" ) ) { // $NON-NLS-1$
            handleInclude( el, versions );
        }
        else if ( el.getLocalName().equals( "version" ) ) { // $NON-NLS-1$
            handleVersion( el, versions );
        }
    }

    private void handleImport( Element el, Map versions )
    	throws VersionConfigurationException {

    	// The file attribute is relative to this configuration's directory, e.g. file="base.xml"
    	// inside conf/vc.xml resolves to conf/base.xml.
    	File importFile = new File( file.getParentFile(),
    			el.getAttribute( "file" ) ); // $NON-NLS-1$

        if ( !importFile.exists() ) {
            throw new VersionConfigurationException( "Include file " + // $NON-NLS-1$
            		importFile + " does not exist", // $NON-NLS-1$
            		file );
        }
        
        // Checked before constructing the child, because constructing it immediately parses the
        // file and its own references.
        checkCircularReference( importFile );
        
    	VersionConfiguration importedVC =
    		new VersionConfiguration( getChannel( el ),
    				importFile, mapper, this );

    	// getAllVersions already merges the child's own imports, so imports are transitive, with
    	// the child's explicit entries winning over its imports.
    	Map importedVersions = importedVC.getAllVersions();

    	Iterator it = importedVersions.keySet().iterator();

    	while ( it.hasNext() ) {
    		VersionIdentifier id = (VersionIdentifier)it.next();
    		log.debug( "" + this + ": Importing " + id +  // $NON-NLS-1$  $NON-NLS-2$
    				"=" + (String)importedVersions.get( id ) ); // $NON-NLS-1$
        	// Writes to the field, not the local map of the same name.
        	this.importedVersions.put( id,
            		(String)importedVersions.get( id ) );
    	}
    }

    private void handleInclude( Element el, Map versions )
    	throws VersionConfigurationException {

    	File includeFile = new File( file.getParentFile(),
    			el.getAttribute( "file" ) ); // $NON-NLS-1$

        if ( !includeFile.exists() ) {
            throw new VersionConfigurationException( "Include file " + // $NON-NLS-1$
            		includeFile + " does not exist", // $NON-NLS-1$
            		file );
        }
        
        checkCircularReference( includeFile );
        
    	VersionConfiguration includedVC =
    		new VersionConfiguration( getChannel( el ),
    				includeFile, mapper, this );

    	Map includedVersions = includedVC.getVersions();
    	
		// An included file may not contain import elements. Its own includes are allowed, since
		// they land in its versions map.
		if ( includedVC.hasImportedVersions() ) {
			throw new VersionConfigurationException(
					"It is not valid to include a version configuration " +
					"that contains imports", file );
		}

    	Iterator it = includedVersions.keySet().iterator();

    	while ( it.hasNext() ) {
    		VersionIdentifier id = (VersionIdentifier)it.next();
        	// Going through addVersion makes an identifier already set here, or by an earlier
        	// include, an error; so is a later version element for the same identifier.
        	addVersion( id, (String)includedVersions.get( id ) );
    	}
    }

    private void handleVersion( Element el, Map versions )
    	throws VersionConfigurationException {
    	// DOM getAttribute returns an empty string for a missing attribute, so an absent name or
    	// value becomes "" rather than null.
    	addVersion( new VersionIdentifier( getChannel( el ),
    			el.getAttribute( "name" ) ), // $NON-NLS-1$
    			el.getAttribute( "value" )  // $NON-NLS-1$
    	);
    }
    
    private void addVersion( VersionIdentifier id, String version )
    	throws VersionConfigurationException {
    	if ( versions.containsKey( id ) ) {
    		throw new VersionConfigurationException( "Version of " + // $NON-NLS-1$
    				id + " is already specified or included", // $NON-NLS-1$
    				file );
    	}
		log.debug( "" + this + ": Setting " + id + "=" + version ); // $NON-NLS-1$  $NON-NLS-2$
    	versions.put( id, version );
    }
    
    private String getChannel( Element el ) {
    	return ( el.hasAttribute( "channel" ) ) ?   // $NON-NLS-1$
    			el.getAttribute( "channel" ) :   // $NON-NLS-1$
    			channel;
    }
    
    public String toString() {
    	String filename = file.getAbsolutePath();
    	// Falls back to the absolute path when canonicalisation fails.
    	try {
    		filename = file.getCanonicalPath();
    	}
    	catch( IOException ex ) { }
    	return "{VersionConfiguration@" + filename + "}";   // $NON-NLS-1$  $NON-NLS-2$
    }
    
    /**
     * Renders the chain from the topmost configuration down to this one, e.g. /dir/a.xml -->
     * /dir/b.xml.
     */
    private String getImportGraph()
    	throws IOException {
    	
    	StringBuffer res = new StringBuffer();
    	
    	if ( parent != null ) {
    		res.append( parent.getImportGraph() ).append( " --> " ); // $NON-NLS-1$
    	}
    	res.append( file.getCanonicalPath() );
    	
    	return res.toString();
    }
    
    // Walks up the chain of parent configurations looking for the given file
    private void checkCircularReference( File file )
     throws VersionConfigurationException {
    	
    	String importeePath = null;
    	
    	try {
    		importeePath = file.getCanonicalPath();
    	}
    	catch( IOException ex ) {
    		throw new VersionConfigurationException(
    				"Failed to get canonical path for " + file, // $NON-NLS-1$
    				this.file );
    	}
    	
    	// Starting at this instance catches a file that references itself. Canonical paths make
    	// different spellings of the same file compare equal. For example, if a.xml imports b.xml
    	// and b.xml imports a.xml, b's check visits b, then a, matches a, and reports /dir/a.xml
    	// --> /dir/b.xml.
    	VersionConfiguration vc = this;
    	
    	while ( vc != null ) {
    		try {
    			if ( vc.file.getCanonicalPath().equals( importeePath ) ) {
    				throw new VersionConfigurationException(
    						"Circular reference detected: " + // $NON-NLS-1$
    						getImportGraph(), this.file
    				);
    			}
    			else {
    				vc = vc.parent;
    			}
    		}
    		catch( IOException ex ) {
    			throw new VersionConfigurationException(
    					"Failed to get canonical path for " // $NON-NLS-1$
    					+ vc.file, this.file );
    		}
    	}
    }
}
