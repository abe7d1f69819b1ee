/*
 * Models a web application deployment descriptor (web.xml) and answers questions about its
 * contents by walking the parsed XML tree with lookup helpers inherited from ModuleArchiveDD. Most
 * getters follow one pattern: select the top-level elements of one kind, find the one whose key
 * child (for example servlet-name) matches the argument, then read the text of a sibling child; a
 * NullPointerException anywhere in that chain becomes a null or empty-array result. Name-listing
 * getters return every key value in document order, and the paired getters then take one of those
 * names. getMimeTypeFromUrl is the only method with mutable per-instance state: it fills a shared
 * extension cache from this descriptor first and, at most once, from a bundled mime-types.xml.
 * Two-argument variants accept an EJB name only to match the shape of other module descriptors and
 * delegate to the one-argument forms.
 */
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

/*
 * A class to represent the contents and structure or a WEB-INF.web.xml WAR
 * deployment descriptor.
 */
public final class WarArchiveDD extends ModuleArchiveDD
{
    /*
     * Public object constructors
     */
    public WarArchiveDD() throws ArchiveDDException
    {
        // Defaults to a validating parser, so an empty descriptor built this way validates any
        // content loaded into it later.
        this(true);
    }

    public WarArchiveDD(boolean validating) throws ArchiveDDException
    {
        // The flag is passed unchanged to the superclass; getMimeTypeFromUrl builds a
        // non-validating instance this way to read the bundled mime-types.xml.
        super(validating);
    }

    public WarArchiveDD(String xmlFilePath) throws ArchiveDDException
    {
        // The path is handed to the superclass constructor, which reads and parses the descriptor,
        // so every getter below works on that parsed tree.
        super(xmlFilePath);
    }

    public WarArchiveDD(InputStream instream) throws ArchiveDDException
    {
        // Same as the path form, but the superclass reads the descriptor from the given stream.
        super(instream);
    }


    /*
     * Utilities of a particular type
     */
    public boolean isLoginConfigPresent()
    {
        // we expect that the auth-method at least will be specified within the
        // login-config element, but may not be too stringent on this
        return (getLoginConfig_authMethod() != null || getLoginConfig_realmName() != null);
    }

    /**
     * A servlet counts as a JSP when its servlet element has a jsp-file child; a
     * servlet-class-only entry, or a name with no servlet element, gives false.
     */
    public boolean isJsp(String servletName)
    {
        return (findPairedElement(getTopLevelElements("servlet"), "servlet-name", servletName, "jsp-file") != null);
    }

