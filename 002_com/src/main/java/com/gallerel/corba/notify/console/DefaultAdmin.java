/*
 * Default values and bounds for admin limits on consumers, suppliers and queue length; each
 * default is 0 within a range from 0 to Integer.MAX_VALUE, held in public non-final statics.
 */
package com.gallerel.corba.notify.console;

public final class DefaultAdmin
{
    public static int _MaxConsumers	    = 0;
    public static int _MinMaxConsumers	    = 0;
    public static int _MaxMaxConsumers	    = Integer.MAX_VALUE;
    public static int _MaxSuppliers	    = 0;
    public static int _MinMaxSuppliers	    = 0;
    public static int _MaxMaxSuppliers	    = Integer.MAX_VALUE;
    public static int _MaxQueueLength	    = 0;
    public static int _MinMaxQueueLength	    = 0;
    public static int _MaxMaxQueueLength    = Integer.MAX_VALUE;
}
