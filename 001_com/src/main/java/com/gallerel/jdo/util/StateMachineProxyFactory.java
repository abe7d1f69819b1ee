package com.gallerel.jdo.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
* Factory class for state machine dynamic proxy reflection class instances.
* <p>
* The returned proxy implements both {@link StateMachine} and the supplied
* state interface; calls to the state interface are forwarded to the
* machine's current state.
* </p>
* @see StateMachine
* @see BaseState
*/
public class StateMachineProxyFactory
{
  /**
   * Returns an instance of a dynamic proxy class that will operate
   * for a run time state machine that implements the supplied state interface.
   * The state machine will not have a state set for it, and must be set 
   * before doing any method calls on state related methods in either
   * {@link State} or {@link StateMachine} interfaces.
   * @param st interface for which the proxy is constructed
   * @return the dynamic proxy instance to operate a state the machine
   * @exception IllegalAccessException if the proxy class or constructor cannot be accessed at run time
   * @exception NoSuchMethodException a proxy constructor cannot be found for the specified state
   * @exception InstantiationException the construction of the proxy class fails
   * @exception InvocationTargetException the construction of the proxy class fails
   */
  public static StateMachine getInstance (Class st)
    throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
  {
    // This form does not enter the error state on exceptions. That differs from the one-argument
    // StateInvocationHandler constructor, which defaults to true.
    return getInstance(st, false);
  }

  /**
   * Returns an instance of a dynamic proxy class that will operate
   * for a run time state machine that implements the supplied state interface.
   * The state machine will not have a state set for it, and must be set 
   * before doing any method calls on state related methods in either
   * {@link State} or {@link StateMachine} interfaces.
   * @param st interface for which the proxy is constructed
   * @param transitionToErrorOnException true to enter the error state when a state method throws
   * @return the dynamic proxy instance to operate a state the machine
   * @exception IllegalAccessException if the proxy class or constructor cannot be accessed at run time
   * @exception NoSuchMethodException a proxy constructor cannot be found for the specified state
   * @exception InstantiationException the construction of the proxy class fails
   * @exception InvocationTargetException the construction of the proxy class fails
   */
  public static StateMachine getInstance (Class st, boolean transitionToErrorOnException)
    throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
  {
    // The proxy implements StateMachine first and st second, and st's class loader must be able to
    // see StateMachine. Both looked-up classes are cached lazily.
    Class proxyClass = Proxy.getProxyClass(st.getClassLoader(), new Class[] { stateMachineClass==null ? (stateMachineClass = loadClass("com.gallerel.jdo.util.StateMachine")) : stateMachineClass, st });
    // Every dynamic proxy class has a public constructor taking a single InvocationHandler.
    Constructor constructor = proxyClass.getConstructor(new Class[] { invocationHandlerClass==null ? (invocationHandlerClass = loadClass("java.lang.reflect.InvocationHandler")) : invocationHandlerClass } );
    // Each machine gets its own handler, so the current state and the user object belong to this
    // proxy alone.
    return (StateMachine)constructor.newInstance(new Object[] { new StateInvocationHandler(st, transitionToErrorOnException) });
  }

  /**
   * Returns an instance of a dynamic proxy class that will operate
   * for a run time state machine that implements the supplied state interface.
   * The machine will use the supplied class for the first state.
   * @param st interface for which the proxy is constructed (cannot be null)
   * @param initial class for first state (cannot be null)
   * @return the dynamic proxy instance to operate a state the machine
   * @exception IllegalAccessException if the proxy class or constructor cannot be accessed at run time
   * @exception NoSuchMethodException a proxy constructor cannot be found for the specified state
   * @exception InstantiationException the construction of the proxy class fails
   * @exception InvocationTargetException the construction of the proxy class fails
   */
  public static StateMachine getInstance (Class st, Class initial)
    throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
  {
    // initial needs an accessible no-argument constructor. A class that does not implement State
    // fails the cast only after an instance has been created.
    return getInstance(st, (State)initial.newInstance());
  }


  /**
   * Returns an instance of a dynamic proxy class that will operate
   * for a run time state machine that implements the supplied state interface.
   * @param st interface for which the proxy is constructed (cannot be null).
   * @param initial first state (cannot be null)
   * @return the dynamic proxy instance to operate a state the machine
   * @exception IllegalAccessException if the proxy class or constructor cannot be accessed at run time
   * @exception NoSuchMethodException a proxy constructor cannot be found for the specified state
   * @exception InstantiationException the construction of the proxy class fails
   * @exception InvocationTargetException the construction of the proxy class fails
   */
  public static StateMachine getInstance (Class st, State initial)
    throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
  {
    StateMachine machine = getInstance(st);
    // With no current state, changeState only enters initial. A null initial throws
    // NullPointerException.
    machine.changeState(initial);
    return machine;
  }

