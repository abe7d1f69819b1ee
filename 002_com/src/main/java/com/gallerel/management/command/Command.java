package com.gallerel.management.command;

import com.gallerel.common.i18n.ProductException;

/**
 * A single executable action. Failures are reported as ProductException.
 */
interface Command
{

  /**
   * This method executes the actual Command
   *
   * @exception ProductException
   */
  public void execute() throws ProductException ;
}
