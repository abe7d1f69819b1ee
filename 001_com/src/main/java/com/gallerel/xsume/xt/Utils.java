/*
 * Prints one installed package to standard output as a single space-separated line: channel,
 * component, package type, version and patch level, all read from its package identifier.
 */
package com.gallerel.xsume.xt;

import com.gallerel.xsume.api.InstalledPackage;

/**
 * Useful methods that user xt Plugins could need.
 * 
 */
public class Utils {

	public static void outputPackage (InstalledPackage pkg)
	throws Exception {
		System.out.println(pkg.getPackageIdentifier().getChannel()  + " " +
						   pkg.getPackageIdentifier().getComponent()+ " " +
						   pkg.getPackageIdentifier().getPackagetype()+ " " +
						   pkg.getPackageIdentifier().getVersion()+ " " +
						   pkg.getPackageIdentifier().getPatchlevel());
	}
}
