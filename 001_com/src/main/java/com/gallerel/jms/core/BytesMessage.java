/*
 * Implements a JMS bytes message whose body is a sequence of primitive values held in this
 * package's stream classes. Writes append to an output buffer while the message is writeable.
 * reset switches to read mode and exposes that buffer, or a body already received, as an input
 * stream that later reads consume in order. getIS and getOS check the mode flags inherited from
 * the parent, so every typed read and write is refused in the wrong mode. writeBody and readBody
 * move the body as a length prefix followed by raw bytes.
 */
package com.gallerel.jms.core;

import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotReadableException;
import javax.jms.MessageNotWriteableException;

import org.omg.CORBA.ORB;

/**
 * Class BytesMessage
 */

public class BytesMessage extends Message implements javax.jms.BytesMessage
    {

	/**
	 * Starts a new message in write mode with an empty output buffer.
	 */
	public BytesMessage ( ORB orb )
    {
	super(orb);
	_osBytes = new OutputStream();
	}


	/**
	 * Builds a message from a received stream, passing it to the parent constructor.
	 */
	public BytesMessage (ORB orb, InputStream streamBody)
    {
	super(orb, streamBody);
	}

        /**
         * Gate for every read. It fails in write mode, and it fails when no input stream exists
         * yet, meaning neither reset nor readBody has run.
         */
        private final InputStream getIS()
	    throws javax.jms.JMSException
    {
        if (super._writeable)
            throw new MessageNotReadableException("message not readable");

        if(_isBytes == null)
            throw new MessageEOFException("message is empty");

        return _isBytes;
    }

        /**
         * Gate for every write. It fails once the message has been made readable.
         */
        private final OutputStream getOS()
	    throws javax.jms.JMSException
    {
        if (super._readable)
            throw new MessageNotWriteableException("message not writable");

        return _osBytes;
    }


    /**
     * readBoolean
     */
    public boolean readBoolean()
	throws javax.jms.JMSException
    {
        return getIS().read_boolean();
	}


    /**
     * readByte
     */
    public byte readByte()
	throws javax.jms.JMSException
    {
        return getIS().read_octet();
	}


    /**
     * readUnsignedByte
     */
    public int readUnsignedByte()
	throws javax.jms.JMSException
    {
        // The mask lifts a signed byte into the range 0 to 255, so -1 becomes 255.
        return getIS().read_octet() & 0xFF;
	}


    /**
     * readShort
     */
    public short readShort()
	throws javax.jms.JMSException
    {
        return getIS().read_short();
	}


    /**
     * readUnsignedShort
     */
    public int readUnsignedShort()
	throws javax.jms.JMSException
    {
        // The mask lifts the value into the range 0 to 65535, so -1 becomes 65535.
        return getIS().read_ushort() & 0xFFFF;
	}


    /**
     * readChar
     */
    public char readChar()
	throws javax.jms.JMSException
    {
        return getIS().read_wchar();
	}


    /**
     * readInt
     */
    public int readInt()
	throws javax.jms.JMSException
    {
        return getIS().read_long();
	}


    /**
     * readLong
     */
    public long readLong()
	throws javax.jms.JMSException
    {
        return getIS().read_longlong();
	}


    /**
     * readFloat
     */
    public float readFloat()
	throws javax.jms.JMSException
    {
        return getIS().read_float();
	}


    /**
     * readDouble
     */
    public double readDouble()
	throws javax.jms.JMSException
    {
        return getIS().read_double();
	}


    /**
     * readUTF
     */
    public String readUTF()
	throws javax.jms.JMSException
    {
        return getIS().readUTF();
	}


    /**
     * readBytes
     */
    public int readBytes(byte[] value)
	throws javax.jms.JMSException
    {
	    return readBytes(value, value.length);
	}


    /**
     * readBytes
     */
    public int readBytes(byte[] value, int length)
	throws javax.jms.JMSException
    {
        // Clamps the request to the bytes left after the cursor. With size 10, cursor 7 and a
        // request of 5, only 3 are read.
        length = Math.min(length, getIS().size() - getIS().getCursor());

	    // Nothing left to read is reported as -1, matching the JMS end-of-body convention.
	    if (length == 0)
	        return -1;

	    return getIS().readBytesNoLength(value, 0, length);
	}


    /**
     * writeBoolean
     */
    public void writeBoolean(boolean value)
	throws javax.jms.JMSException
    {
        getOS().write_boolean(value);
	}


    /**
     * writeByte
     */
    public void writeByte(byte value)
	throws javax.jms.JMSException
    {
        getOS().write_octet(value);
	}




    /**
     * writeShort
     */
    public void writeShort(short value)
	throws javax.jms.JMSException
    {
        getOS().write_short(value);
	}


    /**
     * writeChar
     */
    public void writeChar(char value)
	throws javax.jms.JMSException
    {
        getOS().write_wchar(value);
	}


    /**
     * writeInt
     */
    public void writeInt(int value)
	throws javax.jms.JMSException
    {
        getOS().write_long(value);
	}


    /**
     * writeLong
     */
    public void writeLong(long value)
	throws javax.jms.JMSException
    {
        getOS().write_longlong(value);
	}


    /**
     * writeFloat
     */
    public void writeFloat(float value)
	throws javax.jms.JMSException
    {
        getOS().write_float(value);
	}


    /**
     * writeDouble
     */
    public void writeDouble(double value)
	throws javax.jms.JMSException
    {
        getOS().write_double(value);
	}


    /**
     * writeUTF
     */
    public void writeUTF(String value)
	throws javax.jms.JMSException
    {
        getOS().writeUTF(value);
	}


    /**
     * writeBytes
     */
    public void writeBytes(byte[] value)
	throws javax.jms.JMSException
    {
        // Writes the whole array, delegating to the ranged overload.
        writeBytes(value, 0, value.length);
	}


    /**
     * writeBytes
     */
    public void writeBytes(byte[] value, int offset, int length)
	throws javax.jms.JMSException
    {
        // Only the raw bytes are written here, with no length prefix, so the reader must know how
        // many to take.
        getOS().writeBytesNoLength(value, offset, length);
	}


    /**
     * writeObject
     */
    public void writeObject(Object value)
	throws javax.jms.JMSException
    {
        // A null value throws NullPointerException here. Matching uses exact class equality, and
        // each wrapper Class is looked up once and cached in a static field.
        Class cl = value.getClass();

	    if (cl.equals(booleanClass != null? booleanClass : (booleanClass=classForName("java.lang.Boolean"))))
            writeBoolean(((Boolean)value).booleanValue());
	    else if (cl.equals(byteClass != null? byteClass : (byteClass = classForName("java.lang.Byte"))))
	        writeByte(((Byte)value).byteValue());
	    else if (cl.equals(characterClass != null ? characterClass : (characterClass = classForName("java.lang.Character"))))
	        writeChar(((Character)value).charValue());
	    else if (cl.equals(doubleClass != null ? doubleClass : (doubleClass = classForName("java.lang.Double"))))
	        writeDouble(((Double)value).doubleValue());
	    else if (cl.equals(floatClass != null ? floatClass : (floatClass = classForName("java.lang.Float"))))
	        writeFloat(((Float)value).floatValue());
	    else if (cl.equals(integerClass != null ? integerClass : (integerClass = classForName("java.lang.Integer"))))
	        writeInt(((Integer)value).intValue());
	    else if (cl.equals(longClass != null ? longClass : (longClass = classForName("java.lang.Long"))))
	        writeLong(((Long)value).longValue());
	    else if (cl.equals(shortClass != null ? shortClass : (shortClass = classForName("java.lang.Short"))))
	        writeShort(((Short)value).shortValue());
	    else if (cl.equals(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))))
            writeUTF((String)value);
	    else if (cl.equals(_byteArrCl))
	        writeBytes ((byte[])value);
        else
	    {

	        // Any type other than the eight wrappers, String or byte[] is rejected.
	        throw new javax.jms.MessageFormatException("object type not supported");
	    }
	}


    /**
     * reset
     */
    public void reset()
	throws javax.jms.JMSException
    {
	    // The first reset builds the input stream from what has been written. Later resets rewind
	    // that existing stream, so further writes before a reset would be ignored.
	    setReadable();
	    if (_isBytes == null)
	        _isBytes = _osBytes.create_input_stream();
        else
	        getIS().reset();
	}


    /**
     * clearBody
     */
    public void clearBody()
	throws javax.jms.JMSException
    {
        // Drops any readable body and starts a fresh, empty output buffer in write mode.
        _isBytes = null;
        _osBytes = new OutputStream();
        setWriteable();
	}


    /**
     * getMessageType
     */
    public byte getMessageType()
    {
        // Fixed type code identifying this message kind.
        return 6;
	}


    /**
     * @param os
     */
    public void writeBody ( OutputStream os )
      throws JMSException
   {

      try
      {
          // The body goes out as the byte count up to the write cursor, then exactly that many
          // bytes from the output buffer.
          os.write_long(_osBytes.getCursor());
          os.getCursor();
          os.write_octet_array(_osBytes.getBuffer(), 0, _osBytes.getCursor());
      }
      catch (Exception e)
      {
        // Any failure is rethrown as JMSException, with the original exception linked as its
        // cause.
        JMSException jmsE = new JMSException("IOException - " + e.getMessage());
        jmsE.setLinkedException(e);
        throw jmsE;
      }
   }


    /**
     * @param is
     */
    public void readBody ( InputStream is )
      throws JMSException
   {
      // Reads the length prefix written by writeBody and checks it against the bytes remaining.
      // With size 100, cursor 20 and a length of 90, only 80 remain, so the body is rejected.
      int buffLen = is.read_long();
      if (buffLen < 0 || buffLen > is.size() - is.getCursor())
         throw new MessageFormatException("invalid bytes message body length: " + buffLen);
      // Copies the body into its own array, so the resulting input stream starts at the body's
      // first byte.
      byte[] buff = new byte[buffLen];
      is.read_octet_array(buff, 0, buffLen);
      _isBytes = new InputStream(buff);
   }

    /**
     * getBodyBytes
     */
    public byte[] getBodyBytes()
       throws JMSException
   {
      // Prefers the readable body when one exists; otherwise returns the output buffer.
      if(_isBytes != null)
         return _isBytes.getBuffer();
      return _osBytes.getBuffer();
   }

    /**
     * toString
     * @return a string representation of the message
     */
    public String toString()
   {
      // A fixed label followed by the message properties.
      return new StringBuffer("IONA JMS bytes message, props=").append(_properties).toString();
   }

    /**
     * Readable view of the body, null until reset or readBody.
     */
    private InputStream	_isBytes;
    /**
     * Write buffer that holds the body while the message is writeable.
     */
    private OutputStream	_osBytes;
    /**
     * Class of byte[], used by writeObject to recognise byte arrays.
     */
    private static final Class _byteArrCl = new byte[0].getClass();
/**
 * Wrapper classes below are looked up lazily by writeObject and then reused.
 */
static Class booleanClass;
static Class byteClass;
static Class characterClass;
static Class doubleClass;
static Class floatClass;
static Class integerClass;
static Class longClass;
static Class shortClass;
static Class stringClass;
/**
 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no try
 * block.
 */
static Class classForName(String className) {
try {
return Class.forName(className);
} catch (ClassNotFoundException lm_ex) {
throw new NoClassDefFoundError(lm_ex.getMessage());
}
}


    /**
     * getBodyLength - the bytes of the body, readable only in read mode (JMS 1.1)
     */
    public long getBodyLength()
       throws JMSException
   {
      // Goes through getIS, so the length is only available in read mode.
      InputStream is = getIS();
      // The body length is the stream size minus its starting offset.
      return is.size() - is._origin;
   }
}
