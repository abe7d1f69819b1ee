/*
 * Represents one named bridge that joins a source endpoint to a sink endpoint, built by a
 * BridgeAdminImpl factory and exposed both as a CORBA servant and as a management bean. activate
 * registers the servant in a POA under an object id derived from the bridge name and returns a
 * narrowed reference, and connect then links the two endpoints in both directions. start, suspend
 * and stop act on the source endpoint only, while destroy tears down both endpoints and removes
 * the bridge from its factory. The endpoint descriptors are fixed at construction and back both
 * the read-only management attributes and the equivalence check.
 */
package com.gallerel.jms.notify;

import com.gallerel.common.management.MBeanWrappable;
import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.jms.management.MBeanWrapperInfoHelper;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAlreadyConnected;
import com.gallerel.messaging.IT_MessagingBridge.SinkEndpoint;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.Bridge;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeHelper;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgePOA;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.CannotCreateBridge;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfo;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.InvalidEndpoint;

import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class BridgeImpl extends BridgePOA
    implements BridgeImplMBean, MBeanWrappable
{
    private final BridgeAdminImpl      m_factory;
    private final String               m_name;
    private final SourceEndpoint       m_source;
    private final SinkEndpoint         m_sink;
    private final EndpointInfo         m_sourceInfo;
    private final EndpointInfo         m_sinkInfo;

    /**
     * Object id set by activate and reused by deactivate; it stays null until activate has run.
     */
    private byte[]                     m_oid;

    public BridgeImpl(SourceEndpoint source,
                      SinkEndpoint sink,
                      EndpointInfo source_info,
                      EndpointInfo sink_info,
                      String name,
                      BridgeAdminImpl factory)
    {
        m_factory    = factory;
        m_source     = source;
        m_sink       = sink;
        m_sourceInfo = source_info;
        m_sinkInfo   = sink_info;
        m_name       = name;
    }


    public EndpointInfo source()
    {
        return m_sourceInfo;
    }


    public EndpointInfo sink()
    {
        return m_sinkInfo;
    }


    public String name()
    {
        return m_name;
    }


    /**
     * Connects the sink to the source first, then the source to the sink. A failure on the first
     * leg reports the source descriptor, and a failure on the second reports the sink descriptor.
     * An endpoint that is already connected gives code 2, a remote InvalidEndpoint keeps its own
     * code, and any other exception becomes CannotCreateBridge.
     */
    public synchronized void connect() throws
                                 InvalidEndpoint,
                                 CannotCreateBridge
    {
        try {
            m_sink.connect(m_source);
        } catch (EndpointAlreadyConnected ex) {
            throw new InvalidEndpoint(m_sourceInfo, (short) 2);
        } catch (com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint ex) {
            throw new InvalidEndpoint(m_sourceInfo, ex.code);
        } catch (Exception ex) {
            throw new CannotCreateBridge();
        }
        try {
            m_source.connect(m_sink);
        } catch (EndpointAlreadyConnected ex) {
            throw new InvalidEndpoint(m_sinkInfo, (short) 2);
        } catch (com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint ex) {
            throw new InvalidEndpoint(m_sinkInfo, ex.code);
        } catch (Exception ex) {
            throw new CannotCreateBridge();
        }
    }


    public synchronized void start()
    {
        m_source.start();
    }


    public synchronized void suspend()
    {
        m_source.suspend();
    }


    public synchronized void stop()
    {
        m_source.stop();
    }


    /**
     * Each teardown step is wrapped on its own, so a failing stop or endpoint destroy does not
     * prevent the remaining steps or the removal from the factory.
     */
    public synchronized void destroy()
    {
        try {
            stop();
        } catch (Exception ex) {
            ;
        }

        try {
            m_source.destroy();
        } catch (Exception ex) {
            ;
        }
        try {
            m_sink.destroy();
        } catch (Exception ex) {
            ;
        }

        m_factory.removeBridge(this);
    }


    public String getBridgeName()
    {
        return name();
    }


    /**
     * A failing remote call on the admin reference yields the text Unavailable instead of an
     * exception, so the management view stays readable when the peer cannot be reached.
     */
    public String getSourceAdminName()
    {
        try {
            return m_sourceInfo.admin.name();
        } catch (Exception ex) {
            return "Unavailable";
        }
    }


    public short getSourceType()
    {
        return m_sourceInfo.type;
    }


    public String getSourceName()
    {
        return m_sourceInfo.name;
    }


    public String getSinkAdminName()
    {
        try {
            return m_sinkInfo.admin.name();
        } catch (Exception ex) {
            return "Unavailable";
        }
    }


    public short getSinkType()
    {
        return m_sinkInfo.type;
    }


    public String getSinkName()
    {
        return m_sinkInfo.name;
    }


    public void initializeMBean(MBeanWrapper wrapper)
    {
        MBeanWrapperInfoHelper.configure(wrapper, true);
    }


    public void refreshMBean(MBeanWrapper wrapper)
    {
        // Nothing to refresh.
    }


    /**
     * The object id is the bytes of "Bridge:" followed by the bridge name. For example, a bridge
     * named orders gets the id of "Bridge:orders", so two bridges with the same name in one POA
     * collide with ObjectAlreadyActive. Every activation or reference failure is turned into
     * CannotCreateBridge carrying the cause text.
     */
    public Bridge activate(POA poa) throws CannotCreateBridge
    {
        // Activate this object in the poa.
        //
        try {
            StringBuffer which = new StringBuffer();
            which.append("Bridge:");
            which.append(m_name);
            m_oid = which.toString().getBytes();
            poa.activate_object_with_id(m_oid, this);
        } catch (ObjectAlreadyActive ex) {
            throw new CannotCreateBridge(
                "Bridge object already active: " + ex);
        } catch (ServantAlreadyActive ex) {
            throw new CannotCreateBridge(
                "Bridge servant already active: " + ex);
        } catch (WrongPolicy ex) {
            throw new CannotCreateBridge(
                "Wrong POA policy for Bridge: " + ex);
        }
        try {
            // return the reference for this object...
            return BridgeHelper.narrow(poa.create_reference_with_id(m_oid, 
                                                                    BridgeHelper.id()));
        } catch (SystemException ex) {
            throw new CannotCreateBridge(
                "Cannot create reference: " + ex);
        }
    }


    /**
     * Ignores a servant that is not active or a POA policy that forbids deactivation, so a
     * repeated call ends quietly.
     */
    public void deactivate(POA poa)
    {
        try {
            poa.deactivate_object(m_oid);
        } catch (ObjectNotActive ex) {
        } catch (WrongPolicy ignore) {
        }
    }


    /**
     * True only when the given source matches this bridge's source and the given sink matches its
     * sink under compareEndpoints.
     */
    public boolean equivalent(EndpointInfo source, EndpointInfo sink)
    {
        if (!compareEndpoints(source, m_sourceInfo) ||
            !compareEndpoints(sink,   m_sinkInfo))
            return false;

        return true;
    }


    /**
     * Two descriptors match when their types are equal, their names are equal and their admin
     * references are equivalent under CORBA _is_equivalent. A null name or admin in the first
     * argument throws NullPointerException instead of returning false.
     */
    public static boolean compareEndpoints(EndpointInfo info1,
                                           EndpointInfo info2)
    {
        if (info1.type != info2.type ||
            !info1.name.equals(info2.name) ||
            ! info1.admin._is_equivalent(info2.admin))
            return false;

        return true;
    }


    public String toString()
    {
        return "Bridge: " + name();
    }
}
