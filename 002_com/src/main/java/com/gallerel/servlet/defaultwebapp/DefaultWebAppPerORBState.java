/*
 * Picks a web-application archive from configuration when init_complete runs, then queues a work
 * item that deploys it into the root context "" on the multiple-thread work queue.
 * getDefaultWebApp checks the keys in a fixed order: the deprecated redirect URL key stops
 * startup, then an explicit file name, then a resource name, then the built-in default-webapp.war
 * resource. Resources become files through resourceToFile, which copies anything that is not a
 * plain file URL to a temporary war. Errors during selection are reported and thrown as
 * INITIALIZE, while errors during deployment are only printed by the work item.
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

public class DefaultWebAppPerORBState extends BasePerORBState
{
    public static final String DEFAULT_WEB_APP_RESOURCE_NAME = "default-webapp.war";

    protected String getDefaultWebAppResourceName()
    {
        return DEFAULT_WEB_APP_RESOURCE_NAME;
    }
	
	public DefaultWebAppPerORBState(final ORB orb)
	{
		super(orb);
	}
	
    public void init_complete()
    {
        // Selection runs synchronously, so a bad configuration makes init_complete throw before
        // any work is queued; only the deployment itself runs later on a queue thread.
        File default_web_app = getDefaultWebApp();
        
        // enqueue a work item which will deploy our default web application.
        asynch_work_queue().enqueue(new DefaultWebAppDeployWorkItem(this, default_web_app, getORB()), -1);
    }
    
    protected File getDefaultWebApp()
    {
    	try
    	{
    		StringHolder location = new StringHolder();
    		
    		// get_string returns true only when the key is present and fills location.value; the
    		// same holder is reused by every branch.
    		if(getConfiguration().get_string("plugins:it_default_webapp:redirecturl", location))
    		{
    			report_message(203,
    					(short)32,
    					ServletMessages.DEPRECATED_DEFAULT_WEB_APP_CONFIG.getLocalMessage());
    			// The deprecated key is checked first, so it fails startup even when one of the
    			// warfile keys is also set.
    			throw new INITIALIZE(ServletMessages.DEPRECATED_DEFAULT_WEB_APP_CONFIG.getLocalMessage());
    		}
    		else if(getConfiguration().get_string("plugins:it_default_webapp:warfile:file_name", location))
    		{
    			// The name is passed straight to java.io.File, so a relative path resolves against
    			// the process working directory.
    			return getWebAppFromFile(location.value);
    		}
    		else if(getConfiguration().get_string("plugins:it_default_webapp:warfile:resource_name", location))
    		{
    			return getWebAppFromResource(location.value);
    		}
    		else
    		{
    			return getWebAppFromResource(DEFAULT_WEB_APP_RESOURCE_NAME);
    		}
    	}
    	catch(TypeMismatch e)
    	{
    		// A configuration type error on any of these keys is rethrown as an INTERNAL system
    		// exception that carries its text.
    		throw new INTERNAL(e.toString());
    	}
    }
    
    protected File getWebAppFromFile(String fileName)
    {
    	File file = new File(fileName);
    	// Only existence is checked, so a directory of that name is also accepted and returned.
    	if(file.exists())
    	{
            // The informational message is built only when that report level is enabled; the
            // failure branch below reports without this check.
            if (is_reported((short)1))
            {
                report_message(203,
                        (short)1,
                        ServletMessages.USING_DEFAULT_WEB_FROM_LOCATION.getLocalMessage(new String[] { fileName }));
            }
    		return file;
    	}
    	else
    	{
			report_message(203,
					(short)32,
					ServletMessages.NON_EXISTENT_DEFAULT_WEB_APP_FILE.getLocalMessage(new String[] { fileName }));
			throw new INITIALIZE(ServletMessages.NON_EXISTENT_DEFAULT_WEB_APP_FILE.getLocalMessage(new String[] { fileName }));
    	}
    }
    
    /**
     * The resource must resolve through this class's loader. A file resource is converted through
     * its URI so escaped characters are decoded; a resource inside a jar is copied to a temporary
     * war file.
     */
    protected File getWebAppFromResource(String resourceName)
    {
    	if (getClass().getClassLoader().getResource(resourceName) == null)
    	{
			report_message(203,
					(short)32,
					ServletMessages.NON_EXISTENT_DEFAULT_WEB_APP_RESOURCE.getLocalMessage(new String[] { resourceName }));
			throw new INITIALIZE(ServletMessages.NON_EXISTENT_DEFAULT_WEB_APP_RESOURCE.getLocalMessage(new String[] { resourceName }));
    	}
    	// The resource is looked up a second time here; the null check above guarantees
    	// resourceToFile gets a non-null URL.
    	File file = resourceToFile(getClass().getClassLoader().getResource(resourceName));
    	// This check matters mostly for the fallback in resourceToFile, whose path string may name
    	// nothing on disk.
    	if(file.exists())
    	{
            if (is_reported((short)1))
            {
                report_message(203,
                        (short)1,
                        ServletMessages.USING_DEFAULT_WEB_FROM_RESOURCE.getLocalMessage(new String[] { resourceName }));
            }
    		return file;
    	}
    	else
    	{
			report_message(203,
					(short)32,
					ServletMessages.NON_EXISTENT_DEFAULT_WEB_APP_RESOURCE.getLocalMessage(new String[] { resourceName }));
			throw new INITIALIZE(ServletMessages.NON_EXISTENT_DEFAULT_WEB_APP_RESOURCE.getLocalMessage(new String[] { resourceName }));
    	}
    }
    
    /**
     * Returns a file holding the resource; a file URL maps directly, other URLs are copied.
     */
    private static File resourceToFile(URL url)
    {
        try
        {
            // Going through toURI decodes escapes, so a URL ending in my%20dir/default-webapp.war
            // yields a File in the directory "my dir".
            if ("file".equals(url.getProtocol()))
                return new File(url.toURI());
            // A jar or other non-file resource is copied to a temporary .war that deleteOnExit
            // removes when the JVM exits.
            File copy = File.createTempFile("default-webapp", ".war");
            copy.deleteOnExit();
            InputStream in = url.openStream();
            try
            {
                // The nested try/finally blocks close the output before the input, and each stream
                // is closed even if the transfer throws.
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
            // Any failure, such as a malformed URI or an I/O error, falls back to the URL's raw,
            // undecoded path; the caller's exists check then decides.
            return new File(url.getFile());
        }
    }

    /**
     * Deployment uses the multiple-thread queue, whereas the servlet binding plug-in queues its
     * work on the single-thread one.
     */
    private WorkQueue asynch_work_queue()
    {
        String work_queue_name = "IT_MultipleThreadWorkQueue";
        org.omg.CORBA.Object o = null;
        try {
            o = getORB().resolve_initial_references(work_queue_name);
        }catch(InvalidName e) {
            // Both an unknown reference name and a null reference become an INTERNAL exception
            // with no message.
            throw new INTERNAL();
        }
        if(o == null) {
            throw new INTERNAL();
        }
        return WorkQueueHelper.narrow(o);
    }
    
    /**
     * Carries the archive chosen at init time and the ORB the container needs, so deployment can
     * run later on a queue thread.
     */
    public static class DefaultWebAppDeployWorkItem extends LocalObject implements WorkItem
    {
        private final File m_appToDeploy;
        private final ORB  m_orb;
        private final DefaultWebAppPerORBState perORBState;
        
        public DefaultWebAppDeployWorkItem(DefaultWebAppPerORBState perORBState, File appToDeploy, ORB orb)
        {
        		this.perORBState = perORBState;
        		m_appToDeploy = appToDeploy;
            m_orb = orb;
        }
        
        /**
         * This method is called in order to execute the work which has been
         * enqueued on the WorkQueue.
         * It deploys the default web application in the root context.
         **/
        public WorkItemStatus execute()
        {
            try
            {
                // The container is created for the root context "", the same context name the
                // servlet binding plug-in creates.
                WebApplicationContainer container = new WebApplicationContainer(m_orb, "", m_appToDeploy, false, true, false);
                container.deploy();
            }
            catch (Exception ex)
            {
                // Any deployment error is printed and swallowed; the item reports CONTINUE_WORKING
                // whether or not deployment succeeded.
                ex.printStackTrace();
            }
            return WorkItemStatus.CONTINUE_WORKING;
        }
            
        public void destroy()
        {
        }

        public File getFileToDeploy()
        {
            return m_appToDeploy;
        }
    }
}
