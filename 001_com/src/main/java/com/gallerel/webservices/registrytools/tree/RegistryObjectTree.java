/*
 * Shows registry objects in a Swing tree whose root is hidden, so each top-level object is its own
 * row, drawn by RegistryObjectTreeCellRenderer. Selecting a node wraps its RegistryObjectModel in
 * a browse event, together with the container given to setContainer, and sends it to the
 * RegistryOperationsUI passed to initializeEventHandling, with the wait indicator shown around the
 * call. Selections only produce events once initializeEventHandling has registered the listener.
 */
package com.gallerel.webservices.registrytools.tree;

import com.gallerel.webservices.registrytools.RegistryOperationsUI;
import com.gallerel.webservices.registrytools.RegistryOperationsUIListener;
import com.gallerel.webservices.registrytools.RegistryToolEvent;
import com.gallerel.webservices.registrytools.infomodel.RegistryObjectModel;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

public class RegistryObjectTree extends JTree
{

    protected RegistryOperationsUI                    ui_;
    protected RegistryOperationsUIListener container_;

    public RegistryObjectTree()
    {
        super();
        setRootVisible(false);
        setShowsRootHandles(true);
        setCellRenderer(new RegistryObjectTreeCellRenderer());
    }
    
    public void setModel(TreeModel newModel)
    {
        super.setModel(newModel);
        // Selecting the first visible row after each model change fires the selection listener, if
        // one is registered, so the first top-level object is browsed at once.
        setSelectionRow(0);
    }
    
    public void initializeEventHandling(RegistryOperationsUI ui)
    {    
        ui_ = ui;
        addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent event)
            {
                try
                {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode)getLastSelectedPathComponent();
                    if (node == null)
                        return;

                    Object data = node.getUserObject();
                    RegistryObjectModel ro = null;
                    if (data != null)
                        ro = (RegistryObjectModel)data;
                        
                    ui_.showWait(true);
                    // container_ is read when the selection happens, so a container set after
                    // initializeEventHandling still applies; it is null if setContainer was never
                    // called.
                    RegistryToolEvent bevent = RegistryToolEvent.makeBrowseEvent(ro,container_);
                    ui_.notify(bevent);
                    ui_.showWait(false);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
            
    }
    
    public void initializeNodeMenus(RegistryOperationsUI ui)
    {

    } 

    public void setContainer(RegistryOperationsUIListener c)
    {
        container_ = c;
    }

}
