package com.gallerel.corba.trading.console.offer;

import com.gallerel.corba.trading.console.util.Prop;
import com.gallerel.corba.trading.console.util.PropertyTablePanel;
import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.Constrain;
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
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.omg.CosTrading.Property;
import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

/**
 *  A dialog to prompt the user to edit the attributes for an existing
 *  offer.
 *
 */
public class EditOfferDialog extends JDialog implements ActionListener
{
    private Frame parent_;
    
    private TraderModel model_;
    
    /**
     *  The offer id for this offer.
     */
    private String id_;

    /**
     *  The OfferInfo for this offer.
     */
    private OfferInfo info_;

    /**
     *  The TypeStruct for this offer's type.
     */
    private TypeStruct ts_;
    
    /**
     *  The attribute table panel.
     */
    private PropertyTablePanel props_;
    
    private StatusBar status_;
    
    /**
     *  Create the dialog panel.
     *
     *  @param parent the parent frame.
     *  @param model  the trader model
     */
    public EditOfferDialog(Frame parent, TraderModel model)
    {
        // The title stays empty until setOffer sets it from the offer id.
        super(parent, "");
        parent_ = parent;
        model_ = model;
        
        setResizable(true);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) { close(); }
        });

        Container content = getContentPane();

        content.setLayout(new GridBagLayout());

        props_ = new PropertyTablePanel(parent_, true);
        // Preferred size is set before pack so the table opens at 400x200.
        props_.setPreferredSize(new Dimension(400, 200));
        Constrain.constrain(
            content, props_,
            0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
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
            0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST,
            0, 0, 15, 0, 0, 10);
        
        status_ = new StatusBar(false);
        Constrain.constrain(
            content, status_,
            0, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
            1, 0, 5, 10, 0, 10);

        pack();
        
        Point p = parent.getLocation();
        setLocation(p.x + 20, p.y + 20);
    }

    /**
     *  Initialize the dialog to edit an existing offer.
     *
     *  @param id    the offer id
     *  @param info  the OfferInfo describing the offer
     *  @param ts    the TypeStruct describing the offer type
     */
    public void setOffer(String id, OfferInfo info, TypeStruct ts)
    {
        setTitle(AppStandards.getFormattedString("EditOfferTitleKey", id));

        id_ = id;
        info_ = info;
        ts_ = ts;

        //
        //  Create a table mapping property names to Props.  The table
        //  is first loaded with a Prop for every property of the type.
        //  Each offer property then either sets the value of its Prop
        //  or adds a new Prop with an inferred PropStruct.
        //
        Hashtable propTable = new Hashtable();
        // With no TypeStruct, every offer property takes the inferred path below.
        if (ts != null) {
            for (int i = 0; i < ts.props.length; i++) {
                propTable.put(
                    ts.props[i].name,
                    new Prop(ts.props[i]));
            }
        }

        // An offer property that the type declares takes its value into the type's Prop, keeping
        // the declared mode.
        for (int i = 0; i < info.properties.length; i++) {
            Prop p = (Prop)propTable.get(info.properties[i].name);
            if (p != null) {
                p.setValue(info.properties[i].value);
            } else {
                // Properties the type does not declare are treated as normal, with their type
                // taken from the value's TypeCode.
                PropStruct ps = new PropStruct();
                ps.name = info.properties[i].name;
                ps.mode = PropertyMode.PROP_NORMAL;
                ps.value_type = info.properties[i].value.type();
                p = new Prop(ps, info.properties[i].value);
                propTable.put(p.getName(), p);
            }
        }

        // Hashtable enumeration order is unspecified, so the table does not follow the type's
        // declaration order.
        int count = 0;
        Prop[] props = new Prop[propTable.size()];
        for (Enumeration e = propTable.elements();
             e.hasMoreElements();) {
            props[count] = (Prop)e.nextElement();
            count++;
        }
        props_.setProperties(props);
    }

    /**
     *  Show or hide the dialog, clearing the status bar.
     *
     *  @param visible true if the dialog is to be shown
     */
    public void setVisible(boolean visible)
    {
        // Every show or hide starts with an empty status bar.
        status_.clear();
        super.setVisible(visible);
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
     *  Update the offer.
     */
    protected void ok()
    {
        try {

            Prop[] arr = props_.getProperties();
            // A null array ends the update with no trader call.
            if (arr == null) {
                return;
            }

            //
            //  Properties no longer in the table are deleted.  Editable
            //  properties are always sent; read-only properties only if
            //  the offer does not already have them.
            //
            Hashtable oldProps = new Hashtable();
            // Compared against the offer as passed to setOffer, not against a fresh copy from the
            // trader.
            for (int i = 0; i < info_.properties.length; i++) {
                oldProps.put(info_.properties[i].name, info_.properties[i]);
            }

            Hashtable newProps = new Hashtable();
            for (int i = 0; i < arr.length; i++) {
                newProps.put(arr[i].getName(), arr[i]);
            }
            
            java.util.Vector delVec = new java.util.Vector();
            // Any property the offer had that is missing from the edited table is deleted.
            for (int i = 0; i < info_.properties.length; i++) {
                if (!newProps.containsKey(info_.properties[i].name)) {
                    delVec.addElement(info_.properties[i].name);
                }
            }

            String[] delList = new String[delVec.size()];
            delVec.copyInto(delList);

            java.util.Vector propVec = new java.util.Vector();
            // A read-only property already on the offer is never resent, since modifying a
            // read-only property is rejected by the CosTrading modify operation; a new read-only
            // one is still added.
            for (int i = 0; i < arr.length; i++) {
                boolean ok = false;
                if (!arr[i].isReadonly()) {
                    ok = true;
                } else if (arr[i].isReadonly()) {
                    boolean exists = oldProps.containsKey(arr[i].getName());
                    ok = !exists;
                }

                if (ok) {
                    propVec.addElement(
                        new Property(arr[i].getName(), arr[i].getValue())
                    );
                }
            }
            
            Property[] props = new Property[propVec.size()];
            propVec.copyInto(props);
            
            status_.setText(AppStandards.getString("UpdatingOfferKey"));
            StringBuffer message = new StringBuffer();

            // Deletions and updates go to the trader in a single modify call.
            if (!model_.modifyOffer(id_, delList, props, true, message)) {
                MessageDialog.showError(this, message.toString());
            } else {
                close();
            }

        } finally {
            // The status bar is cleared on every exit, including the early return and exceptions.
            status_.clear();
        }
    }

    /**
     *  Close the dialog.
     */
    protected void close()
    {
        // The table panel is closed before hiding; the dialog itself is kept for reuse.
        props_.close();
        setVisible(false);
        
    }
}
