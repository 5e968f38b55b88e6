/*
 * Binds the views of a RedeemPointsFragment layout to that fragment's fields, and hooks its
 * confirm and back buttons to the fragment's click handlers. bind looks up each id in the source
 * with findRequiredView, which reports the quoted field description if the view is missing.
 * castView then narrows the view to the field's declared type. unbind clears the same six fields.
 */
package lk.yellow.merchant.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;
import lk.yellow.merchant.custom.Helvetica75BoldEditText;

public class RedeemPointsFragment$$ViewBinder<T extends RedeemPointsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after its
    // own lookup and before the next reassignment.
    View view;
    view = finder.findRequiredView(source, R.id.lyt_bill_value, "field 'lytBill'");
    target.lytBill = view;
    view = finder.findRequiredView(source, R.id.lyt_redeem_value, "field 'lytRedeem'");
    target.lytRedeem = view;
    view = finder.findRequiredView(source, R.id.txt_redeem, "field 'txtRedeem'");
    target.txtRedeem = finder.<TextView>castView(view, R.id.txt_redeem, "field 'txtRedeem'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickConfirm'");
    target.btnConfirm = finder.<Button>castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // The listener goes on the confirm view found just above; ButterKnife's
    // DebouncingOnClickListener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBtnBack'");
    target.btnBack = finder.<Button>castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickBtnBack();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_pay, "field 'edtPay'");
    target.edtPay = finder.<Helvetica75BoldEditText>castView(view, R.id.edt_pay, "field 'edtPay'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field keeps the fragment from holding views once its layout is torn
    // down.
    target.lytBill = null;
    target.lytRedeem = null;
    target.txtRedeem = null;
    target.btnConfirm = null;
    target.btnBack = null;
    target.edtPay = null;
  }
}
