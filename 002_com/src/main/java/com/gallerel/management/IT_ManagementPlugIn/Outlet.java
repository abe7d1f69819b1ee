package com.gallerel.management.IT_ManagementPlugIn;

import com.gallerel.management.IT_ManagementService.ManagementService;

import org.omg.PortableServer.POA;

/** The Outlet interface is passed to a plug-in when it is loaded */
public interface Outlet extends org.omg.CORBA.Object
{
  /** the POA allocated for the plugin */
  POA root_poa();

  /** IONA Management Service reference */
  ManagementService
      management_service();
} // interface Outlet
