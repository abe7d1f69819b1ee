package com.gallerel.corba.trading.console.proxy;

import com.gallerel.corba.trading.console.util.BaseController;
import com.gallerel.corba.trading.console.util.FormattedText;
import com.gallerel.corba.trading.console.util.PropUtil;
import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.util.Sortable;
import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.SortedListModel;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.ListModel;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;
import org.omg.CosTrading.Admin;
import org.omg.CosTrading.NotImplemented;
import org.omg.CosTrading.OfferIdIteratorHolder;
import org.omg.CosTrading.OfferIdSeqHolder;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;

/**
    Lists the trader's proxy offers (from its Admin interface) and describes, copies, pastes and
    withdraws them through its Proxy interface. New proxy offers are made by pasting a copied one.
 */
public class ProxyController extends BaseController
{
    private JFrame parentFrame_;
    private TraderModel traderModel_;
    private SortedListModel listModel_ = new SortedListModel();
    /**
     * False until the first reload. Until then, add and remove events are ignored, so an unread
     * list is never partly filled.
     */
    private boolean loaded_ = false;

    public ProxyController(JFrame parentFrame, TraderModel traderModel)
    {
        parentFrame_ = parentFrame;
        traderModel_ = traderModel;
        traderModel_.addModelListener(this);
    }

    public ListModel getListModel() { return listModel_; }
    public boolean isEditable() { return false; }
    public Object getItemType() { return PROXY_ITEM; }

    public void clear()
    {
        listModel_.removeAll();
    }

    /**
     * Proxy offers cannot be made from a dialog; only pasting a copied one creates them.
     */
    public void newItem()
    {
        MessageDialog.showError(parentFrame_, AppStandards.getString("NewProxyByPasteKey"));
    }

    public boolean cloneItem(Object item, StringBuffer message)
    {
        message.append(AppStandards.getString("NewProxyByPasteKey"));
        return false;
    }

    public Object findItem(String name)
    {
        return listModel_.findItem(new ListItem(name));
    }

    public boolean describeItem(Object item, FormattedText text, StringBuffer message)
    {
        // Null when describe_proxy failed; the reason is already in message.
        ProxyInfo info = (ProxyInfo)getItemData(item, message);
        if (info == null)
            return false;
        text.addLine(AppStandards.getString("TypeDescKey"), 0);
        text.addLine(info.type, 1);
        text.addBlankLine();
        text.addLine(AppStandards.getString("PropertiesDescKey"), 0);
        if (info.properties.length == 0)
            text.addLine(AppStandards.getString("NoneKey"), 1);
        for (int i = 0; i < info.properties.length; i++)
            PropUtil.describe(info.properties[i], text);
        text.addBlankLine();
        text.addLine(AppStandards.getString("RecipeDescKey"), 0);
        text.addLine(info.recipe, 1);
        text.addLine(AppStandards.getFormattedString("MatchAllDescKey", String.valueOf(info.if_match_all)), 0);
        text.addBlankLine();
        text.addLine(AppStandards.getString("TargetDescKey"), 0);
        // A nil target is shown as text rather than passed to object_to_string.
        text.addLine(info.target == null ? AppStandards.getString("NilKey")
                     : ORBManager.ORB().object_to_string(info.target), 1);
        return true;
    }

    public Object getItemData(Object item, StringBuffer message)
    {
        return ((ListItem)item).getData(message);
    }

    public boolean destroyItem(Object item, boolean notify, StringBuffer message)
    {
        // The item's string form is its proxy offer id.
        return traderModel_.removeProxy(item.toString(), notify, message);
    }

    public void fireItemsDestroyed()
    {
        traderModel_.fireProxiesRemoved();
    }

    public boolean addItem(String name, Object itemData, boolean notify, StringBuffer message)
    {
        ProxyInfo info = (ProxyInfo)itemData;
        try {
            // The trader assigns the id, so the name argument plays no part.
            String id = traderModel_.getProxy().export_proxy(info.target, info.type, info.properties,
                                                             info.if_match_all, info.recipe,
                                                             info.policies_to_pass_on);
            // Without notify, the caller follows with fireItemsAdded, which clears and re-reads
            // the whole list.
            if (notify)
                proxyAdded(id);
            return true;
        } catch (UserException e) {
            message.append(AppStandards.getFormattedString("OperationFailedKey", e.getClass().getSimpleName()));
        } catch (SystemException e) {
            message.append(AppStandards.getString("SystemErrorKey"));
        }
        return false;
    }

    public void fireItemsAdded()
    {
        clear();
        refresh();
    }

    public String toString()
    {
        return AppStandards.getString("ViewProxiesKey");
    }

    //================================================================
    // TraderModelListener

    public synchronized void proxyAdded(String id)
    {
        // Synchronized with reload, so an event cannot interleave with the list being replaced.
        if (loaded_)
            listModel_.addItem(new ListItem(id));
    }

    public synchronized void proxyRemoved(String id)
    {
        if (loaded_)
            listModel_.removeItem(new ListItem(id));
    }

    public void proxiesRemoved()
    {
        clear();
        refresh();
    }

    public void repositoryModified()
    {
        clear();
        refresh();
    }

    protected synchronized void reload()
    {
        // Set before the Admin check, so events are applied from now on even when no list could be
        // read.
        loaded_ = true;
        Admin admin = traderModel_.getAdmin();
        if (admin == null)
            return;
        try {
            OfferIdSeqHolder ids = new OfferIdSeqHolder();
            OfferIdIteratorHolder iter = new OfferIdIteratorHolder();
            // Asks for no ids in the sequence; the ids come in batches of up to 100 from the
            // iterator. Whatever the sequence does hold is still kept.
            admin.list_proxies(0, ids, iter);
            Vector items = new Vector();
            for (int i = 0; i < ids.value.length; i++)
                items.addElement(new ListItem(ids.value[i]));
            if (iter.value != null) {
                boolean more;
                do {
                    // Refills the same holder; false means this was the last batch.
                    more = iter.value.next_n(100, ids);
                    for (int i = 0; i < ids.value.length; i++)
                        items.addElement(new ListItem(ids.value[i]));
                } while (more);
                iter.value.destroy();
            }
            ListItem[] arr = new ListItem[items.size()];
            items.copyInto(arr);
            listModel_.setItems(arr);
        } catch (NotImplemented e) {
            MessageDialog.showError(parentFrame_, AppStandards.getString("ListProxyImplKey"));
        }
    }

    class ListItem implements Sortable
    {
        private String id_;
        private ProxyInfo data_;

        ListItem(String id)
        {
            id_ = id;
        }

        /**
         * Sorted by id only; rock is ignored.
         */
        public int compareTo(Sortable other, Object rock)
        {
            return id_.compareTo(((ListItem)other).id_);
        }

        /**
         * Fetched once and cached. After a failure data_ stays null, so the next call tries again.
         */
        synchronized Object getData(StringBuffer message)
        {
            if (data_ == null) {
                Proxy proxy = traderModel_.getProxy();
                try {
                    data_ = proxy.describe_proxy(id_);
                } catch (UserException e) {
                    message.append(AppStandards.getFormattedString("OperationFailedKey", e.getClass().getSimpleName()));
                } catch (SystemException e) {
                    message.append(AppStandards.getString("SystemErrorKey"));
                }
            }
            return data_;
        }

        public String toString()
        {
            return id_;
        }
    }
}
