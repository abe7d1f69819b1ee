package com.gallerel.uddi.v2.infomodel;

/**
 * One binding: descriptions, an accessPoint, a hostingRedirector and an array of
 * tModelInstanceInfo. serviceKey and bindingKey are public attributes.
 */
public class bindingTemplate {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    private description[] description;
    private accessPoint accessPoint;
    private hostingRedirector hostingRedirector;
    /**
     * The accessor names say tModelInstanceDetails, but the field holds tModelInstanceInfo entries
     * directly, with no wrapper object.
     */
    private tModelInstanceInfo[] tModelInstanceDetails;
    public String serviceKey;
    public String bindingKey;

    public description[] getdescription() { return description; }
    public void setdescription(description[] val) { this.description = val; }

    public accessPoint getaccessPoint() { return accessPoint; }
    public void setaccessPoint(accessPoint val) { this.accessPoint = val; }

    public hostingRedirector gethostingRedirector() { return hostingRedirector; }
    public void sethostingRedirector(hostingRedirector val) { this.hostingRedirector = val; }

    public tModelInstanceInfo[] gettModelInstanceDetails() { return tModelInstanceDetails; }
    public void settModelInstanceDetails(tModelInstanceInfo[] val) { this.tModelInstanceDetails = val; }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // toString needs both arrays and both object fields non-null. A null array makes
        // Arrays.asList throw, and a null object fails on its direct toString call. Only
        // serviceKey and bindingKey may be null.
        sb.append("description: " + java.util.Arrays.asList(this.description).toString() + "\n");
        sb.append("accessPoint: " + this.accessPoint.toString() + "\n");
        sb.append("hostingRedirector: " + this.hostingRedirector.toString() + "\n");
        sb.append("tModelInstanceDetails: " + java.util.Arrays.asList(this.tModelInstanceDetails).toString() + "\n");
        sb.append("serviceKey: " + this.serviceKey + "\n");
        sb.append("bindingKey: " + this.bindingKey + "\n");
        return sb.toString();
    }
}
