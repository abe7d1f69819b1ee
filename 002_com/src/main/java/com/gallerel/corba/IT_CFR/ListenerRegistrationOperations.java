package com.gallerel.corba.IT_CFR;

public interface ListenerRegistrationOperations
{


    /**
     * Ends the registration that this object stands for.
     */
    void unregister()
        ;


};
