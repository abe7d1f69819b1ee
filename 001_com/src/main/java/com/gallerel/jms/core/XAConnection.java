package com.gallerel.jms.core;

import com.gallerel.jms.Configuration;
import com.gallerel.jms.api.ITConnectionFactory;
import com.gallerel.jms.util.XidImpl;
import com.gallerel.jms.util.XidMap;
import com.gallerel.messaging.IT_JMS.Messages;

import java.util.ArrayList;

import javax.jms.JMSException;

public abstract class XAConnection extends Connection implements javax.jms.XAConnection
{

    // maps Xid to Transaction
    // Transaction is the CLIENT side transaction !  Counts up all the messages and acks for 
    //   this xid.
    private final XidMap _transactions = new XidMap();

    // Maximum amount of memory used to buffer messages.
    private static final int MAX_BYTES = Configuration.MAX_MSGS_BYTES;

    // The general strategy here is to build up the in-buffered form of the 
    //  message inside of an OutputStream as the message is 'sent' by the client.

    protected XAConnection(ITConnectionFactory cf, String user, String password) throws JMSException
    {
        super(cf, user, password);
    }


    /**
     * A consolidated utility class for building up a list of messages inside of an OutputStream.
     * <br>
     * <br>
     * Here we keep 2 things: the OutputStream, and the number of messages in the stream.
     */
    class MessageStream
    {
        private OutputStream m_os;
        private int m_numMsgs = 0;

        MessageStream()
        {
            m_os = new OutputStream();
        }

        void add(Message msg)
        {
            try 
            {
                msg.write(m_os);
            }
            catch (javax.jms.JMSException ex)
            {
                // Ignore the fact that we can't write a message
            }
            // The count goes up even when writing fails, so numMsgs can exceed the messages
            // actually in the stream.
            ++m_numMsgs;
        }

        // Be careful .. interior of getMsgs() may or may not be pointing at the same 
        //  byte array as the OutputStream.
        Messages getMsgs()
        {
            // Messages may share this byte array with the live OutputStream, so later adds can
            // show through.
            return new Messages(m_numMsgs, m_os.getBuffer());
        }

        int size()
        {
            return m_numMsgs;
        }
    }


    /**
     * Buffer a message inside the XA connection, bound to the given XID, until the transaction completes.
     */
    final void putTxMsg(XidImpl xid, Message msg) throws JMSException
    {
        // The first message or ack for an XID creates its Transaction record lazily.
        Transaction trans = (Transaction) _transactions.get(xid);
        if (trans == null)
        {
            trans = new Transaction();
            _transactions.put(xid, trans);
        }

        // An ack-only record has no stream yet, so the stream is created when the first message
        // arrives.
        if (trans.stream==null)
            trans.stream = new OutputStream();

        // Buffer the messages in the stream, and use the bulk byte[] writer
        //  when it is time to commit or purge the message store.
        trans.numMsgs++;
        msg.write(trans.stream);
    }


    /**
     * Returns true if any transaction has buffered messages or acknowledges.
     */
    final boolean getTxInProgress()
    {
        // Any entry counts, even one holding only acks or zero messages.
        return (_transactions.size() > 0);
    }


    /**
     * Clear any messages for the specified transaction from the temporary storage.
     *
     * @param xid             the XID for the transaction
     */
    final void clearTx(XidImpl xid)
    {
        // Removes both the buffered messages and the acks for this XID.
        _transactions.remove(xid);
    }

    
    /**
     * Discard the pending acknowledges of the specified transaction.
     *
     * @param xid             the XID for the transaction
     */
    final void clearAcks(XidImpl xid)
    {
        Transaction trans = (Transaction) _transactions.get(xid);
        // Expects a record for the XID with acks already present; otherwise this throws
        // NullPointerException.
        trans.acks.clear();
    }


