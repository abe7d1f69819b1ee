package com.gallerel.xsume.installer;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.apache.tools.ant.util.FileUtils;

/** Helper class to handle symbolic links. */
public final class SymbolicLinkHandler {
    /** Used for logging. */
    static Logger log = Logger.getLogger(SymbolicLinkHandler.class);

    /** Private constructor. */
    private SymbolicLinkHandler() {}

    /**
     * Check if this operating system is unix based or windows based.
     *
     * @return true if the system property "line.separator" is equal
     *      to "\n", false otherwise.
     */
    public static boolean isUnix() {
        // Looks only at the line separator, so any platform that uses "\n" counts as unix.
        return System.getProperty("line.separator").equals("\n");
    }

    /**
     * Check if this file is a symbolic link.
     *
     * @param theFile the <code>File</code> object to look for.
     *
     * @return true if theFile is a symbolic link, as determined by
     *      Ant's <code>FileUtils</code>.
     *
     * @exception IOException if calling getCanonicalPath() on the
     *      File theFile throws an IOException.
     *
     * @see File
     *   
     */
    public static boolean isSymbolicLink(File theFile) throws IOException {
        // Ant decides by comparing the canonical path of the parent plus the name with the
        // canonical path of the file. A dangling link therefore can count as a link, and a link
        // inside a linked parent may not.
        boolean isSymbolicLink = FileUtils.newFileUtils()
            .isSymbolicLink(theFile.getParentFile(), theFile.getName());

        log.debug("File with absolute path=" + theFile.getAbsolutePath() 
                  + " and canonical path=" + theFile.getCanonicalPath() 
                  + " is a symbolic link=" + isSymbolicLink);

        // note that a file can have a different absolute path from
        // canonical path even if it is not a symbolic link. For example,
        // on windows a file under c:\folder\..\same_folder\file has a
        // different absolute and canonical paths.
        // The file: c:\folder\..\same_folder\file is the same as:
        // c:\same_folder\file.
        return isSymbolicLink;
    }

    /**
     * If the file passed in as a parameter is a symbolic link then
     * return a new File object for the file that the symbolic link is
     * pointing to.
     *
     * @param theSymbolicLink the File that may be a symbolic link.
     * @return the File object for the file that the symbolic
     *   link is pointing to. The file returned is just a normal 
     *   file object and NOT a symbolic link. If theSymbolicLink is not
     *   a symbolic link then null is returned.
     *
     * @exception IOException if calling getCanonicalFile() on the
     *      File theSymbolicLink throws an IOException.
     */
    public static File getSymbolicLinkTarget(File theSymbolicLink)
            throws IOException {
        File targetFile = null;

        if (isSymbolicLink(theSymbolicLink)) {
            // The canonical file resolves every link along the path, not only the last one. The
            // result can therefore differ from what a single readlink on the link returns.
            targetFile = theSymbolicLink.getCanonicalFile();
        }

        return targetFile;
    }

    /**
     * Create a symbolic link.
     *
     * @param theLink the symbolic link whose target is theTarget.
     * @param theTarget symbolic link points to the target.
     *
     * @exception InstallException if the link could not be created.
     */
    public static void createSymbolicLink(File theLink, File theTarget)
            throws InstallException {
        createSymbolicLink(theLink, theTarget.getAbsolutePath());
    }

    /**
     * Create a symbolic link using the command /bin/ln, run through
     * a shell script written by <code>UnixHelper</code>.
     *
     * @param theLink is the file that represents the symbolic link. If the 
     *   parent directory of theLink does not exist, the directory and all its 
     *   ancestors are created.
     * @param theTargetFileName is the file name of the target file as it 
     *   will show up in a symbolic link.
     *
     * @exception InstallException if the link does not exist afterwards
     *   or an I/O error occurred trying to create it.
     */
    public static void createSymbolicLink(File theLink, String theTargetFileName)
            throws InstallException {

        try {
                // make sure the parent directory of the link exists or create it
                if (!theLink.getParentFile().exists()) {
                    // The return value of mkdirs is ignored. A failure here only shows up later as
                    // the missing link.
                    theLink.getParentFile().mkdirs();
                }

                log.info("Attempting to create a symbolic link from "
                         + theLink.getAbsolutePath() + " --> "
                         + theTargetFileName);

                // A null install directory makes the script path relative to the working
                // directory, and the shell runs there too. The link path must therefore be
                // absolute.
                UnixHelper unixHelper = new UnixHelper(null);
                unixHelper.addLink(theLink.getAbsolutePath(), theTargetFileName);
                unixHelper.doActions();

                // The shell's exit status is checked in UnixHelper. This extra existence test also
                // catches the case where /bin/ln or /bin/sh is missing and UnixHelper skips the
                // work without raising an error.
                if (theLink.exists() == false && isSymbolicLink(theLink) == false) {
                    log.error("Failed to create a symbolic link from "
                              + theLink.getAbsolutePath()
                              + " --> "
                              + theTargetFileName);

                    throw new InstallException("Failed to create a symbolic link from "
                                               + theLink.getAbsolutePath()
                                               + " --> "
                                               + theTargetFileName);
                } else {
                    log.info("Created a symbolic link from "
                             + theLink.getAbsolutePath()
                             + " --> "
                             + theTargetFileName);

                }

        } catch (IOException ex) {
            throw new InstallException("Exception occurred trying to create a symbolic link from "
                                       + theLink.getAbsolutePath()
                                       + " --> "
                                       + theTargetFileName, ex);
        }
    }
    
