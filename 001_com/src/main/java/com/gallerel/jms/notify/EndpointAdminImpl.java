/*
 * Serves the broker's EndpointAdmin CORBA object, which creates, looks up, recovers and lists the
 * local sink and source endpoints of notification bridges. Each endpoint lives in an
 * InternalBridge held in the shared m_bridges list, and the methods here read or change that list
 * only under its monitor, while POA activation of new endpoints happens after the lock is
 * released. activate registers the admin, publishes its reference through the ORB facade and
 * replays stored bridge records through recoverEndpoint. A single MessageSenderImpl thread,
 * started in the constructor and closed by stop, walks the same list to push pending messages.
 * Consumer and subscriber helpers attach endpoints to broker destinations under one fixed client
 * id.
 */
package com.gallerel.jms.notify;

import com.gallerel.jms.core.InternalJMSException;
import com.gallerel.jms.orb.LoggingHelper;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.jms.server.DurableSubscriberCache;
import com.gallerel.jms.server.MessageBrokerImpl;
import com.gallerel.jms.store.BridgeDesc;
import com.gallerel.jms.store.ConsumerDesc;
import com.gallerel.jms.store.DestinationCache;
import com.gallerel.jms.store.DestinationDesc;
import com.gallerel.jms.store.MessageStore;
import com.gallerel.jms.store.StoreException;
import com.gallerel.messaging.IT_MessagingBridge.BridgeNameAlreadyExists;
import com.gallerel.messaging.IT_MessagingBridge.BridgeNameNotFound;
import com.gallerel.messaging.IT_MessagingBridge.Endpoint;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAdminPOA;
import com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint;
import com.gallerel.messaging.IT_MessagingBridge.SinkEndpoint;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint;
import com.gallerel.messaging.IT_MessagingBridge._EndpointAdminStub;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfo;

import java.util.Iterator;
import java.util.LinkedList;

import javax.jms.JMSException;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * A broker implements one server side object; the EndpointAdmin. This object
 * is responsible for creating all local endpoints and protecting them from
 * general view.
 */
public class EndpointAdminImpl extends EndpointAdminPOA
{
    /**
     * Client id under which every durable subscription of these endpoints is checked, created and
     * removed, so liveSubscriber, getConsumer and unsubscribe all address the same set of
     * subscribers.
     */
    private static final String        CLIENT_ID = "IT_NotifyBridge";

    private final ORBFacade            m_orbFacade;
    private final MessageBrokerImpl    m_broker;
    private final DestinationCache     m_destCache;
    private final MessageStore         m_store;
    private final EventMapper          m_mapper; 
    private final DurableSubscriberCache  m_durableSubscribers; 
    private final BridgeAdminImpl          m_bridgeAdmin;
    private final MessageSenderImpl       m_sender;

    /**
     * Fixed at true, so every consumer built by getConsumer is created with the durable flag set.
     */
    private final boolean              m_durable = true;
    
    /**
     * The same list object is handed to the sender thread, which iterates it; removal of an entry
     * here also removes it from the sender's next pass.
     */
    private LinkedList                 m_bridges; // internal book-keeping list
    private int                        m_nextID;

    
    
    public EndpointAdminImpl(MessageBrokerImpl broker,
                             ORBFacade orbFacade,
                             BridgeAdminImpl admin)
    {
        m_bridgeAdmin = admin;
        m_broker      = broker;
        m_orbFacade   = orbFacade;
        m_destCache   = broker.getDestinationCache();
        m_store       = broker.getMessageStore();
        m_durableSubscribers = broker.getDurableSubscriberCache();

        m_mapper      = new EventMapper(m_orbFacade.orb());
        m_bridges     = new LinkedList();
        // The sender's thread starts inside its constructor, so it can begin a pass as soon as
        // this line runs; the list it iterates is already created at that point.
        m_sender      = new MessageSenderImpl(1000, m_bridges);
        m_nextID      = 1;
    }


