package org.omg.CosTypedEventComm;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosEventComm.PushConsumerOperations;
import org.omg.CosEventComm.PushConsumerPOA;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
*The default skelton class for the corresponding stub class
*_TypedPushConsumerStub.
*/
public abstract class TypedPushConsumerPOA extends Servant
  implements InvokeHandler, TypedPushConsumerOperations,
		PushConsumerOperations 
{
  /**
   * Maps operation names to static dispatch methods. It is filled once at class load and only read
   * afterwards.
   */
  private static HashMap _TypedPushConsumer_hashtable;
  
  static{
    // An exception here is only printed. Operations that were not registered then fail in _invoke
    // with BAD_OPERATION.
    try{        
     _TypedPushConsumer_hashtable = new HashMap();
      // The inherited PushConsumer operations are registered first and the typed one after, so one
      // table serves both interfaces.
      PushConsumerPOA._PushConsumer_init_hash(_TypedPushConsumer_hashtable);      
      _TypedPushConsumer_init_hash(_TypedPushConsumer_hashtable);
      
    }catch (Exception excep){excep.printStackTrace();}
  }

  /**
  *This method returns an object of type 
  *TypedPushConsumer from a POA 
  *CORBA object (this).
  *@return the TypedPushConsumer
  *object.
  */
  public TypedPushConsumer _this()
  {
    return TypedPushConsumerHelper.narrow(this._this_object());
  }

  /**
  *This method returns an object of type 
  *TypedPushConsumer from a POA 
  *CORBA object (this).
  *@param orb the ORB from which to retrive the _this()
  *representation.
  *@return the TypedPushConsumer
  *object.
  */
  public TypedPushConsumer _this(org.omg.CORBA.ORB orb)
  {
    return TypedPushConsumerHelper.narrow(this._this_object(orb));
  }

  /**
  *This method reforwards a call to the actual method that is implemented.
  *@param opName the operation name.
  *@param iS the input stream.
  *@param rh the response handler.
  */
  public OutputStream _invoke( String opName, InputStream iS, ResponseHandler rh )
  { 
    // The order must match the static dispatch signature: input stream, response handler,
    // operations object. Because the target method is static, the receiver given to invoke is
    // ignored.
    Object[] _params = {iS, rh, this};
  
    Method _meth = (Method)_TypedPushConsumer_hashtable.get(opName);

    // An operation name not in the table is rejected with BAD_OPERATION.
    if (_meth == null)
      throw new BAD_OPERATION();

    Object return_value = null;

    try
    {
      return_value = _meth.invoke(this, _params);
    }
    catch (InvocationTargetException ite)
    {
      // Runtime exceptions, which include CORBA system exceptions, are rethrown unchanged so the
      // ORB can report them. Checked ones are wrapped, with their stack trace as the message.
      if( ite.getTargetException() instanceof RuntimeException )
      {
        throw (RuntimeException)ite.getTargetException();
      }
      else
      {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ite.getTargetException().printStackTrace(pw);
        throw new RuntimeException(sw.toString());
      }
    }
    catch (IllegalAccessException iae)
    { 
      throw new BAD_OPERATION(); 
    }
    
    return (OutputStream)return_value;
  }
  
  /**
   * Dispatch target for get_typed_consumer. The operation has no arguments, so the input stream is
   * not read. The reply is created only after the servant returns.
   */
  public static OutputStream _get_typed_consumer_static(InputStream _input, ResponseHandler handler, 
		  TypedPushConsumerOperations _obj) {
    OutputStream _output = null;
    org.omg.CORBA.Object _result = _obj.get_typed_consumer();
    _output = handler.createReply();
    _output.write_Object(_result);
    return _output;
  }

  
  /**
  *This method returns all the interfaces this object implements.
  *@param p the POA object to which to
  *retrieve the interfaces.
  *@param oid the corresponding object id.
  *@return the array strings describing the interfaces this object implements.
  */
  public String[] _all_interfaces( POA p, byte[] oid )
  {
     // The most derived id comes first, then the inherited PushConsumer id.
     String[] __ids = { "IDL:omg.org/CosTypedEventComm/TypedPushConsumer:1.0", "IDL:omg.org/CosEventComm/PushConsumer:1.0"};
     return __ids;
  }


  /**
   * The name and parameter types must match _get_typed_consumer_static exactly, or
   * getDeclaredMethod fails and BAD_OPERATION is thrown.
   */
  public static void _TypedPushConsumer_init_hash(HashMap _hash) {
    Class[] params = {inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass, 
      responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
      typedPushConsumerOperationsClass == null ? (typedPushConsumerOperationsClass = classForName("org.omg.CosTypedEventComm.TypedPushConsumerOperations")) : typedPushConsumerOperationsClass};
    try{
      _hash.put("get_typed_consumer", (typedPushConsumerPOAClass == null ? (typedPushConsumerPOAClass = classForName("org.omg.CosTypedEventComm.TypedPushConsumerPOA")) : typedPushConsumerPOAClass).getDeclaredMethod("_get_typed_consumer_static", params));      }catch (NoSuchMethodException nsme) {
        
          throw new BAD_OPERATION();
      }
  }

  /**
   * Class objects cached on first use by classForName.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class typedPushConsumerOperationsClass;
  static Class typedPushConsumerPOAClass;

  /**
   * Turns a missing class into an unchecked NoClassDefFoundError.
   */
  static Class classForName(String className)
  {
    try{
      return Class.forName(className);
    }catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
  }
}
