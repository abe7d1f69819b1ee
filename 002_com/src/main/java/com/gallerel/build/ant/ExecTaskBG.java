package com.gallerel.build.ant;

import org.apache.tools.ant.taskdefs.ExecTask;
import org.apache.tools.ant.taskdefs.Execute;
import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.types.Environment;

public class ExecTaskBG extends ExecTask implements BackgroundTask {

    /** the name of the given process - used as a key for storing in cache */
    protected String procName;
    protected boolean background = true;
    ExecuteBG exe;

    // ExecTask keeps these to itself; prepareExec hands them to the ExecuteBG.
    private File dir;
    private boolean vmLauncher = true;
    private Environment env = new Environment();

    public void setDir( File dir ) {
        super.setDir( dir );
        this.dir = dir;
    }

    public void setVMLauncher( boolean vmLauncher ) {
        super.setVMLauncher( vmLauncher );
        this.vmLauncher = vmLauncher;
    }

    public void addEnv( Environment.Variable var ) {
        super.addEnv( var );
        env.addVariable( var );
    }


    /**
     * Sets whether the process is to be launched in the background. Defaults to "true"
     * unless otherwise specified.
     */
    public void setBg( boolean bg ) {
        background = bg;
    }

    public void setProcessName( String pname ) {
        procName = pname;
    }

    /**
     *  Prepare an ExecuteBG
     *
     */
    protected Execute prepareExec() throws BuildException {
        // default directory to the project's base directory
        if ( dir == null ) {
            dir = project.getBaseDir();
        }

        // Level 3 is verbose logging.
        log(cmdl.toString(), 3);

        // Kept in a field so the stop and check methods below can reach the same execution;
        // calling them before prepareExec fails on null.
        exe = new ExecuteBG(createHandler(), createWatchdog());
        exe.setProcessName( procName );
        exe.setBg( background );
        exe.setAntRun( project );
        exe.setWorkingDirectory(dir);
        exe.setVMLauncher(vmLauncher);
        // Variables are only logged here; the same array is passed to the execution below.
        String[] environment = env.getVariables();
        if (environment != null) {
            for (int i = 0; i < environment.length; i++ ) {
                log("Setting environment variable: " + environment[i], 3);
            }
        }
        exe.setNewenvironment(newEnvironment);
        exe.setEnvironment( environment );
        return exe;
    }

    public void stopWatchdog() {
        exe.stopWatchdog();
    }

    public void checkWatchdogException() {
        exe.checkWatchdogException();
    }

    public void stopStreamHandler() {
        exe.stopStreamHandler();
    }

}
