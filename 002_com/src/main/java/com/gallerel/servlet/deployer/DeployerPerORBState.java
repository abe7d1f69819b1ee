/*
 * Per-ORB state for the deployer plugin. Once initialization completes, it reads its configuration
 * and queues one DeployWorkItem for each .war file and each entry accepted by DirectoryFileFilter
 * in the configured web-app directory. The items go to the ORB's multiple-thread work queue, so
 * deployments run apart from init_complete, and the items are also kept in a synchronized list.
 * DeployWorkItem reads the reload, fail-on-exceptions and lazy-init flags through the
 * package-level getters, and those flags are set before any item is enqueued.
 */
package com.gallerel.servlet.deployer;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;
import com.gallerel.servlet.plugin.BasePerORBState;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

public class DeployerPerORBState extends BasePerORBState
{
    // constructors
    //--------------------------------------------------------------------------
       
    public DeployerPerORBState(ORB orb)
    {
        super(orb);
    }
    
    public void init_complete()
    {
        // load the configuration details
        StringHolder baseDirPropertyValue  = new StringHolder();
        StringHolder FailOnExceptionsPropertyValue = new StringHolder();
        StringHolder reloadPropertyValue = new StringHolder();
        StringHolder lazyInitPropertyValue = new StringHolder();
        
        try
        {
            // first check if there's a WEB_APP_DIRECTORY value
            if(!(getConfiguration().get_string(WEB_APP_DIRECTORY, baseDirPropertyValue)))
            {
                throw new INTERNAL(DeployerMessages.MISSING_BASEDIR_CONFIG_VALUE.getLocalMessage());
            }
            
            // Missing optional entries fall back to the same defaults as the field initializers:
            // reload false, lazy-init false and fail-on-exceptions true.
            if(!getConfiguration().get_string(LAZY_LOAD, reloadPropertyValue))
            {
                reloadPropertyValue.value = "false";
            }
            
            if(!getConfiguration().get_string(LAZY_INIT, lazyInitPropertyValue))
            {
                lazyInitPropertyValue.value = "false";
            }
           
            // do we bail if exceptions occur during an attempt to deploy an
            // application?
            if(!getConfiguration().get_string(FAIL_ON_EXCEPTIONS, FailOnExceptionsPropertyValue))
            {
                FailOnExceptionsPropertyValue.value = "true";
            }
         
        } 
        catch (TypeMismatch ex2)
        {
            // A configuration value of the wrong type is rethrown as INTERNAL carrying the
            // original exception's text.
            throw new INTERNAL(ex2.toString());
        }
        
        // check that the directory that holds the applications to deploy exists
        File directoryWithApps = new File(baseDirPropertyValue.value);
        // Initialization stops with INTERNAL naming the configured path when that path does not
        // exist.
        if(!directoryWithApps.exists())
        {
            throw new INTERNAL(DeployerMessages.BASE_DIR_DOES_NOT_EXIST.getLocalMessage(new Object[] {baseDirPropertyValue.value}));
        }
        
        // set the flags as to whether the applications will be reloaded, whether
        // deployment should fail if exceptions are encountered, and lazy init
        m_reload = Boolean.valueOf(reloadPropertyValue.value).booleanValue();
        // Boolean.valueOf yields true only for "true" in any letter case, so text such as "yes" or
        // "1" turns the flag off.
        m_failOnExceptions = Boolean.valueOf(FailOnExceptionsPropertyValue.value).booleanValue();
        m_lazyInit = Boolean.valueOf(lazyInitPropertyValue.value).booleanValue();
        
        // obtain a list of all .war files that should be deployed
        File[] wars = directoryWithApps.listFiles(new WarFileFilter());
        for (int i = 0; i < wars.length; i++)
        {
            DeployWorkItem newItem = new DeployWorkItem(wars[i], this);
            // The item is enqueued before it is added to the list, so it may already be running on
            // a queue thread when it is recorded.
            asynch_work_queue().enqueue(newItem, -1);
            m_deployedWorkItems.add(newItem);
        }
        
        // obtain a list of directories that should be deployed
        File [] directories = directoryWithApps.listFiles(new DirectoryFileFilter());
        for (int i = 0; i < directories.length; i++)
        {
            DeployWorkItem newItem = new DeployWorkItem(directories[i], this);
            asynch_work_queue().enqueue(newItem, -1);
            m_deployedWorkItems.add(newItem);
        }
    }
    
    boolean getLazyLoad()
    {
        // Backed by m_reload: the LAZY_LOAD key names the plugins:it_deployer:reload entry, not a
        // separate lazy-load setting.
        return m_reload;
    }
    
    boolean getFailDeploymentOnExceptions()
    {
        return m_failOnExceptions;
    }

    boolean getLazyInit() 
    {
        return m_lazyInit;
    }

    private boolean m_reload = false;
    private boolean m_failOnExceptions = true;
    private boolean m_lazyInit = false;
    
    protected ServerRequestInterceptorFactory createInterceptorFactory()
    {
        // This state supplies no server request interceptor factory.
        return null;
    }

    /**
     * Holds every queued work item; the synchronized wrapper makes each single call safe across
     * the queue's threads and this one.
     */
    private final List m_deployedWorkItems = Collections.synchronizedList(new LinkedList());
    
    private WorkQueue asynch_work_queue() 
    {
        final String WORK_QUEUE_SERVICE_NAME = "IT_MultipleThreadWorkQueue";  
        org.omg.CORBA.Object wq_result = null;
        try
        {
            // The queue is resolved again on every call, and both a failed lookup and a null
            // reference end in INTERNAL.
            wq_result = getORB().resolve_initial_references(WORK_QUEUE_SERVICE_NAME);
        }
        catch(InvalidName e)
        {
            throw new INTERNAL(); // unable to resolve IT_MultipleThreadWorkQueue
        }
        
        if (wq_result == null)
        {
            throw new INTERNAL(); // unable to resolve IT_MultipleThreadWorkQueue
        }            
        
        WorkQueue result = WorkQueueHelper.narrow(wq_result);
        return result;
    }
    
    public static final String WEB_APP_DIRECTORY = "plugins:it_deployer:web-app-directory";
    public static final String FAIL_ON_EXCEPTIONS = "plugins:it_deployer:fail-deployment-on-exceptions";
    public static final String LAZY_LOAD = "plugins:it_deployer:reload";
    public static final String LAZY_INIT = "plugins:it_deployer:lazy-init";
    
}
