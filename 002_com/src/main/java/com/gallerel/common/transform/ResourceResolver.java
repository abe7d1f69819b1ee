package com.gallerel.common.transform;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.DefaultResourceResolver;
import com.gallerel.common.util.ResourceResolverException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.xerces.util.URI;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The ResourceResolver resolves XML resources such as schemas and
 * stylesheets.  Resources are looked up in the following order:<br>
 * 1. Relative to the class set with <code>setClass</code>.<br>
 * 2. Through the mapping file named by the system property
 * <i>MappingFileLocation</i>.<br>
 * 3. As a full URL.<br>
 * 4. As a file on the file system.<br>
 * 5. Relative to the base set with <code>setBase</code>.<br>
 * 6. As the href on its own, when both a base and a user base are given.<br>
 */

public class ResourceResolver extends DefaultResourceResolver
{
    /**
     * usual debug hook
     */
    protected static boolean _debug = Debug.getSysDebugValue(
        "com.gallerel.common.transform.ResourceResolver");
        
    /**
     * this constant holds the name of the property that
     * should be set as a system property if a
     * mapping file exists
     */
    public final static String MAPPING_FILE_LOCATION_PROPERTY =
        "MappingFileLocation";
    
    /**
     * Path separator character used in the resource resolver mapping table
     */
    public static final String RESOURCE_RESOLVER_SEPARATOR = "/";
    
    /**
     * Path key for obtaining a default mapping entry in the resource resolver mapping table
     */
    public static final String DEFAULT_PATH = "default";
    
    /**
     * The mappings loaded from the file named by the
     * <i>MappingFileLocation</i> system property.  Each key is either
     * <code>protocol://host</code> or <code>default</code>, and each value
     * is the base directory the file part of a system id is resolved against:
     * <br>
     * <pre>
     *    # system id mapping base directories
     *    http://schemas.example=/schemas/example/
     *
     *    # used for system ids that are not URLs
     *    default=/schemas/globals/
     * </pre>
     */
    protected static MappingsTable m_mappings = null;
    
    /**
     * the class to use for resolving the source
     */
    protected Class m_class = null;
    
    /**
     * The user can specify a base separate from the incoming base, which is used
     * during base resolution that occurs when the incoming base/href combination doesn't work out.
     */
    protected String m_base = null;
       
    /**
     * Set the class to be used for resolving the source
     */
    public void setClass(Class resourceClass)
    {
        // Kept on this instance, so it applies to every later resolve call until changed.
        m_class = resourceClass;
    }

    /**
     * Set the user specified base to be used for resolving the source
     */
    public void setBase(String resourceBase)
    {
        // Used only when href, expanded against the incoming base, is not a URI; see
        // resolveURIAsSourceEx.
        m_base = resourceBase;
    }

    /**
     * Construct a ResourceResolver, loading the mapping file if it has not
     * been loaded yet
     */
    public ResourceResolver()
        throws ResourceResolverException
    {
        // simple way to make it so there's only ever one loading of the mapping
        // file in a vm
        if (m_mappings == null)
        {
            // The table is static and shared. If the property is unset it stays null, so each new
            // resolver checks the property again; once a table is assigned it is never reloaded.
            loadMappingFile();
        }
    }

    /**
     * Resolves a resource using the given class for class relative lookups
     *
     * @param base Base of relative URIs.
     * @param href Scheme-specific part of URI to resolve under base.
     * @param resourceClass Class to use for resolving relative base
     *
     * @return The resolved Source
     *
     * @exception IOException
     */
    public Source resolveEx(String base, String href, Class resourceClass)
       throws SAXException, IOException
    {
        // The class stays set after this call, so later calls without a class still use it.
        setClass(resourceClass);
        return resolveEx(base, href);
    }
    
