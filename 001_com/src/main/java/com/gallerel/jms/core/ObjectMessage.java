/*
 * Keeps an object message body only as Java-serialized bytes. setObject serializes at once, so
 * later changes to the object are not seen, and each getObject call deserializes a fresh copy.
 * writeBody and readBody move the raw byte array to and from the package's stream types, and
 * clearBody drops the bytes and makes the message writable again.
 */
package com.gallerel.jms.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.jms.JMSException;
import javax.jms.MessageNotWriteableException;

public class ObjectMessage extends Message implements javax.jms.ObjectMessage
{
  /**
   * Serialized body; null means no object, and getObject then returns null.
   */
  private byte[] _bytes;

  public ObjectMessage(org.omg.CORBA.ORB orb)
    { super(orb); }

  public ObjectMessage(org.omg.CORBA.ORB orb, InputStream stream)
    { super(orb, stream); }

  public ObjectMessage(org.omg.CORBA.ORB orb, java.io.Serializable obj) throws JMSException
    { super(orb); setObject(obj); }

  /**
   * Refused while the message is in read mode.
   */
  public void setObject(java.io.Serializable obj) throws JMSException
    { if (_readable) throw new MessageNotWriteableException("message not writable"); setObjectImpl(obj); }

  private void setObjectImpl (java.io.Serializable obj) throws JMSException
  {
    try
    {
      // If serialization throws, the exception is wrapped in a JMSException and _bytes keeps its
      // previous value.
      ByteArrayOutputStream bas = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(bas);
      oos.writeObject(obj);
      oos.flush();
      _bytes = bas.toByteArray();
      bas.close();
    }
    catch (IOException e1)
      { throw new JMSException("setObject failed: " + e1); }
  }

  public java.io.Serializable getObject() throws JMSException
  {
    if (_bytes != null)
    {
      try
      {
        ByteArrayInputStream bais = new ByteArrayInputStream(_bytes);
        ObjectInputStream ois = new ThreadContextObjectInputStream(bais);
        // Both I/O and missing-class failures are wrapped in JMSException.
        return (java.io.Serializable)ois.readObject();
      }
      catch (java.io.IOException e1)
        { throw new JMSException("getObject failed: " + e1); }
      catch (java.lang.ClassNotFoundException e2)
        { throw new JMSException("getObject failed: " + e2); }
    }
    else
      return null;
  }

  public void clearBody () throws JMSException
    { _bytes = null; setWriteable(); }

  /**
   * Body type code written for object messages.
   */
  public byte getMessageType ()
    { return 4; }

  public void writeBody (OutputStream out) throws JMSException
    { out.writeBytes(_bytes); }

  public void readBody (InputStream in) throws JMSException
    { _bytes = in.readBytes(); }

  public byte[] getBodyBytes () throws JMSException
  {
    return _bytes;
  }

  /**
   * Reports the body's serialized size, not its content.
   */
  public String toString ()
  {
    String str = "JART JMS object message, props=" + _properties;
    if (_writeable)
      str += " (writeable) ";
    if (_readable)
      str += " (readable) ";
    if (_bytes != null)
      str += "serialized to " + _bytes.length + " bytes";
    else
      str += "null";
    return str;
  }
}
