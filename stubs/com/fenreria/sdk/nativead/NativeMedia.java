// Stand-in for the splash SDK's native ad media.
package com.fenreria.sdk.nativead;

import com.fenreria.sdk.model.ImageInfo;

public class NativeMedia {

    public static class MediaItem {
        private final ImageInfo image;

        public MediaItem(ImageInfo image) {
            this.image = image;
        }
    }
}
