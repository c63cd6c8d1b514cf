/*
 * Bare preview screen built directly on AppCompatActivity: it inflates activity_image_preview,
 * hides the toolbar title and both toolbar buttons, and leaves the back arrow as its only control,
 * which finishes the activity through the activity's own click handler.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import de.obsania.connect.R;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class ImagePreviewActivity extends AppCompatActivity implements View.OnClickListener {

    static {
        // Enables AppCompat's loading of vector drawables from resources once, when the class is
        // first loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);


        CustomFontTextView toolbar_title = findViewById(R.id.toolbar_title);
        ImageView back_arrow = findViewById(R.id.back_arrow);
        RelativeLayout toolbar_right_button = findViewById(R.id.toolbar_right_button);
        RelativeLayout toolbar_left_button = findViewById(R.id.toolbar_left_button);
        toolbar_right_button.setVisibility(View.GONE);
        toolbar_left_button.setVisibility(View.GONE);
        toolbar_title.setVisibility(View.GONE);
        back_arrow.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener; clicks from any other view are
        // ignored.
        int btnId = v.getId();
        if (btnId == R.id.back_arrow) {
            finish();
        }


    }
}
