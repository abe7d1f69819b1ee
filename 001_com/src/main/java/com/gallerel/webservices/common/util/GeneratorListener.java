package com.gallerel.webservices.common.util;

/**
 * Interface that allows the implementor to receive
 * generator action messages prior to the generator
 * performing a particular activity.  It is up to
 * the implementor to determine what action the generator
 * should take, or whether or not to monitor the action and 
 * update some user-level display.
 * The generator should continue processing when this
 * interface method returns.
 */
public interface GeneratorListener
{
  /**
   * Processes an action the generator is about to take.  The listener
   * should either update the GeneratorActionEvent object with a new
   * "command", or return a String or File Object of the new file with later 
   * processing intended to use this new file instead of the original.
   * @param event the event that is about to be processed
   * @return Object variable object that implementors are free to populate 
   *                with information for the Generator to process.
   */
  public Object processAction(GeneratorActionEvent event);
}
