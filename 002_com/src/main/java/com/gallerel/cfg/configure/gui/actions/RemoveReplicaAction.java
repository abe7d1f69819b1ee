/*
 * Removes the selected service instance (replica) from the domain document. It refuses when the
 * instance is the only one of its service, and it asks the user to confirm first. If the instance
 * is the Master, another replica is promoted before removal: the only other one automatically, or
 * one the user picks. The removal itself runs on a DeployWorker. On success the worker removes the
 * tree node and resets the view. On failure it puts the Master flags back as they were.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.components.DeployWorker;
import com.gallerel.cfg.configure.gui.views.TopologyView;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class RemoveReplicaAction extends ITAction
{

   public RemoveReplicaAction()
   {
      super("remove_replica");
   } 

   public void actionPerformed(ActionEvent e)
   {
      // The cast assumes the active view is a TopologyView; any other view type throws
      // ClassCastException here.
      TopologyView view = (TopologyView) GUIFrame.getGUIFrame().getActiveView();
      Object selectedObj = view.getSelectedObject();
      if (selectedObj == null)
         return;

      final DomainEntry entry = (DomainEntry) selectedObj;

      final CfgDocument doc = view.getDocument();

      // can't remove last instance of a service
      Collection allInstances = doc.getDescriptor().getAllServiceEntries(entry.getName());
      // Counts every instance sharing this service name; with a count of 1 the removal would leave
      // the service with no instance at all.
      if (allInstances.size() == 1)
      {
         CfgMessage cfgMsg = new CfgMessage("CANT_REMOVE_ONLY_INSTANCE");
         CfgMessage.getMessageHandler().showErrorMessage(cfgMsg.toString());
         return;
      }

      // confirm

      CfgMessage cfgMsg = new CfgMessage("CONFIRM_REMOVE_REPLICA", entry.getORBName());
      // Declining returns before any Master flag or document state has been touched.
      if (!CfgMessage.getMessageHandler().getConfirmation(cfgMsg.toString()))
         return;

      //
      // if the instance being removed was the Master, then one of the remaining
      // replicas must be made the new Master. If only one remains, it becomes
      // the new Master; if more remain, the user picks one.
      //

      // remaining slave instances
      final Collection slaves = new ArrayList();
      Iterator it = doc.getDescriptor().getAllReplicas(entry.getName()).iterator();
      while (it.hasNext())
      {
         DomainEntry e_ = (DomainEntry) it.next();
         // Compares by reference, so only the selected object itself is skipped; e.g. replicas A,
         // B, C with B selected leave A and C as slaves.
         if (entry != e_)
            slaves.add(e_);
      }

      DomainEntry newMasterEntry = null;
      // A non-Master, or a Master with no other replicas, leaves newMasterEntry null, so no roles
      // change.
      if (entry.isMaster())
      {
         // demote this master, and promote another one
         if (slaves.size() == 1)
         {
            newMasterEntry = (DomainEntry) slaves.iterator().next();
         }
         else if (slaves.size() > 1)
         {
            // prompt which one to make Master
            String[] choices = new String[slaves.size()];
            int idx = 0;
            for (Iterator x = slaves.iterator(); x.hasNext();)
            {
               DomainEntry e_ = (DomainEntry) x.next();
               // Choices are instance names in the slaves' iteration order, and the first one is
               // offered as the default selection.
               choices[idx++] = e_.getInstanceName();
            }

            JFrame frame = ITFrame.getFrame();
            
            String choice = (String) JOptionPane.showInputDialog(frame, new CfgMessage(
                  "SELECT_ALT_PREFERRED_MASTER").toString(), frame.getTitle(),
                  JOptionPane.QUESTION_MESSAGE, null, choices, choices[0]);
            // A cancelled dialog returns null, and the action stops before any role has been
            // swapped.
            if (choice == null)
               return;

            // Maps the chosen instance name back to its entry under the same service name.
            newMasterEntry = doc.getDescriptor().getServiceInstance(entry.getName(), choice);
         }
      }

      if (newMasterEntry != null)
      {
         // Roles are swapped before the worker starts, so doc.remove sees the new Master;
         // finished() reverses this swap if the removal fails.
         newMasterEntry.setMaster(true);
         entry.setMaster(false);
      }

      // A final copy is needed so the anonymous worker can read the promoted entry in finished().
      final DomainEntry swappedMaster = newMasterEntry;
      DeployWorker worker;
      try
      {
         worker = new DeployWorker()
         {
            public void deploy() throws Exception
            {
               // Runs the removal in the worker, with the removal's output going to the log
               // window's stream.
               doc.remove(entry, ITFrame.getFrame().getLogWindow().getPrintStream());
            }

            public String getErrorMessage()
            {
               // Builds the text from the service display name, the instance name and the message
               // of the error the worker recorded, so it relies on getError() being set.
               CfgMessage cfgMsg = new CfgMessage("REPLICA_REMOVE_FAILED",
                     Services.getServiceName(entry.getName()), entry.getInstanceName(), getError()
                           .getMessage());
               return cfgMsg.toString();
            }

            public void finished()
            {
               // Runs the base class's completion handling before the success or rollback branch.
               super.finished();
               // A null error is taken as success; only then is the document model told that the
               // entry is gone.
               if (getError() == null)
               {
                  // remove tree node and clear out right panel
                  doc.getCfgModel().domainEntryRemoved(entry);
                  GUIFrame.getGUIFrame().getActiveView().displayDefaultText();
                  GUIFrame.getGUIFrame().enableActionsForActiveDocument();
               }
               else
               {
                  // removing domain entry failed, so undo any Master/Slave action taken
                  // If the swap above took place, it is undone so
                  // the failed removal leaves the roles as they were.
                  if (swappedMaster != null)
                  {
                     // Restores the removed entry as Master and demotes the replica that was
                     // promoted.
                     entry.setMaster(true);
                     swappedMaster.setMaster(false);
                  }
               }
            }
         };
      }
      catch (Exception ex)
      {
         // Written as a throw statement so the compiler treats worker as definitely assigned after
         // the try block.
         throw rethrow(ex);
      }
      worker.setActionsDisabled(true);
      worker.useWaitCursor(true);

      CfgMessage successMsg = null;

      // The cfr, locator, naming and security services have their own success messages. Any other
      // service name, e.g. trader, falls through to the generic REPLICA_REMOVED message with its
      // display name.
      if ("cfr".equals(entry.getName()))
         successMsg = new CfgMessage("CFR_REPLICA_REMOVED", entry.getInstanceName());
      else if ("locator".equals(entry.getName()))
         successMsg = new CfgMessage("LOCATOR_REPLICA_REMOVED", entry.getInstanceName());
      else if ("naming".equals(entry.getName()))
         successMsg = new CfgMessage("NAMING_REPLICA_REMOVED", entry.getInstanceName());
      else if ("security".equals(entry.getName()))
         successMsg = new CfgMessage("SECURITY_REPLICA_REMOVED", entry.getInstanceName());
      else
         successMsg = new CfgMessage("REPLICA_REMOVED", Services.getServiceName(entry.getName()),
               entry.getInstanceName());

      worker.setSuccessMessage(successMsg.toString());
      worker.setProgressMessage(new CfgMessage("PROGRESS_REMOVE_REPLICA").toString());
      // The worker is fully configured (disabled actions, wait cursor, success and progress
      // messages) before it is started.
      worker.start();
   }

   // rethrows a checked exception from the worker constructor unchanged
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      // The cast to T is erased and so goes unchecked at run time, which lets a checked exception
      // leave a method that does not declare it. The RuntimeException return type only exists so
      // that callers can write throw rethrow(ex).
      throw (T) thrown;
   }
}
