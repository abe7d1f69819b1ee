/*
 * Extracts the zip archives of channel packages into the registry's installation directory.
 * install walks the packages, and installArchives picks one archive per applicable platform, or a
 * single archive when the package has no platforms. installArchive skips archives the registry
 * reports as up to date, unless the package is mutable. extractArchive streams entries from the
 * archive URL, creating directories, registering links and permissions with the UnixHelper, and
 * writing files. For mutable packages, __XSUME_ tokens in entry names are replaced from the
 * substitution map, and registry .xai files are merged instead of copied.
 */
package com.gallerel.xsume.installer;

import com.gallerel.xsume.channel.ChannelException;
import com.gallerel.xsume.channel.Package;
import com.gallerel.xsume.dom.DomException;
import com.gallerel.xsume.dom.archiveinfo.ArchiveInfo;
import com.gallerel.xsume.dom.channelinfo.PlatformNode;
import com.gallerel.xsume.integration.PackagerInstallerHelper;
import com.gallerel.xsume.registry.Registry;
import com.gallerel.xsume.zip.AsiExtraField;
import com.gallerel.xsume.zip.UnixZipInputStream;
import org.apache.tools.zip.ZipEntry;
import com.gallerel.xutil.pump.Pumper;
import com.gallerel.xutil.pump.PumperListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoundedRangeModel;

import org.apache.log4j.Logger;

/**
 * Installs (copies) a package in the file system.
 * The package is given as an archive fetched from the channel.
 * The package information inside the .xpi file is also written.
 */
public class PackageInstaller {

    private static Logger log = Logger.getLogger(PackageInstaller.class);
    /**
     * One 64 KB pumper per installer. Its listener is set and cleared while its lock is held, so
     * one copy's progress is not reported to another.
     */
    private Pumper pumper = Pumper.createPumper(65536);
    private Registry registry;
    private Map mutableSubs;
    private String substitutions;

    public PackageInstaller(Registry reg, Map subs) {
        registry = reg;
        // A TreeMap argument is used directly, not copied, so later changes the caller makes to it
        // affect the substitutions applied here.
        if (subs instanceof TreeMap) {
            mutableSubs = (TreeMap)subs;
        } else {
            mutableSubs = new TreeMap(subs);
        }

        // Builds key=value pairs in sorted key order, joined by commas. For example, {os=linux,
        // arch=x86} gives arch=x86,os=linux. The casts require String keys and values.
        Iterator it = mutableSubs.entrySet().iterator();
        StringBuffer buf = new StringBuffer();
        while (it.hasNext()) {
            Map.Entry ent = (Map.Entry)it.next();
            if (buf.length() != 0) {
                buf.append(',');
            }
            buf.append((String) ent.getKey());
            buf.append("=");
            buf.append((String) ent.getValue());
        }
        substitutions = buf.toString();
    }
    


    /**
     * install several packages
     */
    public void install(Collection pkgs, BoundedRangeModel progress) throws ChannelException, InstallException {
        

        // One UnixHelper serves all packages, and doActions is called once, after every archive
        // has been extracted.
        UnixHelper unixHelper = new UnixHelper(registry.getInstallDir());

        for (Iterator it = pkgs.iterator(); it.hasNext();) {
            Package pkg = (Package)it.next();
            log.debug("Installing package " + pkg);

            installArchives(pkg, unixHelper, progress);
        }

        unixHelper.doActions();
    }

    
    public void installArchives(Package pkg, UnixHelper unixHelper) throws ChannelException {
        installArchives(pkg, unixHelper, null);
    }
    
