package com.gallerel.common.j2ee.dd;

import java.io.InputStream;


/**
 * Wrapper around application.xml. Module lists are read fresh from the document on every call and
 * are never cached.
 */
public class ApplicationArchiveDD extends ArchiveDD {

    /** Explicitly disallow public no-argument ctor */
    protected ApplicationArchiveDD() throws ArchiveDDException {
    }

    /**
     * Validating ctor.
     *
     * @param validate True means validate the parsed application.xml
     *                 False means don't bother validating
     */
    protected ApplicationArchiveDD(boolean validate) throws ArchiveDDException {
        super(validate);
    }

    /**
     * Convenience ctor.  Deployment descriptor will be validated.
     *
     * @param xml String containing Deployment Descriptor
     */
    public ApplicationArchiveDD(String xml) throws ArchiveDDException {
        super(xml);
    }

    /**
     * Convenience ctor.  Deployment descriptor will be validated.
     *
     * @param stream stream containing Deployment Descriptor
     */
    public ApplicationArchiveDD(InputStream stream) throws ArchiveDDException {
        super(stream);
    }


    /**
     * Retrieves the set of module ejbs defined in this archive.
     *
     * @return String containing module-ejb file names, or empty String array argument
     */
    public String[] getModules_ejb() {
        // Each ejb module's text is trimmed; an application with no ejb modules gives a
        // zero-length array.
        return collectionToStringArray(getTextTrim(getRootSubTagChildren("module", "ejb")));
    }

    /**
     * Retrieves the set of module java(clients) defined in this archive.
     *
     * @return String containing module-java file names, or empty String array argument
     * @see ApplicationArchiveDD#getModules_ejb
     */
    public String[] getModules_java() {
        return collectionToStringArray(getTextTrim(getRootSubTagChildren("module", "java")));
    }

    /**
     * Retrieves the set of module webs defined in this archive.
     *
     * @return String containing module-web file names, or empty String array argument
     * @see ApplicationArchiveDD#getModules_ejb
     */
    public String[] getModules_web() {
        // A web module holds a web-uri child rather than text, so the URI is read from that child.
        // A web element without web-uri would put null into the array.
        return collectionToStringArray(getChildTextTrim(getRootSubTagChildren("module", "web"), "web-uri"));
    }

    /**
     * Retrieves the set of module connectors defined in this archive.
     *
     * @return String containing module-connector file names, or empty String array argument
     * @see ApplicationArchiveDD#getModules_ejb
     */
    public String[] getModules_connector() {
        return collectionToStringArray(getTextTrim(getRootSubTagChildren("module", "connector")));
    }

    /**
     * Retrieves an array of the web, ejb, client, and connector-uri's defined in this archive file
     *
     * @return Array of strings, one element for each web, ejb, client, and connector-uri declaration
     *         in this archive or empty String array argument.
     */
    public String[] getModules() {
        // The order of the result is fixed: all ejb modules, then java, then web, then connector.
        String a[] = getModules_ejb();
        String b[] = getModules_java();
        String c[] = getModules_web();
        String d[] = getModules_connector();


        // The size is the sum of all four lists. For example, lengths 2, 1, 3 and 0 give an array
        // of 6.
        String[] ret_a = new String[a.length + b.length + c.length + d.length];

        for (int j = 0; j < a.length; j++) ret_a[j] = a[j];
        for (int j = 0; j < b.length; j++) ret_a[j + a.length] = b[j];
        // Web entries start at offset a.length + b.length. In the example above that is 3, so they
        // fill slots 3 to 5.
        for (int j = 0; j < c.length; j++) ret_a[j + b.length + a.length] = c[j];
        // Connector entries start after the other three lists, so the last slot filled is the
        // total size minus one.
        for (int j = 0; j < d.length; j++) ret_a[j + c.length + b.length + a.length] = d[j];

        return (ret_a);
	
    }

    /*
    ** Given an array of strings ( should be a get* method from this class) and a String
    ** loops through the array looking for a String match
    ** @param 	s 	Array of Strings
    ** @param 	st  String to find
    ** @return	boolean true if String is found, false otherwise.
    */
    private static boolean stringArrayContains(String[] s, String st) {
	// The search is linear and case-sensitive. A null element in s throws NullPointerException,
	// while a null st simply matches nothing.
	boolean b = false;

	for(int i = 0; i< s.length; i++) {
	    if(s[i].equals(st)) {
		b = true;
		break;
	    }
	}
	return(b);
    }

    public boolean hasEjbModule() {
	return(getModules_ejb().length > 0);
    }

