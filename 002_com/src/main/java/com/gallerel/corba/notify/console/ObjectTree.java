package com.gallerel.corba.notify.console;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.omg.CORBA.TypeCode;

/**
 * A JTree of all the notification objects.
 */
public final class ObjectTree extends JTree
{
    /** If enabled, refreshing is done explicity */
    public final static boolean EXPLICIT_REFRESH_DEFAULT = false;

    private ObjectTreeModel model_;
    private DefaultObject root_;
    private FilterFactoryObject fFactoryObj_;
    private Vector factoriesObj_;
    private boolean explicitRefresh_;

    /**
     * Create an ObjectTree with the supplied ObjectTreeModel.
     *
     * @param model an ObjectTreeModel
     */
    public ObjectTree(ObjectTreeModel model)
    {
        super(model);

        model_ = model;
        root_ = (DefaultObject) model_.getRoot();

        DefaultTreeSelectionModel treeSelectionModel =
            new DefaultTreeSelectionModel();
        // Single selection matches getSelectedObject, which returns only one object.
        treeSelectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // The root only holds the factories, so it is hidden and its children are shown as
        // top-level nodes with handles.
        setRootVisible(false);
        setShowsRootHandles(true);
        setSelectionModel(treeSelectionModel);
        putClientProperty("JTree.lineStyle", "Angled");
        setEditable(false);
        setCellRenderer(new ObjectTreeRenderer(this));

        factoriesObj_ = new Vector(0);
    }

    /**
     * Clear all elements from the tree, leaving only the root.
     */
    public void clear()
    {
        // reload() is needed because removeAllChildren() changes the nodes without firing model
        // events.
        root_.removeAllChildren();
        factoriesObj_.removeAllElements();
        fFactoryObj_ = null;
        model_.reload();
        setModel(model_);
    }

    /**
     * Add a factory under the root. A FilterFactoryObject becomes the
     * filter factory of this tree; any other factory is added to the
     * list of factories.
     *
     * @param factoryObj the factory AbstractObject
     */
    public void addFactory(AbstractObject factoryObj)
    {
        // A later FilterFactoryObject replaces the earlier one as the filter factory, but both
        // nodes stay in the tree.
        if (factoryObj instanceof FilterFactoryObject)
        {
            fFactoryObj_ = (FilterFactoryObject) factoryObj;
            add(root_, fFactoryObj_, true);
        }
        else
        {
            // Only these factories are refreshed in the loop and walked by getAllObjects(); the
            // filter factory is kept apart.
            factoriesObj_.addElement(factoryObj);
            add(root_, factoryObj, true);
        }
    }

    /**
     * Add an AbstractObject to the root node.
     *
     * @param child the child AbstractObject to be added.
     * @param display <code>true</code> if the item is to be displayed
     */
    public void add(AbstractObject child, boolean display)
    {
        // The child goes into the sorted position under the root that getIndex works out.
        int index = getIndex(root_, child);
        model_.insertNodeInto(child, root_, index);
        if(display)
            scrollPathToVisible(new TreePath(child.getPath()));
    }

    /**
     * Add a child AbstractObject to a parent AbstractObject.
     *
     * @param parent the parent AbstractObject.
     * @param child the child AbstractObject.
     * @param display <code>true</code> if the item is to be displayed
     */
    public void add(AbstractObject parent, AbstractObject child,
        boolean display)
    {
        int index = getIndex(parent, child);
        model_.insertNodeInto(child, parent, index);
        if(display)
            scrollPathToVisible(new TreePath(child.getPath()));
    }

    /**
     * Remove the specified AbstractObject from its parent.
     * This also depth-first enumerates the sub-tree rooted at this
     * AbstractObject to send a removed() message to every object.
     *
     * @param object the AbstractObject to be removed.
     */
    public void remove(AbstractObject object)
    {
        // Every node in the sub-tree, the object itself included, gets removed() before the node
        // leaves the model.
        Enumeration children = object.depthFirstEnumeration();
        while(children.hasMoreElements())
        {
            AbstractObject child = (AbstractObject) children.nextElement();
            child.removed();
        }

        // Detach only after the notifications, so each removed() still sees its position in the
        // tree.
        model_.removeNodeFromParent(object);
    }

    /**
     * Refresh the filter factory and all other factories.
     */
    public void refresh()
    {
        // One factory that no longer exists is only logged; the other factories are still
        // refreshed.
        if (fFactoryObj_ != null)
        {
            try
            {
                fFactoryObj_.refresh();
            }
            catch (ObjectNotExist ex)
            {
                System.err.println("Unexpected ObjectNotExist Exception " +
                    "from " + ex.getObject());
            }
        }

        for (int i=0; i < factoriesObj_.size(); i++)
        {
            AbstractObject factory = 
                (AbstractObject) factoriesObj_.elementAt(i);

            try
            {
                factory.refresh();
            }
            catch (ObjectNotExist ex)
            {
                System.err.println("Unexpected ObjectNotExist Exception " +
                    "from " + ex.getObject());
            }
        }
    }

