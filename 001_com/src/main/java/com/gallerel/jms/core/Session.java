/*
 * Abstract base for queue and topic sessions. The constructor registers the session with its
 * connection and scavenger and creates a MessageSenderImpl, which serializes each outgoing message
 * into one byte buffer and flushes it with bulkSend on the caller's thread, on a background thread
 * woken by prepareBatch or after a delay, or, for transacted sessions, only inside commit together
 * with the acknowledgement sequence. Consumers and producers are kept in lists that commit,
 * recover, close and scavenge walk; scavenge flushes pending acks and starts workers for listener
 * consumers. The JMS 1.1 domain-independent members dispatch on whether the runtime object is a
 * QueueSession.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.Configuration;
import com.gallerel.jms.api.ITDestination;
import com.gallerel.jms.util.Scavenger;
import com.gallerel.jms.util.XidImpl;
import com.gallerel.messaging.IT_JMS.Messages;
import com.gallerel.messaging.IT_JMS.RemoteConnection;
import com.gallerel.messaging.IT_JMS.ServerSession;

import java.io.Serializable;
import java.util.ArrayList;

import javax.jms.JMSException;
import javax.jms.Destination;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.Topic;

import org.omg.CORBA.IMP_LIMIT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

// package implementation class implements a JMS
// (transacted) session and all related session maintenance functions.
//
abstract class Session
    implements javax.jms.Session,
               Scavenger.Scavengable
{
    protected final ORB _orb;
    protected final boolean _transacted;
    protected final int _ackMode;
    /**
     * Holds the requested mode for non-transacted sessions and TRANSACTION_ACKNOWLEDGE for
     * transacted ones, while _ackMode always keeps the value passed in.
     */
    protected final int _iackMode;
    protected final ArrayList _consumers;
    protected final ArrayList _producers;
    protected final RemoteConnection _remoteConn;
    protected final Connection _connection;
    protected final MessageSender _msgSender; // Could be one-way, batching
    protected final MessageClientImpl _msgClient;
    protected final Scavenger _scavenger;
    /**
     * Created by getSessionsAcks; scavenge reads the field directly and skips acks while it is
     * still null.
     */
    protected SessionAcks _sessionAcks; // Lazy instantiation
    /**
     * Distinguished-listener consumer created by setMessageListener; while it exists no ordinary
     * receiver may be created, and it is refused while ordinary consumers exist.
     */
    protected MessageConsumer _msgConsumer;
    /**
     * Set only at the end of close; most public members throw IllegalStateException once it is
     * true.
     */
    protected boolean _closed = false;

    /**
     * Internal ack mode for transacted sessions, kept apart from the standard JMS modes.
     */
    public static final int TRANSACTION_ACKNOWLEDGE = 99;
    /**
     * Byte ceiling for the send buffer: once buffered bytes exceed it, a non-persistent send waits
     * for a flush.
     */
    protected static final int MAX_BYTES = Configuration.MAX_MSGS_BYTES;

    Session(Connection connection,
	    boolean transacted, 
	    int acknowledgeMode) 
	throws JMSException 
    {
	_transacted = transacted;
        _ackMode = acknowledgeMode;
        _iackMode = transacted ? TRANSACTION_ACKNOWLEDGE : acknowledgeMode;

	_connection = connection;
        _orb = connection.getORB();
	_remoteConn = _connection.getRemoteConnection();
	_msgClient = _connection.getMessageClient();

	_consumers = new ArrayList();
	_producers = new ArrayList();
	// Integer.parseInt below throws NumberFormatException if either batch property is missing or
	// not a number, and that happens after addSession has already run.
	_connection.addSession(this);

        // Instantiate a one-way, batching MessageSender
        int msgBatchDelay = Integer.parseInt
            (connection.getConfigProperty("client.batchdelay"));
        int msgBatchSize = Integer.parseInt
            (connection.getConfigProperty("client.batchsize"));

	// A batch size above 1 on a non-transacted session starts the background sender thread; the
	// delay is the longest wait between its passes, in milliseconds.
	_msgSender = new MessageSenderImpl(_orb, transacted, _remoteConn, msgBatchDelay, msgBatchSize, this);
        // setMaxSendBuffer only lowers the limit: with batch size 50, a connection value of 10
        // gives 10, while 0 or 80 leaves 50.
        _msgSender.setMaxSendBuffer(_connection.getMaxSendBuffer());

	_scavenger = _connection.getScavenger();
	// Registers for scavenge callbacks with the CLIENT_SCAV_TICK setting; close removes the
	// registration.
	_scavenger.add(this, Configuration.CLIENT_SCAV_TICK);
    }

    void remasterBroker() throws JMSException
    {
	int sz = _consumers.size();
	for (int ii = 0; ii < sz; ++ii) {
	    ((MessageConsumer)_consumers.get(ii)).remasterBroker();
	}
    }

    MessageSender getMessageSender()
    {
        return _msgSender;
    }

    boolean isTransacted() { return _transacted;  }
    int getAckMode() { return _ackMode; }
    int getInternalAckMode() { return _iackMode; }

    public Connection getConnection() 
    {
        return _connection;
    }    

    ServerSession getServerSession()
    {
	// The remote connection also serves as the server session, so this returns the same object as
	// getRemoteConnection.
	return _remoteConn;
    }

    RemoteConnection getRemoteConnection()
    {
	return _remoteConn;
    }

    /**
     * Synchronized so that concurrent first calls create a single SessionAcks bound to the
     * connection's server receive box.
     */
    synchronized SessionAcks getSessionsAcks() 
    {
	if (_sessionAcks == null)
	    _sessionAcks =
		new SessionAcks(_connection.getServerReceiveBox(), _transacted);

	return _sessionAcks;
    }

    public javax.jms.BytesMessage createBytesMessage() 
	throws JMSException 
    { 
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
	// Each message is bound to the session's ORB; every message factory here checks _closed first.
	return new BytesMessage(_orb);
    }

    public javax.jms.MapMessage createMapMessage() 
	throws JMSException 
    { 
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
        return new MapMessage(_orb); 
    }
    
    public javax.jms.Message createMessage() 
	throws JMSException 
    { 
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
	return new Message(_orb);
    }

    public javax.jms.ObjectMessage createObjectMessage() 
	throws JMSException 
    { 
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
        return new ObjectMessage(_orb); 
    }    

    public javax.jms.ObjectMessage createObjectMessage(Serializable object) 
	throws JMSException 
    { 
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
        return new ObjectMessage(_orb, object); 
    }

    public javax.jms.StreamMessage createStreamMessage()
	throws JMSException 
    { 
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
        return new StreamMessage(_orb); 
    }

    public javax.jms.TextMessage createTextMessage() 
	throws JMSException 
    { 
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
        return new TextMessage(_orb); 
    }

    public javax.jms.TextMessage createTextMessage(String text) 
	throws JMSException 
    { 
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
        return new TextMessage(_orb, text); 
    }

    public boolean getTransacted() 
	throws JMSException 
    { 
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
	return _transacted;
    }

    public synchronized void commit() 
	throws JMSException 
    {
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
	// Non-transacted sessions get IllegalStateException before anything is sent.
	checkTransacted();
	
            try {
                // One remote call carries the whole send buffer and the ack sequence; getMsgs
                // empties the buffer as it copies it.
                _remoteConn.commit(_msgSender.getMsgs(), getSessionsAcks().getAckSeq());
	    }
            catch (Throwable ex) {
	    try {
		// Rollback clears the buffers and recovers consumers; its own failure is ignored so the
		// original error is the one rethrown.
		rollback();
		}
		catch (Throwable exx) {}
		// JMSException passes through, CORBA errors become RemoteException, and anything else
		// becomes InternalJMSException carrying only the message text.
		if (ex instanceof JMSException) throw (JMSException)ex;
		else if (ex instanceof SystemException)
		    throw RemoteException.mapSystemException((SystemException)ex);
                else
		    throw new InternalJMSException(ex.getMessage());
            }
            finally {
                /*
                 * We clear the acks and workers, irrespective of success
                 * or failure.
                 */
                _msgSender.clear();
		getSessionsAcks().clear();

                // Consumers are committed here on failure too, after rollback's recover has
                // already run in the catch.
                int sz = _consumers.size();
                for (int ii = 0; ii < sz; ++ii) {
                    ((MessageConsumer)_consumers.get(ii)).commit();
                }
            }
    }

    public synchronized void commit(XidImpl xid)
	throws JMSException
    {
	// No closed or transacted check: the XA path only forwards the xid to each consumer.
	int sz = _consumers.size();
	for (int ii=0; ii < sz; ++ii) {
	    ((MessageConsumer)_consumers.get(ii)).commit(xid);
	}
    }

    public synchronized void rollback() 
	throws JMSException 
    {
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
	checkTransacted();
	// forget about any messages to be sent
	_msgSender.clear();
	getSessionsAcks().clear();
	try {
	    // recover clears the acks again and has each consumer recover; a JMSException from it is
	    // dropped so rollback completes once the buffers are cleared.
	    recover();
	} 
	catch (JMSException ex) {}
    }

    private void checkTransacted()
	throws JMSException
    {
        if (!_transacted) throw new javax.jms.IllegalStateException("non-transacted session");
    }

    synchronized void addConsumer(MessageConsumer consumer)
    {
	_consumers.add(consumer);
	_msgClient.addConsumer(consumer);
	// Each add bumps the connection's consumer count and removeConsumer lowers it, so the two
	// calls must stay paired.
	_connection.addConsumer();
    }

    synchronized void removeConsumer(MessageConsumer consumer)
    {
	_consumers.remove(consumer);

	_connection.removeConsumer();
    }

    synchronized void replaceConsumer(MessageConsumer consumer, long regId)
    {
	// Only the message client's entry for regId changes; the session's consumer list is left as it
	// is.
	_msgClient.replaceConsumer(consumer, regId);
    }

    synchronized void addProducer(MessageProducer producer)
    {
	_producers.add(producer);
    }

    synchronized void removeProducer(MessageProducer producer)
    {
	_producers.remove(producer);
    }

    synchronized boolean hasProducers()
    {
        return _producers.size() > 0;
    }

    synchronized boolean hasConsumers()
    {
        return _consumers.size() > 0;
    }

    synchronized boolean hasConsumers(ITDestination dest)
    {
	int sz = _consumers.size();
	for (int ii=0; ii < sz; ++ii) {
	    Consumer consumer = (Consumer)_consumers.get(ii);
	    // Matches by reference, so an equal but distinct destination object does not count.
	    if (consumer.getDestination() == dest) return true;
	}
	return false;
    }

    public synchronized void recover() 
	throws JMSException 
    {
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
	// Acks not yet sent are discarded first, then each consumer recovers in list order.
	getSessionsAcks().clear();
	int sz = _consumers.size();
	for (int ii = 0; ii < sz; ++ii) {
	    MessageConsumer consumer = (MessageConsumer)_consumers.get(ii);
	    consumer.recover();
	}
    }

    public synchronized void recover(XidImpl xid) 
	throws JMSException 
    {
	// Unlike recover(), this leaves the session acks untouched.
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
	int sz = _consumers.size();
	for (int ii = 0; ii < sz; ++ii) {
	    MessageConsumer consumer = (MessageConsumer)_consumers.get(ii);
	    consumer.recover(xid);
	}
    }

    public MessageListener getMessageListener()
	throws JMSException
    {
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
	// Null when no distinguished listener was ever set.
	if (_msgConsumer == null) return null;
	return _msgConsumer.getMessageListener();
    }

    /**
     * Called by createReceiver; throws once setMessageListener has created the distinguished
     * consumer.
     */
    public void checkMessageListener()
	throws JMSException
    {
	if (_msgConsumer != null) throw new InternalJMSException("session with distinguished message listener cannot have a consumer");
    }

    public void setMessageListener(MessageListener listener)
	throws JMSException
    {
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
	if (listener == null) throw new NullPointerException("message listener is null");

	// The distinguished consumer is created on the first call only, and only when no ordinary
	// consumer exists; later calls just swap the listener.
	if (_msgConsumer == null) {
	    if (_consumers != null && _consumers.size() > 0) 
		throw new InternalJMSException("session with consumers cannot have a distinguished message listener");
	    _msgConsumer = new MessageConsumer(this);
	}

	_msgConsumer.setMessageListener(listener);
    }

    void loadMessages(long timeout,
		      MessageArrayList messageArray,
		      int numMsgs,
                      boolean wait)
    {
	// Requires setMessageListener to have run first; _msgConsumer is null until then.
	_msgConsumer.receiveMessages(timeout, messageArray, numMsgs,wait);
    }

    // Runs on anonymous thread reserved for delivering async msgs
    // to the distinguished message listener of this session.
    public void run()
    {
	// Same precondition as loadMessages: the distinguished consumer must already exist.
	_msgConsumer.run();
    }    

    public void close() 
	throws JMSException 
    {
	// Scavenger removal comes first; scavenge also returns at once after _closed is set.
	_scavenger.remove(this);

	// For a started sender thread, close waits for it to finish, including its final flush of
	// buffered messages; join on an unstarted thread returns at once.
	_msgSender.close();
    // closing a consumer or producer removes it from its list
    int sz = _consumers.size();
    for (int ii = 0; ii < sz; ++ii) {
         ((MessageConsumer)_consumers.get(0)).close();
    }
    sz = _producers.size();
    for (int ii = 0; ii < sz; ++ii) {
         ((MessageProducer)_producers.get(0)).close();
    }
	_connection.removeSession(this);
	// Set after teardown, so factory methods still succeed while close is running.
	_closed = true;
    }

    void lostSignal()
    {
	int sz = _consumers.size();
	for (int ii = 0; ii < sz; ++ii) {
	    MessageConsumer consumer = (MessageConsumer)_consumers.get(ii);
	    consumer.lostSignal();
	}
    }

    /* Scavengable interface impl */
    public boolean hasTimedOut()
    {
	return !_transacted;
    }

    public boolean scavenge()
    {
	if (_closed) return false;

	// The field is read without a lock; acks exist only after getSessionsAcks, and pending ones
	// are flushed under the SessionAcks lock.
	if (_sessionAcks != null) {
	    try {
		synchronized (_sessionAcks) {
		    if (_sessionAcks.hasPendingAcks()) {
			_sessionAcks.doPendingAcks();
		    }
		}
	    }
	    catch (Throwable ex) {
		// Failures go to the connection's exception handling instead of the scavenger.
		_connection.onException(ex);
	    }
	}

	int sz = _consumers.size();
	MessageConsumer aConsumer = null;
	// The size is re-read after each pass and the element fetched under the session lock, because
	// consumers can be added or removed while the loop runs outside that lock.
	for (int ii = 0; ii < sz; ) {
	    try {
		synchronized(this) {
		    if (ii < _consumers.size())
			aConsumer = (MessageConsumer)_consumers.get(ii);
		}
                if (aConsumer != null) {
                    MessageListener ml = aConsumer.getMessageListener();
                    if (ml != null) {
                        // Only consumers with a listener and queued messages get a worker started;
                        // receive-style consumers are left to their callers.
                        if (aConsumer.hasMessages()) {
                            aConsumer.startWorker();
                        }
                    }
                }
		// Reset so that a failed bound check on the next pass leaves null instead of reusing this
		// consumer.
		aConsumer = null;
	    }
	    catch (Throwable ex) {
		_connection.onException(ex);
	    }
	    ++ii;
	    sz = _consumers.size();
	}
	return false;
    }

    public synchronized void setCurrentXid(byte[] xid) throws JMSException
    {
	int sz = _consumers.size();
	for (int ii = 0; ii < sz; ++ii) {
	    MessageConsumer consumer = (MessageConsumer)_consumers.get(ii);

	    // Only for MessageConsumer::MessageListener case
	    if (consumer.getMessageListener() != null) {
		consumer.setCurrentXid(xid);
	    }
	}
    }

    public String toString () 
    {
	// The leading space lets subclasses prepend their own name, and XA sessions omit the mode
	// part: a non-transacted CLIENT_ACKNOWLEDGE session with 2 consumers and 1 producer gives "
	// (CLIENT_ACKNOWLEDGE) with 2 consumers, 1 producers".
	String ret = "";

	if (!(this instanceof javax.jms.XASession)) {
	    if (_transacted) ret += " (transacted)";
	    else ret += " (" + ack2string(_ackMode) + ")";
	}

	ret += " with " + _consumers.size()
	    + " consumers, " + _producers.size()
	    + " producers";

	if (_closed) ret += " (closed)";

	return ret;
    }


    private static String ack2string(int ackMode)
    {
	switch (ackMode)
	{
	case Session.AUTO_ACKNOWLEDGE : return "AUTO_ACKNOWLEDGE";
	case Session.CLIENT_ACKNOWLEDGE : return "CLIENT_ACKNOWLEDGE";
	case Session.DUPS_OK_ACKNOWLEDGE : return "DUPS_OK_ACKNOWLEDGE";
	// Any other value, TRANSACTION_ACKNOWLEDGE included, maps to unknown; toString only passes
	// _ackMode, which holds the requested mode.
	default : return "unknown";
	}
    }

    /**
     * Interface MessageSender: Client-side send buffer.
     */
    static public interface MessageSender
    {
	/**
         * Sets a client-side send buffer size (measured in number
         * of messages). If this buffer fills up, message sending becomes
         * synchronous. The minimum buffer size of 1 means that the
         * sending is effectively synchronous. For maximum throughput
         * the buffer size should be as large as possible.
         */
        void setMaxSendBuffer(int maxSendBuffer);

        /**
         * Adds a message for deferred, asynchronous sending to the
         * message server.
         */
        void send(Message m) throws JMSException;

        /**
         * Returns the buffer of added but not yet sent messages.
         */
        Messages getMsgs();

        /**
         * Clears all messages from the send buffer.
         */
        void clear();

        /**
         * Closes this MessageSender.
         */
        void close();
    }

    /**
     * Functions as a mutex lock for message sending.
     */
    static class SendLock extends Thread {}

    /**
     * Implementation class MessageSenderImpl.
     */
    static class MessageSenderImpl
        extends Thread
        implements MessageSender
    {
        /**
         * Equals the stream cursor after the last write, so it counts the serialized bytes of all
         * buffered messages.
         */
        private int _numBytes;
        /**
         * Messages written since the last clear or getMsgs.
         */
        private int _numMsgs;
	private final boolean _transacted;
        private RemoteConnection _remoteConn;
        private boolean _closed = false;
        /**
         * Callers currently waiting in prepareBatch; sendPendingMessages notifies only when this
         * is above zero.
         */
        private int _blocked = 0;
        /**
         * Message count that makes a non-persistent send wait for a flush; starts at _max_msgs and
         * can only be lowered.
         */
        private int _maxSendBuffer;
        private OutputStream _strm; // OutputStream buffer.
        private SendLock _sendLock; // Exclusive lock for message sending.
        private boolean _sending = false; // Indicates that a bulk message send is in progress.
	private final Session _sess;
        private final int _delay; // The maximum time before a message batch is sent (if not already sent).
	/**
	 * Configured batch size: decides whether the sender thread starts and caps _maxSendBuffer.
	 */
	private final int _max_msgs;

	MessageSenderImpl(ORB orb, 
			  boolean transacted, 
			  RemoteConnection remoteConn,
			  int delay,
			  int maxmsgs,
			  Session sess)
        {
	    _transacted = transacted;
	    _remoteConn = remoteConn;
            _numBytes = 0;
            _numMsgs = 0;
	    // One stream holds all buffered messages back to back; clear rewinds its cursor to reuse
	    // it.
	    _strm = new OutputStream();
	    _sess = sess;
            _delay = delay;
	    _max_msgs = maxmsgs;
            _maxSendBuffer = _max_msgs;
	    _sendLock = new SendLock();

	    // Transacted senders flush only through commit, and a batch size of 1 flushes on every
	    // send, so neither needs the thread.
	    if (_max_msgs > 1 && !_transacted) {
                start();
            }
        }

        /**
         * Implements the run method of this MessageSender's Thread.
         */
        public void run()
        {
            while (!_closed) {
                // Holding _sendLock keeps this pass from overlapping a synchronous flush on a
                // caller's thread.
                synchronized (_sendLock) {
                    try {
                        sendPendingMessages();
                    }
		    catch (Throwable ex) {
			// Errors are reported and the loop keeps running.
			ex.printStackTrace();
			_sess.getConnection().onException(ex);
		    }

                    // _sending stays false only while waiting, which is when prepareBatch's notify
                    // can wake this thread.
                    _sending = false;

                    try {
                        // Object.wait(0) waits until notified, so a delay of 0 makes the thread
                        // run only when prepareBatch or close wakes it.
                        if (!_closed) this._sendLock.wait(_delay);
                    }
		    catch (InterruptedException ex) {}

                    _sending = true;
                }
            }

	    try {
		// Final flush after close; the do-while in sendPendingMessages stops after one batch
		// because _closed is set.
		sendPendingMessages();
	    }
	    catch (Throwable ex)
	    {
		_sess.getConnection().onException(ex);
	    }
        }

	/**
         * Sets a client-side send buffer size (measured in number
         * of messages). If this buffer fills up, message sending becomes
         * synchronous. The minimum buffer size of 1 means that the
         * sending is effectively synchronous. For maximum throughput
         * the buffer size should be as large as possible.
         */
        public void setMaxSendBuffer(int maxSendBuffer)
        {
            // Only values from 1 to _max_msgs - 1 are taken; anything else is ignored.
            if (maxSendBuffer > 0 && maxSendBuffer < _max_msgs)
                _maxSendBuffer = maxSendBuffer;
        }

        /**
         * Adds a message for deferred, asynchronous sending to the
         * message server.
         */
        public void send(Message m) throws JMSException 
        {
	    // Sends after close are dropped without error.
	    if (_closed) return;
            synchronized(this) {
                ++_numMsgs;
                m.write(_strm);
                // Serializing under this lock keeps count, bytes and cursor consistent with
                // getMsgs and clear.
                _numBytes = _strm.getCursor();
	    }
            m.clearBytes();
            
	    // Transacted messages stay buffered until commit takes them with getMsgs or rollback
	    // clears them.
	    if (!_transacted) {
		// Persistent messages and a buffer of 1 are flushed on the caller's thread before send
		// returns.
		if (_maxSendBuffer == 1 || m.getJMSDeliveryMode() == javax.jms.DeliveryMode.PERSISTENT) {
		    sendPendingMessages();
		}
		else {
		    prepareBatch();
		}
	    }
        }

        private boolean itsTimeToSend()
        {
            // With a buffer of 10, the tenth buffered message makes this true, as does exceeding
            // MAX_BYTES regardless of count.
            return _numMsgs >= _maxSendBuffer ||
                   _numBytes > MAX_BYTES;
        }

        /**
         * Blocks until the buffer is flushed when it is full,
         * otherwise wakes up the sender thread.
         */
        public void prepareBatch() throws JMSException
        {
            if (itsTimeToSend()) {
                synchronized(this) {
                    ++_blocked; // Required for message flushing
                    // The caller leaves after the first wake-up without re-checking the count;
                    // only an interrupt sends it back to wait. The wake-up comes from
                    // sendPendingMessages or close.
                    while (!_closed && (_numMsgs > 0)) {
                    try { this.wait(); } catch (InterruptedException ex) { continue;}
                        break;
                    }
                    --_blocked;
		    return;
                }
            }

            if (!_sending) { // Weak test
                synchronized (_sendLock) {
                    if (!_sending) { // Strong test
                        // Wakes the sender thread early only when it is parked in wait; a pass
                        // already under way keeps looping until the buffer is empty.
                        _sendLock.notify();
                    }
                }
            }
        }
        
        private void sendPendingMessages() throws JMSException
        {
            // _sendLock serializes whole flushes, while the snapshot is taken under this object's
            // lock and released before the remote call, so callers can keep appending during
            // bulkSend.
            synchronized (_sendLock) {
                do {
                
                Messages msgs;

                synchronized(this) {
                    // An empty buffer ends the flush; otherwise the loop repeats to send messages
                    // added meanwhile, until the buffer is empty or the sender is closed.
                    if (_numMsgs == 0) return;

                    msgs = getMsgs();

                    if (_blocked > 0) {
                        this.notifyAll();
                        // Wakes up any thread blocked in prepareBatch()
                    }
                }

    		    try {
                    while (true) {
                        try {
                            _remoteConn.bulkSend(msgs);
                            break;
                        }
                        catch (IMP_LIMIT ex) {
                            // The IMP_LIMIT minor code is used as the retry pause, clamped to
                            // 20..200 ms: 5 becomes 20, 1000 becomes 200.
                            int wait = ex.minor; // time to wait in millisec
                            if (wait > 200) wait = 200;
                            if (wait < 20) wait = 20;

                            try {Thread.sleep(wait);} catch (InterruptedException iex) {}

			    // Closing during a retry abandons this batch, already removed from the buffer,
			    // with IllegalStateException.
			    if (_closed) throw new javax.jms.IllegalStateException("producer is closed");
                        }
                    }
		    }
		    catch (SystemException ex) {
			throw RemoteException.mapSystemException(ex);
		    }
		} while (!_closed);
	    }
        }

        public synchronized void clear()
        {
            _numBytes = 0;
            _numMsgs = 0;
            // Rewinding the cursor reuses the stream's buffer for the next batch.
            _strm.setCursor(0);
        }

        public synchronized Messages getMsgs()
        {
            Messages msgs = new Messages(_numMsgs, new byte[_numBytes]);
            // Copies exactly the written bytes: 3 messages totalling 120 bytes give Messages(3,
            // 120-byte array), and the buffer is then cleared.
            System.arraycopy(_strm.getBuffer(), 0, msgs.data, 0, _numBytes);
	    clear();
            return msgs;
        }

        public void close()
        {
	    // The flag is set before the notifications so every woken waiter sees it and exits.
	    _closed = true;
	    synchronized(this) {
                this.notifyAll(); // Wakes up anyone in a wait state
            }
	    synchronized (_sendLock) {
                _sendLock.notifyAll(); // Wakes up the sender thread
            }
      
	    // join is retried on interrupt; for a thread that was never started it returns at once.
	    while (true) {
		try {
		    join(); break;
		} 
		catch (InterruptedException ex) {}
	    }
        }
    }

    // JMS 1.1 domain-independent members. A queue session and a topic session each serve their
    // own domain; the other domain's members throw IllegalStateException, as JMS 1.1 requires.

    public javax.jms.MessageProducer createProducer(Destination destination)
        throws JMSException
    {
        // Dispatch is by runtime type: anything that is not a QueueSession is cast to
        // TopicSession.
        if (this instanceof javax.jms.QueueSession)
            return ((javax.jms.QueueSession)this).createSender((Queue)destination);
        return ((javax.jms.TopicSession)this).createPublisher((Topic)destination);
    }

    public javax.jms.MessageConsumer createConsumer(Destination destination)
        throws JMSException
    {
        return createConsumer(destination, null, false);
    }

    public javax.jms.MessageConsumer createConsumer(Destination destination, String messageSelector)
        throws JMSException
    {
        return createConsumer(destination, messageSelector, false);
    }

    public javax.jms.MessageConsumer createConsumer(Destination destination, String messageSelector,
                                                    boolean noLocal)
        throws JMSException
    {
        // noLocal is ignored for queue sessions.
        if (this instanceof javax.jms.QueueSession)
            return ((javax.jms.QueueSession)this).createReceiver((Queue)destination, messageSelector);
        return ((javax.jms.TopicSession)this).createSubscriber((Topic)destination, messageSelector, noLocal);
    }

    /**
     * QueueSession overrides this, as it does both createBrowser forms and createTemporaryQueue.
     */
    public Queue createQueue(String queueName) throws JMSException
    {
        throw new javax.jms.IllegalStateException("not a queue session");
    }

    public Topic createTopic(String topicName) throws JMSException
    {
        throw new javax.jms.IllegalStateException("not a topic session");
    }

    public javax.jms.QueueBrowser createBrowser(Queue queue) throws JMSException
    {
        throw new javax.jms.IllegalStateException("not a queue session");
    }

    public javax.jms.QueueBrowser createBrowser(Queue queue, String messageSelector)
        throws JMSException
    {
        throw new javax.jms.IllegalStateException("not a queue session");
    }

    public javax.jms.TemporaryQueue createTemporaryQueue() throws JMSException
    {
        throw new javax.jms.IllegalStateException("not a queue session");
    }

    public javax.jms.TemporaryTopic createTemporaryTopic() throws JMSException
    {
        throw new javax.jms.IllegalStateException("not a topic session");
    }

    public javax.jms.TopicSubscriber createDurableSubscriber(Topic topic, String name)
        throws JMSException
    {
        throw new javax.jms.IllegalStateException("not a topic session");
    }

    public javax.jms.TopicSubscriber createDurableSubscriber(Topic topic, String name,
                                                             String messageSelector, boolean noLocal)
        throws JMSException
    {
        throw new javax.jms.IllegalStateException("not a topic session");
    }

    public void unsubscribe(String name) throws JMSException
    {
        throw new javax.jms.IllegalStateException("not a topic session");
    }

    public int getAcknowledgeMode() throws JMSException
    {
        // Transacted sessions report SESSION_TRANSACTED, never the internal value
        // TRANSACTION_ACKNOWLEDGE.
        return _transacted ? SESSION_TRANSACTED : _ackMode;
    }
}
