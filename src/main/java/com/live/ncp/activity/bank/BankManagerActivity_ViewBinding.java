/*
 * Looks up the required ListView with id lst, stores it in BankManagerActivity's lst field, and
 * clears that field again on unbind. The one-argument form searches the activity's decor view, and
 * unbind throws if called twice.
 */
package com.live.ncp.activity.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class BankManagerActivity_ViewBinding implements Unbinder {
  private BankManagerActivity target;

  @UiThread
  public BankManagerActivity_ViewBinding(BankManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankManagerActivity_ViewBinding(BankManagerActivity target, View source) {
    this.target = target;

    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst = null;
  }
}
