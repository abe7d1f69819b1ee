/*
 * Exception that holds a message and the failing name-value string. The no-argument constructor
 * leaves that string null.
 */
package com.gallerel.servlet.util;

public class InvalidNVPair extends Exception {
    private String nvPairString;

    public InvalidNVPair() {
    }

    public InvalidNVPair(String message, String nvPairStr) {
        super(message);
        nvPairString = nvPairStr;
    }

    public String getNVPairString() {
        return nvPairString;
    }
}
