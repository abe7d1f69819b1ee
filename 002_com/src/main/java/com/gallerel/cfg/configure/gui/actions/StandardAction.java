package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.wizards.StandardWizard;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Action that creates a new document and opens the standard configuration wizard on it.
 */
public class StandardAction extends ITAction
{
   private static Logger logger = Logger.getLogger(StandardAction.class.getName());

   public StandardAction()
   {
      super("standard");
   }

   public void actionPerformed(ActionEvent e)
   {
      GUIFrame frame = (GUIFrame) ITFrame.getFrame();

      // might take a few seconds to display the wizard, so put up busy cursor now
      frame.waitCursor();

      // create a new document, and jump straight into the wizard
      CfgDocument doc = frame.newDocument();
      // The wizard works on the document that was just created, not on the active one.
      StandardWizard wizard = new StandardWizard(doc);
      wizard.setVisible(true);
   }
}
