/*
 * A client-side CORBA stub for a log record iterator that can fetch records or release the
 * iterator. As in the factory stub, each call loops until it either returns or throws. Each pass
 * chooses a marshalled remote request or a direct call on a local servant, and retries after a
 * `RemarshalException` or a missing servant. The operations class loaded in the static initializer
 * is what the local path passes to `_servant_preinvoke`.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.portable.ObjectImpl;

public class _IteratorStub extends ObjectImpl 
	implements Iterator
{



    public String[] _ids() {
	    return _interfaces;
    }
	
    public static final String[] _interfaces = {
	"IDL:omg.org/DsLogAdmin/Iterator:1.0"
	};

    /**
     * The remote path has no result to decode, so it returns once the reply arrives; any user
     * exception it reports becomes `UNKNOWN`.
     */
    public void destroy () {
      while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ("destroy", true);
          $in = _invoke ($out);
          return;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("destroy", _opsClass);
        if ($so == null)
          continue;
        IteratorOperations $self = (IteratorOperations) $so.servant;
        try {
          // The return sits after the `finally`, so postinvoke runs before the method leaves the
          // local path.
          $self.destroy ();
        } finally {
          _servant_postinvoke ($so);
        }
        return;
      }
      }
  }
  /**
   * `InvalidParam` is the only user exception rebuilt from the reply.
   */
  public LogRecord[] get (int position, int how_many) throws org.omg.DsLogAdmin.InvalidParam {
      while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ("get", true);
          // Both arguments are sent as unsigned 32-bit values, so a negative Java int is read by
          // the server as a large number.
          $out.write_ulong (position);
          $out.write_ulong (how_many);
          $in = _invoke ($out);
          LogRecord $result[] = RecordListHelper.read ($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId ();
          // The id match selects `InvalidParam`, and any other id is reported as `UNKNOWN` with
          // that id appended.
          if (_id.equals (InvalidParamHelper.id ()))
            throw InvalidParamHelper.read ($ex.getInputStream ());
          else
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get", _opsClass);
        if ($so == null)
          continue;
        IteratorOperations $self = (IteratorOperations) $so.servant;
        try {
          return $self.get (position, how_many);
        } finally {
          _servant_postinvoke ($so);
        }
      }
      }
  }


//
// IDL:omg.org/DsLogAdmin/Iterator:1.0
//
    static Class iteratorOperationsClass;

static
{
	// The field is unset when this block runs, so the class is loaded through `classForName`,
	// which throws `NoClassDefFoundError` if it is missing.
	iteratorOperationsClass = (iteratorOperationsClass != null) ?
                           iteratorOperationsClass : 
                           _IteratorStub.classForName("org.omg.DsLogAdmin.IteratorOperations");
}
    /**
     * This must follow the static block, which sets the value it copies.
     */
    public static final Class _opsClass = _IteratorStub.iteratorOperationsClass;

    static Class classForName (String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
	
	

}