    /**
     * Get the insert index point within the parent for the child.
     *
     * @param parent the parent AbstractObject.
     * @param child the child AbstractObject.
     * @return The index for the child within the list of nodes under the parent.
     */
    public int getIndex(AbstractObject parent, AbstractObject child)
    {
        // get index of child within parent

        int childCount = parent.getChildCount();
        int index = -1;
        AbstractObject sibling = null;
        Class childClass = child.getClass();
        String childClassName = child.getClass().getName();

        // The first pass skips siblings whose class name sorts before the child's, so children are
        // grouped by class name in ascending order.
        while (++index < childCount)
        {
            sibling = (AbstractObject) parent.getChildAt(index);
            if ((childClassName.compareTo
                (sibling.getClass().getName()) <= 0))
                break;
        }

        // Step back one so the second loop re-tests the sibling the first loop stopped at, rather
        // than skipping it.
        index--;
        // Within the run of the same class, order by getMyID; a child whose ID equals an existing
        // sibling's goes before it. If no sibling stops either loop, the index equals childCount
        // and the child is appended.
        while(++index < childCount)
        {
            sibling = (AbstractObject) parent.getChildAt(index);
            // The run ends at the first sibling of another class, so the child lands at the end of
            // its class group.
            if (!childClass.equals(sibling.getClass())
                || child.getMyID() <= sibling.getMyID())
                break;
        }
        return index;
    }

    /**
     * Get the currently selected ObjectNode.
     *
     * @return the currently selected AbstractObject.
     */
    public AbstractObject getSelectedObject()
    {
        TreePath path = getSelectionPath();

        if (null == path)
        {
            // Nothing is selected.
            return null;
        }
        return (AbstractObject) path.getLastPathComponent();
    }

    /**
     * Get the FilterFactory of this tree.
     *
     * @return a FilterFactoryObject
     */
    public FilterFactoryObject getFilterFactory()
    {
        return fFactoryObj_;
    }

    /**
     * Get all objects in the sub-trees of the non-filter factories.
     *
     * @return an Enumeration of AbstractObjects
     */
    public Enumeration getAllObjects()
    {
        // Walks only the non-filter factories, and each factory node is itself included in the
        // result.
        Vector objects = new Vector(0);
        for (int i=0; i < factoriesObj_.size(); i++)
        {
            AbstractObject factory =
                (AbstractObject) factoriesObj_.elementAt(i);
            Enumeration objs = factory.depthFirstEnumeration();
            while (objs.hasMoreElements())
            {
                objects.addElement(objs.nextElement());
            }
        }
        return objects.elements();
    }

    /**
     * Get the set of Global Filters held by the filter factory.
     *
     * @return a Vector of GlobalFilters
     */
    public Vector getAllGlobalFilters()
    {
       // Without a filter factory there are no global filters.
       if (fFactoryObj_ == null)
           return new Vector(0);
       Enumeration children = fFactoryObj_.children();
       Vector filters = new Vector(0);

        // If the child is a GlobalFilter, add it to the filters vector

        while (children.hasMoreElements())
        {
            Object filter = children.nextElement();
            if (filter instanceof GlobalFilterObject)
            {
                filters.addElement(filter);
            }
        }
       return filters;
    }

    /**
     * Get the set of Global Mapping Filters held by the filter factory
     * that handle the given type.
     *
     * @param type the Type of event supported by the mapping filter
     * @return a Vector of GlobalMappingFilters
     */
    public Vector getAllGlobalMappingFilters(TypeCode type)
    {
       // Without a filter factory there are no global mapping filters.
       if (fFactoryObj_ == null)
           return new Vector(0);
       Enumeration children = fFactoryObj_.children();
       Vector filters = new Vector(0);

       // If the child is a GlobalMappingFilter and handles the type
       // then add it to the filters vector.

        while (children.hasMoreElements())
        {
            Object filter = children.nextElement();
            if (filter instanceof GlobalMappingFilterObject)
            {
                GlobalMappingFilterObject filterObj =
                    (GlobalMappingFilterObject) filter;
                if (filterObj.hasType(type))
                    filters.addElement(filter);
            }
        }

        return filters;
    }

    /**
     * Set explicit refresh mode.
     *
     * @param val true if explicit refresh is required
     */
    public void setExplicitRefreshMode(boolean val)
    {
        explicitRefresh_ = val;
    }

    /**
     * Query whether explicit refresh mode is required.
     *
     * @return true if explicit refresh is required
     */
    public boolean isExplicitRefreshMode()
    {
        return explicitRefresh_;
    }

    /**
     * Used internally for rendering the tree.
     *
     * @see javax.swing.tree.DefaultTreeCellRenderer
     */
    static class ObjectTreeRenderer extends DefaultTreeCellRenderer
    {
        private final ObjectTree objectTree;

        ObjectTreeRenderer(ObjectTree objectTree)
        {
            this.objectTree = objectTree;
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value,
                        boolean sel, boolean expanded, boolean leaf,
                        int row, boolean hasFocus)
        {
            super.getTreeCellRendererComponent(tree, value, sel, expanded,
                                              leaf, row, hasFocus);
            // Every node in this tree must be an AbstractObject, or this cast throws
            // ClassCastException.
            AbstractObject object = (AbstractObject) value;

            setIcon(object.getMyIcon());
            return this;
        }
    }
} // ObjectTree
