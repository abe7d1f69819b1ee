package com.gallerel.corba.notify.console;

import java.util.Vector;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CosNotification.Property;

public final class AdminPropsTableModel extends OBNotifyTableModel
{
    public AdminPropsTableModel()
    {
        super(false);
        addColumn("Admin Property");
        addColumn("Value");
    }

    // Method to populate the Table with data. It will consist of
    // an Name-Value pair. As usual the Column title is also set
    // when the table model is created.
    public void setData(Property[] props)
    {
        // Capacity is twice the property count because each property fills a name cell and a value
        // cell.
        Vector data = new Vector(props.length * 2);
        for (int i = 0; i < props.length; i++)
        {
            // The first column will contain the name
            data.addElement(props[i].name);

            // The second column will contain the value
            try
            {
                // Values are assumed to be either long or boolean; a long is tried first and
                // anything else is read as boolean, which fails again for other types.
                data.addElement(new Long(props[i].value.extract_long()));
            }
            catch (BAD_OPERATION e)
            {
                data.addElement(new Boolean(props[i].value.extract_boolean()));
            }
        }
        super.setData(data);
    }
}
