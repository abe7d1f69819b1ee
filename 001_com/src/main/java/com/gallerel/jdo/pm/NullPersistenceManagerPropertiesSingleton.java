package com.gallerel.jdo.pm;

public class NullPersistenceManagerPropertiesSingleton
{
    /**
     * It has no fields, so one shared instance serves every caller.
     */
    static PersistenceManagerProperties instance = new NullPersistenceManagerProperties();

    private NullPersistenceManagerPropertiesSingleton()
    {
    }

    public static PersistenceManagerProperties getInstance()
    {
        return instance;
    }
}
