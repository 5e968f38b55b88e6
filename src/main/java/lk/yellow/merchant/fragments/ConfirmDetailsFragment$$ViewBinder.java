/*
 * Connects the confirm-details dialog's seven views to the matching fields of a
 * ConfirmDetailsFragment and routes the confirm and edit buttons to its onClickConfirm and
 * onClickEdit handlers; unbind later clears every one of those fields. Each findRequiredView call
 * fails with the quoted description if the layout lacks that id.
 */
package lk.yellow.merchant.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;

public class ConfirmDetailsFragment$$ViewBinder<T extends ConfirmDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_phone_number, "field 'txtPhoneNumber'");
    target.txtPhoneNumber = finder.castView(view, R.id.txt_phone_number, "field 'txtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.txt_referrer, "field 'txtReferrer'");
    target.txtReferrer = finder.castView(view, R.id.txt_referrer, "field 'txtReferrer'");
    view = finder.findRequiredView(source, R.id.lyt_referred_by, "field 'lytReferredBy'");
    target.lytReferredBy = finder.castView(view, R.id.lyt_referred_by, "field 'lytReferredBy'");
    // A debouncing listener is used so that a burst of taps reaches onClickConfirm once instead of
    // starting several registration requests.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClickEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_error_message, "field 'txtErrorMessage'");
    target.txtErrorMessage = finder.castView(view, R.id.txt_error_message, "field 'txtErrorMessage'");
  }

  /**
   * Nulling the fields drops the references to the dialog's views; a handler that touches them
   * after this point would see null.
   */
  @Override public void unbind(T target) {
    target.txtName = null;
    target.txtPhoneNumber = null;
    target.txtReferrer = null;
    target.lytReferredBy = null;
    target.btnConfirm = null;
    target.btnEdit = null;
    target.txtErrorMessage = null;
  }
}
