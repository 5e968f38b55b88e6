/*
 * Wires BulkAndSmsHistoryFragment's bulk SMS, SMS history and back buttons to the inflated layout
 * and routes each button's clicks to its handler; unbind clears the three fields.
 */
package lk.yellow.merchant.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;

public class BulkAndSmsHistoryFragment$$ViewBinder<T extends lk.yellow.merchant.fragments.BulkAndSmsHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing, so a layout
    // without any of the three buttons fails at bind time.
    view = finder.findRequiredView(source, R.id.btn_bulk_sms, "field 'btnBulkSms' and method 'onClickBulkSms'");
    target.btnBulkSms = (Button) finder.castView(view, R.id.btn_bulk_sms, "field 'btnBulkSms'");
    // The debouncing listener drops a quick second tap, so a double tap pushes one
    // SmsEditFragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBulkSms();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sms_history, "field 'btnSmsHistory' and method 'onClickSmsHistory'");
    target.btnSmsHistory = (Button) finder.castView(view, R.id.btn_sms_history, "field 'btnSmsHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSmsHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBtnBack'");
    target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the fragment's references to the old views.
    target.btnBulkSms = null;
    target.btnSmsHistory = null;
    target.btnBack = null;
  }
}
