/*
 * Before a full, non-incremental deployment, copies prepared database files from the
 * import.domain.db.dir directory into the domain's database directory, then renames them per
 * service instance. preDeploy returns early when the deployment is incremental or the property is
 * unset, and also when the directory is missing, in which case it logs a warning. After the copy,
 * every service entry on the deploy node except management is checked. Locator, cfr, naming and
 * node_daemon files get the instance name appended, and the locator's private file is renamed the
 * same way. Copy or rename exceptions are rethrown as IMPORT_DBS_FAILED; otherwise true is
 * returned.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.FileSystemHelper;
import com.gallerel.cfg.deploy.PreDeployHandler;

import java.io.File;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This object imports pre set data for Locator, CFR, and other databases.
 */
public class DatabaseImporter implements PreDeployHandler
{
    private static Logger logger = 
        Logger.getLogger(DatabaseImporter.class.getName());

    public boolean preDeploy(Deployer deployer) throws DeployerException
    {
        if (deployer.isIncremental())
        {
            return true;
        }

        String importDir = deployer.getProperties().get("import.domain.db.dir");
        if (importDir == null)
        {
            return true;
        }

        File pdir = new File(importDir);
        if (!pdir.exists())
        {
            logger.warn("Import directory " + importDir + " does not exist.");
            return true;
        }

        // The directory exists.
        deployer.getInstall().createDomainDataDir(deployer.getDeploymentDescriptor());
        String targetDbDir = deployer.getInstall()
                            .getDomainDataDBDir(deployer.getDeploymentDescriptor());

        try 
        {
            // A failure of any kind during the copy is reported as IMPORT_DBS_FAILED, carrying the
            // import directory and the cause text.
            FileSystemHelper.copyDirectoryContents(importDir, targetDbDir, true, null);
        } 
        catch (Exception ex)
        {
            logger.debug("Failed to import from " + importDir + ", reason: " + ex.toString());
            throw new PlatformDeployerException(PlatformDeployerException.IMPORT_DBS_FAILED, importDir, ex.toString());
        }

        // Imported database files may lack the service instance in their names.
        // The following lines of code try to insert instance names and create private files for the 
        // locator.
        //
        Iterator entries = deployer.getDeploymentDescriptor()
                          .getAllServiceEntries(deployer.getDeployNode()).iterator();
        while(entries.hasNext())
        {
            DomainEntry entry = (DomainEntry)entries.next();
            if("management".equals(entry.getName()))
            {
                  continue;
            }
            try 
            { 
                // rename domain info files to include instance name (if needed 
                // and possible)
                //
                File dbFile;
                if ("locator".equals(entry.getName())
                    || "cfr".equals(entry.getName())
                    || "naming".equals(entry.getName())
                    || "node_daemon".equals(entry.getName()))
                {
                    // For example, XML name X and instance name 1 give the target name X_1. Other
                    // services keep the bare XML name, so the old and new paths below are the same
                    // and no rename happens.
                    dbFile = new File(targetDbDir, entry.getXmlName() + "_" + entry.getInstanceName());
                } 
                else
                {
                    dbFile = new File(targetDbDir, entry.getXmlName());
                }
    
                if (!dbFile.exists())
                {
                    File oldDbFile = new File(targetDbDir, entry.getXmlName());
                    // An existing target is never overwritten. The rename happens only when the
                    // instance-named file is absent and the bare one exists, and a false result
                    // from renameTo is ignored.
                    if (oldDbFile.exists() && oldDbFile.renameTo(dbFile))
                    {
                        logger.debug("renamed " +  oldDbFile.getName() + " to " + dbFile.getName());
                    }
                }
    
                // may have to create locator private info file too
                if ("locator".equals(entry.getName()))
                {
                    // The locator's private file follows the same pattern, so X_priv becomes
                    // X_1_priv when X_1_priv is not already there.
                    File privDbFile = new File(targetDbDir, entry.getXmlName() + "_" + entry.getInstanceName() + "_priv" );
                    if (!privDbFile.exists())
                    {
                        File oldDbFile = new File(targetDbDir, entry.getXmlName() + "_priv");
                        if (oldDbFile.exists() && oldDbFile.renameTo(privDbFile))
                        {
                            logger.debug("renamed " +  oldDbFile.getName() + " to " + privDbFile.getName());
                        }
                    }
                }
            } 
            catch (Exception ex)
            {
                logger.debug("Failed to import from " + importDir + ", reason: " + ex.toString());
                throw new PlatformDeployerException(PlatformDeployerException.IMPORT_DBS_FAILED, importDir, ex.toString());
            }
        }
        return true;
    }
}
