/*
 * Records and restores what an update replaces so that an installation can be rolled back. All
 * rollback data lives under registry/rollback in the install directory: a package list, a
 * symbolic-link list and an install_dir tree holding the moved files. When saving,
 * saveRollbackInformation writes the package list and then calls saveFilesForRollback. That method
 * first records and deletes symbolic links on Unix, then moves the remaining files into
 * install_dir. When rolling back, getInstalledPackagesToRollback and rollbackSymbolicLinks read
 * the two list files back, and removeRollbackInformation deletes the whole tree. The writers and
 * the readers must agree on the comma-separated line formats.
 */
package com.gallerel.xsume.installer;

import com.gallerel.xsume.api.Installation;
import com.gallerel.xsume.api.InstalledPackage;
import com.gallerel.xsume.progress.Progress;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * INTERNAL class for helping with rollback
 * 
 * This has static methods that are used in both installing and rolling back
 * some files.
 * 
 * TODO: tidy this, documentation and better API.
 */
public final class RollbackHelper {

    /**
     * Path relative to the install directory under which all rollback data is kept; every getter
     * below builds on it.
     */
    public static final String ROLLBACK_BASE_DIR = "registry/rollback";

    /**
     * Name of the list, inside the rollback directory, with one line per saved package.
     */
    public static final String ROLLBACK_INSTALLED_PACKAGES_FILE_NAME = "installed_packages.list";

    /**
     * Name of the list, inside the rollback directory, with one line per symbolic link that was
     * recorded and deleted.
     */
    public static final String ROLLBACK_REMOVED_SYMBOLIC_LINKS_FILE_NAME = "removed_symbolic_links.list";

    /**
     * Name of the directory, inside the rollback directory, that mirrors the install directory's
     * layout for moved files.
     */
    public static final String ROLLBACK_INSTALL_DIR_NAME = "install_dir";

    private static Logger log = Logger.getLogger(RollbackHelper.class);

    /**
	 * Private constructor to prevent instantiation
	 */
	private RollbackHelper() {}

	/**
	 * For an install directory /opt/app this gives /opt/app/registry/rollback; nothing is created
	 * on disk.
	 */
	public static File getRollbackDir(File installDir) {
        return new File(installDir,
                        ROLLBACK_BASE_DIR);
    }
    
    /**
     * Resolves to {installDir}/registry/rollback/installed_packages.list.
     */
    public static File getRollbackInstalledPackagesFile(File installDir) {
        return new File(getRollbackDir(installDir),
                        ROLLBACK_INSTALLED_PACKAGES_FILE_NAME);
    }

    /**
     * Resolves to {installDir}/registry/rollback/removed_symbolic_links.list.
     */
    public static File getRollbackSymbolicLinksFile(File installDir) {
        return new File(getRollbackDir(installDir),
                        ROLLBACK_REMOVED_SYMBOLIC_LINKS_FILE_NAME);
    }

    /**
     * Resolves to {installDir}/registry/rollback/install_dir, the root that saveFilesForRollback
     * moves files into and RollbackSession moves them back from.
     */
    public static File getRollbackInstallDir(File installDir) {
        return new File(getRollbackDir(installDir),
                        ROLLBACK_INSTALL_DIR_NAME);
    }

    /**
     * Reads the packages recorded for rollback and matches each one to an
     * installed package of the installation.
     */
    public static Collection getInstalledPackagesToRollback(Installation installation)
        throws InstallException
    {
        try {
            // A set, so lines that resolve to equal packages are kept only once.
            Collection packagesList = new HashSet();
            BufferedReader br = null;
            try {
                // A missing list file throws FileNotFoundException, which is wrapped in
                // InstallException below like every other failure here.
                br = new BufferedReader(new FileReader(getRollbackInstalledPackagesFile(installation.getInstallDirectory())));
                                                    
                String line = null;
                while ((line=br.readLine()) != null) {
                    packagesList.add(getPackageFromLine(installation, line));
                }
                
                // Returning inside the inner try still runs the finally block, so the reader is
                // closed on success as well as on error.
                return packagesList;
            } finally {
                if (br != null) {
                    br.close();
                }
            }
        } catch (Exception ex) {
            throw new InstallException("Failed to get installed packages to rollback",
                                       ex);
        }
    }
    
