package com.gallerel.corba.IT_ConfigPDK;

import com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed;
import com.gallerel.corba.IT_PlugIn.PlugIn;

/**
 * A plug-in that provides configuration domains.
 */
public interface ConfigPlugIn extends PlugIn
{
    /**
     * Builds the root scope for domain_url, and raises CreateFailed when it cannot.
     */
    RootConfigScope get_root_scope(DomainURL domain_url, DomainURL includer_domain_url)
        throws CreateFailed;
} // interface ConfigPlugIn
