/*
 * Serves the current user as LiveData read from the local database while refreshing that row from
 * the network in the background. getUser first queues a refresh on the executor, then returns the
 * DAO query for the id held by XAppData. Callers therefore see the stored row at once, and the
 * fetched one only after onSuccess saves it.
 */
package com.cynebex.wallet.repository;

import android.arch.lifecycle.LiveData;

import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.db.dao.UserDao;
import com.cynebex.wallet.db.table.User;
import com.cynebex.wallet.net.factory.UserFactory;

import java.util.concurrent.Executor;

public class UserRepository {
    private final UserDao userDao;
    private final Executor executor;

    public UserRepository(UserDao userDao, Executor executor) {
        this.userDao = userDao;
        this.executor = executor;
    }

    public LiveData<User> getUser() {
        refreshUser();
        //返回一个LiveData的对象直接从数据库中读取用户
        return userDao.load(XAppData.getInstance().getId());
    }


    private void refreshUser() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //从网络获取最新的用户数据
                UserFactory.getUserInfoAction(new XCallBack<User>(null) {
                    @Override
                    public void onSuccess(String code, String msg, User response, String originalResponse) {
                        // Only a successful response is written; on failure nothing is saved, so
                        // the stored row stays as it was.
                        super.onSuccess(code, msg, response, originalResponse);
                        //插入数据
                        userDao.save(response);
                    }
                });
            }
        });
    }
}
