package com.gallerel.management.gencfggui.tree;

import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.management.gencfggui.data.ContextPlaceholder;
import com.gallerel.management.gencfggui.data.RootScopePlaceholder;
import com.gallerel.management.gencfggui.data.ScopePlaceholder;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Tree renderer that picks each node's icon from its position or its placeholder type.
 */
public class TreeRenderer extends DefaultTreeCellRenderer
{

    /**
     *   getTreeCellRendererComponent()
     *
     *    This method overrides the getTreeCellRendererComponent() method of
     *  DefaultTreeCellRenderer to show each node with its name and an icon
     *  for its kind: the top row, a root scope (file or CFR domain), a scope
     *  or a namespace.
     * @param tree
     * @param value
     * @param isSelected
     * @param expanded
     * @param leaf
     * @param row
     * @param hasFocus
     * @return
     */
    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                  boolean isSelected,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus)
    {
        //First call the super class's method...why reinvent the wheel?
        //The label it sets up is then modified below.
        super.getTreeCellRendererComponent(tree, value, isSelected,
                                           expanded, leaf, row, hasFocus);


        try
        {
            // Row 0, the top visible row, always gets the fixed icon and keeps the superclass
            // text, whatever node it holds.
            if (row == 0)
            {
                setIcon(new
                ImageIcon(ClassLoader.getSystemResource("resources/images/ipa_sml_bright.png")));

                return this;
            }

            //now get the tree path that corresponds to this row.
            TreePath path = tree.getPathForRow(row);

            //The node at this row should be represented by a
            //DefaultMutableTreeNode
            DefaultMutableTreeNode mutableNode = (DefaultMutableTreeNode)value;

            //if this is the root node, then it should have an image representing
            //whether the IPA was a file or CFR repository domain.
            if( mutableNode.getUserObject() instanceof RootScopePlaceholder )
            {
                // A root scope whose type is neither "file" nor "cfr" keeps the superclass icon.
                RootScopePlaceholder  rootScope = (RootScopePlaceholder)mutableNode.getUserObject();
                //The root node's name doesn't need to change, so just
                //display the node's text as is.
                this.setText(rootScope.name);

                //if for some reason we can't determine-or no domain type was set
                //just set the image to the ld_sml_bright.png image.
                if( rootScope.type == null)
                {
                    setIcon(new ImageIcon(ClassLoader.getSystemResource("resources/images/ld_sml_bright.png")));
                }
                else
                { //what's the type of domain the root node represents?

                    //if the root node represents a file domain
                    if ( rootScope.type.equals("file") ) {
                        setIcon(new
                        ImageIcon(ClassLoader.getSystemResource("resources/images/file_domain_color_sml_bright.png")));
                    }
                    //else if is represents a CFR domain
                    else if ( rootScope.type.equals("cfr") ) {
                        setIcon(new
                        ImageIcon(ClassLoader.getSystemResource("resources/images/cfr_domain_color_sml_bright.png")));
                    }
                }
            }
            //else if this is a ScopePlaceholder
            else if( mutableNode.getUserObject() instanceof ScopePlaceholder)
            {

                // Scope and namespace nodes show the placeholder's name, not the object's remote
                // name.
                ScopePlaceholder  resource = (ScopePlaceholder) mutableNode.getUserObject();

                //now get the ConfigScope the resource holds
                ConfigScope  scope = resource.value;

                //set the icon displayed on the left side of the JLable
                setIcon(new
                ImageIcon(ClassLoader.getSystemResource("resources/images/scope_color_sml_bright.png")));

                //set the text displayed to the name of the scope
                setText(resource.name);
            }
            //else if this is a ContextPlaceholder
            else if ( mutableNode.getUserObject() instanceof ContextPlaceholder )
            {

                ContextPlaceholder resource = (ContextPlaceholder)mutableNode.getUserObject();

                //set the icon for this node
                setIcon(new
                ImageIcon(ClassLoader.getSystemResource("resources/images/namespace_color_sml_bright.png")));

                //now set the name of the resource
                setText(resource.name);
            }
        }
        catch(Exception e)
        {
            //print the exception and still return the component.
            e.printStackTrace();
        }

        //return this component to be displayed, all modifications are applied
        //to it outside of this function, where other code can be run to
        //change the appearance of additional items in a Jcomponent (tool tip
        //text, etc...)
        return this;
    }
}
