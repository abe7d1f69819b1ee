/*
 * Merges the latest versions from a named branch into the current view with cleartool findmerge,
 * as an Ant task, in two passes: directories (-type d) first, then files (-type f). After each
 * pass it asks cleartool lsco for the view's checkouts. If the pass exited with status 0 it checks
 * them all in. Otherwise it cancels them all and fails the build. Every cleartool call, in execute
 * and in the three helpers, starts its own process with the project base directory as working
 * directory. The dir and branch attributes are the values that feed the findmerge commands.
 */
package com.gallerel.build.ant;

import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Execute;
import org.apache.tools.ant.taskdefs.LogOutputStream;
import org.apache.tools.ant.taskdefs.PumpStreamHandler;
import org.apache.tools.ant.taskdefs.optional.clearcase.ClearCase;
import org.apache.tools.ant.types.Commandline;

public class CCFindMerge extends ClearCase {
    /**
     * Starting point handed to findmerge; the default "." resolves against the project base
     * directory, which is the working directory of every command here.
     */
    private String dir = ".";
    /**
     * Used both in the -fversion selector and in the checkin comment; it has no default here.
     */
    private String branchName = null;

    public void setDir(String sourceDir) {
        dir = sourceDir;
    }

    public void setBranch(String branch) {
        branchName = branch;
    }
    
    public void execute() throws BuildException {
        // Merge Folders
        Commandline commandlineDir = new Commandline();
        Project projectDir = getProject();
        int dirResult = 0;


        // must have a view path for this command.
        if (getViewPath() == null) {
            // With no configured view path, the project base directory is used, the same directory
            // run uses as working directory.
            setViewPath(projectDir.getBaseDir().getPath());
        }


        commandlineDir.setExecutable(getClearToolCommand());
        commandlineDir.createArgument().setValue("findmerge");
        commandlineDir.createArgument().setValue(dir);
        commandlineDir.createArgument().setValue("-fversion");
        // For branch "dev" this builds the selector ".../dev/LATEST", the latest version on a
        // branch named dev wherever that branch sprouts.
        commandlineDir.createArgument().setValue( ".../" + branchName + "/LATEST");
        commandlineDir.createArgument().setValue("-type");
        commandlineDir.createArgument().setValue("d");
        commandlineDir.createArgument().setValue("-merge");
        // With -merge, -abort makes findmerge give up on any merge that is not fully automatic
        // instead of prompting.
        commandlineDir.createArgument().setValue("-abort");
        commandlineDir.createArgument().setValue("-c");
        // The value carries its own double quotes, so for branch "dev" the argument is "merge from
        // dev" with the quote characters included.
        commandlineDir.createArgument().setValue("\"" + "merge from " + branchName + "\"");
        // run returns the process exit status; any nonzero value is treated as a failed merge.
        dirResult = run(commandlineDir);
        // The list is collected before the status is tested because both outcomes need it:
        // uncheckout on failure, checkin on success.
        String[] coListDir = getListOfCheckedOutFiles();
        
        if (dirResult != 0) {
            //Something happened, undo the checkouts
            uncheckoutAllFiles(coListDir);
            
            // Commandline.toString renders the whole command, so the branch and directory appear
            // in the log and in the exception.
            String msg = "FAILED TO MERGE: " +  commandlineDir.toString();
            this.log("*** " + msg);
            throw new BuildException(msg, getLocation());
        }
        // check in whatever the directory merge left checked out
        if (coListDir.length != 0) 
            checkInAllFiles(coListDir);
        
        // Merge Files
        Commandline commandlineFile = new Commandline();
         Project projectFile = getProject();
      int fileResult = 0;


        // must have a view path for this command.
      if (getViewPath() == null) {
              setViewPath(projectFile.getBaseDir().getPath());
      }


        // This pass only starts after the directory checkouts have been checked in, so it runs
        // against the view in that state.
        commandlineFile.setExecutable(getClearToolCommand());
        commandlineFile.createArgument().setValue("findmerge");
        commandlineFile.createArgument().setValue(dir);
        commandlineFile.createArgument().setValue("-fversion");
        commandlineFile.createArgument().setValue( ".../" + branchName + "/LATEST");
        commandlineFile.createArgument().setValue("-type");
        commandlineFile.createArgument().setValue("f");
        commandlineFile.createArgument().setValue("-merge");
        commandlineFile.createArgument().setValue("-abort");
        commandlineFile.createArgument().setValue("-c");
        commandlineFile.createArgument().setValue("\"" + "merge from " + branchName + "\"");
      fileResult = run(commandlineFile);

        // Unlike the directory pass, the checkin that follows success is issued even when this
        // list is empty.
        String[] coListFile = getListOfCheckedOutFiles();
        
        // A failure here cancels only the checkouts listed after the file pass; directory merges
        // already checked in stay.
        if (fileResult != 0) {
            //Something happened, undo the checkouts
            uncheckoutAllFiles(coListFile);

            String msg = "FAILED TO MERGE: " +  commandlineFile.toString();
            this.log("*** " + msg);
            throw new BuildException(msg, getLocation());
        }
        //check everything back in
        checkInAllFiles(coListFile);
     
    }

