package com.gallerel.common.j2ee.dd;

import com.gallerel.common.j2ee.classloader.Module;

import java.io.InputStream;

/**
 * ModuleArchiveDD: super class for all module type archive DDs.
 */
public abstract class ModuleArchiveDD extends ArchiveDD {


    /**
     * The types of ejb
     */
    public static final String ENTITY  = "Entity";
    /**
     * Bean kind names, so callers can tell entity beans from session beans.
     */
    public static final String SESSION  = "Session";

    //the module which is associated with this module dd object
    private Module module;


    /**
     * Builds a descriptor with no document; validation is whatever ArchiveDD defaults to.
     */
    protected ModuleArchiveDD() throws ArchiveDDException {
        super();
    }

    /**
     * The flag is passed to ArchiveDD, which decides whether parsing validates against the DTD.
     */
    protected ModuleArchiveDD(boolean validating) throws ArchiveDDException {
        super(validating);
    }


    /**
     * Constructor that takes in path of deployment descriptor
     * @param dd path of deployment descriptor
     * @exception ArchiveDDException should be thrown when any error occurs
     *  during deployment descriptor creation
     */
    public ModuleArchiveDD(String dd) throws ArchiveDDException {
        // The path is handed to ArchiveDD, which reads and parses the descriptor.
        super(dd);
    }

    /**
     * Constructor that takes in inputStream of deployment descriptor
     * @param dd dd InputStream of deployment descriptor
     * @exception ArchiveDDException should be thrown when any error occurs
     *  during deployment descriptor creation
     */
    public ModuleArchiveDD(InputStream dd) throws ArchiveDDException {
        // The stream is handed to ArchiveDD, which parses it.
        super(dd);
    }


    /**
     * get all env-entry child names for a tag  like session
     *
     * @param sessionName name of ejb under which to look for
     * env-entry name child
     * @return all child env-entry names
     */
    abstract public String[] getEnvEntry_envEntryNames(String sessionName);


    /**
     * get description of env-entry for a child of env-entry from
     * a session.
     *
     * @param sessionName name of ejb under which to look for
     * env-entry description child
     * @param envEntryName name of env-entry  child under which to look for
     * env-entry name child
     * @return description from a child of env-entry of a session
     */
    abstract public String getEnvEntry_description(String sessionName,
                                                   String envEntryName);



    /**
     * get env-entry-type for a child of env-entry
     *
     * @param sessionName name of ejb under which to look for
     * env-entry-type child
     * @param envEntryName name of env-entry  child under which to look for
     * env-entry-type  child
     * @return env-entry-type from a child of env-entry
     */
    abstract public String getEnvEntry_envEntryType(String sessionName,
                                                    String envEntryName);


  /**
     * get env-entry-value for a child of env-entry
     *
     * @param sessionName name of ejb under which to look for
     * env-entry-value  child
     * @param envEntryName name of env-entry  child under which to look for
     * env-entry-value  child
     * @return env-entry-value value from a child of env-entry
     */
    abstract public String getEnvEntry_envEntryValue(String sessionName,
                                                     String envEntryName);



    /**
     * get all ejb-ref child names for a tag  like session
     *
     * @param sessionName name of ejb under which to look for
     * ejb-ref name child
     * @return all child ejb-ref names
     */
    abstract public String[] getEjbRef_ejbRefNames(String sessionName);


    /**
     * get description of ejb-ref for a child of ejb-ref from
     * a session.
     *
     * @param sessionName name of ejb under which to look for
     * ejb-ref description child
     * @param ejbRefName name of ejb-ref  child under which to look for
     * ejb-ref name child
     * @return description from a child of ejb-ref of a session
     */
    abstract public String getEjbRef_description(String sessionName,
                                                 String ejbRefName);


     /**
     * get ejb-ref-type for a child of ejb-ref
     *
     * @param sessionName name of ejb under which to look for
     * ejb-ref-type child
     * @param ejbRefName name of ejb-ref  child under which to look for
     * ejb-ref-type  child
     * @return ejb-ref-type from a child of ejb-ref
     */
    abstract public String getEjbRef_ejbRefType(String sessionName,
                                                String ejbRefName);


    /**
     * get home for the home child of  ejb-ref
     *
     * @param sessionName name of ejb under which to look for
     * home child
     * @param ejbRefName name of ejb-ref  child under which to look for
     * home  child
     * @return home from a child of ejb-ref
     */
    abstract public String getEjbRef_home(String sessionName,
                                          String ejbRefName);


