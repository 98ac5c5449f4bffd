/*
 * Gives per-session access to VideoEntityDao, each session with its own entity cache over the
 * shared connection.
 */
package cn.renrador.model.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import cn.renrador.model.entity.VideoEntity;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig videoEntityDaoConfig;

    private final VideoEntityDao videoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope is not shared with other sessions built from the
        // same master config map.
        videoEntityDaoConfig = daoConfigMap.get(VideoEntityDao.class).clone();
        videoEntityDaoConfig.initIdentityScope(type);

        videoEntityDao = new VideoEntityDao(videoEntityDaoConfig, this);

        // Lets the session's generic entity methods find this DAO from the VideoEntity class.
        registerDao(VideoEntity.class, videoEntityDao);
    }

    public void clear() {
        // Empties the cache, so later loads read rows again instead of returning cached objects.
        videoEntityDaoConfig.clearIdentityScope();
    }

    public VideoEntityDao getVideoEntityDao() {
        return videoEntityDao;
    }
}
