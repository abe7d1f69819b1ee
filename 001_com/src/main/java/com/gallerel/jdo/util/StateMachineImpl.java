package com.gallerel.jdo.util;

/**
 * This class implements the {@link StateMachine} and the {@link State} 
 * interfaces. This implementation may also be used as a state inside a
 * state machine, in order to create orthogonal state machines within 
 * state machines. This implementation may, of course, be subclassed to 
 * create more sophisticated state machines.
 *
 * @see StateMachine
 * @see State
 */
public class StateMachineImpl implements StateMachine, State
{
  /**
   * The current state of the state machine.
   */
  State current;
  
  /**
   * An arbitraty user object to associate with the state machine.
   */
  Object user;
  
  /**
   * Return the current state of the state machine.
   * @return the current state
   */
  public State getCurrent ()
  {
    return current;
  }
  
  /**
   * Set the current state of the state machine.
   * @param newCurrent the state the make current for the machine
   */
  public void setCurrent (State newCurrent)
  {
    // The previous state is not exited here. A null argument leaves current null and then throws
    // on setMachine.
    this.current = newCurrent;
    this.current.setMachine(this);
    this.current.onEntry();
  }

  /**
   * Set the next state of the state machine, and invoke the current state's
   * exit routine.  Then, call the new state's entry.
   * @param newState the state to change to
   */
  public synchronized void changeState (State newState)
  {
    // onExit runs before the field changes, so the leaving state is still current while it exits.
    if (current != null)
      this.current.onExit();
    this.current = newState;
    this.current.setMachine(this);
    this.current.onEntry();
  }
  
  /**
   * Entry point into the state being machine for this state. 
   * An IllegalStateException exception is thrown if ever called.
   * @exception IllegalStateException if ever called
   */
  public void onEntry ()
  {
    // When used as a state inside another machine, this class refuses entry, exit and attachment.
    // getMachine returns this machine, not a parent.
    throw new IllegalStateException();
  }
  
  /**
   * Call to exit the state being machine.
   * An IllegalStateException exception is thrown if ever called.
   * @exception IllegalStateException if ever called
   */
  public void onExit ()
  {
    throw new IllegalStateException();
  }
  
  /**
   * Set the state machine being managaed by this state.
   * An IllegalStateException exception is thrown if ever called.
   * @exception IllegalStateException if ever called
   */
  public void setMachine (StateMachine machine)
  {
    throw new IllegalStateException();
  }
  
  /**
   * Return the state machine being managaed by this state. 
   * @return this state machine
   */
  public StateMachine getMachine ()
  {
    return this;
  }
  
  /**
   * Set an optional object to be associated with the state machine.
   * @param obj the arbitraty user object to associate with the machine
   */
  public void setMachineUserObject (Object obj)
  {
    this.user = obj;
  }
  
  /**
   * Get the user oject assocated with the state machine.
   */
  public Object getMachineUserObject ()
  {
    return this.user;
  }
}
