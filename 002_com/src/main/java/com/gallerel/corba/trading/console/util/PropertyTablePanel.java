/*
 * Swing panel that wraps a PropertyTable and its PropertyTableModel with add, dynamic and reset
 * buttons. The button action commands go through actionPerformed. add opens an AddPropertyDialog
 * whose propertyAdded callback rejects duplicate names. dynamic opens a DynamicPropertyDialog on
 * the selected row, and dynamicPropertyEdited then refreshes that row. reset clears the value of
 * each selected row. Both dialogs are created on first use and reused. getProperties commits any
 * pending edit, then builds Prop objects for the included rows, parsing the edited text of each
 * non-dynamic one.
 */
package com.gallerel.corba.trading.console.util;

import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.Constrain;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.omg.CORBA.Any;

/**
    A panel to display and edit the list of type properties.
 */
public class PropertyTablePanel extends JPanel implements ActionListener, AddPropertyDialog.Listener, DynamicPropertyDialog.Listener
{
    /**
     * Owner frame for the dialogs and the error messages.
     */
    private Frame parent_;
    private PropertyTable props_;
    private PropertyTableModel propsModel_;
    private AddPropertyDialog addPropDialog_;
    private DynamicPropertyDialog dynPropDialog_;

    /**
        Create the properties panel.
     */
    public PropertyTablePanel(Frame parent, boolean edit)
    {
        super();

        parent_ = parent;

        // layout the panel
        setLayout(new GridBagLayout());
        setBorder(AppStandards.createTitledBorder("PropertiesKey"));

        // list of properties of the type
        propsModel_ = new PropertyTableModel(edit);
        props_ = new PropertyTable(propsModel_);
        JScrollPane propScroll = new JScrollPane(props_);
        propScroll.setPreferredSize(new Dimension(200, 100));
        Constrain.constrain(this, propScroll, 0, 0, 1, 1, 1, 18, 1.0, 1.0, 0, 5, 5, 0);

        // prop manipulation buttons
        JPanel propButtons = new JPanel();
        propButtons.setLayout(new GridLayout(3, 1, 5, 5));

        JButton button = AppStandards.createButton("AddButtonKey");
        button.setActionCommand("add");
        button.addActionListener(this);
        propButtons.add(button);

        button = AppStandards.createButton("DynamicButtonKey");
        button.setActionCommand("dynamic");
        button.addActionListener(this);
        propButtons.add(button);

        button = AppStandards.createButton("ResetButtonKey");
        button.setActionCommand("reset");
        button.addActionListener(this);
        propButtons.add(button);

        Constrain.constrain(this, propButtons, 1, 0, 1, 1, 0, 12, 0.0, 0.0, 0, 10, 5, 5);
    }

    // ActionListener

    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();

        if (command.equals("add")) {
            addProperty();
        }
        else if (command.equals("dynamic")) {
            editProperty();
        }
        else if (command.equals("reset")) {
            // Each selected row is reset; the model skips rows whose value cell is not editable.
            int[] rows = props_.getSelectedRows();
            for (int i = 0; i < rows.length; i++) {
                propsModel_.resetProperty(rows[i]);
            }
        }
    }

    /**
        Clear the list of properties.
     */
    public void clear()
    {
        propsModel_.clear();
    }

    /**
        Set the list of properties of the type.
        @param props the list of properties of the type.
     */
    public void setProperties(Prop[] props)
    {
        propsModel_.setProperties(props);
    }

    /**
        Get the list of properties for the type.
        @return the list of properties for the type.
     */
    public Prop[] getProperties()
    {
        Prop[] result = null;

        try {
            // need to force table to update its edited value
            if (props_.isEditing()) props_.getCellEditor().stopCellEditing();

            // only include properties that are in use
            Vector vec = new Vector();
            // Rows whose include flag is off are skipped. Dynamic props keep their existing Any;
            // the others are parsed from the row text, which also stores the parsed value on the
            // row's Prop.
            for (int i = 0; i < propsModel_.getRowCount(); i++) {
                if (propsModel_.isPropertyIncluded(i)) {
                    Prop p = propsModel_.getProperty(i);

                    if (p.isDynamic()) {
                        vec.addElement(new Prop(p.getPropStruct(), p.getValue()));
                    }
                    else {
                        Any value = propsModel_.parsePropertyValue(i);
                        vec.addElement(new Prop(p.getPropStruct(), value));
                    }
                }
            }

            result = new Prop[vec.size()];
            vec.copyInto(result);
        }
        catch (ParseException e) {
            // If any row fails to parse, the error names the property and the method returns null
            // rather than a partial array.
            MessageDialog.showError(parent_, e.getMessage());
        }

        return result;
    }

    /**
        Clean up any in-memory components.
     */
    public void close()
    {
        // Cancelling rather than stopping discards the text of an unfinished edit.
        if (props_.isEditing()) {
            // cancel any pending edits
            props_.getCellEditor().cancelCellEditing();
        }

        if (dynPropDialog_ != null && dynPropDialog_.isVisible()) {
            // hide the dynamic property dialog
            dynPropDialog_.setVisible(false);
        }
    }

    // AddPropertyDialog.Listener

    public boolean propertyAdded(Prop prop)
    {
        // check for property uniqueness
        int index = propsModel_.findProperty(prop);
        // Returns false after the error and leaves the table unchanged; true means the row was
        // inserted at its sorted position.
        if (index >= 0) {
            // duplicate property name
            String msg = AppStandards.getFormattedString("DuplicatePropNameKey", prop.getName());
            MessageDialog.showError(parent_, msg);
            return false;
        }

        propsModel_.addProperty(prop);
        return true;
    }

    /**
     * The dialog is built once, with this panel as its listener, and shown again on later clicks.
     */
    protected synchronized void addProperty()
    {
        if (addPropDialog_ == null) {
            addPropDialog_ = new AddPropertyDialog(parent_, this);
        }

        addPropDialog_.setVisible(true);
    }

    // DynamicPropertyDialog.Listener

    public void dynamicPropertyEdited(Prop prop)
    {
        int index = propsModel_.findProperty(prop);

        // Rebuilds the row's display text from the Prop the dialog changed.
        propsModel_.propertyChanged(index);

        // An edit open on that row is cancelled so its old text is not written back over the
        // refreshed value.
        if (props_.isEditing() && props_.getEditingRow() == index) {
            props_.getCellEditor().cancelCellEditing();
        }

        // (re)select the property
        props_.setRowSelectionInterval(index, index);
    }

    protected synchronized void editProperty()
    {
        // getSelectedRow gives the first selected row; with nothing selected it is -1 and the
        // button does nothing.
        int index = props_.getSelectedRow();

        if (index >= 0) {
            // edit the property
            Prop p = propsModel_.getProperty(index);

            if (dynPropDialog_ == null) {
                dynPropDialog_ = new DynamicPropertyDialog(parent_, this);
            }

            // The Prop is set before the dialog is shown, so a reused dialog displays the current
            // selection.
            dynPropDialog_.setProperty(p);
            dynPropDialog_.setVisible(true);
        }
    }
}
