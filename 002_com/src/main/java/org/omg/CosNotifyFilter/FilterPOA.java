/*
 * Server-side skeleton for the Filter interface: the ORB calls _invoke with an operation name, and
 * _invoke dispatches to one of the static handlers. It finds the handler through a map filled
 * once, at class load, with reflective Method objects. Each handler reads the arguments from the
 * request stream in declaration order, calls the FilterOperations implementation (this servant),
 * and writes either a normal reply with the result or an exception reply with a declared user
 * exception. A concrete servant extends this class and implements the FilterOperations methods;
 * the handlers never touch servant state themselves.
 */
package org.omg.CosNotifyFilter;

public abstract class FilterPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, org.omg.CosNotifyFilter.FilterOperations
{
  /**
   * Keyed by the operation name as it arrives on the wire, so reading the constraint_grammar
   * attribute arrives as "_get_constraint_grammar"; each value is the matching static handler
   * Method.
   */
  private static java.util.HashMap _Filter_hashtable = new java.util.HashMap ();
  /**
   * Runs once when the class is initialized, so the map is complete before any request can reach
   * _invoke.
   */
  static
  {
    try
    {
      _Filter_init_hash(_Filter_hashtable);
    }
    catch (Exception excep)
    {
       excep.printStackTrace(); 
    }
  }

  /**
   * Narrows the reference that the Servant base class yields for this servant to the Filter type.
   */
  public org.omg.CosNotifyFilter.Filter _this() 
  {
    return org.omg.CosNotifyFilter.FilterHelper.narrow(super._this_object());
  }

  /**
   * Same as _this(), but passes the given ORB to the Servant base class, which uses it when the
   * servant has no ORB associated yet.
   */
  public org.omg.CosNotifyFilter.Filter _this(org.omg.CORBA.ORB orb) 
  {
    return org.omg.CosNotifyFilter.FilterHelper.narrow(super._this_object(orb));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String opName, final org.omg.CORBA.portable.InputStream in, final org.omg.CORBA.portable.ResponseHandler handler)
  {
    // The order matches the handler signature (InputStream, ResponseHandler, FilterOperations);
    // passing this as the third argument is how a static handler reaches the implementation.
    final Object[] _params = {in, handler, this};
    final java.lang.reflect.Method _meth = (java.lang.reflect.Method) _Filter_hashtable.get (opName);

    // An operation name with no map entry, whether unknown or never registered, is answered with
    // the BAD_OPERATION system exception.
    if(_meth == null)
      throw new org.omg.CORBA.BAD_OPERATION();
    
    java.lang.Object return_value = null;

    try
    {
      // The handlers are static, so the receiver passed to invoke is ignored and only _params
      // matters.
      return_value = _meth.invoke (this, _params);
    }
    catch (final java.lang.reflect.InvocationTargetException ite)
    {
      // CORBA system exceptions are RuntimeExceptions and are rethrown unchanged so the ORB can
      // report them as such; any other throwable becomes a RuntimeException whose message is its
      // printed stack trace.
      if(ite.getTargetException() instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException) ite.getTargetException();
      final java.io.StringWriter sw = new java.io.StringWriter();
      final java.io.PrintWriter pw  = new java.io.PrintWriter(sw);
      ite.getTargetException().printStackTrace(pw);
      throw new java.lang.RuntimeException(sw.toString());
    }
    catch (final java.lang.IllegalAccessException iae)
    {
      // A reflective access failure is reported to the caller as BAD_OPERATION.
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    // Every handler returns the reply stream it created, so the cast holds for each entry in the
    // map.
    return ( org.omg.CORBA.portable.OutputStream) return_value;
  }

  /**
   * Read of the constraint_grammar attribute: no arguments are read from _input, and the reply
   * body is just the grammar string.
   */
  public static org.omg.CORBA.portable.OutputStream __get_constraint_grammar_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    String _result;
    _result = _obj.constraint_grammar();
    _output = handler.createReply();
    _output.write_string (_result);
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream _add_constraints_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
  try
    {
      // Only InvalidConstraint becomes an exception reply; any other exception thrown here leaves
      // the method and reaches _invoke.
      org.omg.CosNotifyFilter.ConstraintExp constraint_list[]= org.omg.CosNotifyFilter.ConstraintExpSeqHelper.read(_input);
      org.omg.CosNotifyFilter.ConstraintInfo _result[];
      _result = _obj.add_constraints(constraint_list);
      _output = handler.createReply();
      // The reply holds the ConstraintInfo sequence returned by add_constraints.
      org.omg.CosNotifyFilter.ConstraintInfoSeqHelper.write(_output, _result);
      return _output;
    }
    catch (final org.omg.CosNotifyFilter.InvalidConstraint _exception0)
    {
      // createExceptionReply marks the reply as a user exception; the helper then writes the
      // repository ID followed by the offending constraint.
      _output = handler.createExceptionReply();
      org.omg.CosNotifyFilter.InvalidConstraintHelper.write (_output, _exception0);
      return _output;
    }
  }

