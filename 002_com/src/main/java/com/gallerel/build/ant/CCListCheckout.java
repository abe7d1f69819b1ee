/*
 * Logs the paths checked out in the current view under dir, as an Ant task, by running cleartool
 * lsco -cview -short, with -recurse unless recurse is set false. Both output streams of the
 * process pass through CheckoutOutputStream. It prefixes each line with "./" and logs it at info
 * level for standard output and warning level for standard error. The output is logged first; a
 * nonzero exit status then fails the build.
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

public class CCListCheckout extends ClearCase {
    private static final String COMMAND_LS = "lsco";
    private String dir = ".";
    private boolean recurse = true;

    public void setDir(String sourceDir) {
        dir = sourceDir;
    }

    public void setRecurse(String value) {
        // Boolean.valueOf enables recursion only for "true" in any letter case; any other value,
        // such as "yes", turns it off.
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
        commandline.createArgument().setValue("-cview");
        // -short prints each pathname alone on its line, the form processLine prefixes.
        commandline.createArgument().setValue("-short");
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
            // Separate streams for standard output and standard error, so each logs at its own
            // level.
            Execute exe = new Execute(new PumpStreamHandler(
                    new CheckoutOutputStream(this, this, Project.MSG_INFO), 
                    new CheckoutOutputStream(this, this, Project.MSG_WARN)
                    )
            );
            exe.setAntRun(aProj);
            exe.setWorkingDirectory(aProj.getBaseDir());
            exe.setCommandline(cmd.getCommandline());
            return exe.execute();
        } catch (java.io.IOException e) {
            throw new BuildException(e, getLocation());
        }
    }

    static class CheckoutOutputStream extends LogOutputStream {
        Task task;
        
    /**
     * Keeps the task so rewritten lines can be logged through it.
     */
    public CheckoutOutputStream(CCListCheckout outer, Task t, int level) {
            super(t, level);
            this.task = t;
        }

        protected void processLine(String line, int level) {
            //Lines come in as relative paths without explicit locations
            //clearcase considers a ./ as an "implied path" so we'll
            //tag our lines with ./ so when we do the check in we don't
            //run into trouble.
            if( !line.startsWith("./") ) {
                // Example: "src/Foo.java" becomes "./src/Foo.java", while "./src/Foo.java" is left
                // unchanged; error lines get the same prefix.
                line = "./" + line;
            }
            task.log(line, level);
        }
    }
}
