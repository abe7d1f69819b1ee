/*
 * Shows the service types held in a CORBA trading service's type repository as a sorted list of
 * names, and lets the user create, clone, describe and remove them. reload fills the list with
 * name-only ListItems from list_types, and each item fetches its TypeStruct through describe_type
 * only when first asked, then caches it until invalidate. The TraderModel listener callbacks keep
 * the list in step with changes, but only after the first reload has set loaded_. Adding and
 * removing types are handed to the TraderModel by name.
 */
package com.gallerel.corba.trading.console.type;

import com.gallerel.corba.trading.console.util.BaseController;
import com.gallerel.corba.trading.console.util.FormattedText;
import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.util.Sortable;
import com.gallerel.util.corba.AnyWriter;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.SortedListModel;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JFrame;
import javax.swing.ListModel;

import org.omg.CORBA.SystemException;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

public class TypeController extends BaseController
{
    private JFrame             parentFrame_;
    private TraderModel        traderModel_;
    private SortedListModel    listModel_;
    /**
     * Created on the first newItem or cloneItem and reused afterwards; setValues refills its
     * fields each time it is shown.
     */
    private NewTypeDialog      newTypeDialog_;
    /**
     * Stays false until reload runs, so the per-type listener callbacks leave the list alone until
     * it has first been filled.
     */
    private boolean            loaded_ = false;

    public TypeController(JFrame parentFrame, TraderModel traderModel)
    {
        parentFrame_ = parentFrame;
        traderModel_ = traderModel;
        // Registering here is what delivers the typeAdded, typeModified, typeRemoved and
        // repository callbacks below.
        traderModel_.addModelListener(this);
        listModel_ = new SortedListModel();
    }

    public ListModel getListModel()
    {
        return listModel_;
    }

    public boolean isEditable()
    {
        return false;
    }

    public Object getItemType()
    {
        return TYPE_ITEM;
    }

    public void clear()
    {
        listModel_.removeAll();
    }

    public synchronized void newItem()
    {
        if (newTypeDialog_ == null)
            newTypeDialog_ = new NewTypeDialog(parentFrame_, traderModel_);
        // Passing nulls clears any name and TypeStruct left in the shared dialog by an earlier
        // clone.
        newTypeDialog_.setValues(null, null);
        newTypeDialog_.setVisible(true);
    }

    public synchronized boolean cloneItem(Object item, StringBuffer message)
    {
        String itemName = item.toString();
        // Returns null when the type cannot be described; getItemData has then appended the reason
        // to message, and the method reports false.
        TypeStruct ts = (TypeStruct)getItemData(item, message);
        if (ts != null)
        {
            if (newTypeDialog_ == null)
                newTypeDialog_ = new NewTypeDialog(parentFrame_, traderModel_);
            newTypeDialog_.setValues(itemName, ts);
            newTypeDialog_.setVisible(true);
        }
        return (ts != null);
    }

    public Object findItem(String name)
    {
        // The probe carries only a name because ListItems compare by name alone; the match
        // returned is the item held in the list, along with any data it has cached.
        ListItem tmp = new ListItem(name);
        return listModel_.findItem(tmp);
    }

    public boolean describeItem(Object item, FormattedText text, StringBuffer message)
    {
        boolean result = false;

        TypeStruct ts = (TypeStruct)getItemData(item, message);
        if (ts != null)
        {
            // Interface name
            text.addLine(AppStandards.getString("InterfaceDescKey"), 0);
            text.addLine(ts.if_name, 1);
            text.addBlankLine();

            // Super types
            text.addLine(AppStandards.getString("SuperTypesDescKey"), 0);
            // No super types prints the None text; otherwise the names are joined on one line,
            // e.g. {"A", "B"} gives "A, B".
            if (ts.super_types.length == 0)
                text.addLine(AppStandards.getString("NoneKey"), 1);
            else
            {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < ts.super_types.length; i++)
                {
                    if (i > 0)
                        sb.append(", ");
                    sb.append(ts.super_types[i]);
                }
                text.addLine(sb.toString(), 1);
            }
            text.addBlankLine();

            // Properties
            text.addLine(AppStandards.getString("PropertiesDescKey"), 0);
            if (ts.props.length == 0)
                text.addLine(AppStandards.getString("NoneKey"), 1);
            else
            {
                for (int i = 0; i < ts.props.length; i++)
                {
                    StringBuffer buff = new StringBuffer();
                    // Property mode: 1 = read-only, 2 = mandatory, 3 = mandatory read-only
                    switch (ts.props[i].mode.value())
                    {
                    // Mode values outside 1 to 3 match no case, so the line starts directly with
                    // the type name.
                    case 1:
                        buff.append(AppStandards.getString("ReadonlyDescKey"));
                        buff.append(" ");
                        break;
                    case 2:
                        buff.append(AppStandards.getString("MandatoryDescKey"));
                        buff.append(" ");
                        break;
                    case 3:
                        buff.append(AppStandards.getString("MandatoryDescKey"));
                        buff.append(" ");
                        buff.append(AppStandards.getString("ReadonlyDescKey"));
                        buff.append(" ");
                        break;
                    }

                    // AnyWriter prints the property's type name into a PrintWriter backed by a
                    // StringWriter; the flush is needed so the text reaches sw before it is read.
                    StringWriter sw = new StringWriter();
                    PrintWriter  pw = new PrintWriter(sw);
                    AnyWriter out = new AnyWriter(pw);
                    out.printName(ts.props[i].value_type);
                    pw.flush();
                    buff.append(sw.toString());
                    buff.append(" ");

                    // Each line ends up as modes, type, then name, e.g. a mandatory string
                    // property "color" gives "<mandatory text> <type name> color".
                    buff.append(ts.props[i].name);
                    text.addLine(buff.toString(), 1);
                }
            }
            text.addBlankLine();

            // Masked type?
            text.addLine(AppStandards.getString("MaskedDescKey"), 0);
            if (ts.masked)
                text.addLine(AppStandards.getString("YesKey"), 1);
            else
                text.addLine(AppStandards.getString("NoKey"), 1);
            text.addBlankLine();
            
            // Incarnation
            text.addLine(AppStandards.getString("IncarnationDescKey"), 0);
            // The incarnation number is shown as its two parts, e.g. high 0 and low 5 print as
            // "{0, 5}".
            text.addLine("{" + ts.incarnation.high + ", " + ts.incarnation.low + "}", 1);

            result = true;
        }

