/*
 * Client-side proxy for a remote service type repository write interface. Each of its four
 * operations either marshals its arguments into an ORB request or, when the object is collocated,
 * calls the servant directly. All operations share one loop: a remarshal signal or a refused local
 * dispatch restarts the call from the locality test. User exceptions in a reply are matched by
 * repository id and rethrown in typed form, and anything unmatched becomes a CORBA UNKNOWN. The
 * static initializer resolves the operations class that every local call hands to the ORB.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.DuplicatePropertyNameHelper;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalPropertyNameHelper;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.IllegalServiceTypeHelper;
import org.omg.CosTrading.ServiceTypeNameHelper;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTrading.UnknownServiceTypeHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IdentifierHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructSeqHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinitionHelper;

public class _ServiceTypeRepositoryWriteStub
	extends ObjectImpl
	implements ServiceTypeRepositoryWrite
{
	/**
	 * Registers a service type and returns the incarnation number read from the reply; only the
	 * eight declared exceptions are decoded from a reply.
	 */
	public IncarnationNumber add_type(String name, String if_name, PropStruct props[], String super_types[])
		throws IllegalServiceType, ServiceTypeExists, InterfaceTypeMismatch, IllegalPropertyName, DuplicatePropertyName, ValueTypeRedefinition, UnknownServiceType, DuplicateServiceTypeName
	{
		// Retry until the call goes through remotely or a local servant becomes available
		while(true)
		{
			// Locality is tested again on every pass, so a retry can switch between the remote and
			// local paths.
			if(!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					// The second argument asks for a reply, which is how the result and any user
					// exception come back.
					_output = _request("add_type", true);
					// Arguments are written in the order the receiving side reads them: name,
					// interface name, property structs, then supertype names. Reordering these
					// lines corrupts the request.
					ServiceTypeNameHelper.write(_output, name);
					IdentifierHelper.write(_output, if_name);
					PropStructSeqHelper.write(_output, props);
					ServiceTypeNameSeqHelper.write(_output, super_types);
					// Blocks until the reply arrives; a user exception in the reply surfaces as
					// ApplicationException instead of a return.
					_input = _invoke(_output);
					IncarnationNumber _result = IncarnationNumberHelper.read(_input);
					return _result;
				}
				catch(RemarshalException _exception)
				{
					// The ORB wants the request rebuilt, so the loop starts over and marshals the
					// arguments again into a fresh stream.
					continue;
				}
				catch(ApplicationException _exception)
				{
					// The repository id in the reply picks the helper that decodes the exception
					// body from the reply stream, and the typed exception is then thrown to the
					// caller.
					String _exception_id = _exception.getId();
					if(_exception_id.equals(IllegalServiceTypeHelper.id()))
					{
						throw IllegalServiceTypeHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(ServiceTypeExistsHelper.id()))
					{
						throw ServiceTypeExistsHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(InterfaceTypeMismatchHelper.id()))
					{
						throw InterfaceTypeMismatchHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(IllegalPropertyNameHelper.id()))
					{
						throw IllegalPropertyNameHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(DuplicatePropertyNameHelper.id()))
					{
						throw DuplicatePropertyNameHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(ValueTypeRedefinitionHelper.id()))
					{
						throw ValueTypeRedefinitionHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(UnknownServiceTypeHelper.id()))
					{
						throw UnknownServiceTypeHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(DuplicateServiceTypeNameHelper.id()))
					{
						throw DuplicateServiceTypeNameHelper.read(_exception.getInputStream());
					}
					// An id outside the declared list cannot be thrown as a checked exception
					// here, so it becomes the unchecked UNKNOWN with the id appended to its
					// message.
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					// Runs on every exit from the try, including returns and throws; _input is
					// still null if the request failed before _invoke returned.
					_releaseReply(_input);
				}
			} else
			{
				// Asks the ORB for the collocated servant; the second argument is the type that
				// servant must implement.
				ServantObject _so = _servant_preinvoke("add_type", _opsClass);
				// Null means the servant cannot be called in place for this request, so the loop
				// retries from the locality test.
				if(_so == null)
					continue;
				ServiceTypeRepositoryWriteOperations _self = (ServiceTypeRepositoryWriteOperations)_so.servant;
				try
				{
					return _self.add_type(name, if_name, props, super_types);
				}
				finally
				{
					// Paired with the preinvoke above whether the servant returns or throws, so
					// the ORB can end the local dispatch.
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Deletes a service type by name; the reply carries no value, so only user exceptions are
	 * decoded from it.
	 */
	public void remove_type(String name)
		throws IllegalServiceType, UnknownServiceType, HasSubTypes
	{
		while(true)
		{
			if(!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = _request("remove_type", true);
					ServiceTypeNameHelper.write(_output, name);
					_input = _invoke(_output);
					// Nothing is read from the reply, but keeping _input lets the finally block
					// release it.
					return;
				}
				catch(RemarshalException _exception)
				{
					continue;
				}
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if(_exception_id.equals(IllegalServiceTypeHelper.id()))
					{
						throw IllegalServiceTypeHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(UnknownServiceTypeHelper.id()))
					{
						throw UnknownServiceTypeHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(HasSubTypesHelper.id()))
					{
						throw HasSubTypesHelper.read(_exception.getInputStream());
					}
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					_releaseReply(_input);
				}
			} else
			{
				ServantObject _so = _servant_preinvoke("remove_type", _opsClass);
				if(_so == null)
					continue;
				ServiceTypeRepositoryWriteOperations _self = (ServiceTypeRepositoryWriteOperations)_so.servant;
				try
				{
					_self.remove_type(name);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	/**
	 * Masks the named service type; it differs from remove_type only in its operation name and in
	 * decoding AlreadyMasked as its third user exception.
	 */
	public void mask_type(String name)
		throws IllegalServiceType, UnknownServiceType, AlreadyMasked
	{
		while(true)
		{
			if(!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = _request("mask_type", true);
					ServiceTypeNameHelper.write(_output, name);
					_input = _invoke(_output);
					return;
				}
				catch(RemarshalException _exception)
				{
					continue;
				}
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if(_exception_id.equals(IllegalServiceTypeHelper.id()))
					{
						throw IllegalServiceTypeHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(UnknownServiceTypeHelper.id()))
					{
						throw UnknownServiceTypeHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(AlreadyMaskedHelper.id()))
					{
						throw AlreadyMaskedHelper.read(_exception.getInputStream());
					}
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					_releaseReply(_input);
				}
			} else
			{
				ServantObject _so = _servant_preinvoke("mask_type", _opsClass);
				if(_so == null)
					continue;
				ServiceTypeRepositoryWriteOperations _self = (ServiceTypeRepositoryWriteOperations)_so.servant;
				try
				{
					_self.mask_type(name);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	/**
	 * Same flow as mask_type, with NotMasked as the third decoded user exception.
	 */
	public void unmask_type(String name)
		throws IllegalServiceType, UnknownServiceType, NotMasked
	{
		while(true)
		{
			if(!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = _request("unmask_type", true);
					ServiceTypeNameHelper.write(_output, name);
					_input = _invoke(_output);
					return;
				}
				catch(RemarshalException _exception)
				{
					continue;
				}
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if(_exception_id.equals(IllegalServiceTypeHelper.id()))
					{
						throw IllegalServiceTypeHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(UnknownServiceTypeHelper.id()))
					{
						throw UnknownServiceTypeHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(NotMaskedHelper.id()))
					{
						throw NotMaskedHelper.read(_exception.getInputStream());
					}
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					_releaseReply(_input);
				}
			} else
			{
				ServantObject _so = _servant_preinvoke("unmask_type", _opsClass);
				if(_so == null)
					continue;
				ServiceTypeRepositoryWriteOperations _self = (ServiceTypeRepositoryWriteOperations)_so.servant;
				try
				{
					_self.unmask_type(name);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	public _ServiceTypeRepositoryWriteStub()
	{
	}

	/**
	 * Type handed to _servant_preinvoke on every local call; set once by the static initializer.
	 */
	public static final Class _opsClass;
	/**
	 * Repository ids this stub reports as supported, returned by _ids.
	 */
	public static final String _interfaces[] = {
		"IDL:iona.com/IT_TraderReplication/ServiceTypeRepositoryWrite:1.0"
	};
	/**
	 * Cache for the loaded operations class; only the static initializer reads or writes it.
	 */
	static Class class$com$iona$corba$trading$trader$IT_TraderReplication$ServiceTypeRepositoryWriteOperations;

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes what every
	 * instance reports.
	 */
	public String[] _ids()
	{
		return _interfaces;
	}

	// Loads a class by name, turning a missing class into a linkage error
	static Class class$(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException exception)
		{
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

	static 
	{
		// The cache is empty on first class initialization, so the class is loaded by name. If it
		// is missing, the NoClassDefFoundError from class$ aborts initialization of this stub
		// class.
		_opsClass = com.gallerel.corba.trading.trader.IT_TraderReplication._ServiceTypeRepositoryWriteStub.class$com$iona$corba$trading$trader$IT_TraderReplication$ServiceTypeRepositoryWriteOperations == null ? (com.gallerel.corba.trading.trader.IT_TraderReplication._ServiceTypeRepositoryWriteStub.class$com$iona$corba$trading$trader$IT_TraderReplication$ServiceTypeRepositoryWriteOperations = class$("com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWriteOperations")) : com.gallerel.corba.trading.trader.IT_TraderReplication._ServiceTypeRepositoryWriteStub.class$com$iona$corba$trading$trader$IT_TraderReplication$ServiceTypeRepositoryWriteOperations;
	}
}
