package com.gallerel.jms.store;

import com.gallerel.jms.Configuration;
import com.gallerel.jms.core.InternalJMSException;
import com.gallerel.jms.core.Message;
import com.gallerel.jms.selector.SelectorParser;
import com.gallerel.jms.selector.ast.ASTNode;
import com.gallerel.jms.selector.ast.SelectorException;
import com.gallerel.jms.util.AckList;
import com.gallerel.jms.util.ListEntry;
import com.gallerel.jms.util.ListEntryImpl;
import com.gallerel.jms.util.LongEntry;
import com.gallerel.jms.util.OrderedList;
import com.gallerel.jms.util.StateMachine;
import com.gallerel.jms.util.WorkerThread;

import javax.jms.JMSException;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;

/**
 * Describes a JMS message consumer.
 *
 * <p>
 * Each consumer is associated with a destination. A consumer can
 * have a message selector.
 *
 */

public final class ConsumerDesc extends ListEntryImpl
{

    //
    // Variable section
    //

    /**
     * This field is used to identify the consumer
     */
    private final long _number;

    private final String _name;
    
    /**
     * Parse tree for message selector, built when consumer is created.
     */
    private ASTNode _selector;
    
    /**
     * Acknowledgements pending for this consumer
     */
    private final AckList _pendingAcks;

    /**
     * Temporary ACK list. Its entries are appended to the pending
     * ACKs by getAllMessages().
     */
    private final AckList _tempAcks;

    /** True for durable subscribers */
    private final boolean _isDurable;

    /**
     * Messages taken from _messages for delivery by getAllMessages().
     */
    private OrderedList _gotMsgs;

    /**
     * Pending messages for this consumer. This field is set to non null value
     * when consumer is started and back to null when it stops. When stopped it
     * is moved to _heldMsgs.
     */
    private OrderedList _messages;

    /**
     * Held messages.
     * When a consumer is stopped new messages are stored here. When consumer
     * is started again the list becomes _messages.
     */
    private OrderedList _heldMsgs;

    /**
     * Container for selector acks for durable consumers. This is a means
     * of auto ack'ing messages that were delivered to the consumer, but
     * were not accepted by the message selector.
     */
    private AckList _selectorAcks;

    /**
     * State machine tracking the started, stopped and destroyed states.
     */
    private StateMachine _stateMc;

    /**
     * Handler used to forward the messages to the client.
     */
    private MessageHandler _handler;

    /**
     * Message Listener.
     */
    private MessageListener _messageListener;

    /**
     * The selector support
     */
    private String _selectorStr;

    /**
     * Destination descriptor. In order to add messages to the destination
     * we need an access to the descriptor
     */
    private DestinationDesc _destDesc;

    /**
     * True if the destination of this consumer is a queue.
     */
    private boolean _isQueue;

    /**
     * Asynchronous consumer has a message listener.
     */
    private boolean _isAsync;

    /** True for consumers registered on a forwarding destination */
    private boolean _isBridge;
    
    /** Client ID, used for durable subscribers only */
    private String _clientId;

    /** Do not accept local messages. Applies to TopicSubscribers only */
    private boolean _noLocal;

    /** Name of the destination the consumer is registered on. */
    private String _destName;

    /**
     * Number of threads waiting in getMessages() for messages to be
     * delivered. Waiters are only notified when this is not zero.
     */
    private int _numWaiters;

    /** True if the consumer was created in a transacted session. */
    private boolean _isTransacted;

    /**
     * Determined by _isTransacted, _isQueue and _isDurable.
     */
    private boolean _ackExpected;

    /**
     * Worker thread assigned to the consumer.
     */
    private WorkerThread _worker;

    /**
     * Durable subscriber cache.
     */
    private DurableSubscriberCache _durableSubscribers;

    //
    // Constant section
    //

    public static final int STARTED = 1;
    public static final int STOPPED = 2;
    public static final int DESTROYED = 3;

    /**
     * Both markers share the value -1. A getMessages timeout of -1 means return at once, and a
     * message id of -1 in handleAcknowledgements means skip that entry.
     */
    private static final long NO_WAIT = -1;
    private static final long IGNORE_MESG = -1;

    //
    // Constructor section
    //