    // ******************************************************************
    // EndpointAdmin interface.
    // ******************************************************************


    public String name()
    {
        return "IT_JMSEndpointAdmin:" + m_broker.name();
    }


    // Endpoint type 2 is a queue, type 1 a topic.
    //
    public short[] supported_types()
    {
        short[] types = new short[2];
        types[0] = 2;
        types[1] = 1;
        return types;
    }


    /**
     * The duplicate check and the insertion happen under one hold of the list lock, so two
     * concurrent calls with the same name cannot both add a sink. Only sinks are searched, so a
     * sink and a source may carry the same bridge name in separate entries. Type 2 looks up the
     * destination as kind 0 and type 1 as kind 1; any other type fails with code 1, and a lookup
     * JMSException or an InternalJMSException anywhere in the try fails with code 6.
     */
    public com.gallerel.messaging.IT_MessagingBridge.SinkEndpoint create_sink_endpoint
        (String bridge_name, short type, String destination_name) throws
                                               InvalidEndpoint,
                                               BridgeNameAlreadyExists
    {
        try {
            InternalBridge bridge;

            synchronized (m_bridges) {
                if (findBridge(bridge_name, true) != null)
                    throw new BridgeNameAlreadyExists();

                DestinationDesc dest;
                try {
                    switch (type) {
                    case 2:
                        dest = m_destCache.getDestinationDesc(destination_name,
                                                              0);
                        break;
                    case 1:
                        dest = m_destCache.getDestinationDesc(destination_name,
                                                              1);
                        break;
                    default:
                        throw new InvalidEndpoint((short) 1);
                    }
                }
                catch (JMSException ex) {
                    throw new InvalidEndpoint((short) 6);
                }
                bridge = new InternalBridge(bridge_name,
                                            true, 
                                            dest, 
                                            m_sender, 
                                            this);
                m_bridges.add(bridge);
            }
            // activated outside the lock on the bridge list.
            return bridge.sink().activate(poa());
        }
        catch (InternalJMSException ex) {
            throw new InvalidEndpoint((short) 6);
        }
    }


    /**
     * Mirrors create_sink_endpoint, with the constructor's sink flag false and the duplicate check
     * made among sources.
     */
    public com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint create_source_endpoint
        (String bridge_name, short type, String destination_name) throws
                                               InvalidEndpoint,
                                               BridgeNameAlreadyExists
    {
        try {
            InternalBridge bridge;

            synchronized (m_bridges) {
                if (findBridge(bridge_name, false) != null)
                    throw new BridgeNameAlreadyExists();

                DestinationDesc dest;
                try {
                    switch (type) {
                    case 2:
                        dest = m_destCache.getDestinationDesc(destination_name,
                                                              0);
                        break;
                    case 1:
                        dest = m_destCache.getDestinationDesc(destination_name,
                                                              1);
                        break;
                    default:
                        throw new InvalidEndpoint((short) 1);
                    }
                } catch (JMSException ex) {
                    throw new InvalidEndpoint((short) 6);
                }

                bridge = new InternalBridge(bridge_name,
                                            false,
                                            dest,
                                            m_sender,
                                            this);
                m_bridges.add(bridge);
            }
            // activated outside the lock on the bridge list.
            return bridge.source().activate(poa());
        }
        catch (InternalJMSException ex) {
            throw new InvalidEndpoint((short) 6);
        }
    }



