/*
 * Connects the send and back buttons, the message box, the message count text and the cost text of
 * the SMS confirmation dialog to a ConfirmSmsFragment. Send and back taps go to onClickSend and
 * onClickBack, and unbind clears all five fields.
 */
package lk.yellow.merchant.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;

public class ConfirmSmsFragment$$ViewBinder<T extends ConfirmSmsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Send is debounced so that a double tap does not start two sendSms requests.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClickSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSend();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_sms, "field 'edtSms'");
    target.edtSms = finder.castView(view, R.id.edt_sms, "field 'edtSms'");
    // The count view's id txt_total_sms_count lands in the field txtSmsCount, and txt_new_balance
    // is later filled with the total cost.
    view = finder.findRequiredView(source, R.id.txt_total_sms_count, "field 'txtSmsCount'");
    target.txtSmsCount = finder.castView(view, R.id.txt_total_sms_count, "field 'txtSmsCount'");
    view = finder.findRequiredView(source, R.id.txt_new_balance, "field 'txtNewBalance'");
    target.txtNewBalance = finder.castView(view, R.id.txt_new_balance, "field 'txtNewBalance'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.btnSend = null;
    target.btnBack = null;
    target.edtSms = null;
    target.txtSmsCount = null;
    target.txtNewBalance = null;
  }
}
