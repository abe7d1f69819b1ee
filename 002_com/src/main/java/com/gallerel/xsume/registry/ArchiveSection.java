/*
 * Locates and reads the archive info file for one platform inside a package directory: package.xai
 * for the empty cross-platform id, package-<platform>.xai otherwise. The parsed ArchiveInfo is
 * loaded lazily and cached, and the patch level and bill-of-materials queries read it with the
 * caller's substitution map.
 */
package com.gallerel.xsume.registry;

import com.gallerel.xsume.dom.archiveinfo.ArchiveInfo;

import java.io.File;
import java.util.Collection;
import java.util.Map;

import org.apache.log4j.Logger;

public class ArchiveSection
{
    private static Logger log = Logger.getLogger(ArchiveSection.class);
    
    static final String ARCHIVE_INFO_SUFFIX = ".xai";

    private PackageSection packageSection;
    
    private String platformId;
    
    private File file;
    private File dir;
    
    private ArchiveInfo info;

    public ArchiveSection(File d, String pId) {
        dir = d;
        platformId = pId;
        file = getArchiveInfoFile(pId);
    } 
    
    private File getArchiveInfoFile(String pId) {
        return new File(dir, getArchiveInfoFilename(pId));
    }

    public static String getArchiveInfoFilename(String platformId) {
        return getPlatformBasename(platformId) + ARCHIVE_INFO_SUFFIX;
    }

    private static String getPlatformBasename(String platformId) {
        // For "" this yields "package", so the file is package.xai; for "win32" it yields
        // "package-win32", so the file is package-win32.xai.
        return "package" + (platformId.length() > 0 ? "-" + platformId : "");
    }
    
    public boolean isUpToDate(int patchlevel, Map mutableSubs) {
        if (!file.exists()) {
            return false;
        }
        // getPatchlevel answers 0 when the info cannot be read, so an unreadable file counts as up
        // to date only for a required level of 0 or less.
        return getPatchlevel(mutableSubs) >= patchlevel;
    }
    
    public boolean isInstalled() {
        return file.exists();
    }

    public ArchiveInfo getArchiveInfo() throws RegistryException {
        // A failed load is not cached, so the next call tries to parse the file again.
        if (info == null) {
            File f = new File(dir, getArchiveInfoFilename(platformId));
            try {
                info = new ArchiveInfo(f);
            } catch (Exception ex) {
                throw new RegistryException("Cannot create archive info for " + this, ex);
            }
        }
        return info;
    }

    public int getPatchlevel(Map mutableSubs) {
        try {
            return getArchiveInfo().getPatchlevel(mutableSubs);
        } catch (Exception ex) {
            return 0;
        }
    }

    public Collection getBillOfMaterials(Map mutableSubs) throws RegistryException {
        return getArchiveInfo().getFiles(mutableSubs);
    }
}
