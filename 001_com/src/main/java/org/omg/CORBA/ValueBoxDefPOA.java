/*
 * Server-side skeleton for the ValueBoxDef interface: each incoming request is sent by operation
 * name to a static marshalling method found through reflection. A static table is filled once,
 * when the class loads, from the ValueBoxDef entries and those of its base interfaces, and maps
 * each operation name to a Method. _invoke looks up the name and calls that method with the
 * request stream, the response handler and this servant. The servant is the target whose abstract
 * operations a subclass implements. Each marshalling method reads any arguments, calls the target
 * and then builds the reply.
 */
package org.omg.CORBA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ValueBoxDefPOA extends Servant
    implements InvokeHandler, ValueBoxDefOperations, TypedefDefOperations
{

    /**
     * Shared by all instances; maps wire operation names such as "_get_original_type_def" to
     * static Method objects. It is declared before the static block, so it already exists when the
     * block fills it.
     */
    private static HashMap _ValueBoxDef_hashtable = new HashMap();


    /**
     * Class objects cached lazily by _ValueBoxDef_init_hash. Their null initializers come before
     * the static block, so values cached while the block runs are not reset afterwards.
     */
    static Class inputStreamClass = null;
    static Class responseHandlerClass = null;
    static Class valueBoxDefOperationsClass = null;
    static Class valueBoxDefPOAClass = null;

    static
    {
        try {
            // Base-interface entries are added around the ValueBoxDef ones; if two tables used the
            // same name, the later put would replace the earlier Method.
            IRObjectPOA._IRObject_init_hash(_ValueBoxDef_hashtable);
            _ValueBoxDef_init_hash(_ValueBoxDef_hashtable);
            ContainedPOA._Contained_init_hash(_ValueBoxDef_hashtable);
            IDLTypePOA._IDLType_init_hash(_ValueBoxDef_hashtable);
            TypedefDefPOA._TypedefDef_init_hash(_ValueBoxDef_hashtable);
        }
        catch( Exception e) {
            e.printStackTrace();
        }
    }

    public ValueBoxDef _this()
    {
        return ValueBoxDefHelper.narrow(_this_object());
    }
    
    public ValueBoxDef _this(ORB orb)
    {
        return ValueBoxDefHelper.narrow(_this_object(orb));
    }
    
    public OutputStream _invoke(
	String method, InputStream in, ResponseHandler rh)
    {
        // Argument order matches the (InputStream, ResponseHandler, operations target) signature
        // that every table entry is looked up with.
        java.lang.Object[] args = new java.lang.Object[] {in, rh, this};
        OutputStream out = null;
        Method m = (Method)_ValueBoxDef_hashtable.get(method);
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION();
        try {
            // The handlers are static, so the receiver passed here is ignored; this servant
            // reaches them as the third argument.
            out = (OutputStream)m.invoke(this, args);
        } catch(InvocationTargetException invEx) {
            // Unwraps the exception thrown inside the handler, such as a CORBA system exception,
            // so the caller sees it rather than the reflection wrapper.
            throw (java.lang.RuntimeException)invEx.getTargetException();
        } catch(java.lang.IllegalAccessException accEx) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return out;
    }
    
    public static OutputStream __get_original_type_def_static(
        InputStream in, ResponseHandler rh, ValueBoxDefOperations target)
    {
        OutputStream out = null;
        org.omg.CORBA.IDLType original_type_def0 = target.original_type_def();
        // The reply is created only after the target call, so an exception from original_type_def
        // propagates instead of a normal reply being sent.
        out = rh.createReply();        
        org.omg.CORBA.IDLTypeHelper.write(out, original_type_def0);
        return out;
    }
    
    public static OutputStream __set_original_type_def_static(
        InputStream in, ResponseHandler rh, ValueBoxDefOperations target)
    {
        OutputStream out = null;
        // The argument is unmarshalled before the target is updated; the reply has no body because
        // a setter returns nothing.
        org.omg.CORBA.IDLType original_type_def0 = org.omg.CORBA.IDLTypeHelper.read(in);
        target.original_type_def(original_type_def0);
        out = rh.createReply();        
        return out;
    }
    
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        // Repository ids this servant supports, most-derived first; the POA and objectId arguments
        // are not used.
        return new String[] {  "IDL:omg.org/CORBA/ValueBoxDef:1.0", "IDL:omg.org/CORBA/IRObject:1.0", "IDL:omg.org/CORBA/Contained:1.0", "IDL:omg.org/CORBA/IDLType:1.0", "IDL:omg.org/CORBA/TypedefDef:1.0" };        
    }
    
    public static void _ValueBoxDef_init_hash(HashMap hashtable)
    {
        // These parameter types must match the handler signatures exactly, or getDeclaredMethod
        // will not find the handlers.
        Class[] argc =
              {
                  (inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass),
                  (responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass),
                  (valueBoxDefOperationsClass == null ? (valueBoxDefOperationsClass = classForName("org.omg.CORBA.ValueBoxDefOperations")) : valueBoxDefOperationsClass)
              };
        try {
            // Attribute accessors are dispatched under _get_ and _set_ names, and are mapped here
            // to the double-underscore static handlers.
            hashtable.put("_get_original_type_def", (valueBoxDefPOAClass == null ? (valueBoxDefPOAClass = classForName("org.omg.CORBA.ValueBoxDefPOA")) : valueBoxDefPOAClass).getDeclaredMethod("__get_original_type_def_static", argc));
            hashtable.put("_set_original_type_def", (valueBoxDefPOAClass == null ? (valueBoxDefPOAClass = classForName("org.omg.CORBA.ValueBoxDefPOA")) : valueBoxDefPOAClass).getDeclaredMethod("__set_original_type_def_static", argc));
        }
        catch(NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    public abstract void original_type_def(org.omg.CORBA.IDLType new_value);

    public abstract org.omg.CORBA.IDLType original_type_def();

    public abstract void move(org.omg.CORBA.Container new_container, String new_name, String new_version);

    public abstract org.omg.CORBA.ContainedPackage.Description describe();

    public abstract org.omg.CORBA.Repository containing_repository();

    public abstract String absolute_name();

    public abstract org.omg.CORBA.Container defined_in();

    public abstract void version(String new_value);

    public abstract String version();

    public abstract void name(String new_value);

    public abstract String name();

    public abstract void id(String new_value);

    public abstract String id();

    public abstract void destroy();

    public abstract org.omg.CORBA.DefinitionKind def_kind();

    public abstract org.omg.CORBA.TypeCode type();

    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex) {
            // Rethrown as an Error so the static initializers that call this do not have to handle
            // a checked exception.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
