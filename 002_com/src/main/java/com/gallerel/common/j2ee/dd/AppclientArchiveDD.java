package com.gallerel.common.j2ee.dd;

/*
 * AppclientArchiveDD - wrapper class around the XML deployment descriptor
 * for Application Client (JAR) archives (META-INF/application-client.xml)
 */


/**
 * AppclientArchiveDD class, which is a wrapper around the XML deployment
 * descriptor for Application Client (JAR) archives.  The deployment
 * descriptor is found in META-INF/application-client.xml file.
 *
 */
public final class AppclientArchiveDD extends ModuleArchiveDD {

    /** Explicitly disallow public no-argument ctor */
    protected AppclientArchiveDD() throws ArchiveDDException {
    }

    /**
     * Validating ctor.
     *
     * @param validate True means validate the parsed deployment descriptor
     *                 False means don't bother validating
     */
    protected AppclientArchiveDD(boolean validate) throws ArchiveDDException {
        // Parser setup, including validation and the J2EE entity resolver, happens in BaseDD; no
        // document is parsed here, so callers must refresh before any getter is used.
        super(validate);
    }


    // Methods which return values from /application-client/*


    /**
     * Return all environment entry names defined in this deployment descriptor.
     */
    public String[] getEnvEntry_envEntryNames() {
        // Environment names should never have leading or trailing spaces.
        // We'll trim them here, even if the deployment descriptor forgets to.
        return  collectionToStringArray(getTextTrim(getRootSubTagChildren("env-entry", "env-entry-name")));
    }


    /**
     * Returns the description for the given environment entry.
     *
     * @param entryName String naming the environment entry.
     *
     * @return String description or null if the entry is not found
     */
    public String getEnvEntry_description(String entryName) {
        // A null from findPairedElement, when no env-entry has this name or it has no description,
        // makes getText throw; the catch turns that into a null return.
        try {
            // The description is returned untrimmed, unlike the other fields, so its leading and
            // trailing whitespace is kept.
            return getText(findPairedElement(getTopLevelElements("env-entry"),
                    "env-entry-name", entryName, "description"));
        }
        catch (NullPointerException npe) {
            // Any other NullPointerException raised inside the lookup is also reported as "not
            // found".
            return null;
        }
    }


    /**
     * Returns the type for the given environment entry.
     *
     * @param entryName String naming the environment entry.
     *
     * @return String name of the entry type or null if not found.
     */
    public String getEnvEntry_envEntryType(String entryName) {
        // The first env-entry whose trimmed env-entry-name equals entryName wins; any later
        // duplicates are never seen.
        try {
            // getTextTrim casts to Element, so a null from findPairedElement throws
            // NullPointerException here rather than returning null.
            return getTextTrim(findPairedElement(getTopLevelElements("env-entry"),
                "env-entry-name", entryName, "env-entry-type"));
        }
        catch (NullPointerException npe) {
            // This covers both a missing entry and an entry that lacks env-entry-type.
            return null;
        }
    }


    /**
     * Returns the value for the given environment entry.
     *
     * @param entryName String naming the environment entry.
     *
     * @return String name of the entry value or null if not found.
     */
    public String getEnvEntry_envEntryValue(String entryName) {
        // Same lookup as the type getter, with the same first-match rule for duplicate names.
        try {
            // The value is trimmed, so "  42 " comes back as "42".
            return getTextTrim(findPairedElement(getTopLevelElements("env-entry"),
                "env-entry-name", entryName, "env-entry-value"));
        }
        catch (NullPointerException npe) {
            // Both a missing entry and a missing env-entry-value give null.
            return null;
        }
    }


    /**
     * Return all ejb reference names defined in this deployment descriptor.
     */
    public String [] getEjbRef_ejbRefNames() {
	// Names are trimmed and kept in document order; duplicates stay in the array. An empty
	// descriptor gives a zero-length array, never null.
	return collectionToStringArray(getTextTrim(getRootSubTagChildren("ejb-ref", "ejb-ref-name")));
    }


