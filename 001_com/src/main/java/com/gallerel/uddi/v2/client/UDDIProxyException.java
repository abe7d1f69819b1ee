package com.gallerel.uddi.v2.client;

/**
 * Exception used by the UDDIProxyLookup class
 *
 */
public class UDDIProxyException
    extends Exception
{
    /**
     * Holds the exception raised while the proxy was being created.
     */
    Throwable thrown;

    /**
     * With a parmeter that is the key to type of error
     *
     * @param message
     */
    public UDDIProxyException(String message)
    {
        // The message is an error key, for example uddiException.MissingURL, rather than display
        // text.
        super(message);
    }

    /**
     * The actual exception thrown while creating the proxy
     *
     * @param thrown
     */
    public UDDIProxyException(Throwable thrown)
    {
        this.thrown = thrown;
    }

    /**
     * Exception for the message key and the thrown exception
     *
     * @param message
     * @param thrown
     */
    public UDDIProxyException(String message, Throwable thrown)
    {
        this(message);
        this.thrown = thrown;
    }

}
