/*
 * Client-side CORBA stub for a sink endpoint that forwards each call to a remote or collocated
 * servant and adds a `send_events` operation for batches of structured notification events. Each
 * method loops. When the reference is not local, it marshals a request named after the operation,
 * invokes it, unmarshals the reply with a helper, and retries on `RemarshalException`. Declared
 * user exceptions are read back and rethrown, and any other user exception becomes `UNKNOWN`. When
 * the reference is local, it gets the servant through `_servant_preinvoke`, checked against
 * `_opsClass`, calls it directly, and releases it with `_servant_postinvoke`.
 */
package com.gallerel.messaging.IT_NotifyBridge;

import com.gallerel.messaging.IT_MessagingBridge.BridgeNameHelper;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAdminHelper;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAlreadyConnectedHelper;
import com.gallerel.messaging.IT_MessagingBridge.EndpointHelper;
import com.gallerel.messaging.IT_MessagingBridge.EndpointNameHelper;
import com.gallerel.messaging.IT_MessagingBridge.EndpointTypeHelper;
import com.gallerel.messaging.IT_MessagingBridge.InvalidEndpointHelper;

import org.omg.CosNotification.EventBatchHelper;

/**
 * Inherits `_request`, `_invoke`, `_releaseReply`, `_is_local` and the servant pre/post-invoke
 * calls from `ObjectImpl`, which hands them to the ORB delegate set on this reference.
 */
