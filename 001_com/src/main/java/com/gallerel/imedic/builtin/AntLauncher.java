/*
 * Runs an Ant build as a diagnostic test: runTest creates an Ant Project, attaches the inner
 * Logger, loads the build file named by the test definition and executes its targets. The
 * definition is fetched once from the diagnostic runner and cached. Both runTest and the Logger
 * read it, the Logger for the log level that filters Ant messages. Any exception reported when a
 * build, target or task finishes is turned into a test failure by the Logger. Messages that pass
 * the filter go to the test output.
 */
package com.gallerel.imedic.builtin;

import com.gallerel.imedic.engine.DiagnosticTestRunner;
import com.gallerel.imedic.engine.definition.AntTestDefinition;
import com.gallerel.imedic.framework.DiagnosticTest;

import java.io.File;
import java.util.Vector;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.Main;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/**
 * Class AntLauncher Used to build using Ant. Message output is set
 * via the level of the test definition
 *
 */
public class AntLauncher
    extends DiagnosticTest
{
    public void runTest()
        throws Throwable
    {
        Project project = new Project();
        project.setCoreLoader( ClassLoader.getSystemClassLoader() );
        // The listener is attached before init and configureProject, so messages and errors raised
        // while the build file is parsed also pass through Logger.
        project.addBuildListener( new Logger() );
        project.init();
        project.setUserProperty( "ant.version", Main.getAntVersion() );

        File file = new File( getTestDefinition().getBuildFile() );
        ProjectHelper.configureProject( project, file );

        Vector targets = getTestDefinition().getTargets();
        // When the definition lists no targets, the project's default target is added so
        // executeTargets still has something to run.
        if ( targets.size() == 0 )
        {
            targets.addElement( project.getDefaultTarget() );
        }

        project.executeTargets( targets );
    }

    private AntTestDefinition testDefinition = null;

    /**
     * Looks the definition up on first use and caches it, and is synchronized so concurrent
     * callers share one lookup. The casts assume the runner is a DiagnosticTestRunner holding an
     * AntTestDefinition, and a ClassCastException is thrown otherwise.
     */
    private synchronized AntTestDefinition getTestDefinition()
    {
        if ( testDefinition == null )
        {
            testDefinition = (AntTestDefinition) ( (DiagnosticTestRunner) getDiagnosticRunner() ).getTestDefinition().getDefinition();
        }

        return testDefinition;
    }

    /**
     * Build listener that reports build failures and forwards log messages
     * to the test output.
     */
    public class Logger
        implements BuildListener
    {
        public Logger()
        {
        }

        public void buildStarted( BuildEvent event )
        {
        }

        public void buildFinished( BuildEvent event )
        {
            Throwable t = event.getException();
            if ( t != null )
            {
                reportError( t );
            }
        }

        public void targetStarted( BuildEvent event )
        {
        }

        public void targetFinished( BuildEvent event )
        {
            Throwable t = event.getException();
            if ( t != null )
            {
                reportError( t );
            }
        }

        public void taskStarted( BuildEvent event )
        {
        }

        public void taskFinished( BuildEvent event )
        {
            Throwable t = event.getException();
            if ( t != null )
            {
                reportError( t );
            }
        }

        private static final int LEFT_COLUMN_SIZE = 10;

        public void messageLogged( BuildEvent event )
        {
            // according to the log_level we will display output to the log
            if ( event.getPriority() <= getTestDefinition().getLogLevel() )
            {
                // Ant priorities count up from error (0) to debug (4), so a log level of 2 lets
                // error, warning and info messages through.
                StringBuffer msg = new StringBuffer();

                if ( event.getTask() != null )
                {
                    msg.append( "[" );
                    msg.append( event.getTask().getTaskName() );
                    msg.append( "]" );

                    // Pads after the bracketed task name so messages line up: "javac" (5
                    // characters) gets 5 spaces after "[javac]", and names of 10 or more
                    // characters get none because the loop bound is then zero or negative.
                    for ( int i = 0; i < LEFT_COLUMN_SIZE - event.getTask().getTaskName().length(); i++ )
                    {
                        msg.append( " " );
                    }
                }

                msg.append( event.getMessage() );
                output( msg.toString() );
            }
        }

        /**
         * Passes the exception's text to the enclosing test's fail method.
         */
        private void reportError( Throwable t )
        {
            fail( "Ant build failed: " + t );
        }
    }
}
