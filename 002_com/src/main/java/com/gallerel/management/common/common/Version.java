package com.gallerel.management.common.common;

public class Version
{
    
    /**
     * Private so the class is never instantiated; it only holds static constants.
     */
    private Version()
    {}

    /** 
     * Copyright notice for the product.
     */
    public static final String IADMIN_COPYRIGHT_NOTICE = 
	"Copyright (c) 2002-2009 Acme Widgets Ltd. and/or its affiliates or subsidiaries. All rights reserved.";

    /** Public constant container for the IPA version as a string. */
    public static final String IPA_VERSION_STRING = "6.0";

    /** The IPA version as a number. */
    public static long IPA_VERSION_NUMBER = 6000;

    /** Public constant for the product name. */
    public static final String PRODUCT_NAME = "O2K20";
}