    /**
     * Turns one saved line back into the matching InstalledPackage of the installation, or throws
     * if none matches.
     */
    private static InstalledPackage getPackageFromLine(Installation installation,
                                                       String line) throws Exception {
        // packge line is of the form
        // channel,componentName,version,type,patchlevel
        log.debug("getting package for line=" + line);

        // Fixed five slots for the fields. A line with fewer fields leaves trailing slots null,
        // which never equal a value, so it ends in the exception below. A sixth field throws
        // ArrayIndexOutOfBoundsException. StringTokenizer skips empty fields, so an empty value
        // shifts the later fields left.
        String[] packagedetails = new String[5];

        int i=0;
        StringTokenizer tokenizer = new StringTokenizer(line, ",");
        while (tokenizer.hasMoreTokens()) {
            packagedetails[i] = tokenizer.nextToken();
            log.debug("packagedetails[" + i + "]=" + packagedetails[i]);
            i++;
        }

        // Linear scan, and the first package whose five fields all match wins. For example, the
        // line "stable,core,1.2,jar,3" matches a package with channel "stable", component "core",
        // version "1.2", type "jar" and patchlevel 3, since String.valueOf(3) is "3".
        for (int j=0; j < installation.getInstalledPackages().length; j++) {
            InstalledPackage installedPackage = installation.getInstalledPackages()[j];
            if (installedPackage.getPackageIdentifier().getChannel().equals(packagedetails[0])
                && installedPackage.getPackageIdentifier().getComponent().equals(packagedetails[1])
                && installedPackage.getPackageIdentifier().getVersion().equals(packagedetails[2])
                && installedPackage.getPackageIdentifier().getPackagetype().equals(packagedetails[3])
                && String.valueOf(installedPackage.getPackageIdentifier().getPatchlevel()).equals(packagedetails[4])) {
                log.debug("Got package " + installedPackage);
                return installedPackage;
            }
        }
        // No installed package matched; the caller wraps this in InstallException.
        throw new Exception("Could not find an installed package with channel=" + packagedetails[0] +
                            ", componentName=" + packagedetails[1] +
                            ", version=" + packagedetails[2] +
                            ", packagetype=" + packagedetails[3] +
                            ", patchlevel=" + packagedetails[4]);
    }

    public static void removeRollbackInformation(Progress progress,
                                                 File installDir) {
        // This phase has no steps of its own; it is set to its maximum once the delete finishes.
        Progress phaseProgress = new Progress(0, 0, 0, 100);
        progress.addPhase(phaseProgress, 0, 100);

        // Deletes the whole rollback tree, so RollbackSession.canRollback reports false
        // afterwards.
        FileUninstaller.delete(getRollbackDir(installDir));

        phaseProgress.setValue(phaseProgress.getMaximum());
    }

    /**
     * The package list takes the first 10% of this phase and the file moves the remaining 90%. On
     * Unix, filesToDelete loses its symbolic-link entries as a side effect, because
     * saveFilesForRollback removes them.
     */
    public static void saveRollbackInformation(Progress progress,
                                               Collection pkgs,
                                               FileCollection filesToDelete,
                                               File installDir)
        throws IOException
    {
        Progress phaseProgress = new Progress();
        progress.addPhase(phaseProgress, 0, 100);

        Progress savePackagesListPhaseProgress = new Progress();
        Progress saveFilesPhaseProgress = new Progress();
        phaseProgress.addPhase(savePackagesListPhaseProgress, 0, 10);
        phaseProgress.addPhase(saveFilesPhaseProgress, 10, 100);

        savePackagesListForRollback(savePackagesListPhaseProgress,
                                    pkgs,
                                    installDir);

        saveFilesForRollback(saveFilesPhaseProgress,
                             filesToDelete,
                             installDir);
    }

    private static void savePackagesListForRollback(Progress progress,
                                                    Collection pkgs,
                                                    File installDir)
        throws IOException
    {
        File rollbackDir = getRollbackDir(installDir);

        if (!rollbackDir.exists()) {
            rollbackDir.mkdirs();
        }

        File installedPackagesListFile = getRollbackInstalledPackagesFile(installDir);

        // FileWriter below truncates the file, so any earlier list is replaced, not appended to.
        if (!installedPackagesListFile.exists()) {
            installedPackagesListFile.createNewFile();
        }

        // One progress step per package.
        progress.setMaximum(pkgs.size());
        Writer output = null;
        try {
            output = new BufferedWriter(new FileWriter(installedPackagesListFile));
            Iterator iterator = pkgs.iterator();
            while (iterator.hasNext()) {
                progress.setValue(progress.getValue() + 1);
                // Each element of pkgs must be a com.gallerel.xsume.channel.Package, or the cast
                // throws. The line format must stay in step with getPackageFromLine, which reads
                // it back.
                output.write(getPackageDetails((com.gallerel.xsume.channel.Package)iterator.next()) +
                             System.getProperty("line.separator"));
            }
        } finally {
            // Marks the phase complete even when writing fails.
            progress.setValue(progress.getMaximum());
            if (output != null) {
                output.close();
            }
        }
    }

