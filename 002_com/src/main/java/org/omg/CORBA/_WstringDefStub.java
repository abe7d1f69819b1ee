/*
 * Client-side proxy for a WstringDef repository object. def_kind, destroy and type come from its
 * base interfaces, and bound is a read/write attribute. Each method follows one loop. A remote
 * reference marshals a request, invokes it and decodes the reply; a colocated one casts the
 * servant from _servant_preinvoke to WstringDefOperations and calls it directly. Remarshal
 * requests and missing servants restart the loop, stray user exceptions become UNKNOWN, and reply
 * streams and servants are released in finally blocks.
 */
package org.omg.CORBA;

//
// IDL:omg.org/CORBA/WstringDef:1.0
//

public class _WstringDefStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements org.omg.CORBA.WstringDef, org.omg.CORBA.IDLType
{
    /**
     * Operations class handed to each _servant_preinvoke. opsClassCache is still null when this
     * runs, so the class is loaded here by name.
     */
    public static final java.lang.Class _opsClass =
        (_WstringDefStub.opsClassCache == null
         ? (_WstringDefStub.opsClassCache = loadClass ("org.omg.CORBA.WstringDefOperations"))
         : _WstringDefStub.opsClassCache);

    // Operations

    public org.omg.CORBA.DefinitionKind def_kind()
    {
        // Loops until a remote or local call completes. A RemarshalException or a null servant
        // sends control back to the top.
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;

                try {
                    _is = _invoke (_request ("_get_def_kind", true));
                    // The enum is decoded before finally releases the reply stream.
                    return org.omg.CORBA.DefinitionKindHelper.read (_is);
                }
        
                catch(org.omg.CORBA.portable.RemarshalException _rx)
                {
                    // The ORB asked for the request to be sent again, so a new request is built on
                    // the next pass.
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _aex)
                {
			        String _id = _aex.getId();
                    // No user exceptions are declared, so any one received is reported as UNKNOWN
                    // carrying its repository id.
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
                finally {
                  _releaseReply(_is);
                }
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("def_kind", _opsClass);
            // Without a usable servant, the next pass checks _is_local again.
            if(_so == null)
                continue;
            org.omg.CORBA.WstringDefOperations _self = (org.omg.CORBA.WstringDefOperations)_so.servant;
            try {
                return _self.def_kind();
            } finally {
                // Always ends the local call, even when the servant throws.
                _servant_postinvoke (_so);
            }
        }
    }

    public void destroy()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;

                try {
                    // destroy returns nothing; the reply is released unread.
                    _is = _invoke (_request ("destroy", true));
                    return;
                } 
    
                catch(org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
			        String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected User Exception;" + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("destroy", _opsClass);
            if(_so == null)
                continue;
            org.omg.CORBA.WstringDefOperations _self = (org.omg.CORBA.WstringDefOperations)_so.servant;
            try {
                _self.destroy();
                return;
            } finally {
                _servant_postinvoke (_so);
            }
        }
    }

    public org.omg.CORBA.TypeCode type()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    _is = _invoke (_request ("_get_type", true));
                    // The TypeCode is read directly from the reply stream.
                    return _is.read_TypeCode();
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
                finally {
                    _releaseReply(_is);
                }
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("type", _opsClass);
            if(_so == null)
                continue;
            org.omg.CORBA.WstringDefOperations _self = (org.omg.CORBA.WstringDefOperations)_so.servant;
            try {
                return _self.type();
            } finally {
                _servant_postinvoke (_so);
            }
        }
    }

    public int bound()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    _is = _invoke (_request ("_get_bound", true));
                    // bound is an IDL unsigned long held in a Java int, so a bound above
                    // 2147483647 comes back negative; for example 4294967295 reads as -1.
                    return _is.read_ulong();
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            // Locally the getter and the setter both use the name bound; the Java overload decides
            // which one runs.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("bound", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.WstringDefOperations _self = (org.omg.CORBA.WstringDefOperations)_so.servant;
        
            try {
                return _self.bound();
            }
            finally {
                _servant_postinvoke (_so);
            }
        }
    }

    public void bound(int arg)
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("_set_bound", true);
                    // The int's 32 bits are sent unchanged as an unsigned long, so a negative arg
                    // goes out as a large value; for example -1 is sent as 4294967295.
                    _os.write_ulong(arg);
                    _is = _invoke (_os);
                    return;
                } 
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("bound", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.WstringDefOperations _self = (org.omg.CORBA.WstringDefOperations)_so.servant;
        
            try {
                // The servant receives the int without any unsigned conversion.
                _self.bound(arg);
                return;
            }
            finally 
            {
                _servant_postinvoke (_so);
            }
        }
    }

    /**
     * Supported repository ids, most derived first: WstringDef, then IDLType, then IRObject.
     */
    public static final String[] _interfaces = { 
        "IDL:omg.org/CORBA/WstringDef:1.0", 
        "IDL:omg.org/CORBA/IDLType:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

    public String[] _ids (){
        // Returns the shared static array itself, not a copy.
        return _interfaces;
    }

    /**
     * Written only while _opsClass is initialized.
     */
    static java.lang.Class opsClassCache;

    static java.lang.Class loadClass (String className)
    {
        try {
            return java.lang.Class.forName (className);
        } catch (java.lang.ClassNotFoundException e) {
            // Rethrown as an Error so the failure can escape the static initializer; only the
            // message is kept.
            throw new java.lang.NoClassDefFoundError (e.getMessage());
        }
    }

}
