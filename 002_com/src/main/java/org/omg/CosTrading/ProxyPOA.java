/*
 * Server-side skeleton for the trading Proxy interface. The ORB hands each incoming request to
 * _invoke, which looks the operation name up in a static map of reflected static handler methods.
 * It calls the matching handler with the request stream, the response handler and this servant.
 * The map is filled once, when the class loads, by three init_hash calls that add the Proxy
 * operations and those of the two other trading interfaces. Each handler unmarshals the arguments,
 * calls the subclass's operation, and writes either a normal reply or an exception reply.
 */
package org.omg.CosTrading;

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
 * Abstract because the operation bodies of all three Operations interfaces are left to a subclass;
 * the static handlers reach them through the ProxyOperations parameter.
 */
public abstract class ProxyPOA extends Servant implements InvokeHandler, org.omg.CosTrading.ProxyOperations,
        org.omg.CosTrading.TraderComponentsOperations, org.omg.CosTrading.SupportAttributesOperations {

    /**
     * Narrows the reference from _this_object; narrow returns null for a null reference and throws
     * BAD_PARAM if the reference does not report the Proxy repository id.
     */
    public org.omg.CosTrading.Proxy _this() {
        return org.omg.CosTrading.ProxyHelper.narrow(_this_object());
    }

    /**
     * Same as _this(), but obtains the reference through the given ORB.
     */
    public org.omg.CosTrading.Proxy _this(org.omg.CORBA.ORB orb) {
        return org.omg.CosTrading.ProxyHelper.narrow(_this_object(orb));
    }

    /**
     * Maps IDL operation names to static handler methods; it is shared by every instance and is
     * only read after the static block has filled it.
     */
    private static HashMap _Proxy_hashtable = new HashMap();
    static {
        // Order matters only for duplicate names: a later put replaces an earlier one, so
        // TraderComponents entries would replace Proxy or SupportAttributes entries with the same
        // key.
        try {
            org.omg.CosTrading.SupportAttributesPOA._SupportAttributes_init_hash(_Proxy_hashtable);
            _Proxy_init_hash(_Proxy_hashtable);
            org.omg.CosTrading.TraderComponentsPOA._TraderComponents_init_hash(_Proxy_hashtable);
        } catch (Exception excep) {
            // The failure is printed, not rethrown, so the class still loads with the entries
            // added before it; operations missing from the map then fail in _invoke with
            // BAD_OPERATION.
            excep.printStackTrace();
        }
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {

        // The order must match the handler signature registered in _Proxy_init_hash (InputStream,
        // ResponseHandler, ProxyOperations); this servant is passed as the operations object.
        final Object _params[] = new Object[] { input, handler, this };

        // Example: "withdraw_proxy" yields _withdraw_proxy_static; a name that was never
        // registered yields null.
        final Method _meth = (Method) _Proxy_hashtable.get(opName);

        if (_meth == null) {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }

        Object return_value = null;

        try {
            // The handlers are static, so reflection ignores the receiver; the servant reaches
            // them only as the third argument.
            return_value = _meth.invoke(this, _params);
        } catch (InvocationTargetException ite) {
            // Runtime exceptions, including CORBA system exceptions, are rethrown unchanged so the
            // ORB can report them; any other thrown type becomes a RuntimeException whose message
            // is its stack trace text.
            if (ite.getTargetException() instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException) ite.getTargetException();
            } else {
                java.io.StringWriter sw = new java.io.StringWriter();
                java.io.PrintWriter pw = new java.io.PrintWriter(sw);
                ite.getTargetException().printStackTrace(pw);
                throw (new RuntimeException(sw.toString()));
            }
        } catch (IllegalAccessException iae) {
            // A reflection access failure is reported to the caller as an unknown operation.
            throw (new org.omg.CORBA.BAD_OPERATION());
        }

        // Each handler returns the reply stream it created, whether normal or exception.
        return (OutputStream) return_value;
    }

    /**
     * Arguments are read in exactly the order the client wrote them; reordering these reads would
     * misalign every later value in the stream.
     */
    public static OutputStream _export_proxy_static(final InputStream _input, final ResponseHandler handler,
            final ProxyOperations _obj) {
        OutputStream _output = (OutputStream) null;

        try {
            org.omg.CosTrading.Lookup target = org.omg.CosTrading.LookupHelper.read(_input);
            String type = org.omg.CosTrading.ServiceTypeNameHelper.read(_input);
            org.omg.CosTrading.Property properties[] = org.omg.CosTrading.PropertySeqHelper.read(_input);
            boolean if_match_all = _input.read_boolean();
            String recipe = org.omg.CosTrading.ProxyPackage.ConstraintRecipeHelper.read(_input);
            org.omg.CosTrading.Policy policies_to_pass_on[] = org.omg.CosTrading.PolicySeqHelper.read(_input);

            // The offer id is written only after the normal reply stream exists, so an exception
            // thrown here leaves no partial reply.
            String _result = _obj.export_proxy(target, type, properties, if_match_all, recipe, policies_to_pass_on);

            _output = handler.createReply();
            org.omg.CosTrading.OfferIdHelper.write(_output, _result);
            return _output;

        } catch (org.omg.CosTrading.IllegalServiceType _exception0) {
            // Each declared user exception goes into an exception reply through its helper;
            // exceptions not listed in these catches propagate to _invoke.
            _output = handler.createExceptionReply();
            org.omg.CosTrading.IllegalServiceTypeHelper.write(_output, _exception0);
            return _output;

        } catch (org.omg.CosTrading.UnknownServiceType _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.UnknownServiceTypeHelper.write(_output, _exception0);
            return _output;

        } catch (org.omg.CosTrading.InvalidLookupRef _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.InvalidLookupRefHelper.write(_output, _exception0);
            return _output;

        } catch (org.omg.CosTrading.IllegalPropertyName _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.IllegalPropertyNameHelper.write(_output, _exception0);
            return _output;

        } catch (org.omg.CosTrading.PropertyTypeMismatch _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.PropertyTypeMismatchHelper.write(_output, _exception0);
            return _output;

        } catch (org.omg.CosTrading.ReadonlyDynamicProperty _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.ReadonlyDynamicPropertyHelper.write(_output, _exception0);
            return _output;

        } catch (org.omg.CosTrading.MissingMandatoryProperty _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.MissingMandatoryPropertyHelper.write(_output, _exception0);
            return _output;

        } catch (org.omg.CosTrading.ProxyPackage.IllegalRecipe _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.ProxyPackage.IllegalRecipeHelper.write(_output, _exception0);
            return _output;

        } catch (org.omg.CosTrading.DuplicatePropertyName _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.DuplicatePropertyNameHelper.write(_output, _exception0);
            return _output;

        } catch (org.omg.CosTrading.DuplicatePolicyName _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.DuplicatePolicyNameHelper.write(_output, _exception0);
            return _output;
        }
    }

    public static OutputStream _withdraw_proxy_static(final InputStream _input, final ResponseHandler handler,
            final ProxyOperations _obj) {
        OutputStream _output = (OutputStream) null;

        try {
            // The offer id is the only argument in the request body.
            String id = org.omg.CosTrading.OfferIdHelper.read(_input);

            _obj.withdraw_proxy(id);

            // withdraw_proxy returns nothing, so the normal reply carries no body.
            _output = handler.createReply();
            return _output;

        } catch (org.omg.CosTrading.IllegalOfferId _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.IllegalOfferIdHelper.write(_output, _exception0);
            return _output;

        } catch (org.omg.CosTrading.UnknownOfferId _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.UnknownOfferIdHelper.write(_output, _exception0);
            return _output;

        } catch (org.omg.CosTrading.ProxyPackage.NotProxyOfferId _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.ProxyPackage.NotProxyOfferIdHelper.write(_output, _exception0);
            return _output;
        }
    }

    public static OutputStream _describe_proxy_static(final InputStream _input, final ResponseHandler handler,
            final ProxyOperations _obj) {
        OutputStream _output = (OutputStream) null;

        try {
            String id = org.omg.CosTrading.OfferIdHelper.read(_input);

            // The ProxyInfo result is marshalled by its helper into a normal reply; the three
            // offer-id exceptions below are handled the same way as in withdraw.
            org.omg.CosTrading.ProxyPackage.ProxyInfo _result = _obj.describe_proxy(id);

            _output = handler.createReply();
            org.omg.CosTrading.ProxyPackage.ProxyInfoHelper.write(_output, _result);
            return _output;

        } catch (org.omg.CosTrading.IllegalOfferId _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.IllegalOfferIdHelper.write(_output, _exception0);
            return _output;

        } catch (org.omg.CosTrading.UnknownOfferId _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.UnknownOfferIdHelper.write(_output, _exception0);
            return _output;

        } catch (org.omg.CosTrading.ProxyPackage.NotProxyOfferId _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosTrading.ProxyPackage.NotProxyOfferIdHelper.write(_output, _exception0);
            return _output;
        }
    }

    /**
     * Lists the repository ids this servant supports, Proxy first; the POA and object id arguments
     * are not consulted.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = { "IDL:omg.org/CosTrading/Proxy:1.0", "IDL:omg.org/CosTrading/SupportAttributes:1.0",
                "IDL:omg.org/CosTrading/TraderComponents:1.0", };
        return __ids;
    }

    public static void _Proxy_init_hash(HashMap _hash) {
        // All three handlers share this signature; each Class is resolved once and then cached in
        // the static fields below.
        final Class[] params = new Class[] {
                inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))
                        : inputStreamClass,
                responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))
                        : responseHandlerClass,
                proxyOperationsClass == null ? (proxyOperationsClass = classForName("org.omg.CosTrading.ProxyOperations"))
                        : proxyOperationsClass, };
        try {
            // getDeclaredMethod finds the handler by name and exact parameter types; a missing
            // handler raises BAD_OPERATION, which the static block's Exception handler catches.
            _hash.put("export_proxy",
                    (proxyPOAClass == null ? (proxyPOAClass = classForName("org.omg.CosTrading.ProxyPOA"))
                            : proxyPOAClass).getDeclaredMethod("_export_proxy_static", params));
        } catch (NoSuchMethodException nsme) {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try {
            _hash.put("withdraw_proxy",
                    (proxyPOAClass == null ? (proxyPOAClass = classForName("org.omg.CosTrading.ProxyPOA"))
                            : proxyPOAClass).getDeclaredMethod("_withdraw_proxy_static", params));
        } catch (NoSuchMethodException nsme) {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try {
            _hash.put("describe_proxy",
                    (proxyPOAClass == null ? (proxyPOAClass = classForName("org.omg.CosTrading.ProxyPOA"))
                            : proxyPOAClass).getDeclaredMethod("_describe_proxy_static", params));
        } catch (NoSuchMethodException nsme) {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
    }

    /**
     * Cached Class objects, null until _Proxy_init_hash first needs them.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class proxyOperationsClass;
    static Class proxyPOAClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so the static block's Exception
     * handler does not catch it and class initialization fails.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
