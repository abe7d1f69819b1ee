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
 * This class extends the JTree to represent the Notification Console's object
 * tree.
 * Refer to the JDK for details on the JTree component.
 * This tree is created with rooted but root-not-visible option and handles to
 * show all subnodes (unless explicitly collapsed). The nodes of the tree show
 * the icon of the object they represent.
 */
public final class ObjectTree extends JTree {	/**
     * Constant indicating the default value of explicit refresh mode.
     */
    public final static boolean EXPLICIT_REFRESH_DEFAULT =  false;

    private ObjectTreeModel model_;

    /**
     * The top node of the tree.  (Note that the tree is displayed with the root node not
     * visible.)
     */
    private DefaultObject root_;

    /**
     * Filter Factory connection.
     */
    private FilterFactoryObject fFactoryObj_;

    /**
     * Container of factory connections.
     * These objects are also added to the ObjectTree as nodes.
     */
    private Vector factoriesObj_;

    /**
     * Indicates if explicit refresh mode is activated.
     */
    private boolean explicitRefresh_;

    /**
     * Default constructor.
     *
     * @param model the tree model.
     */
    public
    ObjectTree(ObjectTreeModel model) {
	super(model);
	model_ = model;
	// The model's root must be a DefaultObject or this cast throws.
	root_ = (DefaultObject) model_.getRoot();
	DefaultTreeSelectionModel treeSelectionModel = new DefaultTreeSelectionModel();
	treeSelectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

	// hide the root so that it cannot be selected or removed
	setRootVisible(false);
	setShowsRootHandles(true);
	setSelectionModel(treeSelectionModel);
	putClientProperty("JTree.lineStyle", "Angled");
	setEditable(false);
	setCellRenderer(new ObjectTreeRenderer(this));
	factoriesObj_ = new Vector (0);
    }

    /**
     * Add the given abstract object to the given parent and display the new node in the
     * browsable tree according to the given flag.
     *
     * @param parent the parent node.
     * @param child the node to be added.
     * @param display whether or not to display the added node in the browsable tree.
     */
    public void
    add(AbstractObject parent, AbstractObject child, boolean display) {
	// Inserting at the sorted position keeps siblings ordered by class name and then by ID.
	int index = getIndex(parent, child);
	model_.insertNodeInto(child, parent, index);

	if (display == true) {
	    scrollPathToVisible(new TreePath(child.getPath()));
	}
    }
/**
     * Add the given abstract object under the root node and display it in the
     * browsable tree according to the given flag.
     *
     * @param child the node to be added.
     * @param display whether or not to display the added node in the browsable tree.
     */
    public void
    add(AbstractObject child, boolean display) {
   int index = getIndex(root_, child);
   model_.insertNodeInto(child,root_,index);
   if(display == true) {
         scrollPathToVisible(new TreePath(child.getPath()));
    }
  }

    /**
     * Add the given factory object and display it in the browsable tree.
     *
     * @param factoryObj the factory object to add.
     */
    public void
    addFactory(AbstractObject factoryObj) {
	// The filter factory is kept apart from other factories, so it is neither enumerated by
	// getAllObjects nor refreshed in the factory loop.
	if (factoryObj instanceof FilterFactoryObject)
	    {
		fFactoryObj_ = (FilterFactoryObject) factoryObj;
		add(root_, fFactoryObj_, true);
	    }
	else
	    {
		factoriesObj_.addElement(factoryObj);
		add(root_, factoryObj, true);
	    }
    }

    /**
     * Clear the browsable tree by deleting all its subnodes.
     */
    public void
    clear() {
	// The model must be reloaded after removing children directly from the node, otherwise the
	// view keeps showing stale nodes.
	root_.removeAllChildren();
	factoriesObj_.removeAllElements();
	fFactoryObj_ = null;
	model_.reload();
	setModel(model_);
    }

    /**
     * Returns a vector representing the global filters that have been created by the Filter Factory.
     * The returned vector may be empty but not null.
     *
     * @return Vector container of global filters. It may be empty but not null.
     */
    public Vector
    getAllGlobalFilters() {
	// Without a filter factory there are no global filters.
	if (fFactoryObj_ == null)
	    return new Vector (0);
	Enumeration children = fFactoryObj_.children();
	Vector filters = new Vector (0);
	Object filter;

	while (children.hasMoreElements())
	{
	    filter = children.nextElement();
	    if (filter instanceof GlobalFilterObject)
		filters.addElement(filter);
	}

	return filters;
    }

    /**
     * Return a vector representing the global mapping filters that have been created by the
     * Filter Factory and accept the given type.
     *
     * @param type the type the filters must have.
     * @return Vector -container of global mapping filters. It may be empty but not null.
     */
    public Vector
    getAllGlobalMappingFilters(TypeCode type){
	if (fFactoryObj_ == null)
	    return new Vector (0);
	Enumeration children = fFactoryObj_.children();
	Vector filters = new Vector (0);
	Object filter;

	while (children.hasMoreElements())
	{
	    filter = children.nextElement();
	    if (filter instanceof GlobalMappingFilterObject)
	    {
		GlobalMappingFilterObject filterObj = (GlobalMappingFilterObject) filter;
		if (filterObj.hasType(type))
		    filters.addElement(filter); // only those of right input type
	    }
	}

	return filters;
    }

