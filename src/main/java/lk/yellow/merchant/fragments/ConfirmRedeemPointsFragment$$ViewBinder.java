/*
 * Connects the five text views and the proceed button of the redeem confirmation dialog to a
 * ConfirmRedeemPointsFragment, routes proceed taps to onClickProceed, and clears all six fields on
 * unbind.
 */
package lk.yellow.merchant.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;

public class ConfirmRedeemPointsFragment$$ViewBinder<T extends ConfirmRedeemPointsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_redeem_points, "field 'txtRedeemPoints'");
    target.txtRedeemPoints = finder.castView(view, R.id.txt_redeem_points, "field 'txtRedeemPoints'");
    view = finder.findRequiredView(source, R.id.txt_added_points, "field 'txtAddedPoints'");
    target.txtAddedPoints = finder.castView(view, R.id.txt_added_points, "field 'txtAddedPoints'");
    view = finder.findRequiredView(source, R.id.txt_new_balance, "field 'txtNewBalance'");
    target.txtNewBalance = finder.castView(view, R.id.txt_new_balance, "field 'txtNewBalance'");
    // The two label views are bound by ids txt_added_label_1 and txt_added_label_2 into fields
    // named as descriptions; a layout change must keep these ids.
    view = finder.findRequiredView(source, R.id.txt_added_label_1, "field 'txtAddedPointsDescription1'");
    target.txtAddedPointsDescription1 = finder.castView(view, R.id.txt_added_label_1, "field 'txtAddedPointsDescription1'");
    view = finder.findRequiredView(source, R.id.txt_added_label_2, "field 'txtAddedPointsDescription2'");
    target.txtAddedPointsDescription2 = finder.castView(view, R.id.txt_added_label_2, "field 'txtAddedPointsDescription2'");
    view = finder.findRequiredView(source, R.id.btn_proceed, "field 'btnproceed' and method 'onClickProceed'");
    target.btnproceed = finder.castView(view, R.id.btn_proceed, "field 'btnproceed'");
    // Debounced so that a fast double tap does not post the event and pop the back stack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickProceed();
      }
    });
  }

  /**
   * Clears the six bound fields; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.txtRedeemPoints = null;
    target.txtAddedPoints = null;
    target.txtNewBalance = null;
    target.txtAddedPointsDescription1 = null;
    target.txtAddedPointsDescription2 = null;
    target.btnproceed = null;
  }
}
