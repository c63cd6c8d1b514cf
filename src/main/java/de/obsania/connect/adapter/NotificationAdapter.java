/*
 * Binds a list of NotificationModel entries to three RecyclerView card layouts (text, image, image
 * plus text), picking the layout from each model's type field. When the device reports internet
 * access, images are shown through Glide and a second bitmap request writes each one as a JPEG
 * into an app-specific pictures folder under the entry's offline path. Without internet, the same
 * folder and path are used to show the stored copy instead. Both the writer and the reader go
 * through resolveImageFile, so a stored path only resolves inside that folder. The list and
 * listener are held from construction and read on every bind.
 */
package de.obsania.connect.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.NotificationModel;
import de.obsania.connect.presenter.cards.IFeedbackCardClickListener;
import de.obsania.connect.utils.ObsaniaUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {
    // View types, matching NotificationModel.type
    private static final int TYPE_HEADER_TEXT = 0;
    /**
     * The same integers serve as model type values and as RecyclerView view types, so
     * getItemViewType can return the model value unchanged.
     */
    private static final int TYPE_HEADER_IMAGE_TEXT = 1;
    private static final int TYPE_HEADER_IMAGE = 2;

    /**
     * Tag for the Log.e calls in the offline image branch.
     */
    private String TAG = NotificationAdapter.class.getName();
    public static String DOWNLOAD_FILES_FOLDER = "OBSANIA-FILES";
    /**
     * Subfolder of the app's external pictures directory; saveImage writes into it and both
     * offline bind branches read from it, so all three must agree on this name.
     */
    public static String DOWNLOAD_IMAGE_FOLDER = "OBSANIA-IMAGES";
    /**
     * Held by reference rather than copied, so changes the caller makes to the list show up on the
     * next count or bind.
     */
    List<NotificationModel> mValues;
    Context mContext;
    protected IFeedbackCardClickListener mListener;
    /**
     * The listener receives link clicks from text rows; it is called without a null check, so a
     * row with a URL needs a non-null listener.
     */
    public NotificationAdapter(Context context, List<NotificationModel> items, IFeedbackCardClickListener listener) {
        mValues = items;
        mContext = context;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every case assigns a holder, so the null start value is never returned.
        RecyclerView.ViewHolder viewHolder =null;
        View view;

        switch (viewType) {
            case TYPE_HEADER_IMAGE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_header_image, parent, false);
                viewHolder =  new HeaderImageTypeViewHolder(view);
                break;

            // Default shares the text layout, so the -1 that getItemViewType returns for null or
            // unknown entries still gets a valid holder.
            case TYPE_HEADER_TEXT:
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_header_text, parent, false);
                viewHolder =  new HeaderTextTypeViewHolder(view);
                break;

            case TYPE_HEADER_IMAGE_TEXT:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_header_image_text, parent, false);
                viewHolder =  new HeaderImageTextTypeViewHolder(view);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // A null entry skips all binding, leaving a recycled holder showing whatever it last
        // displayed.
        final NotificationModel notification = mValues.get(position);

        if(notification!=null){
            switch (notification.type){
                case TYPE_HEADER_IMAGE:
                    if (notification.getHeaderValue() != null && notification.getHeaderValue().length() > 0) {
                        // Drops the header's last character without capitalising it; for example
                        // "Sale!" shows "Sale". The header is then shown only if more than one
                        // character remains, so "A." becomes "A" and is hidden.
                        String header = notification.getHeaderValue().substring(0, notification.getHeaderValue().length()-1);
                        ((HeaderImageTypeViewHolder) holder).textViewHeader.setText(header);
                        if(header.length() > 1){
                            ((HeaderImageTypeViewHolder) holder).textViewHeader.setVisibility(View.VISIBLE);
                        }else{
                            ((HeaderImageTypeViewHolder) holder).textViewHeader.setVisibility(View.GONE);
                        }

                    }

                    // Offline path: the spinner is hidden at once and the stored file is shown; if
                    // the resolved file is null the ImageView keeps its previous image.
                    if(!ObsaniaUtility.isInternetAvailable(mContext)) {
                        ((HeaderImageTypeViewHolder) holder).progressBar.setVisibility(View.GONE);
                        File mDirectory = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/"+DOWNLOAD_IMAGE_FOLDER);
                        Log.e(TAG,"::::storageDir "+mDirectory.toString());
                        Log.e(TAG,"::::Path  "+notification.getImagePathOffLine());
                        // The offline path may be null or may point outside the folder; either
                        // case yields null and nothing is loaded.
                        File offlineImage = resolveImageFile(mDirectory, notification.getImagePathOffLine());
                        if (offlineImage != null) {
                            ((HeaderImageTypeViewHolder) holder).imageView.setImageURI(Uri.fromFile(offlineImage));
                        }
                    }else {
                        // A null image URL hides the ImageView; the spinner is left as it is in
                        // that case.
                        if (notification.getImageValue() != null) {
                            ((HeaderImageTypeViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                            // Display request with disk caching off and a placeholder; both
                            // callbacks hide the spinner and return false so Glide still applies
                            // the image or error itself.
                            Glide.with(mContext)
                                    .load(notification.getImageValue())
                                    .thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .dontAnimate().placeholder(R.drawable.place_holder)
                                    .addListener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            ((HeaderImageTypeViewHolder) holder).progressBar.setVisibility(View.GONE);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            ((HeaderImageTypeViewHolder) holder).progressBar.setVisibility(View.GONE);
                                            return false;
                                        }
                                    })
                                    .into(((HeaderImageTypeViewHolder) holder).imageView);

                            // Separate bitmap request for the same URL, used only to store a copy
                            // for offline use; it is skipped when no offline path is set.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(notification.getImageValue())
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.place_holder)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            if (notification.getImagePathOffLine() != null && notification.getImagePathOffLine().length() > 0) {
                                                saveImage(resource, notification.getImagePathOffLine());
                                            }
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                        }
                                    });
                        } else {
                            ((HeaderImageTypeViewHolder) holder).imageView.setVisibility(View.GONE);
                        }
                    }

                    break;

                case TYPE_HEADER_TEXT:
                    if (notification.getHeaderValue() != null && notification.getHeaderValue().length() > 0) {
                        // Capitalises the first character and then drops the last one; for example
                        // "hello." gives "Hello", and a one-character header such as "x" gives an
                        // empty title.
                        String title = notification.getHeaderValue().substring(0, 1).toUpperCase() + notification.getHeaderValue().substring(1);
                        title = title.substring(0, title.length() - 1);
                        ((HeaderTextTypeViewHolder) holder).textViewHeader.setText(title);
                    }

                    // Only the first character is upper-cased; the text keeps its last character,
                    // unlike the header.
                    if (notification.getTextValue() != null && notification.getTextValue().length() > 0) {
                        String textValue = notification.getTextValue().substring(0, 1).toUpperCase() + notification.getTextValue().substring(1);
                        ((HeaderTextTypeViewHolder) holder).textViewText.setText(textValue);
                    }
                    // A non-empty URL turns the text into an underlined, coloured link that
                    // reports the raw header and URL; otherwise the underline bit and click
                    // listener are cleared, because recycled holders may still carry them from a
                    // linked row.
                    if (notification.getTextUrl() != null && !notification.getTextUrl().equalsIgnoreCase("")) {
                        ((HeaderTextTypeViewHolder) holder).textViewText.setPaintFlags(((HeaderTextTypeViewHolder) holder).textViewText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        ((HeaderTextTypeViewHolder) holder).textViewText.setTextColor(mContext.getResources().getColor(R.color.disystolic_line));
                        ((HeaderTextTypeViewHolder) holder).textViewText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mListener.onVisitDeviceUrlClick(notification.getHeaderValue(),notification.getTextUrl());
                            }
                        });
                    } else {
                        ((HeaderTextTypeViewHolder) holder).textViewText.setPaintFlags(((HeaderTextTypeViewHolder) holder).textViewText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                        ((HeaderTextTypeViewHolder) holder).textViewText.setOnClickListener(null);
                    }
                    break;

                case TYPE_HEADER_IMAGE_TEXT:

                    // Same header, text and link handling as the text layout, repeated for this
                    // holder type.
                    if (notification.getHeaderValue() != null && notification.getHeaderValue().length() > 0) {
                        String title = notification.getHeaderValue().substring(0, 1).toUpperCase() + notification.getHeaderValue().substring(1);
                        title = title.substring(0, title.length() - 1);
                        ((HeaderImageTextTypeViewHolder) holder).textViewHeader.setText(title);

                    }

                    if (notification.getTextValue() != null && notification.getTextValue().length() > 0) {
                        String textValue = notification.getTextValue().substring(0, 1).toUpperCase() + notification.getTextValue().substring(1);

                        ((HeaderImageTextTypeViewHolder) holder).textViewText.setText(textValue);
                    }
                    if (notification.getTextUrl() != null && !notification.getTextUrl().equalsIgnoreCase("")) {
                        ((HeaderImageTextTypeViewHolder) holder).textViewText.setPaintFlags(((HeaderImageTextTypeViewHolder) holder).textViewText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        ((HeaderImageTextTypeViewHolder) holder).textViewText.setTextColor(mContext.getResources().getColor(R.color.disystolic_line));
                        ((HeaderImageTextTypeViewHolder) holder).textViewText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mListener.onVisitDeviceUrlClick(notification.getHeaderValue(),notification.getTextUrl());
                            }
                        });
                    } else {
                        ((HeaderImageTextTypeViewHolder) holder).textViewText.setPaintFlags(((HeaderImageTextTypeViewHolder) holder).textViewText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                        ((HeaderImageTextTypeViewHolder) holder).textViewText.setOnClickListener(null);
                    }
                    // Offline path as in the image case: spinner hidden, stored file shown if it
                    // resolves inside the image folder.
                    if(!ObsaniaUtility.isInternetAvailable(mContext)){
                        ((HeaderImageTextTypeViewHolder) holder).progressBar.setVisibility(View.GONE);
                        File mDirectory = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/"+DOWNLOAD_IMAGE_FOLDER);
                        File offlineImage = resolveImageFile(mDirectory, notification.getImagePathOffLine());
                        if (offlineImage != null) {
                            ((HeaderImageTextTypeViewHolder) holder).imageView.setImageURI(Uri.fromFile(offlineImage));
                        }
                    }else{
                        if (notification.getImageValue() != null) {
                            ((HeaderImageTextTypeViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                            ((HeaderImageTextTypeViewHolder) holder).progressBar.setVisibility(View.GONE);
                            // The launcher icon is used both while loading and when the load
                            // fails.
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.ic_launcher_round)
                                    .error(R.mipmap.ic_launcher_round);
                            Glide.with(mContext).load(notification.getImageValue()).apply(options).into(((HeaderImageTextTypeViewHolder) holder).imageView);
                            // store bitmap to folder
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(notification.getImageValue())
                                    .thumbnail(0.5f)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(new CustomTarget<Bitmap>() {
                                        // Writes the fetched bitmap under the offline path; an
                                        // empty or null path means nothing is stored.
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            if(notification.getImagePathOffLine() != null && notification.getImagePathOffLine().length() > 0) {
                                                saveImage(resource, notification.getImagePathOffLine());
                                            }
                                        }
                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                        }
                                    });
                        } else {
                            ((HeaderImageTextTypeViewHolder) holder).imageView.setVisibility(View.GONE);
                        }
                    }

                    break;
            }

        }


    }

    /**
     * Returns the absolute destination path, or null when the name is null or resolves outside the
     * image folder; the path is returned even if writing fails.
     */
    private String saveImage(final Bitmap file, String name) {
        File mDirectory = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/"+DOWNLOAD_IMAGE_FOLDER);
        if(!mDirectory.exists()){
            // Creates the folder on first save so the FileOutputStream below can open a file in
            // it.
            mDirectory.mkdirs();
        }
        File dest = resolveImageFile(mDirectory, name);
        if (dest == null) {
            return null;
        }

        String result = dest.getAbsolutePath();

        try {
            OutputStream output = new FileOutputStream(dest);
            // Quality 100 is the highest JPEG setting; the file is written as JPEG whatever
            // extension the name carries.
            file.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();

        } catch (Exception e) {
            // Write errors are only printed; the stream is not closed on this path.
            e.printStackTrace();
        }

        return result;}

    /**
     * Returns directory/name only if its canonical path stays inside directory. For example,
     * "../a.jpg" gives null. The appended separator stops a sibling such as
     * "OBSANIA-IMAGES2/a.jpg" from passing the prefix test. An IOException during canonicalisation
     * also gives null.
     */
    private File resolveImageFile(File directory, String name) {
        // Null names resolve to nothing, so callers need no separate null check.
        if (name == null) {
            return null;
        }
        File file = new File(directory, name);
        try {
            String base = directory.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(base)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Null entries and model types outside the three constants map to -1, which onCreateViewHolder
     * gives the plain text layout.
     */
    @Override
    public int getItemViewType(int position) {
        // Null entries are reported as -1 before reading the type, which would otherwise throw.
        if (mValues.get(position) == null) {
            return -1;
        }
        switch (mValues.get(position).type) {
            case TYPE_HEADER_IMAGE:
                return TYPE_HEADER_IMAGE;
            case TYPE_HEADER_TEXT:
                return TYPE_HEADER_TEXT;
            case TYPE_HEADER_IMAGE_TEXT:
                return TYPE_HEADER_IMAGE_TEXT;
            default:
                return -1;
        }
    }

    /**
     * Holder for the text-only layout; both views are looked up once here and reused on every
     * rebind.
     */
    public static class HeaderTextTypeViewHolder extends RecyclerView.ViewHolder {
        TextView textViewText, textViewHeader;

        public HeaderTextTypeViewHolder(View view) {
            super(view);
            textViewText = view.findViewById(R.id.text_description);
            textViewHeader = view.findViewById(R.id.text_title);

        }
    }

    /**
     * Holder for the image layout; the spinner and image are toggled by the online and offline
     * branches of onBindViewHolder.
     */
    public static class HeaderImageTypeViewHolder extends RecyclerView.ViewHolder {
        Button buttonKnow;
        TextView textViewHeader;
        ImageView imageView;
        ProgressBar progressBar;

        public HeaderImageTypeViewHolder(View view) {
            super(view);
            buttonKnow = view.findViewById(R.id.button_know);
            textViewHeader = view.findViewById(R.id.text_title);
            imageView = view.findViewById(R.id.device_image);
            progressBar = view.findViewById(R.id.progress);
        }
    }

    /**
     * Holder for the image-plus-text layout; it shares view ids with the other two holders.
     */
    public static class HeaderImageTextTypeViewHolder extends RecyclerView.ViewHolder {
        TextView textViewText, textViewHeader;
        ImageView imageView;
        ProgressBar progressBar;

        public HeaderImageTextTypeViewHolder(View view) {
            super(view);
            textViewText = view.findViewById(R.id.text_description);
            textViewHeader = view.findViewById(R.id.text_title);
            imageView = view.findViewById(R.id.device_image);
            progressBar = view.findViewById(R.id.progress);


        }
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so the caller must notify the adapter after changing the list.
        return mValues.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when entries before it are inserted or
        // removed.
        return position;
    }

}
