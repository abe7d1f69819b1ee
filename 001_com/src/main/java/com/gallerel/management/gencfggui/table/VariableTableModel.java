package com.gallerel.management.gencfggui.table;

import com.gallerel.corba.IT_Config.ConfigListHelper;
import com.gallerel.corba.IT_ConfigPDK.ConfigBinding;
import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.omg.CORBA.Any;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TCKind;

/**
 * This class is the table model for the variable table.
 */
public class VariableTableModel extends AbstractTableModel
{


    private boolean           m_isReadOnly;
    /**
     * Holds only non-object-reference bindings, in the order list_bindings returned them; row n is
     * element n.
     */
    private List              m_bindings;
    private ConfigContext     m_parentContext;
    private ConfigExplorer    m_parentApp;

    // Column names.   
    private static final String[] COLUMN_NAMES =
    {
        "Name", "Value", "IDL Type" 
    };

    public final static int   NAME_COLUMN_INDEX = 0;
    public final static int   VALUE_COLUMN_INDEX = 1;
    public final static int   TYPE_COLUMN_INDEX = 2;

    // Lazily loaded class reported for every column.
    static Class              objectClass;


    /**
     * Constructor.
     *
     * @param parent Parent application.
     */
    public VariableTableModel( ConfigExplorer parent )
    {
        m_parentApp = parent;
        m_bindings = new Vector();
        m_isReadOnly = false;
    }


    /**
     * Sets whether or not the data is modifiable.
     */
    public void setReadOnly( boolean isReadOnly )
    {
        m_isReadOnly = isReadOnly;
    }


    /**
     * Sets the data being represented by this table.
     *
     * @param parentContext The parent context for the variables being
     * displayed.
     */
    public void setData( ConfigContext parentContext )
    {
        try
        {
            // Cleared first so a failed listing leaves only the rows read before the failure.
            m_bindings.clear();
            m_parentContext = parentContext;

            // Don't show object references.

            ConfigBinding[] bindings = m_parentContext.list_bindings();
            if ( bindings != null )
                for ( int i = 0; i < bindings.length; i++ )
                    if ( bindings[i].data.type().kind() != TCKind.tk_objref )
                    {
                        m_bindings.add(bindings[i]);                   
                    }

        }
        catch ( Exception ex ) 
        {
            // Show whatever bindings were collected before the failure.
        }
        finally
        {
            // Fired even after a failure so listeners never keep row indexes into a list that has
            // changed.
            fireTableDataChanged();
         }
    } 


    /**
     * @see AbstractTableModel#getColumnClass()
     */
    public Class getColumnClass( int col )
    {
        // Every column reports Object, so JTable uses its default renderer and editor for all
        // cells.
        return (objectClass == null
                ? (objectClass
                   = classForName("java.lang.Object"))
                : objectClass);
     
    }


    /**
     * Returns the number of columns.
     *
     * @return Column count.
     */
    public int getColumnCount()
    {
        return COLUMN_NAMES.length;
    }


    /**
     * Returns the column name for the specified column.
     *
     * @param i Column to be displayed.
     */
    public String getColumnName( int i )
    {
        return COLUMN_NAMES[i];
    }


    /**
     * Returns the number of rows.
     *
     * @return Row count.
     */
    public int getRowCount()
    {
        return m_bindings.size();
    }


    /**
     * Returns the name, value or type of the variable in the specified cell.
     *
     * @param row Row index of the cell.
     * @param col Column index of the cell.
     */
    public Object getValueAt( int row, int col )
    {
        ConfigBinding binding = (ConfigBinding) m_bindings.get(row);

        // The name and type checks share a plain if/else-if chain; any other column index yields
        // null.
        if ( col == NAME_COLUMN_INDEX )
            return binding.name;
        if (col ==  TYPE_COLUMN_INDEX) 
             return anyToString(binding.data)[1];     
        else if ( col == VALUE_COLUMN_INDEX ) 

        {
            return anyToString(binding.data)[0];
        }    

        else
            return null;
    }


