/*
 * Callback servant activated on the internal ORB's root POA; its ping operation does nothing.
 */
package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_FPS_Agent.ServerCallbackPOA;

class FPSAgentServerCallback extends ServerCallbackPOA
{
    public String toString()
    {
        return "FPSAgentServerCallback";
    }

    // ServerCallback operations

    public void ping()
    {
    }

}
