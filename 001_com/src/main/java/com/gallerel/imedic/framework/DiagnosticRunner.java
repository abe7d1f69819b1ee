package com.gallerel.imedic.framework;

/**
 * The test runner interface.
 */
public interface
    DiagnosticRunner
{
    /** The current diagnostic logger. */
    public DiagnosticLogger getLogger();

    /** The current diagnostic properties. */
    public DiagnosticProperties getDiagnosticProperties();
}
