/*
 * Pairs an object with an int command code, fixed by the constructor and read back through two
 * getters.
 */
package com.gallerel.webservices.common.util;

public class GeneratorActionEvent
{
  Object m_object;
  int    m_command;

  /**
   * Known command codes; the constructor stores any int without checking it against these.
   */
  public static final int OVERWRITE_FILE = 0;
  public static final int BACKUP_FILE    = 1;

  public GeneratorActionEvent(Object obj, int command)
  {
    m_object  = obj;
    m_command = command;
  }
  
  public Object getObject()
  {
    return m_object;
  }

  public int getCommand()
  {
    return m_command;
  }

}
