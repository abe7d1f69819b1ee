package com.gallerel.imedic.framework;

import java.util.Properties;

/**
 * Base class for all Diagnostic test objects. This expands from the Diagnostic
 * class and provides methods for setting up the details of a test
 * as well as errors generated during a test (or multiple tests).
 */
public abstract class
    DiagnosticTest implements
    Diagnostic
{
    // The runner providing the logger and the properties.
    DiagnosticRunner testRunner;

    /**
    * Sets up the fixture, for example, open a network connection.
    * This method is called before a test is executed.
    */
    protected void setUp() throws Exception {}

    /**
    * Runs the test case.
    */
    protected abstract void runTest() throws Throwable;

    /**
    * Tears down the fixture, for example, close a network connection.
    * This method is called after a test is executed.
    */
    protected void tearDown() throws Exception {}

    /**
     * This method wraps the setUp, runTest, and tearDown method under a
     * try-finally block which always calls the tearDown method after
     * the test elements have been executed.
     */
    public final void run() throws Throwable {
        // tearDown also runs when setUp throws, so tearDown must cope with a fixture that was only
        // partly built.
        try {
            setUp();
            // runTest is skipped when setUp throws; that exception then propagates once tearDown
            // has finished.
            runTest();
        } finally {
            // If tearDown throws, its exception replaces any exception from setUp or runTest.
            tearDown();
        }
    }

    /**
     * This method sends a debugging message.
     *
     * @param message The String message to pass to the loggers
     */
    public void debug(String message)
    { getDiagnosticRunner().getLogger().debug(message); }

    /**
     * This method sends an informative message.
     *
     * @param message The String message to pass to the loggers
     */
    public void info(String message)
    { getDiagnosticRunner().getLogger().info(message); }

    /**
     * This method sends an important output message.
     *
     * @param message The String message to pass to the loggers
     */
    public void output(String message)
    { getDiagnosticRunner().getLogger().output(message); }

    /**
     * This method sends a warning message.
     *
     * @param message The String message to pass to the loggers
     */
    public void warn(String message)
    { getDiagnosticRunner().getLogger().warn(message); }

    /**
     * This method sends a failure (test failed) message.
     *
     * @param message The String message to pass to the loggers. or null.
     */
    public void fail(String message)
    { getDiagnosticRunner().getLogger().fail(message); }

    /**
     * All logging and property getters dereference this runner, so calling any of them before it
     * is set throws NullPointerException.
     */
    public void setDiagnosticRunner(DiagnosticRunner diagnosticRunner)
    { testRunner = diagnosticRunner; }

    /**
     * Gets the diagnostic tool's test properties.
     *
     * @return the properties for specific tests
     */
    public Properties getTestProperties()
    { return getDiagnosticRunner().getDiagnosticProperties().
          getTestProperties(); }

    /**
     * Gets the diagnostic tool's test suite properties.
     *
     * @return the properties for a suite of tests
     */
    public Properties getTestSuiteProperties()
    { return getDiagnosticRunner().getDiagnosticProperties().
          getTestSuiteProperties(); }

    /**
     * Gets the diagnostic tool's interface properties.
     *
     * @return the global properties for a diagnostic run
     */
    public Properties getGlobalProperties()
    { return getDiagnosticRunner().getDiagnosticProperties().
          getGlobalProperties(); }

    /***************************************************************
     *            PRIVATE AND PROTECTED METHODS                    *
     **************************************************************/

    /** The current diagnostic runner used for this class. */
    protected DiagnosticRunner getDiagnosticRunner()
    { return testRunner; }
}
