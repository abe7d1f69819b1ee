/*
 * A labelled combo box that offers five address mode policies: short, long, ip, localhost and
 * localhost_ip. Each entry is an AddressModePolicy holding the internal key, and its toString
 * returns a localized label from a static table loaded once from the resource manager. The combo
 * box therefore displays translated text, while setPolicy and getPolicy work only with the
 * internal keys.
 */
package com.gallerel.cfg.configure.gui.components;

import com.gallerel.common.gui.components.ITLabelledComboBox;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.util.Hashtable;

public class AddressModePolicyControl extends ITLabelledComboBox {

    /**
     * This table maps each policy key to its localized label. It is filled once in the static
     * block and shared by every instance, getDisplayName and AddressModePolicy.toString.
     */
    private static Hashtable DISPLAYNAMES; 
 
    static {
	ITResourceManager resourceManager = ITResourceManager.getResourceManager();	
	DISPLAYNAMES = new Hashtable(5);
	DISPLAYNAMES.put("short", resourceManager.get("address.mode.policy.short"));
	DISPLAYNAMES.put("long", resourceManager.get("address.mode.policy.long"));
	DISPLAYNAMES.put("ip", resourceManager.get("address.mode.policy.ip"));
	DISPLAYNAMES.put("localhost", resourceManager.get("address.mode.policy.localhost"));
	DISPLAYNAMES.put("localhost_ip", resourceManager.get("address.mode.policy.localhost_ip"));
    }

    public AddressModePolicyControl() {
        this(0);
    }

    // Creates new AddressModePolicyControl with the given default components.
    public AddressModePolicyControl(int items) {
        this(items, null);
    }

    /**
     * Returns null for any key other than the five loaded above.
     */
    public static String getDisplayName(String key) {
        return (String)DISPLAYNAMES.get(key);
    }

    // Creates new AddressModePolicyControl with the given default components
    // and the given key for Labelled Combo.
    public AddressModePolicyControl(int items, String resourceKey) {
        // A null resourceKey falls back to "address.mode.policy". The five items are always added
        // in the same fixed order, whatever items holds.
        super(resourceKey == null ? "address.mode.policy" : resourceKey, items);
	addItem(new AddressModePolicy("short"));
	addItem(new AddressModePolicy("long"));
	addItem(new AddressModePolicy("ip"));
	addItem(new AddressModePolicy("localhost"));
	addItem(new AddressModePolicy("localhost_ip"));
    }

    /**
     * A linear search by internal key selects the first match. A null or unknown policy matches
     * nothing and leaves the current selection unchanged.
     */
    public void setPolicy(String policy) {
	for (int i = 0; i < getItemCount(); i++) {
	    AddressModePolicy policyItem = (AddressModePolicy)getItemAt(i);
	    if (policyItem.name.equals(policy)) {
		setSelectedIndex(i);
		break;
	    }
	}
    }

    /**
     * This returns the internal key, not the displayed label, and it assumes an item is selected.
     */
    public String getPolicy() {
	AddressModePolicy policy = (AddressModePolicy)getSelectedItem();
	return policy.name;
    }

    class AddressModePolicy {
	String name;

	AddressModePolicy(String name) {
	    this.name = name;
	}

	/**
	 * The combo box renders this value, so a key missing from DISPLAYNAMES would display as null.
	 */
	public String toString() {
	    return (String)DISPLAYNAMES.get(this.name);
	} 
    }
}