    /**
     * Installs a package
     */
    public void installArchives(Package pkg, UnixHelper unixHelper, BoundedRangeModel progress) throws ChannelException {

        try {

            // Packages with platforms get one archive per applicable platform, resolved with the
            // package's own resolver. Other packages get a single archive with no platform.
            if (pkg.getPackageTypeInfo().hasPlatforms()) {
                PlatformNode[] platforms = pkg.getPackageTypeInfo().getApplicablePlatforms(pkg.getResolver());
                for (int i = 0; i < platforms.length; i++) {
                    installArchive(pkg, platforms[i], unixHelper, progress);
                }
            } else {
                installArchive(pkg, null, unixHelper, progress);
            }
        } catch (Exception ex) {
            // Any failure, including a runtime exception, is wrapped with the package in the
            // message. Archives already extracted before the failure are left on disk.
            throw new ChannelException("Cannot install " + pkg, ex);
        }
    }

    private void installArchive(Package pkg, PlatformNode platform, UnixHelper unixHelper, BoundedRangeModel progress) throws MalformedURLException, IOException, ChannelException {

        // mutable packages are always extracted, others only when not up to date
        if (pkg.getPackageInfo().isMutable() ||
            !registry.getComponentMetadata().isUpToDate(pkg.getChannel().getName(),
                                                        pkg.getName(), pkg.getVersion(), pkg.getPatchlevel(),
                                                        pkg.getPackagetype(), platform != null ? platform.getPath() : "", mutableSubs)) {
        
            log.info("Installing '" + pkg + "' archive for " + (platform != null ? ("'" + platform.toString() + "'") : "all platforms"));


            String platformId = null;
            if (platform != null) {
                platformId = platform.getPath();
            }

            // The platform path, or null when there is none, becomes part of the archive file
            // name. That name is resolved relative to the channel's packages directory URL.
            String archiveName = PackagerInstallerHelper.getArchiveName(pkg.getName(), pkg.getVersion(), pkg.getPatchlevel(), pkg.getPackagetype(), platformId, ".zip");
            
            URL url = new URL(pkg.getChannel().getPackagesDirectory(), archiveName);
            
            extractArchive(pkg, url, unixHelper, progress);

        } else {
            log.debug(this + " already exists");
        }
    }


