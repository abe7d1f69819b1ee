/*
 * Per-ORB state of the x509 plug-in: the constructor publishes an X509CertificateFactoryImpl as
 * the initial reference IT_X509, and every lifecycle hook does nothing.
 */
package com.gallerel.corba.tls.cert;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class X509PlugInORBState
extends LocalObject
implements PerORBState 
{

    X509CertificateFactoryImpl m_factory;

    public X509PlugInORBState(ORB orb)
    {
        // Any failure, including a ClassCastException when the ORB is not an ORBImpl, is printed
        // and swallowed, leaving the state object in place without the reference.
        try {
            ORBImpl orbimpl = (ORBImpl) orb;
            X509CertificateFactoryImpl x509factory = new X509CertificateFactoryImpl(orb);
            // The final true argument is passed through to the ORB's registration call.
            orbimpl.it_register_initial_reference("IT_X509", x509factory, true);
        }
        catch(Exception exp) {
            exp.printStackTrace();
        }
    }

    public void init_complete() { /* no-op */ }

    /**
     * Reports false in every case.
     */
    public boolean in_invocation_context() { return false; }

    public void shutdown_server() { /* no-op */ }

    public void shutdown_client() { /* no-op */ }

    public void shutdown_complete() { /* no-op */ }

} // X509PlugInORBState
