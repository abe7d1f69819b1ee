/*
 * Tie variant of the ORB skeleton. It inherits request dispatch from ORBPOA and forwards every
 * ORBOperations call to a separate delegate object, which can be replaced at run time. It also
 * holds an optional POA that overrides the default.
 */
package com.gallerel.corba.IT_IMRAdmin;

public class ORBPOATie extends com.gallerel.corba.IT_IMRAdmin.ORBPOA {
    private com.gallerel.corba.IT_IMRAdmin.ORBOperations _delegate;
    /**
     * Null unless supplied through the two-argument constructor.
     */
    private org.omg.PortableServer.POA _poa;

    public ORBPOATie(com.gallerel.corba.IT_IMRAdmin.ORBOperations delegate)
    {
        this._delegate = delegate;
    }

    public ORBPOATie(com.gallerel.corba.IT_IMRAdmin.ORBOperations delegate, org.omg.PortableServer.POA poa)
    {
        this._delegate = delegate;
        this._poa = poa;
    }

    public com.gallerel.corba.IT_IMRAdmin.ORBOperations _delegate() {

        return _delegate;
    }


    public void _delegate(com.gallerel.corba.IT_IMRAdmin.ORBOperations delegate)
    {
        this._delegate = delegate;
    }

    /**
     * Returns the POA given at construction if there is one; otherwise it falls back to the
     * Servant default.
     */
    public org.omg.PortableServer.POA _default_POA()
    {
        if(_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }

    /**
     * A null delegate makes any of these forwarding calls throw NullPointerException.
     */
    public java.lang.String name()
    {
        return _delegate.name();

    } // name()

	public com.gallerel.corba.IT_IMRAdmin.Process target_process()
	{
        return _delegate.target_process();

    } // target_process()
	public void target_process(com.gallerel.corba.IT_IMRAdmin.Process new_value)
	{
        _delegate.target_process(new_value);

    } // target_process()
	public void destroy(com.gallerel.corba.IT_LocationCommon.DestroyType destroy_type) throws com.gallerel.corba.IT_LocationCommon.HasReferences
	{
        _delegate.destroy(destroy_type);

    } // destroy()

}
