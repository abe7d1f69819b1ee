package com.gallerel.common.j2ee.dd;

import com.gallerel.common.j2ee.classloader.Module;

import java.io.InputStream;

/**
 * RarArchiveDD: resource adapter archive deployment descriptor.
 */
public final class RarArchiveDD extends ModuleArchiveDD {

    /**
     * the module this resource adapter deployment descriptor represents
     */
    private Module module;

    /**
     * Raised by every bean-reference accessor below, which have no meaning in a connector
     * descriptor.
     */
    private static final String NO_IMPLEMENT_MESSAGE =  "This method should not be called for rar.";


    public RarArchiveDD() throws ArchiveDDException {
        // The no-argument form always validates.
        this(true);
    }

    public RarArchiveDD(boolean validating) throws ArchiveDDException {
        // Pass false to parse without checking against the DTD.
        super(validating);
    }

    /**
     * Constructor that takes in path of deployment descriptor
     *
     * @param dd path of deployment descriptor
     * @exception ArchiveDDException should be thrown when any error occurs
     *  during deployment descriptor creation
     */
    public RarArchiveDD(String dd) throws ArchiveDDException {
        // The path is handed to the parent constructors for parsing.
        super(dd);
    }


    /**
     * Constructor that takes in inputStream of deployment descriptor
     *
     * @param dd dd InputStream of deployment descriptor
     * @exception ArchiveDDException should be thrown when any error occurs
     *  during deployment descriptor creation
     */
    public RarArchiveDD(InputStream dd) throws ArchiveDDException {
        // The stream is handed to the parent constructors for parsing.
        super(dd);
    }




    /**
     * Get  value of tag="/connector/version"
     *
     * @return version
     */
    public String getVersion(){
        // Reads the text of the direct child of the root element; the other top-level getters
        // below work the same way.
        return getTopLevelElementText("version");
    }

    /**
     * Get  value of tag="/connector/vendor-name"
     *
     * @return vendor-name
     */
    public String getVendorName(){
        return getTopLevelElementText("vendor-name");
    }


    /**
     * Get  value of tag="/connector/spec-version"
     *
     * @return spec-version
     */
    public String getSpecVersion(){
        return getTopLevelElementText("spec-version");
    }


    /**
     * Get  value of tag="/connector/eis-type"
     *
     * @return eis-type
     */
    public String getEisType(){
        return getTopLevelElementText("eis-type");
    }

     /**
     * Get  value of tag="/connector/license/description"
     *
     * @return license description
     */
    public String getLicense_description(){
        // A NullPointerException thrown during the lookup is caught, so a missing license element
        // yields null instead of an exception.
        try {
            return getTextTrim(getRootSubTagChild("license", "description"));
        }catch (NullPointerException e){}
        return null;
    }



     /**
     * Get  value of tag="/connector/license/license-required"
     *
     * @return license-required
     */
    public String getLicense_licenseRequired(){
        // Any NullPointerException thrown during this lookup also gives null.
        try{
            return getTextTrim(getRootSubTagChild("license","license-required"));
        }catch (NullPointerException e){}
        return null;
    }


   /**
     * Get   value of first occurence of tag ="/connector/resourceadapter/managedconnectionfactory-class"
     * @return  value of first occurence of tag "/connector/resourceadapter/managedconnectionfactory-class"
     */
    public String getResourceadapter_managedconnectionfactoryClass (){
       // Only the first resourceadapter element and its first matching child are read.
       return getTextTrim(getRootSubTagChild("resourceadapter",
                                           "managedconnectionfactory-class"));
    }

     /**
     * Get   value of first occurence of tag ="/connector/resourceadapter/connectionfactory-interface"
     * @return  value of first occurence of tag "/connector/resourceadapter/connectionfactory-interface"
     */
    public String getResourceadapter_connectionfactoryInterface (){
        // Reads the first resourceadapter's connectionfactory-interface child.
        return getTextTrim(getRootSubTagChild("resourceadapter","connectionfactory-interface"));
    }

     /**
     * Get   value of first occurence of tag ="/connector/resourceadapter/connectionfactory-impl-class"
     * @return  value of first occurence of tag "/connector/resourceadapter/connectionfactory-impl-class"
     */
    public String getResourceadapter_connectionfactoryImplClass (){
        // Reads the first resourceadapter's connectionfactory-impl-class child.
        return getTextTrim(getRootSubTagChild("resourceadapter","connectionfactory-impl-class"));
    }

