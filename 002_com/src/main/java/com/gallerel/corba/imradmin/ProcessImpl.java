/*
 * Holds one process record in plain fields that the getter and setter pairs read and write
 * directly. The constructor activates the servant on the root POA under a system-generated id and
 * keeps the narrowed reference. list_orbs passes that reference to the locator's ORB registry to
 * find the ORBs tied to this process.
 */
package com.gallerel.corba.imradmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessHelper;
import com.gallerel.corba.IT_IMRAdmin.ProcessPOA;
import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.DestroyType;
import com.gallerel.corba.IT_LocationCommon.HasReferences;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.locator.enterprise.EntLocatorImpl;

/**
 * This is the implementation of the Process interface
 */
public class ProcessImpl extends ProcessPOA
{
  private           EntLocatorImpl            m_locator;
  private           com.gallerel.corba.IT_IMRAdmin.Process m_corbaRef;

  private           String                    m_processName;
  private           String                    m_monitoredBy;
  private           StartUpInformation        m_startupInfo;
  private           String                    m_description;
  /**
   * Nothing in this class assigns m_host, so host() always returns "<unknown>".
   */
  private           String                    m_host = "<unknown>";
  private           StartupMode               m_startupmode;

  ProcessImpl(EntLocatorImpl locator, String name)
  {
    m_processName = name;
    m_locator     = locator;

    try
    {
      // If activation or narrowing fails, the error is printed and m_corbaRef stays null.
      byte[] id = m_locator.getRootPOA().activate_object(this);
      org.omg.CORBA.Object orbObj = m_locator.getRootPOA().id_to_reference(id);
      m_corbaRef = ProcessHelper.narrow(orbObj);
    }
    catch (Exception exc)
    {
      System.out.println("+++Exception occured creating imradmin.ProcessImpl : " + exc);
      exc.printStackTrace();
    }
  }

  public java.lang.String name()
  {
    return m_processName;
  }

  public String monitored_by()
  {
    return m_monitoredBy;
  }

  public void monitored_by(String value)
  {
    m_monitoredBy = value;
  }

  public String host()
  {
    return m_host;
  }

  public StartUpInformation startup_info()
  {
    return m_startupInfo;
  }

  public void startup_info(StartUpInformation value)
  {
    m_startupInfo = value;
  }

  public String description()
  {
    return m_description;
  }

  public void description(String value)
  {
    m_description = value;
  }

  public StartupMode startup_mode()
  {
    return m_startupmode;
  }

  public void startup_mode(StartupMode  value)
  {
    m_startupmode = value;
  }

  public com.gallerel.corba.IT_IMRAdmin.ORB[] list_orbs()
  {
    // The registry is queried with this servant's own reference, which is null if activation
    // failed.
    return m_locator.orb_registry().list_by_process(getCorbaReference());
  }

  public void start()
    throws CreateProcessFailed,
           StartProcessFailed
  {
    // TODO : Implement this operation
  }

  public void destroy(DestroyType destroy_type)
  	throws HasReferences
  {
    // TODO : Implement this operation
  }


  public com.gallerel.corba.IT_IMRAdmin.Process getCorbaReference()
  {
    return m_corbaRef;
  }
}
