/*
 * Connects the views of the SMS-composing fragment to its fields and click handlers, and releases
 * them again. bind looks up each view in the source by id and stores it on the target; for the
 * proceed and back buttons it also attaches a listener that forwards the click to the target's
 * handler. unbind nulls the same five fields so the fragment stops holding the old view tree.
 */
package lk.yellow.merchant.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;

public class SmsEditFragment$$ViewBinder<T extends SmsEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so all five views
    // must exist in whatever layout is bound.
    view = finder.findRequiredView(source, R.id.txt_total_sms_count, "field 'txtTotalSmsCount'");
    target.txtTotalSmsCount = finder.castView(view, R.id.txt_total_sms_count, "field 'txtTotalSmsCount'");
    view = finder.findRequiredView(source, R.id.txt_character_count, "field 'txtCharacterCount'");
    target.txtCharacterCount = finder.castView(view, R.id.txt_character_count, "field 'txtCharacterCount'");
    view = finder.findRequiredView(source, R.id.edt_sms, "field 'edtSms'");
    target.edtSms = finder.castView(view, R.id.edt_sms, "field 'edtSms'");
    view = finder.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onClickProceed'");
    target.btnProceed = finder.castView(view, R.id.btn_proceed, "field 'btnProceed'");
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickProceed();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtTotalSmsCount = null;
    target.txtCharacterCount = null;
    target.edtSms = null;
    target.btnProceed = null;
    target.btnBack = null;
  }
}
