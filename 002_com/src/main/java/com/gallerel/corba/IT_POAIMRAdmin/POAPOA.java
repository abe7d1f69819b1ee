/*
 * Server-side skeleton for the POA administration interface. It reads each request's arguments
 * from the CORBA input stream, calls the matching method on a POAOperations servant, and writes
 * the result or a declared exception into a reply stream. When the class loads, a static block
 * fills a shared table that maps operation names to Method objects, found by reflection. _invoke
 * looks up the incoming name in that table and calls the static handler it finds, passing the
 * stream, the response handler and this object. Attribute reads are keyed by '_get_' names and
 * writes by '_set_' names; other operations use their plain names.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Abstract because the POAOperations methods come from a subclass; dispatch passes this object to
 * each static handler as its servant argument.
 */
public abstract class POAPOA extends org.omg.PortableServer.Servant
        implements InvokeHandler, POAOperations
{

  /**
   * Gets the object reference for this servant and narrows it to the typed POA interface through
   * POAHelper.
   */
  public POA _this() 
  {
    return POAHelper.narrow(_this_object());
  }

  /**
   * Same as above, but obtains the reference through the given ORB.
   */
  public POA _this(org.omg.CORBA.ORB orb) 
  {
    return POAHelper.narrow(_this_object(orb));
  }

  /**
   * Shared by all instances: it maps an operation name as it arrives in a request to the static
   * handler that serves it. It is filled once by the static block below, and _invoke only reads
   * it.
   */
  private static HashMap _POA_hashtable;
  static 
  {
    // An exception while filling the table is printed and loading goes on. Entries put before the
    // failure remain, and names that were never registered later end in BAD_OPERATION. An Error,
    // such as the NoClassDefFoundError from classForName, is not caught here.
    try
    {
      _POA_hashtable = new HashMap();
      _POA_init_hash(_POA_hashtable);
    } 
    catch(Exception e)
    {
      e.printStackTrace();
    }
  } 

  /**
   * Dispatches one request. It finds the handler by operation name, calls it reflectively with
   * (in, theHandler, this) to match the three-parameter signature used at registration, and
   * returns the reply stream the handler built. An unregistered name gives BAD_OPERATION before
   * any argument is read.
   */
  public OutputStream _invoke(String theOpName, InputStream in,
                              ResponseHandler theHandler)
  {
    Object[] _args = new Object[]{in, theHandler, this};
    Method _innerMethod = (Method) _POA_hashtable.get(theOpName);
    OutputStream _out = null;
    if (_innerMethod == null)
    {
      throw new BAD_OPERATION();
    }
    try
    {
      // The handlers are static, so the receiver passed here is ignored; the servant reaches the
      // handler as the third element of _args.
      _out = (OutputStream) _innerMethod.invoke(this, _args);
    } 
    catch (InvocationTargetException _exception)
    {
      // Runtime exceptions from the handler or the servant, including CORBA system exceptions, are
      // rethrown unchanged. POAAlreadyRegistered never reaches this point, because the handlers
      // already turn it into an exception reply.
      if (_exception.getTargetException() instanceof RuntimeException)
      {
        throw (RuntimeException) _exception.getTargetException();
      } 
      else
      {
        // Any other throwable is flattened: its stack trace text becomes the message of a plain
        // RuntimeException.
        StringWriter _stringWriter = new StringWriter();
        _exception.getTargetException().printStackTrace(
           new PrintWriter(_stringWriter));
        throw new RuntimeException(_stringWriter.toString());
      }
    } 
    catch (IllegalAccessException _exception)
    {
      // A reflective access failure is reported as BAD_OPERATION, the same as an unknown name.
      throw new BAD_OPERATION();
    }
    return _out;
  }

  // Various stub functions
  public static OutputStream __get_id_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    // in not used - it's valid for it to be null
    byte[] _result = null;
    // Attribute read: nothing is unmarshalled from the request, and the byte array is written
    // through POAIdHelper into a normal reply.
    _result = theServant.id();
    OutputStream _out = theHandler.createReply();
    POAIdHelper.write(_out, _result);
    return _out;
  }

  public static OutputStream __get_name_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    // in not used - it's valid for it to be null
    String _result = null;
    // The name attribute is marshalled as a CORBA string.
    _result = theServant.name();
    OutputStream _out = theHandler.createReply();
    _out.write_string(_result);
    return _out;
  }

  public static OutputStream __get_full_name_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    // in not used - it's valid for it to be null
    String[] _result = null;
    // The string array is written through FullyQualifiedNameHelper, so its wire form follows that
    // type rather than a plain string sequence.
    _result = theServant.full_name();
    OutputStream _out = theHandler.createReply();
    FullyQualifiedNameHelper.write(_out, _result);
    return _out;
  }

  public static OutputStream __get_persistent_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    // in not used - it's valid for it to be null
    boolean _result = false;
    // Boolean attributes are written directly with write_boolean.
    _result = theServant.persistent();
    OutputStream _out = theHandler.createReply();
    _out.write_boolean(_result);
    return _out;
  }

  public static OutputStream __get_allow_dynamic_registration_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    // in not used - it's valid for it to be null
    boolean _result = false;
    _result = theServant.allow_dynamic_registration();
    OutputStream _out = theHandler.createReply();
    _out.write_boolean(_result);
    return _out;
  }

  public static OutputStream __set_allow_dynamic_registration_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    // Attribute write: the one boolean argument is read from the request before the servant is
    // called, and the reply has no body.
    boolean _value = false;
    _value = in.read_boolean();
    theServant.allow_dynamic_registration(_value);
    OutputStream _out = theHandler.createReply();
    return _out;
  }

  public static OutputStream __get_allow_dynamic_replicas_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    // in not used - it's valid for it to be null
    boolean _result = false;
    // Same pattern as the other boolean reads.
    _result = theServant.allow_dynamic_replicas();
    OutputStream _out = theHandler.createReply();
    _out.write_boolean(_result);
    return _out;
  }

  public static OutputStream __set_allow_dynamic_replicas_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    boolean _value = false;
    // Setter pattern: unmarshal first, then update the servant, then return an empty reply.
    _value = in.read_boolean();
    theServant.allow_dynamic_replicas(_value);
    OutputStream _out = theHandler.createReply();
    return _out;
  }

  public static OutputStream __get_load_balancer_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    // in not used - it's valid for it to be null
    String _result = null;
    // String attribute read; compare the setter below, which reads the same type.
    _result = theServant.load_balancer();
    OutputStream _out = theHandler.createReply();
    _out.write_string(_result);
    return _out;
  }

  public static OutputStream __set_load_balancer_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    String _value = null;
    // The new value is a single CORBA string.
    _value = in.read_string();
    theServant.load_balancer(_value);
    OutputStream _out = theHandler.createReply();
    return _out;
  }

  public static OutputStream _parent_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    // in not used - it's valid for it to be null
    POA _result = null;
    // The parent is marshalled as an object reference through POAHelper.
    _result = theServant.parent();
    OutputStream _out = theHandler.createReply();
    POAHelper.write(_out, _result);
    return _out;
  }

  public static OutputStream _children_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    // in not used - it's valid for it to be null
    POA[] _result = null;
    // The array of references is marshalled through POAListHelper.
    _result = theServant.children();
    OutputStream _out = theHandler.createReply();
    POAListHelper.write(_out, _result);
    return _out;
  }

  public static OutputStream _lookup_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    String _arg0 = null;
    // The child name must be read before the servant is called; the result goes back as a POA
    // reference.
    _arg0 = in.read_string();
    POA _result = null;
    _result = theServant.lookup(_arg0);
    OutputStream _out = theHandler.createReply();
    POAHelper.write(_out, _result);
    return _out;
  }

  public static OutputStream _add_transient_child_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    String _arg0 = null;
    // Arguments are read in the order the operation declares them, name first and then the flag;
    // any other order would misparse the request body.
    _arg0 = in.read_string();
    boolean _arg1 = false;
    _arg1 = in.read_boolean();
    POA _result = null;
    try
    {
      // The normal reply is created only after the servant returns. If the servant throws
      // POAAlreadyRegistered, no normal reply is started, and the catch below builds an exception
      // reply instead.
      _result = theServant.add_transient_child(_arg0,_arg1);
      OutputStream _out = theHandler.createReply();
      POAHelper.write(_out, _result);
      return _out;
    } 
    catch (POAAlreadyRegistered e)
    {
      // The declared exception is marshalled into an exception reply and returned like a result,
      // so _invoke never sees it as a thrown exception.
      org.omg.CORBA.portable.OutputStream _out = theHandler.createExceptionReply();
      POAAlreadyRegisteredHelper.write(_out, e);
      return _out;
    } 
  }

  public static OutputStream _add_persistent_child_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    String _arg0 = null;
    // Wire order here is string, boolean, boolean, string sequence, string, matching the five
    // parameters of add_persistent_child.
    _arg0 = in.read_string();
    boolean _arg1 = false;
    _arg1 = in.read_boolean();
    boolean _arg2 = false;
    _arg2 = in.read_boolean();
    String[] _arg3 = null;
    _arg3 = StringSeqHelper.read(in);
    String _arg4 = null;
    _arg4 = in.read_string();
    POA _result = null;
    try
    {
      // Same exception handling as add_transient_child: reply on success, exception reply on
      // POAAlreadyRegistered.
      _result = theServant.add_persistent_child(_arg0,_arg1,_arg2,_arg3,_arg4);
      OutputStream _out = theHandler.createReply();
      POAHelper.write(_out, _result);
      return _out;
    } 
    catch (POAAlreadyRegistered e)
    {
      org.omg.CORBA.portable.OutputStream _out = theHandler.createExceptionReply();
      POAAlreadyRegisteredHelper.write(_out, e);
      return _out;
    } 
  }

  public static OutputStream __get_replicas_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    // in not used - it's valid for it to be null
    String[] _result = null;
    // The replicas attribute goes out as a plain string sequence.
    _result = theServant.replicas();
    OutputStream _out = theHandler.createReply();
    StringSeqHelper.write(_out, _result);
    return _out;
  }

  public static OutputStream __set_replicas_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    String[] _value = null;
    // The new replica list is unmarshalled with the same StringSeqHelper used by the getter.
    _value = StringSeqHelper.read(in);
    theServant.replicas(_value);
    OutputStream _out = theHandler.createReply();
    return _out;
  }

  public static OutputStream _add_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    String _arg0 = null;
    // Wire order is string, boolean, boolean, string; unlike add_persistent_child, there is no
    // string sequence.
    _arg0 = in.read_string();
    boolean _arg1 = false;
    _arg1 = in.read_boolean();
    boolean _arg2 = false;
    _arg2 = in.read_boolean();
    String _arg3 = null;
    _arg3 = in.read_string();
    POA _result = null;
    try
    {
      // Same success and exception reply handling as the other add operations.
      _result = theServant.add(_arg0,_arg1,_arg2,_arg3);
      OutputStream _out = theHandler.createReply();
      POAHelper.write(_out, _result);
      return _out;
    } 
    catch (POAAlreadyRegistered e)
    {
      org.omg.CORBA.portable.OutputStream _out = theHandler.createExceptionReply();
      POAAlreadyRegisteredHelper.write(_out, e);
      return _out;
    } 
  }

  public static OutputStream __get_orb_name_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    // in not used - it's valid for it to be null
    String _result = null;
    // String attribute read, as for load_balancer.
    _result = theServant.orb_name();
    OutputStream _out = theHandler.createReply();
    _out.write_string(_result);
    return _out;
  }

  public static OutputStream __set_orb_name_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    String _value = null;
    // String attribute write with an empty reply.
    _value = in.read_string();
    theServant.orb_name(_value);
    OutputStream _out = theHandler.createReply();
    return _out;
  }

  public static OutputStream _destroy_static(
      InputStream in,
      ResponseHandler theHandler,
      POAOperations theServant)
  {
    // in not used - it's valid for it to be null
    theServant.destroy();
    // There are no arguments and no result: the servant is told to destroy, and an empty reply is
    // returned.
    OutputStream _out = theHandler.createReply();
    return _out;
  }

  public String[] _all_interfaces(org.omg.PortableServer.POA theAbstractPOA, byte[] theObjectId)
  {
    // Reports a single repository id as the only interface, whatever POA and object id are passed
    // in.
    return new String[] {"IDL:iona.com/IT_POAIMRAdmin/POA:1.0"};
  }

  /**
   * Class objects are cached by _POA_init_hash, so later lookups reuse the first value resolved
   * through classForName.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class poaOperationsClass;
  static Class poaPoaClass;
  //
  // Hashtable mapping operation names to methods
  //
  public static void _POA_init_hash(HashMap theHashTable)
  {
    // Every handler is looked up with this parameter list (InputStream, ResponseHandler,
    // POAOperations). It is also the shape of the argument array _invoke builds; a handler with
    // any other signature would not be found.
    Class[] _methodParams = new Class[]{
      (inputStreamClass == null ?
         inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") :
         inputStreamClass),
      (responseHandlerClass == null ?
         responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") :
         responseHandlerClass),
      (poaOperationsClass == null ?
         poaOperationsClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAOperations") :
         poaOperationsClass)
    };

    // Each try registers one operation, or a get/set pair for a writable attribute. A missing
    // method throws BAD_OPERATION and stops the fill, so only the earlier entries stay in the
    // table.
    try
    {
      // Wire names for attribute reads start with '_get_'. The handler name adds one more leading
      // underscore and the suffix '_static', so '_get_id' maps to '__get_id_static'.
      theHashTable.put("_get_id",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__get_id_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      theHashTable.put("_get_name",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__get_name_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      theHashTable.put("_get_full_name",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__get_full_name_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      theHashTable.put("_get_persistent",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__get_persistent_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      theHashTable.put("_get_allow_dynamic_registration",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__get_allow_dynamic_registration_static",
          _methodParams));
      // Writable attribute: the '_set_' entry is registered right after its '_get_' partner in the
      // same block.
      theHashTable.put("_set_allow_dynamic_registration",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__set_allow_dynamic_registration_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      theHashTable.put("_get_allow_dynamic_replicas",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__get_allow_dynamic_replicas_static",
          _methodParams));
      theHashTable.put("_set_allow_dynamic_replicas",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__set_allow_dynamic_replicas_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      theHashTable.put("_get_load_balancer",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__get_load_balancer_static",
          _methodParams));
      theHashTable.put("_set_load_balancer",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__set_load_balancer_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      // Plain operations use their own name as the key. The handler name is that name with a
      // leading underscore and '_static' added, so 'parent' maps to '_parent_static'.
      theHashTable.put("parent",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "_parent_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      theHashTable.put("children",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "_children_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      theHashTable.put("lookup",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "_lookup_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      // Handlers that can produce an exception reply are registered the same way as the others;
      // nothing in the table marks them.
      theHashTable.put("add_transient_child",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "_add_transient_child_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      theHashTable.put("add_persistent_child",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "_add_persistent_child_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      theHashTable.put("_get_replicas",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__get_replicas_static",
          _methodParams));
      // replicas is a writable string-sequence attribute, so both directions are registered.
      theHashTable.put("_set_replicas",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__set_replicas_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      theHashTable.put("add",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "_add_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      theHashTable.put("_get_orb_name",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__get_orb_name_static",
          _methodParams));
      theHashTable.put("_set_orb_name",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "__set_orb_name_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
    try
    {
      // Final entry, after which the table holds 21 operation names.
      theHashTable.put("destroy",
                       (poaPoaClass == null ?
                          poaPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA") :
                          poaPoaClass).getDeclaredMethod(
          "_destroy_static",
          _methodParams));
    } 
    catch (NoSuchMethodException ex) 
    { throw new BAD_OPERATION(); }
  }

  /**
   * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError. That
   * Error is not caught by the static block's catch of Exception, so it propagates out of the
   * static initializer.
   */
  static Class classForName(String theClassName)
  {
    try
    {
      return Class.forName(theClassName);
    } 
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
