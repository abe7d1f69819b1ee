/*
 * Attaches a label to dir and to everything beneath it, running cleartool mklabel -recurse
 * -replace as a process in the project base directory. A nonzero exit status is logged with the
 * full command line and fails the build. The nested stream class stores every output line it
 * receives in a list.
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

public class CCLabel extends ClearCase {
    private String dir = ".";
    private String labelName = null;
    private boolean recurse = true;

    public void setDir(String sourceDir) {
        dir = sourceDir;
    }

    public void setLabel(String label) {
        labelName = label;
    }

    /**
     * Boolean.valueOf yields true only for "true" in any letter case; "yes" or "1" gives false.
     */
    public void setRecurse(String value) {
        recurse = Boolean.valueOf(value).booleanValue();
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
        commandlineDir.createArgument().setValue("mklabel");
        commandlineDir.createArgument().setValue("-recurse");
        // -replace moves a label of this type that is already attached to another version of an
        // element onto the version selected here, instead of reporting an error for that element.
        commandlineDir.createArgument().setValue("-replace");
        commandlineDir.createArgument().setValue(labelName);
        commandlineDir.createArgument().setValue(dir);
        
        // The process output goes to Ant's default stream handler, and the returned exit status
        // alone decides failure.
        result = run(commandlineDir);

        if (result != 0) {
            String msg = "UNABLE TO LABEL: " +  commandlineDir.toString();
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

    /**
     * Its processLine appends each line to coList instead of logging it.
     */
    static class CheckoutOutputStream extends LogOutputStream {
        ArrayList coList;
        
        // Maintain a list of file names that
        // are in the checked out state when 
        // we see them.
        public CheckoutOutputStream(CCLabel outer, Task t, int level) {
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
