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
public abstract class IDLTypePOA
  extends Servant
  implements InvokeHandler, IDLTypeOperations, IRObjectOperations
{

  // Contains the access to the InvokeHander method names.
  private static HashMap _IDLType_hashtable;

  /**
   * Includes the IRObject handlers, so this servant also answers operations inherited from
   * IRObject.
   */
  static
    {
      try
	{
	  _IDLType_hashtable = new HashMap();
	  _IDLType_init_hash(_IDLType_hashtable);
	  IRObjectPOA._IRObject_init_hash(_IDLType_hashtable);
	}
      catch (Exception e)
	{
	  // A BAD_OPERATION from a missing handler is caught here. A NoClassDefFoundError is an Error
	  // and fails class initialization instead.
	  e.printStackTrace();
	}
    }

  /**
   * Returns the access to the server side interface of this CORBA object.
   */
  public IDLType _this()
  {
    return IDLTypeHelper.narrow(_this_object());
  }

  /**
   * Returns the access to the server side interface of this CORBA object.
   */
  public IDLType _this(ORB orb)
  {
    return IDLTypeHelper.narrow(_this_object(orb));
  }

  /**
   * Executes the call to this interface.
   */
  public OutputStream _invoke(String op, InputStream _in, ResponseHandler r)
  {
    // invoke ignores the receiver of a static handler, so this is passed as the operations
    // argument.
    java.lang.Object[] args = { _in, r, this };
    Method m = (Method) _IDLType_hashtable.get(op);

    if (m == null)
      throw new BAD_OPERATION();

    OutputStream result = null;
    try
      {
	result = (OutputStream) m.invoke(this, args);
      }
    catch (InvocationTargetException ex)
      {
	// Runtime exceptions pass through as thrown. Checked ones become a RuntimeException whose
	// message is their stack trace.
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

  public static OutputStream __get_type_static
    (InputStream in, ResponseHandler r, IDLTypeOperations op)
  {
    TypeCode _result;
    _result = op.type();

    OutputStream _out = r.createReply();
    // The reply body is the TypeCode alone.
    _out.write_TypeCode(_result);
    return _out;
  }

  // Get the list of all interfaces from which this interface inherits.
  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    // Most derived first. poa and objectId are not consulted.
    return new String[]
      {
	"IDL:omg.org/CORBA/IDLType:1.0",
	"IDL:omg.org/CORBA/IRObject:1.0"
      };
  }

  // Add to the hash map all methods.
  public static void _IDLType_init_hash(HashMap h)
  {
    // Must match the handler parameters exactly, or getDeclaredMethod throws
    // NoSuchMethodException.
    Class[] parameters = new Class[]
      {
	inputStreamClass == null ? (inputStreamClass = classForName ("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
	responseHandlerClass == null ? (responseHandlerClass = classForName ("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
	idlTypeOperationsClass == null ? (idlTypeOperationsClass = classForName ("org.omg.CORBA.IDLTypeOperations")) : idlTypeOperationsClass
      };

    try
      {
	// The key is the attribute getter name as it arrives in _invoke.
	h.put("_get_type", (idlTypePOAClass == null ? (idlTypePOAClass = classForName ("org.omg.CORBA.IDLTypePOA")) : idlTypePOAClass).getDeclaredMethod("__get_type_static", parameters));
      }
    catch (NoSuchMethodException e)
      {
	throw new BAD_OPERATION();
      }
  }
  // Lazily resolved classes used to look up the static handlers.
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class idlTypeOperationsClass;
  static Class idlTypePOAClass;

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
