/*
 * Abstract binding base for an image header layout. It holds the image view and a public slot for
 * the ImageHeaderItem it shows, and leaves the binding logic to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.common.data.ui.list.image.header.ImageHeaderItem;

public abstract class ImageHeaderBinding extends ViewDataBinding {
    public ImageHeaderItem item;
    public final AppCompatImageView imageView;

    public ImageHeaderBinding(Object bindingComponent, View view, int localFieldCount, LinearLayoutCompat linearLayoutCompat, AppCompatImageView imageView) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
    }
}
