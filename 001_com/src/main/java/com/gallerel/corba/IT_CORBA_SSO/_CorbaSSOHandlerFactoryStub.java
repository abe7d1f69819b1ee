/*
 * Client-side proxy for the handler-factory interface, with two operations that share one pattern.
 * Each loops until it returns or throws. If the target is co-located, it obtains the servant
 * through _servant_preinvoke, calls it directly and releases it in finally. Otherwise it builds a
 * request, marshals any arguments, invokes, and unmarshals the reply. A RemarshalException
 * restarts the loop, and any user exception is turned into UNKNOWN. _opsClass, set in a static
 * block, tells the local path which operations type the servant must implement.
 */
package com.gallerel.corba.IT_CORBA_SSO;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;

public class _CorbaSSOHandlerFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactory
{
        /**
         * Holds the loaded operations class so that the static initializer resolves it by name at
         * most once.
         */
        static Class factoryOperationsClass;

        //
        // IDL operations
        //
        public com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler create_sso_handler (org.omg.CORBA.Object sso_context_provider)
            
        {
            // The loop exits only by return or throw; a null servant or a RemarshalException sends
            // control around again.
            while (true)
            {
                // pick up the servant, if any
                if (_is_local()) {
                    org.omg.CORBA.portable.ServantObject _so = null;
                    // _opsClass lets the ORB check that the servant implements
                    // CorbaSSOHandlerFactoryOperations before it is cast below.
                    _so = _servant_preinvoke("create_sso_handler", _opsClass);
                    if (_so == null) {
                        // No servant is available for this local call, so the loop starts over
                        // without trying the remote path in this pass.
                        continue;
                    }
                    com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryOperations _self = (com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryOperations) _so.servant;
                    try {
                        // Direct call: the argument and result pass as Java objects without
                        // marshaling.
                        return _self.create_sso_handler(sso_context_provider);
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
                    _output = _request ("create_sso_handler", true);
                    
                    // marshal in and inout args, if necessary 
                    _output.write_Object(sso_context_provider);
                    
                    // invoke request, possibly blocking
                    _input = _invoke(_output);
                    
                    // unmarshal the return value

                    com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler __result;
                    // The returned handler reference is unmarshaled by its interface helper.
                    __result = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerHelper.read (_input);

                    return __result;
                } // try
                catch (ApplicationException _ex) {
                    _appEx = _ex;
                    String _id = _appEx.getId ();

                    // The operation declares no user exceptions, so any application exception is
                    // reported as UNKNOWN carrying its repository id.
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
                catch (RemarshalException _ex) {
                    // the request has to be sent again
                }
                finally {
                    // Runs on success, failure and remarshal alike, so the reply stream is handed
                    // back on every pass.
                    _releaseReply (_input);
                }
            }
                
        } // create_sso_handler
        public java.lang.String sso_manager_initial_refererence ()
            
        {
            while (true)
            {
                // pick up the servant, if any
                if (_is_local()) {
                    org.omg.CORBA.portable.ServantObject _so = null;
                    // The local lookup uses the plain attribute name, while the remote request
                    // below uses the accessor operation name.
                    _so = _servant_preinvoke("sso_manager_initial_refererence", _opsClass);
                    if (_so == null) {
                        continue;
                    }
                    com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryOperations _self = (com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryOperations) _so.servant;
                    try {
                        return _self.sso_manager_initial_refererence();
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
                    _output = _request ("_get_sso_manager_initial_refererence", true);
                    
                    // invoke request, possibly blocking
                    _input = _invoke(_output);
                    
                    // unmarshal the return value

                    String __result;
                    // The attribute value arrives as a plain CDR string.
                    __result = _input.read_string();

                    return __result;
                } // try
                catch (ApplicationException _ex) {
                    _appEx = _ex;
                    String _id = _appEx.getId ();

                    throw new UNKNOWN("Unexpected UserException : " + _id);
                }
                catch (RemarshalException _ex) {
                    // the request has to be sent again
                }
                finally {
                    _releaseReply (_input);
                }
            }
                
        } // sso_manager_initial_refererence

        /**
         * Reports the single repository id this proxy supports.
         */
        public String [] _ids ()
        {
            return _interfaces;
        }

        public static final String [] _interfaces = { "IDL:iona.com/IT_CORBA_SSO/CorbaSSOHandlerFactory:1.0"};

        public static final Class _opsClass;
    static {
        // Resolved at class load; if the operations interface is missing, the class fails to
        // initialise.
        _opsClass = (factoryOperationsClass == null ? (factoryOperationsClass = classForName("com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryOperations")) : factoryOperationsClass);
    }
        /**
         * Converts the checked ClassNotFoundException into NoClassDefFoundError so that it can be
         * thrown from a static initializer.
         */
        static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    public _CorbaSSOHandlerFactoryStub()
    {
        super();

    }

}