     /**
     * Get   value of first occurence of tag ="/connector/resourceadapter/connection-interface"
     * @return  value of first occurence of tag "/connector/resourceadapter/connection-interface"
     */
    public String getResourceadapter_connectionInterface (){
        // Reads the first resourceadapter's connection-interface child.
        return getTextTrim(getRootSubTagChild("resourceadapter","connection-interface"));
    }

      /**
     * Get   value of first occurence of tag ="/connector/resourceadapter/connection-impl-class"
     * @return  value of first occurence of tag "/connector/resourceadapter/connection-impl-class"
     */
    public String getResourceadapter_connectionImplClass (){
        // Reads the first resourceadapter's connection-impl-class child.
        return getTextTrim(getRootSubTagChild("resourceadapter","connection-impl-class"));
    }

     /**
     * Get   value of first occurence of tag ="/connector/resourceadapter/transaction-support"
     * @return  value of first occurence of tag "/connector/resourceadapter/transaction-support"
     */
    public String getResourceadapter_transactionSupport (){
        // Reads the first resourceadapter's transaction-support child.
        return getTextTrim(getRootSubTagChild("resourceadapter","transaction-support"));
    }


     /**
     * Get   value of first occurence of tag ="/connector/resourceadapter/reauthentication-support"
     * @return  value of first occurence of tag "/connector/resourceadapter/reauthentication-support"
     */
    public String getResourceadapter_reauthenticationSupport (){
        // Reads the first resourceadapter's reauthentication-support child.
        return getTextTrim(getRootSubTagChild("resourceadapter","reauthentication-support"));

    }

     /**
     * Get   all   value of tag ="/connector/resourceadapter/authentication-mechanism/authentication-mechanism-type"
     *
     * @return  all  value of tag "/connector/resourceadapter/authentication-mechanism/authentication-mechanism-type"
     */
    public String[] getResourceadapter_authenticationMechanismTypes(){
        // Walks every resourceadapter, then every authentication-mechanism under it, collecting
        // each trimmed type; for example, two mechanisms give two entries.
        return collectionToStringArray(getChildTextTrim(
                             getSubTagChildren(
                             getTopLevelElements("resourceadapter"),
                             "authentication-mechanism"),
                             "authentication-mechanism-type"));
    }

     /**
     * Get   value of description of a authentication-mechanism; authentication-mechanism is found by
     * its       authentication-mechanism-type
     * @param mechanismType the value of child  authentication-mechanism-type
     * @return  value of tag "/connector/resourceadapter/authentication-mechanism/description"
     */
    public String getResourceadapter_authenticationMechanism_description(String mechanismType){
         // findPairedElement selects the mechanism whose type text equals mechanismType and
         // returns its description child.
         Object parent;
         try {
            // A NullPointerException thrown during this lookup, for example for an unknown type,
            // is caught and the method returns null.
            parent = findPairedElement(
                     getSubTagChildren(
                     getTopLevelElements("resourceadapter"),
                                       "authentication-mechanism"),
                                       "authentication-mechanism-type",
                                       mechanismType,
                                       "description");
            return getTextTrim(parent);
        }catch (NullPointerException e){}
        return null;
    }


    /**
    * Get   value of credential-interface  of a authentication-mechanism; authentication-mechanism is found by
    * its       authentication-mechanism-type
    * @param mechanismType the value of child  authentication-mechanism-type
    * @return  value of tag "/connector/resourceadapter/authentication-mechanism/credential-interface"
    */
    public String getResourceadapter_authenticationMechanism_credentialInterface(String mechanismType){
         // There is no NullPointerException guard here, so an exception from this lookup reaches
         // the caller.
         Object parent = findPairedElement(
                getSubTagChildren(
                getTopLevelElements("resourceadapter"),
                                    "authentication-mechanism"),
                                    "authentication-mechanism-type",
                                    mechanismType,
                                    "credential-interface");
        return getTextTrim(parent);
    }



    /**
     * Get   all   value of tag ="/connector/resourceadapter/config-property/config-property-name"
     *
     * @return  all  value of tag "/connector/resourceadapter/config-property/config-property-name"
     */
    public String[] getResourceadapter_configPropertyNames(){
        // Gathers each config-property-name, walking resourceadapter and then config-property
        // elements.
        return collectionToStringArray(getChildTextTrim(
               getSubTagChildren(
               getTopLevelElements("resourceadapter"),
               "config-property"),
               "config-property-name"));
    }


