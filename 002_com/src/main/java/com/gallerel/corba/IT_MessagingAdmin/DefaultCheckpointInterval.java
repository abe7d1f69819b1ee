package com.gallerel.corba.IT_MessagingAdmin;

// Default checkpoint behaviors.

public interface DefaultCheckpointInterval
{
    /**
     * Default interval between checkpoints; units are not stated here.
     */
    int value = 300;
}
