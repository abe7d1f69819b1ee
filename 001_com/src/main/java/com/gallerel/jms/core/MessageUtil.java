/*
 * Converts any javax.jms.Message into this package's native Message type. toNative returns the
 * argument unchanged when it is already native; otherwise handleForeignMessage picks a converter
 * by JMS body interface. Each converter creates the matching native subtype with the ORB, copies
 * headers and properties through processProperties, copies the body, and puts the copy into read
 * mode with setReadable or reset. A message of no recognised body type becomes a plain Message
 * carrying only headers and properties.
 */
package com.gallerel.jms.core;

import java.util.Enumeration;

public final class MessageUtil
{

    /**
     * Chunk size for copying BytesMessage bodies.
     */
    private static final int BUFFER_SIZE = 1024;

    public static Message toNative(final org.omg.CORBA.ORB orb, final javax.jms.Message m)
        throws javax.jms.JMSException
    {
        // A failed cast is how a foreign message is detected.
        try
        {
            return (Message)m;
        }
        catch (ClassCastException e)
        {
            return handleForeignMessage(orb, m);
        }
    }

    public static Message handleForeignMessage(final org.omg.CORBA.ORB orb, final javax.jms.Message m)
        throws javax.jms.JMSException
    {
        // The tests run in this order and the first match wins, so an object implementing several
        // body interfaces takes the earliest branch.
        if (m instanceof javax.jms.BytesMessage)
            return toBytesMessage(orb, (javax.jms.BytesMessage)m);
        else if (m instanceof javax.jms.MapMessage)
            return toMapMessage(orb, (javax.jms.MapMessage)m);
        else if (m instanceof javax.jms.ObjectMessage)
            return toObjectMessage(orb, (javax.jms.ObjectMessage)m);
        else if (m instanceof javax.jms.StreamMessage)
            return toStreamMessage(orb, (javax.jms.StreamMessage)m);
        else if (m instanceof javax.jms.TextMessage)
            return toTextMessage(orb, (javax.jms.TextMessage)m);
        else
            return toMessage(orb, m);
    }
    
    private static void processProperties(final Message msg, final javax.jms.Message m)
        throws javax.jms.JMSException
    {
        String s;
        // Correlation ID, reply-to and type are copied only when non-null; the other headers are
        // copied as they are, with destinations converted through ITDestination.toNative.
        s = m.getJMSCorrelationID();
        if (null != s)
            msg.setJMSCorrelationID(s);
        msg.setJMSDeliveryMode(m.getJMSDeliveryMode());
        msg.setJMSDestination(com.gallerel.jms.api.ITDestination.toNative(m.getJMSDestination()));
        msg.setJMSExpiration(m.getJMSExpiration());
        msg.setJMSMessageID(m.getJMSMessageID());
        msg.setJMSPriority(m.getJMSPriority());
        msg.setJMSRedelivered(m.getJMSRedelivered());
        javax.jms.Destination d = m.getJMSReplyTo();
        if (null != d)
            msg.setJMSReplyTo(com.gallerel.jms.api.ITDestination.toNative(d));
        msg.setJMSTimestamp(m.getJMSTimestamp());
        s = m.getJMSType();
        if (null != s)
            msg.setJMSType(s);
        // Each property is copied as an Object, so its original type is kept.
        Enumeration en = m.getPropertyNames();
        while (en.hasMoreElements())
        {
            String key = (String)en.nextElement();
            msg.setObjectProperty(key, m.getObjectProperty(key));
        }
    }

    private static Message toBytesMessage(final org.omg.CORBA.ORB orb, final javax.jms.BytesMessage m)
        throws javax.jms.JMSException
    {
        final BytesMessage bm = new BytesMessage(orb);
        processProperties(bm, m);
        byte buffer[] = new byte[BUFFER_SIZE];
        int offset=0;
        // reset rewinds the source before reading; readBytes returns -1 at the end, so a 2500-byte
        // body is copied as chunks of 1024, 1024 and 452.
        m.reset();
        int count;
        while ((count = m.readBytes(buffer, BUFFER_SIZE)) != -1)
            bm.writeBytes(buffer, 0, count);
        // Switches the copy from writing to reading.
        bm.reset();
        return bm;
    }

    private static Message toMapMessage(final org.omg.CORBA.ORB orb, final javax.jms.MapMessage m)
        throws javax.jms.JMSException
    {
        final MapMessage mm = new MapMessage(orb);
        processProperties(mm, m);
        Enumeration en = m.getMapNames();
        while (en.hasMoreElements())
        {
            String key = (String)en.nextElement();
            // Each entry is copied as an Object, so its original value type is kept.
            mm.setObject(key, m.getObject(key));
        }
        mm.setReadable();
        return mm;
    }

    private static Message toObjectMessage(final org.omg.CORBA.ORB orb, final javax.jms.ObjectMessage m)
        throws javax.jms.JMSException
    {
        final ObjectMessage om = new ObjectMessage(orb);
        processProperties(om, m);
        om.setObject(m.getObject());
        om.setReadable();
        return om;
    }

    private static Message toStreamMessage(final org.omg.CORBA.ORB orb, final javax.jms.StreamMessage m)
        throws javax.jms.JMSException
    {
        final StreamMessage sm = new StreamMessage(orb);
        processProperties(sm, m);
        Object o = null;
        // The loop ends only through MessageEOFException; any other JMSException from reading or
        // writing propagates.
        m.reset();
        try
        {
            // copy values until the source stream is exhausted
            while (true) 
            { 
                sm.writeObject(m.readObject()); 
            }
        }
        catch (javax.jms.MessageEOFException e)
        {
            // Switches the copy to read mode before it is returned.
            sm.reset();
            return sm;
        }
    }

    private static Message toTextMessage(final org.omg.CORBA.ORB orb, final javax.jms.TextMessage m)
        throws javax.jms.JMSException
    {
        final TextMessage tm = new TextMessage(orb);
        processProperties(tm, m);
        tm.setText(m.getText());
        tm.setReadable();
        return tm;
    }

    private static Message toMessage(final org.omg.CORBA.ORB orb, final javax.jms.Message m)
        throws javax.jms.JMSException
    {
        final Message msg = new Message(orb);
        processProperties(msg, m);
        return msg;
    }
}
