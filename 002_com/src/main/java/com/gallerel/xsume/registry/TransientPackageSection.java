/*
 * A package section at a given directory whose package info is set from the supplied PackageInfo.
 */
package com.gallerel.xsume.registry;

import com.gallerel.xsume.dom.packageinfo.PackageInfo;

import java.io.File;

public class TransientPackageSection extends PackageSection
{
	public TransientPackageSection( ChannelSection parent, File dir, PackageInfo pi)
	{
		super( parent, dir);
		this.info = pi;
	}
}
