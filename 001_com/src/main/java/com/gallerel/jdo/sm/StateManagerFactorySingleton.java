package com.gallerel.jdo.sm;

/**
 * StateManagerFactorySingleton
 */
public class StateManagerFactorySingleton
{
  /**
   * Created when the class loads, so the factory exists before the first getInstance call.
   */
  private static StateManagerFactorySingleton instance = new StateManagerFactorySingleton();

  final StateManagerFactory stateManagerFactory;

  /**
   * Constructor.
   */
  public StateManagerFactorySingleton()
  {
    // The factory is fixed at construction; every caller of getInstance shares this proxy factory.
    stateManagerFactory = new StateManagerProxyFactory();
  }

  /**
   * Method getStateManagerFactory returned the factory.
   * @return StateManagerFactory
   */
  StateManagerFactory getStateManagerFactory()
  {
    return stateManagerFactory;
  }

  /**
   * Method getInstance return the instance which is a
   * StateManagerFactory.
   * @return StateManagerFactory
   */
  public static StateManagerFactory getInstance()
  {
    // Returns the factory rather than the singleton, so callers never hold this wrapper.
    return instance.getStateManagerFactory();
  }
}
