/*
 * Swing panel for editing the MaxConsumers, MaxSuppliers and MaxQueueLength admin properties of a
 * CosNotification channel. setAdminProps loads the fields from a Property array, noting which
 * names were present and filling the rest with DefaultAdmin defaults. getAdminProps rebuilds a
 * Property array from the fields and those notes. Call setAdminProps before getAdminProps, since
 * the flags and the carried RejectNewEvents value come from it, and check isInputValid before
 * reading the fields.
 */
package com.gallerel.corba.notify.console;

import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JPanel;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

public final class  SetAdminPanel extends JPanel
{    
    public SetAdminPanel()
    {
        super(new GridBagLayout());
        
        Util.addDialogHSpace(this);
        Util.addDialogParameterPair(this, "Max Consumers: ", consumersFld_);
        Util.addDialogHSpace(this);
        Util.addDialogParameterPair(this, "Max Suppliers: ", suppliersFld_);
        Util.addDialogHSpace(this);
        Util.addDialogParameterPair(this, "Max Queue Length: ", queueLengthFld_);
        Util.addDialogInfo(this, "");
    }
    
    public void setAdminProps(Property[] adminProps)
    {
        int propCount = adminProps.length;
        String str = null;
        // Flags are cleared first so that names seen in an earlier call do not leak into the next
        // getAdminProps.
        consumersSet_ = false;
        suppliersSet_ = false;
        queueLengthSet_ = false;
        rejectNewEventsSet_ = false;
        
        for (int i = 0; i < propCount; ++i)
        {
            // Names are matched exactly; unknown names are ignored, and a repeated name leaves its
            // last value in the field.
            str = adminProps[i].name;
            
            if (str.equals("MaxConsumers"))
            {
                // Each of the three numeric values is read as a CORBA long.
                consumersFld_.setValue(adminProps[i].value.extract_long());
                consumersSet_ = true;
            }
            else if (str.equals("MaxSuppliers"))
            {
                suppliersFld_.setValue(adminProps[i].value.extract_long());
                suppliersSet_ = true;
            }
            else if (str.equals("MaxQueueLength"))
            {
                queueLengthFld_.setValue(adminProps[i].value.extract_long());
                queueLengthSet_ = true;
            }
            else if (str.equals("RejectNewEvents"))
            {
                // RejectNewEvents has no field here; its value is remembered, and getAdminProps
                // writes it back unchanged.
                rejectNewEvents_ = adminProps[i].value.extract_boolean();
                rejectNewEventsSet_ = true;
            }
            
        }
        
        // Fields whose names were absent go back to their defaults, so a value typed for an
        // earlier admin is not kept.
        if (!consumersSet_)
        {
            consumersFld_.setValue(DefaultAdmin._MaxConsumers);
        }
        if (!suppliersSet_)
        {
            suppliersFld_.setValue(DefaultAdmin._MaxSuppliers);
        }
        if (!queueLengthSet_)
        {
            queueLengthFld_.setValue(DefaultAdmin._MaxQueueLength);
        }
    }
    
    /*
     * Returns a Property for each value that was set in the last
     * setAdminProps() call or that differs from its default.  If there
     * are none, a zero length array is returned.
     */
    public Property[] getAdminProps()
    {
        ORB org = ORB.init();
        Any any = null;
        Vector adminVct = new Vector(0);
        
        // The field's long is cast to int to match the CORBA long inserted. Example: if only
        // MaxQueueLength came in and the user leaves Max Consumers at its default, MaxConsumers is
        // skipped; changing it from the default adds a MaxConsumers property.
        int value = (int) consumersFld_.longValue();
        if (consumersSet_ || value != DefaultAdmin._MaxConsumers)
        {
            any = org.create_any();
            any.insert_long(value);
            adminVct.addElement(new Property("MaxConsumers", 
                                             any));
        }
        
        value = (int) suppliersFld_.longValue();
        if (suppliersSet_ || value != DefaultAdmin._MaxSuppliers)
        {
            any = org.create_any();
            any.insert_long(value);
            adminVct.addElement(new Property("MaxSuppliers", 
                                             any));
        }
        
        value = (int) queueLengthFld_.longValue();
        if (queueLengthSet_ || value != DefaultAdmin._MaxQueueLength)
        {
            any = org.create_any();
            any.insert_long(value);
            adminVct.addElement(new Property("MaxQueueLength", 
                                             any));
        }
        
        // RejectNewEvents is returned only when the last array held it, with the value it came in
        // with.
        if (rejectNewEventsSet_)
        {
            any = org.create_any();
            any.insert_boolean(rejectNewEvents_);
            adminVct.addElement(new Property("RejectNewEvents", 
                                             any));
        }
        
        
        // The array keeps the order of the checks above: consumers, suppliers, queue length, then
        // RejectNewEvents.
        Property[] admin = new Property[adminVct.size()];
        adminVct.copyInto(admin);
        return admin;
    }
    
    public boolean isInputValid()
    {
        // All three fields must pass before getAdminProps gives meaningful values.
        return (consumersFld_.isInputValid() && suppliersFld_.isInputValid()
                && queueLengthFld_.isInputValid());
    }
    
    private boolean consumersSet_;
    private boolean suppliersSet_;
    private boolean queueLengthSet_;
    private boolean rejectNewEventsSet_;
    private boolean rejectNewEvents_;
    
    /**
     * Each field is built with its DefaultAdmin default and the upper and lower limits taken from
     * DefaultAdmin.
     */
    private NumberField consumersFld_ = 
        new NumberField("Max Consumers", DefaultAdmin._MaxConsumers,
                        DefaultAdmin._MaxMaxConsumers,
                        DefaultAdmin._MinMaxConsumers);
    private NumberField suppliersFld_ = 
        new NumberField("Max Suppliers", DefaultAdmin._MaxSuppliers,
                        DefaultAdmin._MaxMaxSuppliers,
                        DefaultAdmin._MinMaxSuppliers);
    private NumberField queueLengthFld_ = 
        new NumberField("Max Queue Length", DefaultAdmin._MaxQueueLength,
                        DefaultAdmin._MaxMaxQueueLength,
                        DefaultAdmin._MinMaxQueueLength);
    
    
}