    /**
     * Determine if two files are pointing to the same thing. If the
     * first file is NOT a symbolic link, then they are NOT equivalent.
     *
     * @param fileOne the first File.
     * @param fileTwo the second File.
     *
     * @return true if fileOne and fileTwo are
     *   both symbolic links and are pointing to the same thing.
     *
     * @exception IOException if resolving either of the files fails.
     *
     * @see SymbolicLinkHandler#getSymbolicLinkTarget
     */
    public static boolean symbolicLinksAreEquivalent(File fileOne, File fileTwo)
            throws IOException {

        File targetOne = getSymbolicLinkTarget(fileOne);
        File targetTwo = getSymbolicLinkTarget(fileTwo);
        // Checking only targetOne for null is enough, because equals(null) is false. Two non-links
        // are never equivalent.
        if (targetOne != null && targetOne.equals(targetTwo)) {
            return true;
        }

        return false;
    }

    /**
     * Returns the path to link's target relative to link's 
     * location. Both link and target File objects are 
     * the absolute paths of link and target, i.e. both theLink.getAbsolutePath()
     * and theTarget.getAbsolutePath() return the absolute paths of theLink
     * and theTarget.
     *
     * @param theLink the absolute path to the symbolic link being created.
     *
     * @param theTarget the absolute path to the target of the symbolic link.
     *
     * @return the path to theTarget relative to theLink's location.
     */
    public static String symbolicLinkRelativePath(File theLink, File theTarget) {
        // Both paths are taken from the parents, so the link's own name never adds a "..". Each
        // File needs a parent, or this throws NullPointerException.
        String linkAbsolutePath = theLink.getParentFile().getAbsolutePath();
        String targetAbsolutePath = theTarget.getParentFile().getAbsolutePath();

        // go through and check how many tokens are identical
        StringTokenizer st1 = new StringTokenizer(linkAbsolutePath, File.separator);
        StringTokenizer st2 = new StringTokenizer(targetAbsolutePath, File.separator);

        int identicalTokens = 0;
   
        // Only whole path components count as shared. Comparing strings instead would treat
        // /opt/ab and /opt/a as having a common directory.
        while (st1.hasMoreTokens() && st2.hasMoreTokens()) {
            if (!st1.nextToken().equals(st2.nextToken())) {
                break;
            } 
            identicalTokens = identicalTokens + 1;
        }

        // go through the params again and construct a string
        // that will contain the path to the target relative 
        // to the link's location
        st1 = new StringTokenizer(linkAbsolutePath, File.separator);

        StringBuffer commonPath = new StringBuffer();
        // Counted before any token is consumed, so this is the full depth of the link's parent. It
        // decides how many ".." jumps are written.
        int numLinkParentDirectories = st1.countTokens();
        for (int i = 0; i < identicalTokens; i = i + 1) {
            commonPath.append(File.separator);
            commonPath.append(st1.nextToken());
        }
        // A length of one or less means nothing was appended, so no second separator is added.
        // This keeps the slice below from moving one character too far.
        if (commonPath.toString().length() > 1) { // if we're not in the root
            commonPath.append(File.separator);
        }
        log.debug("constructed common path to target from link of "
                  + commonPath.toString());
        log.debug("link is in a directory " + numLinkParentDirectories
                  + " directories deep with a relative path to target of "
                  + (numLinkParentDirectories - identicalTokens));
 
        // if there are no identical parameters then we are done.
        // just construct a path with a bunch of .. and then the rest
        // of the target link

        if (identicalTokens == 0) {
           // With no common directories every link parent is climbed. The target path then loses
           // only its leading separator, so /opt/x from link /usr/l gives "../opt/x".
           return (constructRelativeJumps(numLinkParentDirectories - identicalTokens)
                   + theTarget.getAbsolutePath().substring(
                         1,
                         theTarget.getAbsolutePath().length())); 
        }

        // Cuts the target path just past the common prefix. Example: link /opt/a/b/l and target
        // /opt/a/c/t share "opt" and "a", giving commonPath "/opt/a/" and two parents, so the
        // result is "../c/t".
        return (constructRelativeJumps(numLinkParentDirectories - identicalTokens)
                + theTarget.getAbsolutePath().substring(
                             (targetAbsolutePath + File.separator).indexOf(commonPath.toString())
                                                     + commonPath.toString().length(),
                             theTarget.getAbsolutePath().length()));
    }

    /**
     * Constructs a relative jump to go up the current folder. For example
     * if relative is 3, then the path constructed is ../../../
     *
     * @param relative how many levels up in the hierarchy to move.
     * @return a relative jump path.
     */
    private static String constructRelativeJumps(int relative) {
       StringBuffer jump = new StringBuffer();
       for (int i = 0; i < relative; i = i + 1) {
           jump.append(".." + File.separator);
       }
       return jump.toString();
    }
}
