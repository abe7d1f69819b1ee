/*
 * Fills the frame's split pane with the topology tree on the left and a read-only text pane on the
 * right that shows a summary of the document's choices. The tree is built over the document's
 * model. It starts with domain nodes expanded and expands again wherever the model inserts nodes.
 * A popup trigger opens a deploy node or service menu for the selected tree node. update and
 * displayDefaultText refresh the text pane, and waitCursor and restoreCursor bracket long work by
 * swapping the text pane's cursor.
 */
package com.gallerel.cfg.configure.gui.views;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgModel;
import com.gallerel.cfg.configure.common.ConfirmChoices;
import com.gallerel.cfg.configure.common.DomainNode;
import com.gallerel.cfg.configure.common.DomainRootNode;
import com.gallerel.cfg.configure.common.ServiceNode;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DomainEntry;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TopologyView extends CfgView
{
   private JTree       tree;
   private JEditorPane editor;
   private Cursor      originalCursor;
   /**
    * Placeholder text shown whenever no summary is displayed.
    */
   private static final String EMPTY = "                                                                                ";
   

   public TopologyView(GUIFrame parent, CfgDocument document)
   {
      super(parent, document);

      JSplitPane split = parent.getSplitPane();
      CfgDocument doc = document;
      // With no document, a fresh CfgDocument supplies the tree model so the view can still be
      // built, while getDocument stays null.
      if (document == null)
      {
         doc = new CfgDocument();
      }
      CfgModel model = doc.getCfgModel();
      tree = new JTree(model);
      JScrollPane sp = new JScrollPane(tree);
      sp.setMinimumSize(new Dimension(200, 50));
      split.setLeftComponent(sp);
      
      if (document == null)
      {
         // Domain name shown in the empty tree when no document was supplied.
         doc.getDescriptor().setDomainName("No Domain");
      }

      tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      tree.setCellRenderer(new TopologyTreeCellRenderer());
      tree.setShowsRootHandles(true);

      tree.putClientProperty("JTree.lineStyle", "Angled");

      // Expands each top-level domain node so its services are visible at start; nodes added later
      // are expanded by the model listener below.
      DomainRootNode root = doc.getCfgModel().getDomainRoot();
      DomainNode child;
      for (int i = 0; i < root.getChildCount(); i++)
      {
         child = (DomainNode) root.getChildAt(i);
         TreePath path = new TreePath(child.getPath());
         tree.expandPath(path);
      }

      // The popup check runs on both press and release because platforms differ in which event
      // reports isPopupTrigger.
      tree.addMouseListener(new MouseAdapter()
      {
         public void mousePressed(MouseEvent e)
         {
            maybeShowPopup(e);
         }

         public void mouseReleased(MouseEvent e)
         {
            maybeShowPopup(e);
         }
      });

      model.addTreeModelListener(new TreeModelListener()
      {
         public void treeNodesChanged(TreeModelEvent e)
         {

         }

         public void treeNodesInserted(TreeModelEvent e)
         {
            // Expands the parent path of the inserted nodes so new children appear at once.
            TreePath path = e.getTreePath();
            tree.expandPath(path);
         }

         public void treeNodesRemoved(TreeModelEvent e)
         {

         }

         public void treeStructureChanged(TreeModelEvent e)
         {
         }

      });

      editor = new JEditorPane();
      editor.setEditable(false);
      editor.setContentType("text/plain");
      editor.setText(EMPTY);

      split.setRightComponent(new JScrollPane(editor));
      // Places the divider at 30 percent of the split's size.
      split.setDividerLocation(0.3);
   }

   public void update()
   {
      // The root is hidden when there is no document.
      tree.setRootVisible(getDocument() != null);

      if (getDocument() == null)
      {
         editor.setText(EMPTY);
         tree.removeAll();
         return;
      }
      // A summary appears only once the document is deployed or saved; before that the placeholder
      // is shown.
      if (!getDocument().isDeployed() && !getDocument().isSaved())
      {
         editor.setContentType("text/plain");
         editor.setText(EMPTY);
      }
      else
      {
         // The summary text comes from ConfirmChoices over the current document.
         String s = new ConfirmChoices(getDocument(), false).getText();
         editor.setContentType("text/plain");
         editor.setText(s);
      }

   }

   public void waitCursor()
   {
      // The current cursor is saved only when it is not already the wait cursor, so repeated calls
      // keep the first saved cursor for restoreCursor.
      Cursor cursor = editor.getCursor();
      if (cursor != Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR))
      {
         originalCursor = cursor;
         editor.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      }
   }

   public void restoreCursor()
   {
      // Does nothing until waitCursor has saved a cursor; originalCursor is never cleared, so
      // later calls reapply the same one.
      if (this.originalCursor != null)
      {
         editor.setCursor(originalCursor);
      }
   }

   /**
    * Unlike update, shows the summary whenever a document exists, whether or not it is deployed or
    * saved.
    */
   public void displayDefaultText()
   {
      String s = EMPTY;
      if (getDocument() != null)
      {
         s = new ConfirmChoices(getDocument(), false).getText();
      }

      editor.setEditable(false);
      editor.setContentType("text/plain");
      editor.setText(s);
   }

   public String toString()
   {
      // The view is labelled by its domain name, or by an empty string with no document.
      return getDocument() == null ? "" : getDocument().getDescriptor().getDomainName();
   }

   /**
    * Returns the last node of the single selected path, or null when the tree is absent or nothing
    * is selected; the cast expects the model's nodes to be DefaultMutableTreeNode.
    */
   public DefaultMutableTreeNode getSelectedNode()
   {
      if (tree == null)
      {
         return null;
      }

      TreePath path = tree.getSelectionPath();

      if (path != null)
      {
         return (DefaultMutableTreeNode) path.getLastPathComponent();
      }
      return null;
   }

   public Object getSelectedObject()
   {
      DefaultMutableTreeNode selected = getSelectedNode();
      return (selected == null) ? null : selected.getUserObject();
   }

   /**
    * Acts on the tree's current selection, not on the node under the mouse. A service node gets a
    * menu only when its host equals the configured deploy node. A domain node always gets a deploy
    * node menu, which enables its items by the same test.
    */
   final void maybeShowPopup(MouseEvent e)
   {
      if (e.isPopupTrigger())
      {
         DefaultMutableTreeNode selectedNode = getSelectedNode();
         JPopupMenu popup = null;
         if (selectedNode instanceof ServiceNode)
         {
            DomainEntry service = ((ServiceNode) selectedNode).getDomainEntry();
            if (service.getHost().equals(CfgApp.getApplication().getOptions().getDeployNode()))
            {
               popup = new ServiceNodeContextMenu(service);
            }
         }
         else if (selectedNode instanceof DomainNode)
         {
            DeployNode node = ((DomainNode) selectedNode).getDeployNode();
            popup = new DeployNodeContextMenu(getDocument(), node);
         }
         if (popup != null)
         {
            // Shows the menu at the mouse position within the tree.
            popup.show(e.getComponent(), e.getX(), e.getY());
         }
      }
   }
}
