/*
 * Server-side skeleton base for ProxyConsumer servants. An incoming request is sent to a static
 * skeleton method, found by operation name in a shared map. The static initializer fills that map
 * once: first the QoSAdmin and FilterAdmin entries, then this interface's own four. If a name is
 * registered twice, the later method wins. Each skeleton reads the in-arguments from the request
 * stream and calls the servant through ProxyConsumerOperations. It then writes the result, or a
 * user exception, into a reply created by the response handler.
 */
package org.omg.CosNotifyChannelAdmin;

public abstract class ProxyConsumerPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, ProxyConsumerOperations, org.omg.CosNotification.QoSAdminOperations, org.omg.CosNotifyFilter.FilterAdminOperations
{
  /**
   * Shared by all instances; _invoke reads it, and it is filled while the class initializes.
   */
  static private java.util.HashMap _ProxyConsumer_hashtable;

  // static constructor
  static
  {
    // Exceptions during registration, including BAD_OPERATION from _ProxyConsumer_init_hash, are
    // printed and swallowed. The class still loads, keeping the entries added before the failure.
    // The NoClassDefFoundError from classForName is an Error, so it is not caught here.
    try
    {
      _ProxyConsumer_hashtable = new java.util.HashMap();

      // Base interface operations are registered first, so _ProxyConsumer_init_hash runs last and
      // its entries replace any with the same name.
      org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash (_ProxyConsumer_hashtable);
      org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash (_ProxyConsumer_hashtable);
      _ProxyConsumer_init_hash (_ProxyConsumer_hashtable);
    }
    catch (Exception excep)
    {
      excep.printStackTrace();
    }  // catch
  } // static ctor

  // ProxyConsumer _this() 
  public ProxyConsumer _this()
  {
    // Narrows the object reference that Servant._this_object gives for this servant to the typed
    // ProxyConsumer interface.
    return ProxyConsumerHelper.narrow(
    super._this_object());
  }

  public ProxyConsumer _this(org.omg.CORBA.ORB orb)
  {
    // Same as _this(), but passes the given ORB to _this_object.
    return ProxyConsumerHelper.narrow(
    super._this_object(orb));
  }