        return result;
    }

    /**
     * item must be a ListItem from this controller's list model; the result is its cached or newly
     * fetched TypeStruct, or null with message extended.
     */
    public Object getItemData(Object item, StringBuffer message)
    {
        Object result = null;

        ListItem listItem = (ListItem)item;
        result = listItem.getData(message);

        return result;
    }

    public boolean destroyItem(Object item, boolean notify, StringBuffer message)
    {
        ListItem listItem = (ListItem)item;
        // Removal goes by the item's name, which is what ListItem.toString returns.
        return traderModel_.removeType(item.toString(), notify, message);
    }

    public void fireItemsDestroyed()
    {
        traderModel_.fireTypesRemoved();
    }

    public boolean addItem(String name, Object itemData, boolean notify, StringBuffer message)
    {
        TypeStruct ts = (TypeStruct)itemData;
        return traderModel_.addType(name, ts, notify, message);
    }

    public void fireItemsAdded()
    {
    }
    
    public String toString()
    {
        return AppStandards.getString("ViewTypesKey");

    }

    //================================================================
    // TraderModel.ModelListener interface
    //================================================================

    public synchronized void typeAdded(String name)
    {
        // Before the first reload nothing is added, since reload will read the full type list
        // anyway.
        if (loaded_)
        {
            ListItem item = new ListItem(name);
            listModel_.addItem(item);
        }
    }

    public synchronized void typeModified(String name)
    {
        if (loaded_)
        {
            ListItem tmp = new ListItem(name);
            // A modified type keeps its name, so only the cached TypeStruct is dropped; the next
            // getData reads it again from the repository.
            ListItem item = (ListItem)listModel_.findItem(tmp);
            if (item != null)
                item.invalidate();
        }
    }

    public synchronized void typeRemoved(String name)
    {
        if (loaded_)
        {
            ListItem tmp = new ListItem(name);
            listModel_.removeItem(tmp);
        }
    }

    public void typesRemoved()
    {
        // Bulk changes discard every item before refresh runs, rather than patching the list one
        // type at a time.
        clear();
        refresh();
    }

    public void repositoryModified()
    {
        clear();
        refresh();
    }

    //================================================================
    // BaseController methods
    //================================================================

    protected synchronized void reload()
    {
        loaded_ = true;
        SpecifiedServiceTypes whichTypes = new SpecifiedServiceTypes();
        // The ListOption.all branch of the union asks for every type, rather than only those
        // changed since some incarnation.
        whichTypes.__default(ListOption.all);
        ServiceTypeRepository repos = traderModel_.getRepos();
        String[] types = repos.list_types(whichTypes);
        ListItem[] items = new ListItem[types.length];
        for (int i = 0; i < types.length; i++)
            items[i] = new ListItem(types[i]);
        // The new array replaces the whole contents; none of the items has data yet, so each is
        // described on first use.
        listModel_.setItems(items);
    }

    //================================================================

    // Define the class used to store items in the list model
    class ListItem implements Sortable
    {
        private String    name_;
        private Object    data_;

        public ListItem(String name)
        {
            name_ = name;
        }

        /**
         * The rock argument is ignored; ordering is String.compareTo on names, which is
         * case-sensitive, so "Zeta" sorts before "alpha".
         */
        public int compareTo(Sortable other, Object rock)
        {
            ListItem otherItem = (ListItem)other;
            return name_.compareTo(otherItem.name_);
        }
   
        // Calling invalidate() forces the next getData call to
        // re-read the data from the server.
        public void invalidate()
        {
            data_ = null;
        }

        /**
         * Synchronized so that two callers do not both fetch the same type; when a fetch fails
         * data_ stays null, so the next call tries again.
         */
        public synchronized Object getData(StringBuffer message)
        {
            if (data_ == null)
                try
                {
                    ServiceTypeRepository repos = traderModel_.getRepos();
                    data_ = repos.describe_type(name_);
                }
                catch (IllegalServiceType e)
                {
                    // Each failure appends a localized explanation to message instead of throwing,
                    // and null is returned to the caller.
                    message.append(AppStandards.getFormattedString("IllegalTypeNameKey", e.type));
                }
                catch (UnknownServiceType e)
                {
                    message.append(AppStandards.getFormattedString("UnknownTypeNameKey", e.type));
                }
                catch (SystemException e)
                {
                    // Any CORBA system exception, such as a lost connection to the repository,
                    // gets the same generic message.
                    message.append(AppStandards.getString("SystemErrorKey"));
                }
            return data_;
        }

        public String toString()
        {
            return name_;
        }
    }
}
