/*
 * Plain struct carrying authentication settings: support and requires option shorts, mechanism and
 * target name strings, and a reference to the credential service. Neither constructor checks its
 * arguments, and the public fields may hold null.
 */
package com.gallerel.corba.IT_CSI;

final public class AuthenticationService
    implements org.omg.CORBA.portable.IDLEntity
{

    public AuthenticationService() { }

    public AuthenticationService(short support,
                                 short requires,
                                 String client_authentication_mech,
                                 String target_name,
                                 AuthenticateGSSUPCredentials as_object)
    {
        this.support = support;
        this.requires = requires;
        this.client_authentication_mech = client_authentication_mech;
        this.target_name = target_name;
        this.as_object = as_object;
    }

    /**
     * The helper marshals support and requires as CSIIOP AssociationOptions values.
     */
    public short support;
    public short requires;
    public String client_authentication_mech;
    public String target_name;
    public AuthenticateGSSUPCredentials as_object;
}
