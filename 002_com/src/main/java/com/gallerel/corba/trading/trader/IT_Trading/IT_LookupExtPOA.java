/*
 * Server-side skeleton that dispatches incoming requests by operation name through a static table
 * of reflective Method objects. The table is filled once, when the class loads, from the tables of
 * Lookup, of this interface and of three attribute interfaces. Subclasses supply admin() and the
 * inherited Lookup operations. _invoke finds the name in the table and calls the static handler
 * with the input stream, the response handler and this servant, then returns the reply stream that
 * the handler built.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * This class IT_LookupExtPOA represents the skeleton implementation
 * for the interface IT_LookupExt. 
 * 
 * 
 */
public abstract class IT_LookupExtPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtOperations, org.omg.CosTrading.LookupOperations
{

	/**
	 * Shared by every instance and written only in the static block below. Keys are operation
	 * names and values are Method objects.
	 */
	private static java.util.HashMap _IT_LookupExt_hashtable =null;

    static
    {
        try
        {
            _IT_LookupExt_hashtable = new java.util.HashMap();
            // The tables load in this order. HashMap.put replaces an existing key, so if two
            // tables register the same operation name, the table loaded later wins.
            org.omg.CosTrading.LookupPOA._Lookup_init_hash(_IT_LookupExt_hashtable);
            _IT_LookupExt_init_hash(_IT_LookupExt_hashtable);
            org.omg.CosTrading.ImportAttributesPOA._ImportAttributes_init_hash(_IT_LookupExt_hashtable);
            org.omg.CosTrading.SupportAttributesPOA._SupportAttributes_init_hash(_IT_LookupExt_hashtable);
            org.omg.CosTrading.TraderComponentsPOA._TraderComponents_init_hash(_IT_LookupExt_hashtable);
        }
	    catch (Exception excep)
        {
            // An exception here is printed and class loading goes on with whatever entries were
            // already added. A NoClassDefFoundError from loadClass is an Error, so this catch does
            // not stop it.
            excep.printStackTrace();
        }
    }


    public com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExt _this()
    {
        // This goes through the helper's narrow. A reference that is not already of this Java type
        // is checked with _is_a and then wrapped in a stub.
        return com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtHelper.narrow(_this_object());
    }
    public com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExt _this(org.omg.CORBA.ORB orb)
    {
        return com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtHelper.narrow(_this_object(orb));
    }

/**
 * Method __get_admin
 * 
 */
    public static org.omg.CORBA.portable.OutputStream __get_admin_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtOperations _obj
    )
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        // The attribute getter reads no arguments from _input. admin() runs before createReply, so
        // if it throws, no reply stream is created.
        com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin
		_result = _obj.admin();
        _output = handler.createReply();
        com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminHelper.write(_output, _result);
        return _output;
    }

/**
 * GIOP Request dispatch method
 * 
 */
    public org.omg.CORBA.portable.OutputStream _invoke
    (
        java.lang.String opName,
        org.omg.CORBA.portable.InputStream input,
        org.omg.CORBA.portable.ResponseHandler handler
    )
    {
        // The order must match the handlers' parameter lists, for example (InputStream,
        // ResponseHandler, IT_LookupExtOperations) for __get_admin_static. The servant itself
        // fills the third slot.
        Object[] _params = new Object[]{ input , handler, this};
        java.lang.reflect.Method _meth = (java.lang.reflect.Method)_IT_LookupExt_hashtable.get(opName);
	    java.lang.Object return_value = null;

        // An operation name that is absent from every loaded table becomes BAD_OPERATION.
        if (_meth == null)
            throw new org.omg.CORBA.BAD_OPERATION();		
	    try
        {
           // The handlers are static, so reflection ignores the receiver argument and the servant
           // arrives through _params.
           return_value = _meth.invoke(this,_params);
	    }
 	    catch (java.lang.reflect.InvocationTargetException ite)
        {
           // Unchecked exceptions, CORBA system exceptions among them, are rethrown unchanged.
           // Checked ones are wrapped in a RuntimeException whose message is the target's stack
           // trace.
           if (ite.getTargetException() instanceof java.lang.RuntimeException)
               throw (java.lang.RuntimeException)ite.getTargetException();
           else
           {
	           java.io.StringWriter sw = new java.io.StringWriter();
	           java.io.PrintWriter pw = new java.io.PrintWriter(sw);
	           ite.getTargetException().printStackTrace(pw);	
               throw new java.lang.RuntimeException(sw.toString());
           }
        }
	    catch (java.lang.IllegalAccessException iae)
        {
           throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream)return_value;
    }

/**
 * Repository Ids implemented by this skeleton
 * 
 */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        // Five IDs, one for each table merged in the static block.
        String[] __ids =
            {
		"IDL:iona.com/IT_Trading/IT_LookupExt:1.0",
		"IDL:omg.org/CosTrading/Lookup:1.0",
		"IDL:omg.org/CosTrading/ImportAttributes:1.0",
		"IDL:omg.org/CosTrading/SupportAttributes:1.0",
		"IDL:omg.org/CosTrading/TraderComponents:1.0"
            };
        return __ids;
    }

/**
 * Initialization of java.util.HashMap data structure
 * 
 */		
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class lookupExtOperationsClass;
	static Class lookupExtPOAClass;

    /**
     * Registers the one handler this interface adds, under the wire name _get_admin. The handler
     * is found by name and by the parameter types in params.
     */
    public static void _IT_LookupExt_init_hash(java.util.HashMap _hash)
    {
	Class[] params = null;
	    // Each Class is loaded once and cached in its static field, and later calls reuse it.
	    params = new Class[]{
		    inputStreamClass == null
			? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))
			: inputStreamClass
		    ,
		    responseHandlerClass == null
			? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))
			: responseHandlerClass
		    ,
		    lookupExtOperationsClass == null
			? (lookupExtOperationsClass = loadClass("com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtOperations"))
			: lookupExtOperationsClass
		    };
	try {
	    _hash.put("_get_admin", (lookupExtPOAClass == null
				    ? (lookupExtPOAClass = loadClass("com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtPOA"))
				    : lookupExtPOAClass).getDeclaredMethod("__get_admin_static", params));
	}
	catch (java.lang.NoSuchMethodException nsme)
        {
	    // NoSuchMethodException becomes BAD_OPERATION, which is unchecked, so the static block
	    // catches it and prints it.
	    throw new org.omg.CORBA.BAD_OPERATION();
	}

    }

    /**
     * A ClassNotFoundException is turned into an unchecked NoClassDefFoundError that carries the
     * same message.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

} // class IT_LookupExtPOA
