/*
 * Builds the shared file names for package, archive, version and channel info documents and for
 * archives. It joins component, version, optional patchlevel, package type and platform with
 * hyphens.
 */
package com.gallerel.xsume.integration;

/**
 * A class whose goal is to centralise specification about the 
 * names of the files, documents, etc shared between the installer 
 * and packager.
 */
public final class PackagerInstallerHelper {

    public static final String VERSIONS_LATEST_FILE = "versions.latest";

    /**
     * Private, so this holder of static members is never instantiated.
     */
    private PackagerInstallerHelper() {
    }
    
    public static String getPackageInfoName(String component,
                                                String version,
                                                int patchlevel,
                                                String packtype) {
        // A patchlevel of 0 drops the "-p" part: ("core","1.2",3,"bin") gives
        // "core-1.2-p3-bin.xpi", and with 0 it gives "core-1.2-bin.xpi".
        return component + "-" + version
            + ((patchlevel != 0)
               ? ("-p" + patchlevel) : "") + "-" + packtype + ".xpi";
    }

    public static String getArchiveInfoName(String component,
                                            String version,
                                            int patchlevel,
                                            String packtype, String platform) {
        // An empty platform also drops its hyphen, so the name ends "-bin.xai". A null platform
        // fails on length().
        return component + "-" + version
            + ((patchlevel != 0)
               ? ("-p" + patchlevel) : "") + "-" + packtype
            + (platform.length() > 0 ? "-" : "") + platform + ".xai";
    }
    
    public static String getVersionInfoName(String component,
                                                String version,
                                                String packtype) {
        // Carries no patchlevel, so all patchlevels of one component, version and type share this
        // name.
        return component + "-" + version + "-" + packtype + ".xvi";
    }

    public static String getChannelInfoName(String channel) {
       return channel + ".xci";
    }

    public static String getArchiveName(String component,
                                        String version,
                                        int patchlevel,
                                        String packtype,
                                        String platformID, String extension) {
        // Here a null platformID is accepted and left out. The extension is appended as given, so
        // it must include its own dot.
        return component + "-" + version
            + ((patchlevel != 0) 
               ? ("-p" + patchlevel) : "") + "-" + packtype
            + ((platformID != null && platformID.length() > 0) 
                ? ("-" + platformID) : "") + extension;
    }

}
