/*
 * Shows a blocking spinner dialog built from the app's own progress layout on a transparent
 * window, with an optional caption; callers keep the returned dialog and dismiss it themselves.
 */
package lk.yellow.merchant.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import lk.yellow.merchant.R;

public class DialogHelper {

    public static ProgressDialog showProgressDialog(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dlg_progress,null);
        ProgressDialog dlg = ProgressDialog.show(context, null, null);
        // ProgressDialog.show has already displayed the dialog with no title or message, so the
        // inflated layout replaces its default body.
        dlg.setContentView(view);
        // A transparent window background hides the standard dialog frame, leaving only the
        // layout's own drawing visible.
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dlg;
    }

    public static ProgressDialog showProgressDialog(Context context, String message){
        View view = LayoutInflater.from(context).inflate(R.layout.dlg_progress,null);
        // The layout must contain a TextView with id tvMessage, or findViewById returns null and
        // setText throws.
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        ProgressDialog dlg = ProgressDialog.show(context, null, null);
        dlg.setContentView(view);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dlg;
    }
}
