/*
 * Client-side proxy that sends every operation of one transaction object to its target, either
 * over the ORB or by a direct call on a servant in the same process. Each method runs the same
 * loop: when _is_local is false it opens a request under the operation name, writes any in
 * arguments, calls _invoke and reads the result from the reply. When _is_local is true it fetches
 * the servant with _servant_preinvoke, calls the matching TransactionOperations method, and always
 * pairs that with _servant_postinvoke. A RemarshalException or a null preinvoke result restarts
 * the loop, and each pass checks _is_local again. Declared user exceptions are rebuilt by their
 * helpers from the reply, and any other user exception becomes CORBA UNKNOWN; the class holds no
 * fields besides two static constants.
 */
package com.gallerel.corba.IT_OTS_Lite;

/**
 * Implements the four standard transaction interfaces alongside Transaction, so one reference can
 * be passed wherever a Control, Coordinator, Terminator or RecoveryCoordinator is expected, and
 * every call, whichever interface declares it, goes to the same target object.
 */
public class _TransactionStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_OTS_Lite.Transaction, org.omg.CosTransactions.Control, org.omg.CosTransactions.Coordinator, org.omg.CosTransactions.Terminator, org.omg.CosTransactions.RecoveryCoordinator
{

  /**
   * Passed to _servant_preinvoke as the expected servant type on the colocated path; the servant
   * it returns is then cast to TransactionOperations, so this class and those casts must name the
   * same type.
   */
  public static final Class _opsClass = com.gallerel.corba.IT_OTS_Lite.TransactionOperations.class;

