/*
 * Client proxy for RecoveryCoordinatorFactory. recreate does one of two things: it sends the otid
 * in a remote request and reads back a RecoveryCoordinator reference, or, when the target servant
 * is in the same process, it calls that servant directly between a preinvoke and postinvoke pair.
 */
package com.gallerel.corba.IT_CosTransactions;

public class _RecoveryCoordinatorFactoryStub extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactory
{
   static Class recoveryCoordinatorFactoryOperationsClass;

   /**
    * Resolved at class load; it tells _servant_preinvoke which operations type the local servant
    * must implement.
    */
   public static final Class _opsClass = recoveryCoordinatorFactoryOperationsClass == null ? (recoveryCoordinatorFactoryOperationsClass = classForName("com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactoryOperations")) : recoveryCoordinatorFactoryOperationsClass;

   public static final String[] _interfaces = {
       "IDL:iona.com/IT_CosTransactions/RecoveryCoordinatorFactory:1.0"};

   public String[] _ids() {
      return _interfaces;
   }

   public org.omg.CosTransactions.RecoveryCoordinator recreate(org.omg.CosTransactions.otid_t otid) {
      org.omg.CORBA.portable.ServantObject _so;
      // The loop starts again after a RemarshalException or a null ServantObject, and checks
      // locality again each time.
      for (;;) {
         if (!_is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
               // true asks for a reply, which carries the returned reference.
               org.omg.CORBA.portable.OutputStream _output = _request("recreate", true);
               org.omg.CosTransactions.otid_tHelper.write(_output, otid);
               _is = _invoke(_output);
               return org.omg.CosTransactions.RecoveryCoordinatorHelper.read(_is);
            } catch(org.omg.CORBA.portable.RemarshalException _rm) {
               continue;
            } catch(org.omg.CORBA.portable.ApplicationException _ax) {
               // recreate declares no user exceptions, so any that arrives is reported as UNKNOWN
               // with its repository id.
               String _id = _ax.getId();
               throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            } finally {
               // Runs on every exit from the remote path, including when _is is still null.
               _releaseReply(_is);
            }
         }
         // local call: retry until the servant can be obtained
         _so = _servant_preinvoke("recreate", _opsClass);
         if (_so != null) {
            break;
         }
      }
      com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactoryOperations _localServant = (com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactoryOperations)_so.servant;
      try {
         return _localServant.recreate(otid);
      } finally {
         // Pairs every successful preinvoke with a postinvoke, even when the servant call throws.
         _servant_postinvoke(_so);
      }
   }

   static Class classForName(String name) {
       try {
           return Class.forName(name);
       } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
       }
   }
}
