/*
 * Builds and holds the server-side CORBA objects: it fetches the management service POA from the
 * application manager, then creates, activates and narrows the Registration servant, and after it
 * the Listener servant. init stops at the first failure, reports INIT_FAILED, prints an error and
 * returns false, so a true result means both servants and their references are set. The accessors
 * then pass these objects on; RegistrationImpl reaches the application manager and the listener
 * through this object.
 */
package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementRegistration.Registration;
import com.gallerel.management.IT_ManagementRegistration.RegistrationHelper;
import com.gallerel.management.JMXRemote.Listener;
import com.gallerel.management.JMXRemote.ListenerHelper;

import org.omg.PortableServer.POA;

public class ServerInterfaces {

    //////////////////////////////////////////////////////////////////////////

    public ServerInterfaces(AppManager a_appManager) {
        m_appManager = a_appManager;
    }

    //////////////////////////////////////////////////////////////////////////

    boolean init() {
        // The outer catch covers failures outside the inner blocks, such as fetching the POA, and
        // turns them into the same false result.
        try {
            m_serverPOA = m_appManager.managementServicePOA();
            if (m_serverPOA == null) {
                m_appManager.reportMessage(
                    ManagementEvents.INIT_FAILED
                  , new Object[] {"could not create server POA"}
                );
                m_appManager.printError(
                    "Could not create server POA - terminating"
                );
                return false;
            }

            try {
                // RegistrationImpl reads the agent, MBean server and domain name from the
                // application manager in its constructor, so these must be available before this
                // point.
                m_registrationImpl = new RegistrationImpl(this);
                // The same fixed id activates the servant and builds the reference, so the
                // reference names this servant on this POA.
                final byte[] oid = "MSRegistration".getBytes();
                m_serverPOA.activate_object_with_id(oid, m_registrationImpl);
                final org.omg.CORBA.Object anObject =
                    m_serverPOA.create_reference_with_id
                        (oid, RegistrationHelper.id());
                m_registration = RegistrationHelper.narrow(anObject);
            } catch (Exception ex) {
                m_appManager.printError(
                    "Exception: " + ex.getMessage()
                );
                ManagementUtil.traceException(ex);
                // Both fields are cleared so the null check below treats an exception and a failed
                // narrow the same way.
                m_registrationImpl = null;
                m_registration = null;
            }
            if (m_registrationImpl == null || m_registration == null) {
                m_appManager.reportMessage (
                    ManagementEvents.INIT_FAILED
                  , new Object[] {"could not create Registration servant"}
                );
                m_appManager.printError(
                    "Could not create Registration servant - terminating"
                );
                return false;
            }

            try {
                m_listenerImpl = new ListenerImpl (this);
                // The listener is initialized before it is activated, so it is ready before it can
                // receive requests through the POA.
                m_listenerImpl.init();
                final byte[] oid = "MSListener".getBytes();
                m_serverPOA.activate_object_with_id(oid, m_listenerImpl);
                final org.omg.CORBA.Object anObject =
                    m_serverPOA.create_reference_with_id
                        (oid, ListenerHelper.id());
                m_listener = ListenerHelper.narrow(anObject);
            } catch (Exception ex) {
                m_appManager.printError(
                    "Exception: " + ex.getMessage()
                );
                ManagementUtil.traceException(ex);
                m_listenerImpl = null;
                m_listener = null;
            }
            if (m_listenerImpl == null || m_listener == null) {
                m_appManager.reportMessage(
                    ManagementEvents.INIT_FAILED
                  , new Object[] {"could not create Listener servant"}
                );
                m_appManager.printError(
                    "Could not create Listener servant - terminating"
                );
                return false;
            }
        } catch (Exception ex) {
            m_appManager.printError(
                "Exception: " + ex.getMessage()
            );
            ManagementUtil.traceException(ex);
            m_appManager.reportMessage(
                ManagementEvents.INIT_FAILED
              , new Object[] {"uncaught exception in ServerInterfaces"}
            );
            return false;
        }

        return true;
    } // init

    //////////////////////////////////////////////////////////////////////////

    public void cleanUp() {
        // Requires an init that got past the listener step, since m_listenerImpl is used without a
        // null check.
        m_listenerImpl.cleanUp();
    }

    //////////////////////////////////////////////////////////////////////////
    // accessors

    public AppManager appManager() { return m_appManager; }

    /**
     * Until init succeeds these may return null; RegistrationImpl.event_listener passes a null
     * listener on to remote callers.
     */
    public RegistrationImpl registrationImpl() { return m_registrationImpl; }
    public Registration registration() { return m_registration; }

    public Listener listener() { return m_listener; }
    public ListenerImpl listenerImpl() { return m_listenerImpl; }

    public POA serverPOA() { return m_serverPOA; }

    //////////////////////////////////////////////////////////////////////////

    private AppManager       m_appManager        = null;

    private RegistrationImpl m_registrationImpl  = null;
    private Registration     m_registration      = null;

    private ListenerImpl     m_listenerImpl      = null;
    private Listener         m_listener          = null;

    private POA              m_serverPOA         = null;

} // ServerInterfaces
