/*
 * Server-side skeleton for the CORBA mapping filter interface. The ORB hands each request to
 * _invoke by operation name. _invoke finds a reflective Method in a static table and runs the
 * matching static skeleton method. Each skeleton reads the arguments from the request stream,
 * calls the abstract operation on the servant, and writes through the response handler either a
 * normal reply or, for declared user exceptions, an exception reply. The table is filled once in
 * the static initializer, and the Class objects it needs are looked up by name and cached in
 * static fields.
 */
package org.omg.CosNotifyFilter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.PropertySeqHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class MappingFilterPOA
  extends Servant
  implements InvokeHandler, MappingFilterOperations
{
  /**
   * Maps each operation name to its skeleton Method and is shared by all instances; only the
   * static initializer fills it, and _invoke reads it for every request.
   */
  private static HashMap _MappingFilter_hashtable;
  static { try {
         // If init_hash throws, for example BAD_OPERATION when a skeleton method cannot be found,
         // the exception is printed and class loading goes on with the entries added before the
         // failure; requests for the names left out then get BAD_OPERATION from _invoke.
         _MappingFilter_hashtable = new HashMap();
         _MappingFilter_init_hash (_MappingFilter_hashtable);
      } catch (Exception excep) 
        { excep.printStackTrace();
        }
 }

  // Maps each operation name to the static skeleton method that handles it.
  public static void _MappingFilter_init_hash(HashMap _hash)
    {
      // Every skeleton must declare these parameter types in this order, or getDeclaredMethod will
      // not find it; the order matches the argument array built in _invoke. Each Class is resolved
      // by name on first use and cached in the static fields at the end of the class.
      Class[] params = {
        (MappingFilterPOA.inputStreamClass != null ?
         MappingFilterPOA.inputStreamClass :
         (MappingFilterPOA.inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))),
        (MappingFilterPOA.responseHandlerClass != null ?
         MappingFilterPOA.responseHandlerClass :
         (MappingFilterPOA.responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))),
        (MappingFilterPOA.mappingFilterOperationsClass != null ?
         MappingFilterPOA.mappingFilterOperationsClass :
         (MappingFilterPOA.mappingFilterOperationsClass = classForName("org.omg.CosNotifyFilter.MappingFilterOperations")))
      };

      try
      {
        // Attribute reads arrive with a _get_ prefix, so the operation name
        // _get_constraint_grammar maps to __get_constraint_grammar_static, while an ordinary
        // operation such as destroy maps to _destroy_static.
        _hash.put
          ("_get_constraint_grammar",
           (MappingFilterPOA.mappingFilterPOAClass != null ?
            MappingFilterPOA.mappingFilterPOAClass :
            (MappingFilterPOA.mappingFilterPOAClass =
             classForName("org.omg.CosNotifyFilter.MappingFilterPOA"))
           ).getDeclaredMethod("__get_constraint_grammar_static", params));
      }
      catch(NoSuchMethodException e)
      {
        // A missing skeleton method is reported as the CORBA system exception BAD_OPERATION, which
        // also stops the registrations after it.
        throw new BAD_OPERATION();
      }
      try
      {
        _hash.put
          ("_get_value_type",
           (MappingFilterPOA.mappingFilterPOAClass != null ?
            MappingFilterPOA.mappingFilterPOAClass :
            (MappingFilterPOA.mappingFilterPOAClass =
             classForName("org.omg.CosNotifyFilter.MappingFilterPOA"))
           ).getDeclaredMethod("__get_value_type_static", params));
      }
      catch(NoSuchMethodException e)
      {
        throw new BAD_OPERATION();
      }
      try
      {
        _hash.put
          ("_get_default_value",
           (MappingFilterPOA.mappingFilterPOAClass != null ?
            MappingFilterPOA.mappingFilterPOAClass :
            (MappingFilterPOA.mappingFilterPOAClass =
             classForName("org.omg.CosNotifyFilter.MappingFilterPOA"))
           ).getDeclaredMethod("__get_default_value_static", params));
      }
      catch(NoSuchMethodException e)
      {
        throw new BAD_OPERATION();
      }
      try
      {
        _hash.put
          ("add_mapping_constraints",
           (MappingFilterPOA.mappingFilterPOAClass != null ?
            MappingFilterPOA.mappingFilterPOAClass :
            (MappingFilterPOA.mappingFilterPOAClass =
             classForName("org.omg.CosNotifyFilter.MappingFilterPOA"))
           ).getDeclaredMethod("_add_mapping_constraints_static", params));
      }
      catch(NoSuchMethodException e)
      {
        throw new BAD_OPERATION();
      }
      try
      {
        _hash.put
          ("modify_mapping_constraints",
           (MappingFilterPOA.mappingFilterPOAClass != null ?
            MappingFilterPOA.mappingFilterPOAClass :
            (MappingFilterPOA.mappingFilterPOAClass =
             classForName("org.omg.CosNotifyFilter.MappingFilterPOA"))
           ).getDeclaredMethod("_modify_mapping_constraints_static", params));
      }
      catch(NoSuchMethodException e)
      {
        throw new BAD_OPERATION();
      }
      try
      {
        _hash.put
          ("get_mapping_constraints",
           (MappingFilterPOA.mappingFilterPOAClass != null ?
            MappingFilterPOA.mappingFilterPOAClass :
            (MappingFilterPOA.mappingFilterPOAClass =
             classForName("org.omg.CosNotifyFilter.MappingFilterPOA"))
           ).getDeclaredMethod("_get_mapping_constraints_static", params));
      }
      catch(NoSuchMethodException e)
      {
        throw new BAD_OPERATION();
      }
      try
      {
        _hash.put
          ("get_all_mapping_constraints",
           (MappingFilterPOA.mappingFilterPOAClass != null ?
            MappingFilterPOA.mappingFilterPOAClass :
            (MappingFilterPOA.mappingFilterPOAClass =
             classForName("org.omg.CosNotifyFilter.MappingFilterPOA"))
           ).getDeclaredMethod("_get_all_mapping_constraints_static", params));
      }
      catch(NoSuchMethodException e)
      {
        throw new BAD_OPERATION();
      }
      try
      {
        _hash.put
          ("remove_all_mapping_constraints",
           (MappingFilterPOA.mappingFilterPOAClass != null ?
            MappingFilterPOA.mappingFilterPOAClass :
            (MappingFilterPOA.mappingFilterPOAClass =
             classForName("org.omg.CosNotifyFilter.MappingFilterPOA"))
           ).getDeclaredMethod("_remove_all_mapping_constraints_static", params));
      }
      catch(NoSuchMethodException e)
      {
        throw new BAD_OPERATION();
      }
      try
      {
        _hash.put
          ("destroy",
           (MappingFilterPOA.mappingFilterPOAClass != null ?
            MappingFilterPOA.mappingFilterPOAClass :
            (MappingFilterPOA.mappingFilterPOAClass =
             classForName("org.omg.CosNotifyFilter.MappingFilterPOA"))
           ).getDeclaredMethod("_destroy_static", params));
      }
      catch(NoSuchMethodException e)
      {
        throw new BAD_OPERATION();
      }
      try
      {
        // The three match entries share one reply layout and differ only in how the filterable
        // data is read: as an Any, a StructuredEvent or a Property sequence.
        _hash.put
          ("match",
           (MappingFilterPOA.mappingFilterPOAClass != null ?
            MappingFilterPOA.mappingFilterPOAClass :
            (MappingFilterPOA.mappingFilterPOAClass =
             classForName("org.omg.CosNotifyFilter.MappingFilterPOA"))
           ).getDeclaredMethod("_match_static", params));
      }
      catch(NoSuchMethodException e)
      {
        throw new BAD_OPERATION();
      }
      try
      {
        _hash.put
          ("match_structured",
           (MappingFilterPOA.mappingFilterPOAClass != null ?
            MappingFilterPOA.mappingFilterPOAClass :
            (MappingFilterPOA.mappingFilterPOAClass =
             classForName("org.omg.CosNotifyFilter.MappingFilterPOA"))
           ).getDeclaredMethod("_match_structured_static", params));
      }
      catch(NoSuchMethodException e)
      {
        throw new BAD_OPERATION();
      }
      try
      {
        _hash.put
          ("match_typed",
           (MappingFilterPOA.mappingFilterPOAClass != null ?
            MappingFilterPOA.mappingFilterPOAClass :
            (MappingFilterPOA.mappingFilterPOAClass =
             classForName("org.omg.CosNotifyFilter.MappingFilterPOA"))
           ).getDeclaredMethod("_match_typed_static", params));
      }
      catch(NoSuchMethodException e)
      {
        throw new BAD_OPERATION();
      }
    }
  /**
   * Narrows the generic reference from Servant._this_object into a MappingFilter reference.
   */
  public MappingFilter _this() 
    {
      return MappingFilterHelper.narrow(_this_object());
    }
  
  /**
   * Same as _this(), but passes the given ORB to _this_object so the servant is associated with
   * that ORB before the reference is made.
   */
  public MappingFilter _this(ORB orb) 
    {
      return MappingFilterHelper.narrow(_this_object(orb));
    }
  /**
   * The operation name picks a skeleton from the table, which runs reflectively and returns the
   * reply stream. For example, "match_typed" selects _match_typed_static, which reads a Property
   * sequence and replies with a boolean followed by the out Any. An unknown name such as "foo"
   * finds no entry and raises BAD_OPERATION.
   */
  public OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) 
    {
      // The order must match the params array in _MappingFilter_init_hash; this servant is the
      // MappingFilterOperations target the skeleton calls.
      Object _params[] = { input, handler, this }; 
      Method _meth = (Method) MappingFilterPOA._MappingFilter_hashtable.get(opName);
      if ( _meth == null )
	throw new BAD_OPERATION();
      Object return_value =  null; 
      try  {
	// The skeletons are static, so Method.invoke ignores the receiver argument.
	return_value = _meth.invoke(this, _params );
      }  catch (InvocationTargetException ite)  {
	// The skeletons already turn declared user exceptions into exception replies, so what reaches
	// here is unwrapped and rethrown to the ORB as an unchecked exception.
	throw (RuntimeException) ite.getTargetException();
      }  catch(IllegalAccessException e)  {
	throw new BAD_OPERATION();
      } 
    return (OutputStream) return_value;
    }
  /**
   * Reads no arguments, and the reply holds only the result. The default_value and value_type
   * skeletons below have the same shape, writing an Any and a TypeCode instead.
   */
  public static OutputStream __get_constraint_grammar_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, MappingFilterOperations _obj)
    {
    OutputStream _output = null;
    String  _result = null;
    _result  = _obj.constraint_grammar (); 
    _output = handler.createReply();
    _output.write_string (_result);
    return _output;
    }
  public static OutputStream __get_default_value_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, MappingFilterOperations _obj)
    {
    OutputStream _output = null;
    Any  _result = null;
    _result  = _obj.default_value (); 
    _output = handler.createReply();
    _output.write_any (_result);
    return _output;
    }
  public static OutputStream __get_value_type_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, MappingFilterOperations _obj)
    {
    OutputStream _output = null;
    TypeCode  _result = null;
    _result  = _obj.value_type (); 
    _output = handler.createReply();
    _output.write_TypeCode (_result);
    return _output;
    }
  /**
   * createReply runs only after the servant returns, so a thrown InvalidConstraint or InvalidValue
   * leaves no partial normal reply. Instead an exception reply carries the exception's encoding,
   * which is its repository id.
   */
  public static OutputStream _add_mapping_constraints_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, MappingFilterOperations _obj)
    {
    OutputStream _output = null;
    MappingConstraintInfo[]  _result = null;
    try  {
      MappingConstraintPair[] pair_list = MappingConstraintPairSeqHelper.read(_input);
      _result  = _obj.add_mapping_constraints (pair_list);
      _output = handler.createReply();
      MappingConstraintInfoSeqHelper.write (_output, _result);
    }  catch(InvalidConstraint ex)  {
      _output = handler.createExceptionReply();
      InvalidConstraintHelper.write(_output, ex);
    }  catch(InvalidValue ex)  {
      _output = handler.createExceptionReply();
      InvalidValueHelper.write(_output, ex);
    } 
    return _output;
    }
  /**
   * Lists the single repository id this servant supports; the POA and objectId arguments are not
   * read.
   */
  public String[] _all_interfaces (POA poa, byte[] objectId)
    {
      String[] __ids = {
        "IDL:omg.org/CosNotifyFilter/MappingFilter:1.0"
      };
      return __ids;
    }
  /**
   * Takes no arguments and sends an empty normal reply once the servant call returns;
   * remove_all_mapping_constraints below works the same way.
   */
  public static OutputStream _destroy_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, MappingFilterOperations _obj)
    {
    OutputStream _output = null;
    _obj.destroy ();
    _output = handler.createReply();
    return _output;
    }
  /**
   * Takes no arguments and replies with every constraint info the servant returns.
   */
  public static OutputStream _get_all_mapping_constraints_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, MappingFilterOperations _obj)
    {
    OutputStream _output = null;
    MappingConstraintInfo[]  _result = null;
    _result  = _obj.get_all_mapping_constraints (); 
    _output = handler.createReply();
    MappingConstraintInfoSeqHelper.write (_output, _result);
    return _output;
    }
  /**
   * Replies with the infos for the requested constraint ids; a ConstraintNotFound from the servant
   * becomes an exception reply instead.
   */
  public static OutputStream _get_mapping_constraints_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, MappingFilterOperations _obj)
    {
    OutputStream _output = null;
    MappingConstraintInfo[]  _result = null;
    try  {
      int[] id_list = ConstraintIDSeqHelper.read(_input);
      _result  = _obj.get_mapping_constraints (id_list);
      _output = handler.createReply();
      MappingConstraintInfoSeqHelper.write (_output, _result);
    }  catch(ConstraintNotFound ex)  {
      _output = handler.createExceptionReply();
      ConstraintNotFoundHelper.write(_output, ex);
    } 
    return _output;
    }
  /**
   * The servant fills result_to_set. The reply writes the boolean return value first and then that
   * out Any, and the caller reads them in the same order.
   */
  public static OutputStream _match_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, MappingFilterOperations _obj)
    {
    OutputStream _output = null;
    boolean  _result = false;
    try  {
      Any filterable_data = _input.read_any();
      AnyHolder result_to_set = new AnyHolder();
      _result  = _obj.match (filterable_data, result_to_set);
      _output = handler.createReply();
      _output.write_boolean (_result);
      _output.write_any(result_to_set.value);
    }  catch(UnsupportedFilterableData ex)  {
      _output = handler.createExceptionReply();
      UnsupportedFilterableDataHelper.write(_output, ex);
    } 
    return _output;
    }
  /**
   * Same as _match_static, except that the filterable data is read as a StructuredEvent.
   */
  public static OutputStream _match_structured_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, MappingFilterOperations _obj)
    {
    OutputStream _output = null;
    boolean  _result = false;
    try  {
      StructuredEvent filterable_data = StructuredEventHelper.read(_input);
      AnyHolder result_to_set = new AnyHolder();
      _result  = _obj.match_structured (filterable_data, result_to_set);
      _output = handler.createReply();
      _output.write_boolean (_result);
      _output.write_any(result_to_set.value);
    }  catch(UnsupportedFilterableData ex)  {
      _output = handler.createExceptionReply();
      UnsupportedFilterableDataHelper.write(_output, ex);
    } 
    return _output;
    }
  /**
   * Same as _match_static, except that the filterable data is read as a Property sequence.
   */
  public static OutputStream _match_typed_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, MappingFilterOperations _obj)
    {
    OutputStream _output = null;
    boolean  _result = false;
    try  {
      Property[] filterable_data = PropertySeqHelper.read(_input);
      AnyHolder result_to_set = new AnyHolder();
      _result  = _obj.match_typed (filterable_data, result_to_set);
      _output = handler.createReply();
      _output.write_boolean (_result);
      _output.write_any(result_to_set.value);
    }  catch(UnsupportedFilterableData ex)  {
      _output = handler.createExceptionReply();
      UnsupportedFilterableDataHelper.write(_output, ex);
    } 
    return _output;
    }
  /**
   * The ids to delete are read before the infos to modify because the request carries them in that
   * order. Any of the three declared exceptions becomes an exception reply, and success sends an
   * empty reply.
   */
  public static OutputStream _modify_mapping_constraints_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, MappingFilterOperations _obj)
    {
    OutputStream _output = null;
    try  {
      int[] del_list = ConstraintIDSeqHelper.read(_input);
      MappingConstraintInfo[] modify_list = MappingConstraintInfoSeqHelper.read(_input);
      _obj.modify_mapping_constraints (del_list, modify_list);
      _output = handler.createReply();
    }  catch(InvalidConstraint ex)  {
      _output = handler.createExceptionReply();
      InvalidConstraintHelper.write(_output, ex);
    }  catch(InvalidValue ex)  {
      _output = handler.createExceptionReply();
      InvalidValueHelper.write(_output, ex);
    }  catch(ConstraintNotFound ex)  {
      _output = handler.createExceptionReply();
      ConstraintNotFoundHelper.write(_output, ex);
    } 
    return _output;
    }
  public static OutputStream _remove_all_mapping_constraints_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, MappingFilterOperations _obj)
    {
    OutputStream _output = null;
    _obj.remove_all_mapping_constraints ();
    _output = handler.createReply();
    return _output;
    }
  /**
   * Each skeleton calls these operations through _obj; subclasses supply them, and the tie does so
   * by forwarding to its delegate.
   */
  public abstract String constraint_grammar ();
  public abstract TypeCode value_type ();
  public abstract Any default_value ();
  public abstract MappingConstraintInfo[] add_mapping_constraints (MappingConstraintPair[] pair_list) throws InvalidConstraint, InvalidValue;
  public abstract void modify_mapping_constraints (int[] del_list, MappingConstraintInfo[] modify_list) throws InvalidConstraint, InvalidValue, ConstraintNotFound;
  public abstract MappingConstraintInfo[] get_mapping_constraints (int[] id_list) throws ConstraintNotFound;
  public abstract MappingConstraintInfo[] get_all_mapping_constraints ();
  public abstract void remove_all_mapping_constraints ();
  public abstract void destroy ();
  public abstract boolean match (Any filterable_data, AnyHolder result_to_set) throws UnsupportedFilterableData;
  public abstract boolean match_structured (StructuredEvent filterable_data, AnyHolder result_to_set) throws UnsupportedFilterableData;
  public abstract boolean match_typed (Property[] filterable_data, AnyHolder result_to_set) throws UnsupportedFilterableData;
  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so the inline lookups in
   * init_hash need no checked-exception handling.
   */
  static Class classForName(String className)
    {
      try
      {
        return Class.forName(className);
      }
      catch(ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
     }
    }
  /**
   * Class objects cached by init_hash on first use, and null until then.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class mappingFilterOperationsClass;
  static Class mappingFilterPOAClass;
}
