package com.gallerel.corba.tls.auth;

/**
 *  This exception is thrown by a CallbackHandler
 *  if it does not support a Callback.
 */
public class UnsupportedCallbackException extends Exception {
    
    /*** Member Data *********************************************/
    
    private Callback m_unsupported_callback;

    /*** Methods ************************************************/
    
    /**
     * Constructs a new UnsupportedCallbackException with detailed message.
     * 
     * @param msg the detailed message for the exception. 
     * Save for later retrieval by the getMessage method.
     *
     * @param unsupported_callback the unsupported Callback.
     */
    public UnsupportedCallbackException(String msg, Callback unsupported_callback) {
        super(msg);
        // The callback is stored, but no method shown here returns it.
        m_unsupported_callback = unsupported_callback;
    }

    private UnsupportedCallbackException() {}
}
