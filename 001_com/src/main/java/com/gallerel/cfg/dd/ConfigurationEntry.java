/*
 * Describes a reference to a configuration domain by name, type and location domain, tied to a
 * deployment descriptor. The type must be one of three constants. It is checked at construction
 * and again in set_domain_type, so an unknown type throws UnrecognizedDomainType before any field
 * is written. Equality compares only type and name.
 */
package com.gallerel.cfg.dd;

import org.apache.log4j.Logger;

public class ConfigurationEntry
{
    // DOMAIN identifier definitions ...

    public static final String file_domain = "file";

    public static final String cfr_domain  = "cfr";

    public static final String link_domain = "link";


    // construction ...

    ConfigurationEntry(String domain_name,String domain_type,
                       String location_domain,DeploymentDescriptor dd)
    {
	this.validateDomainType(domain_type);

	this.domain_name          = domain_name;
	this.domain_type          = domain_type;
	this.location_domain_name = location_domain;
	this.dd                   = dd;
    }

 /**
  * Compare for equality to another ConfigurationEntry object.
  */
    public boolean equals(Object obj)
    {
	if(obj instanceof ConfigurationEntry)
	{
            ConfigurationEntry ce = (ConfigurationEntry)obj;

            // Location domain and descriptor play no part, so entries that differ only there are
            // equal.
            return	this.domain_type.equals(ce.domain_type) &&
		this.domain_name.equals(ce.domain_name);
	}
	else
            return false;
    }


 /**
  * Get the name of the referenced domain.
  */
    public String getDomainName()
    {
	if(logger.isDebugEnabled())
	    logger.debug("descriptor returning domain name : " + this.domain_name);
        return this.domain_name;
    }

    /**
     * Get the type of the referenced domain.
     */
    public String getDomainType()
     {return domain_type;}


 /**
  * Get the source of the referenced domain.
  */
    public String getLocationDomainName()
     {return location_domain_name;}

    // setup ...

    void set_domain_name(String domain_name)
    { this.domain_name = domain_name; }

    void set_location_domain_name(String location_domain_name)
    { this.location_domain_name = location_domain_name; }

    private void validateDomainType(String domainType) 
    {
	// Null fails all three equals checks and is rejected like any unknown string. Matching is
	// case-sensitive, so "File" is rejected.
	if(!file_domain.equals(domainType) && !cfr_domain.equals(domainType) && 
	   !link_domain.equals(domainType))
	{
	    logger.error("bad domain type : " + domainType);
	    throw new UnrecognizedDomainType(domainType);
	}
    }

    void set_domain_type(String domainType)
    {
	// The check runs before assignment, so a rejected type leaves the old value in place.
	this.validateDomainType(domainType);
	this.domain_type = domainType;
    }

    // members ...

    protected String domain_name;

    protected String domain_type;

    protected String location_domain_name;

    protected DeploymentDescriptor dd;


    static Logger logger = 
		Logger.getLogger(ConfigurationEntry.class.getName());
}
