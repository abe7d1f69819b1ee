/*
 * Sets the view's config spec with cleartool setcs, either from the named file or, when no file is
 * given, with -current. The command runs in the project base directory, and a nonzero exit status
 * is logged and fails the build. The nested stream class stores each output line it receives in a
 * list.
 */
package com.gallerel.build.ant;

import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Execute;
import org.apache.tools.ant.taskdefs.LogOutputStream;
import org.apache.tools.ant.taskdefs.optional.clearcase.ClearCase;
import org.apache.tools.ant.types.Commandline;

public class CCSetCSpec extends ClearCase {
    /**
     * Left null to select the -current form of the command.
     */
    private String fileName = null;
    
    public void setFile(String file) {
        fileName = file;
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
        commandlineDir.createArgument().setValue("setcs");
        // With file "release.cs" the command is "setcs release.cs"; without a file it is "setcs
        // -current", which has the view re-evaluate its existing config spec.
        if( fileName != null)
            commandlineDir.createArgument().setValue(fileName);
        else
            commandlineDir.createArgument().setValue("-current");
        
        result = run(commandlineDir);
    
        if (result != 0) {
           // The "***" marker is part of the message here, so it also appears in the exception
           // text.
           String msg = "*** UNABLE TO SETCS: " +  commandlineDir.toString();
           this.log(msg);
            throw new BuildException(msg, getLocation());
        }
    }


    /**
     * Output goes to Ant's default stream handler; a launch IOException becomes a BuildException
     * at this task's location.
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
     * Its processLine appends each output line to coList instead of logging it.
     */
    static class CheckoutOutputStream extends LogOutputStream {
        ArrayList coList;
        
        // Maintain a list of file names that
        // are in the checked out state when 
        // we see them.
        public CheckoutOutputStream(CCSetCSpec outer, Task t, int level) {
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
