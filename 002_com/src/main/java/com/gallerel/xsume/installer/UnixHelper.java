package com.gallerel.xsume.installer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * The class used to chmod files and create symbolic links
 * on a unix platform.
 *
 */
public class UnixHelper {
    /** The path to the executable used to make a link on unix. */
    public static final String MAKE_LINK_EXECUTABLE = "/bin/ln";

    /** The path to the executable used to change permission. */
    public static final String CHMOD_EXECUTABLE = "/bin/chmod";

    /** The path to the bourne shell. */
    public static final String SH_EXECUTABLE = "/bin/sh";

    /**
     * The name of the file to use to chmod permission.
     */
    public static final String HELPER_FILENAME = "registry/permission.sh";
  
    /** Used for logging. */
    private static Logger log = Logger.getLogger(UnixHelper.class);

    /** The unix shell script. */
    private File unixScriptFile;

    /** The installation directory. */
    private File installDir;

    /** Used to write the shell script to a file. */
    private BufferedWriter unixScriptWriter;

    /**
     * Constructor.
     *
     * @param installDirectory the installation folder.
     */
    protected UnixHelper(File installDirectory) {
        this.installDir = installDirectory;
    }

    /**
     * Change the permission of the file. Does nothing if /bin/chmod
     * does not exist.
     *
     * @param relativePath the target file whose permission
     *      needs to be changed, MUST BE RELATIVE.
     * @param permission the permission to be given to the owner, group, and 
     *      others of the file. Only the bottom 9 bits are used.
     *
     * @exception IOException if an I/O error occurred trying to write
     *    to the shell script that updates file permission.
     */
    protected void changePermission(String relativePath, int permission)
            throws IOException {
        // Unlike addLink, this returns without logging a warning.
        if (canChangePermissions() == false) {
            return;
        }

        String command = getChmodCommand(relativePath, permission);
        log.debug("Changing permission: " + command);

        getUnixScriptWriter().write(command);
        getUnixScriptWriter().newLine();
    }

    /**
     * Creates a UNIX symbolic link.
     *
     * @param path the name of the link to create.
     * @param target the target of a symbolic link.
     *
     * @exception IOException if an I/O error occurred trying to write to the
     *   shell script.
     */
    protected void addLink(String path, String target) throws IOException {
        log.info("Attempting to create a symbolic link from " + path 
                 + " --> " + target);

        if (!canCreateLinks()) {
            return;
        }
        getUnixScriptWriter().write(getLinkCommand(path, target));
        getUnixScriptWriter().newLine();
    }

    /**
     * Do the creating a symbolic link and change permission actions.
     *
     * @exception InstallException if an error occurred trying to create
     *    the link or shell script or if running the shell command failed.
     */
    protected void doActions() throws InstallException {
        // No command was ever queued, either because nothing was called or because every command
        // was skipped, so no script exists and nothing runs.
        if (unixScriptWriter == null) {
            return;
        }

        try {
            unixScriptWriter.flush();
        } catch (IOException e) {
            log.warn("Failed to flush commands to " 
                     + HELPER_FILENAME);
        }

        try {
            // The writer must be closed before /bin/sh reads the file, or buffered commands could
            // be missing.
            unixScriptWriter.close();
        } catch (Exception e) {
            log.warn("Failed to close " + HELPER_FILENAME);
        }

        // try to execute the shell script
        if (canExecuteSh()) {
            Process process = null;
            try {
                log.debug("Running shell command: /bin/sh " + HELPER_FILENAME);

                // An empty environment array starts the shell with no environment variables.
                // HELPER_FILENAME is relative and resolves against installDir, which must match
                // where getUnixScriptWriter wrote it.
                process = Runtime.getRuntime().exec(
                              SH_EXECUTABLE + " " + HELPER_FILENAME,
                              new String[0],
                              installDir);

            } catch (IOException e) {
                throw new InstallException("Failed to invoke 'sh " 
                                           + HELPER_FILENAME + "'");
            }

            try {
                log.debug("Waiting for shell command to finish");
                // The shell's output streams are never read. A script that writes a lot of output
                // could fill the pipe and block here.
                process.waitFor();
            } catch (InterruptedException e) {
                log.warn("Failed to execute file "
                         + unixScriptFile.getAbsolutePath());
                e.printStackTrace();

                throw new InstallException("Cannot execute file " 
                                           + unixScriptFile.getAbsolutePath(),
                                           e);
            }

            if (process.exitValue() != 0) {
                log.warn("Failed to execute file "
                         + unixScriptFile.getAbsolutePath()
                         + ", return status was "
                         + process.exitValue());

                throw new InstallException("Cannot execute file " 
                                           + unixScriptFile.getAbsolutePath() 
                                           + ", return status was "
                                           + process.exitValue());
            }

            log.debug("Shell command executed with exit value '"
                      + new Integer(process.exitValue())
                      + "'");
        }

        try {
            // Setting the system property to any value keeps the script for inspection. A failed
            // delete is ignored.
            if (System.getProperty("preserve.permissions.script") == null) {
                unixScriptFile.delete();
            }
        } catch (Exception e) {
            log.warn("Failed to delete " + HELPER_FILENAME + " file");
        }
    }

