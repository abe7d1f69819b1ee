package com.gallerel.corba.trading.console.util;

import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.Constrain;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;

//==============================================================================
/**
 * Prompts the user to enter the name, value, and data type for a new property
 * to be added to an offer or to a constraint in a search.
 * @see com.gallerel.corba.trading.console.util.Prop
 */
public class AddPropertyDialog extends JDialog
    implements ActionListener
{
    //==========================================================================
    // INTERFACES

    /** 
     * The listener interface for receiving notification when the user clicks OK
     * to add a new property.
     */
    public interface Listener
    {
        /**
         * Invoked when the user clicks OK after entering property data.
         * @param  p  The new property.
         * @return True if the property was accepted; false if there was a
         *            problem and the dialog should remain open so the user 
         *            can try again.
         */
        public boolean propertyAdded(Prop p);
    }


    //==========================================================================
    // STATE

    /** The parent frame. */
    private Frame                    parent_;

    /** The object to notify when OK is pressed. */
    private Listener                 listener_;

    /**
     * The value text is parsed against the TypeCode selected in type_ when OK is pressed.
     */
    private JTextField               name_;
    private TypeCodeComboBoxModel    typeModel_;
    private JComboBox                type_;
    private JTextField               value_;


    //==========================================================================
    // CONSTRUCTORS

    /**
     * Constructs the dialog.
     * @param parent    The parent frame.
     * @param listener  The object to notify when OK is pressed.
     */
    public AddPropertyDialog(Frame parent, Listener listener)
    {
        // Not modal; the dialog returns at once and results arrive through the listener.
        super(parent, AppStandards.getString("AddPropTitleKey"));

        parent_ = parent;
        listener_ = listener;

        // Resizing is allowed because the glue row below takes spare vertical space and the text
        // fields stretch across.
        setResizable(true);

        // Listen for the close-box
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                close();
            }
        });

        // Layout the dialog
        Container content = getContentPane();
        content.setLayout(new GridBagLayout());

        // Property name
        Constrain.constrain(content, AppStandards.createLabel("PropNameKey"),
                            0, 0, 1, 1,
                            GridBagConstraints.NONE,
                            GridBagConstraints.NORTHWEST,
                            0.0, 0.0,
                            10, 10, 0, 0);
        name_ = AppStandards.createTextField(25);
        Constrain.constrain(content, name_,
                            0, 1, 1, 1,
                            GridBagConstraints.HORIZONTAL,
                            GridBagConstraints.NORTHWEST,
                            1.0, 0.0,
                            0, 10, 0, 10);

        // Property type
        Constrain.constrain(content, AppStandards.createLabel("PropTypeKey"),
                            0, 2, 1, 1,
                            GridBagConstraints.NONE,
                            GridBagConstraints.NORTHWEST,
                            0.0, 0.0,
                            10, 10, 0, 0);
        typeModel_ = new TypeCodeComboBoxModel();
        type_ = AppStandards.createComboBox(typeModel_);
        type_.setMaximumRowCount(4);
        Constrain.constrain(content, type_,
                            0, 3, 1, 1,
                            GridBagConstraints.HORIZONTAL,
                            GridBagConstraints.NORTHWEST,
                            1.0, 0.0,
                            0, 10, 0, 10);

        // Property value
        Constrain.constrain(content, AppStandards.createLabel("PropValueKey"),
                            0, 4, 1, 1,
                            GridBagConstraints.NONE,
                            GridBagConstraints.NORTHWEST,
                            0.0, 0.0,
                            10, 10, 0, 10);
        value_ = AppStandards.createTextField(25);
        Constrain.constrain(content, value_,
                            0, 5, 1, 1,
                            GridBagConstraints.HORIZONTAL,
                            GridBagConstraints.NORTHWEST,
                            1.0, 0.0,
                            0, 10, 0, 10);
        // Glue in row 6 has the only vertical weight, so extra height goes here and the buttons
        // stay at the bottom.
        Constrain.constrain(content, Box.createGlue(),
                            0, 6, 1, 1,
                            GridBagConstraints.BOTH,
                            GridBagConstraints.NORTHWEST,
                            1.0, 1.0,
                            0, 0, 0, 0);

        // Add the OK and Cancel buttons
        JPanel buttonPanel = new JPanel();
        // Two equal-width columns with a 5 pixel gap for OK and Cancel.
        buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
        JButton button = AppStandards.createButton("OkButtonKey");
        button.setActionCommand("ok");
        button.addActionListener(this);
        buttonPanel.add(button);
        button = AppStandards.createButton("CancelButtonKey");
        button.setActionCommand("cancel");
        button.addActionListener(this);
        buttonPanel.add(button);
        Constrain.constrain(content, buttonPanel,
                            0, 7, 1, 1,
                            GridBagConstraints.NONE,
                            GridBagConstraints.EAST,
                            0.0, 0.0,
                            10, 0, 10, 10);
        // Packed before the types load, so the size comes from the empty combo box.
        pack();

        // Load the data types and select a default
        typeModel_.loadBasicTypes();
        // The first basic type is selected so getSelectedTypeCode has a value even if the user
        // never opens the combo box; this needs loadBasicTypes to add at least one entry.
        typeModel_.setSelectedItem(typeModel_.getElementAt(0));

        // Offset the dialog from the parent
        Point p = parent.getLocation();
        // Placed 40 pixels right and down from the parent's top-left corner, e.g. parent at (100,
        // 50) gives (140, 90).
        setLocation(p.x + 40, p.y + 40);
    }


    //==========================================================================
    // EVENT HANDLING

    /**
     * Invoked from the OK and Cancel buttons.
     */
    public void actionPerformed(ActionEvent e)
    {
        // The buttons' action commands are set in the constructor; any other command is ignored.
        String command = e.getActionCommand();
        if (command.equals("ok"))
            ok();
        else if (command.equals("cancel"))
            close();
    }


    //==========================================================================
    // METHODS

    /**
     * Validates the entered values and notifies the listener.
     */
    protected void ok()
    {
        // Check for invalid entries
        StringBuffer errMsg = new StringBuffer();
        // The return value is discarded; the call only makes sure the ORB exists before parsing
        // builds an Any.
        ORBManager.ORB();

        // Property name
        String name = name_.getText().trim();
        // Surrounding spaces are trimmed first, so a name of only spaces is rejected.
        if (name.length() == 0)
        {
            MessageDialog.showError(this, AppStandards.getString("EmptyNameKey"));
            return;
        }

        // Property type
        TypeCode type = typeModel_.getSelectedTypeCode();

        // Property value
        Any value = null;
        // The value is trimmed too, so leading or trailing spaces never reach the parser.
        String s = value_.getText().trim();
        try
        {
            value = Parse.parseValue(type, s);
        }
        catch (ParseException e)
        {
            // On a parse error the dialog stays open with its fields unchanged so the user can
            // correct them.
            MessageDialog.showError(this, e.getMessage());
            return;
        }

        //
        // The data is valid.  Create a new property object and notify the
        // listener.  If the listener rejects the property it should provide
        // information as to why, and the dialog stays open.
        //
        Prop p = new Prop(name, value);
        // Closes only when the listener accepts the property; when it refuses, the listener
        // reports why and the dialog stays open.
        if (listener_.propertyAdded(p))
            close();
    }

    /**
     * Closes this dialog without notifying the listener.
     */
    protected void close()
    {
        // Hidden rather than disposed, so the same dialog keeps its fields and can be shown again.
        setVisible(false);
    }
}