    /**
     * Returns the description for the given ejb reference.
     *
     * @param entryName String naming the ejb entry
     *
     * @return String description or null.
     */
    public String getEjbRef_description(String entryName) {

        // The key is compared against the trimmed ejb-ref-name, so entryName must carry no
        // surrounding spaces to match.
        try {
            // The description text is returned untrimmed, as in the env-entry version.
            return getText(findPairedElement(getTopLevelElements("ejb-ref"), "ejb-ref-name",
                                             entryName, "description"));
        }
        catch (NullPointerException npe) {
            // This catches the NullPointerException that getText raises when no match is found.
            return null;
        }
    }


    /**
     * Returns the type for the given ejb reference.
     *
     * @param entryName String naming the ejb entry
     *
     * @return String name of the entry type or null if not found or NA
     */
    public String getEjbRef_ejbRefType(String entryName) {
        // If there are several ejb-ref-type children, only the first is read.
        try {
            // A null from the lookup reaches getTextTrim and throws; the catch below turns that
            // into null.
            return  getTextTrim(findPairedElement(getTopLevelElements("ejb-ref"), "ejb-ref-name",
                                                  entryName, "ejb-ref-type"));
        }
        catch (NullPointerException npe) {
            // Both an unknown reference and a missing ejb-ref-type give null.
            return null;
        }
    }


    /**
     * Returns the home interface for the given ejb reference.
     *
     * @param entryName String naming the ejb entry
     *
     * @return String name of the home interface for the ejb reference
     */
    public String getEjbRef_home(String entryName) {
        // The home child of the first ejb-ref whose name matches is returned, trimmed.
        try {
            // A null lookup result throws in getTextTrim and is caught below.
            return getTextTrim(findPairedElement(getTopLevelElements("ejb-ref"), "ejb-ref-name",
                                                  entryName, "home"));
        }
        catch (NullPointerException npe) {
            // Both an unknown reference and a missing home element give null.
            return null;
        }
    }


    /**
     * Returns the remote interface for the given ejb reference
     *
     * @param entryName String naming the ejb entry
     *
     * @return String name of the remote interface for the ejb reference
     */
    public String getEjbRef_remote(String entryName) {
        // Same lookup as for home, on the remote child instead.
        try {
            // A null lookup result throws in getTextTrim and is caught below.
            return getTextTrim(findPairedElement(getTopLevelElements("ejb-ref"), "ejb-ref-name",
                                                  entryName, "remote"));
        }
        catch (NullPointerException npe) {
            // Both an unknown reference and a missing remote element give null.
            return null;
        }
    }


    /**
     * Returns the ejb link value for the given ejb reference
     *
     * @param entryName String naming the ejb entry
     *
     * @return String containing the ejb-link for the entry
     */
    public String getEjbRef_link(String entryName) {
        // The ejb-link is returned trimmed; an ejb-ref without one gives null.
        try {
            // A null lookup result throws in getTextTrim and is caught below.
            return getTextTrim(findPairedElement(getTopLevelElements("ejb-ref"), "ejb-ref-name",
                                                  entryName, "ejb-link"));
        }
        catch (NullPointerException npe) {
            // Both an unknown reference and a missing ejb-link give null.
            return null;
        }
    }

    /**
     * Returns an array of ejb links within the ejb references defined
     * in this deployment descriptor.
     */
    public String[] getEjbRef_links() {
        // Only ejb-refs that carry an ejb-link add to this array, so its length can be smaller
        // than the count of names, and its indexes need not line up with getEjbRef_ejbRefNames.
        return collectionToStringArray(getTextTrim(getRootSubTagChildren("ejb-ref", "ejb-link")));
    }

    /**
     * Return all resource reference names defined in this deployment descriptor.
     */
    public String[] getResourceRef_resRefNames() {
        // Names are trimmed and kept in document order; with no resource-ref elements the array
        // has length zero.
        return collectionToStringArray(getTextTrim(getRootSubTagChildren("resource-ref", "res-ref-name")));
    }


    /**
     * Returns the description for the given resource reference.
     *
     * @param entryName String naming the resource reference.
     *
     * @return String description or null if the entry is not found
     */
    public String getResourceRef_description(String entryName) {

        // The key match is on the trimmed res-ref-name; the description is returned untrimmed.
        try {
            // getText throws on a null lookup result, which the catch below turns into null.
            return getText(findPairedElement(getTopLevelElements("resource-ref"), "res-ref-name",
                                             entryName, "description"));
        }
        catch (NullPointerException npe) {
            // Both an unknown resource reference and a missing description give null.
            return null; }
    }


