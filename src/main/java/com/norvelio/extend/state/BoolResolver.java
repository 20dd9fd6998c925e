/*
 * Answers a boolean question scoped by global, local and name strings.
 */
package com.norvelio.extend.state;

public interface BoolResolver
{

	public boolean check(String global, String local, String name);

	public boolean checkFlag(String global, String local, boolean needLocal);

}
