package com.gallerel.corba.IT_AppServices;

/**
 * Signatures shared by the stub, the servant base and the tie.
 */
public interface PushIOROperations 
{

    /* Methods from ::com::iona::corba::IT_AppServices::PushIOR */
    public void push_ior(String message);

} // interface PushIOROperations
