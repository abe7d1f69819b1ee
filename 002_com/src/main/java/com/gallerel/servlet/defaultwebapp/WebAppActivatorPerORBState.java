/*
 * Reads the deployer settings once in the constructor and keeps them in final fields that the
 * getters expose. The web-app directory key is required and the directory must exist, reload
 * defaults to false, and fail-deployment-on-exceptions defaults to true. createInterceptorFactory
 * passes this state to the activator factory.
 */
package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.servlet.deployer.DeployerMessages;
import com.gallerel.servlet.plugin.BasePerORBState;

import java.io.File;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

public class WebAppActivatorPerORBState extends BasePerORBState
{
    protected final File m_webAppDir;
    protected final boolean m_reload;
    protected final boolean m_failOnExceptions;

	public WebAppActivatorPerORBState(ORB orb)
	{
		super(orb);
		
        try
        {
            StringHolder baseDir = new StringHolder();
            StringHolder failOnExceptions = new StringHolder();
            StringHolder reload = new StringHolder();
            
            // A missing directory key fails startup with INITIALIZE before the other keys are
            // read.
            if(!getConfiguration().get_string("plugins:it_deployer:web-app-directory", baseDir))
            {
                throw new INITIALIZE(DeployerMessages.MISSING_BASEDIR_CONFIG_VALUE.getLocalMessage());
            }
            
            if(!getConfiguration().get_string("plugins:it_deployer:reload", reload))
            {
                // The defaults are stored as strings so that both optional keys go through the
                // same parse below.
                reload.value = "false";
            }
            
            if(!getConfiguration().get_string("plugins:it_deployer:fail-deployment-on-exceptions", failOnExceptions))
            {
                failOnExceptions.value = "true";
            }

            m_webAppDir = new File(baseDir.value);
            // Only existence is checked, so a path naming a plain file is also accepted.
            if(!m_webAppDir.exists())
            {
                throw new INITIALIZE(DeployerMessages.BASE_DIR_DOES_NOT_EXIST.getLocalMessage(new Object[] { baseDir.value }));
            }
            // Boolean.valueOf is true only for "true" in any case, so "TRUE" gives true while
            // "yes" or "1" gives false.
            m_reload = Boolean.valueOf(reload.value).booleanValue();
            m_failOnExceptions = Boolean.valueOf(failOnExceptions.value).booleanValue();
        }
        catch(TypeMismatch e)
        {
            // A type error is printed and rethrown as an INTERNAL exception that carries its text.
            e.printStackTrace();
            throw new INTERNAL(e.toString());
        }
	}
    
    protected ServerRequestInterceptorFactory createInterceptorFactory()
    {
        return new WebAppActivatorServerRequestInterceptorFactory(this);
    }
    
    public File getWepAddDir()
    {
        return m_webAppDir;
    }
    
    public boolean getReload()
    {
        return m_reload;
    }
    
    public boolean getFailDeploymentOnExceptions()
    {
        return m_failOnExceptions;
    }
}
