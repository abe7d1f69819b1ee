package com.gallerel.management.gencfggui.tree;

import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.management.gencfggui.data.ContextPlaceholder;
import com.gallerel.management.gencfggui.data.ScopePlaceholder;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree cell editor that loads the node's current name and a bright icon for namespace and scope
 * nodes.
 */
public class TreeEditor extends DefaultTreeCellEditor {
    public TreeEditor(JTree tree, DefaultTreeCellRenderer renderer) {
        super(tree, renderer);
    }

    /**
     * This is overridden to put the node's name and icon into the editor.
     */
    public Component getTreeCellEditorComponent(JTree tree,
                                                Object value,
                                                boolean isSelected,
                                                boolean expanded,
                                                boolean leaf,
                                                int row) {

        // The superclass creates editingComponent, which is cast to JTextField below, so this call
        // must come first.
        Component editor = super.getTreeCellEditorComponent(tree, value,
                                            isSelected,expanded, leaf, row);


        // Get the folder's name and store it in the editor.
        DefaultMutableTreeNode mutableNode = (DefaultMutableTreeNode)value;

        //if this node is a namespace
        if (mutableNode.getUserObject() instanceof ContextPlaceholder) {

            ContextPlaceholder namespace = (ContextPlaceholder)mutableNode.getUserObject();
            // Any node whose user object is neither a ContextPlaceholder nor a ScopePlaceholder
            // keeps the superclass text and icon.
            ConfigContext resource = namespace.value;
            ((JTextField)editingComponent).setText( namespace.name );

            //set the icon displayed in the editor to the appropriate icon
            editingIcon = new ImageIcon(ClassLoader.getSystemResource("resources/images/namespace_color_sml_bright.png"));
        }

        //else if it's a scope
        else if( mutableNode.getUserObject() instanceof ScopePlaceholder) {
            // A scope takes its text from the scope's remote name, not from the placeholder's
            // stored name.
            ConfigScope resource = ((ScopePlaceholder)mutableNode.getUserObject()).value;
            ((JTextField)editingComponent).setText((resource.name()));

            //set the icon displayed in the editor to the appropriate icon
            editingIcon = new ImageIcon(ClassLoader.getSystemResource("resources/images/scope_color_sml_bright.png"));
        }

        return editor;
    }//end getTreeCellEditorComponent()
}//end TreeEditor class
