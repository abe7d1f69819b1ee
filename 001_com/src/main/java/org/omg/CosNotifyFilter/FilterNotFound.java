/*
 * A user exception with no data fields; its message is the repository id, plus a space and the
 * reason when one is given.
 */
package org.omg.CosNotifyFilter;

final public class FilterNotFound extends org.omg.CORBA.UserException {

    public FilterNotFound() {
        super(FilterNotFoundHelper.id());
    }
    public FilterNotFound(java.lang.String _reason) {
        super(FilterNotFoundHelper.id() + " " + _reason);
    }
}
