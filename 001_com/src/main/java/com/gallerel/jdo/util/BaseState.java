package com.gallerel.jdo.util;

/**
 * This class implements the {@link State} interface. The entry and exit
 * methods perform no actions; the machine accessors store and return the
 * associated state machine.
 * @see State
 */
public class BaseState implements State
{
  /**
   * This is package-private and stays null until setMachine is called. A state must still work
   * while it is null.
   */
  StateMachine machine;

  /**
   * Entry point into the state being machine for this state.
   * {@inheritDoc}
   */
  public void onEntry ()
  {
  }
  
  /**
   * Call to exit the state being machine.
   * {@inheritDoc}
   */
  public void onExit ()
  {
  }

  /**
   * Set the state machine being managaed by this state.
   * {@inheritDoc}
   */
  public void setMachine (StateMachine machine)
  {
    // This replaces any earlier machine, and passing null detaches the state.
    this.machine = machine;
  }
  
  /**
   * Return the state machine being managaed by this state.
   * {@inheritDoc}
   */
  public StateMachine getMachine ()
  {
    return this.machine;
  }
}
