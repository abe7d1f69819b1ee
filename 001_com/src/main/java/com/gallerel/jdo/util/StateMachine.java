package com.gallerel.jdo.util;

/**
 * This interface defines the means for execution.
 *
 * A state machine is essentially a {@link State} switching mechanism.
 * Also, {@link StateMachineImpl} is a {@link State}, so you can have nested,
 * or compound machines. The only difference is in their invocation.
 * While the primary goal of an FSM is to serve as a switch between {@link State}s,
 * the code for a {@link State} must be generalized to handle any {@link State} in which it
 * is placed. Unlike normal OOP, where we concentrate on method calls to message 
 * receivers, in an FSM the receiver is always the same, but which method is called changes.
 * Therefore, it's better to view the object calls of an FSM as messages rather
 * than method calls. When we consider an FSM this way, we can use the {@link StateMachine}
 * as an object along with the {@link State} as a method. 
 * While we can implement 
 * a rich interface for the {@link State}, the {@link StateMachine} interface remains
 * truly generic, and can be used to serve any kind of {@link State}.
 * To communicate with the current {@link State} in an FSM, you need only code
 * in the interface of the {@link StateMachine} along with {@link State}
 * to use the FSM freely.
 *
 * @see State
 */

public interface StateMachine
{
  /**
   * Return the current State that this StateMachine is in.
   */
  State getCurrent ();
  
  /**
   * Set the {@link State} for this machine.
   */
  void setCurrent (State state);
  
  /**
   * Allow the machine to change {@link State}, exiting the current one first.
   */
  void changeState (State state);
  
  /**
   * Sets an object to associate with this machine
   */
  void setMachineUserObject (Object obj);
  
  /**
   * Gets the object associated with this machine
   */
  Object getMachineUserObject ();
}
