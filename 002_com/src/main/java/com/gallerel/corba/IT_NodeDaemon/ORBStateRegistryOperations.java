package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_PersistentServer.ORB;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;

/**
 * Operations for querying the persistent ORB state information.
 */
public interface ORBStateRegistryOperations 
{

  /**
   * Checks whether the given ORB name is known to the registry.
   *
   * \param name [in] : the ORB name.
   * Returns: true if it is found, otherwise false.
   */
  boolean find (String name);

  /**
   * Lists all known ORB names.
   *
   * Returns: the ORB names.
   */
  String[] list_names ();

  /**
   * Retrieves the persistent ORB state information by its name.
   *
   * \param name [in] : the ORB name.
   * \exception OrbNameNotExist : the name does not exist.
   * Returns: the stored ORB information.
   */
  ORB get_orb_state (String name) throws OrbNameNotExist;

  /**
   * Lists the ORB names belonging to the given process.
   *
   * \param process_name [in] : the process name.
   * \exception ProcessNotExist : the process does not exist.
   * Returns: the ORB names of the process.
   */
  String[] list_names_in_process (String process_name) throws ProcessNotExist;
} // interface ORBStateRegistryOperations
