/*
 * Maps one installed package directory to its parsed package info and its per-platform archive
 * sections. Package info is read on first request and cached, and archive sections are created per
 * platform id and kept in a map. The identifier combines package info fields with the patch level
 * of one installed platform's archive. Equality and hashing go by the directory path.
 */
package com.gallerel.xsume.registry;

import com.gallerel.xsume.api.PackageIdentifier;
import com.gallerel.xsume.dom.packageinfo.PackageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * A PackageSection is the representation of an installed Package;
 * it is the position in the filesystem where the installed package information
 * exists.
 * <ul>
 * <li> package.xpi - the PackageInfo file
 * <li> package.xai or package-${platform}.xai - the archive info file, one per platform
 * </ul>
 *
 * The naming scheme for a PackageSection is: component-version-packagetype.  
 */
public class PackageSection
{
    private static Logger log = Logger.getLogger(PackageSection.class);

    static final String PLATFORM_INFO_FILENAME = "package.xpi";

    protected PackageInfo info;

    private ChannelSection channelSection;
    private File dir;
    private Map archiveSections = new TreeMap();
    private PackageIdentifier packageIdentifier;
    
    public PackageSection(ChannelSection cs, File d) {
        channelSection = cs;
        dir = d;
        log.debug("PackageSection created with ChannelSection=" + channelSection
                  + ", dir=" + dir.getAbsolutePath());
    }

    public static String getPackageInfoFilename() {
        return PLATFORM_INFO_FILENAME;
    }

    public File getPackageInfoFile() {
        return new File(dir, getPackageInfoFilename());
    }

    public ArchiveSection getArchiveSection(String platformId) {
        if (platformId == null) {
            // You must pass in a platform as this may be "" as well...
            // We mean it literally in that case...
            throw new NullPointerException("Cannot pass null into getArchiveSection- use empty string for cross-platform");
        }
        // Sections are cached per id, so repeated calls for the same platform return the same
        // object and share its loaded archive info.
        if (!archiveSections.containsKey(platformId)) {
            archiveSections.put(platformId, new ArchiveSection(dir, platformId));
        }
        return (ArchiveSection)archiveSections.get(platformId);
    }
    
    public String[] getInstalledPlatformIds() {
        String filenames[] = dir.list();
        // A missing or unreadable directory yields the single cross-platform id rather than an
        // empty array.
        if (filenames == null) {
            return new String[] { "" };
        }
        List platforms = new ArrayList();
        for (int i = 0; i < filenames.length; i++) {
            if (filenames[i].endsWith(ArchiveSection.ARCHIVE_INFO_SUFFIX) && filenames[i].startsWith("package")) {
                // Strips the "package" prefix and the ".xai" suffix: "package-linux.xai" leaves
                // "-linux", whose leading dash is then dropped, and "package.xai" leaves "", the
                // cross-platform id.
                String stripped = filenames[i].substring("package".length(), (filenames[i].length() - ArchiveSection.ARCHIVE_INFO_SUFFIX.length()));
                if (stripped.equals("")) {
                    platforms.add(stripped);
                }
                else {
                    platforms.add(stripped.substring(1));
                }
            }
        }
        // The order follows File.list, which does not guarantee any order.
        return (String[])platforms.toArray(new String[platforms.size()]);
    }
        
    public PackageInfo getPackageInfo() throws RegistryException {
        if (info == null) {
            try {
                // Any failure while opening or parsing is wrapped in RegistryException and is not
                // cached, so a later call reads the file again.
                FileInputStream fis = new FileInputStream(new File(dir, getPackageInfoFilename()));
                info = new PackageInfo(fis);
                fis.close();
            } catch (Exception ex) {
                throw new RegistryException("Cannot create package info for " + this, ex);
            }
        }
        return info;
    }

    public File getDirectory() {
        return dir;
    }

    public boolean isInstalled() {
        return dir.exists();
    }

    public PackageIdentifier getPackageIdentifier(Map subs) throws RegistryException {
        // Computed once, so later calls return it whatever subs they pass. Only the first platform
        // id listed is used. With none listed, the cross-platform archive is consulted, and its
        // patch level falls back to 0 when it cannot be read.
        if (packageIdentifier == null) {
            String platformId = "";
            if (getInstalledPlatformIds() == null || getInstalledPlatformIds().length == 0) {
                // no archive info installed: use the cross-platform id
                platformId = "";
            }
            else {
                platformId = getInstalledPlatformIds()[0];
            }
            // The arguments go in this order: channel, name, package type, version, then patch
            // level.
            packageIdentifier = new PackageIdentifier(getPackageInfo().getChannel(),
                    getPackageInfo().getName(),
                    getPackageInfo().getPackageType(),
                    getPackageInfo().getVersion(),
                    getArchiveSection(platformId).getPatchlevel(subs)
            );
        }
        return packageIdentifier;
    }

    public String toString() {
        return dir.toString();
    }

    /**
     * Hash and equality both use the directory path, so two sections built separately for the same
     * directory are interchangeable as keys.
     */
    public int hashCode() {
        return toString().hashCode();
    }

    public boolean equals(Object o) {
        if (o instanceof PackageSection && toString().equals(o.toString())) return true;
        return false;
    }

}
