/*
 * Bridges one JMS destination to a notification sink endpoint, acting as the CORBA servant of the
 * source side. activate() registers the servant. connect() or reconnect() narrows the peer, picks
 * an EventMapper for its type and registers an asynchronous store consumer whose listener is this
 * object. onMessage() then asks the bridge to send, and sendMessages() pulls the pending
 * deliveries, maps them in batches, pushes them to the sink and acknowledges them for durable or
 * queue consumers. Methods that use m_consumerDesc need a successful registration first, and
 * disconnect() undoes the setup.
 */
package com.gallerel.jms.notify;

import com.gallerel.jms.core.DestinationProperties;
import com.gallerel.jms.core.InternalJMSException;
import com.gallerel.jms.orb.LoggingHelper;
import com.gallerel.jms.store.ConsumerDesc;
import com.gallerel.jms.store.DeliveryDesc;
import com.gallerel.jms.store.DeliveryList;
import com.gallerel.jms.store.DestinationDesc;
import com.gallerel.jms.store.MessageDesc;
import com.gallerel.jms.store.MessageListener;
import com.gallerel.messaging.IT_MessagingBridge.Endpoint;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAlreadyConnected;
import com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpointHelper;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpointPOA;
import com.gallerel.messaging.IT_MessagingBridge._SourceEndpointStub;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfo;
import com.gallerel.messaging.IT_NotifyBridge.MappingFailure;
import com.gallerel.messaging.IT_NotifyBridge.SinkEndpoint;
import com.gallerel.messaging.IT_NotifyBridge.SinkEndpointHelper;

import javax.jms.JMSException;

