/*
 * Client-side CORBA stub for a factory whose create operation sends a name, a password and a
 * ConstructedAttributeType and gets back a Map reference. Like the other stubs, it loops between a
 * marshalled remote call and a direct call to a servant in the same process. A ManagementException
 * is rebuilt from the reply, and any other user exception becomes UNKNOWN.
 */
package com.gallerel.management.JMXRemote;

public class _MapFactoryStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.management.JMXRemote.MapFactory {

    public static final java.lang.Class _opsClass = MapFactoryOperations.class;

    public com.gallerel.management.JMXRemote.Map create(String map_name, String map_password, com.gallerel.management.JMXRemote.ConstructedAttributeType map_type)
            throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    // Arguments must be written in the order the server reads them: the name, then
                    // the password, then the constructed type.
                    org.omg.CORBA.portable.OutputStream $out = _request("create", true);
                    $out.write_string(map_name);
                    $out.write_string(map_password);
                    com.gallerel.management.JMXRemote.ConstructedAttributeTypeHelper.write($out, map_type);
                    $in = _invoke($out);
                    // The returned Map reference is decoded from the reply by MapHelper.
                    com.gallerel.management.JMXRemote.Map _result = com.gallerel.management.JMXRemote.MapHelper.read($in);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException remarshal) {
                    // retry the request
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    // Only ManagementException is declared, so an application exception with any
                    // other id becomes UNKNOWN.
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply($in);
                }
            } else {
                // On the local path the arguments are handed straight to the servant without
                // marshalling.
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("create", _opsClass);
                if (so == null) {
                    continue;
                }
                MapFactoryOperations servant = (MapFactoryOperations) so.servant;
                try {
                    // _servant_postinvoke in the finally block runs even when create throws a
                    // ManagementException.
                    return servant.create(map_name, map_password, map_type);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

// Type-specific CORBA::Object operations

    public java.lang.String[] _ids() {
        return _interfaces;
    }

    /**
     * Returned by _ids for ORB type checks of this stub.
     */
    public static final String[] _interfaces = {
        "IDL:com.sun.javax.management/JMXRemote/MapFactory:1.0"
    };
}