    /**
     * Return a command line that can be used to change permission.
     *
     * @param targetFilename the name of the file whose permission
     *    is to be changed.
     * @param permission the permission to be given to the file.
     *
     * @return the command line.
     */
    protected String getChmodCommand(String targetFilename, int permission) {
       // keep only the nine permission bits
       permission = permission & 0x01FF;

       // Example: 0755 is 493, and 493 / 64 = 7, (493 % 64) / 8 = 5, 493 % 8 = 5, giving "755".
       int bitsLevel1 = permission / 0x40; // top 3 bits for the user permission

       // next 3 bits for the group permission
       int bitsLevel2 = ((permission  % 0x40) / 0x08);
 
       // next 3 bits are for the other permission
       int bitsLevel3 = ((permission) % 0x08);

       StringBuffer command = new StringBuffer();
       command.append(CHMOD_EXECUTABLE + ' ');
       command.append(String.valueOf(bitsLevel1)
                      + String.valueOf(bitsLevel2) 
                      + String.valueOf(bitsLevel3));
       command.append(" " + quoteForShell(targetFilename));

       return new String(command);
    }

    /**
     * Quote a value so that the bourne shell takes it literally as a
     * single word.
     *
     * @param value the value to quote.
     * @return the value enclosed in single quotes.
     */
    private static String quoteForShell(String value) {
       StringBuffer quoted = new StringBuffer("'");
       for (int i = 0; i < value.length(); i = i + 1) {
           char c = value.charAt(i);
           if (c == '\'') {
               // Ends the quoted run, adds an escaped quote, and reopens the quotes, so "a'b"
               // becomes 'a'\''b'. Inside single quotes the Bourne shell expands nothing.
               quoted.append("'\\''");
           } else {
               quoted.append(c);
           }
       }
       quoted.append('\'');
       return quoted.toString();
    }

    /**
     * Return the writer used to write the shell script to a file.
     *
     * @return the writer for the shell script.
     *
     * @exception IOException if an I/O error occurred trying to
     *    create the writer to the shell script file.
     */
    private BufferedWriter getUnixScriptWriter() throws IOException {
        if (unixScriptWriter == null) {
            // With a null installDir this path is relative, so it resolves against the process's
            // working directory.
            unixScriptFile = new File(installDir, HELPER_FILENAME);

            if (unixScriptFile.exists()) {
                // The writer appends, so an old script must be deleted first or its commands would
                // run again. The return value of delete is ignored.
                unixScriptFile.delete();
            } else {
                unixScriptFile.getParentFile().mkdirs();
            }

            unixScriptWriter = new BufferedWriter(
                                   new FileWriter(
                                       unixScriptFile.getAbsolutePath(),
                                       true));
        }

        return unixScriptWriter;
    }

    /**
     * Determines if symbolic links can be created on the current platform. 
     * If /bin/ln does not exist, creating a symbolic link fails so use
     * this method to check if you can or cannot create symbolic links
     * using the /bin/ln executable.
     * 
     * @return true if symbolic link can be created on this platform.
     */
    private boolean canCreateLinks() {
        File makeLinkExecFile = new File(MAKE_LINK_EXECUTABLE);
        boolean makeLinkExists = makeLinkExecFile.exists();
      
        if (!makeLinkExists) {
            log.warn("Cannot create symbolic links as executable to make links "
                     + makeLinkExecFile.getAbsolutePath() 
                     + " does not exist.");
        }

        return makeLinkExists;
    }

    /**
     * Determines if one can change file permissions on the current platform. 
     * 
     * @return true if /bin/chmod exists.
     */
    private boolean canChangePermissions() {
        File changePermExecFile = null;

        // only go ahead and change permissions if /bin/chmod file exists.
        changePermExecFile = new File(CHMOD_EXECUTABLE);

        boolean changePermExists = changePermExecFile.exists();

        return changePermExists;
    }

    /**
     * Determines if one can execute the shell script.
     * 
     * @return true if /bin/sh exists.
     */
    private boolean canExecuteSh() {
        File exec = null;

        // only go ahead and run the script if /bin/sh file exists.
        exec = new File(SH_EXECUTABLE);

        boolean execExists = exec.exists();

        return execExists;
    }

    /**
     * Returns the command line used to create a symbolic link.
     * 
     * @param linkFilename the file name of a symbolic link to create.
     * @param targetFilename the file name of the target of a symbolic link.
     *
     * @return the command line that can be used to invoke the command to 
     *   create a symbolic link.
     */
    public String getLinkCommand(String linkFilename, String targetFilename) {
       StringBuffer command = new StringBuffer();
       command.append(MAKE_LINK_EXECUTABLE + ' ');
       // "-s" makes a symbolic link. The target is written verbatim, so a relative target is
       // resolved by the system from the link's directory, not from installDir.
       command.append("-s " + quoteForShell(targetFilename) + " ");
       command.append(quoteForShell(linkFilename));

       return new String(command);
    }
}