     /**
     * get remote for the ejb-ref tag
     *
     * @param sessionName name of ejb under which to look for
     * remote child
     * @param ejbRefName name of ejb-ref  child under which to look for
     * remote  child
     * @return remote from a child of ejb-ref
     */
    abstract public String getEjbRef_remote(String sessionName,
                                            String ejbRefName);


    /**
     * get link for the ejb-link child of  ejb-ref
     *
     * @param sessionName name of ejb under which to look for
     * ejb-link child
     * @param ejbRefName name of ejb-ref  child under which to look for
     * ejb-link  child
     * @return ejb-link from a child of ejb-ref
     */
    abstract public String getEjbRef_link(String sessionName,
                                          String ejbRefName);


    /**
     * get  all links from all ejb-ref
     *
     * @param sessionName name of ejb under which to look for
     * ejb-link child
     *
     * @return ejb-links from each child of ejb-ref
     */
    abstract public String[] getEjbRef_links(String sessionName);


    /**
     * get all resource-ref child names for a tag  like session
     *
     * @param sessionName name of ejb under which to look for
     * resource-ref name child
     * @return all child resource-ref names
     */
    abstract public String[] getResourceRef_resRefNames(String sessionName);


    /**
     * get description of resource-ref for a child of resource-ref from
     * a session.
     *
     * @param sessionName name of ejb under which to look for
     * resource-ref description child
     * @param resourceRefName name of resource-ref  child under which to look for
     * resource-ref name child
     * @return description from a child of resource-ref of a session
     */
    abstract public String getResourceRef_description(String sessionName,
                                               String resourceRefName);



    /**
     * get res-type tag for a child of resource-ref
     *
     * @param sessionName name of ejb under which to look for
     * res-type  child
     * @param resourceRefName name of resource-ref  child under which to look for
     * res-type  child
     * @return res-type from a child of resource-ref
     */
    abstract public String getResourceRef_resType(String sessionName,
                                                  String resourceRefName);


    /**
     * get res-auth tag for a child of resource-ref
     *
     * @param sessionName name of ejb under which to look for
     * res-auth  child
     * @param resourceRefName name of resource-ref  child under which to look for
     * res-auth child
     * @return res-auth from a child of resource-ref
     */
    abstract public String getResourceRef_resAuth (String sessionName,
                                                   String resourceRefName);


     /**
     * get res-sharing-scope tag for a child of resource-ref
     *
     * @param sessionName name of ejb under which to look for
     * res-sharing-scope  child
     * @param resourceRefName name of resource-ref  child under which to look for
     * res-sharing-scope  child
     * @return res-sharing-scope from a child of resource-ref
     */
    abstract public String getResourceRef_resSharingScope(String sessionName,
                                                          String resourceRefName);



    /**
     * get all resource-env-ref child names for a resource-env-ref   child
     * of a session.
     *
     * @param sessionName name of ejb under which to look for
     * resource-env-ref name child
     * @return all child resource-env-ref names
     */
    abstract public String[] getResourceEnvRef_resourceEnvRefNames(String sessionName);



    /**
     * get description of resource-env-ref  child of a
     * resource-env-ref tag a session bean.
     *
     * @param sessionName name of ejb under which to look for
     * resource-env-ref  description child
     * @param resourceEnvRefName name of resource-env-ref  child under which to look for
     * resource-env-ref name child
     * @return description from a child of resource-env-ref  of a session
     */
    abstract public String getResourceEnvRef_description(String sessionName,
                                                         String resourceEnvRefName);

    /**
     * get resource-env-ref-type tag for a child of session of a
     * resource-env-ref tag
     *
     * @param sessionName name of ejb under which to look for
     * resource-env-ref-type  child
     * @param resourceEnvRefName name of resource-env-ref  child under which to look for
     * resource-env-ref-type child
     * @return resource-env-ref-type from a child of resource-env-ref
     */
    abstract public String getResourceEnvRef_resourceEnvRefType(String sessionName,
                                                                String resourceEnvRefName);



    /**
     * set module object to this ArchiveDD object
     *
     * @param module a module object
     */
    public void setModule(Module module) throws ArchiveDDException {
        // The module is kept here as well, so getModule returns it without going through the
        // archive held by ArchiveDD.
        this.module = module;
        // The same module is also registered as the archive, so both views refer to one object.
        setArchive(module);
    }

    /**
     *  get the module object associated with this ModuleArchiveDD
     *
     * @return the module object associated with this module DD object
     */
    public Module getModule() {
        // Null until setModule has been called.
        return this.module;
    }

}