    /**
     * Create a topic consumer.
     */
    public ConsumerDesc(
	long number,
	String clientId,
	boolean noLocal,
	ASTNode selector,
	String selectorString,
	DestinationDesc destDesc,
	boolean transacted,
	boolean isBridge
    )
    {
        // A topic consumer is never durable. _destName and _isQueue stay unset until
        // setDestination() is called.
        this(number, clientId, null, false, noLocal, selector, transacted, isBridge);
	_destDesc     = destDesc;
        _selectorStr  = selectorString;
    }

    /**
     * Create a durable subscriber.
     */
    public ConsumerDesc(
	long number,
	String clientId,
	String name,
	String selectorString,
	boolean noLocal,
	String destName,
	boolean transacted,
	boolean isBridge
    )
    {
	this(
            number,
            clientId,
            name,
            true,
            noLocal,
            getSelector(selectorString),
            transacted,
            isBridge
        );
	_destName     = destName;
        _selectorStr  = selectorString;
    }

    private ConsumerDesc(
	long number,
	String clientId,
	String name,
        boolean isDurable,
        boolean noLocal,
        ASTNode selector,
	boolean transacted,
        boolean isBridge
    )
    {
	_number       = number;
        _clientId     = clientId;
        _name         = name;
        _isDurable    = isDurable;
        _noLocal      = noLocal;
        _isAsync      = true;
        _selector     = selector;
        _isTransacted = transacted;
	_isBridge     = isBridge;
	// Every consumer starts STOPPED, so messages added before start() go to _heldMsgs.
	_stateMc      = new StateMachine(STOPPED, this);
	// _isQueue is still false here. setDestination() computes this again once the destination type
	// is known.
	computeAckExpected();
	_pendingAcks  = new AckList("ACKs for " + _number);
	_tempAcks     = new AckList("ACKs for " + _number);
	_heldMsgs     = new OrderedList("MSGs for " + _number);
	_gotMsgs      = new OrderedList("MSGs for " + _number);

        if(_isDurable) {
            // _selectorAcks exists only for durable consumers, so selectorAck() must only be
            // called on durable ones.
            _selectorAcks = new AckList("Selector ACKs for " + _number);
        }
    }

    /**
     * An empty or null selector string yields null, which selectorMatches() treats as accepting
     * every message. A parse error becomes an unchecked RuntimeException.
     */
    static ASTNode getSelector(String selectorString) {
        // compile the selector if any
        if(selectorString != null
		&& selectorString.length() != 0) {
            try {
                return SelectorParser.parse(selectorString);
            }
            catch(SelectorException e) {
		// TODO: This must go.....the exception should be thrown correctly!!!!
                throw new RuntimeException("bad selector - " + e.getMessage());
            }
        }
	return null;
    }

    //
    // Class accessors
    //

    public boolean hasWorker() {
	return _worker != null;
    }

    public void setWorker(WorkerThread worker) {
	_worker = worker;
    }

    public WorkerThread getWorker() {
	return _worker;
    }

    public void changeSelector(String selectorString) {
        _selectorStr  = selectorString;
	// The string is stored before parsing, so a bad selector leaves _selectorStr updated while
	// _selector keeps the old tree.
	_selector     = getSelector(_selectorStr);
    }

    public void changeSubscriber(boolean noLocal, boolean isTransacted) {
        _noLocal = noLocal;
        _isTransacted = isTransacted;
    }

    /**
     * A consumer can have several states: started, stopped or destroyed.
     * Stopped state is the initial one.
     */
    public int getState() {
	return(_stateMc.getState());
    }

    /**
     * Move consumer to Started state.
     * Returns false if the consumer is already in this state.
     */
    public synchronized boolean start() {
        boolean ok;
        
        // A second start() does nothing. Otherwise it would replace _messages with the null
        // _heldMsgs.
        ok = getState() != STARTED;
        
        if(ok) {
            // While started, new messages go to _messages and _heldMsgs is null. stop() reverses
            // this, so exactly one of the two lists is in use.
            _messages = _heldMsgs;
            _heldMsgs = null;
            _stateMc.changeState(STARTED);
        }
        
        return(ok);
    }

