package com.gallerel.imedic.framework;

/**
 * Interface definition for all test classes. This ensures that all the tests
 * will have access to basic functionality such as the logging mechanism.
 */
public interface
    Diagnostic
{
    /**
     * This method is the public interface for running a test. It should not
     * be extended in test 'plugins.'
     */
    public void run() throws Throwable;

    /**
     * Must be called before run whenever the test logs or reads properties, because DiagnosticTest
     * reaches both only through the runner.
     */
    public void setDiagnosticRunner(DiagnosticRunner diagnosticRunner);
}
