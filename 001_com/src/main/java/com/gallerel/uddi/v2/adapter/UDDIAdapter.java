package com.gallerel.uddi.v2.adapter;

import com.gallerel.uddi.v2.infomodel.UDDIConstants;

/**
 * Just a class to hold constants. Nothing meaningful in class.
 *
 */
public class UDDIAdapter
    implements UDDIConstants
{}
