/*
 * Sort order for template listings. The constants are the field codes passed to addSortOrder; for
 * example, TradingPartner descending is stored as -5.
 */
package com.gallerel.dm;

public class TemplateSortOrder extends SortOrder {
    public static final int TransactionType     = 1;
    public static final int TransactionVersion  = 2;
    public static final int TransactionName     = 3;
    public static final int TemplateType        = 4;
    public static final int TradingPartner      = 5;
    public static final int Direction           = 6;
    public static final int Version             = 7;


    public TemplateSortOrder() {
        // Seven slots, one per field code, so an eighth addSortOrder call throws.
        orders_ = new int[7];
    }
}
