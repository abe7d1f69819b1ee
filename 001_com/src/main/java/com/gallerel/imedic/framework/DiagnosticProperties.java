package com.gallerel.imedic.framework;

import java.util.Properties;

/**
 * A list of properties which may be picked up and used
 * by diagnostic tools during the diagnostic process.
 */
public interface
    DiagnosticProperties
{
    /**
     * Gets the diagnostic tool's global properties.
     *
     * @return the global properties for the whole diagnostic run
     */
    public Properties getGlobalProperties();

    /**
     * Gets the diagnostic tool's test suite properties.
     *
     * @return the properties for a suite of tests
     */
    public Properties getTestSuiteProperties();

    /**
     * Gets the diagnostic test's properties.
     *
     * @return the properties for specific tests
     */
    public Properties getTestProperties();
}
