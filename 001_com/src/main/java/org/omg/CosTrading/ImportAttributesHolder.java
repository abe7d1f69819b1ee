/*
 * Holds an ImportAttributes reference for out and inout parameters, handing streaming and the
 * TypeCode to ImportAttributesHelper.
 */
package org.omg.CosTrading;

public final class ImportAttributesHolder implements org.omg.CORBA.portable.Streamable
{
  public ImportAttributes value = null;
  public ImportAttributesHolder()
  {
  }
  public ImportAttributesHolder(ImportAttributes value)
  {
    this.value = value;
  }
  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    this.value = ImportAttributesHelper.read(input);
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return ImportAttributesHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    // A null value is written as a nil reference by write_Object.
    ImportAttributesHelper.write(output, this.value);
  }
}
