/*
 * Registers resolvers for a named value or flag variable.
 */
package com.norvelio.extend.state;

public interface ListenerRegistry
{

	public void registerValueListener(String variable, ValueResolver vr);
	
	public void registerFlagListener(String varialbe, BoolResolver br);
	
}
