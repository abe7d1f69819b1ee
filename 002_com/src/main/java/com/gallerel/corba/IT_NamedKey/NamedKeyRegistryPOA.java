/*
 * Server-side dispatch base for the named key registry: an ORB request names an operation, and
 * _invoke turns it into a call on the servant's NamedKeyRegistryOperations methods, which a
 * subclass supplies. A static map, filled once when the class loads, links each of the five
 * operation names to a static method found by reflection. Each static method reads the arguments
 * from the request stream in a fixed order, calls the servant, and writes either a normal reply or
 * an exception reply through the ResponseHandler.
 */
package com.gallerel.corba.IT_NamedKey;

import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExistsHelper;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFoundHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

abstract public class NamedKeyRegistryPOA extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, NamedKeyRegistryOperations
{

  /**
   * Narrows the generic reference from _this_object() to NamedKeyRegistry, going through
   * NamedKeyRegistryHelper's stub creation when needed.
   */
  public NamedKeyRegistry _this() { 
      return NamedKeyRegistryHelper.narrow(_this_object());
  }

  /**
   * Same as _this(), but passes the ORB on to _this_object.
   */
  public NamedKeyRegistry _this(org.omg.CORBA.ORB orb) { 
      return NamedKeyRegistryHelper.narrow(_this_object(orb));
  }


    /**
     * Class objects cached by _NamedKeyRegistry_init_hash; each stays null until first loaded
     * through classForName.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class namedKeyRegistryOperationsClass;
    static Class namedKeyRegistryPoaClass;

    /**
     * Maps an operation name from the request to its static dispatch Method; shared by every
     * instance and written only in the static initializer.
     */
    private static HashMap _NamedKeyRegistry_hashtable;

    /**
     * Runs once at class load; an Exception while filling the map is printed rather than rethrown,
     * so names not yet added lead to BAD_OPERATION in _invoke.
     */
    static
    {
        try {
            _NamedKeyRegistry_hashtable = new HashMap();
            _NamedKeyRegistry_init_hash(_NamedKeyRegistry_hashtable);
        } 
        catch(Exception e) {
            e.printStackTrace();
        }
    }      

  
  public org.omg.CORBA.portable.OutputStream _invoke(String method,
                                                     org.omg.CORBA.portable.InputStream _input,
                                                     org.omg.CORBA.portable.ResponseHandler _handler) { 
    org.omg.CORBA.portable.OutputStream _result = null;
    // The order input stream, response handler, servant matches the parameter types registered in
    // _NamedKeyRegistry_init_hash; passing this third is what lets the static methods reach the
    // servant's operations.
    Object _so[] = new Object[3];
    _so[0] = _input;
    _so[1] = _handler;
    _so[2] = this;
  
    // An operation name not in the map, for example a misspelt one, ends the request with
    // BAD_OPERATION.
    Method _m = (Method)_NamedKeyRegistry_hashtable.get(method);
    if( _m == null )
      throw new org.omg.CORBA.BAD_OPERATION();
    try
    {
        // The dispatch methods are static, so Method.invoke ignores the this receiver and uses
        // only the argument array.
        _result = (org.omg.CORBA.portable.OutputStream) _m.invoke(this,_so);
    }
    catch(InvocationTargetException _e ) { // unwrap the exception
        // Runtime exceptions, which include CORBA system exceptions, are rethrown unchanged so the
        // ORB can report them; any other cause becomes a RuntimeException whose message is the
        // cause's stack trace text.
        if( _e.getTargetException() instanceof RuntimeException ) {
            throw (RuntimeException) _e.getTargetException();
        }
        else {
            StringWriter _sw = new StringWriter();
            PrintWriter _pw = new PrintWriter( _sw );
            _e.getTargetException().printStackTrace(_pw);
            throw new RuntimeException(_sw.toString());
        }
    }
    catch( IllegalAccessException _e ) {
        throw new org.omg.CORBA.BAD_OPERATION();
        // impossible, if _m was inserted as generated
    }
    return _result;
  } 
  
  /**
   * Reads the key string and then the object reference, the order they have on the stream; the
   * reply is created only after add_text_key returns, and an EntryAlreadyExists is written into an
   * exception reply instead.
   */
  public static org.omg.CORBA.portable.OutputStream _add_text_key_static(org.omg.CORBA.portable.InputStream arg0_in,
                                                                         org.omg.CORBA.portable.ResponseHandler _handler,
                                                                         NamedKeyRegistryOperations _self) { 
    org.omg.CORBA.portable.OutputStream _out = null;
    try {
        _self.add_text_key(arg0_in.read_string(),arg0_in.read_Object());
        _out = _handler.createReply();
    }
    catch (EntryAlreadyExists _ea) {
        _out = _handler.createExceptionReply();
        EntryAlreadyExistsHelper.write(_out, _ea);
    }
    
    return _out;
  }
  
