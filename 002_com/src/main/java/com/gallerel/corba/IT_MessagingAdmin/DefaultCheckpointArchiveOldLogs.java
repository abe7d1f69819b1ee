package com.gallerel.corba.IT_MessagingAdmin;

// Controls whether old logs vanish or are archived.


public interface DefaultCheckpointArchiveOldLogs
{
    /**
     * Defaults to keeping no archive copy of old logs.
     */
    boolean value = false;
}
