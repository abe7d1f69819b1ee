/*
 * Sets up the EGMIOP plug-in for one ORB. The constructor checks a license first. Only when that
 * check passes does it resolve the binding and IOR managers, register the EGMIOP and multicast
 * reliability component factories, and look up the multi-component profile factory. If both that
 * profile factory and the URL registry are found, it also adds an egmiop URL protocol. The
 * package-private accessors give EGMIOPURLProtocolImpl the managers and factories it uses, and
 * shutdown_complete removes the two factory registrations.
 */
package com.gallerel.corba.egmiop_component;

import com.gallerel.common.licensing2.IT_FileBasedLicenseMessage;
import com.gallerel.common.licensing2.IT_LocalLicense;
import com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponentFactory;
import com.gallerel.corba.IT_EGMIOP_Component.MulticastReliabilityProtocolComponentFactory;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.licensing.LicenseImpl;

import org.omg.CORBA.ORB;

public class EGMIOPComponentPerORBStateImpl
        extends org.omg.CORBA.LocalObject
        implements PerORBState {

    private final static String LICENSE_APPLICATION_ID = "EnterpriseServices";
    private final static String LICENSE_FEATURE_ID = "Multicast";
    private final static short LICENSE_APPLICATION_MAJOR_VERSION = 6;
    private final static short LICENSE_APPLICATION_MINOR_VERSION = -1;
    private final static int NUM_LICENSES_REQUIRED = 1;

    private final static IT_FileBasedLicenseMessage LICENSE_MESSAGES = null;

    private ORB                                         m_orb;
    /**
     * True only when the license check passed; this decides whether the constructor sets anything
     * up and whether shutdown_complete unregisters factories.
     */
    private boolean                                     m_operative;
    private com.gallerel.corba.IT_Binding.BindingManager    m_binding_manager;
    private com.gallerel.corba.IT_IOR.IORManager            m_ior_manager;
    private EGMIOPComponentFactory                      m_egmiop_component_factory;
    private MulticastReliabilityProtocolComponentFactory
                                                        m_reliability_component_factory;
    private com.gallerel.corba.IT_IOR.MCProfileFactory      m_multi_component_profile_factory;

    public EGMIOPComponentPerORBStateImpl(ORB orb) {

        m_orb = orb;
        m_operative = acquire_license();

        if(m_operative) {
        	
            try {
                // If the lookup fails, the exception is swallowed and m_binding_manager stays
                // null.
                m_binding_manager = com.gallerel.corba.IT_Binding.BindingManagerHelper.narrow(m_orb.resolve_initial_references("IT_BindingManager"));
            } catch(org.omg.CORBA.ORBPackage.InvalidName ex) {
            } catch(org.omg.CORBA.SystemException ex) {}

            try {
                m_ior_manager = com.gallerel.corba.IT_IOR.IORManagerHelper.narrow(m_orb.resolve_initial_references("IT_IORManager"));
            } catch(org.omg.CORBA.ORBPackage.InvalidName ex) {
            } catch(org.omg.CORBA.SystemException ex) {}

            m_egmiop_component_factory = new EGMIOPComponentFactoryImpl(m_orb);
			m_reliability_component_factory = new MulticastReliabilityProtocolComponentFactoryImpl(m_orb);

            // The first tag equals EGMIOPComponentImpl.tag(); the same two tags are unregistered
            // in shutdown_complete.
            m_ior_manager.register_component_factory(1230266164, m_egmiop_component_factory);
            m_ior_manager.register_component_factory(1230266165, m_reliability_component_factory);

            try {
                // A BAD_PARAM leaves the profile factory null, which later skips registering the
                // URL protocol.
                m_multi_component_profile_factory = com.gallerel.corba.IT_IOR.MCProfileFactoryHelper.narrow(m_ior_manager.find_profile_factory(1));
            } catch(org.omg.CORBA.BAD_PARAM ex) {}

            com.gallerel.corba.IT_URL.Registry  registry = null;

            try {
                registry = com.gallerel.corba.IT_URL.RegistryHelper.narrow(m_orb.resolve_initial_references("IT_URLRegistry"));
            } catch(org.omg.CORBA.ORBPackage.InvalidName ex) {
            } catch(org.omg.CORBA.SystemException ex) {}

            // EGMIOPURLProtocolImpl builds profiles through the profile factory and asks the
            // binding manager for the object key prefix, so the protocol is added only when the
            // registry and profile factory were both found.
            if(registry != null &&
               m_multi_component_profile_factory != null) {

                EGMIOPURLProtocolImpl   protocol = new EGMIOPURLProtocolImpl(this);

                try {
                    // EntryAlreadyExists is ignored, and the new protocol object is not used
                    // further.
                    registry.add_protocol(EGMIOPURLProtocolImpl.PROTOCOL_STRING, protocol);
                } catch(com.gallerel.corba.IT_URL.RegistryPackage.EntryAlreadyExists ex) {}
            }
        }
    }

    public String   toString() {
        return  "EGMIOPComponentPerORBStateImpl for ORB - " + m_orb.toString();
    }

    final ORB   orb() { return m_orb; }

    final com.gallerel.corba.IT_Binding.BindingManager  binding_manager() { return m_binding_manager; }

    final com.gallerel.corba.IT_IOR.IORManager          ior_manager() { return m_ior_manager; }

    final EGMIOPComponentFactory                    egmiop_component_factory() { return m_egmiop_component_factory; }

    final com.gallerel.corba.IT_IOR.MCProfileFactory    multi_component_profile_factory() { return m_multi_component_profile_factory; }

    /**
     * Implementation of com.gallerel.corba.IT_ORBPlugIn.PerORBState interface
     */
    public void shutdown_server() {}

    public void shutdown_client() {}

    public void shutdown_complete() {

        if(m_operative) {

            // Reached only when the constructor made the registrations; these tags mirror the ones
            // registered there.
            m_ior_manager.unregister_component_factory(1230266164);
		
			m_ior_manager.unregister_component_factory(1230266165);
        }
    }

    public void init_complete() {}

    public boolean in_invocation_context() {
        return  false;
    }

    /**
     * Private interface members
     */
    private boolean acquire_license() {
        // Asks for NUM_LICENSES_REQUIRED (1) license for the Multicast feature of
        // EnterpriseServices at major version 6; the minor version and the message source are
        // passed as declared.
        IT_LocalLicense[] licenses = new LicenseImpl().acquire_licenses(m_orb,
                                                                       LICENSE_APPLICATION_ID,
                                                                       LICENSE_FEATURE_ID,
                                                                       LICENSE_APPLICATION_MAJOR_VERSION,
                                                                       LICENSE_APPLICATION_MINOR_VERSION,
                                                                       NUM_LICENSES_REQUIRED,
                                                                       LICENSE_MESSAGES);

        if(licenses.length != 0);

        // The first license must also be valid, unexpired and appropriate; an empty array fails
        // the length check, so licenses[0] is not read in that case.
        return (licenses.length >= NUM_LICENSES_REQUIRED                     &&
                licenses[0].is_valid()                                       &&
                ! licenses[0].is_expired() &&
                licenses[0].is_appropriate());
    }
}