    /**
     * Tries to resolve the resource in the following order<br>
     * 1. relative to the resolver class.<br>
     * 2. through the mappings file.<br>
     * 3. as a full URL.<br>
     * 4. as a file system path.<br>
     * 5. relative to the user specified base.<br>
     * 6. as the href on its own.<br>
     *
     * The publicId is only used for debug output.
     *
     * @see Source
     * @param href SystemId of the resource to resolve.
     * @param base The base URL that the SystemId should be resolved against.
     * @param publicId The PublicId of the document to resolve.
     *
     * @return The Source if found, else null.
     * @exception SAXException If this method for any reason wants the
     * XSLT processor to stop.
     * @exception IOException If there is an problem parsing the Source.
     */
    protected Source resolveURIAsSourceEx(String href, String base, String publicId)
      throws SAXException, IOException
    {
        StreamSource ss = null;

        // try to resolve this locally relative to the class,
        // but only if m_class is specified
        if (m_class != null)
        {
            // first do the class mapping, this ensures that
            // resources that are located local to the classes without knowing
            // their full url can be resolved
            URL url = m_class.getResource(href);
            // A relative href is looked up in the class's package, one starting with '/' from the
            // classpath root; getResource returns null when nothing is found.
            ss = getURLResource(url);
            if (ss != null)
            {
                return ss;
            }
        }

        // try to do the mapping rule here in case the href
        // is a complete url
        // this checks up against the mapping file
        String hrefurl = href;
        // A null or blank base leaves href as the system id unchanged.
        if ((base != null) && (base.trim().length() > 0))
        {
            hrefurl = expandSystemId(href, base);
        }
        // Mappings come before fetching the URL itself, so a mapped host is served from local
        // files.
        ss = getMappedResource(hrefurl);
        if (ss != null)
        {
            return ss;
        }

        // we couldn't resolve it locally, so try and resolve it as a resource
        // to be processed as a URL
        try
        {
            // Throws MalformedURLException for strings with no known protocol, which jumps to the
            // URI check below.
            URL url = new URL(hrefurl);
            // try to resolve the resource as a true URL
            StreamSource sts = getURLResource(url);
            if (sts != null)
            {
                return sts;
            }
            if (m_class != null)
            {
                // only the filename part of the url is used to look up
                // a local classpath resource; this has a lower precedence
                // than the mapping file
                String filename = url.getFile();

                // Example: a file part "/a/b/test.dtd" gives "test.dtd", looked up in the class's
                // package. URL.getFile keeps any query string.
                int i = filename.lastIndexOf('/');
                if (i != -1)
                {
                    filename = filename.substring(i + 1);
                }

                url = m_class.getResource(filename);
                ss = getURLResource(url);
                if (ss != null)
                {
                    return ss;
                }
            }
        }
        catch (Exception e)
        {
            if (_debug)
            {
                Debug.printStackTrace(e);
            }
        }

        // if it gets down here then the resolving did not work
        // as a complete URL; a valid URI is given up on
        try
        {
            // Any string that parses as a URI ends the search with null here; only non-URI
            // strings, such as plain relative paths, go on to the file system and user base steps.
            new URI(hrefurl);
            return null;
        }
        catch (Exception urie)
        {
            if (_debug)
            {
                Debug.printStackTrace(urie);
            }

            // here it is not URI recognizable, so try it
            // as a file system path
            ss = getFileSystemResource(hrefurl);
            if (ss != null)
            {
                return ss;
            }

            String tmpURL;

            // if m_base is not set, dont bother even attempting to 
            // relatively resolve the file
            // so here try to use the href as a relative to the user base
            if ((m_base != null) && (m_base.trim().length() > 0))
            {
                // The original href is expanded against the user base, not the already expanded
                // hrefurl.
                tmpURL = expandSystemId(href, m_base);
                ss = getMappedResource(tmpURL);
                if (ss != null)
                {
                    return ss;
                }
                // When tmpURL parses as a URL its result is returned even if null, so the
                // href-alone step below is not reached.
                try
                {
                    // try to resolve the resource as a true URL
                    URL url = new URL(tmpURL);
                    // return the stream regardless
                    return getURLResource(url);
                }
                catch (Exception mle)
                {
                    if (_debug)
                    {
                        Debug.printStackTrace(mle);
                    }

                    // a valid URI is given up on
                    try
                    {
                        new URI(tmpURL);
                        return null;
                    }
                    catch (Exception urie2)
                    {
                        if (_debug)
                        {
                            Debug.printStackTrace(urie2);
                        }

                        // okay now check as a local file
                        ss = getFileSystemResource(tmpURL);
                        if (ss != null)
                        {
                            return ss;
                        }
                    }
                }
            }

            // try the href on its own, but only when both the incoming
            // base and the user specified base are set
            if ((base != null) && (base.trim().length() > 0))
            {
                // Both bases must be non-blank; with no incoming base hrefurl already equals href,
                // so these lookups would only repeat those done above.
                if ((m_base != null) && (m_base.trim().length() > 0))
                {
                    // need to check it for a mapped resource, the mapping
                    // file will contain the loading local search criteria
                    ss = getMappedResource(href);
                    if (ss != null)
                    {
                        return ss;
                    }

                    // As above, a parseable URL returns its result even when null.
                    try
                    {
                        // check as a true url
                        URL url = new URL(href);

                        // return the stream regardless
                        return getURLResource(url);
                    }
                    catch (Exception mle2)
                    {
                        if (_debug)
                        {
                            Debug.printStackTrace(mle2);
                        }

                        // a valid URI is given up on
                        try
                        {
                            new URI(href);
                            return null;
                        }
                        catch (Exception urie3)
                        {
                            if (_debug)
                            {
                                Debug.printStackTrace(urie3);
                            }

                            // try this as a filename
                            ss = getFileSystemResource(href);
                            if (ss != null)
                            {
                                return ss;
                            }
                        }
                    }
                }
            }
        }

        // give up and just return null from here, this way nothing else gets in
        // the way and the
        // top level resolving can do the rest of the fallbacks
        if (_debug)
        {
            Debug.println("ResourceResolver[resolveURIAsSourceEx]: unable to resolve resource for the given base = " + 
                          base + ", href = " + href + ", publicId = " + publicId);
        }

        // Null lets the caller's own fallbacks take over.
        return null;
    }    
    
