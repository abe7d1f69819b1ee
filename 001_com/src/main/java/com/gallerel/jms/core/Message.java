package com.gallerel.jms.core;

import com.gallerel.jms.api.ITDestination;
import com.gallerel.jms.api.ITQueue;
import com.gallerel.jms.api.ITTopic;
import com.gallerel.jms.util.BytesUtil;
import com.gallerel.jms.util.ListEntry;
import com.gallerel.jms.util.XidImpl;

import java.util.Enumeration;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotWriteableException;

import org.omg.CORBA.ORB;

public class Message
    implements javax.jms.Message, ListEntry
{
    public static final int JART_JMS_EYECATCHER = 0x4A424D51;

    //
    // Message types
    //
    public static final byte PLAIN_MESSAGE  = 1;
    public static final byte MAP_MESSAGE    = 2;
    public static final byte TEXT_MESSAGE   = 3;
    public static final byte OBJECT_MESSAGE = 4;
    public static final byte STREAM_MESSAGE = 5;
    public static final byte BYTES_MESSAGE  = 6;

    //
    // the serialized message buffer, if the message has been written or
    // constructed from a received buffer
    //
    protected byte[]       _buffer;
    protected int          _offset;
    protected int          _numBytes;

    protected boolean      _readable;    // message is read only
    protected boolean      _writeable;   // client app can write

    //
    // client modifyable
    //
    protected String _type;              // message type, optional

    //
    // header fields (fixed offset for easy update)
    //   filled in by client setGetXXX methods or when sending message
    //

    protected long         _destId;      // destination id
    protected long         _msgNum;      // message number
    protected String       _messageId;   // correlates message to producer
    protected byte[]       _messageIdBytes;
    protected ITDestination _replyTo;
    protected int          _priority;    // priority
    protected long         _timestamp;   // timestamp sent
    protected long         _expiration;  // can be 0=never expires
    protected boolean      _redelivered; // maintained by JMS
    protected ITDestination _destination;
    protected int          _deliveryMode = DeliveryMode.PERSISTENT;
    protected byte[]       _correlationID; // used to link one JMS message to another
    protected byte[]       _producerXid;   // transaction ID (producer)
    protected byte[]       _consumerXid;   // transaction ID (consumer)


    //
    // body fields
    //

	protected boolean      _readProps = false;
	protected boolean      _readBody = false;
    protected Properties   _properties;

    //
    // internal hdr variables (fixed offsets)
    //
    protected byte _version = 2;
    protected byte _flags;       // flags and attributes
    protected byte _msgType;

    //
    // header offsets
    //
    protected int _hdrStart;
    protected int _bodyStart;
    protected int _propOffset;

    protected int _bodySize;

    //
    // consumer
    //
    protected MessageConsumer _consumer;

    //
    // ORB reference
    //
    protected final transient ORB _orb;

	//
	// the body input stream
	//
    private InputStream _bodyIs;

    //
    // should the acknowledge be skipped?
    //
    private boolean _skipAck = false;

    //
    // current version
    //
    public static final byte VERSION = 2;

    //
    // internal hdr offsets
    //
    public static final int EYECATCH_OFFSET = 0;
    public static final int VERSION_OFFSET  = 4;
    public static final int MSGTYPE_OFFSET  = 5;
    public static final int PRIORITY_OFFSET = 6;
    public static final int FLAGS_OFFSET    = 7;
    public static final int DESTNUM_OFFSET  = 8;
    public static final int MSGNUM_OFFSET   = 16;
    public static final int TIMESTMP_OFFSET = 24;
    public static final int EXPIRE_OFFSET   = 32;
    public static final int BODY_OFFSET     = 40;
    public static final int PROP_OFFSET     = 44;
    public static final int HEADER_LENGTH   = 48;

    //
    // some common byte masks
    //
    public static final byte ZERO_BYTE = 0;
    public static final byte QUEUE_MASK       = 0x01;
    public static final byte TOPIC_MASK       = (byte) ~QUEUE_MASK;
    public static final byte PERSISTENT_MASK  = 0x02;
    public static final byte TRANSIENT_MASK   = (byte) ~PERSISTENT_MASK;
    public static final byte REDELIVERD_MASK  = 0x04;
    public static final byte ACK_REQUIRED_MASK  = 0x08;
    public static final byte REPLY_TO_OTHER_KIND_MASK  = 0x10;

    protected ListEntry _next;     // linked list pointer
    protected ListEntry _prev;


    //
    // constructor to create a readable message with attached input stream,
    //   called on for reception of message
    //
    public Message(ORB orb, InputStream in)
    {
        _orb         = orb;

        _buffer      = in.getBuffer();
        _offset      = in.getCursor();
        _numBytes    = 0;  // to be filled in by (re-)read and write


        //
        // set defaults for properties
        //
        _properties  = new Properties();

        // getMessageType is virtual, so the subclass type is used even though the subclass
        // constructor has not run yet.
        _msgType     = getMessageType();

        clear();
    }


    //
    // creates an object for writing, called when the new message is created
    //   by the client application; caller can set internal variables with
    //   get/set such as destination etc
    //
    public Message(ORB orb)
    {
        // A message built by the client starts writable; a received one becomes read-only in
        // readMessageFields.
        setWriteable();

        _orb         = orb;
        _buffer      = null;
        _offset      = 0;

        //
        // now set defaults of client modifyable values
        //
        _properties  = new Properties();

        _msgType     = getMessageType();

        clear();

        //
        // for messages being created by the client application body
        // and properties must be readable
        //

        _readBody    = true;
        _readProps   = true;
        _numBytes = 0;    // to be filled in by (re-)read and write
    }


    //
    // return the ORB
    //
    public ORB getORB()
    {
        return _orb;
    }


    public void setReadable()
    {
        this._readable  = true;
        this._writeable = false;
    }


    public void setWriteable()
    {
        this._readable  = false;
        this._writeable = true;
    }


    /**
     * to be overridden by methods which return the appropriate type
     */
    public byte getMessageType()
    {
        return Message.PLAIN_MESSAGE;
    }


    /**
     * get destination id
     */
    public long getDestinationId()
    {
        return _destId;
    }


    /**
     * set destination id
     */
    public void setDestinationId(long destId)
    {
        _destId = destId;
    }


    /**
     * get properties object (internal)
     */
    public Properties getProperties()
    {
        return _properties;
    }


    /**
     * set skip
     */
    public void setSkip()
    {
        _skipAck = true;
    }


    /**
     * get skip
     */
    public boolean getSkip()
    {
        return _skipAck;
    }


    public byte[] getBytes()
        throws JMSException
    {
        //
        // either we have a buffer or we create it on-the-fly
        //
        if (_buffer != null)
        {
            //
            // client may use the buffer for read-only purposes, however
            // we need to return the correct message length
            //
            if ((_offset == 0) && (_numBytes == _buffer.length))
            {
                return _buffer;
            }
            else
            {
                byte[] newBuffer = new byte[_numBytes];
                System.arraycopy(_buffer, _offset, newBuffer, 0, _numBytes);

                // The redelivered state is kept in a field, not in the stored flags byte, so it is
                // patched into the copy at FLAGS_OFFSET.
                if (_redelivered)
                    setRedelivered(newBuffer);

                return newBuffer;
            }
        }
        else
        {
            // make a new buffer
            OutputStream out = new OutputStream();

            //
            // this call will create a buffer inside out
            //
            writeMessage(out);

            //
            // .. and now we have a buffer
            //
            return out.getBuffer();
        }
    }


    //
    // return the bytes of the message
    //
    public int getBytes(byte[] bytes, int offset)
        throws JMSException
    {
        if (_buffer != null)
        {
            System.arraycopy(_buffer,
                             _offset,
                             bytes,
                             offset,
                             size());

            // The redelivered bit is set in the caller's array at offset plus FLAGS_OFFSET,
            // leaving the source buffer unchanged.
            if (_redelivered)
                setRedelivered(bytes, offset);
        }
        else
        {
            //
            // write the message directly into the destination bytes array
            //
            writeMessage(new OutputStream(bytes, offset));
        }

        // The return value is the index just past the copied message, so calls can be chained to
        // pack several messages into one array.
        return offset + size();
    }


    //
    // clear some memory that may hold bufferes
    //
    public void clearBytes()
    {
        _buffer = null;
    }


    /**
     * return the real size of the message after it was received in bytes
     */
    public int size()
    {
        // A value of 0 means the size is not yet known; with no buffer it is computed by
        // serializing the message, and any failure is swallowed, so the result can stay 0.
        if (_numBytes == 0)
        {
            if (_buffer != null)
                _numBytes = _buffer.length;
            else
            {
                // to be filled in by (re-)read and write
                try
                {
                    getBytes();
                }
                catch (Exception ex)
                {
                }
            }
        }

        return _numBytes;
    }


    //
    // set the consumer
    //
    void setConsumer(MessageConsumer consumer)
    {
        _consumer = consumer;
    }


    //
    //  get the consumer
    //
    MessageConsumer getConsumer()
    {
        return _consumer;
    }


    /**
     * acknowledge
     */
    public void acknowledge()
        throws JMSException
    {
        if (_consumer != null)
            _consumer.acknowledge(this);
    }


    /**
     * clear body
     */
    public void clearBody()
        throws JMSException
    {

    }


    public long getMessageNumber()
    {
        return _msgNum;
    }


    /**
     * get message id
     */
    public String getJMSMessageID()
        throws JMSException
    {
        if ((_messageId == null) && (_messageIdBytes != null))
        {
            // The "ID:" form is built from the hex of the id bytes on first use and cached until
            // setSendFields clears it.
            _messageId = "ID:" + new String(BytesUtil.toHexBytes(_messageIdBytes));
            return _messageId;
        }

        return _messageId;
    }


    /**
     * set message id
     */
    public void setJMSMessageID(String messageId)
        throws JMSException
    {
        _messageId = messageId;
    }


    /**
     * get timestamp
     */
    public long getJMSTimestamp()
        throws JMSException
    {
        return _timestamp;
    }


    /**
     * set timestamp
     */
    public void setJMSTimestamp(long timestamp)
        throws JMSException
    {
        if (timestamp < 0L)
            throw new JMSException("illegal timestamp: " + timestamp);

        _timestamp = timestamp;
    }


    /**
     * get correlation id
     */
    public byte[] getJMSCorrelationIDAsBytes()
        throws JMSException
    {
        return _correlationID;
    }


    /**
     * set correlation id
     */
    public void setJMSCorrelationIDAsBytes(byte[] correlationID)
        throws JMSException
    {
        _correlationID = correlationID;
    }


    /**
     * set correlation id
     */
    public void setJMSCorrelationID(String correlationID)
        throws JMSException
    {
        _correlationID = (correlationID != null ? correlationID.getBytes() : null);
    }


    /**
     * get correlation id
     */
    public String getJMSCorrelationID()
        throws JMSException
    {
        return (null == _correlationID) ? null : new String(_correlationID);
    }


    /**
     * get dest
     */
    public Destination getJMSReplyTo()
        throws JMSException
    {
        return _replyTo;
    }


    /**
     * get dest
     */
    public String getJMSReplyToName()
        throws JMSException
    {
        if (_replyTo != null)
        {
            // type 0 is a queue
            if (_replyTo.getType() == 0)
            {
                return "queue/" + _replyTo.getName();
            }
            else
            {
                return "topic/" + _replyTo.getName();
            }
        }
        else
        {
            return null;
        }
    }


    /**
     * set dest
     */
    public void setJMSReplyTo(Destination destination)
        throws JMSException
    {
        _replyTo = (ITDestination) destination;
    }


    /**
     * get dest
     */
    public Destination getJMSDestination()
        throws JMSException
    {
        return _destination;
    }


    /**
     * set dest
     */
    public void setJMSDestination(Destination destination)
        throws JMSException
    {
        _destination = (ITDestination) destination;
    }


    /**
     * get delivery mode
     */
    public int getJMSDeliveryMode()
        throws JMSException
    {
        return _deliveryMode;
    }


    /**
     * set delivery mode
     */
    public void setJMSDeliveryMode(int deliveryMode)
        throws JMSException
    {
        if ((deliveryMode != DeliveryMode.PERSISTENT) &&
            (deliveryMode != DeliveryMode.NON_PERSISTENT))
        {
            throw new JMSException("illegal delivery mode: " + deliveryMode);
        }

        _deliveryMode = deliveryMode;
    }


    /**
     * get redelivered
     */
    public boolean getJMSRedelivered()
        throws JMSException
    {
        return _redelivered;
    }


    /**
     * set redelivered
     */
    public void setJMSRedelivered(boolean redelivered)
        throws JMSException
    {
        _redelivered = redelivered;
    }


    /**
     * get jms type
     */
    public String getJMSType()
        throws JMSException
    {
        return _type;
    }


    /**
     * set jms type
     */
    public void setJMSType(String type)
        throws JMSException
    {
        _type = type;
    }


    /**
     * get expiration
     */
    public long getJMSExpiration()
        throws JMSException
    {
        return _expiration;
    }


    /**
     * set expiration
     */
    public void setJMSExpiration(long expiration)
        throws JMSException
    {
        if (expiration < 0L)
            throw new JMSException("illegal expiration " + expiration);

        _expiration = expiration;
    }


    /**
     * get priority
     */
    public int getJMSPriority()
        throws JMSException
    {
        return _priority;
    }


    /**
     * set priority
     */
    public void setJMSPriority(int priority)
        throws JMSException
    {
        _priority = priority;
    }


    /**
     * clear properties
     */
    public void clearProperties()
        throws JMSException
    {
        _properties.clearProperties();
        setWriteable();
    }


    /**
     * property exists
     */
    public boolean propertyExists(String name)
        throws JMSException
    {
        return _properties.propertyExists(name);
    }


    /**
     * boolean property
     */
    public boolean getBooleanProperty(String name)
        throws JMSException
    {
        return _properties.getBoolean(name);
    }


    /**
     * byte property
     */
    public byte getByteProperty(String name)
        throws JMSException
    {
        return _properties.getByte(name);
    }


    /**
     * short property
     */
    public short getShortProperty(String name)
        throws JMSException
    {
        return _properties.getShort(name);
    }


    /**
     * int property
     */
    public int getIntProperty(String name)
        throws JMSException
    {
        return _properties.getInt(name);
    }


    /**
     * long property
     */
    public long getLongProperty(String name)
        throws JMSException
    {
        return _properties.getLong(name);
    }


    /**
     * float property
     */
    public float getFloatProperty(String name)
        throws JMSException
    {
        return _properties.getFloat(name);
    }


    /**
     * double property
     */
    public double getDoubleProperty(String name)
        throws JMSException
    {
        return _properties.getDouble(name);
    }


    /**
     * String property
     */
    public String getStringProperty(String name)
        throws JMSException
    {
        // The transaction id pseudo-properties are built from the header xids and are not stored
        // in the property table.
        if ("JMSXProducerTXID".equals(name))
        {
            return (_producerXid == null) ? null :
                   "TXID:" + new String(BytesUtil.toHexBytes(_producerXid));
        }
        else if ("JMSXConsumerTXID".equals(name))
        {
            return (_consumerXid == null) ? null :
                   "TXID:" + new String(BytesUtil.toHexBytes(_consumerXid));
        }

        return _properties.getString(name);
    }


    /**
     * object property
     */
    public Object getObjectProperty(String name)
        throws JMSException
    {
        return _properties.getObject(name);
    }


    /**
     * get property names
     */
    public Enumeration getPropertyNames()
        throws JMSException
    {
        return _properties.getPropertyNames();
    }


    /**
     * set boolean property
     */
    public void setBooleanProperty(String name, boolean value)
        throws JMSException
    {
        if (_readable)
            throw new MessageNotWriteableException("message not writable");

        _properties.setBoolean(name, value);
    }


    /**
     * set byte property
     */
    public void setByteProperty(String name, byte value)
        throws JMSException
    {
        if (_readable)
            throw new MessageNotWriteableException("message not writable");

        _properties.setByte(name, value);
    }


    /**
     * set short property
     */
    public void setShortProperty(String name, short value)
        throws JMSException
    {
        if (_readable)
            throw new MessageNotWriteableException("message not writable");

        _properties.setShort(name, value);
    }


    /**
     * set int property
     */
    public void setIntProperty(String name, int value)
        throws JMSException
    {
        if (_readable)
            throw new MessageNotWriteableException("message not writable");

        _properties.setInt(name, value);
    }


    /**
     * set long property
     */
    public void setLongProperty(String name, long value)
        throws JMSException
    {
        if (_readable)
            throw new MessageNotWriteableException("message not writable");

        _properties.setLong(name, value);
    }


    /**
     * set float property
     */
    public void setFloatProperty(String name, float value)
        throws JMSException
    {
        if (_readable)
            throw new MessageNotWriteableException("message not writable");

        _properties.setFloat(name, value);
    }


    /**
     * set double property
     */
    public void setDoubleProperty(String name, double value)
        throws JMSException
    {
        if (_readable)
            throw new MessageNotWriteableException("message not writable");

        _properties.setDouble(name, value);
    }


    /**
     * set string property
     */
    public void setStringProperty(String name, String value)
        throws JMSException
    {
        if (_readable)
            throw new MessageNotWriteableException("message not writable");

        _properties.setString(name, value);
    }


    /**
     * set object property
     */
    public void setObjectProperty(String name, Object value)
        throws JMSException
    {
        // A null value throws NullPointerException here; the type is checked before writability,
        // so a bad type gives MessageFormatException even on a read-only message.
        String s = value.getClass().getName();
        if ((s.equals("java.lang.Boolean")) ||
            (s.equals("java.lang.Byte")) ||
            (s.equals("java.lang.Short")) ||
            (s.equals("java.lang.Integer")) ||
            (s.equals("java.lang.Long")) ||
            (s.equals("java.lang.Float")) ||
            (s.equals("java.lang.Double")) ||
            (s.equals("java.lang.String")))
        {
            // ok, those are primitive types
        }
        else
        {
            throw new MessageFormatException("Unsported parameter");
        }

        if (_readable)
            throw new MessageNotWriteableException("message not writable");

        _properties.setObject(name, value);
    }


    //
    // methods meant to be used ONLY internally
    //

    /**
     * set send fields
     */
    public void setSendFields(ITDestination destination,
                              long destId,
                              int destIndex,
                              int deliveryMode,
                              int priority,
                              long ttl,
                              byte[] messageId,
                              boolean keepTimestamp,
                              byte[] producerXID)
    {
        _destination = destination;
        _deliveryMode = deliveryMode;

        if (!keepTimestamp)
            _timestamp = System.currentTimeMillis();

        // calculate the expiration date
        _expiration = (ttl == 0 ? 0 : ttl + _timestamp);

        _priority = priority;

        _destId = destId;
        _messageIdBytes = messageId;
        // The string form is cleared so getJMSMessageID rebuilds it from the new id bytes.
        _messageId = null;
        _producerXid = producerXID;
    }


    /**
     * Integration of JMS into CORBA stream (static method).
     */
    static void write(OutputStream out, Message msg)
        throws JMSException
    {
        if (msg == null)
        {
            // write a zero byte length of bytes
            out.write_long(0);
        }
        else
        {
            // A null message is written as a zero length, which readers can tell apart from a real
            // message.
            msg.write(out, false);
        }
    }


    /**
     * Integration of JMS into CORBA stream (instance method).
     */
    public void write(OutputStream out)
        throws JMSException
    {
        write(out, false);
    }


    /**
     * Integration of JMS into CORBA stream (instance method).
     */
    public void write(OutputStream out, boolean unused)
        throws JMSException
    {
        if (_buffer != null)
        {
            // An existing buffer is sent as is with its length prefix, so field changes made after
            // it was built or received are not written.
            out.write_long(_numBytes);
            out.write_octet_array(_buffer, _offset, _numBytes);
        }
        else
        {
            //
            // total number of bytes will be filled later, now just remember
            // the current offset, advance by four bytes and write the body
            //
            int start = out.getCursor();
            // Reserves four bytes for the length, writes the message, then patches in _numBytes,
            // which writeMessage has just set.
            out.advanceCursor(4);
            writeMessage(out);
            out.write_long(_numBytes, start);
        }
    }


    /**
     * write the message without a preceeding total message length
     */
    public void writeMessage(OutputStream out)
        throws JMSException
    {
        _hdrStart = out.getCursor();

        //
        // write the fixed length header
        //
        writeFixedHeader(out);

        //
        // write the variable header
        //  1. write message id, correlation id and transaction ids
        //  2. write destination and reply to names
        //  3. write JMS type
        //
        writeVariableHeader(out);

        //
        // store the property offset in the fixed header
        //
        out.write_long(out.getCursor() - _hdrStart,
                           _hdrStart + Message.PROP_OFFSET);

        _properties.write(out);

        //
        // write the body
        //
        _bodyStart = out.getCursor();

        //
        // write the length of the header and properties
        //
        out.write_long(_bodyStart - _hdrStart,
                           _hdrStart + Message.BODY_OFFSET);

        writeBody(out);

        //
        // set the pointers and sizes to the message just written
        //
        _numBytes = (out.getCursor() - _hdrStart);

        _buffer = out.getBuffer();
        _offset = _hdrStart;
    }


    /**
     * Helper to write fixed header
     */
    private void writeFixedHeader(OutputStream out)
    {
        // The flags byte is rebuilt from the delivery mode, destination type and reply-to kind on
        // every write, so a redelivered or ack-required bit set earlier in _flags is not written here.
        computeFlags();

        //
        // write fixed headers
        //   1. write the eyecatcher
        //   2. write the fixed length header
        //
        out.write_long(JART_JMS_EYECATCHER);
        out.write_octet(_version);
        out.write_octet(_msgType);
        out.write_octet((byte) _priority);
        out.write_octet(_flags);
        out.write_longlong(_destId);
        out.write_longlong(_msgNum);
        out.write_longlong(_timestamp);
        out.write_longlong(_expiration);

        //
        // placeholder for the body and property offsets, filled in later
        //
        out.write_longlong(0);
    }


    //
    // write the variable length header
    //
    private void writeVariableHeader(OutputStream out)
        throws JMSException
    {
        out.writeBytes(_messageIdBytes);
        out.writeBytes(_correlationID);

        // transaction ids
        out.writeBytes(_producerXid);
        out.writeBytes(_consumerXid);

        // The destination must be set, for example through setSendFields, before writing; the
        // reply-to and type fields are written as empty strings when null.
        out.write_wstring(_destination.getName());
        out.write_wstring(_replyTo == null ? "" : _replyTo.getName());
        out.write_wstring(_type == null ? "" : _type);
    }


    //
    // write the body (to be overridden)
    //
    public void writeBody(OutputStream out)
        throws JMSException
    {
    }


    //
    // read the body from the stream (to be overridden)
    //
    public void readBody(InputStream in)
        throws JMSException
    {
    }


    //
    // read all the fixed and variable fields
    //
    private void readMessageFields(InputStream in)
        throws JMSException
    {
        //
        // remember the start of the message
        //
        int o = in.getCursor();

        //
        // client can read/copy the entire message
        //
        setReadable();

        // skip the eyecatcher
        in.read_long();

        _version     = in.read_octet();
        _msgType     = in.read_octet();
        _priority    = (int) in.read_octet();
        _flags       = in.read_octet();

        _redelivered = isRedelivered();
        _deliveryMode = (isPersistent() ? DeliveryMode.PERSISTENT :
                                          DeliveryMode.NON_PERSISTENT);


        _destId      = in.read_longlong();
        _msgNum      = in.read_longlong();
        _timestamp   = in.read_longlong();
        _expiration  = in.read_longlong();

        //
        // calculate _bodyStart as the correct offset into the buffer
        //
        _bodyStart = in.read_long() + o;

        //
        // start of the properties
        //
        _propOffset = in.read_long() + o;

        //
	    //   read the variable length fields
        //
        _messageIdBytes = in.readBytes();
        _correlationID = in.readBytes();

        //
        // transaction ids
        //
        if (_version > 1)
        {
            _producerXid  = in.readBytes();
            _consumerXid  = in.readBytes();
        }

        String name = in.read_wstring();
        _destination = getITDestination(isQueue(), name);

        name = in.read_wstring();
        // An empty reply-to name means none was set, because the writer stores an empty string for
        // null; the reply-to kind is that of the message's own destination unless the flags mark
        // the other kind.
        _replyTo = (name == null || name.length() == 0
                        ? null
                        : getITDestination(isQueue() != ((_flags & REPLY_TO_OTHER_KIND_MASK) != 0), name));

        _type = in.read_wstring();

        // total size of body
        _bodySize = o + _numBytes - _bodyStart;

        //
        // skip to end of message
        //
        in.setCursor(o + _numBytes);

        //
        // set the input stream for later use to read properties and body
        //
        _bodyIs = in;
    }


    /**
     * read properties from the stream
     */
    public void readProperties()
        throws JMSException
    {
        // The flag is set before reading, so a failed read is not tried again.
        if (_readProps)
            return;

        _readProps = true;

        if (_bodyIs == null)
            throw new JMSException("internal error");

        //
        // set the correct position in the input stream
        //
        int saveOffset = _bodyIs.setCursor(_propOffset);
        _properties = Properties.read(_bodyIs);
        _bodyIs.setCursor(saveOffset);
    }


    /**
     * read the body from the locally saved input stream
     */
    public void readBody()
        throws JMSException
    {
        if (_readBody)
            return;

        // Properties come first because the stream reference is dropped once the body is read.
        if (!_readProps)
        {
        	readProperties();
        }

        if (_bodyIs == null)
            throw new JMSException("internal error");

        //
        // set the correct position in the input stream
        //
        _bodyIs.setCursor(_bodyStart);
        readBody(_bodyIs);
        _readBody = true;
        // Releasing the stream ends lazy reading; any later readProperties call only works because
        // _readProps is already true.
        _bodyIs = null;
    }


    public XidImpl getProducerXid()
    {
        if (_producerXid == null)
            return null;

        return new XidImpl(_producerXid);
    }


    public XidImpl getConsumerXid()
    {
        if (_consumerXid == null)
            return null;

        return new XidImpl(_consumerXid);
    }


    /**
     * get queue or topic
     */
    private final static ITDestination getITDestination(boolean isQueue, String name)
    {
        return (isQueue ? (ITDestination) ITQueue.getQueue(name)
                         : (ITDestination) ITTopic.getTopic(name));
    }


    /**
     * creates a new Message from bytes
     */
    public static Message getMessage(ORB orb, byte[] message)
        throws JMSException
    {
        return getMessage(orb, new InputStream(message));
    }


    //
    // create a Message from the input stream
    //
    public static Message getMessage(ORB orb, InputStream in)
        throws JMSException
    {
        int numBytes = in.read_long();

        Message msg = null;
        // The type byte is peeked at its fixed header offset without moving the cursor, so the
        // subclass constructor and readMessageFields still start at the eyecatcher.
        byte    msgType = getMessageType(in, in.getCursor());

        if (msgType == Message.PLAIN_MESSAGE)
        {
            msg = new Message(orb, in);
        }
        else
        {
            if (msgType == Message.MAP_MESSAGE)
               msg = new MapMessage(orb,in);
            else if (msgType == Message.TEXT_MESSAGE)
               msg = new TextMessage(orb,in);
            else if (msgType == Message.OBJECT_MESSAGE)
               msg = new ObjectMessage(orb,in);
            else if (msgType == Message.STREAM_MESSAGE)
               msg = new StreamMessage(orb,in);
            else if (msgType == Message.BYTES_MESSAGE)
               msg = new BytesMessage(orb,in);
            else
               throw new InternalJMSException("unexpected message type");
        }

        // The length must be set before readMessageFields, which uses it to work out the body size
        // and to skip the cursor to the end of the message.
        msg._numBytes = numBytes;
        msg.readMessageFields(in);

        return msg;
    }


    //
    // return the message type without parsing the complete message
    //
    public final static byte getMessageType(byte[] bytes)
    {
        return bytes[MSGTYPE_OFFSET];
    }


    //
    // return the message type without parsing the complete message
    //
    public final static byte getMessageType(byte[] bytes, int offset)
    {
        return bytes[MSGTYPE_OFFSET + offset];
    }


    //
    // return the message type without parsing the complete message
    //
    public final static byte getMessageType(InputStream in, int offset)
    {
        // setCursor returns the previous position, which is put back after the peek; a failed read
        // leaves the type as 0, which matches no known type, so getMessage throws.
        int save = in.setCursor(MSGTYPE_OFFSET + offset);
        byte ret = 0;

        try { ret = in.read_octet(); } catch (JMSException ex) {}

        in.setCursor(save);

        return ret;
    }


    //
    // return the flags
    //
    public byte getFlags()
    {
        return _flags;
    }


    //
    // set the message number
    //
    public void setMessageNumber(long number)
    {
        if (_buffer != null)
        {
            // A buffer that is already serialized is patched at MSGNUM_OFFSET, so the number
            // changes without writing the message again; this also changes a buffer shared with
            // the input stream.
            OutputStream.write_longlong(_buffer,
                                        number,
                                        _offset + MSGNUM_OFFSET);

            _msgNum = number;
        }
        else
        {
            _msgNum = number;
        }
    }


    //
    // some convenienc methods to manipulate the flags
    //
    public void computeFlags()
    {
        _flags = 0;
        _flags = Message.setPersistent(_flags,
                               (_deliveryMode == DeliveryMode.PERSISTENT));
        // destination type 0 is a queue
        _flags = Message.setDestinationType(_flags,
                                    _destination.getType() == 0);
        if (_replyTo != null && _replyTo.getType() != _destination.getType())
            _flags |= REPLY_TO_OTHER_KIND_MASK;
    }


    /**
     * Set delivery mode persistent.
     */
    public final static byte setPersistent(byte flags, boolean state)
    {
        // The compound assignments only change the local copy; the new flags byte is the return
        // value.
        return (state ? (flags |= PERSISTENT_MASK) : (flags &= TRANSIENT_MASK));
    }


    /**
     * Set destination type.
     */
    public final static byte setDestinationType(byte flags, boolean isQueue)
    {
        return (isQueue ? (flags |= QUEUE_MASK) : (flags &= TOPIC_MASK));
    }


    /**
     * Set redelivered state in a byte array.
     */
    public final static void setRedelivered(byte[] msg)
    {
        msg[FLAGS_OFFSET] = setRedelivered(msg[FLAGS_OFFSET]);
    }


    /**
     * Set redelivered state in a byte array.
     */
    public final static void setRedelivered(byte[] msg, int offset)
    {
        msg[FLAGS_OFFSET + offset] = setRedelivered(msg[FLAGS_OFFSET + offset]);
    }


    /**
     * Set redelivered state.
     */
    public final static byte setRedelivered(byte flags)
    {
        return flags |= REDELIVERD_MASK;
    }


    /**
     * Set ack required in byte array.
     */
    public final static void setAckRequired(byte[] msg)
    {
        msg[FLAGS_OFFSET] = setAckRequired(msg[FLAGS_OFFSET]);
    }


    /**
     * Set ack required.
     */
    public final static byte setAckRequired(byte flags)
    {
        return flags |= ACK_REQUIRED_MASK;
    }


    /**
     * Set ack required flag.
     */
    public final void setAckRequired()
    {
        _flags = setAckRequired(_flags);
    }


    /**
     * Destination type.
     */
    public final boolean isQueue()
    {
        return Message.isQueue(_flags);
    }


    /**
     * Static Flag handling methods.
     */
    public final static boolean isQueue(byte flags)
    {
        // The queue bit is set for a queue and cleared for a topic, so TOPIC_MASK is the
        // complement of QUEUE_MASK.
        return (byte)(flags & QUEUE_MASK) != 0;
    }


    /**
     * Flag handling methods.
     */
    public final boolean isPersistent()
    {
        return Message.isPersistent(_flags);
    }


    /**
     * Static Flag handling methods.
     */
    public final static boolean isPersistent(byte flags)
    {
        return (byte)(flags & PERSISTENT_MASK) != 0;
    }


    /**
     * Flag handling methods.
     */
    public final void setRedelivered()
    {
        _flags = setRedelivered(_flags);
    }


    /**
     * Set the number of delivery attempts.
     */
    public final void setDeliveryCount(int count)
    {
        _properties.setDeliveryCount(count);

        // A count above 1 means at least one earlier delivery attempt, so the message is marked
        // redelivered.
        if (count > 1)
            _redelivered = true;
    }


    /**
     * Flag handling methods.
     */
    public final boolean isRedelivered()
    {
        return Message.isRedelivered(_flags);
    }


    /**
     * Static Flag handling methods.
     */
    public final static boolean isRedelivered(byte flags)
    {
        return (byte)(flags & REDELIVERD_MASK) != 0;
    }


    /**
     * Flag handling methods.
     */
    public final boolean isAckRequired()
    {
        return Message.isAckRequired(_flags);
    }


    /**
     * Static Flag handling methods.
     */
    public final static boolean isAckRequired(byte flags)
    {
        return (byte)(flags & ACK_REQUIRED_MASK) != 0;
    }


    //
    // link list methods
    //

    //
    // return the next pointer of the list
    //
    public ListEntry next()
    {
        return _next;
    }


    //
    // return the previous pointer of the list
    //
    public ListEntry prev()
    {
        return _prev;
    }


    //
    // set the next pointer of the list
    //
    public final void next(ListEntry next)
    {
        _next = next;
    }


    //
    // set the previous pointer of the list
    //
    public final void prev(ListEntry prev)
    {
        _prev = prev;
    }


    //
    // remove this entry from the list
    //
    public ListEntry remove()
    {
        ListEntry next = next();
        ListEntry prev = prev();

        // clear resets only this entry's links, which were copied first; prev and next must be
        // non-null, as in a circular list with a head node.
        clear();
        prev.next(next);
        next.prev(prev);
        return this;
    }


    //
    // reset the list pointers
    //
    public void clear()
    {
        _prev        = null;
        _next        = null;
    }


    //
    // add the object to a list
    //
    public void add(ListEntry m)
    {
        // Links this entry in just before m; m.prev() must not be null.
        ListEntry prev = m.prev();
        this.next(m);
        this.prev(prev);
        m.prev(this);
        prev.next(this);
    }


    //
    // dump this entry of the list
    //
    public void dumpEntry()
    {
        System.out.println(this.getClass().getName());
        System.out.println("next = " + _next);
        System.out.println("prev = " + _prev);
    }


    /**
     * Compare by priority, then by timestamp
     */
    public int compareTo(ListEntry obj)
    {
        Message msg = (Message) obj;

        // if messages have a different priority we have a "result"
        int result = _priority - msg._priority;
        if (result == 0)
        {
            // If the same priority, we'll compare by timestamp
            long diff = msg._timestamp - _timestamp;
            if (diff != 0)
            {
                result = (diff < 0) ? -1 : 1;
            }
        }
        return result;
    }


    //
    // debug only
    //
    public String toString()
    {
        String s = "JART JMS plain message, num=" + _msgNum;

        s += " props=" + _properties;

        if (_writeable)
            s += " (writeable)";

        if (_readable)
            s += " (readable)";

        return s;
    }
}
