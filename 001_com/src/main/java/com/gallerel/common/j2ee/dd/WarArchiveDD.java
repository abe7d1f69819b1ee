package com.gallerel.common.j2ee.dd;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import org.jdom.Element;

/**
 * <B>WarArchiveDD</B>: Encapsulates the Deployment Descriptor for a J2EE WAR
 * module Archive. This class provides methods for retrieving the contents of
 * the deployment descriptor. This class extends the ModuleArchiveDD class,
 * and uses JDOM for XML processing.
 */
public final class WarArchiveDD extends ModuleArchiveDD {
    /** Keeps track of whether we've already attempted to load the defaults. */
    private boolean loadMimeDefaults = true;

    /**
     * Shared zero-length result returned by list getters when nothing matches, so callers never
     * receive null from them.
     */
    private final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Returned for URLs that carry no file extension.
     */
    private final String DEFAULT_MIME_TYPE = "text/plain";

    /** Cache of mime types, keyed by file extension. */
    private Hashtable mimeTypesByExtension = new Hashtable();

    /**
    * Default constructor.
    * @exception ArchiveDDException
    */
    public WarArchiveDD() throws ArchiveDDException {
        // The no-argument form validates the document.
        this(true);
    }

    /**
    * Constructor - sets up the document and validates if required.
    * @param validate a boolean flag which when set to true performs
    * document validation
    * @exception ArchiveDDException
    */
    public WarArchiveDD(boolean validate) throws ArchiveDDException {
        super(validate);
    }

    /**
    * Constructor - takes input as a string representing the Deployment Descriptor.
    * @param input a String representing the Deployment descriptor.
    * @exception ArchiveDDException
    */
    public WarArchiveDD(String input) throws ArchiveDDException {
        super(input);
    }

    /**
    * Constructor - takes input as an InputStream representing the
    * Deployment Descriptor.
    * @param inputStream an InputStream representing the
    * Deployment Descriptor
    * @exception ArchiveDDException
    */
    public WarArchiveDD(InputStream inputStream) throws ArchiveDDException {
        super(inputStream);
    }

    /*************** Check validity of attributes ****************/
    /**
     * Returns true if the given String is a valid 'servlet-name' attribute
     * @param servletName servlet-name
     * @return true if the given String is a valid servlet-name
     */
    public boolean validServlet(String servletName) {
        // Returns false for null or for any name not listed, scanning all servlet elements each
        // call.
        String[] servletNames = getServlet_servletNames();
        for (int i=0; i<servletNames.length; i++) {
            // Comparison is exact and case sensitive against the trimmed servlet-name texts.
            if (servletNames[i].equals(servletName)) return true;
        }
        return false;
    }

    /**
     * Return a list of the "servlet-name" attribute appearing in the "servlet"
     * element in the order they need to be loaded. This is defined by the
     * result of "load-on-startup" applied to each "servlet" element, lowest
     * value first; servlets with the same value keep their order in the
     * descriptor. Servlets without "load-on-startup" are left out, and an
     * unparsable value counts as -2.
     * @return a list of the "servlet-name" attribute appearing in the "servlet"
     *         element in the order they need to be loaded
     */
    public String[] getServlet_servletNames_inOrder() {
        String[] servletNames = getServlet_servletNames();
        TreeMap orderedServlets = new TreeMap();
        int i;

        for (i=0; i<servletNames.length; i++) {
            Integer sortKey;
            String loadOnStartup = getServlet_loadOnStartup(servletNames[i]);
            // Servlets with no load-on-startup element are not started eagerly, so they are left
            // out of the result entirely.
            if (loadOnStartup == null) continue;
            try {
                sortKey = new Integer(loadOnStartup);
            } catch (Exception e) {
                // Any value that is not an integer, including a blank one, is treated as -2 and
                // therefore sorts ahead of every non-negative value.
                sortKey = new Integer(-2);
            }
            // The key packs the load-on-startup value into the high bits and the descriptor index
            // into the low 16 bits, so ties keep descriptor order. Example: values 1 and 1 at
            // indexes 0 and 3 give keys 65536 and 65539; an unparsable value at index 2 gives
            // -2<<16|2 = -131070, which sorts first. The packing holds only while the index is
            // below 65536 and the value fits in 15 bits; beyond that keys can collide and a later
            // put silently replaces an earlier servlet.
            sortKey = new Integer((sortKey.intValue() << 16) | i);
            orderedServlets.put(sortKey, servletNames[i]);
        }

        // TreeMap values come back in ascending key order, which is the load order.
        return (String[]) orderedServlets.values().toArray(new String[orderedServlets.size()]);
    }

    /**
     * Return the mime type for the extension of the given URL. The
     * "mime-mapping" elements of this descriptor are consulted first, then
     * the defaults from a "mime-types.xml" resource (loaded once).
     * @param url the URL to look at
     * @return the mime type, or null if none is known for the extension
     */
    public String getMimeTypeFromUrl(String url) {
        int  lastslash = url.lastIndexOf('/');
        int  lastdot   = url.lastIndexOf('.');
        // When there is no dot after the last slash (or no dot at all, where both indexes are -1),
        // the URL has no extension and the default type is returned without consulting the cache
        // or any mapping.
        if (lastslash >= lastdot) {
            return DEFAULT_MIME_TYPE;
        } 
        // The extension is everything after the last dot, case kept as is; "a/b.tar.gz" gives
        // "gz", and a trailing dot gives the empty extension.
        String ext = url.substring(lastdot+1);
        // Cache hits skip the descriptor lookup; entries come either from this descriptor's own
        // mime-mapping or from the bulk-loaded defaults.
        String mimeType = (String)mimeTypesByExtension.get(ext);
        if(mimeType != null){
            return mimeType;
        }
        // This descriptor's own mime-mapping is checked before the defaults so that an application
        // can override a default type.
        mimeType = getMimeMapping_mimeType(ext);
        if(mimeType != null){
            mimeTypesByExtension.put(ext, mimeType);
        } else if(loadMimeDefaults){
            // Any failure while loading defaults is swallowed; the lookup then simply falls
            // through to the cache.
            try{
                // The flag is cleared before anything that can fail, so the defaults are attempted
                // at most once per instance even when loading throws; later misses then return
                // null.
                loadMimeDefaults = false;
                
                InputStream is = null;
                ClassLoader loader = this.getClass().getClassLoader();
                
                Enumeration et =
                loader.getResources("mime-types.xml");
                // Among all classpath resources named mime-types.xml, the first whose URL contains
                // "etc/domains" is preferred; otherwise the copy next to this class is used.
                while(et.hasMoreElements()){
                    URL u = (URL)et.nextElement();
                    if(u.toString().indexOf("etc/domains") != -1){
                        is = u.openStream();
                        break;
                    }
                }
                
                if(is == null){
                    is = WarArchiveDD.class.getResourceAsStream("mime-types.xml");
                }
             
                // The defaults file is parsed without validation into a separate descriptor and
                // only its mime-mapping pairs are copied into the cache.
                WarArchiveDD dd = new WarArchiveDD(false);
                dd.refresh(is);
                String[] exts = dd.getMimeMapping_extensions();
                for(int i = 0; i < exts.length; i++){
                    String mt = dd.getMimeMapping_mimeType(exts[i]);
                    if(mt != null){
                        // Default entries are put into the same cache, so a default can shadow a
                        // later lookup of this descriptor's mapping only for extensions the
                        // descriptor lacks, since descriptor hits were cached first.
                        mimeTypesByExtension.put(exts[i], mt);
                    }
                }                
            } catch(Exception e){
            }
        }
        // Returns null, not the default type, when neither the descriptor nor the defaults know
        // the extension.
        return (String)mimeTypesByExtension.get(ext);
    }


    /**
     * Return the text of the "distributable" top-level tag, or null
     * if there is no "distributable" tag defined.
     * @return the "distributable" top-level tag
     */
    public String getDistributable() {
        try {
            // A NullPointerException from the lookup means the element is absent and is mapped to
            // null.
            return getTopLevelElementText("distributable");
        } catch (NullPointerException e) {
            return null;
        }
    }
    /*************** Access to list of attributes ****************/

    /**
     * Return the set of "param-name" elements in the "context-param"
     * top-level element.
     * @return the set of "param-name" elements in the "context-param"
     *         top-level element
     */
    public String[] getContextParam_paramNames() {
        // Names come back in document order with surrounding whitespace trimmed.
        return collectionToStringArray(getTextTrim(getRootSubTagChildren(
                "context-param", "param-name")));
    }

