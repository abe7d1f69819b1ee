package com.gallerel.isf.binding.server.transport;

/**
 * <code>TransportBindingElementTypes</code> interface.
 */
public interface TransportBindingElementTypes {
    /**
     * Transport layer protocol type - HTTP
     */
     String  IT_HTTP = "IT_HTTP";

    /**
     * Transport layer protocol type - IIOP
     */
     String  IT_IIOP = "IT_IIOP";

    /**
     * Domain Server Internal protocol type - IIOP
     */
     String  IT_IIOP_INTERNAL = "IT_IIOP_INTERNAL";
}