    /**
     * Builds the line channel,name,version,packagetype,patchlevel in the same field order that
     * getPackageFromLine parses. There, the name is compared with the installed package's
     * component. For example, channel "stable", name "core", version "1.2", type "jar" and
     * patchlevel 3 give "stable,core,1.2,jar,3".
     */
    private static String getPackageDetails(com.gallerel.xsume.channel.Package pkg) {
        log.debug("Saving for rollback package="+pkg);
        String pkgDetails = pkg.getChannel() + "," +
            pkg.getName() + "," +
            pkg.getVersion() + "," +
            pkg.getPackagetype() + "," +
            pkg.getPatchlevel();
        log.debug("Saving package details="+pkgDetails);
        return pkgDetails;
    }

    /**
     * Empties the install directory of the given files by moving them into install_dir, after
     * taking symbolic links aside on Unix.
     */
    protected static void saveFilesForRollback(Progress progress,
                                               FileCollection filesToDelete,
                                               File installDir)
        throws IOException
    {
        Progress phaseProgress = new Progress();
        progress.addPhase(phaseProgress, 0, 100);

        Progress getSymlinksPhaseProgress = new Progress();
        Progress saveSymlinksPhaseProgress = new Progress();
        Progress movePhaseProgress =  new Progress();

        // On Unix the phase is split 5% finding links, 15% saving them and 80% moving files;
        // otherwise the move takes it all.
        if (SymbolicLinkHandler.isUnix()) {
            phaseProgress.addPhase(getSymlinksPhaseProgress, 0, 5);
            phaseProgress.addPhase(saveSymlinksPhaseProgress, 5, 20);
            phaseProgress.addPhase(movePhaseProgress, 20, 100);
        } else {
            phaseProgress.addPhase(movePhaseProgress, 0, 100);
        }

        File rollbackInstallDir = getRollbackInstallDir(installDir);

        if (SymbolicLinkHandler.isUnix()) {
            // save symbolic links to rollback file first
            List symbolicLinks = new ArrayList();
            if (!rollbackInstallDir.exists()) {
                rollbackInstallDir.mkdirs();
            }

            // A failed mkdirs is only logged; the moves below then proceed and their failures are
            // reported per file.
            if (!rollbackInstallDir.exists()) {
                log.error("Could not mkdirs for " + rollbackInstallDir.getAbsolutePath());
            }

            getSymlinksPhaseProgress.setMaximum(filesToDelete.size());
            Iterator it = filesToDelete.fileIterator();
            while (it.hasNext()) {
                File file = (File)it.next();
                getSymlinksPhaseProgress.setValue(getSymlinksPhaseProgress.getValue() + 1);
                // Each link is taken out of filesToDelete through the iterator, so the move loop
                // below never sees it and the caller's collection no longer holds it.
                if (SymbolicLinkHandler.isSymbolicLink(file)) {
                    log.info("Saving symbolic link " + file.getAbsolutePath());
                    symbolicLinks.add(file);
                    // remove from files to delete
                    it.remove();
                }
            }
            getSymlinksPhaseProgress.setValue(getSymlinksPhaseProgress.getMaximum());

            // Writes and deletes the collected links before any file is moved.
            saveSymbolicLinksForRollback(saveSymlinksPhaseProgress, symbolicLinks, installDir);
        }

        // Counts only the entries left after the links were removed.
        movePhaseProgress.setMaximum(filesToDelete.size());
        Iterator it = filesToDelete.fileIterator();
        while (it.hasNext()){
            movePhaseProgress.setValue(movePhaseProgress.getValue() + 1);
            File file = (File)it.next();
            // The install directory's path is stripped from the file's path to get its relative
            // part. For example, with installDir /opt/app, the file /opt/app/lib/a.jar becomes
            // /opt/app/registry/rollback/install_dir/lib/a.jar. Each file must therefore lie under
            // installDir.
            File dest = new File(rollbackInstallDir,
                                 file.getAbsolutePath().substring(installDir.getAbsolutePath().length()));
            log.info("Moving " + file.getAbsolutePath() + " to " + dest.getAbsolutePath());
            // The canonical path resolves symbolic links, so this is false for a link whose target
            // is gone even though the link itself is present.
            if (file.getCanonicalFile().exists()) {
                FileUninstaller.antMove(file, dest);
            } else {
                // if we have a symbolic link it might not exist if
                // the symbolic link it either broken to begin with,
                // or what it points to has already been removed.
                if (file.getAbsoluteFile().exists()) {
                    // if it exists then we have a broken symbolic link
                    // so just get rid of it
                    file.getAbsoluteFile().delete();
                }
            }
            // A file still in place with no copy at the destination means the move did not happen;
            // this is only logged.
            if (file.exists() && !dest.exists()) {
                log.warn("Failed to move " + file.getAbsolutePath() +
                         " to " + dest.getAbsolutePath());
            }
        }
        movePhaseProgress.setValue(movePhaseProgress.getMaximum());

        phaseProgress.setValue(phaseProgress.getMaximum());
    }

