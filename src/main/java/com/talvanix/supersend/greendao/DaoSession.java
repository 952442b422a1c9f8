/*
 * Builds one greenDAO session that owns its User7Dao. The constructor copies the shared config,
 * gives the copy the requested identity scope, then creates the DAO and registers it for User7.
 */
package com.talvanix.supersend.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Holds the DAOs of one session on the app's database. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig user7DaoConfig;
    private final User7Dao user7Dao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The copy keeps the identity scope set on the next line private to this session, rather
        // than changing the map that every session shares. DaoMaster's constructor registers
        // User7Dao, so this lookup finds it.
        user7DaoConfig = daoConfigMap.get(User7Dao.class).clone();
        user7DaoConfig.initIdentityScope(type);
        user7Dao = new User7Dao(user7DaoConfig, this);
        registerDao(User7.class, user7Dao);
    }

    public User7Dao getUser7Dao() {
        return user7Dao;
    }
}
