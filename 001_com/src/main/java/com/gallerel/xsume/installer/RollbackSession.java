/*
 * Rolls an installation back to its state before an update. It gathers the files of the packages
 * listed for rollback, deletes them, moves the saved originals from the rollback area back into
 * the install directory, recreates the saved symbolic links, then deletes the rollback area. Both
 * rollback directories are derived once from the install directory, and the file collection is
 * built lazily and cached. Calling prepareRollback before doFileActions makes a missing rollback
 * area fail with a clear message before any file is touched.
 */
package com.gallerel.xsume.installer;

import com.gallerel.xsume.api.Installation;
import com.gallerel.xsume.api.InstalledPackage;
import com.gallerel.xsume.progress.Progress;
import com.gallerel.xsume.registry.RegistryException;

import java.io.File;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class RollbackSession {
    private static Logger log = Logger.getLogger(RollbackSession.class);
    
    private Installation installation;
    private File rollbackDir;
    private File rollbackInstallDir;
    
    /**
     * Null until the first successful call of getInstalledFilesToRollback; later calls return this
     * same collection, and doFileActions deletes exactly these files.
     */
    private FileCollection filesToDelete;
    
    /**
     * Get a rollback session for an installation
     * @param installation The installation to rollback
     */
    public RollbackSession( Installation installation) {
        this.installation = installation;
        
        rollbackDir = RollbackHelper.getRollbackDir( installation.getInstallDirectory());
        rollbackInstallDir = RollbackHelper.getRollbackInstallDir( installation.getInstallDirectory());
    }
    
    /**
     * Get the directory being rolled back
     * @return the directory
     */
    public File getInstallDirectory() {
        return installation.getInstallDirectory();
    }
    
    /**
     * Prepare for a rollback.
     *
     */
    public void prepareRollback() throws RegistryException {
        // Rollback is judged possible only by whether the registry/rollback directory exists; its
        // contents are not checked.
        if( !canRollback()) {
            throw new RegistryException( "Cannot rollback this installation " + getInstallDirectory() +
                    " as no rollback information is available - has this installation ever been updated ?");
        }
        
        // Called for its side effect of filling the filesToDelete cache, so an unreadable package
        // list or an unmatched package fails here rather than during doFileActions.
        getInstalledFilesToRollback();
    }
    
    public boolean canRollback() {
        return rollbackDir.exists();
    }
    
    public FileCollection getInstalledFilesToRollback() throws RegistryException {
        try {
            // If building the collection throws, the cache stays null and the next call retries.
            if( filesToDelete == null) {
                FileCollection files = new FileCollection( getInstallDirectory());
                
                for( Iterator it = RollbackHelper.getInstalledPackagesToRollback( installation).iterator(); it.hasNext();) {
                    InstalledPackage pkg = (InstalledPackage) it.next();
                    files.addAll( pkg.getFiles());
                }
                filesToDelete = files;
            }
            
            return filesToDelete;
        } catch( Exception ex){
            throw new RegistryException( "Failed to get installed packages to rollback", ex);
        }
    }
    
    /**
     * Perform the file actions required in order to rollback this session.
     */
    public void doFileActions() throws RegistryException {
        doFileActions( new Progress());
    }
    
    /**
     * Perform the file actions required in order to rollback this session
     * @param progress
     */
    public void doFileActions( Progress progress) throws RegistryException {
        Progress fileActionsProgress = new Progress();
        progress.addPhase( fileActionsProgress, 0, 100);
        
        Progress deleteFilesPhaseProgress = new Progress();
        // The move reports no steps of its own, so this phase is driven by startFakeProgress with
        // the same 600, then set to its maximum once the move returns.
        Progress antMovePhaseProgress = new Progress( 0, 0, 0, 600);
        Progress rollbackSymbolicLinksPhaseProgress = new Progress();
        Progress removeRollbackInformationPhaseProgress = new Progress();
        // Of the overall bar, deleting takes 30%, moving back 60%, relinking 5% and cleanup 5%.
        fileActionsProgress.addPhase( deleteFilesPhaseProgress, 0, 30);
        fileActionsProgress.addPhase( antMovePhaseProgress, 30, 90);
        fileActionsProgress.addPhase( rollbackSymbolicLinksPhaseProgress, 90, 95);
        fileActionsProgress.addPhase( removeRollbackInformationPhaseProgress, 95, 100);
        
        
        try {
            log.debug( "Performing file actions to rollback installation in " + getInstallDirectory());
            
            
            // Deleting must come before the move back, since the saved originals return to the
            // same relative paths and deleting afterwards would remove them.
            FileUninstaller.deleteFiles( deleteFilesPhaseProgress,getInstalledFilesToRollback());
                        
            Progress.startFakeProgress( antMovePhaseProgress, 600);
            FileUninstaller.antMove( rollbackInstallDir, getInstallDirectory());            
            antMovePhaseProgress.setValue( antMovePhaseProgress.getMaximum());
            
            RollbackHelper.rollbackSymbolicLinks( rollbackSymbolicLinksPhaseProgress, getInstallDirectory());
            
            // Runs last, so a failure in an earlier step leaves the rollback area in place and
            // canRollback still true for another attempt.
            RollbackHelper.removeRollbackInformation( removeRollbackInformationPhaseProgress, getInstallDirectory());
        } catch( Exception ex) {
            throw new RegistryException( "Failed to rollback installation", ex);
        }
    }
}
