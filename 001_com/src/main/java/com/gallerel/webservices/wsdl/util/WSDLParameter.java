/*
 * Pairs a WSDL parameter's qualified name with its schema type and an int mode, all fixed by the
 * constructor and exposed only through getters.
 */
package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.schema.SchemaType;

public class WSDLParameter
{
	private QName name;

	private SchemaType paramtype;

	private int mode;

    public static final int TYPE_IN = 1;
    public static final int TYPE_OUT = 2;
    public static final int TYPE_INOUT = 3;

	public WSDLParameter(QName name, SchemaType paramtype,int mode)
	{
		this.name = name;
		this.paramtype = paramtype;
		this.mode = mode;
	}

	public SchemaType getParamtype()
	{
		return paramtype;
	}


	public QName getName()
	{
		return name;
	}


	public int getMode()
	{
		return mode;
	}

    /**
     * Compares only schema types, so parameters differing just in name or mode still match.
     */
    public boolean equals(WSDLParameter param) {
       return paramtype.equals(param.getParamtype());
    }
}
