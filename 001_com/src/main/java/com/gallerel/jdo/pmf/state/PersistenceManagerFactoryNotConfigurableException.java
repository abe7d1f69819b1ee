package com.gallerel.jdo.pmf.state;

import javax.jdo.JDOUserException;

/**
 * Thrown by every setter Configured overrides, once a factory's settings can no longer change. As
 * a JDOUserException it marks a caller error, not an internal failure.
 */
public class PersistenceManagerFactoryNotConfigurableException
    extends JDOUserException
{
    /**
     * Constructs a <code>PersistenceManagerFactoryNotConfigurableException</code> with no
     * detail message.
     */
    public PersistenceManagerFactoryNotConfigurableException() {
	super();
    }

    /**
     * Constructs a <code>PersistenceManagerFactoryNotConfigurableException</code> with the
     * specified detail message.
     *
     * @param msg the detail message.
     */
    public PersistenceManagerFactoryNotConfigurableException(String msg) {
	super(msg);
    }

    /**
     * Constructs a <code>PersistenceManagerFactoryNotConfigurableException</code> with the
     * specified detail message and nested exceptions.
     *
     * @param msg the detail message.
     * @param nested the nested exceptions.
     */
    public PersistenceManagerFactoryNotConfigurableException(String msg, Throwable[] nested) {
	super(msg, nested);
    }

    /**
     * Constructs a <code>PersistenceManagerFactoryNotConfigurableException</code> with the
     * specified detail message and nested exception.
     *
     * @param msg the detail message.
     * @param nested the nested exception.
     */
    public PersistenceManagerFactoryNotConfigurableException(String msg, Throwable nested) {
	super(msg, nested);
    }

    /**
     * Constructs a <code>PersistenceManagerFactoryNotConfigurableException</code> with the
     * specified detail message and JDO identity of the object for which
     * the exception occurred.
     *
     * @param msg the detail message.
     * @param failed the JDO identity of the object for which the exception
     * occurred.
     */
    public PersistenceManagerFactoryNotConfigurableException(String msg, Object failed) {
	// Overloads are chosen by static type: a Throwable passed as an Object lands here as the
	// failed object, not as a nested exception.
	super(msg, failed);
    }

    /**
     * Constructs a <code>PersistenceManagerFactoryNotConfigurableException</code> with the
     * specified detail message. nested exceptions, JDO identity of the object
     * for which the exception occurred.
     *
     * @param msg the detail message.
     * @param nested the nested exceptions.
     * @param failed the JDO identity of the object for which the exception
     * occurred.
     */
    public PersistenceManagerFactoryNotConfigurableException(String msg, Throwable[] nested, Object failed) {
	super(msg, nested, failed);
    }

    /**
     * Constructs a <code>PersistenceManagerFactoryNotConfigurableException</code> with the
     * specified detail message, nested exception, JDO identity of the object
     * for which the exception occurred.
     *
     * @param msg the detail message.
     * @param nested the nested exception.
     * @param failed the JDO identity of the object for which the exception
     * occurred.
     */
    public PersistenceManagerFactoryNotConfigurableException(String msg, Throwable nested, Object failed) {
	super(msg, nested, failed);
    }
}