    /**
     * Launches the command through Ant's Execute with its default stream handler; setAntRun lets
     * Ant fall back to its wrapper script when the JVM cannot set the working directory. A launch
     * IOException becomes a BuildException at this task's location.
     */
    protected int run(Commandline cmd) {
        try {
            Project aProj = getProject();
            Execute exe = new Execute();
            exe.setAntRun(aProj);
            exe.setWorkingDirectory(aProj.getBaseDir());
            exe.setCommandline(cmd.getCommandline());
            return exe.execute();
        } catch (java.io.IOException e) {
            throw new BuildException(e, getLocation());
        }
    }

    /**
     * One ci call covers every listed path; -nc supplies no comment and -identical allows checking
     * in versions identical to their predecessor. The exit status of ci is not examined; only an
     * exception fails the build.
     */
    protected void checkInAllFiles(String[] files) throws BuildException {
        Commandline cmd = new Commandline();
        
        cmd.setExecutable(getClearToolCommand());

        cmd.createArgument().setValue("ci");
        cmd.createArgument().setValue("-nc");
        cmd.createArgument().setValue("-identical");

        for (int x = 0; x < files.length; x++) {
            cmd.createArgument().setValue(files[x]);
        }

        try {
            Project aProj = getProject();
            Execute exe = new Execute();
            exe.setAntRun(aProj);
            exe.setWorkingDirectory(aProj.getBaseDir());
            exe.setCommandline(cmd.getCommandline());
            exe.execute();
        } catch (Exception e) {
            throw new BuildException(e, getLocation());
        }
    }

    /**
     * One unco call cancels every listed checkout; -rm discards the checked-out copies instead of
     * keeping them. Its exit status is not examined either.
     */
    protected void uncheckoutAllFiles(String[] files) throws BuildException
    {
        Commandline cmd = new Commandline();
        
        cmd.setExecutable(getClearToolCommand());

        cmd.createArgument().setValue("unco");
        cmd.createArgument().setValue("-rm");
        for(int x=0; x<files.length; x++)
            cmd.createArgument().setValue(files[x]);
        
        try {
            Project aProj = getProject();
            Execute exe = new Execute();
            exe.setAntRun(aProj);
            exe.setWorkingDirectory(aProj.getBaseDir());
            exe.setCommandline(cmd.getCommandline());
            exe.execute();
        } catch (java.io.IOException e) {
            throw new BuildException(e, getLocation());
        }
    }
    
    /**
     * lsco -short prints one pathname per line; -all lists beyond the working directory and -cview
     * limits the listing to checkouts made in the current view.
     */
    protected String[] getListOfCheckedOutFiles() throws BuildException
    {
//      lsco -short -all -cview
        CheckoutOutputStream cos = new CheckoutOutputStream(this, this, Project.MSG_INFO);

        Commandline cmd = new Commandline();

        cmd.setExecutable(getClearToolCommand());
        cmd.createArgument().setValue("lsco");
        cmd.createArgument().setValue("-short");
        cmd.createArgument().setValue("-all");
        cmd.createArgument().setValue("-cview");

        try {
            Project aProj = getProject();
            // The single-argument PumpStreamHandler sends standard output and standard error to
            // the same stream, so error lines also land in the list.
            Execute exe = new Execute(new PumpStreamHandler(cos));
            exe.setAntRun(aProj);
            exe.setWorkingDirectory(aProj.getBaseDir());
            exe.setCommandline(cmd.getCommandline());
            exe.execute();
        } catch (java.io.IOException e) {
            throw new BuildException(e, getLocation());
        }

        // toArray with an empty String array returns a String array sized to the list; an empty
        // list gives length 0, which the directory pass tests for.
        return (String[]) (cos.getCOList()).toArray(new String[0]);
    }

    /**
     * Overrides processLine, which LogOutputStream calls once per output line, so lines are stored
     * verbatim in coList instead of being logged.
     */
    static class CheckoutOutputStream extends LogOutputStream {
        ArrayList coList;
        
        // Maintain a list of file names that
        // are in the checked out state when 
        // we see them.
        public CheckoutOutputStream(CCFindMerge outer, Task t, int level) {
            super(t, level);
            coList = new ArrayList();
        }

        protected void processLine(String line, int level) {
            coList.add(line);
        }
        
        public ArrayList getCOList()
        {
            return coList;
        }
    }
}
