/*
 * Names each deployment action as a string constant, so code that picks or compares actions shares
 * one spelling instead of repeating literals; the class holds no state and no methods.
 */
package com.gallerel.cfg.deploy;

/**
 * Names of the deployment actions, kept as constants in order to reduce
 * the potential for typing errors elsewhere in the code.
 */
public class Actions
{
    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it, and changing a value here needs those classes recompiled as well.
     */
    public static final String INIT                    = "init";
    public static final String FILEPOPULATE            = "filePopulate";
    public static final String CONFIGBOOT              = "configBoot";
    public static final String DOMAINBOOT              = "domainBoot";
    public static final String LINKBOOT                = "linkBoot";
    public static final String LINKDOMAIN              = "linkDomain";
    public static final String CONFIGPREPARE           = "configPrepare";
    public static final String DOMAINPREPARE           = "domainPrepare";
    public static final String CONFIGPOPULATE          = "configPopulate";
    public static final String CONFIGPOPULATECFRONLY   = "configPopulateCFROnly";
    public static final String ENVIRONMENT             = "environment";
    public static final String PROPERTIES              = "properties";
    public static final String NTINSTALL               = "ntInstall";
    public static final String UNIXINSTALL             = "unixInstall";
    public static final String SERVICEBOOT             = "serviceBoot";
    public static final String SERVICEPOPULATE         = "servicePopulate";
    public static final String IMRBOOT                 = "imrBoot";
    public static final String POPULATEHANDLER		   = "populateHandler";
    public static final String POPULATESECUREHANDLER   = "populateSecureHandler";
}
