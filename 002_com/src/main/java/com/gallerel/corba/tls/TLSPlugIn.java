package com.gallerel.corba.tls;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * The TLS plug-in implements the ORB plug-in interface.
 *
 */
final public class TLSPlugIn
    extends LocalObject
    implements ORBPlugIn { 

  /**
   * The name "tls" identifies the plug-in in configuration and registration.
   */
  private final static String PLUGIN_NAME = "tls";
  private final static short PLUGIN_TYPE = 0;

  /**
   * Public constructor
   *
   */
  public TLSPlugIn() {
    try {
      // Constructing an instance registers it with the singleton plug-in manager; a second
      // construction hits AlreadyRegistered, which is ignored.
      PlugInManagerImpl.instance().register_plugin(this);
      
    } catch (AlreadyRegistered ar) {
      // Ignore this exception: the plug-in has already been registered.
    }
  }

  public String toString() {
    return new StringBuffer().append(name()).append(" plugin").toString();
  }

  /**
   * Returns the plug-in type
   *
   */
  public short type() {
    return PLUGIN_TYPE;
  }

  /**
   * Returns the plug-in name (used to identify the plug-in in the
   * configuration, and for plug-in registration).  Refer to this as "tls".
   *
   */
  public String name() {
    return PLUGIN_NAME;
  }

  /**
   * Creates and returns a TLSPerORBState object.
   *
   */
  public PerORBState
  ORB_init(ORB orb) {
    TLSPerORBState tls = null;
    // A null ORB yields a null state rather than an exception.
    if (orb != null) {
      tls = new TLSPerORBState(orb);
    }
    return tls;
  }
}
