package com.gallerel.common.j2ee.dd;

import java.io.InputStream;

/**
 * provides convenience accessor methods for XML Tags
 * in the application deployment descriptor, such as the modules
 * and security roles of the application.
 */
public class ApplicationArchiveDD extends ArchiveDD {

    /**
     * instatiates a dd representing the application deployment descriptor data.
     * @throws ArchiveDDException for errors while instantiating depl
     * descriptor.
     */
    protected ApplicationArchiveDD()
            throws ArchiveDDException {
        super();
    }

    /**
     * instatiates a dd representing the application deployment descriptor data.
     * @param create true if a new ddocument should be created from a template
     * @throws ArchiveDDException for errors while instantiating depl
     * descriptor.
     */
    protected ApplicationArchiveDD(boolean create)
            throws ArchiveDDException {
        super(create);
    }

    /**
     * creates a new dd by interpreting the deployment descriptor contents
     * pointed to by the given URL
     * @param url URL referencing the xml descriptor data
     * @throws ArchiveDDException for errors while instantiating descriptor
     */
    public ApplicationArchiveDD(String url)
            throws ArchiveDDException {
        super(url);
    }

    /**
     * creates a new dd by interpreting the deployment descriptor contents
     * given by the inputstream
     * @param is stream of character data containing the ddocument representing
     * descriptor data.
     * @throws ArchiveDDException for errors while parsing deployment
     * descriptor data from the input stream
     */
    public ApplicationArchiveDD(InputStream is)
            throws ArchiveDDException {
        super(is);
    }



    /**
     * The text of each module's ejb child, trimmed.
     */
    public String[] getModules_ejb() {
        return BaseDD.collectionToStringArray(BaseDD.getTextTrim(
                        getRootSubTagChildren("module", "ejb")));
    }
    
    public String[] getModules_java() {
        return BaseDD.collectionToStringArray(BaseDD.getTextTrim(
                        getRootSubTagChildren("module", "java")));
    }

    /**
     * Web modules store their uri in a nested web-uri element rather than as direct text, so the
     * child text is read.
     */
    public String[] getModules_web() {
        return
                BaseDD.collectionToStringArray(BaseDD.getChildTextTrim(
                        getRootSubTagChildren("module", "web"),
                        "web-uri"));
    }
    
    public String[] getModules_connector() {
        return BaseDD.collectionToStringArray(BaseDD.getTextTrim(
                        getRootSubTagChildren("module", "connector")));
    }

    /**
     * Concatenated in the order ejb, java, web, connector. For example, 2 ejb, 0 java, 1 web and 1
     * connector give an array of 4, with web at index 2.
     */
    public String[] getModules() {
        String[] ejbs = getModules_ejb();
        String[] javas = getModules_java();
        String[] webs = getModules_web();
        String[] connectors = getModules_connector();

        String[] allModules = new String[ejbs.length + javas.length + webs.length + connectors.length];
        int offset = 0;
        
        for ( int i = 0; i < ejbs.length; i++ ) {
            allModules[i] = ejbs[i];
        }
        offset += ejbs.length;
        
        for ( int i = 0; i < javas.length; i++  ) {
            allModules[offset + i] = javas[i];
        }
        offset += javas.length;
        
        for ( int i = 0; i < webs.length; i++ ) {
            allModules[offset + i] = webs[i];
        }
        offset += webs.length;

        for ( int i = 0; i < connectors.length; i++ ) {
            allModules[offset + i] = connectors[i];
        }
        return allModules;
    }
    
    /**
     * Uses exact, case-sensitive equals. A null element in the array would throw.
     */
    private static boolean stringArrayContains( String[] array, String search) {
        boolean exists = false;
        for ( int i = 0; i < array.length; i++ ) {
            if ( array[i].equals( search )) {
                exists = true;
                break;
            }
        }
        return exists;
    }
    
    public boolean hasEjbModule() {
        return ( getModules_ejb().length > 0 );
    }
    
    public boolean hasWebModule() {
        return ( getModules_web().length > 0 );
    }
    public boolean isWebModule( String webUri ) {
        return ( stringArrayContains( getModules_web(), webUri ));
    }

    public boolean isEjbModule( String ejbJarUri ) {
        return ( stringArrayContains( getModules_ejb(), ejbJarUri ));
    }
    
    public boolean isJavaModule( String appClientUri ) {
        return ( stringArrayContains( getModules_java(), appClientUri ));
    }

    public boolean isConnectorModule( String rarUri ) {
        return ( stringArrayContains( getModules_connector(), rarUri ));
    }
    /**
     * Searches ejb, then java, then web modules, and the first alt-dd found wins. Connector
     * modules are not searched.
     */
    public String getModule_AltDD( String moduleUri ) {
    
        try {
            String altDD = null;
            try {
                final String ffAltDD = "alt-dd";
                altDD = BaseDD.getTextTrim( findPairedElement( getTopLevelElements( "module" ), "ejb", moduleUri, ffAltDD ));
            }
            catch( NullPointerException np ) {
                // do nothing
            }

            try {
                if ( altDD == null ) {
                    final String ffAltDD = "alt-dd";
                    altDD = BaseDD.getTextTrim( findPairedElement( getTopLevelElements( "module" ), "java", moduleUri, ffAltDD ));
                }
            }
            catch( NullPointerException np ) {
                // do nothing
            }
            try {
                final String ffAltDD = "alt-dd";
                if ( altDD == null ) {
                    altDD = BaseDD.getTextTrim( findPairedElement( getTopLevelElements( "module" ), "web", moduleUri, ffAltDD ));
                }
            }
            catch( NullPointerException np ) {
                // do nothing
            }
            return altDD;
        }
        catch( Exception e ) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the web module whose web-uri equals webUri and returns its context-root. A missing
     * module gives null.
     */
    public String getModule_Web_ContextRoot( String webUri ) {
        try {
            return BaseDD.getChildTextTrim( getElementForKey( BaseDD.getSubTagChildren(
                                getTopLevelElements( "module" ), "web" ), "web-uri", webUri ), "context-root" );
        }
        catch( NullPointerException np ) {
            return null;
        }
    }
    /**
     * Unlike the other accessors, this prints the stack trace before returning null.
     */
    public String[] getSecurityRole_roleNames() {
	try {
	    return BaseDD.collectionToStringArray(
	    						BaseDD.getTextTrim(
	    							getRootSubTagChildren(
	    								"security-role",
	    								"role-name")));
        } catch( NullPointerException np ) {
            np.printStackTrace();
        } return null;
    }
    
    public String getSecurityRole_Description(String role) {
        try {
            return BaseDD.getChildText( getElementForKey( getTopLevelElements("security-role"), "role-name", role ),
                    "description" );
        } catch( NullPointerException np ) {
            return null;      
        }
    }
    
    
}
