/*
 * Creates a new ClearCase directory element at dir with cleartool mkdir -nc, run in the project
 * base directory, and fails the build with the full command line when the exit status is nonzero.
 */
package com.gallerel.build.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Execute;
import org.apache.tools.ant.taskdefs.optional.clearcase.ClearCase;
import org.apache.tools.ant.types.Commandline;

public class CCMkDir extends ClearCase {
    /**
     * No default; this is the only path argument the command receives.
     */
    private String dir = null;
    
    public void setDir(String sourceDir) {
        dir = sourceDir;
    }
    
    
    public void execute() throws BuildException {
        Commandline commandlineDir = new Commandline();
        Project projectDir = getProject();
        int result = 0;
    
    
        // must have a view path for this command.
        if (getViewPath() == null) {
            setViewPath(projectDir.getBaseDir().getPath());
        }
    
    
        commandlineDir.setExecutable(getClearToolCommand());
        commandlineDir.createArgument().setValue("mkdir");
        // -nc creates the element without a comment, so cleartool does not prompt for one.
        commandlineDir.createArgument().setValue("-nc");
        commandlineDir.createArgument().setValue(dir);
    
        // Only the exit status returned by run decides failure; output goes to Ant's default
        // stream handler.
        result = run(commandlineDir);
    
        if (result != 0) {
           String msg = "UNABLE TO MKDIR: " +  commandlineDir.toString();
           this.log("*** " + msg);
            throw new BuildException(msg, getLocation());
        }
    }


    /**
     * A launch IOException becomes a BuildException at this task's location; otherwise the exit
     * status is returned unchanged.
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
}
