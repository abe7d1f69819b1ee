package com.gallerel.xsume.installer;

import com.gallerel.xsume.api.Installation;
import com.gallerel.xsume.api.InstalledPackage;
import com.gallerel.xsume.channel.Package;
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

public class RollbackHelper {
    public static final String ROLLBACK_BASE_DIR = "registry/rollback";
    
    public static final String ROLLBACK_INSTALLED_PACKAGES_FILE_NAME = "installed_packages.list";
    public static final String ROLLBACK_REMOVED_SYMBOLIC_LINKS_FILE_NAME = "removed_symbolic_links.list";
    public static final String ROLLBACK_INSTALL_DIR_NAME = "install_dir";
    
    private static Logger log = Logger.getLogger(RollbackHelper.class);
    
    public static File getRollbackDir( File installDirectory) {
        return new File(installDirectory, ROLLBACK_BASE_DIR);
    }
    
    public static File getRollbackInstalledPackagesFile( File installDirectory) {
        return new File( getRollbackDir( installDirectory), ROLLBACK_INSTALLED_PACKAGES_FILE_NAME);
    }
    
    public static File getRollbackSymbolicLinksFile( File installDirectory) {
        return new File( getRollbackDir( installDirectory), ROLLBACK_REMOVED_SYMBOLIC_LINKS_FILE_NAME);
    }
    
    public static File getRollbackInstallDir( File installDirectory) {
        return new File( getRollbackDir( installDirectory), ROLLBACK_INSTALL_DIR_NAME);
    }
    
    
    /**
     * Get the set of installed packages that should be rolled back
     * on an installation.  This information was recorded in a plain
     * text file
     * @param installation
     * @return
     */
    public static Collection getInstalledPackagesToRollback( Installation installation) throws InstallException {
        try {
            // A HashSet, so a package recorded on more than one line is returned once.
            Collection packagesList= new HashSet(); 
            BufferedReader br = null;
            try {
                // Open the file for reading
                br = new BufferedReader(new FileReader(getRollbackInstalledPackagesFile( installation.getInstallDirectory())));
              
                String line = null;
                while ((line = br.readLine()) != null) {
                    packagesList.add( getPackageFromLine( installation, line));
                }
            } finally {
                if( br != null) {
                    br.close();
                }
            }
            return packagesList;
        } catch (Exception ex){
            throw new InstallException( "Failed to get installed packages to rollback", ex);
        }
    }
    
    private static InstalledPackage getPackageFromLine( Installation installation, String line) throws Exception {
        log.debug( "getting package for line=" + line);
        // A line holds at most five comma-separated fields; a sixth token overflows this array.
        // Fewer than five leaves trailing entries null, so no installed package can match and the
        // method throws.
        String[] packagedetails = new String[5];
        int i = 0;
        StringTokenizer st = new StringTokenizer(line,",");
        while (st.hasMoreTokens() )
        {
            packagedetails[i] = st.nextToken();
            log.debug( "packagedetails[" + i + "]=" + packagedetails[i]);
            i++;
        }
        
        // Matches on all five fields in the order getPackageDetails writes them: channel,
        // component, version, package type, patch level. The patch level is compared as its
        // String.valueOf text.
        for( int j = 0; j < installation.getInstalledPackages().length;j++) {
            InstalledPackage pkg = installation.getInstalledPackages()[j];
            if( pkg.getPackageIdentifier().getChannel().equals( packagedetails[0]) &&
                    pkg.getPackageIdentifier().getComponent().equals( packagedetails[1]) &&
                    pkg.getPackageIdentifier().getVersion().equals( packagedetails[2]) &&
                    pkg.getPackageIdentifier().getPackagetype().equals( packagedetails[3]) &&
                    String.valueOf(pkg.getPackageIdentifier().getPatchlevel()).equals( packagedetails[4])) {
                log.debug( "Got package " + pkg);
                return pkg;
            }
        }        
        
        // A recorded package that is no longer installed fails the whole read rather than being
        // skipped.
        throw new Exception( "Could not find an installed package with " +
                "channel=" + packagedetails[0] + ", componentName=" + packagedetails[1] +
                ", version=" + packagedetails[2] + ", packagetype=" + packagedetails[3] + ", patchlevel=" + packagedetails[4]);
    }
    
