/*
 * Builds the file names that the packaging and installing code use to find each other's files.
 * Each name joins package name, version, an optional patch suffix, package type and, for archives,
 * an optional platform with hyphens, then adds a fixed extension or a caller-given archive suffix.
 * Every method is static and keeps no state, so calls can come in any order. Two sides get the
 * same name only when they pass the same arguments.
 */
package com.gallerel.xsume.integration;

/**
 * This class helps the Packager and Installer code communicate using
 * the various naming conventions.
 */
public class PackagerInstallerHelper {

    /**
     * A fixed name, not built from any package fields.
     */
    public static final String VERSIONS_LATEST_FILE = "versions.latest";

    /**
     * package-info filename format:
     * [package-name]-[package-version][-p[patch-level]]-[package-type].xpi
     */
    public static String getPackageInfoName(String packageName,
                                            String packageVersion,
                                            int patchLevel,
                                            String packageType) {
        // A patch level of 0 leaves out the suffix: ("core","1.2",3,"bin") gives
        // "core-1.2-p3-bin.xpi", and ("core","1.2",0,"bin") gives "core-1.2-bin.xpi". Any non-zero
        // value is written, so -1 gives "-p-1".
        return packageName
            + "-"
            + packageVersion
            + ((patchLevel != 0)
               ? "-p" + patchLevel
               : "")
            + "-"
            + packageType
            + ".xpi";
    }

    /**
     * Archive-info filename format:
     * [package-name]-[package-version][-p[patch-level]]-[package-type][-[platform-id]].xai
     */
    public static String getArchiveInfoName(String packageName,
                                            String packageVersion,
                                            int patchLevel,
                                            String packageType,
                                            String platformId) {
        // platformId must not be null here, since length() is called on it. An empty platform
        // drops the hyphen too: ("core","1.2",0,"bin","") gives "core-1.2-bin.xai".
        return packageName
            + "-"
            + packageVersion
            + ((patchLevel != 0)
               ? "-p" + patchLevel
               : "")
            + "-"
            + packageType
            + (platformId.length() > 0
               ? "-"
               : "")
            + platformId
            + ".xai";
    }

    /**
     * Version-info filename format:
     * [package-name]-[package-version]-[package-type].xvi
     */
    public static String getVersionInfoName(String packageName,
                                            String packageVersion,
                                            String packageType) {
        // There is no patch level part, so a patched and an unpatched package of the same version
        // share one version-info name.
        return packageName
            + "-"
            + packageVersion
            + "-"
            + packageType
            + ".xvi";
    }  

    /**
     * Channel-info filename format:
     * [channel-name].xci
     */
    public static String getChannelInfoName(String channelName) {
        // The channel name is used as it is, with only the extension added.
        return channelName + ".xci";
    }

    /**
     * Filename for package Archive file.
     */
    public static String getArchiveName(String packageName,
                                        String packageVersion,
                                        int patchLevel,
                                        String packageType,
                                        String platformId,
                                        String archiveType) {
        // Here a null or empty platformId both leave out the platform part. archiveType is
        // appended with no hyphen or dot added, so any separator must be part of it:
        // ("core","1.2",0,"bin",null,".zip") gives "core-1.2-bin.zip".
        return packageName
            + "-"
            + packageVersion
            + ((patchLevel != 0)
               ? "-p" + patchLevel
               : "")
            + "-"
            + packageType
            + ((platformId != null && platformId.length() > 0)
               ? "-" + platformId
               : "")
            + archiveType;
    }

}
