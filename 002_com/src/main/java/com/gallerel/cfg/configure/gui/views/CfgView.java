/*
 * Base class for configuration views: it keeps the document passed at construction and supplies
 * empty cursor and default-text hooks and a null selection that subclasses override.
 */
package com.gallerel.cfg.configure.gui.views;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.gui.GUIFrame;

public abstract class CfgView
{
   private CfgDocument document;


   public CfgView(GUIFrame parent, CfgDocument document)
   {
      this.document = document;
   }

   public CfgDocument getDocument()
   {
      return document;
   }

   public void waitCursor()
   {

   }

   public void restoreCursor()
   {

   }

   public void displayDefaultText()
   {

   }

   /**
    * Returns null unless a subclass reports a selection.
    */
   public Object getSelectedObject()
   {
      return null;
   }

}
