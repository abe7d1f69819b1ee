/*
 * Fatal internal error raised when an instance's object has no persistence manager; each
 * constructor only forwards to JDOFatalInternalException.
 */
package com.gallerel.jdo.instance.state;

import javax.jdo.JDOFatalInternalException;

public class NoPersistenceManagerInternalException extends JDOFatalInternalException {
    public NoPersistenceManagerInternalException(){
        super();
    }

    public NoPersistenceManagerInternalException(String msg){
        super(msg);
    }

   public NoPersistenceManagerInternalException(String msg, Exception[] nested){
        super(msg,nested);
    }
}