    /**
     * Performs the same lookup as getServlet_jspFile, returning the trimmed jsp-file text of the
     * named servlet, or null if either the servlet or its jsp-file is absent.
     */
    public String getServlet_JSPFileName(String servletName)
    {
        try{
            return getTextTrim(findPairedElement(getTopLevelElements("servlet"), "servlet-name", servletName, "jsp-file"));
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Linear scan over the declared servlet names; equals is called on each declared name, so a
     * null argument simply never matches and yields false.
     */
    public boolean validServlet(String servletName)
    {
        String[] servletNames = getServlet_servletNames();
        for(int i = 0; i < servletNames.length; i++){
            if(servletNames[i].equals(servletName))
                return true;
        }
        return false;
    }

    /**
     * Builds the servlet start-up order: only servlets that declare load-on-startup appear in the
     * result, sorted by that value and then by position in the descriptor.
     */
    public String[] getServlet_servletNames_inOrder()
    {
        String[] servletNames = getServlet_servletNames();

        // ordered by load-on-startup value first, then by declaration position
        TreeMap collectMap = new TreeMap();
        // Declared but not read anywhere in this method.
        int exemptCount = 0;
        for(int i = 0; i < servletNames.length; i++){
            // try to process the load-on startup value as a string that is formatted as an Integer
            String value = getServlet_loadOnStartup(servletNames[i]);
            // A servlet without a load-on-startup element is not put in the map, so it is left out
            // of the returned array altogether.
            if(value != null){
                int start = 0;
                try{
                    // Text such as "abc" or "1.5" fails to parse and falls into the catch, giving
                    // the value -2.
                    start = new Integer(value).intValue();
                }catch(Exception e){
                    // force to a value that will cause the servlet to be started last, ie assume -1 level
                    start = -2;
                }
                // Packs the start value into the high bits and the declaration index into the low
                // 16 bits so one Integer key sorts by both; for example start 1 at index 3 gives
                // 65539, and start 0 at index 7 gives 7, so the second sorts first. A start of -2
                // gives -131072 plus the index, which sorts ahead of every non-negative key. Keys
                // stay distinct and correctly ordered only while the index is below 65536 and the
                // start value fits in the upper bits.
                collectMap.put(new Integer( ( start << 16 ) | i ), servletNames[i]);
            }
        }
        // TreeMap values come back in ascending key order, which is the load-on-startup order
        // described above.
        return (String[])collectMap.values().toArray(new String[collectMap.size()]);
    }

    /*
     * Methods to provide access to specific simple sets of content
     */
    public String getMimeTypeFromUrl(String url)
    {
        // find the file name within the url
        int slashLoc = url.lastIndexOf('/');
        // Only the last dot matters, so "/a/b.tar.gz" yields the extension "gz".
        int dotLoc = url.lastIndexOf('.');
        // Returns the fallback type when no dot follows the last slash, e.g. "/docs.v1/readme"
        // (slash 8, dot 5) or a URL with neither character (both -1); a null URL throws here.
        if(slashLoc >= dotLoc){
            return DEFAULT_MIME_TYPE;
        }
        // For "/img/logo.png" the slash is at 4 and the dot at 9, so the extension is "png";
        // matching is exact and case-sensitive because it is a Hashtable String key.
        String extension = url.substring(dotLoc + 1);

        // see whether we already have a reference to it
        String answer = (String)mimeTypesByExtension.get(extension);
        // The cache holds both this descriptor's own mappings and any loaded defaults, so repeat
        // lookups skip the XML search.
        if(answer != null){
            return answer;
        }else{
            // attempt to read it out of the deployment descriptor, if it is here then it has been specifically
            // configured as such i.e. is not a fallback.
            answer = getMimeMapping_mimeType(extension);
            // A mapping declared in this descriptor is cached and wins over any default entry for
            // the same extension.
            if(answer != null){
                mimeTypesByExtension.put(extension, answer);
            }else{
                // attempt to read it from the default mime-types.xml file
                if(loadMimeDefaults){
                    // Any failure while locating or parsing the defaults is swallowed; because the
                    // flag is cleared first, a failed load is not retried, and the method then
                    // returns whatever the cache holds, which is null for an unmapped extension,
                    // not the fallback type.
                    try {
                        // make sure we only attempt to load it once
                        loadMimeDefaults = false;
                        // prefer a possibly user-customised mime-types.xml found under etc/domains,
                        // otherwise fall back to the default one in the same package as this class
                        InputStream inputStream = null;
                        // Several class path entries may carry a file of this name; the loop keeps
                        // the first one whose URL contains "etc/domains" and ignores the rest.
                        Enumeration resources = getClass().getClassLoader().getResources("mime-types.xml");
                        while(resources.hasMoreElements()){
                            URL url_ = (URL)resources.nextElement();
                            // The match is a plain substring test on the full URL string.
                            if(url_.toString().indexOf("etc/domains") != -1){
                                inputStream = url_.openStream();
                                break;
                            }
                        }
                        // if not loaded by that point, load from this package
                        if(inputStream == null){
                            // Resolved relative to this class's package; if that resource is also
                            // missing the stream is null and the failure surfaces in the load
                            // below.
                            inputStream = WarArchiveDD.class.getResourceAsStream("mime-types.xml");
                        }
                        // by this point we should have an input stream from which to load the configured mime types
                        WarArchiveDD logWar = new WarArchiveDD(false);
                        logWar.refresh(inputStream);
                        String[] extensions = logWar.getMimeMapping_extensions();
                        for(int j = 0; j < extensions.length; j++){
                            // test to see what type we have configured
                            String installedType = logWar.getMimeMapping_mimeType(extensions[j]);
                            // Defaults are cached only for extensions this descriptor does not map
                            // itself, which keeps declared mappings authoritative even after the
                            // bulk load; the null check also avoids putting a null value into the
                            // Hashtable.
                            if(installedType != null && getMimeMapping_mimeType(extensions[j]) == null){
                                mimeTypesByExtension.put(extensions[j], installedType);
                            }
                        }
                    } catch (Exception e) {
                        // ignore all and continue to use the default structures
                    }
                }
            }
        }
        // check again in case it was read within the section above
        return (String)mimeTypesByExtension.get(extension);
    }

    /**
     * Returns the text of the distributable element, or null when it is absent and the lookup
     * throws NullPointerException.
     */
    public String getDistributable()
    {
        try{
            return getTopLevelElementText("distributable");
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Lists the param-name of every context-param in document order; duplicates are kept as they
     * appear.
     */
    public String[] getContextParam_paramNames()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("context-param", "param-name")
            )
        );
    }

    /**
     * Finds the context-param whose param-name equals the argument and returns its trimmed
     * param-value.
     */
    public String getContextParam_paramValue(String paramName)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("context-param"), "param-name", paramName, "param-value"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Same lookup as the value getter, but the description is read with getText where the other
     * lookups use getTextTrim.
     */
    public String getContextParam_description(String paramName)
    {
        try{
            return getText(
                findPairedElement(
                    getTopLevelElements("context-param"), "param-name", paramName, "description"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Lists every filter-name declared under a filter element, in document order.
     */
    public String[] getFilter_filterNames()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("filter", "filter-name")
            )
        );
    }

    /**
     * Reads icon/small-icon of the named filter; a missing filter or icon element ends in the
     * catch and yields null.
     */
    public String getFilter_icon_smallIcon(String filterName)
    {
        try{
            return getTextTrim(
                getChild(
                    findPairedElement(
                        getTopLevelElements("filter"), "filter-name", filterName, "icon"
                    ), "small-icon"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Same path as the small-icon lookup but reads large-icon.
     */
    public String getFilter_icon_largeIcon(String filterName)
    {
        try{
            return getTextTrim(
                getChild(
                    findPairedElement(
                        getTopLevelElements("filter"), "filter-name", filterName, "icon"
                    ), "large-icon"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Trimmed display-name of the named filter, or null.
     */
    public String getFilter_displayName(String filterName)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("filter"), "filter-name", filterName, "display-name"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Description of the named filter, read with getText rather than getTextTrim.
     */
    public String getFilter_description(String filterName)
    {
        try{
            return getText(
                findPairedElement(
                    getTopLevelElements("filter"), "filter-name", filterName, "description"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Trimmed filter-class of the named filter, or null when the filter or class element is
     * absent.
     */
    public String getFilter_filterClass(String filterName)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("filter"), "filter-name", filterName, "filter-class"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Collects the param-name of each init-param under the named filter; unlike the single-value
     * lookups there is no catch here.
     */
    public String[] getFilter_initParam_paramNames(String filterName)
    {
        return collectionToStringArray(
            getChildTextTrim(
                findPairedElements(
                    getTopLevelElements("filter"), "filter-name", filterName, "init-param"
                ),
            "param-name")
        );
    }

    /**
     * The init-param list of the named filter is searched for the entry keyed by paramName, and
     * its trimmed param-value is returned.
     */
    public String getFilter_initParam_paramValue(String filterName, String paramName)
    {
        List filterElements = findPairedElements(getTopLevelElements("filter"), "filter-name", filterName, "init-param");
        // this could be null if the search fails to find anything
        if(filterElements == null){
            return null;
        }else{
            try{
                return getChildTextTrim(getElementForKey(filterElements, "param-name", paramName), "param-value");
            }catch(NullPointerException e){
                return null;
            }
        }
    }

    /**
     * Same two-step search as the value lookup, returning the init-param's description via
     * getChildText.
     */
    public String getFilter_initParam_description(String filterName, String paramName)
    {
        List filterElements = findPairedElements(getTopLevelElements("filter"), "filter-name", filterName, "init-param");
        // this could be null if the search fails to find anything
        if(filterElements == null){
            return null;
        }else{
            try{
                return getChildText(getElementForKey(filterElements, "param-name", paramName), "description");
            }catch(NullPointerException e){
                return null;
            }
        }
    }

    /**
     * Filter names from filter-mapping elements; a filter mapped more than once appears once per
     * mapping.
     */
    public String[] getFilterMapping_filterNames()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("filter-mapping", "filter-name")
            )
        );
    }

    /**
     * Only the first filter-mapping for the filter is consulted, so additional url-patterns or
     * mappings for the same filter are not reported here; getFilterMappings returns all of them.
     */
    public String getFilterMapping_urlPattern(String filterName)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("filter-mapping"), "filter-name", filterName, "url-pattern"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Trimmed servlet-name of the first filter-mapping for the filter, or null for a URL-pattern
     * mapping.
     */
    public String getFilterMapping_servletName(String filterName)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("filter-mapping"), "filter-name", filterName, "servlet-name"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Returns one FilterMapping per filter-mapping element, in document order, including repeated
     * mappings of the same filter.
     */
    public FilterMapping[] getFilterMappings()
    {
        List list = new ArrayList();
        Iterator i = getTopLevelElements("filter-mapping").iterator();
        while(i.hasNext()){
            Element element = (Element)i.next();
            String servletName = element.getChildTextTrim("servlet-name");
            // A mapping without servlet-name is treated as URL based and carries only the
            // url-pattern; a mapping with servlet-name carries only the servlet name, and any
            // url-pattern beside it is dropped.
            if(servletName == null){
                list.add(
                    new FilterMapping(
                        element.getChildTextTrim("filter-name"),
                        null,
                        element.getChildTextTrim("url-pattern")
                    )
                );
            }else{
                list.add(
                    new FilterMapping(
                        element.getChildTextTrim("filter-name"),
                        servletName,
                        null
                    )
                );
            }
        }
        // The array is sized from the list, so an empty descriptor yields a zero-length array.
        return (FilterMapping[])list.toArray(new FilterMapping[list.size()]);
    }

    /**
     * Listener class names in declaration order.
     */
    public String[] getListener_listenerClasses()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("listener", "listener-class")
            )
        );
    }

    /**
     * Every servlet-name under servlet elements, in document order; validServlet and
     * getServlet_servletNames_inOrder both start from this list.
     */
    public String[] getServlet_servletNames()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("servlet", "servlet-name")
            )
        );
    }

    /**
     * Reads icon/small-icon of the named servlet, or null when any step is missing.
     */
    public String getServlet_icon_smallIcon(String servletName)
    {
        try{
            return getTextTrim(
                getChild(
                    findPairedElement(
                        getTopLevelElements("servlet"), "servlet-name", servletName, "icon"
                    ), "small-icon"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    public String getServlet_icon_largeIcon(String servletName)
    {
        try{
            return getTextTrim(
                getChild(
                    findPairedElement(
                        getTopLevelElements("servlet"), "servlet-name", servletName, "icon"
                    ), "large-icon"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Trimmed display-name of the named servlet, or null.
     */
    public String getServlet_displayName(String servletName)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("servlet"), "servlet-name", servletName, "display-name"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Servlet description read with getText instead of getTextTrim.
     */
    public String getServlet_description(String servletName)
    {
        try{
            return getText(
                findPairedElement(
                    getTopLevelElements("servlet"), "servlet-name", servletName, "description"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }
    /*
     * NOTE: This field should identify the fully qualified class name of the public servlet implementation
     * therefore all / characters must be converted to . characters with a replace() so that it conforms to
     * a normal class naming convention.
     */
    public String getServlet_servletClass(String servletName)
    {
        // If servlet-class text is null, as for a JSP-only servlet, calling replace on it throws
        // and the catch turns that into a null result; "com/acme/Foo" becomes "com.acme.Foo".
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("servlet"), "servlet-name", servletName, "servlet-class"
                )
            ).replace('/','.');
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Returns the trimmed jsp-file of the named servlet; isJsp tests the same element for
     * presence.
     */
    public String getServlet_jspFile(String servletName)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("servlet"), "servlet-name", servletName, "jsp-file"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * The null check returns the shared empty array when the servlet has no init-param elements,
     * so callers can loop over the result without a null test.
     */
    public String[] getServlet_initParam_paramNames(String servletName)
    {
        List servletElements = findPairedElements(getTopLevelElements("servlet"), "servlet-name", servletName, "init-param");
        if(servletElements == null){
            return EMPTY_STRING_ARRAY;
        }
        return collectionToStringArray(
            getTextTrim(
            getSubTagChildren(servletElements, "param-name")
            )
        );
    }

    /**
     * A null list from the search is passed on to getElementForKey; any resulting
     * NullPointerException is caught and reported as null.
     */
    public String getServlet_initParam_paramValue(String servletName, String paramName)
    {
        List servletElements = findPairedElements(getTopLevelElements("servlet"), "servlet-name", servletName, "init-param");
        try{
            return getChildTextTrim(getElementForKey(servletElements, "param-name", paramName), "param-value");
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Finds the init-param keyed by paramName under the named servlet and returns its description
     * text.
     */
    public String getServlet_initParam_description(String servletName, String paramName)
    {
        try{
            return getChildText(
                getElementForKey(
                    findPairedElements(getTopLevelElements("servlet"), "servlet-name", servletName, "init-param"),
                    "param-name", paramName
                ), "description"
            );
        }catch(NullPointerException e){
            return null;
        }
    }
    /*
     * This may be null if it is not found.
     */
    public String getServlet_loadOnStartup(String servletName)
    {
        // The value is returned as text and is parsed only by getServlet_servletNames_inOrder.
        try{
            return getTextTrim(
                findPairedElement(getTopLevelElements("servlet"), "servlet-name", servletName, "load-on-startup")
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Role names of every security-role-ref under the named servlet, or the shared empty array
     * when it has none.
     */
    public String[] getServlet_securityRoleRef_roleNames(String servletName)
    {
        List servletElements = findPairedElements(getTopLevelElements("servlet"), "servlet-name", servletName, "security-role-ref");
        if(servletElements == null){
            return EMPTY_STRING_ARRAY;
        }
        return collectionToStringArray(
            getTextTrim(
            getSubTagChildren(servletElements, "role-name")
            )
        );
    }

    /**
     * Finds the security-role-ref with matching role-name under the servlet and returns its
     * description; any missing step gives null.
     */
    public String getServlet_securityRoleRef_description(String servletName, String roleName)
    {
        try{
            List servletElements = findPairedElements(getTopLevelElements("servlet"), "servlet-name", servletName, "security-role-ref");
            return getChildText(
                getElementForKey(
                    servletElements,
                    "role-name", roleName
                ), "description"
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Same search as the description lookup, returning the trimmed role-link that maps the
     * referenced role to a declared security role.
     */
    public String getServlet_securityRoleRef_roleLink(String servletName, String roleName)
    {
        try{
            List servletElements = findPairedElements(getTopLevelElements("servlet"), "servlet-name", servletName, "security-role-ref");
            return getChildTextTrim(
                getElementForKey(
                    servletElements,
                    "role-name", roleName
                ), "role-link"
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /*
     * Returns the sorted, distinct names of the servlets that have a servlet-mapping
     */
    public String[] getServletMapping_servletNames()
    {
        // Wrapping the trimmed names in a TreeSet drops duplicates and sorts them in natural
        // String order, so getServletMappings processes servlets alphabetically.
        return collectionToStringArray(new TreeSet(
            getTextTrim(
                getRootSubTagChildren("servlet-mapping", "servlet-name")
            )
        ));
    }

	/*
	 * Returns all the url patterns for the specified servlet name
	 */
	public String[] getServletMapping_urlPattern(String servletName)
	{
		// Scans every servlet-mapping and keeps each one whose servlet-name matches, so a servlet
		// mapped several times yields several patterns in document order.
		ArrayList al = new ArrayList();
		Iterator i = getTopLevelElements("servlet-mapping").iterator();
        while(i.hasNext()){
            Object object = i.next();
			// equals is invoked on the descriptor value, so a null servletName argument matches
			// nothing.
			if (getChildTextTrim(object, "servlet-name").equals(servletName)) {
				getChildText(object, "url-pattern");
				al.add(getChildTextTrim(object, "url-pattern"));	
			}
		}

        // An unmapped servlet yields an empty array rather than null.
        return collectionToStringArray(al);

	}

    /**
     * Builds a url-pattern to servlet-name map covering every servlet-mapping in the descriptor.
     */
    public Map getServletMappings()
    {
        // create the map to be populated
        Map map = new HashMap();
        // get all of the servlets that have mappings configured
        String[] servlets = getServletMapping_servletNames();
        // for each of those, get its map points and add these mappings to the table
        for(int i = 0; i < servlets.length; i++){
            String[] urlPattern = getServletMapping_urlPattern(servlets[i]);
            for(int j = 0; j < urlPattern.length; j++){
                // If two servlets share a pattern, the servlet whose name sorts later overwrites
                // the earlier entry, because names arrive in TreeSet order; e.g. "/x" mapped by
                // both "alpha" and "beta" ends up pointing at "beta".
                map.put(urlPattern[j], servlets[i]);
            }
        }
        return map;
    }

    /**
     * Returns the session-timeout text unparsed; null when session-config or its timeout child is
     * missing.
     */
    public String getSessionConfig_sessionTimeout()
    {
        try{
            return getChildTextTrim(
				getTopLevelElement("session-config"),
                "session-timeout"
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Extensions listed in mime-mapping elements; getMimeTypeFromUrl uses this on the defaults
     * descriptor to walk all of its entries.
     */
    public String[] getMimeMapping_extensions()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("mime-mapping", "extension")
            )
        );
    }

    /**
     * Exact match on the extension text, returning the paired trimmed mime-type or null.
     */
    public String getMimeMapping_mimeType(String extension)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("mime-mapping"), "extension", extension, "mime-type"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Welcome files in declaration order; a NullPointerException during collection gives the
     * shared empty array instead of null.
     */
    public String[] getWelcomeFileList_welcomeFiles()
    {
        try{
            return collectionToStringArray(
                getTextTrim(
                    getRootSubTagChildren("welcome-file-list", "welcome-file")
                )
            );
        }catch(NullPointerException e){
            return EMPTY_STRING_ARRAY;
        }
    }

    /**
     * Error codes of all error-page elements; pages keyed by exception-type contribute nothing
     * here.
     */
    public String[] getErrorPage_errorCodes()
    {
        try{
            return collectionToStringArray(
                getTextTrim(
                    getRootSubTagChildren("error-page", "error-code")
                )
            );
        }catch(NullPointerException e){
            return EMPTY_STRING_ARRAY;
        }
    }

    /**
     * Exception types of all error-page elements; the counterpart of the error-code list.
     */
    public String[] getErrorPage_exceptionTypes()
    {
        try{
            return collectionToStringArray(
                getTextTrim(
                    getRootSubTagChildren("error-page", "exception-type")
                )
            );
        }catch(NullPointerException e){
            return EMPTY_STRING_ARRAY;
        }
    }

    /**
     * Location of the first error-page whose error-code equals the argument, compared as text, so
     * "404" must match exactly.
     */
    public String getErrorPage_errorCode_location(String errorCode)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("error-page"), "error-code", errorCode, "location"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Location of the first error-page keyed by the given exception type, or null.
     */
    public String getErrorPage_exceptionType_location(String exceptionType)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("error-page"), "exception-type", exceptionType, "location"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Taglib URIs declared directly under the root.
     */
    public String[] getTaglib_taglibUris()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("taglib", "taglib-uri")
            )
        );
    }

    /**
     * Location paired with the given taglib-uri, or null when the URI is not declared.
     */
    public String getTaglib_taglibLocation(String uri)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("taglib"), "taglib-uri", uri, "taglib-location"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Names of resource-env-ref entries, used as keys by the two lookups that follow.
     */
    public String[] getResourceEnvRef_resourceEnvRefNames()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("resource-env-ref", "resource-env-ref-name")
            )
        );
    }

    public String getResourceEnvRef_description(String name)
    {
        try{
            return getText(
                findPairedElement(
                    getTopLevelElements("resource-env-ref"), "resource-env-ref-name", name, "description"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    public String getResourceEnvRef_resourceEnvRefType(String name)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("resource-env-ref"), "resource-env-ref-name", name, "resource-env-ref-type"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Names of resource-ref entries; the description, type, auth and sharing-scope getters each
     * take one of these.
     */
    public String[] getResourceRef_resRefNames()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("resource-ref", "res-ref-name")
            )
        );
    }

    public String getResourceRef_description(String name)
    {
        try{
            return getText(
                findPairedElement(
                    getTopLevelElements("resource-ref"), "res-ref-name", name, "description"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    public String getResourceRef_resType(String name)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("resource-ref"), "res-ref-name", name, "res-type"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    public String getResourceRef_resAuth(String name)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("resource-ref"), "res-ref-name", name, "res-auth"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    public String getResourceRef_resSharingScope(String name)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("resource-ref"), "res-ref-name", name, "res-sharing-scope"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * The returned elements are the values that the Object-typed security-constraint getters below
     * expect.
     */
    public List getSecurityConstraints()
    {
        // TO BE DONE: Somehow always return a list back even if it is empty
        return getTopLevelElements("security-constraint");
    }

    /**
     * Every security-constraint getter first rejects anything that is not an Element, returning
     * null or an empty array.
     */
    public String getSecurityConstraint_displayName(Object securityConstraint)
    {
        if(!(securityConstraint instanceof Element)){
            return null;
        }
        try{
            return getChildTextTrim(securityConstraint, "display-name");
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Collects one web-resource-name per web-resource-collection, in order; a collection lacking a
     * name contributes whatever getChildTextTrim returns for it.
     */
    public String[] getSecurityConstraint_webResourceCollection_webResourceNames(Object securityConstraint)
    {
        if(!(securityConstraint instanceof Element)){
            return EMPTY_STRING_ARRAY;
        }
        // do this the long way, for each collection return the resource name
        Iterator i = getChildren(securityConstraint, "web-resource-collection").iterator();
        // No catch here, unlike the sibling getters.
        List list = new ArrayList();
        while(i.hasNext()){
            list.add(getChildTextTrim(i.next(), "web-resource-name"));
        }
        return (String[])list.toArray(new String[list.size()]);
    }

    /**
     * Returns the description of the first collection whose name matches; a NullPointerException,
     * such as from a collection without a name, ends the search and yields null.
     */
    public String getSecurityConstraint_webResourceCollection_description(Object securityConstraint, String resourceName)
    {
        if(!(securityConstraint instanceof Element)){
            return null;
        }
        try{
            Iterator i = getChildren(securityConstraint, "web-resource-collection").iterator();
            while(i.hasNext()){
                Object object = i.next();
                // Comparison is against the trimmed descriptor text, so the argument must not
                // carry padding.
                if(getChildTextTrim(object, "web-resource-name").equals(resourceName)){
                    return getChildText(object, "description");
                }
            }
        }catch(NullPointerException e){
        }
        return null;
    }

    /**
     * URL patterns of the first collection whose web-resource-name matches; empty array when none
     * matches or the search fails.
     */
    public String[] getSecurityConstraint_webResourceCollection_urlPatterns(Object securityConstraint, String resourceName)
    {
        if(!(securityConstraint instanceof Element)){
            return EMPTY_STRING_ARRAY;
        }
        try{
            Iterator i = getChildren(securityConstraint, "web-resource-collection").iterator();
            while(i.hasNext()){
                Object object = i.next();
                if(getChildTextTrim(object, "web-resource-name").equals(resourceName)){
                    // obtain an iterator into the children list and collect them all
                    return collectionToStringArray(getTextTrim(getChildren(object, "url-pattern")));
                }
            }
        }catch(NullPointerException e){
        }
        return EMPTY_STRING_ARRAY;
    }

    /**
     * HTTP methods of the matching collection; an empty result covers both no match and a
     * collection that lists no http-method.
     */
    public String[] getSecurityConstraint_webResourceCollection_httpMethods(Object securityConstraint, String resourceName)
    {
        if(!(securityConstraint instanceof Element)){
            return EMPTY_STRING_ARRAY;
        }
        try{
            Iterator i = getChildren(securityConstraint, "web-resource-collection").iterator();
            while(i.hasNext()){
                Object object = i.next();
                if(getChildTextTrim(object, "web-resource-name").equals(resourceName)){
                    // obtain an iterator into the children list and collect them all
                    return collectionToStringArray(getTextTrim(getChildren(object, "http-method")));
                }
            }
        }catch(NullPointerException e){
        }
        return EMPTY_STRING_ARRAY;
    }

    /**
     * Trimmed description inside auth-constraint, or null when that element is missing.
     */
    public String getSecurityConstraint_authConstraint_description(Object securityConstraint)
    {
        if(!(securityConstraint instanceof Element)){
            return null;
        }
        try{
            return getChildTextTrim(getChild(securityConstraint, "auth-constraint"), "description");
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Role names allowed by the auth-constraint; a missing auth-constraint ends in the catch and
     * yields the shared empty array.
     */
    public String[] getSecurityConstraint_authConstraint_roleNames(Object securityConstraint)
    {
        if(!(securityConstraint instanceof Element)){
            return EMPTY_STRING_ARRAY;
        }
        try{
            return collectionToStringArray(
                getTextTrim(
                    getChildren(getChild(securityConstraint, "auth-constraint"), "role-name")
                )
            );
        }catch(NullPointerException e){
            return EMPTY_STRING_ARRAY;
        }
    }

    /**
     * Description inside user-data-constraint, read untrimmed via getChildText.
     */
    public String getSecurityConstraint_userDataConstraint_description(Object securityConstraint)
    {
        if(!(securityConstraint instanceof Element)){
            return null;
        }
        try{
            return getChildText(getChild(securityConstraint, "user-data-constraint"), "description");
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Trimmed transport-guarantee text, compared by callers as returned; null when
     * user-data-constraint is absent.
     */
    public String getSecurityConstraint_userDataConstraint_transportGuarantee(Object securityConstraint)
    {
        if(!(securityConstraint instanceof Element)){
            return null;
        }
        try{
            return getChildTextTrim(getChild(securityConstraint, "user-data-constraint"), "transport-guarantee");
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Reports whether the constraint has an auth-constraint child element; the role-name getter
     * cannot tell a missing element from an empty one, but this can.
     */
    public boolean hasSecurityConstraint_authConstraint(Object securityConstraint){
        if(!(securityConstraint instanceof Element)){
            return false;
        }else{
            // getChild may return something other than an Element, so the instanceof test decides
            // the case before any cast.
            Object obj = getChild(securityConstraint, "auth-constraint");
            if(obj instanceof Element){
                try{
                    ((Element)obj).getName();
                    // Reached only when getName completes without throwing; any Throwable from it
                    // is reported as false.
                    return true;
                }catch(java.lang.Throwable t){
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Trimmed auth-method from the single login-config, or null; isLoginConfigPresent tests this
     * together with the realm name.
     */
    public String getLoginConfig_authMethod()
    {
        try{
            return getChildTextTrim(
                getTopLevelElement("login-config"),
                "auth-method"
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Trimmed realm-name from login-config, or null.
     */
    public String getLoginConfig_realmName()
    {
        try{
            return getChildTextTrim(
                getTopLevelElement("login-config"),
                "realm-name"
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Form login page nested two levels below login-config; null if either level is missing.
     */
    public String getLoginConfig_formLoginConfig_formLoginPage()
    {
        try{
            return getChildTextTrim(
                getChild(
                    getTopLevelElement("login-config"),
                    "form-login-config"
                ),
                "form-login-page"
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Form error page from the same nested form-login-config element.
     */
    public String getLoginConfig_formLoginConfig_formErrorPage()
    {
        try{
            return getChildTextTrim(
                getChild(
                    getTopLevelElement("login-config"),
                    "form-login-config"
                ),
                "form-error-page"
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Declared security role names; role-link values from security-role-ref are expected to name
     * one of these.
     */
    public String[] getSecurityRole_roleNames()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("security-role", "role-name")
            )
        );
    }

    /**
     * Description of the security-role with the matching role-name, or null.
     */
    public String getSecurityRole_description(String roleName)
    {
        try{
            return getText(
                findPairedElement(
                    getTopLevelElements("security-role"), "role-name", roleName, "description"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Environment entry names, keys for the description, type and value lookups below.
     */
    public String[] getEnvEntry_envEntryNames()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("env-entry", "env-entry-name")
            )
        );
    }

    /**
     * Description of the matching env-entry, read untrimmed.
     */
    public String getEnvEntry_description(String envEntryName)
    {
        try{
            return getText(
                findPairedElement(
                    getTopLevelElements("env-entry"), "env-entry-name", envEntryName, "description"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Declared type of the entry as text; nothing here converts the value to that type.
     */
    public String getEnvEntry_envEntryType(String envEntryName)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("env-entry"), "env-entry-name", envEntryName, "env-entry-type"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Trimmed env-entry-value, returned as text whatever the declared type.
     */
    public String getEnvEntry_envEntryValue(String envEntryName)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("env-entry"), "env-entry-name", envEntryName, "env-entry-value"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Names of remote ejb-ref entries; each one keys the ejb-ref getters that follow.
     */
    public String[] getEjbRef_ejbRefNames()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("ejb-ref", "ejb-ref-name")
            )
        );
    }

    public String getEjbRef_description(String name)
    {
        try{
            return getText(
                findPairedElement(
                    getTopLevelElements("ejb-ref"), "ejb-ref-name", name, "description"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    public String getEjbRef_ejbRefType(String name)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("ejb-ref"), "ejb-ref-name", name, "ejb-ref-type"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    public String getEjbRef_home(String name)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("ejb-ref"), "ejb-ref-name", name, "home"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    public String getEjbRef_remote(String name)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("ejb-ref"), "ejb-ref-name", name, "remote"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    public String getEjbRef_link(String name)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("ejb-ref"), "ejb-ref-name", name, "ejb-link"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * ejb-link of every ejb-ref in order; entries without a link contribute nothing to the list.
     */
    public String[] getEjbRef_links()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("ejb-ref", "ejb-link")
            )
        );
    }

    /**
     * Reads a run-as child under the matching ejb-ref, or null when the reference has none.
     */
    public String getEjbRef_runAs(String name)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("ejb-ref"), "ejb-ref-name", name, "run-as"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Names of local EJB references; local and remote references are kept in separate element
     * lists and are never merged.
     */
    public String[] getEjbLocalRef_ejbRefNames()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("ejb-local-ref", "ejb-ref-name")
            )
        );
    }

    public String getEjbLocalRef_description(String name)
    {
        try{
            return getText(
                findPairedElement(
                    getTopLevelElements("ejb-local-ref"), "ejb-ref-name", name, "description"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    public String getEjbLocalRef_ejbRefType(String name)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("ejb-local-ref"), "ejb-ref-name", name, "ejb-ref-type"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    public String getEjbLocalRef_localHome(String name)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("ejb-local-ref"), "ejb-ref-name", name, "local-home"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    public String getEjbLocalRef_local(String name)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("ejb-local-ref"), "ejb-ref-name", name, "local"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    public String getEjbLocalRef_link(String name)
    {
        try{
            return getTextTrim(
                findPairedElement(
                    getTopLevelElements("ejb-local-ref"), "ejb-ref-name", name, "ejb-link"
                )
            );
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * ejb-link values of every ejb-local-ref in order.
     */
    public String[] getEjbLocalRef_links()
    {
        return collectionToStringArray(
            getTextTrim(
                getRootSubTagChildren("ejb-local-ref", "ejb-link")
            )
        );
    }

    /*
     * Variants taking an EJB name, which is ignored and the call delegated to the single-name form
     */

    public String[] getEjbLocalRef_ejbRefNames(String ejbName)
    {
        // The EJB name is ignored because a WAR's references belong to the whole web module, so
        // this is the module-wide list.
        return this.getEjbLocalRef_ejbRefNames();
    }

    public String getEjbLocalRef_description(String ejbName, String envEntryName)
    {
        return this.getEjbLocalRef_description(envEntryName);
    }

    public String getEjbLocalRef_ejbRefType(String ejbName, String envEntryName)
    {
        return this.getEjbLocalRef_ejbRefType(envEntryName);
    }

    public String getEjbLocalRef_localHome(String ejbName, String envEntryName)
    {
        return this.getEjbLocalRef_localHome(envEntryName);
    }

    public String getEjbLocalRef_local(String ejbName, String envEntryName)
    {
        return this.getEjbLocalRef_local(envEntryName);
    }

    public String getEjbLocalRef_link(String ejbName, String envEntryName)
    {
        return this.getEjbLocalRef_link(envEntryName);
    }

    /**
     * Unlike the other variants this one does not delegate: it always returns a new zero-length
     * array whatever the descriptor holds.
     */
    public String[] getEjbLocalRef_links(String ejbName)
    {
        return new String[0];
    }

    /**
     * Delegates to the module-wide env-entry list, ignoring the EJB name.
     */
    public String[] getEnvEntry_envEntryNames(String ejbName)
    {
        return this.getEnvEntry_envEntryNames();
    }

    public String getEnvEntry_description(String ejbName, String envEntryName)
    {
        return this.getEnvEntry_description(envEntryName);
    }

    public String getEnvEntry_envEntryType(String ejbName, String envEntryName)
    {
        return this.getEnvEntry_envEntryType(envEntryName);
    }

    public String getEnvEntry_envEntryValue(String ejbName, String envEntryName)
    {
        return this.getEnvEntry_envEntryValue(envEntryName);
    }

    /**
     * Module-wide ejb-ref names; the EJB name plays no part.
     */
    public String[] getEjbRef_ejbRefNames(String ejbName)
    {
        return this.getEjbRef_ejbRefNames();
    }

    public String getEjbRef_description(String ejbName, String ejbRefName)
    {
        return this.getEjbRef_description(ejbRefName);
    }

    public String getEjbRef_ejbRefType(String ejbName, String ejbRefName)
    {
        return this.getEjbRef_ejbRefType(ejbRefName);
    }

    public String getEjbRef_home(String ejbName, String ejbRefName)
    {
        return this.getEjbRef_home(ejbRefName);
    }

    public String getEjbRef_remote(String ejbName, String ejbRefName)
    {
        return this.getEjbRef_remote(ejbRefName);
    }

    public String getEjbRef_link(String ejbName, String ejbRefName)
    {
        return this.getEjbRef_link(ejbRefName);
    }

    public String[] getEjbRef_links(String ejbName)
    {
        return this.getEjbRef_links();
    }

    /**
     * Module-wide resource-ref names; the EJB name plays no part.
     */
    public String[] getResourceRef_resRefNames(String ejbName)
    {
        return this.getResourceRef_resRefNames();
    }

    public String getResourceRef_description(String ejbName, String refName)
    {
        return this.getResourceRef_description(refName);
    }

    public String getResourceRef_resType(String ejbName, String refName)
    {
        return this.getResourceRef_resType(refName);
    }

    public String getResourceRef_resAuth(String ejbName, String refName)
    {
        return this.getResourceRef_resAuth(refName);
    }

    public String getResourceRef_resSharingScope(String ejbName, String refName)
    {
        return this.getResourceRef_resSharingScope(refName);
    }

    /**
     * Module-wide resource-env-ref names; the EJB name plays no part.
     */
    public String[] getResourceEnvRef_resourceEnvRefNames(String ejbName)
    {
        return this.getResourceEnvRef_resourceEnvRefNames();
    }

    public String getResourceEnvRef_description(String ejbName, String refName)
    {
        return this.getResourceEnvRef_description(refName);
    }

    public String getResourceEnvRef_resourceEnvRefType(String ejbName, String refName)
    {
        return this.getResourceEnvRef_resourceEnvRefType(refName);
    }


    /*
     * Instance fields
     */
    private boolean loadMimeDefaults = true;
    /**
     * One shared zero-length array is returned by many getters; being empty, it cannot be altered
     * by callers.
     */
    private final String[] EMPTY_STRING_ARRAY = new String[0];
    /**
     * Returned by getMimeTypeFromUrl only when the URL has no extension after its last slash, not
     * for unknown extensions.
     */
    private final String DEFAULT_MIME_TYPE = "text/plain";
    /**
     * Per-instance extension to MIME type cache filled lazily by getMimeTypeFromUrl; Hashtable
     * rejects null keys and values, so only non-null types are stored.
     */
    private Hashtable mimeTypesByExtension = new Hashtable();
}
