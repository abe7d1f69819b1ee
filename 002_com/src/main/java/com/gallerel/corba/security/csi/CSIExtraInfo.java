package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ClientRequest;

/**
 * CSI extra-info hook; add() accepts every client request.
 */
public class CSIExtraInfo extends org.omg.CORBA.LocalObject
{

    public static final String INITIAL_REFERENCE = "IT_CSI_EXTRA_INFO_INTERCEPTOR";

    /**
     * Accepts every request without inspecting it.
     */
    public boolean add(org.omg.CORBA.ORB orb, ClientRequest client_request)
    {
        return true;
    }

}