    /**
     * Rebuilds one endpoint from a stored record. ref and adminRef are stringified references of
     * the remote peer and its admin; the peer of a sink is narrowed as a source and the peer of a
     * source as a sink. When ref is null, no peer is reconnected and both peer and admin stay
     * null. Every exception is printed to standard output and swallowed, so a bad record does not
     * stop activate from replaying the records after it.
     */
    public void recoverEndpoint(String bridgeName,
                                String destName,
                                boolean isQueue,
                                boolean isSink,
                                String channel,
                                String ref,
                                String adminRef)
        throws JMSException
    {
        //
        // recover a stored endpoint and reconnect it to its remote peer.
        //
        try {
            org.omg.CORBA.Object o;
            Endpoint sinkOrSource = null;
            EndpointAdmin adminObject = null;

            if (ref != null) {
                o = orb().string_to_object(ref);

                if (isSink)
                    sinkOrSource = NotifySourceImpl.unchecked_narrow(o);
                else
                    sinkOrSource = NotifySinkImpl.unchecked_narrow(o);

                o = orb().string_to_object(adminRef);

                adminObject = unchecked_narrow(o);
            }

            InternalBridge bridge;
            DestinationDesc dest;

            synchronized (m_bridges) {
                // The lookup searches the endpoints of the same kind as the one being recovered.
                bridge = findBridge(bridgeName, isSink);

                if (bridge == null) {
                    // if the bridge doesn't exist, create it here. otherwise
                    // re-use the bridge we already have.

                    try {
                        // Kind 0 is used for queues and kind 1 for topics, matching the type 2 and
                        // type 1 cases of the create methods.
                        int dest_type = isQueue ? 0 : 1;
                        dest = m_destCache.getDestinationDesc(destName, dest_type);
                    } 
                    catch (JMSException ex) {
                        throw new InvalidEndpoint((short) 6);
                    }

                    bridge = new InternalBridge(bridgeName,
                                                isSink,
                                                dest,
                                                m_sender,
                                                this);
                    if (sinkOrSource != null) {
                        EndpointInfo adminEPInfo = new EndpointInfo(adminObject,
                                                                    (short) 3,
                                                                    channel);

                        if (isSink)
                            bridge.sink().reconnect(sinkOrSource, adminEPInfo);
                        else
                            bridge.source().reconnect(sinkOrSource, adminEPInfo);
                    }

                    m_bridges.add(bridge);
                } 
                else
                    dest = bridge.dest();
            }

            //
            // activation happens outside the synchronized section.
            //
            if (isSink) {
                // With a bridge admin present, the recovered endpoint is also registered there as
                // a bridge. For a sink, the remote peer is the source side and the local endpoint
                // is the sink side, and for a source the sides are reversed. The local
                // EndpointInfo carries this admin's reference, type 2 for a queue or 1 for a
                // topic, and the destination name.
                if (m_bridgeAdmin != null) {
                    EndpointInfo adminEPInfo = new EndpointInfo(adminObject,
                                                                (short) 3,
                                                                channel);
                    EndpointInfo endpointInfo = new EndpointInfo(_this(),
                                                                 isQueue ? (short)2 :
                                                                           (short)1,
                                                                 dest.getName());
                    m_bridgeAdmin.recoverBridge(bridgeName,
                                                adminEPInfo,
                                                endpointInfo,
                                                sinkOrSource,
                                                bridge.sink().activate(poa()));
                }
                else
                    bridge.sink().activate(poa());
            } else {
                if (m_bridgeAdmin != null) {
                    EndpointInfo endpointInfo = new EndpointInfo(_this(),
                                                                 isQueue ? (short)2 :
                                                                           (short)1,
                                                                 dest.getName());
                    EndpointInfo adminEPInfo = new EndpointInfo(adminObject,
                                                                (short) 3,
                                                                channel);
                    m_bridgeAdmin.recoverBridge(bridgeName,
                                                endpointInfo,
                                                adminEPInfo,
                                                bridge.source().activate(poa()),
                                                sinkOrSource);
                }
                else
                    bridge.source().activate(poa());

                bridge.source().start();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace(System.out);
        }
    }

    
    /**
     * Looks only among sinks, so a name used only by a source still raises BridgeNameNotFound.
     */
    public SinkEndpoint get_sink_endpoint(String bridge_id)
        throws BridgeNameNotFound
    {
        InternalBridge bridge = findBridge(bridge_id, true);
        if (bridge == null)
            throw new BridgeNameNotFound();
        return bridge.sink()._this();
    }


    public SourceEndpoint get_source_endpoint(String bridge_id)
        throws BridgeNameNotFound
    {
        InternalBridge bridge = findBridge(bridge_id, false);
        if (bridge == null)
            throw new BridgeNameNotFound();
        return bridge.source()._this();
    }


    public String[] get_all_sink_endpoints()
    {
        // Counting and filling happen under one hold of the lock, so the count cannot change
        // between the two passes; with no sinks the result is a zero-length array.
        synchronized (m_bridges) {
            int count = 0;
            for (Iterator i = m_bridges.iterator(); i.hasNext();) 
                if (((InternalBridge)i.next()).sink() != null)
                    count++;

            String[] list = new String[count];
            count = 0;
            for (Iterator i = m_bridges.iterator(); count < list.length && i.hasNext();) {
                InternalBridge bridge = (InternalBridge)i.next();
                if (bridge.sink() != null)
                    list[count++] = bridge.sink().bridge_name();
            }
            return list;
        }
    }


    public String[] get_all_source_endpoints()
    {
        // Same two-pass scheme as get_all_sink_endpoints, applied to sources.
        synchronized (m_bridges) {
            int count = 0;
            for (Iterator i = m_bridges.iterator(); i.hasNext();) 
                if (((InternalBridge)i.next()).source() != null)
                    count++;
            String[] list = new String[count];
            count = 0;
            for (Iterator i = m_bridges.iterator(); count < list.length && i.hasNext();) {
                InternalBridge bridge = (InternalBridge)i.next();
                if (bridge.source() != null)
                    list[count++] = bridge.source().bridge_name();
            }
            return list;
        }
    }


    // ******************************************************************
    // Exported methods. Public API used by the endpoints to interface 
    // with support aspects inside the ESA.
    // ******************************************************************


    // Look for the named bridge among the sinks or the sources.
    //
    InternalBridge findBridge(String name, boolean sink)
    {
        // Java monitors are reentrant, so callers that already hold the list lock, such as the
        // create and recover methods, can call this. Entries are appended by add, so the
        // earliest-created matching bridge wins.
        synchronized (m_bridges) {
            for (Iterator i = m_bridges.iterator(); i.hasNext();) {
                InternalBridge bridge = (InternalBridge)i.next();
                if (sink) {
                    if (bridge.sink() != null && name.equals(bridge.sink().bridge_name()))
                        return bridge;
                }
                else {
                    if (bridge.source() != null && name.equals(bridge.source().bridge_name()))
                        return bridge;
                }
            }
            return null;
        }
    }


    public void destroyEndpoint(String bridge_id)
    {
        // Only forwards to the bridge admin's deleteBridge and ignores any failure there; with no
        // bridge admin it does nothing, and it never changes m_bridges itself.
        if (m_bridgeAdmin != null)
            try {
                m_bridgeAdmin.deleteBridge(bridge_id);
            } catch (Exception ignore) {
            }
    }


    // Removes the given bridge from the list of bridges.
    //
    public void removeBridge(InternalBridge bridge)
    {
        synchronized (m_bridges) {
            m_bridges.remove(bridge);
        }
    }


    // Looks for an existing bridge equivalent to the given one. If one is
    // found, it is merged into the given bridge and dropped from the list;
    // if the merge fails, the bridges conflict.
    //
    void validateConnect(InternalBridge other) throws InternalJMSException
    {
        synchronized (m_bridges) {
            // other is skipped by identity, so a bridge is never merged with itself. Only the
            // first matching bridge is considered, because the method returns or throws on it, and
            // removing that entry straight from the list is harmless because the iteration stops
            // at once.
            for (Iterator i = m_bridges.iterator(); i.hasNext();) {
                InternalBridge bridge = (InternalBridge)i.next();
                if (bridge != other &&
                    other.equalsRemote(bridge) &&
                    other.equalsLocal(bridge)) {
                    if (other.merge(bridge)) {
                        m_bridges.remove(bridge);
                        return;
                    }
                    throw new InternalJMSException("Bridge conflict");
                }
            }
        }
    }


    // ***********************************************************************
    // ORBFacade internal methods.
    // ***********************************************************************

    public EndpointAdmin activate()
        throws JMSException 
    {
        // Registers under the fixed admin object id. Each activation failure is logged and
        // rethrown as JMSException by handle_activation_error, so publishing the reference and
        // recovering bridges happen only after a successful activation; a failure to publish the
        // reference is only logged.
        try {
            poa().activate_object_with_id(ORBFacade.ENDPOINT_ADMIN_VAR.m_oid, this);
        } catch (ObjectAlreadyActive ex) {
            handle_activation_error("EndpointAdmin object already active: ", ex);
        } catch (ServantAlreadyActive ex) {
            handle_activation_error("EndpointAdmin servant already active: ", ex);
        } catch (WrongPolicy ex) {
            handle_activation_error("Wrong POA policy for EndpointAdmin: ", ex);
        }

        try {
            org.omg.CORBA.Object ref = poa().servant_to_reference(this);
            m_orbFacade.key_forward_object(ORBFacade.ENDPOINT_ADMIN_VAR, ref);
        } catch (Exception ex) {
            m_orbFacade.log_message(LoggingHelper.REFERENCE_CREATION_FAILED_ID,   
                                    LoggingHelper.ERROR,
                                    LoggingHelper.REFERENCE_CREATION_FAILED_MSG, 
                                    LoggingHelper.stack_trace(ex));
        }

        try {
            // Each stored record is replayed through recoverEndpoint, which swallows its own
            // errors. A StoreException from the listing or from any single getBridge call,
            // however, silently skips all records after it.
            String[] list = m_store.getAllBridges();
            BridgeDesc bridge;
            if (list.length != 0) {
                for (int i=0;i<list.length;i++) {
                    bridge = m_store.getBridge(list[i]);
                    recoverEndpoint(bridge.getName(),
                                    bridge.getDestName(),
                                    bridge.isQueue(),
                                    bridge.isSink(),
                                    bridge.getChannel(),
                                    bridge.getRefString(),
                                    bridge.getAdminString());
                }
            }
        } catch (StoreException ignore) {
        }
        return _this();
    }


    public void deactivate() {
        try {
            poa().deactivate_object(ORBFacade.ENDPOINT_ADMIN_VAR.m_oid);
        } catch (ObjectNotActive ex)  {
        } catch (WrongPolicy ex) {
        }
    }


    /**
     * Always ends by throwing, with the POA exception attached as the linked exception and its
     * text appended to msg.
     */
    public void handle_activation_error(String msg, Exception ex) throws JMSException {
        m_orbFacade.log_message(LoggingHelper.OBJECT_ACTIVATION_FAILED_ID, 
                                LoggingHelper.ERROR,
                                LoggingHelper.OBJECT_ACTIVATION_FAILED_MSG, 
                                new String(ORBFacade.MESSAGE_BROKER_VAR.m_oid),
                                LoggingHelper.stack_trace(ex));

        javax.jms.JMSException cause = new javax.jms.JMSException(msg + ex);
        cause.setLinkedException(ex);
        throw cause;
    }


    public void stop()
    {
        // close blocks until the sender thread has exited after its final pass, so the admin is
        // deactivated only when no further sends run.
        m_sender.close();
        deactivate();
    }


    /**
     * A null reference gives null, and a reference that is already an EndpointAdmin is returned as
     * it is. Any other reference gets a new stub sharing its delegate, with no remote type check;
     * a reference that is not an ObjectImpl makes the cast throw ClassCastException.
     */
    static EndpointAdmin
        unchecked_narrow (org.omg.CORBA.Object v)
    {
        EndpointAdmin obj = null;
        if (v != null) {
            if (v instanceof EndpointAdmin) {
                obj = (EndpointAdmin) v;
            } 
            else {
                _EndpointAdminStub stub = new _EndpointAdminStub();
                stub._set_delegate(((ObjectImpl) v)._get_delegate());
                obj = stub;
            }
        }
        return obj;
    }


    // ******************************************************************
    // Exported methods. Public API used by the endpoints to interface 
    // with support aspects inside the ESA.
    // ******************************************************************


    // Check that the named subscriber on the specified destination
    // has a live subscription.
    //
    boolean liveSubscriber(String subscriber, long destination)
        throws JMSException
    {
        //
        // can throw on an invalid destination.
        //
        m_destCache.getDestinationDesc(destination, true);

        // The destination lookup above is made only for its exception on an invalid destination;
        // the answer depends only on the subscriber name under CLIENT_ID.
        return m_durableSubscribers.liveSubscriber(CLIENT_ID,
                                                   subscriber);
    }


    ConsumerDesc getConsumer(String subscriber,
                             DestinationDesc dest,
                             long consumerNumber) throws JMSException
    {
        // A consumerNumber of 0 asks the broker for a fresh number; any other value is used as
        // given.
        long number = consumerNumber;

        if (consumerNumber == 0) 
            number = m_broker.getNextConsumerNumber();
        //
        // can throw on an invalid destination.
        //
        m_destCache.getDestinationDesc(dest.getNumber(), true);

        // Topics get a durable subscriber under CLIENT_ID, created while holding the broker's
        // monitor; queues get a plain ConsumerDesc built on the destination.
        if (!dest.isQueue()) {
            // topic consumption. 

            synchronized (m_broker) {
                return m_durableSubscribers.newDurableConsumer(number,
                                                               CLIENT_ID,
                                                               subscriber,
                                                               dest,
                                                               true,
                                                               null,
                                                               false,
                                                               m_durable);
            }
        }
        else {
            return new ConsumerDesc(number,
                                    CLIENT_ID,
                                    true,
                                    null,
                                    null,
                                    dest,
                                    false,
                                    m_durable);
        }
    }


    void deregisterConsumer(ConsumerDesc consumer) throws JMSException
    {
        // Non-durable consumers are detached from their destination while holding the
        // destination's lock and then this admin's lock. Durable ones are closed and have their
        // subscription record removed by name through unsubscribe before being destroyed.
        if (!consumer.isDurable()) {
            DestinationDesc dest = consumer.getDestination();
            
            synchronized (dest) {
                synchronized (this) {
                    dest.removeConsumer(consumer);
                    consumer.destroy();
                }
            }
        }
        else {
            consumer.closeDurableConsumer();
            unsubscribe(consumer.getName());
            consumer.destroy();
        }
    }


    // Delete from the persistent store a record of the named durable
    // subscriber.
    //
    synchronized void unsubscribe(String name) throws JMSException
    {
        m_durableSubscribers.removeDurableSubscriber(CLIENT_ID,
                                                     name);
    }


    // Get the event mapper. It is shared across all the endpoints; every
    // endpoint type currently maps the same way.
    //
    public EventMapper getMapper(short type)
    {
        if (type == 3)
            return m_mapper;
        else 
            return m_mapper;
    }


    public String toString()
    {
        return name();
    }


    public final ORBFacade orbFacade() {
        return m_orbFacade;
    }


    public final ORB orb() {
        return m_orbFacade.orb();
    }


    public final POA poa() {
        return m_orbFacade.poa();
    }


    final long getNextMessageNumber() throws InternalJMSException
    {
        return m_broker.getNextMessageNumber();
    }


    final MessageStore store()
    {
        return m_store;
    }



    // ******************************************************************************
    // Method to support transmitting messages. A single thread is used
    // to send messages for the entire ESA. It will be run periodically
    // or when message production occurs. On stop, it should be asked to close
    // and is responsible for shutting itself down.
    // ******************************************************************************

    static class MessageSenderImpl extends Thread
        implements MessageSender
    {
        /**
         * Set once by close; afterwards run leaves its loop and send ignores requests.
         */
        private boolean            m_closed;
        private final LinkedList   m_bridges;
        /**
         * True while the thread is running a pass. send skips notify while it is set, since the
         * pass in progress will loop again on m_send_required.
         */
        private boolean            m_sending;
        /**
         * Set by send and cleared at the start of each pass over the bridges; while it is set, the
         * thread skips its timed wait.
         */
        private boolean            m_send_required;

        private final int          m_delay; // time between "auto-pushes".


        /**
         * The thread starts at the end of construction, so the bridges list must already exist;
         * the enclosing admin passes its own list with a delay of 1000 milliseconds.
         */
        MessageSenderImpl(int delay, LinkedList bridges) {
            m_closed        = false;
            m_sending       = false;
            m_send_required = false;

            m_delay   = delay;
            m_bridges = bridges;

            start();
        }


        // Sender thread. It sends pending messages, then waits until it is
        // notified or until m_delay milliseconds have passed, unless another
        // send was requested in the meantime.
        //
        public void run()
        {
            while (! m_closed) {
                try {
                    sendPendingMessages();
                } catch (Throwable ignore) {
                }
                
                // m_sending is cleared before the wait and set again after it, under the monitor
                // that send also uses, so a request during the wait triggers notify and wakes the
                // thread early. For example, with the 1000 ms delay, a send 200 ms into the wait
                // starts the next pass at once instead of 800 ms later.
                synchronized (this) {
                    m_sending = false;
                    if (!m_send_required)
                        try {
                            wait(m_delay);
                        } catch (InterruptedException ignore) {
                        }
                    m_sending = true;
                }
            }
            // make a last effort to push what we have.
            try {
                sendPendingMessages();
            } catch (Throwable ignore) {
            }
        }


        public void send()
        {
            if (m_closed) {
                return;
            }
            // The flag is set before the m_sending check, so a pass already running sees it and
            // loops once more. The unlocked check, then the locked recheck, avoids taking the
            // monitor while a pass is in progress.
            m_send_required = true;
            if (! m_sending) 
                synchronized (this) {
                    if (! m_sending)
                        notify();
                }
        }


        private void sendPendingMessages() throws javax.jms.JMSException
        {
            do 
                {
                    // cycle until no further send has been requested; this
                    // coalesces many requests into single passes over the
                    // bridges.
                    
                    m_send_required = false;
                    try {
                        // The list lock is held for the whole pass, so create, recover and remove
                        // calls wait until every bridge has sent. A CORBA SystemException from any
                        // bridge ends the pass and is rethrown as JMSException, which run ignores.
                        synchronized (m_bridges) {
                            for (Iterator i = m_bridges.iterator(); i.hasNext();){
                                ((InternalBridge)i.next()).sendMessages();
                            }
                        }
                    }
                    catch (SystemException ex) {
                        throw new javax.jms.JMSException("Bridge send failed: " + ex);
                    }
                } while (! m_closed & m_send_required);
        }


        /**
         * Blocks until the thread exits, retrying join after each interruption. close does not
         * notify the thread, so a thread in its timed wait leaves only when the wait ends, which
         * may take up to the delay plus one final pass.
         */
        public void close()
        {
            m_closed = true;
            while (true)
                try {
                    join();
                    break;
                }
                catch (InterruptedException ignore) {
                }
        }
    }


    /**
     * Lets bridges request a send pass through the single send method; the only implementation
     * here is MessageSenderImpl, which is handed to each InternalBridge when it is created.
     */
    interface MessageSender
    {
        void send();
    }

} // class
