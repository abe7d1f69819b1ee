/*
 * Plain data holder pairing a transaction's type, version, name, description and id with a
 * template type's name, description and id. The constructor takes transactionID fifth, before the
 * template fields, and templateTypeID last, so its argument order differs from the field order.
 */
package com.gallerel.dm;

public class TemplateType
{
	public String transactionType;
	public String transactionVersion;
	public String transactionName;
	public String transactionDesc;
	public long transactionID;
	public String templateType;
	public String templateDesc;
	public long templateTypeID;

	public TemplateType( String transactionType, String transactionVersion, String transactionName, String transactionDesc, long transactionID, String templateType, String templateDesc, long templateTypeID )
	{
		this.transactionType = transactionType;
		this.transactionVersion = transactionVersion;
		this.transactionName = transactionName;
		this.transactionDesc = transactionDesc;
		this.templateType = templateType;
		this.templateDesc = templateDesc;
		this.templateTypeID = templateTypeID;
		this.transactionID = transactionID;
	}
}
