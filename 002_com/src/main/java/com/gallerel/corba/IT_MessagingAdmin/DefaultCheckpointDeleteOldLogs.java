package com.gallerel.corba.IT_MessagingAdmin;

// Controls whether old logs vanish or are archived.

public interface DefaultCheckpointDeleteOldLogs
{
    /**
     * Defaults to removing old logs at checkpoint.
     */
    boolean value = true;
}
