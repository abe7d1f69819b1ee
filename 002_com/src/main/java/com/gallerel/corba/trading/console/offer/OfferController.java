/*
 * Keeps a sorted list of offer ids from a trading service and supplies that list, the offer
 * dialogs and text descriptions of offers to a console view. reload() marks the controller loaded
 * and fills the list model by paging offer ids out of the Admin interface. After that, offer
 * events from the TraderModel add, invalidate or remove single entries. Each entry fetches its
 * offer details from the Register interface on first use and caches them until invalidated, while
 * additions, removals and edits go through the TraderModel.
 */
package com.gallerel.corba.trading.console.offer;

import com.gallerel.corba.trading.console.util.BaseController;
import com.gallerel.corba.trading.console.util.FormattedText;
import com.gallerel.corba.trading.console.util.PropUtil;
import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.util.Sortable;
import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.SortedListModel;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.ListModel;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CosTrading.Admin;
import org.omg.CosTrading.IllegalOfferId;
import org.omg.CosTrading.NotImplemented;
import org.omg.CosTrading.OfferIdIteratorHolder;
import org.omg.CosTrading.OfferIdSeqHolder;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTrading.RegisterPackage.ProxyOfferId;
import org.omg.CosTrading.UnknownOfferId;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

public class OfferController extends BaseController{
    
    private JFrame parentFrame_;
    private TraderModel traderModel_;
    private SortedListModel listModel_;
    private NewOfferDialog newDialog_;
    private EditOfferDialog editDialog_;
    /**
     * Stays false until the first reload(), and the offer event handlers ignore events while it is
     * false, because reload() fills the whole list at once.
     */
    private boolean loaded_ = false;
    
    public OfferController(JFrame parentFrame, TraderModel model){
    
        parentFrame_ = parentFrame;
        traderModel_ = model;
        // Registering here lets the offer event handlers below receive model events from
        // construction on.
        traderModel_.addModelListener(this);
        listModel_ = new SortedListModel();

    }
    
    public ListModel getListModel(){
        return listModel_;
    }
    
    public boolean isEditable(){
        return true;
    }
    
    public Object getItemType(){
        return OFFER_ITEM;
    }

    public void clear(){
        listModel_.removeAll();
    }
    
    /**
     * The dialog is built once and reused, so setValues(null) is needed to clear values left from
     * an earlier clone.
     */
    public synchronized void newItem(){
        if(newDialog_ == null){
            newDialog_ = new NewOfferDialog(parentFrame_, traderModel_);
        }
        newDialog_.setValues(null);
        newDialog_.setVisible(true);
    }

    /**
     * Returns false when the offer details cannot be fetched, with getData having appended the
     * reason to message; otherwise opens the new-offer dialog preloaded with this offer's values.
     */
    public synchronized boolean cloneItem(Object item, StringBuffer message){
        ListItem listItem = (ListItem)item;
        OfferInfo info = (OfferInfo)listItem.getData(message);
        if(info == null){
            return false;
        }
        if(newDialog_ == null){
            newDialog_ = new NewOfferDialog(parentFrame_, traderModel_);
        }
        newDialog_.setValues(info);
        newDialog_.setVisible(true);
        return true;
    }
    
    /**
     * Needs both the offer details and its type description, and returns false as soon as either
     * lookup yields null, before any dialog is created.
     */
    public synchronized boolean editItem(Object item, StringBuffer message){
        ListItem listItem = (ListItem)item;
        OfferInfo info = (OfferInfo)listItem.getData(message);
        if(info == null){
            return false;
        }
        TypeStruct ts =
            traderModel_.describeType(info.type, message);
        if(ts == null){
            return false;
        }
        if(editDialog_ == null){
            editDialog_ = new EditOfferDialog(parentFrame_, traderModel_);
        }
        editDialog_.setOffer(listItem.getId(), info, ts);
        editDialog_.setVisible(true);
        return true;
    }
    
    /**
     * Entries compare by id only, so a bare probe entry with the id locates the real entry without
     * any remote call.
     */
    public Object findItem(String name){
        ListItem tmp = new ListItem(name);
        return listModel_.findItem(tmp);
    }
    
    public boolean describeItem(Object item, FormattedText text,
        StringBuffer message){
        boolean result = false;
        OfferInfo info =
            (OfferInfo)getItemData(item, message);
        if(info != null){
            String ref = null;
            text.addLine(AppStandards.getString("TypeDescKey"),
                0);
            text.addLine(info.type, 1);
            text.addBlankLine();
            text.addLine(AppStandards.getString("PropertiesDescKey"),
                0);
            if(info.properties.length == 0){
                text.addLine(AppStandards.getString("NoneKey"),
                    1);
            } else {
                for(int i = 0; i < info.properties.length; i++){
                    PropUtil.describe(info.properties[i], text);
                }
            }
            text.addBlankLine();
            text.addLine(AppStandards.getString("ObjectDescKey"),
                0);
            if(info.reference == null){
                // Trader error? Reference should not be nil
                ref = AppStandards.getString("NilKey");
            } else {
                // Starts as the invalid marker so that, if object_to_string throws a
                // SystemException, the description still shows a placeholder line.
                ref = AppStandards.getString("InvalidKey");
                try {
                    ORB orb = ORBManager.ORB();
                    ref = orb.object_to_string(info.reference);
                }catch(SystemException e){
                }
            }
            text.addLine(ref, 1);
            result = true;
        }
        return result;
    }
    
