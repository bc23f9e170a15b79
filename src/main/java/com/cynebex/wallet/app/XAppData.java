package com.cynebex.wallet.app;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cynebex.wallet.bean.SystemBean;
import com.cynebex.wallet.db.table.User;
import com.lanrivan.core.base.BaseApp;
import com.lanrivan.net.AppData;

/**
 * What the app keeps about the session, in the same preferences file as the net library's
 * settings (so the server address is shared with it): login flag, customer id, user name and
 * password, version code, and the cached User and system parameters, stored as JSON so that the
 * screens can read them at once after a restart.
 */
public class XAppData extends AppData {

    private static final String KEY_LOGIN = "xx_key_login";
    private static final String KEY_ID = "xx_key_id";
    private static final String KEY_USERNAME = "xx_key_username";
    private static final String KEY_PASSWORD = "xx_key_password";
    private static final String KEY_VERSION_CODE = "xx_key_version_code";
    private static final String KEY_USER = "xx_key_user";
    private static final String KEY_SYSTEM = "xx_key_system";

    private static XAppData instance;
    /**
     * The application context the instance reads its preferences from; a new application (a new
     * process, or a new test) gets a new instance.
     */
    private static Context instanceContext;

    private Gson gson = new Gson();
    /**
     * Parsed once from the preferences, then kept in step with every setUser / setSystem.
     */
    private User user;
    private boolean userRead;
    private SystemBean system;
    private boolean systemRead;

    private XAppData() {
        super();
    }

    /**
     * Also called from LaunchActivity's worker thread, hence synchronized.
     */
    public static synchronized XAppData getInstance() {
        if (instance == null || instanceContext != BaseApp.context) {
            instance = new XAppData();
            instanceContext = BaseApp.context;
        }
        return instance;
    }

    public boolean isLogin() {
        return getBoolean(KEY_LOGIN, false);
    }

    public void setLogin(boolean login) {
        setBoolean(KEY_LOGIN, login);
    }

    /**
     * 客户ID, the customerId every request carries; empty until login.
     */
    public String getId() {
        return getString(KEY_ID);
    }

    public void setId(String id) {
        setString(KEY_ID, id);
    }

    /**
     * The last mobile used to log in or register; kept after logout to prefill the login form.
     */
    public String getUsername() {
        return getString(KEY_USERNAME);
    }

    public void setUsername(String username) {
        setString(KEY_USERNAME, username);
    }

    /**
     * Set only by registration, for the automatic login that follows it.
     */
    public String getPassword() {
        return getString(KEY_PASSWORD);
    }

    public void setPassword(String password) {
        setString(KEY_PASSWORD, password);
    }

    public int getVersionCode() {
        return getInt(KEY_VERSION_CODE, 0);
    }

    public void setVersionCode(int versionCode) {
        setInt(KEY_VERSION_CODE, versionCode);
    }

    /**
     * Clears what belongs to the logged-in customer: login flag, id, password and cached user. The
     * user name stays for the login form; callers post LogoutEvent themselves.
     */
    public void setLogout() {
        setLogin(false);
        setId("");
        setPassword("");
        setUser(null);
    }

    /**
     * 缓存的用户, null before the first login.
     */
    public static User getUser() {
        XAppData data = getInstance();
        if (!data.userRead) {
            data.user = data.read(KEY_USER, User.class);
            data.userRead = true;
        }
        return data.user;
    }

    public static void setUser(User user) {
        XAppData data = getInstance();
        data.user = user;
        data.userRead = true;
        data.write(KEY_USER, user);
    }

    /**
     * 系统参数 (withdrawal minimum, fee and date, trading window...), null until fetched once.
     */
    public static SystemBean getSystem() {
        XAppData data = getInstance();
        if (!data.systemRead) {
            data.system = data.read(KEY_SYSTEM, SystemBean.class);
            data.systemRead = true;
        }
        return data.system;
    }

    public static void setSystem(SystemBean system) {
        XAppData data = getInstance();
        data.system = system;
        data.systemRead = true;
        data.write(KEY_SYSTEM, system);
    }

    /**
     * 是否已实名认证: the cached user's status is 4, so true implies a cached user.
     */
    public static boolean isAuth() {
        User user = getUser();
        return user != null && user.isAuth();
    }

    private <T> T read(String key, Class<T> type) {
        String json = getString(key);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        setString(key, value == null ? "" : gson.toJson(value));
    }
}
