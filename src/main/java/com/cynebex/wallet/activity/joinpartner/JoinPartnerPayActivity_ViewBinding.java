/*
 * Looks up the four views that JoinPartnerPayActivity declares and assigns them to its fields.
 * Utils throws if any id is missing or has another type. No click listeners are bound, so unbind
 * only has to clear the fields and the target. The binding must exist before the activity's
 * initView reads these fields.
 */
package com.cynebex.wallet.activity.joinpartner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.lanrivan.core.widget.image.NetworkImageView;

public class JoinPartnerPayActivity_ViewBinding<T extends JoinPartnerPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JoinPartnerPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.needPayTv = Utils.findRequiredViewAsType(source, R.id.needPayTv, "field 'needPayTv'", TextView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", NetworkImageView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.companyNameTv, "field 'companyNameTv'", TextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contactTv, "field 'contactTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.needPayTv = null;
    target.logoIv = null;
    target.companyNameTv = null;
    target.contactTv = null;

    // Clearing the target marks this binding as released; later unbind calls fail the check above.
    this.target = null;
  }
}
