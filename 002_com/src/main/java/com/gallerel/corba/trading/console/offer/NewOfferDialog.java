/*
 * Builds a new service offer from a chosen service type, an optional object reference and a table
 * of property values, then exports it through TraderModel.addOffer. Choosing a type in the combo
 * box triggers itemStateChanged, which replaces the property table with one row per property the
 * type defines. setValues readies the reused dialog for each showing. It reloads the type list,
 * clears the table, and either copies an existing OfferInfo in or leaves the form empty. OK checks
 * the type, reference and properties in that order and closes only when addOffer returns an offer
 * id.
 */
package com.gallerel.corba.trading.console.offer;

import com.gallerel.corba.trading.console.util.Prop;
import com.gallerel.corba.trading.console.util.PropertyTablePanel;
import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.corba.trading.console.util.TypeComboBoxModel;
import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.corba.gui.IORInputPanel;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.Constrain;
import com.gallerel.util.gui.StatusBar;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.omg.CORBA.ORB;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

/**
 *  A dialog to prompt the user to fill out information about
 *  a new offer.
 *
 */
public class NewOfferDialog extends JDialog
    implements ActionListener, ItemListener
{
    /**
     * Owner frame for the child panels and the anchor for the dialog's position; it must not be
     * null.
     */
    private Frame parent_;
    
    /**
     * Supplies the type list, the type descriptions and the addOffer call.
     */
    private TraderModel model_;

    /**
     * Selecting an item here rebuilds the property table through the item listener.
     */
    private JComboBox type_;

    /**
     * Backs the type combo. It is reloaded on construction and on every setValues call, so newly
     * added types appear.
     */
    private TypeComboBoxModel typeModel_;
    
    /**
     * May be left nil, because ok accepts an offer without a reference.
     */
    private IORInputPanel iorPanel_;

    /**
     * Editable table of Prop rows; its contents are what ok exports.
     */
    private PropertyTablePanel props_;
    
    /**
     * Shows progress during type lookup and export; initializeProperties and ok clear it in
     * finally blocks.
     */
    private StatusBar status_;
    
    /**
     *  Create the dialog.
     *
     *  @param parent the parent frame
     *  @param model the trader model
     */
    public NewOfferDialog(Frame parent, TraderModel model)
    {
        super(parent, AppStandards.getString("NewOfferTitleKey"));
        parent_ = parent;
        model_ = model;
        
        setResizable(true);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) { close(); }
        });

        Container content = getContentPane();

        content.setLayout(new GridBagLayout());

        Constrain.constrain(
            content, AppStandards.createLabel("TypeDescKey"),
            0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
            0, 0, 10, 10, 0, 0);
        
        typeModel_ = new TypeComboBoxModel(model_);
        type_ = AppStandards.createComboBox(typeModel_);
        type_.setMaximumRowCount(10);
        type_.addItemListener(this);
        Constrain.constrain(
            content, type_,
            0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
            1, 0, 0, 10, 0, 10, 2, 5);

        iorPanel_ = new IORInputPanel(parent_, "IORKey");
        Constrain.constrain(
            content, iorPanel_,
            0, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
            1, 0, 10, 10, 0, 10);

        props_ = new PropertyTablePanel(parent_, false);
        Constrain.constrain(
            content, props_,
            0, 3, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
            1, 0.5, 10, 10, 0, 10);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));

        JButton button;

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
            0, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST,
            0, 0, 15, 0, 0, 10);
        
        status_ = new StatusBar(false);
        Constrain.constrain(
            content, status_,
            0, 5, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
            1, 0, 5, 10, 0, 10);
        
        pack();
        Point p = parent.getLocation();
        // The dialog is offset 20 pixels right and down from the parent, so a parent at (100, 50)
        // puts it at (120, 70).
        setLocation(p.x + 20, p.y + 20);

        // Loads the type list after layout; setValues reloads it again before each use.
        typeModel_.reload();
    }

    /**
     *  Set the values to display.
     *
     *  @param info       If non-null, information about the offer is displayed
     */
    public void setValues(OfferInfo info)
    {
        status_.clear();

        // Reloading first ensures the offer's type can be found when it is selected below.
        typeModel_.reload();

        // Drops rows from any previous use. When info is null, the table stays empty until a type
        // is chosen.
        props_.clear();

        if (info != null) {

            //
            //  Remove the item listener while the selected item is changed
            //  so that the property table is not reinitialized.
            //

            type_.removeItemListener(this);

            typeModel_.setSelectedItem(info.type);

            // Re-registered right after the selection, so later user choices again rebuild the
            // table.
            type_.addItemListener(this);
            
            // A null reference is shown as empty IOR text.
            if (info.reference != null) {
                ORB orb = ORBManager.ORB();
                String ref = orb.object_to_string(info.reference);
                iorPanel_.setIOR(ref);
            } else {
                iorPanel_.setIOR("");
            }

            StringBuffer message = new StringBuffer();
            // If the description fails, ts is null and the message is discarded, so every property
            // falls back to the name-and-value Prop form.
            TypeStruct ts = model_.fullyDescribeType(info.type, message);

            Hashtable hash = new Hashtable();
            if (ts != null) {
                for (int i = 0; i < ts.props.length; i++) {
                    hash.put(ts.props[i].name, ts.props[i]);
                }
            }

            // One row per offer property, in the offer's order. Type properties the offer lacks
            // are not added, unlike in initializeProperties.
            Prop[] props = new Prop[info.properties.length];
            for (int i = 0; i < info.properties.length; i++) {
                PropStruct ps = (PropStruct)
                    hash.get(info.properties[i].name);
                if (ps == null) {
                    // With no PropStruct of this name, the row is built from name and value alone,
                    // for example for an offer property missing from the type description.
                    props[i] = new Prop(
                        info.properties[i].name, info.properties[i].value);
                } else {
                    props[i] = new Prop(ps, info.properties[i].value);
                }
            }

            props_.setProperties(props);

        } else {
            iorPanel_.reset();
        }
    }

    /**
     *  Callback to listen for button events.
     *
     *  @param e the event
     */
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        if (command.equals("ok")) {
            ok();
        } else if (command.equals("cancel")) {
            close();
        }
    }

    /**
     *  Callback to listen for type selection events.
     *
     *  @param e the event
     */
    public void itemStateChanged(ItemEvent e)
    {
        // A change of selection also fires a DESELECTED event for the old item. Only SELECTED with
        // a non-null item rebuilds the table, so it happens once per change.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (e.getItem() != null) {
                initializeProperties();
            }
        }
    }

    /**
     *  Initialize the property table according to the selected item in
     *  the combo box.
     */
    protected void initializeProperties()
    {
        try {
            status_.setText(AppStandards.getString("InitPropsKey"));
            // Items of the type model are cast to String, so the model must hold type names.
            String type = (String)type_.getSelectedItem();
            
            StringBuffer message = new StringBuffer();
            TypeStruct ts = model_.fullyDescribeType(type, message);
            // On failure the table keeps its previous rows and the error text explains why.
            if (ts == null) {
                MessageDialog.showError(this, message.toString());
                return;
            }
            
            Prop[] props = new Prop[ts.props.length];

            //
            //  Create a Prop for each property of the type.
            //
            for (int i = 0; i < ts.props.length; i++) {
                // Each row starts from the type's PropStruct, with no value taken from an offer.
                props[i] = new Prop(ts.props[i]);
            }

            props_.setProperties(props);
        } finally {
            // Runs on the early return too, so the initializing text is removed on every path.
            status_.clear();
        }
    }
    
    /**
     *  Validate the values and try to add the offer.
     */
    protected void ok()
    {
        try {

            StringBuffer message = new StringBuffer();

            String type = (String)type_.getSelectedItem();
            // A null selection, such as from an empty type list, means no type is chosen, and the
            // offer cannot be exported without one.
            if (type == null) {
                MessageDialog.showError(this, AppStandards.getString("NoTypeKey"));
                return;
            }
            
            org.omg.CORBA.Object reference;
            // A nil panel exports the offer with a null reference. Any other text must parse, or
            // the panel's message is shown.
            if (iorPanel_.isNil()) {
                reference = null;
            } else {
                reference = iorPanel_.getObject(message);
                if (reference == null) {
                    MessageDialog.showError(this, message.toString());
                    return;
                }
            }

            Prop[] arr = props_.getProperties();
            // A null result from getProperties stops the export, and ok shows nothing of its own
            // in that case.
            if (arr == null) {
                return;
            }

            Property[] props = new Property[arr.length];
            for (int i = 0; i < arr.length; i++) {
                // Every row is exported, including rows never edited; getValue supplies whatever
                // the Prop holds.
                props[i] = new Property(arr[i].getName(), arr[i].getValue());
            }

            status_.setText(AppStandards.getString("ExportingOfferKey"));
            // Returns the new offer id, or null with message filled in.
            String id = model_.addOffer(
                reference, type, props, true, message);
            if (id == null) {
                MessageDialog.showError(this, message.toString());
            } else {
                close();
            }

        } finally {
            // Clears the exporting text on every path, including the early returns above.
            status_.clear();
        }
    }

    /**
     *  Close the dialog.
     */
    protected void close()
    {
        // Hides rather than disposes, so setValues can refill this same instance later.
        iorPanel_.close();
        props_.close();
        setVisible(false);
        
    }
}
