/*
 * Dispatches CORBA requests for the ORB interface, which has a read-only name attribute, a
 * read-write target_process attribute and a destroy operation. As with the observer skeleton, a
 * static table built at class load maps operation names to static skeletons, and _invoke calls the
 * selected skeleton reflectively with this servant as the target. Attribute access travels as
 * operations named _get_ and _set_ plus the attribute name. destroy is the only operation with a
 * declared exception; its skeleton turns that exception into an exception reply instead of letting
 * it escape.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_LocationCommon.DestroyType;
import com.gallerel.corba.IT_LocationCommon.DestroyTypeHelper;
import com.gallerel.corba.IT_LocationCommon.HasReferences;
import com.gallerel.corba.IT_LocationCommon.HasReferencesHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ORBPOA extends Servant implements InvokeHandler, ORBOperations {

    // Method table: operation name -> static skeleton method
    private static HashMap _ORB_hashtable = new HashMap();
    static {
        try {
            _ORB_init_hash(_ORB_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    // Hash table initialization 
    public static void _ORB_init_hash(HashMap _hash) {
        // Args for method hash load 
        Class[] params = new Class[] {
                (inputStreamClass != null) ? inputStreamClass
                        : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
                (responseHandlerClass != null) ? responseHandlerClass
                        : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
                (orbOperationsClass != null) ? orbOperationsClass
                        : (orbOperationsClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBOperations"))
        };

        // name is registered only as "_get_name" with no setter entry, so remote clients can read
        // it but not change it.
        try {
            _hash.put("_get_name", (((orbPOAClass != null) ? orbPOAClass
                    : (orbPOAClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBPOA"))
            ).getDeclaredMethod("__get_name_static", params)));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            // Both target_process entries share one try block, so a failed getter lookup also
            // leaves the setter unregistered.
            _hash.put("_get_target_process", (((orbPOAClass != null) ? orbPOAClass
                    : (orbPOAClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBPOA"))
            ).getDeclaredMethod("__get_target_process_static", params)));
            _hash.put("_set_target_process", (((orbPOAClass != null) ? orbPOAClass
                    : (orbPOAClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBPOA"))
            ).getDeclaredMethod("__set_target_process_static", params)));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put("destroy", (((orbPOAClass != null) ? orbPOAClass
                    : (orbPOAClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBPOA"))
            ).getDeclaredMethod("_destroy_static", params)));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
    }
    /**
     * Caches filled by the ternaries in _ORB_init_hash. They have no initializers, so their later
     * declaration does not clear the values set during the static block.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class orbOperationsClass;
    static Class orbPOAClass;

    // Skeleton for reading the name attribute
    public static OutputStream __get_name_static(InputStream _input, ResponseHandler handler, ORBOperations _obj) {
        // Getters take no arguments, so the input stream is never read and the attribute value is
        // the only reply content.
        OutputStream _output = null;
        String _result;
        // Call target method 
        _result = _obj.name();
        // Write output parameters 
        _output = handler.createReply();
        _output.write_string(_result);
        return _output;
    }

    // Skeleton for reading the target_process attribute
    public static OutputStream __get_target_process_static(InputStream _input, ResponseHandler handler,
            ORBOperations _obj) {
        OutputStream _output = null;
        Process _result;
        // Call target method 
        _result = _obj.target_process();
        // Write output parameters 
        _output = handler.createReply();
        ProcessHelper.write(_output, _result);
        return _output;
    }

    // Skeleton for setting the target_process attribute
    public static OutputStream __set_target_process_static(InputStream _input, ResponseHandler handler,
            ORBOperations _obj) {
        OutputStream _output = null;
        // Read input parameters 
        Process target_process;
        // The new value is read from the request and applied, and an empty reply acknowledges the
        // assignment.
        target_process = ProcessHelper.read(_input);
        // Call target method 
        _obj.target_process(target_process);
        // Write output parameters 
        _output = handler.createReply();
        return _output;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = { "IDL:iona.com/IT_IMRAdmin/ORB:1.0" };

        return __ids;
    }

    // Skeleton for destroy
    public static OutputStream _destroy_static(InputStream _input, ResponseHandler handler, ORBOperations _obj) {
        OutputStream _output = null;
        // Read input parameters 
        DestroyType type;
        type = DestroyTypeHelper.read(_input);
        // Call target method 
        try {
            _obj.destroy(type);
        } catch (HasReferences _exception0) {
            _output = handler.createExceptionReply();
            HasReferencesHelper.write(_output, _exception0);
            return _output;
        }
        // Write output parameters 
        _output = handler.createReply();
        return _output;
    }

    /**
     * For example, opName "_set_target_process" routes to __set_target_process_static with this as
     * the target, while "_set_name" has no table entry and raises BAD_OPERATION.
     */
    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
        // Method parameters 
        Object[] _params = {
                input, handler, this };

        // Get the reflected method from the method table 
        Method _meth = (Method) _ORB_hashtable.get(opName);
        if (_meth == null) {
            throw new BAD_OPERATION();
        }

        // Invoke the class's static method.  
        Object return_value = null;
        try {
            return_value = _meth.invoke(this, _params);
        } catch (InvocationTargetException ite) {
            // Unwraps the skeleton's exception so callers see the original runtime exception, not
            // the reflection wrapper.
            throw (RuntimeException) ite.getTargetException();
        } catch (IllegalAccessException e) {
            throw new BAD_OPERATION();
        }

        return (OutputStream) return_value;
    }

    /**
     * Returns this servant's reference narrowed through ORBHelper; the second overload takes an
     * explicit org.omg.CORBA.ORB, distinct from this package's ORB type.
     */
    public ORB _this() {
        return ORBHelper.narrow(_this_object());
    }

    public ORB _this(org.omg.CORBA.ORB orb) {
        return ORBHelper.narrow(_this_object(orb));
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException forName) {
            throw new NoClassDefFoundError(forName.getMessage());
        }
    }

    public abstract String name();

    public abstract void destroy(DestroyType type) throws HasReferences;

    public abstract Process target_process();

    public abstract void target_process(Process _val);
}
