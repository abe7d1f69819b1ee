/*
 * Offers four OS logon mechanisms and builds the matching security context for each one. Names are
 * compared ignoring case, so "oslogon(uid,pwd)" selects the same context as UID_PWD.
 * acquireCredential ignores its arguments and returns an EmptyCredential. The UID to NEWPWD
 * constants are the Properties keys that the contexts and AttribListToken read.
 */
package com.gallerel.sequelink.auth;

/**
 *
 * This implements Logon mechanisms based on HostUserIDs and HostPasswords
 *
 */
public class HostUIDProvider implements MGSSProvider {

  public static final String UID_PWD = "OSLogon(Uid,Pwd)";
  public static final String HUID_HPWD = "OSLogon(Huid,Hpwd)";
  public static final String UID_PWD_NEWPWD = "OSLogon(Uid,Pwd,Npwd)";
  public static final String HUID_HPWD_NEWPWD = "OSLogon(Huid,Hpwd,Npwd)";

  public static final String UID = "UID";
  public static final String PWD = "PWD";
  public static final String HUID = "HUID";
  public static final String HPWD = "HPWD";
  public static final String NEWPWD = "NEWPWD";

  /**
   * The Protocol Version used to negotiate logon parameters
   */
  public static final int VERSION = 1;
  /**
   * The Minimum Version used to negotiate logon parameters
   */
  public static final int MINVERSION = 1;
  /**
   * The Maximum Version used to negotiate logon parameters
   */
  public static final int MAXVERSION = 1;

  /**
   * Supported mechanisms.
   */
  private static final String[] supportedMechanisms = {
    UID_PWD,HUID_HPWD,UID_PWD_NEWPWD,HUID_HPWD_NEWPWD
  };

  public HostUIDProvider() {
  }

  public MGSSCredential acquireCredential(
                StringBuffer user,
                String mechanism,
                int usage) throws   MGSSException {
    MGSSCredential cred = new EmptyCredential();
    return cred;
  }

  public String[] getMechs()
    throws   MGSSException {
    // The static array itself is returned, so a caller that writes into it changes what later
    // calls report.
    return supportedMechanisms;
  }

  /**
   * usage is not consulted; only desiredMech picks the context.
   */
  public MGSSContext getSecContext(String desiredMech, int usage)
    throws   MGSSException {
    MGSSContext context = null;
    if (UID_PWD.equalsIgnoreCase(desiredMech)) {
      context = new UID_PWDContext();
    }
    else if (HUID_HPWD.equalsIgnoreCase(desiredMech)) {
      context = new HUID_HPWDContext();
    }
    else if (UID_PWD_NEWPWD.equalsIgnoreCase(desiredMech)) {
      context = new UID_PWD_NPWDContext();
    }
    else if (HUID_HPWD_NEWPWD.equalsIgnoreCase(desiredMech)) {
      context = new HUID_HPWD_NPWDContext();
    }
    else {
      // An unknown or null name reaches here, because equalsIgnoreCase(null) is false.
      throw new MGSSException( 1 );
    }
    return context;
  }

  public boolean isMechSupported(String mech)
    throws   MGSSException {

    // A null mech matches none of the four names and returns false.
    if (UID_PWD.equalsIgnoreCase(mech)     ||
        HUID_HPWD.equalsIgnoreCase(mech)   ||
        UID_PWD_NEWPWD.equalsIgnoreCase(mech) ||
        HUID_HPWD_NEWPWD.equalsIgnoreCase(mech)) {
      return true;
    }
    return false;
  }

  public boolean isMechSupported(String mechs[])
    throws   MGSSException {
    // Returns true at the first supported name; an empty array gives false, and a null array
    // throws NullPointerException.
    for (int index = 0, tot = mechs.length; index < tot; index++) {

      if (UID_PWD.equalsIgnoreCase(mechs[index])    ||
          HUID_HPWD.equalsIgnoreCase(mechs[index]) ||
        UID_PWD_NEWPWD.equalsIgnoreCase(mechs[index]) ||
        HUID_HPWD_NEWPWD.equalsIgnoreCase(mechs[index])) {
        return true;
      }
    }
    return false;
  }
}