    /**
     * Prepare to close a durable consumer.
     */
    public synchronized void closeDurableConsumer() {
        // stop() runs first so that _heldMsgs is the live list that the pending deliveries are
        // moved into.
        stop();
        setHandler(null);
        // move pending ACKs to held messages.
        int cnt = 0;
        int size = _pendingAcks.size();
        ListEntry nextEntry = _pendingAcks.next();
        for(int i = 0; i < size; i++) {
            DeliveryDesc dnext = (DeliveryDesc)nextEntry;
            // The link to the next entry is read before the entry is added to _heldMsgs, because
            // the entry is itself the list node. The loop runs over a size taken in advance.
            nextEntry = nextEntry.next();
            // XA deliveries still belong to their transaction, and expired ones are dropped, so
            // neither is held for redelivery.
            if(dnext.isXA() || dnext.expired()) continue;
            cnt++;
            _heldMsgs.add(dnext);
        }
        // drop pendingAcks left.
        _pendingAcks.clear();
    }

    /**
     * Move consumer to Stopped state.
     * Note that stop() must not affect the ACK list.
     */
    public synchronized void stop() {
	_stateMc.changeState(STOPPED);
        // The guard matters when stop() is called twice. Without it the held messages would be
        // replaced by null.
        if(_messages != null) _heldMsgs = _messages;
        _messages = null;
    }

    /**
     * Sets the message handler. A null handler disconnects the consumer.
     */
    public void setHandler( MessageHandler hdlr ) {
        _handler = hdlr;
    }

    /**
     * Returns current Message Handler.
     */
    public MessageHandler getHandler( ) {
        return _handler;
    }

    /**
     * Returns true if a handler is set.
     */
    public boolean isConnected( ) {
        return _handler != null;
    }

    /**
     * Returns alive status of client.
     */
    public boolean isAlive( ) {
        return isConnected() && _handler.clientAlive();
    }

    /**
     * Returns the name of destination that is associated with the
     * consumer.
     */
    public String getDestinationName() {
	return(_destName);
    }

    /**
     * Returns the JMS Client ID. Only used for durable subscribers.
     */
    public String getClientId() {
	return( _clientId );
    }

    /**
     * Returns the JMS name of this consumer. Only used for durable
     * subscribers.
     */
    public String getName() {
	return( _name );
    }

    /**
     * Returns true if this consumer doesn't want to receive local messages.
     */
    public boolean isNoLocal( ) {
        return( _noLocal );
    }

    /**
     * Return true if this consumer is registered on a forwarding
     * destination.
     */
    public boolean isBridge() {
	return _isBridge;
    }

    /**
     * Return the unique consumer number.
     */
    public long getNumber() {
	return(_number);
    }

    /**
     * Return parse tree for message selector.
     */
    public ASTNode getSelector() {
	return _selector;
    }

