package com.gallerel.servlet.binding;

import com.gallerel.common.flyweight.StringFactory;
import com.gallerel.common.map.PathMap;
import com.gallerel.corba.IT_Binding.ServerBindingCallback;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.omg.CORBA.BAD_PARAM;

/**
 * This is a bindery of Servlet bindings. The bindery aids in the
 * creation and removal of Servlet bindings.
 */

public class
    ServletBindery
{
    //////////////////////////////////////////////////////////////////// 
    // Instance variables
    //////////////////////////////////////////////////////////////////// 

    /**
     * The dynamic factory lists.
     */
    private List m_factory_lists;

    /**
     * The Servlet binding manager.
     */
    private ServletBindingManager  m_binding_manager;

    /**
     * The shared ServletBinding used for all requests to
     * non-existent servlets.
     */
    private ServletBinding m_non_existent_servlet_binding;

    //////////////////////////////////////////////////////////////////// 
    // Constructors
    //////////////////////////////////////////////////////////////////// 

    /**
     * ServletBindery constructor.
     * 
     * @param binding_manager The Servlet binding manager.
     * @param bindings A specification of the interceptor chain.
     */
    public ServletBindery(
        ServletBindingManager  binding_manager,
        String[]               bindings
    )
    {
        // The binding manager must be set before the loop below, because parse_binding reads its
        // factories and logs through it.
        m_binding_manager = binding_manager;
        m_factory_lists = new LinkedList();

        // Create the list of dynamic interceptor factories

        if ( bindings != null )
        {
            for ( int i = 0; i < bindings.length; i++ )
            {
                // Each spec string becomes one candidate factory list. An unknown factory name
                // aborts construction with BAD_PARAM.
                List factories =
                                parse_binding( bindings[i], getBindingManager().getInterceptorFactories() );

                addFactoryList (factories);
            }
        }

        // One binding with all-null fields is shared by every request that matches no servlet.
        m_non_existent_servlet_binding = new ServletBinding(this, null, null, null, null, null);
    }

    //////////////////////////////////////////////////////////////////// 
    // Load methods
    //////////////////////////////////////////////////////////////////// 

    /**
     * Return a string representation of the receiver.
     *
     * @return a string representation of the receiver.
     */
    public String toString()
    {
        return "ServerBindery";
    }

    /**
     * Return the shared mutex.
     *
     * @return the shared mutex
     */
    final Object mutex()
    {
        return getBindingManager().mutex();
    }

    /**
     * Convert an input string into a list of factories.
     *
     * @param spec   The interceptor binding specification string.
     * @param factories The set of interceptor factories.
     *
     * @return The factory list generated from the interceptor binding
     *     specification string.
     */
    protected List parse_binding(
        String                       spec,
        java.util.Map factories
    )
    {
        // Tokens are separated by '+', tab or space; for example, "a+b c" yields a, b, c.
        StringTokenizer tokenizer = new StringTokenizer(spec, "+\t ");
        List list                 = new LinkedList();

        while ( tokenizer.hasMoreTokens() )
        {
            String name = tokenizer.nextToken();
            Object factory = null;

            if ( factories.containsKey( name ) )
            {
                factory = factories.get( name );
            }
            else
            {
                getBindingManager().log_message(
                    200, 
                    (short) 1, 
                    ServletBindingEventMessages.UNKNOWN_SERVLET_INTERCEPTOR_FACTORY_MSG, 
                    name );
                throw new BAD_PARAM();
            }
            // Inserting at the front reverses the order: "a+b+c" is stored as [c, b, a]. c wraps
            // the main interceptor first, so the first-named factory ends up outermost.
            list.add( 0, factory );
        }

        return list;
    }

    /**
     * Create the servlet binding
     *
     * @param context_path The context for the servlet 
     * @param servlet_path The path of the servlet
     * @param policies The effect policy set
     * @param main_interceptor The callback indicating any 
     *                         Servlet specific main interceptor
     * @param binding_callback The callback for Binding definition
     *
     * @return The ServletBinding
     */

    public ServletBinding 
    create_servlet_binding(String context_path, String servlet_path,
        EffectivePolicySet policies,
        ServerRequestInterceptor main_interceptor,
        ServerBindingCallback binding_callback)
    {
        // The context path must not end with '/' and the servlet path must be non-empty. An empty
        // context path is allowed.
        if ((context_path == null) || (servlet_path == null) || context_path.endsWith("/") || (servlet_path.length() == 0))
        {
            throw new RuntimeException("invalid context or servlet path");
        }
        if ( main_interceptor == null )
        {
            throw new BAD_PARAM( "unexpected null interceptor chain" );
        }
        // create interceptor chain from list of dynamic factories.
        ServerRequestInterceptor dynamic_interceptor_chain = get_interceptor_chain (policies, main_interceptor);


        // Both paths are pooled through the flyweight factory, so equal paths share one String
        // instance.
        String path       = m_flyweight_paths.get( servlet_path );
        String context    = m_flyweight_paths.get( context_path );
        // Records the longest context seen. This bounds where longestPossibleContext starts its
        // backward search.
        if ( longestKnownContextLength() < context.length() )
        {
            setLongestKnownContextLength( context.length() );
        }

        if( !getContexts().containsKey( context ) )
        {
            // Each context gets its own PathMap, created on its first binding.
            getContexts().put( context, new PathMap( 20, true ) );
        }
        // Create a servlet entry we can store. 
        ServletBinding binding = new ServletBinding( this,
                                                 context,
                                                 path,
                                                 policies,
                                                 dynamic_interceptor_chain,
                                                 binding_callback);

        // Returns null when the path map's store reports false, so callers must check the result.
        return getPathMap( context ).store( servlet_path, binding, m_flyweight_paths ) ? binding : null;
    }

    public ServletBinding non_existent_servlet_binding()
    {
        return m_non_existent_servlet_binding;
    }

    /**
     * @param URL is a Servlet URL, like /webservices/orders/anywhere
     *
     * Returns the servlet binding for the URL if any, else returns null
     */
    public ServletBinding lookup_servlet_binding(String URL)
    {
        // Null URLs and URLs that do not start with '/' are rejected with a RuntimeException.
        if( !validURL( URL ) )
            throw new RuntimeException(
                "Unexpected URL[" + URL + "] passed" );

        URL = stripArguments( URL );

        // Tries the longest candidate context first, then strips one element per pass, so the most
        // specific context wins.
        String contextOperation = longestPossibleContext( URL );
        
        while ( contextOperation != null )
        {

            if( getContexts().containsKey( contextOperation ) )
            {
                // The rest of the URL after the context is the servlet path searched in that
                // context's map.
                String path = URL.substring( contextOperation.length() );

                ServletBinding binding = (ServletBinding) getPathMap( contextOperation ).search( path );
                if ( binding != null )
                        return binding;
            }
            // For example, "/a/b" becomes "/a", then "", then null, so the empty context is tried
            // last.
            contextOperation = stripLastContextElement ( contextOperation );
        }

        // binding couldn't be found
        return null;

    }

    protected String stripArguments( String URL )
    {
        // Drops everything from the first '?', ';' or '#'; for example, "/ws/x?y=1" becomes
        // "/ws/x".
        return path_args( URL ) != -1 ? URL.substring( 0, path_args( URL ) ) : URL;
    }

    /**
     * The length of the longest Servlet context 
     */
    protected int longestKnownContextLength()
    {
        return m_longest_context_length;
    }
    protected void setLongestKnownContextLength( int longestKnownContextLength )
    {
        m_longest_context_length = longestKnownContextLength;
    }
    private int m_longest_context_length;

    /**
     * Searches backward for '/' starting at the longest known context length. With length 11,
     * "/webservice/100" yields "/webservice". Because valid URLs start with '/', the index is at
     * least 0. An index of 0 falls back to the whole URL.
     */
    protected String longestPossibleContext( String URL )
    {
        // From a context perspective, a request to /webservice/100
        // has the possible contributions /webservice/100/ /webservice/100
        // /webservice/ /webservice
        int index = URL.lastIndexOf('/', longestKnownContextLength() );

        if( index == 0 )
            index = URL.length();

        return URL.substring( 0, index );

    }

    /**
     * @return The path map for the requested context
     */
    protected PathMap getPathMap(String context)
    {
        return (PathMap) getContexts().get( context );
    }

    /**
     * Strips off the last element of the context, 
     * example /webservice/foo will give you /webservice
     */
    protected String stripLastContextElement( String context )
    {
        // An empty context has no element left to strip, which ends the lookup loop.
        if ( context.length() == 0 )
                return null;
        // For example, "/webservice" becomes "", the empty context.
        return context.substring(0, context.lastIndexOf("/"));
    }

    protected boolean validURL( String url )
    {
        // A valid URL is never null and begins with a /
        if( url == null || !url.startsWith( "/" ) )
            return false;

        return true;
    }

    /**
     * Remove an existing servlet binding from the bindery.
     *
     * @param context_path The context of the servlet.
     * @param servlet_path The path of the servlet.
     */
    public void
    remove_servlet_binding(String context_path, String servlet_path)
    {
        if( servlet_path != null ) {
            PathMap pm = (PathMap) getContexts().get( context_path );
                getPathMap( context_path ).remove( servlet_path );
        }
    }

    /**
     * This is called by an ORB to indicate that a given
     * invocation has been completed. 
     */
    public void
    invocation_complete()
    {
        getBindingManager().servlet_invocation_complete();
    }

    /**
     * Create an interceptor chain using dynamic interceptor factories.
     *
     * @param policies the policies for this request
     * @param previous the previous interceptor in the chain.
     *
     * @return the final interceptor in the chain.
     */
    protected ServerRequestInterceptor
    get_interceptor_chain(
        EffectivePolicySet policies,
        ServerRequestInterceptor       previous
    )
    {
        // if there are no dynamic interceptor factories, then it's easy.

        if ( getFactoryLists().isEmpty() )
        {
            // With no factory lists configured, the main interceptor is used directly.
            return previous;
        }

        // otherwise, we need to build a binding from the list of factories
        // that we have.

        for (Iterator it = getFactoryLists().iterator(); it.hasNext(); )
        {
            // The first candidate list whose factories all produce an interceptor wins. Later
            // lists are only fallbacks.
            List candidate = (List) it.next();
            ServerRequestInterceptor binding = 
                tryBindingCandidate(candidate, policies, previous);
            if ( binding != null )
                return binding;
        }

        // if we got here, then we couldn't create a good binding.

        getBindingManager().log_message(
            100,
            (short) 16, 
            ServletBindingEventMessages.COULD_NOT_CREATE_SERVLET_BINDING_MSG);
        // Reached only when every candidate list failed; the failure is logged first.
        throw new RuntimeException("no possible servlet binding");
    }

    protected ServerRequestInterceptor tryBindingCandidate(
            final List candidate,
            final EffectivePolicySet policies,
            final ServerRequestInterceptor previous)
    {
        ServerRequestInterceptor current = previous;

        Iterator it = candidate.iterator();
        // A factory returning null aborts this candidate, and the null result makes the caller try
        // the next list.
        while( it.hasNext() && current != null )
        {
            ServerRequestInterceptorFactory candidateFactory 
                                                = (ServerRequestInterceptorFactory)it.next();
            current = candidateFactory.get_interceptor(policies, current);
        }

        return current;         
    }


    /**
     * The Servlet binding manager.
     *
     * @return The Servlet binding manager.
     */
    protected ServletBindingManager getBindingManager()
    {
        return m_binding_manager;
    }

    /**
     * A mapping of context to a pathMap.
     */
    private Map m_contexts = new HashMap();

    protected Map getContexts()
    {
        return m_contexts;
    }

    //////////////////////////////////////////////////////////////////// 
    // URL Parsing Utilities
    //////////////////////////////////////////////////////////////////// 

    /**
     * @return The smallest non-negative index of '?', ';' or '#', or -1
     */
    private int path_args(String URL)
    {
        int qMark = URL.indexOf( '?' );
        int semiColon = URL.indexOf( ';' );
        int hash = URL.indexOf( '#' );

        // For example, "/a;b?c" gives 2, the position of ';'.
        return (smallestPositive( smallestPositive( qMark, semiColon ), hash ));
    }

    /**
     * Returns the smaller non-negative index, or -1 when both are negative.
     */
    private int smallestPositive(int i1, int i2)
    {
        if (i1 >= 0 && i2 >= 0)
            return i1 < i2 ? i1 : i2;
        else if (i1 < 0)
            return i2;
        return i1;
    }

    // Flyweight dispatching string pool.
    private StringFactory m_flyweight_paths = new StringFactory();
    
    /**
     * @param factory The dynamic factory to add
     */
    protected void addFactoryList(List factory)
    {
            getFactoryLists().add(factory);
    }

    /**
     * @return The list of dynamic factories
     */
    protected List getFactoryLists()
    {
            return m_factory_lists;
    }

}