    /**
     * Return a String corresponding to the "param-value" child element of the
     * "context-param" element with "param-name" corresponding to the given String.
     * @param paramName is a String corresponding to the "param-name" attribute
     * @return a String containing the contents of the "param-value" element
     */
    public String getContextParam_paramValue(String paramName) {
        try {
            // Pattern used throughout: findPairedElement locates the first top-level element whose
            // key child matches, and a missing element surfaces as NullPointerException, which is
            // turned into null.
            return getTextTrim(findPairedElement(
                    getTopLevelElements("context-param"),
                    "param-name", paramName, "param-value"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Return a String corresponding to the "description" child element of the
     * "context-param" element with "param-name" corresponding to the given String.
     * @param paramName is a String corresponding to the "param-name" attribute
     * @return a String containing the contents of the "description" element
     */
    public String getContextParam_description(String paramName) {
        try {
            // Description text is returned untrimmed, unlike the other getters, so its whitespace
            // is kept.
            return getText(findPairedElement(
                    getTopLevelElements("context-param"),
                    "param-name", paramName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Return the set of "filter-name" elements in the "filter" top-level element.
     * @return the set of "filter-name" elements in the "filter" top-level element
     */
    public String[] getFilter_filterNames() {
        return collectionToStringArray(getTextTrim(getRootSubTagChildren(
                "filter", "filter-name")));
    }

    /**
     * Return a String corresponding to the "small-icon" child element of the
     * "icon" child element for the "filter" with "filter-name" corresponding to the
     * given String.
     * @param filterName is a String corresponding to the "filter-name" attribute
     * @return String representation of the "icon" element's value
     */
    public String getFilter_icon_smallIcon(String filterName) {
        try {
            return getTextTrim(getChild(findPairedElement(
                    getTopLevelElements("filter"),
                    "filter-name", filterName, "icon"), "small-icon"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "large-icon" child element of the
     * "icon" child element for the "filter" with "filter-name" corresponding to the
     * given String.
     * @param filterName is a String corresponding to the "filter-name" attribute
     * @return a String representation of the "icon" element's value
     */
    public String getFilter_icon_largeIcon(String filterName) {
        try {
            return getTextTrim(getChild(findPairedElement(
                    getTopLevelElements("filter"),
                    "filter-name", filterName, "icon"), "large-icon"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * @return a String corresponding to the "display-name" child element of
     *          the "filter" element
     * @param filterName is a String corresponding to the "filter-name" attribute
     */
    public String getFilter_displayName(String filterName) {
        try {
            return getTextTrim(findPairedElement(
                    getTopLevelElements("filter"),
                    "filter-name", filterName, "display-name"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Return a String corresponding to the "description" child element of the
     * "filter" element with "filter-name" corresponding to the given String.
     * @param filterName is a String corresponding to the "filter-name" attribute
     * @return a String containing the contents of the "description" element
     */
    public String getFilter_description(String filterName) {
        try {
            return getText(findPairedElement(
                    getTopLevelElements("filter"),
                    "filter-name", filterName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Return a String corresponding to the "filter-class" child element of the
     * "filter" element with "filter-name" corresponding to the given String.
     * @param filterName corresponding to the "filter-name" attribute
     * @return the class corresponding to the "filter" element with "filter-name"
     *                         corresponding to the given String
     */
    public String getFilter_filterClass(String filterName) {
        try {
            return getTextTrim(findPairedElement(
                    getTopLevelElements("filter"),
                    "filter-name", filterName, "filter-class"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Return a list of the possible "param-name" child elements of the
     * "filter" with "filter-name" corresponding to the given String.
     * @param filterName is a String corresponding to the "filter-name" attribute
     * @return a list of the possible "param-name" child elements of the "filter"
     *                 with "filter-name" corresponding to the given String
     */
    public String[] getFilter_initParam_paramNames(String filterName) {
        return collectionToStringArray(getChildTextTrim(
            findPairedElements(getTopLevelElements("filter"), "filter-name", filterName,
                "init-param"),
            "param-name"));
    }

    /**
     * Return a String containing the value of a "param-value" child element of
     * the "filter" element with "filter-name" corresponding to the given String,
     * where the "param-name" child of "init-param" corresponds to the second
     * given String.
     * @param filterName is a String corresponding to the "filter-name" attribute
     * @param paramName corresponding to the "param-name" attribute
     * @return a String containing the value of a "param-value" child element of
     *                        the "filter" element with "filter-name" corresponding to
     *                        the given String, where the "param-name" child of
     *                        "init-param" corresponds to the second given String.
     */
    public String getFilter_initParam_paramValue(String filterName, String paramName) {
        List elements = findPairedElements(getTopLevelElements("filter"),
                "filter-name", filterName, "init-param");
        // Returning early avoids passing a null list to getElementForKey when no filter has that
        // name.
        if (elements == null) return null;
        try {
            return getChildTextTrim(getElementForKey(
                    elements,
                    "param-name", paramName), "param-value");
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Return a String containing the value of a "description" child element of
     * the "filter" element with "filter-name" corresponding to the given first
     * String, where the "param-name" child of "init-param" corresponds to the
     * second given String.
     * @param filterName is a String corresponding to the "filter-name" attribute
     * @param paramName corresponding to the "param-name" attribute
     * @return String containing the value of a "description" child element of
     *                        the "filter" element with "filter-name" corresponding to the
     *                        given String, where the "param-name" child of "init-param"
     *                        corresponds to the second given String
     */
    public String getFilter_initParam_description(String filterName, String paramName) {
        List elements = findPairedElements(getTopLevelElements("filter"),
                "filter-name", filterName, "init-param");
        if (elements == null) return null;
        try {
            return getChildText(getElementForKey(
                    elements,
                    "param-name", paramName), "description");
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Return a list containing the "filter-name" elements in the top-level
     * "filter-mapping" elements
     * @return list containing the "filter-name" elements in the top-level
     *              "filter-mapping" elements
     */
    public String[] getFilterMapping_filterNames() {
        return BaseDD.collectionToStringArray(BaseDD.getTextTrim(
                getRootSubTagChildren("filter-mapping","filter-name")));
    }

    /**
     * Return the "url-pattern" element for the given filter name.
     * @param filterName name which uniquely identifies the filter-mapping element
     * @return return the "url-pattern" element for the given filter name
     */
    public String getFilterMapping_urlPattern(String filterName) {
        try {
            return getTextTrim(findPairedElement(
                getTopLevelElements("filter-mapping"),
                "filter-name", filterName, "url-pattern"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Return a String containing the value of the "servlet-name" element
     * for the "filter-mapping" element with the given "filter-name" element.
     * This element is an alternative to the "url-pattern" element. That is,
     * the "filter-mapping" element should contain exactly one of
     * "servlet-name" or "url-pattern" elements (xsd requirement).
     * @param filterName filter name which uniquely identifies this filter-mapping element
     * @return a String containing the value of the "servlet-name" element
     *              for the "filter-mapping" element with the given "filter-name" element
     */
    public String getFilterMapping_servletName(String filterName) {
        try {
            return getTextTrim(findPairedElement(
                getTopLevelElements("filter-mapping"),
                "filter-name", filterName, "servlet-name"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * @return a list of "filter-mapping" elements
     */
    public FilterMapping[] getFilterMappings(){
        List<FilterMapping> l = new ArrayList<FilterMapping>();
        // Each filter-mapping yields one entry; when servlet-name is present the url-pattern is
        // ignored, otherwise servlet name is null.
        Iterator<Element> elIt =
        this.getTopLevelElements("filter-mapping").iterator();
        while(elIt.hasNext()){
            Element e = elIt.next();
            // A blank servlet-name element trims to "" and so still counts as present.
            String s = e.getChildTextTrim("servlet-name");
            if(s==null){
                l.add(new FilterMapping(e.getChildTextTrim("filter-name"),
                null, e.getChildTextTrim("url-pattern")));
            } else {
                l.add(new FilterMapping(e.getChildTextTrim("filter-name"),
                s, null));
            }
        }
        return (FilterMapping[])l.toArray(new FilterMapping[l.size()]);
    }
    
    /**
     * Return a list containing strings corresponding to the set of "listener-class"
     * top-level elements.
     * @return list of "listener-class" top-level elements
     */
    public String[] getListener_listenerClasses() {
        return collectionToStringArray(getTextTrim(getRootSubTagChildren("listener",
                    "listener-class")));
    }


    /**
     * Return a collection of strings corresponding to the "servlet-name"
     * child elements of the "servlet" top-level element.
     * @return collection of strings corresponding to the "servlet-name" child
     *         elements of the "servlet" top-level element
     */
    public String[] getServlet_servletNames() {
        return collectionToStringArray(getTextTrim(getRootSubTagChildren("servlet",
                    "servlet-name")));
    }

    /**
     * Return a String corresponding to the "small-icon" child element of the
     * "icon" child element of the "servlet" element named by the given String.
     * @param servletName servlet name
     * @return a String corresponding to the "small-icon" child element of the
     *         "icon" child element of the "servlet" element named by the given String
     */
    public String getServlet_icon_smallIcon(String servletName) {
        try {
            return getTextTrim(getChild(findPairedElement(
                    getTopLevelElements("servlet"),
                    "servlet-name", servletName, "icon"), "small-icon"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Return a String corresponding to the "large-icon" child element of the
     * "icon" child element of the "servlet" element named by the given String.
     * @param servletName servlet name
     * @return a String corresponding to the "large-icon" child element of the
     *         "icon" child element of the "servlet" element named by the given String
     */
    public String getServlet_icon_largeIcon(String servletName) {
        try {
            return getTextTrim(getChild(findPairedElement(
                    getTopLevelElements("servlet"),
                    "servlet-name", servletName, "icon"), "large-icon"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "display-name" child element of the
     * "servlet" with "servlet-name" corresponding to the given String.
     * @param servletName servlet name
     * @return a String corresponding to the "display-name" child element of the
     *         "servlet" with "servlet-name" corresponding to the given String
     */
    public String getServlet_displayName(String servletName) {
        try {
            return getTextTrim(findPairedElement(
                    getTopLevelElements("servlet"),
                    "servlet-name", servletName, "display-name"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "description" child element of the
     * "servlet" with "servlet-name" corresponding to the given String.
     * @param servletName servlet name
     * @return a String corresponding to the "description" child element of the
     *         "servlet" with "servlet-name" corresponding to the given String
     */
    public String getServlet_description(String servletName) {
        try {
            return getText(findPairedElement(
                    getTopLevelElements("servlet"),
                    "servlet-name", servletName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "servlet-class" child element of the
     * "servlet" with "servlet-name" corresponding to the given String.
     * @param servletName servlet name
     * @return a String corresponding to the "servlet-class" child element of the
     *         "servlet" with "servlet-name" corresponding to the given String
     */
    public String getServlet_servletClass(String servletName) {
        try {
            // Slashes in the class name are converted to dots, so "com/x/MyServlet" becomes
            // "com.x.MyServlet".
            return getTextTrim(findPairedElement(
                    getTopLevelElements("servlet"),
                    "servlet-name", servletName, "servlet-class")).replace('/', '.');
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "jsp-file" child element of the
     * "servlet" with "Servlet-name" corresponding to the given String.
     * @param servletName servlet name
     * @return a String corresponding to the "jsp-file" child element of the
     *         "servlet" with "Servlet-name" corresponding to the given String
     */
    public String getServlet_jspFile(String servletName) {
        try {
            return getTextTrim(findPairedElement(
                    getTopLevelElements("servlet"),
                    "servlet-name", servletName, "jsp-file"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return set of "param-name" elements in the "servlet" element with
     * "servlet-name" corresponding to the given String.
     * @param servletName servlet name
     * @return set of "param-name" elements in the "servlet" element with
     *         "servlet-name" corresponding to the given String
     */
    public String[] getServlet_initParam_paramNames(String servletName) {
        List subelements =
                findPairedElements(getTopLevelElements("servlet"),
                    "servlet-name", servletName, "init-param");
        // A servlet with no init-param children yields an empty array rather than null.
        if (subelements == null) return EMPTY_STRING_ARRAY;
        return collectionToStringArray(getTextTrim(getSubTagChildren(subelements,
                    "param-name")));
    }


    /**
     * Return a String corresponding to the "param-value" child element of the
     * "servlet"  with "servlet-name" corresponding to the given first String,
     * whose "param-name" child element is the contents of the second given
     * String.
     * @param servletName servlet name
     * @param paramName param name
     * @return a String corresponding to the "param-value" child element of the
     *         "servlet"  with "servlet-name" corresponding to the given first String,
     *         whose "param-name" child element is the contents of the second given
     *         String
     */
    public String getServlet_initParam_paramValue(String servletName, String paramName) {
        List elements = findPairedElements(getTopLevelElements("servlet"),
                "servlet-name", servletName, "init-param");
        // No null check here: a missing servlet or init-param is caught as NullPointerException
        // instead.
        try {
            return getChildTextTrim(getElementForKey(
                    elements,
                    "param-name", paramName), "param-value");
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "description" child element of the
     * "servlet"  with "servlet-name" corresponding to the given first String,
     * whose "param-name" child element is the contents of the second given
     * String.
     * @param servletName servlet name
     * @param paramName param name
     * @return a String corresponding to the "description" child element of the
     *         "servlet"  with "servlet-name" corresponding to the given first String,
     *         whose "param-name" child element is the contents of the second given
     *         String
     */
    public String getServlet_initParam_description(String servletName, String paramName) {
        try {
            return getChildText(getElementForKey(
                    findPairedElements(getTopLevelElements("servlet"),
                        "servlet-name", servletName, "init-param"),
                    "param-name", paramName), "description");
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "load-on-startup" child element for
     * the "servlet" with "servlet-name" corresponding to the given String.
     * @param servletName servlet name
     * @return a String corresponding to the "load-on-startup" child element for
     *         the "servlet" with "servlet-name" corresponding to the given String
     */
    public String getServlet_loadOnStartup(String servletName) {
        try {
            return getTextTrim(findPairedElement(
                    getTopLevelElements("servlet"),
                    "servlet-name", servletName, "load-on-startup"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return set of "role-name" elements in the "security-role-ref" subtag
     * of the "servlet" element with "servlet-name" corresponding to the given String.
     * Empty String array if there are no "security-role-ref" elements.
     * @param servletName servlet name
     * @return set of "roleName" elements in the "security-role-ref" subtag while
     * searching for the "servlet-name" corresponding to the given String.
     */
    public String[] getServlet_securityRoleRef_roleNames(String servletName){
        List elements = findPairedElements(getTopLevelElements("servlet"),
            "servlet-name", servletName, "security-role-ref");
        if(elements == null) return EMPTY_STRING_ARRAY;
        return collectionToStringArray(getTextTrim(getSubTagChildren(elements,
            "role-name")));
    }


    /**
     * Return a String corresponding to the "description" child element of the
     * "security-role-ref" subtag
     * of the "servlet" with "servlet-name" corresponding to the given String
     * and "role-name" equal to given second String.
     * @param servletName servlet name
     * @param roleNames role names
     * @return a String corresponding to the "description" child element of the
     * "servlet" with "servlet-name" corresponding to the given String.
     */
    public String getServlet_securityRoleRef_description(String servletName,
            String roleNames){
        try{
            return getChildText(getElementForKey(
            findPairedElements(getTopLevelElements("servlet"),"servlet-name",
            servletName, "security-role-ref"),"role-name", roleNames),
            "description");
        } catch (NullPointerException e){
            return null;
        }
    }


    /**
     * Return a String corresponding to the "roleLink" child element of the
     * "security-role-ref" subtag
     * of the "servlet" with "servlet-name" corresponding to the given String
     * and "role-name" equal to given second String.
     * @param servletName servlet name
     * @param roleNames role names
     * @return a String corresponding to the "roleLink" child element of the
     * "servlet" with "servlet-name" corresponding to the given String.
     */
    public String getServlet_securityRoleRef_roleLink(String servletName,
    String roleNames){
        try{
            return getChildTextTrim(getElementForKey(
            findPairedElements(getTopLevelElements("servlet"),"servlet-name",
            servletName, "security-role-ref"),"role-name", roleNames),
            "role-link");
        } catch (NullPointerException e){
            return null;
        }
    }


    /*************** Parsing for servlet-mapping ****************/

    /**
     * Return the sorted, distinct "servlet-name" child elements of the
     * top-level "servlet-mapping" elements.
     * @return the sorted, distinct "servlet-name" child elements of the
     *         "servlet-mapping" elements
     */
    public String[] getServletMapping_servletNames() {
        // The TreeSet removes duplicate servlet names across mappings and sorts them lexically.
        return collectionToStringArray(
                new TreeSet(
                    getTextTrim(
                    	getRootSubTagChildren("servlet-mapping","servlet-name"))));
    }

    /**
     * Return the "url-pattern" child elements of the "servlet-mapping"
     * elements whose "servlet-name" element corresponds to the given String.
     * @param servletName servlet name of a servlet-mapping
     * @return the "url-pattern" child elements of the "servlet-mapping"
     *         elements whose "servlet-name" element corresponds to the given String
     */
    public String[] getServletMapping_urlPattern(String servletName) {
        ArrayList list = new ArrayList();
        Iterator mappingIt = this.getTopLevelElements("servlet-mapping").iterator();
        while(mappingIt.hasNext()){
            Object o = mappingIt.next();
            // A servlet-mapping lacking servlet-name throws NullPointerException here, since
            // nothing catches it.
            if(BaseDD.getChildTextTrim(o, "servlet-name").equals(servletName)){
                // This result is discarded; only the trimmed url-pattern below is collected.
                BaseDD.getChildText(o, "url-pattern");
                list.add(BaseDD.getChildTextTrim(o, "url-pattern"));
            }
        }
        return collectionToStringArray(list);
    }

    /**
     * @return a map from each "url-pattern" to its mapped "servlet-name"
     */
    public Map getServletMappings(){
        // If the same url-pattern is mapped to several servlets, the one whose name sorts last
        // wins, because names are visited in sorted order and later puts overwrite.
        Map pairs = new HashMap();
        String [] servletMappingServlets = this.getServletMapping_servletNames();
        for(int i = 0; i < servletMappingServlets.length; i++){
            String [] patterns = getServletMapping_urlPattern(servletMappingServlets[i]);
            for(int j = 0; j < patterns.length; j++){
                pairs.put(patterns[j], servletMappingServlets[i]);
            }
        }
        return pairs;
    }

    /*************** Parse for session config ********************/

    /**
     * Return a String corresponding to the "session-timeout" child element of the
     * "session-config" element.
     * @return a String corresponding to the "session-timeout" child element of the
     *         "session-config" element
     */
    public String getSessionConfig_sessionTimeout() {
        try {
            return getChildTextTrim(getTopLevelElement("session-config"),
                    "session-timeout");
        } catch (NullPointerException e) {
            return null;
        }
    }


    /*************** Parse for mime mapping ********************/

    /**
     * Return a set of "extension" elements in a top-level "mime-mapping" element.
     * @return set of "extension" elements in a top-level "mime-mapping" element
     */
    public String[] getMimeMapping_extensions() {
        return collectionToStringArray(getTextTrim(getRootSubTagChildren(
                    "mime-mapping", "extension")));
    }


    /**
     * Return a String corresponding to the "mime-type" child element of the
     * "mime-mapping" element with "extension" element corresponding to the given String
     * @param extension extension
     * @return a String corresponding to the "mime-type" child element of the
     *              "mime-mapping" element with "extension" element corresponding to the
     *              given String, if the mime-mapping doesn't exist then return null
     */
    public String getMimeMapping_mimeType(String extension) {
        try{
            return getTextTrim(findPairedElement(
                getTopLevelElements("mime-mapping"),
                "extension", extension, "mime-type"));
        } catch(NullPointerException e) {
            return null;
        }
    }

    /*************** Parse for error page ********************/

    /**
     * Return a set of "error-code" elements in a top-level "error-page" element.
     * @return set of "error-code" elements in a top-level "error-page" element
     */
    public String[] getErrorPage_errorCodes() {
        try{
            // An absent error-page section yields an empty array instead of propagating the
            // exception.
            return collectionToStringArray(getTextTrim(getRootSubTagChildren("error-page", "error-code")));
        } catch(NullPointerException e) {
            return EMPTY_STRING_ARRAY;
        }
    }

    /**
     * Return a set of "exception-types" elements in a top-level "error-page" element.
     * @return set of "exception-types" elements in a top-level "error-page" element
     */
    public String[] getErrorPage_exceptionTypes() {
        try{
            return collectionToStringArray(getTextTrim(getRootSubTagChildren("error-page", "exception-type")));
        } catch(NullPointerException e) {
            return EMPTY_STRING_ARRAY;
        }
    }


    /**
     * Return a String corresponding to the "location" child element of the
     * "error-page" top-level element with "error-code" element corresponding to the given String
     * @param errorCode error code of a error-page
     * @return a String corresponding to the "location" child element of the
     *        "error-page" top-level element with "error-code" element corresponding to the given String,
     *        if the error-page doesn't exist then return null
     */
    public String getErrorPage_errorCode_location(String errorCode) {
        try{
            return getTextTrim(findPairedElement(
                getTopLevelElements("error-page"),
                "error-code", errorCode, "location"));
        } catch(NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "location" child element of the
     * "error-page" top-level element with "exception-type" element corresponding to the given String
     * @param exceptionType exception type of a error-page
     * @return a String corresponding to the "location" child element of the
     *        "error-page" top-level element with "exception-type" element corresponding to the given String,
     *        if the error-page doesn't exist then return null
     */
    public String getErrorPage_exceptionType_location(String exceptionType) {
        try{
            return getTextTrim(findPairedElement(
                getTopLevelElements("error-page"),
                "exception-type", exceptionType, "location"));
        } catch(NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a collection of "welcome-file" elements in the top-level
     * "welcome-file-list" element.
     * @return collection of "welcome-file" elements in the top-level
     *         "welcome-file-list"
     */
    public String[] getWelcomeFileList_welcomeFiles() {
        try{
            return collectionToStringArray(getTextTrim(getRootSubTagChildren(
                    "welcome-file-list", "welcome-file")));
        } catch (NullPointerException e) {
            return EMPTY_STRING_ARRAY;
        }
    }

    /**
     * Return a list of "taglib-uri" elements in the top-level "taglib" elements
     * @return list of "taglib-uri" elements in the top-level "taglib" elements
     */
    public String[] getTaglib_taglibUris() {
        return collectionToStringArray(getTextTrim(getRootSubTagChildren("taglib",
                    "taglib-uri")));
    }


    /**
     * Return String corresponding to the "taglib-location" element in the
     * "taglib" element with corresponding "taglib-uri" element.
     * @param taglibUri url of a taglib
     * @return String corresponding to the "taglib-location" element in the
     *         "taglib" element with corresponding "taglib-uri" element
     */
    public String getTaglib_taglibLocation(String taglibUri) {
        try{
            return getTextTrim(findPairedElement(
                getTopLevelElements("taglib"),
                "taglib-uri", taglibUri, "taglib-location"));
        } catch (NullPointerException e){
            return null;
        }
    }


    /**
      * Return a list of strings corresponding to the
      * "resource-env-ref-name" elements in the "resource-env-ref"
      * top-level elements.
     * @return List of strings corresponding to the "resource-env-ref-name"
     *          elements in the "resource-env-ref" top-level elements
     */
    public String[] getResourceEnvRef_resourceEnvRefNames() {
        return collectionToStringArray(getTextTrim(getRootSubTagChildren(
                    "resource-env-ref", "resource-env-ref-name")));
    }


    /**
     * Return String corresponding to the "description" element in the
     * "resource-env-ref" element with corresponding "resource-env-ref-name" element.
     * @param resRefName description of a resource-env-ref-name
     * @return String corresponding to the "description" element in the
     *         "resource-env-ref" element with corresponding "resource-env-ref-name" element
     */
    public String getResourceEnvRef_description(String resRefName) {
        try {
            return getText(findPairedElement(getTopLevelElements("resource-env-ref"),
                    "resource-env-ref-name", resRefName, "description"));
        } catch(NullPointerException e) {
            return null;
        }
    }


    /**
     * Return String corresponding to the "resource-env-ref-type" element in the
     * "resource-env-ref" element with corresponding "resource-env-ref-name" element.
     * @param resRefName resource-env-ref-name name of a resource-env-ref
     * @return String corresponding to the "resource-env-ref-type" element in the
     *         "resource-env-ref" element with corresponding "resource-env-ref-name" element
     */
    public String getResourceEnvRef_resourceEnvRefType(String resRefName) {
        try{
            return getTextTrim(findPairedElement(
                getTopLevelElements("resource-env-ref"),
                "resource-env-ref-name", resRefName, "resource-env-ref-type"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a list of strings corresponding to
     * the "res-ref-name" elements in the "resource-ref" top-level elements.
     * @return list of strings corresponding to the "res-ref-name" elements in
     *          the "resource-ref" top-level elements
     */
    public String[] getResourceRef_resRefNames() {
        return collectionToStringArray(getTextTrim(getRootSubTagChildren(
                    "resource-ref", "res-ref-name")));
    }


    /**
     * Return String corresponding to the "description" element in the
     * "resource-ref" element with corresponding "res-ref-name" element.
     * @param resRefName description of a resource-ref
     * @return String corresponding to the "description" element in the
     *         "resource-ref" element with corresponding "res-ref-name" element
     */
    public String getResourceRef_description(String resRefName) {
        try {
            return getText(findPairedElement(getTopLevelElements("resource-ref"),
                    "res-ref-name", resRefName,"description"));
        } catch(NullPointerException e) {
            return null;
        }
    }


    /**
     * Return String corresponding to the "res-type" element in the
     * "resource-ref" element with corresponding "res-ref-name" element
     * @param resRefName res-ref-name name of a resource-ref
     * @return String corresponding to the "res-type" element in the
     *         "resource-ref" element with corresponding "res-ref-name" element
     */
    public String getResourceRef_resType(String resRefName) {
        try {
            return getTextTrim(findPairedElement(getTopLevelElements("resource-ref"),
                    "res-ref-name", resRefName, "res-type"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return String corresponding to the "res-auth" element in the
     * "resource-ref" element with corresponding "res-ref-name" element.
     * @param resRefName res-ref-name name of a resource-ref
     * @return String corresponding to the "res-auth" element in the
     *         "resource-ref" element with corresponding "res-ref-name" element
     */
    public String getResourceRef_resAuth(String resRefName) {
        try {
            return getTextTrim(findPairedElement(
                getTopLevelElements("resource-ref"),
                "res-ref-name", resRefName, "res-auth"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return String corresponding to the "res-sharing-scope" element in the
     * "resource-ref" element with corresponding "res-ref-name" element
     * @param resRefName res-ref-name name of a resource-ref
     * @return String corresponding to the "res-sharing-scope" element in the
     *         "resource-ref" element with corresponding "res-ref-name" element
     */
    public String getResourceRef_resSharingScope(String resRefName) {
        try {
            return getTextTrim(findPairedElement(getTopLevelElements("resource-ref"),
                    "res-ref-name", resRefName, "res-sharing-scope"));
        } catch (NullPointerException e){
            return null;
        }
    }


    /**
     * @return a List object containing the "security-constraint" top-level elements
     */
    public List getSecurityConstraints() {
        return getTopLevelElements("security-constraint");
    }


    /**
     * Return a String corresponding to the value of the "display-name"
     * child element of the given "security-constraint"
     * @return a String corresponding to the value of the "display-name"
     *         child element of the given "security-constraint"
     */
    public String getSecurityConstraint_displayName(Object constraint) {
        // Any argument that is not a JDOM Element, including null, yields null without touching
        // the document.
        if (!(constraint instanceof Element)) return null;
        try {
            return getChildTextTrim(constraint, "display-name");
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a collection of Strings corresponding to the values of the
     * "web-resource-name" child elements of the
     * "web-resource-collection" child elements of the given "security-constraint".
     * @param constraint security constraint associated with a web resource
     * @return a collection of Strings corresponding to the values of the
     *              "web-resource-name" child elements of the
     *              "web-resource-collection" child elements of the given "security-constraint"
     */
    public String[] getSecurityConstraint_webResourceCollection_webResourceNames(
            Object constraint) {
        if (!(constraint instanceof Element)) return EMPTY_STRING_ARRAY;
        List webResourceCollections = getChildren(constraint, "web-resource-collection");
        List webResourceNames = new ArrayList();
        Iterator wrcIt = webResourceCollections.iterator();
        while (wrcIt.hasNext()) {
            Object child = wrcIt.next();
            // A collection lacking web-resource-name contributes a null entry, so the result may
            // contain nulls.
            webResourceNames.add(getChildTextTrim(child, "web-resource-name"));
        }
        return (String[]) webResourceNames.toArray(new String[webResourceNames.size()]);
    }


    /**
     * Return a String corresponding to the value of the "description" child
     * element of the given pair of "security-constraint" and "web-resource-name"
     * @param constraint security constraint associated with a web resource
     * @param webResourceName name of a web resource
     * @return a String corresponding to the value of the "description" child
     *         element of the given pair of "security-constraint" and "web-resource-name"
     */
    public String getSecurityConstraint_webResourceCollection_description(
            Object constraint, String webResourceName) {
        if (!(constraint instanceof Element)) return null;
        try {
            Iterator wrcIt =
                    getChildren(constraint, "web-resource-collection").iterator();
            while (wrcIt.hasNext()) {
                Object webResource = wrcIt.next();
                String name =
                        getChildTextTrim(webResource, "web-resource-name");
                // Only the first collection with the matching name is used; a collection without a
                // name throws and the whole call returns null.
                if (name.equals(webResourceName)) {
                    return getChildText(webResource,"description");
                }
            }
            return null;
        } catch(NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String[] corresponding to the values of
     * the "url-pattern" child elements of the given pair of
     * "security-constraint" and "web-resource-name"
     * @param constraint security constraint associated with a web resource
     * @param webResourceName name of a web resource
     * @return a String[] corresponding to the values of
     *          the "url-pattern" child elements of the given pair of
     *          "security-constraint" and "web-resource-name"
     */
    public String[] getSecurityConstraint_webResourceCollection_urlPatterns(
            Object constraint, String webResourceName) {
        if (!(constraint instanceof Element)) return EMPTY_STRING_ARRAY;
        try {
            Iterator wrcIt =
                    getChildren(constraint, "web-resource-collection").iterator();
            while (wrcIt.hasNext()) {
                Object webResource = wrcIt.next();
                String name =
                        getChildTextTrim(webResource, "web-resource-name");
                if (name.equals(webResourceName)) {
                    // Returns the url-patterns of the first matching collection only, even if
                    // later ones share the name.
                    return collectionToStringArray(getTextTrim(getChildren(webResource,
                                "url-pattern")));
                }
            }
            return EMPTY_STRING_ARRAY;
        } catch (NullPointerException e) {
            return EMPTY_STRING_ARRAY;
        }
    }


    /**
     * Return a collection of Strings corresponding to the values of
     * the "http-method" child elements of the given pair of
     * "security-constraint" and "web-resource-name"
     * @param constraint security constraint associated with a web resource
     * @param webResourceName name of a web resource
     * @return a collection of Strings corresponding to the values of
     *              the "http-method" child elements of the given pair of
     *              "security-constraint" and "web-resource-name"
     */
    public String[] getSecurityConstraint_webResourceCollection_httpMethods(
            Object constraint, String webResourceName) {
        if (!(constraint instanceof Element)) return EMPTY_STRING_ARRAY;
        try {
            Iterator wrcIt =
                    getChildren(constraint, "web-resource-collection").iterator();
            while (wrcIt.hasNext()) {
                Object webResource = wrcIt.next();
                String name = getChildTextTrim(webResource, "web-resource-name");
                if (name.equals(webResourceName)) {
                    return collectionToStringArray(getTextTrim(getChildren(
                            webResource, "http-method")));
                }
            }
            return EMPTY_STRING_ARRAY;
        } catch (NullPointerException e) {
            return EMPTY_STRING_ARRAY;
        }
    }


    /**
     * Return String corresponding to the "description" element of the
     * "auth-constraint" element of the given "security-constraint" element,
     * or null if there is no "security-constraint".
     * @param constraint security constraint associated with a web resource
     * @return String corresponding to the "description" element of the
     *                    "auth-constraint" element of the given "security-constraint" element
     */
    public String getSecurityConstraint_authConstraint_description(Object constraint) {
        if (!(constraint instanceof Element)) return null;
        try {
            return getChildTextTrim(getChild(constraint,
                        "auth-constraint"), "description");
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a collection of "role-name" child elements of the
     * "auth-constraint" element of the given "security-constraint"
     * @param constraint security constraint associated with a web resource
     * @return a collection of "role-name" child elements of the
     *                "auth-constraint" element of the given "security-constraint"
     */
    public String[] getSecurityConstraint_authConstraint_roleNames(Object constraint) {
        if (!(constraint instanceof Element)) return EMPTY_STRING_ARRAY;
        try{
            return collectionToStringArray(getTextTrim(
                getChildren(getChild(constraint,"auth-constraint"), "role-name")));
        } catch (NullPointerException e){
            return EMPTY_STRING_ARRAY;
        }
    }


    /**
     * Return String corresponding to the "description" element of the
     * "user-data-constraint" element of the given "security-constraint" element,
     * or null if there is no "security-constraint".
     * @param constraint security constraint associated with a web resource
     * @return String corresponding to the "description" element of the
     *                   "user-data-constraint" element of the given "security-constraint" element,
     *                   or null if no "security-constraint"
     */
    public String getSecurityConstraint_userDataConstraint_description(Object constraint) {
        if (!(constraint instanceof Element)) return null;
        try {
            return getChildText(getChild(constraint,
                    "user-data-constraint"), "description");
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return String corresponding to the "transport-guarantee" element
     * of the "user-data-constraint" element of the given "security-constraint"
     * element, or null if no such "user-data-constraint".
     * @param constraint security constraint associated with a web resource
     * @return String corresponding to the "transport-guarantee" element
     * of the "user-data-constraint" element of the given "security-constraint"
     * element, or null if no such "user-data-constraint"
     */
    public String getSecurityConstraint_userDataConstraint_transportGuarantee(
            Object constraint) {
        if (!(constraint instanceof Element)) return null;
        try {
            return getChildTextTrim(
                    getChild(constraint, "user-data-constraint"), "transport-guarantee");
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "auth-method" child element of the
     * "login-config" top-level element.
     * @return a String corresponding to the "auth-method" child element of the
     *         "login-config" top-level element
     */
    public String getLoginConfig_authMethod() {
        try{
            return getChildTextTrim(getTopLevelElement("login-config"), "auth-method");
        } catch(NullPointerException e){
            return null;
        }
    }


    /**
     * Return a String corresponding to the "realm-name" child element of the
     * "login-config" top-level element.
     * @return a String corresponding to the "realm-name" child element of the
     *         "login-config" top-level element
     */
    public String getLoginConfig_realmName() {
        try{
            return getChildTextTrim(getTopLevelElement("login-config"),"realm-name");
        } catch (NullPointerException e){
            return null;
        }
    }


    /**
     * Return a String corresponding to the "form-login-page" child element of the
     * "form-login-config" child element of the
     * "login-config" top-level element.
     * @return a String corresponding to the "form-login-page" child element of the
     *         "form-login-config" child element of the
     *         "login-config" top-level element
     */
    public String getLoginConfig_formLoginConfig_formLoginPage() {
        try{
            return getChildTextTrim(getChild(
                getTopLevelElement("login-config"),"form-login-config"),"form-login-page");
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "form-error-page" child element of the
     * "form-login-config" child element of the
     * "login-config" top-level element.
     * @return a String corresponding to the "form-error-page" child element of the
     *         "form-login-config" child element of the
     *         "login-config" top-level element
     */
    public String getLoginConfig_formLoginConfig_formErrorPage() {
        try{
            return getChildTextTrim(getChild(getTopLevelElement(
                    "login-config"), "form-login-config"),"form-error-page");
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a list of the "role-name" elements for the top-level "security-role"
     * elements
     * @return a list of the "role-name" elements for the top-level "security-role"
     */
    public String[] getSecurityRole_roleNames() {
        return collectionToStringArray(
                getTextTrim(getRootSubTagChildren("security-role", "role-name")));
    }


    /**
     * Return String corresponding to the "description" element for the
     * "security-role" element with "role-name" element corresponding to given String
     * @param roleName description of a role name
     * @return String corresponding to the "description" element for the
     *         "security-role" element with "role-name" element corresponding to given String
     */
    public String getSecurityRole_description(String roleName) {
        try {
            return getText(findPairedElement(getTopLevelElements("security-role"),
                    "role-name", roleName, "description"));
        } catch (NullPointerException e){
            return null;
        }
    }


    /**
     * Return a list of the "env-entry-name" elements for the top-level "env-entry"
     * elements
     * @return a list of the "env-entry-name" elements for the top-level "env-entry"
     */
    public String[] getEnvEntry_envEntryNames() {
        return collectionToStringArray(getTextTrim(getRootSubTagChildren(
                    "env-entry", "env-entry-name")));
    }


    /**
     * Return a String corresponding to the "description" element in
     * the "env-entry" element with "env-entry-name" element corresponding to the
     * given String.
     * @param envEntryName description of an env entry name
     * @return a String corresponding to the "description" element in
     *         the "env-entry" element with "env-entry-name" element corresponding to the
     *         given String
     */
    public String getEnvEntry_description(String envEntryName) {
        try{
            return getText(findPairedElement(getTopLevelElements("env-entry"),
                    "env-entry-name", envEntryName, "description"));
        } catch(NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "env-entry-type" element in
     * the "env-entry" element with "env-entry-name" element corresponding to the
     * given String.
     * @param envEntryName name of a given env-entry
     * @return a String corresponding to the "env-entry-type" element in
     *         the "env-entry" element with "env-entry-name" element corresponding to the
     *         given String
     */
    public String getEnvEntry_envEntryType(String envEntryName) {
        try {
            return getTextTrim(findPairedElement(getTopLevelElements("env-entry"),
                    "env-entry-name", envEntryName, "env-entry-type"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "env-entry-value" element in
     * the "env-entry" element with "env-entry-name" element corresponding to the
     * given String.
     * @param envEntryName name of a given env-entry
     * @return a String corresponding to the "env-entry-value" element in
     *         the "env-entry" element with "env-entry-name" element corresponding to the
     *         given String
     */
    public String getEnvEntry_envEntryValue(String envEntryName) {
        try {
            return getTextTrim(findPairedElement(getTopLevelElements("env-entry"),
                    "env-entry-name", envEntryName, "env-entry-value"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a list of the "ejb-ref-name" elements for the top-level "ejb-ref"
     * elements
     * @return a list of the "ejb-ref-name" elements for the top-level "ejb-ref"
     */
    public String[] getEjbRef_ejbRefNames() {
        return collectionToStringArray(getTextTrim(getRootSubTagChildren(
                    "ejb-ref", "ejb-ref-name")));
    }


    /**
     * Return a String corresponding to the "description" element in
     * the "ejb-ref" element with "ejb-ref-name" element corresponding to the
     * given String.
     * @param ejbRefName description of an ejb reference
     * @return a String corresponding to the "description" element in
     *          the "ejb-ref" element with "ejb-ref-name" element corresponding to the
     *          given String.
     */
    public String getEjbRef_description(String ejbRefName) {
        try {
            return getText(findPairedElement(getTopLevelElements("ejb-ref"),
                    "ejb-ref-name", ejbRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "ejb-ref-type" element in
     * the "ejb-ref" element with "ejb-ref-name" element corresponding to the
     * given String.
     * @param ejbRefName name of an ejb-ref
     * @return a String corresponding to the "ejb-ref-type" element in
     *          the "ejb-ref" element with "ejb-ref-name" element corresponding to the
     *          given String
     */
    public String getEjbRef_ejbRefType(String ejbRefName) {
        try{
            return getTextTrim(findPairedElement(getTopLevelElements("ejb-ref"),
                    "ejb-ref-name", ejbRefName, "ejb-ref-type"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "home" expansion element in
     * the "ejb-ref" element with "ejb-ref-name" element corresponding to the given String.
     * @param ejbRefName name of an ejb-ref
     * @return a String corresponding to the "home" expansion element in
     *          the "ejb-ref" element with "ejb-ref-name" element corresponding
     *          to the given String
     */
    public String getEjbRef_home(String ejbRefName) {
        try{
            return getTextTrim(findPairedElement(getTopLevelElements("ejb-ref"),
                    "ejb-ref-name", ejbRefName, "home"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "remote" element in the
     * "ejb-ref" element with "ejb-ref-name" element corresponding to the
     * given String.
     * @param ejbRefName name of an ejb-ref
     * @return a String corresponding to the "remote" element in the
     *         "ejb-ref" element with "ejb-ref-name" element corresponding to the
     *         given String
     */
    public String getEjbRef_remote(String ejbRefName) {
        try{
            return getTextTrim(findPairedElement(getTopLevelElements("ejb-ref"),
                    "ejb-ref-name", ejbRefName, "remote"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Return a String corresponding to the "link" element in the
     * "ejb-ref" element with "ejb-ref-name" element corresponding to the
     * given String.
     * @param ejbRefName name of an ejb-ref
     * @return a String corresponding to the "link" element in the
     *         "ejb-ref" element with "ejb-ref-name" element corresponding to the
     *         given String
     */
    public String getEjbRef_link(String ejbRefName) {
        try{
            return getTextTrim(findPairedElement(getTopLevelElements("ejb-ref"),
                    "ejb-ref-name", ejbRefName, "ejb-link"));
        } catch (NullPointerException e) {
            return null;
        }
    }
    
    /**
     * @return all ejb-links within the ejb-refs
     */
     public String[] getEjbRef_links() {
        return collectionToStringArray(getTextTrim(getRootSubTagChildren(
                    "ejb-ref", "ejb-link")));
    }

    /**
     * Return a String corresponding to the "run-as" element in the
     * "ejb-ref" element with "ejb-ref-name" element corresponding to the
     * given String.
     * @param ejbRefName name of an ejb-ref
     * @return a String corresponding to the "run-as" element in the
     *         "ejb-ref" element with "ejb-ref-name" element corresponding to the
     *         given String
     */
    public String getEjbRef_runAs(String ejbRefName) {
        try{
            return getTextTrim(findPairedElement(getTopLevelElements("ejb-ref"),
                    "ejb-ref-name", ejbRefName, "run-as"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Return a list of the "ejb-ref-name" elements for the
     * top-level "ejb-local-ref" elements
     * @return a list of the "ejb-ref-name" elements for the
     * top-level "ejb-local-ref" elements
     */
    public String[] getEjbLocalRef_ejbRefNames() {
        return collectionToStringArray(getTextTrim(getRootSubTagChildren(
                    "ejb-local-ref", "ejb-ref-name")));
    }

    /**
     * Return a String corresponding to the "description" element in
     * the "ejb-local-ref" element with "ejb-ref-name" element corresponding
     * to the given String.
     * @param ejbRefName name of an ejb-ref
     * @return a String corresponding to the "description" element in
     * the "ejb-local-ref" element with "ejb-ref-name" element corresponding
     * to the given String.
     */
    public String getEjbLocalRef_description(String ejbRefName) {
        try {
            return getText(findPairedElement(getTopLevelElements("ejb-local-ref"),
                    "ejb-ref-name", ejbRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Return a String corresponding to the "ejb-ref-type" element in
     * the "ejb-local-ref" element with "ejb-ref-name" element corresponding
     * to the given String.
     * @param ejbRefName name of an ejb-local-ref
     * @return a String corresponding to the "ejb-ref-type" element in
     * the "ejb-local-ref" element with "ejb-ref-name" element corresponding
     * to the given String.
     */
    public String getEjbLocalRef_ejbRefType(String ejbRefName) {
        try{
            return getTextTrim(findPairedElement(getTopLevelElements("ejb-local-ref"),
                    "ejb-ref-name", ejbRefName, "ejb-ref-type"));
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Return a String corresponding to the "local-home" expansion
     * element in the "ejb-local-ref" element with "ejb-ref-name"
     * element corresponding to the given String.
     * @param ejbRefName name of an ejb-local-ref
     * @return a String corresponding to the "local-home" expansion element in
     * the "ejb-local-ref" element with "ejb-ref-name" element corresponding
     * to the given String.
     */
    public String getEjbLocalRef_localHome(String ejbRefName) {
        try{
            return getTextTrim(findPairedElement(getTopLevelElements("ejb-local-ref"),
                    "ejb-ref-name", ejbRefName, "local-home"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Return a String corresponding to the "local" element in the
     * "ejb-local-ref" element with "ejb-ref-name" element corresponding
     * to the given String.
     * @param ejbRefName name of an ejb-local-ref
     * @return a String corresponding to the "local" element in the
     * "ejb-local-ref" element with "ejb-ref-name" element corresponding
     * to the given String.
     */
    public String getEjbLocalRef_local(String ejbRefName) {
        try{
            return getTextTrim(findPairedElement(getTopLevelElements("ejb-local-ref"),
                    "ejb-ref-name", ejbRefName, "local"));
        } catch (NullPointerException e) {
            return null;
        }
    }

      /**
       * Return a String corresponding to the "link" element in the
       * "ejb-local-ref" element with "ejb-ref-name" element corresponding
       * to the given String.
       * @param ejbRefName name of an ejb-ref
       * @return a String corresponding to the "link" element in the
       *         "ejb-local-ref" element with "ejb-ref-name" element corresponding to the
       *         given String
       */
      public String getEjbLocalRef_link(String ejbRefName) {
          try{
              return getTextTrim(findPairedElement(getTopLevelElements("ejb-local-ref"),
                      "ejb-ref-name", ejbRefName, "ejb-link"));
          } catch (NullPointerException e) {
              return null;
          }
      }

      /**
       * @return all ejb-links within the ejb-refs
       */
       public String[] getEjbLocalRef_links() {
          // This reads ejb-link from the ejb-local-ref elements.
          return collectionToStringArray(getTextTrim(getRootSubTagChildren(
                      "ejb-local-ref", "ejb-link")));
      }

	/**
	 * Return a list of the "ejb-ref-name" elements for the
	 * top-level "ejb-local-ref" elements
	 * @param name unused
	 * @return a list of the "ejb-ref-name" elements for the
	 * top-level "ejb-local-ref" elements
	 */
	public String[] getEjbLocalRef_ejbRefNames(String name) {
		// The extra name argument is ignored; these overloads all delegate to the single-argument
		// form.
		return getEjbLocalRef_ejbRefNames();
	}

	/**
	 * Return a String corresponding to the "description" element in
	 * the "ejb-local-ref" element with "ejb-ref-name" element corresponding
	 * to the given String.
	 * @param name unused
	 * @param refName name of an ejb-local-ref
	 * @return a String corresponding to the "description" element in
	 * the "ejb-local-ref" element with "ejb-ref-name" element corresponding
	 * to the given String.
	 */
	public String getEjbLocalRef_description(String name,String refName) {
		return getEjbLocalRef_description(refName);
	}

	/**
	 * Return a String corresponding to the "ejb-ref-type" element in
	 * the "ejb-local-ref" element with "ejb-ref-name" element corresponding
	 * to the given String.
	 * @param name unused
	 * @param refName name of an ejb-local-ref
	 * @return a String corresponding to the "ejb-ref-type" element in
	 * the "ejb-local-ref" element with "ejb-ref-name" element corresponding
	 * to the given String.
	 */
	public String getEjbLocalRef_ejbRefType(String name,String refName) {
		return getEjbLocalRef_ejbRefType(refName);
	}

	/**
	 * Return a String corresponding to the "local-home" expansion
	 * element in the "ejb-local-ref" element with "ejb-ref-name"
	 * element corresponding to the given String.
	 * @param name unused
	 * @param refName name of an ejb-local-ref
	 * @return a String corresponding to the "local-home" expansion element in
	 * the "ejb-local-ref" element with "ejb-ref-name" element corresponding
	 * to the given String.
	 */
	public String getEjbLocalRef_localHome(String name, String refName) {
		return getEjbLocalRef_localHome(refName);
	}

	/**
	 * Return a String corresponding to the "local" element in the
	 * "ejb-local-ref" element with "ejb-ref-name" element corresponding
	 * to the given String.
	 * @param name unused
	 * @param refName name of an ejb-local-ref
	 * @return a String corresponding to the "local" element in the
	 * "ejb-local-ref" element with "ejb-ref-name" element corresponding
	 * to the given String.
	 */
	public String getEjbLocalRef_local(String name,String refName) {
		return getEjbLocalRef_local(refName);
	}

	/**
	 * Return a String corresponding to the "link" element in the
	 * "ejb-local-ref" element with "ejb-ref-name" element corresponding
	 * to the given String.
	 * @param name unused
	 * @param refName name of an ejb-local-ref
	 * @return a String corresponding to the "link" element in the
	 *         "ejb-local-ref" element with "ejb-ref-name" element corresponding to the
	 *         given String
	 */
	public String getEjbLocalRef_link(String name,String refName) {
		return getEjbLocalRef_link(refName);
	}

	/**
	 * @param name unused
	 * @return an empty array
	 */
	 public String[] getEjbLocalRef_links(String name) {
		// Always returns a new empty array regardless of the descriptor's contents.
		return new String[0];
	}

	/**
	 * Return a list of the "env-entry-name" elements for the top-level "env-entry"
	 * elements
	 * @param name unused
	 * @return a list of the "env-entry-name" elements for the top-level "env-entry"
	 * elements
	 */
	public String[] getEnvEntry_envEntryNames(String name) {
		return getEnvEntry_envEntryNames();
	}

	/**
	 * Return a String corresponding to the "description" element in
	 * the "env-entry" element with "env-entry-name" element corresponding to the
	 * given String.
	 * @param name unused
	 * @param envEntryName description of an env entry name
	 * @return a String corresponding to the "description" element in
	 *         the "env-entry" element with "env-entry-name" element corresponding to the
	 *         given String
	 */
	public String getEnvEntry_description(String name, String envEntryName) {
		return getEnvEntry_description(envEntryName);
	}

	/**
	 * Return a String corresponding to the "env-entry-type" element in
	 * the "env-entry" element with "env-entry-name" element corresponding to the
	 * given String.
	 * @param name unused
	 * @param envEntryName name of a given env-entry
	 * @return a String corresponding to the "env-entry-type" element in
	 *         the "env-entry" element with "env-entry-name" element corresponding to the
	 *         given String
	 */
	public String getEnvEntry_envEntryType(String name, String envEntryName) {
		return getEnvEntry_envEntryType(envEntryName);
	}

	/**
	 * Return a String corresponding to the "env-entry-value" element in
	 * the "env-entry" element with "env-entry-name" element corresponding to the
	 * given String.
	 * @param name unused
	 * @param envEntryName name of a given env-entry
	 * @return a String corresponding to the "env-entry-value" element in
	 *         the "env-entry" element with "env-entry-name" element corresponding to the
	 *         given String
	 */
	public String getEnvEntry_envEntryValue(String name, String envEntryName) {
		return getEnvEntry_envEntryValue(envEntryName);
	}

	/**
	 * Return a list of the "ejb-ref-name" elements for the top-level "ejb-ref"
	 * elements
	 * @param name unused
	 * @return a list of the "ejb-ref-name" elements for the top-level "ejb-ref"
	 */
	public String[] getEjbRef_ejbRefNames(String name) {
		return getEjbRef_ejbRefNames();
	}

	/**
	 * Return a String corresponding to the "description" element in
	 * the "ejb-ref" element with "ejb-ref-name" element corresponding to the
	 * given String.
	 * @param name unused
	 * @param ejbRefName description of an ejb reference
	 * @return a String corresponding to the "description" element in
	 *          the "ejb-ref" element with "ejb-ref-name" element corresponding to the
	 *          given String.
	 */
	public String getEjbRef_description(String name, String ejbRefName) {
		return getEjbRef_description(ejbRefName);
	}

	/**
	 * Return a String corresponding to the "ejb-ref-type" element in
	 * the "ejb-ref" element with "ejb-ref-name" element corresponding to the
	 * given String.
	 * @param name unused
	 * @param ejbRefName name of an ejb-ref
	 * @return a String corresponding to the "ejb-ref-type" element in
	 *          the "ejb-ref" element with "ejb-ref-name" element corresponding to the
	 *          given String
	 */
	public String getEjbRef_ejbRefType(String name, String ejbRefName) {
		return getEjbRef_ejbRefType(ejbRefName);
	}

	/**
	 * Return a String corresponding to the "home" expansion element in
	 * the "ejb-ref" element with "ejb-ref-name" element corresponding to the given String.
	 * @param name unused
	 * @param ejbRefName name of an ejb-ref
	 * @return a String corresponding to the "home" expansion element in
	 *          the "ejb-ref" element with "ejb-ref-name" element corresponding
	 *          to the given String
	 */
	public String getEjbRef_home(String name, String ejbRefName) {
		return getEjbRef_home(ejbRefName);
	}

	/**
	 * Return a String corresponding to the "remote" element in the
	 * "ejb-ref" element with "ejb-ref-name" element corresponding to the
	 * given String.
	 * @param name unused
	 * @param ejbRefName name of an ejb-ref
	 * @return a String corresponding to the "remote" element in the
	 *         "ejb-ref" element with "ejb-ref-name" element corresponding to the
	 *         given String
	 */
	public String getEjbRef_remote(String name, String ejbRefName) {
		return getEjbRef_remote(ejbRefName);
	}

	/**
	 * Return a String corresponding to the "link" element in the
	 * "ejb-ref" element with "ejb-ref-name" element corresponding to the
	 * given String.
	 * @param name unused
	 * @param ejbRefName name of an ejb-ref
	 * @return a String corresponding to the "link" element in the
	 * "ejb-ref" element with "ejb-ref-name" element corresponding to the
	 * given String.
	 */
	public String getEjbRef_link(String name, String ejbRefName) {
		return getEjbRef_link(ejbRefName);
	}

	/**
	 * Return all ejb-links within the ejb-refs
	 * @param name unused
	 * @return all ejb-links within the ejb-refs
	 */
	 public String[] getEjbRef_links(String name) {
		return getEjbRef_links();
	}

	/**
	 * Return a list containing the "res-ref-name" elements of the
	 * top-level "resource-ref" elements.
	 * @param name unused
	 * @return list containing the "res-ref-name" elements of
	 * the top-level "resource-ref" elements
	 */
	public String[] getResourceRef_resRefNames(String name) {
		return getResourceRef_resRefNames();
	}

	/**
	 * Return String corresponding to the "description"
	 * element in the "resource-ref" element with corresponding
	 * "res-ref-name" element.
	 * @param name unused
	 * @param resRefName description of a resource ref name
	 * @return String corresponding to the "description" element in the
	 * "resource-ref" element with corresponding "res-ref-name" element
	 */
	public String getResourceRef_description(String name, String resRefName) {
		return getResourceRef_description(resRefName);
	}

	/**
	 * Return String corresponding to the "res-type"
	 * element in the "resource-ref" element with
	 * corresponding "res-ref-name" element.
	 * @param name unused
	 * @param resRefName name of a given resource ref name
	 * @return String corresponding to the "res-type" element
	 * in the "resource-ref" element with corresponding "res-ref-name" element
	 */
	public String getResourceRef_resType(String name, String resRefName) {
		return getResourceRef_resType(resRefName);
	}

	/**
	 * Return String corresponding to the "res-auth"
	 * element in the "resource-ref" element with
	 * corresponding "res-ref-name" element.
	 * @param name unused
	 * @param resRefName name of a given resource ref name
	 * @return String corresponding to the "res-auth" element
	 * in the "resource-ref" element with corresponding "res-ref-name" element
	 */
	public String getResourceRef_resAuth(String name, String resRefName) {
		return getResourceRef_resAuth(resRefName);
	}

	/**
	 * Return String corresponding to the "res-sharing-scope"
	 * element in the "resource-ref" element with corresponding
	 * "res-ref-name" element.
	 * @param name unused
	 * @param resRefName name of a given resource ref name
	 * @return String corresponding to the "res-sharing-scope"
	 * element in the "resource-ref" element with corresponding
	 * "res-ref-name" element
	 */
	public String getResourceRef_resSharingScope(String name, String resRefName) {
		return getResourceRef_resSharingScope(resRefName);
	}

	/**
	 * Return a list of the "resource-env-ref-name" elements for the
	 * top-level "resource-env-ref" elements
	 * @param name unused
	 * @return a list of the "resource-env-ref-name" elements for the
	 * top-level "resource-env-ref" elements
	 */
	public String[] getResourceEnvRef_resourceEnvRefNames(String name) {
		return getResourceEnvRef_resourceEnvRefNames();
	}

	/**
	 * Return String corresponding to the "description"
	 * element in the "resource-env-ref" element with corresponding
	 * "resource-env-ref-name" element.
	 * @param name unused
	 * @param resRefName description of a resource-env-ref-name
	 * @return String corresponding to the "description" element in the
	 * "resource-env-ref" element with corresponding "resource-env-ref-name"
	 *  element
	 */
	public String getResourceEnvRef_description(String name, String resRefName) {
		return getResourceEnvRef_description(resRefName);
	}

	/**
	 * Return String corresponding to the "resource-env-ref-type" element
	 * in the "resource-env-ref" element with corresponding
	 * "resource-env-ref-name" element.
	 * @param name unused
	 * @param resRefName resource-env-ref-name name of a resource-env-ref
	 * @return String corresponding to the "resource-env-ref-type" element in
	 *  the "resource-env-ref" element with corresponding "resource-env-ref-name"
	 *  element
	 */
	public String getResourceEnvRef_resourceEnvRefType(String name, String resRefName) {
		return getResourceEnvRef_resourceEnvRefType(resRefName);
	}
	
	/**
	 * Return true if the "login-config" top-level element has an
	 * "auth-method" child tag and/or a "realm-name" child tag.
	 * @return true if the "login-config" top-level element has an
	 * "auth-method" child tag and/or a "realm-name" child tag.
	 */
	public boolean isLoginConfigPresent() {
		// Either child alone is enough; form-login-config by itself does not count.
		return ((getLoginConfig_authMethod() != null)
				|| (getLoginConfig_realmName() != null));
	}

	/**
	 * Return true if the given String corresponds to a "servlet-name"
	 * element that has a "jsp-file" child element.
	 * @param servletName servlet-name
	 * @return true if the given String corresponds to a "servlet-name"
	 * element that has a "jsp-file" child element
	 */
	public boolean isJsp(String servletName) {
		Object element =
				findPairedElement(getTopLevelElements("servlet"),
					"servlet-name", servletName, "jsp-file");
		// Only checks existence of a jsp-file element; an empty one still makes this true.
		return element != null;
	}

	/**
	 * Get the file name of the servlet
	 * @param servletName servletName to look for
	 * @return a String that is the file name for the servlet
	 *                      null if no servlet of given name can be found.
	 */
	public String getServlet_JSPFileName(String servletName) {
		try {
			return getTextTrim(findPairedElement(
					getTopLevelElements("servlet"),
					"servlet-name", servletName, "jsp-file"));
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * Returns true if the given Constraint contains an Auth-Constraint.
	 * This method should be used prior to using the following:
	 * getSecurityConstraint_authConstraint_description
	 * getSecurityConstraint_authConstraint_roleNames
	 * @param secConstraint Security Constraint
	 */
	public boolean hasSecurityConstraint_authConstraint(Object secConstraint){
		if (!(secConstraint instanceof Element))
		        return false;
		// The auth-constraint must be an Element for the check to pass; anything else, including
		// null, gives false.
		Object sc = this.getChild(secConstraint,"auth-constraint");
		if(sc instanceof Element){
			try{
				((Element)sc).getName();
			}
			catch(Throwable the){
				return false;
			}
			return true;
		}
		return false;
	}
}
