package com.gallerel.cfg.tools.common;

/**
 * The <code>ConfigurationSettingsRuntimeException</code> is an unchecked
 * exception signalling invalid configuration settings.
 */
public class ConfigurationSettingsRuntimeException extends RuntimeException
{
    /**
     * Kept here and returned by getMessage, which overrides RuntimeException's message.
     */
    private String msg;

    public ConfigurationSettingsRuntimeException(String msg)
    {
        this.msg = msg;
    }

    public String getMessage() 
    {
        return msg;
    }

}
