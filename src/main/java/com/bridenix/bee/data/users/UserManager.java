/*
 * Keeps the signed-in user's session on the client (the user record, saved credentials, the user's
 * own service and need lists, and a favorites cache) and sends every related server call. Each
 * request method builds a URL through ApiUrls, creates a named WebRequestTask or UploadRequest,
 * submits it, and attaches a parser, a listener and sometimes a tag. It then executes the task
 * with a URL, an optional body and an optional cache path. When a task succeeds, onFinish matches
 * its name and calls a protected handler, which reads the tag back to update the cached state,
 * often by starting a reload. initSession creates the credential cache before anything reads it,
 * and a successful login sets the user before its follow-up loads, because each load reads the
 * user id.
 */
package com.bridenix.bee.data.users;

import android.content.Context;

import com.bridenix.bee.data.AbstractDataSource;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.cache.CacheHelper;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PowerSwitch;
import com.bridenix.bee.data.publish.PublishRoot;
import com.bridenix.bee.data.webxml.ApiUrls;
import com.bridenix.bee.data.webxml.CodedResult;
import com.bridenix.bee.data.webxml.UploadRequest;
import com.bridenix.bee.data.webxml.WebRequestTask;
import com.bridenix.bee.data.webxml.handler.FavoriteServicesListResult;
import com.bridenix.bee.data.webxml.handler.NeedsListResult;
import com.bridenix.bee.data.webxml.handler.PathParser;
import com.bridenix.bee.data.webxml.handler.ResultParser;
import com.bridenix.bee.data.webxml.handler.ServicesListResult;
import com.bridenix.bee.data.webxml.handler.UserResultParser;
import com.bridenix.bee.data.webxml.param.CNeedsSubmitParam;
import com.bridenix.bee.data.webxml.param.CServicesSubmitParam;
import com.bridenix.bee.data.webxml.param.CUserLoginParam;
import com.bridenix.bee.data.webxml.param.CUserLogoutParam;
import com.bridenix.bee.data.webxml.param.CUserRegisterParam;
import com.bridenix.bee.data.webxml.param.CUserUpdateParam;
import com.bridenix.bee.data.webxml.param.query.CQueryFavortiesParam;
import com.bridenix.bee.data.webxml.param.query.CQueryNeedsParam;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;

