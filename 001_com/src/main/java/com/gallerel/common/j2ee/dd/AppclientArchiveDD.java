package com.gallerel.common.j2ee.dd;

/**
 * provides convenience accessor methods for XML Tags
 * in the application client deployment descriptor.
 */
public final class AppclientArchiveDD extends ModuleArchiveDD {

    /**
     * instatiates a dd representing the deployment descriptor data of an
     * application client.
     * @throws ArchiveDDException for errors while instantiating depl
     * descriptor.
     */
    protected AppclientArchiveDD()
            throws ArchiveDDException {
        // Builds the descriptor with the parent's default construction.
        super();
    }

    /**
     * instatiates a dd representing the deployment descriptor data of an
     * application client.
     * @param create true if a new archive dd should be created from the
     * template
     * @throws ArchiveDDException for errors while instantiating depl
     * descriptor.
     */
    protected AppclientArchiveDD(boolean create)
            throws ArchiveDDException {
        super(create);
    }


    /**
     * returns all env-entry names for the app-client
     * @return Returns a String[] containing the env-entry-names of the
     * app client
     * @throws NullPointerException if the entry cannot be found
     */
    public String[] getEnvEntry_envEntryNames() {
        // Collects the trimmed text of each env-entry-name under the root. The lookup helpers may
        // throw NullPointerException when nothing matches, and that is not caught here.
        return BaseDD.collectionToStringArray(BaseDD.getTextTrim(
                getRootSubTagChildren("env-entry", "env-entry-name")));
    }

    /**
     * returns the env-entry description for the app-client
     * @return a String containing the env-entry description for the app client,
     * or null if the entry cannot be found
     */
    public String getEnvEntry_description(String entryName) {
        // Finds the env-entry whose env-entry-name equals entryName and reads its description. Any
        // NullPointerException from the lookup becomes null, so null covers both "no such entry"
        // and "no description".
        try {
            return BaseDD.getText(
                    findPairedElement(
                            getTopLevelElements("env-entry"), "env-entry-name",
                            entryName, "description"));
        } catch (NullPointerException np) {
            return null;
        }
    }

    /**
     * returns the env-entry-type for the app-client
     * @return a String containing the env-entry-type for the app client,
     * or null if the entry cannot be found
     */
    public String getEnvEntry_envEntryType(String entryName) {
        try {
            // Unlike description, the text is trimmed here.
            return BaseDD.getTextTrim(
                    findPairedElement(
                            getTopLevelElements("env-entry"), "env-entry-name",
                            entryName, "env-entry-type"));
        } catch (NullPointerException np) {
            return null;
        }
    }

    /**
     * returns the value of this env-entry for the app-client
     * @return a String containing the env-entry value for the app client,
     * or null if the entry cannot be found
     */
    public String getEnvEntry_envEntryValue(String entryName) {
        try {
            return BaseDD.getTextTrim(
                    findPairedElement(
                            getTopLevelElements("env-entry"), "env-entry-name",
                            entryName, "env-entry-value"));
        } catch (NullPointerException np) {
            return null;
        }
    }

    /**
     * convenience method to return the names of all ejbrefs
     * @throws NullPointerException if the entry cannot be found
     * @return a String[] containing the names of all ejbrefs
     */
    public String[] getEjbRef_ejbRefNames() {
        // Collects every ejb-ref-name. A NullPointerException from the helpers is not caught here.
        return BaseDD.collectionToStringArray(BaseDD.getTextTrim(
                getRootSubTagChildren("ejb-ref", "ejb-ref-name")));
    }

    /**
     * convenience method to return the description of ejb-ref
     * @return a String containing the description of the ejbref,
     * or null if the entry cannot be found
     */
    public String getEjbRef_description(String refName) {
        try {
            // Description text is returned untrimmed, while the other ejb-ref fields are trimmed.
            return BaseDD.getText(findPairedElement(
                    getTopLevelElements("ejb-ref"), "ejb-ref-name", refName,
                    "description"));
        } catch (NullPointerException np) {
            return null;
        }
    }

