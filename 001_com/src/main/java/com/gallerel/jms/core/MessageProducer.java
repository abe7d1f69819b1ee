/*
 * Serves as the common base for JMS producers: it holds the per-producer send defaults (delivery
 * mode, priority, time to live, ID and timestamp suppression) and the session, connection, send
 * box and sender it takes from its session when built. The constructor turns the destination name
 * into a numeric id through the connection, using -1 when no name is given, and registers the
 * producer with its session. After close unregisters it, every getter, every setter other than
 * setDeliveryMode, and sendMessage throw IllegalStateException. sendMessage checks its arguments,
 * converts the message to the native type, stamps the send fields, and either files it under the
 * current XA transaction or passes it to the session's sender.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITDestination;
import com.gallerel.messaging.IT_JMS.RemoteConnection;
import com.gallerel.messaging.IT_JMS.ServerSendBox;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;

abstract class MessageProducer implements javax.jms.MessageProducer
{
    /**
     * Id of the destination named at creation, or -1 for a producer created without one;
     * sendMessage refuses any destId of -1.
     */
    protected final long           _destId;
    /**
     * Default time to live in milliseconds; starts at 0 and setTimeToLive rejects negative values.
     */
    protected       long          _timeToLive;
    protected       int            _deliveryMode;
    protected       int            _priority;
    protected       boolean        _disableMessageID;
    protected       boolean        _disableTimeStamp;
    protected final boolean        _transacted;
    protected final Session        _session;
    protected final Connection     _connection;
    /**
     * Set once by close and checked at the top of the accessors and sendMessage.
     */
    protected       boolean        _closed;

    /**
     * These three are read once from the connection and session at construction and never
     * replaced.
     */
    protected final ServerSendBox           _sendBox;
    protected final RemoteConnection        _remoteConn;
    protected final Session.MessageSender   _msgSender;

    protected MessageProducer (Session session, String destName) throws JMSException
    {
        // Defaults are persistent delivery, the JMS default priority, a time to live of 0 (no
        // expiry), and IDs and timestamps enabled.
        _timeToLive       = 0;
        _deliveryMode     = javax.jms.DeliveryMode.PERSISTENT;
        _priority         = javax.jms.Message.DEFAULT_PRIORITY;
        _disableMessageID = false;
        _disableTimeStamp = false;
        _closed           = false;

        _session      = session;
        _connection   = _session.getConnection();
        _remoteConn   = _connection.getRemoteConnection();
        _sendBox      = _connection.getServerSendBox();
        _transacted   = _session.getTransacted();
        _msgSender    = _session.getMessageSender();

        // A null name makes an unidentified producer, which must be given a destination on each
        // send.
        if (destName != null) // not unidentified
            _destId = _connection.getDestinationId(destName);
        else
            _destId = -1;

        // Registration comes last, so if getDestinationId throws, the session never holds a
        // half-built producer.
        session.addProducer(this);
    }

    public void setDisableMessageID (boolean disable) throws JMSException
        { if (_closed) throw new javax.jms.IllegalStateException("producer is closed"); _disableMessageID = disable; }

    public boolean getDisableMessageID () throws JMSException
        { if (_closed) throw new javax.jms.IllegalStateException("producer is closed"); return _disableMessageID; }

    public void setDisableMessageTimestamp (boolean disable) throws JMSException
        { if (_closed) throw new javax.jms.IllegalStateException("producer is closed"); _disableTimeStamp = disable; }

    public boolean getDisableMessageTimestamp () throws JMSException
        { if (_closed) throw new javax.jms.IllegalStateException("producer is closed"); return _disableTimeStamp; }

    public void setDeliveryMode (int mode) throws JMSException
    {
        if (_closed) throw new javax.jms.IllegalStateException("producer is closed");
        // Only the two JMS delivery-mode constants are accepted; any other value throws and leaves
        // the current mode unchanged.
        switch (mode)
        {
            case javax.jms.DeliveryMode.PERSISTENT:
            case javax.jms.DeliveryMode.NON_PERSISTENT:
                _deliveryMode = mode;
                break;
            default:
                throw new JMSException("invalid message delivery mode");
        }
    }

    public int getDeliveryMode () throws JMSException
        { if (_closed) throw new javax.jms.IllegalStateException("producer is closed"); return _deliveryMode; }

    public void setPriority (int priority) throws JMSException
    {
        if (_closed) throw new javax.jms.IllegalStateException("producer is closed");
        // JMS priorities run from 0 to 9; for example 10 or -1 throws and the old priority stays.
        if (priority < 0 || priority > 9) throw new JMSException("invalid message priority");
        _priority = priority;
    }

    public int getPriority () throws JMSException
        { if (_closed) throw new javax.jms.IllegalStateException("producer is closed"); return _priority; }

    public void setTimeToLive (long ttl) throws JMSException
    {
        if (_closed) throw new javax.jms.IllegalStateException("producer is closed");
        // Zero is allowed; only negative values are refused.
        if (ttl < 0) throw new JMSException("invalid message TTL");
        _timeToLive = ttl;
    }

    public long getTimeToLive () throws JMSException
        { if (_closed) throw new javax.jms.IllegalStateException("producer is closed"); return _timeToLive; }

    public void close () throws JMSException
    {
        // A second close returns here, so the session is asked to remove the producer only once.
        if (_closed) return;
        _session.removeProducer(this);
        _closed = true;
    }

    /**
     * Validates the send, converts and stamps the message, then routes it; all checks run before
     * anything is stamped, so a rejected call leaves the message untouched.
     */
    protected void sendMessage (javax.jms.Message m, ITDestination dest, long destId, int mmstx, int deliveryMode, int priority, long expiration) throws JMSException
    {
        if (_closed) throw new javax.jms.IllegalStateException("producer is closed");

        if (expiration < 0)
            throw new JMSException("illegal expiration: " + expiration);

        if (deliveryMode != javax.jms.DeliveryMode.PERSISTENT &&
            deliveryMode != javax.jms.DeliveryMode.NON_PERSISTENT)
        {
            throw new JMSException("illegal delivery mode: " + deliveryMode);
        }

        if (destId == -1)
            throw new InvalidDestinationException("un-identified producer must specify destination");

        // xid stays null unless the session is an XASession with a current transaction, and that
        // null later selects the non-transactional send path.
        byte[] xid = null;
        if (_session instanceof XASession)
        {
            final XAResource resource = ((XASession)_session).getResource();
            if (resource.getCurrentXid() != null)
                xid = resource.getCurrentXid().toByteArray();
        }

        // Returns m itself when it is already native, otherwise a native copy of it.
        Message msg = MessageUtil.toNative(_session.getConnection().getORB(), m);

        // When message IDs are disabled a null ID is passed; otherwise the connection supplies the
        // next one.
        msg.setSendFields(dest, destId, mmstx, deliveryMode, priority, expiration,
                          _disableMessageID ? null : _connection.getNextMessageID(),
                          _disableTimeStamp, xid);

        // A foreign message was copied, so the stamped header values are written back to the
        // caller's object; the timestamp is copied only when enabled and the producer transaction
        // property only under a transaction.
        if (msg != m)
        {
            m.setJMSDestination(msg.getJMSDestination());
            m.setJMSDeliveryMode(msg.getJMSDeliveryMode());
            if (!_disableTimeStamp)
                m.setJMSTimestamp(msg.getJMSTimestamp());
            m.setJMSExpiration(msg.getJMSExpiration());
            m.setJMSPriority(msg.getJMSPriority());
            m.setJMSMessageID(msg.getJMSMessageID());
            if (xid != null)
                m.setStringProperty("JMSXProducerTXID", msg.getStringProperty("JMSXProducerTXID"));
        }

        // Under a transaction the message is held by the XAConnection against the current xid
        // instead of being sent now.
        if (xid != null)
        {
            final XAResource resource = ((XASession)_session).getResource();
            final XAConnection xaConn = (XAConnection)_session.getConnection();
            xaConn.putTxMsg(resource.getCurrentXid(), msg);
        }
        else
        {
            _msgSender.send(msg);
        }
    }

}
