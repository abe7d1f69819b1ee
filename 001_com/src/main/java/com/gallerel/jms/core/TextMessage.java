package com.gallerel.jms.core;

import javax.jms.JMSException;
import javax.jms.MessageNotWriteableException;

import org.omg.CORBA.ORB;

public class TextMessage extends Message implements javax.jms.TextMessage
{
    private String _text;
    
    
    /**
     * Allocate a new text message.
     *
     * @param orb            the orb
     */
    public TextMessage(ORB orb)
    {
        super(orb);
    }

    
    /**
     * Allocate a new text message read from a stream.
     *
     * @param orb            the orb
     * @param stream         the stream to read the message from
     */
    public TextMessage(ORB orb, InputStream stream)
    {
        super(orb, stream);
    }


    /**
     * Allocate a new text message.
     *
     * @param orb            the orb
     * @param text           the text string
     */
    public TextMessage(ORB orb, String text)
        throws JMSException
    {
        super(orb);
        setText(text);
    }

    
    /**
     * Set the text of this message
     *
     * @param text
     */
    public void setText(String text) throws JMSException
    {
        // Once the message is marked readable the body is frozen; only clearBody() makes it
        // writable again.
        if (_readable)
            throw new MessageNotWriteableException("message not writable");
        _text = text;
    }
    
    
    /**
     * Get the text of this message
     *
     * @return text
     */    
    public String getText() throws JMSException
    {
        return _text;
    }

    public void clearBody() throws JMSException
    {
        // Clearing the text and restoring writability together lets a received message be reused
        // for a new body.
        _text = null;
        setWriteable();       
    }
    
    
    public byte getMessageType()
    {
        // Type code 3 identifies a text body on the wire; the reader must use the same code to
        // pick this class.
        return 3;
    }

    public void writeBody(OutputStream stream) throws JMSException
    {
        // Written as a wide string, so readBody must use read_wstring to stay in step with the
        // stream.
        stream.write_wstring(_text);
    }

    public void readBody(InputStream stream) throws JMSException
    {
        _text = stream.read_wstring();
    }

    public String toString() 
    {
        String type = "JART JMS text message, num=" + _msgNum + " props=" + _properties;
        if (_writeable) type = type + " (writeable) ";
        if (_readable ) type = type + " (readable) ";
        type = type + "'" + _text + "'";

        return type;
    }
}
