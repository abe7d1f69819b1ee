package com.gallerel.uddi.v2.infomodel;

/**
 * Result of find_binding, get_bindingDetail and save_binding: bindingTemplate entries plus
 * generic, operator and truncated attributes.
 */
public class bindingDetail {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    private bindingTemplate[] bindingTemplate;
    public String generic;
    public String operator;
    public boolean truncated;

    public bindingTemplate[] getbindingTemplate() { return bindingTemplate; }
    public void setbindingTemplate(bindingTemplate[] val) { this.bindingTemplate = val; }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Needs a non-null bindingTemplate array; an empty one prints "[]".
        sb.append("bindingTemplate: " + java.util.Arrays.asList(this.bindingTemplate).toString() + "\n");
        sb.append("generic: " + this.generic + "\n");
        sb.append("operator: " + this.operator + "\n");
        // truncated is written out as the literal text true or false.
        sb.append("truncated: " + (this.truncated ? "true" : "false") + "\n");
        return sb.toString();
    }
}