import org.omg.CORBA.LongHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosNotification.StructuredEvent;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class NotifySourceImpl
    extends SourceEndpointPOA
    implements MessageListener
{
    private final DestinationDesc m_dest;
    /**
     * Set by registerConsumer() and cleared by disconnect(); start(), stop(), setBridge() and
     * sendMessages() dereference it without a null check.
     */
    private ConsumerDesc m_consumerDesc;
    /**
     * The sink that events are pushed to; connected() reports whether it is set.
     */
    private SinkEndpoint m_consumer;
    private InternalBridge m_bridge;
    /**
     * Set once disconnect() runs, so destroy() does not repeat the teardown.
     */
    private boolean m_disconnected;
    /**
     * While true, onMessage() and sendMessages() return without sending.
     */
    private boolean m_suspended;
    /**
     * Object id built in activate(); deactivate() passes the same bytes back to the POA.
     */
    private byte[] m_oid;
    private final String m_bridgeName;
    private EventMapper m_mapper;
    /**
     * Message numbers of the batch last built by getEvents(), at the same indexes as its events;
     * sendMessages() applies them and then clears them after each batch.
     */
    private long[] m_acks;
    /**
     * Upper bound on events per send_events call.
     */
    private final int m_maxBatch;

    public NotifySourceImpl(String bridge, DestinationDesc dest,
                            InternalBridge bi)
    {
        m_dest = dest;
        m_consumer = null;
        m_consumerDesc = null;
        m_bridge = bi;
        m_disconnected = false;
        m_suspended = false;
        m_mapper = null;
        m_bridgeName = bridge;
        m_acks = null;
        m_maxBatch = 20;
    }

    /**
     * Creates the store consumer for this endpoint and returns its number. An empty subscriber
     * name is treated as null, so it counts as non-durable. A subscriber already live on this
     * destination bypasses the consumer limit and is not added to the destination a second time.
     * For example, with a limit of 5 and 5 consumers, a new name throws but a live one proceeds.
     */
    public long registerConsumer(String subscriberName, long consumerNumber)
        throws JMSException
    {
        boolean live = false;
        if (subscriberName != null && subscriberName.equals("")) 
            subscriberName = null;
        if (subscriberName != null)
            live = m_bridge.factory().liveSubscriber(subscriberName, 
                                                     m_dest.getNumber()); 

        DestinationProperties props = m_dest.getDestinationProperties();
        // Integer.MAX_VALUE marks no limit, so the count is compared only when a real limit is
        // set.
        if (!live
            && props.getMaxConsumer() != Integer.MAX_VALUE
            && m_dest.countConsumers() >= props.getMaxConsumer())
            throw new JMSException("maximum consumer count exceeded: " +
                                   m_dest.countConsumers());

        if (!props.durableConsumersAllowed() && subscriberName != null)
            throw new JMSException("durable subscribers not allowed");

        m_consumerDesc = m_bridge.factory().getConsumer(subscriberName, m_dest,
                                                        consumerNumber);
        m_consumerDesc.setHandler(m_bridge);
        long id = m_consumerDesc.getNumber();

        m_consumerDesc.setMessageListener(this);
        m_consumerDesc.setAsync(true);
        if (!live) 
           m_dest.addConsumer(m_consumerDesc);
        return id;
    }

    /**
     * Forwards all deliveries pending for the consumer to the sink in batches. With 45 deliveries,
     * the batches cover 0 to 19, 20 to 39 and 40 to 44, and the loop ends when start reaches 45. A
     * batch that fails is logged and not acknowledged, but start still moves past it, so this call
     * does not resend it.
     */
    public void sendMessages()
    {
        if (!m_suspended) {
            LongHolder lastTx = new LongHolder(0);
            DeliveryList toBeDelivered;

            toBeDelivered = m_consumerDesc.getAllMessages(null, lastTx);
            if (toBeDelivered == null 
                || toBeDelivered.size() == 0) {
                return;
            }
            
            // deliver in batches of at most m_maxBatch events
            int start = 0;
            do {
                // end is a count, not an index: the number of deliveries still left, capped at
                // m_maxBatch below.
                int end = toBeDelivered.size() - start;
                boolean sent = false;
                try {
                    if (end > m_maxBatch) {
                        end = m_maxBatch;
                    }
                    // getEvents() fills m_acks as a side effect, so the acknowledgement step below
                    // relies on this call having built the batch.
                    m_consumer.send_events(getEvents(toBeDelivered,
                                                     start, end));
                    sent = true;
                } 
                catch (MappingFailure mf) {
                    m_bridge.factory().orbFacade().
			log_message(LoggingHelper.NOTIFY_TRANSFER_FAILED_ID, LoggingHelper.INFO_HIGH,
				    LoggingHelper.NOTIFY_TRANSFER_FAILED_MSG, mf.getLocalizedMessage());
                } 
                catch (Exception e) {
                    m_bridge.factory().orbFacade().
			log_message( LoggingHelper.NOTIFY_TRANSFER_FAILED_ID, LoggingHelper.INFO_HIGH, 
				     LoggingHelper.NOTIFY_TRANSFER_FAILED_MSG, e.getLocalizedMessage());
                }
                try {
                    // Only durable or queue consumers acknowledge to the store. The acks are
                    // applied only when the send succeeded, so a rejected batch stays in the store.
                    if (sent && (m_consumerDesc.isDurable() ||
                        m_consumerDesc.isQueue())) {
                        m_consumerDesc.handleAcknowledgements(m_bridge.store(),
                                                              null, 
                                                              m_acks);
                    }
                } catch (JMSException jmsEx) {
                }
                // Dropping the numbers after each pass keeps one batch's acks from carrying into
                // the next.
                m_acks = null;
                start += end;
            } while (start < toBeDelivered.size());
        }
    }
    
    /**
     * Maps count deliveries, beginning at start, to events through m_mapper, tagging each with the
     * destination name. It records each message number at the same index in a fresh m_acks. An
     * exception from the mapper propagates to sendMessages(), which logs it.
     */
    private StructuredEvent[] getEvents(DeliveryList toBeDelivered,
                                        int start, int count)
        throws JMSException
    {
        StructuredEvent[] rc = new StructuredEvent[count];

        m_acks = new long[count];
        
        for (int i = 0; i < count; ++i) {
            DeliveryDesc dd = toBeDelivered.elementAt(i + start);
            m_acks[i] = dd.getMessage().getMessageNumber();
            rc[i] = m_mapper.getEvent(dd.getMessage(), m_dest.getName());
        }
        return rc;
    }

    //
    // SourceEndpoint attributes
    //
    public EndpointAdmin admin()
    {
        return m_bridge.factory()._this();
    }

    public short type()
    {
        return m_bridge.destType();
    }

    public String name()
    {
        return m_bridge.destName();
    }

    public String bridge_name()
    {
        return m_bridgeName;
    }

    public Endpoint peer()
    {
        return m_consumer;
    }

    public boolean connected()
    {
        return m_consumer != null;
    }

    /**
     * Accepts a peer only when nothing is connected, a mapper exists for the peer's type and the
     * peer does not share this endpoint's own name and type. Any failure while narrowing,
     * recording the remote or registering surfaces as InvalidEndpoint. The consumer is registered
     * under the bridge name with number 0.
     */
    public synchronized void connect(Endpoint ep)
        throws InvalidEndpoint, EndpointAlreadyConnected
    {
        if (connected()) {
            throw new EndpointAlreadyConnected();
        }

        m_mapper = m_bridge.factory().getMapper(ep.type());
	if (m_mapper == null) {
            throw new InvalidEndpoint((short) 1);
        }
	if (name().equals(ep.name()) && type() == ep.type()) {
            throw new InvalidEndpoint((short) 1);
	}
	
        try {
            m_consumer = SinkEndpointHelper.narrow(ep);
            m_bridge.setRemote(m_consumer, null, false);
            registerConsumer(m_bridgeName, 0);
        } 
        catch (Exception ex) {
            throw new InvalidEndpoint();
        }
    }

    /**
     * Restores a connection from saved endpoint info. Unlike connect(), it skips the
     * already-connected and same-endpoint checks, takes the mapper type from the info and passes
     * the info to setRemote.
     */
    public synchronized void reconnect(Endpoint ep, EndpointInfo epi)
	throws InvalidEndpoint
    {
        m_mapper = m_bridge.factory().getMapper(epi.type);

        try {
            m_consumer = SinkEndpointHelper.narrow(ep);
            m_bridge.setRemote(m_consumer, epi, false);
            registerConsumer(m_bridgeName, 0);
        } 
        catch (Exception ex) {
            throw new InvalidEndpoint();
        }
    }

    public void start()
    {
        m_suspended = false;
        m_consumerDesc.start();
    }

    public void suspend()
    {
        m_suspended = false;
        m_consumerDesc.stop();
    }

    /**
     * Once m_suspended is set, later onMessage() and sendMessages() calls do nothing until start()
     * clears it.
     */
    public void stop()
    {
        m_suspended = true;
        m_consumerDesc.stop();
    }

    /**
     * Does nothing if disconnect() has already run.
     */
    public synchronized void destroy()
    {
        if (!m_disconnected) {
            m_consumer = null;
            disconnect();
        }
    }

    /**
     * Tears down in order: destroy the peer, deregister the store consumer, drop the factory's
     * endpoint entry, deactivate this servant and detach from the bridge. Errors from the peer and
     * from deregistration are ignored, so the later steps still run.
     */
    public synchronized void disconnect()
    {
        m_disconnected = true;
        if (m_consumer != null) {
            try { m_consumer.destroy(); } catch (Exception ex) {}
            m_consumer = null;
        }
        
        if (m_consumerDesc != null) {
            try {
                m_bridge.factory().deregisterConsumer(m_consumerDesc);
            } 
            catch (JMSException ex) { }
            m_consumerDesc = null;
        }
        
        String bridge = m_bridgeName;
        m_bridge.factory().destroyEndpoint(bridge);
        deactivate(m_bridge.poa());
        m_bridge.removeSource();
    }

    public DestinationDesc dest()
    {
        return m_dest;
    }

    /**
     * Needs a registered consumer, since the new bridge also becomes that consumer's handler.
     */
    void setBridge(InternalBridge bi)
    {
        m_bridge = bi;
        m_consumerDesc.setHandler(bi);
    }

    /**
     * The delivered message is not used here; the bridge is only told to send.
     */
    public void onMessage(MessageDesc msg)
        throws JMSException
    {
        if (!m_suspended) {
            m_bridge.send();
        }
    }
    
    /**
     * Activates this servant under the id "Source:" plus the bridge name and returns a typed
     * reference to it. The id depends only on the bridge name, so a second activation for the same
     * bridge in the same POA fails as ObjectAlreadyActive. POA errors are rethrown as
     * InternalJMSException.
     */
    public SourceEndpoint activate(POA poa)
        throws InternalJMSException
    {
        try {
            String oidStr = "Source:" + m_bridgeName;
            // getBytes() uses the platform default charset; deactivate() reuses these exact bytes.
            m_oid = oidStr.getBytes();
            poa.activate_object_with_id(m_oid, this);
        } catch (ObjectAlreadyActive oae) {
            throw new InternalJMSException("Supplier object already active: "
                                           + oae);
        } catch (ServantAlreadyActive sae) {
            throw new InternalJMSException("Supplier servant already active: "
                                           + sae);
        } catch (WrongPolicy wp) {
            throw new InternalJMSException("Wrong POA policy for Supplier: "
                                           + wp);
        }
        
        try {
            org.omg.CORBA.Object ref = poa.create_reference_with_id(m_oid, 
                                                        SourceEndpointHelper
                                                        .id());
            return SourceEndpointHelper.narrow(ref);
        } catch (SystemException ex) {
            throw new InternalJMSException("Cannot create reference: " + ex);
        }
    }
    
    /**
     * Not-active and wrong-policy errors are ignored, so a repeated teardown does not throw.
     */
    public void deactivate(POA poa)
    {
        try {
            poa.deactivate_object(m_oid);
        } catch (ObjectNotActive onae) {
        } catch (WrongPolicy wpe) {
        }
    }
    
    /**
     * Converts without a remote type check. A local SourceEndpoint is cast directly; anything else
     * gets a stub that shares the object's delegate. Null gives null, and a non-null object that
     * is not an ObjectImpl fails with ClassCastException.
     */
    static SourceEndpoint unchecked_narrow(org.omg.CORBA.Object obj)
    {
        SourceEndpoint objNew = null;

        if (obj != null) {
            if (obj instanceof SourceEndpoint) {
                objNew = (SourceEndpoint)obj;
            }
            else {
                _SourceEndpointStub stub = new _SourceEndpointStub();
                stub._set_delegate(((ObjectImpl)obj)._get_delegate());
                objNew = (SourceEndpoint)stub;
            }
        }

        return objNew;
    }

    public String toString()
    {
        return "Notify Supplier for bridge=" + m_bridgeName;
    }
}