    /**
     * Delete all rollback information.
     * @param progress
     * @param installDirectory
     */
    public static void removeRollbackInformation( Progress progress, File installDirectory) {
        Progress deleteRollbackDirProgress = new Progress( 0, 0, 0, 100);
        progress.addPhase( deleteRollbackDirProgress, 0, 100);
        
        // Deletes the whole rollback tree, including the package list, the symbolic link list and
        // the saved files, so nothing remains for a later rollback.
        FileUninstaller.delete( getRollbackDir( installDirectory));
        
        deleteRollbackDirProgress.setValue( deleteRollbackDirProgress.getMaximum());
    }
    
    /**
     * Save rollback information.  This information is required to
     * allow a user to rollback an installation if the post-install
     * steps fail or are unsuccessful in some other way.  If the
     * post-install steps are successful then this information is
     * deleted on a call to removeRollbackInformation
     * @param progress
     * @param installedPackages all the installed packages for this development component
     * @param files all the files installed/overwritten
     */
    public static void saveRollbackInformation( Progress progress, Collection installedPackages, FileCollection files, File installDirectory) throws IOException {
        // The package list takes the first 10% of this phase and the file moves the remaining 90%.
        Progress rollbackProgress = new Progress();
        progress.addPhase( rollbackProgress,0,100);
        
        Progress installedPackagesPhaseProgress = new Progress();
        Progress filesPhaseProgress = new Progress();
        
        rollbackProgress.addPhase( installedPackagesPhaseProgress, 0, 10);
        rollbackProgress.addPhase( filesPhaseProgress, 10, 100);
        
        // The package list is written before any files are moved out of the install directory.
        savePackagesListForRollback( installedPackagesPhaseProgress, installedPackages, installDirectory);
        saveFilesForRollback(  filesPhaseProgress, files, installDirectory);
    }
    
    
    /**
     * Save installed package details in a plain text file.
     * For each package we save:
     *          package channel
     *          package component (name)
     *          package version
     *          package package type
     *          package patch level
     * @param progress The progress indicator.
     * @param installedPackages The packages to record.
     */
    private static void savePackagesListForRollback( Progress progress, Collection installedPackages, File installDirectory) throws IOException {
        File rollbackDir = getRollbackDir( installDirectory);
        if( !rollbackDir.exists()){
            rollbackDir.mkdirs();
        }
        
        File installedPackageListFile = getRollbackInstalledPackagesFile( installDirectory);
        // The FileWriter below truncates, so each save replaces any earlier package list rather
        // than appending to it.
        if( !installedPackageListFile.exists())
            installedPackageListFile.createNewFile();
        
        progress.setMaximum( installedPackages.size());
        
        Writer linkWriter= null;
        try{
            
            linkWriter = new BufferedWriter(new FileWriter(installedPackageListFile));

            for (Iterator it = installedPackages.iterator();it.hasNext(); ) {
                progress.setValue( progress.getValue() + 1);
                Package pkg = (Package) it.next();
    
                linkWriter.write( getPackageDetails(pkg) + System.getProperty("line.separator"));
	           }            
        } finally {
            progress.setValue( progress.getMaximum());
            if( linkWriter != null) {
                linkWriter.close();
            }
        }
    }
    
    private static String getPackageDetails( Package pkg) {
        log.debug( "Saving for rollback package=" + pkg);
        // One line per package, e.g. "chan,comp,1.0,type,2". A comma inside any field would shift
        // the fields when the line is read back.
        String packageDetails = pkg.getChannel() 
            + "," + pkg.getName()
            + "," + pkg.getVersion()
            + "," + pkg.getPackagetype()
            + "," + pkg.getPatchlevel();
        log.debug( "Saving package details=" + packageDetails);
        return packageDetails;
    } 
    
