/*
 * Logs the hijacked files under dir by running cleartool ls, with -recurse unless recurse is
 * false. Both process streams are filtered by HighjackedOutputStream. It keeps only lines
 * mentioning "hijacked", cuts each down to its path and logs it with a "./" prefix. Standard
 * output goes out at info level and standard error at warning level. A nonzero exit status fails
 * the build after the output is logged.
 */
package com.gallerel.build.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Execute;
import org.apache.tools.ant.taskdefs.LogOutputStream;
import org.apache.tools.ant.taskdefs.PumpStreamHandler;
import org.apache.tools.ant.taskdefs.optional.clearcase.ClearCase;
import org.apache.tools.ant.types.Commandline;

public class CCListHijacked extends ClearCase {
    private static final String COMMAND_LS = "ls";
 
    private String dir = ".";
    private boolean recurse = true;

    public void setDir(String sourceDir) {
        dir = sourceDir;
    }

    public void setRecurse(String value) {
        // Boolean.valueOf: only "true" in any letter case keeps recursion on.
        recurse = Boolean.valueOf(value).booleanValue();
    }

    public void execute() throws BuildException {
        Commandline commandline = new Commandline();
        Project project = getProject();
        int result = 0;


        // must have a view path for this command.
        if (getViewPath() == null) {
            setViewPath(project.getBaseDir().getPath());
        }


        commandline.setExecutable(getClearToolCommand());
        commandline.createArgument().setValue(COMMAND_LS);
        if (recurse) {
            commandline.createArgument().setValue("-recurse");
        }
        // Without -short the lines carry version and status annotations, which processLine strips.
        commandline.createArgument().setValue(dir);

        result = run(commandline);

        if (result != 0) {
            String msg = "Failed executing: " + commandline.toString();
            throw new BuildException(msg, getLocation());
        }
     
    }

    protected int run(Commandline cmd) {
        try {
            Project aProj = getProject();
            // One filtering stream per process stream, so standard error lines are logged at
            // warning level.
            Execute exe = new Execute(new PumpStreamHandler(
                    new HighjackedOutputStream(this, this, Project.MSG_INFO), 
                    new HighjackedOutputStream(this, this, Project.MSG_WARN)
                    
            ));
            exe.setAntRun(aProj);
            exe.setWorkingDirectory(aProj.getBaseDir());
            exe.setCommandline(cmd.getCommandline());
            return exe.execute();
        } catch (java.io.IOException e) {
            throw new BuildException(e, getLocation());
        }
    }

    static class HighjackedOutputStream extends LogOutputStream {
        Task task;
        
        public HighjackedOutputStream(CCListHijacked outer, Task t, int level) {
            super(t, level);
            this.task = t;
        }

        protected void processLine(String line, int level) {
            // A plain substring search anywhere in the line; lines without it are dropped
            // silently, so ordinary entries produce no output.
            if( line.indexOf("hijacked") != -1) {
                int i = line.indexOf("@@");
                if( i != -1 ) {
                    // Cuts at the first "@@": "src/a.txt@@/main/3 [hijacked]" becomes "src/a.txt",
                    // then "./src/a.txt" below. A line without "@@" keeps its full text,
                    // annotations included.
                    line = line.substring(0, i);
                }
                //Lines come in as relative paths without explicit locations
                //clearcase considers a ./ as an "implied path" so we'll
                //tag our lines with ./ so when we do the check in we don't
                //run into trouble.
                if( !line.startsWith("./") ) {
                    line = "./" + line;
                }
                task.log(line, level);
            }
        }
    }
}