    /**
     * Get   value of description of a config-property; config-property  is found by
     * its       config-property-name
     * @param  name the value of child  config-property-name
     * @return  value of tag "/connector/resourceadapter/config-property/description"
     */
    public String getResourceadapter_configProperty_description(String name){
          // A NullPointerException thrown during this lookup gives null.
          try  {
                     Object parent = findPairedElement(
                           getSubTagChildren(
                           getTopLevelElements("resourceadapter"),
                                "config-property"),
                                "config-property-name",
                                name,
                                "description");
                     return getTextTrim(parent);
          } catch (NullPointerException e){}
          return null;
    }

   /**
    * Get   value of config-property-type of a config-property; config-property  is found by
    * its       config-property-name
    * @param  name the value of child  config-property-name
    * @return  value of tag "/connector/resourceadapter/config-property/config-property-type"
    */
    public String getResourceadapter_configProperty_configPropertyType(String name){
                     // There is no NullPointerException guard here, so an exception from this
                     // lookup reaches the caller.
                     Object parent = findPairedElement(
                           getSubTagChildren(
                           getTopLevelElements("resourceadapter"),
                                "config-property"),
                                "config-property-name",
                                name,
                                "config-property-type");
                     return getTextTrim(parent);
    }


     /**
     * Get   value of config-property-value of a config-property; config-property  is found by
     * its       config-property-name
     * @param  name the value of child  config-property-name
     * @return  value of tag "/connector/resourceadapter/config-property/config-property-value"
     */
    public String getResourceadapter_configProperty_configPropertyValue(String name){
           // A NullPointerException thrown during this lookup gives null.
           try {
                Object parent = findPairedElement(
                   getSubTagChildren(
                   getTopLevelElements("resourceadapter"),
                        "config-property"),
                        "config-property-name",
                       name,
                       "config-property-value");
                return getTextTrim(parent);
           } catch (NullPointerException e){}
           return null;
    }






    /**
     * Get   all   value of tag ="/connector/resourceadapter/security-permission/security-permission-spec"
     *
     * @return  all  value of tag "/connector/resourceadapter/security-permission/security-permission-spec"
     */
    public String[] getResourceadapter_securityPermissionSpecs(){
        // Gathers each security-permission-spec under every security-permission.
        return collectionToStringArray(getChildTextTrim(
               getSubTagChildren(
               getTopLevelElements("resourceadapter"),
               "security-permission"),
               "security-permission-spec"));
    }

    /**
     * Get   value of description of a security-permission; security-permission is found by
     * its       security-permission-spec
     * @param  securityPermissionSpec the value of child  security-permission-spec
     * @return  value of tag "/connector/resourceadapter/security-permission/description"
     */
    public String getResourceadapter_securityPermission_description(String securityPermissionSpec){
          // The permission is selected by its spec text; a NullPointerException during the lookup
          // gives null.
          try {
                Object parent = findPairedElement(
                      getSubTagChildren(
                      getTopLevelElements("resourceadapter"),
                      "security-permission"),
                      "security-permission-spec",
                      securityPermissionSpec,
                      "description");
                return getTextTrim(parent);
           }catch (NullPointerException e){}
           return null;
    }






