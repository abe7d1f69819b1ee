/*
 * Client-side proxy for an object with one read-only attribute, the maximum link follow policy.
 * Its getter loops until it returns or throws. Remotely, it sends _get_max_link_follow_policy and
 * decodes the reply with FollowOptionHelper. When colocated, it calls the LinkAttributesOperations
 * servant directly and retries if no servant is available.
 */
package org.omg.CosTrading;

public class _LinkAttributesStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CosTrading.LinkAttributes
{
  public static final Class _opsClass = org.omg.CosTrading.LinkAttributesOperations.class;

  public org.omg.CosTrading.FollowOption max_link_follow_policy ()
  {

    while(true)
    {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream $in = null;
      try
      {
      org.omg.CORBA.portable.OutputStream $out = _request("_get_max_link_follow_policy",true);
      $in = _invoke ($out);
      org.omg.CosTrading.FollowOption $result = org.omg.CosTrading.FollowOptionHelper.read ($in);
      return $result;
      }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
      {
        // A remarshal request rebuilds and resends the call from the top of the loop.
        continue;
      }
      catch (org.omg.CORBA.portable.ApplicationException $ex)
      {
        String _id = $ex.getId ();
        // No user exceptions are declared, so any that arrives becomes UNKNOWN, carrying its
        // repository id.
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      }
      finally
      {
      _releaseReply ($in);
      }
    }
    else
    {
      // The local operation name lacks the _get_ prefix; a null result restarts the loop and may
      // fall back to the remote path.
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("max_link_follow_policy", _opsClass);
      if ($so == null)
        continue;
      org.omg.CosTrading.LinkAttributesOperations _self = (org.omg.CosTrading.LinkAttributesOperations) $so.servant;
      try
      {
        return _self.max_link_follow_policy ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
    }

    // end of while

  }

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:omg.org/CosTrading/LinkAttributes:1.0"};

  /**
   * Returns the one repository id this proxy answers to, as the shared static array.
   */
  public String[] _ids ()
  {
    return _interfaces;
  }
} // class _LinkAttributesStub
