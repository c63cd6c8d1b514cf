/*
 * Drives the registration screen. It builds a RegisterPresenter with the mail passed through
 * getInstance arguments and binds both the presenter and this fragment to the layout. The user
 * picks a profile image with takePhoto, which checks storage permission before pickProfileImage
 * launches the image picker with request code 102. onActivityResult passes the chosen file path
 * into the presenter's mUserImagePath and calls setUserImage. The navigation callbacks start the
 * next screen and finish the host activity.
 */
package de.obsania.connect.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.DismissListener;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.databinding.FragmentRegisterBinding;
import de.obsania.connect.presenter.RegisterPresenter;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.PrepareSearchActivity;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.utils.PermissionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RegisterFragment extends ABaseFragment<RegisterPresenter> implements RegisterPresenter.RegisterNavigator {

    /**
     * TAG of this class
     */
    private static final String TAG = "RegisterFragment";

    /**
     * Tag for mail
     */
    private static final String ARG_PENDING_MAIL = "arg.mail";

    /**
     * Request code for taking photo
     */
    private static final int TAKE_PHOTO = 0;
    private Uri mUri;

    /**
     * Stores the mail in the arguments Bundle rather than a field, so it survives fragment
     * recreation and is read back in createPresenter.
     */
    public static RegisterFragment getInstance(String mail) {
        RegisterFragment registerFragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PENDING_MAIL, mail);
        registerFragment.setArguments(bundle);
        return registerFragment;
    }

    @Override
    public void onKeyboardClose() {
        closeKeyboard();
    }

    @Override
    public RegisterPresenter createPresenter() {
        Bundle bundle = getArguments();
        // Without arguments, or without the key, the presenter receives a null mail.
        String pendingMail = bundle != null ? bundle.getString(ARG_PENDING_MAIL, null) : null;
        return new RegisterPresenter(pendingMail, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRegisterBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);
        binding.setRegisterPresenter(mPresenter);
        // The fragment is bound as well, so the layout can call fragment methods such as
        // takePhoto.
        binding.setFragment(RegisterFragment.this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is available here because onCreateView already returned the bound root.
        View mView = getView();
        Typeface boldItalicType = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-BoldItalic.ttf");
        CustomFontTextView fadeTxt = mView.findViewById(R.id.note_text);;
        fadeTxt.setTypeface(boldItalicType);
    }

    @Override
    public void onGoToDashboardClick() {
        // Sets the static application flag before HomeActivity starts with "HOME".
        ObsaniaApplication.isAppguide = true;
        startActivity(HomeActivity.getStartIntent(getActivity(), "HOME"));
        // Finishing the host means Back cannot return to registration.
        getActivity().finish();
    }

    @Override
    public void onPrepareSearchClick() {
        PrepareSearchActivity.startAsNewTask(getActivity());
        getActivity().finish();
    }

    public void takePhoto() {
        // Without permission this call only requests it; opening the picker needs another call
        // once storage permission has been granted.
        if (!PermissionHelper.hasStoragePermission(getActivity())) {
            PermissionHelper.requestStoragePermission(getActivity());
        } else {
            pickProfileImage();
        }
    }

    public void pickProfileImage() {
        // The picker crops to a square and limits the result to 512 x 512 pixels. Its interceptor
        // and dismiss listener only log.
        ImagePicker.Companion.with(RegisterFragment.this)
                .cropSquare()
                .setImageProviderInterceptor(new Function1<ImageProvider, Unit>() {
                    @Override
                    public Unit invoke(ImageProvider imageProvider) {
                        Log.d("ImagePicker", "Selected ImageProvider: " + imageProvider.toString());

                        return null;
                    }
                })
                .setDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.d("ImagePicker", "Dialog Dismiss");
                    }

                })
                .maxResultSize(512, 512)
                .start(102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With RESULT_OK only request 102 is handled; other request codes fall through to default
        // and do nothing.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            switch (requestCode) {
                case 102:
                    // The path from the returned URI is set on the presenter's observable field
                    // before setUserImage is called, which it presumably uses.
                    mPresenter.mUserImagePath.set(uri.getPath());
                    mPresenter.setUserImage();
                    break;

                default:
                    break;
            }
        } else if (resultCode == 64) {
            // For this result code the picker's error text for the returned intent is shown; every
            // other non-OK code shows "Task Cancelled".
            Toast.makeText(getContext(), ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    public void copy(File src, File dst) throws IOException {
        // If the target folder is missing and cannot be created, the method returns without
        // copying and without an exception.
        if (!dst.getParentFile().exists()) {
            if (!dst.getParentFile().mkdirs()) {
                return;
            }
        }
        // Try-with-resources closes both streams even if a read or write throws, and the
        // IOException reaches the caller.
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte file is
            // written as 1024, 1024, then 452 bytes.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }
}
