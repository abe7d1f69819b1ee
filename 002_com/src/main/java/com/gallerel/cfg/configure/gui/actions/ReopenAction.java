/*
 * Reopens a recently used domain whose name arrives as the event's action command. It reads the
 * domain's saved locations from the user preferences and resolves the deployment descriptor file
 * from them. If that file is gone, it drops the name from the recent list, refreshes the Reopen
 * menu and reports an error. Otherwise it parses the descriptor and hands it, with the locations,
 * to an OpenDocumentWorker.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.components.OpenDocumentWorker;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.cfg.dd.DeploymentDescriptorImpl;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;
import com.gallerel.common.gui.utils.ITUserPreferences;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Properties;

import javax.swing.Action;

import org.apache.log4j.Logger;

//
// Re-open a recently closed domain
//
public class ReopenAction extends ITAction
{
   private static Logger logger = Logger.getLogger(ReopenAction.class.getName());

   public ReopenAction()
   {
      super("reopen");
   }

   /**
    * The domain name becomes the action's display name. A Swing button built from this action
    * reports that text as its action command when no command is set, and actionPerformed reads the
    * domain name from there.
    */
   public ReopenAction(String domainName)
   {
      super("reopen");
      putValue(Action.NAME, domainName);
      putValue(Action.SHORT_DESCRIPTION, "Reopen " + domainName);
      putValue(Action.LONG_DESCRIPTION, "Reopen " + domainName);
   }

   public void actionPerformed(ActionEvent e)
   {
      String domainName = e.getActionCommand();
      logger.debug("Re-opening domain: " + domainName);

      GUIFrame frame = (GUIFrame) ITFrame.getFrame();
      ITUserPreferences prefs = frame.getPreferences();

      // get the domain locations so we can find the descriptor
      Properties p = prefs.popRecentDocument(domainName);
      // The locations are rebuilt from the stored properties so the descriptor path can be
      // computed for this domain name.
      DomainLocations location = new DomainLocations(p);
      File ddFile = location.getDomainDescriptor(domainName);

      // domain might have been removed
      if (!ddFile.exists())
      {
         // key is still present in the prefs list, so remove it
         // and update the reopen menu
         logger.error("descriptor does not exist: " + ddFile.getPath());
         // Removing the stale name and then updating the menu keeps the Reopen list from offering
         // the missing domain again.
         prefs.removeDocumentFromList(domainName);
         frame.getCfgMenuBar().updateReopen();

         CfgMessage msg = new CfgMessage("DOMAIN_NO_LONGER_EXISTS", domainName);
         CfgMessage.getMessageHandler().showErrorMessage(msg.toString());
         return;
      }

      DeploymentDescriptorImpl dd = null;
      try
      {
         // The file can still vanish or be unreadable between the exists() check and this open. A
         // FileNotFoundException is shown to the user, and nothing is opened.
         dd = DeploymentDescriptorFactory.createDescriptor(new FileInputStream(ddFile));
      }
      catch (FileNotFoundException ex)
      {
         CfgMessage.getMessageHandler().showErrorMessage(ex.toString());
         return;
      }

      OpenDocumentWorker worker = new OpenDocumentWorker(dd, location, true);
      worker.start();
   }
}