    /**
     * Save files for rollback.  This involves moving files from the install directory to a special rollback area.  These
     * are files being replaced/or new files(need to be deleted)
     * 
     * @param progress The progress indicator.
     * @param filesToDelete files being replaced/new files that need to be rolled back on an unsuccessful install
     * @throws IOException
     */
    private static void saveFilesForRollback( Progress progress, FileCollection filesToDelete, File installDirectory) throws IOException {
        Progress moveProgress = new Progress();
        progress.addPhase( moveProgress, 0, 100);
   
        Progress symbolicLinksGatherProgress = new Progress();
        Progress saveSymbolicLinksProgress = new Progress();        
        Progress movePhaseProgress = new Progress();
        // On Unix the bar is split 5% gathering links, 15% saving them and 80% moving files;
        // elsewhere moving takes it all.
        if( SymbolicLinkHandler.isUnix()) {
            moveProgress.addPhase( symbolicLinksGatherProgress, 0, 5);
            moveProgress.addPhase( saveSymbolicLinksProgress, 5, 20);
            moveProgress.addPhase( movePhaseProgress, 20, 100);
        } else {
            moveProgress.addPhase( movePhaseProgress, 0, 100);
        }
        
        
        File rollbackInstallDir = getRollbackInstallDir( installDirectory);
        
        if( SymbolicLinkHandler.isUnix()) {
            List symbolicLinkList = new ArrayList();
            
            // Created here only on Unix; elsewhere the move below is left to create the
            // destination.
            if( !rollbackInstallDir.exists())
                    rollbackInstallDir.mkdirs();
            
            if( !rollbackInstallDir.exists()) {
                log.error( "Could not mkdirs for " + rollbackInstallDir.getAbsolutePath());
            }
            
            symbolicLinksGatherProgress.setMaximum( filesToDelete.size());
            
            // Get all the symbolic links
            for( Iterator it = filesToDelete.fileIterator();it.hasNext();) {
                File filetodelete = (File) it.next();
                symbolicLinksGatherProgress.setValue( symbolicLinksGatherProgress.getValue() + 1);
                
                if( SymbolicLinkHandler.isSymbolicLink( filetodelete))  {
                    log.info( "Saving symbolic link " + filetodelete.getAbsolutePath());
                    symbolicLinkList.add( filetodelete);
                    // Links are removed from the collection, so the move loop below only handles
                    // ordinary files and links are not copied.
                    it.remove();
                }   
            }  
            symbolicLinksGatherProgress.setValue( symbolicLinksGatherProgress.getMaximum());
            
            // Save all the symbolic links that are removed, to be recreated
            // in the event of a rollback
            saveSymbolicLinksForRollback( saveSymbolicLinksProgress, symbolicLinkList, installDirectory);
        } 
        
        // Copy all the file to delete into the specified directory
        movePhaseProgress.setMaximum( filesToDelete.size());
        for( Iterator it = filesToDelete.fileIterator();it.hasNext();) {  
            movePhaseProgress.setValue( movePhaseProgress.getValue() + 1);
            
            File filetodelete = (File) it.next();
            // The destination keeps the path relative to the install directory, e.g.
            // <install>/lib/a.jar moves to <rollback>/install_dir/lib/a.jar. This assumes every
            // file lies under installDirectory.
            File dest = new File(rollbackInstallDir, filetodelete.getAbsolutePath()
                    .substring(installDirectory.getAbsolutePath().length()));
    
            log.info( "Moving " + filetodelete.getAbsolutePath()
                    + " to " + dest.getAbsolutePath());
            FileUninstaller.antMove( filetodelete, dest);
            
            // A failed move is only logged; saving carries on with the remaining files.
            if( filetodelete.exists() && !dest.exists()) {
                log.warn( "Failed to move " + filetodelete.getAbsolutePath() + " to " + dest.getAbsolutePath());
            }
        }
        movePhaseProgress.setValue( movePhaseProgress.getMaximum());
        
        moveProgress.setValue( moveProgress.getMaximum());
    }
    