    /**
     * Get a resource from the mapping table which matches the specified ID
     */
    private StreamSource getMappedResource(String systemId)
    {
        // Blank ids are never mapped.
        if ((systemId == null) || (systemId.trim().length() == 0))
        {
            return null;
        }

        StreamSource ss = null;
        // Without a mapping file every lookup returns null.
        if (m_mappings != null)
        {
            // url path
            String host = null;
            String filename = null;
            try
            {
                URL url = new URL(systemId);

                // the mapping key is protocol://host
                host = new StringBuffer().append(url.getProtocol()).append(
                    "://").append(url.getHost()).toString();

                filename = url.getFile();
            }
            catch (MalformedURLException mle)
            {
                if (_debug)
                {
                    Debug.printStackTrace(mle);
                }
            }

            String base = null;

            // in the default case where host is null, the system id itself
            // becomes the filename and the default mapping is used
            String systemId2Check = null;
            // A URL whose host has no entry returns null; only ids that are not URLs use the
            // default entry.
            if (host != null)
            {
                systemId2Check = host;
                base = m_mappings.getProperty(systemId2Check);
            }
            else
            {
                // check the system Id directly
                systemId2Check = systemId;
                base = m_mappings.getProperty(DEFAULT_PATH);
                filename = systemId2Check;
            }

            if (base != null)
            {
                // Example: base "/s/ex" with filename "/x/y.xsd" gives "/s/ex/x/y.xsd"; non-URL
                // "dtd/a.dtd" with default "/g/" gives "/g/dtd/a.dtd". A doubled slash is
                // collapsed by java.io.File.
                String filename2Use;

                // join the mapped base and the filename with a single separator
                if (base.endsWith(RESOURCE_RESOLVER_SEPARATOR)
                    || filename.startsWith(RESOURCE_RESOLVER_SEPARATOR))
                {
                    filename2Use = new StringBuffer().append(base).append(
                        filename).toString();
                }
                else
                {
                    filename2Use = new StringBuffer().append(base).append(
                        RESOURCE_RESOLVER_SEPARATOR).append(filename).toString();
                }

                // load the mapped file from the file system, as long as it
                // lies within the mapped base directory
                String baseDir = (base.length() == 0)
                    ? RESOURCE_RESOLVER_SEPARATOR : base;
                // Keeps a filename with ".." segments or links from reading outside the mapped
                // directory; an empty base is checked against the root.
                if (isWithinDirectory(baseDir, filename2Use))
                {
                    ss = this.getFileSystemResource(filename2Use);
                }
                else if (_debug)
                {
                    Debug.println("ResourceResolver[getMappedResource]: " +
                                  filename2Use + " is outside of " + baseDir);
                }
            }

        }

        return ss;
    }
    
