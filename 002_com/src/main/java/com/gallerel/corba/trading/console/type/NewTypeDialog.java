/*
 * Builds a dialog that collects the parts of a new trading service type: its name, an interface
 * id, a list of super type names and a list of property definitions. Two nested helper dialogs
 * fill those lists: PropDialog builds one PropStruct and calls back addProp or editProp, and
 * SuperDialog offers the types listed by the TraderModel and calls back addType. An IRDialog,
 * opened only when an Interface Repository was found, fills the interface field through
 * interfaceSelected. The helper dialogs are created on first use and then reused. ok() turns the
 * lists into the arrays that TraderModel.addType takes, and hides the dialog only when that call
 * succeeds.
 */
package com.gallerel.corba.trading.console.type;

import com.gallerel.corba.trading.console.util.StringListModel;
import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.corba.trading.console.util.TraderModelAdapter;
import com.gallerel.corba.trading.console.util.TypeCodeComboBoxModel;
import com.gallerel.util.Sortable;
import com.gallerel.util.corba.AnyWriter;
import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.Constrain;
import com.gallerel.util.gui.SortedListModel;
import com.gallerel.util.gui.StatusBar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TypeCode;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

public class NewTypeDialog 
    extends JDialog
    implements ActionListener, IRDialog.Listener
{
    /**
     * Frame that owns this dialog; it is also passed as the owner of every helper dialog, so those
     * dialogs are not children of this one.
     */
    private Frame parent_;
    /**
     * Shared trader model, used to create the type in ok() and handed to the helper dialogs.
     */
    private TraderModel model_;

    private JTextField name_;
    private JTextField interface_;
    private JButton browseIR_;
    private JList superTypes_;
    /**
     * Holds the chosen super type names in the order they were added; ok() sends them to the model
     * in that order.
     */
    private StringListModel superTypesModel_;
    private JList props_;
    /**
     * Holds Prop wrappers rather than raw PropStructs, so that each row has a readable toString
     * and an order taken from Prop.compareTo.
     */
    private SortedListModel propsModel_;
    private StatusBar status_;
    /**
     * Helper dialogs stay null until their button is first pressed and are then kept for reuse;
     * cancel() checks each one for null before hiding it.
     */
    private PropDialog propDialog_;
    private SuperDialog superDialog_;
    private IRDialog irDialog_;
    /**
     * Stays null when the ORB cannot resolve or narrow an Interface Repository; the browse action
     * checks this and shows an error instead of opening IRDialog.
     */
    private Repository repository_ = null;

    public NewTypeDialog(Frame parent, TraderModel model)
    {
        super(parent, AppStandards.getString("NewTypeTitleKey"));
        parent_ = parent;
        model_ = model;

        setResizable(true);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                cancel();
            }
        });

        // Both lookup failures are ignored, so the dialog still opens without a repository; only
        // the browse button is affected.
        ORB orb = ORBManager.ORB();
        try {
            org.omg.CORBA.Object obj = orb.resolve_initial_references("InterfaceRepository");
            repository_ = RepositoryHelper.narrow(obj);
        }
        catch (InvalidName ex) {
            // Ignore
        }
        catch (SystemException ex) {
            // Ignore
        }

        // Main panel
        //
        Container content = getContentPane();
        // Rows of the grid from top to bottom: name label, name field, interface panel, super type
        // panel, property panel, OK and Cancel buttons, status bar.
        content.setLayout(new GridBagLayout());

        // Name panel
        //
        Constrain.constrain(
            content, AppStandards.createLabel("TypeNameKey"),
            0, 0, 1, 1, GridBagConstraints.NONE,
            GridBagConstraints.NORTHWEST, 0.0, 0.0,
            10, 10, 0, 0
        );
        name_ = AppStandards.createTextField(25);
        Constrain.constrain(
            content, name_,
            0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
            GridBagConstraints.NORTHWEST, 1.0, 0.0,
            0, 10, 0, 10
        );

        // Interface name panel
        //
        JPanel interfacePanel = new JPanel();
        // In the inner grid the label and the field share column 0, and the browse button spans
        // both rows in column 1, anchored to the bottom so it lines up with the text field.
        interfacePanel.setLayout(new GridBagLayout());
        Constrain.constrain(
            interfacePanel, AppStandards.createLabel("TypeInterfaceKey"),
            0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
            GridBagConstraints.SOUTHWEST, 1.0, 0.0,
            0, 0, 0, 0
        );
        interface_ = AppStandards.createTextField(25);
        Constrain.constrain(
            interfacePanel, interface_,
            0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
            GridBagConstraints.NORTHWEST, 1.0, 0.0,
            0, 0, 0, 0
        );
        browseIR_ = AppStandards.createButton("BrowseButtonKey");
        browseIR_.setActionCommand("browse");
        browseIR_.addActionListener(this);
        Constrain.constrain(
            interfacePanel, browseIR_,
            1, 0, 1, 2, GridBagConstraints.NONE,
            GridBagConstraints.SOUTH, 0.0, 0.0,
            0, 5, 0, 0
        );
        Constrain.constrain(
            content, interfacePanel,
            0, 2, 1, 1, GridBagConstraints.HORIZONTAL,
            GridBagConstraints.NORTHWEST, 1.0, 0.0,
            10, 10, 0, 10
        );

        // Super type panel
        //
        JPanel superPanel = new JPanel();
        // The list and its Add/Delete buttons sit inside a titled border; the scroll pane takes
        // all the extra space in the panel and the buttons keep their natural size.
        superPanel.setBorder(AppStandards.createTitledBorder("SuperTypesKey"));
        superPanel.setLayout(new GridBagLayout());
        superTypesModel_ = new StringListModel();
        superTypes_ = AppStandards.createList(superTypesModel_);
        JScrollPane superScroll = AppStandards.createScrollPane(superTypes_);
        superScroll.setPreferredSize(new Dimension(200, 75));
        Constrain.constrain(
            superPanel, superScroll,
            0, 0, 1, 1, GridBagConstraints.BOTH,
            GridBagConstraints.NORTHWEST, 1.0, 1.0,
            0, 5, 5, 0
        );
        JPanel superButtons = new JPanel();
        superButtons.setLayout(new GridLayout(2, 1, 5, 5));
        JButton button = AppStandards.createButton("AddButtonKey");
        button.setActionCommand("addType");
        button.addActionListener(this);
        superButtons.add(button);
        button = AppStandards.createButton("DeleteButtonKey");
        button.setActionCommand("deleteType");
        button.addActionListener(this);
        superButtons.add(button);
        Constrain.constrain(
            superPanel, superButtons,
            1, 0, 1, 1, GridBagConstraints.NONE,
            GridBagConstraints.NORTHEAST, 0.0, 0.0,
            0, 5, 5, 5
        );
        // Weight y of 0.5 here and in the property panel splits any extra height evenly between
        // the two lists when the dialog is resized.
        Constrain.constrain(
            content, superPanel,
            0, 4, 1, 1, GridBagConstraints.BOTH,
            GridBagConstraints.NORTHWEST, 1.0, 0.5,
            10, 10, 0, 10
        );

        // Properties subpanel
        //
        JPanel propPanel = new JPanel();
        propPanel.setBorder(AppStandards.createTitledBorder("TypePropsKey"));
        propPanel.setLayout(new GridBagLayout());
        propsModel_ = new SortedListModel();
        props_ = AppStandards.createList(propsModel_);
        JScrollPane propScroll = AppStandards.createScrollPane(props_);
        propScroll.setPreferredSize(new Dimension(200, 75));
        Constrain.constrain(
            propPanel, propScroll,
            0, 0, 1, 1, GridBagConstraints.BOTH,
            GridBagConstraints.NORTHWEST, 1.0, 1.0,
            0, 5, 5, 0
        );
        JPanel propButtons = new JPanel();
        // Three rows for Add, Edit and Delete; the super type panel uses only two because its
        // entries can only be added or removed.
        propButtons.setLayout(new GridLayout(3, 1, 5, 5));
        button = AppStandards.createButton("AddButtonKey");
        button.setActionCommand("addProp");
        button.addActionListener(this);
        propButtons.add(button);
        button = AppStandards.createButton("EditButtonKey");
        button.setActionCommand("editProp");
        button.addActionListener(this);
        propButtons.add(button);
        button = AppStandards.createButton("DeleteButtonKey");
        button.setActionCommand("deleteProp");
        button.addActionListener(this);
        propButtons.add(button);
        Constrain.constrain(
            propPanel, propButtons,
            1, 0, 1, 1, GridBagConstraints.NONE,
            GridBagConstraints.NORTHEAST, 0.0, 0.0,
            0, 5, 5, 5
        );
        Constrain.constrain(
            content, propPanel,
            0, 5, 1, 1, GridBagConstraints.BOTH,
            GridBagConstraints.NORTHWEST, 1.0, 0.5,
            10, 10, 0, 10
        );


        // Button panel
        //
        JPanel buttonPanel = new JPanel();
        // The action command strings set on these buttons are the keys that actionPerformed
        // compares against.
        buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
        button = AppStandards.createButton("OkButtonKey");
        button.setActionCommand("ok");
        button.addActionListener(this);
        buttonPanel.add(button);
        button = AppStandards.createButton("CancelButtonKey");
        button.setActionCommand("cancel");
        button.addActionListener(this);
        buttonPanel.add(button);
        Constrain.constrain(
            content, buttonPanel,
            0, 6, 1, 1, GridBagConstraints.NONE,
            GridBagConstraints.EAST, 0.0, 0.0,
            15, 0, 0, 10
        );

        // Status bar
        //
        status_ = new StatusBar(false);
        // This is the only component given a grid width of 2; every other component in the content
        // pane uses a width of 1.
        Constrain.constrain(
            content, status_,
            0, 7, 2, 1, GridBagConstraints.HORIZONTAL,
            GridBagConstraints.NORTHWEST, 1.0, 0.0,
            5, 10, 0, 10
        );

        // Pack
        //
        pack();

        // Offset from parent
        //
        Point p = parent.getLocation();
        // Places the dialog 20 pixels right of and below the parent frame's top-left corner; the
        // helper dialogs use 40 so they appear offset from this one.
        setLocation(p.x+20, p.y+20);
    }

    /**
     * Fills the form before it is shown, for example from an existing type. A null name gives an
     * empty name field, and a null TypeStruct gives an empty interface field and empty lists.
     */
    public void setValues(String name, TypeStruct ts)
    {
        if (name != null)
            name_.setText(name);
        else
            name_.setText("");
        // Both lists are emptied first, so entries from an earlier use of this reused dialog do
        // not carry over.
        superTypesModel_.removeAll();
        propsModel_.removeAll();

        if (ts != null) {
            interface_.setText(ts.if_name);
            // Expects super_types and props to be non-null arrays; an empty array just leaves the
            // list empty.
            for (int i=0; i<ts.super_types.length; i++)
                superTypesModel_.addItem(ts.super_types[i]);
            for (int i=0; i<ts.props.length; i++)
                propsModel_.addItem(new Prop(ts.props[i]));
        }
        else
            interface_.setText("");
    }

    /**
     * Show or hide dialog.
     */
    public void setVisible(boolean visible)
    {
        // Clears the status text on every show and hide, so a message from an earlier OK attempt
        // is not still there the next time the dialog opens.
        status_.clear();
        super.setVisible(visible);
    }

    /**
     * Routes each button by the action command string set in the constructor; an unknown command
     * does nothing.
     */
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        if (command.equals("ok"))
            ok();
        else if (command.equals("cancel"))
            cancel();
        else if (command.equals("addProp")) {
            if (propDialog_ == null)
                propDialog_ = new PropDialog(this, parent_, model_);
            // Passing null resets the helper's fields, which makes its OK create a new Prop
            // instead of editing one.
            propDialog_.setProperty(null);
            propDialog_.setVisible(true);
        }
        else if (command.equals("editProp")) {
            // With no selection, Edit does nothing. When several rows are selected,
            // getSelectedValue gives only the first one.
            Prop p = (Prop) props_.getSelectedValue();
            if (p != null) {
                if (propDialog_ == null)
                    propDialog_ = new PropDialog(this, parent_, model_);
                // The same Prop object is handed over, so when the helper presses OK it changes
                // this list entry in place.
                propDialog_.setProperty(p);
                propDialog_.setVisible(true);
            }
        }
        else if (command.equals("deleteProp")) {
            // Removes every selected row; with nothing selected the array is empty and the loop
            // does not run.
            Object[] props = props_.getSelectedValues();
            if (props != null) {
                for (int i=0; i<props.length; i++)
                    propsModel_.removeItem((Prop) props[i]);
            }
        }
        else if (command.equals("addType")) {
            if (superDialog_ == null) 
                superDialog_ = new SuperDialog(this, parent_, model_);
            // The helper loads the trader's type list when it is built and keeps it current
            // through its model listener, so here it only needs to be shown.
            superDialog_.setVisible(true);
        }
        else if (command.equals("deleteType")) {
            // Super types are plain strings, so removing one removes it by its value.
            Object[] types = superTypes_.getSelectedValues();
            if (types != null) {
                for (int i=0; i<types.length; i++)
                    superTypesModel_.removeItem((String) types[i]);
            }
        }
        else if (command.equals("browse")) {
            if (repository_ == null)
                MessageDialog.showError(this, AppStandards.getString("NoIntRepKey"));
            else {
                // COMM_FAILURE means the repository reference was found but could not be reached,
                // either while IRDialog was being built or while it was shown; the user sees the
                // same "no repository" error as when none was found.
                try {
                    if (irDialog_ == null)
                        irDialog_ = new IRDialog(parent_, this, repository_);
                    irDialog_.setVisible(true);
                }
                catch (COMM_FAILURE ex) {
                    MessageDialog.showError(this, AppStandards.getString("NoIntRepKey"));
                }
            }
        }
    }

    /**
     * Callback from IRDialog with the chosen interface id; it replaces whatever was typed in the
     * field.
     */
    public void interfaceSelected(String id)
    {
        interface_.setText(id);
    }

    /**
     * Add a new type.
     */
    protected void ok()
    {
        // Leading and trailing spaces are trimmed, but an empty name or interface is not rejected
        // here; it is passed to the model as it is.
        String name = name_.getText().trim();
        String ifName = interface_.getText().trim();

        String[] superTypes = superTypesModel_.getItems();
        
        // Unwraps each Prop back to its PropStruct, in the order the property list model returns
        // its items.
        Sortable[] propItems = propsModel_.getItems();
        PropStruct[] props = new PropStruct[propItems.length];
        for (int i=0; i<propItems.length; i++)
            props[i] = ((Prop) propItems[i]).getPropStruct();

        // The status text is shown only while addType runs and is cleared whatever the result.
        status_.setText(AppStandards.getString("CreatingTypeKey"));
        StringBuffer message = new StringBuffer();
        // The model writes any error text into message and returns false. On failure the dialog
        // stays open with its fields unchanged, so the user can correct them and press OK again.
        boolean ok = model_.addType(name, ifName, props, superTypes, true, message);
        status_.clear();
        if (!ok) 
            MessageDialog.showError(this, message.toString());
        else
            setVisible(false);
    }

    /**
     * Dismiss.
     */
    protected void cancel()
    {
        // The helper dialogs are owned by the frame and not by this dialog, so hiding this one
        // would leave them visible; each one that exists is hidden here.
        setVisible(false);
        if (propDialog_ != null)
            propDialog_.setVisible(false);
        if (superDialog_ != null)
            superDialog_.setVisible(false);
        if (irDialog_ != null)
            irDialog_.setVisible(false);
    }

    /**
     * The Prop dialog box has added a property to the list.
     */
    protected void addProp(Prop p)
    {
        // Callback from PropDialog for a new property. Nothing here checks whether a property with
        // the same name is already in the list.
        propsModel_.addItem(p);
    }

    /**
     * The Prop dialog box has edited a property that was already in the list.
     */
    protected void editProp(Prop p)
    {
        // The Prop was already changed in place, so removing and re-adding the same object makes
        // the list take up its new name, type and mode, including any new position by name.
        propsModel_.removeItem(p);
        propsModel_.addItem(p);
    }

    /**
     * The SuperDialog has added a super type to the list.
     */
    protected void addType(String type)
    {
        superTypesModel_.addItem(type);
    }

    /**
     * Mutable wrapper around one PropStruct. It is an inner class, so PropDialog, which is a
     * static nested class, creates it through owner_.new Prop(ps).
     */
    class Prop implements Sortable
    {
        private PropStruct ps_;

        public Prop(PropStruct ps)
        {
            ps_ = ps;
        }

        /**
         * Orders properties by name only, comparing strings case-sensitively; the second argument
         * is not used.
         */
        public int compareTo(Sortable other, Object rock)
        {
            Prop otherProp = (Prop) other;
            return ps_.name.compareTo(otherProp.ps_.name);
        }

        public PropStruct getPropStruct()
        {
            return ps_;
        }

        /**
         * Used by PropDialog to change an existing entry without replacing the object held by the
         * list.
         */
        public void setPropStruct(PropStruct ps)
        {
            ps_ = ps;
        }

        /**
         * Builds the list text as name, " - ", then the type name printed by AnyWriter, followed
         * by localized mode words. For example, PROP_MANDATORY_READONLY gives name - type, then
         * the mandatory text, then the readonly text, all separated by commas.
         */
        public String toString()
        {
            StringBuffer result = new StringBuffer();
            result.append(ps_.name);
            result.append(" - ");
            // AnyWriter writes to a PrintWriter, so the type name is captured in a StringWriter.
            // The flush makes sure the name is in sw before it is read.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            AnyWriter out = new AnyWriter(pw);
            out.printName(ps_.value_type);
            pw.flush();
            result.append(sw.toString());
            switch (ps_.mode.value()) {
            // A normal property adds no mode text; a mode value outside these four cases also adds
            // nothing.
            case PropertyMode._PROP_NORMAL:
                break;
            case PropertyMode._PROP_READONLY:
                result.append(", ");
                result.append(AppStandards.getString("ReadonlyDescKey"));
                break;
            case PropertyMode._PROP_MANDATORY:
                result.append(", ");
                result.append(AppStandards.getString("MandatoryDescKey"));
                break;
            case PropertyMode._PROP_MANDATORY_READONLY:
                result.append(", ");
                result.append(AppStandards.getString("MandatoryDescKey"));
                result.append(", ");
                result.append(AppStandards.getString("ReadonlyDescKey"));
                break;
            }
            return result.toString();
        }
    }

    /**
     * Static nested dialog that creates or edits one property. Because it is static it keeps an
     * explicit owner_ reference, and it reports back through owner_.addProp or owner_.editProp.
     */
    static class PropDialog
        extends JDialog
        implements ActionListener
    {
        private Frame parent_;
        private TraderModel model_;
        private JTextField name_;
        private TypeCodeComboBoxModel typeModel_;
        private JComboBox type_;
        private JCheckBox mandatory_;
        private JCheckBox readonly_;
        /**
         * The Prop being edited, or null when the dialog is creating a new property. It is set by
         * every call to setProperty.
         */
        private Prop prop_;
        private final NewTypeDialog owner_;

        public PropDialog(NewTypeDialog owner, Frame parent, TraderModel model)
        {
            super(parent, AppStandards.getString("PropertyTitleKey"));
            owner_ = owner;
            prop_ = null;
            parent_ = parent;
            model_ = model;

            setResizable(true);

            Container content = getContentPane();
            content.setLayout(new GridBagLayout());

            Constrain.constrain(
                content, AppStandards.createLabel("PropNameKey"),
                0, 0, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0,
                10, 10, 0, 0
            );
            name_ = AppStandards.createTextField(20);
            Constrain.constrain(
                content, name_,
                0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST, 1.0, 0.0,
                0, 10, 0, 10
            );
            Constrain.constrain(
                content, AppStandards.createLabel("PropTypeKey"),
                0, 2, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0,
                10, 10, 0, 0
            );
            typeModel_ = new TypeCodeComboBoxModel();
            // The type combo offers only the basic type codes that TypeCodeComboBoxModel loads
            // here.
            typeModel_.loadBasicTypes();
            type_ = AppStandards.createComboBox(typeModel_);
            // Shows at most four types before the drop-down list scrolls.
            type_.setMaximumRowCount(4);
            Constrain.constrain(
                content, type_,
                0, 3, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST, 1.0, 0.0,
                0, 10, 0, 10, 2, 5
            );

            JPanel modePanel = new JPanel();
            modePanel.setBorder(AppStandards.createTitledBorder("PropModeKey"));
            modePanel.setLayout(new GridBagLayout());
            mandatory_ = AppStandards.createCheckBox("MandatoryKey");
            mandatory_.setHorizontalAlignment(SwingConstants.LEFT);
            readonly_ = AppStandards.createCheckBox("ReadonlyKey");
            // The two mode check boxes sit side by side, one aligned left and one aligned right,
            // so together they fill the width of the bordered panel.
            readonly_.setHorizontalAlignment(SwingConstants.RIGHT);
            Constrain.constrain(
                modePanel, mandatory_,
                0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.WEST, 1.0, 0.0,
                0, 5, 5, 0
            );
            Constrain.constrain(
                modePanel, readonly_,
                1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.EAST, 1.0, 0.0,
                0, 10, 5, 5
            );
            // This is the only row with weight y of 1.0, so any extra height from resizing goes to
            // the mode panel.
            Constrain.constrain(
                content, modePanel,
                0, 4, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST, 1.0, 1.0,
                10, 10, 0, 10
            );

            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
            JButton button = AppStandards.createButton("OkButtonKey");
            button.setActionCommand("ok");
            button.addActionListener(this);
            buttonPanel.add(button);
            button = AppStandards.createButton("CancelButtonKey");
            button.setActionCommand("cancel");
            button.addActionListener(this);
            buttonPanel.add(button);
            Constrain.constrain(
                content, buttonPanel,
                0, 5, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.EAST, 0.0, 0.0,
                10, 0, 10, 10
            );

            pack();

            // Offset from parent
            //
            Point p = parent.getLocation();
            setLocation(p.x+40, p.y+40);
        }

        /**
         * Loads the fields from p, or resets them when p is null. This must be called before each
         * showing, because prop_ decides whether OK edits an existing property or adds a new one.
         */
        public void setProperty(Prop p)
        {
            prop_ = p;
            if (p != null) {
                PropStruct ps = p.getPropStruct();
                name_.setText(ps.name);
                // Selects the property's type in the combo through its model; how a type code that
                // is not listed is handled depends on TypeCodeComboBoxModel.
                typeModel_.setSelectedTypeCode(ps.value_type);
                // Each of the four modes maps to one combination of the two check boxes;
                // actionPerformed does the reverse mapping.
                switch (ps.mode.value()) {
                case PropertyMode._PROP_NORMAL:
                    mandatory_.setSelected(false);
                    readonly_.setSelected(false);
                    break;
                case PropertyMode._PROP_READONLY:
                    mandatory_.setSelected(false);
                    readonly_.setSelected(true);
                    break;
                case PropertyMode._PROP_MANDATORY:
                    mandatory_.setSelected(true);
                    readonly_.setSelected(false);
                    break;
                case PropertyMode._PROP_MANDATORY_READONLY:
                    mandatory_.setSelected(true);
                    readonly_.setSelected(true);
                    break;
                }
            }
            else {
                name_.setText("");
                // Resets the type to the first entry of the basic type list.
                type_.setSelectedIndex(0);
                mandatory_.setSelected(false);
                readonly_.setSelected(false);
            }
        }

        public void actionPerformed(ActionEvent e)
        {
            String command = e.getActionCommand();

            if (command.equals("ok")) {
                String name = name_.getText().trim();
                // An empty or all-space name is rejected with an error and the dialog stays open.
                // Names that repeat an existing property are not checked here.
                if (name.length() == 0) {
                    MessageDialog.showError(this, AppStandards.getString("EmptyNameKey"));
                    return;
                }

                TypeCode tc = typeModel_.getSelectedTypeCode();

                PropertyMode mode;
                // Reverse of the mapping in setProperty. For example, mandatory checked and
                // read-only unchecked gives PROP_MANDATORY, and both checked gives
                // PROP_MANDATORY_READONLY.
                if (mandatory_.isSelected() && readonly_.isSelected())
                    mode = PropertyMode.PROP_MANDATORY_READONLY;
                else if (mandatory_.isSelected())
                    mode = PropertyMode.PROP_MANDATORY;
                else if (readonly_.isSelected())
                    mode = PropertyMode.PROP_READONLY;
                else
                    mode = PropertyMode.PROP_NORMAL;

                PropStruct ps = new PropStruct(name, tc, mode);

                // Editing replaces the struct inside the existing Prop, so the owner's list keeps
                // the same object; otherwise a new Prop is created through the owner instance
                // because Prop is an inner class.
                if (prop_ != null) {
                    prop_.setPropStruct(ps);
                    owner_.editProp(prop_);
                }
                else 
                    owner_.addProp(owner_.new Prop(ps));
                setVisible(false);
            }
            else if (command.equals("cancel")) {
                cancel();
            }
        }

        /**
         * Only hides the dialog; its fields are reset on the next call to setProperty.
         */
        public void cancel()
        {
            setVisible(false);
        }
    }

    /**
     * Static nested dialog that lists the trader's service types for choosing super types. It
     * keeps that list current through a model listener and passes each chosen name to
     * owner_.addType.
     */
    static class SuperDialog 
        extends JDialog
        implements ActionListener
    {
        private Frame parent_;
        private TraderModel model_;
        StringListModel listModel_;
        private JList list_;
        private final NewTypeDialog owner_;

        public SuperDialog(NewTypeDialog owner, Frame parent, TraderModel model)
        {
            super(parent, AppStandards.getString("SuperTypeTitleKey"));
            owner_ = owner;
            parent_ = parent;
            model_ = model;

            setResizable(true);

            Container content = getContentPane();
            content.setLayout(new GridBagLayout());

            Constrain.constrain(
                content, AppStandards.createLabel("SelectSuperTypeKey"),
                0, 0, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0,
                10, 10, 0, 0
            );

            listModel_ = new StringListModel();
            list_ = AppStandards.createList(listModel_);
            // Several types can be selected and added with one press of OK.
            list_.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            JScrollPane scroll = AppStandards.createScrollPane(list_);
            scroll.setPreferredSize(new Dimension(150, 150));
            Constrain.constrain(
                content, scroll,
                0, 1, 1, 1, GridBagConstraints.BOTH,
                GridBagConstraints.NORTHWEST, 1.0, 1.0,
                0, 10, 0, 10
            );

            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
            JButton button = AppStandards.createButton("OkButtonKey");
            button.setActionCommand("ok");
            button.addActionListener(this);
            buttonPanel.add(button);
            button = AppStandards.createButton("CancelButtonKey");
            button.setActionCommand("cancel");
            button.addActionListener(this);
            buttonPanel.add(button);
            Constrain.constrain(
                content, buttonPanel,
                0, 2, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.EAST, 0.0, 0.0,
                10, 0, 10, 10
            );

            pack();

            // Offset from parent
            //
            Point p = parent.getLocation();
            setLocation(p.x+40, p.y+40);

            // Keeps the list in step with the trader while the dialog exists: single adds and
            // removes are applied one by one, and a bulk removal reloads the whole list. The
            // listener is registered once, when the dialog is first built.
            model_.addModelListener(
                new TraderModelAdapter() {
                    public void typeAdded(String type) {
                        listModel_.addItem(type);
                    }

                    public void typeRemoved(String type) {
                        listModel_.removeItem(type);
                    }

                    public void typesRemoved() {
                        reload();
                    }
                }
            );
            // Fills the list for the first time; after that only the listener and typesRemoved
            // change its contents.
            reload();
        }

        public void actionPerformed(ActionEvent e)
        {
            String command = e.getActionCommand();
            // Sends each selected name to the owner in list order and then hides the dialog; with
            // nothing selected it just hides.
            if (command.equals("ok")) {
                Object[] values = list_.getSelectedValues();
                if (values != null) {
                    for (int i=0; i<values.length; i++)
                        owner_.addType((String) values[i]);
                }
                setVisible(false);
            }
            else if (command.equals("cancel")) {
                cancel();
            }
        }

        public void cancel()
        {
            setVisible(false);
        }

        /**
         * Replaces the list with the trader's current types. listTypes returns null on failure,
         * and then the error text it wrote to message is shown and the old contents are left in
         * place.
         */
        protected void reload()
        {
            StringBuffer message = new StringBuffer();
            String[] types = model_.listTypes(message);
            if (types == null)
                MessageDialog.showError(this, message.toString());
            else
                listModel_.setItems(types);
        }

    }

}
