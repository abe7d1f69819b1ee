package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainAdminCommand;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.components.CommandWorker;
import com.gallerel.cfg.configure.gui.views.TopologyView;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Action that stops the selected service through the domain admin command.
 */
public class StopServiceAction extends ITAction
{

   public StopServiceAction()
   {
      super("stop_service");
   }

   public void actionPerformed(ActionEvent e)
   {
      TopologyView view = (TopologyView) GUIFrame.getGUIFrame().getActiveView();
      Object selectedObj = view.getSelectedObject();
      if (selectedObj == null)
         return;
      CfgDocument doc = view.getDocument();

      DomainEntry entry = (DomainEntry) selectedObj;
      List<String> args = new ArrayList<String>();

      // tests for specific services where the entry name, service name
      // or stop subcommand need re-working
      if ("cfr".equals(entry.getName()))
         args.add("config");
      else if ("trader".equals(entry.getName()))
         args.add("trd_admin");
      else
         args.add(entry.getName());

      args.add("stop");

      // set instance name
      if ("security".equals(entry.getName())
            || "cfr".equals(entry.getName())
            || "locator".equals(entry.getName())
            || "naming".equals(entry.getName())
            || "node_daemon".equals(entry.getName()))
         args.add(entry.getORBName());

      String[] argArray = new String[args.size()];
      argArray = args.toArray(argArray);

      DomainAdminCommand cmd = new DomainAdminCommand(doc, argArray);

      // file domains don't support the security service 'domain' (they only have one).
      // so don't prepend 'cfr-' if that's the case
      if (!doc.getDescriptor().isFileDomain())
      {
         // need to prepend 'cfr-' to the domain ONLY if stopping the Security service.
         if ("security".equals(entry.getName()))
         {
            // The "cfr-" domain is used for security only; cfr itself keeps the plain domain name
            // here, unlike in the start action.
            cmd.setDomain("cfr-" + doc.getDescriptor().getDomainName());
         }
      }

      String progressMsg = new CfgMessage("PROGRESS_STOP_SERVICE", entry.getORBName()).toString();

      cmd.setMessage(progressMsg);
      cmd.setActionsDisabled(true);
      cmd.useWaitCursor(true);
      cmd.checkResult(true);

      CommandWorker worker = new CommandWorker(cmd);
      worker.setProgressMessage(progressMsg);
      worker.start();
   }
}
