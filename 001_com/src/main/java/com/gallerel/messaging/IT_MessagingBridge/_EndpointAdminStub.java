/*
 * A client-side proxy for the EndpointAdmin CORBA interface. It exposes two read-only attributes,
 * endpoint create and lookup calls by bridge name, and listings of every sink or source bridge
 * name. Each method first asks _is_local which path to take. On the remote path it writes the
 * arguments with the Helper classes, sends the request, reads the reply, and turns declared user
 * exceptions back into typed Java exceptions. On the local path it fetches the colocated servant
 * through _servant_preinvoke with _opsClass and calls it directly. Both paths retry by calling the
 * same method again when the ORB asks for it.
 */
package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Extending ObjectImpl supplies _request, _invoke, _is_local and the servant hooks, all of which
 * forward to the ORB delegate, so an instance needs a delegate set before any method is called.
 */
public class _EndpointAdminStub extends org.omg.CORBA.portable.ObjectImpl
  implements com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin {
  /**
   * Resolved once, when the class is initialised, by loading the operations interface by name and
   * caching it in endpointAdminOperationsClass. It is passed to every _servant_preinvoke call so
   * the ORB can check that a colocated servant implements these operations.
   */
  public static final Class _opsClass =
    _EndpointAdminStub.endpointAdminOperationsClass == null
      ? (_EndpointAdminStub.endpointAdminOperationsClass =
          loadClass("com.gallerel.messaging.IT_MessagingBridge.EndpointAdminOperations"))
      : _EndpointAdminStub.endpointAdminOperationsClass;

  /**
   * Repository IDs returned by _ids. The ORB compares against these, for example when deciding
   * whether a reference can be narrowed to this interface.
   */
  public static final java.lang.String _interfaces[ ] =
    { "IDL:iona.com/IT_MessagingBridge/EndpointAdmin:1.0" };







  /**
   * Reads the name attribute using the operation string "_get_name", the CORBA naming rule for
   * attribute getters.
   */
  public java.lang.String name () {
    org.omg.CORBA.portable.InputStream $in = null;

    if (!this._is_local()) {
      org.omg.CORBA.portable.OutputStream $out = null;

      try {
        // Passing true marks the request as expecting a response, so _invoke waits for the reply.
        $out = _request("_get_name", true);

        // _invoke throws ApplicationException when the server raised a user exception, and
        // RemarshalException when the ORB wants the request sent again.
        $in = _invoke($out);

        return EndpointAdminNameHelper.read($in);
      }
      catch (org.omg.CORBA.portable.RemarshalException remarshal) {
        // Retries through recursion, and each attempt builds a fresh request. Nothing here caps
        // how many times this can happen.
        return name();
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex) {
        // The attribute declares no user exceptions, so any one that arrives is reported as the
        // UNKNOWN system exception carrying its repository id.
        String _id = $ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
      }
      finally {
        // Runs on every exit, so the reply stream is handed back to the ORB. $in is still null if
        // the failure happened before a reply was read.
        _releaseReply($in);
      }
    }
    else {
      // Uses the Java method name "name", not the wire operation "_get_name".
      org.omg.CORBA.portable.ServantObject $so =
        _servant_preinvoke("name", _opsClass);

      // A null result means the ORB declined a direct call. Calling again re-checks _is_local and
      // may end up on the remote path.
      if ($so == null) {
        return name();
      }
      try {
        // The cast depends on the ORB having accepted the servant against _opsClass in
        // _servant_preinvoke.
        EndpointAdminOperations $self = (EndpointAdminOperations) $so.servant;

        return $self.name();
      }
      finally {
        // Must pair with every successful _servant_preinvoke, even when the servant throws.
        _servant_postinvoke($so);
      }

    }
  }




  /**
   * Reads the supported_types attribute as a sequence of short endpoint type codes.
   */
  public short[ ] supported_types () {
    org.omg.CORBA.portable.InputStream $in = null;

    if (!this._is_local()) {
      org.omg.CORBA.portable.OutputStream $out = null;

      try {
        $out = _request("_get_supported_types", true);

        $in = _invoke($out);

        return EndpointTypeSeqHelper.read($in);
      }
      catch (org.omg.CORBA.portable.RemarshalException remarshal) {
        return supported_types();
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex) {
        String _id = $ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
      }
      finally {
        _releaseReply($in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject $so =
        _servant_preinvoke("supported_types", _opsClass);

      if ($so == null) {
        return supported_types();
      }
      try {
        EndpointAdminOperations $self = (EndpointAdminOperations) $so.servant;

        return $self.supported_types();
      }
      finally {
        _servant_postinvoke($so);
      }

    }
  }




  /**
   * Arguments are written in the order bridge_name, type, name, and the server reads them in that
   * same order, so reordering these writes corrupts the request.
   */
  public com.gallerel.messaging.IT_MessagingBridge.SinkEndpoint create_sink_endpoint (java.lang.String bridge_name, short type, java.lang.String name)
    throws com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint,com.gallerel.messaging.IT_MessagingBridge.BridgeNameAlreadyExists {
    org.omg.CORBA.portable.InputStream $in = null;

    if (!this._is_local()) {
      org.omg.CORBA.portable.OutputStream $out = null;

      try {
        $out = _request("create_sink_endpoint", true);

        BridgeNameHelper.write($out, bridge_name);

        EndpointTypeHelper.write($out, type);

        EndpointNameHelper.write($out, name);

        $in = _invoke($out);

        com.gallerel.messaging.IT_MessagingBridge.SinkEndpoint $result =
          com.gallerel.messaging.IT_MessagingBridge.SinkEndpointHelper.read($in);

        return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException remarshal) {
        // Retries with the same three arguments.
        return create_sink_endpoint(bridge_name, type, name);
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex) {
        String _id = $ex.getId();

        // The reply's exception id is matched against each declared exception's id. A match is
        // read from the exception's own stream and thrown as the typed checked exception; anything
        // else becomes UNKNOWN.
        if (_id.equals(InvalidEndpointHelper.id()))
        {
          throw InvalidEndpointHelper.read($ex.getInputStream());
        }
        else if (_id.equals(BridgeNameAlreadyExistsHelper.id()))
        {
          throw BridgeNameAlreadyExistsHelper.read($ex.getInputStream());
        }
        else
        {
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }

      }
      finally {
        _releaseReply($in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject $so =
        _servant_preinvoke("create_sink_endpoint", _opsClass);

      if ($so == null) {
        return create_sink_endpoint(bridge_name, type, name);
      }
      try {
        EndpointAdminOperations $self = (EndpointAdminOperations) $so.servant;

        // On this path the servant's exceptions reach the caller directly, with no marshalling in
        // between.
        return $self.create_sink_endpoint(bridge_name, type, name);
      }
      finally {
        _servant_postinvoke($so);
      }

    }
  }




  /**
   * Same flow as create_sink_endpoint, but the result is read as a SourceEndpoint.
   */
  public com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint create_source_endpoint (java.lang.String bridge_name, short type, java.lang.String name)
    throws com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint,com.gallerel.messaging.IT_MessagingBridge.BridgeNameAlreadyExists {
    org.omg.CORBA.portable.InputStream $in = null;

    if (!this._is_local()) {
      org.omg.CORBA.portable.OutputStream $out = null;

      try {
        $out = _request("create_source_endpoint", true);

        BridgeNameHelper.write($out, bridge_name);

        EndpointTypeHelper.write($out, type);

        EndpointNameHelper.write($out, name);

        $in = _invoke($out);

        com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint $result =
          com.gallerel.messaging.IT_MessagingBridge.SourceEndpointHelper.read($in);

        return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException remarshal) {
        return create_source_endpoint(bridge_name, type, name);
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex) {
        String _id = $ex.getId();

        if (_id.equals(InvalidEndpointHelper.id()))
        {
          throw InvalidEndpointHelper.read($ex.getInputStream());
        }
        else if (_id.equals(BridgeNameAlreadyExistsHelper.id()))
        {
          throw BridgeNameAlreadyExistsHelper.read($ex.getInputStream());
        }
        else
        {
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }

      }
      finally {
        _releaseReply($in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject $so =
        _servant_preinvoke("create_source_endpoint", _opsClass);

      if ($so == null) {
        return create_source_endpoint(bridge_name, type, name);
      }
      try {
        EndpointAdminOperations $self = (EndpointAdminOperations) $so.servant;

        return $self.create_source_endpoint(bridge_name, type, name);
      }
      finally {
        _servant_postinvoke($so);
      }

    }
  }




  /**
   * Looks up the sink endpoint for one bridge name. BridgeNameNotFound is the only user exception
   * mapped back to a typed exception.
   */
  public com.gallerel.messaging.IT_MessagingBridge.SinkEndpoint get_sink_endpoint (java.lang.String bridge_name)
    throws com.gallerel.messaging.IT_MessagingBridge.BridgeNameNotFound {
    org.omg.CORBA.portable.InputStream $in = null;

    if (!this._is_local()) {
      org.omg.CORBA.portable.OutputStream $out = null;

      try {
        $out = _request("get_sink_endpoint", true);

        BridgeNameHelper.write($out, bridge_name);

        $in = _invoke($out);

        com.gallerel.messaging.IT_MessagingBridge.SinkEndpoint $result =
          com.gallerel.messaging.IT_MessagingBridge.SinkEndpointHelper.read($in);

        return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException remarshal) {
        return get_sink_endpoint(bridge_name);
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex) {
        String _id = $ex.getId();

        // An id of BridgeNameNotFound is rethrown as that checked exception; any other id falls
        // through to UNKNOWN.
        if (_id.equals(BridgeNameNotFoundHelper.id()))
        {
          throw BridgeNameNotFoundHelper.read($ex.getInputStream());
        }
        else
        {
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }

      }
      finally {
        _releaseReply($in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject $so =
        _servant_preinvoke("get_sink_endpoint", _opsClass);

      if ($so == null) {
        return get_sink_endpoint(bridge_name);
      }
      try {
        EndpointAdminOperations $self = (EndpointAdminOperations) $so.servant;

        return $self.get_sink_endpoint(bridge_name);
      }
      finally {
        _servant_postinvoke($so);
      }

    }
  }




  /**
   * Mirrors get_sink_endpoint for the source side, reading a SourceEndpoint.
   */
  public com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint get_source_endpoint (java.lang.String bridge_name)
    throws com.gallerel.messaging.IT_MessagingBridge.BridgeNameNotFound {
    org.omg.CORBA.portable.InputStream $in = null;

    if (!this._is_local()) {
      org.omg.CORBA.portable.OutputStream $out = null;

      try {
        $out = _request("get_source_endpoint", true);

        BridgeNameHelper.write($out, bridge_name);

        $in = _invoke($out);

        com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint $result =
          com.gallerel.messaging.IT_MessagingBridge.SourceEndpointHelper.read($in);

        return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException remarshal) {
        return get_source_endpoint(bridge_name);
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex) {
        String _id = $ex.getId();

        if (_id.equals(BridgeNameNotFoundHelper.id()))
        {
          throw BridgeNameNotFoundHelper.read($ex.getInputStream());
        }
        else
        {
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }

      }
      finally {
        _releaseReply($in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject $so =
        _servant_preinvoke("get_source_endpoint", _opsClass);

      if ($so == null) {
        return get_source_endpoint(bridge_name);
      }
      try {
        EndpointAdminOperations $self = (EndpointAdminOperations) $so.servant;

        return $self.get_source_endpoint(bridge_name);
      }
      finally {
        _servant_postinvoke($so);
      }

    }
  }




  /**
   * Returns the bridge names that have sink endpoints, read as a string sequence through
   * BridgeNameSeqHelper. It declares no user exceptions, so any one arrives as UNKNOWN.
   */
  public java.lang.String[ ] get_all_sink_endpoints () {
    org.omg.CORBA.portable.InputStream $in = null;

    if (!this._is_local()) {
      org.omg.CORBA.portable.OutputStream $out = null;

      try {
        $out = _request("get_all_sink_endpoints", true);

        $in = _invoke($out);

        return BridgeNameSeqHelper.read($in);
      }
      catch (org.omg.CORBA.portable.RemarshalException remarshal) {
        return get_all_sink_endpoints();
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex) {
        String _id = $ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
      }
      finally {
        _releaseReply($in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject $so =
        _servant_preinvoke("get_all_sink_endpoints", _opsClass);

      if ($so == null) {
        return get_all_sink_endpoints();
      }
      try {
        EndpointAdminOperations $self = (EndpointAdminOperations) $so.servant;

        return $self.get_all_sink_endpoints();
      }
      finally {
        _servant_postinvoke($so);
      }

    }
  }




  /**
   * Source-side counterpart of get_all_sink_endpoints, using the same sequence helper.
   */
  public java.lang.String[ ] get_all_source_endpoints () {
    org.omg.CORBA.portable.InputStream $in = null;

    if (!this._is_local()) {
      org.omg.CORBA.portable.OutputStream $out = null;

      try {
        $out = _request("get_all_source_endpoints", true);

        $in = _invoke($out);

        return BridgeNameSeqHelper.read($in);
      }
      catch (org.omg.CORBA.portable.RemarshalException remarshal) {
        return get_all_source_endpoints();
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex) {
        String _id = $ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
      }
      finally {
        _releaseReply($in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject $so =
        _servant_preinvoke("get_all_source_endpoints", _opsClass);

      if ($so == null) {
        return get_all_source_endpoints();
      }
      try {
        EndpointAdminOperations $self = (EndpointAdminOperations) $so.servant;

        return $self.get_all_source_endpoints();
      }
      finally {
        _servant_postinvoke($so);
      }

    }
  }




  /**
   * Returns the shared _interfaces array itself rather than a copy.
   */
  public String[ ] _ids () {
    return _interfaces;
  }

   /**
    * Cache for the loaded operations class. It has no initializer, so it is still null when the
    * _opsClass initializer reads it, and that initializer fills it.
    */
   static Class endpointAdminOperationsClass;

  /**
   * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so the call can sit in a
   * static field initializer. If loading fails, this class fails to initialise.
   */
  static Class loadClass (String p)
   {
     try {
        return Class.forName (p);
      }
      catch (ClassNotFoundException e) {
       throw new NoClassDefFoundError (e.getMessage ());
      }
   }

}
