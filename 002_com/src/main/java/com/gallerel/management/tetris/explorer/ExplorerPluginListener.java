/*
 * Turns tree selections into plug-in activations. On each selection change it checks that the
 * event came from a JTree and takes the last selected node. Only if that node is a leaf whose user
 * object is a plug-in does it pass the plug-in's type to the activator stored by init. init must
 * therefore run before the first selection event.
 */
package com.gallerel.management.tetris.explorer;

import com.gallerel.management.tetris.plugin.ConsoleAppPluginActivatorIfc;
import com.gallerel.management.tetris.plugin.ConsoleAppPluginIfc;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;

public class ExplorerPluginListener extends AbstractPluginListener
{
		private ConsoleAppPluginActivatorIfc m_activator;
		
		public void init( ConsoleAppPluginActivatorIfc p_activator )
		{
			m_activator = p_activator;
		}

		/**
		* Event handler for TreeViews
		*/

		public void valueChanged( TreeSelectionEvent tse)
		{
            System.out.println("Tree Selection Change in explorer listener");
			if( !(tse.getSource() instanceof JTree) ) 
			{
				return;
            }
        	
            System.out.println("Source of Selection Event is a tree");
        	
			JTree tree = (JTree)tse.getSource();
			// The cast requires the tree to be built from DefaultMutableTreeNode. A null result
			// means the selection was cleared.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        	
			if(node == null) 
            {
				return;
            }
            
			// Branch nodes only group entries, so selecting one activates nothing.
			if(!node.isLeaf())
			{
				return;
            }
            
			Object val = node.getUserObject();
        	
			if(val instanceof ConsoleAppPluginIfc)
			{
				ConsoleAppPluginIfc pi = (ConsoleAppPluginIfc)val;
                System.out.println("Plug-in Type is: "+pi.getType());
				// The type is the name the activator uses for its lookup; for example,
				// ExplorerPluginActivator fetches the plug-in config by it.
				m_activator.activate(pi.getType());
			}
            else
            {
                System.out.println("Node is not a plug-in");
            }
		}
}
