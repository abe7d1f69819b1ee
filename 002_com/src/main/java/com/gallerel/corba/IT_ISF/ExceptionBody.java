/*
 * Pairs an error type with a message, the same fields as BasicException but marshalled as a plain
 * struct.
 */
package com.gallerel.corba.IT_ISF;

public final class ExceptionBody
    implements org.omg.CORBA.portable.IDLEntity {
    
    public int error_type;
    public String error_msg;
    public ExceptionBody() {}
    public ExceptionBody(int _error_type, String _error_msg) {
        error_type = _error_type;
        error_msg = _error_msg;
        
    }
}
