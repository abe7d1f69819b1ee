/*
 * Joins one local JMS destination to a notification-bridge sink servant, a source servant, or
 * both, and tracks the remote endpoint they are connected to. The constructor creates exactly one
 * half; merge can then take over the missing half from another bridge and point it back at this
 * one. On a fresh connect, setRemote records the peer's identity, has the factory validate it and
 * writes a BridgeDesc to the factory's store. removeSink and removeSource delete that stored
 * entry, and once both halves are gone the factory drops the bridge.
 */
package com.gallerel.jms.notify;

import com.gallerel.jms.core.InternalJMSException;
import com.gallerel.jms.store.BridgeDesc;
import com.gallerel.jms.store.DestinationDesc;
import com.gallerel.jms.store.MessageHandler;
import com.gallerel.jms.store.MessageStore;
import com.gallerel.jms.store.StoreException;
import com.gallerel.messaging.IT_MessagingBridge.Endpoint;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfo;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

public class InternalBridge
    implements MessageHandler
{

    public InternalBridge(String bridgeName, boolean isSink, DestinationDesc dest, EndpointAdminImpl.MessageSender sender, EndpointAdminImpl factory)
    {
        m_factory = factory;
        m_sender = sender;
        m_dest = dest;
        m_remoteType = 0;
        m_remoteName = "";
        m_remoteAdmin = null;
        if(isSink)
        {
            m_sink = new NotifySinkImpl(bridgeName, m_dest, this);
            m_source = null;
        } else
        {
            m_source = new NotifySourceImpl(bridgeName, m_dest, this);
            m_sink = null;
        }
        m_started = false;
    }

    public boolean clientAlive()
    {
        return true;
    }

    public NotifySourceImpl source()
    {
        return m_source;
    }

    public NotifySinkImpl sink()
    {
        return m_sink;
    }

    public void sendMessages()
    {
        if(m_source != null)
            m_source.sendMessages();
    }

    public void send()
    {
        m_sender.send();
    }

    /**
     * Takes over the other bridge's half only when the two halves fit together. A bridge with no
     * sink takes a sink-only bridge's sink. A sink-only bridge takes the source of a bridge that
     * has no sink. Example: a sink-only bridge merging with another sink-only bridge returns false
     * and changes nothing.
     */
    public boolean merge(InternalBridge bridge)
    {
        if(m_sink == null)
        {
            if(bridge.m_source == null)
            {
                m_sink = bridge.m_sink;
                m_sink.setBridge(this);
                return true;
            }
        } else
        if(m_source == null && bridge.m_sink == null)
        {
            m_source = bridge.m_source;
            m_source.setBridge(this);
            return true;
        }
        return false;
    }

    void setRemote(Endpoint peer, EndpointInfo info, boolean isSink)
        throws InternalJMSException
    {
        // A non-null info means a reconnect from stored data, so identity comes from it. Otherwise
        // it is read from the live peer's attributes.
        if(info != null)
        {
            m_remoteType = info.type;
            m_remoteName = info.name;
            m_remoteAdmin = info.admin;
        } else
        {
            m_remoteType = peer.type();
            m_remoteName = peer.name();
            m_remoteAdmin = peer.admin();
        }
        
        
        // Runs before anything is stored, so a connect that fails validation is never persisted.
        m_factory.validateConnect(this);
        // Only a fresh connect writes a BridgeDesc. A reconnect already has its entry.
        if(info == null)
        {
            BridgeDesc desc = null;
            try
            {
                String ior = orb().object_to_string(peer);
                String adminIor = orb().object_to_string(m_remoteAdmin);
                if(isSink)
                    desc = new BridgeDesc(m_sink.bridge_name(), null, m_sink.dest().getName(), m_sink.dest().isQueue(), isSink, false, m_remoteName, peer, ior, adminIor);
                else
                    desc = new BridgeDesc(m_source.bridge_name(), null, m_source.dest().getName(), m_source.dest().isQueue(), isSink, false, m_remoteName, peer, ior, adminIor);
                m_factory.store().createBridge(desc);
            }
            catch(StoreException se) { } catch(Exception e) { }
        }
        
        
    }

    boolean equalsRemote(InternalBridge other)
    {
        if(m_remoteType != other.m_remoteType)
            return false;
        if(!m_remoteName.equals(other.m_remoteName))
            return false;
        // When this side has no admin reference, type and name alone decide the match. Otherwise
        // the admins are compared with CORBA _is_equivalent.
        return m_remoteAdmin == null || m_remoteAdmin._is_equivalent(other.m_remoteAdmin);
    }

    boolean equalsLocal(InternalBridge other)
    {
        // Compares DestinationDesc references by identity, not by name.
        if(m_dest != other.m_dest)
            return false;
        else
            return true;
    }

    public String destName()
    {
        return m_dest.getName();
    }

    public short destType()
    {
        // Returns 2 for a queue and 1 otherwise.
        return ((short)(m_dest.isQueue() ? 2 : 1));
    }

    public DestinationDesc dest()
    {
        return m_dest;
    }

    void removeSource()
    {
    	try
    	{
        	// The stored entry is keyed by the source's bridge name through sourceEntryName.
        	m_factory.store().getBridge(BridgeDesc.sourceEntryName(m_source.bridge_name()));
        	m_factory.store().removeBridge(BridgeDesc.sourceEntryName(m_source.bridge_name()));
    	}
    	catch(StoreException se) {} catch(Exception e) {}
        
        m_source = null;
        // The bridge leaves the factory only when its other half is also gone.
        if(m_sink == null)
            m_factory.removeBridge(this);
        
    }

    void removeSink()
    {
    	try
    	{
    		m_factory.store().getBridge(BridgeDesc.sinkEntryName(m_sink.bridge_name()));
    		m_factory.store().removeBridge(BridgeDesc.sinkEntryName(m_sink.bridge_name()));
    	}
    	catch(StoreException se) {} catch(Exception e) {}
        
        m_sink = null;
        if(m_source == null)
            m_factory.removeBridge(this);
        
    }

    public synchronized void destroy()
    {
        m_factory.removeBridge(this);
        
    }

    public boolean equivalent(String other)
    {
        // Matches when either half's name equals the string. A sink's name is this bridge's
        // destination name.
        if(m_sink != null && m_sink.name().equals(other))
            return true;
        return m_source != null && m_source.name().equals(other);
    }

    final MessageStore store()
    {
        return m_factory.store();
    }

    final long getNextMessageNumber()
        throws InternalJMSException
    {
        return m_factory.getNextMessageNumber();
    }

    final EndpointAdminImpl factory()
    {
        return m_factory;
    }

    public String toString()
    {
        return "Notify Bridge";
    }

    public final ORB orb()
    {
        return m_factory.orb();
    }

    public final POA poa()
    {
        return m_factory.poa();
    }

    private final EndpointAdminImpl m_factory;
    private final DestinationDesc m_dest;
    private final EndpointAdminImpl.MessageSender m_sender;
    private NotifySourceImpl m_source;
    private NotifySinkImpl m_sink;
    private boolean m_started;
    private short m_remoteType;
    private String m_remoteName;
    private EndpointAdmin m_remoteAdmin;
}