    /**
     * The equivalence map is built and each line written while every link still exists, because
     * the loop deletes each link right after writing it.
     */
    private static void saveSymbolicLinksForRollback(Progress progress,
                                                     List symbolicLinks,
                                                     File installDir) throws IOException
    {
        // find equivalent symbolic links
        Map equivalentLinks = findEquivalentLinks(symbolicLinks);

        File rollbackDir = getRollbackDir(installDir);

        if (!rollbackDir.exists()) {
            rollbackDir.mkdirs();
        }

        File symbolicLinksFile = getRollbackSymbolicLinksFile(installDir);

        if (!symbolicLinksFile.exists()) {
            symbolicLinksFile.createNewFile();
        }

        Writer output=null;
        try {
            output = new BufferedWriter(new FileWriter(symbolicLinksFile));
            progress.setMaximum(symbolicLinks.size());
            Iterator iterator = symbolicLinks.iterator();
            while (iterator.hasNext()) {
                progress.setValue(progress.getValue() + 1);
                File symbolicLink = (File)iterator.next();
                output.write(getSymbolicLinkDetails(symbolicLink,
                                                    equivalentLinks) +
                             System.getProperty("line.separator"));
                // remove old symbolic link
                symbolicLink.delete();
            }
        } finally {
            if (output != null){
                output.close();
            }
            progress.setValue(progress.getMaximum());
        }
    }

