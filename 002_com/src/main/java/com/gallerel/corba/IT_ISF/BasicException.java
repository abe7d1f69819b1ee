/*
 * User exception carrying a numeric error type and a message; BasicExceptionHelper moves it
 * between client and server.
 */
package com.gallerel.corba.IT_ISF;

public final class BasicException
    extends org.omg.CORBA.UserException {
    
    public int error_type;
    public String error_msg;
    
    public BasicException() {
        super(BasicExceptionHelper.id());
    }
    
    public BasicException( int _error_type, String _error_msg ) { 
        super ( BasicExceptionHelper.id() ) ;
        error_type = _error_type;
        error_msg = _error_msg;
    }
    
    public BasicException(String _reason, int _error_type, String _error_msg) {
        // The message becomes the repository ID, a space and the reason; the other constructors
        // use the ID alone.
        super(BasicExceptionHelper.id() + " " + _reason);
        error_type = _error_type;
        error_msg = _error_msg;
    }
}