    /**
     * Save symbolic links details for rollback.  On a Unix platform symbolic links
     * are deleted so that they are not re-copied.  Their details are saved to a plain text
     * file so that they can be re-created if the installation needs to be rolled back
     * @param progress
     * @param symbolicLinksList
     * @throws IOException
     */
    
    private static void saveSymbolicLinksForRollback( Progress progress, List symbolicLinksList, File installDirectory) throws IOException {
        // Computed before any link is deleted, because equivalence is judged on the links as they
        // exist.
        Map equivalentLinks = findEquivalentLinks( symbolicLinksList);
        
        File rollbackDir = getRollbackDir( installDirectory);
        if( !rollbackDir.exists()) {
            rollbackDir.mkdirs();
        }
        
        File symbolicLinksFile = getRollbackSymbolicLinksFile( installDirectory);
        
        if( !symbolicLinksFile.exists())
            symbolicLinksFile.createNewFile();
        
        Writer linkWriter= null;
        try{
            
            linkWriter = new BufferedWriter(new FileWriter(symbolicLinksFile));
            progress.setMaximum( symbolicLinksList.size());
            
            for( Iterator it = symbolicLinksList.iterator();it.hasNext();) {
                progress.setValue( progress.getValue() + 1);
                File symbolicLink = (File)it.next();
                linkWriter.write( getSymbolicLinkDetails( symbolicLink, equivalentLinks) +
                        System.getProperty("line.separator"));
                // Deleted only after its line is written, so a link that is removed always has a
                // record to recreate it from.
                symbolicLink.delete();
            }
        } finally {
            if( linkWriter != null) {
                linkWriter.close();
            }
            
            progress.setValue( progress.getMaximum());
        }
    }
    
    private static Map findEquivalentLinks( List symbolicLinksList) throws IOException {
        Map equivalentLinks = new HashMap();
        
        for( Iterator it = symbolicLinksList.iterator();it.hasNext();) {
            File symbolicLink = (File)it.next();
            for( Iterator it2 = symbolicLinksList.iterator();it2.hasNext();) {
                File symbolicLink2 = (File)it2.next();
                // Every unordered pair is visited twice, once in each order; both puts write the
                // same values. With three or more equivalent links a link maps to whichever
                // partner comes last in the list.
                if(SymbolicLinkHandler.symbolicLinksAreEquivalent( symbolicLink, symbolicLink2) &&
                        !symbolicLink2.getAbsolutePath().equals( symbolicLink.getAbsolutePath())) {
                    
                    // Map each of the two distinct equivalent links to the other
                    equivalentLinks.put( symbolicLink, symbolicLink2);
                    equivalentLinks.put( symbolicLink2, symbolicLink);
                }
            }
        }
        return equivalentLinks;
    }
    
	
     /**
     * Get the details of a symbolic link, in order to recreat it later if required
     * @param symbolicLink the symbolic link
     * @return the link's absolute path and its relative target, comma separated
     */
    private static String getSymbolicLinkDetails( File symbolicLink, Map equivalentLinks) throws IOException {
        log.debug( "Saving symbolic link details for rollback for " + symbolicLink);
        
        String symbolicLinkDetails = null;
        
        // When no target is returned, an equivalent link supplies it; with no equivalent link the
        // map lookup gives null.
        if( SymbolicLinkHandler.getSymbolicLinkTarget( symbolicLink) == null) {
            // No target is known for this link, so the target is taken from an
            // equivalent link in the same set of links
            symbolicLinkDetails = symbolicLink.getAbsolutePath() + "," + 
                SymbolicLinkHandler.symbolicLinkRelativePath( symbolicLink, (File)equivalentLinks.get(symbolicLink));
        } else {
            symbolicLinkDetails = symbolicLink.getAbsolutePath() + "," + 
                SymbolicLinkHandler.symbolicLinkRelativePath( symbolicLink,
                    SymbolicLinkHandler.getSymbolicLinkTarget( symbolicLink));
        }
        
        log.debug( "Saving symbolic link details=" + symbolicLinkDetails);
        return symbolicLinkDetails;
    } 
    
