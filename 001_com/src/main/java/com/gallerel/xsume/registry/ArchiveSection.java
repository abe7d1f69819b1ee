package com.gallerel.xsume.registry;

import com.gallerel.xsume.dom.archiveinfo.ArchiveInfo;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;

import org.apache.log4j.Logger;

public class ArchiveSection {
    static final String ARCHIVE_INFO_SUFFIX = ".xai";

    private static Logger log = Logger.getLogger(ArchiveSection.class);

    private PackageSection packageSection;
    private String platformId;
    private File file;
    private File dir;
    private ArchiveInfo info;

    public ArchiveSection(File dir, String platformId) {
        this.dir = dir;
        this.platformId = platformId;
        this.file = getArchiveInfoFile(platformId);
    }

    /**
     * Returns the file denoting an archive info.
     */
    private File getArchiveInfoFile(String platformId) {
        return new File(dir, ArchiveSection.getArchiveInfoFilename(platformId));
    }

    /**
     * Returns the name of a XAI-file for the given platform identifier.
     */
    public static String getArchiveInfoFilename(String platformId) {
        return getPlatformBasename(platformId) + ARCHIVE_INFO_SUFFIX;
    }

    /**
     * Returns the base name for platform specific files.
     */
    private static String getPlatformBasename(String platformId) {
        // An empty platform id means cross-platform and gives the base name "package"; otherwise
        // e.g. "linux" gives "package-linux".
        return "package" + (platformId.length() > 0 ? "-" + platformId : "");
    }

    /**
     * Check if this package is up-to-date wrt to a required
     * patch level.
     */
    public boolean isUpToDate(int patchlevel) {
        // A missing archive info file counts as not up to date whatever the required patch level.
        if (!file.exists())
            return false;

        return getPatchlevel() >= patchlevel;
    }

    /**
     * Is this package installed?
     */
    public boolean isInstalled() {
        return file.exists();
    }

    /**
     * Returns the archive info as a DOM tree.
     */
    public ArchiveInfo getArchiveInfo() throws RegistryException {
        // The parsed archive info is cached after the first successful read; a failed read is
        // retried on the next call.
        if (info == null) {
            File file = new File(dir, ArchiveSection.getArchiveInfoFilename(platformId));
            try {
                FileInputStream fis = new FileInputStream(file);
                info = new ArchiveInfo(fis);
                fis.close();
            } catch (Exception ex) {
                throw new RegistryException("Cannot create archive info for " + this, ex);
            }
        }
        return info;
    }

    public int getPatchlevel() {
        try {
            return getArchiveInfo().getPatchlevel();
        } catch (Exception ex) {
            return 0;
        }
    }

    public Collection getBillOfMaterials() throws RegistryException {
        return getArchiveInfo().getFiles();
    }
}
