/*
 * Resolves a string value, or a flag, scoped by global and local names.
 */
package com.norvelio.extend.state;

public interface ValueResolver
{

	public String resolve(String global, String local, String name);

	public boolean resolveFlag(String global, String local, boolean needLocal);

}
