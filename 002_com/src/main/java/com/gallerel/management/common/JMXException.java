/*
 * JMException subclass that can keep a wrapped Throwable in its own field, read back through
 * getRootCause. Only the Throwable constructor sets it.
 */
package com.gallerel.management.common;

import javax.management.JMException;

/** JMXException */
public class JMXException extends JMException
{
    Throwable _rootException;

    /** JMXException
     */
    public JMXException()
    {
        super();
    }

    /** JMXException
     * @param str
     */
    public JMXException(String str)
    {
        super(str);
    }

    /** JMXException
     * @param rootException
     */
    public JMXException(Throwable rootException)
    {
        super();
        // The cause is not passed to super, so getCause() does not return it, and getMessage() is
        // null.
        _rootException = rootException;
    }

    /** Returns the _rootException
     * @return
     */
    public Throwable getRootCause()
    {
        return _rootException;
    }
}
