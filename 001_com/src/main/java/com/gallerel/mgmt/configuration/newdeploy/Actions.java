/*
 * Lists the action keywords as string constants; the class has no methods or state, so a keyword
 * is matched by its value alone.
 */
package com.gallerel.mgmt.configuration.newdeploy;

/**
 *
 * The list of possible actions returned to a visitor {@link Driver}.
 *
 */
public class Actions {

    /**
     * INIT has the same value, "init", as ABDeploy.INIT_TAG.
     */
    public static final String INIT           = "init";
    public static final String FILEPOPULATE   = "filePopulate";
    public static final String CONFIGBOOT     = "configBoot";
    public static final String DOMAINBOOT     = "domainBoot";
    public static final String LINKBOOT       = "linkBoot";
    public static final String LINKDOMAIN     = "linkDomain";
    public static final String CONFIGPREPARE  = "configPrepare";
    public static final String DOMAINPREPARE  = "domainPrepare";
    public static final String CONFIGPOPULATE = "configPopulate";
    /**
     * CONFIGPOPULATECFRONLY ("configPopulateCFROnly") extends the value of CONFIGPOPULATE, so a
     * prefix test would match both; exact comparison tells them apart.
     */
    public static final String CONFIGPOPULATECFRONLY = "configPopulateCFROnly";
    public static final String SETENV             = "setenv";
    public static final String NTINSTALL          = "ntInstall";
    public static final String UNIXINSTALL        = "unixInstall";
    public static final String SERVICEBOOT        = "serviceBoot";
    public static final String SERVICEPOPULATE    = "servicePopulate";
    public static final String IMRBOOT            = "imrBoot";
    public static final String POPULATEHANDLER    = "populateHandler";
    /**
     * POPULATESECUREHANDLER likewise differs from POPULATEHANDLER only by the inserted "Secure".
     */
    public static final String POPULATESECUREHANDLER = "populateSecureHandler";

}
