/*
 * Client-side proxy for a remote iterator over offer ids. Each of its three operations loops until
 * it completes: it marshals a request through the ORB when the target is remote, or calls a
 * colocated servant obtained from _servant_preinvoke. A RemarshalException sends the call back to
 * the top of the loop to be issued again. User exceptions in a reply are decoded into
 * UnknownMaxLeft for max_left and turned into CORBA UNKNOWN otherwise. next_n returns its flag and
 * fills the caller's holder, so that holder must not be null.
 */
package org.omg.CosTrading;

public class _OfferIdIteratorStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CosTrading.OfferIdIterator
{
  /**
   * Passed to _servant_preinvoke as the expected operations type, and the servant it returns is
   * cast to this interface.
   */
  public final static java.lang.Class _opsClass = org.omg.CosTrading.OfferIdIteratorOperations.class;

  // Type-specific CORBA::Object operations
  public final static String[] _interfaces = {
    "IDL:omg.org/CosTrading/OfferIdIterator:1.0"};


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
          // The IDL unsigned long arrives as a Java int, so a count above Integer.MAX_VALUE would
          // read as negative.
          int $result = $in.read_ulong();
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          // Only the UnknownMaxLeft repository id becomes a typed exception; any other id is
          // wrapped in UNKNOWN with the id appended to the message.
          if (_id.equals(org.omg.CosTrading.UnknownMaxLeftHelper.id())){
            throw org.omg.CosTrading.UnknownMaxLeftHelper.read($ex.getInputStream());
          }
          else {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          // retry
        } finally {
          // Runs on return, throw and retry alike, so each reply is released before the next
          // attempt; $in is still null if _invoke never returned.
          _releaseReply($in);
        }
        continue;
      }
      // Local path: a null ServantObject sends control back to the loop top, where _is_local is
      // checked again.
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("max_left", _opsClass);
      if ($so == null) {
        continue;
      }
      org.omg.CosTrading.OfferIdIteratorOperations $self = (org.omg.CosTrading.OfferIdIteratorOperations) $so.servant;
      try {
        return $self.max_left();
      } finally {
        // Paired with the preinvoke on every exit, including when the servant throws.
        _servant_postinvoke($so);
      }
    }

  } // max_left


  public boolean next_n (int how_many, org.omg.CosTrading.OfferIdSeqHolder ids)
  {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request("next_n", true);
          // how_many is the only argument; the reply carries the boolean first and then the
          // sequence, and they must be read in that order.
          $out.write_ulong(how_many);
          $in = _invoke($out);
          boolean $result = $in.read_boolean();
          // The holder is written only when the whole reply decodes.
          ids.value = org.omg.CosTrading.OfferIdSeqHelper.read($in);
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
      org.omg.CosTrading.OfferIdIteratorOperations $self = (org.omg.CosTrading.OfferIdIteratorOperations) $so.servant;
      try {
        return $self.next_n(how_many, ids);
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
          $in = _invoke($out);
          // destroy has no result, so the reply is only released by the finally block.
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
      org.omg.CosTrading.OfferIdIteratorOperations $self = (org.omg.CosTrading.OfferIdIteratorOperations) $so.servant;
      try {
        $self.destroy();
        return;
      } finally {
        _servant_postinvoke($so);
      }
    }

  } // destroy

  /**
   * Returns the shared static array itself.
   */
  public String[] _ids()
  {
    return _interfaces;
  }
} // class _OfferIdIteratorStub