  public static org.omg.CORBA.portable.OutputStream _modify_constraints_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
  try
    {
      // The reads follow the IDL parameter order, the deletion ID sequence first and then the
      // modify list; swapping them would misparse the request.
      int del_list[]=org.omg.CosNotifyFilter.ConstraintIDSeqHelper.read(_input);
      org.omg.CosNotifyFilter.ConstraintInfo modify_list[]=org.omg.CosNotifyFilter.ConstraintInfoSeqHelper.read(_input);
      _obj.modify_constraints(del_list,modify_list);
      // modify_constraints returns nothing, so the normal reply has an empty body.
      _output = handler.createReply();
      return _output;
    }
    catch (final org.omg.CosNotifyFilter.InvalidConstraint _exception0)
    {
      _output = handler.createExceptionReply();
      org.omg.CosNotifyFilter.InvalidConstraintHelper.write (_output, _exception0);
      return _output;
    }
    catch (final org.omg.CosNotifyFilter.ConstraintNotFound _exception0)
    {
      _output = handler.createExceptionReply();
      org.omg.CosNotifyFilter.ConstraintNotFoundHelper.write (_output, _exception0);
      return _output;
    }
  }

  public static org.omg.CORBA.portable.OutputStream _get_constraints_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
  try
    {
      // Reads the requested constraint IDs, and the reply carries the matching ConstraintInfo
      // sequence.
      int id_list[]=org.omg.CosNotifyFilter.ConstraintIDSeqHelper.read(_input);
      org.omg.CosNotifyFilter.ConstraintInfo _result[];
      _result = _obj.get_constraints(id_list);
      _output = handler.createReply();
      org.omg.CosNotifyFilter.ConstraintInfoSeqHelper.write(_output, _result);
      return _output;
    }
    catch (final org.omg.CosNotifyFilter.ConstraintNotFound _exception0)
    {
      _output = handler.createExceptionReply();
      org.omg.CosNotifyFilter.ConstraintNotFoundHelper.write (_output, _exception0);
      return _output;
    }
  }

  public static org.omg.CORBA.portable.OutputStream _get_all_constraints_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    org.omg.CosNotifyFilter.ConstraintInfo _result[];
    // No arguments and no user exceptions, so there is no try block and the full constraint list
    // is written straight into the reply.
    _result = _obj.get_all_constraints();
    _output = handler.createReply();
    org.omg.CosNotifyFilter.ConstraintInfoSeqHelper.write(_output, _result);
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream _remove_all_constraints_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    // No arguments, and the reply body is empty.
    _obj.remove_all_constraints();
    _output = handler.createReply();
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream _destroy_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    // Calls destroy on the implementation and then sends an empty reply.
    _obj.destroy();
    _output = handler.createReply();
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream _match_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
  try
    {
      // read_any reads the TypeCode and then the value, so match receives self-describing data.
      org.omg.CORBA.Any filterable_data = _input.read_any();
      boolean _result;
      _result = _obj.match(filterable_data);
      _output = handler.createReply();
      // The match result is the only content of the reply.
      _output.write_boolean (_result);
      return _output;
    }
    catch (final org.omg.CosNotifyFilter.UnsupportedFilterableData _exception0)
    {
      _output = handler.createExceptionReply();
      org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.write (_output, _exception0);
      return _output;
    }
  }

  public static org.omg.CORBA.portable.OutputStream _match_structured_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
  try
    {
      // Reads a whole StructuredEvent before matching; as in match, only UnsupportedFilterableData
      // is turned into an exception reply.
      org.omg.CosNotification.StructuredEvent filterable_data = org.omg.CosNotification.StructuredEventHelper.read(_input);
      boolean _result;
      _result = _obj.match_structured(filterable_data);
      _output = handler.createReply();
      _output.write_boolean (_result);
      return _output;
    }
    catch (final org.omg.CosNotifyFilter.UnsupportedFilterableData _exception0)
    {
      _output = handler.createExceptionReply();
      org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.write (_output, _exception0);
      return _output;
    }
  }

  public static org.omg.CORBA.portable.OutputStream _match_typed_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
  try
    {
      // Reads a sequence of name/value properties for typed matching.
      org.omg.CosNotification.Property filterable_data[]= org.omg.CosNotification.PropertySeqHelper.read(_input);
      boolean _result;
      _result = _obj.match_typed(filterable_data);
      _output = handler.createReply();
      _output.write_boolean (_result);
      return _output;
    }
    catch (final org.omg.CosNotifyFilter.UnsupportedFilterableData _exception0)
    {
      _output = handler.createExceptionReply();
      org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.write (_output, _exception0);
      return _output;
    }
  }

  public static org.omg.CORBA.portable.OutputStream _attach_callback_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    int _result;
    // No user exception is declared here, so the callback reference is read without a try block
    // and any failure goes back to _invoke.
    org.omg.CosNotifyComm.NotifySubscribe callback=org.omg.CosNotifyComm.NotifySubscribeHelper.read(_input);
    _result = _obj.attach_callback(callback);
    _output = handler.createReply();
    // The new callback ID is an int and is written through CallbackIDHelper.
    org.omg.CosNotifyFilter.CallbackIDHelper.write (_output, _result);
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream _detach_callback_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
  try
    {
      // An ID not known to the implementation surfaces as CallbackNotFound and is sent back as an
      // exception reply.
      int callback =org.omg.CosNotifyFilter.CallbackIDHelper.read(_input);
      _obj.detach_callback(callback);
      _output = handler.createReply();
      return _output;
    }
    catch (final org.omg.CosNotifyFilter.CallbackNotFound _exception0)
    {
      _output = handler.createExceptionReply();
      org.omg.CosNotifyFilter.CallbackNotFoundHelper.write (_output, _exception0);
      return _output;
    }
  }

  public static org.omg.CORBA.portable.OutputStream _get_callbacks_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    int _result[];
    // The reply holds every callback ID as an int sequence.
    _result = _obj.get_callbacks();
    _output = handler.createReply();
    org.omg.CosNotifyFilter.CallbackIDSeqHelper.write(_output, _result);
    return _output;
  }

  // Lazily resolved classes used to look up the dispatch methods.
  static Class filterOperationsClass, filterPoaClass, inputStreamClass, responseHandlerClass;

  /**
   * ClassNotFoundException becomes NoClassDefFoundError; as an Error it passes the static
   * initializer's catch of Exception and fails class initialization.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
     } catch (ClassNotFoundException e) {
       throw new NoClassDefFoundError(e.getMessage());
     }
   }

  public FilterPOA()
  {
  }

  /**
   * Reports the single repository ID this servant supports; the POA uses it as the type of the
   * references it creates for the servant.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    String[] __ids = { "IDL:omg.org/CosNotifyFilter/Filter:1.0" };
    return __ids;
  }

  public static void _Filter_init_hash(java.util.HashMap hash) {
    // Each Class is resolved on first use and cached in its static field, so every later lookup
    // reuses it; the array is the shared parameter list of every handler.
    final Class[] params = new Class[] { 
      inputStreamClass == null ? (inputStreamClass = FilterPOA.classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass, 
      responseHandlerClass == null ? (responseHandlerClass = FilterPOA.classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, 
      filterOperationsClass == null ? (filterOperationsClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterOperations")) : filterOperationsClass };
  
    try {
      // The wire name "_get_constraint_grammar" maps to a handler with a doubled leading
      // underscore. getDeclaredMethod needs the exact name and parameter types, and a miss throws
      // BAD_OPERATION, which the static initializer catches, so no later entry is added and those
      // operations are then rejected by _invoke.
      hash.put("_get_constraint_grammar", (filterPoaClass == null ? (filterPoaClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA")) : filterPoaClass).getDeclaredMethod("__get_constraint_grammar_static", params));
    } catch (NoSuchMethodException nsme) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try {
     hash.put("add_constraints", (filterPoaClass == null ? (filterPoaClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA")) : filterPoaClass).getDeclaredMethod("_add_constraints_static", params));
    } catch (NoSuchMethodException nsme) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try {
     hash.put("modify_constraints", (filterPoaClass == null ? (filterPoaClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA")) : filterPoaClass).getDeclaredMethod("_modify_constraints_static", params));
    } catch (NoSuchMethodException nsme) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try {
     hash.put("get_constraints", (filterPoaClass == null ? (filterPoaClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA")) : filterPoaClass).getDeclaredMethod("_get_constraints_static", params));
    } catch (NoSuchMethodException nsme) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try {
     hash.put("get_all_constraints", (filterPoaClass == null ? (filterPoaClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA")) : filterPoaClass).getDeclaredMethod("_get_all_constraints_static", params));
    } catch (NoSuchMethodException nsme) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try {
     hash.put("remove_all_constraints", (filterPoaClass == null ? (filterPoaClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA")) : filterPoaClass).getDeclaredMethod("_remove_all_constraints_static", params));
    } catch (NoSuchMethodException nsme) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try {
     hash.put("destroy", (filterPoaClass == null ? (filterPoaClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA")) : filterPoaClass).getDeclaredMethod("_destroy_static", params));
    } catch (NoSuchMethodException nsme) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try {
     hash.put("match", (filterPoaClass == null ? (filterPoaClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA")) : filterPoaClass).getDeclaredMethod("_match_static", params));
    } catch (NoSuchMethodException nsme) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try {
     hash.put("match_structured", (filterPoaClass == null ? (filterPoaClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA")) : filterPoaClass).getDeclaredMethod("_match_structured_static", params));
    } catch (NoSuchMethodException nsme) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try {
     hash.put("match_typed", (filterPoaClass == null ? (filterPoaClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA")) : filterPoaClass).getDeclaredMethod("_match_typed_static", params));
    } catch (NoSuchMethodException nsme) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try {
     hash.put("attach_callback", (filterPoaClass == null ? (filterPoaClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA")) : filterPoaClass).getDeclaredMethod("_attach_callback_static", params));
    } catch (NoSuchMethodException nsme) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try {
     hash.put("detach_callback", (filterPoaClass == null ? (filterPoaClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA")) : filterPoaClass).getDeclaredMethod("_detach_callback_static", params));
    } catch (NoSuchMethodException nsme) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try {
     // This is the last of thirteen entries; an operation added to the interface needs both a
     // static handler and an entry here, or _invoke answers it with BAD_OPERATION.
     hash.put("get_callbacks", (filterPoaClass == null ? (filterPoaClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA")) : filterPoaClass).getDeclaredMethod("_get_callbacks_static", params));
    } catch (NoSuchMethodException nsme) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
  }
}
