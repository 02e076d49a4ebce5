// Stand-in for a part of the private face SDK (ai.syvevia.faceclient, not on Maven): converts a camera2
// YUV_420_888 frame into a bitmap of the same size. This stand-in copies the luma plane only (grey image).
package camerautil;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

public class ImageToBitmapConverter {
    public ImageToBitmapConverter(Context context) { }

    public void convert(Image image, Bitmap out) {
        Image.Plane luma = image.getPlanes()[0];
        ByteBuffer y = luma.getBuffer();
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        for (int row = 0; row < h; row++)
            for (int col = 0; col < w; col++) {
                int v = y.get(row * luma.getRowStride() + col * luma.getPixelStride()) & 0xff;
                pixels[row * w + col] = 0xff000000 | v << 16 | v << 8 | v;
            }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
