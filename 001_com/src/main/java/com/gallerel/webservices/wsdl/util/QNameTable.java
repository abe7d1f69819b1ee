package com.gallerel.webservices.wsdl.util;

import java.util.HashMap;

/**
 * A table keyed by QName (namespace and local part); values come back in hash order.
 */
public class QNameTable extends HashMap
{
}
