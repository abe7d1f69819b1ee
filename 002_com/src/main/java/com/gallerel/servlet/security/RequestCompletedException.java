/*
 * Signals that a request was already answered, so the login interceptor stops quietly.
 */
package com.gallerel.servlet.security;

public class RequestCompletedException extends Exception {

    public RequestCompletedException() {}

    public RequestCompletedException(Exception e) {
        super(e.toString());
    }

}
