package com.gallerel.build.ant;

import org.apache.tools.ant.taskdefs.Execute;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.ExecuteStreamHandler;
import org.apache.tools.ant.taskdefs.ExecuteWatchdog;

public class ExecuteBG extends Execute
    implements BackgroundTask
{

    /** the name of the given process - used as a key for storing in cache */
    protected String procName;
    protected boolean background = true;

    // Execute keeps these to itself; the background run needs them after the launch.
    private final ExecuteStreamHandler streamHandler;
    private final ExecuteWatchdog watchdog;
    private Project project;
    private boolean useVMLauncher = true;

    /**
     * Creates a new execute object using the given stream handler and watchdog.
     */
    public ExecuteBG( ExecuteStreamHandler streamHandler, ExecuteWatchdog watchdog ) {
        super( streamHandler, watchdog );
        this.streamHandler = streamHandler;
        this.watchdog = watchdog;
    }

    public void setAntRun( Project project ) throws BuildException {
        super.setAntRun( project );
        this.project = project;
    }

    public void setVMLauncher( boolean useVMLauncher ) {
        super.setVMLauncher( useVMLauncher );
        this.useVMLauncher = useVMLauncher;
    }

      public void setProcessName( String pname ) {
        procName = pname;
    }

     /**
     * Sets whether the process is to be launched in the background. Defaults to "true"
     * unless otherwise specified.
     */
    public void setBg( boolean bg ) {
        background = bg;
    }

    public int execute() throws IOException {

        if ( !background ) {
            // if we're not running BG, then just defer to the default behavior.
            return super.execute();
        }

        // A name is needed because a running process is cached under it.
        if( procName == null ) {
            throw new BuildException( "You must provide a process name in order to use the JavaBG task" );
        }

        // The VM launcher is used only if present and enabled; otherwise the shell launcher.
        final Process process =
            launch(project, getCommandline(), getEnvironment(), getWorkingDirectory(), useVMLauncher);

        // If stream wiring fails the process is destroyed so it is not left orphaned.
        try {
            streamHandler.setProcessInputStream(process.getOutputStream());
            streamHandler.setProcessOutputStream(process.getInputStream());
            streamHandler.setProcessErrorStream(process.getErrorStream());
        } catch (IOException e) {
            process.destroy();
            throw e;
        }
        streamHandler.start();
        if (watchdog != null) {
            watchdog.start(process);
        }


        // wait a second for the possibility that the process borks on startup.
        // if it doesn't go away in that amount of time, it will be assumed
        // to be operational.

        try {
            // A process still alive after one second is treated as started successfully.
            Thread.sleep(1000);
        } catch (InterruptedException ie) {}

        int retVal = -1;

        try {
            // exitValue throws IllegalThreadStateException while the process runs; if it returns,
            // the process already ended and is cleaned up like a foreground run.
            retVal = process.exitValue();

            // apparently, this task had already completed, so we'll call
            // any post-run methods needed.
            if (watchdog != null) {
                watchdog.stop();
            }
            streamHandler.stop();

            if (watchdog != null) {
                watchdog.checkException();
            }


        } catch( IllegalThreadStateException its ) {
            // if we got here, then the process is still running, which is
            // good.  make the return val 0, as if it exited normally
            retVal = 0;
        }

        // put it in the cache of running procs if we exited w/o error
        if ( 0 == retVal ) {
            // Only a running process, or one that exited with 0, is cached; a later entry under
            // the same name is left to cacheProcess.
            BGProcessHelper.cacheProcess(
                procName,
                new BGProcess( this, process ) );

            project.log( "JavaBG: cached processname=|" + procName + "|", Project.MSG_DEBUG );
        }
        return retVal;
    }

    public void stopWatchdog() {
        if ( null != watchdog ) {
            try {
                watchdog.stop();
            } catch( Exception ignored ) {}
        }
    }

    public void checkWatchdogException() {
        if ( null != watchdog ) {
            watchdog.checkException();
        }
    }

    public void stopStreamHandler() {
        if ( null != streamHandler ) {
            try {
                streamHandler.stop();
            } catch( Exception ignored ) {}
        }
    }
}
