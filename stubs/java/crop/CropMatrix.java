// Stand-in for the crop state of the image cropper view the older multi-image selection screen uses (no served
// library holds it): the zoom of the square crop and its offset from the image's centre, in image pixels.
package crop;

public class CropMatrix {
    final float scale;
    final float offsetX;
    final float offsetY;

    public CropMatrix(float scale, float offsetX, float offsetY) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
