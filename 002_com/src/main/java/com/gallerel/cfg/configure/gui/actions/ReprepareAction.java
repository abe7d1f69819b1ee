/*
 * Re-prepares the domain entry selected in the topology view. It calls the document's reprepare on
 * a DeployWorker, with output written to the log window. While the worker runs, actions are
 * disabled and the wait cursor is shown. The worker reports a success message naming the service,
 * or an error message with the failure's text.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.components.DeployWorker;
import com.gallerel.cfg.configure.gui.views.TopologyView;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;

public class ReprepareAction extends ITAction
{
   public ReprepareAction()
   {
      super("reprepare");
   }

   public void actionPerformed(ActionEvent e)
   {
      // The cast assumes a TopologyView is active. With no selection the action does nothing.
      TopologyView view = (TopologyView) GUIFrame.getGUIFrame().getActiveView();

      Object selectedObj = view.getSelectedObject();
      if (selectedObj == null)
         return;

      final DomainEntry entry = (DomainEntry) selectedObj;
      final CfgDocument doc = view.getDocument();

      DeployWorker worker;
      try
      {
         worker = new DeployWorker()
         {
            public void deploy() throws Exception
            {
               // Runs on the worker; any exception it throws becomes the worker's error, which
               // getErrorMessage reads.
               doc.reprepare(entry, ITFrame.getFrame().getLogWindow().getPrintStream());
            }

            public String getErrorMessage()
            {
               CfgMessage msg = new CfgMessage("SERVICE_REPREPARE_FAILED", entry.getName(),
                     getError().getMessage());
               return msg.toString();
            }
         };
      }
      catch (Exception ex)
      {
         // A throw statement, so worker counts as definitely assigned below.
         throw rethrow(ex);
      }

      worker.setActionsDisabled(true);
      worker.useWaitCursor(true);

      CfgMessage successMsg = new CfgMessage("SERVICE_REPREPARED", entry.getName());

      worker.setSuccessMessage(successMsg.toString());
      // The success text is set before start, so it is ready when the worker completes.
      worker.start();
   }

   // rethrows a checked exception from the worker constructor unchanged
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      // The unchecked cast is erased, so the original checked exception escapes undeclared.
      throw (T) thrown;
   }
}
