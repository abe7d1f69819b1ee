package com.gallerel.corba.IT_CFR;

public interface ListenerOperations
{


    /**
     * Called with each configuration update; the Any carries the update and its type.
     */
    void push(
        org.omg.CORBA.Any update
    )
        ;


};
