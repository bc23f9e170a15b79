/*
 * Room database whose only table is the User entity, reached through the UserDao implementation
 * that Room generates for userDao().
 */
package com.cynebex.wallet.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.cynebex.wallet.db.dao.UserDao;
import com.cynebex.wallet.db.table.User;

/**
 * database
 */
@Database(entities = {User.class}, version = 1)
public abstract class XDatabase extends RoomDatabase {
    public abstract UserDao userDao();
}
