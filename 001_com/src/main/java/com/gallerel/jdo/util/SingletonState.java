package com.gallerel.jdo.util;

/**
 * This interface is used for creating States as singletons - that is each
 * state that implements this interface only ever have one instance in the 
 * machine.
 * <p>
 * When using this interface, do not implement methods call in the {@link State} 
 * interface as they are not supported by these state.
 * </p>
 * Any access to the {@link #setMachine} and {@link #getMachine} methods
 * will throw the IllegalStateException exception.
 * <p>
 * Implementations of a singleton state must implement the {@link #onEntry} and {@link #onExit}
 * methods with the required StateMachine parameter that will represent the state machine
 * that is executing this state.
 * </p>
 * A singleton state may implement any other method that an implementation is required for
 * as defined by another state contract as required by the state machine.
 */
public interface SingletonState
  extends State
{
  /**
   * Entry point into the state being machine for this state. 
   * @param machine the state machine entering the state
   */
  void onEntry (StateMachine machine);

  /**
   * Call to exit the state being machine.
   * @param machine the state machine exiting the state
   */
  void onExit (StateMachine machine);
}
