/*
 * Declares the single ping operation, implemented by both the stub and the servant base class.
 */
package com.gallerel.corba.IT_FPS_Agent;

public interface ServerCallbackOperations
{
    public void ping();

}