    /**
     * Returns true if the given path lies within the given directory
     */
    private static boolean isWithinDirectory(String directory, String path)
    {
        try
        {
            // Canonical paths resolve "..", "." and symbolic links before comparing.
            String dir = new File(directory).getCanonicalPath();
            String file = new File(path).getCanonicalPath();
            // Without the trailing separator, "/a/b" would also accept "/a/bc/x".
            if (!dir.endsWith(File.separator))
            {
                dir = dir + File.separator;
            }
            return file.startsWith(dir);
        }
        catch (IOException e)
        {
            // A path that cannot be canonicalized counts as outside.
            return false;
        }
    }

    /**
     * Will attempt to load a file source
     */
    protected StreamSource getFileSystemResource(String mappedFileName)
    {
        // Blank names return null without touching the file system.
        if ((mappedFileName == null) 
            || (mappedFileName.trim().length() == 0))
        {
            return null;
        }

        StreamSource ss = null;
        // Any failure, such as a missing file, gives null.
        try
        {
            File f = new File(mappedFileName);
            // The stream is not closed here; it goes out with the returned source.
            InputStream is = new FileInputStream(f);
            ss = new StreamSource(is, f.toURL().toString());
            // Version is the last-modified time in milliseconds as a decimal string, so a cache
            // sees a change when the file is rewritten.
            ss.setVersion(Long.toString(f.lastModified()));
        }
        catch (Exception fse)
        {
            if (_debug)
            {
                Debug.printStackTrace(fse);
            }
        }

        return ss;
    }

    /**
     * Reads the file named by the MappingFileLocation property into the shared table; does nothing
     * when the property is unset.
     */
    private static void loadMappingFile()
        throws ResourceResolverException
    {
        // load the mapping table from the file named by the system
        // property, if it is set
        synchronized (resourceResolverClass != null
                          ? resourceResolverClass 
                        : (
                            resourceResolverClass 
                                = 
                            classForName(
                                "com.gallerel.common.transform.ResourceResolver")
                        )
        )
        {
            // Runs under the lock on the ResourceResolver Class object, so only one thread reads
            // the file at a time.
            String fileName = System.getProperty(MAPPING_FILE_LOCATION_PROPERTY);
            if (fileName != null)
            {
                // Assigned before reading, so a failed read still leaves a table in place and
                // later constructors do not retry.
                m_mappings = new MappingsTable();

                try
                {
                    m_mappings.load(
                        new FileInputStream(fileName));
                }
                catch (FileNotFoundException e)
                {
                    // A missing or unreadable file fails the resolver's construction.
                    throw new ResourceResolverException(
                        "DefaultResourceResolver[loadMappingFile]: Mapping file not found: " + fileName);
                }
                catch (IOException e)
                {
                    throw new ResourceResolverException(
                        "DefaultResourceResolver[loadMappingFile]: Reading of mapping file failed: " + fileName);
                }
            }
        }
    }

