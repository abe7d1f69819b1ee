/*
 * Server-side skeleton that turns incoming requests for the ImportAttributes interface into calls
 * on a subclass's implementation of ImportAttributesOperations. When the class loads, a static
 * initializer fills a shared map from each wire operation name to one of the static
 * __get_..._static methods, which it finds by reflection. For each request, _invoke looks up the
 * name and calls the matching method with the input stream, the response handler and this servant.
 * It then returns the reply stream that method built. Every operation here is an attribute read:
 * it calls the getter, asks the handler for a reply and writes the result into it.
 */
package org.omg.CosTrading;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Abstract because the getters of ImportAttributesOperations are left to subclasses; this class
 * supplies only dispatch and the object-reference helpers.
 */
public abstract class ImportAttributesPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, ImportAttributesOperations
{
  /**
   * Shared by every instance and filled once when the class loads. _invoke only reads it, and a
   * name missing from it means the operation is unknown.
   */
  static private java.util.HashMap _ImportAttributes_hashtable;
  static 
  {
    try
    {
       _ImportAttributes_hashtable = new java.util.HashMap();
      // A BAD_OPERATION from a missing method is caught below and leaves the entries put so far in
      // the map. An Error such as the NoClassDefFoundError from classForName is not an Exception,
      // so it escapes this initializer.
      _ImportAttributes_init_hash(_ImportAttributes_hashtable); 
    }
    catch (Exception excep)
    {
      excep.printStackTrace();
    }
  }
  /**
   * Gets the CORBA object reference for this servant through the Servant base class and narrows it
   * to ImportAttributes via the helper.
   */
  public ImportAttributes _this() 
  {
    return ImportAttributesHelper.narrow(
    super._this_object());
  }