    /**
     * Returns true if this consumer is interested in the given message.
     */
    public boolean selectorMatches(MessageDesc messageDesc) {
        // A destroyed consumer matches nothing. A selector that throws while evaluating also
        // counts as no match.
        if (getState() == DESTROYED) return false;
	if (_selector == null) return true;
        Message msg = messageDesc.getMessage();
        try {
            msg.readProperties();
            return _selector.eval(msg).getBoolean();
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * Returns true if this consumer is durable, false otherwise
     */
    public boolean isDurable()
    {
        return _isDurable;
    }

    /**
     * Returns true if this counsumer consumes message from a queue
     */
    public boolean isQueue()
    {
	return(_isQueue);
    }

    /**
     * Returns true if this is an asynchronous consumer.
     */
    public boolean isAsync() {
	return _isAsync;
    }

    public void setAsync(boolean isAsync) {
       _isAsync = isAsync;
   }

    /**
     * Returns message selector string associated with this consumer.
     */
    public String getSelectorString()
    {
        return _selectorStr;
    }

    /**
     *  Get destination the consumer is registered on.
     */
    public DestinationDesc getDestination()
    {
	return(_destDesc);
    }

    /**
     * Set destination.
     */
    public void setDestination(DestinationDesc destDesc)
    {
	_destDesc  = destDesc;
	_destName  = destDesc.getName();
	// type 0 is a queue
	_isQueue   = _destDesc.getType() == 0;
	computeAckExpected();
    }

    /**
     * Retrieve the message listener.
     */
    public MessageListener getMessageListener() {
        return _messageListener;
    }

    /**
     * Sets the message listener.
     */
    public void setMessageListener(MessageListener ml) {
       _messageListener = ml;
    }

    void computeAckExpected() {
	// Transacted, queue and durable consumers keep delivered messages in _pendingAcks until they
	// are acknowledged. Other consumers drop them on delivery.
	_ackExpected = _isTransacted || _isQueue || _isDurable;
    }

    /**
     * Returns true if this was created in a transacted session.
     */
    public boolean isTransacted() {
        return _isTransacted;
    }

    /**
     * Sets the durable subscriber cache.
     */
    public void setDurableSubscriberCache(DurableSubscriberCache cache) {
        _durableSubscribers = cache;
    }

    /**
     * Gets the durable subscriber cache.
     */
    public DurableSubscriberCache getDurableSubscriberCache() {
        return _durableSubscribers;
    }

    /**
     * Destroy the consumer.
     * Calling getState() on the consumer following a call to this method
     * will return DESTROYED state.
     * For a queue consumer, messages waiting for acknowledgement are
     * placed back into the queue.
     */
    public void destroy() throws JMSException
    {
	// The state change is made under the consumer lock. The messages are then put back while
	// holding the destination lock and then the consumer lock (putBackQueueMsgs is synchronized),
	// in that order.
	synchronized(this) {
	    _stateMc.changeState( DESTROYED );
	}
	if( _isQueue ) {
	    synchronized(_destDesc)
	    {
		putBackQueueMsgs();
	    }
	}
    }

    /**
     * Move consumer messages from _pendingAcks and _messages to QueueDesc.
     * Must be called from a block synchronized on the queue.
     */
    private synchronized void putBackQueueMsgs() throws JMSException
    {
	MessageList msgBack = new MessageList();
	int size = _pendingAcks.size();
	// The list object is its own header, so the first next() gives the first pending delivery.
	ListEntry nextEntry = _pendingAcks;
	for(int i = 0; i < size; i++) {
	    nextEntry  = nextEntry.next();
	    DeliveryDesc dnext = (DeliveryDesc)nextEntry;
	    // XA deliveries stay with their transaction and are not returned to the queue.
	    if(! dnext.expired() && ! dnext.isXA())
		msgBack.addElement(dnext.getMessageDesc());
	}
	// this is not an atomic operation.
	// so the consumer might got the messages needed to be ACK'ed.
        OrderedList msgs = _messages == null ? _heldMsgs : _messages;
	while(true) {
	    DeliveryDesc dnext = (DeliveryDesc)msgs.remove();
	    if(dnext == null) break;
	    if( ! dnext.expired())
		msgBack.addElement(dnext.getMessageDesc());
	}
	((QueueDesc)_destDesc).add(msgBack);
    }

    /**
     * Add a list of messages to the consumer.
     * The method must not be called if the consumer is started.
     */
    public synchronized void addMessages(DeliveryDesc[] msgs)
    throws JMSException
    {
	// Once started, _heldMsgs is null, so adding here would fail.
	if(getState() == STARTED)
	    throw new JMSException("internal error - consumer already started");
	int len = msgs.length;
	for(int i = 0; i < len; i++)
	    _heldMsgs.add(msgs[i]);
    }

    /**
     * Add a  message to the consumer.
     */
    public void addMessage(DeliveryDesc msgDesc, MessageStore msgStore) throws JMSException
    {
	internalAddMessage(msgStore, msgDesc);
    }

    void selectorAck(MessageDesc md) {
        // Selector acks are only gathered for persistent messages while the consumer is stopped.
        if (md.isPersistent() && _messages == null) {
            _selectorAcks.add(new LongEntry(md.getNumber()));
        }
    }

    /**
     * Adds a message to the internal message container. The message
     * should be receivable by this consumer.
     */
    private void internalAddMessage(MessageStore msgStore, DeliveryDesc msgDesc)
    throws JMSException
    {
	// The body is read outside the consumer lock.
	if(_isBridge) {
	    MessageDesc md = msgDesc.getMessageDesc();
	    md.getMessage().readBody();
	}
	synchronized(this)
	{
	    OrderedList msgs;
	    msgs = _messages != null ? _messages : _heldMsgs;
	    // A destroyed queue consumer no longer owns messages, so the message goes straight back to
	    // the queue.
	    if(getState() == DESTROYED && _isQueue) {
		((QueueDesc)_destDesc).addMessage(msgDesc.getMessageDesc());
		return;
	    }
	    msgs.add(msgDesc);
	}
	if(_isAsync) {
            // The listener is called outside the lock, and only while the consumer is started.
            if (_messages != null)
                 _messageListener.onMessage(msgDesc.getMessageDesc());
            else {
		if (!_isQueue && _isDurable) {
                    // Acknowledge the collected selector acks once their
                    // number reaches the configured maximum.
                    synchronized(this) {
                        if (_messages == null &&
                            (_selectorAcks.size() >= Configuration.MAX_RE_SELECT)) {
                            // The ids are collected in one batch, for example MAX_RE_SELECT of
                            // them, and all entries present are drained.
                            long[] mids = new long[_selectorAcks.size()];
                            ListEntry midEntry = _selectorAcks.next();
                            int i = 0;
                            while (true) {
                                _selectorAcks.remove(midEntry);
                                mids[i++] = ((LongEntry)midEntry).value();
                                if (i == mids.length) break;
                                midEntry = _selectorAcks.next();
                            }
			    if(msgStore != null) {
				msgStore.ackTopicMessages(_number, mids);
			    }
                        }
                    }
                }
            }
        }
	// notifyAll is only needed when a thread is blocked in getMessages().
	if(_numWaiters > 0) {
	    synchronized(this) {
		notifyAll();
	    }
	}
    }

    /**
     * Returns the oldest message to be sent to the designated consumer.
     * Null is returned if no message are available.
     */
    public DeliveryDesc getMessage(long timeout) {
        DeliveryList msgs = getMessages(timeout,1,0,null,null);
        if(msgs != null && msgs.size() > 0)
            return msgs.elementAt(0);
        else
            return null;
    }

    /**
     * Collects up to maxMsgs messages for the consumer, waiting up to
     * the given timeout. A timeout of NO_WAIT returns immediately.
     */
    public synchronized DeliveryList
    getMessages(
	long timeout,
        int maxMsgs,
        int maxBytes,
        IntHolder waiting,
        DeliveryList result
    )
    {
        long expTime = 0L;
        // With NO_WAIT, a consumer that is not started returns the caller's list untouched instead
        // of blocking.
        if(getState() != STARTED && timeout == NO_WAIT)
            return result;
	_stateMc.waitForState(STARTED, timeout);
	if(getState() != STARTED)
	    return result;
        if (result == null)
            result = new DeliveryList(maxMsgs);
        // Recheck the state in case the session has been closed
        if (getState() != STARTED && timeout == NO_WAIT)
            return null;
        _stateMc.waitForStateNoSync(STARTED);
        // Compute the expiration time.
        if(timeout > 0) {
            expTime = System.currentTimeMillis() + timeout;
            // If now plus timeout overflows to a negative value, the timeout becomes 0, which
            // makes wait(0) block with no limit.
            if(expTime < 0L) timeout = 0L;
        }
        // Beware that _messages field can change while waiting on the timeout.
        int len;
        while(true) {
            int totalSize = 0;
            // Expired messages are removed but still count toward len, so a pass may return fewer
            // than maxMsgs.
            len = Math.min(_messages.size(), maxMsgs);
            for(int i = 0; i < len; i++) {
                DeliveryDesc d = removeMessage();
                if(d == null) {
                    continue;
                }
                result.addElement(d);
                totalSize += d.getMessageDesc().getMessageLength();
                // The size check runs after the message is added, so at least one message is
                // always taken. A maxBytes of 0, as getMessage() passes, yields exactly one.
                if(totalSize > maxBytes)
                    break;
            }
            if(waiting != null) {
                waiting.value = _messages.size();
            }
	    if(timeout == NO_WAIT || result.size() > 0) {
		break;
	    }
            try {
                _numWaiters++;
                wait(timeout);
            }
            catch(InterruptedException ignore) {
            }
            finally {
                _numWaiters--;
            }
            if(_messages == null) {
                break;
            }
            // A timeout of 0 or less loops and waits again with no deadline.
            if(timeout <= 0L) {
		continue;
	    }
	    timeout = expTime - System.currentTimeMillis();
	    // The remaining time is recomputed after each wakeup, so spurious or early wakeups do not
	    // extend the total wait.
	    if(timeout <= 0L) {
                break;
	    }
        }
        return result;
    }

    /**
     * Returns all pending messages to be sent to the consumer, skipping
     * expired ones. The ownership of the list is passed to the caller.
     */
    public DeliveryList getAllMessages(DeliveryList result, LongHolder messagesBytes) {
        long totalSize = 0L;
        if(getState() != STARTED)
            return result;
        synchronized(this) {
            // The pending messages are moved to _gotMsgs under the lock. The copy into result
            // below runs unlocked.
            _messages.removeAll(_gotMsgs);
            // now if there are not messages to send return
        }
        if(_gotMsgs.isEmpty()) {
            messagesBytes.value = totalSize;
            return result;
        }
        if(result == null)
            result = new DeliveryList(_gotMsgs.size() << 2);
        if(_ackExpected) {
            DeliveryDesc d;
            // get the messages and put them in the _tempAcks
            d = removeNextMessageWithAck();
            while(d != null) {
                result.addElement(d);
                totalSize += (long)d.getMessageDesc().getMessageLength();
                d = removeNextMessageWithAck();
            }
            // with this we update the _pendingAcks
            synchronized(this) {
		// Deliveries are gathered in _tempAcks first and joined to _pendingAcks in one locked
		// step.
		_tempAcks.removeAndAppendAll(_pendingAcks);
            }
        } else {
            DeliveryDesc d;
            // get the messages in the result list.
            d = removeNextMessage();
            while(d != null) {
                result.addElement(d);
                totalSize += (long)d.getMessageDesc().getMessageLength();
                d = removeNextMessage();
            }
        }
        messagesBytes.value = totalSize;
        return result;
    }

    private DeliveryDesc removeNextMessageWithAck() {
        DeliveryDesc nextMsgDesc = null;
        // Expired entries are skipped. Only returned deliveries are recorded as awaiting
        // acknowledgement.
        while(nextMsgDesc == null && !_gotMsgs.isEmpty())
        {
            nextMsgDesc = (DeliveryDesc) _gotMsgs.remove();
            if(nextMsgDesc.expired()) {
                nextMsgDesc = null;
            }
        }
        if (nextMsgDesc != null)
            _tempAcks.add(nextMsgDesc);
        return nextMsgDesc;
    }

    private DeliveryDesc removeNextMessage() {
        DeliveryDesc nextMsgDesc = null;
        while(!_gotMsgs.isEmpty()) {
            nextMsgDesc = (DeliveryDesc) _gotMsgs.remove();
            if(nextMsgDesc.expired()) {
                nextMsgDesc = null;
            } else {
		break;
	    }
        }
        return nextMsgDesc;
    }

    /**
     * This method <B>must</B> be called when the consumer is
     * <B>synchronized</B>.
     * Returns null if the next message has expired.
     */
    private DeliveryDesc removeMessage() {
        // The caller must hold the lock and must know that _messages is not empty.
        DeliveryDesc dnext = (DeliveryDesc) _messages.remove();
        if(dnext.expired()) {
            return null;
        }
        if(_ackExpected) {
            dnext.getMessageNumber();
            _pendingAcks.add(dnext);
        }
        return dnext;
    }

    /**
     * Retrieve a message given a message number. Note that this
     * function is used in the context of an <b>synchronized</b>
     * consumer.
     */
    private DeliveryDesc getPendingAck(long msgno) throws JMSException {
        int size = _pendingAcks.size();
        ListEntry nextEntry = _pendingAcks;
        // find the delivery with the given message number
        for(int i = 0; i < size; i++) {
            nextEntry = nextEntry.next();
            DeliveryDesc dnext = (DeliveryDesc)nextEntry;
            if(dnext.getMessageNumber() == msgno)
                return(dnext);
        }
        // no matching message number here.
        if(! _pendingAcks.isEmpty()) {
            nextEntry = _pendingAcks;
            for(int i = 0; i < size; i++) {
                nextEntry = nextEntry.next();
                DeliveryDesc dnext = (DeliveryDesc)nextEntry;
            }
        }
        // An id with no pending delivery throws, so getPendingAck never returns null.
        throw new InternalJMSException("unexpected ACK for " + msgno);
    }

    /**
     * Remove given message from pending Ack.
     */
    public void removePendingAck(DeliveryDesc dd)
    {
	_pendingAcks.remove(dd);
    }

    public void handleAcknowledgements(MessageStore msgStore, DeliveryList msgsDelivered, long[] msgIds)
	throws JMSException
    {
	boolean isPending = false;
	int count = msgIds.length;
	for(int i = 0; i < count; i++) {
	}
	synchronized(this)
	{
	    for(int i = 0; i < count; i++) {
		// Entries already set to IGNORE_MESG are skipped.
		if(msgIds[i] == IGNORE_MESG) {
		    continue;
		}
		DeliveryDesc msgDesc = getPendingAck(msgIds[i]);
		if(msgDesc == null) {
		    return;
		}
		// With msgsDelivered given, deliveries are only collected and stay in _pendingAcks.
		if(msgsDelivered != null) {
		    msgsDelivered.addElement(msgDesc);
		} else {
		    _pendingAcks.remove(msgDesc);
		    if(msgDesc.isPersistent()) {
			isPending = true;
		    } else {
			// Non-persistent ids are overwritten in the caller's array so the store call below
			// only sees persistent messages.
			msgIds[i] = IGNORE_MESG;
		    }
		}
	    }
	}
	// The store is only called when at least one persistent message was acknowledged.
	if(isPending && msgsDelivered == null) {
	    if(_isQueue) {
                msgStore.removeQueueMsgs(msgIds);
            } else {
		msgStore.ackTopicMessages(_number, msgIds);
	    }
	}
    }

    /**
     * Return the smallest message number that is pending acknowledgement
     * or waiting to be sent to the consumer.
     */
    public synchronized long smallestPending()
    {
        // Returns Long.MAX_VALUE when nothing is queued or pending.
        long min = Long.MAX_VALUE;
        DeliveryDesc dnext;
        OrderedList msgs = _messages == null ? _heldMsgs : _messages;
        int size = msgs.size();
        ListEntry nextEntry = msgs;
        for(int i = 0; i < size; i++) {
            nextEntry = nextEntry.next();
            dnext = (DeliveryDesc) nextEntry;
            long no  = dnext.getMessageNumber();
            if(no < min)
                min = no;
        }
        size = _pendingAcks.size();
        nextEntry = _pendingAcks;
        for(int i = 0; i < size; i++) {
            nextEntry = nextEntry.next();
            // The walk stops at a missing link.
            if(nextEntry == null) break;
            dnext = (DeliveryDesc) nextEntry;
            long no  = dnext.getMessageNumber();
            if(no < min)
                min = no;
        }
        return min;
    }

    /**
     * Return the number of message waiting to be sent to the consumer
     * or to be acknowledged.
     */
    public synchronized int msgCount() {
        OrderedList msgs = _messages == null ? _heldMsgs : _messages;
        return msgs.size() + _pendingAcks.size();
    }

    /**
     * Return the number of message waiting to be sent to the consumer
     * and not yet in pending acknowledgement state.
     */
    public synchronized int pendingMsgCount() {
        OrderedList msgs = _messages == null ? _heldMsgs : _messages;
        return msgs.size();
    }

    /**
     * Return the number of message waiting to be acknowledged
     * by this consumer.
     */
    public synchronized int pendingAckCount() {
        return (_pendingAcks.size());
    }

    /**
     * Return the total size of the message that are pending.
     */
    public synchronized int msgSize() throws JMSException {
        int msgSize = 0;
        DeliveryDesc dnext;
        OrderedList msgs = _messages == null ? _heldMsgs : _messages;
        int size = msgs.size();
        ListEntry nextEntry = msgs;
        for(int i = 0; i < size; i++) {
            nextEntry = nextEntry.next();
            dnext = (DeliveryDesc) nextEntry;
            msgSize += dnext.getMessage().getBytes().length;
        }
        size = _pendingAcks.size();
        nextEntry = _pendingAcks;
        for(int i = 0; i < size; i++) {
            nextEntry = nextEntry.next();
            dnext = (DeliveryDesc) nextEntry;
            msgSize += dnext.getMessage().getBytes().length;
        }
        return msgSize;
    }

    public void dumpEntry()
    {
        super.dumpEntry(  );
    }

    public String toString() {
        OrderedList msgs = _messages == null ? _heldMsgs : _messages;
	return("" + (_isTransacted ? "transacted " : "")
		+ (_isQueue ? "queue" : "topic") + " consumer #" + _number
		+ "; selector='" + _selectorStr + "'; #msgs=" + msgs.size()
		+ "; #acks=" + _pendingAcks.size() );
    }
    
    public int compareTo(ListEntry that) {
	// Every consumer compares equal, so list order is insertion order.
	return 0;
    }

}
