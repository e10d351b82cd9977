/*
 * Collects the inputs of an authorization request: the account, package name, caller tag,
 * requested scopes and client options. The requested scopes become an unmodifiable view, empty
 * when null, and ClientOptions.DEFAULT stands in for null options. grantedScopes is a fresh
 * unmodifiable copy of the requested scopes. The optional-scope map it is merged with is always
 * empty here, so the merge loop never runs. version starts null.
 */
package gms.client;

import android.accounts.Account;

import collection.CompactSet;

import options.ClientOptions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class AuthRequest
{
	
	public final Account account;
	public final String callerTag;
	
	/* Scopes requested by the caller. */
	public final Set scopes;
	
	/* All scopes: the requested ones plus those of the optional map. */
	public final Set grantedScopes;
	
	public final String packageName;
	
	public final ClientOptions policy;
	
	public Integer version;
	
	public AuthRequest(
		final Account account,
		final CompactSet scopes,
		final String packageName,
		final String callerTag,
		final ClientOptions policy
	) {
		
		this.account = account;
		this.scopes = ((null == scopes)?
			Collections.emptySet(): Collections.unmodifiableSet(scopes));
		final Map optionalScopes = Collections.emptyMap();
		this.packageName = packageName;
		this.callerTag = callerTag;
		this.policy = ((null == policy)?ClientOptions.DEFAULT: policy);
		
		final Set scopeSet = new HashSet<>(this.scopes);
		final Iterator iterator = optionalScopes.values().iterator();
		if (iterator.hasNext())
		{
			androidx.fragment.app.AdHelpers.checkNotNull(iterator.next());
			throw null;
		}
		this.grantedScopes = Collections.unmodifiableSet(scopeSet);
		
	}
	
}
