/*
 * A process-wide singleton around Glide. Callers obtain it with getInstance and then call load
 * with an ImageView or a TextView. For an ImageView, Glide sets the picture directly. For a
 * TextView, a custom target puts the loaded drawable at the start position and removes every
 * compound drawable when the load fails or Glide releases the resource.
 */
package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads a remote image into a view through Glide: an ImageView shows it as its content, a
 * TextView as its start drawable. An empty URL loads nothing.
 */
public final class ImageLoader {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static ImageLoader instance;

    private final Context context;

    private ImageLoader(Context context) {
        // Only the application context is kept, so the singleton never holds on to the activity or
        // view that created it.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized, so threads racing on the first call cannot build two instances. Every later
     * call ignores the context it passes.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public void load(ImageView view, String url) {
        // A null or empty URL starts no request and leaves the view as it is, so an image loaded
        // earlier stays visible.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(view);
        }
    }

    public void load(TextView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).into(new CustomViewTarget<TextView, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Relative start means left in left-to-right layouts and right in right-to-left
                // ones; intrinsic bounds size the drawable as it was loaded.
                getView().setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load clears all four compound drawables, not only the start one, so a
                // drawable set earlier on the view is lost too.
                getView().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // When Glide clears the request, for example when the target is reused, the
                // drawable is removed so a released bitmap is never drawn.
                getView().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        });
    }
}
