/*
 * Wires AddPointsFragment's name field, amount container and add and back buttons to the inflated
 * layout, and routes the two buttons' clicks to onClickProceed and onClickBack. bind must run
 * before the fragment reads these fields.
 */
package lk.yellow.merchant.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lk.yellow.merchant.R;
import lk.yellow.merchant.custom.Helvetica75BoldEditText;

public class AddPointsFragment$$ViewBinder<T extends lk.yellow.merchant.fragments.AddPointsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When the id is missing, findRequiredView throws with this description, so a layout without
    // any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.edtName = (Helvetica75BoldEditText) finder.castView(view, R.id.edt_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.lyt_edit_value, "field 'lytEditValue'");
    target.lytEditValue = view;
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClickProceed'");
    target.btnAdd = (Button) finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    // The debouncing listener ignores a quick repeat tap, so a double tap on add calls
    // onClickProceed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProceed();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the old views.
    target.edtName = null;
    target.lytEditValue = null;
    target.btnAdd = null;
    target.btnBack = null;
  }
}
