/*
 * Builds the user-facing CORBA servants on the application manager's management service POA and
 * keeps both the servant objects and their typed references for the rest of the server. init
 * creates them in a fixed order (ManagementService, Information, Security, Outlet), activating
 * each under a fixed object id and narrowing the reference made from that id. It stops at the
 * first step that fails, reporting and printing an error, and returns false. The getters return
 * whatever init stored, so they give null before init runs or for any servant it did not reach.
 */
package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementPlugIn.Outlet;
import com.gallerel.management.IT_ManagementService.Control;
import com.gallerel.management.IT_ManagementService.Information;
import com.gallerel.management.IT_ManagementService.InformationHelper;
import com.gallerel.management.IT_ManagementService.ManagementService;
import com.gallerel.management.IT_ManagementService.ManagementServiceHelper;
import com.gallerel.management.IT_ManagementService.Security;
import com.gallerel.management.IT_ManagementService.SecurityHelper;
import com.gallerel.management.service.security.SecurityImpl;

import org.omg.PortableServer.POA;

/**
 * Container for the user interfaces.
 * Creates the ManagementService, Information, Security and Outlet
 * servants and their references on the management service POA.
 */
public class UserInterfaces {

  //==============
  // Constructor
  //==============

  public UserInterfaces ( AppManager appManager ) {
    m_appManager = appManager;
  }

  //========
  // Public
  //========

  // create the servants and their references
  boolean init ( ) {
    // statusOK starts true and is changed only by the Security step; the other steps judge success
    // by whether both their servant and their reference are non-null.
    boolean statusOK = true; // only for security servant
    try {
      m_userPOA = m_appManager.managementServicePOA();
      // Without the POA no servant can be activated, so init gives up before creating any.
      if ( m_userPOA == null ) {
        m_appManager.reportMessage(16,
          new Object[]{"could not create user POA"});
        m_appManager.printError("Could not create user POA - terminating");
        return false;
      }

      // ManagementService servant and outside reference
      org.omg.CORBA.Object anObject;
      try {
        m_managementServiceImpl = new ManagementServiceImpl( this );
        // The reference is created from the same id the servant was activated with, so requests on
        // it reach this servant.
        byte[] oid="MSUser".getBytes();
        m_userPOA.activate_object_with_id(oid,m_managementServiceImpl);
        anObject =
          m_userPOA.create_reference_with_id( oid,
					      ManagementServiceHelper.id() );
        // narrow turns the generic object reference into the typed ManagementService reference
        // that managementService() hands out.
        m_managementService = ManagementServiceHelper.narrow( anObject );
      } catch ( Exception ex ) {
	m_appManager.printError(
	  new StringBuffer().append( "Exception: "
                                   ).append( ex.getMessage() ).toString() );
        ManagementUtil.traceException( ex );
        // Both fields are cleared on any exception, so the check below sees a failure even when
        // the servant was built before the POA call threw.
        m_managementServiceImpl = null;
        m_managementService = null;
      }
      if ( m_managementServiceImpl == null ||
	   m_managementService == null ) {
        m_appManager.reportMessage(16,
          new Object[]{"could not create ManagementService servant"});
        m_appManager.printError(
	  "Could not create ManagementService servant - terminating");
        return false;
      }

      // Information servant and outside reference
      try {
        m_informationImpl = new InformationImpl( this );
        byte[] oid="MSInfo".getBytes();
        m_userPOA.activate_object_with_id(oid,m_informationImpl);
        anObject =
          m_userPOA.create_reference_with_id( oid, InformationHelper.id() );
        m_information = InformationHelper.narrow( anObject );
      } catch ( Exception ex ) {
	m_appManager.printError(
	  new StringBuffer().append( "Exception: "
                                   ).append( ex.getMessage() ).toString() );
        ManagementUtil.traceException( ex );
        m_informationImpl = null;
        m_information = null;
      }
      if ( m_informationImpl == null ||
	   m_information == null ) {
        m_appManager.reportMessage(16,
          new Object[]{"could not create Information servant"});
        m_appManager.printError(
	  "Could not create Information servant - terminating");
        return false;
      }

      // Security servant and outside reference
      try {
	m_securityImpl = SecurityImpl.smf_createInstance();
	// The result of init is kept but activation still goes ahead; a false result is acted on only
	// at the check after the reference has been made.
	statusOK = m_securityImpl.init( m_userPOA,
				        m_appManager.configuration(),
				        m_appManager.eventlog(),
				        m_appManager.mainORB() );
        byte[] oid="MSSecurity".getBytes();
        m_userPOA.activate_object_with_id(oid,m_securityImpl);
        anObject =
          m_userPOA.create_reference_with_id( oid, SecurityHelper.id() );
        m_security = SecurityHelper.narrow( anObject );
      } catch ( Exception ex ) {
	m_appManager.printError(
	  new StringBuffer().append( "Exception: "
                                   ).append( ex.getMessage() ).toString() );
        ManagementUtil.traceException( ex );
	// An exception anywhere in this step counts as failure, even if init had already returned
	// true.
	statusOK = false;
      }
      if ( ! statusOK ) {
        m_appManager.reportMessage(16,
          new Object[]{"Could not create Security servant"});
        m_appManager.printError(
	  "Could not create Security servant - terminating");
        return false;
      }

      // Outlet servant and outside reference (trivial for Outlets)
      try {
        // Outlets are not activated on the POA; the servant object itself serves as the Outlet
        // reference.
        m_outletImpl = new OutletImpl( this );
        m_outlet = m_outletImpl;
      } catch ( Exception ex ) {
	m_appManager.printError(
	  new StringBuffer().append( "Exception: "
                                   ).append( ex.getMessage() ).toString() );
        ManagementUtil.traceException( ex );
        m_outletImpl = null;
        m_outlet = null;
      }
      if ( m_outletImpl == null ||
	   m_outlet == null ) {
        m_appManager.reportMessage(16,
          new Object[]{"could not create Outlet servant"});
        m_appManager.printError("Could not create Outlet servant - terminating");
        return false;
      }

      // no exceptions occurred...
      return true;
    } catch ( Exception ex ) {
      // Catches anything thrown outside the per-step handlers, such as from managementServicePOA,
      // and reports it as an uncaught exception before init returns false.
      m_appManager.printError(
	new StringBuffer().append( "Exception: "
                                 ).append( ex.getMessage() ).toString() );
      ManagementUtil.traceException( ex );
      m_appManager.reportMessage(16,
        new Object[]{"uncaught exception in UserInterfaces"});
    }
    return false;
  }

