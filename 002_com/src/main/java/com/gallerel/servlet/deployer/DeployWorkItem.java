/*
 * Deploys one web application, either a .war file or a directory, as a unit of work run from a
 * work queue. execute builds a WebApplicationContainer whose context path comes from the file name
 * and whose three flags come from the shared DeployerPerORBState, then deploys it. Any failure is
 * reported through that state instead of being thrown.
 */
package com.gallerel.servlet.deployer;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.servlet.container.WebApplicationContainer;

import java.io.File;

import org.omg.CORBA.LocalObject;

public class DeployWorkItem extends LocalObject implements WorkItem
{
   // constructors
   //---------------------------------------------------------------------------
   
   public DeployWorkItem(File appToDeploy, DeployerPerORBState perOrbState)
   {
      m_appToDeploy = appToDeploy;
      m_perOrbState = perOrbState;
   }
   
   // Work Item Methods
   //---------------------------------------------------------------------------

   public WorkItemStatus execute()
   {
      try
      {
         // The context path comes from the file: a directory named shop gives "/shop", and a file
         // shop.war also gives "/shop".
         m_webContainer = new WebApplicationContainer(m_perOrbState.getORB(),
                                                      getContextPathFromFileName(),
                                                      getWARFile(),
                                                      m_perOrbState.getLazyLoad(),
                                                      m_perOrbState.getFailDeploymentOnExceptions(),
                                                      m_perOrbState.getLazyInit());
         m_webContainer.deploy();
      } catch (Exception ex)
      {
         // An exception from either construction or deploy is reported with the file's name and
         // then swallowed, so execute still returns normally.
         m_perOrbState.report_message(
            103,
            (short) 32,
            (DeployerMessages.DEPLOYMENT_FAILED.getLocalMessage(new Object[] {getWARFile().getName()})),
            ex);
      }
      
      // CONTINUE_WORKING is returned whether or not deployment succeeded.
      return WorkItemStatus.CONTINUE_WORKING;
   }
   
   public void destroy()
   {
   }

   // private methods
   //---------------------------------------------------------------------------
   
   private String getContextPathFromFileName()
   {
      if (getWARFile().isDirectory())
      {
         return "/" + getWARFile().getName();
      } else
      {
         // Keeps everything before the last ".war", so app.war gives "/app"; the name must contain
         // ".war", which WarFileFilter ensures for the files it accepts.
         return "/" + getWARFile().getName().substring(0, getWARFile().getName().lastIndexOf(".war"));
      }
   } 
    
   // Getters
   //---------------------------------------------------------------------------
   
   private File getWARFile()
   {
       return m_appToDeploy; 
   }
    
   // member variables
   //---------------------------------------------------------------------------
   
   private WebApplicationContainer m_webContainer; 
   final private File m_appToDeploy;
   final private DeployerPerORBState m_perOrbState;

}
