/*
 * Client-side proxy for the SSO handler interface, exposing create_token. The call loops until it
 * returns or throws. A co-located servant is invoked directly between _servant_preinvoke and
 * _servant_postinvoke. Otherwise a request with no arguments is sent and the reply is decoded by
 * SSOTokenHelper. A declared SSOTokenCreationException in the reply is rebuilt and rethrown, any
 * other user exception becomes UNKNOWN, and a RemarshalException repeats the whole attempt.
 */
package com.gallerel.corba.IT_CORBA_SSO;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;

public class _CorbaSSOHandlerStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler
{
        /**
         * Caches the loaded operations class used to initialise _opsClass.
         */
        static Class handlerOperationsClass;

        //
        // IDL operations
        //
        public java.lang.String create_token ()
            throws com.gallerel.corba.IT_CORBA_SSO.SSOTokenCreationException
        {
            while (true)
            {
                // pick up the servant, if any
                if (_is_local()) {
                    org.omg.CORBA.portable.ServantObject _so = null;
                    // Passing _opsClass lets the ORB confirm the servant's type before the cast
                    // below.
                    _so = _servant_preinvoke("create_token", _opsClass);
                    if (_so == null) {
                        continue;
                    }
                    com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerOperations _self = (com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerOperations) _so.servant;
                    try {
                        // A local servant may throw SSOTokenCreationException directly; the
                        // finally still releases the servant.
                        return _self.create_token();
                    } finally {
                        _servant_postinvoke(_so); // clean up
                    }

                }
                // Execute client side invocation of the method
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                ApplicationException       _appEx = null;
                
                try {
                    // retrieve a request output stream
                    _output = _request ("create_token", true);
                    
                    // invoke request, possibly blocking
                    _input = _invoke(_output);
                    
                    // unmarshal the return value

                    java.lang.String __result;
                    // The result is decoded by SSOTokenHelper into a Java String.
                    __result = com.gallerel.corba.IT_CORBA_SSO.SSOTokenHelper.read (_input);

                    return __result;
                } // try
                catch (ApplicationException _ex) {
                    _appEx = _ex;
                    String _id = _appEx.getId ();
    
                    // The reply's repository id selects the exception: on a match,
                    // SSOTokenCreationExceptionHelper.read skips the id and reads the reason from
                    // the exception stream.
                    if (_id.equals(com.gallerel.corba.IT_CORBA_SSO.SSOTokenCreationExceptionHelper.id()))
                                        throw com.gallerel.corba.IT_CORBA_SSO.SSOTokenCreationExceptionHelper.read(_appEx.getInputStream());
                    // Any other user exception id is not declared by this operation, so it
                    // surfaces as UNKNOWN.
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
                catch (RemarshalException _ex) {
                    // the request has to be sent again
                }
                finally {
                    // Hands the reply stream back to the ORB after every attempt, including
                    // remarshal retries.
                    _releaseReply (_input);
                }
            }
                
        } // create_token

        public String [] _ids ()
        {
            return _interfaces;
        }

        public static final String [] _interfaces = { "IDL:iona.com/IT_CORBA_SSO/CorbaSSOHandler:1.0"};

        public static final Class _opsClass;
    static {
        // Loads the operations interface by name once, when the class initialises.
        _opsClass = (handlerOperationsClass == null ? (handlerOperationsClass = classForName("com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerOperations")) : handlerOperationsClass);
    }
        static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Wrapping the failure as an Error lets it escape the static initializer.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    public _CorbaSSOHandlerStub()
    {
        super();

    }

}