  void cleanUp ( ) {

  }

  /**
   * Package-level accessor returning the same reference as security().
   */
  Security getSecurity() { return m_security; }

  //===================
  // Getters & Setters
  //===================

  public AppManager appManager ( ) { return m_appManager; }
  public ManagementServiceImpl managementServiceImpl ( ) {
    return m_managementServiceImpl; }
  public ManagementService managementService ( ) { return m_managementService; }
  public Control control ( ) { return null;	 }
  public InformationImpl informationImpl ( ) { return m_informationImpl; }
  public Information information ( ) { return m_information; }
  public OutletImpl outletImpl ( ) { return m_outletImpl; }
  public Outlet outlet ( ) { return m_outlet; }
  public SecurityImpl securityImpl ( ) { return m_securityImpl; }
  public Security security ( ) { return m_security; }
  public POA userPOA ( ) { return m_userPOA; }

  //===========
  // Privates
  //===========

  private AppManager m_appManager = null;

  /**
   * Each Impl field holds a local servant object and the field after it holds the typed reference
   * init made for it.
   */
  private ManagementServiceImpl m_managementServiceImpl = null;
  private ManagementService m_managementService = null;

  private InformationImpl m_informationImpl = null;
  private Information m_information = null;

  private OutletImpl m_outletImpl = null;
  private Outlet m_outlet = null;

  private SecurityImpl m_securityImpl = null;
  private Security m_security = null;

  // there is only one POA for all servants
  private POA m_userPOA = null;
}
