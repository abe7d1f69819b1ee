/*
 * Launches the service binary for the entry selected in the topology view, in the background,
 * through a DomainCommand. The command line holds the binary path, the config domains directory,
 * the license file, the entry's ORB name, run, and a start mode flag. For domains other than file
 * domains, the command's domain is prefixed: cfr- for the security and cfr services, and secure-
 * for any other service when the domain has authenticated services.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainCommand;
import com.gallerel.cfg.configure.common.PlatformInfo;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.components.CommandWorker;
import com.gallerel.cfg.configure.gui.views.TopologyView;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;
import java.io.File;

public class StartServiceAction extends ITAction
{

   public StartServiceAction()
   {
      super("start_service");
   }

   public void actionPerformed(ActionEvent e)
   {
      TopologyView view = (TopologyView) GUIFrame.getGUIFrame().getActiveView();
      Object selectedObj = view.getSelectedObject();
      if (selectedObj == null)
         return;
      CfgDocument doc = view.getDocument();

      DomainEntry entry = (DomainEntry) selectedObj;

      // Exactly nine slots: binary, three option/value pairs, run, and the mode flag.
      String[] argArray = new String[9];
      int idx = 0;

      
      // there is a schema mapping that service 'cfr' maps to binary 'config_rep'
      String exeName = "cfr".equals(entry.getName()) ? "config_rep" : entry
            .getName();

      // E.g. entry naming gives itnaming, and cfr gives itconfig_rep, each with the platform's
      // executable suffix appended.
      String bin = "it" + exeName + PlatformInfo.exeSuffix();
      argArray[idx++] = CfgApp.getApplication().getInstallation().productVersionBinDir() + 
        File.separator + bin;
      argArray[idx++] = "-ORBconfig_domains_dir";
      argArray[idx++] = doc.getLocations().getConfigDomainsDir();
      argArray[idx++] = "-ORBlicense_file";
      argArray[idx++] = CfgApp.getApplication().getLicenseManager().getLicenseFile();
      argArray[idx++] = "-ORBname";
      argArray[idx++] = entry.getORBName();
      argArray[idx++] = "run";
      // The -service flag is used only on Windows for the system_service start mode; every other
      // case runs the service with -bg.
      if (PlatformInfo.isWindows() && entry.getStartMode().equals("system_service"))
         argArray[idx++] = "-service";
      else
         argArray[idx++] = "-bg";

      DomainCommand cmd = new DomainCommand(doc, argArray);
      // File domains keep the command's default domain.
      if (!doc.getDescriptor().isFileDomain())
      {
         if ("security".equals(entry.getName())
               || "cfr".equals(entry.getName()))
         {
            // E.g. domain d1 becomes cfr-d1 for the security and cfr services.
            cmd.setDomain("cfr-" + doc.getDescriptor().getDomainName());
         }
         else
         {
            // Without authenticated services the command's domain is left as it was.
            if (doc.getDescriptor().hasAuthenticatedServices())
               cmd.setDomain("secure-" + doc.getDescriptor().getDomainName());
         }
      }

      String progressMsg = new CfgMessage("PROGRESS_START_SERVICE", entry.getORBName()).toString();

      CommandWorker worker = new CommandWorker(cmd);
      // The same progress text goes to both the command and the worker.
      cmd.setMessage(progressMsg);
      cmd.setActionsDisabled(true);
      cmd.useWaitCursor(true);
      cmd.checkResult(true);
      worker.setProgressMessage(progressMsg);
      worker.start();
   }
}
