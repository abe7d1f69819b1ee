/*
 * Client-side proxy for an object that exposes read-only trading import limits: nine unsigned
 * counts and two follow policies, each fetched by a getter with no parameters. Every getter runs
 * the same loop. When the target is not colocated, the getter sends a _get_<name> request and
 * decodes the reply. When it is colocated, the getter calls the servant directly through
 * ImportAttributesOperations. A remarshal signal, or a servant that cannot be obtained locally,
 * restarts the loop, so a call ends only with a value or an exception. The class declares only
 * static fields.
 */
package org.omg.CosTrading;

public class _ImportAttributesStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CosTrading.ImportAttributes
{
  /**
   * Passed to _servant_preinvoke as the expected servant type; every colocated branch casts the
   * servant to this interface.
   */
  public static final Class _opsClass = org.omg.CosTrading.ImportAttributesOperations.class;

  /**
   * Reads the default search cardinality. All getters below follow this pattern; only the
   * operation name and the way the result is decoded differ.
   */
  public int def_search_card ()
  {

    // The only exits are a return or a thrown exception; each continue restarts the whole call,
    // including the locality check.
    while(true)
    {
    // Locality is checked again on every attempt, so a retry can switch between the remote path
    // and the colocated path.
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream $in = null;
      try
      {
      // The attribute getter travels as operation _get_def_search_card with no arguments; true
      // asks for a reply, which is needed because the value comes back in it.
      org.omg.CORBA.portable.OutputStream $out = _request("_get_def_search_card",true);
      $in = _invoke ($out);
      // The unsigned long is read into a signed int, so values above 2147483647 come back
      // negative; for example, 4294967295 reads as -1.
      int $result = $in.read_ulong ();
      return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
      {
        // The ORB has asked for the request to be sent again; the loop builds a new request from
        // scratch rather than reusing $out.
        continue;
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex)
      {
        // The getter declares no user exceptions, so any ApplicationException is unexpected; its
        // repository id survives only in the UNKNOWN message, as "Unexpected UserException : "
        // followed by the id.
        String _id = $ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      }
      finally
      {
      // Runs on return, retry and exception alike, so each attempt hands its reply stream back to
      // the ORB; $in is still null if _request or _invoke threw.
      _releaseReply ($in);
      }
    }
    else
    {
      // The local operation name has no _get_ prefix, unlike the name used for the remote request.
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("def_search_card", _opsClass);
      // Null means the servant cannot be used in-process for this attempt, so the loop starts over
      // and may take the remote path.
      if ($so == null)
        continue;
      org.omg.CosTrading.ImportAttributesOperations _self = (org.omg.CosTrading.ImportAttributesOperations) $so.servant;
      try
      {
        return _self.def_search_card ();
      } finally {
        // Every non-null _servant_preinvoke is paired with this call, even when the servant
        // throws.
        _servant_postinvoke ($so);
      }
    }
    }

    // end of while

  }

