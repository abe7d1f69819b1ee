/*
 * Server-side skeleton for the notification MappingFilter interface. It turns an incoming request,
 * named by its operation string, into a call on the subclass's MappingFilterOperations methods,
 * then marshals the answer. A static table, built once when the class loads, maps each wire
 * operation name to a static dispatch method found by reflection. _invoke looks up the name and
 * calls that method with the request stream, the response handler and this servant, then returns
 * the reply stream it built. Each dispatch method reads its arguments in declared order, calls the
 * operation, and writes either a normal reply or an exception reply.
 */
package org.omg.CosNotifyFilter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.PropertySeqHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Subclasses supply the filter logic by implementing MappingFilterOperations. This class only
 * handles lookup and marshaling, and it passes itself as the target of every dispatch.
 */
public abstract class MappingFilterPOA extends Servant
  implements MappingFilterOperations, InvokeHandler
{

  // operation name -> static dispatch method
  private static java.util.HashMap _MappingFilter_hashtable = new java.util.HashMap ();
  /**
   * Runs once when the class loads, so the table is filled before any request reaches _invoke. An
   * exception here is printed and not rethrown. Entries put before it stay in the table, while
   * names after it are never registered, so _invoke answers those with BAD_OPERATION.
   */
  static
  {
    try
    {
      _MappingFilter_init_hash(_MappingFilter_hashtable);
    }
    catch( Exception excep )
    {
      excep.printStackTrace();
    }
  }

  /**
   * Narrows the reference from Servant._this_object to MappingFilter so callers get the typed
   * reference.
   */
  public MappingFilter _this()
  {
    return MappingFilterHelper.narrow(_this_object());
  }

  /**
   * Same as the no-argument form, but the reference is obtained through the given ORB.
   */
  public MappingFilter _this(org.omg.CORBA.ORB orb)
  {
    return MappingFilterHelper.narrow(_this_object(orb));
  }

  /**
   * Called by the ORB for each request. The order of params (stream, handler, servant) must match
   * the parameter types used with getDeclaredMethod in _MappingFilter_init_hash. The dispatch
   * methods are static, so the receiver passed to invoke is ignored and the servant reaches them
   * as the third argument.
   */
  public OutputStream _invoke(String opName, InputStream _input,
                                       ResponseHandler rh)
  {
    Object[] _params = { _input, rh, this };
    Method _meth = (Method)_MappingFilter_hashtable.get(opName);
    // A name that is not in the table is rejected as BAD_OPERATION before any argument is read.
    if ( _meth == null ) {
      throw new BAD_OPERATION();
    }
    Object return_value = null;
    try {
      return_value = _meth.invoke(this,_params);
    }
    catch( InvocationTargetException ite ) {
      // Runtime exceptions from the operation, CORBA system exceptions among them, are rethrown
      // unchanged so the ORB can report them to the client.
      if (ite.getTargetException() instanceof RuntimeException) {
        throw (RuntimeException)ite.getTargetException();
      }
      // Anything else, such as an Error, is wrapped in a RuntimeException whose message is the
      // full stack trace text of the original.
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      ite.getTargetException().printStackTrace(pw);
      throw new RuntimeException(sw.toString());
    }
    catch( IllegalAccessException iae ) {
      // If reflection cannot access the dispatch method, the failure is reported as BAD_OPERATION.
      throw new BAD_OPERATION();
    }
    // Each dispatch method returns the reply stream it created, and the cast relies on that.
    return (OutputStream)return_value;
  }
  /**
   * Serves reads of the constraint_grammar attribute, which arrive under the wire name
   * _get_constraint_grammar. Attribute reads take no arguments, so the input stream is left
   * untouched and the reply carries only the string.
   */
  public static OutputStream __get_constraint_grammar_static(InputStream _input, ResponseHandler rh, MappingFilterOperations _obj)
  {
    OutputStream _output = null;
    String _result = _obj.constraint_grammar();
    _output = rh.createReply();
    _output.write_string(_result);
    return _output;
  }

  /**
   * The reply body is the TypeCode of the values this filter hands back.
   */
  public static OutputStream __get_value_type_static(InputStream _input, ResponseHandler rh, MappingFilterOperations _obj)
  {
    OutputStream _output = null;
    TypeCode _result = _obj.value_type();
    _output = rh.createReply();
    _output.write_TypeCode(_result);
    return _output;
  }

  /**
   * The reply body is the default value, written as an Any together with its own TypeCode.
   */
  public static OutputStream __get_default_value_static(InputStream _input, ResponseHandler rh, MappingFilterOperations _obj)
  {
    OutputStream _output = null;
    Any _result = _obj.default_value();
    _output = rh.createReply();
    _output.write_any(_result);
    return _output;
  }

  /**
   * Reads the pair sequence, calls the operation, then replies with the info sequence it returns.
   * createReply is reached only after the call succeeds. A thrown InvalidConstraint or
   * InvalidValue therefore yields only an exception reply, written by that exception's helper.
   */
  public static OutputStream _add_mapping_constraints_static(InputStream _input, ResponseHandler rh, MappingFilterOperations _obj)
  {
    OutputStream _output = null;
    try {
      MappingConstraintPair[] pair_list = MappingConstraintPairSeqHelper.read(_input);
      MappingConstraintInfo[] _result = _obj.add_mapping_constraints(pair_list);
      _output = rh.createReply();
      MappingConstraintInfoSeqHelper.write(_output, _result);
    }
    catch ( org.omg.CosNotifyFilter.InvalidConstraint _exception0 )
    {
      _output = rh.createExceptionReply();
      InvalidConstraintHelper.write(_output, _exception0);
    }
    catch ( org.omg.CosNotifyFilter.InvalidValue _exception1 )
    {
      _output = rh.createExceptionReply();
      InvalidValueHelper.write(_output, _exception1);
    }
    return _output;
  }

  public static OutputStream _modify_mapping_constraints_static(InputStream _input, ResponseHandler rh, MappingFilterOperations _obj)
  {
    OutputStream _output = null;
    try {
      // The delete list is read before the modify list, and this order must match how the client
      // marshals the two arguments.
      int[] del_list = ConstraintIDSeqHelper.read(_input);
      MappingConstraintInfo[] modify_list = MappingConstraintInfoSeqHelper.read(_input);
      _obj.modify_mapping_constraints(del_list, modify_list);
      // The operation returns void, so the normal reply has no body.
      _output = rh.createReply();
    }
    catch ( org.omg.CosNotifyFilter.InvalidConstraint _exception0 )
    {
      _output = rh.createExceptionReply();
      InvalidConstraintHelper.write(_output, _exception0);
    }
    catch ( org.omg.CosNotifyFilter.InvalidValue _exception1 )
    {
      _output = rh.createExceptionReply();
      InvalidValueHelper.write(_output, _exception1);
    }
    catch ( org.omg.CosNotifyFilter.ConstraintNotFound _exception2 )
    {
      _output = rh.createExceptionReply();
      ConstraintNotFoundHelper.write(_output, _exception2);
    }
    return _output;
  }

  public static OutputStream _get_mapping_constraints_static(InputStream _input, ResponseHandler rh, MappingFilterOperations _obj)
  {
    OutputStream _output = null;
    try {
      // Constraint IDs travel as plain ints. ConstraintNotFound is the only user exception this
      // operation can return.
      int[] id_list = ConstraintIDSeqHelper.read(_input);
      MappingConstraintInfo[] _result = _obj.get_mapping_constraints(id_list);
      _output = rh.createReply();
      MappingConstraintInfoSeqHelper.write(_output, _result);
    }
    catch ( org.omg.CosNotifyFilter.ConstraintNotFound _exception0 )
    {
      _output = rh.createExceptionReply();
      ConstraintNotFoundHelper.write(_output, _exception0);
    }
    return _output;
  }

  /**
   * Takes no arguments and declares no user exceptions, so anything thrown here propagates to
   * _invoke.
   */
  public static OutputStream _get_all_mapping_constraints_static(InputStream _input, ResponseHandler rh, MappingFilterOperations _obj)
  {
    OutputStream _output = null;
    MappingConstraintInfo[] _result = _obj.get_all_mapping_constraints();
    _output = rh.createReply();
    MappingConstraintInfoSeqHelper.write(_output, _result);
    return _output;
  }

  public static OutputStream _remove_all_mapping_constraints_static(InputStream _input, ResponseHandler rh, MappingFilterOperations _obj)
  {
    OutputStream _output = null;
    _obj.remove_all_mapping_constraints();
    _output = rh.createReply();
    return _output;
  }

  /**
   * Calls destroy on the servant and sends an empty reply. What destroy releases is decided by the
   * subclass.
   */
  public static OutputStream _destroy_static(InputStream _input, ResponseHandler rh, MappingFilterOperations _obj)
  {
    OutputStream _output = null;
    _obj.destroy();
    _output = rh.createReply();
    return _output;
  }

  /**
   * The out parameter is collected in an AnyHolder. The reply writes the boolean return value
   * first and the out value second, which is the order the client reads them.
   */
  public static OutputStream _match_static(InputStream _input, ResponseHandler rh, MappingFilterOperations _obj)
  {
    OutputStream _output = null;
    try {
      Any filterable_data = _input.read_any();
      AnyHolder result_to_set = new AnyHolder();
      boolean _result = _obj.match(filterable_data, result_to_set);
      _output = rh.createReply();
      _output.write_boolean(_result);
      _output.write_any(result_to_set.value);
    }
    catch ( org.omg.CosNotifyFilter.UnsupportedFilterableData _exception0 )
    {
      _output = rh.createExceptionReply();
      UnsupportedFilterableDataHelper.write(_output, _exception0);
    }
    return _output;
  }

  /**
   * Same shape as match, except the input is a StructuredEvent decoded by its helper.
   */
  public static OutputStream _match_structured_static(InputStream _input, ResponseHandler rh, MappingFilterOperations _obj)
  {
    OutputStream _output = null;
    try {
      StructuredEvent filterable_data = StructuredEventHelper.read(_input);
      AnyHolder result_to_set = new AnyHolder();
      boolean _result = _obj.match_structured(filterable_data, result_to_set);
      _output = rh.createReply();
      _output.write_boolean(_result);
      _output.write_any(result_to_set.value);
    }
    catch ( org.omg.CosNotifyFilter.UnsupportedFilterableData _exception0 )
    {
      _output = rh.createExceptionReply();
      UnsupportedFilterableDataHelper.write(_output, _exception0);
    }
    return _output;
  }

  /**
   * Same shape as match, with the input read as a sequence of Property name/value entries.
   */
  public static OutputStream _match_typed_static(InputStream _input, ResponseHandler rh, MappingFilterOperations _obj)
  {
    OutputStream _output = null;
    try {
      Property[] filterable_data = PropertySeqHelper.read(_input);
      AnyHolder result_to_set = new AnyHolder();
      boolean _result = _obj.match_typed(filterable_data, result_to_set);
      _output = rh.createReply();
      _output.write_boolean(_result);
      _output.write_any(result_to_set.value);
    }
    catch ( org.omg.CosNotifyFilter.UnsupportedFilterableData _exception0 )
    {
      _output = rh.createExceptionReply();
      UnsupportedFilterableDataHelper.write(_output, _exception0);
    }
    return _output;
  }

  /**
   * Returns a single repository ID whatever poa and objectId are passed, so the servant is
   * reported as implementing MappingFilter only.
   */
  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    String[] __ids = { "IDL:omg.org/CosNotifyFilter/MappingFilter:1.0"};
    return __ids;
  }

  /**
   * Fills the given map with entries from operation name to Method. Every lookup uses the same
   * three types (InputStream, ResponseHandler, MappingFilterOperations). If a dispatch method's
   * declared parameters differ, getDeclaredMethod fails and BAD_OPERATION is thrown. Attribute
   * reads are registered under their _get_ names, the rest under the plain operation names.
   */
  public static void _MappingFilter_init_hash(HashMap _hash)
  {
    // Each Class object is resolved on first use and cached in the static fields below, and later
    // lookups reuse the cached value.
    Class[] params = 
         { inputStreamClass  == null ? ( inputStreamClass = 
    MappingFilterPOA.classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
             responseHandlerClass  == null ? ( responseHandlerClass = 
    MappingFilterPOA.classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
             mappingFilterOperationsClass  == null ? ( mappingFilterOperationsClass = 
    MappingFilterPOA.classForName("org.omg.CosNotifyFilter.MappingFilterOperations")) : mappingFilterOperationsClass
          };
    try {
      _hash.put("_get_constraint_grammar",
                 (mappingFilterPOAClass  == null ? ( mappingFilterPOAClass = 
    MappingFilterPOA.classForName("org.omg.CosNotifyFilter.MappingFilterPOA")) : mappingFilterPOAClass).getDeclaredMethod
                ("__get_constraint_grammar_static",
                 params));
    }
    catch (java.lang.NoSuchMethodException nsme) 
          { throw new BAD_OPERATION(); }
    try {
      _hash.put("_get_value_type",
                 (mappingFilterPOAClass  == null ? ( mappingFilterPOAClass = 
    MappingFilterPOA.classForName("org.omg.CosNotifyFilter.MappingFilterPOA")) : mappingFilterPOAClass).getDeclaredMethod
                ("__get_value_type_static",
                 params));
    }
    catch (java.lang.NoSuchMethodException nsme) 
          { throw new BAD_OPERATION(); }
    try {
      _hash.put("_get_default_value",
                 (mappingFilterPOAClass  == null ? ( mappingFilterPOAClass = 
    MappingFilterPOA.classForName("org.omg.CosNotifyFilter.MappingFilterPOA")) : mappingFilterPOAClass).getDeclaredMethod
                ("__get_default_value_static",
                 params));
    }
    catch (java.lang.NoSuchMethodException nsme) 
          { throw new BAD_OPERATION(); }
    try {
      _hash.put("add_mapping_constraints",
                 (mappingFilterPOAClass  == null ? ( mappingFilterPOAClass = 
    MappingFilterPOA.classForName("org.omg.CosNotifyFilter.MappingFilterPOA")) : mappingFilterPOAClass).getDeclaredMethod
                ("_add_mapping_constraints_static",
                 params));
    }
    catch (java.lang.NoSuchMethodException nsme) 
          { throw new BAD_OPERATION(); }
    try {
      _hash.put("modify_mapping_constraints",
                 (mappingFilterPOAClass  == null ? ( mappingFilterPOAClass = 
    MappingFilterPOA.classForName("org.omg.CosNotifyFilter.MappingFilterPOA")) : mappingFilterPOAClass).getDeclaredMethod
                ("_modify_mapping_constraints_static",
                 params));
    }
    catch (java.lang.NoSuchMethodException nsme) 
          { throw new BAD_OPERATION(); }
    try {
      _hash.put("get_mapping_constraints",
                 (mappingFilterPOAClass  == null ? ( mappingFilterPOAClass = 
    MappingFilterPOA.classForName("org.omg.CosNotifyFilter.MappingFilterPOA")) : mappingFilterPOAClass).getDeclaredMethod
                ("_get_mapping_constraints_static",
                 params));
    }
    catch (java.lang.NoSuchMethodException nsme) 
          { throw new BAD_OPERATION(); }
    try {
      _hash.put("get_all_mapping_constraints",
                 (mappingFilterPOAClass  == null ? ( mappingFilterPOAClass = 
    MappingFilterPOA.classForName("org.omg.CosNotifyFilter.MappingFilterPOA")) : mappingFilterPOAClass).getDeclaredMethod
                ("_get_all_mapping_constraints_static",
                 params));
    }
    catch (java.lang.NoSuchMethodException nsme) 
          { throw new BAD_OPERATION(); }
    try {
      _hash.put("remove_all_mapping_constraints",
                 (mappingFilterPOAClass  == null ? ( mappingFilterPOAClass = 
    MappingFilterPOA.classForName("org.omg.CosNotifyFilter.MappingFilterPOA")) : mappingFilterPOAClass).getDeclaredMethod
                ("_remove_all_mapping_constraints_static",
                 params));
    }
    catch (java.lang.NoSuchMethodException nsme) 
          { throw new BAD_OPERATION(); }
    try {
      _hash.put ("destroy",
                  (mappingFilterPOAClass  == null ? ( mappingFilterPOAClass = 
    MappingFilterPOA.classForName("org.omg.CosNotifyFilter.MappingFilterPOA")) : mappingFilterPOAClass).getDeclaredMethod
                 ("_destroy_static",
                  params));
    }
    catch (java.lang.NoSuchMethodException nsme) 
          { throw new BAD_OPERATION(); }
    try {
      _hash.put ("match",
                  (mappingFilterPOAClass  == null ? ( mappingFilterPOAClass = 
    MappingFilterPOA.classForName("org.omg.CosNotifyFilter.MappingFilterPOA")) : mappingFilterPOAClass).getDeclaredMethod
                 ("_match_static",
                  params));
    }
    catch (java.lang.NoSuchMethodException nsme) 
          { throw new BAD_OPERATION(); }
    try {
      _hash.put ("match_structured",
                  (mappingFilterPOAClass  == null ? ( mappingFilterPOAClass = 
    MappingFilterPOA.classForName("org.omg.CosNotifyFilter.MappingFilterPOA")) : mappingFilterPOAClass).getDeclaredMethod
                 ("_match_structured_static",
                  params));
    }
    catch (java.lang.NoSuchMethodException nsme) 
          { throw new BAD_OPERATION(); }
    try {
      _hash.put ("match_typed",
                  (mappingFilterPOAClass  == null ? ( mappingFilterPOAClass = 
    MappingFilterPOA.classForName("org.omg.CosNotifyFilter.MappingFilterPOA")) : mappingFilterPOAClass).getDeclaredMethod
                 ("_match_typed_static",
                  params));
    }
    catch (java.lang.NoSuchMethodException nsme) 
          { throw new BAD_OPERATION(); }
  }

    /**
     * Loads a class by name and turns the checked ClassNotFoundException into
     * NoClassDefFoundError, so the lookup expressions need no try block.
     */
    static Class classForName(String className)  {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)  {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

    /**
     * These caches have no initializer, so the values stored while the static block builds the
     * table stay in place afterwards.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class mappingFilterOperationsClass;
    static Class mappingFilterPOAClass;
}