    /**
     * convenience method to return type of ejb-ref
     * @return a String containing the type of the ejbref,
     * or null if the entry cannot be found
     */
    public String getEjbRef_ejbRefType(String refName) {
        try {
            // Lookup is keyed by ejb-ref-name. If there is no match or no ejb-ref-type child, the
            // result is null.
            return BaseDD.getTextTrim(findPairedElement(
                    getTopLevelElements("ejb-ref"), "ejb-ref-name", refName,
                    "ejb-ref-type"));
        } catch (NullPointerException np) {
            return null;
        }
    }

    /**
     * convenience method to return home interface of ejb-ref
     * @return a String containing the home interface of the ejbref,
     * or null if the entry cannot be found
     */
    public String getEjbRef_home(String refName) {
        try {
            return BaseDD.getTextTrim(findPairedElement(
                    getTopLevelElements("ejb-ref"), "ejb-ref-name", refName,
                    "home"));
        } catch (NullPointerException np) {
            return null;
        }
    }

    /**
     * convenience method to return remote interface of ejb-ref
     * @return a String containing the remote interface of the ejbref,
     * or null if the entry cannot be found
     */
    public String getEjbRef_remote(String refName) {
        try {
            return BaseDD.getTextTrim(findPairedElement(
                    getTopLevelElements("ejb-ref"), "ejb-ref-name", refName,
                    "remote"));
        } catch (NullPointerException np) {
            return null;
        }
    }

    /**
     * convenience method to return ejb-linkname for this ejb-ref
     * @return a String containing the linkname for this ejb,
     * or null if the entry cannot be found
     */
    public String getEjbRef_link(String refName) {
        try {
            return BaseDD.getTextTrim(findPairedElement(
                    getTopLevelElements("ejb-ref"), "ejb-ref-name", refName,
                    "ejb-link"));
        } catch (NullPointerException np) {
            return null;
        }
    }

    /**
     * convenience method to return all ejb links
     * @throws NullPointerException if the entry cannot be found
     * @return a String[] containing links
     */
    public String[] getEjbRef_links() {
        // Collects the ejb-link values across all ejb-refs, not only those of one reference.
        return BaseDD.collectionToStringArray(BaseDD.getTextTrim(
                getRootSubTagChildren("ejb-ref", "ejb-link")));
    }

    /**
     * convenience method to return all rerource-ref-names for the
     * app-client.
     * @return Returns a String[] containing all resource ref names
     * @throws NullPointerException if no such resource-ref could be found
     */
    public String[] getResourceRef_resRefNames() {
        // Collects every res-ref-name. A NullPointerException from the helpers propagates.
        return BaseDD.collectionToStringArray(BaseDD.getTextTrim(
                getRootSubTagChildren("resource-ref", "res-ref-name")));
    }

    /**
     * convenience method to return the description for the resource-ref
     * @return a String containing the resource-ref description,
     * or null if the entry cannot be found
     */
    public String getResourceRef_description(String refName) {
        try {
            // Description text is returned untrimmed, like the other description accessors.
            return BaseDD.getText(findPairedElement(
                    getTopLevelElements("resource-ref"), "res-ref-name",
                    refName, "description"));
        } catch (NullPointerException np) {
            return null;
        }
    }

    /**
     * convenience method to return the type for this resource-ref
     * @return a String containing the resource-ref type,
     * or null if the entry cannot be found
     */
    public String getResourceRef_resType(String refName) {
        try {
            // Lookup is keyed by res-ref-name. A missing entry gives null.
            return BaseDD.getTextTrim(findPairedElement(
                                        getTopLevelElements("resource-ref"),
                                        "res-ref-name", refName, "res-type"));
        } catch (NullPointerException np) {
            return null;
        }
    }

    /**
     * convenience method to return the auth element for the resource-ref
     * @return a String containing the value of the auth element,
     * or null if the entry cannot be found
     */
    public String getResourceRef_resAuth(String refName) {
        try {
            return BaseDD.getTextTrim(findPairedElement(
                                        getTopLevelElements("resource-ref"),
                                        "res-ref-name", refName,
                                        "res-auth"));
        } catch (NullPointerException np) {
            return null;
        }
    }

