/*
 * Implements the broker-side servant for one client connection: it decodes messages the client
 * sends and hands them to destinations, registers and deregisters consumers, and delivers messages
 * either on demand (receive, bulkReceive) or by pushing batches from pooled worker threads to the
 * client's receiveEnvelope. Connections are linked into a circular doubly linked list whose
 * sentinel the broker holds, and that list is changed only under the broker's lock. A connection
 * is built, then activated with the POA, then started; close unlinks it, detaches it from the
 * scavenger, drops its temporary destinations and consumers and deactivates it. Local transactions
 * run in commit, and XA transactions accumulate in a TxWork across xa_end and xa_prepare until
 * xa_commit, xa_rollback or a timeout. Each TxWork is written to the message store before any
 * in-memory delivery is changed.
 */
package com.gallerel.jms.server;

import com.gallerel.jms.core.DestinationProperties;
import com.gallerel.jms.core.InputStream;
import com.gallerel.jms.core.InternalJMSException;
import com.gallerel.jms.core.Message;
import com.gallerel.jms.core.OutputStream;
import com.gallerel.jms.naming.ObjectFactory;
import com.gallerel.jms.orb.LoggingHelper;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.jms.selector.SelectorParser;
import com.gallerel.jms.selector.ast.ASTNode;
import com.gallerel.jms.selector.ast.SelectorException;
import com.gallerel.jms.store.ConsumerDesc;
import com.gallerel.jms.store.DeliveryDesc;
import com.gallerel.jms.store.DeliveryList;
import com.gallerel.jms.store.DestinationCache;
import com.gallerel.jms.store.DestinationDesc;
import com.gallerel.jms.store.MessageDesc;
import com.gallerel.jms.store.MessageHandler;
import com.gallerel.jms.store.MessageList;
import com.gallerel.jms.store.MessageListener;
import com.gallerel.jms.store.MessageStore;
import com.gallerel.jms.store.QueueDesc;
import com.gallerel.jms.store.QueueMessageDesc;
import com.gallerel.jms.store.TopicDesc;
import com.gallerel.jms.store.TopicMessageDesc;
import com.gallerel.jms.store.Transaction;
import com.gallerel.jms.store.Util;
import com.gallerel.jms.util.KeylongHashMap;
import com.gallerel.jms.util.Scavenger;
import com.gallerel.jms.util.ThreadPool;
import com.gallerel.jms.util.TimeoutQueue;
import com.gallerel.jms.util.WorkerThread;
import com.gallerel.jms.util.XidImpl;
import com.gallerel.messaging.IT_JMS.EnvelopMember;
import com.gallerel.messaging.IT_JMS.JProperty;
import com.gallerel.messaging.IT_JMS.MessageClient;
import com.gallerel.messaging.IT_JMS.MessageIterator;
import com.gallerel.messaging.IT_JMS.Messages;
import com.gallerel.messaging.IT_JMS.Mode;
import com.gallerel.messaging.IT_JMS.RemoteConnection;
import com.gallerel.messaging.IT_JMS.RemoteConnectionPOA;
import com.gallerel.messaging.IT_JMS.SessionAckData;
import com.gallerel.messaging.IT_JMS.otid_t;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

import javax.jms.InvalidDestinationException;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.TransactionRolledBackException;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * Besides being the remote servant, the object is the callback target for consumers (as
 * MessageListener and MessageHandler), for the broker's scavenger and for the timeout queue used
 * by XA transactions.
 */