public class _SinkEndpointStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements SinkEndpoint,
               com.gallerel.messaging.IT_MessagingBridge.SinkEndpoint
{

    public java.lang.String bridge_name ()

    {
      // The loop exists only so the retry paths can `continue`; every successful path leaves by
      // returning or throwing.
      while (true) {
        // `_is_local` is true when the servant lives in the same ORB, so no marshalling is done
        // and the servant is called directly below.
        if (!_is_local()) {
          // Declared outside the try so the finally block can release whatever reply stream was
          // obtained.
          org.omg.CORBA.portable.InputStream _is = null;
          try
          {
            org.omg.CORBA.portable.OutputStream _os = null;
            // Attribute reads travel as operations named `_get_` plus the attribute name; `true`
            // asks for a reply.
            _os = _request("_get_bridge_name", true);
            _is = _invoke(_os);
            return BridgeNameHelper.read(_is);
          }
          catch(org.omg.CORBA.portable.RemarshalException _exception)
          {
            // The ORB asks for the request to be sent again, so the loop rebuilds it from scratch.
            continue;
          }
          catch(org.omg.CORBA.portable.ApplicationException _exception)
          {
            // Attribute getters declare no user exceptions, so any one that arrives is turned into
            // the `UNKNOWN` system exception, keeping its repository id in the message.
            String _id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally
          {
            // Runs on every exit, including the return above and the `continue` on remarshal.
            _releaseReply(_is);
          }
        }
        // A null result means the servant can no longer be reached locally, so the loop starts
        // over and checks `_is_local` again.
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("bridge_name" ,_opsClass);
        if (_so == null) {
          continue;
        }
        // The cast holds because `_opsClass`, the operations interface, was the expected type
        // passed to `_servant_preinvoke`.
        SinkEndpointOperations _localServant = (SinkEndpointOperations)_so.servant;
        try {
          return _localServant.bridge_name();
        }
        finally
        {
          // Must pair with the successful `_servant_preinvoke` above, even when the servant
          // throws.
          _servant_postinvoke(_so);
        }
      }
    }

    public short type ()

    {
      while (true) {
        if (!_is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          try
          {
            org.omg.CORBA.portable.OutputStream _os = null;
            _os = _request("_get_type", true);
            _is = _invoke(_os);
            // The endpoint type comes back as an IDL short through its typedef helper.
            return EndpointTypeHelper.read(_is);
          }
          catch(org.omg.CORBA.portable.RemarshalException _exception)
          {
            continue;
          }
          catch(org.omg.CORBA.portable.ApplicationException _exception)
          {
            String _id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally
          {
            _releaseReply(_is);
          }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("type" ,_opsClass);
        if (_so == null) {
          continue;
        }
        SinkEndpointOperations _localServant = (SinkEndpointOperations)_so.servant;
        try {
          return _localServant.type();
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }

    public java.lang.String name ()

    {
      while (true) {
        if (!_is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          try
          {
            org.omg.CORBA.portable.OutputStream _os = null;
            _os = _request("_get_name", true);
            _is = _invoke(_os);
            return EndpointNameHelper.read(_is);
          }
          catch(org.omg.CORBA.portable.RemarshalException _exception)
          {
            continue;
          }
          catch(org.omg.CORBA.portable.ApplicationException _exception)
          {
            String _id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally
          {
            _releaseReply(_is);
          }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("name" ,_opsClass);
        if (_so == null) {
          continue;
        }
        SinkEndpointOperations _localServant = (SinkEndpointOperations)_so.servant;
        try {
          return _localServant.name();
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }

    public com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin admin ()

    {
      while (true) {
        if (!_is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          try
          {
            org.omg.CORBA.portable.OutputStream _os = null;
            _os = _request("_get_admin", true);
            _is = _invoke(_os);
            // The reply carries an object reference, which `EndpointAdminHelper` turns into a
            // typed `EndpointAdmin`.
            return EndpointAdminHelper.read(_is);
          }
          catch(org.omg.CORBA.portable.RemarshalException _exception)
          {
            continue;
          }
          catch(org.omg.CORBA.portable.ApplicationException _exception)
          {
            String _id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally
          {
            _releaseReply(_is);
          }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("admin" ,_opsClass);
        if (_so == null) {
          continue;
        }
        SinkEndpointOperations _localServant = (SinkEndpointOperations)_so.servant;
        try {
          return _localServant.admin();
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }

    public com.gallerel.messaging.IT_MessagingBridge.Endpoint peer ()

    {
      while (true) {
        if (!_is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          try
          {
            org.omg.CORBA.portable.OutputStream _os = null;
            _os = _request("_get_peer", true);
            _is = _invoke(_os);
            // Reads the peer as a generic `Endpoint` reference, not a sink-specific one.
            return EndpointHelper.read(_is);
          }
          catch(org.omg.CORBA.portable.RemarshalException _exception)
          {
            continue;
          }
          catch(org.omg.CORBA.portable.ApplicationException _exception)
          {
            String _id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally
          {
            _releaseReply(_is);
          }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("peer" ,_opsClass);
        if (_so == null) {
          continue;
        }
        SinkEndpointOperations _localServant = (SinkEndpointOperations)_so.servant;
        try {
          return _localServant.peer();
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }

    public boolean connected ()

    {
      while (true) {
        if (!_is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          try
          {
            org.omg.CORBA.portable.OutputStream _os = null;
            _os = _request("_get_connected", true);
            _is = _invoke(_os);
            // A plain boolean needs no helper and is read straight from the reply stream.
            return _is.read_boolean();
          }
          catch(org.omg.CORBA.portable.RemarshalException _exception)
          {
            continue;
          }
          catch(org.omg.CORBA.portable.ApplicationException _exception)
          {
            String _id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally
          {
            _releaseReply(_is);
          }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("connected" ,_opsClass);
        if (_so == null) {
          continue;
        }
        SinkEndpointOperations _localServant = (SinkEndpointOperations)_so.servant;
        try {
          return _localServant.connected();
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }

    public void connect (com.gallerel.messaging.IT_MessagingBridge.Endpoint peer)
        throws com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint, com.gallerel.messaging.IT_MessagingBridge.EndpointAlreadyConnected
    {
      while (true) {
        if (!_is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          try
          {
            org.omg.CORBA.portable.OutputStream _os = null;
            _os = _request("connect", true);
            // The argument must be written after `_request` and before `_invoke`, in the order the
            // servant side reads it.
            EndpointHelper.write(_os, peer);
            _is = _invoke(_os);
            return;
          }
          catch(org.omg.CORBA.portable.RemarshalException _exception)
          {
            continue;
          }
          catch(org.omg.CORBA.portable.ApplicationException _exception)
          {
            String _id = _exception.getId();
            // The repository id is compared against each declared exception in turn; on a match,
            // the typed exception is rebuilt from the exception's stream and thrown.
            if (_id.equals(InvalidEndpointHelper.id()))
              throw InvalidEndpointHelper.read(_exception.getInputStream());
            if (_id.equals(EndpointAlreadyConnectedHelper.id()))
              throw EndpointAlreadyConnectedHelper.read(_exception.getInputStream());
            // Only the two declared exceptions are passed through; any other id becomes `UNKNOWN`.
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
          finally
          {
            _releaseReply(_is);
          }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("connect" ,_opsClass);
        if (_so == null) {
          continue;
        }
        SinkEndpointOperations _localServant = (SinkEndpointOperations)_so.servant;
        try {
          // In the local path, `peer` reaches the servant without marshalling, and any exception
          // it throws propagates straight to the caller.
          _localServant.connect(peer);
          return;
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }

    public void destroy ()
    {
      while (true) {
        if (!_is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          try
          {
            org.omg.CORBA.portable.OutputStream _os = null;
            // Takes no arguments and returns nothing, yet the request still expects a reply, so
            // failures reach the caller.
            _os = _request("destroy", true);
            _is = _invoke(_os);
            return;
          }
          catch(org.omg.CORBA.portable.RemarshalException _exception)
          {
            continue;
          }
          catch(org.omg.CORBA.portable.ApplicationException _exception)
          {
            String _id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
          finally
          {
            _releaseReply(_is);
          }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy" ,_opsClass);
        if (_so == null) {
          continue;
        }
        SinkEndpointOperations _localServant = (SinkEndpointOperations)_so.servant;
        try {
          _localServant.destroy();
          return;
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }

    public void send_events (org.omg.CosNotification.StructuredEvent[] batch)
        throws MappingFailure, EndpointNotConnected
    {
      while (true) {
        if (!_is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          try
          {
            org.omg.CORBA.portable.OutputStream _os = null;
            _os = _request("send_events", true);
            // The array is written as the IDL event batch sequence defined by the notification
            // service.
            EventBatchHelper.write(_os, batch);
            _is = _invoke(_os);
            return;
          }
          catch(org.omg.CORBA.portable.RemarshalException _exception)
          {
            continue;
          }
          catch(org.omg.CORBA.portable.ApplicationException _exception)
          {
            String _id = _exception.getId();
            // `MappingFailureHelper` and `EndpointNotConnectedHelper` are unqualified, so they
            // resolve in this stub's own package.
            if (_id.equals(MappingFailureHelper.id()))
              throw MappingFailureHelper.read(_exception.getInputStream());
            if (_id.equals(EndpointNotConnectedHelper.id()))
              throw EndpointNotConnectedHelper.read(_exception.getInputStream());
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
          finally
          {
            _releaseReply(_is);
          }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("send_events" ,_opsClass);
        if (_so == null) {
          continue;
        }
        SinkEndpointOperations _localServant = (SinkEndpointOperations)_so.servant;
        try {
          // Locally the servant receives the caller's own array object rather than an unmarshalled
          // copy.
          _localServant.send_events(batch);
          return;
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }

    /**
     * Package-visible cache for the loaded operations class; it is null until `_opsClass` is
     * initialised.
     */
    static Class sinkEndpointOperationsClass;
    /**
     * Evaluated once at class initialisation. Because the cache starts null, the class is always
     * loaded by name here, and a missing class surfaces as `NoClassDefFoundError`.
     */
    public static final Class _opsClass = sinkEndpointOperationsClass == null ? (sinkEndpointOperationsClass=classForName("com.gallerel.messaging.IT_NotifyBridge.SinkEndpointOperations")) : sinkEndpointOperationsClass;
    /**
     * Repository ids this stub reports, starting with the most derived interface and ending with
     * the base `Endpoint`.
     */
    public static final String[] _interfaces = {"IDL:iona.com/IT_NotifyBridge/SinkEndpoint:1.0",
                                                "IDL:iona.com/IT_MessagingBridge/SinkEndpoint:1.0",
                                                "IDL:iona.com/IT_MessagingBridge/Endpoint:1.0"};
    /**
     * Supplies the repository ids to the ORB when it checks or narrows this reference's type.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Turns the checked `ClassNotFoundException` into an `Error` so the lookup can be used in a
     * static field initialiser.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
