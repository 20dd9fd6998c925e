/*
 * Shows one active publish editor in a ScrollView and forwards user actions to it. Incoming info
 * picks the editor: the current one is kept while it accepts the info; otherwise a registered
 * editor that accepts it is reused or the factory builds a new one. The chosen editor is then
 * shown and offered a saved draft. Drafts are keyed through DraftStore by the active editor's
 * user, category and type ids. Methods that need an editor return false or do nothing while none
 * is active.
 */
package com.bridenix.bee.ui.publish.editor;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.ui.dlg.AlertDialog;
import com.bridenix.bee.ui.publish.PublishViewFactory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PublishPresenter extends PublishBase {
    private final ScrollView scrollView;

    /**
     * Every editor created so far; a HashSet has no fixed order, so when several accept the same
     * info, which one findEditor picks is not defined.
     */
    private final Set editors;
    private final DraftStore draftStore;

    public PublishPresenter(ScrollView scrollView) {
        super(scrollView);
        this.scrollView = scrollView;
        this.editors = new HashSet();
        this.draftStore = new DraftStore(scrollView.getContext());

    }

    public void saveDraft() {
        if (this.editor != null) {
            CPublishInfo p = editor.getInfo();
            draftStore.saveDraft(p);
        }
    }

    protected void registerEditor(AbstractPublishEditor editor) {
        editors.add(editor);
    }

    /**
     * The bare info holding only PIC also drives switchEditor, so it is matched against the
     * current editor's accepts before being merged in.
     */
    public void addPicture(String bitmapPath) {
        CPublishInfo p = new CPublishInfo();
        p.setString(PublishParam.PIC, bitmapPath);
        applyInfo(p);
    }

    /**
     * Replaces whatever the scroll view held, so only one editor view is visible.
     */
    protected boolean showView(View view) {
        boolean r = false;
        if(scrollView != null) {
            scrollView.removeAllViews();
            scrollView.addView(view);
            r = true;
        }
        return r;
    }

    public boolean runAction(DataListener dataListener) {
        boolean r = false;
        if (editor != null) {
            r = editor.submit(dataListener);
        }
        return r;
    }

    private AbstractPublishEditor editor = null;

    public final boolean addPhoto(CPhoto photo) {
        boolean r = false;
        if (editor != null) {
            r = editor.addPhoto(photo);
        }
        return r;
    }

    @Override
    public boolean accepts(CPublishParam parma) {
        boolean r = false;
        if (editor != null) {
            r = editor.accepts(parma);
        }
        return r;
    }

    @Override
    public boolean handleInfo(PublishPart info) {
        return applyInfo((CPublishInfo) info);
    }

    /**
     * Without an editor the argument is returned as passed, possibly null.
     */
    public CPublishInfo fillInfo(CPublishInfo info) {
        CPublishInfo r = info;
        if (editor != null) {
            r = editor.copyInfo(info);
        }
        return r;
    }

    protected AbstractPublishEditor findEditor(CPublishParam p) {
        AbstractPublishEditor r = null;
        for (Iterator i = editors.iterator(); i.hasNext();) {
            AbstractPublishEditor editor = (AbstractPublishEditor) i.next();
            if (editor.accepts(p)) {
                r = editor;
                break;
            }
        }
        return r;
    }

    /**
     * Reads the draft stored under the current info's ids and merges it over the current fields.
     */
    public void restoreDraft() {
        if (editor != null) {
            CPublishInfo oldInfo = editor.getInfo();
            CPublishParam p = draftStore.loadDraft(oldInfo);
            if (p != null) {
                editor.applyParam(p);
            }
        }
    }

    /**
     * Shows the dialog only when a draft file exists for these ids; only the OK button restores,
     * and any other dismissal keeps the current fields.
     */
    protected void promptRestore(CPublishParam p) {
        if (draftStore != null && draftStore.hasDraft(p)) {
            Context context = this.getContext();
            AlertDialog dlg = new AlertDialog(context);
            dlg.setMessageResource(R.string.prompt_publish_check_temp_data);
            dlg.setPositiveButton(R.string.btn_ok, new RestoreClickListener(this));
            dlg.show();
        }
    }

    public boolean applyInfo(CPublishInfo info) {
        boolean r = false;
        switchEditor(info);
        if (editor != null) {
            r = editor.applyInfo(info);
        }
        return r;
    }

    /**
     * The category title is filled from the element catalog when the params lack one, before
     * loadInfo; the editor is registered even if it later cannot be shown.
     */
    protected AbstractPublishEditor createEditor(CPublishParam p) {
        AbstractPublishEditor editor = PublishViewFactory.createView(getContext(), p);
        if (editor != null) {
            CPublishInfo info = new CPublishInfo();
            info.copyFrom(p);
            if (!info.containsKey(PublishParam.CATEGORY)) {
                info.setCategory(AppManagers.getElementCatalog().findTypeTitle(info.getCategoryId(), null));
            }
            editor.loadInfo(info);
            registerEditor(editor);
        }
        return editor;
    }

    public void deleteDraft() {
        if (editor != null) {
            CPublishInfo p = editor.getInfo();
            draftStore.deleteDraft(p);
        }
    }

    public final boolean bindUser() {
        boolean r = false;
        if (editor != null) {
            r = editor.applyCurrentUser();
        }
        return r;
    }

    /**
     * Returns true only when a different editor became active; the new editor becomes current only
     * if its view could be shown, and the restore prompt follows.
     */
    protected boolean switchEditor(CPublishParam parma) {
        boolean r = false;
        if (editor == null || !editor.accepts(parma)) {
            AbstractPublishEditor e = findEditor(parma);
            if (e == null) {
                e = createEditor(parma);
            }
            if (e != null) {
                // The presenter is set as listener under both listener types, so the editor's
                // events reach it.
                e.setListener((ImageLoadListener) this);
                e.setListener((PublishListener) this);
                if (showView(e.getView())) {
                    editor = e;
                    promptRestore(editor.getInfo());
                    r = true;
                }
            }
        }
        return r;
    }
}