  /**
   * Returns an instance of a dynamic proxy class that will operate
   * for a run time state machine that implements the supplied state interface.
   * @param st interface for which the proxy is constructed.
   * @param machineUserObject userObject to associate with the machine.
   * @return the dynamic proxy instance to operate a state the machine
   * @exception IllegalAccessException if the proxy class or constructor cannot be accessed at run time
   * @exception NoSuchMethodException a proxy constructor cannot be found for the specified state
   * @exception InstantiationException the construction of the proxy class fails
   * @exception InvocationTargetException the construction of the proxy class fails
   */
  public static StateMachine getInstance (Class st, Object machineUserObject)
    throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
  {
    // No initial state is set, so forwarded state methods fail until setCurrent or changeState is
    // called.
    StateMachine machine = getInstance(st, false);
    machine.setMachineUserObject(machineUserObject);
    return machine;
  }

  /**
   * Returns an instance of a dynamic proxy class that will operate
   * for a run time state machine that implements the supplied state interface.
   * @param st interface for which the proxy is constructed (cannot be null).
   * @param machineUserObject userObject to associate with the machine.
   * @param initial initial state for the state machine (cannot be null)
   * @return the dynamic proxy instance to operate a state the machine
   * @exception IllegalAccessException if the proxy class or constructor cannot be accessed at run time
   * @exception NoSuchMethodException a proxy constructor cannot be found for the specified state
   * @exception InstantiationException the construction of the proxy class fails
   * @exception InvocationTargetException the construction of the proxy class fails
   */
  public static StateMachine getInstance (Class st, Object machineUserObject, State initial)
    throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
  {
    // The error state is not used on exceptions in this form.
    return getInstance(st, machineUserObject, initial, false);
  }

  /**
   * Returns an instance of a dynamic proxy class that will operate
   * for a run time state machine that implements the supplied state interface.
   * @param st interface for which the proxy is constructed (cannot be null).
   * @param machineUserObject userObject to associate with the machine.
   * @param initial class instantiated for the first state (cannot be null)
   * @return the dynamic proxy instance to operate a state the machine
   * @exception IllegalAccessException if the proxy class or constructor cannot be accessed at run time
   * @exception NoSuchMethodException a proxy constructor cannot be found for the specified state
   * @exception InstantiationException the construction of the proxy class fails
   * @exception InvocationTargetException the construction of the proxy class fails
   */
  public static StateMachine getInstance (Class st, Object machineUserObject, Class initial)
    throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
  {
    // The error state is not used on exceptions in this form.
    return getInstance(st, machineUserObject, initial, false);
  }

  /**
   * Returns an instance of a dynamic proxy class that will operate
   * for a run time state machine that implements the supplied state interface.
   * @param st interface for which the proxy is constructed (cannot be null).
   * @param machineUserObject userObject to associate with the machine.
   * @param initial class instantiated for the first state (cannot be null)
   * @param transitionToErrorOnException true to enter the error state when a state method throws
   * @return the dynamic proxy instance to operate a state the machine
   * @exception IllegalAccessException if the proxy class or constructor cannot be accessed at run time
   * @exception NoSuchMethodException a proxy constructor cannot be found for the specified state
   * @exception InstantiationException the construction of the proxy class fails
   * @exception InvocationTargetException the construction of the proxy class fails
   */
  public static StateMachine getInstance (Class st, Object machineUserObject, Class initial, boolean transitionToErrorOnException)
    throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
  {
    // The requirements on initial are the same as in getInstance(Class, Class): an accessible
    // no-argument constructor and a class that implements State.
    return getInstance(st, machineUserObject, (State)initial.newInstance(), transitionToErrorOnException);
  }

  /**
   * Returns an instance of a dynamic proxy class that will operate
   * for a run time state machine that implements the supplied state interface.
   * @param st interface for which the proxy is constructed (cannot be null).
   * @param machineUserObject userObject to associate with the machine.
   * @param initial initial state for the state machine (cannot be null)
   * @param transitionToErrorOnException true to enter the error state when a state method throws
   * @return the dynamic proxy instance to operate a state the machine
   * @exception IllegalAccessException if the proxy class or constructor cannot be accessed at run time
   * @exception NoSuchMethodException a proxy constructor cannot be found for the specified state
   * @exception InstantiationException the construction of the proxy class fails
   * @exception InvocationTargetException the construction of the proxy class fails
   */
  public static StateMachine getInstance (Class st, Object machineUserObject, State initial, boolean transitionToErrorOnException)
    throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
  {
    StateMachine machine = getInstance(st, transitionToErrorOnException);
    // The user object is set before initial is entered, so the initial state's onEntry can read it
    // through getMachineUserObject.
    machine.setMachineUserObject(machineUserObject);
    machine.changeState(initial);
    return machine;
  }

  /**
   * Loads a class based on the class name.
   * @param name fully qualified name of the class
   * @return the loaded class
   */
  static Class loadClass(String name)
  {
    try {
      return Class.forName(name);
    }
    catch(ClassNotFoundException ex) {
      // Rethrown unchecked so that callers need not handle a checked exception for a class that
      // must always be present.
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    } 
   
  }

  static Class stateMachineClass;
  static Class invocationHandlerClass;
}
