/*
 * Onboarding screen for the user name and profile picture. The presenter gets this fragment as its
 * options navigator and a callback that hides the keyboard. The layout gets both the presenter and
 * the fragment, so its views can call takePhoto. takePhoto checks the storage permission and then
 * opens ImagePicker. The picked image comes back through onActivityResult, which writes its path
 * into the presenter and asks it to show the image.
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

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.github.dhaval2404.imagepicker.ImagePicker;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentChooseUserNameBinding;
import de.obsania.connect.presenter.ChooseUserNamePresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.utils.PermissionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ChooseUserNameFragment extends AOnboardingFragment<ChooseUserNamePresenter>
        implements ChooseUserNamePresenter.OptionsNavigator{

    // Declare variables
    private  final static int TAKE_PHOTO     = 0;
    /**
     * The request code passed to ImagePicker.start. onActivityResult only handles a successful
     * result that carries this same code.
     */
    public final static int GALLERY_IMAGE_REQ_CODE = 102;
    private  static final String TAG = "ChooseUserNameFragment";
    private Uri mUri;

    public static ChooseUserNameFragment getInstance(){
        return new ChooseUserNameFragment();
    }

    @Override
    public ChooseUserNamePresenter createPresenter() {
        // The method reference hands the presenter a keyboard-close callback that ends in the base
        // class's closeKeyboard.
        return new ChooseUserNamePresenter(this, this::onKeyboardClose);
    }

    @Override
    public void onKeyboardClose() {
        closeKeyboard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChooseUserNameBinding chooseUserNameBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_user_name, container, false);
        chooseUserNameBinding.setPresenter(mPresenter);
        // Exposing the fragment to the layout lets binding expressions call its public methods,
        // such as takePhoto.
        chooseUserNameBinding.setFragment(this);
        return chooseUserNameBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView has already returned the bound root.
        // Typeface.createFromAsset throws if the font file is missing from the assets.
        View v = getView();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-BoldItalic.ttf");
        CustomFontTextView textView = v.findViewById(R.id.note_text);
        textView.setTypeface(typeface);

    }


    public void takePhoto(){
        // When the permission is missing, this only asks for it and does not open the picker. The
        // user has to trigger takePhoto again after granting it.
        if (!PermissionHelper.hasStoragePermission(getActivity())) {
            PermissionHelper.requestStoragePermission(getActivity());
        }else{
            pickProfileImage();
        }


    }

    public void pickProfileImage(){

        // The image is cropped to a square and scaled so that neither side exceeds 512 pixels. The
        // result is delivered to onActivityResult under GALLERY_IMAGE_REQ_CODE.
        ImagePicker.with(this)
                .cropSquare()	    			//Crop image(Optional), Check Customization for more option
                .setImageProviderInterceptor(imageProvider -> { // Intercept ImageProvider
                    Log.d("ImagePicker", "Selected ImageProvider: " + imageProvider.toString());
                    return null;
                })
                .setDismissListener(() -> { // Called on Dialog Dismiss
                    Log.d("ImagePicker", "Dialog Dismiss");
                }).maxResultSize(512, 512)	//Final image resolution will be less than this (Optional)
                .start(GALLERY_IMAGE_REQ_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK, any request code other than GALLERY_IMAGE_REQ_CODE falls through the
        // switch and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            switch (requestCode) {
                case GALLERY_IMAGE_REQ_CODE:
                    // The file path from the result URI is stored in the presenter's observable
                    // field before setUserImage is called.
                    mPresenter.mUserImagePath.set(uri.getPath());
                    mPresenter.setUserImage();
                    break;
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(getContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies src to dst and creates dst's missing parent folders first. If those folders cannot be
     * created, the method returns without copying and without an error. dst must have a parent
     * path, because getParentFile returns null otherwise.
     */
    public void copy(File src, File dst) throws IOException {
        if (!dst.getParentFile().exists()){
            if(!dst.getParentFile().mkdirs()){
                return;
            }
        }

        // try-with-resources closes both streams even if a read or write throws. FileOutputStream
        // truncates an existing dst before writing.
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which stops the loop. For example, a 2500-byte file
            // is written as chunks of 1024, 1024 and 452 bytes.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }
}
