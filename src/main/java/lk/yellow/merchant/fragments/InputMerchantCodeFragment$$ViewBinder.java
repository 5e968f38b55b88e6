/*
 * Connects InputMerchantCodeFragment to its inflated layout. bind looks up the code field, the
 * invalid-code label and the proceed button by id, casts each into the target's fields and routes
 * proceed clicks to onClickProceed. unbind clears the same three fields.
 */
package lk.yellow.merchant.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;
import lk.yellow.merchant.custom.Helvetica75BoldEditText;

public class InputMerchantCodeFragment$$ViewBinder<T extends InputMerchantCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout without this view stops binding here.
    view = finder.findRequiredView(source, R.id.edt_merchant_code, "field 'edtMerchantCode'");
    target.edtMerchantCode = finder.castView(view, R.id.edt_merchant_code, "field 'edtMerchantCode'");
    view = finder.findRequiredView(source, R.id.txt_invalid_code, "field 'txtInvalidCode'");
    target.txtInvalidCode = finder.castView(view, R.id.txt_invalid_code, "field 'txtInvalidCode'");
    view = finder.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onClickProceed'");
    target.btnProceed = finder.castView(view, R.id.btn_proceed, "field 'btnProceed'");
    // The debouncing listener drops a click that arrives before it re-enables, so a quick double
    // tap calls onClickProceed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickProceed();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtMerchantCode = null;
    target.txtInvalidCode = null;
    target.btnProceed = null;
  }
}