    /**
     * Pairs are stored in both directions, and a link is never paired with itself by path. With
     * three mutually equivalent links a, b and c, later puts overwrite earlier ones, leaving a→c,
     * b→c and c→b. A link with no equivalent has no entry. The double loop makes n²/2… checks in
     * total: n² for n links.
     */
    private static Map findEquivalentLinks(List symbolicLinks) throws IOException {
        // map which maps each symbolic link in the list with its
        // equivalent symbolic link in the list
        Map map = new HashMap();
        Iterator iterator = symbolicLinks.iterator();
        while (iterator.hasNext()) {
            File symbolicLink = (File)iterator.next();
            Iterator iterator1 = symbolicLinks.iterator();
            while (iterator1.hasNext()) {
                File symbolicLink1 = (File)iterator1.next();
                if (SymbolicLinkHandler.symbolicLinksAreEquivalent(symbolicLink, symbolicLink1)) {
                    if (!symbolicLink1.getAbsolutePath().equals(symbolicLink.getAbsolutePath())) {
                        map.put(symbolicLink, symbolicLink1);
                        map.put(symbolicLink1, symbolicLink);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Produces the line {absolute link path},{relative path}. The relative path leads to the
     * link's own target when one is found, otherwise to its equivalent link from the map.
     */
    private static String getSymbolicLinkDetails(File link, Map map)
        throws IOException
    {
        log.debug("Saving symbolic link details for rollback for " + link);
        // symbolic link line is of the form
        // {absolute symbolic link path},{relative path of target}
        // where target is either another symbolic link that is
        // equivalent, or a file that this one points to
        String linkDetails = null;

        if (SymbolicLinkHandler.getSymbolicLinkTarget(link) == null) {
            // no target found, so record relative path to the equivalent symbolic link
            linkDetails = link.getAbsolutePath() + "," +
                SymbolicLinkHandler.symbolicLinkRelativePath(link,
                                                             (File)map.get(link));
        } else {
            // record relative path to the target of the symbolic link
            linkDetails = link.getAbsolutePath() + "," +
                SymbolicLinkHandler.symbolicLinkRelativePath(link,
                                                             SymbolicLinkHandler.getSymbolicLinkTarget(link));
        }
        log.debug("Saving symbolic link details=" + linkDetails);
        return linkDetails;
    }

    /**
     * On other platforms nothing is recreated and the phase is simply completed.
     */
    public static void rollbackSymbolicLinks(Progress progress,
                                             File installDir)
        throws InstallException
    {
        if (SymbolicLinkHandler.isUnix()) {
            recreateSymbolicLinksFromRollbackFile(progress, installDir);
        }
        progress.setValue(progress.getMaximum());
    }

    private static void recreateSymbolicLinksFromRollbackFile(Progress progress,
                                                              File installDir)
        throws InstallException
    {
        Progress phaseProgress = new Progress();
        progress.addPhase(phaseProgress, 0, 100);

        Progress getSymlinksPhaseProgress = new Progress();
        Progress setSymlinksPhaseProgress = new Progress();
        phaseProgress.addPhase(getSymlinksPhaseProgress, 0, 10);
        phaseProgress.addPhase(setSymlinksPhaseProgress, 10, 100);

        try {
            List links = new ArrayList();
            BufferedReader br = null;
            try {
                // Half of the read phase is shown before opening the file, and the rest once all
                // lines are read.
                getSymlinksPhaseProgress.setValue(getSymlinksPhaseProgress.getMaximum()/2);
                // This file is written on Unix by saveSymbolicLinksForRollback, even when it has
                // no lines; if it is missing, the failure surfaces as InstallException.
                br = new BufferedReader(new FileReader(getRollbackSymbolicLinksFile(installDir)));

                String line = null;
                // All lines are read before any link is created, so the read step finishes before
                // the create step begins.
                while ((line=br.readLine()) != null) {
                    links.add(line);
                }

                getSymlinksPhaseProgress.setValue(getSymlinksPhaseProgress.getMaximum());
                setSymlinksPhaseProgress.setMaximum(links.size());
                Iterator iterator = links.iterator();
                while (iterator.hasNext()) {
                    setSymlinksPhaseProgress.setValue(setSymlinksPhaseProgress.getValue() + 1);
                    String line1 = (String)iterator.next();
                    setSymbolicLinkFromLine(line1);
                }
            } finally {
                // Both sub-phases are forced to their maximum whether the loop completed or threw.
                getSymlinksPhaseProgress.setValue(getSymlinksPhaseProgress.getMaximum());
                setSymlinksPhaseProgress.setValue(setSymlinksPhaseProgress.getMaximum());
                if (br != null) {
                    br.close();
                }
            }
        } catch (Exception ex) {
            throw new InstallException("Failed to get symbolic links to rollback",
                                       ex);
        }
    }

    /**
     * Recreates one link from a line written by getSymbolicLinkDetails.
     */
    private static void setSymbolicLinkFromLine(String line) throws Exception {
        // symbolic link line is of the form
        // {absolute symbolic link path},{relative path of target}
        // where target is either another symbolic link that is
        // equivalent, or a file that this one points to
        log.debug("setting symbolic link for line=" + line);

        // Two slots for the link path and the relative target. The first comma ends the path, so a
        // path containing a comma splits wrongly, and a third field throws
        // ArrayIndexOutOfBoundsException.
        String[] symbolicLinkDetails = new String[2];

        int i=0;
        StringTokenizer tokenizer = new StringTokenizer(line, ",");
        while (tokenizer.hasMoreTokens()) {
            symbolicLinkDetails[i] = tokenizer.nextToken();
            log.debug("symbolicLinkDetails[" + i + "]=" + symbolicLinkDetails[i]);
            i++;
        }
        // The target is passed as the stored relative string, not resolved against the install
        // directory.
        SymbolicLinkHandler.createSymbolicLink(new File(symbolicLinkDetails[0]),
                                               symbolicLinkDetails[1]);
    }

}
