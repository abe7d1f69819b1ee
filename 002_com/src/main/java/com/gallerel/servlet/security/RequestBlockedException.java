package com.gallerel.servlet.security;

/**
 * This exception is used by the WebSecurity Interceptor to communicate with
 * the other interceptors in the chain that the processing should not continue.
 * The RequestBlockedException will be thrown, this will trap the current
 * Authroize, or Authenticate process.
 */
public class RequestBlockedException extends Exception {

    /**
     * Null unless built with a cause; invoke falls back to the exception itself when this is null.
     */
    Exception rootCause = null;


    public RequestBlockedException(String param) {
        super(param);
    }

    public RequestBlockedException(Exception param) {
        // Passes an empty message, so the text becomes " rootCause:" followed by the cause.
        this("", param);
    }

    public RequestBlockedException(String param, Exception rootCause) {
        // The cause must not be null, since its toString is part of the message.
        super(param + " rootCause:" + rootCause.toString());
        this.rootCause = rootCause;
    }

    public Exception getRootCause() {
        return rootCause;
    }
}
