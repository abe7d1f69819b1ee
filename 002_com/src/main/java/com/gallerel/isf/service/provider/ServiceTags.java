package com.gallerel.isf.service.provider;

/**
 * Configuration tags used by a <code>ServiceManager</code> instance to describe
 * services needing instantiation.
 *
 *
 * A service entry looks like this
 * <pre><i>service_manager-name</i>.service.1 = com.gallerel.isf.service.CORBAServerAuthenticationService-1.0 com.gallerel.isf.corba.AuthenticationService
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
 * services during their initialization.
 **/
public interface ServiceTags 
{
    /**
     * The tag that refers to the service manager.
     **/
    String TAG_SERVICE_MANAGER = "service_manager";

    /**
     * The tag that stores the arguments passed to a service.
     **/
    String TAG_SERVICE_ARGS = "args";
}
