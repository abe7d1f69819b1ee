package com.gallerel.corba.config_repository;

/**
 * CFRHelper module.
 * This file contains the CFRHelper class.
 *
 */
public class CFRHelper
{
    /**
     * The domain url type is "itconfig"
     */
    private static final String DOMAIN_URL_TYPE = "itconfig";

    /**
     * The namespace root
     */
    private static final String NAMESPACE_ROOT = "/";

    /**
     * The namesapce seperator (":")
     */
    private static final String NAMESPACE_SEPERATOR = ":";

    /**
     * The scope seperator (".")
     */
    private static final String SCOPE_SEPERATOR = ".";

    /**
     * The root of the CFR
     */
    private static final String CFR_ROOT = ">";

    /**
     * Disable the constructor which is never used
     */
    private CFRHelper()
    {
    }

    /**
     * Unreachable on instances since the constructor is private; all members are static.
     */
    public String toString()
    {
        return "CRFHelper";
    }


    /**
     * @return the domain url type for the CFR plugin
     */
    public final static String domain_url_type()
    {
        return DOMAIN_URL_TYPE;
    }

    /**
     * @return the namespace root
     */
    public final static String namespace_root()
    {
        return NAMESPACE_ROOT;
    }

    /**
     * @return the namespace seperator
     */
    public final static String namespace_seperator()
    {
        return NAMESPACE_SEPERATOR;
    }

    /**
     * @return the scope seperator character
     */
    public final static String scope_seperator()
    {
        return SCOPE_SEPERATOR;
    }

    /**
     * @return the cfr root character
     */
    public static final String cfr_root()
    {
        return CFR_ROOT;
    }
}
