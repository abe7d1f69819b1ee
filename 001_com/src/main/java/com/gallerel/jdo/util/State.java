package com.gallerel.jdo.util;

/**
 * This interface defines the methods required for execution in a 
 * {@link StateMachine}.
 * <p>
 * A completion of this interface provides a set of behaviours that
 * will be called by the implementation of the {@link StateMachine}.
 * </p>
 * The {@link #onEntry} and {@link #onExit} are used by the state machine
 * to so that states to gain control of the state machine, or release control
 * of the state machine. Implementations of states may implements these methods
 * with any function that is required by the application.
 * <p>
 * The {@link #setMachine} and {@link #getMachine} methods are used by the
 * implementation of the state machine to associate the state with a specific
 * state machine. An implementation must work whether there is or is not 
 * an associated state machine.
 * </p>
 * A state may implement any other method as defined by other state contracts.
 *
 * @see StateMachine
 */

public interface State
{
  /**
   * Entry point into the state being machine for this state. 
   */
  void onEntry ();

  /**
   * Call to exit the state being machine.
   */
  void onExit ();

  /**
   * Set the state machine being managaed by this state.
   * @param machine the state machine being managed by this state
   */
  void setMachine (StateMachine machine);

  /**
   * Return the state machine being managaed by this state.
   * @return the state machine being used by this state
   */
  StateMachine getMachine ();
}
