/*
 * Chooses the war file for the default web application when the ORB finishes initialising, then
 * deploys it at the root context on a multi-threaded work queue. getDefaultWebApp reads
 * configuration in a fixed order: the deprecated redirect key, then a war file path, then a war
 * classpath resource, and otherwise the built-in default-webapp.war resource. A missing file or
 * resource is reported and thrown as INITIALIZE from init_complete. Only the deployment runs
 * later, inside DefaultWebAppDeployWorkItem, which prints any deployment failure and does not
 * rethrow it.
 */
package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;
import com.gallerel.servlet.container.WebApplicationContainer;
import com.gallerel.servlet.msgs.ServletMessages;
import com.gallerel.servlet.plugin.BasePerORBState;
import com.gallerel.util.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

/**
 * The DefaultWebAppPerORBState class resolves an IT_MultipleThreadWorkQueue
 * and enqueues a DefaultWebAppDeployWorkItem to do the work of deploying a
 * default web application.
 */
public class DefaultWebAppPerORBState extends BasePerORBState
{    
    /**
     * Classpath resource used when configuration names neither a war file nor a war resource.
     */
    public static final String DEFAULT_WEB_APP_RESOURCE_NAME = "default-webapp.war";
    
    public DefaultWebAppPerORBState(ORB orb)
    {
        super(orb);
    }    
    
    protected String getDefaultWebAppResourceName()
    {
        return DEFAULT_WEB_APP_RESOURCE_NAME;
    }
    

    /**
     * The war is located before the work queue is resolved, so a configuration error or a missing
     * war throws INITIALIZE here and nothing is enqueued; a missing work queue throws INTERNAL
     * instead.
     */
    public void init_complete()
    {
        File defaultWebApp = getDefaultWebApp();       
        WorkQueue asynch_queue = asynch_work_queue();
        asynch_queue.enqueue(
                new DefaultWebAppDeployWorkItem(defaultWebApp, getORB()),
                -1);
    }
    
    /**
     * Work item that deploys one war at the root context; it keeps the war file and ORB captured
     * by init_complete, so later configuration changes do not affect it.
     */
    public class DefaultWebAppDeployWorkItem
        extends LocalObject
        implements WorkItem
    {
        private final File m_appToDeploy;
        private final ORB m_orb;

        public DefaultWebAppDeployWorkItem(File app, ORB orb)
        {
            m_appToDeploy = app;
            m_orb = orb;
        }

        /**
         * Creates a container for context "" with reload off, add on and unregister off, then
         * deploys it. Any exception is printed and swallowed, and CONTINUE_WORKING is returned
         * whether or not deployment succeeded.
         */
        public WorkItemStatus execute()
        {        
            try {
              WebApplicationContainer container =
                new WebApplicationContainer(
                    m_orb, 
                    "",               // context name is root context           
                    m_appToDeploy, 
                    false,        // no reload (hot deploy)
                    true,         // add it
                    false         // no unregister
                 );
              container.deploy();
           } catch (Exception e) {
               e.printStackTrace();
           }
           return WorkItemStatus.CONTINUE_WORKING;
        }

        /**
         * The item owns no resources, so there is nothing to release.
         */
        public void destroy()
        {
        }
        
        public File getFileToDeploy()
        {
            return m_appToDeploy;
        }    
      }
    
      /**
       * Keys are checked in order and the first one present decides; a key holding a non-string
       * value raises TypeMismatch, which is rethrown as INTERNAL.
       */
      protected File getDefaultWebApp()
      {
          try
          {
              StringHolder fileName = new StringHolder();
              StringHolder resourceName = new StringHolder();
              // The deprecated key wins over every other key: if it is set at all, start-up fails
              // even when a war file or war resource is also configured.
              if (getConfiguration().get_string("plugins:it_default_webapp:redirecturl", fileName))
              {
                  report_message(203,
                                 (short) 32,
                                 ServletMessages.DEPRECATED_DEFAULT_WEB_APP_CONFIG.getLocalMessage());
                  
                  throw new INITIALIZE(
                               ServletMessages.DEPRECATED_DEFAULT_WEB_APP_CONFIG.getLocalMessage());
              }
              else if (getConfiguration().get_string("plugins:it_default_webapp:warfile:file_name", fileName))
              {
                  // An explicit file path takes precedence over a configured resource name.
                  return getWebAppFromFile(fileName.value);
              }
              else if (getConfiguration().get_string("plugins:it_default_webapp:warfile:resource_name", resourceName))
              {
                  return getWebAppFromResource(resourceName.value);
              }
              else 
              {
                  // No warfile configured, so use the default
                  return getWebAppFromResource(DEFAULT_WEB_APP_RESOURCE_NAME);
              }

          }
          catch (TypeMismatch tex) 
          {
              throw new INTERNAL(tex.toString());
          }

      }

