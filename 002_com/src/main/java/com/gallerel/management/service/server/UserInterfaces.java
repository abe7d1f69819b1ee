/*
 * Builds the client-facing service objects on the management service POA in a fixed order: the
 * ManagementService servant, the Information servant, the Security servant and the Outlet object.
 * The first three are activated under fixed object ids and narrowed into CORBA references, while
 * the Outlet is only created and used in-process. init reports INIT_FAILED, prints an error and
 * returns false at the first failing step, so the later objects are then never created. The
 * servants receive this object and reach the application manager and each other through its
 * accessors.
 */
package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementPlugIn.Outlet;
import com.gallerel.management.IT_ManagementService.Control;
import com.gallerel.management.IT_ManagementService.Information;
import com.gallerel.management.IT_ManagementService.InformationHelper;
import com.gallerel.management.IT_ManagementService.ManagementService;
import com.gallerel.management.IT_ManagementService.ManagementServiceHelper;
import com.gallerel.management.IT_ManagementService.Security;
import com.gallerel.management.IT_ManagementService.SecurityHelper;
import com.gallerel.management.service.security.SecurityImpl;

import org.omg.PortableServer.POA;

public class UserInterfaces {

    //////////////////////////////////////////////////////////////////////////

    public UserInterfaces(AppManager a_appManager) {
        m_appManager = a_appManager;
    }

    //////////////////////////////////////////////////////////////////////////

    boolean init() {
        // statusOK records the Security init result and any exception in that step; the other
        // steps decide through null checks instead.
        boolean statusOK = true;
        try {
            // The POA comes from the same application manager call that ServerInterfaces uses; the
            // object ids used here differ from MSRegistration and MSListener.
            m_userPOA = m_appManager.managementServicePOA();
            if (m_userPOA == null) {
                m_appManager.reportMessage(
                    ManagementEvents.INIT_FAILED
                  , new Object[] {"could not create user POA"}
                );
                m_appManager.printError(
                    "Could not create user POA - terminating"
                );
                return false;
            }

            try {
                m_managementServiceImpl = new ManagementServiceImpl(this);
                // The same fixed id activates the servant and builds its reference, so the
                // reference names this servant.
                final byte[] oid = "MSUser".getBytes();
                m_userPOA.activate_object_with_id(oid, m_managementServiceImpl);
                final org.omg.CORBA.Object anObject =
                    m_userPOA.create_reference_with_id
                        (oid, ManagementServiceHelper.id());
                m_managementService = ManagementServiceHelper.narrow(anObject);
            } catch (Exception ex) {
                m_appManager.printError(
                    "Exception: " + ex.getMessage()
                );
                ManagementUtil.traceException(ex);
                // Clearing both fields lets the check below handle an exception and a failed
                // narrow alike.
                m_managementServiceImpl = null;
                m_managementService = null;
            }
            if (m_managementServiceImpl == null
             || m_managementService == null) {
                m_appManager.reportMessage (
                    ManagementEvents.INIT_FAILED
                  , new Object[] {"could not create ManagementService servant"}
                );
                m_appManager.printError(
                    "Could not create ManagementService servant - terminating"
                );
                return false;
            }

            try {
                m_informationImpl = new InformationImpl(this);
                final byte[] oid = "MSInfo".getBytes();
                m_userPOA.activate_object_with_id(oid, m_informationImpl);
                final org.omg.CORBA.Object anObject =
                    m_userPOA.create_reference_with_id
                        (oid, InformationHelper.id());
                m_information = InformationHelper.narrow(anObject);
            } catch (Exception ex) {
                m_appManager.printError(
                    "Exception: " + ex.getMessage()
                );
                ManagementUtil.traceException(ex);
                m_informationImpl = null;
                m_information = null;
            }
            if (m_informationImpl == null
             || m_information == null) {
                m_appManager.reportMessage (
                    ManagementEvents.INIT_FAILED
                  , new Object[] {"could not create Information servant"}
                );
                m_appManager.printError(
                    "Could not create Information servant - terminating"
                );
                return false;
            }

            try {
                // SecurityImpl is made through its factory and given the POA, configuration, event
                // log and main ORB before it is activated.
                m_securityImpl = SecurityImpl.smf_createInstance();
                // A false result from init does not stop this block: the servant is still
                // activated and narrowed, and only the check below then fails init.
                statusOK = m_securityImpl.init (
                    m_userPOA, m_appManager.configuration(),
                    m_appManager.eventlog(), m_appManager.mainORB()
                );
                final byte[] oid = "MSSecurity".getBytes();
                m_userPOA.activate_object_with_id(oid, m_securityImpl);
                final org.omg.CORBA.Object anObject =
                    m_userPOA.create_reference_with_id
                        (oid, SecurityHelper.id());
                m_security = SecurityHelper.narrow(anObject);
            } catch (Exception ex) {
                m_appManager.printError(
                    "Exception: " + ex.getMessage()
                );
                ManagementUtil.traceException(ex);
                // Unlike the other steps, the fields are not cleared here; statusOK alone records
                // the failure.
                statusOK = false;
            }
            if (statusOK == false) {
                m_appManager.reportMessage (
                    ManagementEvents.INIT_FAILED
                  , new Object[] {"Could not create Security servant" }
                );
                m_appManager.printError(
                    "Could not create Security servant - terminating"
                );
                return false;
            }

            try {
                // No POA activation or narrowing happens here, so m_outlet is the servant object
                // itself and can be used only within this process.
                m_outletImpl = new OutletImpl(this);
                // Outlet references are taken as in-process objects !!!
                m_outlet = m_outletImpl;
            } catch (Exception ex) {
                m_appManager.printError(
                    "Exception: " + ex.getMessage()
                );
                ManagementUtil.traceException(ex);
                m_outletImpl = null;
                m_outlet = null;
            }
            if (m_outletImpl == null || m_outlet == null) {
                m_appManager.reportMessage (
                    ManagementEvents.INIT_FAILED
                  , new Object[] {"could not create Outlet servant"}
                );
                m_appManager.printError(
                    "Could not create Outlet servant - terminating"
                );
                return false;
            }
        } catch (Exception ex) {
            // Catches failures outside the inner blocks, such as fetching the POA, and reports
            // them as an init failure.
            m_appManager.printError(
                "Exception: " + ex.getMessage()
            );
            ManagementUtil.traceException(ex);
            m_appManager.reportMessage(
                ManagementEvents.INIT_FAILED
              , new Object[] {"uncaught exception in UserInterfaces"}
            );
            return false;
        }

        return true;
    } // init