    /**
     * Returns the type for the given resource reference.
     *
     * @param entryName String naming the resource reference.
     *
     * @return String name of the entry type or null if not found or NA
     */
    public String getResourceRef_resType(String entryName) {

        // Only the first res-type child of the first matching resource-ref is read.
        try {
            // A null lookup result throws in getTextTrim and is caught below.
            return getTextTrim(findPairedElement(getTopLevelElements("resource-ref"), "res-ref-name",
                                                 entryName, "res-type"));
        }
        catch (NullPointerException npe) {
            // Both an unknown resource reference and a missing res-type give null.
            return null; }
    }


    /**
     * Returns the authorization for the given resource reference.
     *
     * @param entryName String naming the resource reference.
     *
     * @return String name of the authorization or null if not found or NA
     */
    public String getResourceRef_resAuth(String entryName) {

        // The res-auth text is returned trimmed, as written; it is not checked against any set of
        // allowed values.
        try {
            // A null lookup result throws in getTextTrim and is caught below.
            return getTextTrim(findPairedElement(getTopLevelElements("resource-ref"), "res-ref-name",
                                                 entryName, "res-auth"));
        }
        catch (NullPointerException npe) {
            // Both an unknown resource reference and a missing res-auth give null.
            return null; }
    }


    /**
     * Returns the sharing scope for the given resource reference.
     *
     * @param entryName String naming the resource reference.
     *
     * @return String name of the resource sharing scope or null if not found or NA
     */
    public String getResourceRef_resSharingScope(String entryName) {

        // res-sharing-scope is optional in the descriptor, so null is an expected result here.
        try {
            // A null lookup result throws in getTextTrim and is caught below.
            return getTextTrim(findPairedElement(getTopLevelElements("resource-ref"), "res-ref-name",
                                                 entryName, "res-sharing-scope"));
        }
        catch (NullPointerException npe) {
            // Both an unknown resource reference and a missing res-sharing-scope give null.
            return null; }
    }


    /**
     * Return all resource environment reference names defined in this deployment descriptor.
     */
    public String[] getResourceEnvRef_resourceEnvRefNames() {
        // With no resource-env-ref elements the array has length zero, never null.
        return collectionToStringArray(getTextTrim(getRootSubTagChildren("resource-env-ref", "resource-env-ref-name")));
    }


    /**
     * Returns the description for the given resource environment reference.
     *
     * @param entryName String naming the resource environment reference.
     *
     * @return String description or null if the entry is not found
     */
    public String getResourceEnvRef_description(String entryName) {

        // The key is the trimmed resource-env-ref-name; the description is returned untrimmed.
        try {
            // getText throws on a null lookup result, which the catch below turns into null.
            return getText(findPairedElement(getTopLevelElements("resource-env-ref"), "resource-env-ref-name",
                                             entryName, "description"));
        }
        catch (NullPointerException npe) {
            // Both an unknown reference and a missing description give null.
            return null; }
    }


    /**
     * Returns the type for the given resource environment reference.
     *
     * @param entryName String naming the resource environment reference.
     *
     * @return String name of the entry type or null if not found or NA
     */
    public String getResourceEnvRef_resourceEnvRefType(String entryName) {

        // Only the first resource-env-ref-type child of the first matching reference is read.
        try {
            // A null lookup result throws in getTextTrim and is caught below.
            return getTextTrim(findPairedElement(getTopLevelElements("resource-env-ref"), "resource-env-ref-name",
                                                    entryName, "resource-env-ref-type"));
        }
        catch (NullPointerException npe) {
            // Both an unknown reference and a missing type give null.
            return null; }
    }


    /**
     * Returns the call back handler for the application client archive.
     */
    public String getCallbackHandler() {
        // Only the first callback-handler child of the root is read, trimmed.
        try {
            // getChildText gives null for an absent child, and that null is returned.
            return getTopLevelElementText("callback-handler");
        }
        catch (NullPointerException npe) {
            // A missing callback-handler element is reported as null.
            return null;
        }
    } // end getCallBackHandler


    // The following are alternatives for some of the methods listed above,
    // taking an additional leading bean name argument.  Since this class
    // represents an AppClient Standalone JAR, that argument is never used;
    // the calls just pass through to the versions above.


