/*
 * Wires ChooseAddRedeemFragment's name and points labels and its add, redeem and home buttons to
 * the inflated layout. Clicks go to onClickAdd, onClickRedeem or onClickHome, and unbind clears
 * the five fields.
 */
package lk.yellow.merchant.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;

public class ChooseAddRedeemFragment$$ViewBinder<T extends lk.yellow.merchant.fragments.ChooseAddRedeemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when the id is missing, and castView
    // throws when the view is not the declared type, for example a txt_name that is not a
    // TextView.
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_total_points, "field 'txtTotalPoints'");
    target.txtTotalPoints = (TextView) finder.castView(view, R.id.txt_total_points, "field 'txtTotalPoints'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClickAdd'");
    target.btnAdd = (Button) finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    // The debouncing listener ignores a fast second tap, so a double tap on add does not push
    // AddPointsFragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_redeem, "field 'btnRedeem' and method 'onClickRedeem'");
    target.btnRedeem = (Button) finder.castView(view, R.id.btn_redeem, "field 'btnRedeem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRedeem();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onClickHome'");
    target.btnHome = (Button) finder.castView(view, R.id.btn_home, "field 'btnHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the destroyed views.
    target.txtName = null;
    target.txtTotalPoints = null;
    target.btnAdd = null;
    target.btnRedeem = null;
    target.btnHome = null;
  }
}
