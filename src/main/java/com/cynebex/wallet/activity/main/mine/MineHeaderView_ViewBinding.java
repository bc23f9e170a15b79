/*
 * Assigns MineHeaderView's thirteen bound fields by looking each one up in the source view. unbind
 * later sets them all to null and drops the target. The constructor must run after the layout has
 * been inflated, because each lookup fails when its id is absent.
 */
package com.cynebex.wallet.activity.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.lanrivan.core.widget.image.RoundImageView;

public class MineHeaderView_ViewBinding<T extends MineHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public MineHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.userLayout, "field 'userLayout'", LinearLayout.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
    target.levelIv = Utils.findRequiredViewAsType(source, R.id.levelIv, "field 'levelIv'", ImageView.class);
    target.memberDealTv = Utils.findRequiredViewAsType(source, R.id.memberDealTv, "field 'memberDealTv'", TextView.class);
    target.dealCountTv = Utils.findRequiredViewAsType(source, R.id.dealCountTv, "field 'dealCountTv'", TextView.class);
    target.dealMemberTv = Utils.findRequiredViewAsType(source, R.id.dealMemberTv, "field 'dealMemberTv'", TextView.class);
    target.newMemberCountTv = Utils.findRequiredViewAsType(source, R.id.newMemberCountTv, "field 'newMemberCountTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    // Looked up as a TextView to match the field's declared type, even though it acts as a button.
    target.withdrawBt = Utils.findRequiredViewAsType(source, R.id.withdrawBt, "field 'withdrawBt'", TextView.class);
    target.warnTv = Utils.findRequiredViewAsType(source, R.id.warnTv, "field 'warnTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the header's methods would hit null fields, so the view must not be
    // updated after unbinding.
    target.userLayout = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.mobileTv = null;
    target.levelTv = null;
    target.levelIv = null;
    target.memberDealTv = null;
    target.dealCountTv = null;
    target.dealMemberTv = null;
    target.newMemberCountTv = null;
    target.balanceTv = null;
    target.withdrawBt = null;
    target.warnTv = null;

    // Clearing the target is what makes the check above reject a repeated unbind.
    this.target = null;
  }
}