    /**
     * Allows the name, value or type to be edited.
     */
    public void setValueAt( Object value, int row, int col )
    {
        if ( m_isReadOnly )
            return;

        // Out-of-range cells are ignored silently rather than raising an exception.
        if ( ((row < 0) || (row >= m_bindings.size())) ||
             ((col < 0) || (col >= COLUMN_NAMES.length)) )
            return;

        ConfigBinding binding = (ConfigBinding) m_bindings.get(row);
        // value must not be null; toString is called before any check.
        String currExpr = value.toString();

        String[] name;
        try
        {
            if ( col == NAME_COLUMN_INDEX )
            {
                // If the proposed value matches the existing value, then ignore
                if ( binding.name.equals(value.toString()) )
                    return;


                // Otherwise, change the binding's name.

                String[] oldName = new String[1];
                oldName[0] = binding.name;
           
                String[] newName = new String[1];
                newName[0] = value.toString();

                // Only the name changes; the stored value and type are kept.
                m_parentContext.rename(oldName, newName);
            }
            else if ( col == VALUE_COLUMN_INDEX )
            {
                // Value has changed; store it keeping the current type.
              if (changeValue(binding, currExpr, binding.data.type().kind()))
              {
                 name = new String[1];
                 name[0] = binding.name;
 
                 m_parentContext.rebind(name, binding.data);  
 
              }
            }
        
            else if (col == TYPE_COLUMN_INDEX)
            {
              // The current display value is carried over and reinterpreted under the new type; an
              // unknown type name gives null and no change.
              if (changeValue(binding, anyToString(binding.data)[0], stringToTCKind(currExpr)))
              {  
                 name = new String[1];
                 name[0] = binding.name;
          
                 m_parentContext.rebind(name, binding.data);  
              }
            }

            // Reloaded after every accepted edit so the rows match the context, including a rename
            // that changes the row order.
            setData(m_parentContext);           
        }

       catch ( ConfigException ex )
        {// Failed to complete request, refresh the current node to bring it up to date.
            
            Resources.showMessageBox(m_parentApp.getConsoleFrame().getFrame(),
                                     "Unable to Complete Request",
                                     "An unexpected exception occurred. "+
                                     "The data was\n" +
                                     "probably changed externally. Please try again.",
                                     JOptionPane.INFORMATION_MESSAGE);
             
            m_parentApp.refreshCurrentNode();
                    
        }
        catch (NO_IMPLEMENT ex)
        { //Display error message: Cannot make changes to a read-only configuration data.
          setData(m_parentContext);
          Resources.showMessageBox(m_parentApp.getConsoleFrame().getFrame(),
                Resources.getString("domain.repository.localised.read_only.title"),
                Resources.getString("domain.repository.localised.read_only.message"),
                JOptionPane.INFORMATION_MESSAGE);
            
            } 
   }


    /**
     * The type column is editable only when the data is modifiable;
     * all other cells are editable.
     *
     * @param row Row index to be checked.
     * @param col Column index to be checked.
     */
   public boolean isCellEditable( int row, int col )
    { 
        // Name and value cells stay editable even when read-only; setValueAt then ignores the
        // edit.
        if (col==TYPE_COLUMN_INDEX)
           return !m_isReadOnly;
        else return true;
      
    }

  


    /**
     * Returns the variable identified by the specified row index.
     *
     * @param row Row index to be checked.
     *
     * @return ConfigBinding at the given row.
     */
    public ConfigBinding getVariableAt( int row )
    {
        return ((ConfigBinding) m_bindings.get(row));
    }

    // Maps an IDL type name to its TCKind, or null if it is unknown.
    private TCKind stringToTCKind(String str)
    {
      // Names must match the lower-case type names returned by anyToString, so values round-trip
      // through the type column.
      if (str.equals("string"))
        return (TCKind.tk_string);
      else if (str.equals("long"))
        return (TCKind.tk_long);
      else if (str.equals("double"))
        return (TCKind.tk_double);
      else if (str.equals("boolean"))
        return (TCKind.tk_boolean);
      else if (str.equals("sequence"))
        return (TCKind.tk_sequence);
      else return null;
    }


