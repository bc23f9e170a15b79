/*
 * Gives Room access to the user table: save writes one User and load watches one User by
 * customerId.
 */
package com.cynebex.wallet.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.cynebex.wallet.db.table.User;

/**
 * 用户操作
 */
@Dao
public interface UserDao {
    /**
     * REPLACE means saving a User whose customerId already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void save(User user);

    @Query("SELECT * FROM user WHERE customerId = :userId")
    abstract LiveData<User> load(String userId);
}
