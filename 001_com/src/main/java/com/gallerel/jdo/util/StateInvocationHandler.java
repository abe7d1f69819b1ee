package com.gallerel.jdo.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * This class implements the {@link InvocationHandler} class for use by
 * a dynamic proxy for a state machine.
 */

class StateInvocationHandler implements InvocationHandler
 {
  /**
   * Construct an instance of the invocation handler.
   * @param st the interface for which the proxy is built.
   */
  StateInvocationHandler (Class st)
    throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
  {
    // This form enters the error state whenever a state method throws.
    this(st, true);
  }

  /**
   * Construct an instance of the invocation handler.
   * @param st the interface for which the proxy is built.
   * @param transitionToErrorOnException true to enter the error state when a state method throws
   */
  StateInvocationHandler (Class st, boolean transitionToErrorOnException)
    throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
  {
    // The error proxy implements only the state interface. All of its methods therefore reach
    // ErrorInvocationHandler.
    Class proxyClass = Proxy.getProxyClass(getClass().getClassLoader(), st);
    Constructor constructor = proxyClass.getConstructor(new Class[] { invocationHandlerClass==null ? (invocationHandlerClass = loadClass("java.lang.reflect.InvocationHandler")) : invocationHandlerClass } );
    // This is built once per handler, and every transition to the error state reuses this same
    // instance.
    error = (State)constructor.newInstance(new Object[] { new ErrorInvocationHandler() });
    this.transitionToErrorOnException = transitionToErrorOnException;
  }


  /**
   * Answer the state the instance encapsulated by the proxy is in.
   * @return the state machine's current state
   */
  private State getCurrent()
  {
    return current;
  }

  /**
   * Sets the current state of the state machine and enters it.
   */
  private void setCurrent(StateMachine machine, State newCurrent)
  {
    // The field is set before entry, so calls made from within onEntry already see the new state.
    // The previous state is not exited here; changeState does that.
    this.current = newCurrent;
    if (this.current instanceof SingletonState)
      ((SingletonState)this.current).onEntry(machine);
    else {
      // The machine is attached before onEntry so that the entry code can reach it through
      // getMachine.
      this.current.setMachine(machine);
      this.current.onEntry();
    }
  }

  /**
   * Performs a state transition on the state machine.
   * @param machine the state machine on which to perform the state transition
   * @param newState the state to change to
   */
  private synchronized void changeState(StateMachine machine, State newState)
  {
    // The first transition has no previous state to leave.
    if (current != null) {
      if (this.current instanceof SingletonState)
        ((SingletonState)this.current).onExit(machine);
      else
        this.current.onExit();
    }
    setCurrent(machine, newState);
  }

  /**
   * Sets an arbitrary user object for the state machine.
   * @param user the userObject
   */
  private void setMachineUserObject(Object user)
  {
    this.user = user;
  }

  /**
   * Answers the user object of the state machine.
   * @return userObject
   */
  private Object getMachineUserObject()
  {
    return this.user;
  }

  /**
   * {@link InvocationHandler} invoke method.
   * @param proxy the proxy that is being invoked
   * @param method the method called on the proxy
   * @param args arguments passed to the method
   * @return the object returned by the method
   * @throws Throwable an exception reported from the method
   */
  public synchronized Object invoke (Object proxy, Method method, Object[] args)
    throws Throwable
  {
    // Object also passes this test, because Object is assignable from StateMachine. For example,
    // toString and hashCode fall through and are forwarded to the current state. Only the five
    // names below are handled here.
    if (method.getDeclaringClass().isAssignableFrom(stateMachineClass==null ? (stateMachineClass = loadClass("com.gallerel.jdo.util.StateMachine")) : stateMachineClass)) {
      if (method.getName().equals("getCurrent"))
        return getCurrent();
      if (method.getName().equals("setCurrent")) {
        setCurrent((StateMachine)proxy, (State)args[0]);
        return null;
      }
      if (method.getName().equals("changeState")) {
        changeState((StateMachine)proxy, (State)args[0]);
        return null;
      }
      if (method.getName().equals("setMachineUserObject")) {
        setMachineUserObject(args[0]);
        return null;
      }
      if (method.getName().equals("getMachineUserObject"))
        return getMachineUserObject();
    }
    else {
      // On the proxy, getMachine returns the proxy itself and the other State methods are refused.
      // Entry and exit happen only through the machine's transitions.
      if (method.getDeclaringClass().isAssignableFrom(stateClass==null ? (stateClass = loadClass("com.gallerel.jdo.util.State")) : stateClass)) {
        if (method.getName().equals("getMachine"))
          return proxy;
        throw new IllegalStateException();
      }
    }

    try {
      // If no state has been set, current is null and the forwarding below throws a
      // NullPointerException. The catch-all handler below prints it and rethrows it.
      if (current instanceof SingletonState && method.getDeclaringClass() != Object.class) {
        // singleton states receive the machine as an extra first argument
        Object[] parameters;
        Class[] parameterTypes;

        // The proxy passes null args for a method that takes no parameters, and the call then
        // carries only the machine. For example, a singleton receives foo(String) as
        // foo(StateMachine, String).
        if (args == null) {
          parameterTypes = new Class[1]; 
          parameterTypes[0] = (stateMachineClass==null ? (stateMachineClass = loadClass("com.gallerel.jdo.util.StateMachine")) : stateMachineClass);
          parameters = new Object[1];
          parameters[0] = ((StateMachine)proxy);
        }
        else {
          parameterTypes = new Class[args.length+1];
          parameterTypes[0] = (stateMachineClass==null ? (stateMachineClass = loadClass("com.gallerel.jdo.util.StateMachine")) : stateMachineClass);
          System.arraycopy(method.getParameterTypes(), 0, parameterTypes, 1, args.length);
          parameters = new Object[args.length+1];
          parameters[0] = ((StateMachine)proxy);
          System.arraycopy(args, 0, parameters, 1, args.length);
        }
        try {
          // getMethod only finds a public method whose parameter types exactly match this extended
          // list.
          return current.getClass().getMethod(method.getName(), parameterTypes).invoke(current, parameters);
        }
        catch(NoSuchMethodException ex) {
          System.out.println("looking for "+method.getName()+", current: "+current.getClass().getName());
         for (int i = 0; i < parameterTypes.length; i++)
            System.out.println("["+i+"] "+parameterTypes[i].getName()+", "+parameters[i].getClass().getName());
          throw ex;
        }
      }
      else {
        // Non-singleton states, and Object methods on any state, are called with exactly the
        // method's own signature.
        return current.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(current, args);
      }
    }
    catch(InvocationTargetException ex) {
      // The error state is entered before rethrowing, so the next call on the proxy reaches
      // ErrorInvocationHandler. The state's own exception is rethrown, not the reflection wrapper.
      if (transitionToErrorOnException)
        changeState((StateMachine)proxy, error);
      throw ex.getTargetException();
    }
    catch(Throwable ex) {
      System.out.println("method: "+method.getName());
      ex.printStackTrace();
      throw ex;
    }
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
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    } 
   
  }

  /**
   * the current state of the machine
   */
  State current;

  /**
   * the error state entered when a state method throws
   */
  final State error;

  /**
   * arbitrary user oject
   */
  Object user;

  /**
   * True if the state machine is to transition to and error state
   * when an exception occurs from a method call.
   */
  boolean transitionToErrorOnException;

  /**
   * These are cached lazily without locking. A race only loads the same class twice.
   */
  static Class invocationHandlerClass;
  static Class stateMachineClass;
  static Class stateClass;
}
