/*
 * Prints an installed package's identifier to standard output as one space-separated line:
 * channel, component, package type, version and patch level.
 */
package com.gallerel.xsume.xt;

import com.gallerel.xsume.api.InstalledPackage;

public final class Utils {
	private Utils() {
	}

	public static void outputPackage(InstalledPackage pkg) throws Exception {

		System.out.println(
					pkg.getPackageIdentifier().getChannel()
						+ " "
						+ pkg.getPackageIdentifier().getComponent()
						+ " "
						+ pkg.getPackageIdentifier().getPackagetype()
						+ " "
						+ pkg.getPackageIdentifier().getVersion()
						+ " "
						+ pkg.getPackageIdentifier().getPatchlevel());

	}

}
