/*
 * Builds an Extent as a state-machine proxy. An ExtentUserObject holds the candidate class, the
 * subclass flag and the persistence manager. StateMachineProxyFactory wraps that object behind the
 * ExtentState interface, together with the InactiveSingleton state. The ExtentState class is
 * looked up by name once and cached.
 */
package com.gallerel.jdo.extent;

import com.gallerel.jdo.extent.state.InactiveSingleton;
import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.util.StateMachineProxyFactory;

import java.lang.reflect.InvocationTargetException;

import javax.jdo.JDOFatalInternalException;

public class ExtentProxyFactory {
  public ExtentProxyFactory(){
  }
  /**
   * Filled in by the first getInstance call and reused after that.
   */
  static Class extentStateClass = null;
  public static ExtentState getInstance(
      Class persistenceCapableClass,
      boolean subclasses,
      PersistenceManagerInternal persistenceManager){
    try{
      ExtentUserObject userObject = new ExtentUserObject(
          persistenceCapableClass,
          subclasses,
          persistenceManager);
      return (ExtentState) StateMachineProxyFactory.getInstance(
          extentStateClass == null ? extentStateClass = classForName("com.gallerel.jdo.extent.ExtentState") : extentStateClass,
          userObject,
          InactiveSingleton.getInstance(),
          false);
    }catch (java.lang.NoSuchMethodException ex){
      // Each reflective failure is rethrown as JDOFatalInternalException, with the cause carried
      // in its nested-exception array.
      throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
    }catch (InstantiationException ex){
      throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
    }catch (IllegalAccessException ex){
      throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
    }catch (InvocationTargetException ex){
      throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
    }
  }
  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked Error, and keeps the original
   * message.
   */
  static Class classForName(String name){
    try{
      return Class.forName(name);
    }catch (java.lang.ClassNotFoundException e){
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
