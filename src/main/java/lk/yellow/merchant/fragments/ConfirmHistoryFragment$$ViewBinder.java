/*
 * Connects the telephone text and the proceed button of the SMS history dialog to a
 * ConfirmHistoryFragment, routes proceed taps to onClickProceed, and clears both fields on unbind.
 */
package lk.yellow.merchant.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;

public class ConfirmHistoryFragment$$ViewBinder<T extends ConfirmHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_telephone, "field 'txtTelephone'");
    target.txtTelephone = finder.castView(view, R.id.txt_telephone, "field 'txtTelephone'");
    view = finder.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onClickProceed'");
    target.btnProceed = finder.castView(view, R.id.btn_proceed, "field 'btnProceed'");
    // Debouncing keeps a quick double tap from popping the back stack and dismissing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickProceed();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtTelephone = null;
    target.btnProceed = null;
  }
}
