package com.gallerel.isf.service;

/**
 * Configuration tags used by a <code>ServiceManager</code> instance to describe
 * services needing instantiation.
 *
 *
 * A service entry looks like this
 * <pre><i>service_manager-name</i>.service.1 = com.gallerel.isf.service.CORBAServerAuthenticationService-1.0 com.gallerel.isf.corba.auth.service.CORBAAuthenticationService
 * <i>service_manager-name</i>.service.1.args = orb=IONA orb_name=com.gallerel.isf adapter=isf
 * </pre>
 *
 * The name portion after the <code>service</code> tag must be of the format
 * <code>service_type service_factory_classname</code>. Services that use
 * static service description fields can use this name as a default value
 * for their configuration. This reduces the size of the configuration file.
 *
 * The string portion of the tag <code>args</code> after the trailing '.'
 * character represents the configuration string that will be send to the
 * service during its initialization.
 **/
public interface ServiceManagerTags extends BaseConfigTags
{
    /**
     * The tag for the service section of the configuration file.
     **/
    String TAG_SERVICES = "services";

    /**
     * The prefix for a tag that stores service specific configuration.
     **/
    String TAG_SERVICE_PREFIX = "service" + VAL_ELEMENT_SEPARATOR;

    /**
     * The tag suffix used to callout the factory class of a service.
     **/
    String TAG_SERVICE_FACTORY_SUFFIX = ".factory";
}
