// Stand-in for Fresco's ImageInfo: the stand-in reports none (null).
package com.facebook.imagepipeline.image;

public interface ImageInfo {
}
