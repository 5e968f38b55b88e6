/*
 * Connects InvalidPromoCodeFragment to the views of its dialog. bind fills the promo code label
 * and edit button fields and sends edit clicks to onClickEdit, and unbind clears both fields.
 */
package lk.yellow.merchant.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;

public class InvalidPromoCodeFragment$$ViewBinder<T extends InvalidPromoCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_promo_code, "field 'txtPromoCode'");
    target.txtPromoCode = finder.castView(view, R.id.txt_promo_code, "field 'txtPromoCode'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClickEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    // A rapid second tap arriving before the debouncing listener re-enables does not call
    // onClickEdit again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEdit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtPromoCode = null;
    target.btnEdit = null;
  }
}
