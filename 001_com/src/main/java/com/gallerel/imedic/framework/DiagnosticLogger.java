package com.gallerel.imedic.framework;

/**
 * Interface definition for the iMedic loggers. This interface
 * will be used as a wrapper to get to the log messages.
 */
public interface
    DiagnosticLogger
{
    /**
     * This method sends a debugging message.
     *
     * @param message The String message to pass to the logger
     */
    public void debug(String message);

    /**
     * This method sends an informative message.
     *
     * @param message The String message to pass to the logger
     */
    public void info(String message);

    /**
     * This method sends an important output message.
     *
     * @param message The String message to pass to the logger
     */
    public void output(String message);

    /**
     * This method sends a warning message.
     *
     * @param message The String message to pass to the logger
     */
    public void warn(String message);

    /**
     * This method sends a failure (test failed) message.
     *
     * @param message The String message to pass to the logger
     */
    public void fail(String message);

    /**
     * This method sends an error message.
     *
     * @param message The String message to pass to the logger
     */
    public void error(String message);
}
