package com.gallerel.cfg.dd;

import java.io.InputStream;

/**
 *  Factory that produces DeploymentDescriptors based on defaults
 *   or on a stream.
 */
public class DeploymentDescriptorFactory {

    /**
     * cannot get instantiated; there is only static stuff inside...
     */
    protected DeploymentDescriptorFactory() {
        super();                 
        // Even subclasses cannot be created, because every constructor path reaches this throw.
        throw new UnsupportedOperationException();
    }

    /**
     * Produce a deployment descriptor for the default domain name.
     * 
     * @return  file domain descriptor named after the default domain name
     */
    public static DeploymentDescriptor createDescriptor() {
        return ( createDescriptor(DEFAULT_DOMAIN_NAME) );
    }

    /**
     * Produce a deployment descriptor for the given domain name, with the
     * default location domain suffix.
     * 
     * @param domain_name   the name that identifies a domain of deployment targets.
     * 
     * @return  file domain descriptor named after the given domain name
     */
    public static DeploymentDescriptor createDescriptor(
        String domain_name
    ) {
        // The location domain is the domain name plus the suffix; "sample-domain" gives
        // "sample-domain.location".
        return (
            createDescriptor(
                domain_name, (domain_name + 
                    DeploymentDescriptorFactory.getDefaultLocationDomainSuffix())));
    }

    /**
     * Produce a deployment descriptor for the given domain name and location domain.
     * 
     * @param domain_name   the name that identifies a domain of deployment targets.
     * @param location_domain_name the unique location domain
     * 
     * @return  file domain descriptor named after the given domain name
     */
    public static DeploymentDescriptor createDescriptor(
        String domain_name, 
        String location_domain_name
    ) {
        // Descriptors created here are always file domains at the default version, not the current
        // version.
        DeploymentDescriptorImpl dd = 
            new DeploymentDescriptorImpl(domain_name, 
                                        "file",
                                        location_domain_name,
                                        DEFAULT_VERSION);
        // Marked validated because it is built from defaults rather than parsed input.
        dd.setValidated(true);
        return dd;
    }
    
    /**
     * Produce a deployment descriptor of the given type ("file", "cfr" or "link").
     */
    public static DeploymentDescriptor createDescriptor(
        String domain_name,
        String domain_type,
        String location_domain_name
    ) {
        DeploymentDescriptorImpl dd =
            new DeploymentDescriptorImpl(domain_name,
                                        domain_type,
                                        location_domain_name,
                                        DEFAULT_VERSION);
        dd.setValidated(true);
        return dd;
    }

    /**
     * Produce a new deployment descriptor built from the supplied data
     * 
     * @param in    stream holding the descriptor data
     */
    public static DeploymentDescriptorImpl createDescriptor(InputStream in) {
        DescriptorBuilder descriptor_builder = new DescriptorBuilder(in);
        return (descriptor_builder.build());
    }

    static VersionInfo getVersion() {
        return currentVersion;
    }

    static VersionInfo setVersion(VersionInfo version) {
        VersionInfo oldVersion = currentVersion;
        // The previous version is returned so a caller can restore it afterwards.
        currentVersion = version;
        return oldVersion;
    }
    

    public static final String getDefaultDomainName() {
        return DEFAULT_DOMAIN_NAME;
    }

    public static final String getDefaultLocationDomainSuffix() {
        return DEFAULT_LOCATION_DOMAIN_SFX;
    }


    
    private static final VersionInfo DEFAULT_VERSION = 
        new VersionInfo(1, 2);

    private static final String DEFAULT_DOMAIN_NAME = "sample-domain";

    private static final String DEFAULT_LOCATION_DOMAIN_SFX = ".location";
    
    /**
     * Mutable shared state: setVersion changes it for every caller in the process.
     */
    private static VersionInfo currentVersion = DEFAULT_VERSION;

 }
