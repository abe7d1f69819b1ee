package com.gallerel.common.gui;

/**
 * UI Components are "Validatable" in the sense that they can both
 * update a document that they are related to and determine whether
 * or not the information entered (selected) into them is of the proper
 * <code>type</code> and/or the proper <code>value</code>
 * according to some business rules.
 */
public interface Validatable
{
  /**
   * Returns whether the entered values pass the component's rules.
   */
  public boolean validateInputs();
  public void updateDocument();
}
