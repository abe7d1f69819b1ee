/*
 * Builds a collection backed by a JDBC result set as a state machine proxy implementing
 * CollectionState, starting in the shared NoRowsFetched state. The result set, persistence manager
 * and candidate class go into a CollectionUserObject, which the states read through the machine.
 * Reflection failures while building the proxy are rethrown as JDOFatalInternalException.
 */
package com.gallerel.jdo.sql.collection;

import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.sql.collection.state.NoRowsFetchedSingleton;
import com.gallerel.jdo.sql.resultset.ResultSetProxyFactory;
import com.gallerel.jdo.util.StateMachine;
import com.gallerel.jdo.util.StateMachineProxyFactory;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;

import javax.jdo.JDOFatalInternalException;
import javax.jdo.PersistenceManager;

public class CollectionProxyFactory {
  public static CollectionState getInstance(ResultSet rs, PersistenceManagerInternal pm,
                                            Class candidateClass) {
    try {
      // The CollectionState class is looked up by name on the first call and cached in
      // collectionStateClass, and later calls reuse it.
      StateMachine result = StateMachineProxyFactory.getInstance(collectionStateClass == null
                                                                 ? (collectionStateClass =
                                                                    classForName("com.gallerel.jdo.sql.collection.CollectionState"))
                                                                 : collectionStateClass,
                                                                 NoRowsFetchedSingleton.getInstance());

      // The raw result set is used only when the transaction is active and the connection URL does
      // not start with "jdbc:hsqldb:". In every other case it is first wrapped by
      // ResultSetProxyFactory.
      if (((PersistenceManager) pm).currentTransaction().isActive() == true &&
          pm.getPersistenceManagerProperties().getConnectionURL().startsWith("jdbc:hsqldb:") == false) {
        result.setMachineUserObject(new CollectionUserObject(rs,
                                                             pm,
                                                             candidateClass));
      } else {
        result.setMachineUserObject(new CollectionUserObject(ResultSetProxyFactory.
                                                             getInstance(rs),
                                                             pm,
                                                             candidateClass));
      }

      return (CollectionState) result;

    } catch (NoSuchMethodException ex) {
      throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
    } catch (InstantiationException ex) {
      throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
    } catch (IllegalAccessException ex) {
      throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
    } catch (InvocationTargetException ex) {
      throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
    }
  }


  /**
   * Null until the first getInstance call fills it.
   */
  static Class collectionStateClass;

  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      // A missing class surfaces as NoClassDefFoundError, an Error, so callers need not catch a
      // checked exception.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