    /**
     * convenience method to return the value of res-sharing-scope element
     * @return a String containing the value of the sharing-scope element,
     * or null if the entry cannot be found
     */
    public String getResourceRef_resSharingScope(String refName) {
        try {
            return BaseDD.getTextTrim(findPairedElement(
                    getTopLevelElements("resource-ref"), "res-ref-name", refName,
                    "res-sharing-scope"));
        } catch (NullPointerException np) {
            return null;
        }
    }
    
    /**
     * convenience method to return all resource-env-ref-names for the
     * app-client.
     * @return Returns a String[] containing all resource env ref names
     * @throws NullPointerException if no such resource-ref could be found
     */
    public String[] getResourceEnvRef_resourceEnvRefNames() {
        // Collects every resource-env-ref-name. A NullPointerException from the helpers
        // propagates.
        return BaseDD.collectionToStringArray(BaseDD.getTextTrim(
                getRootSubTagChildren("resource-env-ref", "resource-env-ref-name")));
    }

    /**
     * convenience method to return the description for the resource-env-ref
     * @return a String containing the resource-env-ref description,
     * or null if the entry cannot be found
     */
    public String getResourceEnvRef_description(String refName) {
        try {
            // Description text is returned untrimmed.
            return BaseDD.getText(findPairedElement(
                    getTopLevelElements("resource-env-ref"), 
                    "resource-env-ref-name",
                    refName, "description"));
        } catch (NullPointerException np) {
            return null;
        }
    }

    /**
     * convenience method to return the type for this resource-env-ref
     * @return a String containing the resource-env-ref type,
     * or null if the entry cannot be found
     */
    public String getResourceEnvRef_resourceEnvRefType(String refName) {
        try {
            return BaseDD.getTextTrim(findPairedElement(
                                        getTopLevelElements("resource-env-ref"),
                                        "resource-env-ref-name", 
                                        refName, "resource-env-ref-type"));
        } catch (NullPointerException np) {
            return null;
        }
    }

    /**
     * get class name of callback handler
     * @return String containing full class name of callback handler
     */
    public String getCallbackHandler() {
        try {
            // Returns null when the callback-handler element is absent.
            return getTopLevelElementText("callback-handler");
        } catch (NullPointerException np) {
            return null;
        }
    }
 
    //*******************************************************************
    // deprecated methods:
    // the leading name parameter is ignored by all of them
    /* @deprecated ignores this parameter */
    public String[] getEnvEntry_envEntryNames(String appName) {
        // The appName argument is dropped; every method below delegates to its one-argument form.
        return getEnvEntry_envEntryNames();
    }

    /**
     * returns env-entry description for the ejb bean
     * @param appName name of the bean
     * @return a String containing the env-entry description
     * @deprecated this parameter will be ignored
     */
    public String getEnvEntry_description(String appName, String entryName) {
        return getEnvEntry_description(entryName);
    }


    /**
     * returns env-entry type for this bean
     * @param appName name of the ejb containing the entry
     * @param entryName name of the entry within the ejb
     * @return a String containing the type desrciption
     * @deprecated this parameter will be ignored
     */
    public String getEnvEntry_envEntryType(String appName, String entryName) {
        return getEnvEntry_envEntryType(entryName);
    }

    /**
     * return env-entry value for this attribute
     * @param appName name of the ejb containing the entry
     * @param entryName name of the env-entry
     * @return a String containing the value of the ejb
     * @deprecated this parameter will be ignored
     */
    public String getEnvEntry_envEntryValue(String appName, String entryName) {
        return getEnvEntry_envEntryValue(entryName);
    }

    /**
     * return all ejb-ref names
     * @param appName name of the ejb containing the entry
     * @return a collection of Strings
     * @see #getEjbRef_ejbRefNames
     * @deprecated this parameter will be ignored
     */
    public String[] getEjbRef_ejbRefNames(String appName) {
        return getEjbRef_ejbRefNames();
    }

    /**
     * return ejb-ref description for this attribute
     * @param appName name of the ejb containing the entry
     * @param refName name of the ejb to be referenced
     * @return a String containing the ejbRef description
     * @deprecated this parameter will be ignored
     */
    public String getEjbRef_description(String appName, String refName) {
        return getEjbRef_description(refName);
    }