public class RemoteConnectionImpl
  extends RemoteConnectionPOA
  implements MessageListener, Scavenger.Scavengable,
	     TimeoutQueue.TimeoutListener, MessageHandler
{
    /**
     * Collaborators below are fetched from the broker once in the constructor and shared with
     * every other connection of that broker.
     */
    protected final MessageBrokerImpl  _broker;
    protected final ORBFacade _orbFacade;
    protected final int                _connType;
    protected final MessageStore       _store;
    protected final ThreadPool         _threadPool;
    protected final DestinationCache   _destCache;

    /**
     * Client id reported by the client object; null for the sentinel, which has no client.
     */
    protected final String             _clientId;
    protected final MessageClient      _msgClient;

    /**
     * Consumer number (as Long) to ConsumerDesc for this connection's consumers; read and changed
     * under this connection's lock; null for the sentinel.
     */
    protected final TreeMap            _consumers;
    /**
     * Temporary destination name to its descriptor, filled by
     * createTemporaryQueue/createTemporaryTopic and used by close to drop them from the
     * destination cache.
     */
    protected final Hashtable          _tempDestinations;
    /**
     * When SERVER_PUSH, every consumer registered here starts in asynchronous (pushed) mode.
     */
    protected final Mode               _defaultMode;

    protected final Scavenger          _scavenger;
    protected final DurableSubscriberCache _durableSubscribers;

    protected WorkerThread             _workerThread;
    /**
     * One of STARTED, STOPPED or CLOSED; a new connection begins STOPPED and CLOSED is final.
     */
    protected int                      _status;
    /**
     * XA transaction timeout in seconds; xa_end converts it to milliseconds when it schedules the
     * timeout.
     */
    private int                        _timeout;

    /**
     * Ring neighbours; the sentinel starts pointing to itself, so an empty ring is sentinel.next
     * == sentinel.
     */
    protected RemoteConnectionImpl   _next;
    protected RemoteConnectionImpl   _prev;
    /**
     * Object id returned by the POA in activate and needed by deactivate.
     */
    private byte[]                   _oid;

    private static final int STARTED  = 0;
    private static final int STOPPED  = 1;
    private static final int CLOSED   = 2;

    /**
     * Initial value of _timeout in seconds, kept until set_timeout changes it.
     */
    private static final int DEFAULT_TIMEOUT = 31557600;
    private static final boolean THREAD_PER_CONSUMER = true;

    /**
     * Messages and bytes received but not yet handed to a push worker; send and bulkSend add to
     * them, and scavenge and getWork subtract or reset them under this connection's lock.
     */
    private int                      _numRcvdMsgs;
    private int                      _numRcvdMsgsBytes;
    /**
     * Wall-clock deadline for the next push; moved forward by _pushDelay milliseconds each time a
     * batch is dispatched.
     */
    private long                     _nextPushMillis;
    private long                     _pushDelay;
    private int                      _pushSize;
    /**
     * Byte threshold beyond which hasTimedOut reports that a push is due, whatever the message
     * count.
     */
    private static final int	     MAX_MSGS_BYTES = com.gallerel.jms.Configuration.MAX_MSGS_BYTES;

    //********************************************************************
    // Sentinal ctr
    //********************************************************************

    RemoteConnectionImpl(MessageBrokerImpl broker, ORBFacade orbFacade)
	throws JMSException
    {
	// Passing a null client makes the main constructor skip consumer maps and ring insertion;
	// linking the sentinel to itself then forms the empty ring.
	this(broker, orbFacade, -1, (MessageClient)null, Mode.CLIENT_PULL);
	_prev = _next = this;
    }

    //********************************************************************
    // Ctr
    //********************************************************************

    RemoteConnectionImpl(MessageBrokerImpl broker, ORBFacade orbFacade,
			 int connType,  MessageClient msgClient,
			 Mode defaultMode)
	throws JMSException
    {
	_broker           = broker;
	_orbFacade        = orbFacade;

	_connType         = connType;
	_msgClient        = msgClient;
	// New connections are stopped; start must be called before their consumers are started and
	// pushed to.
	_status           = STOPPED;
	_defaultMode      = defaultMode;
	_timeout          = DEFAULT_TIMEOUT;

	_scavenger        = _broker.getScavenger();
	_threadPool       = _broker.getThreadPool();
	_store            = _broker.getMessageStore();
	_destCache        = _broker.getDestinationCache();

	// Only the sentinel takes this branch, so its consumer and temporary-destination tables stay
	// null.
	if (_msgClient == null) {
	    _clientId       = null;
	    _consumers      = null;
	    _tempDestinations = null;
	    _durableSubscribers = null;

	} else {
	    // Both batch properties must be present and numeric: parseLong and parseInt throw
	    // NumberFormatException on null or bad text, which aborts construction before the
	    // connection joins the ring.
	    String s = _orbFacade.properties().getProperty("msgsvc.batchdelay");
	    _pushDelay = Long.parseLong(s);
	    
	    s = _orbFacade.properties().getProperty("msgsvc.batchsize");
	    _pushSize = Integer.parseInt(s);
	    
	    _consumers = new TreeMap();
	    _tempDestinations = new Hashtable(7);
	    _durableSubscribers =  _broker
		.getDurableSubscriberCache();
	    _clientId       = _msgClient.getClientId();
	    // Joins the ring just after the sentinel and registers with the scavenger, so from here on
	    // other threads can reach this connection.
	    RemoteConnectionImpl sentinal = _broker.getConnections();
	    add( sentinal );
	    _scavenger.add(this,
			       com.gallerel.jms.Configuration.SERVER_SCAV_TICK );
	}
    }

    /**
     * Registers this servant with the POA, keeps the object id for deactivate and returns a CORBA
     * reference; activation errors are logged and turned into a JMSException.
     */
    public RemoteConnection activate()
	throws JMSException
    {
	try{
	    _oid = _orbFacade.poa().activate_object(this);
	}catch(ServantAlreadyActive e){
	    handle_activation_error("RemoteConnection servant already active: ",
				    e);
	}catch(WrongPolicy e){
	    handle_activation_error("Wrong POA policy for RemoteConnection: ",
				    e);
	}
	return this._this();
    }

    /**
     * Always throws: logs the failure with the broker's object id and the stack trace, then raises
     * a JMSException whose linked exception is the POA error.
     */
    private void handle_activation_error(String errorStr, Exception e)
	throws JMSException
    {
	_orbFacade.log_message(LoggingHelper.OBJECT_ACTIVATION_FAILED_ID,
			       LoggingHelper.ERROR,
			       LoggingHelper.OBJECT_ACTIVATION_FAILED_MSG,
			       new String(ORBFacade.MESSAGE_BROKER_VAR.m_oid),
			       LoggingHelper.stack_trace(e));
	JMSException je = new JMSException(errorStr+e);
	je.setLinkedException(e);
	throw je;
    }

    /**
     * Errors from the POA are ignored so that close can finish even if the servant was never
     * activated or is already gone.
     */
    public void deactivate()
    {
	try{
	    _orbFacade.poa().deactivate_object( _oid );
	}catch(ObjectNotActive e){
	    // Ignore
	}catch(WrongPolicy e){
	    // Ignore
	}
    }

    //********************************************************************
    // Non-persistent state
    //********************************************************************

    public String toString()
    {
	// The sentinel has no consumer map, so it reports zero.
	int nConsumers = _consumers != null ? _consumers.size() : 0;
	return "remote connection with "+nConsumers+" consumers";
    }

    //********************************************************************
    // Linked list management
    //********************************************************************

    private void add(RemoteConnectionImpl connection)
    {
	synchronized (_broker) {
	    _next = connection._next;
	    _prev = connection;
	    _next._prev = this;
	    connection._next = this;
	}
    }

    /**
     * Unlinks this connection by joining its neighbours; its own links are left as they were, so
     * next() and prev() still return the old neighbours.
     */
    private void remove()
    {
	synchronized (_broker) {
	    // Removing the sentinel would break every ring walk, so it is refused with a CORBA
	    // INTERNAL exception.
	    if(this==_broker.getConnections()) {
		throw new org.omg.CORBA.INTERNAL("attempt to remove the sentinal");
	    }else{
		RemoteConnectionImpl next = _next;
		RemoteConnectionImpl prev = _prev;
		
		prev._next = next;
		next._prev = prev;
	    }
	}
    }

    public RemoteConnectionImpl next()
    {
	return _next;
    }

    public RemoteConnectionImpl prev()
    {
	return _prev;
    }

    //********************************************************************
    // Accessers
    //********************************************************************

    private ORB getORB()
    {
	return _broker.getORB();
    }

    public boolean inCluster()
    {
	return _orbFacade.clustering_enabled();
    }

    /**
     * Connection types 0 and 2 are queue kinds, 1 and 3 topic kinds, as in the switches below.
     */
    public boolean isQueueConnection()
    {
	switch (_connType) {
	case 0: // queue connection types
	case 2:
	    return true;

	default:
	    return false;
	}
    }

    //********************************************************************
    // Generic methods
    //********************************************************************

    public void initialize() throws JMSException
    {
	// No op
    }

    /**
     * Idempotent: a second call on a started connection returns at once.
     */
    public synchronized void start() throws JMSException
    {
	if (_status == STARTED) return;
	_status = STARTED;

	// Queues are collected by destination number first so that a queue shared by several consumers
	// is started once. Example: consumers on queues 5, 5 and 7 start queue 5 once and queue 7
	// once.
	if (isQueueConnection()) {
	    KeylongHashMap dest = new KeylongHashMap();
	    
	    java.util.Iterator iter = _consumers.values().iterator();
	    while( iter.hasNext() ) {
		ConsumerDesc c = (ConsumerDesc) iter.next();
		QueueDesc    d = (QueueDesc) c.getDestination();

		dest.put(d.getNumber(), d);
	    }
	    
	    iter = dest.values().iterator();
	    while ( iter.hasNext()) {
		QueueDesc d = (QueueDesc) iter.next();
		d.start();
	    }
	}

	java.util.Iterator iter = _consumers.values().iterator();
	while( iter.hasNext() ) {
	    ConsumerDesc d = (ConsumerDesc) iter.next();
	    d.start();
	}
	// Pushes anything that queued while the connection was stopped.
	scavenge();
   }

    /**
     * Stops only the consumers; queues started by start are left running.
     */
    public synchronized void stop() throws JMSException
    {
	if (_status == STOPPED) return;
	_status = STOPPED;

	java.util.Iterator iter = _consumers.values().iterator();
	while( iter.hasNext() ) {
	    ConsumerDesc d = (ConsumerDesc) iter.next();
	    d.stop();
	}
     }

    public void close() throws JMSException
    {
	// The status check is made without the lock, so two concurrent closes can both get past it.
	if (_status == CLOSED) return;
	
	// Leaving the ring first keeps unsubscribe from finding this connection while it is being torn
	// down.
	remove();
	// The scavenger lock is taken before this connection's lock; once the status is CLOSED,
	// scavenge and getWork stop dispatching work for this connection.
	synchronized (_scavenger) {
	    synchronized (this) {
		_scavenger.remove(this);
		_status = CLOSED;
	    }
	}
	
	// Temporary destinations live only as long as their creating connection, so each is dropped
	// from the shared cache.
	java.util.Enumeration keys = _tempDestinations.keys();
	while (keys.hasMoreElements()) {
	    Object key = keys.nextElement();
	    DestinationDesc d =
		(DestinationDesc) _tempDestinations.get(key);
	    _destCache.removeDestination(d);
	}
	
	// iterate over a copy, deregisterConsumer removes from _consumers
	java.util.Iterator iter = new ArrayList(_consumers.values()).iterator();
	while( iter.hasNext() ) {
	    ConsumerDesc d = (ConsumerDesc) iter.next();
	    deregisterConsumer( d );
	}
	// Deactivation comes last so remote calls can still reach the servant while its consumers are
	// being removed.
	deactivate();
    }

    //********************************************************************
    // Jms admin
    //********************************************************************

    public long getDestinationNum(String name) throws JMSException
    {
	DestinationDesc d = null;
	
	switch (_connType) {
	case 0: // queue connection types
	case 2:
	    d = _destCache.getDestinationDesc(name, 0);
	    break;

	case 1: // topic connection types
	case 3:
	    d = _destCache.getDestinationDesc(name, 1);
	    break;
	}

	return d.getNumber();
    }

    /**
     * Copies the destination's properties into JProperty pairs in the order the property map's
     * entry set iterates.
     */
    public JProperty[] getDestinationProps(String name) throws JMSException
    {
	long destid = getDestinationNum(name);
	DestinationDesc d = _destCache.getDestinationDesc(destid, false);
	// a destination created without properties has none to give
	if (d.getProperties() == null) {
	    return new JProperty[0];
	}
	JProperty result[] = new JProperty[d.getProperties().size()];
	Iterator iter = d.getProperties().entrySet().iterator();
	for(int ii=0;ii<result.length;ii++)
	    {
		Map.Entry e = (Map.Entry)iter.next();
		result[ii] = new JProperty((String)e.getKey(),
					   (String )(e.getValue()));
	    }
	return result;
    }

    /**
     * Builds a Properties object from the pairs, so a repeated name keeps its last value, and
     * passes it to the store for the named destination.
     */
    public void setDestinationProps(String name, JProperty[] value)
	throws JMSException
    {
	long destid = getDestinationNum(name);
	DestinationDesc d = _destCache.getDestinationDesc(destid, false);
	Properties p = new Properties();
	for(int ii=0;ii<value.length;ii++)
	    {
		p.setProperty(value[ii].name, value[ii].value);
	    }
	_store.setDestinationProperties(d, p);
    }

    /**
     * Converts the store's list of queue names to an array; getTopics does the same for topics.
     */
    public String[] getQueues() throws JMSException
    {
	ArrayList list = _store.getAllQueueNames();
	return (String[]) list.toArray(new String[list.size()]);
    }

    public String[] getTopics() throws JMSException
    {
	ArrayList list = _store.getAllTopicNames();
	return (String[]) list.toArray(new String[list.size()]);
    }

    //********************************************************************
    // Create and destroy explicit destinations
    //********************************************************************

    public byte[] createDestination(String name, JProperty value[])
	throws JMSException
    {
	
	Properties p = new Properties();
	for(int ii=0;ii<value.length;ii++)
	    {
		p.setProperty(value[ii].name, value[ii].value);
	    }
	switch (_connType) {
	case 0: // queue connection types
	case 2:
	    return ObjectFactory.
		toBytes(QueueDestinationFactory.create(_broker, _store, 
						       name, p));
	    
	    
	case 1: // topic connection types
	case 3:
	    return ObjectFactory.
		toBytes(TopicDestinationFactory.create(_broker, _store, 
						       name, p));
	default:
	    throw new JMSException("internal error");
	}
	
    }

    /**
     * First destroys the cached descriptor, discarding any failure so that the store removal below
     * still runs, then removes the destination from the store and the cache under the broker lock.
     */
    public void deleteDestination(String name) throws JMSException
    {
	DestinationDesc q = null;
	TopicDesc t = null;
	try{
	    long id = getDestinationNum(name); 
	    DestinationDesc d = _destCache.getDestinationDesc(id, true);
	    d.destroy();
	}catch(Throwable e){
	}

	switch (_connType) {
	case 0: // queue connection types
	case 2:
	    synchronized (_broker) {
		q = _store.getQueue(name);
		// Store lookup by name; an unknown name is reported as InvalidDestinationException.
		if (q == null) {
		    throw new InvalidDestinationException("no such queue: "+name);
		}
		_store.removeQueue(q.getNumber());
	    	_destCache.removeDestination(q);
	    }
	    break;

	case 1: // topic connection types
	case 3:
	    synchronized (_broker) {
		t = _store.getTopic(name);
		if (t == null) {
		    throw new InvalidDestinationException("no such topic: "+name);
		}
		_store.removeTopic(t);
		_destCache.removeDestination(t);
	    }
	    break;
	}
    }

    /**
     * Creates a temporary queue or topic according to the connection type and returns its
     * generated name.
     */
    public String createTempDestination() throws JMSException
    {
	switch (_connType) {
	case 0: // queue connection types
	case 2:
	    return createTemporaryQueue();

	case 1: // topic connection types
	case 3:
	    return createTemporaryTopic();

	default:
	    throw new JMSException("internal error");
	}
    }

    /**
     * Destroys the cached descriptor, then drops it from the cache through the queue or topic
     * helper.
     */
    public void deleteTempDestination(String name) throws JMSException
    {
	DestinationDesc d = null;
	long id = getDestinationNum(name);
	d = _destCache.getDestinationDesc( id, true );
	if (d == null) {
	    throw new JMSException("no such temporary destination: "+name);
	}
	d.destroy();

	switch (_connType) {
	case 0: // queue connection types
	case 2:
	    deleteTemporaryQueue(d);
	    break;

	case 1: // topic connection types
	case 3:
	    deleteTemporaryTopic(d);
	    break;
	}
    }

    //********************************************************************
    // Transactions
    //********************************************************************

    private synchronized void prepareMessages(TxWork tx, Messages msgs)
	throws JMSException
    {
	// Collects one DeliveryDesc for every consumer each message was routed to.
	DeliveryList newMessages = 
	    new DeliveryList( msgs.numMsgs );

	MessageList unselMsgs = 
	    new MessageList( 10 );      // persistent Queue messages which were sent but not selected
	MessageList persMsgs = 
	    new MessageList( 10 );      // Local persistent messages

	InputStream msgis = new InputStream(msgs.data);
	
	for ( int msgnum = 0; msgnum < msgs.numMsgs; msgnum++) {
	    // send
	    boolean persMsg = false;
	    int index = newMessages.size();
	    // send appends to newMessages; comparing the size before and after shows how many
	    // consumers took this message.
	    MessageDesc msg = send(msgis, newMessages, false);
	    
	    if ( msg == null) {
		throw new InternalJMSException("transaction must be prepared on broker where queue is located");
	    }
	    
	    int newIndex = newMessages.size();
	    
	    // check if persistence is needed
	    if ( msg.isQueueMessage() && index == newIndex ) {
		unselMsgs.addElement(msg); // not selected

		long destid = msg.getDestinationId();
		QueueDesc que = (QueueDesc)_destCache.getDestinationDesc(destid, false);
		
		if ( que.persistMessage( msg) ) {
		    persMsg = true;
		}
	    }
	    
	    // Otherwise the message needs persisting if any of the deliveries it produced is
	    // persistent. Example: a topic message reaching one non-persistent and one persistent
	    // subscriber is persisted once.
	    if (!persMsg) {
	    	for( int ii=index; ii < newIndex; ii++) {
		    DeliveryDesc deliveryDesc = newMessages.elementAt(ii);
		    if (deliveryDesc.isPersistent()) {
			persMsg = true;
			break;
		    }
		}
	    }
	    if (persMsg) {
		persMsgs.addElement( msg );
	    }
	}
	
	// save in transaction
	int nmsgs = newMessages.size();
	for( int ii=0; ii < nmsgs; ii++ ) {
	    tx._newMsgs.addElement(newMessages.elementAt(ii));
	}
	
	nmsgs = persMsgs.size();
	for( int ii=0; ii < nmsgs; ii++ ) {
	    tx._persMsgs.addElement(persMsgs.elementAt(ii));
	}
	
	nmsgs = unselMsgs.size();
	for( int ii=0; ii < nmsgs; ii++ ) {
	    tx._unselMsgs.addElement(unselMsgs.elementAt(ii));
	}
    }


    /**
     * Acknowledges the session's messages, collecting the acknowledged deliveries, records them
     * all in tx._ackMsgs and files the persistent ones as queue acks (by message) or topic acks
     * (per consumer number); creates the TxWork when tx is null.
     */
    private synchronized TxWork prepareAcks(TxWork tx, SessionAckData[] ackedMsgs)
	throws JMSException
    {
	int nhandles = ackedMsgs.length;
	DeliveryList ackedMsgDlvrs = new DeliveryList(nhandles);
	// Passing a list makes the acknowledgement path fill it with the deliveries it acknowledged.
	bulkAcknowledgeSession(ackedMsgs, ackedMsgDlvrs);
	
	if (tx == null) tx = new TxWork(_broker);

	MessageList persQAcks = tx._persQAcks;
	KeylongHashMap persTMsgs = tx._persTAcks;
	
	// group acknowledged deliveries by consumer
	KeylongHashMap consumerNumHash = new KeylongHashMap();

	int nmessages = ackedMsgDlvrs.size();
	for( int ii=0; ii < nmessages; ii++) {
	    DeliveryDesc dlvrMsg = ackedMsgDlvrs.elementAt(ii);
	    tx._ackMsgs.addElement(dlvrMsg);

	    List dcList = (List) consumerNumHash.get(dlvrMsg.getConsumerNumber());
	    if (dcList == null){
		dcList = new ArrayList();
		consumerNumHash.put(dlvrMsg.getConsumerNumber(), dcList);
	    }
	    dcList.add(dlvrMsg);

	    // Persistent queue acks are kept as messages, while persistent topic acks keep the
	    // delivery, grouped by consumer number, because the store records topic acks per consumer.
	    if (dlvrMsg.isPersistent()) {
		if (dlvrMsg.getMessageDesc().isQueueMessage()) {
		    persQAcks.addElement(dlvrMsg.getMessageDesc());			
		} else {
		    dcList = (List) persTMsgs.get(dlvrMsg.getConsumerNumber());
		    if (dcList == null) {
			dcList = new ArrayList();
			persTMsgs.put(dlvrMsg.getConsumerNumber(), dcList);
		    }
		    dcList.add(dlvrMsg);
		}
	    }
	}
	
	long[] consKeys = consumerNumHash.keys();
	// remove pending acks of connected consumers
	for (int i = 0; i < consKeys.length; i++) {
	    List  dcList = (List) consumerNumHash.get(consKeys[i]);
	    // Every delivery in a group has the same consumer number, so the first one gives the
	    // consumer.
	    ConsumerDesc cd = ((DeliveryDesc)dcList.get(0)).getConsumerDesc();
	    // Pending acks are removed only for consumers in state 1, under the consumer's own lock; a
	    // failure is logged and the remaining deliveries are still processed.
	    synchronized (cd) {
		if (cd.getState() == 1) {
		    int size = dcList.size();
		    for (int j = 0; j < size; j++) {
			DeliveryDesc removedDlvr = (DeliveryDesc)dcList.get(j);
			try {
			    cd.removePendingAck(removedDlvr);
			} catch (Throwable e) {
			    _orbFacade.log_message(LoggingHelper.REMOVE_PENDING_ACK_FAILED_ID, 
						   LoggingHelper.ERROR, 
						   LoggingHelper.REMOVE_PENDING_ACK_FAILED_MSG, 
						   LoggingHelper.stack_trace(e));
			    
			}
		    }
		}
	    }
	}
	return tx;
    }


    /**
     * Applies a committed transaction in memory: new deliveries go to their consumers and
     * unselected queue messages go back to their queues.
     */
    private void commitWork(TxWork tx)
	throws JMSException
    {
	DeliveryList newMessages = tx.getNewMessages();
	// This is tx's own list, so queue messages whose delivery fails below are appended to it and
	// then handed to their queue by the second loop.
	MessageList unselMessages = tx.getUnselMessages();
	
	// deliver new messages to their consumers
	int numNewMessages = newMessages.size();
	for( int ii=0; ii < numNewMessages; ii++) {
	    DeliveryDesc deliveryDesc = newMessages.elementAt(ii);
	    ConsumerDesc consumer = deliveryDesc.getConsumerDesc();
	    try {
		consumer.addMessage(deliveryDesc, _store); 
	    } catch (Throwable e) {
		// A queue message that a consumer could not take falls back to its queue; a topic delivery
		// that fails is only logged.
		if (deliveryDesc.getMessageDesc().isQueueMessage()){
		    unselMessages.addElement( deliveryDesc.getMessageDesc());
		} else {
		    _orbFacade.log_message(LoggingHelper.CONSUMER_ADD_MESSAGE_FAILED_ID, 
					   LoggingHelper.ERROR, 
					   LoggingHelper.CONSUMER_ADD_MESSAGE_FAILED_MSG, 
					   LoggingHelper.stack_trace(e));
		}
	    }
	}
	
	// non-selected messages add to their destinations
	int numUnselMessages = unselMessages.size();
	for( int ii=0; ii < numUnselMessages; ii++) {
	    MessageDesc msg = unselMessages.elementAt(ii);
	    long destid = msg.getDestinationId();
	    QueueDesc que = (QueueDesc)_destCache.
		getDestinationDesc(destid, false);
	    try{
		// Each queue failure is logged and does not stop the remaining messages.
		que.addMessage(msg);
	    } catch (Throwable e) {
		_orbFacade.log_message(LoggingHelper.QUEUE_ADD_MESSAGE_FAILED_ID, 
				       LoggingHelper.ERROR, 
				       LoggingHelper.QUEUE_ADD_MESSAGE_FAILED_MSG, 
				       LoggingHelper.stack_trace(e));
	    }
	}
    }

    /**
     * Local one-phase commit: acknowledgements are gathered first, then the sent messages are
     * routed, both are written in one store transaction, and in-memory delivery happens only after
     * that transaction committed.
     */
    public void commit( Messages msgs, SessionAckData[] ackedMsgs )
	throws JMSException
    {
	// JMS 1-phase commit
	// must be prepared on broker where message is located!
	    
	TxWork txWork = prepareAcks(null, ackedMsgs);
	prepareMessages( txWork, msgs );
	
	MessageList persMsgs = txWork.getPersMessages();

	ArrayList ackMessages = getDataBaseAcks(txWork);

	LongHolder heldTNum = new LongHolder();
	long nextT = _broker.getNextTransactionNumber();
	Transaction tx = _store.getTransaction();
	
	try {

	    byte[] persMsgBlob = null;
	    // Queue and topic connections use different store layouts; the topic insert takes the
	    // value Util left in heldTNum, while the queue insert takes the broker's current message
	    // number.
	    if(isQueueConnection()) {
		persMsgBlob = Util.createQMsgsAndAcks(persMsgs, ackMessages, heldTNum);
		_store.insertQMsgsAndAcks(tx, nextT, _broker.getCurrentMessageNumber(), persMsgBlob);
	    } else {
		persMsgBlob = Util.createTMsgsAndAcks (persMsgs, ackMessages, heldTNum);
		_store.insertTMsgsAndAcks(tx, nextT, heldTNum.value, persMsgBlob);
	    }
	    
	    tx.commit();

	} catch (Throwable e) {
	    // A rollback that succeeds is reported as TransactionRolledBackException; if the rollback
	    // itself fails, the original error is rethrown, wrapped when it is not a JMSException.
	    boolean rollbackCompleted = false;

	    try {
		tx.rollback();
		rollbackCompleted = true;
	    } catch (Throwable e1) { }

	    if ( rollbackCompleted ) {
		throw new TransactionRolledBackException(e.getMessage());
	    } else {
		throw e instanceof JMSException ? (JMSException)e :
		    new InternalJMSException(e);
	    }
	}

	commitWork(txWork);
    }

    
    /**
     * When any persistent queue acks exist they are returned and the topic acks are not consulted;
     * otherwise the per-consumer topic acks are returned.
     */
    private ArrayList getDataBaseAcks( TxWork work) throws JMSException
    {
	return work.getQAcksMessages().size() > 0 ? 
	    getDataBaseQueueAcks(work) :
	    getDataBaseTopicAcks(work);
    }

    /**
     * Returns an empty list, or a single-element list holding the acked queue message numbers.
     * Example: acks of messages 10 and 12 give [[10, 12]].
     */
    private ArrayList getDataBaseQueueAcks(TxWork tx) throws JMSException{
	MessageList persQAcks = tx.getQAcksMessages();
	ArrayList dataBaseAcks = new ArrayList(1);
	
	if (persQAcks != null) {
	    int numAcks = persQAcks.size();
	    if (numAcks > 0) {
		long[] msgNums = new long[numAcks];
		for (int i = 0; i < numAcks; i++) {
		    msgNums[i] = persQAcks.elementAt(i).getNumber();
		}
		dataBaseAcks.add(msgNums);
		return dataBaseAcks;
	    }
	}
	
	return dataBaseAcks;
    }
    
    /**
     * Returns one Util.AckWork per consumer number holding that consumer's acked message numbers.
     * Example: consumer 7 acking 3 and 4 and consumer 9 acking 3 give two entries.
     */
    private ArrayList getDataBaseTopicAcks(TxWork tx) throws JMSException{
	KeylongHashMap persTAcks = tx.getTAcksMessages();
	long[] consumerNums = persTAcks.keys();
	ArrayList dataBaseAcks = new ArrayList(consumerNums.length);
	    
	if (consumerNums.length > 0) {
	    for (int i = 0; i < consumerNums.length; i++) {
		ArrayList acks = (ArrayList) persTAcks.get(consumerNums[i]);
		long[] msgNums = new long[acks.size()];
		for (int j = 0; j < msgNums.length; j++) {
		    msgNums[j] = 
			((DeliveryDesc)acks.get(j)).getMessageNumber();
		}
		dataBaseAcks.add(new Util.AckWork(consumerNums[i], msgNums));
	    }
	    return dataBaseAcks;
	} else {
	    return dataBaseAcks;
	}
    }

    /**
     * Persists the prepared state of an XA transaction in one store transaction: the serialized
     * TxWork is stored under its number with the xid bytes, and its acks are written as ordinary
     * records so they already hold if the broker restarts.
     */
    private void prepareDataBaseTransaction(XidImpl xid, TxWork tx ) throws JMSException
    {
	Transaction sqlTx = _store.getTransaction();
	
	try {
	    // remove previous version
	    if (tx.isSaved()) {
		_store.removeMsgsAndAcks(sqlTx, tx.getNumber() );
	    } 

	    byte[] state = tx.save();
	    byte[] xid_hash = xid.toByteArray();

	    _store.prepareMsgsAndAcks(sqlTx, tx.getNumber(), xid_hash, state);

	    // An empty message list makes the Util blobs below carry acks only; the messages stay
	    // inside the prepared record until commit.
	    MessageList tmpPersMsg = new MessageList(0);
	    LongHolder tripleT = new LongHolder();

	    ArrayList dataBaseQAcks = getDataBaseQueueAcks(tx);
	    ArrayList dataBaseTAcks = getDataBaseTopicAcks(tx);

	    if(dataBaseQAcks.size() > 0) {
		long nextT = _broker.getNextTransactionNumber();
		byte[] qNormalData = Util.createQMsgsAndAcks(tmpPersMsg,
							     dataBaseQAcks,
							     tripleT);
		_store.insertQMsgsAndAcks(sqlTx, nextT, 
					  _broker.getCurrentMessageNumber(), 
					  qNormalData);
	    }
	    if(dataBaseTAcks.size() > 0) {
		long nextT = _broker.getNextTransactionNumber();
		byte[] tNormalData = Util.createTMsgsAndAcks(tmpPersMsg, 
							     dataBaseTAcks, 
							     tripleT);
		_store.insertTMsgsAndAcks(sqlTx, nextT, tripleT.value, tNormalData);
	    }

	    sqlTx.commit();

	} catch (Throwable e) {
	    boolean rollbackCompleted = false;
		    
	    try {
		sqlTx.rollback();
		rollbackCompleted = true;
	    } catch (Throwable e1) { }
	    
	    if ( rollbackCompleted ) {
		throw new TransactionRolledBackException(e.getMessage());
	    } else {
		throw e instanceof JMSException ? (JMSException)e :
		    new InternalJMSException(e);
	    }
	}
    }

    /**
     * Deletes the prepared record and writes the transaction's persistent messages as ordinary
     * queue and topic records, split by message kind, with no acks, all in one store transaction.
     */
    private void commitDataBaseTransaction(XidImpl xid, TxWork tx )
	throws JMSException
    {
	Transaction sqlTx = _store.getTransaction();

	try {
	    // remove persisted work
	    _store.removeMsgsAndAcks(sqlTx, tx.getNumber() );
	    	
	    MessageList persMsgs = tx.getPersMessages();
	    MessageList tmpAcks = new MessageList();
	    MessageList tmpMsgs = new MessageList();

	    int msgSize = persMsgs.size();
	    for(int jj=0;jj<msgSize; jj++)
		{
		    MessageDesc msg = persMsgs.elementAt(jj);
		    if ( msg.isQueueMessage() )
			tmpAcks.addElement(persMsgs.elementAt(jj));
		    else
			tmpMsgs.addElement(persMsgs.elementAt(jj));
		}

	    ArrayList consumers = new ArrayList(0);
	    long nextT = _broker.getNextTransactionNumber();
	    LongHolder tripleT = new LongHolder();
	    LongHolder tripleHn = new LongHolder();
	    // A kind with no messages produces no blob and no insert.
	    byte[] qNormalData = tmpAcks.size() == 0 ? 
		null :
		Util.createQMsgsAndAcks(tmpAcks, consumers, tripleT);
	    byte[] tNormalData = tmpMsgs.size() == 0 ? 
		null :
		Util.createTMsgsAndAcks(tmpMsgs, consumers, tripleHn);
	    
	    if(qNormalData != null) { // don't persist empty
		_store.insertQMsgsAndAcks(sqlTx, nextT, 
					  _broker.getCurrentMessageNumber(), 
					  qNormalData);
	    }
	    if(tNormalData != null) {
		_store.insertTMsgsAndAcks(sqlTx, nextT, tripleHn.value, tNormalData);
	    }
	    sqlTx.commit();
	} catch (Throwable e) {
	    try {
		sqlTx.rollback();
	    } catch (Throwable e1) { }
	    throw e instanceof JMSException ?
		(JMSException)e : new InternalJMSException(e);
	}
    }

    /**
     * Reverses prepareDataBaseTransaction inside one store transaction: deletes the prepared
     * record, re-inserts acked queue and topic messages the store no longer holds, and deletes the
     * topic ack rows written at prepare time.
     */
    private void rollbackDataBaseTransaction( XidImpl xid, TxWork tx )
	throws JMSException
    {
	Transaction sqlTx = _store.getTransaction();

	try {
	    // remove persisted work
	    _store.removeMsgsAndAcks(sqlTx, tx.getNumber() );

	    // add persistent acks
	    MessageList persAcks = tx.getQAcksMessages();
	    int acksNum = persAcks.size();
	    if ( acksNum > 0 ) {
		// The store is synced before the existence checks below, which read it.
		_store.syncQ( sqlTx );
		MessageList msgs = new MessageList( acksNum );
		
		for( int ii = 0; ii < acksNum; ii++ ) {
		    QueueMessageDesc msg = 
			(QueueMessageDesc) persAcks.elementAt(ii);
		    
		    // Only messages missing from the store are re-inserted, each marked as stored first.
		    if (!_store.queueMsgExists( sqlTx, msg)) {
			msg.setStored(true);
			msgs.addElement( msg );
		    }
		}
		_store.insertQueueMessages( sqlTx, msgs);
	    }
	    
	    Vector topicMsgs = tx.getTopicMessages();
	    int msgsNum = topicMsgs.size();
	    KeylongHashMap pTopicAcks = tx.getTAcksMessages();
	    long[] consumerNums = pTopicAcks.keys();
	    // Runs when there are topic messages or topic acks to undo; getTopicMessages gives each
	    // acked topic message once, even if several consumers acked it.
	    if ( topicMsgs.size() > 0 || pTopicAcks.size() > 0) {
		_store.syncT(sqlTx);
		// add topic messages not yet stored
		MessageList msgs = 
		    new MessageList(msgsNum);

		for( int ii = 0; ii < msgsNum; ii++ ) {
		    TopicMessageDesc msg = 
			(TopicMessageDesc)topicMsgs.elementAt(ii);
		    if (!_store.topicMsgExists( sqlTx, msg)) {
			msg.setStored(true);
			msgs.addElement( msg );
		    }
		}
		
		// remove acks
		for (int i = 0; i < consumerNums.length; i++) {
		    ArrayList acks = (ArrayList) pTopicAcks.get(consumerNums[i]);
		    
		    long[] msgNums = new long[acks.size()];
		    for (int j = 0; j < msgNums.length; j++) {
			msgNums[j] = 
			    ((DeliveryDesc)acks.get(j)).getMessageNumber();
		    }
		    
		    if (msgNums.length > 0) {
			_store.deleteTopicAcks( 
			    sqlTx, consumerNums[i], msgNums );
		    }
		}
		    
		if (msgs.size() > 0 ) {
		    _store.insertTopicMessages( sqlTx, msgs );
		}
	    }
	    sqlTx.commit();
	} catch (Throwable e) {
	    try {
		sqlTx.rollback();
	    } catch (Throwable e1) { }
	    throw e instanceof JMSException ?
		(JMSException)e : new InternalJMSException(e);
	}
    }

    //********************************************************************
    // JTA
    //********************************************************************

    public int get_timeout()
	throws JMSException
    {
	return _timeout;
    }

    /**
     * Rejects negative values; zero is accepted. The new value applies only to transactions first
     * seen by xa_end afterwards.
     */
    public boolean set_timeout(int seconds)
	throws JMSException
    {
	if ( seconds < 0) {
	    throw new JMSException("illegal timeout "+seconds);
	}
	
	_timeout = seconds;
	return true;
    }

    /**
     * Ends an XA branch: acks are folded into the xid's TxWork, which may already exist from an
     * earlier xa_end, and every delivery in it is marked as XA-held.
     */
    public void xa_end(otid_t oid, SessionAckData[] ackedMsgs)
	throws JMSException
    {
	XidImpl xid = new XidImpl(oid);
	TxWork tx = _broker.getTxWork(xid);
	
	// Only the first xa_end for an xid schedules its timeout. Example: a timeout of 30 seconds is
	// scheduled as 30000 milliseconds.
	if ( tx == null ) {
	    // set Timeout Scavenger for this transaction
	    _broker.getScheduler().add(_timeout*1000L, this, xid);
	}
	
	tx = prepareAcks(tx, ackedMsgs);
	DeliveryList ackedMsgList = tx._ackMsgs;
	
	int numMessages = ackedMsgList.size();
	for( int ii=0; ii < numMessages; ii++) {
	    DeliveryDesc dd = ackedMsgList.elementAt(ii);
	    dd.setXA();
	}

	_broker.putTxWork(xid, tx);
    }

    /**
     * Called by the timeout queue with the xid as payload; if the work is still pending, its
     * acknowledged deliveries are released and the TxWork is discarded.
     */
    public synchronized void timeout( Object payload)
    {
	XidImpl xid = (XidImpl)payload;
	TxWork tx = _broker.getTxWork(xid);
	
	if(tx == null) return; // already completed
	
	DeliveryList ackedMsgList = tx._ackMsgs;
	
	int numMessages = ackedMsgList.size();
	for( int ii=0; ii < numMessages; ii++) {
	    DeliveryDesc dd = ackedMsgList.elementAt(ii);
	    dd.clearXA();
	    ConsumerDesc cd = dd.getConsumerDesc();
	    // Queue messages of a consumer in state 3 go back to their queue; every other delivery
	    // goes back to its consumer.
	    if (dd.getMessageDesc().isQueueMessage() && cd.getState() == 3) {
		MessageList msgList = new MessageList(1);
		msgList.addElement(dd.getMessageDesc());
		QueueDesc que = (QueueDesc)cd.getDestination();
		try {
		    que.add( msgList );
		} catch (JMSException e) {
		    e.printStackTrace();
		}
	    } else {
		try {
		    cd.addMessage( dd, null );
		} catch (JMSException e) {
		    e.printStackTrace();
		}
	    }
	}
	
	_broker.removeTxWork((XidImpl) payload);
    }

    
    /**
     * Discards any TxWork and timer left by xa_end for this xid, then commits the given messages
     * and acks in one step through commit.
     */
    public synchronized void one_phase(otid_t oid, Messages msgs, SessionAckData[] ackedMsgs)
	throws JMSException
    {
	XidImpl xid = new XidImpl(oid);
	
	_broker.removeTxWork(xid);
	_broker.getScheduler().remove(this, xid);
	commit(msgs, ackedMsgs);
    }
    
    /**
     * Routes the messages into the xid's TxWork and persists it; when persistent_work is set, a
     * TxWork from xa_end must exist and its timer is cancelled first.
     */
    public synchronized void xa_prepare(otid_t oid, Messages msgs, boolean persistent_work)
	throws JMSException
    {
	XidImpl xid = new XidImpl(oid);

	if (persistent_work) {
	    _broker.getScheduler().remove(this, xid);
	}
	
	TxWork tx = _broker.getTxWork(xid);
	
	// Without a TxWork the timeout has already run and released the acks, so the branch cannot be
	// prepared.
	if ( persistent_work && tx == null ) {
	    throw new JMSException("transaction has timed out");
	}

	if ( tx == null ) {
	    tx = new TxWork(_broker);
	}

	prepareMessages(tx, msgs);
	
	try {
	    prepareDataBaseTransaction(xid, tx);
	} catch ( JMSException e ) {
	    // Any persistence failure is reported as a rolled-back transaction.
	    throw new TransactionRolledBackException(e.getMessage());
	}
	
	_broker.putTxWork(xid, tx);
    }

    /**
     * Commits a prepared branch: store first, then in-memory delivery, then the TxWork is
     * forgotten and counted; an unknown xid returns quietly, so a repeated commit does nothing.
     */
    public void xa_commit(otid_t oid)
	throws JMSException
    {
	XidImpl xid = new XidImpl(oid);
	TxWork tx = _broker.getTxWork(xid);
	
	if ( tx == null ) {
	    return;  // this work has already been completed
	}
	
	// A TxWork recreated from the store has only its number until load rebuilds it from the saved
	// record.
	if (!tx.isLoaded()) {
	    tx.load(_broker);
	}

	commitDataBaseTransaction( xid, tx);

	commitWork(tx);

	// removes from memory
	_broker.removeTxWork(xid);
	_broker.incCommittedTransactions(1);
    }
    
    /**
     * Undoes a prepared branch in the store, then returns its work in memory: non-persistent acked
     * deliveries, persistent queue acks and persistent topic acks, each flagged as redelivered.
     */
    public synchronized void xa_rollback(otid_t oid)
	throws JMSException
    {
	/******************************************
	 * Roll back is a union of :
	 *   1. commit of previous work
	 *   2. acks to be removed if persistent
	 *******************************************/

	XidImpl xid = new XidImpl(oid);
	TxWork tx = _broker.getTxWork(xid);

	if ( tx == null ) {
	    return;  // this work has already been completed
	}
	
	if (!tx.isLoaded()) {
	    tx.load(_broker);
	}
    
	rollbackDataBaseTransaction( xid, tx );

	// add nonpersistent messages back
	int countNonPers = 0;
	int countPersQAcks = 0;
	int countPersTAcks = 0;


	DeliveryList ackedMsgList = tx.getAckMessages();

	int ackNum = ackedMsgList.size();
	for (int i = 0; i < ackNum; i++) {
	    DeliveryDesc dd = ackedMsgList.elementAt(i);
	    // Non-persistent acks are handled here; persistent ones are handled by the two loops
	    // below.
	    if(!dd.isPersistent()) {
		dd.getMessage().setJMSRedelivered(true);
		dd.clearXA();
		ConsumerDesc cd = dd.getConsumerDesc();
		if (dd.getMessageDesc().isQueueMessage() && cd.getState() == 3) {
		    MessageList msgList = new MessageList(1);
		    msgList.addElement(dd.getMessageDesc());
		    QueueDesc que = (QueueDesc)cd.getDestination();
		    try {
			que.add( msgList );
		    } catch (JMSException e) {
			e.printStackTrace();
		    }
		} else {
		    try {
			cd.addMessage( dd, null );
		    } catch (JMSException e) {
			_orbFacade.log_message(LoggingHelper.CONSUMER_ADD_MESSAGE_FAILED_ID, 
					       LoggingHelper.ERROR, 
					       LoggingHelper.CONSUMER_ADD_MESSAGE_FAILED_MSG, 
					       LoggingHelper.stack_trace(e));

		    }
		}
	    }
	}
    
	MessageList list = tx.getQAcksMessages();
	int nqAcks = list.size();
	countPersQAcks += nqAcks;
	for (int i = 0; i < nqAcks; i++) {
	    MessageDesc md = list.elementAt(i);
	    long destid = md.getDestinationId();
	    DestinationDesc dd = _destCache.getDestinationDesc(destid, true);
	    md.getMessage().setJMSRedelivered(true);
	    // Persistent queue acks re-enter through their destination, which routes them again as if
	    // newly sent, with no store sync.
	    dd.handleMessage(md, null, false, null);
	}
    
	// add back unprocessed topic messages
	KeylongHashMap tacks = tx.getTAcksMessages();
	long[] ids = tacks.keys();
	
	ArrayList tmpArray;
	for (int k = 0; k < ids.length; k++) {
	    tmpArray = (ArrayList)tacks.get(ids[k]);
	    
	    int nmessages = tmpArray.size();
	    countPersTAcks += nmessages;
	    
	    for( int ii=0; ii < nmessages; ii++) {
		DeliveryDesc dd = (DeliveryDesc)tmpArray.get(ii);
		dd.clearXA();
		try {
		    dd.getMessage().setJMSRedelivered(true);
		    dd.getConsumerDesc().addMessage(dd, null);
		} catch (Throwable e) {
		    _orbFacade.log_message(LoggingHelper.CONSUMER_ADD_MESSAGE_FAILED_ID, 
					   LoggingHelper.ERROR, 
					   LoggingHelper.CONSUMER_ADD_MESSAGE_FAILED_MSG, 
					   LoggingHelper.stack_trace(e));
		}
	    }
	}	
	_broker.removeTxWork(xid);
	_broker.incRolledBackTransactions(1);
    }

    /**
     * Drops the branch from memory and deletes its prepared record; store errors are swallowed
     * after a rollback attempt.
     */
    public void xa_forget(otid_t oid)
	throws JMSException
    {
	XidImpl xid = new XidImpl(oid);
	TxWork tx = _broker.getTxWork(xid);
	
	if ( tx != null ) {
	    _broker.removeTxWork(xid);
	    
	    // remove from persistent store
	    Transaction sqltx = _store.getTransaction();
	    try {
		_store.removeMsgsAndAcks(sqltx, tx.getNumber());
		sqltx.commit();
	    } catch (Throwable e) {
		// ignored
		try {
		    sqltx.rollback();
		} catch (Throwable e1) { }
	    }
	}
    }
    
    /**
     * Returns the xids the broker reports from recover.
     */
    public otid_t[] xa_recover()
	throws JMSException
    {
	return _broker.recover();
    }
	
    //********************************************************************
    // Send and deliver messages
    //********************************************************************

    public void send(byte[] data)
	throws JMSException
    {
	send(data, null, true);
    }
    
    /**
     * Decodes the next message at the stream cursor, gives it a new broker-wide message number and
     * builds a descriptor over the shared buffer from the message's start; the span adds 4 bytes
     * to the message size, as in the size-plus-4 framing of bulkReceive and getMessages.
     */
    MessageDesc send(InputStream is, DeliveryList deliver, boolean syncStore)
	throws JMSException
    {
	int startCursor = is.getCursor();
	Message msg = Message.getMessage(getORB(), is);
	DestinationDesc dd = null;
	long destid = msg.getDestinationId();
	
	dd = _destCache.getDestinationDesc(destid, true );
	
	byte flags = msg.getFlags();
	boolean persistent = Message.isPersistent(flags);
	boolean queueMessage = Message.isQueue(flags);
	int priority = msg.getJMSPriority();
	long expiry = msg.getJMSExpiration();
	
	long msgnum = _broker.getNextMessageNumber();
	msg.setMessageNumber(msgnum);
	
	MessageDesc md =
	    MessageDesc.createMessageDesc(getORB(), queueMessage,
					  msgnum, priority, expiry,
					  destid, persistent,
					  is.getBuffer(), startCursor,
					  msg.size()+4);
	
	
	// The descriptor is initialized with this connection and the destination before the
	// destination handles it.
	md.initializeSend(this, dd, msg);
	dd.handleMessage(md, deliver, syncStore, _store );
	
	return md;
    }
    
    // Deliver a marshalled message
    MessageDesc send(byte[] data, DeliveryList deliver, boolean syncStore)
	throws JMSException
    {
	// The counters are changed under this connection's lock because scavenge and getWork adjust
	// them under the same lock.
	synchronized(this) {
	    ++_numRcvdMsgs;
	    _numRcvdMsgsBytes += data.length;
	}

	Message msg = Message.getMessage(getORB(), data);
	DestinationDesc dd = null;
	long destid = msg.getDestinationId();

	// The second argument to the cache lookup is true here, as in the other lookups that require
	// the destination to exist.
	dd = _destCache.getDestinationDesc(destid, true );
	
	byte flags = msg.getFlags();
	boolean persistent = Message.isPersistent(flags);
	boolean queueMessage = Message.isQueue(flags);
	int priority = msg.getJMSPriority();
	long expiry = msg.getJMSExpiration();
	
	long msgnum = _broker.getNextMessageNumber();
	msg.setMessageNumber(msgnum);
	
	MessageDesc md = 
	    MessageDesc.createMessageDesc(getORB(),
					  queueMessage,
					  msgnum, priority, expiry,
					  destid, persistent, data, 0, 
					  data.length);
	
	
	md.initializeSend(this, dd, msg);
	dd.handleMessage(md, deliver, syncStore, _store );
	
	return md;
    }
    
    /**
     * Counts the whole batch at once, then decodes its messages one after another from the shared
     * stream; only the first send syncs the store.
     */
    public void bulkSend(Messages msgs)
	throws JMSException
    {
	if (msgs.numMsgs > 0) {
	    synchronized(this) {
		_numRcvdMsgs += msgs.numMsgs;
		_numRcvdMsgsBytes += msgs.data.length;
	    }
	    InputStream is = new InputStream(msgs.data);
	    send(is, null, true);
	    
	    for (int ii = 1; ii < msgs.numMsgs; ii++) {
		send(is, null, false);
	    }
	}
    }
    
    //********************************************************************
    // Registration and selection
    //********************************************************************

    private synchronized ConsumerDesc getConsumer(long consid)
	throws JMSException
    {
	ConsumerDesc consumer =
	    (ConsumerDesc) _consumers.get(new Long(consid));
	
	if (consumer == null) {
	    throw new com.gallerel.jms.core.InternalJMSException("unknown consumer: "+
						     consid);
	}

	return consumer;
    }

    /**
     * Waits up to tmout for the consumer's next message and returns its bytes, or null when none
     * arrived.
     */
    public byte[] receive(long consid, long tmout)
	throws JMSException
    {
	ConsumerDesc consumer = getConsumer(consid);
	DeliveryDesc msg = consumer.getMessage(tmout);
	return msg == null ? null : msg.getMessage().getBytes();
    }

    /**
     * Packs up to numMsg messages (bounded by size) into one blob where each message is a 4-byte
     * length followed by its bytes. Example: messages of 100 and 50 bytes give a 158-byte blob
     * with lengths at offsets 0 and 104.
     */
    public Messages bulkReceive(long consid, int numMsg, int size, long tmout, IntHolder status)
	throws JMSException
    {
	ConsumerDesc consumer = getConsumer(consid);
	DeliveryList msgs = consumer.getMessages(tmout, numMsg, size, status, null);
	Messages result = new Messages();
	result.numMsgs = msgs.size();
	int totalSize = 0;
	int cursor = 0;
	
	for( int ii = 0; ii < result.numMsgs; ii++) {
	    totalSize += msgs.elementAt(ii).getMessage().size() + 4;
	}
	
	byte[] data = new byte[ totalSize ];
	for ( int ii = 0; ii < result.numMsgs; ii++) {
	    Message msg = msgs.elementAt(ii).getMessage();
	    // The body is copied to cursor + 4 and the length word is written at cursor.
	    msg.getBytes(data, cursor + 4);
	    OutputStream.write_long(data, msg.size(), cursor);
	    cursor += msg.size() + 4;
	}
	result.data = data;

	return result;
    }

    public void acknowledge(long consid, long msgnum)
	throws JMSException
    {
	bulkAcknowledge(consid, null, new long [] { msgnum });
    }

    public void bulkAcknowledge(long consid, long[] msgnums)
	throws JMSException
    {
	bulkAcknowledge(consid, null, msgnums);
    }

    /**
     * Acknowledgements for an unknown or already removed consumer are silently ignored; when
     * deliveredMessages is given, the acknowledged deliveries are collected into it for
     * prepareAcks.
     */
    public void bulkAcknowledge(long consid, DeliveryList deliveredMessages, long[] msgnums)
	throws JMSException
    {

	ConsumerDesc consumer = null;
	synchronized (this) {
	    consumer = (ConsumerDesc) 
		_consumers.get(new Long(consid));
	    if (consumer == null) {
		return;
	    }
	}
	consumer.handleAcknowledgements(_store, deliveredMessages, msgnums);
    }

    public void bulkAcknowledgeSession(SessionAckData[] ackedMsgs)
	throws JMSException
    {
	bulkAcknowledgeSession(ackedMsgs, null);
    }

    /**
     * Applies each session entry's ack list to its consumer, sharing one collecting list across
     * all entries.
     */
    void bulkAcknowledgeSession(SessionAckData[] ackedMsgs, DeliveryList deliveredMessages)
	throws JMSException
    {
	long consid;
	long[] msgnums;
	
	for(int ii=0;ii<ackedMsgs.length;ii++)
	    {
		msgnums = ackedMsgs[ii].acks;
		consid = ackedMsgs[ii].consumer;
		bulkAcknowledge(consid, deliveredMessages, msgnums);
	    }
    }

    /**
     * Always true; used only as a remote liveness ping.
     */
    public boolean isAlive()
    {
	return true;
    }

    //********************************************************************
    // Registration and selection
    //********************************************************************

    public long getConsumerNumber()
	throws JMSException
    {
	return _broker.getNextConsumerNumber();
    }
    
    /**
     * Registers a consumer for the named destination; an empty durable name means a non-durable
     * consumer. Reconnecting to an existing durable subscription reuses it and is refused while
     * its consumer is still connected and alive.
     */
    public long registerConsumer(String destinationName,
				 String durableName,
				 String selector,
				 boolean noLocal,
				 boolean ackModeIsAuto,
				 long receiverNumber)
	throws JMSException
    {
	boolean connectingDurable = false;
	if (durableName.equals("")) {
	    durableName = null;
	}
	
	//get destination 
	long destId = getDestinationNum(destinationName);
	DestinationDesc d = 
	    _destCache.getDestinationDesc(destId, true);
	DestinationProperties destProps = d.getDestinationProperties();
	if(durableName != null) {
	    if (destProps.durableConsumersAllowed()) {
		connectingDurable = _durableSubscribers.liveSubscriber(_clientId, durableName);
		if (connectingDurable) {
		    ConsumerDesc aconsumer = 
			_durableSubscribers.getDurableConsumer(_clientId, durableName);
		    if (aconsumer.isConnected() && aconsumer.isAlive()) {
			throw new InternalJMSException(
				       "durable subscriber is already connected");
		    }
		} else {
		    // The consumer limit is checked on the path that creates a new durable subscription,
		    // and not when the limit is Integer.MAX_VALUE. Example: a limit of 2 with 2 consumers
		    // is refused.
		    if ( (destProps.getMaxConsumer() != java.lang.Integer.MAX_VALUE) && (d.countConsumers() >= destProps.getMaxConsumer()) ) {
			throw new JMSException("maximum consumer count exceeded: " +  d.countConsumers());
		    }
		}
	    } else {
		throw new JMSException("durable subscribers not allowed");
	    }
	}
	
	ConsumerDesc consumer =
	    getConsumer(durableName, d, noLocal,
			selector, ackModeIsAuto, 
			receiverNumber);
	consumer.setHandler(this);
	long recvId = consumer.getNumber();
	
	// The consumer is put in the map before it is attached to the destination, so a message
	// arriving right after addConsumer already finds it in this connection.
	synchronized (this) {
	    _consumers.put(new Long(recvId), consumer);
	}
	
	consumer.setMessageListener(this);
	consumer.setAsync(_defaultMode == Mode.SERVER_PUSH);
	// if durable subscription exists, no need to add consumer
	if (!connectingDurable) {
	    d.addConsumer(consumer);
	}
	return recvId;
    }

    /**
     * Null or empty means no selector and yields null; a parse error becomes
     * InvalidSelectorException with the parser's message.
     */
    static ASTNode getParsedSelector(String selector)
	throws JMSException
    {
	if (selector == null || selector.length() == 0) {
	    return null;
	}

	try {
	    return SelectorParser.parse(selector);

	} catch (SelectorException e2) {
	    throw new InvalidSelectorException("bad selector - "+
					       e2.getMessage());
	}
    }

    /**
     * Builds a plain ConsumerDesc, or asks the durable subscriber cache for a durable one under
     * the broker lock; a receiver number of 0 makes a fresh number be allocated.
     */
    private ConsumerDesc getConsumer(
				     String durableName,
				     DestinationDesc d,
				     boolean noLocal,
				     String selector,
				     boolean ackModeIsAuto,
				     long receiverNum)
	throws JMSException
    {
	ConsumerDesc consumer;
	long recvId = receiverNum;
        if (receiverNum == 0) {
            recvId = getConsumerNumber();
        }
	if (durableName == null) {
	    consumer = 
		new ConsumerDesc(recvId,  _clientId,
				 noLocal, getParsedSelector(selector),
				 selector,  d,
				 ackModeIsAuto,
				 false);
	} else {
	    synchronized(_broker) {
		consumer = _durableSubscribers.newDurableConsumer(recvId, _clientId,
								  durableName, d,
								  noLocal, selector,
								  ackModeIsAuto,
								  false);
	    }
	}

	return consumer;
    }

    public void deregisterConsumer(long consumerId)
	throws JMSException
    {
	ConsumerDesc consumer = getConsumer(consumerId);
	deregisterConsumer( consumer );
    }

    /**
     * A non-durable consumer is detached from its destination and destroyed, locking the
     * destination before this connection; a durable one leaves the map but keeps its subscription
     * in the durable cache.
     */
    private void deregisterConsumer( ConsumerDesc consumer )
	throws JMSException
    {
	if (!consumer.isDurable() ) {
	    synchronized(consumer.getDestination()) {
		synchronized (this) {
		    // remove consumer from destination map
		    DestinationDesc d = consumer.getDestination();
		    d.removeConsumer(consumer);
		    _consumers.remove(new Long(consumer.getNumber()));
		    consumer.destroy();
		}
	    }
	} else {
	    synchronized (this) {
		_consumers.remove(new Long(consumer.getNumber()));
	    }
	    consumer.closeDurableConsumer(); // don't remove from durable map
	}
    }

    public void startConsumer(long consumerId)
	throws JMSException
    {
	ConsumerDesc cd = getConsumer(consumerId);

	// A start that returns true triggers a scavenge so waiting messages are pushed.
	if ( cd.start() ) {
	    scavenge();
	}
    }
    
    public void setConsumerMode(long consumerId, Mode mode)
	throws JMSException
    {
	ConsumerDesc cd = getConsumer(consumerId);
	// Mode value 1 is server push, so it makes the consumer asynchronous; any other value makes it
	// pull.
	cd.setAsync(mode.value() == 1); // server push
    }

    /**
     * Returns a remote iterator over a queue's messages; a topic fails the QueueDesc cast and is
     * reported as unsupported. The selector is parsed only to validate it and is passed on as
     * text.
     */
    public MessageIterator getIterator(String destName, String selector)
	throws JMSException
    {
	QueueDesc dd = null;

	try {
	    long destid = getDestinationNum(destName);
	    dd = (QueueDesc) _destCache.getDestinationDesc(destid, true );
	} catch ( ClassCastException e) {
	    throw new InternalJMSException("iterator only supported for queues");
	}

	// validate selector
	getParsedSelector(selector);
	
	return (new MessageIteratorImpl(_orbFacade,
					dd,
					selector)).activate();

    }

    /**
     * Removes the durable subscription, then removes its consumer number from every connection.
     */
    public void unsubscribe(String durableName) throws JMSException
    {
	long receiverNum = 
	    _durableSubscribers.removeDurableSubscriber(_clientId, durableName);

	// remove from all remote connections
	ArrayList connections = new ArrayList();
	// The ring is copied under the broker lock and walked afterwards, so no connection's lock is
	// taken while the broker lock is held.
	synchronized (_broker) {
	    RemoteConnectionImpl sentinal = _broker.getConnections();
	    RemoteConnectionImpl t = sentinal.next();
	    while (t != sentinal) {
		connections.add(t);
		t = t.next();
	    }
	}
	for (int ii = 0; ii < connections.size(); ii++) {
	    ((RemoteConnectionImpl) connections.get(ii)).removeConsumer(receiverNum);
	}
    }

    /**
     * Destroys a consumer without detaching it from its destination; a missing number is ignored.
     */
    public synchronized void removeConsumer( long consumerId) throws JMSException
    {
	ConsumerDesc cd = 
	    (ConsumerDesc)_consumers.get(new Long(consumerId));
	if (cd != null) {
	    _consumers.remove(new Long(consumerId));
	    cd.destroy();
	}
    }

    //********************************************************************
    // Temporary destinations
    //********************************************************************

    private static String getNameSuffix(long number)
    {
	return com.gallerel.jms.util.StringUtil.pad(Long.toHexString(number).toUpperCase(), 16, '0', false);
    }

    /**
     * Creates a queue named "TEMP.QUEUE." plus a suffix from a fresh destination number, records
     * it for close and publishes it in the cache.
     */
    private String createTemporaryQueue()
	throws JMSException
    {
	long destNum = _broker.getNextDestinationNumber();
	String queueName = "TEMP.QUEUE." + getNameSuffix(destNum);
	QueueDesc d =
	    new QueueDesc(queueName, destNum, true, null);
	_tempDestinations.put(queueName, d);
	_destCache.addDestination(d);

	return queueName;
    }

    /**
     * Drops the queue from the shared cache; the name stays in _tempDestinations.
     */
    private void deleteTemporaryQueue(DestinationDesc dd)
	throws JMSException
    {
	QueueDesc q = (QueueDesc) dd; 
	_destCache.removeDestination(q);
    }

    /**
     * Same as createTemporaryQueue, for a topic named "TEMP.TOPIC." plus the suffix.
     */
    private String createTemporaryTopic()
	throws JMSException
    {
	long destNum = _broker.getNextDestinationNumber();
	String topicName = "TEMP.TOPIC." + getNameSuffix(destNum);
	TopicDesc t =
	    new TopicDesc(topicName, destNum, true, null);
	_tempDestinations.put(topicName, t);
	_destCache.addDestination(t);

	return topicName;
    }

    private void deleteTemporaryTopic(DestinationDesc dd)
	throws JMSException
    {
	TopicDesc t = (TopicDesc) dd;
	_destCache.removeDestination(t);
    }
    //***************************************************************************
    // Dynamic dispatch API
    //***************************************************************************
    public void onMessage( MessageDesc msg )
	throws JMSException
    {
	// force receive of message
	scavenge();
    }

    /**
     * A push is due once the received count reaches the batch size, the received bytes exceed
     * MAX_MSGS_BYTES, or the push deadline has passed. Example: with a batch size of 10, the tenth
     * received message makes it true.
     */
    public boolean hasTimedOut()
    {   
	return  _numRcvdMsgs >= _pushSize  || 
	        _numRcvdMsgsBytes > MAX_MSGS_BYTES ||
	        _nextPushMillis < System.currentTimeMillis();
    }
    
    /**
     * It is possible that a Working thread is created, but unused.  In order
     * to reduce the number of "unused" WorkingThread, scavenge() synchronizes
     * on this connection.  Allthough we should allow for at least one unused WorkingThread.
     */  
    public boolean scavenge()
    {
	try {
	    LongHolder numberOfBytes = new LongHolder(0);
	    DeliveryList dlvrList = null;
	    
	    /*
	     * Something has happened.  Check all consumers,
	     * and start a worker thread if any of them has any
	     * work waiting.
	     */
	    synchronized (this) {
		// A closed connection dispatches nothing.
		if (_status == CLOSED) return false;
		
		java.util.Iterator iter = _consumers.values().iterator();
		boolean pushed = false;
		while (iter.hasNext()) {
		    ConsumerDesc cd = (ConsumerDesc) iter.next();
		    // A consumer that already has a worker is skipped; that worker fetches further
		    // messages itself through getWork.
		    if (!cd.hasWorker()) {
			// getAllMessages adds the byte size of what it returns to numberOfBytes, which is
			// reset after each dispatch so every consumer's bytes are subtracted separately.
			dlvrList = cd.getAllMessages(null, numberOfBytes);
			if (dlvrList == null || dlvrList.size() == 0) {
			    continue;
			}
			
			/*
			 * Use a separate thread.  This allows the server to
			 * use 2 or more threads to service the consumers.
			 */
			WorkerThread worker = _threadPool.getThread(true);
			// remove the number of delivered messages from
			// the size of the queue of undelivered messages 
			
			_numRcvdMsgs -= dlvrList.size();
	                _numRcvdMsgsBytes -= numberOfBytes.value;

			// The worker is bound to the consumer before the work is assigned, because
			// ServerPushWork's constructor reads the consumer's worker.
			cd.setWorker(worker);
			worker.assignWork(new ServerPushWork(dlvrList, 1));
	                numberOfBytes.value = 0;
			pushed = true;
		    }
		}
		
		// The push deadline moves only when at least one batch was dispatched; any exception is
		// printed and the method returns false regardless.
		if (pushed)
		    _nextPushMillis = System.currentTimeMillis() + _pushDelay;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	
	//unused
	return false;
    }

    /**
     * Called by a running ServerPushWork for its next batch; returns the number of consumers the
     * new batch may cover, and 0 tells the worker to stop.
     */
    public synchronized int getWork(ServerPushWork w, ConsumerDesc cd) 
    {
	// On a closed connection the consumer's worker is released so nothing stays bound to it.
	if (_status == CLOSED) {
	    if (cd != null) {
		cd.setWorker(null);
	    }
	    return 0;
	}
	
	LongHolder maxSize = new LongHolder(0);
	if (cd != null) {
	    /*
	     * This work was dispatched to a consumer.  Process all the
	     * work for that consumer, then set that consumer's worker to null.
	     */
	    DeliveryList dlvrList = cd.getAllMessages(null, maxSize);
	    // With nothing left the consumer's worker is cleared, letting the next scavenge start a
	    // new one.
	    if (dlvrList == null || dlvrList.size() == 0) {
		cd.setWorker(null);
		return 0;
	    } else {
		_numRcvdMsgs -= dlvrList.size();
		_numRcvdMsgsBytes -= maxSize.value;

		w.setDeliveries(dlvrList);
		return 1;
	    }
	} else {
	    /*
	     * This work was dispatched to a general worker.  Process all
	     * awaiting messages for all consumers which belong to this
	     * remote Connection thread.
	     */
	    DeliveryList dlvrList = null;
	    // A general worker gathers the messages of all consumers into one list, appending each
	    // consumer's messages in turn.
	    java.util.Iterator iter = _consumers.values().iterator();
	    while (iter.hasNext()) {
		ConsumerDesc tmpCd = (ConsumerDesc) iter.next();
		dlvrList = tmpCd.getAllMessages(dlvrList, maxSize);
	    }
	    
	    if ( dlvrList == null || dlvrList.size() == 0 ) {
		return 0;
	    }
	    
	    // Everything pending was taken, so the counters are reset and the deadline moved instead
	    // of subtracting.
	    _numRcvdMsgs = 0;
	    _numRcvdMsgsBytes = 0;
	    _nextPushMillis = System.currentTimeMillis() + _pushDelay;

	    w.setDeliveries( dlvrList );
	    return _consumers.size();
	}
    }

    /**
     * Pings the client; if the call fails the connection closes itself. Returns false for the
     * sentinel, which has no client.
     */
    public boolean clientAlive()
    {
	boolean stillAlive = false;
	//return false when client is not living
	if ( _msgClient != null ) {
	    try {
		_msgClient.isAlive();
		stillAlive = true;
	    } catch ( Throwable t1 ) {
		try {
		    close();   // go away
		} catch ( Throwable t2) {
		    // no op
		}
	    }
	}
	return stillAlive;
    }
    
    // Work embedded in RemoteConnectionImpl
    class ServerPushWork implements WorkerThread.Work
    {
	DeliveryList _deliveries;
	int _numConsumers;
	int _offset = 0;
	ConsumerDesc _consumer = null;
	WorkerThread _thrd = null; // originating thread
	
	/**
	 * The delivery list must be non-empty; the consumer comes from the first delivery and _thrd
	 * records the worker scavenge bound to it just before.
	 */
	ServerPushWork(DeliveryList deliveries, int numConsumers) 
	{
	    _deliveries = deliveries;
	    _numConsumers = numConsumers;
	    _consumer = _deliveries.elementAt(0).getConsumerDesc();
	    _thrd = _consumer.getWorker();
	}

	public void setDeliveries(DeliveryList deliveries)
	{
	    _deliveries = deliveries;
	    _offset = 0;
	}

	public void run()
	{
	    try {
		while (true) {
		    // Delivery goes on while the connection is not closed and undelivered entries remain;
		    // getMessages advances _offset each pass.
		    if (_status != CLOSED && _offset < _deliveries.size()) {
			deliver(); // handles EXCEPTION_LISTENER
			continue;
		    }
		    _numConsumers = getWork(this, _consumer);
		    if ( _numConsumers == 0) break;
		}
	    } catch (Throwable e){
		// After a failure the consumer's worker is cleared only if it is still this job's thread,
		// so a worker started later is not released.
		synchronized (RemoteConnectionImpl.this) {
		    if (_consumer != null &&
			_consumer.getWorker() == _thrd ) {
			_consumer.setWorker( null );
		    }
		}
	    } finally {
		if (_consumer == null) {
		    _workerThread = null;
		}
	    }
	    _thrd = null;
	}

	/**
	 * Sends the next batch; errors from the client's ORB are discarded, and other failures are
	 * logged and trigger a liveness check that may close the connection. getMessages has already
	 * moved _offset, so a failed batch is not resent.
	 */
	public void deliver()
	{
	    try{
		_msgClient.receiveEnvelope(getMessages());
	    }catch(SystemException e){
		// In this case we failed to contact the Clients
		// ORB.  Discard the request.
	    }catch(Throwable e){
		onException(e);
	    }
	}
	
	public void onException(Throwable e)
	{
		_orbFacade.log_message(LoggingHelper.ON_EXCEPTION_FIRED_ID,
				       LoggingHelper.ERROR,
				       LoggingHelper.ON_EXCEPTION_FIRED_MSG,
				       LoggingHelper.stack_trace(e));
	    clientAlive();
	}

	/**
	 * Takes up to _numConsumers * _pushSize deliveries from _offset and groups each run of
	 * consecutive deliveries for the same consumer into one envelope member whose blob is
	 * size-prefixed messages. Example: batch size 5, 2 consumers and 14 remaining deliveries take
	 * 10.
	 */
	private EnvelopMember[] getMessages() 
	    throws JMSException
	{
	    int lastIndex;
	    if ( _deliveries.size() - _offset > _numConsumers * _pushSize) {
		lastIndex = _offset + _numConsumers * _pushSize;
	    } else {
		lastIndex = _deliveries.size(); // end
	    }

	    ArrayList messages = null;
	    
	    int curCursor = 0;

	    int startIndex = _offset;
	    
	    int ii = startIndex;
	    int consBatchInd = 0;
	    boolean firstTime = true;
	    int nbytes = 0;
	    // At most one member per consumer the batch may cover, as returned by getWork or given to
	    // the constructor.
	    EnvelopMember mebmers[] = new EnvelopMember[_numConsumers];
	    
	    DeliveryDesc dlvr = _deliveries.elementAt(ii);
	    long consid = dlvr.getConsumerDesc().getNumber();
	    messages = new ArrayList();
	    messages.add(dlvr.getMessage());
	    nbytes = dlvr.getMessage().size() + 4;
	    ++ii;
	    
	    for (; ii < lastIndex; ii++ ) {
		dlvr = _deliveries.elementAt(ii);
		
		// A change of consumer number closes the current member and starts a new run with this
		// delivery's size.
		if ( consid != dlvr.getConsumerDesc().getNumber() ) {
		    mebmers[consBatchInd] = new EnvelopMember();
		    mebmers[consBatchInd].consumerNum = consid;
		    Messages msgs = new Messages();
		    msgs.numMsgs = messages.size();
		    byte[] data = new byte[nbytes];
		    int offStart = 0;
		    for (int jj = 0; jj < msgs.numMsgs; jj++ ) {
			Message msg = (Message)messages.get(jj);
			OutputStream.write_long(data, msg.size(), offStart);
			// getBytes returns the offset just past the copied body, where the next length word
			// goes.
			offStart = msg.getBytes(data, offStart + 4);
		    }
		    msgs.data = data;
		    mebmers[consBatchInd].msgs = msgs;
		    ++consBatchInd;
		    messages.clear();
		    consid = dlvr.getConsumerDesc().getNumber();
		    curCursor = 0;
		    nbytes = dlvr.getMessage().size() + 4;
		} else {
		    nbytes += dlvr.getMessage().size() + 4;
		}
		messages.add( dlvr.getMessage() );
	    }
	    
	    // The last run is closed after the loop, so every batch has at least one member.
	    mebmers[consBatchInd] = new EnvelopMember();
	    mebmers[consBatchInd].consumerNum = consid;
	    Messages msgs = new Messages();
	    msgs.numMsgs = messages.size();
	    byte[] data = new byte[nbytes];
	    int offStart = 0;

	    for ( int jj = 0; jj < msgs.numMsgs; jj++ ) {
		Message msg = (Message)messages.get(jj);
		OutputStream.write_long(data, msg.size(), offStart);
		offStart = msg.getBytes(data, offStart + 4);
	    }
    
	    msgs.data = data;
	    mebmers[consBatchInd].msgs = msgs;
	    ++consBatchInd;

	    // The array is cut to the members actually filled. Example: 3 slots with 2 runs give a
	    // 2-element array.
	    if ( consBatchInd <= _numConsumers) {
		if ( consBatchInd < _numConsumers) {
		    EnvelopMember[] result = mebmers;
		    mebmers = new EnvelopMember[consBatchInd];
		    System.arraycopy(result, 0, mebmers, 0, consBatchInd);
		}
	    } 

	    _offset = lastIndex;

	    return mebmers;
	}
    }

    /**
     * Work of one transaction: deliveries created by sent messages, acknowledged deliveries,
     * persistent and unselected messages, persistent queue acks, and persistent topic acks grouped
     * by consumer number. save and load move it to and from the store's prepared record.
     */
    static final class TxWork {
	private long _txNumber;
	private DeliveryList _newMsgs;
	private DeliveryList _ackMsgs;
	private MessageList _persMsgs;
	private MessageList _unselMsgs;

	private MessageList _persQAcks;
	private KeylongHashMap _persTAcks;
	
	private Vector _topicMsgs;

	private boolean _loaded;
	private boolean _saved;

	// TxWork for new work
	public TxWork(MessageBrokerImpl broker) throws JMSException
	{
	    _txNumber = broker.getNextTransactionNumber();
	    _newMsgs = new DeliveryList(0);
	    _persMsgs = new MessageList(0);
	    _unselMsgs = new MessageList(0);

	    _ackMsgs = new DeliveryList(0);
	    _persQAcks = new MessageList(0);
	    _persTAcks = new KeylongHashMap(0);

	    _loaded = true;
	    _saved = false;
	}

	// TxWork for messages not yet loaded from persistent store.
	public TxWork(long txid)
	{
	    _txNumber = txid;
	    _loaded = false;
	    _saved = true;
	}

	public DeliveryList getNewMessages() {
	    return _newMsgs;
	}

	public DeliveryList getAckMessages() {
	    return _ackMsgs;
	}

	public MessageList getPersMessages() {
	    return _persMsgs;
	}

	public MessageList getUnselMessages() {
	    return _unselMsgs;
	}

	public MessageList getQAcksMessages() {
	    return _persQAcks;
	}

	public KeylongHashMap getTAcksMessages() {
	    return _persTAcks;
	}

	public String toString() {
	    if (!_loaded) {
		return "TxWork #"+_txNumber+" not loaded";
	    } else {
		return "TxWork{_txNumber="+_txNumber+","+
		    "_newMsgs="+_newMsgs.size()+","+
		    "_ackMsgs="+_ackMsgs.size()+","+
		    "_persMsgs="+_persMsgs.size()+","+
		    "_unselMsgs="+_unselMsgs.size()+","+
		    "_persQAcks="+_persQAcks.size()+","+
		    "_persTAcks="+_persTAcks.size()+
		    "}";
	    }
	}

	/**
	 * Lists each persistently acked topic message once, keyed by message number. The result is
	 * cached, so acks added after the first call are not reflected. Example: message 42 acked by
	 * consumers 7 and 9 gives one entry.
	 */
	public Vector getTopicMessages()
	{
	    if ( _topicMsgs == null) {
		KeylongHashMap uniqueMsgs = new KeylongHashMap();
		long[] keys = _persTAcks.keys();
		ArrayList tmpArray;
		for (int i = 0; i < keys.length; i++) {
		    tmpArray = (ArrayList) _persTAcks.get(keys[i]);
		    int nmessages = tmpArray.size();
		    for( int ii=0; ii < nmessages; ii++) {
			DeliveryDesc dlvrMsg = (DeliveryDesc)tmpArray.get(ii);
			uniqueMsgs.put( dlvrMsg.getMessageNumber(), dlvrMsg.getMessageDesc());
		    }
		}
		long[] msgKeys = uniqueMsgs.keys();
		_topicMsgs = new Vector( msgKeys.length);
		for (int i = 0; i < msgKeys.length; i++) {
		    _topicMsgs.addElement( uniqueMsgs.get( msgKeys[i]));
		}
	    }
	    return _topicMsgs;
	}
	
	public boolean isLoaded() { return _loaded; }
	public boolean isSaved() { return _saved; }

	public long getNumber() {
	    return _txNumber;
	}

	/**
	 * Field order must match readMessage: queue flag, number, priority, expiration, destination
	 * id, then the message body.
	 */
	private void writeMessage( OutputStream os, MessageDesc msg) {
	    os.write_boolean( msg.isQueueMessage() );
	    os.write_longlong( msg.getNumber() );
	    os.write_long( msg.getPriority() );
	    os.write_longlong( msg.getExpiration() );
	    os.write_longlong( msg.getDestinationId() );
	    msg.writeMessage(os);
	}

	/**
	 * Layout: persistent messages, queue acks and distinct topic messages, each as a count then
	 * the messages; then the consumer count and, per consumer, its number, ack count and for each
	 * ack the message number, consumer name and client id. load reads it in the same order.
	 */
	public byte[] save()
	    throws JMSException
	{
	    OutputStream os = new OutputStream();
	    
	    int msgSize = _persMsgs.size();
	    os.write_long( msgSize );
	    for (int i = 0; i < msgSize; i++) {
		writeMessage(os, _persMsgs.elementAt(i));
	    }

	    int qSize = _persQAcks.size();
	    os.write_long( qSize );
	    for (int i = 0; i < qSize; i++) {
		writeMessage(os, _persQAcks.elementAt(i));
	    }

	    int tSize = 0;
	    if (_topicMsgs == null) {
		getTopicMessages(); // assigns array
	    }
	    tSize = _topicMsgs.size();
	    os.write_long( tSize );
	    for (int i = 0; i < tSize; i++) {
		writeMessage(os, (MessageDesc)_topicMsgs.elementAt(i));
	    }
	    
	    long[] consumerNums = _persTAcks.keys();
	    os.write_long(consumerNums.length);
	    for ( int i = 0; i < consumerNums.length; i++) {
		os.write_longlong( consumerNums[i] );
		ArrayList acks = (ArrayList) _persTAcks.get(consumerNums[i]);
		int size = acks.size();
		os.write_long( size );
		for (int j = 0; j < size; j++) {
		    DeliveryDesc msg = (DeliveryDesc)acks.get(j);
		    os.write_longlong( msg.getMessageNumber());
		    ConsumerDesc cons = 
			msg.getConsumerDesc();
		    os.write_wstring( cons.getName() );
		    os.write_wstring( cons.getClientId() );
		}
	    }

	    _saved = true;
	    
	    return os.getBuffer();
	}

	/**
	 * Every restored message is marked persistent, since only persistent work is saved.
	 */
	private MessageDesc readMessage(InputStream is, MessageBrokerImpl broker)
	    throws JMSException
	{
	    boolean queueMessage = is.read_boolean();
	    long messageNum = is.read_longlong();
	    int priority = is.read_long();
	    long expiration = is.read_longlong();
	    long destId = is.read_longlong();

	    byte[] data = is.readBytes();
	    
	    return MessageDesc.createMessageDesc(broker.getORB(),
						  queueMessage,
						  messageNum, priority, expiration,
						  destId, true,
						  data, 0, data.length);
	}

	/**
	 * Rebuilds the lists from the saved record; does nothing once loaded. Messages are routed
	 * again to recreate their deliveries, and _ackMsgs is left empty.
	 */
	public void load(MessageBrokerImpl broker)
	    throws JMSException
	{
	    if ( _loaded) return;
	    
	    byte[] state = broker.getMessageStore().getMsgAndAck(_txNumber);

	    InputStream is = new InputStream(state);
	    _newMsgs = new DeliveryList();
	    _ackMsgs = new DeliveryList();
	    _persMsgs = new MessageList();
	    _unselMsgs = new MessageList();
	    _persQAcks = new MessageList();
	    _persTAcks = new KeylongHashMap();
	    
	    int nmsgs = is.read_long();
	    for (int i = 0; i < nmsgs; i++) {
		MessageDesc msg = readMessage(is, broker);
		int index = _newMsgs.size();
		DestinationDesc dd;
		try {
		    dd = broker.getDestinationCache()
			.getDestinationDesc(msg.getDestinationId(), true);
		} catch (javax.jms.InvalidDestinationException e) {
		    // A message whose destination no longer exists is skipped.
		    continue;
		}
		// Routing into _newMsgs without a store recreates the deliveries; an unchanged size marks
		// a queue message as unselected, as in prepareMessages.
		dd.handleMessage(msg, _newMsgs, false, null ); // no syncing
		_persMsgs.addElement( msg );

		if (msg.isQueueMessage()) {
		    int newIndex = _newMsgs.size();
		    if (index == newIndex) {
			_unselMsgs.addElement( msg );
		    }
		}
	    }
	    
	    nmsgs = is.read_long();

	    for (int i = 0; i < nmsgs; i++) {
		_persQAcks.addElement(readMessage(is, broker));
	    }

	    KeylongHashMap uniqueMsgs = new KeylongHashMap();
	    nmsgs = is.read_long(); 
	    for (int i = 0; i < nmsgs; i++) {
		MessageDesc msg = readMessage(is, broker);
		uniqueMsgs.put(msg.getNumber(), msg);
	    }

	    int numAcks = is.read_long(); // consumers
	    for (int i = 0; i < numAcks; i++) {
		ArrayList refs = new ArrayList();
		// The consumer's entry is added before its acks are read, so it stays in the map even when
		// every ack below is skipped.
		_persTAcks.put(is.read_longlong(), refs);

		int numMsgs = is.read_long();

		for (int j = 0; j < numMsgs; j++) {
		    long msgnum = is.read_longlong();
		    MessageDesc mdesc = 
			(MessageDesc)uniqueMsgs.get(msgnum);
		    String consumerName = is.read_wstring();
		    String clientId = is.read_wstring();

		    long destId = mdesc.getDestinationId();
		    try {
			broker.getDestinationCache()
			    .getDestinationDesc(destId, true);
		    } catch (javax.jms.InvalidDestinationException e) {
			continue;
		    }

		    // Topic acks are rebound to durable consumers by client id and name; acks for a
		    // missing destination or consumer are dropped.
		    ConsumerDesc cons = 
			(broker.getDurableSubscriberCache())
			.getDurableConsumer(clientId, consumerName);
		    if (cons == null) {
			continue;
		    }
		    refs.add(new DeliveryDesc(cons, mdesc));
		}
	    }

	    _loaded = true;
	}
    } /* class TXWork */

    

}
