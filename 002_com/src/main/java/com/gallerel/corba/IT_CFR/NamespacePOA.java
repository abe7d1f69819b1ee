/*
 * Server-side skeleton for Namespace. _invoke looks up the operation name in a static table that
 * maps each of the nine operation names to a static _xxx_static method found by reflection. Each
 * handler reads its arguments from the request stream in parameter order and calls the matching
 * NamespaceOperations method on the servant. It then writes either a normal reply with the result
 * or an exception reply carrying a CFRException. Subclasses supply the operations themselves.
 */
package com.gallerel.corba.IT_CFR;

public abstract class NamespacePOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, NamespaceOperations
{

  /**
   * Maps the operation name sent by a client to its reflected static handler; filled once when the
   * class loads and only read afterwards by _invoke.
   */
  private static java.util.HashMap _Namespace_hashtable = new java.util.HashMap ();
  static
  {
    // Any Exception thrown while filling the table is printed, not rethrown, so entries added
    // before the failure remain. Operations left out of the table then fail with BAD_OPERATION in
    // _invoke.
    try {
	    _Namespace_init_hash(_Namespace_hashtable);
    } catch(Exception e) { e.printStackTrace(); }
  }

  /**
   * Asks the servant base class for this servant's object reference and narrows it to a typed
   * Namespace; the overload below does the same through the given ORB.
   */
  public Namespace _this() 
  {
    return NamespaceHelper.narrow(
    super._this_object());
  }
  
  public Namespace _this(org.omg.CORBA.ORB orb) 
  {
    return NamespaceHelper.narrow(
    super._this_object(orb));
  }
  
  
  /**
   * Dispatches one request. The handler receives the input stream, the response handler and this
   * servant, and its returned OutputStream becomes the reply. An unknown name raises BAD_OPERATION
   * before anything is read from the stream.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String method,
                                org.omg.CORBA.portable.InputStream _input,
                                org.omg.CORBA.portable.ResponseHandler _handler)
  {
    java.lang.Object[] _args = new java.lang.Object[3];
    _args[0] = _input;
    _args[1] = _handler;
    _args[2] = this;
    java.lang.reflect.Method _meth = (java.lang.reflect.Method)_Namespace_hashtable.get(method);
    if (_meth == null) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    org.omg.CORBA.portable.OutputStream _out = null;
    try {
      // The handlers are static, so reflection ignores the receiver given here and the servant
      // reaches them only as _args[2].
      Object _invoke_result = _meth.invoke(this, _args);
      _out = (org.omg.CORBA.portable.OutputStream)_invoke_result;
    } catch (java.lang.reflect.InvocationTargetException e) {
      // Runtime exceptions, including CORBA system exceptions, propagate unchanged. Any checked
      // exception escaping a handler becomes a RuntimeException whose message holds its full stack
      // trace.
      if (e.getTargetException() instanceof RuntimeException) {
        throw (RuntimeException)e.getTargetException();
      }
      java.io.StringWriter writer = new java.io.StringWriter();
      java.io.PrintWriter pwriter = new java.io.PrintWriter(writer);
      e.getTargetException().printStackTrace(pwriter);
      throw new RuntimeException(writer.toString());
    } catch (java.lang.IllegalAccessException e) {
      // Reflection refusing access to a handler is reported to the client as BAD_OPERATION.
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return _out;
            
  }
  
  /**
   * lookup declares no CFRException, so there is no exception-reply path here. Any failure in the
   * servant propagates to _invoke, and the returned Any is written with CFRObjectHelper.
   */
  public static org.omg.CORBA.portable.OutputStream _lookup_static (
  	org.omg.CORBA.portable.InputStream _input,
	org.omg.CORBA.portable.ResponseHandler _handler,
	NamespaceOperations _target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    // read CompoundName scope
    String scope[] = null;

    scope=CompoundNameHelper.read(_input);

    // call the method
    org.omg.CORBA.Any	pRef;
    pRef=_target.lookup(scope);
    // The reply is created only after the servant call returns, so a failing call never leaves a
    // half-built normal reply.
    _out=_handler.createReply();
    CFRObjectHelper.write(_out,pRef);
    return _out;
  }

  /**
   * Reads no arguments; the servant's Binding array is written as a BindingList sequence.
   */
  public static org.omg.CORBA.portable.OutputStream _list_bindings_static (
  	org.omg.CORBA.portable.InputStream _input,
	org.omg.CORBA.portable.ResponseHandler _handler,
	NamespaceOperations _target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;

    // call the method
    Binding	_list[];
    _list = _target.list_bindings();
    _out=_handler.createReply();
    BindingListHelper.write(_out, _list);
    return _out;
  }

  /**
   * Reads the compound name first and the Any second, matching bind's parameters. A CFRException
   * is answered with an exception reply rather than thrown; anything else propagates to _invoke.
   */
  public static org.omg.CORBA.portable.OutputStream _bind_static (
  	org.omg.CORBA.portable.InputStream _input,
	org.omg.CORBA.portable.ResponseHandler _handler,
	NamespaceOperations _target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;

    // read _in
    String	_in_0[];
	org.omg.CORBA.Any _in_1;

	_in_0=CompoundNameHelper.read(_input);
	_in_1=CFRObjectHelper.read(_input);
    
	// call the method
    try {
      _target.bind(_in_0,_in_1);
      _out = _handler.createReply();
    } catch (CFRException _except) {
      // The exception reply carries the marshalled CFRException so the caller's side can rebuild
      // it.
      _out = _handler.createExceptionReply();
      CFRExceptionHelper.write(_out,_except);
    }
    return _out;
  }

