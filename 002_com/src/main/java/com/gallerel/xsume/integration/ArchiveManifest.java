/*
 * Declares the manifest attribute keys for a package's name, version, patchlevel, build label,
 * title and description, plus lookups by key at package or entry level.
 */
package com.gallerel.xsume.integration;

public interface ArchiveManifest {

    String PACKAGE_NAME = "Package-Name";
    String PACKAGE_VERSION = "Package-Version";
    String PACKAGE_PATCHLEVEL = "Package-Patchlevel";
    String PACKAGE_LABEL = "Package-Build-Label";
    String PACKAGE_TITLE = "Package-Title";
    String PACKAGE_DESCRIPTION = "Package-Description";

    String getPackageValue(String key);

    String getEntryValue(String entry, String key);

}
