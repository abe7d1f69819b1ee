/*
 * Serves the ServerValidator CORBA interface for the locator. The constructor takes the endpoint
 * manager and resolved server policies from the given LocatorImpl. It then activates the servant
 * on the locator's POA under a fixed object id and registers the reference as the
 * "IT_ServerLocation::ServerValidator" service. validate_endpoint uses that manager and those
 * policies to build an endpoint IOR and returns a proxy through a holder. validate_process_orb
 * only fills in a blank ORB name.
 */
package com.gallerel.corba.locator;

import com.gallerel.corba.IT_IOR.EndpointManager;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbName;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.WrongType;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_ServerLocation.ServerValidatorHelper;
import com.gallerel.corba.IT_ServerLocation.ServerValidatorPOA;
import com.gallerel.corba.poa.POAManagerImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.StringHolder;

public class ServerValidatorImpl
    extends ServerValidatorPOA
{
    protected EffectivePolicySet m_policies;
    protected EndpointManager    m_endpointManager;
    private LocatorImpl          m_locator;
    /**
     * A fixed id, so activation and the reference built afterwards name the same servant. The
     * bytes come from the platform default charset, which yields the same 15 bytes for this ASCII
     * text on any ASCII-compatible charset.
     */
    private static final byte[]  VALIDATOR_OID = "ServerValidator".getBytes();

    public
        ServerValidatorImpl(
                            LocatorImpl locator
                            )
    {
        m_locator = locator;
        // Requires the locator's POA manager to be a POAManagerImpl; any other type throws
        // ClassCastException out of the constructor before anything is activated.
        m_endpointManager = ((POAManagerImpl)m_locator.getPOAManager()).endpoint_manager();
        // Resolved once here and reused for every endpoint that validate_endpoint creates, so that
        // method never consults the locator's policies itself.
        m_policies        = m_locator.getBindingManager().resolve_server_policies(m_locator.getPOAPolicies());

        // Stays null if either activation or reference creation fails, and in that case null is
        // still passed to register_service below.
        org.omg.CORBA.Object objRef = null;

        try
        {
            m_locator.getPOA().activate_object_with_id(
                                                       VALIDATOR_OID,
                                                       this
                                                       );

            objRef = m_locator.getPOA().create_reference_with_id(
                                                                 VALIDATOR_OID,
                                                                 ServerValidatorHelper.id()
                                                                 );
        }
        catch
            (Exception ex)
            {
                // Failures are logged rather than rethrown, so construction completes even when
                // the servant is not active.
                m_locator.getLog().report_message(
                                                  "IT_LOCATOR",
                                                  21,
                                                  (short) 64,
                                                  LocatorMessages.COULD_NOT_CREATE_OBJECTS,
                                                  new Any[0]
                                                  );
            }

        m_locator.register_service(
                                   "IT_ServerLocation::ServerValidator",
                                   objRef
                                   );

    }

    public void validate_endpoint( EndpointReplicaId endpointId,
                                   String orb_name,
                                   String poa_name,
                                   ObjectHolder endpoint )
        throws DynamicRegistrationNotAllowed,
               WrongType,
               InvalidOrbName,
               OrbNameNotExist,
               OrbInWrongProcess,
               ProcessNotExist,
               ProcessInWrongNodeDaemon
    {
        // Each call creates a new endpoint for the replica's endpoint_id with the stored policies
        // and takes its IOR. The binding manager turns that IOR into a proxy, which is returned
        // through the holder.
        IOR endpointIor = m_endpointManager.create_endpoint(
                                                            endpointId.endpoint_id,
                                                            m_policies
                                                            ).get_ior(
                                                                      new byte[0],
                                                                      ""
                                                                      );

        endpoint.value = m_locator.getBindingManager().get_proxy(endpointIor);
    }

    public void validate_process_orb( java.lang.String process,
                                      java.lang.String orb_name,
                                      StringHolder actual_orb_name)
    {
        // Example: for process "srv1", a null or empty holder value is set to "srv1", while a
        // holder already holding "orbA" is left unchanged.
        if
            (
             (actual_orb_name.value == null)
             ||
             (actual_orb_name.value.length() == 0)
             )
        {
            actual_orb_name.value = process;
        }
    }

    // Every registration is accepted; nothing is recorded.
    public void register_process_orb( java.lang.String process,
                                      java.lang.String orb_name,
                                      java.lang.String url
                                      )
                    throws ProcessExist,
                    OrbNameExist
    {
    }
}
