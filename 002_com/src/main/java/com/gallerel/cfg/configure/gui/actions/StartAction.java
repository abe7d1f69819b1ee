/*
 * Starts the whole domain by running its start script through a ShellCommand on a CommandWorker,
 * with a progress message shown meanwhile. The action is enabled only while an active document
 * exists and its domain start script file is present on disk.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.Command;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.common.ShellCommand;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.components.CommandWorker;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;

public class StartAction extends ITAction
{

   public StartAction()
   {
      super("start");
   }

   public void actionPerformed(ActionEvent e)
   {
      // Assumes an active document; enableForActiveDocument disables this action when there is
      // none.
      CfgDocument doc = GUIFrame.getGUIFrame().getActiveDocument();
      DomainLocations location = doc.getLocations();

      // always run global start script
      Command cmd = new ShellCommand(location.getDomainStartScript(
            doc.getDescriptor().getDomainName()).getPath());
      // These flags go on the command itself, so the command is what disables actions and shows
      // the wait cursor while the script runs.
      cmd.setActionsDisabled(true);
      cmd.useWaitCursor(true);

      CommandWorker worker = new CommandWorker(cmd);
      worker.setProgressMessage(new CfgMessage("PROGRESS_START").toString());
      worker.start();
   }

   public void enableForActiveDocument()
   {
      if (GUIFrame.getGUIFrame().getActiveDocument() == null)
         setEnabled(false);
      else
      {
         String domainName = GUIFrame.getGUIFrame().getActiveDocument().getDescriptor()
               .getDomainName();
         // Enabled only if the script file exists for the active document's domain name.
         setEnabled(GUIFrame.getGUIFrame().getActiveDocument().getLocations() 
        		 .getDomainStartScript(domainName).exists());
      }
   }
}
