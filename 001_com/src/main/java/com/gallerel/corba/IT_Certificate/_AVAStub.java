/*
 * Client-side proxy for a single attribute value assertion, built on the same pattern as the list
 * proxy. Each call either marshals a request to the remote object and decodes the reply, or
 * dispatches straight to a colocated servant through AVAOperations. Calls loop until they produce
 * a result or an exception, retrying after a remarshal signal or when no local servant is handed
 * out. set and oid are attribute reads with no declared user exceptions, while convert can raise
 * CertError.
 */
package com.gallerel.corba.IT_Certificate;

public class _AVAStub
    extends
        org.omg.CORBA.portable.ObjectImpl
    implements
        AVA
{

    /**
     * avaOperationsClass has no initializer and is declared later, so it is null here. The class
     * is therefore loaded by name once and cached in that field.
     */
    public static final Class _opsClass = 
        (_AVAStub.avaOperationsClass == null) ? 
               _AVAStub.avaOperationsClass = 
            loadClass("com.gallerel.corba.IT_Certificate.AVAOperations")
             : _AVAStub.avaOperationsClass;

    /**
     * The value is decoded as an unsigned short but returned in a Java short. For example, 65535
     * arrives as -1, and masking with 0xFFFF restores it.
     */
    public short set ()
    {
        // Exits only by return or throw. A remarshal request or a missing local servant loops back
        // and re-checks locality.
        while (true) {
            if (!_is_local()) {
                Object _this_object;
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os =
                        _request( "_get_set", true);
                    _is = _invoke(_os);
                    return UShortHelper.read(_is);
                   
                } catch( org.omg.CORBA.portable.RemarshalException _exception ) {
                    // Fall through to continue..
                } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
                    String _id = _exception.getId();
                    // No user exceptions are declared for this attribute, so any repository id is
                    // surfaced as UNKNOWN.
                    throw  
                        new org.omg.CORBA.UNKNOWN(
                            "Unexpected UserException : " + _id);
                } finally {
                    _releaseReply( _is);
                }
            } else {
                // The local dispatch uses the plain attribute name, while the remote request above
                // uses the "_get_" form.
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke( "set", _opsClass);
                if( _so == null ) {
                   continue;
                }
                com.gallerel.corba.IT_Certificate.AVAOperations _localServant =
                    (com.gallerel.corba.IT_Certificate.AVAOperations) _so.servant;

                try {
                    return _localServant.set();
                } finally{
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Fetches the object identifier of this assertion, decoded with ASN_OIDHelper on the remote
     * path.
     */
    public ASN_OID oid ()
    {
        while (true) {
            if (!_is_local()) {
                Object _this_object;
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os =
                        _request( "_get_oid", true);
                    _is = _invoke(_os);
                    return ASN_OIDHelper.read(_is);
                   
                } catch( org.omg.CORBA.portable.RemarshalException _exception ) {
                    // Fall through to continue..
                } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
                    String _id = _exception.getId();
                    throw  
                        new org.omg.CORBA.UNKNOWN(
                            "Unexpected UserException : " + _id);
                } finally {
                    _releaseReply( _is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke( "oid", _opsClass);
                if( _so == null ) {
                   continue;
                }
                com.gallerel.corba.IT_Certificate.AVAOperations _localServant =
                    (com.gallerel.corba.IT_Certificate.AVAOperations) _so.servant;

                try {
                    return _localServant.oid();
                } finally{
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Encodes this single assertion in the requested format and returns the bytes.
     */
    public byte[] convert (final short format)
        throws
            CertError
    {
        while (true) {
            if (!_is_local()) {
                Object _this_object;
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os =
                        _request( "convert", true);
                    FormatHelper.write(_os, format);
                    _is = _invoke(_os);
                    return BytesHelper.read(_is);
                   
                } catch( org.omg.CORBA.portable.RemarshalException _exception ) {
                    // Fall through to continue..
                } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
                    String _id = _exception.getId();
                    // A CertError reply is read from the exception stream and rethrown typed. Any
                    // other id becomes UNKNOWN.
                    if ( _id.equals( CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_exception.getInputStream());
                    } else {
                        throw  
                            new org.omg.CORBA.UNKNOWN(
                                "Unexpected User Exception;" + _id);
                    }
                } finally {
                    // Releases the reply stream on every exit, including before a retry.
                    _releaseReply( _is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke( "convert", _opsClass);
                if( _so == null ) {
                   continue;
                }
                com.gallerel.corba.IT_Certificate.AVAOperations _localServant =
                    (com.gallerel.corba.IT_Certificate.AVAOperations) _so.servant;

                try {
                    return _localServant.convert(format);
                } finally{
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the shared static array directly, so changes by a caller affect every instance.
     */
    public String[] _ids ()
    {
        return _interfaces;
    }


    public static final String[] _interfaces = 
        {
            "IDL:iona.com/IT_Certificate/AVA:1.0"
        };

    /**
     * Wraps ClassNotFoundException in an Error because the call happens inside a static
     * initializer.
     */
    static Class loadClass( String name ) 
    {
        try{
            return Class.forName( name);
        } catch (java.lang.ClassNotFoundException ex ){
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    static Class avaOperationsClass;

}
