package com.gallerel.management.IT_ManagementPlugIn;

/** The management plug-in interface */
public interface PlugIn
  extends com.gallerel.corba.IT_PlugIn.PlugIn
{
  /** Initialize the plug-in */
  void load_plugin(Outlet outlet);

  /** Decides whether the plug-in can and should be initialised */
  boolean init();

  /** Deactivates the servants and undertakes any clean-up necessary. */
  void clean_up();

  /** Deregisters the plug-in from the ORB */
  void unload_plugin();

  /** pre_orb_shutdown gives the plug-in an opportunity to perform any
      processing that might be necessary before an ORB is shut down. */
  void pre_orb_shutdown();
} // interface PlugIn
