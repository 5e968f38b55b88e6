/*
 * Connects the verification-code input, register button and invalid-code label of the terms
 * fragment to its fields. Register clicks are forwarded to onClickRegister through a debouncing
 * listener, and unbind nulls all three fields.
 */
package lk.yellow.merchant.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;

public class TermsAndConditionsFragment$$ViewBinder<T extends TermsAndConditionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_verification_code, "field 'edtVerificationCode'");
    target.edtVerificationCode = finder.castView(view, R.id.edt_verification_code, "field 'edtVerificationCode'");
    // The description names both the field and the click method, so a missing button reports which
    // binding needed it.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClickRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    // The label gets a field but no listener; a layout without it still fails here.
    view = finder.findRequiredView(source, R.id.txt_invalid_code, "field 'txtInvalidCode'");
    target.txtInvalidCode = finder.castView(view, R.id.txt_invalid_code, "field 'txtInvalidCode'");
  }

  @Override public void unbind(T target) {
    target.edtVerificationCode = null;
    target.btnRegister = null;
    target.txtInvalidCode = null;
  }
}
