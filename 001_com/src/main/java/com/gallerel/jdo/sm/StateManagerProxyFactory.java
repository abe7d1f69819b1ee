/*
 * Builds a state manager for a persistence manager as a proxy from StateMachineProxyFactory, with
 * the manager wrapped in a StateManagerUserObject. The connection URL then picks its first state.
 * The StateManagerState Class is loaded on first use and cached in a static field shared by every
 * factory instance. Reflective failures while building the proxy surface as
 * JDOFatalInternalException.
 */
package com.gallerel.jdo.sm;

import com.gallerel.jdo.pm.NullPersistenceManagerPropertiesSingleton;
import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.sm.jdbc.UnconfiguredSingleton;
import com.gallerel.jdo.sm.testbed.Active;
import com.gallerel.jdo.util.StateMachine;
import com.gallerel.jdo.util.StateMachineProxyFactory;

import java.lang.reflect.InvocationTargetException;

import javax.jdo.JDOFatalInternalException;

/**
 * StateManagerProxyFactory is a MF which creates StateManager for
 * the PersistenceManager and the implementation of this manager
 * is given <code>StateManagerState</code> interface.
 */
public class StateManagerProxyFactory implements StateManagerFactory
{
  /**
   * Null until the first create call fills it through loadClass; later calls reuse it.
   */
  static Class stateManagerStateClass;

  /**
   * Creates an instance of StateManagerState. This method return
   * an instance of StateManager which is implementating <code>StateManagerState</code>
   *
   * @return An instance of StateManagerState.
   */
  public StateManagerState create(PersistenceManagerInternal persistenceManager)
  {
    try
    {
      StateManagerState machine = (StateManagerState)StateMachineProxyFactory.getInstance(
        stateManagerStateClass == null ? (stateManagerStateClass = loadClass("com.gallerel.jdo.sm.StateManagerState")) : stateManagerStateClass,
        new StateManagerUserObject(persistenceManager)
      );

      String connectionURL = persistenceManager.getPersistenceManagerProperties().getConnectionURL();

      // A URL equal to the null properties' URL starts the testbed Active state, and a URL
      // beginning with "jdbc:" starts the unconfigured JDBC state. Any other URL leaves whatever
      // state the proxy factory gave the machine.
      if(connectionURL.equals(NullPersistenceManagerPropertiesSingleton.getInstance().getConnectionURL()))
        ((StateMachine)machine).changeState(new Active());

      else if (connectionURL.startsWith("jdbc:"))
        ((StateMachine)machine).changeState(UnconfiguredSingleton.getInstance());

      return machine;
    }
    catch (NoSuchMethodException ex)
    {
      // All four reflective failures get the same message, with the cause kept in the array.
      throw new JDOFatalInternalException(
        "getInstance",
        new Exception[] {ex}
     );
    }
    catch (InstantiationException ex)
    {
      throw new JDOFatalInternalException(
        "getInstance",
        new Exception[] {ex}
     );
    }
    catch (IllegalAccessException ex)
    {
      throw new JDOFatalInternalException(
        "getInstance",
        new Exception[] {ex}
     );
    }
    catch (InvocationTargetException ex)
    {
      throw new JDOFatalInternalException(
        "getInstance",
        new Exception[] {ex}
     );
    }
  }


  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Turning the checked exception into an Error means none of create's catch blocks handle it,
      // so it reaches the caller unwrapped.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
