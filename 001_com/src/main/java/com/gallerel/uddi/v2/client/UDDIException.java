package com.gallerel.uddi.v2.client;

/**
 * Exception used by the helper classes in the client/test jar.
 * Serves the same purpose as UDDIFaultException on the client side.
 *
 */
public class UDDIException
    extends Exception
{
    /**
     * The wrapped exception is kept in this package-visible field.
     */
    Throwable thrown;

    /**
     * Create an exception with only a message
     * @param message
     */
    public UDDIException(String message)
    {
        super(message);
    }

    /**
     * Create an exception from the uddi fault. In the detailed message
     * put "Invalid key... (200:100000)"
     *
     * @param errno
     * @param errInfoCode
     * @param errInfoValue
     */
    public UDDIException(String errno, String errInfoCode, String errInfoValue)
    {
        // For example, ("200", "100000", "Invalid key...") gives the message "Invalid key...
        // (200:100000)" followed by a newline.
        super(errInfoValue + " (" + errno + ":" + errInfoCode + ")\n");
    }

    /**
     * Wrap all the other possible exceptions thrown while both
     * creating the proxy or executing the proxy.
     *
     * @param thrown
     */
    public UDDIException(Throwable thrown)
    {
        // This constructor sets no message, so getMessage() returns null.
        this.thrown = thrown;
    }

    /**
     * Creates an exception from a thrown exception and a message.
     *
     * @param message
     * @param thrown
     */
    public UDDIException(String message, Throwable thrown)
    {
        this(message);
        this.thrown = thrown;
    }

}