    /**
     * Return all environment entry names defined in this deployment
     * descriptor.
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * environment names for a given bean, but we know that will never be true
     * in this class.  Instead, user should call the argument-less version
     * of this method
     *
     * @param ejbName Ignored.
     * @return String[] environment names
     * @see #getEnvEntry_envEntryNames()
     */
    public String[] getEnvEntry_envEntryNames(String ejbName) {
        // ejbName is never read, so null and any other value give the same full list.
        return getEnvEntry_envEntryNames();
    }


    /**
     * Returns the description for the given environment entry.
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * descriptions for a given beanname.  But we know that will never be
     * true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the environment entry.
     * @return String description.
     * @see #getEnvEntry_description(String)
     */
    public String getEnvEntry_description(String ejbName, String entryName) {
        // ejbName is ignored; the result is exactly that of the one-argument form.
        return getEnvEntry_description(entryName);
    }


    /**
     * Returns the type for the given environment entry.
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * type for a given beanname.  But we know that will never be
     * true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the environment entry.
     *
     * @return String name of the entry type.
     * @see #getEnvEntry_envEntryType(String)
     */
    public String getEnvEntry_envEntryType(String ejbName, String entryName) {
        // ejbName is ignored; the one-argument lookup decides the result.
        return getEnvEntry_envEntryType(entryName);
    }


    /**
     * Returns the value for the given environment entry.
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * value for a given beanname.  But we know that will never be
     * true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the environment entry.
     *
     * @return String name of the entry value.
     * @see #getEnvEntry_envEntryValue(String)
     */
    public String getEnvEntry_envEntryValue(String ejbName, String entryName) {
        // ejbName is ignored; the one-argument lookup decides the result.
        return getEnvEntry_envEntryValue(entryName);
    }


    /**
     * Return all ejb reference names defined in this deployment
     * descriptor.
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * ejb refs for a given bean, but we know that will never be true in
     * this class.
     * <p>
     * Alternative signature where you can pass in null, but we aways
     * dole out all of the EJB references in this class
     *
     * @param ejbName Ignored.
     * @return String[] reference names
     * @see #getEjbRef_ejbRefNames()
     */
    public String [] getEjbRef_ejbRefNames(String ejbName) {
	// ejbName is ignored, so every ejb-ref in the descriptor is returned.
	return getEjbRef_ejbRefNames();
    }


    /**
     * Returns the description for the given ejb reference.
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * descriptions for a given ejb reference, but we know that will never
     * be true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the ejb reference.
     * @return String description or null.
     * @see #getEjbRef_description(String)
     */
    public String getEjbRef_description(String ejbName, String entryName) {
        // ejbName is ignored; only entryName selects the reference.
        return getEjbRef_description(entryName);
    }


    /**
     * Returns the type for the given ejb reference.
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * type for a given ejb reference, but we know that will never be
     * true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the ejb reference.
     *
     * @return String name of the entry type or null if not found or NA
     * @see #getEjbRef_ejbRefType(String)
     */
    public String getEjbRef_ejbRefType(String ejbName, String entryName) {
        // ejbName is ignored; only entryName selects the reference.
        return getEjbRef_ejbRefType(entryName);
    }


    /**
     * Returns the home interface for the given ejb reference
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * home interfaces for a given ejb reference, but we know that will
     * never be true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the ejb reference.
     *
     * @return String name of the home interface
     * @see #getEjbRef_home(String)
     */
    public String getEjbRef_home(String ejbName, String entryName) {
        // ejbName is ignored; only entryName selects the reference.
        return getEjbRef_home(entryName);
    }


    /**
     * Returns the remote interface for the given ejb reference
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * remote interfaces for a given ejb reference, but we know that will
     * never be true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the ejb reference.
     *
     * @return String name of the remote interface
     * @see #getEjbRef_remote(String)
     */
    public String getEjbRef_remote(String ejbName, String entryName) {
        // ejbName is ignored; only entryName selects the reference.
        return getEjbRef_remote(entryName);
    }

    /**
     * Returns the ejb Link name for the given ejb reference
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * links for a given ejb reference, but we know that will
     * never be true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the ejb reference.
     *
     * @return String name of the link
     * @see #getEjbRef_link(String)
     */
    public String getEjbRef_link(String ejbName, String entryName) {
        // ejbName is ignored; only entryName selects the reference.
        return getEjbRef_link(entryName);
    }