  /**
   * Reads the maximum search cardinality through _get_max_search_card, with the same retry loop
   * and the same signed-int decoding as def_search_card.
   */
  public int max_search_card ()
  {

    while(true)
    {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream $in = null;
      try
      {
      org.omg.CORBA.portable.OutputStream $out = _request("_get_max_search_card",true);
      $in = _invoke ($out);
      int $result = $in.read_ulong ();
      return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
      {
        continue;
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex)
      {
        String _id = $ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      }
      finally
      {
      _releaseReply ($in);
      }
    }
    else
    {
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("max_search_card", _opsClass);
      if ($so == null)
        continue;
      org.omg.CosTrading.ImportAttributesOperations _self = (org.omg.CosTrading.ImportAttributesOperations) $so.servant;
      try
      {
        return _self.max_search_card ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
    }

    // end of while

  }

  /**
   * Reads the default match cardinality through _get_def_match_card; the value is an unsigned long
   * held in an int.
   */
  public int def_match_card ()
  {

    while(true)
    {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream $in = null;
      try
      {
      org.omg.CORBA.portable.OutputStream $out = _request("_get_def_match_card",true);
      $in = _invoke ($out);
      int $result = $in.read_ulong ();
      return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
      {
        continue;
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex)
      {
        String _id = $ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      }
      finally
      {
      _releaseReply ($in);
      }
    }
    else
    {
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("def_match_card", _opsClass);
      if ($so == null)
        continue;
      org.omg.CosTrading.ImportAttributesOperations _self = (org.omg.CosTrading.ImportAttributesOperations) $so.servant;
      try
      {
        return _self.def_match_card ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
    }

    // end of while

  }

  /**
   * Reads the maximum match cardinality through _get_max_match_card, following the same remote and
   * colocated paths.
   */
  public int max_match_card ()
  {

    while(true)
    {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream $in = null;
      try
      {
      org.omg.CORBA.portable.OutputStream $out = _request("_get_max_match_card",true);
      $in = _invoke ($out);
      int $result = $in.read_ulong ();
      return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
      {
        continue;
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex)
      {
        String _id = $ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      }
      finally
      {
      _releaseReply ($in);
      }
    }
    else
    {
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("max_match_card", _opsClass);
      if ($so == null)
        continue;
      org.omg.CosTrading.ImportAttributesOperations _self = (org.omg.CosTrading.ImportAttributesOperations) $so.servant;
      try
      {
        return _self.max_match_card ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
    }

    // end of while

  }

  /**
   * Reads the default return cardinality through _get_def_return_card; large unsigned values
   * appear negative here too.
   */
  public int def_return_card ()
  {

    while(true)
    {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream $in = null;
      try
      {
      org.omg.CORBA.portable.OutputStream $out = _request("_get_def_return_card",true);
      $in = _invoke ($out);
      int $result = $in.read_ulong ();
      return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
      {
        continue;
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex)
      {
        String _id = $ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      }
      finally
      {
      _releaseReply ($in);
      }
    }
    else
    {
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("def_return_card", _opsClass);
      if ($so == null)
        continue;
      org.omg.CosTrading.ImportAttributesOperations _self = (org.omg.CosTrading.ImportAttributesOperations) $so.servant;
      try
      {
        return _self.def_return_card ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
    }

    // end of while

  }

  /**
   * Reads the maximum return cardinality through _get_max_return_card using the shared retry loop.
   */
  public int max_return_card ()
  {

    while(true)
    {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream $in = null;
      try
      {
      org.omg.CORBA.portable.OutputStream $out = _request("_get_max_return_card",true);
      $in = _invoke ($out);
      int $result = $in.read_ulong ();
      return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
      {
        continue;
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex)
      {
        String _id = $ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      }
      finally
      {
      _releaseReply ($in);
      }
    }
    else
    {
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("max_return_card", _opsClass);
      if ($so == null)
        continue;
      org.omg.CosTrading.ImportAttributesOperations _self = (org.omg.CosTrading.ImportAttributesOperations) $so.servant;
      try
      {
        return _self.max_return_card ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
    }

    // end of while

  }

  /**
   * Reads max_list through _get_max_list; the unsigned reply is decoded with read_ulong into an
   * int.
   */
  public int max_list ()
  {

    while(true)
    {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream $in = null;
      try
      {
      org.omg.CORBA.portable.OutputStream $out = _request("_get_max_list",true);
      $in = _invoke ($out);
      int $result = $in.read_ulong ();
      return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
      {
        continue;
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex)
      {
        String _id = $ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      }
      finally
      {
      _releaseReply ($in);
      }
    }
    else
    {
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("max_list", _opsClass);
      if ($so == null)
        continue;
      org.omg.CosTrading.ImportAttributesOperations _self = (org.omg.CosTrading.ImportAttributesOperations) $so.servant;
      try
      {
        return _self.max_list ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
    }

    // end of while

  }

  /**
   * Reads the default hop count through _get_def_hop_count, using the same loop as the other count
   * getters.
   */
  public int def_hop_count ()
  {

    while(true)
    {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream $in = null;
      try
      {
      org.omg.CORBA.portable.OutputStream $out = _request("_get_def_hop_count",true);
      $in = _invoke ($out);
      int $result = $in.read_ulong ();
      return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
      {
        continue;
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex)
      {
        String _id = $ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      }
      finally
      {
      _releaseReply ($in);
      }
    }
    else
    {
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("def_hop_count", _opsClass);
      if ($so == null)
        continue;
      org.omg.CosTrading.ImportAttributesOperations _self = (org.omg.CosTrading.ImportAttributesOperations) $so.servant;
      try
      {
        return _self.def_hop_count ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
    }

    // end of while

  }

  /**
   * Reads the maximum hop count through _get_max_hop_count; locally it calls max_hop_count on the
   * servant.
   */
  public int max_hop_count ()
  {

    while(true)
    {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream $in = null;
      try
      {
      org.omg.CORBA.portable.OutputStream $out = _request("_get_max_hop_count",true);
      $in = _invoke ($out);
      int $result = $in.read_ulong ();
      return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
      {
        continue;
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex)
      {
        String _id = $ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      }
      finally
      {
      _releaseReply ($in);
      }
    }
    else
    {
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("max_hop_count", _opsClass);
      if ($so == null)
        continue;
      org.omg.CosTrading.ImportAttributesOperations _self = (org.omg.CosTrading.ImportAttributesOperations) $so.servant;
      try
      {
        return _self.max_hop_count ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
    }

    // end of while

  }

  /**
   * Reads the default follow policy. Unlike the count getters, the remote reply is decoded by
   * FollowOptionHelper.read instead of read_ulong.
   */
  public org.omg.CosTrading.FollowOption def_follow_policy ()
  {

    while(true)
    {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream $in = null;
      try
      {
      org.omg.CORBA.portable.OutputStream $out = _request("_get_def_follow_policy",true);
      $in = _invoke ($out);
      org.omg.CosTrading.FollowOption $result = org.omg.CosTrading.FollowOptionHelper.read ($in);
      return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
      {
        continue;
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex)
      {
        String _id = $ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      }
      finally
      {
      _releaseReply ($in);
      }
    }
    else
    {
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("def_follow_policy", _opsClass);
      if ($so == null)
        continue;
      org.omg.CosTrading.ImportAttributesOperations _self = (org.omg.CosTrading.ImportAttributesOperations) $so.servant;
      try
      {
        return _self.def_follow_policy ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
    }

    // end of while

  }

  /**
   * Reads the maximum follow policy through _get_max_follow_policy, decoding the reply with
   * FollowOptionHelper just as def_follow_policy does.
   */
  public org.omg.CosTrading.FollowOption max_follow_policy ()
  {

    while(true)
    {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream $in = null;
      try
      {
      org.omg.CORBA.portable.OutputStream $out = _request("_get_max_follow_policy",true);
      $in = _invoke ($out);
      org.omg.CosTrading.FollowOption $result = org.omg.CosTrading.FollowOptionHelper.read ($in);
      return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
      {
        continue;
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex)
      {
        String _id = $ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      }
      finally
      {
      _releaseReply ($in);
      }
    }
    else
    {
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("max_follow_policy", _opsClass);
      if ($so == null)
        continue;
      org.omg.CosTrading.ImportAttributesOperations _self = (org.omg.CosTrading.ImportAttributesOperations) $so.servant;
      try
      {
        return _self.max_follow_policy ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
    }

    // end of while

  }

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:omg.org/CosTrading/ImportAttributes:1.0"};

  /**
   * Returns the same static array to every caller, so changing one of its elements changes it for
   * every instance of this proxy.
   */
  public String[] _ids ()
  {
    return _interfaces;
  }
} // class _ImportAttributesStub
