package com.gallerel.xsume.registry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A channel section. Each channel section manages a collection of
 * installed component packages.
 */
public class ChannelSection {

    private File            dir;
    private PackageSection[] packageSections;

    public ChannelSection(File dir) {
	this.dir = dir;
    }

    /**
     * Returns name of package section.
     */
    public static String getPackageSectionName(String component, String version, String packagetype) {
	return component + "-" + version + "-" + packagetype;
    }

    /**
     * Returns package section for specified parameters.
     */
    public PackageSection getPackageSection(String component, String version, String packagetype) {
	// A new section object is built on every call, with no caching, and the directory need not
	// exist.
	return new PackageSection(this, new File(dir, getPackageSectionName(component, version, packagetype)));
    }

    /**
     * Returns the directory for this channel.
     */
    public File getDirectory() {
	return dir;
    }

    /**
     * Returns all package sections in this channel.
     */
    public PackageSection[] getPackageSections() {
	if (packageSections == null) {
	    List list = new ArrayList();
	    // listFiles returns null when the directory is missing or unreadable.
	    File[] dirs = dir.listFiles();
	    // a channel directory that does not exist yet holds no packages
	    if (dirs != null) {
            for (int i=0; i<dirs.length; i++) {
		PackageSection ps = new PackageSection(this, dirs[i]);
		// Only entries with a package info file are kept.
		if (ps.getPackageInfoFile().isFile())
		    list.add(ps);
            }
	    }

	    // The result is cached on first call, so packages installed later are not seen by this
	    // instance.
	    packageSections = (PackageSection[])list.toArray(new PackageSection[list.size()]);
	}
	return packageSections;
    }
	
    /**
     * Check if the package with the given version is present for
     * the specified platform and has at least the specified patch-level.
     */
    public boolean isUpToDate(String component, String version, int patchlevel, String packagetype, String platformId) {
	return 	getPackageSection(component, version, packagetype)
		    .getArchiveSection(platformId)
			.isUpToDate(patchlevel);
    }
}
