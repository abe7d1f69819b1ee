package com.gallerel.xsume.registry;

import com.gallerel.xsume.api.PackageIdentifier;
import com.gallerel.xsume.dom.packageinfo.PackageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A package section of the registry. The package section
 * is a directory that contains information about a package
 * and how it is deployed.
 */
public class PackageSection {   
    static final String PLATFORM_INFO_FILENAME = "package.xpi";    
  
    private static Logger log = Logger.getLogger(PackageSection.class);
   
    private ChannelSection channelSection;
    private File dir;
    private Map archiveSections = new HashMap();
    private PackageInfo info;
    private PackageIdentifier packageIdentifier;

    public PackageSection(ChannelSection channelSection, File dir) {
	this.channelSection = channelSection;
	this.dir = dir;
        log.debug("PackageSection created with ChannelSection=" + channelSection + ", dir=" + dir.getAbsolutePath());
    } 

    /**
     * Returns the name of a package-info file.
     */
    public static String getPackageInfoFilename() {
	return PLATFORM_INFO_FILENAME;        
    }

    /**
     * Returns the package info file.
     */
    public File getPackageInfoFile() {
	return new File(dir, getPackageInfoFilename());
    }
    
    /**
     * Returns the archive section for given platform identifier.
     * The empty platform identifier means cross-platform.
     */
    public ArchiveSection getArchiveSection(String platformId) {
	// Null is rejected because the empty string, not null, denotes cross-platform.
	if (platformId == null)
	    throw new NullPointerException("Cannot pass null into getArchiveSection- use empty string for cross-platform");
	if (!archiveSections.containsKey(platformId))
	    archiveSections.put(platformId, new ArchiveSection(dir, platformId));
	return (ArchiveSection)archiveSections.get(platformId);
    }

    /**
     * Returns all installed platform identifiers.
     */
    public String[] getInstalledPlatformIds() {
	String[] filenames = dir.list();

	// A missing or unlistable directory is treated as holding only the cross-platform archive.
	if (filenames == null)
	    return new String[] {""}; // NB. if the directory cannot be listed, assume cross-platform

	List platforms = new ArrayList();
	for (int i=0; i<filenames.length; i++) {
	    if (filenames[i].endsWith(ArchiveSection.ARCHIVE_INFO_SUFFIX) && filenames[i].startsWith("package")) {
		// Strips "package" and ".xai"; "package-linux.xai" gives "-linux" and then "linux", while
		// "package.xai" gives "".
		String stripped = filenames[i].substring("package".length(),
					filenames[i].length() - ArchiveSection.ARCHIVE_INFO_SUFFIX.length());				
		if (stripped.equals(""))
		    platforms.add(stripped);
		else
		    platforms.add(stripped.substring(1));
	    }
	}
	return (String[])platforms.toArray(new String[platforms.size()]);
    }

    /**
     * Returns package info for this package.
     */
    public PackageInfo getPackageInfo() throws RegistryException {
	if (info == null) {
	    try {
		FileInputStream fis = new FileInputStream(new File(dir, getPackageInfoFilename()));
		info = new PackageInfo(fis);
		fis.close();
	    } catch (Exception ex) {
		throw new RegistryException("Cannot create package info for " + this, ex);
	    }
	}
	return info;
    }

    /**
     * Returns the directory of this package section.    
     */
    public File getDirectory() {
	return dir;
    }   

    /**
     * Check if this package section is installed.
     */
    public boolean isInstalled() {
	return dir.exists();
    }    

    /**
     * Returns package identifier for this section
     */
    public PackageIdentifier getPackageIdentifier() throws RegistryException {
	if (packageIdentifier == null) {
	    String platformId = "";
	    // Uses the first listed platform, which depends on the order dir.list returns, for the
	    // patch level.
	    if (getInstalledPlatformIds() != null && getInstalledPlatformIds().length != 0)
		platformId = getInstalledPlatformIds()[0];
	    packageIdentifier = new PackageIdentifier(getPackageInfo().getChannel(),
		    				      getPackageInfo().getName(),
		    				      getPackageInfo().getPackageType(),
		    				      getPackageInfo().getVersion(),
		    				      getArchiveSection(platformId).getPatchlevel());
	}
	return packageIdentifier;
    }
    
    public String toString() {
	return dir.toString();
    }
    
    public int hashCode() {
	// Identity rests on the directory path, consistent with equals, so sections for the same
	// directory are equal in sets and maps.
	return toString().hashCode();
    }
    
    public boolean equals(Object o) {
	if (o instanceof PackageSection) {
	    if (toString().equals(o.toString()))
		return true;
	    return false;
	}
	return false;
    }
}
