/*
 * Lets Java code call a notification proxy supplier object through the CORBA portable stub API,
 * whether the target is in another process or in this one. Each public method runs the same loop.
 * If the reference is not local, it marshals the arguments into a request, invokes it, unmarshals
 * the reply and maps any declared user exceptions. Otherwise it asks the ORB for the co-located
 * servant and calls it directly through the operations interface. The static _opsClass is loaded
 * once when the class initializes, and every local call passes it to _servant_preinvoke. A
 * RemarshalException on the remote path, or a null servant on the local path, sends control back
 * to the top of the loop.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedQoS;

/**
 * Extending ObjectImpl gives the stub its delegate, and _is_local, _request, _invoke,
 * _releaseReply and the servant pre/post hooks all run through it. The class declares no instance
 * fields, so each call keeps its state only in local variables, and concurrent calls on one stub
 * share nothing here but the static members.
 */
public class _NotifyProxySupplierStub extends ObjectImpl
    implements com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplier,
    IT_ProxySupplier,
    org.omg.CosNotifyChannelAdmin.ProxySupplier
{
    /**
     * Cache for the Class object of the operations interface. It is still null when the static
     * initializer below runs, so that initializer always takes the loadClass branch and then
     * stores the result here as well as in _opsClass.
     */
    static Class notifyProxySupplierOperationsClass;
    
    
    //---------------------------------------------------------------------
    // Operation accessor attributes
    //---------------------------------------------------------------------
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin()
    {
        // Reads the MyAdmin attribute, a ConsumerAdmin reference. No user exceptions are declared
        // for it, so every failure that is not a RemarshalException reaches the caller as a system
        // exception.
        try
        {
            // The loop has no exit test of its own. Each pass either returns, throws, or goes
            // round again after a RemarshalException or a null servant, so a call ends only when a
            // result or an exception comes back.
            while (true)
            {
                // _is_local is asked again on every pass, so a retry picks the remote or the
                // direct path afresh rather than reusing the first pass's choice.
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    // Declared outside the try so the finally can reach it; it stays null if
                    // _request or _invoke throws before a reply stream exists.
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        // Attributes go over the wire as operations named _get_<attribute>, and
                        // _set_<attribute> for writable ones. The true flag marks the request as
                        // one that expects a reply, so _invoke waits for the answer or an
                        // exception.
                        _output = this._request("_get_MyAdmin", true);
                        _input = this._invoke(_output);
                        org.omg.CosNotifyChannelAdmin.ConsumerAdmin _result;
                        // The reply body holds only the object reference, which the ConsumerAdmin
                        // helper reads; the cast just restates the helper's declared return type.
                        _result = 
	(org.omg.CosNotifyChannelAdmin.ConsumerAdmin)
			org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_input);
                        return _result;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        // RemarshalException means the ORB wants the request built again, as it
                        // does after a location forward. Continuing restarts at the _is_local test
                        // and builds a new output stream, so nothing written on the failed pass is
                        // reused.
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        // Since this attribute declares no user exception, any exception ID the
                        // server sends back is turned into a CORBA UNKNOWN that carries the ID in
                        // its message. The exception body in aex's stream is never read.
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
                    }
                    finally
                    {
                        // Runs on every way out of the remote branch, whether return, continue or
                        // throw, and hands the reply stream back to the ORB. When _request or
                        // _invoke threw, _input is still null at this point.
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    // Asks the ORB for the co-located servant, typed by _opsClass. The name passed
                    // here is the plain IDL attribute name, without the _get_ prefix used on the
                    // wire.
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("MyAdmin",  _opsClass);
                    // A null result means a direct call is not available on this pass, so the code
                    // falls out of the else and the loop starts over with a fresh _is_local test.
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        // The servant is reached only through NotifyProxySupplierOperations, so
                        // the local path skips all marshalling. Arguments and results are handed
                        // over as the same Java objects, with no copies made by this stub.
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            return _self.MyAdmin();
                        }
                        finally
                        {
                            // Pairs with each non-null _servant_preinvoke and runs even when the
                            // servant throws, so the ORB can end the direct call it set up.
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    /**
     * Reads the MyType attribute, the standard ProxyType enumeration read through its helper.
     * Compare proxy_type below, which reads a short through this package's own ProxyTypeHelper;
     * the two values are different Java types.
     */
    public org.omg.CosNotifyChannelAdmin.ProxyType MyType()
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        // The wire name _get_MyType selects the attribute getter on the server,
                        // and the request carries no arguments.
                        _output = this._request("_get_MyType", true);
                        _input = this._invoke(_output);
                        org.omg.CosNotifyChannelAdmin.ProxyType _result;
                        _result = 
	(org.omg.CosNotifyChannelAdmin.ProxyType) org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
                        return _result;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    // The local lookup uses the bare name MyType, while the remote path sent
                    // _get_MyType. Both refer to the same attribute.
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("MyType",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            return _self.MyType();
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    
    //---------------------------------------------------------------------
    // _ids() method
    //---------------------------------------------------------------------
    public String[] _ids()
    {
        // Returns the shared static array itself, not a copy, so a caller that writes into the
        // result changes what every instance of this stub reports.
        return _interfaces;
    }
    /**
     * Five repository IDs, which _ids hands to the ORB as the interfaces this reference claims to
     * support. Adding an interface to the implements clause without adding its ID here leaves the
     * ORB unaware of it.
     */
    public static final String[] _interfaces = 
    {
        "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0",
        "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0",
        "IDL:omg.org/CosNotification/QoSAdmin:1.0",
        "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
        "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
    };
    
    //---------------------------------------------------------------------
    // CosNotifyFilter::FilterAdmin operations
    //---------------------------------------------------------------------
    public int add_filter(org.omg.CosNotifyFilter.Filter new_filter)
    {
        // add_filter is an operation rather than an attribute, so it travels under its own name.
        // It sends the filter reference and returns the integer ID read back through
        // FilterIDHelper; get_filter and remove_filter take that same integer later.
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        // As with every request here, arguments must be written between _request
                        // and _invoke. Anything written to _output after _invoke would never reach
                        // the server.
                        _output = this._request("add_filter", true);
                        
    // The filter goes out as an object reference written by FilterHelper.
    org.omg.CosNotifyFilter.FilterHelper.write(_output, new_filter);
                        _input = this._invoke(_output);
                        int _result;
                        _result = 
	org.omg.CosNotifyFilter.FilterIDHelper.read(_input);
                        return _result;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        // add_filter declares no user exceptions, so every ApplicationException
                        // becomes UNKNOWN. The message wording here, 'Unexpected User Exception;',
                        // differs from the attribute accessors' 'Unexpected UserException : ', so
                        // anything that matches on the text must allow for both.
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("add_filter",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            // On the local path the servant's own return value goes back
                            // unchanged, so the caller sees exactly the filter ID the servant
                            // produced.
                            return _self.add_filter(new_filter);
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    
    //---------------------------------------------------------------------
    // Operations class used for local servant calls
    //---------------------------------------------------------------------
    public static final Class _opsClass;
    /**
     * Runs once, when the class is initialized. If loadClass fails, the NoClassDefFoundError
     * escapes the initializer, static initialization does not complete, and the stub class cannot
     * be used.
     */
    static
    {
        // The conditional stores the loaded class both in the cache field and in the final
        // _opsClass, so the two refer to the same Class object after initialization.
        _opsClass = 
	notifyProxySupplierOperationsClass != null ? notifyProxySupplierOperationsClass 
					: (notifyProxySupplierOperationsClass = loadClass("com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations"));
        
    }
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so it can be
     * thrown from a static initializer. Only the original message is kept; no cause is attached.
     */
    static Class loadClass(String className)
    {
        try
        {
            // Class.forName with one argument loads through this class's own loader and
            // initializes the loaded class.
            return Class.forName(className);
        }
        catch(ClassNotFoundException notFound)
        {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }
    
    
    
    /**
     * Fetches the IDs of the filters attached to this proxy as an int array read through
     * FilterIDSeqHelper; the array length follows the sequence length in the reply.
     */
    public int[] get_all_filters()
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        // No arguments are written, so the request body holds nothing beyond what
                        // _request itself puts there.
                        _output = this._request("get_all_filters", true);
                        _input = this._invoke(_output);
                        int[] _result;
                        _result = 
	org.omg.CosNotifyFilter.FilterIDSeqHelper.read(_input);
                        return _result;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_all_filters",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            return _self.get_all_filters();
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    
    
    /**
     * Looks up one filter by an ID such as add_filter returned. Unlike the operations above,
     * FilterNotFound is a declared user exception here, so it is rebuilt from the reply and
     * rethrown as the checked Java exception rather than wrapped in UNKNOWN.
     */
    public org.omg.CosNotifyFilter.Filter get_filter(int filter)
    	throws org.omg.CosNotifyFilter.FilterNotFound
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        _output = this._request("get_filter", true);
                        
    // The int is written through FilterIDHelper, so it goes out as the IDL FilterID type.
    org.omg.CosNotifyFilter.FilterIDHelper.write(_output, filter);
                        _input = this._invoke(_output);
                        org.omg.CosNotifyFilter.Filter _result;
                        _result = 
	(org.omg.CosNotifyFilter.Filter) org.omg.CosNotifyFilter.FilterHelper.read(_input);
                        return _result;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        // Worked case: if the server answers get_filter(7) with FilterNotFound,
                        // aex.getId() equals FilterNotFoundHelper.id(), the helper reads the
                        // exception body and it is thrown to the caller. Any other exception ID
                        // still ends up as UNKNOWN.
                        if (_exception_id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id()))
                        {
                            // The exception body is read from aex.getInputStream() and not from
                            // _input, because _invoke threw before _input was assigned; _input is
                            // therefore still null in the finally below.
                            throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read(aex.getInputStream());
                        }
                        else
                        {
                            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                        }
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_filter",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            // On the local path a FilterNotFound thrown by the servant passes
                            // through the finally straight to the caller, with no ID matching or
                            // conversion.
                            return _self.get_filter(filter);
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    
    
    /**
     * Removes every filter from the proxy. Nothing is written or read, and the method returns as
     * soon as _invoke completes without an exception.
     */
    public void remove_all_filters()
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        _output = this._request("remove_all_filters", true);
                        // The reply carries no result, but _input is still assigned so the finally
                        // can release it.
                        _input = this._invoke(_output);
                        // For a void operation this return is the only way out of the loop;
                        // without it the same request would be sent again on every pass.
                        return;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("remove_all_filters",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            // The explicit return matters here too; without it the loop would call
                            // the servant again.
                            _self.remove_all_filters();
                            return;
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    
    
    /**
     * Detaches one filter by ID. The ID is marshalled and FilterNotFound is mapped as in
     * get_filter, but nothing is read from a successful reply.
     */
    public void remove_filter(int filter) throws org.omg.CosNotifyFilter.FilterNotFound
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        _output = this._request("remove_filter", true);
                        
    org.omg.CosNotifyFilter.FilterIDHelper.write(_output, filter);
                        _input = this._invoke(_output);
                        return;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        if (_exception_id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id()))
                        {
                            // The declared exception is rethrown as FilterNotFound, so callers of
                            // remove_filter can catch it separately from system exceptions.
                            throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read(aex.getInputStream());
                        }
                        else
                        {
                            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                        }
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("remove_filter",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            _self.remove_filter(filter);
                            return;
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    //---------------------------------------------------------------------
    // CosNotification::QoSAdmin operations
    //---------------------------------------------------------------------
    public org.omg.CosNotification.Property[] get_qos()
    {
        // Reads the proxy's QoS settings as a Property array through QoSPropertiesHelper. No user
        // exceptions are declared, so any server user exception arrives as UNKNOWN.
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        _output = this._request("get_qos", true);
                        _input = this._invoke(_output);
                        org.omg.CosNotification.Property[] _result;
                        // The array length and contents come entirely from the reply; this method
                        // does not check or filter the properties.
                        _result = 
	org.omg.CosNotification.QoSPropertiesHelper.read(_input);
                        return _result;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_qos",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            return _self.get_qos();
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    
    
    /**
     * Sends the whole Property array in one request. UnsupportedQoS is the one user exception
     * recognized, and it reaches the caller as the checked Java exception. What the server applies
     * when it rejects the request is decided on the server, not in this stub.
     */
    public void set_qos(org.omg.CosNotification.Property[] qos) throws org.omg.CosNotification.UnsupportedQoS
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        _output = this._request("set_qos", true);
                        
    // The array is written as the IDL QoSProperties sequence before the call is sent.
    org.omg.CosNotification.QoSPropertiesHelper.write(_output, qos);
                        _input = this._invoke(_output);
                        return;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        if (_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id()))
                        {
                            throw org.omg.CosNotification.UnsupportedQoSHelper.read(aex.getInputStream());
                        }
                        else
                        {
                            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                        }
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("set_qos",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            _self.set_qos(qos);
                            return;
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    
    
    /**
     * Asks whether required_qos could be applied and returns, through the available_qos holder
     * that stands for the IDL out parameter, the ranges the server reports. The holder is assigned
     * only after a successful reply, so if an exception is thrown it keeps whatever value the
     * caller put in it.
     */
    public void validate_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws org.omg.CosNotification.UnsupportedQoS
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        _output = this._request("validate_qos", true);
                        
    // Only required_qos is marshalled. available_qos is an out parameter, so nothing from it goes
    // into the request.
    org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);
                        _input = this._invoke(_output);
                        // Replaces the holder's value with a newly read NamedPropertyRangeSeq and
                        // discards the previous one. The caller must pass a non-null holder, since
                        // this line dereferences it.
                        available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);
                        return;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        if (_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id()))
                        {
                            throw org.omg.CosNotification.UnsupportedQoSHelper.read(aex.getInputStream());
                        }
                        else
                        {
                            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                        }
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("validate_qos",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            // Locally, the same holder object is passed to the servant, which
                            // fills it itself; this stub does not touch the holder on that path.
                            _self.validate_qos(required_qos, available_qos);
                            return;
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    //---------------------------------------------------------------------
    // CosNotifyChannelAdmin::ProxySupplier operations
    //---------------------------------------------------------------------
    public org.omg.CosNotifyFilter.MappingFilter lifetime_filter()
    {
        // Reads the lifetime_filter attribute as a MappingFilter reference. The getter and setter
        // share the Java name lifetime_filter and differ only in their parameters, which is how a
        // writable IDL attribute is mapped.
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        // _get_lifetime_filter selects the getter; the setter below sends
                        // _set_lifetime_filter and uses the same helper in the other direction.
                        _output = this._request("_get_lifetime_filter", true);
                        _input = this._invoke(_output);
                        org.omg.CosNotifyFilter.MappingFilter _result;
                        _result = 
	(org.omg.CosNotifyFilter.MappingFilter) org.omg.CosNotifyFilter.MappingFilterHelper.read(_input);
                        return _result;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    // The getter and the setter both pass lifetime_filter to _servant_preinvoke,
                    // so this name does not separate them. The Java overload called on _self
                    // decides which one runs.
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("lifetime_filter",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            return _self.lifetime_filter();
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    /**
     * Writes the lifetime_filter attribute by marshalling _val as a MappingFilter reference. The
     * reply carries no value, and the explicit return is what ends the loop.
     */
    public void lifetime_filter(org.omg.CosNotifyFilter.MappingFilter _val)
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        _output = this._request("_set_lifetime_filter", true);
                        
    org.omg.CosNotifyFilter.MappingFilterHelper.write(_output, _val);
                        _input = this._invoke(_output);
                        return;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("lifetime_filter",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            _self.lifetime_filter(_val);
                            return;
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    /**
     * Sends an ObtainInfoMode value and returns the EventType array from the reply. After a
     * RemarshalException the mode is written again from the same argument, so a retry sends the
     * same request content.
     */
    public org.omg.CosNotification.EventType[] obtain_offered_types(org.omg.CosNotifyChannelAdmin.ObtainInfoMode mode)
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        _output = this._request("obtain_offered_types", true);
                        
    // The enum goes out through its helper as the IDL ObtainInfoMode type.
    org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.write(_output, mode);
                        _input = this._invoke(_output);
                        org.omg.CosNotification.EventType[] _result;
                        _result = 
	org.omg.CosNotification.EventTypeSeqHelper.read(_input);
                        return _result;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("obtain_offered_types",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            return _self.obtain_offered_types(mode);
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    /**
     * Same shape as obtain_offered_types but with no argument; the result is read through the same
     * EventTypeSeqHelper.
     */
    public org.omg.CosNotification.EventType[] obtain_subscription_types_for_proxy()
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        // The full operation name travels unchanged, so the server must dispatch
                        // on exactly this string.
                        _output = this._request("obtain_subscription_types_for_proxy", true);
                        _input = this._invoke(_output);
                        org.omg.CosNotification.EventType[] _result;
                        _result = 
	org.omg.CosNotification.EventTypeSeqHelper.read(_input);
                        return _result;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("obtain_subscription_types_for_proxy",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            return _self.obtain_subscription_types_for_proxy();
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    /**
     * Reads the priority_filter attribute with the same get/set pairing as lifetime_filter; only
     * the wire names _get_priority_filter and _set_priority_filter differ.
     */
    public org.omg.CosNotifyFilter.MappingFilter priority_filter()
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        _output = this._request("_get_priority_filter", true);
                        _input = this._invoke(_output);
                        org.omg.CosNotifyFilter.MappingFilter _result;
                        _result = 
	(org.omg.CosNotifyFilter.MappingFilter) org.omg.CosNotifyFilter.MappingFilterHelper.read(_input);
                        return _result;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    // As with lifetime_filter, getter and setter pass the same name here, and the
                    // overload called on _self selects the behavior.
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("priority_filter",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            return _self.priority_filter();
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    /**
     * Sets the priority_filter attribute. No user exceptions are declared, so a user exception
     * from the server still surfaces as UNKNOWN with its ID rather than being dropped.
     */
    public void priority_filter(org.omg.CosNotifyFilter.MappingFilter _val)
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        _output = this._request("_set_priority_filter", true);
                        
    // The new filter reference is marshalled before _invoke, and the reply is not read.
    org.omg.CosNotifyFilter.MappingFilterHelper.write(_output, _val);
                        _input = this._invoke(_output);
                        return;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("priority_filter",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            _self.priority_filter(_val);
                            return;
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    //---------------------------------------------------------------------
    // Remaining proxy operations
    //---------------------------------------------------------------------
    
    public com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo proxy_info()
    {
        // Reads the proxy_info attribute, a ProxySupplierInfo value read through this package's
        // helper; the cast matches that helper's declared type.
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        // The wire name follows the _get_ convention for attributes, while the
                        // local lookup below uses proxy_info.
                        _output = this._request("_get_proxy_info", true);
                        _input = this._invoke(_output);
                        com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo _result;
                        _result = 
	(com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo) com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfoHelper.read(_input);
                        return _result;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("proxy_info",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            return _self.proxy_info();
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    

    /**
     * Reads the proxy_name attribute. A string needs no helper, so the reply is read directly from
     * the stream.
     */
    public String proxy_name()
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        _output = this._request("_get_proxy_name", true);
                        _input = this._invoke(_output);
                        String _result;
                        // read_string is the only read from the reply, so the string makes up the
                        // whole result body.
                        _result = 
	_input.read_string();
                        return _result;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("proxy_name",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            return _self.proxy_name();
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    

    /**
     * Reads proxy_type as a short through this package's ProxyTypeHelper. This is a different type
     * from the ProxyType enumeration that MyType returns, so the two results cannot be compared or
     * swapped directly.
     */
    public short proxy_type()
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        // Uses the _get_ prefix like the other attributes; the request carries no
                        // arguments.
                        _output = this._request("_get_proxy_type", true);
                        _input = this._invoke(_output);
                        short _result;
                        _result = 
	com.gallerel.corba.IT_NotifyChannelAdmin.ProxyTypeHelper.read(_input);
                        return _result;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("proxy_type",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            return _self.proxy_type();
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }
    
    /**
     * Handles the out parameter the same way as validate_qos, but under the operation name
     * validate_event_qos. required_qos goes out, available_qos.value is filled only on success,
     * and UnsupportedQoS is the one user exception passed on as itself.
     */
    public void validate_event_qos(Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos)
            throws UnsupportedQoS
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        _output = this._request("validate_event_qos", true);
                        
    org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);
                        _input = this._invoke(_output);
                        // As in validate_qos, the holder is written only after _invoke has
                        // returned normally.
                        available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);
                        return;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        if (_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id()))
                        {
                            // The exception body comes from aex's stream, because _input was never
                            // assigned on this path.
                            throw org.omg.CosNotification.UnsupportedQoSHelper.read(aex.getInputStream());
                        }
                        else
                        {
                            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                        }
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("validate_event_qos",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self = (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations) _so.servant;
                        try
                        {
                            _self.validate_event_qos(required_qos, available_qos);
                            return;
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }

    /**
     * Returns an ObtainInfoMode read from the reply. The request goes out under the name
     * update_mode as written, without a _get_ prefix, so the server dispatches it as an ordinary
     * operation with no arguments.
     */
    public org.omg.CosNotifyChannelAdmin.ObtainInfoMode update_mode()
    {
        try
        {
            while (true)
            {
                if (!this._is_local())
                {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try
                    {
                        _output = this._request("update_mode", true);
                        _input = this._invoke(_output);
                        org.omg.CosNotifyChannelAdmin.ObtainInfoMode _result;
                        _result =
org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.read(_input);
                        return _result;
                    }
                    catch (org.omg.CORBA.portable.RemarshalException rex)
                    {
                        continue;
                    }
                    catch (org.omg.CORBA.portable.ApplicationException aex)
                    {
                        String _exception_id = aex.getId();
                        // This message uses the 'Unexpected User Exception;' wording, split across
                        // two literals that join into the same text.
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User" +
                         " Exception;" + _exception_id );
                    }
                    finally
                    {
                        this._releaseReply(_input);
                    }
                }
                else
                {
                    org.omg.CORBA.portable.ServantObject _so =
                         this._servant_preinvoke("update_mode",  _opsClass);
                    if (_so != null)
                    {
                        com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations _self;
                        _self =
                        (com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations)
                                 _so.servant;
                        try
                        {
                            // The servant's result is returned directly, and the finally still
                            // runs _servant_postinvoke before control leaves the method.
                            return _self.update_mode();
                        }
                        finally
                        {
                            this._servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
        finally
        {}
    }

}
