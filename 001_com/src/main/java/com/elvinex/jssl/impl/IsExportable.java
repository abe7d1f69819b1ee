/*
 * Models export status as three shared instances with codes 0, 1 and 2, plus TRUE and FALSE
 * aliases for the first and last.
 */
package com.elvinex.jssl.impl;

public class IsExportable {
    protected static final int ID_EXPORTABLE      = 0;
    protected static final int ID_EXPORTABLE_1024 = 1;
    protected static final int ID_NON_EXPORTABLE  = 2;

    /**
     * These codes equal ID_EXPORTABLE and ID_NON_EXPORTABLE, so they add no new values.
     */
    protected static final int ID_TRUE            = 0;
    protected static final int ID_FALSE           = 2;

    public static final IsExportable EXPORTABLE      = new IsExportable(ID_EXPORTABLE);
    public static final IsExportable EXPORTABLE_1024 = new IsExportable(ID_EXPORTABLE_1024);
    public static final IsExportable NON_EXPORTABLE  = new IsExportable(ID_NON_EXPORTABLE);

    public static final IsExportable TRUE  = EXPORTABLE;
    public static final IsExportable FALSE = NON_EXPORTABLE;

    private int exportable;

    /**
     * Creates an exportable.
     *
     * @param   exportable  the TLS identification number of this export
     *                      object.
     */
    private IsExportable(int exportable) {
        super();
        this.exportable = exportable;
    }

    /**
     * Compares codes only; because the constructor is private, the constants declared here are the
     * only instances.
     */
    public boolean equals(Object obj) {
        return obj != null && obj instanceof IsExportable &&
            this.exportable == ((IsExportable)obj).exportable;
    }
}