  /**
   * On EntryNotFound the exception is marshalled into an exception reply; other exceptions from
   * the servant pass up to _invoke.
   */
  public static org.omg.CORBA.portable.OutputStream _remove_text_key_static(org.omg.CORBA.portable.InputStream arg0_in,
                                                                            org.omg.CORBA.portable.ResponseHandler _handler,
                                                                            NamedKeyRegistryOperations _self) { 
    org.omg.CORBA.portable.OutputStream _out = null;
    try {
        _self.remove_text_key(arg0_in.read_string());
        _out = _handler.createReply();
    }
    catch (EntryNotFound _enf) {
       _out = _handler.createExceptionReply();
       EntryNotFoundHelper.write(_out, _enf);
    }
    return _out;
  }
  
  /**
   * No user exceptions are declared, so the reply is always a normal one holding the returned
   * object reference.
   */
  public static org.omg.CORBA.portable.OutputStream _find_text_key_static(org.omg.CORBA.portable.InputStream arg0_in,
                                                                          org.omg.CORBA.portable.ResponseHandler _handler,
                                                                       NamedKeyRegistryOperations _self) { 
    org.omg.CORBA.portable.OutputStream _out = null;
    org.omg.CORBA.Object _result = _self.find_text_key(arg0_in.read_string());
    _out = _handler.createReply();
    _out.write_Object(_result);
    return _out;
  }

  public static org.omg.CORBA.portable.OutputStream _find_octets_key_static(org.omg.CORBA.portable.InputStream arg0_in,
                                                                   org.omg.CORBA.portable.ResponseHandler _handler,
                                                                   NamedKeyRegistryOperations _self) { 
    org.omg.CORBA.portable.OutputStream _out = null;
    // The key arrives as an octet sequence, which OctetSeqHelper reads into a byte array.
    org.omg.CORBA.Object _result = _self.find_octets_key(org.omg.CORBA.OctetSeqHelper.read(arg0_in));
    _out = _handler.createReply();
    _out.write_Object(_result);
    return _out;
  }

  public static org.omg.CORBA.portable.OutputStream _list_text_keys_static(org.omg.CORBA.portable.InputStream arg0_in,
                                                                   org.omg.CORBA.portable.ResponseHandler _handler,
                                                                   NamedKeyRegistryOperations _self) { 
    org.omg.CORBA.portable.OutputStream _out = null;
    // Takes no arguments, so nothing is read from the stream; the result is marshalled as a
    // NamedKeyList string sequence.
    String[] _result = _self.list_text_keys();
    _out = _handler.createReply();
    NamedKeyListHelper.write(_out, _result);
    return _out;
  }


    /**
     * Reports the single repository id whatever POA and object id are passed.
     */
    public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] oid )
    {
	return new String[] {"IDL:IT_NamedKey/NamedKeyRegistry:1.0" };
    }
    

    /**
     * All five dispatch methods share one signature, so one parameter type array serves every
     * getDeclaredMethod lookup; for example, a request for remove_text_key resolves to
     * _remove_text_key_static. A NoSuchMethodException throws BAD_OPERATION and stops the
     * remaining entries from being added.
     */
    public static void _NamedKeyRegistry_init_hash(HashMap _h)
    {
        
        Class[] _methodParamsClasses = new Class[3];
        
        _methodParamsClasses[0] = 
            (inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass);
        _methodParamsClasses[1] = 
            (responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass);
        _methodParamsClasses[2] = 
            (namedKeyRegistryOperationsClass == null ? (namedKeyRegistryOperationsClass = classForName("com.gallerel.corba.IT_NamedKey.NamedKeyRegistryOperations")):namedKeyRegistryOperationsClass);
         
        try {
            _h.put("add_text_key",((namedKeyRegistryPoaClass == null ? (namedKeyRegistryPoaClass = classForName("com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPOA")):namedKeyRegistryPoaClass)).getDeclaredMethod("_add_text_key_static",_methodParamsClasses));
        } catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        
        
        try {
            _h.put("remove_text_key",((namedKeyRegistryPoaClass == null ? (namedKeyRegistryPoaClass = classForName("com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPOA")):namedKeyRegistryPoaClass)).getDeclaredMethod("_remove_text_key_static",_methodParamsClasses));
        } catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        
        try {
            _h.put("find_text_key",((namedKeyRegistryPoaClass == null ? (namedKeyRegistryPoaClass = classForName("com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPOA")):namedKeyRegistryPoaClass)).getDeclaredMethod("_find_text_key_static",_methodParamsClasses));
        } catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _h.put("find_octets_key",((namedKeyRegistryPoaClass == null ? (namedKeyRegistryPoaClass = classForName("com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPOA")):namedKeyRegistryPoaClass)).getDeclaredMethod("_find_octets_key_static",_methodParamsClasses));
        } catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _h.put("list_text_keys",((namedKeyRegistryPoaClass == null ? (namedKeyRegistryPoaClass = classForName("com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPOA")):namedKeyRegistryPoaClass)).getDeclaredMethod("_list_text_keys_static",_methodParamsClasses));
        } catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

    }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, an Error, so it escapes the static
     * initializer's catch of Exception.
     */
    static Class classForName(String className) {

        try{
            return Class.forName(className);
        }catch(ClassNotFoundException e){
            // this should never happen because all the classes are defined
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