    /**
     * Manual check of the resolver. The mapping property must be set before the first resolver is
     * built, since loading happens in the constructor; removing it later does not unload the
     * table.
     */
    public static void main(String[] args)
    {
        // run with java com.gallerel.common.transform.ResourceResolver
        System.setProperty(MAPPING_FILE_LOCATION_PROPERTY, 
                                 "d:\\resolvertest\\mappingfile.properties");

        try
        {
            ResourceResolverFactory rrf = new ResourceResolverFactory();

            // test loading a resolver and using it
            ResourceResolver ru = rrf.createDefaultResourceResolver();

            // try a simple resolution
            InputSource is =
                ru.resolveURI("file:/d:/resolvertest/iona/",
                              "rosettanet/pip3a4/test.dtd");
            if (is != null)
	        {			
                ResourceResolver.printContents(is);    
            }

            // test loading of an explicit resolver
            ru = rrf.createDefaultResourceResolver();
            is = ru.resolveEntity("", "http://www.rosettanet.com/pip3a4/test.dtd");
            if (is != null)
            {
                ResourceResolver.printContents(is);
            }

            // now try resolving a relative file name
            is = ru.resolveEntity("",
                                  "cd_catalog.xdi");
            if (is != null)
            {
                ResourceResolver.printContents(is);
            }
            // try a remote url with a fresh resolver
            is = rrf.createDefaultResourceResolver().resolveEntity(
                "",
                "http://www.oag.com/test.dtd");
            if (is != null)
            {
                ResourceResolver.printContents(is);
            }

            // remove the mapping system property
            System.getProperties().remove(MAPPING_FILE_LOCATION_PROPERTY);

            // try loading directly
            is = rrf.createDefaultResourceResolver().resolveEntity("",
                                                                   "d:/data.html");
            if (is != null)
            {
                ResourceResolver.printContents(is);
            }
        }
        catch (Exception e)
        {
            if (_debug)
            {
                Debug.printStackTrace(e);
            }
        }
    }

