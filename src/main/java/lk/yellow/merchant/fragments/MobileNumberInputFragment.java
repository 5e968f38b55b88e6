/*
 * Shows the merchant's logo, or its name when the logo fails to load, shows the count of
 * registered customers, and looks customers up by mobile number. The confirm button or the
 * keyboard's search or done action runs validate, which checks length and format before calling
 * ServiceAPI while a progress dialog shows. A found customer is saved through CustomerController
 * and the add/redeem screen follows. Failures show a toast, open terms and conditions, or open
 * registration, depending on the error. A Boolean event can set isClear so the next view creation
 * empties the number field.
 */
package lk.yellow.merchant.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import lk.yellow.merchant.Global;
import lk.yellow.merchant.R;
import lk.yellow.merchant.api.Response.ResponseCallback;
import lk.yellow.merchant.api.Response.ServerErrorResponse;
import lk.yellow.merchant.api.Response.UsersNumberResponse;
import lk.yellow.merchant.api.ServiceAPI;
import lk.yellow.merchant.api.ServiceConfig;
import lk.yellow.merchant.controller.CustomerController;
import lk.yellow.merchant.controller.TokenController;
import lk.yellow.merchant.custom.Helvetica75BoldEditText;
import lk.yellow.merchant.model.Customer;

import org.greenrobot.eventbus.Subscribe;

public class MobileNumberInputFragment extends BaseFragment {

    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    @Bind(R.id.edt_mobile_number)
    Helvetica75BoldEditText edtMobileNumber;

    @Bind(R.id.img_banner)
    ImageView imgBanner;

    @Bind(R.id.txt_merchant_name)
    TextView txtMerchantName;

    @Bind(R.id.txt_register_customer_number)
    TextView txtRegisterCustomerNumber;

    /**
     * Set by onMessage and read in onCreateView; when true, the number field is emptied shortly
     * after the view is built and the flag returns to false.
     */
    boolean isClear = false;

    public MobileNumberInputFragment() {
    }

    public static MobileNumberInputFragment newInstance() {
        MobileNumberInputFragment fragment = new MobileNumberInputFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        listenForEvents();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_number_input, container, false);
        ButterKnife.bind(this, view);
        // Picasso delivers to this target on the main thread. Success shows the image and hides
        // the name, while failure does the reverse and shows the merchant name from the saved
        // token in upper case.
        Target bannerImage = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                imgBanner.setVisibility(View.VISIBLE);
                txtMerchantName.setVisibility(View.GONE);
                imgBanner.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                imgBanner.setVisibility(View.GONE);
                txtMerchantName.setVisibility(View.VISIBLE);
                txtMerchantName.setText(TokenController.getInstance().getToken().getMerchantName().toUpperCase());
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // Picasso holds only a weak reference to a Target, so keeping it as the image view's tag
        // keeps it reachable until the load finishes.
        imgBanner.setTag(bannerImage);
        Picasso.with(getActivity()).load(TokenController.getInstance().getToken().getMerchantLogo()).into(bannerImage);
        // The clear is posted to a Handler on the current thread and runs 50 ms later, after
        // onCreateView has returned; the flag resets only when it runs.
        if (isClear) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    edtMobileNumber.setText("");
                    isClear = false;
                }
            }, 50);
        }
        edtMobileNumber.setHintText(getString(R.string.txt_mobile_number));
        edtMobileNumber.clearFocus();
        // Search and done actions from the keyboard validate the same way as the confirm button.
        // Returning true consumes them, while other actions return false and keep their default
        // handling.
        edtMobileNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    Global.hideKeyboard(getActivity());
                    validate();
                    return true;
                }
                return false;
            }
        });
        // Runs on every view creation, so the count is fetched again when this screen comes back
        // from the back stack.
        getRegisterUsers();
        return view;
    }

    void getRegisterUsers() {
        ServiceAPI.newInstance().getRegisterUserNumber(new ResponseCallback<UsersNumberResponse>() {
            @Override
            public void onSuccess(UsersNumberResponse data) {
                txtRegisterCustomerNumber.setText(data.getCustomers());
            }

            @Override
            public void onFailure(ServerErrorResponse error) {
                showErrorMessage(error.getMessage());
                // On failure the count shows 0 as well as the error message.
                txtRegisterCustomerNumber.setText("0");
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {
        edtMobileNumber.requestFocus();
        Global.hideKeyboard(getActivity());
        edtMobileNumber.clearFocus();
        validate();
    }

    void validate() {
        String mobileNumber = edtMobileNumber.getText().toString();
        // Checks run in order: an empty field gives the input prompt, 9 or 10 characters go on to
        // Global.validateNumber, and anything else, such as 8 or 11 characters, gives the length
        // message.
        if (mobileNumber.isEmpty()) {
            showErrorMessage(getString(R.string.message_input_mobile_phone_number));
        } else if (mobileNumber.length() >= 9 && mobileNumber.length() <= 10) {
            if (!Global.validateNumber(edtMobileNumber.getText().toString())) {
                showErrorMessage(getString(R.string.message_invalid_number));
            } else {
                showProgressDialog();
                // The number is read from the field again here and in the registration branch
                // below, so text edited while the request is pending is what registration
                // receives.
                ServiceAPI.newInstance().getCustomerByMobileNumber(edtMobileNumber.getText().toString(),
                        new ResponseCallback<Customer>() {
                            @Override
                            public void onSuccess(Customer data) {

                                hideProgressDialog();
                                CustomerController.getInstance().saveLoginCustomer(data);
                                // The add/redeem screen is pushed under
                                // Global.FRAGMENT_TAG_NAME_ADD_REDEEM, a name that a later pop by
                                // name can target.
                                getActivity().getSupportFragmentManager().beginTransaction().
                                        replace(R.id.fl_main, ChooseAddRedeemFragment.newInstance()).addToBackStack(Global.FRAGMENT_TAG_NAME_ADD_REDEEM).commit();
                            }

                            @Override
                            public void onFailure(ServerErrorResponse error) {
                                hideProgressDialog();
                                // Network or server messages are toasted, an error code other than
                                // Global.KEY_ERROR_CODE opens terms and conditions, and exactly
                                // that code opens registration with the typed number.
                                if (error.getMessage().equals(ServiceConfig.MSG_NETWORK_ERROR) || error.getMessage().equals(ServiceConfig.MSG_SERVER_ERROR)) {
                                    Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (!error.getErrorCode().equals(Global.KEY_ERROR_CODE)) {
                                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_main,
                                            TermsAndConditionsFragment.newInstance()).addToBackStack(null).commit();
                                } else {
                                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_main,
                                            RegisterCustomerFragment.newInstance(edtMobileNumber.getText().toString())).addToBackStack(null).commit();
                                }
                            }
                        });
            }
        } else {
            showErrorMessage(getString(R.string.message_mobile_number_length));
        }
    }

    /**
     * As an EventBus handler for Boolean events, it only stores the value, so a posted value takes
     * effect at the next onCreateView and leaves the current view untouched.
     */
    @Subscribe
    public void onMessage(Boolean isClear) {
        this.isClear = isClear;
    }

    @OnClick(R.id.rlyt_banner)
    public void onClickBanner() {
        Global.hideKeyboard(getActivity());
        // The keyboard is hidden before this screen is replaced, and the history screen is pushed
        // under Global.FRAGMENT_TAG_SMS.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, BulkAndSmsHistoryFragment.newInstance()).addToBackStack(Global.FRAGMENT_TAG_SMS).commit();
    }
}
