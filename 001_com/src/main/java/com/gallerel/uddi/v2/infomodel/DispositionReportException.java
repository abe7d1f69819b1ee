/*
 * Checked exception that carries an array of result entries plus generic, operator and truncated
 * attributes. Every operation of the inquiry and publishing contracts declares it.
 */
package com.gallerel.uddi.v2.infomodel;

public class DispositionReportException extends java.lang.Exception {
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    private result[] result;
    public String generic;
    public String operator;
    public boolean truncated;

    /**
     * Only the result array is set here; generic and operator stay null and truncated stays false
     * until assigned directly.
     */
    public DispositionReportException(result[] result) {
        this.result = result;
    }

    public result[] getresult() { return this.result; }
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("result: " + java.util.Arrays.asList(result).toString() + "\n");
        sb.append("generic: " + this.generic + "\n");
        sb.append("operator: " + this.operator + "\n");
        sb.append("truncated: " + (this.truncated ? "true" : "false") + "\n");
        // Puts the base exception text first, then one line per field. The result array must be
        // non-null, because Arrays.asList rejects a null array.
        return super.toString() + ":\n" + sb.toString();
    }
}