  /**
   * Same marshalling as bind; only the servant method differs.
   */
  public static org.omg.CORBA.portable.OutputStream _rebind_static (
  	org.omg.CORBA.portable.InputStream _input,
	org.omg.CORBA.portable.ResponseHandler _handler,
	NamespaceOperations _target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;

    // read _in
    String	_in_0[];
	org.omg.CORBA.Any _in_1;

	_in_0=CompoundNameHelper.read(_input);
	_in_1=CFRObjectHelper.read(_input);
    
	// call the method
    try {
      _target.rebind(_in_0,_in_1);
      _out = _handler.createReply();
    } catch (CFRException _except) {
      _out = _handler.createExceptionReply();
      CFRExceptionHelper.write(_out,_except);
    }
    return _out;
  }

  /**
   * One compound name in and no result out; success produces an empty normal reply.
   */
  public static org.omg.CORBA.portable.OutputStream _unbind_static (
  	org.omg.CORBA.portable.InputStream _input,
	org.omg.CORBA.portable.ResponseHandler _handler,
	NamespaceOperations _target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    // read relname
    String relname[];

    relname=CompoundNameHelper.read(_input);

    // call the method
    try {
      _target.unbind(relname);
      _out = _handler.createReply();
    } catch (CFRException _except) {
      _out = _handler.createExceptionReply();
      CFRExceptionHelper.write(_out,_except);
    }
    return _out;
  }

  public static org.omg.CORBA.portable.OutputStream _rename_static (
  	org.omg.CORBA.portable.InputStream _input,
	org.omg.CORBA.portable.ResponseHandler _handler,
	NamespaceOperations _target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    // read topname relname
    String relname[];
    String topname[];

    // topname is read before relname because rename takes them in that order; swapping these reads
    // would swap the two names.
    topname=CompoundNameHelper.read(_input);
    relname=CompoundNameHelper.read(_input);

    // call the method
    try {
      _target.rename(topname, relname);
      _out = _handler.createReply();
    } catch (CFRException _except) {
      _out = _handler.createExceptionReply();
      CFRExceptionHelper.write(_out,_except);
    }

    return _out;
  }

  public static org.omg.CORBA.portable.OutputStream _create_namespace_static (
  	org.omg.CORBA.portable.InputStream _input,
	org.omg.CORBA.portable.ResponseHandler _handler,
	NamespaceOperations _target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    String name[] = null;
    name=CompoundNameHelper.read(_input);

    // call the method
    try {
      Namespace	pRef;
      pRef=_target.create_namespace(name);
      _out=_handler.createReply();
      // The new Namespace reference is written only on success; on CFRException nothing from the
      // servant is marshalled.
      NamespaceHelper.write(_out, pRef);
    } catch (CFRException _except) {
      _out = _handler.createExceptionReply();
      CFRExceptionHelper.write(_out,_except);
    }
    return _out;
  }

  /**
   * Mirrors unbind: a compound name in, an empty reply on success, and a CFRException reply on
   * failure.
   */
  public static org.omg.CORBA.portable.OutputStream _destroy_namespace_static (
  	org.omg.CORBA.portable.InputStream _input,
	org.omg.CORBA.portable.ResponseHandler _handler,
	NamespaceOperations _target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    String name[] = null;
    name=CompoundNameHelper.read(_input);

    // call the method
    try {
      _target.destroy_namespace(name);
      _out = _handler.createReply();
    } catch (CFRException _except) {
      _out= _handler.createExceptionReply();
      CFRExceptionHelper.write(_out,_except);
    }
    return _out;
  }

  public static org.omg.CORBA.portable.OutputStream _register_listener_static (
  	org.omg.CORBA.portable.InputStream _input,
	org.omg.CORBA.portable.ResponseHandler _handler,
	NamespaceOperations _target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;

    String[] target = null;
    ListenerRegistration registration = null;

    target=CompoundNameHelper.read(_input);
    // The range enum and then the listener reference follow the name in the stream. All three are
    // read before the servant is called, so a malformed request fails during unmarshalling without
    // reaching it.
    ListenerTargetRange target_range = ListenerTargetRangeHelper.read(_input);
    Listener listener = ListenerHelper.read(_input);

    // call the method
    try {
      registration=_target.register_listener(target,target_range,listener);
      _out=_handler.createReply();
      ListenerRegistrationHelper.write(_out, registration);
    } catch (CFRException _except) {
      _out = _handler.createExceptionReply();
      CFRExceptionHelper.write(_out,_except);
    }

    return _out;
  }

