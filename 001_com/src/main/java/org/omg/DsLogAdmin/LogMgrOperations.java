/*
 * Operations of a log manager: find a Log by int id, list all Logs, or list int ids.
 */
package org.omg.DsLogAdmin;

public interface LogMgrOperations  {
  
  Log find_log(int id);
  
  Log[] list_logs();
  
  int[] list_logs_by_id();
}
