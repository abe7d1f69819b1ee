/*
 * Supplies package info for a channel, name, version and type; addDependencies uses it to create
 * nodes for dependencies the tree lacks.
 */
package com.gallerel.xsume.registry.dependencytree;

import com.gallerel.xsume.dom.packageinfo.PackageInfo;
import com.gallerel.xsume.registry.RegistryException;

public interface PackageInfoLoader {

    public PackageInfo getPackageInfo(String pkgChannel,
                                      String pkgName,
                                      String pkgVersion,
                                      String pkgType)
        throws RegistryException;
}