public class UserManager
    extends AbstractDataSource
{
    /**
     * Set by a successful login or user update and cleared on logout; getUserId, isLoggedIn and
     * isOwner all read it.
     */
    private CUsersInfo user = null;
    /**
     * Account, password, contact name and phone kept between sessions under the "users_pm" key;
     * login, register or initLoginCache create it on first use.
     */
    private UserAccount loginCache = null;
    /**
     * The user's own services, replaced or merged by onServicesLoaded; null before the first load
     * and after clearUserData.
     */
    private PublishRoot services = null;
    /**
     * The user's own needs, filled by onNeedsLoaded the same way services are.
     */
    private PublishRoot needs = null;
    /**
     * Holds favorite services in its main part and favorite needs in its extern part;
     * getFavoritesCache creates it on demand.
     */
    private UsersPublishList favorites = null;

    public UserManager(Context context) {
        super(context);
    }

    /**
     * Searches only the user's own services; null before that list has loaded.
     */
    public final CPublishInfo getService(int userId) {
        return (services != null) ? services.findInfo(userId) : null;
    }

    /**
     * The same id goes into the URL and becomes the task tag, which onFinish passes back to
     * onNeedPowerSet so the flag is flipped on the cached need.
     */
    public final void powerOnNeed(int userId, DataListener listener) {
        String url = ApiUrls.getNeedsPowerUrl(userId, PowerSwitch.POWER_ON);
        ResultParser handler = new ResultParser();
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.NEEDS_ON");
        if(task != null) {
            submit(task);
            task.setTag(userId);
            task.setParser(handler);
            task.setListener(listener);
            // The array holds URL, request body and cache path; this power switch sends neither of
            // the last two.
            task.execute(new String[] {url, null, null});
        }
    }

    // Routes each successfully finished task to the handler for its task name.
    @Override
    public void onFinish(DataRequest request, int status, DataResponse result) {
        super.onFinish(request, status, result);
        // A failed status or a result that is not a CodedResult skips every branch below, so no
        // cached state changes. The REGISTER, VCODE_CHECK, VCODE_REGISTER and upload task names
        // have no branch here.
        if(status == 0 && result instanceof CodedResult) {
            String name = request.getTaskName();
            if("com.bridenix.bee.task.user.LOGIN".equals(name)) {
                onLoginResult((CodedResult)result);
            } else if("com.bridenix.bee.task.user.UPDATE".equals(name)) {
                onUserInfoLoaded((CodedResult)result);
            } else if("com.bridenix.bee.task.user.LOGOUT".equals(name)) {
                onLogoutResult((CodedResult)result);
            } else if("com.bridenix.bee.task.user.SERVICES_LOAD".equals(name)) {
                // Each branch casts the tag to the type its starter method set; here it is the
                // Boolean isList from loadServices, used as the reload flag.
                onServicesLoaded(((Boolean)request.getTag()).booleanValue(), (CodedResult)result);
            } else if("com.bridenix.bee.task.user.SERVICES_ADD".equals(name)) {
                onServicesAdded((CServicesSubmitParam)request.getTag(), (CodedResult)result);
            } else if("com.bridenix.bee.task.user.SERVICES_UPDATE".equals(name)) {
                onServicesUpdated((CServicesSubmitParam)request.getTag(), (CodedResult)result);
            } else if("com.bridenix.bee.task.user.SERVICES_ON".equals(name)) {
                // The Integer tag is the id given to powerOnService; the boolean argument is the
                // new power state.
                onServicePowerSet(((Integer)request.getTag()).intValue(), true, (CodedResult)result);
            } else if("com.bridenix.bee.task.user.SERVICES_OFF".equals(name)) {
                onServicePowerSet(((Integer)request.getTag()).intValue(), false, (CodedResult)result);
            } else if("com.bridenix.bee.task.user.NEEDS_QUERY".equals(name)) {
                onNeedsLoaded(((Boolean)request.getTag()).booleanValue(), (CodedResult)result);
            } else if("com.bridenix.bee.task.user.NEEDS_ADD".equals(name)) {
                onNeedsAdded((CNeedsSubmitParam)request.getTag(), (CodedResult)result);
            } else if("com.bridenix.bee.task.user.NEEDS_UPDATE".equals(name)) {
                onNeedsUpdated((CNeedsSubmitParam)request.getTag(), (CodedResult)result);
            } else if("com.bridenix.bee.task.user.NEEDS_ON".equals(name)) {
                onNeedPowerSet(((Integer)request.getTag()).intValue(), true, (CodedResult)result);
            } else if("com.bridenix.bee.task.user.NEEDS_OFF".equals(name)) {
                onNeedPowerSet(((Integer)request.getTag()).intValue(), false, (CodedResult)result);
            } else if("com.bridenix.bee.task.user.favorites.NEEDS_QUERY".equals(name)) {
                onFavoriteNeedsLoaded((CodedResult)result);
            } else if("com.bridenix.bee.task.user.favorites.NEEDS_ADD".equals(name)) {
                // The tag is the CPublishInfo given to addFavoriteNeed; if it is null the handler
                // reloads instead of editing the cache.
                onFavoriteAdded((CPublishInfo)request.getTag(), (CodedResult)result);
            } else if("com.bridenix.bee.task.user.favorites.NEEDS_DEL".equals(name)) {
                onFavoriteNeedDeleted((CPublishInfo)request.getTag(), (CodedResult)result);
            } else if("com.bridenix.bee.task.user.favorites.SERVICES_QUERY".equals(name)) {
                onFavoriteServicesLoaded((CodedResult)result);
            } else if("com.bridenix.bee.task.user.favorites.SERVICES_ADD".equals(name)) {
                onFavoriteServiceAdded((CPublishInfo)request.getTag(), (CodedResult)result);
            } else if("com.bridenix.bee.task.user.favorites.SERVICES_DEL".equals(name)) {
                onFavoriteServiceDeleted((CPublishInfo)request.getTag(), (CodedResult)result);
            } else if("com.bridenix.bee.task.user.favorites.PHOTO_QUERY".equals(name)) {
                onPhotosLoaded((CodedResult)result);
            } else if("com.bridenix.bee.task.user.favorites.PHOTO_ADD".equals(name)) {
                onFavoritePhotoAdded((CPublishInfo)request.getTag(), (CodedResult)result);
            } else if("com.bridenix.bee.task.user.favorites.PHOTO_DEL".equals(name)) {
                onFavoritePhotoRemoved((CPublishInfo)request.getTag(), (CodedResult)result);
            }
        }
    }

    @Override
    public DataRequest getRequest()
    {
        // The manager itself serves as the request, named by getTaskName.
        return this;
    }

    @Override
    public String getTaskName() {return "com.bridenix.bee.task.user.MANAGER";}

    /**
     * Stores the typed credentials in loginCache before sending, so a success in onLoginResult can
     * persist them. param must be non-null, because its name and password are read directly even
     * though the body line tolerates null. Returns true whenever the task is started.
     */
    public boolean login(CUserLoginParam param, DataListener listener) {
        String cachePath = CacheHelper.getCachePath(getContext());
        String url = ApiUrls.getLoginUrl();
        UserResultParser parser = new UserResultParser();
        String data = param != null ? param.toUserXml() : null;
        // The cache path is prepared before the task receives it as its third argument.
        CacheHelper.prepare(cachePath);
        if(loginCache == null) {
            loginCache = new UserAccount();
        }
        loginCache.setAccount(param.getUserName());
        loginCache.setPassword(param.getPassword());
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.LOGIN");
        if(task != null) {
            submit(task);
            task.setParser(parser);
            task.setListener(listener);
            task.execute(new String[] {url, data, cachePath});
        }
        return true;
    }

    /**
     * Code 0 means success. The returned user is stored first because each of the five loads below
     * reads getUserId; they run with no listener, and then changed credentials are written. Any
     * other code drops the current user, and a null result changes nothing.
     */
    protected void onLoginResult(CodedResult result) {
        if(result != null) {
            final int errno = result.getCode();
            if(errno == 0) {
                user = (CUsersInfo)result.getData();
                loadUserNeeds(null);
                loadUserServices(null);
                loadFavoriteNeeds(null);
                loadFavoriteServices(null);
                loadFavoritePhotos(null);
                // Writes only if login or register marked the cache dirty.
                saveLoginCache();
            } else {
                user = null;
            }
        }
    }

    /**
     * Sends the same kind of XML and stores credentials like login. onFinish has no REGISTER
     * branch, so a successful registration neither sets user nor saves the cache here.
     */
    public boolean register(CUserRegisterParam param, DataListener listener) {
        String cachePath = CacheHelper.getCachePath(getContext());
        String url = ApiUrls.getRegisterUrl();
        UserResultParser parser = new UserResultParser();
        String data = param != null ? param.toUserXml() : null;
        CacheHelper.prepare(cachePath);
        if(loginCache == null) {
            loginCache = new UserAccount();
        }
        loginCache.setAccount(param.getUserName());
        loginCache.setPassword(param.getPassword());
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.REGISTER");
        if(task != null) {
            submit(task);
            task.setParser(parser);
            task.setListener(listener);
            task.execute(new String[] {url, data, cachePath});
        }
        return true;
    }

    /**
     * Creates the credential cache if needed and fills it from storage; this must run before
     * loginSaved, which reads the cache without a null check.
     */
    protected void initLoginCache() {
        if(loginCache == null) {
            loginCache = new UserAccount();
        }
        if(loginCache != null) {
            loginCache.load("users_pm", getContext());
        }
    }

    /**
     * Writes only when something changed since the last save, then clears the flag, so a second
     * call with no changes writes nothing.
     */
    protected void saveLoginCache() {
        if(loginCache != null && loginCache.getDirty()) {
            loginCache.save("users_pm", getContext());
            loginCache.clearDirty();
        }
    }

    public void onStop() {
    }

    /**
     * An element id of -1 marks a new entry and goes to addServices; any other id edits an
     * existing one. For example, id 42 calls updateServices. A null param returns false and sends
     * nothing.
     */
    public final boolean saveServices(CServicesSubmitParam param, DataListener listener) {
        boolean result = false;
        if(param != null) {
            if(param.getElementId() != -1) {
                result = updateServices(param, listener);
            } else {
                result = addServices(param, listener);
            }
        }
        return result;
    }

    /**
     * Same dispatch as saveServices: -1 adds a need, any other element id updates it.
     */
    public final boolean saveNeeds(CNeedsSubmitParam param, DataListener listener) {
        boolean result = false;
        if(param != null) {
            if(param.getElementId() != -1) {
                result = updateNeeds(param, listener);
            } else {
                result = addNeeds(param, listener);
            }
        }
        return result;
    }

    /**
     * On success, reloads the whole services list instead of inserting param, so the new entry
     * appears as the server returns it.
     */
    protected void onServicesAdded(CServicesSubmitParam param, CodedResult result) {
        if(result == null || result.getCode() != 0) {
            return;
        }
        loadUserServices(null);
    }

    /**
     * Asks for every favorite need of the current user from index 0; with no user, the id sent is
     * -1.
     */
    public void loadFavoriteNeeds(DataListener listener) {
        CQueryFavortiesParam param = new CQueryFavortiesParam();
        param.setUserId(getUserId());
        param.setStart(0);
        param.setCount(Integer.MAX_VALUE);
        queryFavoriteNeeds(param, listener);
    }

    /**
     * Same query shape as loadFavoriteNeeds, for favorite photos.
     */
    public void loadFavoritePhotos(DataListener listener) {
        CQueryFavortiesParam param = new CQueryFavortiesParam();
        param.setUserId(getUserId());
        param.setStart(0);
        param.setCount(Integer.MAX_VALUE);
        queryFavoritePhotos(param, listener);
    }

    /**
     * Same query shape as loadFavoriteNeeds, for favorite services.
     */
    public void loadFavoriteServices(DataListener listener) {
        CQueryFavortiesParam param = new CQueryFavortiesParam();
        param.setUserId(getUserId());
        param.setStart(0);
        param.setCount(Integer.MAX_VALUE);
        queryFavoriteServices(param, listener);
    }

    /**
     * Creates the favorites cache on first use, so handlers can write into it even before any
     * favorites query has returned.
     */
    private UsersPublishList getFavoritesCache() {
        if(favorites == null) {
            favorites = new UsersPublishList();
        }
        return favorites;
    }

    /**
     * On success, stores the favorite id returned in the result's type field on info and puts the
     * need in the extern part of the cache, where getFavoriteNeed and deleteFavoriteNeed look for
     * it. Without info, the favorite needs list is reloaded instead.
     */
    protected void onFavoriteAdded(CPublishInfo info, CodedResult result) {
        if(result != null && result.getCode() == 0)  {
            if(info != null) {
                final int infoId = result.getType();
                info.setFavoriteId(infoId);
                UsersPublishList favoritesCache = getFavoritesCache();
                if(favoritesCache != null) {
                    favoritesCache.addInfoToExtern(info);
                }
            } else {
                loadFavoriteNeeds(null);
            }
        }
    }

    /**
     * Tags the task with param so onNeedsAdded can copy its contact name and phone into the saved
     * account. Returns true for any non-null param.
     */
    public boolean addNeeds(CNeedsSubmitParam param, DataListener listener) {
        boolean result = false;
        if(param != null) {
            String url = ApiUrls.getNeedsAddUrl();
            ResultParser parser = new ResultParser();
            String data = param != null ? param.toXml() : null;
            WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.NEEDS_ADD");
            if(task != null) {
                submit(task);
                task.setTag(param);
                task.setParser(parser);
                task.setListener(listener);
                task.execute(new String[] {url, data, null});
            }
            result = true;
        }
        return result;
    }

    /**
     * After a successful add, reloads the user's needs and copies the contact details into the
     * credential cache, where an empty or null value leaves the stored one alone. For example,
     * contacts "" and phone "123" update only the phone before saving.
     */
    protected void onNeedsAdded(CNeedsSubmitParam param, CodedResult result) {
        if(result == null || result.getCode() != 0) {
            return;
        }
        loadUserNeeds(null);
        // Without a credential cache the reload still happens, but nothing is stored.
        if(loginCache == null) {
            return;
        }
        String username = null;
        String phone = null;
        if(param != null) {
            username = param.getContacts();
            phone = param.getPhone();
        }
        if(username != null && username.length() > 0) {
            loginCache.setName(username);
        }
        if(phone != null && phone.length() > 0) {
            loginCache.setPhone(phone);
        }
        saveLoginCache();
    }

    /**
     * Only the listener sees this result; no cached state changes.
     */
    public boolean checkVerifyCode(String code, DataListener listener) {
        String url = ApiUrls.getCodeCheckUrl(code);
        ResultParser parser = new ResultParser();
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.VCODE_CHECK");
        if(task != null) {
            submit(task);
            task.setParser(parser);
            task.setListener(listener);
            task.execute(new String[] {url, null, null});
        }
        return true;
    }

    /**
     * id is an element id looked up in the favorite services part; null while no favorites cache
     * exists.
     */
    public CPublishInfo getFavorite(int id) {
        return favorites != null ? favorites.getInfoAt(id) : null;
    }

    /**
     * The server deletes by favorite id, not element id, so the need's element id is first mapped
     * through the extern part of the favorites cache, and a need missing there sends -1. For
     * example, element 7 cached with favorite id 31 sends 31. The info itself is the tag so the
     * handler can remove it locally.
     */
    public void deleteFavoriteNeed(CPublishInfo info, DataListener listener) {
        ResultParser handler = new ResultParser();
        final int infoId = (info != null) ? info.getElementId() : -1;
        CPublishInfo favorite = getFavoriteNeed(infoId);
        final int id = (favorite != null) ? favorite.getFavoriteId() : -1;
        String url = ApiUrls.getFavoriteNeedDeleteUrl(id);
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.favorites.NEEDS_DEL");
        if(task != null) {
            submit(task);
            task.setTag(info);
            task.setParser(handler);
            task.setListener(listener);
            task.execute(new String[] {url, null, null});
        }
    }

    /**
     * Sends the current user id and the service's element id; the tag lets onFavoriteServiceAdded
     * store the returned favorite id on this same object.
     */
    public void addFavoriteService(CPublishInfo info, DataListener listener) {
        ResultParser handler = new ResultParser();
        final int id = (info != null) ? info.getElementId() : -1;
        String url = ApiUrls.getFavoriteServiceAddUrl(getUserId(), id);
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.favorites.SERVICES_ADD");
        if(task != null) {
            submit(task);
            task.setTag(info);
            task.setParser(handler);
            task.setListener(listener);
            task.execute(new String[] {url, null, null});
        }
    }

    /**
     * Searches only the user's own needs, not favorites.
     */
    public final CPublishInfo getNeed(int id)
    {
        return (needs != null) ? needs.findInfo(id) : null;
    }

    /**
     * Hands the parsed PublishRoot to resetWithGroup on the favorites cache; a failed query leaves
     * the cache untouched.
     */
    protected void onFavoriteNeedsLoaded(CodedResult result) {
        if(result == null || result.getCode() != 0) {
            return;
        }
        Object obj = result.getData();
        PublishRoot pubs = (PublishRoot)obj;
        UsersPublishList favs = getFavoritesCache();
        if(favs != null) {
            favs.resetWithGroup(pubs);
        }
    }

    /**
     * Like onFavoriteAdded, but the service goes into the main part of the cache through addInfo,
     * where getFavorite finds it.
     */
    protected void onFavoriteServiceAdded(CPublishInfo info, CodedResult result) {
        if(result == null || result.getCode() != 0) {
            return;
        }
        if(info != null) {
            final int infoId = result.getType();
            info.setFavoriteId(infoId);
            UsersPublishList favs = getFavoritesCache();
            if(favs != null) {
                favs.addInfo(info);
            }
        } else {
            loadFavoriteServices(null);
        }
    }

    /**
     * Same favorite-id mapping as deleteFavoriteNeed, but through the main part via getFavorite.
     */
    public void deleteFavoriteService(CPublishInfo info, DataListener listener) {
        ResultParser handler = new ResultParser();
        final int infoId = (info != null) ? info.getElementId() : -1;
        CPublishInfo favorite = getFavorite(infoId);
        final int id = (favorite != null) ? favorite.getFavoriteId() : -1;
        String url = ApiUrls.getFavoriteServiceDeleteUrl(id);
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.favorites.SERVICES_DEL");
        if(task != null) {
            submit(task);
            task.setTag(info);
            task.setParser(handler);
            task.setListener(listener);
            task.execute(new String[] {url, null, null});
        }
    }

    /**
     * Removes the need by element id from the extern part; with a null tag it reloads favorite
     * needs instead.
     */
    protected void onFavoriteNeedDeleted(CPublishInfo info, CodedResult result) {
        if(result == null || result.getCode() != 0) {
            return;
        }
        if(info != null) {
            final int infoId = (info != null) ? info.getElementId() : -1;
            UsersPublishList favs = getFavoritesCache();
            if(favs != null) {
                favs.removeExternInfoAt(infoId);
            }
        } else {
            loadFavoriteNeeds(null);
        }
    }

    /**
     * Removes the service by element id from the main part; with a null tag it reloads favorite
     * services instead.
     */
    protected void onFavoriteServiceDeleted(CPublishInfo info, CodedResult result) {
        if(result == null || result.getCode() != 0) {
            return;
        }
        if(info != null) {
            final int infoId = (info != null) ? info.getElementId() : -1;
            UsersPublishList favs = getFavoritesCache();
            if(favs != null) {
                favs.removeInfoAt(infoId);
            }
        } else {
            loadFavoriteServices(null);
        }
    }

    /**
     * Reads favorite needs, which live in the extern part of the same cache as favorite services.
     */
    public CPublishInfo getFavoriteNeed(int id) {
        return favorites != null ? favorites.getExternInfoAt(id) : null;
    }

    /**
     * On success, reloads favorite photos rather than editing the cache.
     */
    protected void onFavoritePhotoAdded(CPublishInfo info, CodedResult result) {
        if(result == null || result.getCode() != 0) {
            return;
        }
        loadFavoritePhotos(null);
    }

    /**
     * Same reload-on-success rule as onFavoritePhotoAdded.
     */
    protected void onFavoritePhotoRemoved(CPublishInfo info, CodedResult result) {
        if(result == null || result.getCode() != 0) {
            return;
        }
        loadFavoritePhotos(null);
    }

    /**
     * Creates the cache if needed, so the key can be set before any favorites load.
     */
    public void setFavoriteKey(String key) {
        UsersPublishList favs = getFavoritesCache();
        if(favs != null) {
            favs.setOwnerKey(key);
        }
    }

    /**
     * Sends the two-element array {url, caption} through an UploadRequest whose response goes to
     * PathParser. onFinish updates no state for this task, so the listener must act on the parsed
     * result.
     */
    public final void uploadPortrait(String caption, DataListener listener) {
        String url = ApiUrls.getPortraitUploadUrl();
        PathParser handler = new PathParser();
        UploadRequest req = new UploadRequest("com.bridenix.bee.task.user.upload.PORTRAIT");
        if(req != null) {
            submit(req);
            req.setParser(handler);
            req.setListener(listener);
            req.execute(new String[] {url, caption});
        }
    }

    /**
     * Same flow as uploadPortrait with its own URL and task name; always returns true.
     */
    public final boolean uploadCase(String caption, DataListener listener) {
        String url = ApiUrls.getCaseUploadUrl();
        PathParser handler = new PathParser();
        UploadRequest req = new UploadRequest("com.bridenix.bee.task.user.upload.CASE");
        if(req != null) {
            submit(req);
            req.setParser(handler);
            req.setListener(listener);
            req.execute(new String[] {url, caption});
        }
        return true;
    }

    /**
     * The param tag is read back as CServicesSubmitParam by onFinish for onServicesAdded; returns
     * true for any non-null param.
     */
    public final boolean addServices(CServicesSubmitParam param, DataListener listener) {
        boolean result = false;
        if(param != null) {
            String url = ApiUrls.getServicesAddUrl();
            ResultParser parser = new ResultParser();
            String data = param != null ? param.toXml() : null;
            WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.SERVICES_ADD");
            if(task != null) {
                task.setTag(param);
                submit(task);
                task.setParser(parser);
                task.setListener(listener);
                task.execute(new String[] {url, data, null});
            }
            result = true;
        }
        return result;
    }

    /**
     * The id is both in the URL and the tag, so onServicePowerSet can switch the cached service on
     * after success.
     */
    public final void powerOnService(int userId, DataListener listener) {
        String url = ApiUrls.getServicesPowerUrl(userId, PowerSwitch.POWER_ON);
        ResultParser handler = new ResultParser();
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.SERVICES_ON");
        if(task != null) {
            submit(task);
            task.setTag(userId);
            task.setParser(handler);
            task.setListener(listener);
            task.execute(new String[] {url, null, null});
        }
    }

    /**
     * Clears local user data and resets the stored credentials before the request goes out, so the
     * client is signed out even if the server call fails. onLogoutResult later also clears the
     * saved password.
     */
    public void requestLogout(CUserLogoutParam param, DataListener listener) {
        String url = ApiUrls.getLogoutUrl();
        UserResultParser parser = new UserResultParser();
        String data = param != null ? param.toUserXml() : null;
        // clearUserData needs loginCache to exist at this point.
        clearUserData();
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.LOGOUT");
        if(task != null) {
            submit(task);
            task.setParser(parser);
            task.setListener(listener);
            task.execute(new String[] {url, data, null});
        }
    }

    /**
     * Does nothing when no user is signed in, because logout ignores a null info.
     */
    public final void logoutCurrent(DataListener listener) {
        logout(user, listener);
    }

    /**
     * Runs for any parsed result regardless of its code, so a server-side error still clears the
     * user and the saved password.
     */
    protected void onLogoutResult(CodedResult result) {
        if(result == null) {
            return;
        }
        user = null;
        if(loginCache != null) {
            loginCache.setPassword(null);
            saveLoginCache();
        }
    }

    /**
     * Only the user name goes into the logout request.
     */
    public final void logout(CUsersInfo info, DataListener listener) {
        if(info != null) {
            CUserLogoutParam param = new CUserLogoutParam();
            param.setUserName(info.getUserName());
            requestLogout(param, listener);
        }
    }

    /**
     * A null param queries with user id 0, start 0 and the fixed large count; otherwise the
     * param's values go into the URL. The parsed list reaches onFavoriteNeedsLoaded.
     */
    public void queryFavoriteNeeds(CQueryFavortiesParam param, DataListener listener) {
        NeedsListResult handler = new NeedsListResult();
        final int userId = param != null ? param.getUserId() : 0;
        final int start = param != null ? param.getStart() : 0;
        final int count = param != null ? param.getCount() :
            1073741823;
        String url = ApiUrls.getFavoriteNeedsUrl(userId, start, count);
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.favorites.NEEDS_QUERY");
        if(task != null) {
            submit(task);
            task.setParser(handler);
            task.setListener(listener);
            task.execute(new String[] {url, null, null});
        }
    }

    /**
     * Parsed by FavoriteServicesListResult and handled by onFavoriteServicesLoaded; the defaults
     * for a null param match queryFavoriteNeeds.
     */
    public void queryFavoriteServices(CQueryFavortiesParam param, DataListener listener) {
        FavoriteServicesListResult handler = new FavoriteServicesListResult();
        final int userId = param != null ? param.getUserId() : 0;
        final int start = param != null ? param.getStart() : 0;
        final int count = param != null ? param.getCount() :
            1073741823;
        String url = ApiUrls.getFavoriteServicesUrl(userId, start, count);
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.favorites.SERVICES_QUERY");
        if(task != null) {
            submit(task);
            task.setParser(handler);
            task.setListener(listener);
            task.execute(new String[] {url, null, null});
        }
    }

    /**
     * Photos are parsed with ServicesListResult and passed to the favorites cache by
     * onPhotosLoaded.
     */
    public void queryFavoritePhotos(CQueryFavortiesParam param, DataListener listener) {
        ServicesListResult handler = new ServicesListResult();
        final int userId = param != null ? param.getUserId() : 0;
        final int start = param != null ? param.getStart() : 0;
        final int count = param != null ? param.getCount() :
            1073741823;
        String url = ApiUrls.getFavoritePhotosUrl(userId, start, count);
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.favorites.PHOTO_QUERY");
        if(task != null) {
            submit(task);
            task.setParser(handler);
            task.setListener(listener);
            task.execute(new String[] {url, null, null});
        }
    }

    /**
     * Sets the power flag on the cached service whose id was the task tag. Returns false for a
     * nonzero code, a null result, or an id absent from services, for example before the list has
     * loaded; onFinish does not read the boolean.
     */
    protected boolean onServicePowerSet(int userId, final boolean power, CodedResult result) {
        final int errno = result != null ? result.getCode() : -2;
        if(errno != 0) {
            return false;
        }
        CPublishInfo info = getService(userId);
        if(info != null) {
            info.setPowerOn(power);
            return true;
        }
        return false;
    }

    /**
     * Same rules as onServicePowerSet, applied to the user's needs list.
     */
    protected boolean onNeedPowerSet(int id, final boolean power, CodedResult result) {
        final int errno = result != null ? result.getCode() : -2;
        if(errno != 0) {
            return false;
        }
        CPublishInfo info = getNeed(id);
        if(info != null) {
            info.setPowerOn(power);
            return true;
        }
        return false;
    }

    /**
     * Mirror of powerOnService with the off switch; onFinish then clears the cached flag.
     */
    public final void powerOffService(int userId, DataListener listener) {
        String url = ApiUrls.getServicesPowerUrl(userId, PowerSwitch.POWER_OFF);
        ResultParser handler = new ResultParser();
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.SERVICES_OFF");
        if(task != null) {
            submit(task);
            task.setTag(userId);
            task.setParser(handler);
            task.setListener(listener);
            task.execute(new String[] {url, null, null});
        }
    }

    /**
     * Mirror of powerOnNeed with the off switch and the NEEDS_OFF branch.
     */
    public final void powerOffNeed(int id, DataListener listener) {
        String url = ApiUrls.getNeedsPowerUrl(id, PowerSwitch.POWER_OFF);
        ResultParser handler = new ResultParser();
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.NEEDS_OFF");
        if(task != null) {
            submit(task);
            task.setTag(id);
            task.setParser(handler);
            task.setListener(listener);
            task.execute(new String[] {url, null, null});
        }
    }

    /**
     * Posts param's query string to the user needs URL; isList becomes the tag that onNeedsLoaded
     * reads as reload. Returns true only once the task has been executed, and false for a null
     * param.
     */
    private boolean loadNeeds(CQueryNeedsParam param, boolean isList, DataListener listener) {
        boolean result = false;
        if(param != null) {
            NeedsListResult handler = new NeedsListResult();
            String url = ApiUrls.getUserNeedsUrl();
            final String data = param.toQueryString();
            WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.NEEDS_QUERY");
            if(task != null) {
                submit(task);
                task.setTag(isList);
                task.setParser(handler);
                task.setListener(listener);
                task.execute(new String[] {url, data, null});
                result = true;
            }
        }
        return result;
    }

    /**
     * Posts the query string to the general publish list URL, parsed by ServicesListResult;
     * returns true for any non-null param.
     */
    private boolean loadServices(CQueryServicesParam param, boolean isList, DataListener listener) {
        boolean result = false;
        if(param != null) {
            String url = ApiUrls.publishInfoListUrl();
            ServicesListResult handler = new ServicesListResult();
            String data = param != null ? param.toQueryString() : null;
            WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.SERVICES_LOAD");
            if(task != null) {
                submit(task);
                task.setTag(isList);
                task.setParser(handler);
                task.setListener(listener);
                task.execute(new String[] {url, data, null});
            }
            result = true;
        }
        return result;
    }

    /**
     * Prefers the user record's name. When there is no user, or its name is null or empty, it
     * falls back to the credential cache, which must exist at that point.
     */
    public final String getAccountName() {
        String result = null;
        if(user != null) {
            result = user.getName();
        }
        return result == null || result.length() == 0
               ? loginCache.getName()
               : result;
    }

    public final CUsersInfo getUser() {
        return user;
    }

    /**
     * Returns -1 when nobody is signed in, and that value then goes into query params and URLs.
     */
    public final int getUserId() {
        return user != null ? user.getElementId() : -1;
    }

    /**
     * Null unless the user record reports isRegistered, even if a list is still cached.
     */
    public final PublishRoot getServicesList() {
        return !isLoggedIn() ? null : services;
    }

    public final PublishRoot getNeedsList() {
        return !isLoggedIn() ? null : needs;
    }

    /**
     * Unlike the two lists, returned without a login check.
     */
    public final UsersPublishList getFavorites() {
        return favorites;
    }

    /**
     * A user record alone is not enough; it must report isRegistered.
     */
    public boolean isLoggedIn() {
        return user == null ? false : user.isRegistered();
    }

    /**
     * True only when the info names a publisher id other than -1 that equals the user's element
     * id. For example, user 5 and info user 5 gives true, while both being -1 gives false because
     * of the -1 check.
     */
    public boolean isOwner(CPublishInfo info) {
        if(info == null) {
            return false;
        }
        if(user == null) {
            return false;
        }
        final int pubUserId = info.getUserId();
        if(-1 != pubUserId && user.getElementId() == pubUserId) {
            return true;
        }
        return false;
    }

    /**
     * Copies the submitted fields into the cached service with the param's element id, so the list
     * shows the edit without a reload. Returns false when the call failed or the entry is not
     * cached.
     */
    protected boolean onServicesUpdated(CServicesSubmitParam param, CodedResult result) {
        final int errno = result != null ? result.getCode() : -2;
        if(errno != 0) {
            return false;
        }
        final int userId = param != null ? param.getElementId() : -1;
        CPublishInfo info = getService(userId);
        if(info != null) {
            info.copyFrom(param);
            return true;
        }
        return false;
    }

    /**
     * Same patch-in-place rule as onServicesUpdated, against the needs list.
     */
    protected boolean onNeedsUpdated(CNeedsSubmitParam param, CodedResult result) {
        final int errno = result != null ? result.getCode() : -2;
        if(errno != 0) {
            return false;
        }
        final int id = param != null ? param.getElementId() : -1;
        CPublishInfo info = getNeed(id);
        if(info != null) {
            info.copyFrom(param);
            return true;
        }
        return false;
    }

    /**
     * Tags the task with param so onServicesUpdated knows which cached entry to patch.
     */
    public final boolean updateServices(CServicesSubmitParam param, DataListener listener) {
        boolean result = false;
        if(param != null) {
            String url = ApiUrls.getServicesUpdateUrl();
            ResultParser parser = new ResultParser();
            String data = param != null ? param.toXml() : null;
            WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.SERVICES_UPDATE");
            if(task != null) {
                task.setTag(param);
                submit(task);
                task.setParser(parser);
                task.setListener(listener);
                task.execute(new String[] {url, data, null});
            }
            result = true;
        }
        return result;
    }

    /**
     * Tags the task with param so onNeedsUpdated can patch the matching cached need.
     */
    public final boolean updateNeeds(CNeedsSubmitParam param, DataListener listener) {
        boolean result = false;
        if(param != null) {
            String url = ApiUrls.getNeedsUpdateUrl();
            ResultParser parser = new ResultParser();
            String data = param != null ? param.toXml() : null;
            WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.NEEDS_UPDATE");
            if(task != null) {
                task.setTag(param);
                submit(task);
                task.setParser(parser);
                task.setListener(listener);
                task.execute(new String[] {url, data, null});
            }
            result = true;
        }
        return result;
    }

    /**
     * On the first load, or when reload is true, the parsed list replaces services; otherwise it
     * is merged into the existing list. loadUserServices passes true, so its results always
     * replace.
     */
    protected void onServicesLoaded(boolean reload, CodedResult result) {
        if(result == null || result.getCode() != 0) {
            return;
        }
        Object obj = result.getData();
        PublishRoot pubs = (PublishRoot)obj;
        if(services == null) {
            services = pubs;
        } else if(reload) {
            services = pubs;
        } else {
            services.mergeFrom(pubs);
        }
    }

    /**
     * Unlike login, passes no cache path; the UPDATE branch in onFinish routes the parsed user to
     * onUserInfoLoaded.
     */
    public boolean update(CUserUpdateParam param, DataListener listener) {
        String cachePath = null;
        String url = ApiUrls.getUserUpdateUrl();
        UserResultParser parser = new UserResultParser();
        String data = param != null ? param.toUserXml() : null;
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.UPDATE");
        if(task != null) {
            submit(task);
            task.setParser(parser);
            task.setListener(listener);
            task.execute(new String[] {url, data, cachePath});
        }
        return true;
    }

    /**
     * Copies into the existing user object so references held elsewhere see the new values; with
     * no user yet, the parsed one becomes the user.
     */
    protected void onUserInfoLoaded(CodedResult result) {
        if(result == null || result.getCode() != 0) {
            return;
        }
        Object obj = result.getData();
        CUsersInfo info = (CUsersInfo)obj;
        if(user != null) {
            user.copyFrom(info);
        } else {
            user = info;
        }
    }

    /**
     * Asks the server for a code for phone; only the listener sees the outcome.
     */
    public boolean requestRegisterCode(String phone, DataListener listener) {
        String url = ApiUrls.getRegisterCodeUrl(phone);
        ResultParser parser = new ResultParser();
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.VCODE_REGISTER");
        if(task != null) {
            submit(task);
            task.setParser(parser);
            task.setListener(listener);
            task.execute(new String[] {url, null, null});
        }
        return true;
    }

    /**
     * Same replace-or-merge rule as onServicesLoaded, for the user's needs.
     */
    protected void onNeedsLoaded(boolean reload, CodedResult result) {
        if(result == null || result.getCode() != 0) {
            return;
        }
        Object obj = result.getData();
        PublishRoot pubs = (PublishRoot)obj;
        if(needs == null) {
            needs = pubs;
        } else if(reload) {
            needs = pubs;
        } else {
            needs.mergeFrom(pubs);
        }
    }

    /**
     * Tags info so onFavoriteAdded can store the favorite id and put the need in the extern part.
     */
    public void addFavoriteNeed(CPublishInfo info, DataListener listener) {
        ResultParser handler = new ResultParser();
        final int id = (info != null) ? info.getElementId() : -1;
        String url = ApiUrls.getFavoriteNeedAddUrl(getUserId(), id);
        WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.user.favorites.NEEDS_ADD");
        if(task != null) {
            submit(task);
            task.setTag(info);
            task.setParser(handler);
            task.setListener(listener);
            task.execute(new String[] {url, null, null});
        }
    }

    /**
     * Hands the parsed list to replaceWithGroup on the main part of the favorites cache; a failed
     * query leaves it untouched.
     */
    protected void onFavoriteServicesLoaded(CodedResult result) {
        if(result == null || result.getCode() != 0) {
            return;
        }
        Object obj = result.getData();
        PublishRoot pubs = (PublishRoot)obj;
        UsersPublishList favs = getFavoritesCache();
        if(favs != null) {
            favs.replaceWithGroup(pubs);
        }
    }

    /**
     * Passes the parsed photos to addAllInfos, unlike the group calls used for favorite needs and
     * services.
     */
    protected void onPhotosLoaded(CodedResult result) {
        if(result == null || result.getCode() != 0) {
            return;
        }
        Object obj = result.getData();
        PublishRoot pubs = (PublishRoot)obj;
        UsersPublishList favs = getFavoritesCache();
        if(favs != null) {
            favs.addAllInfos(pubs);
        }
    }

    public void clearFavorites() {
        if(favorites != null) favorites.clear(); // keeps the needs group's name (setFavoriteKey)
    }

    /**
     * Fetches every need of the current user from index 0 and, because isList is true, replaces
     * needs on success.
     */
    public final boolean loadUserNeeds(DataListener listener) {
        CQueryNeedsParam param = new CQueryNeedsParam();
        param.setUserId(getUserId());
        param.setStart(0);
        param.setCount(1073741823);
        return loadNeeds(param, true, listener);
    }

    /**
     * Sends category and subcategory 0 along with the user id; the result replaces services.
     */
    public final boolean loadUserServices(DataListener listener) {
        CQueryServicesParam param = new CQueryServicesParam();
        param.setCategoryId(0);
        param.setSubcategoryId(0);
        param.setUserId(getUserId());
        param.setStart(0);
        param.setCount(1073741823);
        return loadServices(param, true, listener);
    }

    /**
     * Rebuilds a login request from the stored account and password and wraps the listener in a
     * UsersObserver bound to this manager. loginCache must already exist.
     */
    public final boolean loginSaved(DataListener listener) {
        final String zdbName = loginCache.getAccount();
        final String password = loginCache.getPassword();
        CUserLoginParam param = new CUserLoginParam();
        param.setUserName(zdbName);
        param.setPassword(password);
        return login(param, new UsersObserver(this, listener));
    }

    /**
     * Loads stored credentials, then logs in with them without a caller listener; the order
     * matters because loginSaved reads loginCache directly.
     */
    public void initSession() {
        initLoginCache();
        loginSaved(null);
    }

    /**
     * Drops the user, both own lists and the favorites contents, then resets and saves the
     * credential cache, so loginCache must be non-null.
     */
    public void clearUserData() {
        user = null;
        services = null;
        needs = null;
        clearFavorites();
        // saveLoginCache writes only if reset left the cache marked dirty.
        loginCache.reset();
        saveLoginCache();
    }
}
