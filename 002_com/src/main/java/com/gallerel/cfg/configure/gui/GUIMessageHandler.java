/*
 * Shows CfgMessage output as modal JOptionPane dialogs. Each dialog is owned by the given frame
 * and uses the frame's current title as its title. Errors, warnings and information share one
 * private helper that differs only in the message type passed.
 */
package com.gallerel.cfg.configure.gui;

import com.gallerel.cfg.configure.common.MessageHandler;

import javax.swing.JOptionPane;

public class GUIMessageHandler implements MessageHandler
{
   private GUIFrame frame;
   
   /**
    * Protected, so it is created from within this package, as GUIFrame's constructor does.
    */
   protected GUIMessageHandler(GUIFrame guiFrame)
   {
      frame = guiFrame;
   }

   /* (non-Javadoc)
    * @see com.gallerel.cfg.configure.common.MessageHandler#showErrorMessage(java.lang.String)
    */
   public void showErrorMessage(String msg)
   {
      showMessage(msg, JOptionPane.ERROR_MESSAGE);
   }
   
   public void showWarningMessage(String msg)
   {
      showMessage(msg, JOptionPane.WARNING_MESSAGE);
   }
   
   public void showInformationMessage(String msg)
   {
      showMessage(msg, JOptionPane.INFORMATION_MESSAGE);
   }
   
   /**
    * Returns true only for Yes; No or closing the dialog (CLOSED_OPTION) gives false.
    */
   public boolean getConfirmation(String msg)
   {
      return (JOptionPane.YES_OPTION == 
               JOptionPane.showConfirmDialog(frame, msg, frame.getTitle(),
                                             JOptionPane.YES_NO_OPTION));
   }

   /**
    * Returns the raw JOptionPane result, so callers must handle YES_OPTION, NO_OPTION,
    * CANCEL_OPTION and CLOSED_OPTION.
    */
   public int showConfirmDialog(String s)
   {
      return JOptionPane.showConfirmDialog(frame,
                                    s,
                                    frame.getTitle(),
                                    JOptionPane.YES_NO_CANCEL_OPTION);
   }

   private void showMessage(String msg, int mtype)
   {
      JOptionPane.showMessageDialog(frame, msg, frame.getTitle(), mtype);
   }
  
}