    //////////////////////////////////////////////////////////////////////////

    void cleanUp() {
    }

    //////////////////////////////////////////////////////////////////////////

    Security getSecurity() { return m_security; }

    //////////////////////////////////////////////////////////////////////////
    // accessors

    public AppManager appManager() { return m_appManager; }

    public ManagementServiceImpl managementServiceImpl() { return m_managementServiceImpl; }
    public ManagementService managementService() { return m_managementService; }

    /**
     * Always returns null; this class creates no Control object.
     */
    public Control control() { return null; }

    public InformationImpl informationImpl() { return m_informationImpl; }
    public Information information() { return m_information; }

    public OutletImpl outletImpl() { return m_outletImpl; }
    public Outlet outlet() { return m_outlet; }

    /**
     * May be non-null even when Security init failed, because that step does not clear its fields.
     */
    public SecurityImpl securityImpl() { return m_securityImpl; }
    public Security security() { return m_security; }

    public POA userPOA() { return m_userPOA; }

    //////////////////////////////////////////////////////////////////////////

    private AppManager         m_appManager         = null;

    private ManagementServiceImpl     m_managementServiceImpl     = null;
    private ManagementService         m_managementService         = null;

    private InformationImpl    m_informationImpl    = null;
    private Information        m_information       = null;

    private OutletImpl         m_outletImpl         = null;
    private Outlet             m_outlet             = null;

    private SecurityImpl       m_securityImpl       = null;
    private Security           m_security           = null;

    private POA                m_userPOA            = null;

} // UserInterfaces
