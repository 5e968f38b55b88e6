/*
 * Binds the views of a RegisterCustomerFragment layout, namely three edit fields and the register
 * and back buttons, to that fragment's fields. Each click is routed to onClickRegister or
 * onClickBack. findRequiredView reports the quoted field description when an id is absent, and
 * castView narrows the view to the field's type. unbind nulls every bound field so the fragment
 * keeps no views after teardown.
 */
package lk.yellow.merchant.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;
import lk.yellow.merchant.custom.Helvetica75BoldEditText;

public class RegisterCustomerFragment$$ViewBinder<T extends RegisterCustomerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reassigned for each lookup, so a listener must be attached right after its
    // button is found.
    View view;
    view = finder.findRequiredView(source, R.id.edt_mobile_number, "field 'edtPhoneNumber'");
    target.edtPhoneNumber = finder.<Helvetica75BoldEditText>castView(view, R.id.edt_mobile_number, "field 'edtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.edt_first_name, "field 'edtFirstName'");
    target.edtFirstName = finder.<Helvetica75BoldEditText>castView(view, R.id.edt_first_name, "field 'edtFirstName'");
    view = finder.findRequiredView(source, R.id.edt_promo_code, "field 'edtPromoCode'");
    target.edtPromoCode = finder.<Helvetica75BoldEditText>castView(view, R.id.edt_promo_code, "field 'edtPromoCode'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClickRegister'");
    target.btnRegister = finder.<Button>castView(view, R.id.btn_register, "field 'btnRegister'");
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap calls
    // onClickRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = finder.<Button>castView(view, R.id.btn_back, "field 'btnBack'");
    // Attached to the back button view found just above, before the method returns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtPhoneNumber = null;
    target.edtFirstName = null;
    target.edtPromoCode = null;
    target.btnRegister = null;
    target.btnBack = null;
  }
}
