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
 * Table model over the non-object-reference bindings of one ConfigContext. Rows are the
 * ConfigBinding entries in list order, and every successful edit reloads them all from the
 * repository.
 */
public class VariableTableModel extends AbstractTableModel
{
    private boolean m_isReadOnly;

    /**
     * Holds only ConfigBinding entries whose Any is not an object reference. setData fills it, and
     * it is never null.
     */
    private List m_bindings;

    /**
     * Context that setData last loaded. Renames and rebinds go to it, so it must be set before any
     * edit reaches setValueAt.
     */
    private ConfigContext m_parentContext;

    private ConfigExplorer m_parentApp;

    //the headers of the table's columns.
    private static final String[] COLUMN_NAMES = new String[] { "Name", "Value", "IDL Type"};

    /** a constant that defines the index of the column storing the variable names */
    public static final int NAME_COLUMN_INDEX = 0;

    /** a constant that defines the index of the column storing the variable values */
    public static final int VALUE_COLUMN_INDEX = 1;

    /** a constant that defines the index of the column storing the variable type */
    public static final int TYPE_COLUMN_INDEX = 2;

    /**
     *       Constructor. Creates an empty, editable model.
     *
     * @param in_MyApp the application used to show dialogs and refresh nodes
     */
    public VariableTableModel(ConfigExplorer in_MyApp)
    {
        m_parentApp = in_MyApp;
        m_bindings = new Vector();
        m_isReadOnly = false;
    }

    /**
     *
     * @param isReadOnly
     */
    public void setReadOnly(boolean isReadOnly) {
        m_isReadOnly = isReadOnly;
    }

    /**
     *       setData()
     *
     *        This method reloads the model from the bindings in the given
     *  ConfigContext, keeping only the simple values (bindings that are CORBA
     *  object references point to child Contexts which are shown in the
     *  NamespaceTree).
     * @param ctx
     */
    public void setData(ConfigContext ctx )
    {
        // Any failure while listing leaves the list cleared and possibly partly filled. The
        // finally block still fires the change event, so the view never shows rows that no longer
        // exist.
        try
        {
            //clear out all the existing data in the model.
            m_bindings.clear();

            //save a local reference to the top level context that variables
            //will be created/destroyed in. If the user chooses to change the
            //data by editing it, we'll need it.
            m_parentContext = ctx;


            ConfigBinding[] tmpBindings;

            // A null result is accepted and gives an empty table.
            tmpBindings = ctx.list_bindings();

            if(tmpBindings != null)
            {

                for(int currIdx =0; currIdx<tmpBindings.length; currIdx++)
                {
                    // Object references are child contexts, which the tree shows. Keeping them out
                    // here means every row's Any holds a plain value.
                    if(tmpBindings[currIdx].data.type().kind() != TCKind.tk_objref)
                    {
                        m_bindings.add(tmpBindings[currIdx]);
                    } //end if current any is NOT a CORBA object reference
                }//end for each binding
            } //end if the list of bindings isn't null
        }
        catch(Exception e)
        {
        ///
        /// Leave the model in its current state.
        }
        finally
        {
            ///
            /// tell anyone listening that the model's data has changed. This
            /// will probably prompt the (JTable) view to redraw itself.
            fireTableDataChanged();
        }
    }

