package com.gallerel.management.gencfggui.tree;

import com.gallerel.corba.IT_ConfigPDK.ConfigBinding;
import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigContextHelper;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinder;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinderHelper;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.gencfggui.data.ContextPlaceholder;
import com.gallerel.management.gencfggui.data.RootScopePlaceholder;
import com.gallerel.management.gencfggui.data.ScopePlaceholder;
import com.gallerel.management.gencfggui.table.VariableTableModel;
import com.gallerel.management.tetris.config.ConsoleAppCfgIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.Cursor;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TRANSIENT;

/**
 * TreeSelectionHandler is responsible for loading the node that is selected by
 * the user in the left-hand tree.
 * <p>
 * The first time the scope/context of a node is selected, we load it up, and
 * add its children as child nodes in the left-hand tree. If its already loaded,
 * selecting the node just causes the variable values in the scope/context to
 * appear as rows in a table in the right-hand pane.
 */
public class TreeSelectionHandler implements TreeSelectionListener
{
    /** The application's top-level container. */
    private ConsoleAppIfc m_parentApp;

    /** The context associated with the currently selected node. */
    private ConfigContext m_currentContext;

    /*------------------------------------------------------------------------*\
     *                        Constructor
    \*------------------------------------------------------------------------*/
    
    /**
     * Constructs a <code>TreeSelectionHandler</code> object.
     * 
     * @param parent  the application's top-level container.
     */
    public TreeSelectionHandler( ConsoleAppIfc parent )
    {
        m_parentApp = parent;
    }   //  end of TreeSelectionHandler( parent )

    /*------------------------------------------------------------------------*\
     *                        Public Methods
    \*------------------------------------------------------------------------*/

    /**
     * Populates the specified node with database information.
     * <p>
     * The first time a node is selected, populate it with information from the
     * database. Thereafter, no additional loading is required.
     */
    public void loadNode( DefaultMutableTreeNode node )
    {
        // The casts assume the parent app is always a ConfigExplorer; any other ConsoleAppIfc
        // fails here with ClassCastException.
        JTree tree = ((ConfigExplorer)m_parentApp).getExplorer().getTree();
        if (node.getUserObject() instanceof RootScopePlaceholder)
        {
            RootScopePlaceholder scope =
                (RootScopePlaceholder)node.getUserObject();
            // A null scope value marks a domain whose repository has not been contacted yet, so
            // the ORB and repository lookup happen only on the first selection.
            if (scope.value == null)
            {
                loadDomain( node );
                
                // The root node can never represent an editable object
                // (since we're at the top of the scope hierarchy), so the
                // tree is made not editable.
                ((ConfigExplorer)m_parentApp).setReadOnly( false );
                tree.setEditable( false );
            }
            // If loadDomain failed, scope.value is still null and get_root_context inside
            // loadRootScope throws NullPointerException; valueChanged catches and discards it.
            loadRootScope( node );

            // We won't ever want to edit these nodes, since theyre only
            // namespaces.
            tree.setEditable( false );
        }
        else if (node.getUserObject() instanceof ScopePlaceholder)
        {
            ScopePlaceholder scope =
                (ScopePlaceholder)node.getUserObject();
            ConfigScope value = scope.value;
            ConfigContext context = value.get_root_context();
            // Set before loading so the table shows this scope's root context even when the
            // children were already loaded.
            m_currentContext = context;
            // The loaded flag stops a second selection from adding the same subscope and
            // subcontext nodes again.
            if (!scope.loaded)
            {
                loadScope( node, value );
                // The scope's own root context bindings appear as children next to its subscopes,
                // so both kinds of child hang off one tree node.
                loadContext( node, context );
                scope.loaded = true;
            }
            // We won't ever want to edit these nodes, since theyre only
            // namespaces.
            tree.setEditable( false );
        }
        else if (node.getUserObject() instanceof ContextPlaceholder)
        {
            ContextPlaceholder context =
                (ContextPlaceholder)node.getUserObject();
            ConfigContext value = context.value;
            m_currentContext = value;
            
            // Iff we havent already done so, load up all the child nodes,
            // and add them to the tree, representing the subcontexts of
            // this context.
            if (!context.loaded)
            {
                loadContext( node, value );
                context.loaded = true;
            }

            // Context nodes are editable.
            tree.setEditable( true );
        }
    }   //  end of loadNode( node )

