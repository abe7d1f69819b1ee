/*
 * Keeps the output-side message settings as named string properties, with the same keys and rules
 * as the input extensor. sortFields is stored as "true" or "false", and the message-name field
 * path and value are stored verbatim. Each setting has set, clear, get and is-specified methods,
 * so an explicit value can be told from an absent one.
 */
package com.gallerel.webservices.wsdl.ext.tibrv;

import com.gallerel.common.util.QName;

public class TibRvOutput extends TibRvExtensor {
    public TibRvOutput(QName qname) {
        super(qname);
    }

    public short getTibRvExtensorType() {
	return TIBRV_OUTPUT;
    }

    public void setSortFields(boolean value) {
	setProperty("sortFields", value ? "true" : "false");
    }
    public void clearSortFields() {
	removeProperty("sortFields");
    }
    /**
     * Compares with "true" exactly, so an absent property or any other text, such as "TRUE", reads
     * as false.
     */
    public boolean getSortFields() {
	return "true".equals(getProperty("sortFields"));
    }
    /**
     * The only way to tell a stored false from an unset flag, since getSortFields gives false for
     * both.
     */
    public boolean isSortFieldsSpecified() {
	return getProperty("sortFields") != null;
    }

    public void setMessageNameFieldPath(String value) {
	setProperty("messageNameFieldPath", value);
    }
    public void clearMessageNameFieldPath() {
	removeProperty("messageNameFieldPath");
    }
    public String getMessageNameFieldPath() {
	return getProperty("messageNameFieldPath");
    }
    public boolean isMessageNameFieldPathSpecified() {
	return getProperty("messageNameFieldPath") != null;
    }

    public void setMessageNameFieldValue(String value) {
	setProperty("messageNameFieldValue", value);
    }
    public void clearMessageNameFieldValue() {
	removeProperty("messageNameFieldValue");
    }
    public String getMessageNameFieldValue() {
	return getProperty("messageNameFieldValue");
    }
    public boolean isMessageNameFieldValueSpecified() {
	return getProperty("messageNameFieldValue") != null;
    }
}
