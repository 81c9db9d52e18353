package com.alroto.bat.modules.study.page;

import android.view.View;

import com.alroto.bat.views.photoview.PhotoViewAttacher;

/**
 * Closes the image screen on a tap.
 */
class ImageDetailFragment$1 implements PhotoViewAttacher.OnPhotoTapListener {
  final ImageDetailFragment fragment;

  ImageDetailFragment$1(ImageDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * Any tap on the photo finishes the host activity, whatever x and y are.
   */
  public void onPhotoTap(View view, float x, float y)
  {
    this.fragment.getActivity().finish();
  }
}
