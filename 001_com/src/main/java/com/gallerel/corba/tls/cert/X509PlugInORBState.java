package com.gallerel.corba.tls.cert;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * This class implements the PerORBState interface. On construction it
 * registers an X509CertificateFactoryImpl as the "IT_X509" initial reference
 * of the ORB; all other methods do nothing.
 * 
 */
public class X509PlugInORBState extends LocalObject implements PerORBState {

    X509CertificateFactoryImpl m_factory;

    /**
     * Registration failures are only printed, so construction always succeeds even if "IT_X509"
     * was not registered.
     */
    public X509PlugInORBState(final ORB o) {
        super();
        try {
            // The cast requires this ORB implementation; any other ORB ends in the printed
            // exception.
            final ORBImpl myorb = (ORBImpl) o;
            myorb.it_register_initial_reference("IT_X509", new X509CertificateFactoryImpl(), true);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public boolean in_invocation_context() {
        return false;
    }

    public void init_complete() {

    }

    public void shutdown_complete() {

    }

    public void shutdown_server() {

    }

    public void shutdown_client() {

    }
}