  /**
   * First of the operations that return an object reference: nothing is written after the request
   * header, and the reply body holds a single Terminator reference. Unavailable is the only user
   * exception mapped back to its own Java type.
   */
  public org.omg.CosTransactions.Terminator get_terminator()
		throws org.omg.CosTransactions.Unavailable
  {
    // Declared outside the loop so the finally block can pass whatever reply exists to
    // _releaseReply. It is still null whenever _invoke throws, because it is only assigned when
    // _invoke returns.
    org.omg.CORBA.portable.InputStream _input = null;
    // Loops only to retry. Every successful path returns, and every exception either restarts the
    // loop or leaves the method.
    while (true)
    {
      // The route is chosen again on each attempt, so a retry can move from marshalling to a
      // direct servant call or the other way.
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          // The true flag asks for a reply. The operation name string is the only thing that tells
          // the server which operation to run.
          _output = this._request("get_terminator",true);
          // Sends the request and blocks for the reply. User exceptions come back as
          // ApplicationException, a request to resend comes back as RemarshalException, and system
          // exceptions are not caught here and reach the caller unchanged.
          _input = this._invoke(_output);
          org.omg.CosTransactions.Terminator _result = org.omg.CosTransactions.TerminatorHelper.read(_input);
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          // The finally block still runs before the loop restarts, so any reply is released before
          // _request builds a fresh stream.
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          // The repository ID carried by the exception decides which helper can unmarshal it.
          // Unavailable is the only user exception this signature can throw as itself.
          if (_id.equals(org.omg.CosTransactions.UnavailableHelper.id()))
          {
            // Reads the exception body from the stream held by ApplicationException, not from
            // _input, which is null here because _invoke did not return.
            org.omg.CosTransactions.Unavailable ex = org.omg.CosTransactions.UnavailableHelper.read(_ex.getInputStream());
            throw ex;
          }
          else
          {
            // An ID the signature does not declare cannot be thrown as a checked exception, so it
            // is wrapped in the unchecked UNKNOWN with the ID appended to the message.
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        }
        finally
        {
          // Runs on success, on retry and on every exception. On the exception paths it receives
          // null.
          this._releaseReply(_input);
        }
      }
      else
      {
        // Colocated path: asks the ORB for the servant behind this reference, checked against
        // _opsClass.
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("get_terminator",_opsClass);
        // Null means the servant cannot be called directly on this pass, so the loop goes round
        // again and tests _is_local once more.
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          // No marshalling happens here, so the servant's own exceptions, Unavailable included,
          // reach the caller as they were thrown.
          return _so.get_terminator();
        }
        finally
        {
          // Must follow every successful preinvoke. Putting it in finally keeps that pairing even
          // when the servant throws.
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * Same dispatch and exception mapping as get_terminator. Only the operation name and the helper
   * that reads the returned Coordinator reference differ.
   */
  public org.omg.CosTransactions.Coordinator get_coordinator()
		throws org.omg.CosTransactions.Unavailable
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("get_coordinator",true);
          _input = this._invoke(_output);
          org.omg.CosTransactions.Coordinator _result = org.omg.CosTransactions.CoordinatorHelper.read(_input);
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          if (_id.equals(org.omg.CosTransactions.UnavailableHelper.id()))
          {
            // As in get_terminator, the exception is decoded from the ApplicationException stream,
            // because no reply stream was assigned.
            org.omg.CosTransactions.Unavailable ex = org.omg.CosTransactions.UnavailableHelper.read(_ex.getInputStream());
            throw ex;
          }
          else
          {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("get_coordinator",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.get_coordinator();
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * Declares no user exceptions, so every ApplicationException in the remote branch becomes
   * UNKNOWN. The reply carries one Status value, which StatusHelper decodes from its marshalled
   * enumeration form.
   */
  public org.omg.CosTransactions.Status get_status()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("get_status",true);
          _input = this._invoke(_output);
          org.omg.CosTransactions.Status _result = org.omg.CosTransactions.StatusHelper.read(_input);
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        // The local call skips marshalling, so the Status returned is exactly the object the
        // servant returns.
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("get_status",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.get_status();
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * Same shape as get_status, but it sends the operation name get_parent_status. The server
   * decides which status is reported; the stub only carries the value.
   */
  public org.omg.CosTransactions.Status get_parent_status()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("get_parent_status",true);
          _input = this._invoke(_output);
          org.omg.CosTransactions.Status _result = org.omg.CosTransactions.StatusHelper.read(_input);
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          // There are no declared exceptions here either, so the ID survives only in the UNKNOWN
          // message.
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("get_parent_status",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.get_parent_status();
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * Third Status query. The three status methods differ only in their name string, which is what
   * separates them on the wire, so renaming one string redirects the call without any compile-time
   * error.
   */
  public org.omg.CosTransactions.Status get_top_level_status()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("get_top_level_status",true);
          _input = this._invoke(_output);
          org.omg.CosTransactions.Status _result = org.omg.CosTransactions.StatusHelper.read(_input);
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("get_top_level_status",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.get_top_level_status();
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * First operation with an in argument. The Coordinator reference is written after _request and
   * before _invoke, and the reply holds one boolean read with read_boolean.
   */
  public boolean is_same_transaction(org.omg.CosTransactions.Coordinator tc)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("is_same_transaction",true);
          // On a retry the argument is written again into the new stream, because each pass starts
          // from a fresh _request.
          org.omg.CosTransactions.CoordinatorHelper.write(_output,tc);
          _input = this._invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("is_same_transaction",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          // The local call passes tc as it is, without marshalling it into a stream first.
          return _so.is_same_transaction(tc);
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * Same argument and reply layout as is_same_transaction. Only the operation name differs, so the
   * server alone decides what relation is tested.
   */
  public boolean is_related_transaction(org.omg.CosTransactions.Coordinator tc)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("is_related_transaction",true);
          // The argument must be written before _invoke, because _invoke sends the stream as it
          // stands.
          org.omg.CosTransactions.CoordinatorHelper.write(_output,tc);
          _input = this._invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("is_related_transaction",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.is_related_transaction(tc);
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * Sends one Coordinator reference and reads one boolean, like the other comparison queries. It
   * declares no user exceptions, so every ApplicationException becomes UNKNOWN.
   */
  public boolean is_ancestor_transaction(org.omg.CosTransactions.Coordinator tc)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("is_ancestor_transaction",true);
          org.omg.CosTransactions.CoordinatorHelper.write(_output,tc);
          _input = this._invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("is_ancestor_transaction",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.is_ancestor_transaction(tc);
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * Last of the four comparison queries. The request body is the Coordinator reference and the
   * reply body is one boolean.
   */
  public boolean is_descendant_transaction(org.omg.CosTransactions.Coordinator tc)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("is_descendant_transaction",true);
          org.omg.CosTransactions.CoordinatorHelper.write(_output,tc);
          _input = this._invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("is_descendant_transaction",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          // Any unchecked exception from the servant leaves through the finally block, so
          // postinvoke still runs before it propagates.
          return _so.is_descendant_transaction(tc);
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * Takes no arguments, so the request body after the header is empty and the reply carries a
   * single boolean.
   */
  public boolean is_top_level_transaction()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("is_top_level_transaction",true);
          _input = this._invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("is_top_level_transaction",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.is_top_level_transaction();
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * The IDL unsigned long result is read into a signed Java int, so values above 2147483647 come
   * out negative. For example, 4294967295 on the wire reads as -1; the 32 bits are unchanged, so
   * equality tests still hold, but ordering and sign checks do not.
   */
  public int hash_transaction()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("hash_transaction",true);
          _input = this._invoke(_output);
          // read_ulong returns the raw 32 bits as an int and does not widen to long.
          int _result = _input.read_ulong();
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("hash_transaction",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.hash_transaction();
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * Uses the same unsigned-to-signed read as hash_transaction. A wire value of 2147483648 arrives
   * as -2147483648.
   */
  public int hash_top_level_tran()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("hash_top_level_tran",true);
          _input = this._invoke(_output);
          int _result = _input.read_ulong();
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("hash_top_level_tran",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.hash_top_level_tran();
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * Writes a Resource reference, then reads a RecoveryCoordinator reference from the reply.
   * Inactive is the one declared user exception and is rethrown as itself.
   */
  public org.omg.CosTransactions.RecoveryCoordinator register_resource(org.omg.CosTransactions.Resource r)
		throws org.omg.CosTransactions.Inactive
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("register_resource",true);
          // ResourceHelper.write marshals the reference into the request body ahead of _invoke.
          org.omg.CosTransactions.ResourceHelper.write(_output,r);
          _input = this._invoke(_output);
          org.omg.CosTransactions.RecoveryCoordinator _result = org.omg.CosTransactions.RecoveryCoordinatorHelper.read(_input);
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          if (_id.equals(org.omg.CosTransactions.InactiveHelper.id()))
          {
            org.omg.CosTransactions.Inactive ex = org.omg.CosTransactions.InactiveHelper.read(_ex.getInputStream());
            throw ex;
          }
          else
          {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("register_resource",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          // Locally the servant's RecoveryCoordinator is returned directly, with no helper
          // involved.
          return _so.register_resource(r);
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * Void operation with two declared exceptions, tested in order: Inactive, then
   * SynchronizationUnavailable. A repository ID can match at most one branch, so the order does
   * not change the outcome.
   */
  public void register_synchronization(org.omg.CosTransactions.Synchronization sync)
		throws org.omg.CosTransactions.Inactive, org.omg.CosTransactions.SynchronizationUnavailable
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("register_synchronization",true);
          org.omg.CosTransactions.SynchronizationHelper.write(_output,sync);
          _input = this._invoke(_output);
          // Nothing is read. A normal reply only confirms that the operation finished, and _input
          // is set so the finally block releases it.
          return;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          if (_id.equals(org.omg.CosTransactions.InactiveHelper.id()))
          {
            org.omg.CosTransactions.Inactive ex = org.omg.CosTransactions.InactiveHelper.read(_ex.getInputStream());
            throw ex;
          }
          else if (_id.equals(org.omg.CosTransactions.SynchronizationUnavailableHelper.id()))
          {
            org.omg.CosTransactions.SynchronizationUnavailable ex = org.omg.CosTransactions.SynchronizationUnavailableHelper.read(_ex.getInputStream());
            throw ex;
          }
          else
          {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("register_synchronization",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          _so.register_synchronization(sync);
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
        // The local try block has no return, so break is what ends the loop after postinvoke.
        // Without it the servant method would run again on the next pass.
        break;
      }
    }
  }

  /**
   * Same structure as register_synchronization, but it marshals a SubtransactionAwareResource and
   * maps NotSubtransaction as the second declared exception.
   */
  public void register_subtran_aware(org.omg.CosTransactions.SubtransactionAwareResource r)
		throws org.omg.CosTransactions.Inactive, org.omg.CosTransactions.NotSubtransaction
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("register_subtran_aware",true);
          // The resource reference is the whole request body.
          org.omg.CosTransactions.SubtransactionAwareResourceHelper.write(_output,r);
          _input = this._invoke(_output);
          return;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          if (_id.equals(org.omg.CosTransactions.InactiveHelper.id()))
          {
            org.omg.CosTransactions.Inactive ex = org.omg.CosTransactions.InactiveHelper.read(_ex.getInputStream());
            throw ex;
          }
          else if (_id.equals(org.omg.CosTransactions.NotSubtransactionHelper.id()))
          {
            org.omg.CosTransactions.NotSubtransaction ex = org.omg.CosTransactions.NotSubtransactionHelper.read(_ex.getInputStream());
            throw ex;
          }
          else
          {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("register_subtran_aware",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          _so.register_subtran_aware(r);
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
        // Leaves the loop once the local call and postinvoke have both finished, as in the other
        // void operations.
        break;
      }
    }
  }

  /**
   * No arguments and no result. A caller sees a normal return, Inactive, UNKNOWN for any other
   * user exception, or a system exception from the ORB.
   */
  public void rollback_only()
		throws org.omg.CosTransactions.Inactive
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("rollback_only",true);
          _input = this._invoke(_output);
          return;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          if (_id.equals(org.omg.CosTransactions.InactiveHelper.id()))
          {
            org.omg.CosTransactions.Inactive ex = org.omg.CosTransactions.InactiveHelper.read(_ex.getInputStream());
            throw ex;
          }
          else
          {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("rollback_only",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          _so.rollback_only();
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
        // Needed for the same reason as in the other void operations: the local branch would
        // otherwise loop and call rollback_only again.
        break;
      }
    }
  }

  /**
   * The reply holds one IDL string, read with read_string into a Java String. The operation
   * declares no user exceptions.
   */
  public String get_transaction_name()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("get_transaction_name",true);
          _input = this._invoke(_output);
          String _result = _input.read_string();
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("get_transaction_name",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.get_transaction_name();
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * Reads a Control reference from the reply. Two declared exceptions, SubtransactionsUnavailable
   * and then Inactive, are each rebuilt by their own helper before being thrown.
   */
  public org.omg.CosTransactions.Control create_subtransaction()
		throws org.omg.CosTransactions.SubtransactionsUnavailable, org.omg.CosTransactions.Inactive
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("create_subtransaction",true);
          _input = this._invoke(_output);
          org.omg.CosTransactions.Control _result = org.omg.CosTransactions.ControlHelper.read(_input);
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          // The first ID match wins. An unmatched ID falls through to UNKNOWN below.
          if (_id.equals(org.omg.CosTransactions.SubtransactionsUnavailableHelper.id()))
          {
            org.omg.CosTransactions.SubtransactionsUnavailable ex = org.omg.CosTransactions.SubtransactionsUnavailableHelper.read(_ex.getInputStream());
            throw ex;
          }
          else if (_id.equals(org.omg.CosTransactions.InactiveHelper.id()))
          {
            org.omg.CosTransactions.Inactive ex = org.omg.CosTransactions.InactiveHelper.read(_ex.getInputStream());
            throw ex;
          }
          else
          {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("create_subtransaction",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.create_subtransaction();
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * PropagationContext is a structure, so PropagationContextHelper.read unmarshals every field
   * from the reply in order. On the local path the stub returns the servant's structure without
   * copying it.
   */
  public org.omg.CosTransactions.PropagationContext get_txcontext()
		throws org.omg.CosTransactions.Unavailable
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("get_txcontext",true);
          _input = this._invoke(_output);
          org.omg.CosTransactions.PropagationContext _result = org.omg.CosTransactions.PropagationContextHelper.read(_input);
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          if (_id.equals(org.omg.CosTransactions.UnavailableHelper.id()))
          {
            org.omg.CosTransactions.Unavailable ex = org.omg.CosTransactions.UnavailableHelper.read(_ex.getInputStream());
            throw ex;
          }
          else
          {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("get_txcontext",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.get_txcontext();
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * report_heuristics is the only argument and is written as a boolean right after the header.
   * HeuristicMixed and HeuristicHazard are mapped back to their own types, and any other user
   * exception becomes UNKNOWN.
   */
  public void commit(boolean report_heuristics)
		throws org.omg.CosTransactions.HeuristicMixed, org.omg.CosTransactions.HeuristicHazard
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("commit",true);
          // Written after _request and before _invoke, the same ordering every in argument in this
          // class follows.
          _output.write_boolean(report_heuristics);
          _input = this._invoke(_output);
          return;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          // A remarshal restarts the loop and sends commit again with the same flag.
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          if (_id.equals(org.omg.CosTransactions.HeuristicMixedHelper.id()))
          {
            org.omg.CosTransactions.HeuristicMixed ex = org.omg.CosTransactions.HeuristicMixedHelper.read(_ex.getInputStream());
            throw ex;
          }
          else if (_id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id()))
          {
            org.omg.CosTransactions.HeuristicHazard ex = org.omg.CosTransactions.HeuristicHazardHelper.read(_ex.getInputStream());
            throw ex;
          }
          else
          {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("commit",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          _so.commit(report_heuristics);
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
        // Stops a second local commit once the first has returned and postinvoke has run.
        break;
      }
    }
  }

  /**
   * Declares no user exceptions. The remote branch turns every ApplicationException into UNKNOWN,
   * and the local branch can only end normally or with an unchecked exception, since the servant
   * method declares none.
   */
  public void rollback()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("rollback",true);
          _input = this._invoke(_output);
          return;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("rollback",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          _so.rollback();
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
        // Ends the loop after the local rollback. Without it, rollback would be invoked on every
        // later pass.
        break;
      }
    }
  }

  /**
   * Sends a Resource reference and reads back a Status. NotPrepared is the only user exception
   * rebuilt as itself.
   */
  public org.omg.CosTransactions.Status replay_completion(org.omg.CosTransactions.Resource r)
		throws org.omg.CosTransactions.NotPrepared
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("replay_completion",true);
          // The resource is marshalled the same way as in register_resource.
          org.omg.CosTransactions.ResourceHelper.write(_output,r);
          _input = this._invoke(_output);
          org.omg.CosTransactions.Status _result = org.omg.CosTransactions.StatusHelper.read(_input);
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          if (_id.equals(org.omg.CosTransactions.NotPreparedHelper.id()))
          {
            org.omg.CosTransactions.NotPrepared ex = org.omg.CosTransactions.NotPreparedHelper.read(_ex.getInputStream());
            throw ex;
          }
          else
          {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("replay_completion",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.replay_completion(r);
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * The unsigned long is read into an int as in the hash operations, so values from 2147483648
   * upward come back negative; 4294967295 reads as -1.
   */
  public int get_timeout()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("get_timeout",true);
          _input = this._invoke(_output);
          int _result = _input.read_ulong();
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("get_timeout",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.get_timeout();
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  /**
   * Returns two out parameters through holders instead of a return value. Nothing is written to
   * the request, and both holders must be non-null because their value fields are assigned.
   */
  public void get_resource_info(org.omg.CosTransactions.ResourceHolder r, org.omg.CORBA.IntHolder tran_state)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("get_resource_info",true);
          _input = this._invoke(_output);
          // The reply is read in order, first the Resource reference and then the unsigned long.
          // That order must match the order in which the server writes them.
          r.value = org.omg.CosTransactions.ResourceHelper.read(_input);
          // Unsigned read into an int, so a state above 2147483647 arrives negative.
          tran_state.value = _input.read_ulong();
          return;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("get_resource_info",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          // On the local path the servant fills both holders itself, and the stub reads nothing
          // back.
          _so.get_resource_info(r,tran_state);
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
        // The results are already in the holders, so the loop can end here.
        break;
      }
    }
  }

  /**
   * Marshals one Resource reference and reads one boolean from the reply. No user exceptions are
   * declared, so every ApplicationException becomes UNKNOWN.
   */
  public boolean remove_resource(org.omg.CosTransactions.Resource r)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    while (true)
    {
      if (!(this._is_local()))
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
          _output = this._request("remove_resource",true);
          org.omg.CosTransactions.ResourceHelper.write(_output,r);
          _input = this._invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _servant_preinvoke_result = this._servant_preinvoke("remove_resource",_opsClass);
        if (_servant_preinvoke_result == null)
          continue;
        com.gallerel.corba.IT_OTS_Lite.TransactionOperations _so = (com.gallerel.corba.IT_OTS_Lite.TransactionOperations)_servant_preinvoke_result.servant;
        try
        {
          return _so.remove_resource(r);
        }
        finally
        {
          this._servant_postinvoke(_servant_preinvoke_result);
        }
      }
    }
  }

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:iona.com/IT_OTS_Lite/Transaction:1.0", 
    "IDL:omg.org/CosTransactions/Control:1.0", 
    "IDL:omg.org/CosTransactions/Coordinator:1.0", 
    "IDL:omg.org/CosTransactions/Terminator:1.0", 
    "IDL:omg.org/CosTransactions/RecoveryCoordinator:1.0"};

  /**
   * Reports the repository IDs this reference supports, in the order listed in _interfaces: the
   * Transaction ID first, then the four standard transaction interface IDs.
   */
  public String[] _ids()
  { return _interfaces; }
} // class _TransactionStub
