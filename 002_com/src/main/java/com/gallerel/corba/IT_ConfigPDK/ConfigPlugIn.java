package com.gallerel.corba.IT_ConfigPDK;

import com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed;

/**
 * A plug-in that provides configuration domains.
 */
public interface ConfigPlugIn extends org.omg.CORBA.LocalInterface
{
    short type();

    String name();

    RootConfigScope get_root_scope(DomainURL domain_url, DomainURL includer_domain_url)
        throws CreateFailed;
} // interface ConfigPlugIn
