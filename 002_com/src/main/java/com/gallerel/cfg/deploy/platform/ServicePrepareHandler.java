/*
 * Prepares a generic-server component in a deployment stage and shares the resulting IORs.
 * processStage calls performChecks, then prepare, then populateImr. performChecks stops quietly
 * when the entry needs no preparing or has no executable path, and throws when the executable file
 * or ORB name is missing. prepare commits all stores and runs the server with a mode argument. It
 * then loads the IORs from the file the server produces and writes each IOR's target config data
 * into the stores the targets name. populateImr registers IOR public keys with the ImrAgent, but
 * only for the master entry while the locator runs.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.deploy.AbstractStageHandler;
import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.ConfigStore;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.IorConfigData;
import com.gallerel.cfg.deploy.IorData;
import com.gallerel.cfg.deploy.Stage;
import com.gallerel.cfg.deploy.StageType;

import java.io.File;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ServicePrepareHandler extends AbstractStageHandler
{
  public void processStage( Component c, Stage s )
    throws DeployerException
  {
    if( !performChecks( c ) )
      return;

    prepare( c );

    populateImr( c );
  }

  boolean performChecks( Component c )
    throws DeployerException
  {
    // Returning false rather than throwing lets processStage skip entries this handler is not
    // meant for without failing the deployment.
    if( !needsToPrepare( c.getDomainEntry() ) )
    {
      logger.debug( "Not using ServicePrepareHandler." );
      return( false );
    }

    if( c.getExecutablePath() == null )
    {
      logger.debug( c.getName() + " is not a generic server and cannot be prepared." );
      return( false );
    }

    // A missing path only skips the component, but a path whose file is absent is an installation
    // error and throws.
    File executable = new File( c.getExecutablePath() );
    if( !executable.exists() )
    {
      logger.debug("installation is missing executable : " + executable.getPath());
      throw new PlatformDeployerException( PlatformDeployerException.NO_EXECUTABLE,
        c.getExecutablePath() );
    }
    
    if( c.getOrbName() == null )
    {
      logger.debug(c.getName() + " is missing ORB name");
      throw new PlatformDeployerException( PlatformDeployerException.NO_ORB_NAME,
        c.getName() );
    }

    return( true );
  }

  void prepare( Component c )
    throws DeployerException
  {

    Deployer d = c.getDeployer();

    // The mode is checked in order, so reprepare wins over remove: with both properties set the
    // argument is RE-PREPARE, with neither it is PREPARE.
    String prepare_arg = "PREPARE";
    if( d.getProperties().reprepare() )
      prepare_arg = "RE-PREPARE";
    else if( d.getProperties().remove() )
      prepare_arg = "REMOVE";

    if( logger.isDebugEnabled() )
      logger.debug("Flushing configuration before prepare");
    // Stores are committed first so the server being prepared reads the configuration written so
    // far, not a stale copy.
    d.commitAllStores();

    GenericServer gs = new GenericServer( c );
    File prepared_ior = gs.prepare( prepare_arg );

    // The IORs must be loaded from the file before the file is deleted below.
    IorData.initialiseIorDataFromFile( c, prepared_ior );

    // The prepared IOR file is kept on disk only when the persist property is set; a failed delete
    // is only logged.
    if( !d.getProperties().persist() )
    {
      boolean deleted = prepared_ior.delete();
      if( logger.isDebugEnabled() )
        logger.debug( ( deleted ? "Deleted " : "Could not delete " ) + "ior file " + prepared_ior.getPath() );
    }

    addPreparedIorsToStores( c );
  }

  /**
   * Works from whatever IorData the component holds after prepare loaded them, adding each
   * target's data to the store named by that target.
   */
  protected void addPreparedIorsToStores( Component c )
    throws DeployerException
  {
    Deployer d = c.getDeployer();

    int nPropagated = 0;
    IorData[] iors = c.getIors();
    for( int i = 0; i < iors.length; i++ )
    {
      // A null or empty IOR adds nothing for any of its targets.
      if( iors[ i ].getIor( ) == null || iors[ i ].getIor().equals( "" ) )
      {
          logger.debug("Ignoring null ior " + iors[i].getHeader());
          continue;
      }

      Iterator iter = ( iors[ i ].getTargets() ).iterator();
      while( iter.hasNext() )
      {
        IorConfigData cd = ( IorConfigData )iter.next();
        // Targets without a data id have nothing to store and are skipped.
        if( cd.getDataId() == null )
        {
          continue;
        }
        ConfigStore s = d.getConfigStore( cd.getStore() );
        s.addData( cd );
      }
    }
  }

  protected void populateImr( Component c )
    throws DeployerException
  {
    Deployer d = c.getDeployer();
    // On reprepare, existing named keys are replaced rather than kept.
    boolean replaceExisting = d.getProperties().reprepare();
    
    // we only want to propagate IORs if this is the master instance.
    ServiceManager sm = (ServiceManager) d.getResourceManager("ServiceManager"); 
    // No named keys are created unless the locator service is running and this entry is the
    // master.
    if ( !sm.isServiceRunning("locator", true) )
    	return;

    if ( !c.getDomainEntry().isMaster() )
    	return;
    	
    IorData[] iors = c.getIors();
    for( int i = 0; i < iors.length; i++ )
    {
      if( iors[ i ].getIor( ) == null || iors[ i ].getIor().equals( "" ) )
      {
          logger.debug("Ignoring null ior " + iors[i].getHeader());
          continue;
      }

      String key = iors[ i ].getPublicKey();
      if ( null != key ) {
        // The agent is looked up only for IORs that have a public key; if no populate/imr handler
        // is registered the key is skipped after the lookup logs an error.
        ImrAgent ia = getImrAgent(d);
        if ( null != ia )
          ia.createNamedKey(key, iors[ i ].getIor(), replaceExisting);
      }
    }
  }

  /**
   * Returns the handler registered for the populate/imr stage, cast to ImrAgent, or null with an
   * error logged when none is registered.
   */
  protected ImrAgent getImrAgent( Deployer d ) 
  {
    StageType parseStage = new StageType( "populate", "imr" );
    ImrAgent ia = (ImrAgent)d.getStageHandler( parseStage );
    if ( null == ia )
      logger.error("no handler for stage " + parseStage);
    return ia;
  }

  /**
   * True when any of four conditions holds: the entry is named security, it does not use
   * corbalocs, it is proxified, or its run mode is indirect_persistent; ServiceRunHandler uses the
   * same test.
   */
  protected static boolean needsToPrepare( DomainEntry de )
  {
    return( ( "security".equals( de.getName() )
      ||  !de.useCorbalocs()
      ||  de.isProxified()
      ||  "indirect_persistent".equals( de.getRunMode() ) ) );
  }

  static Logger logger = Logger.getLogger( ServicePrepareHandler.class.getName() );
}