    final void putTxAck(XidImpl xid, Message msg)
    {
        Transaction trans = (Transaction) _transactions.get(xid);
        if (trans == null) // as expected
        {
            trans = new Transaction();
            _transactions.put(xid, trans);
        }

        if (trans.acks==null)
            trans.acks = new ArrayList();

        // hasAcks stays true after clearAcks empties the list.
        trans.hasAcks = true;
        trans.acks.add(msg);
    }


    /**
     * Find out how many messages are in a transaction
     *
     * @param xid             the XID for the transaction
     */
    final int countMessages(XidImpl xid)
    {
        Transaction trans = (Transaction) _transactions.get(xid);
        return ((trans == null) ? 0 : trans.numMsgs);
    }


    /**
     * Determine if a transaction has pending acknowledges
     *
     * @param xid             the XID for the transaction
     */
    final boolean hasAcks(XidImpl xid)
    {
        Transaction trans = (Transaction) _transactions.get(xid);
        return (trans != null && trans.hasAcks);
    }

    /**
     * Write all of the messages to the XA stream.
     * 
     * Protocol: Write the number of messages first, followed by the byte array.
     */
    final void writeMessages(XidImpl xid, OutputStream s) throws JMSException
    {
        Transaction txn = (Transaction) _transactions.get(xid);
        // A missing or empty transaction writes a count of 0 and no bytes, so the reader sees an
        // empty batch.
        if (txn == null || txn.numMsgs == 0)
        {
            s.write_long(0);
        }
        else
        {
            // Put the message count onto the stream first, then the bytes.
            s.write_long(txn.numMsgs);
            // Only the cursor's length is copied, because the buffer can be bigger than the
            // written data.
            final int numBytes = txn.stream.getCursor();
            s.write_octet_array( txn.stream.getBuffer(), 0, numBytes );
        }
    }


    /**
     * Build up a set of SessionAcks from the Xid/Transaction
     */
    final SessionAcks getAcks(XidImpl xid) throws JMSException
    {
        SessionAcks acks = new SessionAcks(null, true);

        Transaction txn = (Transaction) _transactions.get(xid);
        if (txn != null && txn.acks != null)
        {
            final int cnt = txn.acks.size();
            for (int ix = 0; ix < cnt; ++ix)
            {
                // Group each acknowledged message number under its consumer.
                Message msg = (Message) txn.acks.get(ix);
                // Acks are grouped by consumer number; for example, messages 5 and 7 from consumer
                // 2 end up under one entry.
                acks.addFindAcknowledge(msg.getConsumer().getNumber())
                    .addAck(msg.getMessageNumber());
            }

            // A count mismatch means an ack was lost or merged while grouping.
            if (cnt != acks.numberOfAcks())
                throw new JMSException("getAcks has " + cnt + " acks; session acks are " + acks.numberOfAcks());
        }
        
        return acks;
    }


    /**
     * Return the buffered messages of the specified transaction.
     *
     * @param xid             the XID for the transaction
     */
    Messages getMsgs(XidImpl xid) throws JMSException
    {
        Transaction trans = (Transaction) _transactions.get(xid);
        if (trans == null || trans.numMsgs==0)
             return new Messages(0, new byte[0]);
        else
            return new Messages( trans.numMsgs, trans.stream.getBuffer() );
    }

    /**
     * Implements the javax.jms.Connection::close() method.
     */
    public final synchronized void close() throws JMSException
    {
        // tell everyone we're closed
        localClose();
        //
        // If there are no transactions pending, we can safely tell
        // the proxy that we're done.
        if (!getTxInProgress())
            remoteClose();
    }


    /** Record of the buffered messages and acknowledges of one transaction */
    private final static class Transaction
    {
        int numMsgs;
        OutputStream stream;
        ArrayList acks;
        boolean hasAcks;
    }


    // JMS 1.1: an XA session of this connection's domain.
    public javax.jms.XASession createXASession() throws JMSException
    {
        if (this instanceof javax.jms.XAQueueConnection)
            return ((javax.jms.XAQueueConnection)this).createXAQueueSession();
        return ((javax.jms.XATopicConnection)this).createXATopicSession();
    }
}
