/*
 * Client-side proxy for a remote iterator over offers, built the same way as the offer-id iterator
 * proxy. max_left, next_n and destroy each loop until they finish, choosing per pass between a
 * marshalled remote request and a direct call on a colocated servant. Remarshal requests restart
 * the loop, and reply streams are released after each remote attempt. next_n hands back its flag
 * as the return value and puts the offers it read into the caller's OfferSeqHolder.
 */
package org.omg.CosTrading;

public class _OfferIteratorStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CosTrading.OfferIterator
{
  /**
   * Expected operations type for _servant_preinvoke, and the interface the local servant is cast
   * to.
   */
  public final static java.lang.Class _opsClass = org.omg.CosTrading.OfferIteratorOperations.class;

  // Type-specific CORBA::Object operations
  public final static String[] _interfaces = {
    "IDL:omg.org/CosTrading/OfferIterator:1.0"};


  public int max_left()
       throws org.omg.CosTrading.UnknownMaxLeft
  {
    // Remote calls are retried on remarshal; local servants are called directly
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request("max_left", true);
          $in = _invoke($out);
          // The reply body is a single unsigned long mapped to a Java int.
          int $result = $in.read_ulong();
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          // A reply carrying UnknownMaxLeft is rethrown as that declared exception, read from the
          // exception's own stream; every other user exception id surfaces as UNKNOWN.
          if (_id.equals(org.omg.CosTrading.UnknownMaxLeftHelper.id())){
            throw org.omg.CosTrading.UnknownMaxLeftHelper.read($ex.getInputStream());
          }
          else {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          // retry
        } finally {
          // Also runs before a retry; _releaseReply receives null when the request failed before a
          // reply existed.
          _releaseReply($in);
        }
        continue;
      }
      // If no servant is handed back, the loop runs again and the local or remote decision is made
      // afresh.
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("max_left", _opsClass);
      if ($so == null) {
        continue;
      }
      org.omg.CosTrading.OfferIteratorOperations $self = (org.omg.CosTrading.OfferIteratorOperations) $so.servant;
      try {
        return $self.max_left();
      } finally {
        // Always ends the servant call that preinvoke began, whether it returned or threw.
        _servant_postinvoke($so);
      }
    }

  } // max_left


  public boolean next_n (int how_many, org.omg.CosTrading.OfferSeqHolder offers)
  {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request("next_n", true);
          // The count is sent as an unsigned long, so a negative how_many goes out as a large
          // unsigned value.
          $out.write_ulong(how_many);
          $in = _invoke($out);
          boolean $result = $in.read_boolean();
          // The offer sequence follows the boolean in the reply; the holder is left untouched if
          // decoding fails earlier.
          offers.value = org.omg.CosTrading.OfferSeqHelper.read($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          // retry
        } finally {
          _releaseReply($in);
        }
        continue;
      }
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("next_n", _opsClass);
      if ($so == null) {
        continue;
      }
      org.omg.CosTrading.OfferIteratorOperations $self = (org.omg.CosTrading.OfferIteratorOperations) $so.servant;
      try {
        // The local servant fills offers itself, through the same holder.
        return $self.next_n(how_many, offers);
      } finally {
        _servant_postinvoke($so);
      }
    }

  } // next_n


  public void destroy()
  {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request("destroy", true);
          // There is nothing to read back; returning here still triggers the release in finally.
          $in = _invoke($out);
          return;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          // retry
        } finally {
          _releaseReply($in);
        }
        continue;
      }
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("destroy", _opsClass);
      if ($so == null) {
        continue;
      }
      org.omg.CosTrading.OfferIteratorOperations $self = (org.omg.CosTrading.OfferIteratorOperations) $so.servant;
      try {
        $self.destroy();
        return;
      } finally {
        _servant_postinvoke($so);
      }
    }

  } // destroy

  /**
   * Lists the one repository id this proxy reports.
   */
  public String[] _ids()
  {
    return _interfaces;
  }
} // class _OfferIteratorStub