      /**
       * Treats the configured name as a filesystem path, relative names resolving against the
       * working directory, and insists that it exists.
       */
      protected File getWebAppFromFile(String fileName)
      {
          File defaultWebApp = new File(fileName);
          
          // If the default web app file does not exist, then we
          // have a problem (user error), and we need an exception
          // and to shut down
          if (defaultWebApp.exists())
          {
              // The success message is only sent when is_reported allows level 1, while a missing
              // file is always reported before the exception.
              if (is_reported((short) 1))
                  report_message(203,
                                 (short) 1,
                                 ServletMessages.USING_DEFAULT_WEB_FROM_LOCATION.getLocalMessage(
                                   new String[] {fileName}));
              
              return defaultWebApp;
          }
          else
          {
              report_message(203,
                             (short) 32,
                             ServletMessages.NON_EXISTENT_DEFAULT_WEB_APP_FILE.getLocalMessage(
                                 new String[] {fileName}));
              
              throw new INITIALIZE(
                  ServletMessages.NON_EXISTENT_DEFAULT_WEB_APP_FILE.getLocalMessage(
                      new String[] {fileName}));
          }
      }
      
      /**
       * Resolves a classpath resource through this class's loader and turns it into a file that
       * exists on disk, failing with INITIALIZE otherwise.
       */
      protected File getWebAppFromResource(String resourceName)
      {
          // This first lookup only checks that the resource is present; the URL is fetched again
          // below for the conversion.
          if (getClass().getClassLoader().getResource(resourceName) == null)
          {
              report_message(203,
                             (short) 32,
                             ServletMessages.NON_EXISTENT_DEFAULT_WEB_APP_RESOURCE.getLocalMessage(
                                 new String[] {resourceName}));
              
              throw new INITIALIZE(
                  ServletMessages.NON_EXISTENT_DEFAULT_WEB_APP_RESOURCE.getLocalMessage(
                      new String[] {resourceName}));
          }
          
          // A file resource is converted through its URI so escaped characters are decoded. A
          // resource inside a jar is copied to a temporary war file.
          File defaultWebApp = resourceToFile(
             getClass().getClassLoader().getResource(resourceName));
          
          // If the default web app file does not exist, then we
          // have a problem (user error), and we need an exception
          // and to shut down
          if (defaultWebApp.exists())
          {
              if (is_reported((short) 1))
                  report_message(203,
                                 (short) 1,
                                 ServletMessages.USING_DEFAULT_WEB_FROM_RESOURCE.getLocalMessage(
                                   new String[] {resourceName}));
              
              return defaultWebApp;
          }
          else
          {
              report_message(203,
                             (short) 32,
                             ServletMessages.NON_EXISTENT_DEFAULT_WEB_APP_RESOURCE.getLocalMessage(
                                 new String[] {resourceName}));
              
              // Reached when the URL could not be turned into an existing file, for example when
              // the fallback path in resourceToFile names nothing on disk.
              throw new INITIALIZE(
                  ServletMessages.NON_EXISTENT_DEFAULT_WEB_APP_RESOURCE.getLocalMessage(
                      new String[] {resourceName}));
          }
      }
      
      
    /**
     * Returns a file holding the resource; a file URL maps directly, other URLs are copied.
     */
    private static File resourceToFile(URL url)
    {
        try
        {
            // A file URL is converted through toURI, so an escaped character such as %20 in the
            // path becomes a space in the resulting File.
            if ("file".equals(url.getProtocol()))
                return new File(url.toURI());
            // The temporary copy gets a name beginning default-webapp and ending .war, and
            // deleteOnExit removes it when the JVM exits.
            File copy = File.createTempFile("default-webapp", ".war");
            copy.deleteOnExit();
            InputStream in = url.openStream();
            try
            {
                // Nested finally blocks close the output stream before the input stream, and each
                // is closed even if the transfer fails.
                OutputStream out = new FileOutputStream(copy);
                try
                {
                    HttpUtil.transferData(in, out);
                }
                finally
                {
                    out.close();
                }
            }
            finally
            {
                in.close();
            }
            return copy;
        }
        catch (Exception ex)
        {
            // Any failure during conversion or copying falls back to the raw path part of the URL;
            // if that path does not exist, getWebAppFromResource reports it and throws INITIALIZE.
            return new File(url.getFile());
        }
    }

    /**
     * Resolves the multi-threaded work queue.
     */
    private WorkQueue asynch_work_queue()
    {
        String workQueueName = "IT_MultipleThreadWorkQueue";
        org.omg.CORBA.Object object = null;
        try
        {
            // An unknown name is rethrown as INTERNAL, and so is a null reference, so callers
            // always get a narrowed queue or an exception.
            object = getORB().resolve_initial_references(workQueueName);
        } catch (InvalidName ex) {
            // Without a work queue the web app cannot be deployed
            throw new INTERNAL();
        }
        
        if (object == null) 
            throw new INTERNAL();

        return WorkQueueHelper.narrow(object);
    }
  
   
}