    public Object getItemData(Object item, StringBuffer message){
        Object result = null;
        ListItem listItem = (ListItem)item;
        result = listItem.getData(message);
        return result;
    }
    
    public boolean destroyItem(Object item, boolean notify, StringBuffer message){
        ListItem listItem = (ListItem)item;
        // The entry's string form is its offer id, which is what removeOffer is given.
        return traderModel_.removeOffer(item.toString(), notify, message);
    }
    
    public void fireItemsDestroyed(){
        traderModel_.fireOffersRemoved();
    }
    
    public boolean addItem(String name, Object itemData, boolean notify, StringBuffer message){
        OfferInfo info = (OfferInfo)itemData;
        // Success means addOffer returned non-null; the list is not changed here, since offerAdded
        // is what inserts entries.
        return traderModel_.addOffer(info, notify, message) != null;
    }
    
    public void fireItemsAdded(){
    }
    
    public String toString(){
        return AppStandards.getString("ViewOffersKey");
    }

    /* This section implements the model events elsewhere 
     * in the application.
     */
    
    public synchronized void offerAdded(String name){
        if(loaded_){
            ListItem item = new ListItem(name);
            listModel_.addItem(item);
        }
    }
    
    /**
     * Dropping the cached details makes the next getData call describe the offer again; the id is
     * unchanged, so the entry keeps its place.
     */
    public synchronized void offerModified(String name){
        if(loaded_){
            ListItem tmp = new ListItem(name);
            ListItem item = (ListItem)listModel_.findItem(tmp);
            if(item != null){
                item.invalidate();
            }
        }
    }
    public synchronized void offerRemoved(String name){
        if(loaded_){
            ListItem tmp = new ListItem(name);
            listModel_.removeItem(tmp);
        }
    }
    /**
     * Empties the list, then calls the base class refresh().
     */
    public void offersRemoved(){
        clear();
        refresh();
    }
    
    protected synchronized void reload(){
        // Set before the remote calls, so it stays true even if listing fails and later events are
        // applied to whatever the list holds.
        loaded_ = true;
        try {
            OfferIdSeqHolder ids = new OfferIdSeqHolder();
            OfferIdIteratorHolder iter = new OfferIdIteratorHolder();
            Admin admin = traderModel_.getAdmin();
            // With zero requested, all ids come back through the iterator rather than the sequence
            // holder, so only the iterator is read below.
            admin.list_offers(0, ids, iter);
            Vector vec = new Vector();
            int idCount = 0;
            // With no iterator, the list model is left as it was.
            if(iter.value != null){
                boolean more = false;
                do {
                    // Each call fills ids with up to 100 ids; every chunk array is kept and
                    // counted so the final array is sized exactly, e.g. chunks of 100, 100 and 50
                    // give idCount 250 and a 250-slot array.
                    more = iter.value.next_n(100, ids);
                    idCount += ids.value.length;
                    vec.addElement(ids.value);
                } while(more);
                // Releases the remote iterator once every chunk has been read.
                iter.value.destroy();
                ListItem[] items = new ListItem[idCount];
                int i = 0;
                Enumeration e = vec.elements();
                while(e.hasMoreElements()){
                    String[] a = (String[])e.nextElement();
                    // i keeps counting across chunks, so the second chunk starts at slot 100 in
                    // the example above.
                    for(int n = 0; n < a.length; n++, i++){
                        items[i] = new ListItem(a[n]);
                    }
                }
                listModel_.setItems(items);
            }
        } catch(NotImplemented e){
            MessageDialog.showError(parentFrame_,
                AppStandards.getString("ListOfferImplKey"));
        }
    }

    /* This class implements a list item within the list
     * model that represents this controller.
     */
    
    class ListItem implements Sortable{
        
        private String id_;
        private Object data_;
        
        public ListItem(String id){
            id_ = id;
        }
        
        /**
         * The rock argument is ignored, and entries order by plain String comparison of their ids.
         */
        public int compareTo(Sortable other, Object rock){
            int result = 0;
            ListItem otherItem = (ListItem)other;
            result = id_.compareTo(otherItem.id_);
            return result;
        }
        
        public void invalidate(){
            data_ = null;
        }
        
        public String getId(){
            return id_;
        }
        
        /**
         * Synchronized so two callers do not both query the trader for one entry. On any caught
         * failure a message is appended and null is returned; data_ stays null, so the next call
         * tries again.
         */
        public synchronized Object getData(StringBuffer message){
            if(data_ == null){
                try {
                    Register reg = traderModel_.getRegister();
                    data_ = reg.describe(id_);
                } catch (IllegalOfferId e){
                    message.append(
                        AppStandards.getFormattedString("IllegalOfferIdKey",
                        e.id));
                } catch (UnknownOfferId e){
                    message.append(
                        AppStandards.getFormattedString("UnknownOfferIdKey",
                        e.id));
                } catch (ProxyOfferId e){
                    message.append(
                        AppStandards.getFormattedString("ProxyOfferIdKey",
                        e.id));
                } catch (SystemException e){
                    message.append(
                        AppStandards.getString("SystemErrorKey"));
                }
            }
            return data_;
        }
        
        public String toString(){
            return id_;
        }
    }
}
