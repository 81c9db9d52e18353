/*
 * Rotates an ImageView by a given angle. On Honeycomb and later it uses View.setRotation;
 * otherwise it rotates an image matrix around the drawable's centre.
 */
package com.alroto.bat.modules.registration.view.pullToRefreshView;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alroto.bat.modules.registration.view.APIUtils;

public class ImageViewRotationHelper {

    private final ImageView mImageView;

    private Matrix mMatrix;
    private float mRotationPivotX, mRotationPivotY;

    public ImageViewRotationHelper(ImageView imageView) {
        mImageView = imageView;
    }

    public void setRotation(float rotation) {
        if (APIUtils.hasHoneycomb()) {
            mImageView.setRotation(rotation);
        } else {
            // The matrix and pivot are computed once, on first use. A drawable set later keeps the
            // old pivot, and with no drawable the pivot stays at 0,0.
            if (mMatrix == null) {
                mMatrix = new Matrix();
                Drawable imageDrawable = mImageView.getDrawable();
                if (imageDrawable != null) {
                    // For example, a drawable 25 pixels wide gives 12.5, which rounds to 13.
                    mRotationPivotX = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
                    mRotationPivotY = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
                }
            }

            mMatrix.setRotate(rotation, mRotationPivotX, mRotationPivotY);
            // The image matrix only takes effect when the ImageView's scale type is MATRIX.
            mImageView.setImageMatrix(mMatrix);
        }
    }
}
