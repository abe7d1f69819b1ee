/*
 * Client-side proxy for a remote list of attribute value assertions. Each call either writes a
 * request onto the ORB connection and decodes the reply, or, when the target servant lives in the
 * same process, hands the call straight to it through AVAListOperations. Every method loops until
 * one of these paths returns or throws, and goes round again after a remarshal signal or when no
 * local servant is handed out. Typed helpers write the arguments and read the results, so their
 * order on the stream must match the server's reply layout. The interface id array and the
 * operations class are static state shared by all instances.
 */
package com.gallerel.corba.IT_Certificate;

import com.gallerel.corba.IT_Certificate.AVAListPackage.ListOfAVAsHelper;

public class _AVAListStub
    extends
        org.omg.CORBA.portable.ObjectImpl
    implements
        AVAList
{

    /**
     * Operations interface passed to _servant_preinvoke for local dispatch. avaListOperationsClass
     * is declared further down with no initializer, so it is still null when this initializer
     * runs. The ternary therefore loads the class by name once, during static initialization, and
     * stores it in that field as well.
     */
    public static final Class _opsClass = 
        (_AVAListStub.avaListOperationsClass == null) ? 
               _AVAListStub.avaListOperationsClass = 
            loadClass("com.gallerel.corba.IT_Certificate.AVAListOperations")
             : _AVAListStub.avaListOperationsClass;

    /**
     * The remote path uses the "_get_" attribute-read operation name and decodes the whole array
     * with ListOfAVAsHelper. The local path returns whatever the servant's ava_list returns.
     */
    public AVA[] ava_list ()
    {
        // The loop ends only by return or throw. A RemarshalException or a null ServantObject
        // sends control round again, where _is_local is asked afresh and may pick the other path.
        while (true) {
            if (!_is_local()) {
                Object _this_object;
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os =
                        _request( "_get_ava_list", true);
                    // _invoke blocks until the reply arrives. A CORBA user exception in the reply
                    // surfaces as ApplicationException instead of a normal reply stream.
                    _is = _invoke(_os);
                    return ListOfAVAsHelper.read(_is);
                   
                } catch( org.omg.CORBA.portable.RemarshalException _exception ) {
                    // Fall through to continue..
                } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
                    // This attribute declares no user exceptions, so any repository id is reported
                    // as an UNKNOWN system exception with the id appended.
                    String _id = _exception.getId();
                    throw  
                        new org.omg.CORBA.UNKNOWN(
                            "Unexpected UserException : " + _id);
                } finally {
                    // Runs on return, on throw and before a retry alike. _is is still null when
                    // the failure happened before any reply stream was obtained.
                    _releaseReply( _is);
                }
            } else {
                // A null ServantObject means no local servant was supplied. The continue re-enters
                // the loop instead of failing the call.
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke( "ava_list", _opsClass);
                if( _so == null ) {
                   continue;
                }
                com.gallerel.corba.IT_Certificate.AVAListOperations _localServant =
                    (com.gallerel.corba.IT_Certificate.AVAListOperations) _so.servant;

                try {
                    return _localServant.ava_list();
                } finally{
                    // Pairs every successful _servant_preinvoke with a postinvoke, including when
                    // the servant method throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    /**
     * The count is decoded with UShortHelper but held in a Java short, so values above 32767 come
     * back negative. For example, 40000 arrives as -25536, and masking with 0xFFFF recovers 40000.
     */
    public short get_num_avas ()
    {
        while (true) {
            if (!_is_local()) {
                Object _this_object;
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os =
                        _request( "get_num_avas", true);
                    _is = _invoke(_os);
                    return UShortHelper.read(_is);
                   
                } catch( org.omg.CORBA.portable.RemarshalException _exception ) {
                    // Fall through to continue..
                } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
                    String _id = _exception.getId();
                    throw  
                        new org.omg.CORBA.UNKNOWN(
                            "Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply( _is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke( "get_num_avas", _opsClass);
                if( _so == null ) {
                   continue;
                }
                com.gallerel.corba.IT_Certificate.AVAListOperations _localServant =
                    (com.gallerel.corba.IT_Certificate.AVAListOperations) _so.servant;

                try {
                    return _localServant.get_num_avas();
                } finally{
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    /**
     * Sends only the tag, and the matching AVA comes back through the holder. The reply carries
     * the status first and the AVA second, so the two reads must stay in that order.
     */
    public short get_ava_by_oid_tag (final short oid_tag, final AVAHolder ava)
        throws
            CertError
    {
        while (true) {
            if (!_is_local()) {
                Object _this_object;
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os =
                        _request( "get_ava_by_oid_tag", true);
                    OIDTagHelper.write(_os, oid_tag);
                    _is = _invoke(_os);
                    short _result = ReplyStatusHelper.read(_is);
                    // On the remote path the holder is written only after a successful reply. If
                    // CertError or another exception is thrown, ava.value keeps whatever the
                    // caller put there.
                    ava.value = AVAHelper.read(_is);
                    return _result;
                   
                } catch( org.omg.CORBA.portable.RemarshalException _exception ) {
                    // Fall through to continue..
                } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
                    String _id = _exception.getId();
                    // CertError is the only declared user exception. When the reply's repository
                    // id matches it, the exception body is unmarshalled from the exception's own
                    // stream and rethrown typed; any other id becomes UNKNOWN.
                    if ( _id.equals( CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_exception.getInputStream());
                    } else {
                        throw  
                            new org.omg.CORBA.UNKNOWN(
                                "Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply( _is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke( "get_ava_by_oid_tag", _opsClass);
                if( _so == null ) {
                   continue;
                }
                com.gallerel.corba.IT_Certificate.AVAListOperations _localServant =
                    (com.gallerel.corba.IT_Certificate.AVAListOperations) _so.servant;

                try {
                    return _localServant.get_ava_by_oid_tag(oid_tag, ava);
                } finally{
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    /**
     * Works like get_ava_by_oid_tag but also sends the OID. The oid is written before oid_tag, and
     * that order must match the server's argument layout.
     */
    public short get_ava_by_oid (final ASN_OID oid, final short oid_tag, final AVAHolder ava_val)
        throws
            CertError
    {
        while (true) {
            if (!_is_local()) {
                Object _this_object;
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os =
                        _request( "get_ava_by_oid", true);
                    ASN_OIDHelper.write(_os, oid);
                    UShortHelper.write(_os, oid_tag);
                    _is = _invoke(_os);
                    short _result = ReplyStatusHelper.read(_is);
                    ava_val.value = AVAHelper.read(_is);
                    return _result;
                   
                } catch( org.omg.CORBA.portable.RemarshalException _exception ) {
                    // Fall through to continue..
                } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
                    String _id = _exception.getId();
                    if ( _id.equals( CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_exception.getInputStream());
                    } else {
                        throw  
                            new org.omg.CORBA.UNKNOWN(
                                "Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply( _is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke( "get_ava_by_oid", _opsClass);
                if( _so == null ) {
                   continue;
                }
                com.gallerel.corba.IT_Certificate.AVAListOperations _localServant =
                    (com.gallerel.corba.IT_Certificate.AVAListOperations) _so.servant;

                try {
                    return _localServant.get_ava_by_oid(oid, oid_tag, ava_val);
                } finally{
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    /**
     * Asks the list to encode itself in the given format and returns the raw bytes. CertError is
     * mapped back exactly as in the lookup methods.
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
                    if ( _id.equals( CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_exception.getInputStream());
                    } else {
                        throw  
                            new org.omg.CORBA.UNKNOWN(
                                "Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply( _is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke( "convert", _opsClass);
                if( _so == null ) {
                   continue;
                }
                com.gallerel.corba.IT_Certificate.AVAListOperations _localServant =
                    (com.gallerel.corba.IT_Certificate.AVAListOperations) _so.servant;

                try {
                    return _localServant.convert(format);
                } finally{
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the shared static array itself, not a copy, so a caller that changes it changes the
     * ids every proxy of this class reports.
     */
    public String[] _ids ()
    {
        return _interfaces;
    }


    public static final String[] _interfaces = 
        {
            "IDL:iona.com/IT_Certificate/AVAList:1.0"
        };

    /**
     * Converts a missing class into NoClassDefFoundError, an unchecked Error. This method runs
     * from a static field initializer, where a checked exception cannot escape, and a failure
     * leaves the class unusable.
     */
    static Class loadClass( String name ) 
    {
        try{
            return Class.forName( name);
        } catch (java.lang.ClassNotFoundException ex ){
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Holds the loaded operations class. It is set as a side effect of initializing _opsClass.
     */
    static Class avaListOperationsClass;

}
