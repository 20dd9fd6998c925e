/*
 * Owns the app's SessionConfig and persists it in the preference section "conn_app" through
 * PreferenceStore. restoreSession, and through it initialize and open, read the stored flags into
 * the config. commit writes them back only when the config is dirty, then clears the dirty flag.
 */
package com.bridenix.bee.data.manager;

import android.content.Context;

import com.norvelio.extend.state.StatefulClone;
import com.norvelio.lib.file.PreferenceStore;

public class DataStore {

	private final Context context;
	private final SessionConfig sessionConfig;

	public DataStore(Context context) {
		this.context = context;
		sessionConfig = new SessionConfig();
	}

	private void load(String section, StatefulClone param) {
		PreferenceStore ps = new PreferenceStore(context);
		// If the section cannot be opened, the config keeps its in-memory values.
		if (ps != null && ps.open(section, null, true)) {
			// The config reads its flags from the open store during this call, so the store is
			// closed only afterwards.
			param.registerValueListener(null, ps);
			ps.close();
		}
	}

	private void save(String section, StatefulClone param) {
		PreferenceStore ps = new PreferenceStore(context);
		if (ps != null && ps.open(section, null, false)) {
			param.registerFlagListener(null, ps);
			ps.close();
		}
	}

	public final SessionConfig getSessionConfig() {
		return sessionConfig;
	}

	public final void restoreSession() {
		load("conn_app", sessionConfig);
	}

	public final void commit() {
		// Skipped when nothing changed; clearing afterwards makes a second commit without changes
		// a no-op.
		if (sessionConfig.getDirty()) {
			save("conn_app", sessionConfig);
			sessionConfig.clearDirty();
		}
	}

	public void initialize() {
		restoreSession();
	}

	public void release() {
	}

	public void open() {
		initialize();
	}
}