    /**
     * Return the abstract objects below the factory connections of the current tree.
     *
     * @return Enumeration of the abstract objects.
     */
    public Enumeration
    getAllObjects(){
        AbstractObject factory;
        Enumeration objs;
        Vector objects = new Vector (0);

        for (int i = 0; i < factoriesObj_.size(); i++){
           factory = (AbstractObject) factoriesObj_.elementAt(i);
           // Depth-first enumeration includes each factory itself, listed after all of its
           // descendants.
           objs = factory.depthFirstEnumeration();

           while(objs.hasMoreElements())
    	     objects.addElement(objs.nextElement());
        }
        return objects.elements();
  }

    /**
     * Returns the FilterFactory instance object if it is there in the Object Tree.
     *
     * @return the FilterFactory  connection object.
     */
    public FilterFactoryObject
    getFilterFactory() {
	return fFactoryObj_;
    }

    /**
     * Get index of the given child node to make sure it appears in a right place in the parent node.
     * Ensure that the child appears before all children with greater class names than the child's,
     * and after all those with lower class names than the child's, and after all those with the same
     * class whose object IDs are smaller than the child's.
     *
     * @param parent the parent node.
     * @param child the child node.
     * @return an index of the child.
     */
    public int
    getIndex(AbstractObject parent, AbstractObject child) {
	int childCount = parent.getChildCount();
	int index = -1;
	AbstractObject sibling = null;
	Class childClass = child.getClass();
	String childClassName = child.getClass().getName();

	// Loop until you find first node with greater or equal class name
	// than child or no more children
	while (++index < childCount) {
	    sibling = (AbstractObject) parent.getChildAt(index);
	    if (childClassName.compareTo(sibling.getClass().getName()) <= 0) {
		break;
	    }
	}

	// Step back one so the second loop's pre-increment starts at the first sibling it did not
	// pass.
	index--;


	// Loop until you find first node with greater or equal ID among all
	// siblings (assuming same class) or no more children
	while (++index < childCount) {
	    sibling = (AbstractObject) parent.getChildAt(index);
	    if (childClass.equals(sibling.getClass()) == false) {
		break;
	    }
	    if (child.getMyID() <= sibling.getMyID()) {
		break;
	    }
	}

	return index;
    }

    /**
     * Return the abstract object which is selected by the user from the object tree.
     *
     * @return AbstractObject the selected abstract object in the object tree.
     */
    public AbstractObject
    getSelectedObject(){
	TreePath path = getSelectionPath();

	if (path == null) {
	    return null;
	}

	return (AbstractObject) path.getLastPathComponent();
    }

    /**
     * Returns whether explicit refresh mode is activated or not.
     *
     * @return true if explicit refresh mode is activated, false otherwise (default value).
     */
    public boolean
    isExplicitRefreshMode() {
	return explicitRefresh_;
    }

    /**
     * Refresh the filter factory and all factory connections.
     */
    public void
    refresh()  {
	//
	// Refresh filter factory
	//
	if (fFactoryObj_ != null)
	{
	    try
	    {
			// A missing object is only logged, so one failed refresh does not stop the rest.
			fFactoryObj_.refresh();
		}
	    catch (ObjectNotExist ex)
	    {
			 System.err.println("Unexpected ObjectNotExist Exception from " + ex.getObject());
	    }
	}

	//
	// Refresh factory connections
	//
	for (int i = 0; i < factoriesObj_.size(); i++){
	    AbstractObject factory = (AbstractObject) factoriesObj_.elementAt(i);
	    try
	    {
		factory.refresh();
	    }
	    catch (ObjectNotExist ex)
	    {
		System.err.println("Unexpected ObjectNotExist Exception from " + ex.getObject());
	    }

	}
    }

    /**
     * Remove the given abstract object and all its children from both the object-tree model
     * and the application.
     *
     * @param object contains abstract object information.
     */
    public void
    remove(AbstractObject object) {
	Enumeration children = object.depthFirstEnumeration();

	// Every node in the subtree is told it was removed before the subtree leaves the model.
	while(children.hasMoreElements()) {
	    AbstractObject child = (AbstractObject) children.nextElement();
	    child.removed();
	}

	model_.removeNodeFromParent(object);
    }

    /**
     * Switch explicit refresh mode to enabled (on) or disabled (off).
     *
     * @param val explicit refresh mode.
     */
    public void
    setExplicitRefreshMode(boolean val) {
	explicitRefresh_ = val;
    }

    /**
     * This class extends the DefaultTreeCellRenderer and defines the representation
     * of the nodes of the ObjectTree.
     * Each node displays the icon of the object it represents.
     *
     * @see com.gallerel.corba.notify.console.ObjectTree
     * @see com.gallerel.corba.notify.console.AbstractObject#getMyIcon
     */
    static class ObjectTreeRenderer extends DefaultTreeCellRenderer {	/**
	 * ObjectTree which instantiated this renderer.
	 */
	private final ObjectTree objectTree;

	ObjectTreeRenderer(ObjectTree objectTree) {
	    this.objectTree = objectTree;
	}

	/**
	 * Returns the component used for rendering the given value.
	 *
	 * @param tree the JTree.
	 * @param value the value to be set.
	 * @param selected whether the node is selected or not.
	 * @param expanded whether the node is expanded or not.
	 * @param leaf whether the node is a leaf or not.
	 * @param row the row of the node.
	 * @param hasFocus true if the node has focus.
	 * @return this renderer.
	 */
	public Component
	getTreeCellRendererComponent(JTree tree, Object value,
				     boolean selected, boolean expanded,
				     boolean leaf, int row, boolean hasFocus) {

	    super.getTreeCellRendererComponent(tree, value, selected,
						   expanded, leaf, row, hasFocus);

	    // Every node in this tree is expected to be an AbstractObject, so the cast holds.
	    AbstractObject object = (AbstractObject) value;

	    setIcon(object.getMyIcon());

	    return this;
	}
    }
}
