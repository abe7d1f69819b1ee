package com.gallerel.uddi.v2.infomodel;

/**
 * A registered business. It holds arrays of discovery URLs, names, descriptions, contacts,
 * services, and two keyedReference arrays: one for identifiers and one for categories.
 * businessKey, operator and authorizedName are public attributes. toString prints every field in
 * declaration order.
 */
public class businessEntity {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    private discoveryURL[] discoveryURLs;
    private name[] name;
    private description[] description;
    private contact[] contacts;
    private businessService[] businessServices;
    /**
     * identifierBag and categoryBag share the keyedReference element type, so they can only be
     * told apart by which accessor was used.
     */
    private keyedReference[] identifierBag;
    private keyedReference[] categoryBag;
    public String businessKey;
    public String operator;
    public String authorizedName;

    public discoveryURL[] getdiscoveryURLs() { return discoveryURLs; }
    public void setdiscoveryURLs(discoveryURL[] val) { this.discoveryURLs = val; }

    public name[] getname() { return name; }
    public void setname(name[] val) { this.name = val; }

    public description[] getdescription() { return description; }
    public void setdescription(description[] val) { this.description = val; }

    public contact[] getcontacts() { return contacts; }
    public void setcontacts(contact[] val) { this.contacts = val; }

    /**
     * Each businessService here is printed as part of this entity's toString.
     */
    public businessService[] getbusinessServices() { return businessServices; }
    public void setbusinessServices(businessService[] val) { this.businessServices = val; }

    public keyedReference[] getidentifierBag() { return identifierBag; }
    public void setidentifierBag(keyedReference[] val) { this.identifierBag = val; }

    public keyedReference[] getcategoryBag() { return categoryBag; }
    public void setcategoryBag(keyedReference[] val) { this.categoryBag = val; }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // All seven arrays must be non-null before this runs, because Arrays.asList rejects a null
        // array. An empty array is fine and prints "[]". The three String attributes may be null.
        sb.append("discoveryURLs: " + java.util.Arrays.asList(this.discoveryURLs).toString() + "\n");
        sb.append("name: " + java.util.Arrays.asList(this.name).toString() + "\n");
        sb.append("description: " + java.util.Arrays.asList(this.description).toString() + "\n");
        sb.append("contacts: " + java.util.Arrays.asList(this.contacts).toString() + "\n");
        sb.append("businessServices: " + java.util.Arrays.asList(this.businessServices).toString() + "\n");
        sb.append("identifierBag: " + java.util.Arrays.asList(this.identifierBag).toString() + "\n");
        sb.append("categoryBag: " + java.util.Arrays.asList(this.categoryBag).toString() + "\n");
        sb.append("businessKey: " + this.businessKey + "\n");
        sb.append("operator: " + this.operator + "\n");
        sb.append("authorizedName: " + this.authorizedName + "\n");
        return sb.toString();
    }
}
