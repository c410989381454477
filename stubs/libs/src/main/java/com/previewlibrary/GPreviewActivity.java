// Stand-in for the image preview library (com.previewlibrary, not served by any registry): shows the chosen image full screen through the app's image loader; a tap closes it when single fling is set.
package com.previewlibrary;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;

public class GPreviewActivity extends FragmentActivity {
    static final String KEY_IMAGE_PATHS = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_SING_FLING = "isSingleFling";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<IThumbViewInfo> infos = getIntent().getParcelableArrayListExtra(KEY_IMAGE_PATHS);
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        if (infos == null || position < 0 || position >= infos.size()) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // Only the image at the chosen position is passed on, so this stub shows a single
            // image, while the library's preview pages through all the images it is given.
            args.putString(KEY_IMAGE_PATHS, infos.get(position).getUrl());
            args.putBoolean(KEY_SING_FLING, getIntent().getBooleanExtra(KEY_SING_FLING, false));
            PhotoFragment fragment = new PhotoFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
    }

    public static class PhotoFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(inflater.getContext());
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            final ImageView imageView = (ImageView) view;
            if (getArguments().getBoolean(KEY_SING_FLING)) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap closes the activity at once in this stub, while the library
                        // animates the image back to the thumbnail bounds taken from getBounds.
                        requireActivity().finish();
                    }
                });
            }
            ZoomMediaLoader.getInstance().getLoader().displayImage(this, getArguments().getString(KEY_IMAGE_PATHS),
                    imageView, new MySimpleTarget() {
                        @Override
                        public void onResourceReady() {
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (errorDrawable != null) {
                                imageView.setImageDrawable(errorDrawable);
                            }
                        }
                    });
        }

        @Override
        public void onStop() {
            super.onStop();
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
        }
    }
}