  public org.omg.CORBA.portable.OutputStream _invoke 
         (String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    // This order must match the parameter types registered in _ProxyConsumer_init_hash:
    // InputStream, ResponseHandler, then the operations object.
    Object _params[] = {input, handler, this};  

    // dispatch to the static skeleton method registered for this operation
    java.lang.reflect.Method _meth = (java.lang.reflect.Method) _ProxyConsumer_hashtable.get(opName);
    
    // A name that is not in the map, such as an unknown operation, is reported to the caller as
    // BAD_OPERATION.
    if (_meth == null)
    {
       throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    Object return_value = null;
    try
    {
      // The skeleton methods are static, so reflection ignores the receiver passed here and the
      // servant travels in _params.
      return_value = _meth.invoke(this, _params);
    } 
    catch (java.lang.reflect.InvocationTargetException ite)
    {
      // Runtime exceptions, CORBA system exceptions among them, are rethrown unchanged. Any other
      // throwable becomes a RuntimeException whose message is its printed stack trace.
      if (ite.getTargetException() instanceof RuntimeException)
      {
        throw (RuntimeException) ite.getTargetException();
      }
      else
      {
        java.io.StringWriter sw = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(sw);
        
        ite.getTargetException().printStackTrace(pw);
        throw new RuntimeException(sw.toString());
      }
    }
    catch (IllegalAccessException iae)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return (org.omg.CORBA.portable.OutputStream) return_value;
  } 

  /**
   * Class objects filled on first use by the ternaries in _ProxyConsumer_init_hash, so each name
   * is resolved through classForName once.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class proxyConsumerOperationsClass;
  static Class proxyConsumerPOAClass;

  /**
   * Skeleton for reading the MyType attribute: it has no in-arguments, so _input is not read, and
   * the ProxyType result goes into a normal reply.
   */
  static public org.omg.CORBA.portable.OutputStream __get_MyType_static(org.omg.CORBA.portable.InputStream _input, 
                                                                        org.omg.CORBA.portable.ResponseHandler handler,
                                                                        ProxyConsumerOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    ProxyType _result = _obj.MyType();

    _output = handler.createReply();
    ProxyTypeHelper.write(_output, _result);

    return _output;
  }

  /**
   * Skeleton for reading the MyAdmin attribute: _input is not read, and the SupplierAdmin
   * reference is written through SupplierAdminHelper.
   */
  static public org.omg.CORBA.portable.OutputStream __get_MyAdmin_static(org.omg.CORBA.portable.InputStream _input, 
                                                                         org.omg.CORBA.portable.ResponseHandler handler,
                                                                         ProxyConsumerOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    SupplierAdmin _result = _obj.MyAdmin();

    _output = handler.createReply();
    SupplierAdminHelper.write(_output, _result);

    return _output;
  }

  /**
   * Reads the one ObtainInfoMode in-argument, then writes the servant's EventType array into the
   * reply as an event type sequence.
   */
  static public org.omg.CORBA.portable.OutputStream _obtain_subscription_types_static(org.omg.CORBA.portable.InputStream _input, 
                                                                                      org.omg.CORBA.portable.ResponseHandler handler,
                                                                                      ProxyConsumerOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    // read the in args
    org.omg.CosNotifyChannelAdmin.ObtainInfoMode mode = ObtainInfoModeHelper.read(_input);
    org.omg.CosNotification.EventType[] _result = _obj.obtain_subscription_types(mode);

    _output = handler.createReply();
    org.omg.CosNotification.EventTypeSeqHelper.write(_output, _result);

    return _output;
  }

  /**
   * available_qos is an out parameter. A new holder is given to the servant, and its value is
   * written into a normal reply only after a normal return. If the servant throws UnsupportedQoS,
   * an exception reply carrying it is built instead. Any other exception escapes to _invoke.
   */
  static public org.omg.CORBA.portable.OutputStream _validate_event_qos_static(org.omg.CORBA.portable.InputStream _input, 
                                                                               org.omg.CORBA.portable.ResponseHandler handler,
                                                                               ProxyConsumerOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    // read the in args
    org.omg.CosNotification.Property[] required_qos = org.omg.CosNotification.QoSPropertiesHelper.read(_input);
    org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos = new org.omg.CosNotification.NamedPropertyRangeSeqHolder();
    try
    {

      _obj.validate_event_qos(required_qos, available_qos);

      _output = handler.createReply();
      org.omg.CosNotification.NamedPropertyRangeSeqHelper.write(_output, available_qos.value);

    } // end try -- BEGIN catch user exceptions
    catch (org.omg.CosNotification.UnsupportedQoS _exception0)
    {
      _output = handler.createExceptionReply();
      org.omg.CosNotification.UnsupportedQoSHelper.write(_output, _exception0);

    } // END user exceptions

    return _output;
  }

  /**
   * Repository ids for this interface and its two base interfaces, most derived first; poa and
   * objectId are not used.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {  
    String[] __ids = {
          "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0",
          "IDL:omg.org/CosNotification/QoSAdmin:1.0",
          "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
    };
    return __ids;
  }

  /**
   * Binds each operation name to its static skeleton, all sharing one parameter signature.
   * Attribute reads use the _get_ prefix, so "_get_MyType" maps to __get_MyType_static.
   */
  static public void _ProxyConsumer_init_hash(java.util.HashMap _hash) 
  {
    // Each ternary loads its class only when the cached field is still null, and stores the result
    // for later calls.
    Class params[] = 
    {
      (inputStreamClass == null) ?
                                 (inputStreamClass = 
                                    classForName("org.omg.CORBA.portable.InputStream"))
                                 : inputStreamClass,
      (responseHandlerClass == null) ?
                                 (responseHandlerClass =
                                     classForName("org.omg.CORBA.portable.ResponseHandler"))
                                 : responseHandlerClass,
      (proxyConsumerOperationsClass == null) ?
                                 (proxyConsumerOperationsClass =
                                     classForName("org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations"))
                                 : proxyConsumerOperationsClass
    };
    // A missing skeleton method raises BAD_OPERATION, which stops the remaining registrations in
    // this call.
    try
    {
      _hash.put("_get_MyType", ((proxyConsumerPOAClass == null) ?
                                 (proxyConsumerPOAClass =
                                     classForName("org.omg.CosNotifyChannelAdmin.ProxyConsumerPOA"))
                                 : proxyConsumerPOAClass)
                                   . getDeclaredMethod("__get_MyType_static", params)
                );
    }
    catch (NoSuchMethodException nsme) 
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _hash.put("_get_MyAdmin", ((proxyConsumerPOAClass == null) ?
                                 (proxyConsumerPOAClass =
                                     classForName("org.omg.CosNotifyChannelAdmin.ProxyConsumerPOA"))
                                 : proxyConsumerPOAClass)
                                   . getDeclaredMethod("__get_MyAdmin_static", params)
                );
    }
    catch (NoSuchMethodException nsme) 
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _hash.put("obtain_subscription_types", ((proxyConsumerPOAClass == null) ?
                                 (proxyConsumerPOAClass =
                                     classForName("org.omg.CosNotifyChannelAdmin.ProxyConsumerPOA"))
                                 : proxyConsumerPOAClass)
                                   . getDeclaredMethod("_obtain_subscription_types_static", params)
                );
    }
    catch (NoSuchMethodException nsme) 
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _hash.put("validate_event_qos", ((proxyConsumerPOAClass == null) ?
                                 (proxyConsumerPOAClass =
                                     classForName("org.omg.CosNotifyChannelAdmin.ProxyConsumerPOA"))
                                 : proxyConsumerPOAClass)
                                   . getDeclaredMethod("_validate_event_qos_static", params)
                );
    }
    catch (NoSuchMethodException nsme) 
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  } // _ProxyConsumer_init_hash


  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no try
   * block and a missing class fails as an Error.
   */
  static Class classForName(String className) 
  {
    try
    {
      return java.lang.Class.forName(className);
    }
    catch( ClassNotFoundException e )
    {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  } // classForName

} // class ProxyConsumerPOA
