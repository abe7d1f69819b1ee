package com.gallerel.corba.trading.console.link;

import com.gallerel.corba.trading.console.util.BaseController;
import com.gallerel.corba.trading.console.util.FormattedText;
import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.util.Sortable;
import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.SortedListModel;

import javax.swing.JFrame;
import javax.swing.ListModel;

import org.omg.CORBA.SystemException;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.LinkPackage.IllegalLinkName;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.LinkPackage.UnknownLinkName;

/**
 * This class is the controller for the trader's links.
 */
public class LinkController extends BaseController {

    /*
     * this class handles the display of link data
     */
    class ListItem implements Sortable {

	public ListItem(String name) {
	    name_ = name;
	}

	// compare this SortedItem to another
	public int compareTo(Sortable other, Object rock) {
	    ListItem otherItem = (ListItem) other;
	    return name_.compareTo(otherItem.name_);
	}

	// invalidate an item forcing reloading on the next getData()
	public void invalidate() {
	    data_ = null;
	}

	// return the data for this object
	public synchronized Object getData(StringBuffer message) {
	    if (data_ == null) {
		try {
		    Link link = traderModel_.getLink();
		    data_ = link.describe_link(name_);
		} catch (IllegalLinkName e) {
		    message.append(AppStandards.getFormattedString("IllegalLinkNameKey", e.name));
		} catch (UnknownLinkName e) {
		    message.append(AppStandards.getFormattedString("UnknownLinkNameKey", e.name));
		} catch (org.omg.CORBA.SystemException e) {
		    message.append(AppStandards.getString("SystemErrorKey"));
		}
	    }

	    return data_;
	}

	// get the String representation of this object
	public String toString() {
	    return name_;
	}

	private String name_;
	private Object data_;
    }

    // Create the controller for a Link
    public LinkController(JFrame parentFrame, TraderModel traderModel) {
	parentFrame_ = parentFrame;
	traderModel_ = traderModel;
	traderModel_.addModelListener(this);

	listModel_ = new SortedListModel();

	// Indexed by FollowOption value, so the order must match the FollowOption integer values.
	options_ = new String[3];
	options_[0] = AppStandards.getString("LocalOnlyKey");
	options_[1] = AppStandards.getString("IfNoneLocalKey");
	options_[2] = AppStandards.getString("AlwaysKey");
    }

    // returns the ListModel populated with strings
    public ListModel getListModel() {
	return listModel_;
    }

    // links are always editable
    public boolean isEditable() {
	return true;
    }

    // return the type of Object being managed
    public Object getItemType() {
	return LINK_ITEM;
    }

    // remove all elements
    public void clear() {
	listModel_.removeAll();
    }

    // create a new link item
    public synchronized void newItem() {
	if (newDialog_ == null) {
	    newDialog_ = new NewLinkDialog(parentFrame_, traderModel_);
	}
	// The shared dialog is reset on each use so values from a previous clone do not carry over.
	newDialog_.setValues(null, null);
	newDialog_.setVisible(true);
    }

    // clone the given item name
    public synchronized boolean cloneItem(Object item, StringBuffer message) {
	String itemName = item.toString();
	ListItem listItem = (ListItem)item;
	LinkInfo info = (LinkInfo)listItem.getData(message);
	if (info != null) {
	    if (newDialog_ == null) {
		newDialog_ = new NewLinkDialog(parentFrame_, traderModel_);
	    }
	    newDialog_.setValues(itemName, info);
	    newDialog_.setVisible(true);
	}

	// False means the link data could not be fetched; message then holds the reason.
	return info != null;
    }

    // edit the given item name
    public synchronized boolean editItem(Object item, StringBuffer message) {
	ListItem listItem = (ListItem)item;
	LinkInfo info = (LinkInfo)listItem.getData(message);
	if (info != null) {
	    if (editDialog_ == null) {
		editDialog_ = new EditLinkDialog(parentFrame_, traderModel_);
	    }
	    editDialog_.setLinkInfo(listItem.toString(), info);
	    editDialog_.setVisible(true);
	}

	return info != null;
    }

