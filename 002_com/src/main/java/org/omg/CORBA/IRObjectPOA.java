package org.omg.CORBA;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * The skeleton base class for the server side implementations.
 *
 */
public abstract class IRObjectPOA
  extends Servant
  implements InvokeHandler, IRObjectOperations
{

  // Contains the access to the InvokeHander method names.
  private static HashMap _IRObject_hashtable;

  /**
   * The base of the chain: its table holds only its own two handlers.
   */
  static
    {
      try
	{
	  _IRObject_hashtable = new HashMap();
	  _IRObject_init_hash(_IRObject_hashtable);
	}
      catch (Exception e)
	{
	  // BAD_OPERATION is a RuntimeException and stops here. A NoClassDefFoundError from
	  // classForName escapes and fails class initialization.
	  e.printStackTrace();
	}
    }

  /**
   * Returns the access to the server side interface of this CORBA object.
   */
  public IRObject _this()
  {
    return IRObjectHelper.narrow(_this_object());
  }

  /**
   * Returns the access to the server side interface of this CORBA object.
   */
  public IRObject _this(ORB orb)
  {
    return IRObjectHelper.narrow(_this_object(orb));
  }

  /**
   * Executes the call to this interface.
   */
  public OutputStream _invoke(String op, InputStream _in, ResponseHandler r)
  {
    // The handlers are static, so invoke ignores its receiver. this travels as the operations
    // argument.
    java.lang.Object[] args = { _in, r, this };
    Method m = (Method) _IRObject_hashtable.get(op);

    // Unknown operation names are reported as BAD_OPERATION.
    if (m == null)
      throw new BAD_OPERATION();

    OutputStream result = null;
    try
      {
	result = (OutputStream) m.invoke(this, args);
      }
    catch (InvocationTargetException ex)
      {
	// Runtime exceptions are rethrown as they are. Checked ones are wrapped, with their stack
	// trace as the message.
	if (ex.getTargetException() instanceof RuntimeException)
	  throw (RuntimeException) ex.getTargetException();
	else
	  {
	    StringWriter sw = new StringWriter();
	    PrintWriter pw = new PrintWriter(sw);
	    ex.getTargetException().printStackTrace(pw);
	    throw new RuntimeException(sw.toString());
	  }
      }
    catch (IllegalAccessException ex2)
      {
	throw new BAD_OPERATION();
      }

    return result;
  }

  public static OutputStream __get_def_kind_static
    (InputStream in, ResponseHandler r, IRObjectOperations op)
  {
    DefinitionKind _result;
    _result = op.def_kind();

    OutputStream _out = r.createReply();
    // DefinitionKind is marshalled through its helper, not by a stream primitive.
    DefinitionKindHelper.write(_out, _result);
    return _out;
  }

  public static OutputStream _destroy_static
    (InputStream in, ResponseHandler r, IRObjectOperations op)
  {

    // destroy runs before the reply is created, so an exception from it reaches the caller instead
    // of an empty reply.
    op.destroy();

   OutputStream _out = r.createReply();
    return _out;
  }

  // Get the list of all interfaces from which this interface inherits.
  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    // Only IRObject itself. The arguments are unused.
    return new String[]
      {
	"IDL:omg.org/CORBA/IRObject:1.0"
      };
  }

  // Add to the hash map all methods.
  public static void _IRObject_init_hash(HashMap h)
  {
    Class[] parameters = new Class[]
      {
	inputStreamClass == null ? (inputStreamClass = classForName ("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
	responseHandlerClass == null ? (responseHandlerClass = classForName ("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
	irObjectOperationsClass == null ? (irObjectOperationsClass = classForName ("org.omg.CORBA.IRObjectOperations")) : irObjectOperationsClass
      };

    try
      {
	h.put("_get_def_kind", (irObjectPOAClass == null ? (irObjectPOAClass = classForName ("org.omg.CORBA.IRObjectPOA")) : irObjectPOAClass).getDeclaredMethod("__get_def_kind_static", parameters));
      }
    catch (NoSuchMethodException e)
      {
	throw new BAD_OPERATION();
      }
    try
      {
	// The key is the plain name destroy, because it is an operation, not an attribute. The _get_
	// prefix marks attribute reads.
	h.put("destroy", (irObjectPOAClass == null ? (irObjectPOAClass = classForName ("org.omg.CORBA.IRObjectPOA")) : irObjectPOAClass).getDeclaredMethod("_destroy_static", parameters));
      }
    catch (NoSuchMethodException e)
      {
	throw new BAD_OPERATION();
      }
  }
  // Lazily resolved classes used to look up the static handlers.
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class irObjectOperationsClass;
  static Class irObjectPOAClass;

  // Resolves a class by name, turning a missing class into an error.
  static Class classForName (String name)
  {
    try
      {
	return Class.forName (name);
      }
    catch (ClassNotFoundException e)
      {
	throw new NoClassDefFoundError (e.getMessage ());
      }
  }

}
