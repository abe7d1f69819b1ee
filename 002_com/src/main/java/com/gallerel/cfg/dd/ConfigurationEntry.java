package com.gallerel.cfg.dd;

class ConfigurationEntry {
    public static final String FILE_DOMAIN  = "file";
    public static final String CFR_DOMAIN  = "cfr";
    public static final String LINK_DOMAIN  = "link";
    
    /**
       Creates an entry for a configuration container entry in the domain.
       <p>
       Entries are compared by domain type and domain name.
       <p>
       @param domainName name of the domain in the domain's qualified name;
       @param domainType one of ConfigurationEntry.CFR_DOMAIN,
       ConfigurationEntry.FILE_DOMAIN, ConfigurationEntry.LINK_DOMAIN
       @param locationDomainName the name by which the domain is referenced
       on disk. Including volume and path as required.
    */
    ConfigurationEntry(String domainName,
		       String domainType,
		       String locationDomainName) {
	// The type is checked before any field is set, so an invalid type leaves no half-built object.
	validateDomainType(domainType);
	
	this.domainName = domainName;
	this.domainType = domainType;
	this.locationDomainName= locationDomainName;
    }
    
    public boolean equals(Object obj) {
	if (obj instanceof ConfigurationEntry) {
	    ConfigurationEntry entry = (ConfigurationEntry)obj;
	    // Equality uses type and name only and ignores the location. This throws
	    // NullPointerException if either field is null.
	    return domainType.equals(entry.domainType) && 
		domainName.equals(entry.domainName);
	}
	return false;
    }
    
    public int hashCode() {
	// This hashes the name alone, which stays consistent with equals because equal entries share a
	// name.
	return domainName.hashCode();	
    }
    
    public String getDomainName() {
	return domainName;
    }
    
    public String getDomainType() {
	return domainType;
    }
    
    public String getLocationDomainName() {
	return locationDomainName;
    }

    /**
       Updates the relative domain name in this entry.
       
       @param name the new domain name;
    */
    void setDomainName(String name) {
	// Changing the name changes equality and the hash, so an entry must not be renamed while it
	// sits in a hashed collection.
	this.domainName = name;
    }
    
    /**
       Updates the location domain name in this entry.
       
       @param newName the new location domain name;
    */
    void setLocationDomainName(String newName) {
	locationDomainName = newName;
    }

    private void validateDomainType(String domainType) {
	if (!FILE_DOMAIN.equals(domainType) && 
	    !CFR_DOMAIN.equals(domainType) &&
	    !LINK_DOMAIN.equals(domainType)) {
	    throw new UnrecognizedDomainType(domainType);
	}
    }
    
    void setDomainType(String domainType) {
	// The type is validated before assignment, so the entry keeps its old type if the new one is
	// rejected.
	validateDomainType(domainType);
	this.domainType = domainType;
    }

    protected String domainName;
    protected String domainType;
    protected String locationDomainName;
}
