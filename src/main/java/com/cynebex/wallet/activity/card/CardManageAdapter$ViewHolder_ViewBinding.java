/*
 * Fills CardManageAdapter.ViewHolder: the constructor finds each of the ten row views by id in the
 * inflated item and assigns it to the field of the same name, with no click listeners.
 * ButterKnife.bind in the ViewHolder constructor reaches this class, once for each newly inflated
 * row. unbind clears all the fields and may run only once.
 */
package com.cynebex.wallet.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.lanrivan.core.widget.image.RoundImageView;

public class CardManageAdapter$ViewHolder_ViewBinding<T extends CardManageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CardManageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups: each id must exist in item_card_manage, or binding fails.
    target.bgColorIv = Utils.findRequiredViewAsType(source, R.id.bgColorIv, "field 'bgColorIv'", ImageView.class);
    target.mainCardIv = Utils.findRequiredViewAsType(source, R.id.mainCardIv, "field 'mainCardIv'", ImageView.class);
    target.setMainBt = Utils.findRequiredViewAsType(source, R.id.setMainBt, "field 'setMainBt'", ImageView.class);
    // The two dividers are bound as plain View because the holder uses them only to show or hide
    // them.
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.footerDividerView = Utils.findRequiredView(source, R.id.footerDividerView, "field 'footerDividerView'");
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", RoundImageView.class);
    target.logoBgIv = Utils.findRequiredViewAsType(source, R.id.logoBgIv, "field 'logoBgIv'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.cardNumTv = Utils.findRequiredViewAsType(source, R.id.cardNumTv, "field 'cardNumTv'", TextView.class);
    target.deleteBt = Utils.findRequiredViewAsType(source, R.id.deleteBt, "field 'deleteBt'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the fields have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgColorIv = null;
    target.mainCardIv = null;
    target.setMainBt = null;
    target.dividerView = null;
    target.footerDividerView = null;
    target.logoIv = null;
    target.logoBgIv = null;
    target.nameTv = null;
    target.cardNumTv = null;
    target.deleteBt = null;

    this.target = null;
  }
}
