/*
 * Holds the current user as LiveData for a screen. init fetches it from the repository once and
 * later calls keep the same instance, so getUser returns null until init has run.
 */
package com.cynebex.wallet.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.cynebex.wallet.db.table.User;
import com.cynebex.wallet.repository.UserRepository;

public class UserModel extends ViewModel {
    private LiveData<User> user;
    private UserRepository userRepo;

    public UserModel(UserRepository userRepo){
        this.userRepo = userRepo;
    }

    public void init(){
        if(user!=null){
            return;
        }
        user = userRepo.getUser();
    }

    public LiveData<User> getUser(){
        return user;
    }
}
