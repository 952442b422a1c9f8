package com.talvanix.supersend.greendao;

import android.content.Context;

import java.util.List;

/**
 * The signed-in user, kept in the app's database: login saves it, every screen and the HTTP
 * interceptor read it (its token, company and rights), and logging out deletes it.
 */
public class UserDbService {
    private static final String DB_NAME = "supersend.db";
    private static UserDbService instance;
    private final User7Dao userDao;

    private UserDbService(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
        userDao = new DaoMaster(helper.getWritableDb()).newSession().getUser7Dao();
    }

    public static synchronized UserDbService getInstance(Context context) {
        if (instance == null) {
            instance = new UserDbService(context);
        }
        return instance;
    }

    /** Stores the user, replacing a stored row with the same id. */
    public void saveUser(User7 user) {
        userDao.insertOrReplace(user);
    }

    /** The signed-in user: the first stored one, or null when nobody is signed in. */
    public User7 getUser() {
        List<User7> users = loadAllUser();
        return users.isEmpty() ? null : users.get(0);
    }

    public List<User7> loadAllUser() {
        return userDao.loadAll();
    }

    public void deleteAllUser() {
        userDao.deleteAll();
    }
}
