/*
 * Connects MobileNumberInputFragment to its layout. bind fills the confirm button, mobile number
 * field, banner image, merchant name and registered-customer count fields. It sends confirm clicks
 * to onClickConfirm and banner container clicks to onClickBanner, and unbind clears the five
 * fields it set.
 */
package lk.yellow.merchant.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;
import lk.yellow.merchant.custom.Helvetica75BoldEditText;

public class MobileNumberInputFragment$$ViewBinder<T extends MobileNumberInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with its quoted description if the id is missing, so every view
    // named here must exist in the layout.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // Debounced, so a quick double tap on confirm calls onClickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_mobile_number, "field 'edtMobileNumber'");
    target.edtMobileNumber = finder.castView(view, R.id.edt_mobile_number, "field 'edtMobileNumber'");
    view = finder.findRequiredView(source, R.id.img_banner, "field 'imgBanner'");
    target.imgBanner = finder.castView(view, R.id.img_banner, "field 'imgBanner'");
    view = finder.findRequiredView(source, R.id.txt_merchant_name, "field 'txtMerchantName'");
    target.txtMerchantName = finder.castView(view, R.id.txt_merchant_name, "field 'txtMerchantName'");
    view = finder.findRequiredView(source, R.id.txt_register_customer_number, "field 'txtRegisterCustomerNumber'");
    target.txtRegisterCustomerNumber = finder.castView(view, R.id.txt_register_customer_number, "field 'txtRegisterCustomerNumber'");
    // The banner container is needed only as a click source, so it is looked up without being
    // stored in a field and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rlyt_banner, "method 'onClickBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBanner();
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnConfirm = null;
    target.edtMobileNumber = null;
    target.imgBanner = null;
    target.txtMerchantName = null;
    target.txtRegisterCustomerNumber = null;
  }
}
