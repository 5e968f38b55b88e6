/*
 * Wires ConfirmAddedPointsFragment's two point labels and proceed button. The source here is the
 * Dialog from onCreateDialog, so the views are found in the dialog's content. Proceed clicks go to
 * onClickProceed, and unbind clears the three fields.
 */
package lk.yellow.merchant.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;

public class ConfirmAddedPointsFragment$$ViewBinder<T extends lk.yellow.merchant.fragments.ConfirmAddedPointsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when fragment_confirm_add_points lacks
    // this id.
    view = finder.findRequiredView(source, R.id.txt_added_points, "field 'txtAddedPoints'");
    target.txtAddedPoints = (TextView) finder.castView(view, R.id.txt_added_points, "field 'txtAddedPoints'");
    view = finder.findRequiredView(source, R.id.txt_new_balance, "field 'txtNewBalance'");
    target.txtNewBalance = (TextView) finder.castView(view, R.id.txt_new_balance, "field 'txtNewBalance'");
    view = finder.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onClickProceed'");
    target.btnProceed = (Button) finder.castView(view, R.id.btn_proceed, "field 'btnProceed'");
    // The debouncing listener ignores a fast repeat tap, so a double tap starts one getPoints
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProceed();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txtAddedPoints = null;
    target.txtNewBalance = null;
    target.btnProceed = null;
  }
}
