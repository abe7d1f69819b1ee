package com.gallerel.jms.core;

import java.util.Enumeration;

import javax.jms.JMSException;
import javax.jms.MessageNotWriteableException;

import org.omg.CORBA.ORB;

/**
 * A map message whose entries are kept in a Properties object separate from the message's header
 * properties.
 */
public class MapMessage
    extends Message
    implements javax.jms.MapMessage
{
    /**
     * Replaced as a whole by readBody, so a reference returned by getProperties before that call
     * is no longer the message's map.
     */
    private Properties _props = new Properties();

    public
    MapMessage(ORB orb)
    {
        super(orb);
    }

    public
    MapMessage(ORB orb, InputStream input)
    {
        super(orb, input);
    }

    /**
     * Return the <CODE>boolean</CODE> property value with the given name.
     *
     * @param name  the name of the boolean property
     *
     * @return The <CODE>boolean</CODE> property value.
     *
     * @exception JMSException  If the JMS provider fails to get the boolean property due to some
     *     internal error.
     * @exception MessageFormatException  If this type conversion is invalid.
     */
    public boolean
    getBoolean(String name)
        throws JMSException
    {
        return _props.getBoolean(name);
    }

    /**
     * Return the <CODE>byte</CODE> property value with the given name.
     *
     * @param name  the name of the byte property
     *
     * @return The <CODE>byte</CODE> property value.
     *
     * @exception JMSException  If the JMS provider fails to get the byte property due to some
     *     internal error.
     * @exception MessageFormatException  If this type conversion is invalid.
     */
    public byte
    getByte(String name)
        throws JMSException
    {
        return _props.getByte(name);
    }

    /**
     * Return the <CODE>short</CODE> property value with the given name.
     *
     * @param name  the name of the short property
     *
     * @return The <CODE>short</CODE> property value.
     *
     * @exception JMSException  If the JMS provider fails to get the short property due to some
     *     internal error.
     * @exception MessageFormatException  If this type conversion is invalid.
     */
    public short
    getShort(String name)
        throws JMSException
    {
        return _props.getShort(name);
    }

    /**
     * Return the <CODE>char</CODE> property value with the given name.
     *
     * @param name  the name of the char property
     *
     * @return The <CODE>char</CODE> property value.
     *
     * @exception JMSException  If the JMS provider fails to get the char property due to some
     *     internal error.
     * @exception MessageFormatException  If this type conversion is invalid.
     */
    public char
    getChar(String name)
        throws JMSException
    {
        return _props.getChar(name);
    }

    /**
     * Return the <CODE>int</CODE> property value with the given name.
     *
     * @param name  the name of the int property
     *
     * @return The <CODE>int</CODE> property value.
     *
     * @exception JMSException  If the JMS provider fails to get the int property due to some
     *     internal error.
     * @exception MessageFormatException  If this type conversion is invalid.
     */
    public int
    getInt(String name)
        throws JMSException
    {
        return _props.getInt(name);
    }

    /**
     * Return the <CODE>long</CODE> property value with the given name.
     *
     * @param name  the name of the long property
     *
     * @return The <CODE>long</CODE> property value.
     *
     * @exception JMSException  If the JMS provider fails to get the long property due to some
     *     internal error.
     * @exception MessageFormatException  If this type conversion is invalid.
     */
    public long
    getLong(String name)
        throws JMSException
    {
        return _props.getLong(name);
    }

    /**
     * Return the <CODE>float</CODE> property value with the given name.
     *
     * @param name  the name of the float property
     *
     * @return The <CODE>float</CODE> property value.
     *
     * @exception JMSException  If the JMS provider fails to get the float property due to some
     *     internal error.
     * @exception MessageFormatException  If this type conversion is invalid.
     */
    public float
    getFloat(String name)
        throws JMSException
    {
        return _props.getFloat(name);
    }

    /**
     * Return the <CODE>double</CODE> property value with the given name.
     *
     * @param name  the name of the double property
     *
     * @return The <CODE>double</CODE> property value.
     *
     * @exception JMSException  If the JMS provider fails to get the double property due to some
     *     internal error.
     * @exception MessageFormatException  If this type conversion is invalid.
     */
    public double
    getDouble(String name)
        throws JMSException
    {
        return _props.getDouble(name);
    }

    /**
     * Return the <CODE>String</CODE> property value with the given name.
     *
     * @param name  the name of the String property
     *
     * @return The <CODE>String</CODE> property value. If there is no property by this name, a
     *     <CODE>null</CODE> value is returned.
     *
     * @exception JMSException  If the JMS provider fails to get the String due to some internal
     *     error.
     * @exception MessageFormatException  If this type conversion is invalid.
     */
    public String
    getString(String name)
        throws JMSException
    {
        return _props.getString(name);
    }

    /**
     * Return the <CODE>byte[]</CODE> property value with the given name.
     *
     * @param name  the name of the byte[] property
     *
     * @return The <CODE>byte[]</CODE> property value. If there is no property by this name, a
     *     <CODE>null</CODE> value is returned.
     *
     * @exception JMSException  If the JMS provider fails to get the byte[] due to some internal
     *     error.
     * @exception MessageFormatException  If this type conversion is invalid.
     */
    public byte[]
    getBytes(String name)
        throws JMSException
    {
        return _props.getBytes(name);
    }

    /**
     * Return the <CODE>Object</CODE> property value with the given name.
     *
     * @param name  the name of the Java object property
     *
     * @return The <CODE>Object</CODE> property value. If there is no property by this name, a
     *     <CODE>null</CODE> value is returned.
     *
     * @exception JMSException  If the JMS provider fails to get the object due to some internal
     *     error.
     * @exception MessageFormatException  If this type conversion is invalid.
     */
    public Object
    getObject(String name)
        throws JMSException
    {
        return _props.getObject(name);
    }

    /**
     * Return an <CODE>Enumeration</CODE> of all the names in the <CODE>MapMessage</CODE> object.
     *
     * @return An enumeration of names.
     * @exception JMSException  If the JMS provider fails to get the map names due to some internal
     *     error.
     */
    public Enumeration
    getMapNames()
        throws JMSException
    {
        return _props.getPropertyNames();
    }

    private void
    checkWritable()
        throws JMSException
    {
        // A map that can be read may not be written; clearBody makes it writable again.
        if(_readable)
            throw new MessageNotWriteableException("message not writable");
    }

    /**
     * Set a <CODE>boolean</CODE> value with the given name.
     *
     * @param name  the name of the <CODE>boolean</CODE>
     * @param value the <CODE>boolean</CODE> property value to set
     * @exception JMSException  If the JMS provider fails to set the <CODE>boolean</CODE> property
     *     due to some internal error.
     * @exception IllegalArgumentException  If the name is null or if the name is an empty string.
     * @exception MessageNotWriteableException  If properties are read-only
     */
    public void
    setBoolean(String name,boolean value)
        throws JMSException
    {
        checkWritable();
        _props.setBoolean(name, value);
    }

    /**
     * Set a <CODE>byte</CODE> value with the given name.
     *
     * @param name  the name of the <CODE>byte</CODE>
     * @param value the <CODE>byte</CODE> property value to set
     * @exception JMSException  If the JMS provider fails to set the <CODE>byte</CODE> property due
     *     to some internal error.
     * @exception IllegalArgumentException  If the name is null or if the name is an empty string.
     * @exception MessageNotWriteableException  If properties are read-only
     */
    public void
    setByte(String name,byte value)
        throws JMSException
    {
        checkWritable();
        _props.setByte(name, value);
    }

    /**
     * Set a <CODE>short</CODE> value with the given name.
     *
     * @param name  the name of the <CODE>short</CODE>
     * @param value the <CODE>short</CODE> property value to set
     * @exception JMSException  If the JMS provider fails to set the <CODE>short</CODE> property due
     *     to some internal error.
     * @exception IllegalArgumentException  If the name is null or if the name is an empty string.
     * @exception MessageNotWriteableException  If properties are read-only
     */
    public void
    setShort(String name,short value)
        throws JMSException
    {
        checkWritable();
        _props.setShort(name, value);
    }

    /**
     * Set a <CODE>char</CODE> value with the given name.
     *
     * @param name  the name of the <CODE>char</CODE>
     * @param value the <CODE>char</CODE> property value to set
     * @exception JMSException  If the JMS provider fails to set the <CODE>char</CODE> property due
     *     to some internal error.
     * @exception IllegalArgumentException  If the name is null or if the name is an empty string.
     * @exception MessageNotWriteableException  If properties are read-only
     */
    public void
    setChar(String name,char value)
        throws JMSException
    {
        checkWritable();
        _props.setChar(name, value);
    }

    /**
     * Set a <CODE>int</CODE> value with the given name.
     *
     * @param name  the name of the <CODE>int</CODE>
     * @param value the <CODE>int</CODE> property value to set
     * @exception JMSException  If the JMS provider fails to set the <CODE>int</CODE> property due to
     *     some internal error.
     * @exception IllegalArgumentException  If the name is null or if the name is an empty string.
     * @exception MessageNotWriteableException  If properties are read-only
     */
    public void
    setInt(String name,int value)
        throws JMSException
    {
        checkWritable();
        _props.setInt(name, value);
    }

    /**
     * Set a <CODE>long</CODE> value with the given name.
     *
     * @param name  the name of the <CODE>long</CODE>
     * @param value the <CODE>long</CODE> property value to set
     * @exception JMSException  If the JMS provider fails to set the <CODE>long</CODE> property due
     *     to some internal error.
     * @exception IllegalArgumentException  If the name is null or if the name is an empty string.
     * @exception MessageNotWriteableException  If properties are read-only
     */
    public void
    setLong(String name,long value)
        throws JMSException
    {
        checkWritable();
        _props.setLong(name, value);
    }

    /**
     * Set a <CODE>float</CODE> value with the given name.
     *
     * @param name  the name of the <CODE>float</CODE>
     * @param value the <CODE>float</CODE> property value to set
     * @exception JMSException  If the JMS provider fails to set the <CODE>float</CODE> property due
     *     to some internal error.
     * @exception IllegalArgumentException  If the name is null or if the name is an empty string.
     * @exception MessageNotWriteableException  If properties are read-only
     */
    public void
    setFloat(String name,float value)
        throws JMSException
    {
        checkWritable();
        _props.setFloat(name, value);
    }

    /**
     * Set a <CODE>double</CODE> value with the given name.
     *
     * @param name  the name of the <CODE>double</CODE>
     * @param value the <CODE>double</CODE> property value to set
     * @exception JMSException  If the JMS provider fails to set the <CODE>double</CODE> property due
     *     to some internal error.
     * @exception IllegalArgumentException  If the name is null or if the name is an empty string.
     * @exception MessageNotWriteableException  If properties are read-only
     */
    public void
    setDouble(String name,double value)
        throws JMSException
    {
        checkWritable();
        _props.setDouble(name, value);
    }

    /**
     * Set a <CODE>String</CODE> value with the given name.
     *
     * @param name  the name of the <CODE>String</CODE>
     * @param value the <CODE>String</CODE> property value to set
     * @exception JMSException  If the JMS provider fails to set the <CODE>String</CODE> due to some
     *     internal error.
     * @exception IllegalArgumentException  If the name is null or if the name is an empty string.
     * @exception MessageNotWriteableException  If properties are read-only
     */
    public void
    setString(String name,String value)
        throws JMSException
    {
        checkWritable();
        _props.setString(name, value);
    }

    /**
     * Set a byte array value with the given name.
     *
     * @param name  the name of the byte array
     * @param value the byte array property value to set
     * @exception JMSException  If the JMS provider fails to set byte array property due to some
     *     internal error.
     * @exception IllegalArgumentException  If the name is null or if the name is an empty string.
     * @exception MessageNotWriteableException  If properties are read-only
     */
    public void
    setBytes(String name,byte[] value)
        throws JMSException
    {
        checkWritable();
        _props.setBytes(name, value);
    }

    /**
     * Set a portion of the byte array value with the given name.
     *
     * @param name  the name of the byte array
     * @param value the byte array property value to set
     * @param offset the initial offset within the byte array
     * @param length the length of the byte array to use
     * @exception JMSException  If the JMS provider fails to set byte array property due to some
     *     internal error.
     * @exception IllegalArgumentException  If the name is null or if the name is an empty string.
     * @exception MessageNotWriteableException  If properties are read-only
     */
    public void
    setBytes(String name,byte[] value,int offset,int length)
        throws JMSException
    {
        checkWritable();
        _props.setBytes(name, value, offset, length);
    }

    /**
     * Set a Java object value with the given name.
     *
     * @param name  the name of the Java object
     * @param value the Java object property value to set
     * @exception JMSException  If the JMS provider fails to set the object due to some internal
     *     error.
     * @exception IllegalArgumentException  If the name is null or if the name is an empty string,
     *     or if an attempt is made to set a class other than one of the primitive objects
     */
    public void
    setObject(String name,Object value)
        throws JMSException
    {
        checkWritable();
        _props.setObject(name, value);
    }

    /**
     * Check if an item exists in this <CODE>MapMessage</CODE> object
     *
     * @param name  the name of the item to test
     * @exception JMSException  If the JMS provider fails to determine if the item exists due to
     *     some internal error.
     */
    public boolean
    itemExists(String name)
        throws JMSException
    {
        // A name whose stored value is null is reported as missing.
        return _props.getObject(name) != null;
    }

    /**
     * Clear out the message body. Clearing a message's body does not clear its header values or
     * property entries. <P>If this message body was read-only, calling this method leaves the
     * message body in the same state as an empty body in a newly created message.
     * @exception JMSException  If the JMS provider fails to due some internal error.
     */
    public void
    clearBody()
        throws JMSException
    {
        // Only the map entries are cleared; header fields and message properties stay.
        _props.clearProperties();
        setWriteable();
    }

    /**
     * Returns the map entries of this message
     */
    public Properties
    getProperties()
    {
        return _props;
    }

    /** Return the JMS message type */
    public byte
    getMessageType()
    {
        // The type code 2 identifies a map message in the stream written by writeBody.
        return 2;
    }

    public void
    writeBody(OutputStream out)
        throws JMSException
    {
        _props.write(out);
    }

    public void
    readBody(InputStream in)
        throws JMSException
    {
        // Replaces the map with what was read instead of merging it into the current entries.
        _props = Properties.read(in);
    }

    public String
    toString()
    {
        String msg = "IONA JMS map message, props=" + super._properties;

        if(_writeable)
            msg += " (writeable)";
        if(_readable)
            msg += " (readable)";
        msg += " map=" + _props;

        return msg;
    }
}