    /**
     * On a Unix platform, recreate the symbolic links that were deleted when the
     * rollback information was saved.
     * @throws InstallException
     */
    public static void rollbackSymbolicLinks( Progress progress, File installDirectory) throws InstallException {
        if( SymbolicLinkHandler.isUnix()) {
            recreateSymbolicLinksFromRollbackFile( progress,  installDirectory);            
        }
        
        // Completes the bar even on non-Unix platforms, where there is nothing to recreate.
        progress.setValue( progress.getMaximum());
    }
  
   
    /**
     * Recreate symbolic links that were previously removed.
     * 
     * @param progress
     */
    private static void recreateSymbolicLinksFromRollbackFile( Progress progress, File installDirectory) throws InstallException {
        Progress rollbackLinksProgress = new Progress();
        progress.addPhase( rollbackLinksProgress, 0, 100);
           
        Progress symbolicLinksGatherProgress = new Progress();
        Progress createSymbolicLinksProgress = new Progress();        
        rollbackLinksProgress.addPhase( symbolicLinksGatherProgress, 0, 10);
        rollbackLinksProgress.addPhase( createSymbolicLinksProgress, 10, 100);

        try {
            List symbolicLinkList = new ArrayList();
            BufferedReader br = null;
            try {
                // Half of the gather phase is shown before reading, since the line count is
                // unknown until the file is read.
                symbolicLinksGatherProgress.setValue( symbolicLinksGatherProgress.getMaximum()/2);
                br = new BufferedReader(new FileReader(getRollbackSymbolicLinksFile( installDirectory)));
              
                String line = null;
                while ((line = br.readLine()) != null) {
                    symbolicLinkList.add(line);
                }
                symbolicLinksGatherProgress.setValue( symbolicLinksGatherProgress.getMaximum());
                
                createSymbolicLinksProgress.setMaximum( symbolicLinkList.size());
                for( Iterator it = symbolicLinkList.iterator();it.hasNext();) {
                    createSymbolicLinksProgress.setValue( createSymbolicLinksProgress.getValue() + 1);
                            
                    String symbolicLinkNameAndTarget = (String) it.next();
                    // One bad line aborts the remaining links and surfaces as an InstallException.
                    setSymbolicLinkFromLine(symbolicLinkNameAndTarget);
                }
            } finally {
                symbolicLinksGatherProgress.setValue( symbolicLinksGatherProgress.getMaximum());
                createSymbolicLinksProgress.setValue( createSymbolicLinksProgress.getMaximum());
                
                if( br != null) {
                    br.close();
                }
            }
        } catch( Exception ex) {
            throw new InstallException( "Failed to get symbolic links to rollback", ex);
        }
    }
    
    private static void setSymbolicLinkFromLine( String line) throws Exception {
        log.debug( "setting symbolic link for line=" + line);
        // Only two fields are expected; a path containing a comma yields a third token and
        // overflows the array.
        String[] symbolicLinkDetails = new String[2];
        int i = 0;
        StringTokenizer st = new StringTokenizer(line,",");
        while (st.hasMoreTokens() )
        {
            symbolicLinkDetails[i] = st.nextToken();
            log.debug( "symbolicLinkDetails[" + i + "]=" + symbolicLinkDetails[i]);
            i++;
        }
        SymbolicLinkHandler.createSymbolicLink( new File( symbolicLinkDetails[0]), symbolicLinkDetails[1]);
    }
}
