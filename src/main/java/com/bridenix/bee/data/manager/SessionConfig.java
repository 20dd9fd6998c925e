/*
 * Session state with two persisted flags, first-run and auto-upgrade, both true until loaded or
 * changed. registerValueListener reads both from a resolver under the composed section, with true
 * as the default. registerFlagListener writes both back. setFirstRun marks the state dirty only
 * when the value actually changes.
 */
package com.bridenix.bee.data.manager;

import com.norvelio.extend.state.BoolResolver;
import com.norvelio.extend.state.StatefulClone;
import com.norvelio.extend.state.ValueResolver;

public class SessionConfig extends StatefulClone {

	private boolean first = true;

	private boolean autoUpgrade = true;

	public final boolean isFirstRun() {
		return first;
	}

	@Override
	public void registerValueListener(String tag, ValueResolver resolver) {
		if (resolver != null) {
			String section = composeKey(tag, null);
			first = resolver.resolveFlag(section, "first", true);
			autoUpgrade = resolver.resolveFlag(section, "autoupgrade", true);
		}
	}

	@Override
	public void registerFlagListener(String tag, BoolResolver resolver) {
		if (resolver != null) {
			String section = composeKey(tag, null);
			resolver.checkFlag(section, "first", first);
			resolver.checkFlag(section, "autoupgrade", autoUpgrade);
		}
	}

	public final void setFirstRun(boolean first) {
		// Setting the same value leaves the state clean, so DataStore.commit skips the write.
		if (this.first != first) {
			this.first = first;
			markDirty();
		}
	}
}