    /**
     * Every column reports Object, so the JTable uses its default renderer and editor for all
     * cells. The class is looked up once and cached in objectClass.
     */
    public Class getColumnClass(int column)
    {
        return (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass;
    }

    public int getColumnCount()
    {
        return COLUMN_NAMES.length;
    }

    public String getColumnName(int column)
    {
        return COLUMN_NAMES[column];
    }

    public int getRowCount()
    {
        return m_bindings.size();
    }


    /**
     * Row must be in 0..getRowCount()-1, otherwise get throws. The Any is converted on every call,
     * and unsupported kinds give null for both value and type.
     */
    public Object getValueAt(int row, int column)
    {
        ConfigBinding tmpBinding;

        //get the ConfigBinding variable at the requested row.
        tmpBinding = (ConfigBinding)m_bindings.get(row);

        //if this is the column that stores the variable name

        if(column == NAME_COLUMN_INDEX)
        {
            return tmpBinding.name;
        }
        //else if this is the column that stores the variable type
        else if(column == TYPE_COLUMN_INDEX)
        {
            return anyToString(tmpBinding.data)[1];
        }
        //else if of the column that stores the variable value
        else if(column == VALUE_COLUMN_INDEX)
        {
            return anyToString(tmpBinding.data)[0];
        }

        //else return null (the column number doesn't match any known columns).
        return null;
    }



    /**
     * Edits change the repository first. Only after that does setData rebuild the rows, so the
     * table never shows a value the repository refused.
     */
    public void setValueAt(Object value, int row, int column)
    {
        // Ignore edits when read-only or outside the table
        if ((m_isReadOnly) ||
            (row < 0) ||
            (row >= m_bindings.size()) ||
            (column < 0) ||
            (column >= COLUMN_NAMES.length)) {
            return;
        }

        ConfigBinding tmpBinding;

        //get the variable at the requested row
        tmpBinding=((ConfigBinding)m_bindings.get(row));

        // A null value would throw here, before the read-only guard has any effect on the outcome.
        String asString = value.toString();

        /// the old name of the variable, passed to the rename() method
        /// provided by ConfigContext together with an array of new names.
        /// used if the user is trying to edit the variable's name.
        String[] names;

        try
        {
            /// if user is trying to change this variable's name
            if(column == NAME_COLUMN_INDEX)
            {
                /// if the name hasn't actually changed, bail now.
                if ( tmpBinding.name.equals(value.toString()) ) return;

                /// configcontext.rename() takes a string[] of names to rename as
                /// it's first parameter. This string[] will always be of size 1
                /// b/c only changing one name at a time.
                names =  new String[1];
                names[0] = tmpBinding.name;

                //create a string array to contain the new name..
                String[] newNames = new String[1];
                newNames[0] = value.toString();


                //now try and change the variable name in the repository
                m_parentContext.rename(names, newNames);

            }//end if the COLUMN_STORING_NAMES column is being edited.
            /// else user is trying to change the value of this variable.
            else if( column == VALUE_COLUMN_INDEX)
            {
                // changeValue writes into the binding's own Any. If it returns false, nothing is
                // rebound and the table reloads from the repository, which discards that local
                // write.
                if (changeValue(tmpBinding, asString, tmpBinding.data.type().kind())) {
                    /// configcontext.rebind() takes a string[] of names to rebind as
                    /// it's first parameter. this string[] will always be of size 1
                    /// b/c only changing one binding at a time.
                    String[] newName = new String[1];
                    newName[0] = tmpBinding.name;

                    //now try and store the new value in the repository
                    m_parentContext.rebind(newName,tmpBinding.data);
                }
            }
            else if( column == TYPE_COLUMN_INDEX)
            {
                // A type edit keeps the current text and converts it to the chosen kind. An
                // unknown type name gives a null kind, so changeValue does nothing.
                if (changeValue(tmpBinding,
                                anyToString(tmpBinding.data)[0],
                                stringToTCKind(asString))) {
                    String[] newName = new String[1];
                    newName[0] = tmpBinding.name;
                    m_parentContext.rebind(newName,tmpBinding.data);
                }
            }

            /// reload the model so it matches the repository bindings
            setData(m_parentContext);
        }
        catch (ConfigException ex)
        {
            /// Changes may have occurred to the data since the user's table
            /// was drawn, so tell the user and refresh the current node.
            Resources.showMessageBox(
                m_parentApp.getConsoleFrame().getFrame(),
                "Unable to Complete Request",
                "An unexpected exception occurred. The data was\nprobably changed externally. Please try again.",
                JOptionPane.INFORMATION_MESSAGE);

            // Reloading the node replaces rows that may no longer match the repository.
            m_parentApp.refreshCurrentNode();
        }
        /// The localised domain repository plug-in is read-only.
        catch (NO_IMPLEMENT impl) {
            // NO_IMPLEMENT is thrown by a read-only repository. The model is reloaded so
            // that it matches the repository bindings again.
            setData(m_parentContext);
            Resources.showMessageBox(
                m_parentApp.getConsoleFrame().getFrame(),
                Resources.getString("domain.repository.localised.read_only.title"),
                Resources.getString("domain.repository.localised.read_only.message"),
                JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Name and value cells can always be edited. setValueAt still ignores edits while the model is
     * read-only.
     */
    public boolean isCellEditable(int row, int column)
    {
        //Note that the data/cell address is constant,
        //no matter where the cell appears onscreen.

        //if the column storing type data is being edited
        if( column == TYPE_COLUMN_INDEX )
        {
            return m_isReadOnly ? false : true;
        }

        return true;
    }

    /**
     *  returns the variable at the given row index.
     * @param index
     * @return
     */
    public ConfigBinding getVariableAt(int index)
    {
        return (ConfigBinding)m_bindings.get(index);
    }

    /**
     * returns the TCKind associated with the string value of the kind.
     * @param kindStr
     * @return
     */
    private TCKind stringToTCKind(String kindStr) {
        // Accepts exactly the type names that anyToString writes. Anything else returns null.
        if (kindStr.equals("string")) {
            return TCKind.tk_string;
        }
        if (kindStr.equals("long")) {
            return TCKind.tk_long;
        }
        if (kindStr.equals("double")) {
            return TCKind.tk_double;
        }
        if (kindStr.equals("boolean")) {
            return TCKind.tk_boolean;
        }
        if (kindStr.equals("sequence")) {
            return TCKind.tk_sequence;
        }
        return null;
    }

    /**
     * Stores the given value with the given kind in the binding's data,
     * asking the user first when the old value cannot be carried over.
     *
     * @param aBinding
     * @param newValue
     * @param newKind
     * @return true if the binding's data was changed
     */
    private boolean changeValue(ConfigBinding aBinding, String newValue, TCKind newKind) {
        // Parse failures to long or double only matter when the kind is changing. If the kind is
        // the same, the bad text is dropped and false comes back. If the user agrees to the
        // change, the value becomes 0.
        boolean didChange = false;
        if (newKind == TCKind.tk_string) {
            aBinding.data.insert_string(newValue);
            didChange = true;
        }
        else if (newKind == TCKind.tk_long) {
            try {
                aBinding.data.insert_long(Integer.parseInt(newValue));
                didChange = true;
            } catch (NumberFormatException nfe) {
                    /// the value becomes 0 if the user agrees to the type change
                    if ((aBinding.data.type().kind() != newKind) && (askUserAboutChange())) {
                        aBinding.data.insert_long(0);
                        didChange = true;
                    }
            }
        }
        else if (newKind == TCKind.tk_double) {
            try {
                aBinding.data.insert_double(Double.parseDouble(newValue));
                didChange = true;
            } catch (NumberFormatException nfe) {
                /// the value becomes 0 if the user agrees to the type change
                if ((aBinding.data.type().kind() != newKind) && (askUserAboutChange())) {
                    aBinding.data.insert_double(0d);
                    didChange = true;
                }
            }
        }
        else if (newKind == TCKind.tk_boolean) {
            // For boolean, any text other than "true" (ignoring case) becomes false. A string
            // holding exactly "true" or "false" converts without asking. Any other previous value
            // needs the user's consent.
            if (newKind == aBinding.data.type().kind()) {
                aBinding.data.insert_boolean(Boolean.valueOf(newValue).booleanValue());
                didChange = true;
            } else if (aBinding.data.type().kind() == TCKind.tk_string) {
                String prevValue = aBinding.data.extract_string();
                if (prevValue.equals("true") ||
                    prevValue.equals("false")) {
                    aBinding.data.insert_boolean(Boolean.valueOf(newValue).booleanValue());
                    didChange = true;
                }
                else if (askUserAboutChange()) {
                    aBinding.data.insert_boolean(Boolean.valueOf(newValue).booleanValue());
                    didChange = true;
                }
            }
            else if (askUserAboutChange()) {
                aBinding.data.insert_boolean(Boolean.valueOf(newValue).booleanValue());
                didChange = true;
            }
        }
        else if ((newKind == TCKind.tk_sequence) ||
                 (newKind == TCKind.tk_alias)) {
            // The value is split on commas and empty pieces are skipped. For example, "a,,b"
            // becomes {"a","b"}, and an empty string becomes an empty list.
            StringTokenizer tokenizer = new StringTokenizer(newValue, ",");
            String[] stringList = new String[tokenizer.countTokens()];
            int i = 0;
            while (tokenizer.hasMoreElements()) {
                stringList[i] = (String)tokenizer.nextElement();
                i++;
            }
            ConfigListHelper.insert(aBinding.data, stringList);
            didChange = true;
        }
        return didChange;
    }

    /**
     *  anyToString(Any)
     *
     *    This method returns a string representation of the given Any. The
     *  types supported are long, double, boolean, string and the config
     *  list sequence. Newlines in strings and the elements of a sequence
     *  are shown separated by commas.
     *    String[0] holds the Any translated into a string value. String[1]
     *  holds the type name (long, string, sequence, etc...). Both are null
     *  for kinds that are not supported.
     * @param dataAny
     * @return
     */
    public static String[] anyToString(Any dataAny)
    {
        //create the String array to store the string value(index = 0) and
        //the type name(index = 1).
        String[] typeNameAndValue = new String[2];

        //get the TCKind of the Any's type
     	TCKind kind = dataAny.type().kind();

        //If it's a long
     	if(kind == TCKind.tk_long)
     	{
            // Only index 1 is set on every branch. A sequence or alias that is not a ConfigList
            // leaves both entries null, the same as an unsupported kind.
            typeNameAndValue[0] = String.valueOf(dataAny.extract_long());
            typeNameAndValue[1] = new String("long");
     	}
        //else if it's a double
     	else if(kind == TCKind.tk_double)
     	{
            typeNameAndValue[0] = String.valueOf(dataAny.extract_double());
            typeNameAndValue[1] = new String("double");
     	}
        //else if it's a boolean
     	else if(kind == TCKind.tk_boolean)
     	{
            typeNameAndValue[0] = String.valueOf(dataAny.extract_boolean());
            typeNameAndValue[1] = new String("boolean");
     	}
        //else if it's a string
        else if(kind == TCKind.tk_string)
     	{
            /// Newlines are shown as commas.
            StringBuffer buffer = new StringBuffer(dataAny.extract_string());

            // Newlines become commas only for display. Writing the text back stores the commas,
            // not the newlines.
            for (int i=0;i < buffer.length();i++) {
                if (buffer.charAt(i) == '\n') {
                    buffer.setCharAt(i,',');
                }
            }
            typeNameAndValue[0] = buffer.toString();
            typeNameAndValue[1] = new String("string");
        }
        //else if it's a sequence
        else if (   (kind == TCKind.tk_sequence) || (kind == TCKind.tk_alias) )
        {
            if (dataAny.type().equal(com.gallerel.corba.IT_Config.ConfigListHelper.type())) {
                String[] resultString = com.gallerel.corba.IT_Config.ConfigListHelper.extract(dataAny);
                // Elements are joined with ","; an empty list shows as "". An element that itself
                // contains a comma cannot be told apart once joined.
                StringBuffer buffer = new StringBuffer(resultString.length > 0 ? resultString[0] : "");
                for (int i=1;i < resultString.length;i++) 
                {
                    buffer.append(new StringBuffer().append(",").append(resultString[i]).toString());
                }
                typeNameAndValue[0] = buffer.toString();
                typeNameAndValue[1] = new String("sequence");
            }
        }
        //else if it's not some type we can handle. Then return NULL.
        else
        {
            typeNameAndValue[1] = null;
            typeNameAndValue[0] = null;
        }

        //now return the string.
        return typeNameAndValue;
    }

    /**
     *    Asks the user if the type can be changed. With the determination in hand
     *  code elsewhere in this class must either change the type or not really
     *  change the type because the user doesn't want to.
     */
    private boolean askUserAboutChange() {
        // Only choice 0 (the first option) counts as agreement. Closing the dialog or choosing any
        // other option returns false.
        int choice = -1;
        choice = Resources.showConfirmDialog(
            m_parentApp.getConsoleFrame().getFrame(),
            Resources.getString("edit.change.type.warning_title"),
            Resources.getString("edit.change.type.warning_message"),
            3,
            JOptionPane.WARNING_MESSAGE);
        if (choice == 0) {
            return true;
         }
         return false;
    }
    static Class objectClass;

    /** Loads a class by name, as the cached column class. */
    static Class classForName(String name) {
        try {
            // Turns the checked ClassNotFoundException into an Error, so getColumnClass does not
            // need to declare it.
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
;
/// VariableTableModel;
