/*
 * Reads and writes scoped string and boolean values in a named SharedPreferences file, acting as
 * both ValueResolver and BoolResolver. open must come first: it binds the file, an editor unless
 * read-only, and a default key prefix. Until then the resolve methods return their defaults and
 * the check methods return false. Writes only queue in the editor, and close commits them in one
 * batch and unbinds the file.
 */
package com.norvelio.lib.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.norvelio.extend.state.BoolResolver;
import com.norvelio.extend.state.ValueResolver;
import com.norvelio.lib.system.CMCLog;

public class PreferenceStore implements ValueResolver, BoolResolver {

    private final Context context;
    private SharedPreferences prefs = null;
    /**
     * Stays null while closed or when opened read-only. check and checkFlag need it.
     */
    private SharedPreferences.Editor editor = null;
    /**
     * Used as the group when a call passes a null scope. open sets it and close clears it.
     */
    private String key_store_prefix = null;

    /**
     * Joins group and key with an underscore and puts "common" and "default" in place of nulls.
     * For example, ("ui", "theme") gives "ui_theme" and (null, null) gives "common_default".
     */
    private String resolveKey(final String group, final String key) {
        return "" + (group != null ? group : "common") + "_" +
                (key != null ? key : "default");
    }

    /**
     * A null scope falls back to the prefix from open, then to "common" if that is also null. For
     * example, prefix "app" with scope null and key "x" gives "app_x".
     */
    private String resolveScopedKey(final String group, final String key) {
        return resolveKey(group != null ? group : key_store_prefix, key);
    }

    public PreferenceStore(Context context) {
        this.context = context;
        this.prefs = null;
    }

    @Override
    public String resolve(final String scope, final String key, final String def_value) {
        // The default comes back unchanged when the store is closed or the composed key is absent.
        String ret = def_value;

        if (isOpen()) {
            String fk = resolveScopedKey(scope, key);
            ret = prefs.getString(fk, ret);
        }

        return ret;
    }

    public boolean hasEditor() {
        return isOpen() && editor != null;
    }

    @Override
    public boolean resolveFlag(final String scope, final String key, final boolean def_value) {
        // Uses the same key composition as resolve, so a flag and a string under the same scope
        // and key share one stored entry.
        boolean ret = def_value;

        if (isOpen()) {
            String fk = resolveScopedKey(scope, key);
            ret = prefs.getBoolean(fk, ret);
        }

        return ret;
    }

    public boolean isOpen() {
        return this.prefs != null;
    }

    @Override
    public boolean check(final String scope, final String key, final String value) {
        // true means the value is queued in the editor. It is written to the file only when close
        // commits.
        if (hasEditor()) {
            try {
                String fk = resolveScopedKey(scope, key);
                editor.putString(fk, value);
                return true;
            } catch (NumberFormatException e) {
                CMCLog.log("put string value failed!\n");
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                CMCLog.log("put string value failed!\n");
                e.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public boolean checkFlag(final String scope, final String key, boolean value) {
        // Queues the boolean under the same composed key rules as check, returning false when
        // opened read-only or closed.
        if (hasEditor()) {
            try {
                String fk = resolveScopedKey(scope, key);
                editor.putBoolean(fk, value);
                return true;
            } catch (NumberFormatException e) {
                CMCLog.log("put boolean value failed!\n");
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                CMCLog.log("put boolean value failed!\n");
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * commit writes the queued values synchronously before the editor is dropped. Without close
     * they are never applied. isOpen is false afterwards.
     */
    public void close() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }

        prefs = null;
        key_store_prefix = null;
    }

    /**
     * Opening again without close replaces the editor, so values queued in the earlier editor are
     * not applied. Returns true whenever getSharedPreferences yields a file.
     */
    public boolean open(final String name, final String prefix, final boolean read_only) {
        boolean is_open = false;

        if ((prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)) != null) {
            editor = read_only ? null : prefs.edit();
            key_store_prefix = prefix;
            is_open = true;
        }

        return is_open;
    }
}
