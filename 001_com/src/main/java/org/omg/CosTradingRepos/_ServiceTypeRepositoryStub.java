package org.omg.CosTradingRepos;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Client-side proxy for the service type repository. Each operation either sends a request through
 * the ORB or, when the ORB reports the target is in this process, calls the servant directly. Both
 * paths end in the same result or the same declared exceptions.
 */
public class _ServiceTypeRepositoryStub
    extends ObjectImpl implements ServiceTypeRepository
{

    /**
     * Lists the repository ids this proxy stands for. The shared static array itself is handed
     * out.
     */
    public String[] _ids()
    {
	return _interfaces;
    }

    /**
     * The service type add to the type repository. Fails if the service
     * type already exists, if it references unknown types, or if any
     * property names are repeated.
     *
     * @param name key for name
     * @param if_name key for reference to existing service
     * @param props key for seq of PropStructs denoting the props that
     * are part of this new service type
     * @param super_types key for seq of service type name superTypes
     * @return the incarnation number of the new service type
     * @throw IllegalServiceType when the key name syntax is incorrect
     * @throw ServiceTypeExists when name already exists for
     * another service
     * @throw InterfaceTypeMismatch when key if_name does not match the
     * supertype's if_name
     * @throw IllegalPropertyName when any property name is illegal
     * @throw DuplicatePropertyName when any duplicate identifiers are used
     * @throw ValueTypeRedefinition when there exists a supertype proptype
     * mismatch
     * @throw UnknownServiceType when any supertypes are not defined
     * @throw DuplicateServiceTypeName when the same name is used twice
     * in the supertype list
     */
    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber add_type (String name, String if_name, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct[] props, String[] super_types)
	throws org.omg.CosTrading.IllegalServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch, org.omg.CosTrading.IllegalPropertyName, org.omg.CosTrading.DuplicatePropertyName, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition, org.omg.CosTrading.UnknownServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName
    {
	// The loop exists only for retries. A RemarshalException or a null from _servant_preinvoke
	// restarts the whole call, including the local-or-remote choice. Every other path returns or
	// throws, so the loop never ends normally.
	while(true) {
        // Checked on every pass, so a retry can switch between the local and remote paths.
        if (!_is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // The second argument asks for a reply. Without one, there would be no stream to
                // read the incarnation number from.
                org.omg.CORBA.portable.OutputStream _out = _request("add_type",true);
                // Arguments are marshalled in the IDL parameter order: name, if_name, props,
                // super_types. The server reads them in that order, so reordering these writes
                // corrupts the request.
                org.omg.CosTrading.ServiceTypeNameHelper.write(_out,name);
                org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IdentifierHelper.write(_out,if_name);
                org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructSeqHelper.write(_out,props);
                org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper.write(_out,super_types);
                // _invoke either returns the reply stream or throws. If it throws, _in is still
                // null.
                _in = _invoke(_out);
                org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber _result = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.read(_in);
                return _result;
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                // The ORB signals that the request must be sent again, for instance after the
                // target has moved. Nothing from this attempt is kept.
                continue;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                // A user exception arrives as a repository id plus an encoded body. Each id
                // declared in the throws clause is matched and its body decoded into the typed
                // exception.
                String _exception_id = _exception.getId();
                if (_exception_id.equals(org.omg.CosTrading.IllegalServiceTypeHelper.id()))
                {
                    throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper.id()))
                {
                    throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper.id()))
                {
                    throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals(org.omg.CosTrading.IllegalPropertyNameHelper.id()))
                {
                    throw org.omg.CosTrading.IllegalPropertyNameHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals(org.omg.CosTrading.DuplicatePropertyNameHelper.id()))
                {
                    throw org.omg.CosTrading.DuplicatePropertyNameHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinitionHelper.id()))
                {
                    throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinitionHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals(org.omg.CosTrading.UnknownServiceTypeHelper.id()))
                {
                    throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.id()))
                {
                    throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.read(_exception.getInputStream());
                }
                // An id not declared for this operation cannot be thrown as a checked exception.
                // It is reported as the CORBA system exception UNKNOWN, carrying the id.
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
            } finally {
                // Runs on every exit, including retries and when _in is still null, so a reply
                // buffer is never held across attempts.
                _releaseReply(_in);
            }
        }
        else
        {
            // Asks the ORB for the in-process servant. _opsClass lets it check that the servant
            // implements the operations interface.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_type",_opsClass);
            // Null means a direct call is not possible now. The loop retries and may take the
            // remote path instead.
            if (_so == null)
                continue;
            // This cast relies on the ORB having accepted _opsClass for this servant.
            org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _self = (org.omg.CosTradingRepos.ServiceTypeRepositoryOperations) _so.servant;
            try
            {
                // On this path the servant's own exceptions propagate as thrown, so no id matching
                // is needed.
                return _self.add_type(name, if_name, props, super_types);
            }
            finally
            {
                // Must pair with every successful _servant_preinvoke, even when the servant
                // throws, so that the ORB's per-call state for this servant is released.
                _servant_postinvoke(_so);
            }
        }
	}
    }
    /**
     * Operations interface passed to _servant_preinvoke for the direct-call path.
     */
    public static final Class _opsClass = ServiceTypeRepositoryOperations.class;
	
    /**
     * Repository id of the IDL interface, returned by _ids.
     */
    public static final String[] _interfaces = { "IDL:omg.org/CosTradingRepos/ServiceTypeRepository:1.0" };
    /**
     * The service type is retrieved from the type repository.
     *
     * @param name key for request type
     * @return an instance of the requested type structure
     * @throw IllegalServiceType when key name syntax is incorrect
     * @throw UnknownServiceType when name is an undefined service
     */
	public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct describe_type (String name) throws org.omg.CosTrading.IllegalServiceType, org.omg.CosTrading.UnknownServiceType
	{
		// Same retry loop as add_type: only remarshalling or an unavailable local servant causes
		// another pass.
		while (true)
		{
		if (!_is_local())
		{
			InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out = _request("describe_type", true);
				org.omg.CosTrading.ServiceTypeNameHelper.write(_out, name);
				_in = _invoke(_out);
				// The reply body is a single TypeStruct. Only IllegalServiceType and
				// UnknownServiceType are decoded as user exceptions.
				org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct _result = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.read(_in);
				return _result;
			}
			catch (org.omg.CORBA.portable.RemarshalException _exception)
			{
				continue;
			}
			catch (org.omg.CORBA.portable.ApplicationException _exception)
			{
				String _exception_id = _exception.getId();
				if (_exception_id.equals(org.omg.CosTrading.IllegalServiceTypeHelper.id()))
				{
					throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_exception.getInputStream());
				}
				if (_exception_id.equals(org.omg.CosTrading.UnknownServiceTypeHelper.id()))
				{
					throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_exception.getInputStream());
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			}
			finally
			{
				_releaseReply(_in);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("describe_type",_opsClass);
			if (_so == null)
				continue;
			org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _self = (org.omg.CosTradingRepos.ServiceTypeRepositoryOperations) _so.servant;
			try
			{
				return _self.describe_type(name);
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}

		}

	}

    /**
     * The fully described name is retrieved from the service type
     * repository.
     *
     * @param name key for requested type
     * @return an instance of the requested type structure
     * @throw IllegalServiceType when key name syntax is incorrect
     * @throw UnknownServiceType when any undefined type is used.
     */
	public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct fully_describe_type (String name) throws org.omg.CosTrading.IllegalServiceType, org.omg.CosTrading.UnknownServiceType
	{
		// Identical in shape to describe_type. Only the operation name sent to the server differs.
		while (true)
		{
		if (!_is_local())
		{
			InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out = _request("fully_describe_type", true);
				org.omg.CosTrading.ServiceTypeNameHelper.write(_out, name);
				_in = _invoke(_out);
				org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct _result = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.read(_in);
				return _result;
			}
			catch (org.omg.CORBA.portable.RemarshalException _exception)
			{
				continue;
			}
			catch (org.omg.CORBA.portable.ApplicationException _exception)
			{
				String _exception_id = _exception.getId();
				if (_exception_id.equals(org.omg.CosTrading.IllegalServiceTypeHelper.id()))
				{
					throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_exception.getInputStream());
				}
				if (_exception_id.equals(org.omg.CosTrading.UnknownServiceTypeHelper.id()))
				{
					throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_exception.getInputStream());
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			}
			finally
			{
				_releaseReply(_in);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("fully_describe_type",_opsClass);
			if (_so == null)
				continue;
			org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _self = (org.omg.CosTradingRepos.ServiceTypeRepositoryOperations) _so.servant;
			try
			{
				return _self.fully_describe_type(name);
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}

		}

	}

    /**
     * Return the current incarnation number.
     *
     * @Return the current incarnation number
     */
	public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber incarnation ()
	{
		while (true)
		{
		if (!_is_local())
		{
			InputStream _in = null;
			try
			{
				// The remote operation name uses the IDL attribute accessor form, since
				// incarnation is read as an attribute.
				org.omg.CORBA.portable.OutputStream _out = _request("_get_incarnation", true);
				_in = _invoke(_out);
				org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber _result = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.read(_in);
				return _result;
			}
			catch (org.omg.CORBA.portable.RemarshalException _exception)
			{
				continue;
			}
			catch (org.omg.CORBA.portable.ApplicationException _exception)
			{
				String _exception_id = _exception.getId();
				// No user exceptions are declared for this operation, so any application exception
				// becomes UNKNOWN.
				throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
			}
			finally
			{
				_releaseReply(_in);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("incarnation",_opsClass);
			if (_so == null)
				continue;
			org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _self = (org.omg.CosTradingRepos.ServiceTypeRepositoryOperations) _so.servant;
			try
			{
				return _self.incarnation();
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}

		}

	}

    /**
     * Return service type names. There are options to return all 
     * names, include masked names, or just return masked names
     *
     * @param which_types key contains the option
     * @return an instance of the requested type names
     */
	public String[] list_types (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes which_types)
	{
		while (true)
		{
		if (!_is_local())
		{
			InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out = _request("list_types", true);
				org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypesHelper.write(_out, which_types);
				_in = _invoke(_out);
				String[] _result = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper.read(_in);
				return _result;
			}
			catch (org.omg.CORBA.portable.RemarshalException _exception)
			{
				continue;
			}
			catch (org.omg.CORBA.portable.ApplicationException _exception)
			{
				String _exception_id = _exception.getId();
				// list_types declares no user exceptions, so every application exception is
				// reported as UNKNOWN.
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			}
			finally
			{
				_releaseReply(_in);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_types",_opsClass);
			if (_so == null)
				continue;
			org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _self = (org.omg.CosTradingRepos.ServiceTypeRepositoryOperations) _so.servant;
			try
			{
				return _self.list_types(which_types);
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}

		}

	}

    /**
     * The name is marked as a masked name.
     *
     * @param name key for attempted masked name
     * @throw IllegalServiceType when name syntax is incorrect
     * @throw UnknownServiceType when name is not defined
     * @throw AlreadyMasked when name is already masked
     */
	public void mask_type (String name) throws org.omg.CosTrading.IllegalServiceType, org.omg.CosTrading.UnknownServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked
	{
		while (true)
		{
		if (!_is_local())
		{
			InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out = _request("mask_type", true);
				org.omg.CosTrading.ServiceTypeNameHelper.write(_out, name);
				// The reply carries no return value and is never read. It is still released in the
				// finally block.
				_in = _invoke(_out);
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _exception)
			{
				continue;
			}
			catch (org.omg.CORBA.portable.ApplicationException _exception)
			{
				String _exception_id = _exception.getId();
				if (_exception_id.equals(org.omg.CosTrading.IllegalServiceTypeHelper.id()))
				{
					throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_exception.getInputStream());
				}
				if (_exception_id.equals(org.omg.CosTrading.UnknownServiceTypeHelper.id()))
				{
					throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_exception.getInputStream());
				}
				if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper.id()))
				{
					throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper.read(_exception.getInputStream());
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			}
			finally
			{
				_releaseReply(_in);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("mask_type",_opsClass);
			if (_so == null)
				continue;
			org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _self = (org.omg.CosTradingRepos.ServiceTypeRepositoryOperations) _so.servant;
			try
			{
				_self.mask_type(name);
				// Without this return the loop would call the servant again after a successful
				// void call.
				return;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}

		}

	}

    /**
     * This is the service type name to be removed
     *
     * @param name key for the service type name to be removed
     * @throw IllegalServiceType when the name syntax is incorrect
     * @throw UnknownServiceType when the name is undefined
     * @throw HasSubTypes when name has defined sub-types
     */
	public void remove_type (String name) throws org.omg.CosTrading.IllegalServiceType, org.omg.CosTrading.UnknownServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes
	{
		while (true)
		{
		if (!_is_local())
		{
			InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out = _request("remove_type", true);
				org.omg.CosTrading.ServiceTypeNameHelper.write(_out, name);
				_in = _invoke(_out);
				// Leaves the retry loop once the void request has completed. Any user exception
				// would already have surfaced from _invoke.
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _exception)
			{
				continue;
			}
			catch (org.omg.CORBA.portable.ApplicationException _exception)
			{
				String _exception_id = _exception.getId();
				if (_exception_id.equals(org.omg.CosTrading.IllegalServiceTypeHelper.id()))
				{
					throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_exception.getInputStream());
				}
				if (_exception_id.equals(org.omg.CosTrading.UnknownServiceTypeHelper.id()))
				{
					throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_exception.getInputStream());
				}
				if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.id()))
				{
					throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.read(_exception.getInputStream());
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			}
			finally
			{
				_releaseReply(_in);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_type",_opsClass);
			if (_so == null)
				continue;
			org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _self = (org.omg.CosTradingRepos.ServiceTypeRepositoryOperations) _so.servant;
			try
			{
				_self.remove_type(name);
				return;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}

		}

	}

    /**
     * The name is unmarked as a masked name.
     *
     * @param name key for the unmasked name
     * @throw IllegalServiceType when the name syntax is incorrect
     * @throw UnknownServiceType when the name is undefined
     * @throw NotMasked when the name is not masked
     */
	public void unmask_type (String name) throws org.omg.CosTrading.IllegalServiceType, org.omg.CosTrading.UnknownServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked
	{
		while (true)
		{
		if (!_is_local())
		{
			InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out = _request("unmask_type", true);
				org.omg.CosTrading.ServiceTypeNameHelper.write(_out, name);
				_in = _invoke(_out);
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _exception)
			{
				continue;
			}
			catch (org.omg.CORBA.portable.ApplicationException _exception)
			{
				String _exception_id = _exception.getId();
				if (_exception_id.equals(org.omg.CosTrading.IllegalServiceTypeHelper.id()))
				{
					throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_exception.getInputStream());
				}
				if (_exception_id.equals(org.omg.CosTrading.UnknownServiceTypeHelper.id()))
				{
					throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_exception.getInputStream());
				}
				if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper.id()))
				{
					throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper.read(_exception.getInputStream());
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			}
			finally
			{
				_releaseReply(_in);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("unmask_type",_opsClass);
			if (_so == null)
				continue;
			org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _self = (org.omg.CosTradingRepos.ServiceTypeRepositoryOperations) _so.servant;
			try
			{
				_self.unmask_type(name);
				return;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}

		}

	}

}
