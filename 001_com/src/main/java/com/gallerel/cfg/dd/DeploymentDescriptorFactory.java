/*
 * Builds deployment descriptors either fresh from a domain type and name or by parsing an input
 * stream through DescriptorBuilder, and holds a shared static version setting.
 */
package com.gallerel.cfg.dd;

import java.io.InputStream;

public class DeploymentDescriptorFactory
{
	private static VersionInfo	default_version = new VersionInfo(1, 1);
	/**
	 * Starts as the same object as default_version and is changed only through set_version.
	 */
	private static VersionInfo	current_version = default_version;


	public static DeploymentDescriptor createDescriptor(String type, String domain)
	{
		// The location domain is the domain plus ".local", so "sales" gives "sales.local"; the new
		// descriptor is marked validated.
		DeploymentDescriptorImpl dd = new DeploymentDescriptorImpl(type, domain, domain+".local", default_version);
		dd.set_validated(true);
		return dd;
	}


	public static DeploymentDescriptor createDescriptor(String type, String domain, String location_domain)
	{
		DeploymentDescriptorImpl dd = new DeploymentDescriptorImpl(type, domain, location_domain, default_version);
		dd.set_validated(true);
		return dd;
	}


	public static DeploymentDescriptorImpl createDescriptor(InputStream is)
	{
	    DescriptorBuilder db = new DescriptorBuilder(is);
	    return db.build();
	}

	static VersionInfo get_version()
	{
		return current_version;
	}

	/**
	 * Returns the previous version so a caller can put it back.
	 */
	static VersionInfo set_version(VersionInfo version)
	{
		VersionInfo old_version = current_version;
		current_version = version;
		return old_version;
	}

}