    // lazily looked up class used as the lock for loading the mapping file
    static Class resourceResolverClass = null;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so it can be
     * used inside the lock expression.
     */
    static Class classForName(String fullname)
    {
        try
        {
            return Class.forName(fullname);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * A simple property table used to read the mappings file.
     */
    private static class MappingsTable
        extends Hashtable
    {
        /** Characters that end a key */
        private static final String      keyValueSeparators = "= \t\r\n\f";
        /** Non white space key/value separators */
        private static final String      strictKeyValueSeparators = "=";
        private static final String      specialSaveChars = "=: \t\r\n\f#!";
        /** A table of white characters */
        private static final String      whiteSpaceChars = " \t\r\n\f";
        
        /**
         * Creates an empty property list.
         */
        public MappingsTable()
        {
            super();
        }

        /**
         * Searches for the property with the specified key in this property list.
         * The method returns <code>null</code> if the property is not found
         * or is not a string.
         *
         * @param   key   the property key.
         * @return  the value in this property list with the specified key value.
         */
        public String getProperty(String key) {
            // Values that are not Strings read as null.
            Object oval = super.get(key);
            String sval = (oval instanceof String) ? (String)oval : null;
            return ((sval == null) ? null : sval);
        }

        /**
         * Returns an enumeration of all the keys in this property list.
         * @return  an enumeration of all the keys in this property list.
         * @see     java.util.Enumeration
         */
        public Enumeration propertyNames() {
            // Keys are copied into a new table, so the enumeration does not see later changes.
            Hashtable h = new Hashtable();
            enumerate(h);
            return h.keys();
        }

        /**
         * Enumerates all key/value pairs in the specified hashtable.
         * @param h the hashtable
         */
        private synchronized void enumerate(Hashtable<String, Object> h) {
            for (Enumeration<String> e = keys() ; e.hasMoreElements() ; ) {
                String key = e.nextElement();
                h.put(key, get(key));
            }
        }

        /**
         * Reads a property list (key and element pairs) from the input byte
         * stream. The stream is assumed to be using the ISO 8859-1
         * character encoding.
         *
         * <p>Lines whose first character is <code>'#'</code> or
         * <code>'!'</code> are comments and are ignored.  A line ending in an
         * odd number of backslashes is joined with the next line, with the
         * leading white space of the next line removed.
         *
         * <p>The key starts at the first non-white space character and ends
         * at the first unescaped <code>'='</code> or white space character.
         * White space after the key, one <code>'='</code> and any white space
         * after it are skipped; the rest of the line is the element.  Escape
         * sequences are left as they are.  Each key and element is printed to
         * standard output.
         *
         * @param      inStream   the input stream.
         * @exception  IOException  if an error occurred when reading from the
         *               input stream.
         */
        public synchronized void load(InputStream inStream)
            throws IOException
        {
            // ISO 8859-1 maps each byte to one char, so no input byte can fail to decode.
            BufferedReader in =
                new BufferedReader(new InputStreamReader(inStream, "8859_1"));
            while (true) {
                // Get next line
                String line = in.readLine();
                if (line == null)
                    return;

                if(line.length() > 0) {
                    // Continue lines that end in slashes if they are not comments
                    char firstChar = line.charAt(0);
                    // Only the very first character marks a comment; "  # x" is read as key "#"
                    // with value "x".
                    if((firstChar != '#') &&
                       (firstChar != '!')) {
                        while(continueLine(line)) {
                            String nextLine = in.readLine();
                            // A continuation on the last line joins with an empty string.
                            if(nextLine == null)
                                nextLine = new String("");
                            String loppedLine =
                                line.substring(0, line.length() - 1);
                            // Advance beyond whitespace on new line
                            int startIndex = 0;
                            for(startIndex = 0; startIndex < nextLine.length();
                                startIndex++)
                                if(whiteSpaceChars.indexOf(
                                       nextLine.charAt(startIndex)) == -1)
                                    break;

                            nextLine = nextLine.substring(startIndex, nextLine.
                                length());
                            line = new String(loppedLine + nextLine);
                        }

                        // Find start of key
                        int len = line.length();
                        int keyStart;
                        for(keyStart = 0; keyStart < len; keyStart++)
                   	        if(whiteSpaceChars.indexOf(line.charAt(keyStart)) ==
                               -1)
           	                break;

                        // Find separation between key and element
                        int separatorIndex;
                        for(separatorIndex = keyStart; separatorIndex < len;
                            separatorIndex++) {
                            char currentChar = line.charAt(separatorIndex);
                            // A backslash skips the next character, so an escaped '=' or space
                            // stays in the key with its escape: "a\=b=c" gives key "a\=b", value
                            // "c".
                            if(currentChar == '\\') {
                                separatorIndex++;
                            } else if(keyValueSeparators.indexOf(currentChar) !=
                                -1) {
                                break;
                            }
                        }

                        // Skip over whitespace after key if any
                        int valueIndex;

                        for(valueIndex = separatorIndex; valueIndex < len;
                            valueIndex++)
                            if(whiteSpaceChars.indexOf(line.charAt(valueIndex)) ==
                               -1)
                                break;

                        // Skip over one non whitespace key value separators if any
                        if(valueIndex < len)
                            if(strictKeyValueSeparators.indexOf(line.charAt(
                                valueIndex))
                               != -1)
                                valueIndex++;

                        // Skip over white space after other separators if any
                        while(valueIndex < len) {
                            if(whiteSpaceChars.indexOf(line.charAt(valueIndex))
                               == -1)
                                break;

                            valueIndex++;
                        }

                        // Example: "  k = v " gives key "k" and value "v " (trailing white space
                        // kept); a line of just "k" gives value "".
                        String key = line.substring(keyStart, separatorIndex);
                        String value = separatorIndex < len ?
                                   line.substring(valueIndex, len) : "";
                        System.out.println("key=x" + key + "x");
                        System.out.println("value=x" + value + "x");

                        // A later line with the same key replaces the earlier value.
                        put(key, value);
                    }
                }
            }
        }

        /*
         * Returns true if the given line is a line that must
         * be appended to the next line
         */
        private boolean continueLine (String line)
        {
            int slashCount = 0;
            int index = line.length() - 1;
            while((index >= 0) &&
                  (line.charAt(index--) == '\\'))
            slashCount++;
            // Example: a line ending in two backslashes is an escaped backslash and does not
            // continue; three do.
            return (slashCount % 2 == 1);
        }
                
    }
}
