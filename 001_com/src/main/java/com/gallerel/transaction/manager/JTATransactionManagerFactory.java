/*
 * A JNDI object factory that ignores its arguments. It returns the object that the ORB from
 * JTAManagerPerORBState.containing_orb() registers as the initial reference "TransactionManager",
 * or null when there is no such ORB.
 */
package com.gallerel.transaction.manager;

import javax.naming.spi.ObjectFactory;
import javax.transaction.TransactionManager;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;

public class JTATransactionManagerFactory implements ObjectFactory {

   public java.lang.Object getObjectInstance(
       java.lang.Object  reference,
       javax.naming.Name name,
       javax.naming.Context context,
       java.util.Hashtable  environment
  ) throws Exception {

      TransactionManager result = null;
      ORB orb = JTAManagerPerORBState.containing_orb();
      if (orb != null) {
         try {
             org.omg.CORBA.Object obj =
                 orb.resolve_initial_references("TransactionManager");
             // Throws ClassCastException if that object does not implement TransactionManager.
             result = (TransactionManager) obj;
         }
         catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
             // An unregistered name becomes the unchecked CORBA INTERNAL.
             throw new INTERNAL(ex.toString());
         }
      }
      return result;
  }
}