    /**
     * return ejb-ref-type for this attribute
     * @param appName name of the ejb containing the entry
     * @param refName name of the ejb the reference leads to
     * @return a String containing the ejbRef type
     * @deprecated this parameter will be ignored
     */
    public String getEjbRef_ejbRefType(String appName, String refName) {
        return getEjbRef_ejbRefType(refName);
    }

    /**
     * get home interface for this ejb
     * @param appName name of the ejb containing the entry
     * @param refName name of the ejb the ref leads to
     * @return a String containing the name of the home interface
     * @deprecated this parameter will be ignored
     */
    public String getEjbRef_home(String appName, String refName) {
        return getEjbRef_home(refName);
    }

    /**
     * get remote interface for this ejb
     * @param appName name of the ejb containing the entry
     * @param refName name of the ejb the ref leads to
     * @return a String containing the name of the remote interface
     * @deprecated this parameter will be ignored
     */
    public String getEjbRef_remote(String appName, String refName) {
        return getEjbRef_remote(refName);
    }

    /**
     * get target linkname for this ejb ref
     * @param appName name of the ejb containing the entry
     * @param refName name of the ejb the ref leads to
     * @return a String containing the ejb linkname
     * @deprecated this parameter will be ignored
     */
    public String getEjbRef_link(String appName, String refName) {
        return getEjbRef_link(refName);
    }

    /**
     * get all ejb links
     * @param appName name of the ejb containing the entry
     * @return a collection of Strings containing the ejb links
     * @deprecated this parameter will be ignored
     */
    public String[] getEjbRef_links(String appName) {
        return getEjbRef_links();
    }

    /**
     * return all resource ref names
     * @param appName name of the ejb containing the entry
     * @return a collection of Strings containing the ref names
     * @deprecated this parameter will be ignored
     */
    public String[] getResourceRef_resRefNames(String appName) {
        return getResourceRef_resRefNames();
    }

    /**
     * return descript for this res-ref
     * @param appName name of the ejb containing the entry
     * @param refName name of the ejb the ref leads to
     * @return a String containing the ref description
     * @deprecated this parameter will be ignored
     */
    public String getResourceRef_description(String appName, String refName) {
        return getResourceRef_description(refName);
    }

    /**
     * return type for this resource ref
     * @param appName name of the ejb containing the entry
     * @param refName name of the ejb the ref leads to
     * @return a String containing the ref type
     * @deprecated this parameter will be ignored
     */
    public String getResourceRef_resType(String appName, String refName) {
        return getResourceRef_resType(refName);
    }

    /**
     * return authentication method for this resource ref
     * @param appName name of the ejb containing the entry
     * @param refName name of the ejb the ref leads to
     * @return a String containing the authentication method
     * @deprecated this parameter will be ignored
     */
    public String getResourceRef_resAuth(String appName, String refName) {
        return getResourceRef_resAuth(refName);
    }

    /**
     * return resource sharing scope for this resource ref
     * @param appName name of the ejb containing the entry
     * @param refName name of the ejb the ref leads to
     * @return a String containing the resource sharing scoep
     * @deprecated this parameter will be ignored
     */
    public String getResourceRef_resSharingScope(String appName, String refName) {
        return getResourceRef_resSharingScope(refName);
    }
    
 
    /**
     * return all resource-env-ref names
     * @param appName name of the ejb containing the entry
     * @return a collection of Strings containing the resource-env-ref names
     * @deprecated this parameter will be ignored
     */
    public String[] getResourceEnvRef_resourceEnvRefNames(String appName) {
        return getResourceEnvRef_resourceEnvRefNames();
    }

    /**
     * return descript for this resource-env-ref
     * @param appName name of the ejb containing the entry
     * @param refName name of the ejb the ref leads to
     * @return a String containing the ref description
     * @deprecated this parameter will be ignored
     */
    public String getResourceEnvRef_description(String appName, String refName) {
        return getResourceEnvRef_description(refName);
    }

    /**
     * return type for this resource ref
     * @param appName name of the ejb containing the entry
     * @param refName name of the ejb the ref leads to
     * @return a String containing the ref type
     * @deprecated this parameter will be ignored
     */
    public String getResourceEnvRef_resourceEnvRefType(
                                                    String appName, String refName) {
        return getResourceEnvRef_resourceEnvRefType(refName);
    }

}
