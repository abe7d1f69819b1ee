/*
 * Declares what a Process object offers: mostly IDL attributes, with read-only ones as a single
 * getter and writable ones as a getter and setter pair of the same name, plus the start, destroy
 * and list_orbs operations.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.DestroyType;
import com.gallerel.corba.IT_LocationCommon.HasReferences;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;

public interface ProcessOperations 
{

  /* operations  */
  String name();
  StartupMode startup_mode();
  void startup_mode(StartupMode new_mode);
  StartUpInformation startup_info();
  void startup_info(StartUpInformation new_info);
  String description();
  void description(String new_desc);
  String monitored_by();
  void monitored_by(String new_by);
  String host();
  /**
   * Callers must handle both CreateProcessFailed and StartProcessFailed.
   */
  void start()
	throws CreateProcessFailed, StartProcessFailed;
  /**
   * destroy may refuse with HasReferences.
   */
  void destroy(DestroyType ef)
	throws HasReferences;
  ORB[] list_orbs();
}