    /**
     * The following methods should not be used, when you call them on this rar DD,
     * a NO_IMPLEMENT exception will be thrown.
     */
    /**
     * get all env-entry child names for a tag  like session
     *
     * @param sessionName name of ejb under which to look for
     * env-entry name child
     * @return all child env-entry names
     */
    public String[] getEnvEntry_envEntryNames(String sessionName){
        // A CORBA runtime exception, so callers are not forced to catch it; none of these methods
        // return.
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }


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
    public String getEnvEntry_description(String sessionName, String envEntryName){
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);

    }


    /**
     * get env-entry-type for a child of env-entry
     *
     * @param sessionName name of ejb under which to look for
     * env-entry-type child
     * @param envEntryName name of env-entry  child under which to look for
     * env-entry-type  child
     * @return env-entry-type from a child of env-entry
     */
    public String getEnvEntry_envEntryType(String sessionName, String envEntryName){
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);

    }

      /**
     * get env-entry-value for a child of env-entry
     *
     * @param sessionName name of ejb under which to look for
     * env-entry-value  child
     * @param envEntryName name of env-entry  child under which to look for
     * env-entry-value  child
     * @return env-entry-value value from a child of env-entry
     */
    public String getEnvEntry_envEntryValue(String sessionName, String envEntryName){
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);

    }



    /**
     * get all ejb-ref child names for a tag  like session
     *
     * @param sessionName name of ejb under which to look for
     * ejb-ref name child
     * @return all child ejb-ref names
     */
    public String[] getEjbRef_ejbRefNames(String sessionName){
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }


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
    public String getEjbRef_description(String sessionName, String ejbRefName){
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }

    /**
     * get ejb-ref-type for a child of ejb-ref
     *
     * @param sessionName name of ejb under which to look for
     * ejb-ref-type child
     * @param ejbRefName name of ejb-ref  child under which to look for
     * ejb-ref-type  child
     * @return ejb-ref-type from a child of ejb-ref
     */
    public String getEjbRef_ejbRefType(String sessionName, String ejbRefName){
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }


    /**
     * get home for the home child of  ejb-ref
     *
     * @param sessionName name of ejb under which to look for
     * home child
     * @param ejbRefName name of ejb-ref  child under which to look for
     * home  child
     * @return home from a child of ejb-ref
     */
    public String getEjbRef_home(String sessionName, String ejbRefName){
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }

     /**
     * get remote for the ejb-ref tag
     *
     * @param sessionName name of ejb under which to look for
     * remote child
     * @param ejbRefName name of ejb-ref  child under which to look for
     * remote  child
     * @return remote from a child of ejb-ref
     */
      public String getEjbRef_remote(String sessionName, String ejbRefName){
          throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
      }



     /**
     * get link for the ejb-link child of  ejb-ref
     *
     * @param sessionName name of ejb under which to look for
     * ejb-link child
     * @param ejbRefName name of ejb-ref  child under which to look for
     * ejb-link  child
     * @return ejb-link from a child of ejb-ref
     */
      public String getEjbRef_link(String sessionName,  String ejbRefName){
          throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
      }




    /**
     * get  all links from all ejb-ref
     *
     * @param sessionName name of ejb under which to look for
     * ejb-link child
     *
     * @return ejb-links from each child of ejb-ref
     */
    public String[] getEjbRef_links(String sessionName){
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }


    /**
     * get all resource-ref child names for a tag  like session
     * @param sessionName name of ejb under which to look for
     * resource-ref name child
     *
     * @return all child resource-ref names
     */
    public String[] getResourceRef_resRefNames(String sessionName){
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }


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
    public String getResourceRef_description(String sessionName, String resourceRefName){
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }


    /**
     * get res-type tag for a child of resource-ref
     *
     * @param sessionName name of ejb under which to look for
     * res-type  child
     * @param resourceRefName name of resource-ref  child under which to look for
     * res-type  child
     * @return res-type from a child of resource-ref
     */
    public String getResourceRef_resType(String sessionName, String resourceRefName){
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }


    /**
     * get res-auth tag for a child of resource-ref
     *
     * @param sessionName name of ejb under which to look for
     * res-auth  child
     * @param resourceRefName name of resource-ref  child under which to look for
     * res-auth  child
     * @return res-auth from a child of resource-ref
     */
    public String getResourceRef_resAuth(String sessionName, String resourceRefName){
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }

     /**
     * get res-sharing-scope tag for a child of resource-ref
     *
     * @param sessionName name of ejb under which to look for
     * res-sharing-scope  child
     * @param resourceRefName name of resource-ref  child under which to look for
     * res-sharing-scope  child
     * @return res-sharing-scope from a child of resource-ref
     */
    public String getResourceRef_resSharingScope(String sessionName, String resourceRefName){
        throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }



    /**
     * get all resource-env-ref child names for a resource-env-ref   child
     * of a session.
     *
     * @param sessionName name of ejb under which to look for
     * resource-env-ref name child
     * @return all child resource-env-ref names
     */
    public String[] getResourceEnvRef_resourceEnvRefNames(String sessionName){
         throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }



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
    public String getResourceEnvRef_description(String sessionName, String resourceEnvRefName){
         throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }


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
    public String getResourceEnvRef_resourceEnvRefType(String sessionName, String resourceEnvRefName){
            throw new org.omg.CORBA.NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
    }



}
