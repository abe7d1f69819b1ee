package com.gallerel.cfg.tools.common;

/**
 * The <code>ConfigurationSettingsException</code> is a checked
 * exception signalling invalid configuration settings.
 */
public class ConfigurationSettingsException extends Exception
{
    /**
     * Stored here and returned by getMessage, so the message from Exception is not used.
     */
    private String msg;

    public ConfigurationSettingsException(String msg)
    {
        this.msg = msg;
    }

    public String getMessage() 
    {
        return msg;
    }

}