  /**
   * Reports the single repository id this servant supports, whatever POA or object id is passed
   * in.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return new String[] {"IDL:iona.com/IT_CFR/Namespace:1.0"};
  }

  /**
   * Puts one entry per operation into the map by looking up each _xxx_static method with the
   * (InputStream, ResponseHandler, NamespaceOperations) signature. A renamed or re-signed handler
   * makes getDeclaredMethod fail, which surfaces as BAD_OPERATION.
   */
  public static void _Namespace_init_hash(java.util.HashMap hashtable)
  {
    // Each class is loaded on first use and cached in its static field, so later lookups skip
    // Class.forName.
    java.lang.Class[] cl = {   
        inputStreamClass==null?inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream"):inputStreamClass,
        responseHandlerClass==null?responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler"):responseHandlerClass,
	    namespaceOperationsClass==null?namespaceOperationsClass=loadClass("com.gallerel.corba.IT_CFR.NamespaceOperations"):namespaceOperationsClass
        };

    // add lookup operation
    try {
    // The key is the operation name as sent on the wire and must match it exactly; for example,
    // "list_bindings" maps to _list_bindings_static.
    hashtable.put("lookup",
                   (namespacePOAClass==null?namespacePOAClass=loadClass("com.gallerel.corba.IT_CFR.NamespacePOA"):namespacePOAClass).getDeclaredMethod("_lookup_static",cl));
    } catch (java.lang.NoSuchMethodException ex) { throw new org.omg.CORBA.BAD_OPERATION(); }

    // add list_bindings operation
    try {
    hashtable.put("list_bindings",
                   (namespacePOAClass==null?namespacePOAClass=loadClass("com.gallerel.corba.IT_CFR.NamespacePOA"):namespacePOAClass).getDeclaredMethod("_list_bindings_static", cl));
    } catch (java.lang.NoSuchMethodException ex) { throw new org.omg.CORBA.BAD_OPERATION(); }
  
    // add bind operation
    try {
    hashtable.put("bind",
                   (namespacePOAClass==null?namespacePOAClass=loadClass("com.gallerel.corba.IT_CFR.NamespacePOA"):namespacePOAClass).getDeclaredMethod("_bind_static",cl));
    } catch (java.lang.NoSuchMethodException ex) { throw new org.omg.CORBA.BAD_OPERATION(); }

    try {
    hashtable.put("rebind",
                   (namespacePOAClass==null?namespacePOAClass=loadClass("com.gallerel.corba.IT_CFR.NamespacePOA"):namespacePOAClass).getDeclaredMethod("_rebind_static",cl));
    } catch (java.lang.NoSuchMethodException ex) { throw new org.omg.CORBA.BAD_OPERATION(); }

    // add unbind operation
    try {
    hashtable.put("unbind",
                   (namespacePOAClass==null?namespacePOAClass=loadClass("com.gallerel.corba.IT_CFR.NamespacePOA"):namespacePOAClass).getDeclaredMethod("_unbind_static",cl));
    } catch (java.lang.NoSuchMethodException ex) { throw new org.omg.CORBA.BAD_OPERATION(); }

    // add rename operation
    try {
    hashtable.put("rename",
                   (namespacePOAClass==null?namespacePOAClass=loadClass("com.gallerel.corba.IT_CFR.NamespacePOA"):namespacePOAClass).getDeclaredMethod("_rename_static",cl));
    } catch (java.lang.NoSuchMethodException ex) { throw new org.omg.CORBA.BAD_OPERATION(); }

    // add create_namespace operation
    try {
        hashtable.put("create_namespace",
                   (namespacePOAClass==null?namespacePOAClass=loadClass("com.gallerel.corba.IT_CFR.NamespacePOA"):namespacePOAClass).getDeclaredMethod("_create_namespace_static",cl));
    } catch (java.lang.NoSuchMethodException ex) { throw new org.omg.CORBA.BAD_OPERATION(); }

    // add destroy_namespace operation
    try {
    hashtable.put("destroy_namespace",
                   (namespacePOAClass==null?namespacePOAClass=loadClass("com.gallerel.corba.IT_CFR.NamespacePOA"):namespacePOAClass).getDeclaredMethod("_destroy_namespace_static",cl));
    } catch (java.lang.NoSuchMethodException ex) { throw new org.omg.CORBA.BAD_OPERATION(); }

    try {
    hashtable.put("register_listener",
                   (namespacePOAClass==null?namespacePOAClass=loadClass("com.gallerel.corba.IT_CFR.NamespacePOA"):namespacePOAClass).getDeclaredMethod("_register_listener_static",cl));
    } catch (java.lang.NoSuchMethodException ex) { throw new org.omg.CORBA.BAD_OPERATION(); }
  }

  // Lazily loaded classes used to build the dispatch table.
  static Class inputStreamClass;
  /**
   * Turns a missing class into NoClassDefFoundError with the ClassNotFoundException as its cause.
   * Being an Error, it is not caught by the static initializer's catch of Exception.
   */
  private static Class loadClass( String name )
  {
      try {
          return Class.forName( name );
      } catch (java.lang.ClassNotFoundException ex) {
          throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(ex);
      }
  }
  static Class responseHandlerClass;
  static Class namespaceOperationsClass;
  static Class namespacePOAClass;
}
