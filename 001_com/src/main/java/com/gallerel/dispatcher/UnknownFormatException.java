/*
 * Unchecked exception thrown when incoming message data cannot be read in the expected MIME/XDI
 * layout.
 */
package com.gallerel.dispatcher;

public class UnknownFormatException extends RuntimeException {
    public UnknownFormatException(){
        super();
    }
    public UnknownFormatException(String reason){
        super(reason);
    }
}