    /**
     * Changes binding.data in place and returns true only when it was changed; the caller must
     * rebind for the change to persist.
     */
    private boolean changeValue(ConfigBinding binding, String currExpr, TCKind type)
    {
      boolean updated = false;
   
      if (type == TCKind.tk_string )
      {
         // If the type is not already a string, change the type to be a 
         // string and then set its value.
         binding.data.insert_string(currExpr);
         updated = true;
      }
      else if (type == TCKind.tk_long )
      {
         try
         {
           // Will throw a NumberFormatException if value is invalid for
           // the previous type.
          
           binding.data.insert_long(Integer.parseInt(currExpr));
           updated = true;
        
         }
         catch (NumberFormatException ex)
         {
           if ( binding.data.type().kind() != type )
           {
             if ( askUserAboutChange() )
             {
                // Change the type to be a long and then set its value.
                binding.data.insert_long(0);
                updated = true;
             }
            
           }
         }
         
       }
       else if (type == TCKind.tk_double)
       {
         try
         {
           // Will throw a NumberFormatException if value is invalid for
           // the previous type.
          
           binding.data.insert_double(Double.parseDouble(currExpr));
           updated = true;
          }
         catch ( NumberFormatException ex )
         {
           if ( binding.data.type().kind() != type )
           {
             if ( askUserAboutChange() )
             {
                // Change the type to be a double and then set its value.
                binding.data.insert_double(0);
                updated = true;
             }
            
           }
         }
       
       } 
       else  if (type == TCKind.tk_boolean )
       {
         if ( type == binding.data.type().kind() )
         {
           // Boolean.valueOf returns false for any text other than "true" in any case, so "yes"
           // stores false.
           binding.data.insert_boolean(Boolean.valueOf(currExpr));
           updated = true;
         }
         else if ( binding.data.type().kind() == TCKind.tk_string )
         {
           String oldValue = binding.data.extract_string();
           // A string already holding "true" or "false" converts without asking, since no
           // information is lost.
           if ( oldValue.equals("true") || oldValue.equals("false") )
           {
             binding.data.insert_boolean(Boolean.valueOf(currExpr));
             updated = true;
           }
           else
           {
             if ( askUserAboutChange() )
             {
               // Change the type to be a boolean and then set its value.
                binding.data.insert_boolean(Boolean.valueOf(currExpr));
                updated = true;
             }
           }
         }
         else
         {
           if ( askUserAboutChange() )
           {
                // Change the type to be a boolean and then set its value.
               binding.data.insert_boolean(Boolean.valueOf(currExpr));
               updated = true;
          }
         }
    }
    else if (type == TCKind.tk_sequence ||  type == TCKind.tk_alias )
    {
        // The text is split on commas and empty items are dropped: "a,,b" gives {"a","b"}, and an
        // empty string gives an empty list.
        StringTokenizer parser = new StringTokenizer(currExpr, ",");
        String[] items =  new String[parser.countTokens()];
        int count=0; 
        while(parser.hasMoreElements())
        {
          items[count++] = (String)parser.nextElement();         
        }
         ConfigListHelper.insert(binding.data, items);
         updated=true;
    
    }
    
    return updated;
}

    // Converts an Any into its display value and IDL type name.
    public static String[] anyToString(Any data)
    {
      String[] str = new String[2];
      TCKind type = data.type().kind();
  
       if (type == TCKind.tk_long )
       {
         str[0] = String.valueOf(data.extract_long());
         str[1] = "long";
      
       }  
       else if (type == TCKind.tk_double)
       {
         str[0] = String.valueOf(data.extract_double());
         str[1] = "double";
      
      
      } 
      else  if (type == TCKind.tk_boolean)
      {
         str[0] = String.valueOf(data.extract_boolean());
         str[1] = "boolean";
      
      }
      else  if (type == TCKind.tk_string )
      {
        // Newlines are shown as commas, so a multi-line string looks like a sequence in the value
        // column.
        StringBuffer strValue = new StringBuffer(data.extract_string());
      
        for (int n = 0; n < strValue.length(); n++)
        {
          if (strValue.charAt(n) == '\n') {
            strValue.setCharAt(n, ',');
          }
        }
        str[0] = strValue.toString();
        str[1] = "string";
      
      } 
      else if (type == TCKind.tk_sequence || type == TCKind.tk_alias) 
      {
        // Only a sequence whose type matches ConfigListHelper is shown; any other sequence or
        // alias leaves both entries null.
        if(data.type().equal(ConfigListHelper.type())) 
        {
     
          String[]  strArray =  ConfigListHelper.extract(data);
          // For example {"a","b","c"} is shown as "a,b,c", and an empty list as "".
          StringBuffer sb = new  StringBuffer(strArray.length > 0 ? strArray[0] : "");
          for (int i = 1; i < strArray.length; i++) 
          {
            sb.append("," + strArray[i]);
          } 
          str[0] = sb.toString();
          str[1] = "sequence";
        } 
       
      }
      else
      {
        str[1] = null;
        str[0] = null;
     }
     return str;
         
    }



    private boolean askUserAboutChange()
    {
        if ( Resources.showConfirmDialog(m_parentApp.getConsoleFrame().getFrame(),
                Resources.getString("edit.change.type.warning_title"),
                Resources.getString("edit.change.type.warning_message"),
                3, 
                2)
             == JOptionPane.YES_OPTION )
            return true;

        return false;
    }


    /**
     * Implementation of Class.forName().
     */
    static Class classForName( String name )
    {
        try 
        {
            return Class.forName(name);
        }
        catch ( ClassNotFoundException ex )
        {
            // A missing class is turned into an Error, so callers need no checked-exception
            // handling.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }


}