    /**
     * Ensures that a file derived from an archive entry lies within the installation directory
     */
    private void checkInsideInstallDir(File installDir, File f, String entryName) throws IOException, ChannelException {
        // Comparing canonical paths resolves .. segments and symbolic links, so an entry such as
        // ../etc/x is rejected.
        String base = installDir.getCanonicalPath();
        String path = f.getCanonicalPath();
        // The trailing separator stops a sibling such as /opt/app2 from passing as inside
        // /opt/app.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new ChannelException("Archive entry '" + entryName + "' lies outside of " + installDir);
        }
    }

    private void ensureParentDirExists(File f) {
        if (!f.getParentFile().exists()) {
            log.warn("Parent directory of " + f + " does not exist, creating it with user's umask (this is not ideal)");
            f.getParentFile().mkdirs();
        }
    }

    /**
     * Replaces each __XSUME_&lt;key&gt;__ token in a path by the substitution value of the key
     */
    private String substitute(Map map, String entryName) {
        // The key runs from just after the 8-character prefix to two characters before the next
        // slash, or before the end of the name. The whole path component holding the token is
        // replaced by the value. Example with os=linux: for bin/__XSUME_os__/lib, idx is 4 and
        // idx2 is 16, the key is os, and the result is bin/linux/lib.
        int idx = entryName.indexOf("__XSUME_");
        while (idx != -1) {
            int idx2 = entryName.indexOf("/", idx);
            String sub;
            if (idx2 == -1) {
                sub = entryName.substring(idx+8, entryName.length() - 2);
            } else {
                sub = entryName.substring(idx+8, idx2 - 2);
            }
            String sub2 = (String) mutableSubs.get(sub);
            // An unknown key stops substitution and returns the name as rewritten so far, leaving
            // that token and any later ones in place.
            if (sub2 == null) {
                log.warn("Could not fine name substitution for " + sub + "     " + entryName + "/" + idx + "/" + idx2);
                return entryName;
            }
            if (idx2 == -1) {
                entryName = entryName.substring(0, idx) + sub2;
            } else {
                entryName = entryName.substring(0, idx) + sub2 + entryName.substring(idx2);
            }

            // The search restarts from the beginning of the rewritten name and repeats until no
            // token is left.
            idx = entryName.indexOf("__XSUME_");
        }
        return entryName;
    }

    private void extractArchive(Package pkg, URL pkgLocation, UnixHelper unixHelper, BoundedRangeModel progress) throws IOException, ChannelException {

        boolean isMutable = pkg.getPackageInfo().isMutable();
        
        URLConnection conn = pkgLocation.openConnection();           
        conn.connect();

        InputStream connIn = conn.getInputStream();
        // Entries are read one after another straight from the connection, without a local copy of
        // the archive.
        UnixZipInputStream zis = new UnixZipInputStream(connIn);
        File installDir = registry.getInstallDir();

        if (installDir == null) {
            log.error("Unable to extract archive into installation directory which is null");
        }
        // Only the top directory is created here. Deeper directories come from directory entries
        // or from ensureParentDirExists.
        if (!installDir.exists()) {
            installDir.mkdir();
        }

        for (;;) {
            ZipEntry ze = zis.getNextEntry();
            if (ze == null) {
                break;
            }
            String entryName = ze.getName();

            // Apply platform tokens to mutable packages
            if (isMutable) {
                // Tokens are replaced before the path checks below, so the checks see the final
                // location.
                entryName = substitute(mutableSubs, entryName);
            }

            // AsiExtraField carries the unix mode, type and link target of the entry
            AsiExtraField asi = (AsiExtraField) ze.getExtraField(AsiExtraField.HEADER_ID);
            // Every entry must carry the ASI extra field. An entry without it aborts the rest of
            // the archive, and entries extracted before it stay on disk.
            if (asi == null) {
                throw new ChannelException("Archive is not a valid Xsume archive, Asi field missing");
            }
            
            if (asi.isDirectory()) {
                File dir = new File(installDir, entryName);
                checkInsideInstallDir(installDir, dir, entryName);
                ensureParentDirExists(dir);
                // Permissions are set only for directories this archive creates; an existing
                // directory keeps its current mode.
                if (!dir.exists()) {
                    dir.mkdir();
                    unixHelper.changePermission(entryName, asi.getMode() | 0x80); // make sure the owner can write into it
                }
            } else if (asi.isLink()) {

                File outFile = new File(installDir, entryName);
                // Only the parent is checked, because canonicalizing the link path itself would
                // follow an existing link to its target.
                checkInsideInstallDir(installDir, outFile.getParentFile(), entryName);
                // When the path already exists, following any existing link, no link is added.
                if (!outFile.getCanonicalFile().exists()) {
                    // create a directory for the item if it does not exist yet
                    File filelink = new File(entryName);
                    if (filelink.getParent() != null) {
                        File linkdir = new File(installDir, filelink.getParent());
                        ensureParentDirExists(linkdir);
                    }

                    // The link target also gets token substitution, for mutable and immutable
                    // packages alike.
                    unixHelper.addLink(entryName, substitute(mutableSubs, asi.getLinkedFile()));
                }
            } else {  // regular file
                boolean written = false;
                File outFile = new File(installDir, entryName);
                checkInsideInstallDir(installDir, outFile, entryName);
 
                // if file to be extracted is mutable registry xai, then merge content
                if (entryName.startsWith("registry") &&
                    entryName.endsWith(".xai") && isMutable) {
                    try {
                        // Parses the new .xai straight from the current entry's data in the
                        // archive stream.
                        ArchiveInfo newinfo = new ArchiveInfo(zis);

                        // create an incarnation of target xai, overwrite or not
                        ArchiveInfo info = newinfo;
                        // When a .xai already exists on disk, it becomes the base that receives
                        // the new patch level and substitutions. Otherwise the archive's own copy
                        // is used.
                        if (outFile.exists()) {
                            info = new ArchiveInfo(outFile);
                        }
                        

                        info.setPatchlevel(pkg.getPatchlevel());


                        // add substitution entry
                        info.addSubstitution(substitutions, pkg.getPatchlevel());

                        // iterate over files and find out substitutions for them
                        Collection col = newinfo.getFiles((String)null);
                        for (Iterator it2 = col.iterator(); it2.hasNext();) {
                            String name = (String) it2.next();
                            // Only file names containing tokens are recorded. Each is stored with
                            // its substituted name and the substitutions string that produced it.
                            if (name.indexOf("__XSUME_") != -1) {
                                // apply tokens to file name
                                info.addSubstitutionFile(substitutions, substitute(mutableSubs, name), 0);
                            }
                        }

                        // try to clear stream usage
                        if (outFile.exists()) {
                            // Closes any streams the pumper holds before deleting. If the first
                            // delete fails, deleteOutfile retries.
                            pumper.closeAllStreams();
                            outFile.delete();
                            if (outFile.exists()) {
                                deleteOutfile(outFile);
                            }
                        }
                        info.write(outFile);
                    } catch (DomException ex) {
                        throw new ChannelException("Could not update xai file", ex);
                    }
                } else {
                    

                    // Existing files are not overwritten here. A registry package.xpi or .xai file
                    // is skipped quietly; any other existing file is skipped with a warning.
                    if (outFile.exists()) {
                        if (entryName.startsWith("registry")) {
                            if (entryName.endsWith("package.xpi")) {  // should ignore package.xpi because it may have been updated
                            } else if (entryName.endsWith(".xai")) {
                            } else {
                                log.warn("File '" + entryName + "' already exists, cannot overwrite it");
                            }
                        } else {
                            log.warn("File '" + entryName + "' already exists, cannot overwrite it");
                        }
                    } else {
                        log.debug("Installing " + outFile);
                        // create a directory for the item if it does not exist yet
                        ensureParentDirExists(outFile);
                        synchronized (pumper) {
                            // This listener lives only for this one copy, and done adds any bytes
                            // still below the reporting threshold.
                            ProgressPumperListener p = new ProgressPumperListener(progress);
                            pumper.setPumperListener(p);
                        
                            // ze.getSize() can be -1 when the entry's size is not known at this
                            // point in the stream.
                            pumper.pumpToFile(zis, outFile, (int) ze.getSize());

                            pumper.setPumperListener(null);
                            p.done(); // finish setting total progress
                                
                            written = true;
                        }
                    }
                }

                // The entry's mode is applied to every regular file, whether it was written,
                // merged or skipped because it already existed.
                unixHelper.changePermission(entryName, asi.getMode());
           }
           zis.closeEntry();
            
        }
        connIn.close();
    }

    private void deleteOutfile(File outFile) {
        // Requests a garbage collection first so that unreferenced streams on the file may be
        // finalized. The delete is then tried up to five times, 100 ms apart, and setting i to 10
        // ends the loop after a success.
        System.gc();
        for (int i = 0; i < 5; i++) {
            if (outFile.delete()) {
                i = 10;
                continue;
            } 
            try {
                Thread.currentThread().sleep(100);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds copied bytes to the progress model in batches of at least 16636 bytes. With 8192-byte
     * blocks, nothing is reported after two blocks (16384 bytes). The third block brings the total
     * to 24576, which is added before the counter resets.
     */
    private class ProgressPumperListener implements PumperListener {
        
        int progressBytes = 0;
        BoundedRangeModel progress;

        ProgressPumperListener(BoundedRangeModel p) {
            this.progress = p;
        }
        
        public void blockCopied(int size) {
            progressBytes += size;
            if (progressBytes >= 16636) {
                if (progress != null) {
                    progress.setValue(progress.getValue() + progressBytes);
                }
                progressBytes = 0;
            }
        }
            
        /**
         * Flushes the unreported remainder; without this, a copy smaller than the threshold would
         * never appear in the progress model.
         */
        public void done() {
            if (progressBytes > 0 && progress != null) {
                progress.setValue(progress.getValue() + progressBytes);
            }
        }
    }


    
}

/*
 * Local Variables:
 * mode: java
 * c-basic-offset: 4
 * End:
 */
