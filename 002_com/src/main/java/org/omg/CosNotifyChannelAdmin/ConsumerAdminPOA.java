/*
 * Server-side dispatcher for the notification-channel consumer admin interface: a static table
 * maps each incoming operation name to a reflected static handler method. _invoke looks the name
 * up and calls that handler with the request stream, the response handler and the servant itself.
 * The table is filled once when the class initializes. It is handed first to the init methods of
 * the four inherited interfaces' skeletons and then to this class's own _ConsumerAdmin_init_hash,
 * so for a duplicate key the entry put last wins. Each handler unmarshals its arguments, calls the
 * matching operation on the servant, creates a reply and marshals into it the result, the out
 * parameters or a declared user exception.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Skeleton for the ConsumerAdmin interface; dispatches incoming
 * requests to the static handler methods through reflection.
 */
public abstract class ConsumerAdminPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler,
        org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations,
        org.omg.CosNotification.QoSAdminOperations,
        org.omg.CosNotifyComm.NotifySubscribeOperations,
        org.omg.CosNotifyFilter.FilterAdminOperations,
        org.omg.CosEventChannelAdmin.ConsumerAdminOperations

{

    /**
     * Method _this.
     * @return a <code>ConsumerAdmin</code>
    */
    public ConsumerAdmin _this()
    {
        // Obtains this servant's object reference through the inherited _this_object and narrows
        // it with ConsumerAdminHelper, so callers get the typed ConsumerAdmin interface rather
        // than a plain CORBA Object.
        return ConsumerAdminHelper.narrow(_this_object());
    }

    /**
     * Method _this.
     * @param orb a <code>org.omg.CORBA.ORB</code>
     * @return a <code>ConsumerAdmin</code>
    */
    public ConsumerAdmin _this(org.omg.CORBA.ORB orb)
    {
        // Same as the no-argument form, but the reference is obtained through the given ORB before
        // being narrowed.
        return ConsumerAdminHelper.narrow(_this_object(orb));
    }

    /**
     * Method _invoke.
     * @param opName                      a <code>String</code>
     * @param input                       a <code>InputStream</code>
     * @param handler                     a <code>ResponseHandler</code>
     * @return                            an <code>OutputStream</code>
     */
    public OutputStream _invoke(final String opName,
                                final InputStream input,
                                final ResponseHandler handler
                                )
    {
        org.omg.CORBA.portable.OutputStream output = null;

        // The argument order must match the handler signature (InputStream, ResponseHandler,
        // ConsumerAdminOperations); the servant goes third because this class implements the
        // operations interfaces the handlers take.
        final Object [] _params = new Object [] {input, handler, this};

        // The key is the wire operation name, e.g. "_get_MyID" for reading the MyID attribute or
        // "destroy" for the destroy operation, as registered by the init methods.
        java.lang.reflect.Method _meth = (java.lang.reflect.Method)
            _ConsumerAdmin_hashtable.get(opName);

        // Names missing from the table are rejected with BAD_OPERATION before any argument is read
        // from the request. This includes names whose registration was cut short during static
        // initialization.
        if (_meth == null)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }


        Object return_value = null;

        try
        {
            // The handlers are static, so reflection ignores the receiver argument; the handler
            // reads its own parameters from the stream and returns the reply it built.
            return_value = _meth.invoke (this, _params);
        }
        catch (java.lang.reflect.InvocationTargetException ite)
        {
            // Runtime exceptions from a handler, which include CORBA system exceptions, are
            // rethrown unchanged so the ORB can report them to the caller.
            if( ite.getTargetException() instanceof RuntimeException )
            {
                throw (RuntimeException)ite.getTargetException();
            }
            else
            {
                // This class's handlers catch their declared IDL user exceptions and write them as
                // exception replies, so this path covers other checked exceptions. The new
                // RuntimeException carries the target's full stack trace text as its message.
                final java.io.StringWriter   sw = new java.io.StringWriter();
                final java.io.PrintWriter    pw = new java.io.PrintWriter(sw);
                ite.getTargetException().printStackTrace( pw );
                throw new RuntimeException( sw.toString() );
            }
        }
        catch (IllegalAccessException iae)
        {
            // A handler that cannot be accessed is reported the same way as an unknown operation
            // name.
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        // Each handler returns the stream it got from createReply or createExceptionReply, and
        // that stream is handed back to the ORB as the reply.
        output =
          (org.omg.CORBA.portable.OutputStream)return_value;
        return output;
    }


    /**
     * Maps operation name to java.lang.reflect.Method and is shared by all instances. It is filled
     * during class initialization and afterwards only looked up by _invoke.
     */
    private static java.util.HashMap _ConsumerAdmin_hashtable;

    static
    {
        try
        {
            _ConsumerAdmin_hashtable = new java.util.HashMap();

            // The inherited interfaces' init methods receive the table before this class's own
            // registration at the end, so a key registered here replaces any earlier entry with
            // the same name.
            org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash
                (_ConsumerAdmin_hashtable);
            org.omg.CosNotifyComm.NotifySubscribePOA
                ._NotifySubscribe_init_hash (_ConsumerAdmin_hashtable);
            org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash
                (_ConsumerAdmin_hashtable);
            org.omg.CosEventChannelAdmin.ConsumerAdminPOA
                ._ConsumerAdmin_init_hash (_ConsumerAdmin_hashtable);
            _ConsumerAdmin_init_hash (_ConsumerAdmin_hashtable);
        }
        catch (Exception excep)
        {
            // Exceptions, including a BAD_OPERATION from a missing handler, are printed and class
            // initialization carries on. The table keeps whatever entries were added before the
            // failure. A NoClassDefFoundError from loadClass is an Error, not an Exception, so it
            // is not caught here.
            excep.printStackTrace();
        }
    } // static



        /**
         * Class objects cached lazily by _ConsumerAdmin_init_hash. These declarations have no
         * initializers, so the values assigned by the static block above, which runs earlier in
         * textual order, are not reset when the declarations are reached.
         */
        static Class inputStreamClass;
        static Class responseHandlerClass;
        static Class consumerAdminOperationsClass;
        static Class consumerAdminPOAClass;

        /**
         * Handler for reading MyID. The request has no arguments, so _input is unused. The servant
         * is queried before createReply, so an exception there leaves no reply started; the int is
         * then written with AdminIDHelper.
         */
        public static org.omg.CORBA.portable.OutputStream
            __get_MyID_static (
            org.omg.CORBA.portable.InputStream _input ,
            org.omg.CORBA.portable.ResponseHandler handler ,
            org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations _obj
        )
        {
            org.omg.CORBA.portable.OutputStream _output = null;

            int _result = _obj.MyID();
            _output = handler.createReply();

            AdminIDHelper.write (_output, _result);
            return _output;
        }


        /**
         * MyChannel getter; the returned channel is marshalled as an object reference through
         * EventChannelHelper.
         */
        public static org.omg.CORBA.portable.OutputStream
            __get_MyChannel_static (
            org.omg.CORBA.portable.InputStream _input ,
            org.omg.CORBA.portable.ResponseHandler handler ,
            org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations _obj
        )
        {
            org.omg.CORBA.portable.OutputStream _output = null;

            org.omg.CosNotifyChannelAdmin.EventChannel _result = _obj.MyChannel();
            _output = handler.createReply();

            org.omg.CosNotifyChannelAdmin.EventChannelHelper.write (_output, _result);
            return _output;
        }


        /**
         * MyOperator getter; the operator value is marshalled through
         * InterFilterGroupOperatorHelper.
         */
        public static org.omg.CORBA.portable.OutputStream
            __get_MyOperator_static (
            org.omg.CORBA.portable.InputStream _input ,
            org.omg.CORBA.portable.ResponseHandler handler ,
            org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations _obj
        )
        {
            org.omg.CORBA.portable.OutputStream _output = null;

            org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator _result = _obj.MyOperator();
            _output = handler.createReply();

            org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper.write (_output, _result);
            return _output;
        }


        /**
         * priority_filter getter; the MappingFilter reference is written with MappingFilterHelper
         * after the reply is created.
         */
        public static org.omg.CORBA.portable.OutputStream
            __get_priority_filter_static (
            org.omg.CORBA.portable.InputStream _input ,
            org.omg.CORBA.portable.ResponseHandler handler ,
            org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations _obj
        )
        {
            org.omg.CORBA.portable.OutputStream _output = null;

            org.omg.CosNotifyFilter.MappingFilter _result = _obj.priority_filter();
            _output = handler.createReply();

            org.omg.CosNotifyFilter.MappingFilterHelper.write (_output, _result);
            return _output;
        }


        /**
         * Setter for priority_filter: the new MappingFilter reference is read from the request
         * before the servant is called, and the reply carries no body because an attribute write
         * returns nothing.
         */
        public static org.omg.CORBA.portable.OutputStream
            __set_priority_filter_static (
            org.omg.CORBA.portable.InputStream _input ,
            org.omg.CORBA.portable.ResponseHandler handler ,
            org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations _obj
        )
        {
            org.omg.CORBA.portable.OutputStream _output = null;


                org.omg.CosNotifyFilter.MappingFilter priority_filter =
                    org.omg.CosNotifyFilter.MappingFilterHelper.read (_input);
            _obj.priority_filter(priority_filter);
            _output = handler.createReply();

            return _output;
        }


        public static org.omg.CORBA.portable.OutputStream
            __get_lifetime_filter_static (
            org.omg.CORBA.portable.InputStream _input ,
            org.omg.CORBA.portable.ResponseHandler handler ,
            org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations _obj
        )
        {
            org.omg.CORBA.portable.OutputStream _output = null;

            org.omg.CosNotifyFilter.MappingFilter _result = _obj.lifetime_filter();
            _output = handler.createReply();

            org.omg.CosNotifyFilter.MappingFilterHelper.write (_output, _result);
            return _output;
        }


        /**
         * lifetime_filter setter, with the same read, call, empty-reply order as the
         * priority_filter setter.
         */
        public static org.omg.CORBA.portable.OutputStream
            __set_lifetime_filter_static (
            org.omg.CORBA.portable.InputStream _input ,
            org.omg.CORBA.portable.ResponseHandler handler ,
            org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations _obj
        )
        {
            org.omg.CORBA.portable.OutputStream _output = null;


                org.omg.CosNotifyFilter.MappingFilter lifetime_filter =
                    org.omg.CosNotifyFilter.MappingFilterHelper.read (_input);
            _obj.lifetime_filter(lifetime_filter);
            _output = handler.createReply();

            return _output;
        }


        /**
         * Reads the pull_suppliers attribute; the int array of proxy IDs is marshalled as a
         * ProxyIDSeq.
         */
        public static org.omg.CORBA.portable.OutputStream
            __get_pull_suppliers_static (
            org.omg.CORBA.portable.InputStream _input ,
            org.omg.CORBA.portable.ResponseHandler handler ,
            org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations _obj
        )
        {
            org.omg.CORBA.portable.OutputStream _output = null;

            int[] _result = _obj.pull_suppliers();
            _output = handler.createReply();

            org.omg.CosNotifyChannelAdmin.ProxyIDSeqHelper.write (_output, _result);
            return _output;
        }


        /**
         * push_suppliers counterpart of the handler above, also marshalled as a ProxyIDSeq.
         */
        public static org.omg.CORBA.portable.OutputStream
            __get_push_suppliers_static (
            org.omg.CORBA.portable.InputStream _input ,
            org.omg.CORBA.portable.ResponseHandler handler ,
            org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations _obj
        )
        {
            org.omg.CORBA.portable.OutputStream _output = null;

            int[] _result = _obj.push_suppliers();
            _output = handler.createReply();

            org.omg.CosNotifyChannelAdmin.ProxyIDSeqHelper.write (_output, _result);
            return _output;
        }


        /**
         * Only ProxyNotFound, the user exception this operation declares, is caught; it yields an
         * exception reply in place of a normal result.
         */
        public static org.omg.CORBA.portable.OutputStream
            _get_proxy_supplier_static (
            org.omg.CORBA.portable.InputStream _input ,
            org.omg.CORBA.portable.ResponseHandler handler ,
            org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations _obj
        )
        {
            org.omg.CORBA.portable.OutputStream _output = null;
            try
            {
                // The single in argument, a proxy ID, is unmarshalled before the servant lookup.
                int proxy_id =
                    org.omg.CosNotifyChannelAdmin.ProxyIDHelper.read (_input);
            org.omg.CosNotifyChannelAdmin.ProxySupplier _result = _obj.get_proxy_supplier(proxy_id);
                _output = handler.createReply();

                org.omg.CosNotifyChannelAdmin.ProxySupplierHelper.write (_output, _result);
                return _output;
            }
            catch( org.omg.CosNotifyChannelAdmin.ProxyNotFound exception )
            {
                // createExceptionReply is used instead of createReply so the reply is marked as a
                // user exception. No normal reply exists yet because the servant call threw before
                // createReply was reached.
                _output = handler.createExceptionReply();
                org.omg.CosNotifyChannelAdmin.ProxyNotFoundHelper.write (_output,exception);
                return _output;
            }
        }


        public static org.omg.CORBA.portable.OutputStream
            _obtain_notification_pull_supplier_static (
            org.omg.CORBA.portable.InputStream _input ,
            org.omg.CORBA.portable.ResponseHandler handler ,
            org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations _obj
        )
        {
            org.omg.CORBA.portable.OutputStream _output = null;
            try
            {
                org.omg.CosNotifyChannelAdmin.ClientType ctype =
                    org.omg.CosNotifyChannelAdmin.ClientTypeHelper.read (_input);

                // The out parameter starts as an empty IntHolder that the servant fills in; its
                // value is read only after the call returns.
                org.omg.CORBA.IntHolder proxy_id =
                    new org.omg.CORBA.IntHolder();
            org.omg.CosNotifyChannelAdmin.ProxySupplier _result = _obj.obtain_notification_pull_supplier(ctype, proxy_id);
                _output = handler.createReply();

                org.omg.CosNotifyChannelAdmin.ProxySupplierHelper.write (_output, _result);

                // The proxy ID out value is written after the ProxySupplier return value, matching
                // the reply layout in which the result comes before out parameters; swapping these
                // writes would misalign the client's unmarshalling.
                org.omg.CosNotifyChannelAdmin.ProxyIDHelper.write (_output, proxy_id.value);
                return _output;
            }
            catch( org.omg.CosNotifyChannelAdmin.AdminLimitExceeded exception )
            {
                // AdminLimitExceeded, the declared user exception, is turned into an exception
                // reply carrying that exception.
                _output = handler.createExceptionReply();
                org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper.write (_output,exception);
                return _output;
            }
        }


        /**
         * Push counterpart of the pull handler above, with the same ClientType in argument,
         * IntHolder out parameter and reply order.
         */
        public static org.omg.CORBA.portable.OutputStream
            _obtain_notification_push_supplier_static (
            org.omg.CORBA.portable.InputStream _input ,
            org.omg.CORBA.portable.ResponseHandler handler ,
            org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations _obj
        )
        {
            org.omg.CORBA.portable.OutputStream _output = null;
            try
            {
                org.omg.CosNotifyChannelAdmin.ClientType ctype =
                    org.omg.CosNotifyChannelAdmin.ClientTypeHelper.read (_input);

                org.omg.CORBA.IntHolder proxy_id =
                    new org.omg.CORBA.IntHolder();
            org.omg.CosNotifyChannelAdmin.ProxySupplier _result = _obj.obtain_notification_push_supplier(ctype, proxy_id);
                _output = handler.createReply();

                org.omg.CosNotifyChannelAdmin.ProxySupplierHelper.write (_output, _result);

                org.omg.CosNotifyChannelAdmin.ProxyIDHelper.write (_output, proxy_id.value);
                return _output;
            }
            catch( org.omg.CosNotifyChannelAdmin.AdminLimitExceeded exception )
            {
                _output = handler.createExceptionReply();
                org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper.write (_output,exception);
                return _output;
            }
        }


        /**
         * destroy takes no arguments and returns nothing, so after the servant's destroy call the
         * reply has no body.
         */
        public static org.omg.CORBA.portable.OutputStream
            _destroy_static (
            org.omg.CORBA.portable.InputStream _input ,
            org.omg.CORBA.portable.ResponseHandler handler ,
            org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations _obj
        )
        {
            org.omg.CORBA.portable.OutputStream _output = null;

            _obj.destroy();
            _output = handler.createReply();

            return _output;
        }



    /**
     * Lists the repository IDs this servant supports: the most derived interface first, then the
     * four inherited ones. The POA and object ID are not consulted, so the same list comes back
     * for any object.
     */
    public String[] _all_interfaces (org.omg.PortableServer.POA poa,
                                     byte[] objectId
                                     )
    {
        String[] __ids = {
            "IDL:omg.org/CosNotifyChannelAdmin/ConsumerAdmin:1.0",
            "IDL:omg.org/CosNotification/QoSAdmin:1.0",
            "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
            "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
            "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0"
        };

        return __ids;
    }

    /**
     * Registers this interface's own operations under their wire names. Attribute reads and writes
     * use the _get_ and _set_ prefixes, e.g. "_set_lifetime_filter", while plain operations use
     * their IDL names. Each value is the static handler found by getDeclaredMethod with the shared
     * three-class signature.
     */
    public static void _ConsumerAdmin_init_hash (
        java.util.HashMap _hash)
    {



                // Each Class is loaded on first use and cached in the static fields, so later
                // calls reuse it.
                final Class[] params =
                {
                    inputStreamClass        == null ?
                    ( inputStreamClass = loadClass( "org.omg.CORBA.portable.InputStream" )  ) : inputStreamClass ,
                    responseHandlerClass    == null ?
                    ( responseHandlerClass = loadClass( "org.omg.CORBA.portable.ResponseHandler" ) ) : responseHandlerClass ,
                    consumerAdminOperationsClass    == null ?
                    ( consumerAdminOperationsClass = loadClass( "org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations" ) ) : consumerAdminOperationsClass
                };

        try
        {
            // If a handler is missing from this class, getDeclaredMethod throws
            // NoSuchMethodException, which becomes BAD_OPERATION. That exits this method, so none
            // of the later entries are registered.
            _hash.put ("_get_MyID"
                    , (consumerAdminPOAClass == null ? (consumerAdminPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA")) : consumerAdminPOAClass).getDeclaredMethod ( "__get_MyID_static", params) );
        }
        catch( NoSuchMethodException nsme )
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put ("_get_MyChannel"
                    , (consumerAdminPOAClass == null ? (consumerAdminPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA")) : consumerAdminPOAClass).getDeclaredMethod ( "__get_MyChannel_static", params) );
        }
        catch( NoSuchMethodException nsme )
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put ("_get_MyOperator"
                    , (consumerAdminPOAClass == null ? (consumerAdminPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA")) : consumerAdminPOAClass).getDeclaredMethod ( "__get_MyOperator_static", params) );
        }
        catch( NoSuchMethodException nsme )
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            // Both accessors of a read-write attribute share one try block: if the getter is found
            // but the setter lookup fails, the getter stays registered and the method exits.
            _hash.put ("_get_priority_filter"
                    , (consumerAdminPOAClass == null ? (consumerAdminPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA")) : consumerAdminPOAClass).getDeclaredMethod ( "__get_priority_filter_static", params) );
            _hash.put ("_set_priority_filter"
                    , (consumerAdminPOAClass == null ? (consumerAdminPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA")) : consumerAdminPOAClass).getDeclaredMethod ( "__set_priority_filter_static", params) );
        }
        catch( NoSuchMethodException nsme )
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put ("_get_lifetime_filter"
                    , (consumerAdminPOAClass == null ? (consumerAdminPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA")) : consumerAdminPOAClass).getDeclaredMethod ( "__get_lifetime_filter_static", params) );
            _hash.put ("_set_lifetime_filter"
                    , (consumerAdminPOAClass == null ? (consumerAdminPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA")) : consumerAdminPOAClass).getDeclaredMethod ( "__set_lifetime_filter_static", params) );
        }
        catch( NoSuchMethodException nsme )
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put ("_get_pull_suppliers"
                    , (consumerAdminPOAClass == null ? (consumerAdminPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA")) : consumerAdminPOAClass).getDeclaredMethod ( "__get_pull_suppliers_static", params) );
        }
        catch( NoSuchMethodException nsme )
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put ("_get_push_suppliers"
                    , (consumerAdminPOAClass == null ? (consumerAdminPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA")) : consumerAdminPOAClass).getDeclaredMethod ( "__get_push_suppliers_static", params) );
        }
        catch( NoSuchMethodException nsme )
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            // Plain operations map to handlers with a single leading underscore, e.g.
            // "get_proxy_supplier" to _get_proxy_supplier_static, unlike the double underscore
            // used for attribute handlers.
            _hash.put ("get_proxy_supplier"
                    , (consumerAdminPOAClass == null ? (consumerAdminPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA")) : consumerAdminPOAClass).getDeclaredMethod ( "_get_proxy_supplier_static", params) );
        }
        catch( NoSuchMethodException nsme )
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put ("obtain_notification_pull_supplier"
                    , (consumerAdminPOAClass == null ? (consumerAdminPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA")) : consumerAdminPOAClass).getDeclaredMethod ( "_obtain_notification_pull_supplier_static", params) );
        }
        catch( NoSuchMethodException nsme )
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put ("obtain_notification_push_supplier"
                    , (consumerAdminPOAClass == null ? (consumerAdminPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA")) : consumerAdminPOAClass).getDeclaredMethod ( "_obtain_notification_push_supplier_static", params) );
        }
        catch( NoSuchMethodException nsme )
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put ("destroy"
                    , (consumerAdminPOAClass == null ? (consumerAdminPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA")) : consumerAdminPOAClass).getDeclaredMethod ( "_destroy_static", params) );
        }
        catch( NoSuchMethodException nsme )
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }



    }

    /**
     * Loads the class with the specified name.
     * @param className                  a <code>String</code>
     * @return                           a <code>Class</code>
     */
    static Class loadClass( final String className )
    {
        try
            {
            // Class.forName loads and initializes the named class. A missing class is rethrown as
            // NoClassDefFoundError carrying the original message, an unchecked Error, so callers
            // need no catch clause.
            return Class.forName( className );
        }
        catch( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

} // ConsumerAdminPOA