    /**
     * Called when the user selects a node in the tree.
     * When the user selects a node, get the name and value of the selected
     * node, and load everything in that scope/context.
     * 
     * @param event  the tree selection event causing this listener to fire.
     */
    public void valueChanged( TreeSelectionEvent event )
    {
        try
        {
            // If the user has selected a node in the tree to populate the
            // right-hand pane, then make sure that the cursor reflects the fact
            // that the application is waiting until the activity is complete.
            TreePath path = event.getNewLeadSelectionPath();
            // A null lead path (for example when the selection is cleared) throws here; the catch
            // swallows it and the finally still resets the table, with no context.
            DefaultMutableTreeNode selected = (DefaultMutableTreeNode)path
                    .getLastPathComponent();
            m_parentApp.getConsoleFrame().getFrame().setCursor(Cursor
                    .getPredefinedCursor( Cursor.WAIT_CURSOR ));

            // Stop any editing in progress within the tree.
            JTree tree = ((ConfigExplorer)m_parentApp).getExplorer().getTree();
            if (tree.isEditing())
            {
                tree.stopEditing();
            }
            // Cancel editing within the table
            JTable table  = ((ConfigExplorer)m_parentApp).getTable();
            // Edits are cancelled, not stopped, so an uncommitted value in the table is thrown
            // away rather than written to the context being left.
            if (table.isEditing())
            {
                table.getCellEditor().cancelCellEditing();
            }

            // Cleared before loading so that, if loading throws, the finally block shows an empty
            // table rather than the previous node's variables.
            m_currentContext = null;
            
            // If the user selects the top of the tree, we should disable any
            // and all user actions for which a specific domain, scope or
            // context is required.
            if (path.getPathCount() == 1)
            {
                ((ConfigExplorer)m_parentApp).setReadOnly( true );
                tree.setEditable( false );

                // "Find..." and "Refresh" only deal with a single domain at
                // a time, so they would not make sense here.
                String ns = m_parentApp.getAppName();
                ConsoleAppCfgIfc cfg = m_parentApp.getConsoleFrame()
                        .getConsoleAppHolder().getAppCfg( ns );
                cfg.getAction( "edit.find" ).setEnabled( false );
                cfg.getAction( "view.refresh" ).setEnabled( false );
            }
            else
            {
                // Load the node selected by the user.
                loadNode( selected );

                // Component 1 is always the domain node, one level under the tree root, whatever
                // the depth of the selection; read-only state comes from that domain's repository.
                DefaultMutableTreeNode root = (DefaultMutableTreeNode)path
                        .getPathComponent( 1 );
                RootScopePlaceholder placeholder =
                    (RootScopePlaceholder)root.getUserObject();

                // Read-only is applied after loadNode so it overrides the editable flag that
                // loadNode set for context nodes in a non-writable domain.
                if (placeholder.writable)
                {
                    ((ConfigExplorer)m_parentApp).setReadOnly( false );
                }
                else
                {
                    ((ConfigExplorer)m_parentApp).setReadOnly( true );
                    tree.setEditable( false );
                }

                // Since we have a management domain selected, we can now
                // enable actions that will deal with specific scopes and
                // contexts.
                String ns = m_parentApp.getAppName();
                ConsoleAppCfgIfc cfg = m_parentApp.getConsoleFrame()
                        .getConsoleAppHolder().getAppCfg( ns );
                cfg.getAction( "edit.find" ).setEnabled( true );
                cfg.getAction( "view.refresh" ).setEnabled( true );
            }
        }
        catch (Exception ex)
        {
        }
        finally
        {
            // This runs whether loading worked or not, so the busy cursor never stays set.
            Resources.setStatusMessage( "Ready" );
            
            // Create a new scroll pane, and make the table responsible for
            // showing the variables within the scope that the user selected.
            JTable table  = ((ConfigExplorer)m_parentApp).getTable();
            VariableTableModel model =
                (VariableTableModel)table.getModel();
            model.setData( m_currentContext );
            // A new scroll pane is built on every selection, wrapping the same shared table.
            JScrollPane pane = new JScrollPane( table );
            ((ConfigExplorer)m_parentApp).getExplorer().setDetailsPane(
                    pane );

            // Restore the default cursor, so the user can interact with the
            // application again.
            m_parentApp.getConsoleFrame().getFrame().setCursor(Cursor
                    .getPredefinedCursor( Cursor.DEFAULT_CURSOR ));
        }
    }   //  end of valueChanged( event )
    
    /*------------------------------------------------------------------------*\
     *                     Internal Use Only Methods
    \*------------------------------------------------------------------------*/

