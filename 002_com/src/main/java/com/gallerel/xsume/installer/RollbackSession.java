/*
 * Rolls an installation back to the state saved by RollbackHelper. It finds the rollback
 * directories from the installation's install directory at construction. prepareRollback fails
 * unless the rollback directory exists, then loads and caches the files of the packages to roll
 * back. doFileActions deletes those files, moves the saved tree back, recreates symbolic links and
 * finally deletes the rollback data.
 */
package com.gallerel.xsume.installer;

import com.gallerel.xsume.api.Installation;
import com.gallerel.xsume.api.InstalledPackage;
import com.gallerel.xsume.progress.Progress;
import com.gallerel.xsume.registry.RegistryException;

import java.io.File;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Rollback session object 
 * 
 * Used to do rollback of files
 * 
 * XXX We should make this extend an abstract base class for RollbackSession
 *      and InstallSession
 */
public class RollbackSession {
    private static Logger log = Logger.getLogger(RollbackSession.class);

    private Installation installation;
    private File rollbackDir;
    private File rollbackInstallDir;
    /**
     * Cached union of the files of every package listed for rollback; null until first loaded.
     */
    private FileCollection filesToDelete;

    /**
     * Both directories are fixed at construction from the installation's current install
     * directory.
     */
    public RollbackSession(Installation inst) {
        this.installation = inst;
        rollbackDir = RollbackHelper.getRollbackDir(installation.getInstallDirectory());
        rollbackInstallDir = RollbackHelper.getRollbackInstallDir(installation.getInstallDirectory());
    }

    public File getInstallDirectory() {
        return installation.getInstallDirectory();
    }

    public void prepareRollback() throws RegistryException {
        if (!canRollback()) {
            throw new RegistryException("Cannot rollback this installation " +
                                        getInstallDirectory() +
                                        " as no rollback information is available - " +
                                        "has this installation ever been updated ?");
        }
        getInstalledFilesToRollback();
    }

    /**
     * Check whether this installation can be rolled back.
     */
    public boolean canRollback() {
        // Only the directory's existence is checked, not whether the list files inside it are
        // present.
        return rollbackDir.exists();
    }
    
    public FileCollection getInstalledFilesToRollback() throws RegistryException {
    	
        try {
            // The package list is read only on the first call; later calls return the same
            // collection, so changes made to it by callers persist.
            if (filesToDelete == null) {
                FileCollection files = new FileCollection(getInstallDirectory());
                
                Iterator iterator = RollbackHelper.getInstalledPackagesToRollback(installation).iterator();
                while (iterator.hasNext()) {
                    InstalledPackage installedPackage = (InstalledPackage)iterator.next();
                    // Files of all listed packages are merged into one collection rooted at the
                    // install directory.
                    files.addAll(installedPackage.getFiles());
                }
                filesToDelete = files;
            }
            return filesToDelete;
        } catch (Exception ex) {
            throw new RegistryException("Failed to get installed packages to rollback",
                                       ex);
        }
    }

    public void doFileActions() throws RegistryException {
        doFileActions(null);
    }

    /**
     * Rolls back install.
     */
    public void doFileActions(Progress progress) throws RegistryException {
        // A null progress gets a throwaway Progress, so callers that do not track progress can
        // pass null.
        if (progress == null) {
            progress = new Progress();
        }
        Progress phaseProgress = new Progress();
        progress.addPhase(phaseProgress, 0, 100);

        Progress deleteFilesPhaseProgress = new Progress();
        Progress antMovePhaseProgress = new Progress(0,0,0,600);
        Progress rollbackSymbolicLinksPhaseProgress = new Progress();
        Progress removeRollbackInformationPhaseProgress = new Progress();
        // Weights are 30% delete, 60% move back, 5% links and 5% cleanup.
        phaseProgress.addPhase(deleteFilesPhaseProgress, 0, 30);
        phaseProgress.addPhase(antMovePhaseProgress, 30, 90);
        phaseProgress.addPhase(rollbackSymbolicLinksPhaseProgress, 90, 95);
        phaseProgress.addPhase(removeRollbackInformationPhaseProgress, 95, 100);

        try {

            log.debug("Performing file actions to rollback installation in " + getInstallDirectory());

            // delete the files installed by the packages being rolled back
            FileUninstaller.deleteFiles(deleteFilesPhaseProgress,
                                        getInstalledFilesToRollback());
            // The move phase is driven by startFakeProgress with the same 600 maximum its
            // constructor received, and is set complete once antMove returns.
            Progress.startFakeProgress(antMovePhaseProgress,600);
            
            // Runs after the delete, so the saved originals land in the places just emptied.
            FileUninstaller.antMove(rollbackInstallDir,
                                    getInstallDirectory());
            antMovePhaseProgress.setValue(antMovePhaseProgress.getMaximum());

            // Recreated only after the files are back, so link targets are present again.
            RollbackHelper.rollbackSymbolicLinks(rollbackSymbolicLinksPhaseProgress,
                                                 getInstallDirectory());

            // Runs last, so if any earlier step throws, the rollback data stays and canRollback
            // still reports true.
            RollbackHelper.removeRollbackInformation(removeRollbackInformationPhaseProgress,
                                                     getInstallDirectory());
        } catch (Exception ex) {
            throw new RegistryException("Failed to rollback installation",
                                        ex);
        }
    }
    
}
