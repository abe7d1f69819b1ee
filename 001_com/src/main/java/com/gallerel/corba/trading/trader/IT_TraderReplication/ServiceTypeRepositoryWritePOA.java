/*
 * Serves the four write operations of a service type repository as a CORBA skeleton: each request
 * is unmarshaled, passed to an abstract method that a subclass implements, and answered with a
 * normal or an exception reply. At class load the static block fills a shared map from operation
 * name to a reflective handle on the matching static dispatcher. _invoke looks up the incoming
 * operation name in that map and calls the dispatcher with the request stream, the response
 * handler and this servant. The Class objects used to build the lookup signature are cached in
 * static fields, filled on first use by classForName.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;

public abstract class ServiceTypeRepositoryWritePOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWriteOperations {

    // Maps operation names to the static dispatch methods below
    private static java.util.HashMap _ServiceTypeRepositoryWrite_hashtable = new java.util.HashMap();

    static {
        // BAD_OPERATION is a RuntimeException, so a missing dispatcher is caught and printed here
        // and the class still loads with a partial map; requests for the absent names then fail in
        // _invoke.
        try {
            com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWritePOA._ServiceTypeRepositoryWrite_init_hash(com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWritePOA._ServiceTypeRepositoryWrite_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }


    /**
     * Entries are added in the order add_type, remove_type, mask_type, unmask_type, and a failed
     * lookup throws at once, so every name after it is left out. Keys must equal the operation
     * names the ORB passes to _invoke.
     */
    public static void _ServiceTypeRepositoryWrite_init_hash(java.util.HashMap _hash) {
        // getDeclaredMethod matches parameter types exactly, so this order (stream, handler,
        // operations) must match each dispatcher's signature and the argument array built in
        // _invoke. Each ternary fills its static Class field on first use and reuses it
        // afterwards.
        Class[] params = { inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")), responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")), operationsClass != null ? operationsClass : (operationsClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWriteOperations"))
        };

        try

        {
            // poaClass is cached on this first put, so the three later puts reuse it.
            _hash.put("add_type", (poaClass != null ? poaClass : (poaClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWritePOA"))).getDeclaredMethod("_add_type_static", params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("remove_type", (poaClass != null ? poaClass : (poaClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWritePOA"))).getDeclaredMethod("_remove_type_static", params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("mask_type", (poaClass != null ? poaClass : (poaClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWritePOA"))).getDeclaredMethod("_mask_type_static", params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("unmask_type", (poaClass != null ? poaClass : (poaClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWritePOA"))).getDeclaredMethod("_unmask_type_static", params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    /**
     * Arguments are read in the order name, interface name, property structs, super type names,
     * which must be the order in which the caller wrote them. If add_type returns, a normal reply
     * carrying the incarnation number is written; each of the eight declared exceptions is instead
     * written into an exception reply by its helper. Anything else that is thrown leaves the
     * method and reaches _invoke.
     */
    public static org.omg.CORBA.portable.OutputStream _add_type_static (

            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWriteOperations _obj
    ) {
        org.omg.CORBA.portable.OutputStream _output = null;

        // read name as java.lang.String
        java.lang.String name_in = org.omg.CosTrading.ServiceTypeNameHelper.read(_input);

        // read if_name as java.lang.String
        java.lang.String if_name_in = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IdentifierHelper.read(_input);

        // read props as PropStruct[]
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct[] prop_structs_in = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructSeqHelper.read(_input);

        // read super_types as java.lang.String[]
        java.lang.String[] super_types_in = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper.read(_input);

        try {
            IncarnationNumber _result = null;

            // The reply stream is created only after the call returns, so a thrown exception never
            // leaves a partly written normal reply behind.
            _result = _obj.add_type(name_in, if_name_in, prop_structs_in, super_types_in);
            _output = handler.createReply();

            // write IncarnationNumber as IncarnationNumber
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.write(_output, _result);


        } catch (org.omg.CosTrading.IllegalServiceType _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTrading.IllegalServiceTypeHelper.write(_output, _ex);

        } catch (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper.write(_output, _ex);

        } catch (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper.write(_output, _ex);

        } catch (org.omg.CosTrading.IllegalPropertyName _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTrading.IllegalPropertyNameHelper.write(_output, _ex);

        } catch (org.omg.CosTrading.DuplicatePropertyName _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTrading.DuplicatePropertyNameHelper.write(_output, _ex);

        } catch (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinitionHelper.write(_output, _ex);

        } catch (org.omg.CosTrading.UnknownServiceType _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTrading.UnknownServiceTypeHelper.write(_output, _ex);

        } catch (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.write(_output, _ex);

        }

        // Every path that reaches here has assigned _output, either to the normal reply or to an
        // exception reply.
        return _output;
    }

    /**
     * An operation name that is not in the map throws BAD_OPERATION. Otherwise this servant is
     * passed as the operations argument, so the static dispatcher ends up calling this object's
     * own add_type, mask_type and so on. For example, a request named mask_type selects
     * _mask_type_static, which reads one name and calls this.mask_type.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh) {
        Object[] _params = { _in, _rh, this };
        java.lang.reflect.Method _meth = (java.lang.reflect.Method) _ServiceTypeRepositoryWrite_hashtable.get(opName);
        if (_meth == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        java.lang.Object return_value = null;
        try {
            // The dispatchers are static, so Method.invoke ignores the receiver passed here; only
            // the argument array matters.
            return_value = (java.lang.Object) _meth.invoke(this, _params);
        } catch (java.lang.reflect.InvocationTargetException ite) {
            // Unwraps the dispatcher's own exception so the ORB sees it rather than the reflection
            // wrapper; declared user exceptions never get here, because each dispatcher has
            // already turned them into exception replies.
            throw (java.lang.RuntimeException) ite.getTargetException();
        } catch (java.lang.IllegalAccessException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        return (org.omg.CORBA.portable.OutputStream) return_value;
    }

    /**
     * Null until _ServiceTypeRepositoryWrite_init_hash first resolves it; responseHandlerClass,
     * operationsClass and poaClass below work the same way.
     */
    static Class inputStreamClass;

    /**
     * Reads a single service type name and calls mask_type; success gives an empty normal reply,
     * and IllegalServiceType, UnknownServiceType or AlreadyMasked each become an exception reply.
     */
    public static org.omg.CORBA.portable.OutputStream _mask_type_static (

            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWriteOperations _obj
    ) {
        org.omg.CORBA.portable.OutputStream _output = null;

        // read name as java.lang.String
        java.lang.String name_in = org.omg.CosTrading.ServiceTypeNameHelper.read(_input);

        try {
            _obj.mask_type(name_in);

            _output = handler.createReply();


        } catch (org.omg.CosTrading.IllegalServiceType _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTrading.IllegalServiceTypeHelper.write(_output, _ex);

        } catch (org.omg.CosTrading.UnknownServiceType _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTrading.UnknownServiceTypeHelper.write(_output, _ex);

        } catch (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper.write(_output, _ex);

        }

        return _output;
    }

    /**
     * Same shape as _mask_type_static, with HasSubTypes in place of AlreadyMasked as the third
     * exception that becomes an exception reply.
     */
    public static org.omg.CORBA.portable.OutputStream _remove_type_static (

            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWriteOperations _obj
    ) {
        org.omg.CORBA.portable.OutputStream _output = null;

        // read name as java.lang.String
        java.lang.String name_in = org.omg.CosTrading.ServiceTypeNameHelper.read(_input);

        try {
            _obj.remove_type(name_in);

            _output = handler.createReply();


        } catch (org.omg.CosTrading.IllegalServiceType _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTrading.IllegalServiceTypeHelper.write(_output, _ex);

        } catch (org.omg.CosTrading.UnknownServiceType _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTrading.UnknownServiceTypeHelper.write(_output, _ex);

        } catch (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.write(_output, _ex);

        }

        return _output;
    }

    static Class responseHandlerClass;

    /**
     * Same shape again, with NotMasked as the third marshaled exception.
     */
    public static org.omg.CORBA.portable.OutputStream _unmask_type_static (

            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWriteOperations _obj
    ) {
        org.omg.CORBA.portable.OutputStream _output = null;

        // read name as java.lang.String
        java.lang.String name_in = org.omg.CosTrading.ServiceTypeNameHelper.read(_input);

        try {
            _obj.unmask_type(name_in);

            _output = handler.createReply();


        } catch (org.omg.CosTrading.IllegalServiceType _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTrading.IllegalServiceTypeHelper.write(_output, _ex);

        } catch (org.omg.CosTrading.UnknownServiceType _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTrading.UnknownServiceTypeHelper.write(_output, _ex);


        } catch (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked _ex) {
            _output = handler.createExceptionReply();

            // marshal the exception data
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper.write(_output, _ex);

        }

        return _output;
    }

    static Class operationsClass;

    static Class poaClass;

    /**
     * Ignores both the POA and the object ID and returns a new one-element array holding this
     * interface's repository ID, which the ORB consults for type queries such as _is_a.
     */
    public String[] _all_interfaces (

            org.omg.PortableServer.POA poa,
            byte[] objectId
    ) {
        String[] ids = {
                    "IDL:iona.com/IT_TraderReplication/ServiceTypeRepositoryWrite:1.0"
        };
        return ids;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, which is an Error, so the static
     * block's catch of Exception does not absorb it and class initialization fails.
     */
    static Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    // Default constructor
    public ServiceTypeRepositoryWritePOA () {
    }

    /**
     * Implemented by a subclass such as the tie; the dispatchers reach it through the operations
     * argument, which _invoke sets to this servant.
     */
    public abstract IncarnationNumber add_type (java.lang.String name, java.lang.String if_name, PropStruct[] props, java.lang.String[] super_types)
            throws IllegalServiceType, ServiceTypeExists, InterfaceTypeMismatch,
            IllegalPropertyName, DuplicatePropertyName, ValueTypeRedefinition, UnknownServiceType, DuplicateServiceTypeName;

    public abstract void mask_type (java.lang.String name) throws IllegalServiceType, UnknownServiceType, AlreadyMasked;

    public abstract void remove_type (java.lang.String name) throws IllegalServiceType, UnknownServiceType, HasSubTypes;

    /**
     * _this_object obtains an object reference for this servant from the POA machinery, and the
     * helper narrows it to the typed interface; the overload below first ties the servant to the
     * given ORB.
     */
    public ServiceTypeRepositoryWrite _this () {
        return com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWriteHelper.narrow(_this_object ());
    }

    public ServiceTypeRepositoryWrite _this (org.omg.CORBA.ORB orb) {
        return com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWriteHelper.narrow(_this_object (orb));
    }

    public abstract void unmask_type (java.lang.String name) throws IllegalServiceType, UnknownServiceType, NotMasked;


} // class ServiceTypeRepositoryWritePOA