  /**
   * Like _this(), but passes the given ORB to _this_object, so the reference is obtained through
   * that ORB.
   */
  public ImportAttributes _this(org.omg.CORBA.ORB orb) 
  {
    return ImportAttributesHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Entry point the ORB calls for each request: method is the wire operation name, such as
   * _get_max_list, and the returned stream is the reply the handler created.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
  {    Object _params[] = new Object[3];
    _params[0] = input;
    _params[1] = handler;
    _params[2] = this;

    Method _meth = (Method)_ImportAttributes_hashtable.get(method);

    // Unknown names, including any name the initializer failed to map, end here as a CORBA
    // BAD_OPERATION system exception.
    if (_meth == null)
      throw new org.omg.CORBA.BAD_OPERATION();

    Object return_value = null;

    try
    {
        // The target methods are static, so Method.invoke ignores the this receiver and uses only
        // _params.
        return_value = _meth.invoke(this, _params);
    }

    catch (InvocationTargetException ite)
    {
        // Runtime exceptions, which include CORBA system exceptions, are rethrown unchanged so the
        // ORB can report them to the client as they are.
        if (ite.getTargetException() instanceof java.lang.RuntimeException)
        {
            throw (java.lang.RuntimeException)ite.getTargetException();
        }

        // Any other failure, whether a checked exception or an Error, is turned into a
        // RuntimeException whose message is the full stack trace text of the cause.
        java.io.StringWriter sw = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(sw);

        ite.getTargetException().printStackTrace( pw );

        throw new java.lang.RuntimeException(sw.toString());
    }

    catch (IllegalAccessException iae)
    {
        // Reported to the caller as BAD_OPERATION rather than as a reflection error.
        throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    // Each dispatch method returns the handler's reply stream, so this cast holds for every mapped
    // name.
    return (org.omg.CORBA.portable.OutputStream)return_value;

  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:omg.org/CosTrading/ImportAttributes:1.0"};


    /**
     * Reply for the def_search_card attribute. The input stream is unused because an attribute
     * read has no arguments, and the reply is created only after the getter returns, so an
     * exception from the getter is thrown before any reply exists.
     */
    public static OutputStream __get_def_search_card_static(InputStream _input, ResponseHandler handler, org.omg.CosTrading.ImportAttributesOperations _obj)
    {
        OutputStream _output    = null;
        int _result     = _obj.def_search_card();
        _output = handler.createReply();
        // The IDL unsigned long maps to a Java int, so a value above Integer.MAX_VALUE reads as
        // negative here, but the same 32 bits are sent.
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream __get_max_search_card_static(InputStream _input, ResponseHandler handler, org.omg.CosTrading.ImportAttributesOperations _obj)
    {
        OutputStream _output    = null;
        int _result     = _obj.max_search_card();
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream __get_def_match_card_static(InputStream _input, ResponseHandler handler, org.omg.CosTrading.ImportAttributesOperations _obj)
    {
        OutputStream _output    = null;
        int _result     = _obj.def_match_card();
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream __get_max_match_card_static(InputStream _input, ResponseHandler handler, org.omg.CosTrading.ImportAttributesOperations _obj)
    {
        OutputStream _output    = null;
        int _result     = _obj.max_match_card();
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream __get_def_return_card_static(InputStream _input, ResponseHandler handler, org.omg.CosTrading.ImportAttributesOperations _obj)
    {
        OutputStream _output    = null;
        int _result     = _obj.def_return_card();
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream __get_max_return_card_static(InputStream _input, ResponseHandler handler, org.omg.CosTrading.ImportAttributesOperations _obj)
    {
        OutputStream _output    = null;
        int _result     = _obj.max_return_card();
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    /**
     * max_list follows the same pattern as the card and hop-count getters around it: one unsigned
     * 32-bit value goes into the reply.
     */
    public static OutputStream __get_max_list_static(InputStream _input, ResponseHandler handler, org.omg.CosTrading.ImportAttributesOperations _obj)
    {
        OutputStream _output    = null;
        int _result     = _obj.max_list();
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream __get_def_hop_count_static(InputStream _input, ResponseHandler handler, org.omg.CosTrading.ImportAttributesOperations _obj)
    {
        OutputStream _output    = null;
        int _result     = _obj.def_hop_count();
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream __get_max_hop_count_static(InputStream _input, ResponseHandler handler, org.omg.CosTrading.ImportAttributesOperations _obj)
    {
        OutputStream _output    = null;
        int _result     = _obj.max_hop_count();
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    /**
     * The follow-policy getters differ only in the result type: FollowOption is written by its
     * helper instead of as an unsigned long.
     */
    public static OutputStream __get_def_follow_policy_static(InputStream _input, ResponseHandler handler, org.omg.CosTrading.ImportAttributesOperations _obj)
    {
        OutputStream _output    = null;
        org.omg.CosTrading.FollowOption _result = _obj.def_follow_policy();
        _output = handler.createReply();
        org.omg.CosTrading.FollowOptionHelper.write(_output, _result);
        return _output;
    }

    public static OutputStream __get_max_follow_policy_static(InputStream _input, ResponseHandler handler, org.omg.CosTrading.ImportAttributesOperations _obj)
    {
        OutputStream _output    = null;
        org.omg.CosTrading.FollowOption _result = _obj.max_follow_policy();
        _output = handler.createReply();
        org.omg.CosTrading.FollowOptionHelper.write(_output, _result);
        return _output;
    }


  /**
   * Reports the repository IDs this servant supports; the POA and object id arguments do not
   * affect the result.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // A clone is returned so callers cannot change the shared static array.
    return __ids.clone ();
  }

  /**
   * Class objects are looked up once by name and then reused; each one is filled the first time an
   * expression below finds it null.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class importAttributesOperationsClass;
  static Class importAttributesPOAClass;
  // maps each operation name to the static method that dispatches it
  public static void _ImportAttributes_init_hash( HashMap _hash)
{
// These three types are the exact parameter types that getDeclaredMethod must match for every
// static dispatch method.
Class[] params = new Class[3];
params[0] = (inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")));
params[1] = (responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")));
params[2] = (importAttributesOperationsClass != null ? importAttributesOperationsClass : (importAttributesOperationsClass = classForName("org.omg.CosTrading.ImportAttributesOperations")));
// Each line maps one wire name, made of _get_ followed by the attribute name, to its static
// method. The first line also fills importAttributesPOAClass, which the later lines reuse. A
// missing method throws BAD_OPERATION, which stops the filling at that line.
try { _hash.put ("_get_def_search_card", (importAttributesPOAClass != null ? importAttributesPOAClass : (importAttributesPOAClass = classForName("org.omg.CosTrading.ImportAttributesPOA"))).getDeclaredMethod("__get_def_search_card_static", params)); } catch (NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
try { _hash.put ("_get_max_search_card", (importAttributesPOAClass != null ? importAttributesPOAClass : (importAttributesPOAClass = classForName("org.omg.CosTrading.ImportAttributesPOA"))).getDeclaredMethod("__get_max_search_card_static", params)); } catch (NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
try { _hash.put ("_get_def_match_card", (importAttributesPOAClass != null ? importAttributesPOAClass : (importAttributesPOAClass = classForName("org.omg.CosTrading.ImportAttributesPOA"))).getDeclaredMethod("__get_def_match_card_static", params)); } catch (NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
try { _hash.put ("_get_max_match_card", (importAttributesPOAClass != null ? importAttributesPOAClass : (importAttributesPOAClass = classForName("org.omg.CosTrading.ImportAttributesPOA"))).getDeclaredMethod("__get_max_match_card_static", params)); } catch (NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
try { _hash.put ("_get_def_return_card", (importAttributesPOAClass != null ? importAttributesPOAClass : (importAttributesPOAClass = classForName("org.omg.CosTrading.ImportAttributesPOA"))).getDeclaredMethod("__get_def_return_card_static", params)); } catch (NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
try { _hash.put ("_get_max_return_card", (importAttributesPOAClass != null ? importAttributesPOAClass : (importAttributesPOAClass = classForName("org.omg.CosTrading.ImportAttributesPOA"))).getDeclaredMethod("__get_max_return_card_static", params)); } catch (NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
try { _hash.put ("_get_max_list", (importAttributesPOAClass != null ? importAttributesPOAClass : (importAttributesPOAClass = classForName("org.omg.CosTrading.ImportAttributesPOA"))).getDeclaredMethod("__get_max_list_static", params)); } catch (NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
try { _hash.put ("_get_def_hop_count", (importAttributesPOAClass != null ? importAttributesPOAClass : (importAttributesPOAClass = classForName("org.omg.CosTrading.ImportAttributesPOA"))).getDeclaredMethod("__get_def_hop_count_static", params)); } catch (NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
try { _hash.put ("_get_max_hop_count", (importAttributesPOAClass != null ? importAttributesPOAClass : (importAttributesPOAClass = classForName("org.omg.CosTrading.ImportAttributesPOA"))).getDeclaredMethod("__get_max_hop_count_static", params)); } catch (NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
try { _hash.put ("_get_def_follow_policy", (importAttributesPOAClass != null ? importAttributesPOAClass : (importAttributesPOAClass = classForName("org.omg.CosTrading.ImportAttributesPOA"))).getDeclaredMethod("__get_def_follow_policy_static", params)); } catch (NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
try { _hash.put ("_get_max_follow_policy", (importAttributesPOAClass != null ? importAttributesPOAClass : (importAttributesPOAClass = classForName("org.omg.CosTrading.ImportAttributesPOA"))).getDeclaredMethod("__get_max_follow_policy_static", params)); } catch (NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
}
/**
 * Calls Class.forName and turns the checked missing-class exception into an unchecked
 * NoClassDefFoundError that keeps the message.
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

} // class ImportAttributesPOA
