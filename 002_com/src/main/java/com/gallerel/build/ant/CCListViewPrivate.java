/*
 * Logs the view-private objects under dir by running cleartool ls -view_only, with -recurse unless
 * recurse is false. Output from both process streams goes through ViewPrivateOutputStream. It
 * drops checked-out entries, cuts each remaining line at "@@" and logs it with a "./" prefix.
 * Standard output is logged at info level and standard error at warning level. A nonzero exit
 * status fails the build once the output has been logged.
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

public class CCListViewPrivate extends ClearCase {
    private static final String COMMAND_LS = "ls";

    private String dir = ".";
    private boolean recurse = true;

    public void setDir(String sourceDir) {
        dir = sourceDir;
    }
     
    public void setRecurse(String value) {
        // Boolean.valueOf: only "true" in any letter case keeps recursion on; any other value
        // turns it off.
        recurse = Boolean.valueOf(value).booleanValue();
    }
     
    public void execute() throws BuildException {
        Commandline commandLine = new Commandline();
        Project aProj = getProject();
        int result = 0;
     
     
        // must have a view path for this command.
        if (getViewPath() == null) {
            setViewPath(aProj.getBaseDir().getPath());
        }
     
     
        commandLine.setExecutable(getClearToolCommand());
        commandLine.createArgument().setValue(COMMAND_LS);
        if (recurse) {
            commandLine.createArgument().setValue("-recurse");
        }
        // -view_only limits the listing to objects that exist only in this view, which still
        // includes checked-out versions; processLine removes those.
        commandLine.createArgument().setValue("-view_only");
        commandLine.createArgument().setValue(dir);
        result = run(commandLine);
        if (result != 0) {
            String msg = "Failed executing: " + commandLine.toString();
            throw new BuildException(msg, getLocation());
        }
     
    }
    
    protected int run(Commandline cmd) {
        try {
            Project aProj = getProject();
            // One filtering stream per process stream, so error lines come out at warning level.
            Execute exe = new Execute(new PumpStreamHandler(
                    new ViewPrivateOutputStream(this, this, Project.MSG_INFO),
                    new ViewPrivateOutputStream(this, this, Project.MSG_WARN)
            ));
            exe.setAntRun(aProj);
            exe.setWorkingDirectory(aProj.getBaseDir());
            exe.setCommandline(cmd.getCommandline());
            return exe.execute();
        } catch (java.io.IOException e) {
            throw new BuildException(e, getLocation());
        }
    }
    
    static class ViewPrivateOutputStream extends LogOutputStream {
         Task task;
         
        public ViewPrivateOutputStream(CCListViewPrivate outer, Task t, int level) {
            super(t, level);
            this.task = t;
        }
    
          protected void processLine(String line, int level) {
              // Any line containing "CHECKEDOUT", such as "src/A.java@@/main/CHECKEDOUT from
              // /main/4", is dropped before trimming.
              if( line.indexOf("CHECKEDOUT") != -1) {
                  //This is checked out skip
                  return;
              }
               if( line.indexOf("@@") != -1 ) {
                   // Everything from the first "@@" on is cut; an entry like "tmp/x.log" has no
                   // "@@", stays whole and becomes "./tmp/x.log" below.
                   line = line.substring(0, line.indexOf("@@") );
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
