/*
 * Stores each bitmap the image loader finishes on the adapter item at the position captured when
 * getView started the load. SupportTelcoAdapter can then show that bitmap later without loading it
 * again. Start and failure events are ignored.
 */
package com.dravibex.ebank.main.cardbuy;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dravibex.ebank.main.CardItem;

final class ItemImageLoadListener extends SimpleImageLoadingListener {
  final SupportTelcoAdapter adapter;
  private final int position;

  ItemImageLoadListener(SupportTelcoAdapter supportTelcoAdapter, int itemPosition) {
    super();
    this.adapter = supportTelcoAdapter;
    this.position = itemPosition;
  }

  @Override
  public final void onLoadingStarted(String imageUri, View view) {
  }

  @Override
  public final void onLoadingFailed(String imageUri, View view,
      FailReason failReason) {
  }

  @Override
  public final void onLoadingComplete(String imageUri,
      View view, Bitmap loadedImage) {
    // Any exception from the lookup or the assignment is swallowed, so a position that no longer
    // exists leaves the items untouched.
    try {
    	CardItem item = this.adapter.items
          .get(this.position);
      item.image = loadedImage;
    } catch (Exception exception) {
    }
  }
}
