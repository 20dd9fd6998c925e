/*
 * Keeps menu parts by name so that one is shown at a time. selectPart calls isPending on every
 * other shown part and then isReady on the named one, isAnyActive calls isPending on all shown
 * parts, and togglePart chooses between them by whether the named part is shown. Iteration follows
 * HashMap order, which is unspecified.
 */
package com.bridenix.bee.ui.menu;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**just a regsiter
 *
 */
public class PartRegistry {
    /**
     * Raw map from name to MenuPart; putPart with an existing name replaces the earlier part.
     */
    private final HashMap parts = new HashMap();

    public MenuPart getPart(String part) {
        return (MenuPart) parts.get(part);
    }

    public Set getEntries() {
        return parts.entrySet();
    }

    public void putPart(String name, MenuPart part) {
        parts.put(name, part);
    }

    /**
     * Calls isPending on every shown part; true if any of them returned true.
     *
     * @return true
     */
    public boolean isAnyActive() {
        @SuppressWarnings("rawtypes")
        Iterator it = parts.entrySet().iterator();
        boolean active = false;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            MenuPart holder = (MenuPart) entry.getValue();
            if (holder.isShown()) {
                // The loop never stops early, so every shown part has isPending called even after
                // one returns true.
                if (holder.isPending()) {
                    active = true;
                }
            }
        }
        return active;
    }

    /**
     * select part.
     */
    public boolean selectPart(String name) {
        @SuppressWarnings("rawtypes")
        Iterator it = parts.entrySet().iterator();
        MenuPart active = null;
        while (it.hasNext()) {
            @SuppressWarnings("rawtypes")
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            MenuPart holder = (MenuPart) entry.getValue();

            // Names are compared with equals on the key, so a null name matches no entry and a
            // null key would throw.
            if (key.equals(name)) {
                active = holder;
            } else {
                if (holder.isShown()) {
                    // The result is ignored; only the named part's isReady decides the return
                    // value.
                    holder.isPending();
                }
            }
        }
        // An unknown name returns false, though the other shown parts have already had isPending
        // called.
        return active != null ? active.isReady() : false;
    }

    public void togglePart(String name) {
        MenuPart holder = getPart(name);
        if (holder != null)
            if (holder.isShown()) {
                // A shown part is closed by calling isPending on all shown parts, itself included;
                // an unknown name does nothing.
                isAnyActive();
            } else {
                selectPart(name);
            }
    }

}
