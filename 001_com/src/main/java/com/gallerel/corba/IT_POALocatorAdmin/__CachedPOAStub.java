/*
 * Client-side stub for the CachedPOA interface. Each of its four operations either marshals a
 * request to a remote object or, when the object is in the same process, calls the servant
 * directly through the _opsClass operations interface. Every operation runs in an endless loop
 * that ends only by returning or throwing. The loop repeats when the ORB raises RemarshalException
 * or when _servant_preinvoke yields no servant. Remote replies are decoded by sequence helpers,
 * and any user exception in a reply is turned into CORBA UNKNOWN because none of these operations
 * declares one.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public class __CachedPOAStub extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.corba.IT_POALocatorAdmin._CachedPOA
{

    /**
     * These are the repository ids that _ids reports for this stub; there is only the CachedPOA
     * id.
     */
    public static final String[] _interfaces = {"IDL:iona.com/IT_POALocatorAdmin/CachedPOA:1.0"};

    public String[] _ids ()
    {
        return _interfaces;
    }


    /**
     * Reads the fqpn attribute, which goes over the wire as the getter operation _get_fqpn.
     */
    public String[] fqpn()
    {

            while(true) { // Loop for retry on restart
                // _is_local is rechecked on every pass, so a retry can switch between the remote
                // path and the local path.
                if (!this._is_local()) {
                    org.omg.CORBA.portable.InputStream in = null;
                    try {
                        org.omg.CORBA.portable.OutputStream out = null;
                        try {
                            // Passing true asks for a reply, so _invoke waits for the reply stream
                            // to come back.
                            out = _request("_get_fqpn",true);
                            in = this._invoke(out);
                            // The reply body is a sequence of strings, decoded by
                            // FullyQualifiedNameHelper.
                            String[] _result = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.read(in);
                            return _result;
                        } catch (org.omg.CORBA.portable.ApplicationException e) {
                            String _exception_id = e.getId();
                            // fqpn declares no user exceptions, so any ApplicationException is
                            // reported as UNKNOWN together with the repository id that was
                            // received.
                            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
                        }
                    } catch (org.omg.CORBA.portable.RemarshalException e) {
                        // RemarshalException means the request has to be sent again, so the loop
                        // builds a fresh request from the start.
                        continue;
                    } finally {
                        // This runs on every exit, including continue, so each reply is released;
                        // in may still be null if _invoke did not complete.
                        this._releaseReply(in);
                    }
                } else {
                    // _servant_preinvoke returns null when the servant cannot be used locally, and
                    // the loop then goes round again to recheck _is_local.
                    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("fqpn", _opsClass);
                    if (_so == null) {
                        continue;
                    }
                    com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations _self = (com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations) _so.servant;
                    try {
                        return _self.fqpn();
                    } finally {
                        // Every successful preinvoke is paired with this postinvoke, even when the
                        // servant throws.
                        _servant_postinvoke(_so);
                    }
                }

            }
    }// fqpn

    public void refresh()
    {

            while(true) { // Loop for retry on restart
                if (!this._is_local()) {
                    org.omg.CORBA.portable.InputStream in = null;
                    try {
                        org.omg.CORBA.portable.OutputStream out = null;
                        try {
                            out = _request("refresh",true);
                            in = this._invoke(out);
                            // refresh returns nothing, so finishing _invoke without an exception
                            // is the whole result.
                            return ;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            String _exception_id = ex.getId();
                            throw new org.omg.CORBA.UNKNOWN(
                                   "Unexpected User Exception;" + _exception_id);
                        }
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("refresh", _opsClass);
                    if (_so == null) {
                        continue;
                    }
                    com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations _self = (com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations) _so.servant;
                    try {
                        _self.refresh();
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }

            }
    }// refresh

    /**
     * Sends ref_with_objid as an object reference and receives a sequence of object references.
     */
    public org.omg.CORBA.Object[] replica_references(org.omg.CORBA.Object ref_with_objid)
    {

            while(true) { // Loop for retry on restart
                if (!this._is_local()) {
                    org.omg.CORBA.portable.InputStream in = null;
                    try {
                        org.omg.CORBA.portable.OutputStream out = null;
                        try {
                            out = _request("replica_references",true);
                            // Arguments are written after _request and before _invoke.
                            out.write_Object(ref_with_objid);
                            in = this._invoke(out);
                            // ReplicaRefListHelper decodes the reply into an array of object
                            // references.
                            org.omg.CORBA.Object[] _result = com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaRefListHelper.read(in);
                            return _result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            String _exception_id = ex.getId();
                            throw new org.omg.CORBA.UNKNOWN(
                                   "Unexpected User Exception;" + _exception_id);
                        }
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("replica_references", _opsClass);
                    if (_so == null) {
                        continue;
                    }
                    com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations _self = (com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations) _so.servant;
                    try {
                        // The same reference that is marshalled remotely is handed straight to the
                        // local servant.
                        return _self.replica_references(ref_with_objid);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }

            }
    }// replica_references

    public com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.Replica[] replicas()
    {

            while(true) { // Loop for retry on restart
                if (!this._is_local()) {
                    org.omg.CORBA.portable.InputStream in = null;
                    try {
                        org.omg.CORBA.portable.OutputStream out = null;
                        try {
                            // Because replicas is an attribute read, the wire name is
                            // _get_replicas and no arguments are written.
                            out = _request("_get_replicas",true);
                            in = this._invoke(out);
                            // ReplicaListHelper decodes the reply into an array of Replica values.
                            com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.Replica[] _result = com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaListHelper.read(in);
                            return _result;
                        } catch (org.omg.CORBA.portable.ApplicationException e) {
                            String _exception_id = e.getId();
                            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
                        }
                    } catch (org.omg.CORBA.portable.RemarshalException e) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                } else {
                    // Locally the attribute is read through replicas(), while the remote path
                    // sends _get_replicas.
                    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("replicas", _opsClass);
                    if (_so == null) {
                        continue;
                    }
                    com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations _self = (com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations) _so.servant;
                    try {
                        return _self.replicas();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }

            }
    }// replicas

    /** operations interface expected of a colocated servant
     */
    public static final Class _opsClass = com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations.class;

}