    /**
     * Returns an array of ejb links within the ejb references defined
     * in this deployment descriptor.
     *
     * @param ejbName   Ignored
     *
     * @return String[] ejb-link elements defined in this deployment descriptor
     * @see #getEjbRef_links()
     */
    public String[] getEjbRef_links(String ejbName) {
        // ejbName is ignored, so all ejb-links in the descriptor are returned.
        return getEjbRef_links();
    }

    /**
     * Return all resource reference names defined in this deployment descriptor.
     * <p>
     * Alternative signature, where you can pass in null, but we aways
     * dole out all of the resource references in this class
     *
     * @param ejbName Ignored.
     * @return String[] reference names
     * @see #getResourceRef_resRefNames()
     */
    public String[] getResourceRef_resRefNames(String ejbName) {
        // ejbName is ignored, so every resource-ref name is returned.
        return getResourceRef_resRefNames();
    }


    /**
     * Returns the description for the given resource reference.
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * description for a given ejb reference, but we know that will never
     * be true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the resource reference.
     * @return String description or null
     * @see #getResourceRef_description(String)
     */
    public String getResourceRef_description(String ejbName, String entryName) {
        // ejbName is ignored; only entryName selects the reference.
        return getResourceRef_description(entryName);
    }


    /**
     * Returns the type for the given resource reference.
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * type for a given ejb reference, but we know that will never be
     * true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the resource reference.
     *
     * @return String name of the entry type or null if not found or NA
     * @see #getResourceRef_resType(String)
     */
    public String getResourceRef_resType(String ejbName, String entryName) {
        // ejbName is ignored; only entryName selects the reference.
        return getResourceRef_resType(entryName);
    }


    /**
     * Returns the authorization for the given resource reference.
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * authorization for a given ejb reference, but we know that will never be
     * true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the resource reference.
     *
     * @return String name of the authorization or null if not found or NA
     * @see #getResourceRef_resAuth(String)
     */
    public String getResourceRef_resAuth(String ejbName, String entryName) {
        // ejbName is ignored; only entryName selects the reference.
        return getResourceRef_resAuth(entryName);
    }


    /**
     * Returns the sharing scope for the given resource reference.
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * sharing scope for a given ejb reference, but we know that will never be
     * true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the resource reference.
     *
     * @return String name of the resource sharing scope or null if not found or NA
     * @see #getResourceRef_resSharingScope(String)
     */
    public String getResourceRef_resSharingScope(String ejbName, String entryName) {
        // ejbName is ignored; only entryName selects the reference.
        return getResourceRef_resSharingScope(entryName);
    }


    /**
     * Return all resource environment reference names defined in this deployment descriptor.
     * <p>
     * Alternative signature, where you can pass in null, but we aways
     * dole out all of the resource environment references in this class
     *
     * @param ejbName Ignored.
     * @return String[] reference names
     * @see #getResourceEnvRef_resourceEnvRefNames()
     */
    public String[] getResourceEnvRef_resourceEnvRefNames(String ejbName) {
        // ejbName is ignored, so every resource-env-ref name is returned.
        return getResourceEnvRef_resourceEnvRefNames();
    }


    /**
     * Returns the description for the given resource environment reference.
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * description for a given ejb reference, but we know that will never
     * be true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the resource environment reference.
     * @return String description or null
     * @see #getResourceEnvRef_description(String)
     */
    public String getResourceEnvRef_description(String ejbName, String entryName) {
        // ejbName is ignored; only entryName selects the reference.
        return getResourceEnvRef_description(entryName);
    }


    /**
     * Returns the type for the given resource environment reference.
     * <p>
     * Alternative signature, where you can say that you are retrieving
     * type for a given ejb reference, but we know that will never be
     * true in this class.
     *
     * @param ejbName   Ignored
     * @param entryName String naming the resource environment reference.
     *
     * @return String name of the entry type or null if not found or NA
     * @see #getResourceEnvRef_resourceEnvRefType(String)
     */
    public String getResourceEnvRef_resourceEnvRefType(String ejbName, String entryName) {
        // ejbName is ignored; only entryName selects the reference.
        return getResourceEnvRef_resourceEnvRefType(entryName);
    }

}