    // returns the item with the given name (or null if nonexistent)
    public Object findItem(String name) {
	// A throwaway item serves as search key, because items compare by name.
	ListItem tmp = new ListItem(name);
	return listModel_.findItem(tmp);
    }

    // describe the target and follow rules of the given link
    public boolean describeItem(Object item, FormattedText text, StringBuffer message) {
	boolean result = false;
	LinkInfo info = (LinkInfo)getItemData(item, message);
	if (info != null) {
	    String ref = AppStandards.getString("InvalidKey");
	    // If the target cannot be stringified the text shows the localised invalid marker.
	    try {
		ref = ORBManager.ORB().object_to_string(info.target);
	    } catch (org.omg.CORBA.SystemException e) {
		// nothing to do, the default response is correct
	    }
	    text.addLine(AppStandards.getString("TargetDescKey"), 0);
	    text.addLine(ref, 1);
	    text.addBlankLine();

	    text.addLine(AppStandards.getString("DefPassOnDescKey"), 0);
	    // Assumes the follow rule value is within 0 to 2, the range of options_.
	    text.addLine(options_[info.def_pass_on_follow_rule.value()], 1);
	    text.addBlankLine();

	    text.addLine(AppStandards.getString("LimitPassOnDescKey"), 0);
	    text.addLine(options_[info.limiting_follow_rule.value()], 1);
	    result = true;
	}

	return result;
    }

    // return the link info for the named link. The type of object
    // returned is operation specific.
    public Object getItemData(Object item, StringBuffer message) {
	Object result = null;
	ListItem listItem = (ListItem)item;
	result = listItem.getData(message);
	return result;
    }

    // destroy the given link
    public boolean destroyItem(Object item, boolean notify, StringBuffer message) {
	ListItem listItem = (ListItem)item;
	return traderModel_.removeLink(item.toString(), notify, message);
    }

    // handle the case where all of the items are destroyed
    public void fireItemsDestroyed() {
	traderModel_.fireLinksRemoved();
    }

    // add a new link based on the provided info
    public boolean addItem(String name, Object itemData, boolean notify, StringBuffer message) {
	LinkInfo info = (LinkInfo)itemData;
	return traderModel_.addLink(name, info, notify, message);
    }

    // handle the case where all of the items are added
    public void fireItemsAdded() {
	// intentionally empty
    }

    // return the name of the controller
    public String toString() {
	return AppStandards.getString("ViewLinksKey");
    }

    // invoked when a new link has been added
    public synchronized void linkAdded(String name) {
	// Before the first reload the list is filled from the trader, so change events are ignored
	// until then.
	if (loaded_) {
	    ListItem item = new ListItem(name);
	    listModel_.addItem(item);
	}
    }

    // invoked when a link has been modified
    public synchronized void linkModified(String name) {
	if (loaded_) {
	    ListItem tmp = new ListItem(name);
	    ListItem item = (ListItem)listModel_.findItem(tmp);
	    if (item != null) {
		item.invalidate();
	    }
	}
    }

    // invoked when a link had been removed
    public synchronized void linkRemoved(String name) {
	if (loaded_) {
	    ListItem tmp = new ListItem(name);
	    listModel_.removeItem(tmp);
	}
    }

    // invoked when a set of links have been removed
    public void linksRemoved() {
	clear();
	refresh();
    }

    // reload the link list
    protected synchronized void reload() {
	// Set before fetching so change events received during and after the load are applied.
	loaded_ = true;
	Link link = traderModel_.getLink();
	String[] links = link.list_links();
	ListItem[] items = new ListItem[links.length];
	for (int i = 0; i < links.length; i++) {
	    items[i] = new ListItem(links[i]);
	}
	listModel_.setItems(items);
    }

    private JFrame parentFrame_;
    private TraderModel traderModel_;
    private SortedListModel listModel_;
    private NewLinkDialog newDialog_;
    private EditLinkDialog editDialog_;
    private boolean loaded_ = false;
    private String[] options_;
}
