/*
 * Carries a ServiceTypeExists exception through CORBA out and inout parameters; _read replaces
 * value from the stream, _write streams the current value, and _type returns
 * ServiceTypeExistsHelper's TypeCode.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

final public class ServiceTypeExistsHolder implements org.omg.CORBA.portable.Streamable
{
    public ServiceTypeExists value;

    public ServiceTypeExistsHolder()
    {
    }

    public ServiceTypeExistsHolder(ServiceTypeExists initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = ServiceTypeExistsHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        ServiceTypeExistsHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ServiceTypeExistsHelper.type();
    }

}
