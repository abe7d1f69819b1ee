package com.gallerel.document.transform.xml;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * The <code>XMLTransformerException</code> class carries an error code
 * and the nature of the exception (business or internal) in addition
 * to the message and an optional embedded exception.
 */

public class XMLTransformerException
    extends java.lang.RuntimeException
{
    /**
     * Constructs a XMLTransformerException with no message.
     */
    public XMLTransformerException()
    {
        // Codes default to the generic ERROR (1831) when none is given.
        this(XMLTransformerError.ERROR, null);
    }

    /**
     * Constructs a XMLTransformerException with a given message.
     *
     * @param msg the given exception message.
     */
    public XMLTransformerException(String msg)
    {
        this(XMLTransformerError.ERROR, msg);
    }

    /**
     * Constructs a XMLTransformerException with an embedded exception.
     *
     * @param e the embedded exception.
     */
    public XMLTransformerException(Throwable e)
    {
        // Throws NullPointerException when e is null, since getMessage is called on it.
        this(XMLTransformerError.ERROR, e.getMessage(), e);
    }

    /**
     * Constructs a XMLTransformerException with an error code & message.
     *
     * @param errorCode the given error code.
     * @param msg       the given exception message.
     */
    public XMLTransformerException(int errorCode, String msg)
    {
        super(msg);
        setCode(errorCode);
        // The message is kept in its own field because getMessage is overridden to return it.
        m_message = msg;
    }

    /**
     * Constructs a XMLTransformerException with a given message & an
     * embedded exception.
     *
     * @param msg the given exception message.
     * @param e   the embedded exception.
     */
    public XMLTransformerException(String msg, Throwable e)
    {
        this(XMLTransformerError.ERROR, msg, e);
    }
    
    /**
     * Constructs a XMLTransformerException with an error code a message
     * & an embedded exception.
     *
     * @param errorCode the given error code.
     * @param msg       the given exception message.
     * @param e         the embedded exception.
     */
    public XMLTransformerException(int errorCode, String msg, Throwable e)
    {
        super(msg);
        setCode(errorCode);
        m_message = msg;
        // The cause is kept in a separate field rather than passed to the superclass, so getCause
        // does not return it.
        this.m_embeddedException = e;
    }
    
    /**
     * Gets the error code for the exception.
     *
     * @return the error code.
     */
    public int getCode()
    {
        return m_code;
    }

    /**
     * Sets the error code for the exception.
     *
     * @param code the error code.
     */
    public void setCode(int code) 
    {
        m_code = code;
    }
      
    /**
     * Get the exception message.
     *
     * @return exception message
     */
    public String getMessage()
    {
        return m_message;
    }

    /**
     * Gets the error type.
     *
     * @return true if the type is business level & false otherwise.
     */
    public boolean isBusiness()
    {
        return m_isBusinessException;
    }

    /**
     * Gets the error type.
     *
     * @return true if the type is infrastructure internal & false otherwise.
     */
    public boolean isInternal()
    {
        return m_isInternalException;
    }

    /**
     * Sets the exception type.
     *
     * @param flag is true if its a business level exception & false otherwise.
     */
    public void setBusiness(boolean flag)
    {
        m_isBusinessException = flag;
    }

    /**
     * Sets the exception type.
     *
     * @param flag is true if its a infrastructrure internal exception & false
     *             otherwise.
     */
    public void setInternal(boolean flag)
    {
        m_isInternalException = flag;
    }

    /**
     * Prints stack trace to standard error stream.
     */
    public void printStackTrace()
    {
        printStackTrace(System.err);
    }

    /**
     * Prints stack trace to specified print stream.
     * 
     * @param s print stream to print stack trace.
     */
    public void printStackTrace(PrintStream s) 
    {
        // Locking the stream keeps the prefix and the embedded trace together when other threads
        // print to the same stream.
        synchronized (s) 
        {
            if (m_embeddedException != null)
            {
                // When a cause exists, only the class name of this exception is printed, followed
                // by the cause's trace; this exception's own message and frames are not printed.
                s.print(this.getClass().getName() + ": ");
                m_embeddedException.printStackTrace(s);
            }
            else 
            {
                super.printStackTrace(s);
            }
        }
    }

    /**
     * Prints stack trace to specified print writer.
     * 
     * @param s print writer to print stack trace.
     */
    public void printStackTrace(PrintWriter s) 
    {
        synchronized (s) 
        {
            if (m_embeddedException != null) 
            {
                s.print(this.getClass().getName() + ": ");
                m_embeddedException.printStackTrace(s);
            }
            else
            {
                super.printStackTrace(s);
            }
        }
    }

    
    protected Throwable m_embeddedException = null;
    
    private int m_code;
    private String m_message = null;
    private boolean m_isBusinessException = false;
    /**
     * New exceptions count as internal unless setInternal(false) is called; mappingTaskError
     * always sets both flags explicitly.
     */
    private boolean m_isInternalException = true;
}
