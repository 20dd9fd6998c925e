/*
 * Saves, finds, loads and deletes one XML draft file per user, category and type under the cache's
 * "edit" subdirectory. All four operations derive the same file path from the param's ids, so a
 * draft is found again only with matching ids.
 */
package com.bridenix.bee.ui.publish.editor;

import android.content.Context;

import com.bridenix.bee.data.cache.FileCache;
import com.bridenix.bee.data.publish.CPublishParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 发布信息缓存
 * 
 */
public class DraftStore {
    private final String directory;

    public DraftStore(Context context){
        directory = FileCache.getSubDir(context, "edit");
    }

    private String buildFilePath(CPublishParam p) {
        final int userId = p.getUserId();
        final int categoryId = p.getCategoryId();
        final int typeId = p.getTypeId();
        // Example: user 12, category 3, type 5 gives edit12_3_5.edt inside that directory.
        return directory + File.separator + String.format(Locale.getDefault(), "edit%d_%d_%d.edt", userId, categoryId, typeId);
    }

    public boolean hasDraft(CPublishParam p) {
        return FileCache.fileExists(buildFilePath(p));
    }

    public void deleteDraft(CPublishParam p) {
        String path = buildFilePath(p);
        FileCache.clearDirectory(path);
    }

    /**
     * Writes p.toXml() as UTF-8, replacing any earlier draft for the same ids; failures are only
     * printed, so callers get no signal.
     */
    public void saveDraft(CPublishParam p) {
        String path = buildFilePath(p);
        try {
            File xmlFile = new File(path);
            FileOutputStream fos = new FileOutputStream(xmlFile);
            fos.write(p.toXml().getBytes("UTF-8"));
            fos.close();
        } catch(Exception e) {
            e.printStackTrace();
        } 
    }

    /**
     * A missing or unreadable file yields null; a parse error after the start yields the fields
     * read so far.
     */
    public CPublishParam loadDraft(CPublishParam p) {
        String path = buildFilePath(p);
        CPublishParam r = null;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            File m_File = new File(path);
            FileInputStream mSchedule = new FileInputStream(m_File);
            parser.setInput(mSchedule, "UTF-8");
            int eventType = parser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT)
            {
                String name = parser.getName();
                switch(eventType)
                {
                // getEventType() reports START_DOCUMENT first, so the result object is created on
                // the first pass.
                case XmlPullParser.START_DOCUMENT:
                    r = new CPublishParam();
                    break;
                case XmlPullParser.START_TAG:
                    if(r != null) {
                        // Stores the tag's name with its text; nextText also moves the parser to
                        // that tag's end.
                        r.put(name, parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;

                }
                eventType = parser.next();
            }
            mSchedule.close();
        } catch(Exception e) {
            e.printStackTrace();
        } 
        return r;
    }

}
