/*
 * Acts as the client-side proxy for a recovery coordinator, which has one operation,
 * replay_completion. It runs the same loop as the coordinator stub: marshal the Resource, invoke
 * remotely and read a Status, or call a collocated servant between preinvoke and postinvoke,
 * retrying when the ORB asks for it.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _RecoveryCoordinatorStub extends org.omg.CORBA.portable.ObjectImpl implements RecoveryCoordinator
{

  // Constructors
  public _RecoveryCoordinatorStub()
    {
    }


  public org.omg.CosTransactions.Status replay_completion(org.omg.CosTransactions.Resource r)
      throws org.omg.CosTransactions.NotPrepared{
      // Repeats only after a swallowed RemarshalException or a null servant from preinvoke; every
      // other outcome returns or throws.
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("replay_completion", true);
                      // The resource reference is written before invoke so it travels in the
                      // request body.
                      ResourceHelper.write(out, r);
                      in = _invoke(out);
                      Status result = StatusHelper.read(in);
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      // NotPrepared is the only declared user exception; any other repository id
                      // becomes UNKNOWN.
                      if (id.equals(NotPreparedHelper.id()))
                          {
                              throw NotPreparedHelper.read(e.getInputStream());
                          }
                      else
                          {
                              throw new UNKNOWN("Unexpected User Exception;" + id);
                          }
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("replay_completion", _opsClass);
              if (so != null) {
                  RecoveryCoordinatorOperations servant = (RecoveryCoordinatorOperations) so.servant;

                  try
                      {

                          return servant.replay_completion(r);

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  


  /**
   * Ensures preinvoke only returns servants that the cast to RecoveryCoordinatorOperations can
   * accept.
   */
  public static final Class _opsClass = org.omg.CosTransactions.RecoveryCoordinatorOperations.class;

  // Type strings for this class and its superclases
  public static final String[] _interfaces = {
      "IDL:omg.org/CosTransactions/RecoveryCoordinator:1.0"
  };

  /**
   * Returns the shared static array, not a copy.
   */
  public String[] _ids()
  {
    return _interfaces;
  }

} // class _RecoveryCoordinatorStub