    public boolean hasWebModule() {
	// Each call reparses the module list from the document; nothing is cached.
	return(getModules_web().length> 0);
    }

	
    /**
     * Determines if the given filename is a web module.
     * @param webFile js known web file in ear package
     * @return true if the file is declared as a web module
     * @see ApplicationArchiveDD#isEjbModule
     */
    public boolean isWebModule(String webFile) {
        // The match is on the trimmed web-uri, so webFile must carry no surrounding spaces.
        return (stringArrayContains(getModules_web(), webFile));
    }


    /**
     * Determines if the given filename is an ejb module.
     *
     * @param ejbFile known ejbFile in ear package
     * @return true if the file is declared as an ejb module
     * @see ApplicationArchiveDD#isWebModule
     */
    public boolean isEjbModule(String ejbFile) {
        // An exact match against the trimmed ejb module names.
        return (stringArrayContains(getModules_ejb(), ejbFile));
    }


    /**
     * Determines if the given filename is a java module.
     * @param javaFile known java client file in ear package
     * @see ApplicationArchiveDD#isEjbModule
     * @return true if the file is declared as a java module
     */
    public boolean isJavaModule (String javaFile) {
        // An exact match against the trimmed java module names.
        return (stringArrayContains(getModules_java(), javaFile));
    }


    /**
     * Determines if the given filename is a connector module.
     * @param connectorFile known connector file in ear package
     * @return true if the file is declared as a connector module
     * @see ApplicationArchiveDD#isEjbModule
     */
    public boolean isConnectorModule(String connectorFile) {
        // An exact match against the trimmed connector module names.
        return(stringArrayContains(getModules_connector(), connectorFile));
    }


    /**
     * Determines if the given filename has an Alternative Deployment
     * Descriptor.
     *
     * @param fileName file or module to look for alt dd
     *
     * @return String name of the alternative deployment descriptor or null
     */
    public String getModule_AltDD(String fileName) {

        // The lookups run in order ejb, java, web, and the first non-null result wins; connector
        // modules are never searched here.
        try {
            String res = null;
            // A failed lookup throws NullPointerException; each one is swallowed on its own so the
            // next kind can still be tried.
            try {
                // try to find as an ejb first
                res = getTextTrim(findPairedElement(getTopLevelElements("module"), "ejb",
                                                    fileName, "alt-dd"));
            }
            catch (NullPointerException npe) {};

            try {
                // try to find as a java second
                if (res == null) {
                    // The java lookup runs only if the ejb lookup gave no alt-dd.
                    res = getTextTrim(findPairedElement(getTopLevelElements("module"), "java",
                                                        fileName, "alt-dd"));
                }
            }
            catch (NullPointerException npe) {};

            try {
                // try to find as a web after both java and ejb fail
                if (res == null) {
                    // A web module is keyed by its element text and not by web-uri, so in practice
                    // a web module with only a web-uri child will not match fileName here.
                    res = getTextTrim(findPairedElement(getTopLevelElements("module"), "web",
                                                        fileName, "alt-dd"));
                }
            }
            catch (NullPointerException npe){};

            // This is null when none of the three module kinds has a matching alt-dd.
            return(res);

        }
        catch (Exception e) {
            // Any other failure is printed, and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Retrieves the context root for given web application.
     *
     * @param webName String name of web application
     *
     * @return String Context Root associated with the webName
     */
    public String getModule_Web_ContextRoot(String webName) {
        // Matching a web element without web-uri throws NullPointerException, so a
        // malformed entry before the match also ends in null.
        try {
            // OK to trim since we expect a single element
            return(getChildTextTrim(getElementForKey(getSubTagChildren(getTopLevelElements("module"), "web"),
				    "web-uri", webName), "context-root"));
        }
        catch (NullPointerException npe) {
            // Both an unknown webName and a missing context-root give null.
            return null;
        }
    }


    /**
     * Retrieves the security roles for this application.
     *
     * @return String[] String array of security roles defined in this application
     */
    public String[] getSecurityRole_roleNames() {
        try {
            // Role names are trimmed and kept in document order; with no roles the array has
            // length zero.
            return collectionToStringArray(getTextTrim(getRootSubTagChildren("security-role", "role-name")));
        }
        catch (NullPointerException npe) {
            // Unlike the other list getters, this path returns null, not an empty array.
            npe.printStackTrace();
        }
        return null;
    }


    /**
     * Retrieves the description associated with the specified security role
     *
     * @param roleName String name of security role
     *
     * @return String description associated with given role
     */
    public String getSecurityRole_Description(String roleName) {
        try {
            // getElementForKey throws if a security-role lacks role-name, and that case also ends
            // in null.
            return  getChildText(getElementForKey(getTopLevelElements("security-role"), "role-name", roleName),
                                 "description");
        }
        catch (NullPointerException npe) {
            // Both an unknown role and a missing description give null.
            return null;
        }
    }


}
