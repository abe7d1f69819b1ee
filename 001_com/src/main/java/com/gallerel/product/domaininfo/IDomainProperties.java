package com.gallerel.product.domaininfo;

/**
 * Read-only view of the settings of one configuration domain, implemented by DomainEnvSetupScript
 * from its env script.
 */
public interface IDomainProperties
{
    /**
     * Get the domain name.
     * 
     * @return the name of the domain name.
     */
    String getName();
    

    /**
     * Get the System Path
     * 
     * @return the system path.
     */
    String getSystemPath();


    /**
     * Get the Class Path.
     * 
     * @return the Class Path
     */
    String getClassPath();


    /**
     * Get the path of the location of the license file.
     * 
     * @return path of the license file
     */
    String getLicenseFile();
   

    /**
     * Get the directory for the product installation.
     *  
     * @return the product installation directory. 
     */
    String getProductDir();
    

    /**
     * Get the directory for the domain configuration. (e.g, $ART_DOMAINS_DIR}
     *  
     * @return the directory for configuration domains 
     */
    String getConfigDomainsDir();
    

    /**
     * Get the directory for the bin (e.g, $IONA_ART_HOME}\bin or $IONA_ART_HOME/bin) for the 
     * product.
     *  
     * @return the directory for the bin directory
     */
    String getProductBinDir();
    

    /**
     * Get the directory for the docs directory.
     *  
     * @return the directory for the docs
     */
    String getProductDocsDir();


}
