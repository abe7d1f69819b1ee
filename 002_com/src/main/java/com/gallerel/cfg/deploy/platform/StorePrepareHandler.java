/*
 * Before deployment, replaces the deployer's single domain config store with a set of named stores
 * and registers the stage handlers that fill and use them. In a file domain the original store
 * serves under every name. Otherwise cfr and domain get their own stores, and authenticated
 * services add separate insecure and secure stores. The four domain populators are registered
 * unless reprepare is set, and the service handlers unless noServicePrepare is set. The ImrAgent
 * is registered unless either is set. For incremental deployments each registered store is then
 * restored.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.deploy.ConfigDomainPopulator;
import com.gallerel.cfg.deploy.ConfigFileStore;
import com.gallerel.cfg.deploy.ConfigStore;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.PreDeployHandler;
import com.gallerel.cfg.deploy.StageHandler;
import com.gallerel.cfg.deploy.StageType;

import java.util.Iterator;

public class StorePrepareHandler implements PreDeployHandler 
{
  public boolean preDeploy( Deployer deployer )
    throws DeployerException
  {
    DeploymentDescriptor dd = deployer.getDeploymentDescriptor();

    ConfigTmpStore tmpStore = new ConfigTmpStore( deployer );
    // Removing the domain store frees that name for the store chosen below; the removed store
    // becomes the boot store.
    ConfigStore bootStore = ( ConfigStore )( deployer.getConfigStores().remove( "domain" ) );
    ConfigStore domainStore = null;
    ConfigStore cfrStore = null;
    ConfigStore adminStore = null;

    if ( dd.isFileDomain() )
    {
      domainStore = bootStore;
      cfrStore = bootStore;
      adminStore = bootStore;
    }
    else 
    {
      cfrStore = new ConfigFileStore( deployer, "cfr-" );
      domainStore = new CfrConfigStore( deployer );

      if ( dd.hasAuthenticatedServices() )
      {
        bootStore = new ConfigFileStore( deployer, "insecure-" );
        // The secure admin store is built with the insecure boot store passed in, so it is tied to
        // that store.
        adminStore = new ConfigFileStore( deployer, "secure-", ( ConfigFileStore )bootStore );
      }
      else 
      {
        // Without authenticated services, admin data goes to the same CfrConfigStore as domain
        // data.
        adminStore = domainStore; 
      }
    }

    deployer.registerConfigStore( "tmp", tmpStore );
    deployer.registerConfigStore( "domain", domainStore );
    deployer.registerConfigStore( "bootDomain", bootStore );
    deployer.registerConfigStore( "cfrDomain", cfrStore );
    deployer.registerConfigStore( "adminDomain", adminStore );

    ConfigDomainPopulator tmpPopulator = new ConfigDomainPopulator( tmpStore );

    StageHandler bootPopulator = null;
    StageHandler cfrPopulator = null;
    StageHandler adminPopulator = null;
    StageHandler domainPopulator = null;

    if ( ! dd.isFileDomain() ) 
    {
      StageType   populateDomainStageType =
        new StageType( "populate", "domain" );
      // Any existing populate/domain handlers are dropped before new populators are built, so only
      // the one registered below remains for that stage.
      deployer.unregisterStageHandlers( populateDomainStageType );
      deployer.getStageHandler( populateDomainStageType );
      cfrPopulator = new ConfigDomainPopulator( cfrStore );
      bootPopulator = new ConfigDomainPopulator( bootStore );
      adminPopulator = new ConfigDomainPopulator( adminStore );
      domainPopulator = new ConfigDomainPopulator( domainStore );
    }
    else 
    {
      // A file domain reuses the existing populate/domain handler for all four store names,
      // matching the single shared store.
      domainPopulator = deployer.getStageHandler( new StageType( "populate",
        "domain" ) );
      bootPopulator = domainPopulator;
      cfrPopulator = domainPopulator;
      adminPopulator = domainPopulator;
    }

  	// On reprepare none of the four domain populators is registered, so those populate stages are
  	// left out.
  	if ( !deployer.getProperties().reprepare() )
  	{
  		deployer.registerStageHandler( new StageType( "populate", "bootDomain" ), bootPopulator );
			deployer.registerStageHandler( new StageType( "populate", "adminDomain" ), adminPopulator );
			deployer.registerStageHandler( new StageType( "populate", "cfrDomain" ), cfrPopulator );
			deployer.registerStageHandler( new StageType( "populate", "domain" ), domainPopulator );
  	}

    // tmpStore is always created by new above, so this test always passes and the tmp populator is
    // always registered.
    if ( tmpStore != null ) 
    {
      deployer.registerStageHandler( new StageType( "populate", "tmp" ), tmpPopulator );
    }

    if ( !deployer.getProperties().noServicePrepare() )
    {
      StageHandler spHandler = new ServicePrepareHandler();
      // The service prepare and corbaloc prepare handlers are both registered under the same
      // prepare stage type.
      deployer.registerStageHandler( new StageType( "prepare" ), spHandler );

      // now install corbaloc preparer

      spHandler = new CorbalocPrepareHandler();
      deployer.registerStageHandler( new StageType( "prepare" ), spHandler );

      // now register service handlers.

      spHandler = new ServiceInstallHandler();
      // One ServiceInstallHandler instance serves both ntInstall and ntUninstall.
      deployer.registerStageHandler( new StageType( "ntInstall" ), spHandler );
      deployer.registerStageHandler( new StageType( "ntUninstall" ), spHandler );

      spHandler = new ServiceRemoveHandler();
      deployer.registerStageHandler( new StageType( "removeReplica" ), spHandler );

      spHandler = new ServiceRunHandler();
      deployer.registerStageHandler( new StageType( "run" ), spHandler );
    }

    if ( !deployer.getProperties().noServicePrepare() && !deployer.getProperties().reprepare() )
    {
      ImrAgent ia = new ImrAgent( deployer );
      deployer.registerStageHandler( 
      	new StageType( "populate", "imr" ), 
      	ia );
    }


    if ( deployer.isIncremental() )
    {
      // Iterates every store now registered, including tmp and the renamed stores, so each is
      // restored from its saved state.
      for( Iterator iter = deployer.getConfigStores().values().iterator(); iter.hasNext(); )
      {
        ConfigStore cs = ( ConfigStore )iter.next();

        try 
        {
          cs.restore();
        }
        catch( DeployerException ex ) 
        {
          // A failed restore is ignored in file domains or when neither security nor cfr is
          // deployed on this node; otherwise the exception ends preDeploy.
          if ( !dd.isFileDomain() 
            && ( dd.isServiceDeployed( "security", deployer.getDeployNode() )
              ||  dd.isServiceDeployed( "cfr", deployer.getDeployNode() ) ) )
          {
            throw ex;
          }
        }
      }
    }

    // Returns true whenever no exception escapes.
    return true;
  }
}
