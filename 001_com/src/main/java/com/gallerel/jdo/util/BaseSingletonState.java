package com.gallerel.jdo.util;

/**
 * This class implements the {@link State} and {@link SingletonState}
 * interfaces with base behaviours. The methods inherited from State are
 * final and always throw; the SingletonState methods do nothing and may
 * be overridden.
 *
 * @see State
 * @see SingletonState
 */
public class BaseSingletonState implements SingletonState
{
  /**
   * Entry point into the state being machine for this state. 
   * An exception is thrown if ever called.
   * @exception NotAvailableInSingletonStateException always thrown since this class is a singleton
   */
  public final void onEntry ()
  {
    // One singleton instance can be shared by several machines, so it holds no machine. The
    // machine calls onEntry(StateMachine) instead, and this no-argument form is refused.
    throw new NotAvailableInSingletonStateException(this.getClass().getName());
  }

  /**
   * Call to exit the state being machine. An exception is thrown if ever
   * called.
   * @exception NotAvailableInSingletonStateException always thrown since this class is a singleton
   */

  public final void onExit ()
  {
    // Refused for the same reason as onEntry(); the machine calls onExit(StateMachine) instead.
    throw new NotAvailableInSingletonStateException(this.getClass().getName());
  }

  /**
   * Set the state machine being managaed by this state. An exception is
   * thrown if ever called.
   * @param machine the state machine being managed by this state
   * @exception NotAvailableInSingletonStateException always thrown since this class is a singleton
   * @see #getMachine
   */
  public final void setMachine (StateMachine machine)
  {
    // One shared instance cannot keep a separate machine for each caller, so attaching a machine
    // is refused.
    throw new NotAvailableInSingletonStateException(this.getClass().getName());
  }

  /**
   * Return the state machine being managaed by this state. An exception is
   * thrown if ever called.
   * @return never returns normally
   * @exception NotAvailableInSingletonStateException always thrown since this class is a singleton
   * @see #setMachine
   */
  public final StateMachine getMachine ()
  {
    // No machine is ever stored here. Callers get the machine from the argument of onEntry or
    // onExit.
    throw new NotAvailableInSingletonStateException(this.getClass().getName());
  }

  /**
   * Entry point into the state being machine for this state. 
   * {@inheritDoc}
   */
  public void onEntry (StateMachine machine)
  {
  }

  /**
   * Call to exit the state being machine.
   * {@inheritDoc}
   */
  public void onExit (StateMachine machine)
  {
  }
}
