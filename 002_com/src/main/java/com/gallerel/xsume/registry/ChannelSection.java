/*
 * Represents one channel directory whose subdirectories, named component-version-packagetype, are
 * the installed package sections. It builds sections on request from those three parts, lists the
 * installed ones once and caches that list, and passes up-to-date checks down to the archive
 * section for one platform.
 */
package com.gallerel.xsume.registry;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChannelSection
{
    private File dir;
    
    private PackageSection[] packageSections;
    
    public ChannelSection(File d) {
        dir = d;
    }
    
    /**
     * Must match the directory names read back by getPackageSections; for example "core", "1.0"
     * and "bin" give "core-1.0-bin".
     */
    public static String getPackageSectionName(String component, String version, String packagetype) {
        return component + "-" + version + "-" + packagetype;
    }
    
    public PackageSection getPackageSection(String component, String version, String packagetype) {
        // A new PackageSection is built on every call, so its cached package info and archive
        // sections are not shared with the objects returned by getPackageSections.
        return new PackageSection(this, new File(dir, getPackageSectionName(component, version, packagetype)));
    }
    
    public File getDirectory() {
        return dir;
    }
    
    public PackageSection[] getPackageSections() {
        // Built only on the first call, so entries added to the directory afterwards are not seen;
        // the TreeMap orders the result by directory name.
        if (packageSections == null) {
            Map map = new TreeMap();
            List list = new ArrayList();
            File[] dirs = dir.listFiles();
            // the channel directory may not exist yet
            if (dirs != null) {
                for (int i = 0; i < dirs.length; i++) {
                    PackageSection ps = new PackageSection(this, dirs[i]);
                    // isInstalled only checks that the entry exists, so entries without a
                    // package info file (plain files, other directories) are skipped here.
                    if (ps.getPackageInfoFile().isFile()) {
                        map.put(dirs[i].getName(), ps);
                    }
                }
            }
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry)it.next();
                list.add(entry.getValue());
            }
            packageSections = (PackageSection[])list.toArray(new PackageSection[list.size()]);
        }
        return packageSections;
    }
    
    public boolean isUpToDate(String component, String version, int patchlevel, String packagetype, String platformId, Map msubs) {
        return getPackageSection(component, version, packagetype).getArchiveSection(platformId).isUpToDate(patchlevel, msubs);
    }
        
}