    private void loadDomain( DefaultMutableTreeNode node )
    {
        // Only InvalidName and TRANSIENT are handled here; other exceptions propagate to
        // valueChanged, where they are silently discarded.
        try
        {
            // Retrieve the domain from the context of the selected node in the
            // left-hand pane.
            RootScopePlaceholder domain =
                (RootScopePlaceholder)node.getUserObject();

            // Create an ORB for the domain, which attaches to the repository
            // containing all the configuration entries for that domain.
            java.lang.String[] string_args = {
                "-ORBname", "iona_utilities.admin",
                "-ORBdomain_name", domain.name,
                "-ORBconfig_domains_dir",
                    System.getProperty( "IT_CONFIG_DOMAINS_DIR" )
            };
            // One ORB is created for each domain and stored on its placeholder, so later calls for
            // the same domain reuse it.
            ORB orb = ORB.init( string_args, (Properties)null );

            // Locate the configuration repository, and find out whether it
            // is writable and what type it is.
            org.omg.CORBA.Object obj =
                orb.resolve_initial_references( "IT_ConfigRepositoryFinder" );
            ConfigRepositoryFinder finder =
                ConfigRepositoryFinderHelper.narrow( obj );
            BooleanHolder writable = new BooleanHolder();
            StringHolder type = new StringHolder();
            // The empty string argument is passed as given to find_repository; the writable flag
            // and repository type come back through the holders.
            RootConfigScope scope = finder.find_repository( "", writable, type );

            domain.value = scope;
            domain.type = type.value;
            domain.writable = writable.value;
            domain.orb = orb;

            // Read-only repositories are reported once, when the domain is first loaded, because
            // loadDomain runs only while scope.value is null.
            if (!domain.writable)
            {
                Resources.showMessageBox( m_parentApp.getConsoleFrame().getFrame(),
                    Resources.getString( "domain.repository.localised.read_only.title" ),
                    Resources.getString( "domain.repository.localised.read_only.message" ),
                    JOptionPane.INFORMATION_MESSAGE );
            }
        }
        catch (InvalidName e)
        {
            e.printStackTrace();
        }
        catch (TRANSIENT ex)
        {
            Resources.showMessageBox( m_parentApp.getConsoleFrame().getFrame(),
                Resources.getString( "domain.repository.no_response.title" ),
                Resources.getString( "domain.repository.no_response.message" ),
                JOptionPane.INFORMATION_MESSAGE );
            JTree t = ((ConfigExplorer)m_parentApp).getExplorer().getTree();
            // Moving the selection to row 0 fires valueChanged again for the tree root, which puts
            // the application into read-only mode.
            t.setSelectionRow( 0 );
        }
    }   // end of loadDomain( node )

    /**
     * We need to populate the tree with the root context, and any other child
     * nodes for subscopes or subcontexts.
     * 
     * @param node  the tree node to which we're attaching the configuration
     *              structure loaded from the database.
     */
    private void loadRootScope( DefaultMutableTreeNode node )
    {
        // Check to see that we haven't already loaded the child nodes
        // for the selected root scope.
        RootScopePlaceholder scope =
            (RootScopePlaceholder)node.getUserObject();
        ConfigScope value = scope.value;
        ConfigContext context = value.get_root_context();
        // The context is fetched even when children are already loaded, so the table can always
        // show the root context.
        if (!scope.loaded)
        {
            loadScope( node, value );
            loadContext( node, context );
            scope.loaded = true;
        }
        m_currentContext = context;
    }   //  end of loadRootScope( node )

    /**
     * Adds child nodes to the specified tree node, representing the subscopes of
     * this scope.
     * 
     * @param node  the tree node to which we're attaching the configuration
     *              structure loaded from the database.
     * @param scope  the scope which contains the subscope we'll add.
     */
    private void loadScope( DefaultMutableTreeNode node, ConfigScope scope )
    {
        ConfigScope[] subscopes = scope.subscopes();
        for (int i = 0; i < subscopes.length; i++)
        {
            ScopePlaceholder subscope = new ScopePlaceholder();
            subscope.name = subscopes[i].name();
            subscope.value = subscopes[i];
            subscope.loaded = false;
            DefaultMutableTreeNode child = new DefaultMutableTreeNode( subscope );
            node.add( child );
        }
    }   //  end of loadScope( node, scope )

    /**
     * Adds child nodes to the specified tree node, representing the subcontexts
     * of this context.
     * 
     * @param node  the tree node to which we're attaching the configuration
     *              structure loaded from the database.
     * @param context  the context which contains the subcontexts we'll add.
     */
    private void loadContext( DefaultMutableTreeNode node,
        ConfigContext context )
    {
        ConfigBinding[] subcontexts = context.list_bindings();
        for (int i = 0; i < subcontexts.length; i++)
        {
            Any a = subcontexts[i].data;
            // Only object reference bindings are subcontexts.
            if (a.type().kind() == TCKind.tk_objref)
            {
                ConfigContext subcontext = ConfigContextHelper.narrow(
                        a.extract_Object() );
                ContextPlaceholder subcontextHolder =
                    new ContextPlaceholder();
                subcontextHolder.name = subcontexts[i].name;
                subcontextHolder.value = subcontext;
                subcontextHolder.loaded = false;
                DefaultMutableTreeNode child  =
                    new DefaultMutableTreeNode( subcontextHolder );
                node.add( child );
            }
        }
    }   //  end of loadContext( node, context )
}   //  end of class TreeSelectionHandler
