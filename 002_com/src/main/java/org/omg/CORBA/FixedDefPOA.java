/*
 * Dispatches remote calls on a FixedDef servant by operation name, through reflection. The static
 * block fills one shared table that maps each operation name to a static handler Method. It takes
 * handlers from IDLTypePOA, from this class and from IRObjectPOA, seven in all. _invoke looks up
 * the name the ORB passes and calls the handler with the request stream, the response handler and
 * this servant. Each handler unmarshals any argument, calls the matching FixedDefOperations method
 * and marshals the reply. A name missing from the table fails with BAD_OPERATION.
 */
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
public abstract class FixedDefPOA
  extends Servant
  implements InvokeHandler, FixedDefOperations, IDLTypeOperations
{

  // Contains the access to the InvokeHander method names.
  private static HashMap _FixedDef_hashtable;

  static
    {
      try
	{
	  _FixedDef_hashtable = new HashMap();
	  // The three init calls use distinct keys, so the order does not matter: no handler replaces
	  // another.
	  IDLTypePOA._IDLType_init_hash(_FixedDef_hashtable);
	  _FixedDef_init_hash(_FixedDef_hashtable);
	  IRObjectPOA._IRObject_init_hash(_FixedDef_hashtable);
	}
      catch (Exception e)
	{
	  // A failure is only printed, so the class still loads with whatever entries were added
	  // before it.
	  e.printStackTrace();
	}
    }

  /**
   * Returns the access to the server side interface of this CORBA object.
   */
  public FixedDef _this()
  {
    return FixedDefHelper.narrow(_this_object());
  }

  /**
   * Returns the access to the server side interface of this CORBA object.
   */
  public FixedDef _this(ORB orb)
  {
    return FixedDefHelper.narrow(_this_object(orb));
  }

  /**
   * Executes the call to this interface.
   */
  public OutputStream _invoke(String op, InputStream _in, ResponseHandler r)
  {
    // This order must match the parameter types registered in _FixedDef_init_hash, with the
    // servant passed as the FixedDefOperations argument.
    java.lang.Object[] args = { _in, r, this };
    Method m = (Method) _FixedDef_hashtable.get(op);

    if (m == null)
      throw new BAD_OPERATION();

    OutputStream result = null;
    try
      {
	// The handlers are static, so Method.invoke ignores the receiver; the servant reaches them
	// only through args.
	result = (OutputStream) m.invoke(this, args);
      }
    catch (InvocationTargetException ex)
      {
	// Runtime exceptions, which include CORBA system exceptions, are rethrown unchanged. Checked
	// ones are wrapped, with their stack trace text as the message.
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

  public static OutputStream __get_digits_static
    (InputStream in, ResponseHandler r, FixedDefOperations op)
  {
    short _result;
    _result = op.digits();

    OutputStream _out = r.createReply();
    // Digits go on the wire as an unsigned short. A value above 32767 is negative in the Java
    // short but keeps the same bits.
    _out.write_ushort(_result);
    return _out;
  }

  public static OutputStream __set_digits_static
    (InputStream in, ResponseHandler r, FixedDefOperations op)
  {
    short digits_in;
    digits_in = in.read_ushort();

    // Setters send an empty reply, which tells the caller the call completed.
    op.digits(digits_in);
    OutputStream _out = r.createReply();
    return _out;
  }
  public static OutputStream __get_scale_static
    (InputStream in, ResponseHandler r, FixedDefOperations op)
  {
    short _result;
    _result = op.scale();

    OutputStream _out = r.createReply();
    // Unlike digits, scale is marshalled as a signed short.
    _out.write_short(_result);
    return _out;
  }

  public static OutputStream __set_scale_static
    (InputStream in, ResponseHandler r, FixedDefOperations op)
  {
    short scale_in;
    scale_in = in.read_short();

    op.scale(scale_in);
    OutputStream _out = r.createReply();
    return _out;
  }

  // Get the list of all interfaces from which this interface inherits.
  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    // Repository IDs are listed from the most derived interface to its bases.
    return new String[]
      {
	"IDL:omg.org/CORBA/FixedDef:1.0",
	"IDL:omg.org/CORBA/IDLType:1.0",
	"IDL:omg.org/CORBA/IRObject:1.0"
      };
  }

  // Add to the hash map all methods.
  public static void _FixedDef_init_hash(HashMap h)
  {
    // These types must exactly match the handler signatures, or getDeclaredMethod throws
    // NoSuchMethodException, which is reported as BAD_OPERATION.
    Class[] parameters = new Class[]
      {
	inputStreamClass == null ? (inputStreamClass = classForName ("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
	responseHandlerClass == null ? (responseHandlerClass = classForName ("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
	fixedDefOperationsClass == null ? (fixedDefOperationsClass = classForName ("org.omg.CORBA.FixedDefOperations")) : fixedDefOperationsClass
      };

    try
      {
	// The keys are the _get_/_set_ operation names the ORB uses for attribute access.
	h.put("_get_digits", (fixedDefPOAClass == null ? (fixedDefPOAClass = classForName ("org.omg.CORBA.FixedDefPOA")) : fixedDefPOAClass).getDeclaredMethod("__get_digits_static", parameters));
	h.put("_set_digits", (fixedDefPOAClass == null ? (fixedDefPOAClass = classForName ("org.omg.CORBA.FixedDefPOA")) : fixedDefPOAClass).getDeclaredMethod("__set_digits_static", parameters));
      }
    catch (NoSuchMethodException e)
      {
	throw new BAD_OPERATION();
      }
    try
      {
	h.put("_get_scale", (fixedDefPOAClass == null ? (fixedDefPOAClass = classForName ("org.omg.CORBA.FixedDefPOA")) : fixedDefPOAClass).getDeclaredMethod("__get_scale_static", parameters));
	h.put("_set_scale", (fixedDefPOAClass == null ? (fixedDefPOAClass = classForName ("org.omg.CORBA.FixedDefPOA")) : fixedDefPOAClass).getDeclaredMethod("__set_scale_static", parameters));
      }
    catch (NoSuchMethodException e)
      {
	throw new BAD_OPERATION();
      }
  }
  // Lazily resolved classes used to look up the static handlers.
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class fixedDefOperationsClass;
  static Class fixedDefPOAClass;

  // Resolves a class by name, turning a missing class into an error.
  static Class classForName (String name)
  {
    try
      {
	return Class.forName (name);
      }
    catch (ClassNotFoundException e)
      {
	// The checked exception becomes an Error, so it can be thrown from the initializer expressions
	// above without a throws clause.
	throw new NoClassDefFoundError (e.getMessage ());
      }
  }

}
